/*
 * Holds the reply to a wallet charge: amount, message number, local time, RRN, action code,
 * terminal and card acceptor codes, an additional amount, prize and error descriptions, and a
 * message. Every field is a plain string with a getter and setter and no logic, and the class does
 * not implement Serializable. Ten fields start with a capital letter while message does not. The
 * accessors follow bean naming either way, such as getAmount for Amount.
 */
package ir.brinevia.parna.mbank.Models.WalletModel;

public class WalletChargeResponse {
    String Amount;
    String MessageNumber;
    String LocalDateTime;
    /**
     * The setter's parameter has the same name as this field, which is why setRRN must assign
     * through this.RRN.
     */
    String RRN;
    String ActionCode;
    String TerminalCode;
    String CardAcceptorCode;
    String AdditionalAmount;
    String PrizeDescription;
    String ErrorDescription;
    /**
     * Kept beside ErrorDescription; nothing here fills one from the other, so a caller looking for
     * failure text must read both.
     */
    String message;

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

    /**
     * Prints all eleven fields in declaration order, each quoted, with null for unset values.
     */
    @Override
    public String toString() {
        return "WalletChargeResponse{" +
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
