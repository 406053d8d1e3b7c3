/*
 * Holds the result of a bill payment as eleven String fields, each with a getter and a setter and
 * no logic, every field null until set. Field names are capitalised, and the accessors follow that
 * spelling exactly, as in getMESSAGE and getRRN. Callers must use those names as written.
 */
package ir.brinevia.parna.mbank.Models.BillModel;

public class BillPaymentResponse {
    /**
     * Amount and AdditionalAmount are text, so no arithmetic, rounding or formatting happens here.
     * Whatever string was set is returned unchanged.
     */
    String Amount;
    String MessageNumber;
    /**
     * LocalDateTime holds plain text, not a java.time value, and nothing in this class parses or
     * validates it.
     */
    String LocalDateTime;
    String RRN;
    String ActionCode;
    String TerminalCode;
    String CardAcceptorCode;
    String AdditionalAmount;
    String PrizeDescription;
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

    /**
     * Setters whose parameter differs from the field only in case, like actionCode here, assign
     * without this. setMESSAGE and setRRN reuse the exact field name as their parameter, so they
     * need this to reach the field.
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
}
