/*
 * Holds the list of traffic toll items together with their totalPrice.
 */
package ir.brinevia.parna.mbank.Models.carservices;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Response_TrafficTollInquiryItemPrice implements Serializable {
    @SerializedName("items")
    private List<Response_TrafficTollInquiryItem> items;
    @SerializedName("totalPrice")
    private long totalPrice;

    /**
     * totalPrice arrives as an int and is widened to the long field, so 15000 is stored as 15000L.
     * Gson writes the field directly, so JSON values beyond the int range still reach it.
     */
    public Response_TrafficTollInquiryItemPrice(List<Response_TrafficTollInquiryItem> items, int totalPrice) {
        this.items = items;
        this.totalPrice = totalPrice;
    }

    public List<Response_TrafficTollInquiryItem> getItems() {
        return items;
    }

    public long getTotalPrice() {
        return totalPrice;
    }

    public void setItems(List<Response_TrafficTollInquiryItem> items) {
        this.items = items;
    }

    /**
     * Also takes an int, and there is no long overload, so a total above the int range has to be
     * set by another path, such as Gson filling the field.
     */
    public void setTotalPrice(int totalPrice) {
        this.totalPrice = totalPrice;
    }
}
