/*
 * Request body for a web-view payment: the payment values handled by Request_Base_Payment plus six
 * identifiers for terminal, merchant, transaction, payment, callback address and record id. Gson
 * reads and writes each of these six under the JSON key named in its annotation. An instance is
 * either built empty and filled through setters, or built through one of two constructors that
 * first hand the eight shared payment values to the superclass.
 */
package ir.brinevia.parna.mbank.Models.webView;

import com.google.gson.annotations.SerializedName;

import ir.brinevia.parna.mbank.Models.base.Request_Base_Payment;

import java.io.Serializable;

public class Request_WebViewPayment extends Request_Base_Payment implements Serializable {

    /**
     * The field is capitalized but its JSON key is terminalCode. Gson matches keys by the
     * annotation string, not by the field name, so renaming the field changes nothing on the wire,
     * while editing the annotation does.
     */
    @SerializedName("terminalCode")
    String TerminalCode;
    @SerializedName("merchantCode")
    String merchantCode;
    @SerializedName("transactionId")
    String transactionId;
    @SerializedName("paymentId ")
    String paymentId;
    @SerializedName("CallBackUrl")
    String callBackUrl;
    @SerializedName("id")
    String id;

    /**
     * The no-argument form lets callers create an empty request and fill it by setters; every
     * field declared here starts null.
     */
    public Request_WebViewPayment() {
    }

    /**
     * Sets only the inherited payment values, so the six identifiers here stay null. Under Gson's
     * default settings those null fields are left out of the serialized JSON.
     */
    public Request_WebViewPayment(String amount, String mobile, String nationalCode, String errorDescription, String cardNumber, String isSuccess, String transactionDate, String additionalData) {
        super(amount, mobile, nationalCode, errorDescription, cardNumber, isSuccess, transactionDate, additionalData);
    }

    /**
     * Passes the first eight arguments to the superclass in the same order, then stores the six
     * identifiers. All arguments are Strings, so swapping two of them still compiles.
     */
    public Request_WebViewPayment(String amount, String mobile, String nationalCode, String errorDescription, String cardNumber, String isSuccess, String transactionDate, String additionalData, String terminalCode, String merchantCode, String transactionId, String paymentId, String callBackUrl, String id) {
        super(amount, mobile, nationalCode, errorDescription, cardNumber, isSuccess, transactionDate, additionalData);
        TerminalCode = terminalCode;
        this.merchantCode = merchantCode;
        this.transactionId = transactionId;
        this.paymentId = paymentId;
        this.callBackUrl = callBackUrl;
        this.id = id;
    }

    public String getCallBackUrl() {
        return callBackUrl;
    }

    public String getId() {
        return id;
    }

    public String getMerchantCode() {
        return merchantCode;
    }

    public String getPaymentId() {
        return paymentId;
    }

    public String getTerminalCode() {
        return TerminalCode;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setCallBackUrl(String callBackUrl) {
        this.callBackUrl = callBackUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }

    public void setPaymentId(String paymentId) {
        this.paymentId = paymentId;
    }

    public void setTerminalCode(String terminalCode) {
        TerminalCode = terminalCode;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    @Override
    public String toString() {
        // Lists only the six fields declared in this class. Inherited values such as amount,
        // mobile and card number do not appear in the output.
        return "Request_WebViewPayment{" +
                "TerminalCode='" + TerminalCode + '\'' +
                ", merchantCode='" + merchantCode + '\'' +
                ", transactionId='" + transactionId + '\'' +
                ", paymentId='" + paymentId + '\'' +
                ", callBackUrl='" + callBackUrl + '\'' +
                ", id='" + id + '\'' +
                '}';
    }

}
