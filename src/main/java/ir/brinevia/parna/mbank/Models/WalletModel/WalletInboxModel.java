/*
 * Represents one pending wallet debit request: an id, creation and expiry times as text, an
 * integer amount, a debit request type, the merchant name and service title, and a nested
 * WalletTransactionCode. Values come in only through setters and go out through getters. Nothing
 * checks how the fields relate, for example that the expiry time comes after the creation time. It
 * does not implement Serializable.
 */
package ir.brinevia.parna.mbank.Models.WalletModel;

public class WalletInboxModel {
    private String id;
    private String creationTime;
    private String expireTime;
    /**
     * Integer wrapper that is null when unset; unboxing it in arithmetic then throws
     * NullPointerException.
     */
    private Integer amount;
    private String transactionDebitRequestType;
    private String merchantName;
    private String merchantServiceTitle;
    /**
     * Nested object holding the message numbers. It may be null, so callers reading its numbers
     * must check it first.
     */
    private WalletTransactionCode transactionCode;

    public Integer getAmount() {
        return amount;
    }

    public String getCreationTime() {
        return creationTime;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public String getId() {
        return id;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getMerchantServiceTitle() {
        return merchantServiceTitle;
    }

    public WalletTransactionCode getTransactionCode() {
        return transactionCode;
    }

    public String getTransactionDebitRequestType() {
        return transactionDebitRequestType;
    }

    public void setAmount(Integer amount) {
        this.amount = amount;
    }

    public void setCreationTime(String creationTime) {
        this.creationTime = creationTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public void setMerchantServiceTitle(String merchantServiceTitle) {
        this.merchantServiceTitle = merchantServiceTitle;
    }

    public void setTransactionCode(WalletTransactionCode transactionCode) {
        this.transactionCode = transactionCode;
    }

    public void setTransactionDebitRequestType(String transactionDebitRequestType) {
        this.transactionDebitRequestType = transactionDebitRequestType;
    }

    /**
     * Quotes amount as if it were text, for example amount='2000'. It delegates transactionCode to
     * WalletTransactionCode.toString and prints null when that is unset.
     */
    @Override
    public String toString() {
        return "WalletInboxModel{" +
                "id='" + id + '\'' +
                ", creationTime='" + creationTime + '\'' +
                ", expireTime='" + expireTime + '\'' +
                ", amount='" + amount + '\'' +
                ", transactionDebitRequestType='" + transactionDebitRequestType + '\'' +
                ", merchantName='" + merchantName + '\'' +
                ", merchantServiceTitle='" + merchantServiceTitle + '\'' +
                ", transactionCode=" + transactionCode +
                '}';
    }
}
