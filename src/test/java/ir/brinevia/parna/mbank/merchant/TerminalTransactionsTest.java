/*
 * Seeds terminal payments with MerchantSteps.paid, opens the merchant home and drives its three
 * list entries, each of which starts a TransactionListActivity read through rows. A payment from
 * today and one dated 1400/05/09 separate the last-days list from the date-picked list, and trace
 * number 300101 picks out a single payment. Further tests check that an amount above int's range
 * is listed in full and that an unknown trace number brings up the server's message in a dialog.
 * wheels finds the date picker's NumberPickers by walking its view tree.
 */
package ir.brinevia.parna.mbank.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import ir.brinevia.parna.mbank.AppTestSupport;
import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.merchant.MerchantActivity;
import ir.brinevia.parna.mbank.Screens.merchant.TransactionListActivity;
import ir.brinevia.parna.mbank.standin.Bank;

/**
 * Job 44: the merchant lists its terminal's transactions of the last three days, of a picked date
 * and by trace number.
 */
@RunWith(RobolectricTestRunner.class)
public class TerminalTransactionsTest {

    @Test
    public void lastDaysDateAndTraceNumberListTheirTransactions() {
        Bank bank = AppTestSupport.startServer();
        // Today's payment of 120000 carries trace 300101; the other is dated far enough back that
        // only the date picker lists it.
        MerchantSteps.paid(bank, 120000, MerchantSteps.today("09:15:00"), "300101");
        MerchantSteps.paid(bank, 45000, "1400/05/09 18:40:00", "300102");
        MerchantActivity merchant = MerchantSteps.merchantHome();

        merchant.findViewById(R.id.transaction_layout).performClick();
        List<String> lastDays = rows(MerchantSteps.next(merchant, TransactionListActivity.class));
        assertTrue(lastDays.toString(), lastDays.contains("120,000  ریال"));
        assertFalse(lastDays.toString(), lastDays.contains("45,000  ریال"));

        merchant.findViewById(R.id.daytransaction_layout).performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        List<NumberPicker> wheels = wheels(picker.getWindow().getDecorView(), new ArrayList<>());
        // Relies on the picker's wheels coming in year, month, day order; 1400, 5, 9 match the
        // second payment's date.
        wheels.get(0).setValue(1400);
        wheels.get(1).setValue(5);
        wheels.get(2).setValue(9);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        List<String> byDate = rows(MerchantSteps.next(merchant, TransactionListActivity.class));
        assertTrue(byDate.toString(), byDate.contains("45,000  ریال"));
        assertFalse(byDate.toString(), byDate.contains("120,000  ریال"));

        merchant.findViewById(R.id.peygiri_layout).performClick();
        Dialog trace = ShadowDialog.getLatestDialog();
        ((EditText) trace.findViewById(R.id.TransactionPeygiriNumber)).setText("300101");
        trace.findViewById(R.id.btnShowList).performClick();
        List<String> byNumber = rows(MerchantSteps.next(merchant, TransactionListActivity.class));
        // Only rows ending in the currency word are amounts, and exactly one must remain: the
        // 300101 payment.
        assertEquals(byNumber.toString(), 1, byNumber.stream().filter(t -> t.endsWith("ریال")).count());
        assertTrue(byNumber.toString(), byNumber.contains("120,000  ریال"));
    }

    @Test
    public void anAmountOverTwoBillionRialsIsListed() {
        Bank bank = AppTestSupport.startServer();
        // 2500000000 exceeds int's maximum of 2147483647, so the expected 2,500,000,000 row only
        // appears if the amount stays a long all the way through.
        MerchantSteps.paid(bank, 2500000000L, MerchantSteps.today("09:15:00"), "300101");
        MerchantActivity merchant = MerchantSteps.merchantHome();

        merchant.findViewById(R.id.transaction_layout).performClick();
        List<String> lastDays = rows(MerchantSteps.next(merchant, TransactionListActivity.class));
        assertTrue(lastDays.toString(), lastDays.contains("2,500,000,000  ریال"));
    }

    @Test
    public void anUnknownTraceNumberShowsTheServerMessage() {
        Bank bank = AppTestSupport.startServer();
        MerchantSteps.paid(bank, 120000, MerchantSteps.today("09:15:00"), "300101");
        MerchantActivity merchant = MerchantSteps.merchantHome();

        merchant.findViewById(R.id.peygiri_layout).performClick();
        Dialog trace = ShadowDialog.getLatestDialog();
        ((EditText) trace.findViewById(R.id.TransactionPeygiriNumber)).setText("999999");
        trace.findViewById(R.id.btnShowList).performClick();

        // 999999 was never paid, so the list is never opened and the server's not-found message
        // must show in a dialog.
        AppTestSupport.waitFor(() -> AppTestSupport.dialogTexts().toString().contains("تراکنشی پیدا نشد"));
    }

    /** The texts of the list's rows, once its task has filled it. */
    private static List<String> rows(TransactionListActivity list) {
        // Waits for the adapter to be set and at least one row laid out; an empty list never
        // satisfies the wait.
        RecyclerView rows = list.findViewById(R.id.my_recycler_view);
        AppTestSupport.waitFor(() -> rows.getAdapter() != null && rows.getChildCount() > 0);
        return AppTestSupport.texts(rows);
    }

    /**
     * Depth-first walk that appends every NumberPicker in view order to found and returns that
     * same list; it does not descend into a NumberPicker's own children.
     */
    private static List<NumberPicker> wheels(View view, List<NumberPicker> found) {
        if (view instanceof NumberPicker) {
            found.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                wheels(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }
}
