/*
 * One entry of the items list in a toll payment request, pairing an amount with an id. The
 * constructor fills both fields, and Gson writes them under the keys "amount" and "id".
 */
package ir.brinevia.parna.mbank.Models.ShomalHighwayModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Request_shomalHighway_TollPayment_ListItem implements Serializable {


    /**
     * Boxed Long, so it can be null; Gson then omits the key by default, where a primitive long
     * would always write 0.
     */
    @SerializedName("amount")
    Long amount;

    @SerializedName("id")
    String id;

    public Request_shomalHighway_TollPayment_ListItem(Long amount, String id) {
        this.amount = amount;
        this.id = id;
    }

    public Long getAmount() {
        return amount;
    }

    public String getId() {
        return id;
    }

    public void setAmount(Long amount) {
        this.amount = amount;
    }

    public void setId(String id) {
        this.id = id;
    }
}
