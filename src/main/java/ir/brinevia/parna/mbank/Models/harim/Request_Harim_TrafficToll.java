/*
 * Extends the shared card request with a plaque and a list of Response_TrafficTollInquiryItem
 * entries.
 */
package ir.brinevia.parna.mbank.Models.harim;

import ir.brinevia.parna.mbank.Models.carservices.Response_TrafficTollInquiryItem;

import java.io.Serializable;
import java.util.List;

public class Request_Harim_TrafficToll extends Request_Harim_Version2 implements Serializable {
    private String Plaque;
    /**
     * Package-private, unlike the other fields, so classes in this package can read or replace it
     * without the accessors.
     */
    List<Response_TrafficTollInquiryItem> DateList;

    /**
     * Keeps the caller's list object itself rather than a copy. Later changes to that list show
     * through getDateList, and a null list is stored as null.
     */
    public Request_Harim_TrafficToll(String id, String pan, String cvv2, String expirationDate, long amount, String mobile, String plaque, List<Response_TrafficTollInquiryItem> dateList) {
        super(id, pan, cvv2, expirationDate, amount, mobile);
        Plaque = plaque;
        DateList = dateList;
    }

    public List<Response_TrafficTollInquiryItem> getDateList() {
        return DateList;
    }

    public String getPlaque() {
        return Plaque;
    }

    public void setDateList(List<Response_TrafficTollInquiryItem> dateList) {
        DateList = dateList;
    }

    public void setPlaque(String plaque) {
        Plaque = plaque;
    }
}
