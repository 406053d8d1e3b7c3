/*
 * Runs RealmHelper against Realm under Robolectric: saved transactions must come back newest first
 * when sorted by id descending, and a card PAN is stored at most once. Each check opens the
 * default Realm itself and closes it when done.
 */
package ir.brinevia.parna.mbank.Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import ir.brinevia.parna.mbank.Framework.Database.CardHistory;
import ir.brinevia.parna.mbank.Framework.Database.TransactionHistory;
import ir.brinevia.parna.mbank.Models.cards.BankCard;
import ir.brinevia.parna.mbank.Models.transaction.transaction;

@RunWith(RobolectricTestRunner.class)
public class RealmHelperTest {

    @Test
    public void savedTransactionsComeBackNewestFirst() {
        RealmHelper.saveTransaction(record("charge-1", 20000.0));
        RealmHelper.saveTransaction(record("charge-2", 50000.0));

        // The query AllTransactionActivity lists the history with.
        Realm realm = Realm.getDefaultInstance();
        // charge-2 comes first only because RealmHelper gives each saved row a larger id than the
        // one before.
        RealmResults<TransactionHistory> rows = realm.where(TransactionHistory.class).findAll().sort("id", Sort.DESCENDING);
        assertEquals("charge-2", rows.get(0).getTransaction_id());
        assertEquals(Double.valueOf(50000.0), rows.get(0).getTransaction_amount());
        // The mobile number set on the transaction is carried into the stored row.
        assertEquals("09121234567", rows.get(0).getMobilenumber());
        assertEquals("charge-1", rows.get(1).getTransaction_id());
        realm.close();
    }

    @Test
    public void aPanIsSavedOnlyOnce() {
        String pan = "6219861012345678";
        assertTrue(RealmHelper.isCardPanAvailable(pan));
        assertTrue(RealmHelper.saveCard(new BankCard(pan, 1, "salary", "05", "11")));
        assertFalse(RealmHelper.isCardPanAvailable(pan));
        // A second save with the same PAN returns false and leaves the first row, with its
        // "salary" title, untouched.
        assertFalse(RealmHelper.saveCard(new BankCard(pan, 0, "", "", "")));

        Realm realm = Realm.getDefaultInstance();
        RealmResults<CardHistory> cards = realm.where(CardHistory.class).equalTo("cardpan", pan).findAll();
        assertEquals(1, cards.size());
        assertEquals("salary", cards.get(0).getCard_title());
        realm.close();
    }

    /**
     * Builds a charge record with status 1; the assertions tell rows apart by transaction_id,
     * while the numeric id used for sorting comes from the save.
     */
    private static transaction record(String id, Double amount) {
        transaction record = new transaction();
        record.setTransaction_id(id);
        record.setTransaction_type(6);
        record.setTransaction_type_title("charge");
        record.setTransaction_amount(amount);
        record.setTransaction_status(1);
        record.setMobilenumber("09121234567");
        return record;
    }
}
