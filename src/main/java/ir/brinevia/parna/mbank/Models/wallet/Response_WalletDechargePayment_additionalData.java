/*
 * Holds payment details nested in a wallet reply: the local time, message number and amount as
 * Strings, plus a message and a success flag. The fields are public, so callers can read them
 * directly or through the getters, and both reach the same storage. The no-argument constructor
 * leaves every String null and isSuccess false, for cases where the fields are filled one by one.
 */
package ir.brinevia.parna.mbank.Models.wallet;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Response_WalletDechargePayment_additionalData implements Serializable {


    @SerializedName("LocalDateTime")
    public String LocalDateTime;

    @SerializedName("MessageNumber")
    public String MessageNumber;

    @SerializedName("Amount")
    public String Amount;

    /**
     * Unlike the capitalized keys above, this key is lowercase "message", and Gson matches keys
     * case-sensitively.
     */
    @SerializedName("message")
    public String message;

    @SerializedName("isSuccess")
    public boolean isSuccess;


    public Response_WalletDechargePayment_additionalData(String localDateTime, String messageNumber, String amount, String message, boolean isSuccess) {
        LocalDateTime = localDateTime;
        MessageNumber = messageNumber;
        Amount = amount;
        this.message = message;
        this.isSuccess = isSuccess;

    }

    public String getAmount() {
        return Amount;
    }

    public String getLocalDateTime() {
        return LocalDateTime;
    }

    public String getMessage() {
        return message;
    }

    public String getMessageNumber() {
        return MessageNumber;
    }

    /**
     * The getter is named isSuccess and its setter setSuccess, the usual bean pairing for a
     * boolean.
     */
    public boolean isSuccess() {
        return isSuccess;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }

    public void setLocalDateTime(String localDateTime) {
        LocalDateTime = localDateTime;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMessageNumber(String messageNumber) {
        MessageNumber = messageNumber;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    @Override
    public String toString() {
        // Prints every field, with the boolean flag unquoted.
        return "Response_WalletDechargePayment_additionalData{" +
                "LocalDateTime='" + LocalDateTime + '\'' +
                ", MessageNumber='" + MessageNumber + '\'' +
                ", Amount='" + Amount + '\'' +
                ", message='" + message + '\'' +
                ", isSuccess=" + isSuccess +
                '}';
    }


    public Response_WalletDechargePayment_additionalData() {

    }
}
