/*
 * Gathers the card and client details used by payment requests (card number, PIN, CVV2, expiry,
 * mobile number, app version, request id and user application id) into one object that Gson writes
 * with the annotated keys. It can be built empty and filled through setters, or filled at once by
 * the eight-argument constructor. The fields are package-private, so classes in the same package
 * can also set them directly.
 */
package ir.brinevia.parna.mbank.Models.base;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Request_Base_Payment implements Serializable {
    @SerializedName("pan")
    String pan;
    @SerializedName("pin")
    String pin;
    @SerializedName("appVersion")
    String appVersion;
    /**
     * The JSON key starts with a capital M and the field does not, so the wire name is
     * "MobileNumber", not "mobileNumber".
     */
    @SerializedName("MobileNumber")
    String mobileNumber;
    @SerializedName("cvv2")
    String cvv2;
    @SerializedName("expirationDate")
    String expirationDate;
    @SerializedName("requestId")
    String requestId;
    @SerializedName("userApplicationId")
    String userApplicationId;

    /**
     * Leaves every field null. By default Gson leaves null fields out when writing, unless
     * serializeNulls is turned on in its builder.
     */
    public Request_Base_Payment() {
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getCvv2() {
        return cvv2;
    }

    public String getExpirationDate() {
        return expirationDate;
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

    public String getRequestId() {
        return requestId;
    }

    public String getUserApplicationId() {
        return userApplicationId;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setCvv2(String cvv2) {
        this.cvv2 = cvv2;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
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

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setUserApplicationId(String userApplicationId) {
        this.userApplicationId = userApplicationId;
    }

    @Override
    public String toString() {
        return "Request_Base_Payment{" +
                "pan='" + pan + '\'' +
                ", pin='" + pin + '\'' +
                ", appVersion='" + appVersion + '\'' +
                ", mobileNumber='" + mobileNumber + '\'' +
                ", cvv2='" + cvv2 + '\'' +
                ", expirationDate='" + expirationDate + '\'' +
                ", requestId='" + requestId + '\'' +
                ", userApplicationId='" + userApplicationId + '\'' +
                '}';
    }

    /**
     * Parameters follow the field declaration order. All eight are String, so two arguments passed
     * in the wrong order are not caught by the compiler.
     */
    public Request_Base_Payment(String pan, String pin, String appVersion, String mobileNumber, String cvv2, String expirationDate, String requestId, String userApplicationId) {
        this.pan = pan;
        this.pin = pin;
        this.appVersion = appVersion;
        this.mobileNumber = mobileNumber;
        this.cvv2 = cvv2;
        this.expirationDate = expirationDate;
        this.requestId = requestId;
        this.userApplicationId = userApplicationId;
    }
}
