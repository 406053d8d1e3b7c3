/*
 * Holds one payment request as a mutable bean with an id, a Pan, a long amount, a mobile number
 * and the transaction type as a plain int. Each value comes in through the constructor and can
 * later be replaced through its setter. Nothing is checked, so null strings and zero or negative
 * amounts are stored as given.
 */
package ir.brinevia.parna.mbank.Models.harim;

import java.io.Serializable;

public class Request_Harim implements Serializable {

    private String Id;
    private String Pan;
    private long Amount;
    private String MobileNumber;
    /**
     * Held as a bare int rather than the HarimTransactionType enum, so the constructor and setter
     * accept any int value.
     */
    private int HarimTransactionType;

    public Request_Harim(String id, String pan, long amount, String mobileNumber, int harimTransactionType) {
        Id = id;
        Pan = pan;
        Amount = amount;
        MobileNumber = mobileNumber;
        HarimTransactionType = harimTransactionType;
    }

    public long getAmount() {
        return Amount;
    }

    public int getHarimTransactionType() {
        return HarimTransactionType;
    }

    public String getId() {
        return Id;
    }

    public String getMobileNumber() {
        return MobileNumber;
    }

    public String getPan() {
        return Pan;
    }

    public void setAmount(long amount) {
        Amount = amount;
    }

    public void setHarimTransactionType(int harimTransactionType) {
        HarimTransactionType = harimTransactionType;
    }

    public void setId(String id) {
        Id = id;
    }

    public void setMobileNumber(String mobileNumber) {
        MobileNumber = mobileNumber;
    }

    public void setPan(String pan) {
        Pan = pan;
    }
}
