/*
 * Holds the inputs of a bill payment as plain mutable text, with one getter and one setter per
 * field and no checks or conversions between them. There is no declared constructor, so the
 * implicit no-argument constructor is used. Every field is a package-private String that starts as
 * null and stays null until its setter is called. Any text is accepted, including an empty amount.
 */
package ir.brinevia.parna.mbank.Models.BillModel;

public class BillPaymentRequest {
    /**
     * PaymentId and BillId start with a capital letter, unlike the other fields. Their accessors
     * are still named getPaymentId, setPaymentId, getBillId and setBillId.
     */
    String PaymentId;
    String BillId;
    String amount;
    String cvv2;
    String expiration_date;
    /**
     * expiration_date, expire_month and expire_year are three independent fields, and nothing here
     * derives one from the others. A caller must set whichever form is expected, because the
     * others stay null.
     */
    String expire_month;
    String expire_year;
    String id;
    String pin;
    String source_card_pan;
    String app_version;

    public String getAmount() {
        return amount;
    }

    public String getApp_version() {
        return app_version;
    }

    public String getBillId() {
        return BillId;
    }

    public String getCvv2() {
        return cvv2;
    }

    public String getExpiration_date() {
        return expiration_date;
    }

    public String getExpire_month() {
        return expire_month;
    }

    public String getExpire_year() {
        return expire_year;
    }

    public String getId() {
        return id;
    }

    public String getPaymentId() {
        return PaymentId;
    }

    public String getPin() {
        return pin;
    }

    public String getSource_card_pan() {
        return source_card_pan;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    /**
     * The assignment needs no this prefix because the parameter billId differs from the field
     * BillId only in case. Renaming the parameter to BillId would shadow the field and make the
     * line a self-assignment that leaves the field null.
     */
    public void setBillId(String billId) {
        BillId = billId;
    }

    public void setCvv2(String cvv2) {
        this.cvv2 = cvv2;
    }

    public void setExpiration_date(String expiration_date) {
        this.expiration_date = expiration_date;
    }

    public void setExpire_month(String expire_month) {
        this.expire_month = expire_month;
    }

    public void setExpire_year(String expire_year) {
        this.expire_year = expire_year;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPaymentId(String paymentId) {
        PaymentId = paymentId;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public void setSource_card_pan(String source_card_pan) {
        this.source_card_pan = source_card_pan;
    }
}
