/*
 * Holds a loan payment reply as twelve String fields, with getters and setters that pass values
 * through unchanged. With no toString, printing an instance gives Object's default class-name and
 * hash text rather than the field values.
 */
package ir.brinevia.parna.mbank.Models.LoanModel;

public class LoanPaymentResult {
    /**
     * loanAmount and amount are independent fields, so setting one does not change the other.
     */
    String loanAmount;
    String messageNumber;
    String localDateTime;
    String rrn;
    String actionCode;
    String terminalCode;
    String cardAcceptorCode;
    String additionalAmount;
    String prizeDescription;
    String errorDescription;
    String message;
    String amount;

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

    public String getLoanAmount() {
        return loanAmount;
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

    /**
     * The accessor pair for message is spelled getmessage and setmessage in lower case, so callers
     * and any name-based mapping have to use these exact names.
     */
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

    public void setLoanAmount(String loanAmount) {
        this.loanAmount = loanAmount;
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
}
