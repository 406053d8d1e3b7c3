/*
 * Gson-mapped address as it comes back with a user profile: a Response_UserProvince under
 * "province", a Response_UserCity under "city" and free text under "addressText". Here province
 * and city are nested objects, not bare ids as in the command and request classes. The constructor
 * sets all three at once and the setters replace them one at a time. Any of them is null when its
 * key is absent, and toString calls the nested objects' own toString.
 */
package ir.brinevia.parna.mbank.Models.profile;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserAddress implements Serializable {
    @SerializedName("province")
    Response_UserProvince province;
    @SerializedName("city")
    Response_UserCity city;
    @SerializedName("addressText")
    String addressText;

    public UserAddress(Response_UserProvince province, Response_UserCity city, String addressText) {
        this.province = province;
        this.city = city;
        this.addressText = addressText;
    }

    public String getAddressText() {
        return addressText;
    }

    public Response_UserCity getCity() {
        return city;
    }

    public Response_UserProvince getProvince() {
        return province;
    }

    public void setAddressText(String addressText) {
        this.addressText = addressText;
    }

    public void setCity(Response_UserCity city) {
        this.city = city;
    }

    public void setProvince(Response_UserProvince province) {
        this.province = province;
    }

    @Override
    public String toString() {
        return "UserAddress{" +
                "province=" + province +
                ", city=" + city +
                ", addressText='" + addressText + '\'' +
                '}';
    }
}
