/*
 * Maps a QR code payment result from JSON onto a Serializable bean: amounts, message number, local
 * time, RRN, action code, terminal and acceptor codes, descriptions and message text. The
 * SerializedName keys tell Gson which JSON name fills which field, and callers read the values
 * back through getters; every value stays a string.
 */
package ir.brinevia.parna.mbank.Models.QRcode;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class QRcodePaymentAdditionalData implements Serializable {
    /**
     * Each key equals its field name, capital letters included, so the JSON must spell Amount,
     * RRN, MESSAGE and the others in exactly this case, since Gson matches names case-sensitively.
     */
    @SerializedName("Amount")

    String Amount;
    @SerializedName("MessageNumber")

    String MessageNumber;
    /**
     * LocalDateTime is only the name of a String field here, not the java.time type, and its text
     * is stored exactly as received.
     */
    @SerializedName("LocalDateTime")

    String LocalDateTime;
    @SerializedName("RRN")

    String RRN;
    /**
     * ActionCode and ErrorDescription are both raw strings, and the class holds no rule linking a
     * code value to success or failure.
     */
    @SerializedName("ActionCode")

    String ActionCode;
    @SerializedName("TerminalCode")

    String TerminalCode;
    @SerializedName("CardAcceptorCode")

    String CardAcceptorCode;
    @SerializedName("AdditionalAmount")

    String AdditionalAmount;
    @SerializedName("PrizeDescription")

    String PrizeDescription;
    @SerializedName("ErrorDescription")

    String ErrorDescription;
    @SerializedName("MESSAGE")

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
     * this. is needed only where the parameter and the field share a name, as with MESSAGE and
     * RRN; the other setters rely on their lowercase parameter names being different from the
     * fields.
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
        // Prints all eleven fields in declaration order, each one quoted, so a null field appears
        // as 'null', for example Amount='null'.
        return "QRcodePaymentAdditionalData{" +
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
