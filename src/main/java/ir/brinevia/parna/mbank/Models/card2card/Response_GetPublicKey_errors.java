/*
 * Immutable code and message pair. The code is a string, so callers compare it as text rather than
 * as a number, and neither field is checked for null.
 */
package ir.brinevia.parna.mbank.Models.card2card;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One error reported with a public key reply.
 */
public class Response_GetPublicKey_errors implements Serializable {
    @SerializedName("code")
    String code;
    @SerializedName("message")
    String message;

    public Response_GetPublicKey_errors(String code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
