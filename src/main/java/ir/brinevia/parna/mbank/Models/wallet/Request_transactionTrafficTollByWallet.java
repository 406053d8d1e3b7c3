/*
 * A wallet payment request that holds an amount, a plaque and a list of
 * Response_TrafficTollInquiryItem entries. The shared fields are filled by Request_Base_Simple's
 * constructor before these fields are set.
 */
package ir.brinevia.parna.mbank.Models.wallet;

import android.content.Context;

import ir.brinevia.parna.mbank.Models.carservices.Response_TrafficTollInquiryItem;

import java.io.Serializable;
import java.util.List;

public class Request_transactionTrafficTollByWallet  extends Request_Base_Simple implements Serializable {

    /**
     * The field is spelled amout, and so are its getter and setter, so any code that reaches it by
     * name through reflection must use that spelling.
     */
    long amout;
    String plaque;
    /**
     * The list is stored as passed, with no copy and no null check.
     */
    List<Response_TrafficTollInquiryItem> dateList;

    public Request_transactionTrafficTollByWallet(Context context,long amout,String plaque, List<Response_TrafficTollInquiryItem> dateList) {
        super(context);
        this.amout = amout;
        this.plaque = plaque;
        this.dateList = dateList;
    }

    public long getAmout() {
        return amout;
    }

    public List<Response_TrafficTollInquiryItem> getDateList() {
        return dateList;
    }

    public String getPlaque() {
        return plaque;
    }

    public void setAmout(long amout) {
        this.amout = amout;
    }

    public void setDateList(List<Response_TrafficTollInquiryItem> dateList) {
        this.dateList = dateList;
    }

    public void setPlaque(String plaque) {
        this.plaque = plaque;
    }
}
