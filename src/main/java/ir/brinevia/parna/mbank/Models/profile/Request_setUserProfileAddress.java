/*
 * Serializable request body that sets a user's address from a province id, a city id and free
 * address text. The ids are primitive longs, so an instance made with the no-argument constructor
 * holds 0 for both rather than null. UserProfileAddressCommand carries the same ids as strings, so
 * moving a value between the two needs parsing.
 */
package ir.brinevia.parna.mbank.Models.profile;

import java.io.Serializable;

public class Request_setUserProfileAddress implements Serializable {
    long provinceId;
    long cityId;
    String addressText;

    public Request_setUserProfileAddress(long provinceId, long cityId, String addressText) {
        this.provinceId = provinceId;
        this.cityId = cityId;
        this.addressText = addressText;
    }

    public String getAddressText() {
        return addressText;
    }

    public long getCityId() {
        return cityId;
    }

    public long getProvinceId() {
        return provinceId;
    }

    public void setAddressText(String addressText) {
        this.addressText = addressText;
    }

    public void setCityId(long cityId) {
        this.cityId = cityId;
    }

    public void setProvinceId(long provinceId) {
        this.provinceId = provinceId;
    }

    public Request_setUserProfileAddress() {
    }
}
