/*
 * Response_Base reply whose "additionalData" key is read into a
 * Response_CardRegister_serverSide_additionalData object. Apart from the payload type, it has the
 * same shape as Response_CardRegister.
 */
package ir.brinevia.parna.mbank.Models.card2card;

import com.google.gson.annotations.SerializedName;

import ir.brinevia.parna.mbank.Models.base.Response_Base;

import java.io.Serializable;

public class Response_CardRegister_serverSide extends Response_Base implements Serializable {
    @SerializedName("additionalData")
    Response_CardRegister_serverSide_additionalData additionalData;

    public Response_CardRegister_serverSide(String sign, boolean success, String message, int responseMessageType, Response_CardRegister_serverSide_additionalData additionalData) {
        super(sign, success, message, responseMessageType);
        this.additionalData = additionalData;
    }

    public Response_CardRegister_serverSide_additionalData getAdditionalData() {
        return additionalData;
    }

    public void setAdditionalData(Response_CardRegister_serverSide_additionalData additionalData) {
        this.additionalData = additionalData;
    }

    @Override
    public String toString() {
        // Prints only the payload, for example
        // Response_CardRegister_serverSide{additionalData=null} when the key was missing. The
        // inherited sign, success, message and type are left out.
        return "Response_CardRegister_serverSide{" +
                "additionalData=" + additionalData +
                '}';
    }
}
