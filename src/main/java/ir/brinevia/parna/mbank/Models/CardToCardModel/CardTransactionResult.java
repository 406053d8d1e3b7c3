/*
 * Holds the result of a card transaction as six String fields with plain accessors and a toString
 * listing them. No field is checked or derived from another, and every field stays null until it
 * is set.
 */
package ir.brinevia.parna.mbank.Models.CardToCardModel;

public class CardTransactionResult {
    String transactionId;
    String messageNumber;
    String message;
    /**
     * bankRefrenceNumber keeps this spelling in the field and in getBankRefrenceNumber and
     * setBankRefrenceNumber, so callers must use it as written.
     */
    String bankRefrenceNumber;
    String transactionTime;
    /**
     * actionCode is text, so testing it against an expected code must use equals rather than ==.
     */
    String actionCode;

    public String getActionCode() {
        return actionCode;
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

    public void setActionCode(String actionCode) {
        this.actionCode = actionCode;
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

    @Override
    public String toString() {
        // Lists the six fields in declaration order, each in single quotes, with unset fields
        // shown as 'null'.
        return "CardTransactionResult{" +
                "transactionId='" + transactionId + '\'' +
                ", messageNumber='" + messageNumber + '\'' +
                ", message='" + message + '\'' +
                ", bankRefrenceNumber='" + bankRefrenceNumber + '\'' +
                ", transactionTime='" + transactionTime + '\'' +
                ", actionCode='" + actionCode + '\'' +
                '}';
    }
}
