/*
 * Response envelope whose additionalData key holds a Response_MerchantLocationList, while the
 * constructor passes the four shared values to Response_Base through super.
 */
package ir.brinevia.parna.mbank.Models.merchantLocation;

import com.google.gson.annotations.SerializedName;

import ir.brinevia.parna.mbank.Models.base.Response_Base;

import java.io.Serializable;

public class Response_MerchantLocation extends Response_Base implements Serializable {
    /**
     * The annotation ties this field to the JSON key additionalData, so the Java name can change
     * without changing the key.
     */
    @SerializedName("additionalData")
    Response_MerchantLocationList additionalData;

    public Response_MerchantLocation(String message, boolean success, String description, int code, Response_MerchantLocationList additionalData) {
        super(message, success, description, code);
        this.additionalData = additionalData;
    }

    public Response_MerchantLocationList getAdditionalData() {
        return additionalData;
    }

    public void setAdditionalData(Response_MerchantLocationList additionalData) {
        this.additionalData = additionalData;
    }
}
