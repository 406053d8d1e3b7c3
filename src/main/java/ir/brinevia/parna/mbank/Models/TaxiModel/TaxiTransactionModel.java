/*
 * Describes one taxi transaction: its id, the wallet's mobile number, an integer amount, a
 * settlement flag and a creation time kept as text. Fields are package-private with capitalized
 * names, while the accessors use standard bean names such as getAmount and isSettlement.
 */
package ir.brinevia.parna.mbank.Models.TaxiModel;

import java.io.Serializable;

public class TaxiTransactionModel implements Serializable {
    String TransactionId ;
    String WalletMobileNumber ;
    /**
     * Integer wrapper, so it may be null; unboxing it into an int then throws
     * NullPointerException.
     */
    Integer Amount;
    /**
     * Primitive, so it reads false when never set, unlike the Boolean wrappers used in the other
     * models.
     */
    boolean IsSettlement  ;
    String CreationTime ;

    public Integer getAmount() {
        return Amount;
    }

    public String getCreationTime() {
        return CreationTime;
    }

    public String getTransactionId() {
        return TransactionId;
    }

    public String getWalletMobileNumber() {
        return WalletMobileNumber;
    }

    public boolean isSettlement() {
        return IsSettlement;
    }

    public void setAmount(Integer amount) {
        Amount = amount;
    }

    public void setCreationTime(String creationTime) {
        CreationTime = creationTime;
    }

    public void setSettlement(boolean settlement) {
        IsSettlement = settlement;
    }

    public void setTransactionId(String transactionId) {
        TransactionId = transactionId;
    }

    public void setWalletMobileNumber(String walletMobileNumber) {
        WalletMobileNumber = walletMobileNumber;
    }

    /**
     * Wraps Amount and IsSettlement in quotes even though they are not strings, for example
     * Amount='500', IsSettlement='false'; a null Amount prints as 'null'.
     */
    @Override
    public String toString() {
        return "TaxiTransactionModel{" +
                "TransactionId='" + TransactionId + '\'' +
                ", WalletMobileNumber='" + WalletMobileNumber + '\'' +
                ", Amount='" + Amount + '\'' +
                ", IsSettlement='" + IsSettlement + '\'' +
                ", CreationTime='" + CreationTime + '\'' +
                '}';
    }
}
