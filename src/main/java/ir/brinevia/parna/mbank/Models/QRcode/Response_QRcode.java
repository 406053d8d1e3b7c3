/*
 * Adds one untyped additionalData field to Response_Base and passes the other four reply values up
 * to its constructor.
 */
package ir.brinevia.parna.mbank.Models.QRcode;

import com.google.gson.annotations.SerializedName;

import ir.brinevia.parna.mbank.Models.base.Response_Base;

import java.io.Serializable;

/**
 * The merchant lookup reply. additionalData is left untyped; callers turn it back into JSON and
 * read it as QRcodeAdditionalData.
 */
public class Response_QRcode extends Response_Base implements Serializable {
    /**
     * Declared as Object, so Gson builds generic maps and lists from this JSON rather than a typed
     * class.
     */
    @SerializedName("additionalData")
    Object additionalData;

    public Response_QRcode(String sign, boolean success, String message, int responseMessageType, Object additionalData) {
        super(sign, success, message, responseMessageType);
        this.additionalData = additionalData;
    }

    public Object getAdditionalData() {
        return additionalData;
    }
}
