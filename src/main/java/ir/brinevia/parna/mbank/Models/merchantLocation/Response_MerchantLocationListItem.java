/*
 * Holds one merchant location entry in ten fields, each tied by @SerializedName to the JSON key of
 * the same spelling, with a full-argument constructor and a getter and setter per field.
 */
package ir.brinevia.parna.mbank.Models.merchantLocation;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Response_MerchantLocationListItem implements Serializable {
    @SerializedName("codeSwitch")
    String codeSwitch;
    @SerializedName("title")
    String title;
    @SerializedName("guildSubID")
    String guildSubID;
    /**
     * Latitude and longitude are boxed Doubles, so an absent or null key leaves them null, and
     * unboxing either into a double then throws NullPointerException.
     */
    @SerializedName("latitude")
    Double latitude;
    @SerializedName("longitude")
    Double longitude;
    @SerializedName("address")
    String address;
    /**
     * First name, last name and phone are kept as separate fields with no combined accessor, so
     * callers must join the names themselves.
     */
    @SerializedName("firstName")
    String firstName;
    @SerializedName("lastName")
    String lastName;
    @SerializedName("phone")
    String phone;
    @SerializedName("guildSubTitle")
    String guildSubTitle;

    /**
     * Parameters follow the field order, and eight of the ten are Strings, so swapping two of them
     * still compiles; callers must keep this order.
     */
    public Response_MerchantLocationListItem(String codeSwitch, String title, String guildSubID, Double latitude, Double longitude, String address, String firstName, String lastName, String phone, String guildSubTitle) {
        this.codeSwitch = codeSwitch;
        this.title = title;
        this.guildSubID = guildSubID;
        this.latitude = latitude;
        this.longitude = longitude;
        this.address = address;
        this.firstName = firstName;
        this.lastName = lastName;
        this.phone = phone;
        this.guildSubTitle = guildSubTitle;
    }

    public String getAddress() {
        return address;
    }

    public String getCodeSwitch() {
        return codeSwitch;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getGuildSubID() {
        return guildSubID;
    }

    public String getGuildSubTitle() {
        return guildSubTitle;
    }

    public String getLastName() {
        return lastName;
    }

    /**
     * Returns the boxed value, which can be null as noted on the field.
     */
    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public String getPhone() {
        return phone;
    }

    public String getTitle() {
        return title;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCodeSwitch(String codeSwitch) {
        this.codeSwitch = codeSwitch;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setGuildSubID(String guildSubID) {
        this.guildSubID = guildSubID;
    }

    public void setGuildSubTitle(String guildSubTitle) {
        this.guildSubTitle = guildSubTitle;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
