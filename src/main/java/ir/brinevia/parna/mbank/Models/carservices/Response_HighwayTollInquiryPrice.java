/*
 * Holds a price and the list of Response_HighwayTollInquiryItem entries for a highway toll
 * enquiry.
 */
package ir.brinevia.parna.mbank.Models.carservices;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Response_HighwayTollInquiryPrice implements Serializable {
    @SerializedName("price")
    private long price;
    @SerializedName("items")
    private List<Response_HighwayTollInquiryItem> items;

    public Response_HighwayTollInquiryPrice(long price, List<Response_HighwayTollInquiryItem> items) {
        this.price = price;
        this.items = items;
    }

    public List<Response_HighwayTollInquiryItem> getItems() {
        return items;
    }

    public long getPrice() {
        return price;
    }

    public void setItems(List<Response_HighwayTollInquiryItem> items) {
        this.items = items;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    /**
     * int overload of setPrice. An int argument picks this overload and is widened to long, so
     * setPrice(5) and setPrice(5L) both store 5.
     */
    public void setPrice(int price) {
        this.price = price;
    }

    /**
     * Leaves price at 0 and items null.
     */
    public Response_HighwayTollInquiryPrice() {
    }

    /**
     * Sets only price, widened from int, and leaves items null.
     */
    public Response_HighwayTollInquiryPrice(int price) {
        this.price = price;
    }
}
