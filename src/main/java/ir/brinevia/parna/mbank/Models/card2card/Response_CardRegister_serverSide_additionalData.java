/*
 * Holds four values from a JSON object: maskedPan, cardId, ActionCode and panExpiryDate. Gson maps
 * each one by the key in its @SerializedName. The constructor and the setters write the same
 * fields, and toString prints all four.
 */
package ir.brinevia.parna.mbank.Models.card2card;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Response_CardRegister_serverSide_additionalData implements Serializable {
    @SerializedName("maskedPan")
    String maskedPan;
    @SerializedName("cardId")
    String cardId;
    /**
     * The JSON key is capitalised here, unlike actionCode in the other card2card classes, and Gson
     * matches keys case-sensitively. Because the field is a primitive int, a missing key leaves it
     * at 0 rather than null.
     */
    @SerializedName("ActionCode")
    int ActionCode;
    @SerializedName("panExpiryDate")
    String panExpiryDate;

    public Response_CardRegister_serverSide_additionalData(String maskedPan, String cardId, int actionCode, String panExpiryDate) {
        this.maskedPan = maskedPan;
        this.cardId = cardId;
        ActionCode = actionCode;
        this.panExpiryDate = panExpiryDate;
    }

    public int getActionCode() {
        return ActionCode;
    }

    public String getCardId() {
        return cardId;
    }

    public String getMaskedPan() {
        return maskedPan;
    }

    public String getPanExpiryDate() {
        return panExpiryDate;
    }

    public void setActionCode(int actionCode) {
        ActionCode = actionCode;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public void setMaskedPan(String maskedPan) {
        this.maskedPan = maskedPan;
    }

    public void setPanExpiryDate(String panExpiryDate) {
        this.panExpiryDate = panExpiryDate;
    }

    @Override
    public String toString() {
        // String fields are printed inside quotes, so an unset one shows as maskedPan='null'.
        // ActionCode is printed without quotes, for example ActionCode=0.
        return "Response_CardRegister_serverSide_additionalData{" +
                "maskedPan='" + maskedPan + '\'' +
                ", cardId='" + cardId + '\'' +
                ", ActionCode=" + ActionCode +
                ", panExpiryDate='" + panExpiryDate + '\'' +
                '}';
    }
}
