/*
 * Holds one barcode transaction record in nine private fields, each mapped by @SerializedName to a
 * JSON key. A full-argument constructor sets them all, and each has a getter and setter. Every
 * field is a String except amount.
 */
package ir.brinevia.parna.mbank.Models.merchanttransaction;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Response_MerchantBarcodeTransaction_AdditionalData implements Serializable {
    @SerializedName("paymentId")
    private String paymentId;
    /**
     * amount is a primitive long, so a missing key leaves it at 0 rather than null, which cannot
     * be told apart from a real zero. A long holds values past the int limit, such as
     * 3,000,000,000, which would overflow an int to a negative number.
     */
    @SerializedName("amount")
    private long amount;
    @SerializedName("mobileNumber")
    private String mobileNumber;
    @SerializedName("messageNumber")
    private String messageNumber;
    /**
     * rrn and switchRrn are separate values, as are messageNumber and switchMessageNumber, and
     * each member of a pair comes from its own JSON key.
     */
    @SerializedName("rrn")
    private String rrn;
    @SerializedName("status")
    private String status;
    /**
     * localDateTime is stored as sent, with no parsing or time zone handling here.
     */
    @SerializedName("localDateTime")
    private String localDateTime;
    @SerializedName("switchMessageNumber")
    private String switchMessageNumber;
    @SerializedName("switchRrn")
    private String switchRrn;

    /**
     * Takes all nine values in field order, and because eight are Strings, swapped arguments
     * compile without warning.
     */
    public Response_MerchantBarcodeTransaction_AdditionalData(String paymentId, long amount, String mobileNumber, String messageNumber, String rrn, String status, String localDateTime, String switchMessageNumber, String switchRrn)
    {
        this.paymentId = paymentId;
        this.amount = amount;
        this.mobileNumber = mobileNumber;
        this.messageNumber = messageNumber;
        this.rrn = rrn;
        this.status = status;
        this.localDateTime = localDateTime;
        this.switchMessageNumber = switchMessageNumber;
        this.switchRrn = switchRrn;
    }

    public long getAmount()
    {
        return amount;
    }

    public String getLocalDateTime()
    {
        return localDateTime;
    }

    public String getMessageNumber()
    {
        return messageNumber;
    }

    public String getMobileNumber()
    {
        return mobileNumber;
    }

    public String getPaymentId()
    {
        return paymentId;
    }

    public String getRrn()
    {
        return rrn;
    }

    public String getStatus()
    {
        return status;
    }

    public String getSwitchMessageNumber()
    {
        return switchMessageNumber;
    }

    public String getSwitchRrn()
    {
        return switchRrn;
    }

    public void setAmount(long amount)
    {
        this.amount = amount;
    }

    public void setLocalDateTime(String localDateTime)
    {
        this.localDateTime = localDateTime;
    }

    public void setMessageNumber(String messageNumber)
    {
        this.messageNumber = messageNumber;
    }

    public void setMobileNumber(String mobileNumber)
    {
        this.mobileNumber = mobileNumber;
    }

    public void setPaymentId(String paymentId)
    {
        this.paymentId = paymentId;
    }

    public void setRrn(String rrn)
    {
        this.rrn = rrn;
    }

    public void setStatus(String status)
    {
        this.status = status;
    }

    public void setSwitchMessageNumber(String switchMessageNumber)
    {
        this.switchMessageNumber = switchMessageNumber;
    }

    public void setSwitchRrn(String switchRrn)
    {
        this.switchRrn = switchRrn;
    }
}
