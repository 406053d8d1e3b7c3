/*
 * Checks the wallet history screen against rows written straight to Realm. Each test opens the
 * hub, stores rows with store and opens the history through open. It then uses laidOut so the
 * lists' children exist, and chip to find a filter chip by its title. The first test expects the
 * rows of types 7 and 12 listed and the type 2 row left out, then one row after filtering. The
 * second test expects the empty message in place of the list.
 */
package ir.brinevia.parna.mbank.wallet;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ir.brinevia.parna.mbank.AppTestSupport;
import ir.brinevia.parna.mbank.Models.transaction.transaction;
import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.wallet.wallet_allTransactions.views.View_WalletAllTransactions;
import ir.brinevia.parna.mbank.Screens.wallet.wallet_firstPage.View_WalletFirstPage;
import ir.brinevia.parna.mbank.Utils.RealmHelper;

/** Job 36: the stored wallet transactions, filtered by type. */
@RunWith(RobolectricTestRunner.class)
public class WalletHistoryTest {

    @Test
    public void theHistoryListsWalletRowsAndFiltersThemByType() {
        AppTestSupport.startServer();
        View_WalletFirstPage hub = WalletTestSteps.hub(WalletTestSteps.home()).get();
        // Rows are stored after the hub has loaded but before the history screen opens, so the
        // screen's first query already sees all three.
        store(7, "شارژ کیف پول", 250000);
        store(12, "انتقال اعتبار کیف پول", 300000);
        store(2, "کارت به کارت", 50000);

        View_WalletAllTransactions history = open(hub);
        RecyclerView list = laidOut(history, R.id.rv_walletTransactionsList);
        assertEquals(2, list.getAdapter().getItemCount());

        chip(history, "شارژ کیف پول").performClick();
        // The list is fetched and laid out again after the click so that its children reflect the
        // filtered adapter.
        list = laidOut(history, R.id.rv_walletTransactionsList);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("شارژ کیف پول", ((TextView) list.getChildAt(0).findViewById(R.id.tv_walletTransactionType)).getText().toString());
        // The double 250000 is shown grouped by thousands as 250,000.
        assertEquals("250,000", ((TextView) list.getChildAt(0).findViewById(R.id.tv_walletTransactionAmount)).getText().toString());
    }

    @Test
    public void aTypeWithNoRowsSaysSo() {
        AppTestSupport.startServer();
        View_WalletFirstPage hub = WalletTestSteps.hub(WalletTestSteps.home()).get();
        store(7, "شارژ کیف پول", 250000);

        View_WalletAllTransactions history = open(hub);
        // No stored row carries this title, yet chip finds it, so the filter chips do not depend
        // on the stored rows.
        chip(history, "قبض").performClick();

        assertEquals(View.VISIBLE, history.findViewById(R.id.tv_noTransactions).getVisibility());
        assertEquals(View.GONE, history.findViewById(R.id.rv_walletTransactionsList).getVisibility());
    }

    static View_WalletAllTransactions open(View_WalletFirstPage hub) {
        WalletTestSteps.click(hub, R.id.tv_history);
        return WalletTestSteps.next(hub, View_WalletAllTransactions.class);
    }

    /** A row as the wallet jobs store it. */
    static void store(int type, String title, double amount) {
        transaction row = new transaction();
        // A random id for each row keeps the stored rows from colliding with each other.
        row.setTransaction_id(java.util.UUID.randomUUID().toString());
        row.setTransaction_type(type);
        row.setTransaction_type_title(title);
        row.setTransaction_status(1);
        row.setTransaction_status_title("موفق");
        row.setTransaction_amount(amount);
        RealmHelper.saveTransaction(row);
    }

    static RecyclerView laidOut(View_WalletAllTransactions screen, int id) {
        RecyclerView list = screen.findViewById(id);
        // An exact 5000-pixel spec and a layout pass give the RecyclerView room to create a child
        // for every row; without a layout pass getChildAt returns null.
        int size = View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY);
        list.measure(size, size);
        list.layout(0, 0, 5000, 5000);
        return list;
    }

    static View chip(View_WalletAllTransactions screen, String title) {
        RecyclerView chips = laidOut(screen, R.id.rv_filters);
        for (int i = 0; i < chips.getChildCount(); i++) {
            TextView chip = chips.getChildAt(i).findViewById(R.id.tv_walletTransactionItemFilterTitle);
            if (title.contentEquals(chip.getText())) {
                return chip;
            }
        }
        throw new AssertionError("no filter " + title);
    }
}
