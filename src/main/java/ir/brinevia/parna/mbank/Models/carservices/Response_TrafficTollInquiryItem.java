/*
 * One traffic toll entry with price, date and persianDate from JSON, plus a selected flag. These
 * entries make up the list in Response_TrafficTollInquiryItemPrice.items.
 */
package ir.brinevia.parna.mbank.Models.carservices;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Response_TrafficTollInquiryItem implements Serializable{
    /**
     * price is a long and stays 0 when its key is missing.
     */
    @SerializedName("price")
    private long price;
    @SerializedName("date")
    private String date;
    @SerializedName("persianDate")
    private String persianDate;
    boolean selected;

    public Response_TrafficTollInquiryItem(long price, String date, String persianDate, boolean selected) {
        this.price = price;
        this.date = date;
        this.persianDate = persianDate;
        this.selected = selected;
    }

    public String getDate() {
        return date;
    }

    public String getPersianDate() {
        return persianDate;
    }

    public long getPrice() {
        return price;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setPersianDate(String persianDate) {
        this.persianDate = persianDate;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
