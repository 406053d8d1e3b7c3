/*
 * Wraps a card-to-card transfer reply: the Response_Base fields plus a
 * Response_Card2Card_Transfer_AdditionalData payload from the "additionalData" key. The payload
 * stays null when the reply lacks that key.
 */
package ir.brinevia.parna.mbank.Models.card2card;

import com.google.gson.annotations.SerializedName;

import ir.brinevia.parna.mbank.Models.base.Response_Base;

import java.io.Serializable;

public class Response_Card2Card_Transfer  extends Response_Base implements Serializable {
    @SerializedName("additionalData")
    Response_Card2Card_Transfer_AdditionalData additionalData;

    public Response_Card2Card_Transfer(String sign, boolean success, String message, int responseMessageType, Response_Card2Card_Transfer_AdditionalData additionalData) {
        super(sign, success, message, responseMessageType);
        this.additionalData = additionalData;
    }

    public Response_Card2Card_Transfer_AdditionalData getAdditionalData() {
        return additionalData;
    }

    public void setAdditionalData(Response_Card2Card_Transfer_AdditionalData additionalData) {
        this.additionalData = additionalData;
    }

    @Override
    public String toString() {
        // Prints only the payload, for example Response_Card2Card_Transfer{additionalData=null}
        // when it is absent. Inherited fields such as success are left out.
        return "Response_Card2Card_Transfer{" +
                "additionalData=" + additionalData +
                '}';
    }
}
