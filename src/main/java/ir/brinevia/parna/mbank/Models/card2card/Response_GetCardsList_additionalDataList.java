/*
 * One entry of the card list, holding id, maskedPan and expireDate as strings. It is the element
 * type of Response_GetCardsList_additionalData.cards.
 */
package ir.brinevia.parna.mbank.Models.card2card;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Response_GetCardsList_additionalDataList implements Serializable {

    @SerializedName("id")
    private String id;
    @SerializedName("maskedPan")
    private String maskedPan;
    @SerializedName("expireDate")
    private String expireDate;

    public Response_GetCardsList_additionalDataList(String id, String maskedPan, String expireDate) {
        this.id = id;
        this.maskedPan = maskedPan;
        this.expireDate = expireDate;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public String getId() {
        return id;
    }

    public String getMaskedPan() {
        return maskedPan;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMaskedPan(String maskedPan) {
        this.maskedPan = maskedPan;
    }

    @Override
    public String toString() {
        return "Response_GetCardsList_additionalDataList{" +
                "id='" + id + '\'' +
                ", maskedPan='" + maskedPan + '\'' +
                ", expireDate='" + expireDate + '\'' +
                '}';
    }

    /**
     * Leaves all three fields null. Gson can create the object through this constructor before
     * setting the fields from JSON.
     */
    public Response_GetCardsList_additionalDataList() {
    }
}
