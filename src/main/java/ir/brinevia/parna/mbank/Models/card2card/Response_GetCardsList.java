/*
 * Envelope for a card-list reply. Response_Base keeps the shared status fields, and additionalData
 * carries a Response_GetCardsList_additionalData that holds the cards.
 */
package ir.brinevia.parna.mbank.Models.card2card;

import com.google.gson.annotations.SerializedName;

import ir.brinevia.parna.mbank.Models.base.Response_Base;

import java.io.Serializable;

public class Response_GetCardsList extends Response_Base implements Serializable {
    @SerializedName("additionalData")
    Response_GetCardsList_additionalData additionalData;

    public Response_GetCardsList(String message, boolean success, String description, int code, Response_GetCardsList_additionalData additionalData) {
        super(message, success, description, code);
        this.additionalData = additionalData;
    }

    public Response_GetCardsList_additionalData getAdditionalData() {
        return additionalData;
    }

    public void setAdditionalData(Response_GetCardsList_additionalData additionalData) {
        this.additionalData = additionalData;
    }

    @Override
    public String toString() {
        // Delegates to Response_GetCardsList_additionalData.toString, which prints the ArrayList
        // in brackets with each card's own toString, for example
        // cards=[Response_GetCardsList_additionalDataList{...}].
        return "Response_GetCardsList{" +
                "additionalData=" + additionalData +
                '}';
    }
}
