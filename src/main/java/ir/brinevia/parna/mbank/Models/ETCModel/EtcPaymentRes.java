/*
 * Holds a payment reply: message number, tracking code, tag serial, time, message text, success
 * flag, charged amount and remaining balance. All of these are strings set and read through plain
 * accessors.
 */
package ir.brinevia.parna.mbank.Models.ETCModel;

public class EtcPaymentRes {

    //message number
    String messageNumber;
    String trackingCode;
    String tagSerial;
    String localDateTime;
    String message;
    /**
     * The success flag is a String, not a boolean, so callers decide success by comparing its
     * text. A null value means it was never set.
     */
    String success;
    /**
     * The charged amount and balance are text too, so arithmetic on them requires parsing, which
     * fails on null or non-numeric input.
     */
    String chargeAmount;
    String balance;

    public String getBalance() {
        return balance;
    }

    public String getChargeAmount() {
        return chargeAmount;
    }

    public String getLocalDateTime() {
        return localDateTime;
    }

    public String getMessage() {
        return message;
    }

    public String getMessageNumber() {
        return messageNumber;
    }

    public String getSuccess() {
        return success;
    }

    public String getTagSerial() {
        return tagSerial;
    }

    public String getTrackingCode() {
        return trackingCode;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setChargeAmount(String chargeAmount) {
        this.chargeAmount = chargeAmount;
    }

    public void setLocalDateTime(String localDateTime) {
        this.localDateTime = localDateTime;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMessageNumber(String messageNumber) {
        this.messageNumber = messageNumber;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public void setTagSerial(String tagSerial) {
        this.tagSerial = tagSerial;
    }

    public void setTrackingCode(String trackingCode) {
        this.trackingCode = trackingCode;
    }

    @Override
    public String toString() {
        // Prints all eight fields quoted, so a missing balance appears as balance='null'.
        return "EtcPaymentRes{" +
                "messageNumber='" + messageNumber + '\'' +
                ", trackingCode='" + trackingCode + '\'' +
                ", tagSerial='" + tagSerial + '\'' +
                ", localDateTime='" + localDateTime + '\'' +
                ", message='" + message + '\'' +
                ", success='" + success + '\'' +
                ", chargeAmount='" + chargeAmount + '\'' +
                ", balance='" + balance + '\'' +
                '}';
    }
}
