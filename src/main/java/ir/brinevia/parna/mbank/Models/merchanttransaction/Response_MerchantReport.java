/*
 * Response envelope whose additionalData key holds one Response_MerchantReport_AdditionalData
 * summary, and its toString shows only that summary.
 */
package ir.brinevia.parna.mbank.Models.merchanttransaction;

import com.google.gson.annotations.SerializedName;

import ir.brinevia.parna.mbank.Models.base.Response_Base;

import java.io.Serializable;

public class Response_MerchantReport extends Response_Base implements Serializable {

    /**
     * The annotation binds this private field to the JSON key additionalData.
     */
    @SerializedName("additionalData")
    private Response_MerchantReport_AdditionalData additionalData;

    /**
     * Only the four base values are set, so additionalData stays null until deserialization or
     * setAdditionalData fills it.
     */
    public Response_MerchantReport(String message, boolean success, String description, int code)
    {
        super(message, success, description, code);
    }

    public Response_MerchantReport_AdditionalData getAdditionalData()
    {
        return additionalData;
    }

    public void setAdditionalData(Response_MerchantReport_AdditionalData additionalData)
    {
        this.additionalData = additionalData;
    }

    @Override
    public String toString()
    {
        return "Response_MerchantReport{" +
                "additionalData=" + additionalData +
                '}';
    }
}
