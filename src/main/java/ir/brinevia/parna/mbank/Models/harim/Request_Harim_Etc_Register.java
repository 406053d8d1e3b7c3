/*
 * Extends the shared card request with personal and vehicle details: a national code, first and
 * last name, a separate mobile number, an int car type and a plaque. All of them arrive through
 * one twelve-argument constructor, and each has a getter and setter.
 */
package ir.brinevia.parna.mbank.Models.harim;

import java.io.Serializable;

public class Request_Harim_Etc_Register extends Request_Harim_Version2 implements Serializable {
    private String NationalCode;
    private String FirstName;
    private String LastName;
    /**
     * Kept apart from the inherited Mobile field, so the number on the card request and this one
     * may differ.
     */
    private String EtcMobileNumber;
    /**
     * Held as a bare int; the constructor and setter accept any value.
     */
    private int CarType;
    private String Plaque;

    /**
     * Argument order matters: the three strings after mobile are national code, first name and
     * last name. Swapped arguments still compile and are stored silently.
     */
    public Request_Harim_Etc_Register(String id, String pan, String cvv2, String expirationDate, long amount, String mobile, String nationalCode, String firstName, String lastName, String etcMobileNumber, int carType, String plaque) {
        super(id, pan, cvv2, expirationDate, amount, mobile);
        NationalCode = nationalCode;
        FirstName = firstName;
        LastName = lastName;
        EtcMobileNumber = etcMobileNumber;
        CarType = carType;
        Plaque = plaque;
    }

    public int getCarType() {
        return CarType;
    }

    public String getEtcMobileNumber() {
        return EtcMobileNumber;
    }

    public String getFirstName() {
        return FirstName;
    }

    public String getLastName() {
        return LastName;
    }

    public String getNationalCode() {
        return NationalCode;
    }

    public String getPlaque() {
        return Plaque;
    }

    public void setCarType(int carType) {
        CarType = carType;
    }

    public void setEtcMobileNumber(String etcMobileNumber) {
        EtcMobileNumber = etcMobileNumber;
    }

    public void setFirstName(String firstName) {
        FirstName = firstName;
    }

    public void setLastName(String lastName) {
        LastName = lastName;
    }

    public void setNationalCode(String nationalCode) {
        NationalCode = nationalCode;
    }

    public void setPlaque(String plaque) {
        Plaque = plaque;
    }
}
