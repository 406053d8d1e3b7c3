/*
 * Models the reply to a payment call. The code, success flag, message and error code go to
 * Response_Base, and this class adds a nested additionalData object.
 */
package ir.brinevia.parna.mbank.Models.harim;

import com.google.gson.annotations.SerializedName;

import ir.brinevia.parna.mbank.Models.base.Response_Base;

import java.io.Serializable;

public class Response_Harim extends Response_Base implements Serializable {


    /**
     * Gson fills this from the JSON key additionalData and leaves it null when that key is absent.
     */
    @SerializedName("additionalData")
    private Response_Harim_additionalData additionalData;

    public Response_Harim(String code, boolean success, String message, int errorCode, Response_Harim_additionalData additionalData) {
        super(code, success, message, errorCode);
        this.additionalData = additionalData;
    }

    public Response_Harim_additionalData getAdditionalData() {
        return additionalData;
    }

    public void setAdditionalData(Response_Harim_additionalData additionalData) {
        this.additionalData = additionalData;
    }
}
