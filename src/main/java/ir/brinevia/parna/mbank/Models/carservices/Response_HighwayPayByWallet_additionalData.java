/*
 * Holds the outcome of a wallet payment: Amount, MessageNumber, LocalDateTime, message, isSuccess
 * and ActionCode. No field has @SerializedName, so Gson matches JSON keys to the field names
 * exactly, capitals included. The fields are public and also have getters and setters, so both
 * paths change the same values.
 */
package ir.brinevia.parna.mbank.Models.carservices;

import java.io.Serializable;

public class Response_HighwayPayByWallet_additionalData implements Serializable {
    public String Amount;
    public String MessageNumber;
    public String LocalDateTime;
    public String message;
    /**
     * The accessors are named isSuccess() and setSuccess(boolean), but Gson matches the field by
     * its own name, isSuccess.
     */
    public boolean isSuccess;
    /**
     * This action code is a string, unlike the int action codes in the card2card classes.
     */
    public String ActionCode;

    public Response_HighwayPayByWallet_additionalData(String amount, String messageNumber, String localDateTime, String message, boolean isSuccess, String actionCode) {
        Amount = amount;
        MessageNumber = messageNumber;
        LocalDateTime = localDateTime;
        this.message = message;
        this.isSuccess = isSuccess;
        ActionCode = actionCode;
    }

    /**
     * Leaves every string null and isSuccess false.
     */
    public Response_HighwayPayByWallet_additionalData() {
    }

    public String getActionCode() {
        return ActionCode;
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

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setActionCode(String actionCode) {
        ActionCode = actionCode;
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
}
