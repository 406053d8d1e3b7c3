/*
 * Holds an inquiry reply as plain strings: holder name, message identifiers, local time, retrieval
 * reference, action, terminal and card acceptor codes, an additional amount, and prize or error
 * text. Every value stays as unparsed text, so dates and amounts get no format or range check
 * here. Each field is set and read through its paired accessor.
 */
package ir.brinevia.parna.mbank.Models.ETCModel;

public class EtcEnqueryResult {

    // name
    String name;
    // family
    String familyName;
    //function code
    String FunctionCode;
    //message number
    String messageNumber;

    /**
     * Kept as the raw text received, so comparing or sorting these values compares strings, not
     * times.
     */
    String localDateTime;

    // Retrieval reference number (RRN)
    String rrn;

    /**
     * Stored as a bare string; this class gives no meaning to any particular code value.
     */
    String actionCode;

    // идентификатор терминала
    String terminalCode;

    // Card acceptor code
    String cardAcceptorCode;

    /**
     * This amount is a string like the others, so arithmetic on it needs an explicit parse, which
     * fails on empty or null text.
     */
    String additionalAmount;

    // message of prize
    String prizeDescription;

    // message of error
    String errorDescription;

    /**
     * Getters return the stored reference unchanged and supply no default, so callers must handle
     * null for any field never set.
     */
    public String getActionCode() {
        return actionCode;
    }

    public String getAdditionalAmount() {
        return additionalAmount;
    }

    public String getCardAcceptorCode() {
        return cardAcceptorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public String getFamilyName() {
        return familyName;
    }

    public String getFunctionCode() {
        return FunctionCode;
    }

    public String getLocalDateTime() {
        return localDateTime;
    }

    public String getMessageNumber() {
        return messageNumber;
    }

    public String getName() {
        return name;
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

    public void setCardAcceptorCode(String cardAcceptorCode) {
        this.cardAcceptorCode = cardAcceptorCode;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    public void setFamilyName(String familyName) {
        this.familyName = familyName;
    }

    public void setFunctionCode(String functionCode) {
        // The field name starts with a capital F, so it differs from the parameter and can be
        // assigned without this. If either name were changed to match the other, this line would
        // assign the parameter to itself.
        FunctionCode = functionCode;
    }

    public void setLocalDateTime(String localDateTime) {
        this.localDateTime = localDateTime;
    }

    public void setMessageNumber(String messageNumber) {
        this.messageNumber = messageNumber;
    }

    public void setName(String name) {
        this.name = name;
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
        // Concatenates every field with its value in single quotes. A null field prints as the
        // text null, for example rrn='null'.
        return "LoanEnqueryResult{" +
                "name='" + name + '\'' +
                ", familyName='" + familyName + '\'' +
                ", FunctionCode='" + FunctionCode + '\'' +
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
