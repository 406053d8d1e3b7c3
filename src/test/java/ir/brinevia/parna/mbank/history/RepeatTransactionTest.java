/*
 * Repeats stored history rows from the home screen's transactions key. openRepeat lists the rows
 * in RepeatTransactionActivity, repeatFirstRowIntent taps the first row and returns the intent for
 * the target screen, and repeatFirstRow also builds that screen. The transfer test continues
 * through the confirm screen and the card sheet to the receipt. The other tests check the extras
 * each kind of row fills in, the refusal of an empty amount, and the empty list. The @After method
 * restores the default uncaught-exception handler that was captured when the test object was
 * created.
 */
package ir.brinevia.parna.mbank.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import io.realm.Realm;
import ir.brinevia.parna.mbank.AppTestSupport;
import ir.brinevia.parna.mbank.Framework.Database.TransactionHistory;
import ir.brinevia.parna.mbank.Models.transaction.transaction;
import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.cardtocard.Card2cardActivity;
import ir.brinevia.parna.mbank.Screens.cardtocard.Card2cardShowEnqueryActivity;
import ir.brinevia.parna.mbank.Screens.charge.Activity_Charge_Confirm;
import ir.brinevia.parna.mbank.Screens.charity.CharityPassActivityNew;
import ir.brinevia.parna.mbank.Screens.loanPayment.LoanPaymentActivity;
import ir.brinevia.parna.mbank.Screens.newUI.newMainActivity;
import ir.brinevia.parna.mbank.Screens.transactionReceipt.View_TransactionReceipt;
import ir.brinevia.parna.mbank.Screens.transactions.RepeatTransactionActivity;
import ir.brinevia.parna.mbank.StartSupport;
import ir.brinevia.parna.mbank.cardtocard.CardToCardTest;
import ir.brinevia.parna.mbank.standin.Bank;

/**
 * Job 35 (and job 9's old flow): a stored transfer repeated from the home screen runs through the
 * old card-to-card screens to a receipt; charge, charity and loan rows open their payment screens
 * filled with the stored values.
 */
@RunWith(RobolectricTestRunner.class)
public class RepeatTransactionTest {
    static final String MOBILE = "09121234567";
    static final String SOURCE = "6037991234567893";
    static final String DESTINATION = "6219861012345673";
    /** The old confirm screen installs its crash reporter as the default handler; later tests keep the runner's. */
    final Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();

    @After
    public void restoreTheCrashHandler() {
        // Runs after every test, whatever handler the screens installed.
        Thread.setDefaultUncaughtExceptionHandler(handler);
    }

    @Test
    public void aRepeatedTransferRunsTheOldFlowToItsReceipt() {
        Bank bank = AppTestSupport.startServer();
        newMainActivity home = Robolectric.buildActivity(newMainActivity.class, AppTestSupport.activate(MOBILE)).setup().get();
        HistoryRows.save(HistoryRows.row("c2c-1", 1, "کارت به کارت", 1, 350000, SOURCE, DESTINATION));
        // The Bank is given an owner name for the destination card, and the confirm screen is
        // expected to show it.
        bank.cardOwners.put(DESTINATION, "رضا کاظمی");

        Card2cardActivity form = repeatFirstRow(home, Card2cardActivity.class);
        // The stored amount 350000 comes back grouped in the form as "350,000".
        assertEquals("350,000", ((EditText) form.findViewById(R.id.et_amount)).getText().toString());
        form.findViewById(R.id.btnSendData).performClick();

        Card2cardShowEnqueryActivity confirm = Robolectric.buildActivity(Card2cardShowEnqueryActivity.class,
                StartSupport.waitForStart(form, Card2cardShowEnqueryActivity.class)).setup().get();
        assertTrue(AppTestSupport.texts(confirm.getWindow().getDecorView()).contains("رضا کاظمی"));
        confirm.findViewById(R.id.btnpay).performClick();
        // typeCardDetails fills the card sheet with the source card and the two given values, then
        // returns the sheet so its confirm key can be tapped.
        CardToCardTest.typeCardDetails(confirm, bank, SOURCE, "12", "05").findViewById(R.id.btnEstelam).performClick();

        View_TransactionReceipt receipt = Robolectric.buildActivity(View_TransactionReceipt.class,
                StartSupport.waitForStart(confirm, View_TransactionReceipt.class)).setup().get();
        List<String> shown = AppTestSupport.texts(receipt.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("کارت به کارت با موفقیت انجام شد"));
        assertTrue(shown.toString(), shown.contains("350,000"));
        Realm realm = Realm.getDefaultInstance();
        // Two successful rows are expected: the one saved at the start and the new one that the
        // repeated transfer writes.
        assertEquals(2, realm.where(TransactionHistory.class).equalTo("transaction_status", 1).findAll().size());
        realm.close();
    }

    @Test
    public void aRepeatedTransferWithTheAmountClearedIsNotSent() {
        AppTestSupport.startServer();
        newMainActivity home = Robolectric.buildActivity(newMainActivity.class, AppTestSupport.activate(MOBILE)).setup().get();
        HistoryRows.save(HistoryRows.row("c2c-1", 1, "کارت به کارت", 1, 350000, SOURCE, DESTINATION));

        Card2cardActivity form = repeatFirstRow(home, Card2cardActivity.class);
        EditText amount = form.findViewById(R.id.et_amount);
        // Clearing the prefilled amount must block sending, even though the rest of the form came
        // from history.
        amount.setText("");
        form.findViewById(R.id.btnSendData).performClick();

        assertEquals(form.getString(R.string.field_required), amount.getError().toString());
        // Idling the main looper first means that a start posted later would still be recorded
        // before the null check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, shadowOf(form).getNextStartedActivity());
    }

    @Test
    public void chargeCharityAndLoanRowsOpenTheirScreensFilled() {
        AppTestSupport.startServer();
        newMainActivity home = Robolectric.buildActivity(newMainActivity.class, AppTestSupport.activate(MOBILE)).setup().get();
        transaction charge = HistoryRows.row("v-1", 3, "خرید شارژ", 1, 20000, SOURCE, null);
        charge.setMobilenumber("09121234567");
        charge.setOperatorCode("1");
        HistoryRows.save(charge);
        // Type 3 is the charge row. Its intent carries mobileNumber and chargeAmount, with 20000
        // grouped as "20,000".
        Intent opened = repeatFirstRowIntent(home, Activity_Charge_Confirm.class);
        assertEquals("09121234567", opened.getStringExtra("mobileNumber"));
        assertEquals("20,000", opened.getStringExtra("chargeAmount"));
        // Clearing Realm between rows makes each repeat's first row the one just saved.
        AppTestSupport.clearRealm();

        // For type 6 the destination column holds the charity name. It is passed on as
        // charityname, together with the institute code and the source card.
        transaction charity = HistoryRows.row("n-1", 6, "نیکوکاری", 1, 50000, SOURCE, "محک");
        charity.setInstituteCode("12");
        charity.setCharityTypeCode("3");
        HistoryRows.save(charity);
        opened = repeatFirstRowIntent(home, CharityPassActivityNew.class);
        assertEquals("محک", opened.getStringExtra("charityname"));
        assertEquals("12", opened.getStringExtra("InstituteCode"));
        assertEquals(SOURCE, opened.getStringExtra("sourcecardpan"));
        AppTestSupport.clearRealm();

        // Type 4 is the loan row, and its destination column carries the loan number that becomes
        // LoanNumber.
        HistoryRows.save(HistoryRows.row("l-1", 4, "پرداخت قسط", 1, 1500000, SOURCE, "1234567890123456"));
        opened = repeatFirstRowIntent(home, LoanPaymentActivity.class);
        assertEquals("1234567890123456", opened.getStringExtra("LoanNumber"));
        assertEquals(SOURCE, opened.getStringExtra("loanpansourcenumber"));
    }

    @Test
    public void anEmptyHistoryHasNothingToRepeat() {
        AppTestSupport.startServer();
        newMainActivity home = Robolectric.buildActivity(newMainActivity.class, AppTestSupport.activate(MOBILE)).setup().get();

        RepeatTransactionActivity repeat = openRepeat(home);

        assertEquals(0, ((RecyclerView) repeat.findViewById(R.id.alltransaction_recycler_view)).getAdapter().getItemCount());
        // With no rows the list has zero items and a toast reports that there is no data.
        assertEquals("اطلاعاتی وجود ندارد", ShadowToast.getTextOfLatestToast());
    }

    static RepeatTransactionActivity openRepeat(newMainActivity home) {
        // A moment passes since the last tap (the home screen ignores taps within a second).
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        home.findViewById(R.id.Rl_newMainactivity_transaction).performClick();
        RepeatTransactionActivity repeat = Robolectric.buildActivity(RepeatTransactionActivity.class,
                StartSupport.waitForStart(home, RepeatTransactionActivity.class)).setup().get();
        RecyclerView list = repeat.findViewById(R.id.alltransaction_recycler_view);
        // The adapter arrives asynchronously; idling afterwards binds the rows so callers can
        // reach position 0.
        AppTestSupport.waitFor(() -> list.getAdapter() != null);
        shadowOf(Looper.getMainLooper()).idle();
        return repeat;
    }

    static Intent repeatFirstRowIntent(newMainActivity home, Class<? extends android.app.Activity> target) {
        RepeatTransactionActivity repeat = openRepeat(home);
        RecyclerView list = repeat.findViewById(R.id.alltransaction_recycler_view);
        // The tap goes to the item view inside the first row's holder. That holder exists only
        // because openRepeat idled the looper.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item).performClick();
        return StartSupport.waitForStart(repeat, target);
    }

    static <T extends android.app.Activity> T repeatFirstRow(newMainActivity home, Class<T> target) {
        // Builds and sets up the target so its fields can be read; repeatFirstRowIntent alone is
        // used where only the extras are checked.
        return Robolectric.buildActivity(target, repeatFirstRowIntent(home, target)).setup().get();
    }
}
