/*
 * Holds the payload of a bill inquiry reply: due date, bill type, amount, bill and payment ids, a
 * status string and a Boolean status flag, a description, a list of info entries, a parameter and
 * an error code. Each is read from the JSON key in its annotation. There is an empty constructor,
 * an eleven-argument one and a setter for every field.
 */
package ir.brinevia.parna.mbank.Models.billinquiry;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Response_BillInquiryData implements Serializable {

    @SerializedName("paymentDeadline")
    private String paymentDeadline;

    /**
     * Primitive int, so a reply without "type" gives 0, which cannot be told apart from a real
     * type 0.
     */
    @SerializedName("type")
    private int type;

    /**
     * A long, so an amount above Integer.MAX_VALUE, such as 3000000000, still fits here, where an
     * int field could not hold it.
     */
    @SerializedName("amount")
    private long amount;

    @SerializedName("billId")
    private String billId;

    @SerializedName("payId")
    private String payId;

    @SerializedName("status")
    private String status;

    /**
     * Boxed Boolean, so it has three states: true, false, or null when the key is missing or set
     * to JSON null.
     */
    @SerializedName("statusType")
    private Boolean statusType;

    @SerializedName("description")
    private String description;

    /**
     * The list is stored as given, and getInfo returns the same reference. Changes a caller makes
     * to that list therefore show up in this object.
     */
    @SerializedName("info")
    private List<InfoData> info;

    @SerializedName("parameter")
    private String parameter;

    @SerializedName("errorCode")
    private String errorCode;

    /**
     * Leaves all references null and type and amount at 0.
     */
    public Response_BillInquiryData() {
    }

    public long getAmount() {
        return amount;
    }

    public String getBillId() {
        return billId;
    }

    public String getDescription() {
        return description;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public List<InfoData> getInfo() {
        return info;
    }

    public String getParameter() {
        return parameter;
    }

    public String getPayId() {
        return payId;
    }

    public String getPaymentDeadline() {
        return paymentDeadline;
    }

    public String getStatus() {
        return status;
    }

    public Boolean getStatusType() {
        return statusType;
    }

    public int getType() {
        return type;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public void setBillId(String billId) {
        this.billId = billId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setInfo(List<InfoData> info) {
        this.info = info;
    }

    public void setParameter(String parameter) {
        this.parameter = parameter;
    }

    public void setPayId(String payId) {
        this.payId = payId;
    }

    public void setPaymentDeadline(String paymentDeadline) {
        this.paymentDeadline = paymentDeadline;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusType(Boolean statusType) {
        this.statusType = statusType;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "Response_BillInquiryData{" +
                "paymentDeadline='" + paymentDeadline + '\'' +
                ", type=" + type +
                ", billId='" + billId + '\'' +
                ", payId='" + payId + '\'' +
                ", status='" + status + '\'' +
                ", statusType=" + statusType +
                ", description='" + description + '\'' +
                ", info=" + info +
                ", parameter='" + parameter + '\'' +
                ", errorCode='" + errorCode + '\'' +
                '}';
    }

    /**
     * Parameters follow the field declaration order, from paymentDeadline first to errorCode last.
     */
    public Response_BillInquiryData(String paymentDeadline, int type, long amount, String billId, String payId, String status, Boolean statusType, String description, List<InfoData> info, String parameter, String errorCode) {
        this.paymentDeadline = paymentDeadline;
        this.type = type;
        this.amount = amount;
        this.billId = billId;
        this.payId = payId;
        this.status = status;
        this.statusType = statusType;
        this.description = description;
        this.info = info;
        this.parameter = parameter;
        this.errorCode = errorCode;
    }
}
