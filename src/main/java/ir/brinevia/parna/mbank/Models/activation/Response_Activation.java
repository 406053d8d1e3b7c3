/*
 * Adds one untyped additionalData field to Response_Base and passes sign, success, message and
 * message type to the parent constructor.
 */
package ir.brinevia.parna.mbank.Models.activation;

import com.google.gson.annotations.SerializedName;

import ir.brinevia.parna.mbank.Models.base.Response_Base;

import java.io.Serializable;

/**
 * The activation reply. additionalData is left untyped, so Gson reads the object
 * (modulus, exponent, userApplicationId, pem) as a map.
 */
public class Response_Activation extends Response_Base implements Serializable {
    @SerializedName("additionalData")
    Object additionalData;

    public Response_Activation(String sign, boolean success, String message, int responseMessageType, Object additionalData) {
        super(sign, success, message, responseMessageType);
        this.additionalData = additionalData;
    }

    /**
     * Callers must cast the result and must handle null when the reply has no additionalData.
     */
    public Object getAdditionalData() {
        return additionalData;
    }
}
