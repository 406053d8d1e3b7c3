/*
 * Collects what is sent to charge a wallet from a card: an id, the source card number, amount,
 * card expiry month and year, pin and app version. All values are strings set one at a time
 * through setters. Nothing checks their format, or that they are all present, before the object is
 * used.
 */
package ir.brinevia.parna.mbank.Models.WalletModel;

public class WalletChargeRequest {
    String id;
    /**
     * Snake_case field names carry through to the accessors, such as getSource_card_pan and
     * setExpire_month.
     */
    String source_card_pan;
    String amount;
    String expire_month;
    String expire_year;
    String pin;
    String app_version;

    public String getAmount() {
        return amount;
    }

    public String getApp_version() {
        return app_version;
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

    public void setExpire_month(String expire_month) {
        this.expire_month = expire_month;
    }

    public void setExpire_year(String expire_year) {
        this.expire_year = expire_year;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public void setSource_card_pan(String source_card_pan) {
        this.source_card_pan = source_card_pan;
    }

    /**
     * Prints id, source_card_pan, amount, pin and app_version only; expire_month and expire_year
     * are not included.
     */
    @Override
    public String toString() {
        return "WalletChargeRequest{" +
                "id='" + id + '\'' +
                ", source_card_pan='" + source_card_pan + '\'' +
                ", amount='" + amount + '\'' +
                ", pin='" + pin + '\'' +
                ", app_version='" + app_version + '\'' +
                '}';
    }
}
