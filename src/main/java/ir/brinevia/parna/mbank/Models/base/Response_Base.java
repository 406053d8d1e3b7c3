/*
 * Common head of the server replies: a sign string, a success flag, a message and a numeric
 * message type, read from "sign", "success", "message" and "responseMessageType". The reply
 * classes that carry an additionalData payload extend it and pass these four values up through
 * super.
 */
package ir.brinevia.parna.mbank.Models.base;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Response_Base implements Serializable {
    @SerializedName("sign")
    private String sign;
    @SerializedName("success")
    private boolean success;
    @SerializedName("message")
    private String message;
    /**
     * The field name starts with a capital R, but the JSON key is camel-cased. If a reply lacks
     * this key the value stays 0, just as a missing "success" stays false.
     */
    @SerializedName("responseMessageType")
    private int ResponseMessageType;

    public Response_Base(String sign, boolean success, String message, int responseMessageType) {
        this.sign = sign;
        this.success = success;
        this.message = message;
        ResponseMessageType = responseMessageType;
    }

    public String getMessage() {
        return message;
    }

    public int getResponseMessageType() {
        return ResponseMessageType;
    }

    public String getSign() {
        return sign;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResponseMessageType(int responseMessageType) {
        ResponseMessageType = responseMessageType;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
