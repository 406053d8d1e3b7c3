/*
 * A wallet payment reply that holds Response_Base's message, success flag, description and status
 * code, plus an additionalData object. Gson fills that object from the nested JSON object under
 * the "additionalData" key. The four-argument constructor leaves additionalData null until it is
 * set, so callers must check it before use.
 */
package ir.brinevia.parna.mbank.Models.wallet;

import com.google.gson.annotations.SerializedName;

import ir.brinevia.parna.mbank.Models.base.Response_Base;

import java.io.Serializable;

public class Response_HighwayTrafficPaymentByWallet extends Response_Base implements Serializable {

    @SerializedName("additionalData")
    private Response_HighwayTrafficPaymentByWallet_additionalData additionalData;

    public Response_HighwayTrafficPaymentByWallet(String message, boolean isSuccess, String description, int statusCode) {
        super(message, isSuccess, description, statusCode);
    }

    public Response_HighwayTrafficPaymentByWallet_additionalData getAdditionalData() {
        return additionalData;
    }

    public void setAdditionalData(Response_HighwayTrafficPaymentByWallet_additionalData additionalData) {
        this.additionalData = additionalData;
    }

    /**
     * Sets all four base values and the nested data in one step.
     */
    public Response_HighwayTrafficPaymentByWallet(String message, boolean isSuccess, String description, int statusCode, Response_HighwayTrafficPaymentByWallet_additionalData additionalData) {
        super(message, isSuccess, description, statusCode);
        this.additionalData = additionalData;
    }
}
