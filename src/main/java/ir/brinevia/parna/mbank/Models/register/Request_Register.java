/*
 * Gson-mapped registration request carrying a mobile number, a device id, an fcmKey and an osType,
 * each under a JSON key equal to its field name. The four-argument constructor is the only one, so
 * each instance starts with every field assigned, though nothing rejects null or empty arguments.
 * The setters can replace any value afterwards.
 */
package ir.brinevia.parna.mbank.Models.register;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Request_Register implements Serializable {

    @SerializedName("mobileNumber")
    private  String mobileNumber;
    @SerializedName("deviceId")
    private  String deviceId;
    @SerializedName("fcmKey")
    private  String fcmKey;
    @SerializedName("osType")
    private  String osType;

    public Request_Register(String mobileNumber, String deviceId, String fcmKey, String osType) {
        this.mobileNumber = mobileNumber;
        this.deviceId = deviceId;
        this.fcmKey = fcmKey;
        this.osType = osType;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getFcmKey() {
        return fcmKey;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getOsType() {
        return osType;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setFcmKey(String fcmKey) {
        this.fcmKey = fcmKey;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setOsType(String osType) {
        this.osType = osType;
    }
}
