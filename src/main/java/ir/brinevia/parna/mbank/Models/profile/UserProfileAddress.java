/*
 * Plain address holder that pairs a Province, a City and free address text. It declares no
 * constructor, so every field stays null until its setter is called. Its toString output begins
 * with "UserAddress{", the same label UserAddress uses, so log lines from the two classes look
 * alike.
 */
package ir.brinevia.parna.mbank.Models.profile;

public class UserProfileAddress {
     Province province;
     City city;
     String addressText;

    public String getAddressText() {
        return addressText;
    }

    public City getCity() {
        return city;
    }

    public Province getProvince() {
        return province;
    }

    public void setAddressText(String addressText) {
        this.addressText = addressText;
    }

    public void setCity(City city) {
        this.city = city;
    }

    public void setProvince(Province province) {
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
