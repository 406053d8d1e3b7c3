/*
 * Covers a merchant's debit request against the wallet, delivered as a push to
 * FcmMessagingService. The test server keeps the user's balance and pending requests. push()
 * builds the Firebase message from the request's JSON, and the service shows a MaterialDialog
 * prompt over the hub. Accepting the prompt pays at once; declining it opens WalletInboxActivity,
 * where the request can be rejected or accepted again. historyRow() finds the Realm history row by
 * the request id so its stored status can be checked.
 */
package ir.brinevia.parna.mbank.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import io.realm.Realm;
import ir.brinevia.parna.mbank.AppTestSupport;
import ir.brinevia.parna.mbank.FirebaseNotification.FcmMessagingService;
import ir.brinevia.parna.mbank.Framework.Database.TransactionHistory;
import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.wallet.WalletInboxActivity;
import ir.brinevia.parna.mbank.Screens.wallet.wallet_firstPage.View_WalletFirstPage;
import ir.brinevia.parna.mbank.standin.Bank;

/** Job 34: a merchant's debit request, answered from the hub's push prompt or the request list. */
@RunWith(RobolectricTestRunner.class)
public class WalletDebitRequestTest {

    @Test
    public void aPushedRequestAcceptedOnTheHubIsPaid() {
        Bank bank = AppTestSupport.startServer();
        ActivityController<View_WalletFirstPage> hub = WalletTestSteps.hub(WalletTestSteps.home());
        Bank.User user = bank.userByMobile(WalletTestSteps.MOBILE);
        // The balance is set on the server before the push, so 500,000 minus 120,000 leaves
        // 380,000.
        user.walletAmount = 500_000;
        JsonObject request = bank.addDebitRequest(user, 120_000, "فروشگاه پرنا", "خرید کالا");

        push(request);
        MaterialDialog prompt = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The prompt is built from the reason, the merchant and the separated amount; it starts
        // with a space and holds a zero-width non-joiner, both matched exactly.
        assertEquals(" آیا درخواست کسر از حساب کیف پول بابت خرید کالا از فروشگاه پرنا به مبلغ 120,000 ریال را تایید می\u200cنمایید؟",
                prompt.getContentView().getText().toString());
        prompt.getActionButton(DialogAction.POSITIVE).performClick();

        // The hub shows the new balance once the debit settles; the request leaves the server and
        // its history row is stored with status 1.
        AppTestSupport.waitFor(() -> WalletTestSteps.text(hub.get(), R.id.walletCharge).equals("380,000"));
        assertEquals(380_000, user.walletAmount);
        assertTrue(user.debitRequests.isEmpty());
        assertEquals(Integer.valueOf(1), historyRow(request).getTransaction_status());
    }

    @Test
    public void aRequestTurnedDownOnTheHubIsRejectedFromTheList() {
        Bank bank = AppTestSupport.startServer();
        ActivityController<View_WalletFirstPage> hub = WalletTestSteps.hub(WalletTestSteps.home());
        Bank.User user = bank.userByMobile(WalletTestSteps.MOBILE);
        user.walletAmount = 500_000;
        JsonObject request = bank.addDebitRequest(user, 120_000, "فروشگاه پرنا", "خرید کالا");

        push(request);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEGATIVE).performClick();
        WalletInboxActivity list = WalletTestSteps.next(hub.get(), WalletInboxActivity.class);
        RecyclerView rows = firstRowShown(list);
        assertEquals(" آیا درخواست کسر از حساب کیف پول بابت خرید کالا از فروشگاه پرنا به مبلغ 120,000 ریال را تایید می\u200cنمایید؟",
                ((TextView) rows.getChildAt(0).findViewById(R.id.txt)).getText().toString());
        // Reject asks for confirmation in another dialog; confirming empties the list and leaves
        // the balance unchanged.
        rows.getChildAt(0).findViewById(R.id.btnReject).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();

        AppTestSupport.waitFor(() -> rows.getAdapter().getItemCount() == 0);
        assertTrue(user.debitRequests.isEmpty());
        assertEquals(500_000, user.walletAmount);
    }

    @Test
    public void aRequestAboveTheBalanceFailsWhenAccepted() {
        Bank bank = AppTestSupport.startServer();
        ActivityController<View_WalletFirstPage> hub = WalletTestSteps.hub(WalletTestSteps.home());
        Bank.User user = bank.userByMobile(WalletTestSteps.MOBILE);
        // No balance is set here, so the 120,000 request is more than the wallet holds.
        JsonObject request = bank.addDebitRequest(user, 120_000, "فروشگاه پرنا", "خرید کالا");

        push(request);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEGATIVE).performClick();
        WalletInboxActivity list = WalletTestSteps.next(hub.get(), WalletInboxActivity.class);
        RecyclerView rows = firstRowShown(list);
        rows.getChildAt(0).findViewById(R.id.btnOk).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();

        // The refusal shows as a toast, the history row is stored with status 0 and the same
        // message, and the request stays pending.
        AppTestSupport.waitFor(() -> "موجودی کیف پول کافی نیست".equals(ShadowToast.getTextOfLatestToast()));
        TransactionHistory row = historyRow(request);
        assertEquals(Integer.valueOf(0), row.getTransaction_status());
        assertEquals("موجودی کیف پول کافی نیست", row.getDescription());
        assertEquals(1, user.debitRequests.size());
    }

    /** The push as Firebase delivers it: the request as JSON in the message's title. */
    static void push(JsonObject request) {
        Intent message = new Intent();
        // The request JSON goes under "title" with notificationType "1", the extras the service
        // reads for this prompt.
        message.putExtra("title", request.toString());
        message.putExtra("notificationType", "1");
        // create() followed by startCommand hands the intent to the service as a started command.
        Robolectric.buildService(FcmMessagingService.class, message).create().startCommand(0, 1);
    }

    static RecyclerView firstRowShown(WalletInboxActivity list) {
        RecyclerView rows = list.findViewById(R.id.alltransaction_recycler_view);
        // The adapter is set once the list has loaded; measuring and laying out at a fixed size
        // makes the RecyclerView create the child rows that getChildAt needs.
        AppTestSupport.waitFor(() -> rows.getAdapter() != null);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        return rows;
    }

    static TransactionHistory historyRow(JsonObject request) {
        Realm realm = Realm.getDefaultInstance();
        // Matches transaction_id against the request's id read as a string.
        TransactionHistory row = realm.where(TransactionHistory.class)
                .equalTo("transaction_id", request.get("id").getAsString()).findFirst();
        realm.close();
        return row;
    }
}
