/*
 * Holds the cards array and an actionCode from the additionalData object of the card-list reply.
 */
package ir.brinevia.parna.mbank.Models.card2card;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Response_GetCardsList_additionalData implements Serializable {

    /**
     * Declared as an ArrayList, so Gson builds an ArrayList here. getCards returns this same
     * instance, so changes made through it show up in this object.
     */
    @SerializedName("cards")
    ArrayList<Response_GetCardsList_additionalDataList> cards;
    @SerializedName("actionCode")
    int actionCode;

    /**
     * Sets only actionCode, so cards stays null until setCards is called or Gson fills it.
     */
    public Response_GetCardsList_additionalData(int actionCode) {
        this.actionCode = actionCode;
    }

    public int getActionCode() {
        return actionCode;
    }

    public ArrayList<Response_GetCardsList_additionalDataList> getCards() {
        return cards;
    }

    public void setActionCode(int actionCode) {
        this.actionCode = actionCode;
    }

    public void setCards(ArrayList<Response_GetCardsList_additionalDataList> cards) {
        this.cards = cards;
    }

    @Override
    public String toString() {
        return "Response_GetCardsList_additionalData{" +
                "cards=" + cards +
                ", actionCode=" + actionCode +
                '}';
    }
}
