/*
 * Serializable holder for a user's profile: mobile number, names, email, birth date, gender and a
 * nested UserProfileAddress. Values are stored and returned as given, with no validation. Several
 * accessors lowercase the later words of the field name, such as getFirstname for firstName and
 * getUserprofileaddress for userProfileAddress. Bean-style tools that derive property names from
 * accessors therefore see "firstname", "lastname", "mobilenumber" and "userprofileaddress", while
 * field-based mappers such as Gson use the camelCase field names.
 */
package ir.brinevia.parna.mbank.Models.profile;

import java.io.Serializable;

public class UserProfileModel implements Serializable {

    String mobileNumber;
    String firstName;
    String lastName;
    String email;
    String birthDate;
    String gender;
     /**
      * Holds full Province and City objects through UserProfileAddress, whereas
      * ProfileRegisterModel uses the id-only UserProfileAddressCommand.
      */
     UserProfileAddress userProfileAddress;

    public String getBirthDate() {
        return birthDate;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstname() {
        return firstName;
    }

    public String getGender() {
        return gender;
    }

    public String getLastname() {
        return lastName;
    }

    public String getMobilenumber() {
        return mobileNumber;
    }

    public UserProfileAddress getUserprofileaddress() {
        return userProfileAddress;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFirstname(String firstName) {
        this.firstName = firstName;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setLastname(String lastName) {
        this.lastName = lastName;
    }

    public void setMobilenumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setUserprofileaddress(UserProfileAddress userProfileAddress) {
        this.userProfileAddress = userProfileAddress;
    }

    @Override
    public String toString() {
        return "UserProfileModel{" +
                ", mobileNumber='" + mobileNumber + '\'' +
                ", firstName='" + firstName + '\'' +
                ", lastName='" + lastName + '\'' +
                ", email='" + email + '\'' +
                ", birthDate='" + birthDate + '\'' +
                ", gender='" + gender + '\'' +
                ", userProfileAddress=" + userProfileAddress +
                '}';
    }
}
