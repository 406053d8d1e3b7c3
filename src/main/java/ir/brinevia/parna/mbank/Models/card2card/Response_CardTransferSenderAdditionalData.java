/*
 * Wraps a list of Response_CardTransferSender entries under the JSON key additionalData. The
 * message, success, description and code values are handed to Response_Base through super.
 */
package ir.brinevia.parna.mbank.Models.card2card;

import com.google.gson.annotations.SerializedName;

import ir.brinevia.parna.mbank.Models.base.Response_Base;

import java.io.Serializable;
import java.util.List;

public class Response_CardTransferSenderAdditionalData extends Response_Base implements Serializable {
    /**
     * Stays null when the JSON has no additionalData key, while an empty JSON array gives an empty
     * list.
     */
    @SerializedName("additionalData")
    List<Response_CardTransferSender> additionalData;

    public Response_CardTransferSenderAdditionalData(String message, boolean success, String description, int code, List<Response_CardTransferSender> additionalData) {
        super(message, success, description, code);
        this.additionalData = additionalData;
    }

    public List<Response_CardTransferSender> getAdditionalData() {
        return additionalData;
    }

    public void setAdditionalData(List<Response_CardTransferSender> additionalData) {
        this.additionalData = additionalData;
    }
}
