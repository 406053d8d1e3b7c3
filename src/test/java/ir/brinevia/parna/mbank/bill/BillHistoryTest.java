package ir.brinevia.parna.mbank.bill;

import static ir.brinevia.parna.mbank.payments.PaymentSteps.MOBILE;
import static ir.brinevia.parna.mbank.payments.PaymentSteps.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
import ir.brinevia.parna.mbank.Screens.bill.Activity_AllBills;
import ir.brinevia.parna.mbank.Screens.bill.BillTransactionsActivity;
import ir.brinevia.parna.mbank.Utils.RealmHelper;

/**
 * Job 15: the stored bill payments, listed by kind, newest first.
 */
@RunWith(RobolectricTestRunner.class)
public class BillHistoryTest {

    /** A bill payment as the payment screens store it. */
    static void paid(String title, double amount, String billId) {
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

    static BillTransactionsActivity history() {
        Activity_AllBills hub = Robolectric.buildActivity(Activity_AllBills.class).setup().get();
        hub.findViewById(R.id.tv_billtransactionsHistory).performClick();
        return next(hub, BillTransactionsActivity.class);
    }

    @Test
    public void serviceBillsAreListedNewestFirst() {
        AppTestSupport.startServer();
        AppTestSupport.activate(MOBILE);
        paid("پرداخت قبض آب", 80000, "1111111111113");
        paid("پرداخت قبض تلفن همراه", 40000, "9121234567154");
        paid("پرداخت قبض برق", 125000, BillPayByIdsTest.BILL_ID);

        BillTransactionsActivity history = history();
        RecyclerView list = history.findViewById(R.id.alltransaction_recycler_view);
        AppTestSupport.waitFor(() -> AppTestSupport.texts(list).contains("پرداخت قبض تلفن همراه"));
        history.findViewById(R.id.bill_khadamati).performClick();

        AppTestSupport.waitFor(() -> list.getChildCount() > 0);
        assertEquals(2, list.getAdapter().getItemCount());
        List<String> newest = AppTestSupport.texts(list.getChildAt(0));
        assertTrue(newest.toString(), newest.containsAll(Arrays.asList("پرداخت قبض برق", "125,000", BillPayByIdsTest.BILL_ID)));
        list.scrollToPosition(1);
        AppTestSupport.waitFor(() -> AppTestSupport.texts(list).contains("پرداخت قبض آب"));
        assertTrue(!AppTestSupport.texts(list).contains("پرداخت قبض تلفن همراه"));
    }

    @Test
    public void aKindWithNoPaymentsSaysSo() {
        AppTestSupport.startServer();
        AppTestSupport.activate(MOBILE);
        paid("پرداخت قبض برق", 125000, BillPayByIdsTest.BILL_ID);

        BillTransactionsActivity history = history();
        AppTestSupport.waitFor(() -> "قبض موبایل و تلفن وجود ندارد".equals(ShadowToast.getTextOfLatestToast()));
        history.findViewById(R.id.bill_shahrdari).performClick();

        assertEquals("قبض شهرداری وجود ندارد", ShadowToast.getTextOfLatestToast());
    }
}
