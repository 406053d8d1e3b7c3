/*
 * One toll bill item with billId, amount, freeway, issueDate, traverseDate and eventId from JSON,
 * plus a selected flag. These items make up the list in Response_HighwayTollInquiryPrice.items.
 */
package ir.brinevia.parna.mbank.Models.carservices;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Response_HighwayTollInquiryItem implements Serializable{
    /**
     * billId and amount are longs, so values beyond the int range fit, and a missing key leaves
     * them at 0.
     */
    @SerializedName("billId")
    private long billId;
    @SerializedName("amount")
    private long amount;
    @SerializedName("freeway")
    private String freeway;
    @SerializedName("issueDate")
    private String issueDate;
    @SerializedName("traverseDate")
    private String traverseDate;
    @SerializedName("eventId")
    private String eventId;
    boolean selected;

    /**
     * Takes selected as its last argument, so the flag can be set at construction instead of
     * through setSelected.
     */
    public Response_HighwayTollInquiryItem(long billId, long amount, String freeway, String issueDate, String traverseDate, String eventId, boolean selected) {
        this.billId = billId;
        this.amount = amount;
        this.freeway = freeway;
        this.issueDate = issueDate;
        this.traverseDate = traverseDate;
        this.eventId = eventId;
        this.selected = selected;
    }

    public long getAmount() {
        return amount;
    }

    public long getBillId() {
        return billId;
    }

    public String getEventId() {
        return eventId;
    }

    public String getFreeway() {
        return freeway;
    }

    public String getIssueDate() {
        return issueDate;
    }

    public String getTraverseDate() {
        return traverseDate;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public void setBillId(long billId) {
        this.billId = billId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setFreeway(String freeway) {
        this.freeway = freeway;
    }

    public void setIssueDate(String issueDate) {
        this.issueDate = issueDate;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setTraverseDate(String traverseDate) {
        this.traverseDate = traverseDate;
    }
}
