/*
 * Carries the result of a top-up charge as plain strings: message text, message number, RRN, local
 * time, action code, amounts, terminal and acceptor codes, and descriptions. It matches
 * MChargeResponse field for field, except that it has no voucher fields and no operator code
 * field.
 */
package ir.brinevia.parna.mbank.Models.MChargeModel;

public class TopupChargeResponse {

    /**
     * The capitalized field names carry no annotations, so they are the exact keys a
     * reflection-based mapper would use; changing the case of any field changes that mapping.
     */
    String MESSAGE;
    String MessageNumber;
    String RRN;
    String LocalDateTime;
    String ActionCode;
    String Amount;
    String TerminalCode;

    String PrizeDescription;

    String CardAcceptorCode;
    /**
     * Amount and AdditionalAmount are separate strings, and nothing here adds them together or
     * parses either one.
     */
    String AdditionalAmount;
    String ErrorDescription;




    public String getMESSAGE() {
        return MESSAGE;
    }

    public String getMessageNumber() {
        return MessageNumber;
    }

    public String getRRN() {
        return RRN;
    }

    public String getLocalDateTime() {
        return LocalDateTime;
    }

    public String getActionCode() {
        return ActionCode;
    }

    public String getAmount() {
        return Amount;
    }

    public String getTerminalCode() {
        return TerminalCode;
    }


    public String getPrizeDescription() {
        return PrizeDescription;
    }

    public String getCardAcceptorCode() {
        return CardAcceptorCode;
    }

    public String getAdditionalAmount() {
        return AdditionalAmount;
    }

    public String getErrorDescription() {
        return ErrorDescription;
    }


    /**
     * this. is required because the parameter and the field are both named MESSAGE; the other
     * setters assign directly because their parameters start in lowercase.
     */
    public void setMESSAGE(String MESSAGE) {
        this.MESSAGE = MESSAGE;
    }

    public void setMessageNumber(String messageNumber) {
        MessageNumber = messageNumber;
    }

    public void setRRN(String RRN) {
        this.RRN = RRN;
    }

    public void setLocalDateTime(String localDateTime) {
        LocalDateTime = localDateTime;
    }

    public void setActionCode(String actionCode) {
        ActionCode = actionCode;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }

    public void setTerminalCode(String terminalCode) {
        TerminalCode = terminalCode;
    }


    public void setPrizeDescription(String prizeDescription) {
        PrizeDescription = prizeDescription;
    }

    public void setCardAcceptorCode(String cardAcceptorCode) {
        CardAcceptorCode = cardAcceptorCode;
    }

    public void setAdditionalAmount(String additionalAmount) {
        AdditionalAmount = additionalAmount;
    }

    public void setErrorDescription(String errorDescription) {
        ErrorDescription = errorDescription;
    }

}
