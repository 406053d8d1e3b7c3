/*
 * Tests the merchant's two QR payment lists, the card list and the wallet list, each opened from
 * the logged-in dashboard over the Bank's seeded payments. In the reload cases, a new payment is
 * added to the bank and then an FcmResponse is posted on the default EventBus for the open list to
 * react to. The tests then wait for the row count to grow and expect the newest payment in the
 * first row. Other cases cover an empty card list that fills after the event, the error panel for
 * a merchant the bank has dropped, and the wallet list's empty dialog that closes the screen.
 */
package ir.brinevia.parna.mbank.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ir.brinevia.parna.mbank.AppTestSupport;
import ir.brinevia.parna.mbank.FirebaseNotification.FcmResponse;
import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.merchant.MerchantActivity;
import ir.brinevia.parna.mbank.Screens.merchant.merchantWalletQrActivity;
import ir.brinevia.parna.mbank.Screens.merchant.merchant_barcode_transaction.Activity_MerchantBarcodeTransactions;
import ir.brinevia.parna.mbank.standin.Bank;

/**
 * Jobs 46 and 47: the merchant's lists of payments by QR code (card) and by wallet QR code, each
 * refreshed by the push that tells of a new payment.
 */
@RunWith(RobolectricTestRunner.class)
public class QrPaymentListsTest {

    @Test
    public void theQrPaymentListShowsPaymentsAndReloadsOnAPush() {
        Bank bank = AppTestSupport.startServer();
        MerchantSteps.paid(bank, 120000, MerchantSteps.today("09:15:00"), "300101");
        MerchantActivity merchant = MerchantSteps.merchantHome();

        merchant.findViewById(R.id.qrcodetransactions).performClick();
        Activity_MerchantBarcodeTransactions list = MerchantSteps.next(merchant, Activity_MerchantBarcodeTransactions.class);
        RecyclerView rows = list.findViewById(R.id.rv_Activity_User_Gold_Report_list);
        // Rows appear only after the list's server call, so the test waits on the adapter count
        // rather than asserting at once.
        AppTestSupport.waitFor(() -> count(rows) == 1);
        // Amounts are shown with thousands separators, so 120000 appears as 120,000.
        assertTrue(AppTestSupport.texts(rows).toString(), AppTestSupport.texts(rows).contains("120,000"));

        MerchantSteps.paid(bank, 64000, MerchantSteps.today("11:30:00"), "300103");
        // The payment is seeded before the event is posted, so the reload the event triggers finds
        // it at the bank.
        EventBus.getDefault().post(new FcmResponse("پرداخت جدید", "3"));
        AppTestSupport.waitFor(() -> count(rows) == 2);
        // getChildAt(0) is the first laid-out row, where the newer 64,000 payment is expected.
        assertTrue(AppTestSupport.texts(rows.getChildAt(0)).toString(), AppTestSupport.texts(rows.getChildAt(0)).contains("64,000"));
    }

    @Test
    public void anEmptyQrPaymentListShowsTheFirstPaymentAPushBrings() {
        Bank bank = AppTestSupport.startServer();
        MerchantActivity merchant = MerchantSteps.merchantHome();

        merchant.findViewById(R.id.qrcodetransactions).performClick();
        Activity_MerchantBarcodeTransactions list = MerchantSteps.next(merchant, Activity_MerchantBarcodeTransactions.class);
        RecyclerView rows = list.findViewById(R.id.rv_Activity_User_Gold_Report_list);
        View empty = list.findViewById(R.id.tv_itemGoldReport_empty);
        // With no payments, the empty text shows instead of rows; waiting for it makes sure the
        // first load has finished before the event is posted.
        AppTestSupport.waitFor(() -> empty.getVisibility() == View.VISIBLE);

        MerchantSteps.paid(bank, 120000, MerchantSteps.today("09:15:00"), "300101");
        EventBus.getDefault().post(new FcmResponse("پرداخت جدید", "3"));
        AppTestSupport.waitFor(() -> count(rows) == 1);
        assertEquals(View.VISIBLE, rows.getVisibility());
        assertEquals(View.GONE, empty.getVisibility());
    }

    @Test
    public void aMerchantTheBankNoLongerKnowsGetsTheErrorInTheList() {
        Bank bank = AppTestSupport.startServer();
        MerchantActivity merchant = MerchantSteps.merchantHome();
        // The merchant is removed only after login, so the dashboard is reached but the list's
        // request for this merchant fails.
        bank.merchants.remove(MerchantSteps.MERCHANT_CODE);

        merchant.findViewById(R.id.qrcodetransactions).performClick();
        Activity_MerchantBarcodeTransactions list = MerchantSteps.next(merchant, Activity_MerchantBarcodeTransactions.class);

        AppTestSupport.waitFor(() -> list.findViewById(R.id.ll_goldreport_error_center).getVisibility() == View.VISIBLE
                && MerchantSteps.text(list, R.id.ll_goldreport_error_center_text).equals("پذیرنده پیدا نشد"));
    }

    @Test
    public void theWalletQrListShowsPaymentsAndReloadsOnAPush() {
        Bank bank = AppTestSupport.startServer();
        MerchantSteps.walletPaid(bank, 30000, MerchantSteps.today("10:00:00"), "09127654321");
        MerchantActivity merchant = MerchantSteps.merchantHome();

        merchant.findViewById(R.id.qrcodetransactionswallet).performClick();
        merchantWalletQrActivity list = MerchantSteps.next(merchant, merchantWalletQrActivity.class);
        RecyclerView rows = list.findViewById(R.id.TaxiTransactionList);
        AppTestSupport.waitFor(() -> count(rows) == 1);
        assertTrue(AppTestSupport.texts(rows).toString(), AppTestSupport.texts(rows).contains("30,000  ریال"));
        // The payer's mobile is masked, keeping the first four and last three digits, so
        // 09127654321 shows as 0912****321.
        assertTrue(AppTestSupport.texts(rows).toString(), AppTestSupport.texts(rows).contains("0912****321"));

        MerchantSteps.walletPaid(bank, 52000, MerchantSteps.today("11:00:00"), "09351112233");
        EventBus.getDefault().post(new FcmResponse("پرداخت جدید", "4"));
        AppTestSupport.waitFor(() -> count(rows) == 2);
        assertTrue(AppTestSupport.texts(rows.getChildAt(0)).toString(), AppTestSupport.texts(rows.getChildAt(0)).contains("52,000  ریال"));
    }

    @Test
    public void noWalletPaymentsSaySoAndCloseTheList() {
        AppTestSupport.startServer();
        MerchantActivity merchant = MerchantSteps.merchantHome();

        merchant.findViewById(R.id.qrcodetransactionswallet).performClick();
        merchantWalletQrActivity list = MerchantSteps.next(merchant, merchantWalletQrActivity.class);

        AppTestSupport.waitFor(() -> AppTestSupport.dialogTexts().contains("تراکنشی ندارید"));
        // Clicks the dialog button by its text, and confirming is what finishes the list screen.
        AppTestSupport.click(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "تایید");
        assertTrue(list.isFinishing());
    }

    private static int count(RecyclerView rows) {
        // A list that has no adapter yet counts as zero rows.
        return rows.getAdapter() == null ? 0 : rows.getAdapter().getItemCount();
    }
}
