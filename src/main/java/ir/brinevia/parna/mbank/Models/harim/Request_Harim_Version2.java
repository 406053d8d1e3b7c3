/*
 * Base for the bill, transfer, charge, charity, tag, registration, toll, loan and purchase
 * requests. It holds the id, Pan, Cvv2, expiration date, amount and mobile that each subclass
 * passes up through super. It is a plain mutable bean with no validation, so null strings and zero
 * or negative amounts are stored as given.
 */
package ir.brinevia.parna.mbank.Models.harim;

import java.io.Serializable;

public class Request_Harim_Version2 implements Serializable {
    private String Id;
    private String Pan;
    private String Cvv2;
    /**
     * Kept as a String, so its layout is whatever the caller supplies.
     */
    private String ExpirationDate;
    /**
     * A long, so amounts beyond the int limit of 2147483647 still fit.
     */
    private long Amount;
    private String Mobile;

    public Request_Harim_Version2(String id, String pan, String cvv2, String expirationDate, long amount, String mobile) {
        Id = id;
        Pan = pan;
        Cvv2 = cvv2;
        ExpirationDate = expirationDate;
        Amount = amount;
        Mobile = mobile;
    }

    public long getAmount() {
        return Amount;
    }

    public String getCvv2() {
        return Cvv2;
    }

    public String getExpirationDate() {
        return ExpirationDate;
    }

    public String getId() {
        return Id;
    }

    public String getMobile() {
        return Mobile;
    }

    public String getPan() {
        return Pan;
    }

    public void setAmount(long amount) {
        Amount = amount;
    }

    public void setCvv2(String cvv2) {
        Cvv2 = cvv2;
    }

    public void setExpirationDate(String expirationDate) {
        ExpirationDate = expirationDate;
    }

    public void setId(String id) {
        Id = id;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public void setPan(String pan) {
        Pan = pan;
    }
}
