/*
 * Exercises the transaction history reached from the side menu. HistoryRows writes rows straight
 * into Realm, open walks from the home screen through the side menu to the list, and then rows are
 * shared or tapped to be checked again with the server. Tapping a row with status -1 queries the
 * server, and the test waits for Realm to change. The Bank's payments map decides what the server
 * answers for each transaction id. stored reads a detached copy by id, so the assertions never
 * hold a live Realm.
 */
package ir.brinevia.parna.mbank.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import io.realm.Realm;
import ir.brinevia.parna.mbank.AppTestSupport;
import ir.brinevia.parna.mbank.Framework.Database.TransactionHistory;
import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.mainPage.MainActivityMenu.MainActivityMenu;
import ir.brinevia.parna.mbank.Screens.newUI.newMainActivity;
import ir.brinevia.parna.mbank.Screens.transactions.AllTransactionActivity;
import ir.brinevia.parna.mbank.StartSupport;
import ir.brinevia.parna.mbank.purchase.InfoPagesTest;
import ir.brinevia.parna.mbank.standin.Bank;

/**
 * Job 37: the stored history from the side menu, newest first; one row shared as text; a bill
 * payment whose outcome was unknown checked again with the bank.
 */
@RunWith(RobolectricTestRunner.class)
public class AllTransactionsTest {
    static final String MOBILE = "09121234567";

    @Test
    public void thePendingBillIsListedFirstSharedAndCheckedAgain() {
        Bank bank = AppTestSupport.startServer();
        newMainActivity home = Robolectric.buildActivity(newMainActivity.class, AppTestSupport.activate(MOBILE)).setup().get();
        // The bill row is saved second and has status -1. The list assertions expect it at
        // position 0, so the history shows the row saved later first.
        HistoryRows.save(HistoryRows.row("c2c-1", 1, "کارت به کارت", 1, 350000, "6037991234567893", "6219861012345673"));
        HistoryRows.save(HistoryRows.row("bill-2", 2, "پرداخت قبض", -1, 125000, "6037991234567893", null));
        // The bank did complete the payment the phone never heard back about.
        JsonObject done = new JsonObject();
        done.addProperty("success", "true");
        done.addProperty("messageNumber", "123456");
        done.addProperty("rrn", "998877");
        done.addProperty("localDateTime", "1403/02/10 12:31");
        // The reply is keyed by the bill's transaction id, so the check for "bill-2" finds a
        // completed payment carrying this tracking number.
        bank.payments.put("bill-2", done);

        AllTransactionActivity all = open(home);
        RecyclerView list = all.findViewById(R.id.alltransaction_recycler_view);
        assertEquals(2, list.getAdapter().getItemCount());
        List<String> first = AppTestSupport.texts(list.findViewHolderForAdapterPosition(0).itemView);
        assertTrue(first.toString(), first.contains("پرداخت قبض"));
        assertTrue(first.toString(), first.contains("نامعلوم"));

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(all).getNextStartedActivity();
        // The share key starts a chooser, and the actual text lives in the wrapped intent under
        // EXTRA_INTENT. In that text the amount is grouped: 125000 appears as "125,000".
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("مبلغ: 125,000 ریال"));
        assertTrue(text, text.contains("وضعیت تراکنش: نامعلوم"));

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The check runs asynchronously, so the test polls Realm until the status becomes 1. It
        // then confirms that the tracking number from the reply was copied into the row and that
        // the visible list was refreshed to the success label.
        AppTestSupport.waitFor(() -> stored("bill-2").getTransaction_status() == 1);
        assertEquals("123456", stored("bill-2").getCodepeygiri());
        AppTestSupport.waitFor(() -> AppTestSupport.texts(list).contains("موفق"));
    }

    @Test
    public void aPaymentTheBankNeverMadeIsMarkedFailed() {
        AppTestSupport.startServer();
        newMainActivity home = Robolectric.buildActivity(newMainActivity.class, AppTestSupport.activate(MOBILE)).setup().get();
        HistoryRows.save(HistoryRows.row("bill-3", 2, "پرداخت قبض", -1, 90000, "6037991234567893", null));

        AllTransactionActivity all = open(home);
        RecyclerView list = all.findViewById(R.id.alltransaction_recycler_view);
        // The Bank has no payment registered under "bill-3", so the check finds no match.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();

        // Status 0 is the failed state, and the row's description then holds the not-found
        // message.
        AppTestSupport.waitFor(() -> stored("bill-3").getTransaction_status() == 0);
        assertEquals("تراکنشی با این شناسه پیدا نشد", stored("bill-3").getDescription());
    }

    /**
     * Robolectric only records the intent that a click starts. StartSupport.waitForStart returns
     * that intent, and buildActivity runs it, for each of the two hops. Waiting for the adapter
     * and then idling the main looper lets the rows be bound, so findViewHolderForAdapterPosition
     * returns a holder.
     */
    static AllTransactionActivity open(newMainActivity home) {
        home.findViewById(R.id.Rl_newMainActivity_menu).performClick();
        MainActivityMenu menu = Robolectric.buildActivity(MainActivityMenu.class, StartSupport.waitForStart(home, MainActivityMenu.class)).setup().get();
        InfoPagesTest.clickMenu(menu, "لیست تراکنش‌ها");
        AllTransactionActivity all = Robolectric.buildActivity(AllTransactionActivity.class,
                StartSupport.waitForStart(menu, AllTransactionActivity.class)).setup().get();
        RecyclerView list = all.findViewById(R.id.alltransaction_recycler_view);
        AppTestSupport.waitFor(() -> list.getAdapter() != null);
        shadowOf(Looper.getMainLooper()).idle();
        return all;
    }

    static TransactionHistory stored(String id) {
        Realm realm = Realm.getDefaultInstance();
        // copyFromRealm detaches the row so it stays readable after close. get(0) throws when no
        // row has that id, so callers ask only for ids they have saved.
        TransactionHistory row = realm.copyFromRealm(realm.where(TransactionHistory.class).equalTo("transaction_id", id).findAll()).get(0);
        realm.close();
        return row;
    }
}
