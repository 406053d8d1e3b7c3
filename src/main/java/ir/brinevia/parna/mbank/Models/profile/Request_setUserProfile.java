/*
 * Immutable snapshot of the profile form: the seven values are fixed in the constructor and only
 * read through getters, so an edit builds a new instance. Nothing is validated here, and the
 * address is its own Request_setUserProfileAddress object.
 */
package ir.brinevia.parna.mbank.Models.profile;

import java.io.Serializable;

/**
 * The profile form as the user filled it in; ApiRequests.setUserProfile sends it field by field.
 */
public class Request_setUserProfile implements Serializable {
    String firstName;
    String lastName;
    String email;
    /**
     * Kept as text; no date format is enforced here.
     */
    String birthDate;
    /**
     * An int, so unlike the other fields it can never be null.
     */
    int gender;
    String nationalCode;
    Request_setUserProfileAddress userProfileAddress;

    public Request_setUserProfile(String firstName, String lastName, String email, String birthDate, int gender, String nationalCode, Request_setUserProfileAddress userProfileAddress) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.birthDate = birthDate;
        this.gender = gender;
        this.nationalCode = nationalCode;
        this.userProfileAddress = userProfileAddress;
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

    public Request_setUserProfileAddress getUserProfileAddress() {
        return userProfileAddress;
    }
}
