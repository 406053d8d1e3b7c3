/*
 * Follows a terminal access request between two supporters, with the test server keeping each
 * supporter's sent requests. The asker files the request through the request form and checks its
 * own list. Then a second phone is used so the owner can log in and approve from the inbox. After
 * approval, switching back and reopening the asker's list shows the terminal's code in place of
 * the state. request() and stateOfMyRequests() hold the navigation both tests share.
 */
package ir.brinevia.parna.mbank.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import ir.brinevia.parna.mbank.AppTestSupport;
import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.support.OTPInboxActivity;
import ir.brinevia.parna.mbank.Screens.support.OTPMyRequestActivity;
import ir.brinevia.parna.mbank.Screens.support.OTPReqActivity;
import ir.brinevia.parna.mbank.Screens.support.SupportActivity;
import ir.brinevia.parna.mbank.merchant.MerchantSteps;
import ir.brinevia.parna.mbank.standin.Bank;

/**
 * Job 53: a supporter asks for access to another supporter's terminal, sees the request among its
 * own, and the other supporter approves it from the inbox on its phone; then the asker sees the
 * terminal's code.
 */
@RunWith(RobolectricTestRunner.class)
public class TerminalAccessRequestTest {

    /**
     * Terminal belonging to the other supporter; stateOfMyRequests also checks that this number
     * appears in the list.
     */
    static final String OTHERS_TERMINAL = "61000002";

    @Test
    public void aRequestIsSentApprovedAndGivesTheCode() {
        Bank bank = AppTestSupport.startServer();
        SupportActivity asker = MerchantSteps.supporterHome(MerchantSteps.SUPPORTER_MOBILE);
        request(asker, OTHERS_TERMINAL);
        AppTestSupport.waitFor(() -> AppTestSupport.dialogTexts().contains("درخواست با موفقیت ارسال شد"));
        // Before approval the state column shows the pending state.
        assertEquals(List.of("در انتظار تایید"), stateOfMyRequests(asker));

        // The owner logs in on another phone, as MerchantSteps.anotherPhone arranges, and opens
        // its inbox.
        MerchantSteps.anotherPhone();
        SupportActivity owner = MerchantSteps.supporterHome(MerchantSteps.OTHER_SUPPORTER_MOBILE);
        owner.findViewById(R.id.otpinbox_layout).performClick();
        OTPInboxActivity inbox = MerchantSteps.next(owner, OTPInboxActivity.class);
        RecyclerView received = inbox.findViewById(R.id.alltransaction_recycler_view);
        // One received request gives exactly one row.
        AppTestSupport.waitFor(() -> received.getChildCount() == 1);
        List<String> row = AppTestSupport.texts(received);
        // The row must show the asker's name, the terminal and the pending state; the row text
        // becomes the failure message so a mismatch shows what was found.
        assertTrue(row.toString(), row.contains("حسن کریمی") && row.contains(OTHERS_TERMINAL) && row.contains("در انتظار"));
        // While the request is pending, both the cancel and the approve buttons are shown.
        assertTrue(received.getChildAt(0).findViewById(R.id.btnCancell).isShown());
        received.getChildAt(0).findViewById(R.id.btnOk).performClick();
        AppTestSupport.waitFor(() -> AppTestSupport.dialogTexts().contains("درخواست تایید شد"));
        // Dismisses the success dialog, after which the row shows the approved state.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_message).performClick();
        AppTestSupport.waitFor(() -> received.getChildCount() == 1 && AppTestSupport.texts(received).contains("تایید شده"));
        // Once approved, the approve button is hidden.
        assertFalse(received.getChildAt(0).findViewById(R.id.btnOk).isShown());

        JsonObject sent = bank.supporters.get(MerchantSteps.SUPPORTER_MOBILE).sent.get(0);
        // After approval the server records state "1" on the asker's first sent request.
        assertEquals("1", sent.get("supportTerminalRequestState").getAsString());
        MerchantSteps.anotherPhone();
        SupportActivity askerAgain = MerchantSteps.supporterHome(MerchantSteps.SUPPORTER_MOBILE);
        List<String> code = stateOfMyRequests(askerAgain);
        // After approval, the first row's column holds a five-digit code instead of a state.
        assertTrue(code.toString(), code.get(0).matches("\\d{5}"));
    }

    @Test
    public void anUnknownTerminalIsRefused() {
        AppTestSupport.startServer();
        SupportActivity support = MerchantSteps.supporterHome(MerchantSteps.SUPPORTER_MOBILE);

        // A terminal number the server does not know, so the request is refused with a dialog.
        request(support, "69999999");

        AppTestSupport.waitFor(() -> AppTestSupport.dialogTexts().contains("پایانه‌ای با این شماره پیدا نشد"));
    }

    private static void request(SupportActivity support, String terminal) {
        // Opens the request form from the supporter home, types the terminal number and submits
        // it.
        support.findViewById(R.id.otherotp_layout).performClick();
        OTPReqActivity form = MerchantSteps.next(support, OTPReqActivity.class);
        ((EditText) form.findViewById(R.id.terminalid)).setText(terminal);
        form.findViewById(R.id.btnotpreq).performClick();
    }

    /** The code or state column of the supporter's own requests. */
    private static List<String> stateOfMyRequests(SupportActivity support) {
        // Every call opens a new list screen, so the second call after approval reads fresh rows.
        support.findViewById(R.id.myotplist_layout).performClick();
        OTPMyRequestActivity mine = MerchantSteps.next(support, OTPMyRequestActivity.class);
        RecyclerView rows = mine.findViewById(R.id.alltransaction_recycler_view);
        AppTestSupport.waitFor(() -> rows.getChildCount() > 0);
        assertTrue(AppTestSupport.texts(rows).contains(OTHERS_TERMINAL));
        // Only the first row is read, so the list is expected to hold the single request.
        return List.of(((android.widget.TextView) rows.getChildAt(0).findViewById(R.id.otpdata)).getText().toString());
    }
}
