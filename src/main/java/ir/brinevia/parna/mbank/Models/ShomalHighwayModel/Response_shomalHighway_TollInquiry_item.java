/*
 * One toll entry from an inquiry, holding a bill id, date-time text, a price and a selection flag.
 * Instances sit in the items list of the inquiry's additionalData.
 */
package ir.brinevia.parna.mbank.Models.ShomalHighwayModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Response_shomalHighway_TollInquiry_item implements Serializable {

    @SerializedName("billId")
    String billId;

    @SerializedName("dateTime")
    String dateTime;

    @SerializedName("price")
    long price;

    /**
     * Boxed Boolean with three states: true, false, or null when the JSON omits it. Unboxing a
     * null value, for example in an if test, throws NullPointerException.
     */
    @SerializedName("isSelected")
    Boolean isSelected;

    public Response_shomalHighway_TollInquiry_item(String billId, String dateTime, long price, Boolean isSelected) {
        this.billId = billId;
        this.dateTime = dateTime;
        this.price = price;
        this.isSelected = isSelected;
    }

    public String getBillId() {
        return billId;
    }

    public String getDateTime() {
        return dateTime;
    }

    public long getPrice() {
        return price;
    }

    public Boolean getSelected() {
        return isSelected;
    }

    public void setBillId(String billId) {
        this.billId = billId;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public void setSelected(Boolean selected) {
        isSelected = selected;
    }

    public Response_shomalHighway_TollInquiry_item() {
    }
}
