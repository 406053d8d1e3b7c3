/*
 * Holds the inputs for a top-up charge payment: the same card, amount and operator strings as
 * MChargePaymentRequest, plus a target mobile number and two integer type codes. It has only
 * getters and setters, so values pass through unchanged and nothing is validated.
 */
package ir.brinevia.parna.mbank.Models.MChargeModel;

public class TopupChargePaymentRequest {
    String app_version;
    String id;
    String voucher_amount;
    String pin;
    String cvv2;
    String expire_month;
    String expire_year;
    /**
     * operator_code is a string and operatorType is an int; the class keeps both and never derives
     * one from the other.
     */
    String operator_code;
    String amount;
    String source_card_pan;
    String expiration_date;
    /**
     * This field is named targetMobileNumber, while the other request type uses mobileNumber, so
     * code that copies between the two must map this field by hand.
     */
    String targetMobileNumber;

    /**
     * voucherType and operatorType are primitive ints, so an instance whose setters were never
     * called reports 0 for both rather than null, and that 0 cannot be told apart from an explicit
     * zero.
     */
    int voucherType;
    int operatorType;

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

    public String getTargetMobileNumber() {
        return targetMobileNumber;
    }

    public int getVoucherType() {
        return voucherType;
    }

    public int getOperatorType() {
        return operatorType;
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

    public void setTargetMobileNumber(String targetMobileNumber) {
        this.targetMobileNumber = targetMobileNumber;
    }

    /**
     * Any int is accepted, including negative values; no range is enforced here.
     */
    public void setVoucherType(int voucherType) {
        this.voucherType = voucherType;
    }

    public void setOperatorType(int operatorType) {
        this.operatorType = operatorType;
    }
}
