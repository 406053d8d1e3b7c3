/*
 * Mutable mirror of the profile reply. Gson fills it under the annotated keys, and each setter
 * overwrites one field in place. The setters do no checking, so any field can be set to null.
 */
package ir.brinevia.parna.mbank.Models.profile;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The user's profile as the server keeps it; the profile screen shows it and a saved edit is
 * copied back into it.
 */
public class Response_GetUserProfile implements Serializable {
    @SerializedName("firstName")
    String firstName;
    @SerializedName("lastName")
    String lastName;
    @SerializedName("email")
    String email;
    @SerializedName("birthDate")
    String birthDate;
    /**
     * A primitive int, so a reply without a gender reads as 0.
     */
    @SerializedName("gender")
    int gender;
    @SerializedName("nationalCode")
    String nationalCode;
    /**
     * A UserAddress, a different type from the Request_setUserProfileAddress the edit form sends,
     * so copying an edit back here needs a conversion.
     */
    @SerializedName("userProfileAddress")
    UserAddress userProfileAddress;

    /**
     * Creates an empty profile: every reference field starts null and gender starts at 0.
     */
    public Response_GetUserProfile() {
    }

    public String getBirthDate() {
        return birthDate;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public int getGender() {
        return gender;
    }

    public String getLastName() {
        return lastName;
    }

    public String getNationalCode() {
        return nationalCode;
    }

    public UserAddress getUserProfileAddress() {
        return userProfileAddress;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setNationalCode(String nationalCode) {
        this.nationalCode = nationalCode;
    }

    public void setUserProfileAddress(UserAddress userProfileAddress) {
        this.userProfileAddress = userProfileAddress;
    }
}
