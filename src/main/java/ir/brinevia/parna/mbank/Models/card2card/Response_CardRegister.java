/*
 * Adds a card-registration payload, typed Response_CardRegister_additionalData and read from the
 * "additionalData" key, to the common reply fields of Response_Base. The constructor passes those
 * common fields up to super.
 */
package ir.brinevia.parna.mbank.Models.card2card;

import com.google.gson.annotations.SerializedName;

import ir.brinevia.parna.mbank.Models.base.Response_Base;

import java.io.Serializable;

public class Response_CardRegister extends Response_Base implements Serializable{
    @SerializedName("additionalData")
    Response_CardRegister_additionalData additionalData;

    public Response_CardRegister(String sign, boolean success, String message, int responseMessageType, Response_CardRegister_additionalData additionalData) {
        super(sign, success, message, responseMessageType);
        this.additionalData = additionalData;
    }

    public Response_CardRegister_additionalData getAdditionalData() {
        return additionalData;
    }

    public void setAdditionalData(Response_CardRegister_additionalData additionalData) {
        this.additionalData = additionalData;
    }

    @Override
    public String toString() {
        // Prints only the payload, through Response_CardRegister_additionalData.toString, which
        // lists url, actionCode and transactionId. The success and message fields are not
        // included.
        return "Response_CardRegister{" +
                "additionalData=" + additionalData +
                '}';
    }
}
