/*
 * Holds a payment result: message number, local time, amount, retrieval reference, action and
 * terminal codes, card acceptor code, additional amount, prize and error text, and a free message.
 * Every field is a string filled through a setter, so no value is parsed or validated here.
 */
package ir.brinevia.parna.mbank.Models.ETCModel;

public class EtcPaymentResult {

    //message number
    String messageNumber;

    String localDateTime;

    /**
     * The paid amount, kept as text. Unlike the inquiry result, this class has no name fields but
     * adds this amount and a message.
     */
    String amount;

    // Retrieval reference number (RRN)
    String rrn;

    /**
     * Kept as the raw code string; this class attaches no meaning to particular values.
     */
    String actionCode;

    // идентификатор терминала
    String terminalCode;

    // Card acceptor code
    String cardAcceptorCode;

    String additionalAmount;

    // message of prize
    String prizeDescription;

    // message of error
    String errorDescription;

    /**
     * Its accessors are spelled getmessage and setmessage with a lower-case m, unlike every other
     * accessor here, so code must call exactly those names.
     */
    String message;

    /**
     * Getters hand back the stored strings as they are, or null when a value was never set.
     */
    public String getActionCode() {
        return actionCode;
    }

    public String getAdditionalAmount() {
        return additionalAmount;
    }

    public String getAmount() {
        return amount;
    }

    public String getCardAcceptorCode() {
        return cardAcceptorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public String getLocalDateTime() {
        return localDateTime;
    }

    public String getMessageNumber() {
        return messageNumber;
    }

    public String getPrizeDescription() {
        return prizeDescription;
    }

    public String getRrn() {
        return rrn;
    }

    public String getTerminalCode() {
        return terminalCode;
    }

    public String getmessage() {
        return message;
    }

    public void setActionCode(String actionCode) {
        this.actionCode = actionCode;
    }

    public void setAdditionalAmount(String additionalAmount) {
        this.additionalAmount = additionalAmount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCardAcceptorCode(String cardAcceptorCode) {
        this.cardAcceptorCode = cardAcceptorCode;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    public void setLocalDateTime(String localDateTime) {
        this.localDateTime = localDateTime;
    }

    public void setMessageNumber(String messageNumber) {
        this.messageNumber = messageNumber;
    }

    public void setPrizeDescription(String prizeDescription) {
        this.prizeDescription = prizeDescription;
    }

    public void setRrn(String rrn) {
        this.rrn = rrn;
    }

    public void setTerminalCode(String terminalCode) {
        this.terminalCode = terminalCode;
    }

    public void setmessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        // Starts the dump with the amount and then the remaining values, each in single quotes, so
        // an unset rrn shows as rrn='null'.
        return "LoanEnqueryResult{" +
                ", amount='" + amount + '\'' +
                ", messageNumber='" + messageNumber + '\'' +
                ", localDateTime='" + localDateTime + '\'' +
                ", rrn='" + rrn + '\'' +
                ", actionCode='" + actionCode + '\'' +
                ", terminalCode='" + terminalCode + '\'' +
                ", cardAcceptorCode='" + cardAcceptorCode + '\'' +
                ", additionalAmount='" + additionalAmount + '\'' +
                ", prizeDescription='" + prizeDescription + '\'' +
                ", errorDescription='" + errorDescription + '\'' +
                '}';
    }
}
