/*
 * Serializable address command holding a province id, a city id and address text, all as strings;
 * ProfileRegisterModel embeds it in registration data. The no-argument constructor leaves every
 * field null, and the setters store whatever they are given, with no check on the format of the
 * ids.
 */
package ir.brinevia.parna.mbank.Models.profile;

import java.io.Serializable;

public class UserProfileAddressCommand implements Serializable {
    String provinceId;
    String cityId;
    String addressText;

    public UserProfileAddressCommand() {
    }

    public String getAddressText() {
        return addressText;
    }

    public String getCityId() {
        return cityId;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setAddressText(String addressText) {
        this.addressText = addressText;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    @Override
    public String toString() {
        return "UserProfileAddressCommand{" +
                "provinceId='" + provinceId + '\'' +
                ", cityId='" + cityId + '\'' +
                ", addressText='" + addressText + '\'' +
                '}';
    }
}
