/*
 * Holds one direct-payment reply as eleven String fields, each read and written through its
 * matching getter and setter with no checks or conversion. Amounts and the date-time stay as text,
 * so callers that need numbers must parse them first. Any field never set stays null. toString
 * gathers every field into one line.
 */
package ir.brinevia.parna.mbank.Models.HighwayServicesModel;

public class DirectPayResponce {
    /**
     * These fields have package access and capitalized names, so code in the same package can read
     * or write them directly without going through the setters.
     */
    String MessageNumber;
    String LocalDateTime;
    String RRN;
    String ActionCode;
    String TerminalCode;
    String CardAcceptorCode;
    String AdditionalAmount;
    String PrizeDescription;
    String Amount;
    String ErrorDescription;
    String MESSAGE;

    public String getActionCode() {
        return ActionCode;
    }

    public String getAdditionalAmount() {
        return AdditionalAmount;
    }

    public String getAmount() {
        return Amount;
    }

    public String getCardAcceptorCode() {
        return CardAcceptorCode;
    }

    public String getErrorDescription() {
        return ErrorDescription;
    }

    public String getLocalDateTime() {
        return LocalDateTime;
    }

    public String getMESSAGE() {
        return MESSAGE;
    }

    public String getMessageNumber() {
        return MessageNumber;
    }

    public String getPrizeDescription() {
        return PrizeDescription;
    }

    public String getRRN() {
        return RRN;
    }

    public String getTerminalCode() {
        return TerminalCode;
    }

    public void setActionCode(String actionCode) {
        ActionCode = actionCode;
    }

    public void setAdditionalAmount(String additionalAmount) {
        AdditionalAmount = additionalAmount;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }

    public void setCardAcceptorCode(String cardAcceptorCode) {
        CardAcceptorCode = cardAcceptorCode;
    }

    public void setErrorDescription(String errorDescription) {
        ErrorDescription = errorDescription;
    }

    public void setLocalDateTime(String localDateTime) {
        LocalDateTime = localDateTime;
    }

    /**
     * setMESSAGE and setRRN need this. because each parameter has the same name as its field and
     * would otherwise shadow it; the other setters take lowercase parameter names and assign
     * directly.
     */
    public void setMESSAGE(String MESSAGE) {
        this.MESSAGE = MESSAGE;
    }

    public void setMessageNumber(String messageNumber) {
        MessageNumber = messageNumber;
    }

    public void setPrizeDescription(String prizeDescription) {
        PrizeDescription = prizeDescription;
    }

    public void setRRN(String RRN) {
        this.RRN = RRN;
    }

    public void setTerminalCode(String terminalCode) {
        TerminalCode = terminalCode;
    }

    @Override
    public String toString() {
        // Lists Amount first and then the other fields in declaration order. A null field prints
        // as the word null inside the quotes, for example RRN='null'.
        return "DirectPayResponce{" +
                "Amount='" + Amount + '\'' +
                ", MessageNumber='" + MessageNumber + '\'' +
                ", LocalDateTime='" + LocalDateTime + '\'' +
                ", RRN='" + RRN + '\'' +
                ", ActionCode='" + ActionCode + '\'' +
                ", TerminalCode='" + TerminalCode + '\'' +
                ", CardAcceptorCode='" + CardAcceptorCode + '\'' +
                ", AdditionalAmount='" + AdditionalAmount + '\'' +
                ", PrizeDescription='" + PrizeDescription + '\'' +
                ", ErrorDescription='" + ErrorDescription + '\'' +
                ", MESSAGE='" + MESSAGE + '\'' +
                '}';
    }
}
