/*
 * Holds the inputs for a mobile charge payment as mutable strings: card details, the amount, the
 * operator and the receiving mobile number. Callers fill it through the setters and read it back
 * through the getters. No method checks, converts or combines values, so empty strings and nulls
 * are kept exactly as given.
 */
package ir.brinevia.parna.mbank.Models.MChargeModel;

public class MChargePaymentRequest {
    /**
     * Fields have package access and no serialization annotations, so any reflection-based mapper
     * sees exactly these names, which mix snake_case and camelCase.
     */
    String app_version;
    String id;
    String voucher_amount;
    String pin;
    String cvv2;
    String expire_month;
    String expire_year;
    String operator_code;
    /**
     * amount and voucher_amount are separate strings, and nothing here ties one to the other or
     * parses either as a number.
     */
    String amount;
    String source_card_pan;
    /**
     * The expiry is held both split, as expire_month and expire_year, and as this single
     * expiration_date string, and the class keeps no link between the two forms.
     */
    String expiration_date;
    String mobileNumber;

    public String getApp_version() {
        return app_version;
    }

    public String getId() {
        return id;
    }

    public String getVoucher_amount() {
        return voucher_amount;
    }

    public String getPin() {
        return pin;
    }

    public String getCvv2() {
        return cvv2;
    }

    public String getExpire_month() {
        return expire_month;
    }

    public String getExpire_year() {
        return expire_year;
    }

    public String getOperator_code() {
        return operator_code;
    }

    public String getAmount() {
        return amount;
    }

    public String getSource_card_pan() {
        return source_card_pan;
    }

    public String getExpiration_date() {
        return expiration_date;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setVoucher_amount(String voucher_amount) {
        this.voucher_amount = voucher_amount;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public void setCvv2(String cvv2) {
        this.cvv2 = cvv2;
    }

    public void setExpire_month(String expire_month) {
        this.expire_month = expire_month;
    }

    public void setExpire_year(String expire_year) {
        this.expire_year = expire_year;
    }

    public void setOperator_code(String operator_code) {
        this.operator_code = operator_code;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setSource_card_pan(String source_card_pan) {
        this.source_card_pan = source_card_pan;
    }

    public void setExpiration_date(String expiration_date) {
        this.expiration_date = expiration_date;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }
}
