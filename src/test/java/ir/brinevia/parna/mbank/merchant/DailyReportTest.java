/*
 * Checks the merchant's daily report screen against payments seeded into the Bank before login.
 * One test expects only today's payments, card and wallet together, to be counted and summed. The
 * other makes the report lookup fail and expects a dialog whose OK button finishes the screen.
 * Dates come from MerchantSteps.today, so the seeded payments fall on the current Persian day
 * whenever the test runs.
 */
package ir.brinevia.parna.mbank.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import ir.brinevia.parna.mbank.AppTestSupport;
import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.merchant.DailyReport.merchantShowDailyReport_view;
import ir.brinevia.parna.mbank.Screens.merchant.MerchantActivity;
import ir.brinevia.parna.mbank.standin.Bank;

/**
 * Job 45: the merchant's report of the day.
 */
@RunWith(RobolectricTestRunner.class)
public class DailyReportTest {

    @Test
    public void todaysPaymentsAreCountedAndSummed() {
        Bank bank = AppTestSupport.startServer();
        MerchantSteps.paid(bank, 120000, MerchantSteps.today("09:15:00"), "300101");
        MerchantSteps.walletPaid(bank, 30000, MerchantSteps.today("10:00:00"), "09127654321");
        // This payment has a fixed past date and must be left out: the count is 2, and the sum is
        // 120000 + 30000 = 150000, shown with grouping as 150,000.
        MerchantSteps.paid(bank, 45000, "1400/05/09 18:40:00", "300102");
        MerchantActivity merchant = MerchantSteps.merchantHome();

        merchant.findViewById(R.id.daily_Report_Layout).performClick();
        merchantShowDailyReport_view report = MerchantSteps.next(merchant, merchantShowDailyReport_view.class);

        // The figures are filled in after a server call, so the test waits until PurchaseCount is
        // non-empty before comparing.
        AppTestSupport.waitFor(() -> !MerchantSteps.text(report, R.id.PurchaseCount).isEmpty());
        assertEquals("2", MerchantSteps.text(report, R.id.PurchaseCount));
        assertEquals("150,000  ریال", MerchantSteps.text(report, R.id.PurchaseSum));
        assertEquals("0", MerchantSteps.text(report, R.id.BillCount));
    }

    @Test
    public void noReportShowsAMessageThatClosesTheScreen() {
        Bank bank = AppTestSupport.startServer();
        MerchantActivity merchant = MerchantSteps.merchantHome();
        // The merchant's number changes at the bank after the login.
        bank.merchants.get(MerchantSteps.MERCHANT_CODE).mobile = "09127654321";

        merchant.findViewById(R.id.daily_Report_Layout).performClick();
        merchantShowDailyReport_view report = MerchantSteps.next(merchant, merchantShowDailyReport_view.class);

        AppTestSupport.waitFor(() -> AppTestSupport.dialogTexts().contains("گزارشی موجود نمی باشد"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btnOk).performClick();
        assertTrue(report.isFinishing());
    }
}
