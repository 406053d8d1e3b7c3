/*
 * Adds a string additionalData to Response_Base; sign, success, message and message type go to the
 * parent constructor unchanged.
 */
package ir.brinevia.parna.mbank.Models.base;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A reply whose additionalData is a string; callers parse it again when it holds JSON.
 */
public class Response_Base_StringAddtionalData extends Response_Base implements Serializable {
    /**
     * Must arrive as a JSON string; Gson rejects an object or array in this field.
     */
    @SerializedName("additionalData")
    String additionalData;

    public Response_Base_StringAddtionalData(String sign, boolean success, String message, int responseMessageType, String additionalData) {
        super(sign, success, message, responseMessageType);
        this.additionalData = additionalData;
    }

    public String getAdditionalData() {
        return additionalData;
    }
}
