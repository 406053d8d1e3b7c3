/*
 * Holds the reply fields shared by the loan, voucher, QR and top-up reply classes that extend it:
 * RRN, MessageNumber, LocalDateTime, MESSAGE, Amount, SourcePan and ActionCode. Gson fills these
 * inherited fields from the same JSON object as each subclass's own fields. Every value, the
 * amount included, is kept as the raw String from the reply, with no parsing or checking.
 */
package ir.brinevia.parna.mbank.Models.transaction;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class transactionResponse_base implements Serializable {

    @SerializedName("RRN")
    String RRN;

    @SerializedName("MessageNumber")
    String MessageNumber;

    @SerializedName("LocalDateTime")
    String LocalDateTime;

    @SerializedName("MESSAGE")
    String MESSAGE;

    /**
     * Amount is a String, so any arithmetic needs the caller to parse it first; a null or
     * non-numeric value passes through unchanged.
     */
    @SerializedName("Amount")
    String Amount;

    @SerializedName("SourcePan")
    String SourcePan;

    /**
     * transactionResponse_QRCodPayment declares a field with the same name and key, and it
     * overrides the two accessors below.
     */
    @SerializedName("ActionCode")
    String ActionCode;

    public String getActionCode() {
        return ActionCode;
    }

    public String getAmount() {
        return Amount;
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

    public String getRRN() {
        return RRN;
    }

    public String getSourcePan() {
        return SourcePan;
    }

    public void setActionCode(String actionCode) {
        ActionCode = actionCode;
    }

    public void setAmount(String amount) {
        Amount = amount;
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

    public void setRRN(String RRN) {
        this.RRN = RRN;
    }

    public void setSourcePan(String sourcePan) {
        SourcePan = sourcePan;
    }

    @Override
    public String toString() {
        return "transactionResponse_base{" +
                "RRN='" + RRN + '\'' +
                ", MessageNumber='" + MessageNumber + '\'' +
                ", LocalDateTime='" + LocalDateTime + '\'' +
                ", MESSAGE='" + MESSAGE + '\'' +
                ", Amount='" + Amount + '\'' +
                ", SourcePan='" + SourcePan + '\'' +
                ", ActionCode='" + ActionCode + '\'' +
                '}';
    }
}
