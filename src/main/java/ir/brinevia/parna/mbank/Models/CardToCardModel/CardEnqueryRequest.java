/*
 * Carries the inputs of a card-to-card inquiry as eleven package-private String fields, each with
 * one getter and one setter. There is no validation, so every field stays null until set and any
 * text is accepted. Nothing links the fields to each other, so, for example, the source and
 * destination card numbers are never compared here.
 */
package ir.brinevia.parna.mbank.Models.CardToCardModel;

public class CardEnqueryRequest {
    /**
     * Field names mix snake_case and camelCase, and the accessors keep each spelling as written,
     * as in getCell_num, getDeviceID and getDestionation_card_pan. Callers must use these exact
     * names.
     */
    String expire_month;
    String source_card_pan;
    String cell_num;
    String deviceID;
    String clientAgent;
    String amount;
    String destionation_card_pan;
    String description;
    String cvv2;
    /**
     * Expiry is held as separate expire_month and expire_year texts. Unlike BillPaymentRequest,
     * there is no combined expiration_date field.
     */
    String expire_year;
    String pin;

    public String getAmount() {
        return amount;
    }

    public String getCell_num() {
        return cell_num;
    }

    public String getClientAgent() {
        return clientAgent;
    }

    public String getCvv2() {
        return cvv2;
    }

    public String getDescription() {
        return description;
    }

    public String getDestionation_card_pan() {
        return destionation_card_pan;
    }

    public String getDeviceID() {
        return deviceID;
    }

    public String getExpire_month() {
        return expire_month;
    }

    public String getExpire_year() {
        return expire_year;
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

    public void setCell_num(String cell_num) {
        this.cell_num = cell_num;
    }

    public void setClientAgent(String clientAgent) {
        this.clientAgent = clientAgent;
    }

    public void setCvv2(String cvv2) {
        this.cvv2 = cvv2;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDestionation_card_pan(String destionation_card_pan) {
        this.destionation_card_pan = destionation_card_pan;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public void setExpire_month(String expire_month) {
        this.expire_month = expire_month;
    }

    public void setExpire_year(String expire_year) {
        this.expire_year = expire_year;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public void setSource_card_pan(String source_card_pan) {
        this.source_card_pan = source_card_pan;
    }

}
