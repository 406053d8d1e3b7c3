/*
 * Holds the details of a transfer reply: transaction id and time, a message number and message, a
 * bank reference number and an integer transaction type, each read from the JSON key named in its
 * annotation. The time, ids and numbers stay as strings, so nothing is parsed here. The
 * constructor sets all six fields, and the setters replace them one at a time.
 */
package ir.brinevia.parna.mbank.Models.card2card;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Response_Card2Card_Transfer_AdditionalData implements Serializable {
    @SerializedName("transactionId")
    String transactionId;
    @SerializedName("transactionTime")
    String   transactionTime;
    @SerializedName("messageNumber")
    String   messageNumber;
    @SerializedName("message")
    String   message;
    /**
     * The key "bankRefrenceNumber" is matched character for character against the reply. Changing
     * its spelling in the annotation would leave this field null after reading.
     */
    @SerializedName("bankRefrenceNumber")
    String   bankRefrenceNumber;
    /**
     * Primitive int, so a reply without "transactionType" gives 0.
     */
    @SerializedName("transactionType")
    int      transactionType;


    /**
     * Parameters follow the field order. The first five are all String, so swapped ids or texts
     * compile without any warning.
     */
    public Response_Card2Card_Transfer_AdditionalData(String transactionId, String transactionTime, String messageNumber, String message, String bankRefrenceNumber, int transactionType) {
        this.transactionId = transactionId;
        this.transactionTime = transactionTime;
        this.messageNumber = messageNumber;
        this.message = message;
        this.bankRefrenceNumber = bankRefrenceNumber;
        this.transactionType = transactionType;
    }

    public String getBankRefrenceNumber() {
        return bankRefrenceNumber;
    }

    public String getMessage() {
        return message;
    }

    public String getMessageNumber() {
        return messageNumber;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getTransactionTime() {
        return transactionTime;
    }

    public int getTransactionType() {
        return transactionType;
    }

    public void setBankRefrenceNumber(String bankRefrenceNumber) {
        this.bankRefrenceNumber = bankRefrenceNumber;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMessageNumber(String messageNumber) {
        this.messageNumber = messageNumber;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setTransactionTime(String transactionTime) {
        this.transactionTime = transactionTime;
    }

    public void setTransactionType(int transactionType) {
        this.transactionType = transactionType;
    }

    @Override
    public String toString() {
        // Prints all six fields, with the strings in quotes and the int transactionType without
        // quotes.
        return "Response_Card2Card_Transfer_AdditionalData{" +
                "transactionId='" + transactionId + '\'' +
                ", transactionTime='" + transactionTime + '\'' +
                ", messageNumber='" + messageNumber + '\'' +
                ", message='" + message + '\'' +
                ", bankRefrenceNumber='" + bankRefrenceNumber + '\'' +
                ", transactionType=" + transactionType +
                '}';
    }
}
