/*
 * Holds a wallet card entry as a Realm record with an integer id, a card number string and a
 * string flag. Public getters and setters delegate to realmGet$/realmSet$ accessors in the same
 * way as TransactionHistory. There is no @PrimaryKey, so Realm does not stop two records from
 * sharing a WalletCardId.
 */
package ir.brinevia.parna.mbank.Framework.Database;

import io.realm.RealmObject;

public class WalletCardHistory extends RealmObject {
    /**
     * Boxed so the column can be null, and not unique, since it carries no primary key annotation.
     */
    Integer WalletCardId;
    String WalletCardNumber;

    /**
     * A String rather than a boolean, so any text is accepted; nothing here checks its value.
     */
    String Is_Sheba;


    /**
     * The id parameter is stored as WalletCardId.
     */
    public WalletCardHistory(Integer id, String walletCardNumber, String Is_Sheba) {
        // The fields are set through their accessors, the same path the public setters use.
        realmSet$WalletCardId(id);
        realmSet$WalletCardNumber(walletCardNumber);
        realmSet$Is_Sheba(Is_Sheba);
    }

    public WalletCardHistory() {
    }

    public String getIs_Sheba() {
        return realmGet$Is_Sheba();
    }

    public void setIs_Sheba(String Is_Sheba) {
        realmSet$Is_Sheba(Is_Sheba);
    }

    public Integer getWalletCardId() {
        return realmGet$WalletCardId();
    }

    public void setWalletCardId(Integer walletCardId) {
        realmSet$WalletCardId(walletCardId);
    }

    public String getWalletCardNumber() {
        return realmGet$WalletCardNumber();
    }

    public void setWalletCardNumber(String walletCardNumber) {
        realmSet$WalletCardNumber(walletCardNumber);
    }

    @Override
    public String toString() {
        // Numbers print unquoted and strings in single quotes, e.g.
        // WalletCardHistory{WalletCardId=3, WalletCardNumber='x', Is_Sheba='y'}.
        return "WalletCardHistory{" +
                "WalletCardId=" + realmGet$WalletCardId() +
                ", WalletCardNumber='" + realmGet$WalletCardNumber() + '\'' +
                ", Is_Sheba='" + realmGet$Is_Sheba() + '\'' +
                '}';
    }

    /**
     * On unmanaged objects these bodies read and write the fields; Realm's proxy overrides them
     * once the object is stored.
     */
    public String realmGet$Is_Sheba() {
        return this.Is_Sheba;
    }

    public Integer realmGet$WalletCardId() {
        return this.WalletCardId;
    }

    public String realmGet$WalletCardNumber() {
        return this.WalletCardNumber;
    }

    public void realmSet$Is_Sheba(String str) {
        this.Is_Sheba = str;
    }

    public void realmSet$WalletCardId(Integer num) {
        this.WalletCardId = num;
    }

    public void realmSet$WalletCardNumber(String str) {
        this.WalletCardNumber = str;
    }
}
