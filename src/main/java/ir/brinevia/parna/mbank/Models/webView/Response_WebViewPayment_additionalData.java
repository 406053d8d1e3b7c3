/*
 * Result of a web-view payment as carried in JSON: amount, message number, local date-time, RRN,
 * action code, terminal and card-acceptor codes, additional amount, prize and error descriptions,
 * payment id, a message and a success flag. Most keys are capitalized, while message and isSuccess
 * are lower case. Gson matches keys case-sensitively, so each annotation must copy the server's
 * spelling exactly. Every value except isSuccess is kept as a String, including both amounts, so
 * callers must parse them before any arithmetic.
 */
package ir.brinevia.parna.mbank.Models.webView;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Response_WebViewPayment_additionalData implements Serializable {
    /**
     * Amount is a String here, unlike the Long amount in
     * Response_WebViewPaymentInfo_additionalData. Comparing the two needs parsing first, for
     * example turning "150000" into 150000L.
     */
    @SerializedName("Amount")
    String Amount;
    @SerializedName("MessageNumber")
    String MessageNumber;
    @SerializedName("LocalDateTime")
    String LocalDateTime;
    @SerializedName("RRN")
    String RRN;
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
    /**
     * The key is capitalized as PaymentId, while the cancel result's paymentId is lower case. Each
     * class reads only its own spelling.
     */
    @SerializedName("PaymentId")
    String PaymentId;
    @SerializedName("message")
    String message;
    /**
     * This is a primitive boolean, so a response without isSuccess leaves it false rather than
     * null. It is public and shares its name with the isSuccess() getter, which Java allows
     * because fields and methods are looked up separately.
     */
    @SerializedName("isSuccess")
    public boolean isSuccess ;


    /**
     * Parameter order differs from field order: actionCode, RRN, messageNumber, amount, message,
     * paymentId, localDateTime and so on. All parameters but the last are Strings, so swapped
     * arguments compile without error; match each value to its parameter name.
     */
    public Response_WebViewPayment_additionalData(String actionCode, String RRN, String messageNumber, String amount, String message, String paymentId, String localDateTime, String terminalCode, String cardAcceptorCode, String additionalAmount, String prizeDescription, String errorDescription, boolean isSuccess) {
        Amount = amount;
        MessageNumber = messageNumber;
        LocalDateTime = localDateTime;
        this.RRN = RRN;
        ActionCode = actionCode;
        TerminalCode = terminalCode;
        CardAcceptorCode = cardAcceptorCode;
        AdditionalAmount = additionalAmount;
        PrizeDescription = prizeDescription;
        ErrorDescription = errorDescription;
        PaymentId = paymentId;
        this.message = message;
        this.isSuccess = isSuccess;
    }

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

    public String getPaymentId() {
        return PaymentId;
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
     * Returns the same value as the public field, so reads through either path agree.
     */
    public boolean isSuccess() {
        return isSuccess;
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

    public void setPaymentId(String paymentId) {
        PaymentId = paymentId;
    }

    public void setPrizeDescription(String prizeDescription) {
        PrizeDescription = prizeDescription;
    }

    public void setRRN(String RRN) {
        this.RRN = RRN;
    }

    /**
     * The setter is named setSuccess while the field keeps the name isSuccess. Gson uses neither
     * the getter nor the setter; it reads and writes the field directly.
     */
    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    public void setTerminalCode(String terminalCode) {
        TerminalCode = terminalCode;
    }

    @Override
    public String toString() {
        // Prints twelve of the thirteen fields; PaymentId is not in the output, so logs of this
        // object do not show it.
        return "Response_WebViewPayment_additionalData{" +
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
                ", isSuccess=" + isSuccess +
                '}';
    }
}
