/*
 * Plain data holder for a toll payment request that Gson turns into JSON. Each field carries a
 * @SerializedName, so the JSON keys stay fixed even if a Java field is renamed. Every value except
 * items is a String, so amounts, dates and card data travel as text with no parsing or checks
 * here. Callers fill the fields through the setters and then hand the object to the serializer.
 * Serializable also lets it be written with standard Java serialization.
 */
package ir.brinevia.parna.mbank.Models.ShomalHighwayModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Request_shomalHighway_TollPayment implements Serializable {


    /**
     * amount is a String here, while each list item holds a Long amount; this class does no
     * conversion or summing between them.
     */
    @SerializedName("amount")
    String amount;

    /**
     * "AppVersion" and "Id" keep capitalized JSON keys. Renaming the Java fields is harmless, but
     * changing the annotation strings changes the wire format.
     */
    @SerializedName("AppVersion")
    String AppVersion;

    @SerializedName("cvv2")
    String cvv2;

    @SerializedName("expirationDate")
    String expirationDate;

    @SerializedName("Id")
    String Id;

    @SerializedName("inquiryId")
    String inquiryId;

    /**
     * items is null until setItems is called. Gson leaves null fields out by default, so the
     * "items" key is then absent from the JSON.
     */
    @SerializedName("items")
    List<Request_shomalHighway_TollPayment_ListItem> items;

    @SerializedName("mobileNumber")
    String mobileNumber;

    @SerializedName("pan")
    String pan;

    @SerializedName("pin")
    String pin;

    @SerializedName("plaque")
    String plaque;

    @SerializedName("requestId")
    String requestId;

    public String getAmount() {
        return amount;
    }

    public String getAppVersion() {
        return AppVersion;
    }

    public String getCvv2() {
        return cvv2;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public String getId() {
        return Id;
    }

    public String getInquiryId() {
        return inquiryId;
    }

    public List<Request_shomalHighway_TollPayment_ListItem> getItems() {
        return items;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getPan() {
        return pan;
    }

    public String getPin() {
        return pin;
    }

    public String getPlaque() {
        return plaque;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    /**
     * Assigns without this. because the parameter differs from the field only in the case of its
     * first letter.
     */
    public void setAppVersion(String appVersion) {
        AppVersion = appVersion;
    }

    public void setCvv2(String cvv2) {
        this.cvv2 = cvv2;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    public void setId(String id) {
        Id = id;
    }

    public void setInquiryId(String inquiryId) {
        this.inquiryId = inquiryId;
    }

    public void setItems(List<Request_shomalHighway_TollPayment_ListItem> items) {
        this.items = items;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setPan(String pan) {
        this.pan = pan;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public void setPlaque(String plaque) {
        this.plaque = plaque;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }
}
