/*
 * Holds the same fourteen request fields as jsonModel, but with capitalized field names and a long
 * amount. It can be filled field by field through setters or all at once through the
 * fourteen-argument constructor. Because Amount is a primitive long, it reads 0 rather than null
 * when never set, while every other field stays null. The list fields keep the caller's references
 * rather than copies. With no toString, printing an instance gives Object's class-name and hash
 * form.
 */
package ir.brinevia.parna.mbank.Models.HighwayServicesModel;

import ir.brinevia.parna.mbank.Models.carservices.Response_HighwayTollInquiryItem;
import ir.brinevia.parna.mbank.Models.carservices.Response_TrafficTollInquiryItem;

import java.io.Serializable;
import java.util.List;

public class jsonModel2 implements Serializable {
    String Id;
    String Plaque;
     List<Response_TrafficTollInquiryItem> DateList;
     List<Response_HighwayTollInquiryItem> Items;
    String Pan;
    String Pin;
    /**
     * The amount is held as a whole number, so a value like 1500 is stored exactly but a
     * fractional amount has to be scaled or rounded by the caller before it is passed to
     * setAmount.
     */
    long Amount;
    String MobileNumber;
    String Mobile;
    String RequestId;
    String userApplicationId;
    String appVersion;
    String Cvv2;
    String ExpirationDate;

    /**
     * Once a class declares any constructor, Java adds no default one, so this explicit empty
     * constructor is what allows an instance to be created blank and then filled with setters.
     */
    public jsonModel2() {
    }

    public long getAmount() {
        return Amount;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getCvv2() {
        return Cvv2;
    }

    public List<Response_TrafficTollInquiryItem> getDateList() {
        return DateList;
    }

    public String getExpirationDate() {
        return ExpirationDate;
    }

    public String getId() {
        return Id;
    }

    public List<Response_HighwayTollInquiryItem> getItems() {
        return Items;
    }

    public String getMobile() {
        return Mobile;
    }

    public String getMobileNumber() {
        return MobileNumber;
    }

    public String getPan() {
        return Pan;
    }

    public String getPin() {
        return Pin;
    }

    public String getPlaque() {
        return Plaque;
    }

    public String getRequestId() {
        return RequestId;
    }

    public String getUserApplicationId() {
        return userApplicationId;
    }

    public void setAmount(long amount) {
        Amount = amount;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setCvv2(String cvv2) {
        Cvv2 = cvv2;
    }

    public void setDateList(List<Response_TrafficTollInquiryItem> dateList) {
        DateList = dateList;
    }

    public void setExpirationDate(String expirationDate) {
        ExpirationDate = expirationDate;
    }

    public void setId(String id) {
        Id = id;
    }

    public void setItems(List<Response_HighwayTollInquiryItem> items) {
        Items = items;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public void setMobileNumber(String mobileNumber) {
        MobileNumber = mobileNumber;
    }

    public void setPan(String pan) {
        Pan = pan;
    }

    public void setPin(String pin) {
        Pin = pin;
    }

    public void setPlaque(String plaque) {
        Plaque = plaque;
    }

    public void setRequestId(String requestId) {
        RequestId = requestId;
    }

    public void setUserApplicationId(String userApplicationId) {
        this.userApplicationId = userApplicationId;
    }
    /**
     * Assigns each argument to its field in the order given, with no checks. Null arguments leave
     * those fields null, and the two lists are kept as the references passed in.
     */
    public jsonModel2(String id, String plaque, List<Response_TrafficTollInquiryItem> dateList, List<Response_HighwayTollInquiryItem> items, String pan, String pin, long amount, String mobileNumber, String mobile, String requestId, String userApplicationId, String appVersion, String cvv2, String expirationDate) {
        Id = id;
        Plaque = plaque;
        DateList = dateList;
        Items = items;
        Pan = pan;
        Pin = pin;
        Amount = amount;
        MobileNumber = mobileNumber;
        Mobile = mobile;
        RequestId = requestId;
        this.userApplicationId = userApplicationId;
        this.appVersion = appVersion;
        Cvv2 = cvv2;
        ExpirationDate = expirationDate;
    }

}
