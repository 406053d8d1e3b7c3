/*
 * Writes payment records, saved cards and saved wallet numbers to the default Realm, each in its
 * own cycle of open, write transaction and close. Ids are not left to Realm: nextId reads the
 * current maximum of the id field inside the same write transaction and adds one. saveCard and
 * saveWalletCard first look the number up. When it is already stored they return false without
 * writing, so callers can tell a new entry from a duplicate.
 */
package ir.brinevia.parna.mbank.Utils;

import io.realm.Realm;
import io.realm.RealmObject;

import ir.brinevia.parna.mbank.Framework.Database.CardHistory;
import ir.brinevia.parna.mbank.Framework.Database.TransactionHistory;
import ir.brinevia.parna.mbank.Framework.Database.WalletCardHistory;
import ir.brinevia.parna.mbank.Models.cards.BankCard;
import ir.brinevia.parna.mbank.Models.transaction.transaction;

/**
 * Stored-history writes shared by many screens. Each call opens the default Realm, writes in one
 * transaction and closes it.
 */
public class RealmHelper {

    /**
     * Stores the record as a new TransactionHistory row whose id is one more than the largest so
     * far, so the transaction lists, sorted by id descending, show it first.
     */
    public static void saveTransaction(transaction record) {
        // Each call takes its own instance and closes it at the end, so callers need not hold a
        // Realm open.
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> {
            // The maximum is read inside the write transaction that creates the row; with ids up
            // to 41 stored, this row gets 42.
            TransactionHistory history = r.createObject(TransactionHistory.class, nextId(r, TransactionHistory.class, "id"));
            history.setTransaction_id(record.getTransaction_id());
            history.setTransaction_type_title(record.getTransaction_type_title());
            history.setTransaction_type(record.getTransaction_type());
            history.setTransaction_amount(record.getTransaction_amount());
            history.setTransaction_status_title(record.getTransaction_status_title());
            history.setTransaction_status(record.getTransaction_status());
            history.setSourcecard(record.getSourcecard());
            history.setDestcard(record.getDestcard());
            history.setTransactiondatetime(record.getTransactiondatetime());
            history.setDescription(record.getDescription());
            history.setShenaseghabz(record.getShenaseghabz());
            history.setShenasepardakht(record.getShenasepardakht());
            history.setCodepeygiri(record.getCodepeygiri());
            history.setBank_ref_number(record.getBank_ref_number());
            history.setMobilenumber(record.getMobilenumber());
            history.setOperatorCode(record.getOperatorCode());
            history.setVoucherDescription(record.getVoucherDescription());
            history.setVoucherSerial(record.getVoucherSerial());
            history.setVoucherPassword(record.getVoucherPassword());
            history.setCharityTypeCode(record.getCharityTypeCode());
            history.setInstituteCode(record.getInstituteCode());
            history.setPelakNumber(record.getPelakNumber());
            history.setPeriod(record.getPeroid());
            history.setPackageDescription(record.getPackageDescription());
            history.setOperatorType(record.getOperatorType());
        });
        realm.close();
    }

    /**
     * True when no saved card has this PAN, so the screens may offer to save it.
     */
    public static boolean isCardPanAvailable(String pan) {
        Realm realm = Realm.getDefaultInstance();
        // findFirst gives null when no row matches, and that null is what makes the PAN count as
        // available.
        boolean available = realm.where(CardHistory.class).equalTo("cardpan", pan).findFirst() == null;
        realm.close();
        return available;
    }

    /**
     * Saves the card with the next cardid. False, and nothing written, when its PAN is saved
     * already.
     */
    public static boolean saveCard(BankCard card) {
        if (!isCardPanAvailable(card.getCardpan())) {
            return false;
        }
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> {
            // cardid is passed to createObject as the key value, numbered the same way as in
            // nextId.
            CardHistory history = r.createObject(CardHistory.class, nextId(r, CardHistory.class, "cardid"));
            history.setCardpan(card.getCardpan());
            history.setIs_source(card.getIs_source());
            history.setCard_title(card.getCard_title());
            history.setYear(card.getYear());
            history.setMonth(card.getMonth());
        });
        realm.close();
        return true;
    }

    /**
     * Saves the sheba number and title with the next WalletCardId. False, and nothing written,
     * when the number is saved already.
     */
    public static boolean saveWalletCard(WalletCardHistory card) {
        Realm realm = Realm.getDefaultInstance();
        // The lookup and the write use the same instance here, unlike saveCard, which checks
        // through isCardPanAvailable.
        boolean available = realm.where(WalletCardHistory.class).equalTo("WalletCardNumber", card.getWalletCardNumber()).findFirst() == null;
        if (available) {
            realm.executeTransaction(r -> {
                // The row is created without a key value; WalletCardId is then set like any other
                // field.
                WalletCardHistory stored = r.createObject(WalletCardHistory.class);
                stored.setWalletCardId(nextId(r, WalletCardHistory.class, "WalletCardId"));
                stored.setWalletCardNumber(card.getWalletCardNumber());
                // Only the number and the Is_Sheba flag are copied; any other field of the passed
                // object is not stored.
                stored.setIs_Sheba(card.getIs_Sheba());
            });
        }
        realm.close();
        return available;
    }

    /**
     * One more than the largest value of the field, or 0 for an empty table, as the screens number
     * their own rows.
     */
    private static int nextId(Realm realm, Class<? extends RealmObject> modelClass, String field) {
        // Realm's max gives null on an empty table, hence the 0; a stored maximum of 7 yields 8.
        Number max = realm.where(modelClass).max(field);
        return max == null ? 0 : max.intValue() + 1;
    }
}
