/*
 * Payment details returned in the additionalData of Response_WebViewPaymentInfo: merchant
 * transaction id, callback address, description, amount, transaction time, the merchant and a
 * record id. Gson fills each field from the JSON key in its annotation and turns the nested
 * merchant object into a Response_Merchant. Getters and setters give plain access to each value.
 * toString nests the merchant's own output.
 */
package ir.brinevia.parna.mbank.Models.webView;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Response_WebViewPaymentInfo_additionalData implements Serializable {
    @SerializedName("merchantTransactionId")
    String merchantTransactionId;
    @SerializedName("callBackUrl")
    String callBackUrl;
    @SerializedName("description")
    String description;
    /**
     * This is a boxed Long rather than a long, so it is null when the JSON has no amount. Unboxing
     * that null into a long throws NullPointerException, so check for null before doing
     * arithmetic.
     */
    @SerializedName("amount")
    Long amount;
    @SerializedName("transactionTime")
    String transactionTime;
    /**
     * Gson deserializes this nested object into a Response_Merchant. It stays null when the key is
     * absent, so callers of getMerchant() must handle null.
     */
    @SerializedName("merchant")
    Response_Merchant merchant;
    @SerializedName("id")
    String id;

    /**
     * Stores all seven values as given, including a null merchant or null amount.
     */
    public Response_WebViewPaymentInfo_additionalData(String merchantTransactionId, String callBackUrl, String description, Long amount, String transactionTime, Response_Merchant merchant, String id) {
        this.merchantTransactionId = merchantTransactionId;
        this.callBackUrl = callBackUrl;
        this.description = description;
        this.amount = amount;
        this.transactionTime = transactionTime;
        this.merchant = merchant;
        this.id = id;
    }

    public Long getAmount() {
        return amount;
    }

    public String getCallBackUrl() {
        return callBackUrl;
    }

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    public Response_Merchant getMerchant() {
        return merchant;
    }

    public String getMerchantTransactionId() {
        return merchantTransactionId;
    }

    public String getTransactionTime() {
        return transactionTime;
    }

    public void setAmount(Long amount) {
        this.amount = amount;
    }

    public void setCallBackUrl(String callBackUrl) {
        this.callBackUrl = callBackUrl;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMerchant(Response_Merchant merchant) {
        this.merchant = merchant;
    }

    public void setMerchantTransactionId(String merchantTransactionId) {
        this.merchantTransactionId = merchantTransactionId;
    }

    public void setTransactionTime(String transactionTime) {
        this.transactionTime = transactionTime;
    }

    @Override
    public String toString() {
        // The merchant appears through its own toString, giving a nested block such as
        // merchant=Response_Merchant{icon='…', …}.
        return "Response_WebViewPaymentInfo_additionalData{" +
                "merchantTransactionId='" + merchantTransactionId + '\'' +
                ", callBackUrl='" + callBackUrl + '\'' +
                ", description='" + description + '\'' +
                ", amount=" + amount +
                ", transactionTime='" + transactionTime + '\'' +
                ", merchant=" + merchant +
                ", id='" + id + '\'' +
                '}';
    }
}
