/*
 * Adds a string additionalData to Response_Base; sign, success, message and message type go to the
 * parent constructor unchanged.
 */
package ir.brinevia.parna.mbank.Models.QRcode;

import com.google.gson.annotations.SerializedName;

import ir.brinevia.parna.mbank.Models.base.Response_Base;

import java.io.Serializable;

/**
 * The purchase reply. additionalData is a string holding the QRcodePaymentAdditionalData JSON.
 */
public class Response_QRcode_payment extends Response_Base implements Serializable {
    /**
     * Gson's string handling rejects a JSON object or array here, so the reply parses only when
     * the server sends this value as a quoted string.
     */
    @SerializedName("additionalData")
    String additionalData;

    public Response_QRcode_payment(String sign, boolean success, String message, int responseMessageType, String additionalData) {
        super(sign, success, message, responseMessageType);
        this.additionalData = additionalData;
    }

    public String getAdditionalData() {
        return additionalData;
    }
}
