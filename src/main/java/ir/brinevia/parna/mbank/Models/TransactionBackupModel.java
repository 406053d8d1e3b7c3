/*
 * Bundles a mobile number and request id with a list of TransactionHistory records; it starts
 * empty and is filled through setters, and getItems hands back the stored list itself.
 */
package ir.brinevia.parna.mbank.Models;

import ir.brinevia.parna.mbank.Framework.Database.TransactionHistory;

import java.io.Serializable;
import java.util.List;

/**
 * Serializing an instance also serializes items and each of its elements, so every
 * TransactionHistory in it must be serializable, or writing fails with NotSerializableException.
 */
public class TransactionBackupModel implements Serializable {
    String mobileNumber;
    String requestId;
    List<TransactionHistory> items;

    public TransactionBackupModel() {
    }

    public List<TransactionHistory> getItems() {
        return items;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setItems(List<TransactionHistory> items) {
        this.items = items;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    @Override
    public String toString() {
        return "TransactionBackupModel{" +
                "mobileNumber='" + mobileNumber + '\'' +
                ", requestId='" + requestId + '\'' +
                ", items=" + items +
                '}';
    }
}
