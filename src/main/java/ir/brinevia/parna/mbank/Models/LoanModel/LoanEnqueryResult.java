/*
 * Holds a loan inquiry reply: a nested Info with the account summary, a free-text additionalData
 * String, and ten String fields for the reply's message number, time, amounts, codes and
 * descriptions. The getters and setters pass values through unchanged. getInfo returns the same
 * Info object that setInfo stored, so changes made through that object show up here as well. info
 * is null until it is set, so callers must check it before reading its fields.
 */
package ir.brinevia.parna.mbank.Models.LoanModel;

public class LoanEnqueryResult {
    private String additionalData;
    private Info info;
    /**
     * Unlike additionalData and info, these ten fields have package access, so code in the same
     * package can set them without using the setters.
     */
    String amount;
    String messageNumber;
    String localDateTime;
    String rrn;
    String actionCode;
    String terminalCode;
    String cardAcceptorCode;
    String additionalAmount;
    String prizeDescription;
    String errorDescription;

    public String getActionCode() {
        return actionCode;
    }

    public String getAdditionalAmount() {
        return additionalAmount;
    }

    public String getAdditionalData() {
        return additionalData;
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

    public Info getInfo() {
        return info;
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

    public void setActionCode(String actionCode) {
        this.actionCode = actionCode;
    }

    public void setAdditionalAmount(String additionalAmount) {
        this.additionalAmount = additionalAmount;
    }

    public void setAdditionalData(String additionalData) {
        this.additionalData = additionalData;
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

    public void setInfo(Info info) {
        this.info = info;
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

    @Override
    public String toString() {
        // Embeds info through Info.toString, so the whole nested summary appears inline. A null
        // info prints as info=null.
        return "LoanEnqueryResult{" +
                "additionalData='" + additionalData + '\'' +
                ", info=" + info +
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
