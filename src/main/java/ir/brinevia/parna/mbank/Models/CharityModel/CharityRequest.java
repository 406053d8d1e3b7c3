/*
 * Collects the inputs of a charity payment in nine package-private String fields, with getters,
 * setters and a toString. Every field starts null, and nothing checks, converts or combines the
 * values. Any text is accepted, including an empty amount.
 */
package ir.brinevia.parna.mbank.Models.CharityModel;

public class CharityRequest {
    String source_card_pan;
    String pin;
    String amount;
    String charity_name;
    String charity_type;
    /**
     * InstituteCode and InstituteTypeCode are capitalised, unlike the snake_case fields around
     * them. Their setters assign without this because the parameters instituteCode and
     * instituteTypeCode differ from the fields only in case.
     */
    String InstituteCode;
    String InstituteTypeCode;
    /**
     * Expiry is held as separate expire_year and expire_month texts, with no combined expiration
     * field. Unlike the card inquiry and bill payment requests, there is no cvv2 field here.
     */
    String expire_year;
    String expire_month;

    public String getAmount() {
        return amount;
    }

    public String getCharity_name() {
        return charity_name;
    }

    public String getCharity_type() {
        return charity_type;
    }

    public String getExpire_month() {
        return expire_month;
    }

    public String getExpire_year() {
        return expire_year;
    }

    public String getInstituteCode() {
        return InstituteCode;
    }

    public String getInstituteTypeCode() {
        return InstituteTypeCode;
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

    public void setCharity_name(String charity_name) {
        this.charity_name = charity_name;
    }

    public void setCharity_type(String charity_type) {
        this.charity_type = charity_type;
    }

    public void setExpire_month(String expire_month) {
        this.expire_month = expire_month;
    }

    public void setExpire_year(String expire_year) {
        this.expire_year = expire_year;
    }

    public void setInstituteCode(String instituteCode) {
        InstituteCode = instituteCode;
    }

    public void setInstituteTypeCode(String instituteTypeCode) {
        InstituteTypeCode = instituteTypeCode;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public void setSource_card_pan(String source_card_pan) {
        this.source_card_pan = source_card_pan;
    }

    @Override
    public String toString() {
        // Lists all nine fields in declaration order, each in single quotes, with unset fields
        // shown as 'null'. For example, with only amount set to 1000, the text begins
        // CharityRequest{source_card_pan='null', pin='null', amount='1000'.
        return "CharityRequest{" +
                "source_card_pan='" + source_card_pan + '\'' +
                ", pin='" + pin + '\'' +
                ", amount='" + amount + '\'' +
                ", charity_name='" + charity_name + '\'' +
                ", charity_type='" + charity_type + '\'' +
                ", InstituteCode='" + InstituteCode + '\'' +
                ", InstituteTypeCode='" + InstituteTypeCode + '\'' +
                ", expire_year='" + expire_year + '\'' +
                ", expire_month='" + expire_month + '\'' +
                '}';
    }
}
