/*
 * Holds a total and its item list as parsed; the total is never recomputed from the items, so the
 * two can disagree.
 */
package ir.brinevia.parna.mbank.Models.carservices;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The additionalData of Response_HighwayTollInquiry_V2: the total and the unpaid passages, as in
 * Response_HighwayTollInquiryPrice.
 */
public class Response_HighwayTollInqiryPrice_V2 implements Serializable {
    /**
     * A primitive long, so a reply without a price reads as 0 rather than null.
     */
    @SerializedName("price")
    private long price;
    /**
     * Null when the reply has no items key.
     */
    @SerializedName("items")
    private List<Response_HighwayTollInquiryItem> items;

    public Response_HighwayTollInqiryPrice_V2(long price, List<Response_HighwayTollInquiryItem> items) {
        this.price = price;
        this.items = items;
    }

    public List<Response_HighwayTollInquiryItem> getItems() {
        return items;
    }

    public long getPrice() {
        return price;
    }
}
