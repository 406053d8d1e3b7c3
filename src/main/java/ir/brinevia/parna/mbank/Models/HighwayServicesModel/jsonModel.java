/*
 * Bundles a vehicle plaque, two inquiry result lists, card details, an amount, two mobile fields
 * and client identifiers into one object. Every value except the two lists is a String, so the
 * amount is carried as text, and each field is null until its setter runs. The lists are stored
 * and returned as the same references that were passed in, so a caller that changes a list after
 * setting it also changes this object. Java serialization of the whole object also needs the list
 * elements to be serializable.
 */
package ir.brinevia.parna.mbank.Models.HighwayServicesModel;

import ir.brinevia.parna.mbank.Models.carservices.Response_HighwayTollInquiryItem;
import ir.brinevia.parna.mbank.Models.carservices.Response_TrafficTollInquiryItem;

import java.io.Serializable;
import java.util.List;

public class jsonModel implements Serializable {
    String Id;
    String plaque;
     List<Response_TrafficTollInquiryItem> dateList;
     List<Response_HighwayTollInquiryItem> items;
    String pan;
    String pin;
    String amount;
    /**
     * mobileNumber and mobile are two separate fields with separate accessors, and setting one
     * leaves the other null.
     */
    String mobileNumber;
    String mobile;
    String requestId;
    String userApplicationId;
    String appVersion;
    String cvv2;
    String expirationDate;

    public String getAmount() {
        return amount;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getCvv2() {
        return cvv2;
    }

    public List<Response_TrafficTollInquiryItem> getDateList() {
        return dateList;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public String getId() {
        return Id;
    }

    public List<Response_HighwayTollInquiryItem> getItems() {
        return items;
    }

    public String getMobile() {
        return mobile;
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

    public String getUserApplicationId() {
        return userApplicationId;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setCvv2(String cvv2) {
        this.cvv2 = cvv2;
    }

    public void setDateList(List<Response_TrafficTollInquiryItem> dateList) {
        this.dateList = dateList;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    public void setId(String id) {
        Id = id;
    }

    public void setItems(List<Response_HighwayTollInquiryItem> items) {
        this.items = items;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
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

    public void setUserApplicationId(String userApplicationId) {
        this.userApplicationId = userApplicationId;
    }

    @Override
    public String toString() {
        // Leaves out Id, items and mobile, so two objects that differ only in those fields print
        // the same. dateList is printed through the list's own toString, which calls each
        // element's toString.
        return "jsonModel{" +
                "plaque='" + plaque + '\'' +
                ", dateList=" + dateList +
                ", pan='" + pan + '\'' +
                ", pin='" + pin + '\'' +
                ", amount='" + amount + '\'' +
                ", mobileNumber='" + mobileNumber + '\'' +
                ", requestId='" + requestId + '\'' +
                ", userApplicationId='" + userApplicationId + '\'' +
                ", appVersion='" + appVersion + '\'' +
                ", cvv2='" + cvv2 + '\'' +
                ", expirationDate='" + expirationDate + '\'' +
                '}';
    }
}
