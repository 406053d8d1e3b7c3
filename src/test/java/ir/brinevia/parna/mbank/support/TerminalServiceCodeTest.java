/*
 * Checks the supporter's terminal list and its service-code screen. Each test logs in, opens the
 * list and waits for rows loaded from the test server. The first test taps the terminal's row to
 * open OTPShowActivity and compares the shown code with computeOtp on that same screen. The others
 * cover a search that filters the loaded list down to nothing, and a supporter whose server-side
 * terminal list is empty.
 */
package ir.brinevia.parna.mbank.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import ir.brinevia.parna.mbank.AppTestSupport;
import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.support.OTPShowActivity;
import ir.brinevia.parna.mbank.Screens.support.OtpMyListActivity;
import ir.brinevia.parna.mbank.Screens.support.SupportActivity;
import ir.brinevia.parna.mbank.merchant.MerchantSteps;
import ir.brinevia.parna.mbank.standin.Bank;

/**
 * Job 52: the supporter opens one of its terminals and reads the day's service code, computed on
 * the phone from the date and the terminal's serial number.
 */
@RunWith(RobolectricTestRunner.class)
public class TerminalServiceCodeTest {

    @Test
    public void aTerminalShowsItsServiceCodeOfTheDay() {
        AppTestSupport.startServer();
        SupportActivity support = MerchantSteps.supporterHome(MerchantSteps.SUPPORTER_MOBILE);

        support.findViewById(R.id.myotp_layout).performClick();
        OtpMyListActivity terminals = MerchantSteps.next(support, OtpMyListActivity.class);
        RecyclerView rows = terminals.findViewById(R.id.myotp_recycler_view);
        AppTestSupport.waitFor(() -> rows.getChildCount() == 1);
        // Taps the row that shows this terminal number.
        AppTestSupport.click(rows, "61000001");

        OTPShowActivity code = MerchantSteps.next(terminals, OTPShowActivity.class);
        assertEquals("61000001", MerchantSteps.text(code, R.id.terminalcode));
        // The code must be five digits; the shown text doubles as the failure message.
        assertTrue(MerchantSteps.text(code, R.id.otptext), MerchantSteps.text(code, R.id.otptext).matches("\\d{5}"));
        // The input is the terminal number with a 9 in front, and the shown code must equal what
        // the screen's own computeOtp returns for it, so the algorithm itself is not pinned here.
        assertEquals(code.computeOtp("961000001"), MerchantSteps.text(code, R.id.otptext));
    }

    @Test
    public void aSearchForAnotherTerminalListsNothing() {
        AppTestSupport.startServer();
        SupportActivity support = MerchantSteps.supporterHome(MerchantSteps.SUPPORTER_MOBILE);

        support.findViewById(R.id.myotp_layout).performClick();
        OtpMyListActivity terminals = MerchantSteps.next(support, OtpMyListActivity.class);
        RecyclerView rows = terminals.findViewById(R.id.myotp_recycler_view);
        AppTestSupport.waitFor(() -> rows.getChildCount() == 1);
        ((EditText) terminals.findViewById(R.id.etSearchbox)).setText("6200");
        MerchantSteps.idle();

        assertEquals(0, rows.getAdapter().getItemCount());
    }

    @Test
    public void aSupporterWithoutTerminalsIsToldSo() {
        Bank bank = AppTestSupport.startServer();
        // Emptied before login, so the list request returns nothing.
        bank.supporters.get(MerchantSteps.SUPPORTER_MOBILE).terminals.clear();
        SupportActivity support = MerchantSteps.supporterHome(MerchantSteps.SUPPORTER_MOBILE);

        support.findViewById(R.id.myotp_layout).performClick();
        OtpMyListActivity terminals = MerchantSteps.next(support, OtpMyListActivity.class);

        // The empty reply shows a toast and leaves the adapter with no items.
        AppTestSupport.waitFor(() -> "در این تاریخ اطلاعاتی وجود ندارد".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, ((RecyclerView) terminals.findViewById(R.id.myotp_recycler_view)).getAdapter().getItemCount());
    }
}
