/*
 * Checks the bill-payment history screen: payments are written straight into Realm with
 * RealmHelper, the screen is reached from the home screen's bills item, and the list is filtered
 * by the kind the user taps. The first test shows that only the chosen kind is listed and that the
 * newest payment comes first. The second shows the toast given for a kind with no payments, both
 * on opening and after switching.
 */
package ir.brinevia.parna.mbank.bill;

import static ir.brinevia.parna.mbank.payments.PaymentSteps.MOBILE;
import static ir.brinevia.parna.mbank.payments.PaymentSteps.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import ir.brinevia.parna.mbank.AppTestSupport;
import ir.brinevia.parna.mbank.Models.transaction.transaction;
import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.bill.BillTransactionsActivity;
import ir.brinevia.parna.mbank.Screens.newUI.newMainActivity;
import ir.brinevia.parna.mbank.Screens.newUIBill.firstPage.ActivityNewBill;
import ir.brinevia.parna.mbank.Utils.RealmHelper;
import ir.brinevia.parna.mbank.standin.Bank;

/**
 * Job 15: the stored bill payments, listed by kind, newest first.
 */
@RunWith(RobolectricTestRunner.class)
public class BillHistoryTest {

    /** A bill payment as the payment screens store it. */
    static void paid(String title, double amount, String billId) {
        // A random transaction id keeps repeated calls from colliding; type 2 and status 1 mark
        // each row as a successful bill payment, and all rows share the fixed payment id.
        transaction t = new transaction();
        t.setTransaction_id(UUID.randomUUID().toString());
        t.setTransaction_type(2);
        t.setTransaction_type_title(title);
        t.setTransaction_status(1);
        t.setTransaction_status_title("موفق");
        t.setTransaction_amount(amount);
        t.setShenaseghabz(billId);
        t.setShenasepardakht("12530180");
        RealmHelper.saveTransaction(t);
    }

    /** The history, from the home screen's bills item (the bills screen), as activation left the app. */
    static BillTransactionsActivity history(Bank bank, Intent toHome) {
        newMainActivity home = Robolectric.buildActivity(newMainActivity.class, toHome).setup().get();
        AppTestSupport.click(home.findViewById(R.id.menupager), bank.menus.get("bill").get("title").getAsString());
        ActivityNewBill bills = next(home, ActivityNewBill.class);
        bills.findViewById(R.id.tv_billtransactionsHistory).performClick();
        return next(bills, BillTransactionsActivity.class);
    }

    @Test
    public void serviceBillsAreListedNewestFirst() {
        Bank bank = AppTestSupport.startServer();
        Intent toHome = AppTestSupport.activate(MOBILE);
        paid("پرداخت قبض آب", 80000, "1111111111113");
        paid("پرداخت قبض تلفن همراه", 40000, "9121234567154");
        paid("پرداخت قبض برق", 125000, BillPayByIdsTest.BILL_ID);

        BillTransactionsActivity history = history(bank, toHome);
        RecyclerView list = history.findViewById(R.id.alltransaction_recycler_view);
        // The screen opens on the mobile-and-phone kind, so the phone bill shows first; waiting
        // for it also makes sure loading has finished before the kind is switched.
        AppTestSupport.waitFor(() -> AppTestSupport.texts(list).contains("پرداخت قبض تلفن همراه"));
        history.findViewById(R.id.bill_khadamati).performClick();

        AppTestSupport.waitFor(() -> list.getChildCount() > 0);
        // Of the three payments only water and electricity are service bills, hence 2.
        assertEquals(2, list.getAdapter().getItemCount());
        List<String> newest = AppTestSupport.texts(list.getChildAt(0));
        // Electricity was saved last, so it is the first row, with its amount grouped as 125,000.
        assertTrue(newest.toString(), newest.containsAll(Arrays.asList("پرداخت قبض برق", "125,000", BillPayByIdsTest.BILL_ID)));
        list.scrollToPosition(1);
        AppTestSupport.waitFor(() -> AppTestSupport.texts(list).contains("پرداخت قبض آب"));
        // The phone bill belongs to the other kind and must not appear among the service rows.
        assertTrue(!AppTestSupport.texts(list).contains("پرداخت قبض تلفن همراه"));
    }

    @Test
    public void aKindWithNoPaymentsSaysSo() {
        Bank bank = AppTestSupport.startServer();
        Intent toHome = AppTestSupport.activate(MOBILE);
        paid("پرداخت قبض برق", 125000, BillPayByIdsTest.BILL_ID);

        BillTransactionsActivity history = history(bank, toHome);
        AppTestSupport.waitFor(() -> "قبض موبایل و تلفن وجود ندارد".equals(ShadowToast.getTextOfLatestToast()));
        history.findViewById(R.id.bill_shahrdari).performClick();

        assertEquals("قبض شهرداری وجود ندارد", ShadowToast.getTextOfLatestToast());
    }
}
