/*
 * Bundles a mobile number and request id with a list of CardHistory records, filled through the
 * no-argument constructor and setters.
 */
package ir.brinevia.parna.mbank.Models;

import ir.brinevia.parna.mbank.Framework.Database.CardHistory;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of an instance also writes userCardItems and every element, so the list and
 * each CardHistory it holds must be serializable at run time, or writing fails with
 * NotSerializableException.
 */
public class BackupModel implements Serializable {

    String mobileNumber;
    String requestId;
    List<CardHistory> userCardItems;

    public BackupModel() {
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getRequestId() {
        return requestId;
    }

    public List<CardHistory> getUserCardItems() {
        return userCardItems;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setUserCardItems(List<CardHistory> userCardItems) {
        this.userCardItems = userCardItems;
    }

    @Override
    public String toString() {
        return "RestoreModel{" +
                "mobileNumber='" + mobileNumber + '\'' +
                ", requestId='" + requestId + '\'' +
                ", userCardItems=" + userCardItems +
                '}';
    }
}
