/*
 * A wallet payment request that holds an amount as a long, a plaque string and a list of
 * Response_HighwayTollInquiryItem entries. Request_Base_Simple's constructor has already filled
 * the shared fields.
 */
package ir.brinevia.parna.mbank.Models.wallet;

import android.content.Context;

import ir.brinevia.parna.mbank.Models.carservices.Response_HighwayTollInquiryItem;

import java.io.Serializable;
import java.util.List;

public class Request_transactionHighwayTollByWallet extends Request_Base_Simple implements Serializable {



    long amount;
    String plaque;
    /**
     * The list is stored as passed, not copied, so later changes made by the caller show up here;
     * null is also accepted.
     */
    List<Response_HighwayTollInquiryItem> items;


    public Request_transactionHighwayTollByWallet(Context context,long amount,String plaque, List<Response_HighwayTollInquiryItem> items) {
        super(context);
        this.amount = amount;
        this.plaque = plaque;
        this.items = items;
    }

    public long getAmount() {
        return amount;
    }

    public List<Response_HighwayTollInquiryItem> getItems() {
        return items;
    }

    public String getPlaque() {
        return plaque;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public void setItems(List<Response_HighwayTollInquiryItem> items) {
        this.items = items;
    }

    public void setPlaque(String plaque) {
        this.plaque = plaque;
    }
}
