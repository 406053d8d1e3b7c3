/*
 * Response envelope whose additionalData key holds one Response_CRMRequest_AdditionalData object,
 * and its toString prints only that object, not the Response_Base values.
 */
package ir.brinevia.parna.mbank.Models.merchanttransaction;

import com.google.gson.annotations.SerializedName;

import ir.brinevia.parna.mbank.Models.base.Response_Base;

import java.io.Serializable;

public class Response_CRMRequest extends Response_Base implements Serializable {
    @SerializedName("additionalData")
    private Response_CRMRequest_AdditionalData additionalData;

    /**
     * Only the four base values are set here, so additionalData stays null until setAdditionalData
     * or deserialization fills it.
     */
    public Response_CRMRequest(String message, boolean success, String description, int code)
    {
        super(message, success, description, code);
    }

    public Response_CRMRequest_AdditionalData getAdditionalData()
    {
        return additionalData;
    }

    public void setAdditionalData(Response_CRMRequest_AdditionalData additionalData)
    {
        this.additionalData = additionalData;
    }

    @Override
    public String toString()
    {
        return "Response_CRMRequest{" +
                "additionalData=" + additionalData +
                '}';
    }
}
