/*
 * Drives the merchant support-request screen through Robolectric against the Bank that
 * AppTestSupport.startServer returns. Each test logs the seeded merchant in through MerchantSteps
 * and opens the request screen with the open helper. It then checks either the bank's stored
 * record or what the screen shows. The first test files a request and follows its confirmation
 * dialog to the request list, while the others check the empty-history message and the terminal
 * spinner.
 */
package ir.brinevia.parna.mbank.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import ir.brinevia.parna.mbank.AppTestSupport;
import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.merchant.CRMRequest.ActivityCRMRequest;
import ir.brinevia.parna.mbank.Screens.merchant.CRMRequest.CRMRequestList.ActivityCRMRequestListShow;
import ir.brinevia.parna.mbank.Screens.merchant.MerchantActivity;
import ir.brinevia.parna.mbank.standin.Bank;

/**
 * Job 48: the merchant files a support request for its terminal and tracks its requests.
 */
@RunWith(RobolectricTestRunner.class)
public class CrmRequestTest {

    @Test
    public void aFiledRequestGetsATicketAndIsListed() {
        Bank bank = AppTestSupport.startServer();
        ActivityCRMRequest crm = open();

        Spinner types = crm.findViewById(R.id.sp_RequestType);
        // Four request types are expected; selecting position 1 is what makes the stored kph_title
        // equal the expected title below, so reordering the types changes that expectation.
        assertEquals(4, types.getAdapter().getCount());
        types.setSelection(1);
        ((TextView) crm.findViewById(R.id.tv_Description)).setText("رول کاغذ تمام شده است");
        crm.findViewById(R.id.btn_Submit).performClick();

        // The submit answers asynchronously, so the dialog texts are polled first;
        // crmRequests.get(0) would throw if read before the request had reached the bank.
        AppTestSupport.waitFor(() -> AppTestSupport.dialogTexts().toString().contains("ثبت شد"));
        JsonObject filed = bank.userByMobile(MerchantSteps.MERCHANT_MOBILE).crmRequests.get(0);
        assertEquals("درخواست کاغذ", filed.get("kph_title").getAsString());
        assertEquals(MerchantSteps.TERMINAL, filed.get("pos").getAsString());
        // The ticket number is made on the bank's side, so it is read back from the stored record
        // and then looked for in the dialog rather than written into the test.
        String ticket = filed.get("kph_serial").getAsString();
        assertTrue(AppTestSupport.dialogTexts().toString(), AppTestSupport.dialogTexts().toString().contains(ticket));

        // btn_2 of the confirmation dialog leads on to the request list, which MerchantSteps.next
        // expects to be the next screen started.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_2).performClick();
        ActivityCRMRequestListShow list = MerchantSteps.next(crm, ActivityCRMRequestListShow.class);
        RecyclerView rows = list.findViewById(R.id.rv_CRMList);
        // Idling the main looper lets the list load and bind its rows before their texts are
        // gathered.
        MerchantSteps.idle();
        List<String> shown = AppTestSupport.texts(rows);
        assertTrue(shown.toString(), shown.contains("درخواست کاغذ"));
        assertTrue(shown.toString(), shown.contains(ticket));
    }

    @Test
    public void aTerminalWithoutRequestsSaysSo() {
        AppTestSupport.startServer();
        ActivityCRMRequest crm = open();

        crm.findViewById(R.id.ll_requestHistory).performClick();

        AppTestSupport.waitFor(() -> AppTestSupport.dialogTexts().contains("درخواستی برای این شماره پایانه ثبت نشده است"));
    }

    @Test
    public void theTerminalListHoldsOnlyTheMerchantsOwnTerminal() {
        AppTestSupport.startServer();
        ActivityCRMRequest crm = open();

        Spinner terminals = crm.findViewById(R.id.sp_MerchantNumber);
        assertEquals(1, terminals.getAdapter().getCount());
        assertEquals(MerchantSteps.TERMINAL, terminals.getSelectedItem());
    }

    private static ActivityCRMRequest open() {
        MerchantActivity merchant = MerchantSteps.merchantHome();
        merchant.findViewById(R.id.CRM_Support_Layout).performClick();
        // The support tile starts the next screen asynchronously, so the helper waits until an
        // intent has been recorded before building that activity.
        AppTestSupport.waitFor(() -> org.robolectric.Shadows.shadowOf(merchant).peekNextStartedActivity() != null);
        return MerchantSteps.next(merchant, ActivityCRMRequest.class);
    }
}
