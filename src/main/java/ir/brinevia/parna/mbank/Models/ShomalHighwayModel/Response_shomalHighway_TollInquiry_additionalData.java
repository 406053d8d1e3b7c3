/*
 * Payload inside a toll inquiry response, made of an inquiry id, a total price and the list of
 * individual toll items. Gson can build it through the no-arg constructor and fill the fields by
 * reflection, while the three-argument constructor builds it by hand.
 */
package ir.brinevia.parna.mbank.Models.ShomalHighwayModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Response_shomalHighway_TollInquiry_additionalData implements Serializable {

    @SerializedName("inquiryId")
    String inquiryId;

    /**
     * Primitive long, so a missing or null "price" key leaves it at 0 instead of null.
     */
    @SerializedName("price")
    long price;

    /**
     * The list reference is stored and returned as given, so changes made through getItems() show
     * up in this object.
     */
    @SerializedName("items")
    List<Response_shomalHighway_TollInquiry_item> items;

    public Response_shomalHighway_TollInquiry_additionalData(String inquiryId, long price, List<Response_shomalHighway_TollInquiry_item> items) {
        this.inquiryId = inquiryId;
        this.price = price;
        this.items = items;
    }

    public String getInquiryId() {
        return inquiryId;
    }

    public List<Response_shomalHighway_TollInquiry_item> getItems() {
        return items;
    }

    public long getPrice() {
        return price;
    }

    public void setInquiryId(String inquiryId) {
        this.inquiryId = inquiryId;
    }

    public void setItems(List<Response_shomalHighway_TollInquiry_item> items) {
        this.items = items;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    /**
     * Creates an empty instance: inquiryId and items start as null and price as 0.
     */
    public Response_shomalHighway_TollInquiry_additionalData() {
    }
}
