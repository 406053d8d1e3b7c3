/*
 * Serializable holder for a profile registration payload: mobile number, first and last name,
 * email, birth date, gender, a request id, an application id and a nested address command. Every
 * value goes in through a setter and comes back through a getter unchanged, with no checks, so
 * null or empty strings pass straight through. The address is a UserProfileAddressCommand, which
 * carries province and city ids as strings rather than nested objects. toString joins all fields
 * and prints "null" for any that were never set.
 */
package ir.brinevia.parna.mbank.Models.profile;

import java.io.Serializable;

public class ProfileRegisterModel implements Serializable {
    /**
     * Capitalised as written, so a mapper that keys by field name, such as Gson without a naming
     * policy, would use "UserApplicationId" as the JSON key.
     */
    String UserApplicationId;
    String mobileNumber;
    String firstName;
    String lastName;
    /**
     * Capitalised like UserApplicationId. setEmail can assign it without "this." because its
     * lowercase parameter does not shadow this field.
     */
    String Email;
    String birthDate;
    String gender;
    String requestId;
    /**
     * Stays null until setUserProfileAddress is called. toString splices in the nested object's
     * own toString without quotes.
     */
    UserProfileAddressCommand userProfileAddress;

    public String getBirthDate() {
        return birthDate;
    }

    public String getEmail() {
        return Email;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getGender() {
        return gender;
    }

    public String getLastName() {
        return lastName;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getUserApplicationId() {
        return UserApplicationId;
    }

    public UserProfileAddressCommand getUserProfileAddress() {
        return userProfileAddress;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setUserApplicationId(String userApplicationId) {
        UserApplicationId = userApplicationId;
    }

    public void setUserProfileAddress(UserProfileAddressCommand userProfileAddress) {
        this.userProfileAddress = userProfileAddress;
    }

    @Override
    public String toString() {
        return "ProfileRegisterModel{" +
                "UserApplicationId='" + UserApplicationId + '\'' +
                ", mobileNumber='" + mobileNumber + '\'' +
                ", firstName='" + firstName + '\'' +
                ", lastName='" + lastName + '\'' +
                ", Email='" + Email + '\'' +
                ", birthDate='" + birthDate + '\'' +
                ", gender='" + gender + '\'' +
                ", requestId='" + requestId + '\'' +
                ", userProfileAddress=" + userProfileAddress +
                '}';
    }
}
