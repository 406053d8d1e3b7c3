/*
 * Holds the result of a charity payment in eleven fields, each with a getter and setter that add
 * no logic, plus a toString that prints all of them. Unlike the other result classes, every field
 * is public, so code can read or write the fields directly as well as through the accessors. The
 * fields mirror BillPaymentResponse except the last, which is message in lower case rather than
 * MESSAGE. As a result, the getter is getMessage here but getMESSAGE there. All values are text
 * and none is derived from another.
 */
package ir.brinevia.parna.mbank.Models.CharityModel;

public class CharityPaymentResult {
    /**
     * Because these fields are public, a check or conversion added inside a setter would not apply
     * to code that assigns the field directly. Such a rule would only hold if every writer goes
     * through the setter.
     */
    public String Amount;
    public String MessageNumber;
    public String LocalDateTime;
    public String RRN;
    public String ActionCode;
    public String TerminalCode;
    public String CardAcceptorCode;
    public String AdditionalAmount;
    public String PrizeDescription;
    public String ErrorDescription;
    public String message;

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

    public String getMessage() {
        return message;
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

    /**
     * The parameter actionCode differs from the field ActionCode only in case, so the plain
     * assignment reaches the field. setMessage and setRRN use the same name as their field and
     * need this.
     */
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

    public void setMessage(String message) {
        this.message = message;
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
        // Lists all eleven fields in declaration order, each in single quotes, with unset fields
        // shown as 'null'. For example, with only Amount set to 250, the text begins
        // CharityPaymentResult{Amount='250', MessageNumber='null'.
        return "CharityPaymentResult{" +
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
                ", message='" + message + '\'' +
                '}';
    }
}
