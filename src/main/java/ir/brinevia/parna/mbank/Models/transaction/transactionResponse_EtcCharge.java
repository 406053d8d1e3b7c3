/*
 * EtcCharge result that extends transactionResponse_base with TagNumber, TagSerial, PelakNumber
 * and Balance, each read from a capitalised JSON key of the same name. Balance is a string, so it
 * is kept exactly as sent and must be parsed before any arithmetic. toString prints TagSerial,
 * Balance, TagNumber and PelakNumber in that order, which differs from declaration order, and
 * leaves out inherited fields.
 */
package ir.brinevia.parna.mbank.Models.transaction;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class transactionResponse_EtcCharge extends transactionResponse_base implements Serializable {
    @SerializedName("TagNumber")
    String TagNumber;
    @SerializedName("TagSerial")
    String TagSerial;
    @SerializedName("PelakNumber")
    String PelakNumber;
    @SerializedName("Balance")
    String Balance;

    public String getBalance() {
        return Balance;
    }

    public String getPelakNumber() {
        return PelakNumber;
    }

    public String getTagNumber() {
        return TagNumber;
    }

    public String getTagSerial() {
        return TagSerial;
    }

    public void setBalance(String balance) {
        Balance = balance;
    }

    public void setPelakNumber(String pelakNumber) {
        PelakNumber = pelakNumber;
    }

    public void setTagNumber(String tagNumber) {
        TagNumber = tagNumber;
    }

    public void setTagSerial(String tagSerial) {
        TagSerial = tagSerial;
    }

    @Override
    public String toString() {
        return "transactionResponse_EtcCharge{" +
                "TagSerial='" + TagSerial + '\'' +
                ", Balance='" + Balance + '\'' +
                ", TagNumber='" + TagNumber + '\'' +
                ", PelakNumber='" + PelakNumber + '\'' +
                '}';
    }
}
