/*
 * Carries the fields of a mobile charge result: message text, transaction identifiers, amounts,
 * voucher details and an error description. Every value is a plain string with a getter and a
 * setter, so codes and amounts stay unparsed, and a field that is never set stays null.
 */
package ir.brinevia.parna.mbank.Models.MChargeModel;

public class MChargeResponse {

    /**
     * Field names start with capitals, unlike usual Java style, and there are no annotations, so
     * these exact spellings, such as MESSAGE and RRN, are what a reflection-based mapper would
     * match.
     */
    String MESSAGE;
    String MessageNumber;
    String RRN;
    String LocalDateTime;
    String ActionCode;
    String Amount;
    String TerminalCode;
    /**
     * VoucherPassword, VoucherSerial and VoucherQuantity are independent strings, so a quantity
     * such as "2" is never checked against the serial or password held alongside it.
     */
    String VoucherPassword;
    String VoucherSerial;
    String VoucherQuantity;
    String VoucherDescription;
    String PrizeDescription;
    String CardAcceptorCode;
    String AdditionalAmount;
    String ErrorDescription;
    String OperatorCode;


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

    public String getVoucherPassword() {
        return VoucherPassword;
    }

    public String getVoucherSerial() {
        return VoucherSerial;
    }

    public String getVoucherQuantity() {
        return VoucherQuantity;
    }

    public String getVoucherDescription() {
        return VoucherDescription;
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

    public String getOperatorCode() {
        return OperatorCode;
    }

    /**
     * The parameter shares the field's name here, so this. is needed; without it the assignment
     * would write the parameter to itself and leave the field null.
     */
    public void setMESSAGE(String MESSAGE) {
        this.MESSAGE = MESSAGE;
    }

    /**
     * The lowercase parameter differs from the capitalized field, so the bare assignment reaches
     * the field; renaming the parameter to match the field would silently turn this into a
     * self-assignment.
     */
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

    public void setVoucherPassword(String voucherPassword) {
        VoucherPassword = voucherPassword;
    }

    public void setVoucherSerial(String voucherSerial) {
        VoucherSerial = voucherSerial;
    }

    public void setVoucherQuantity(String voucherQuantity) {
        VoucherQuantity = voucherQuantity;
    }

    public void setVoucherDescription(String voucherDescription) {
        VoucherDescription = voucherDescription;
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

    public void setOperatorCode(String operatorCode) {
        OperatorCode = operatorCode;
    }
}
