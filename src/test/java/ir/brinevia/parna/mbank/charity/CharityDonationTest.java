/*
 * Drives the charity donation flow through Robolectric activities against the server that
 * AppTestSupport starts. The first test goes from the home menu through the institute and type
 * spinners, the pass screen and the card sheet to the receipt, then reads the saved row back from
 * Realm. The other two tests build CharityActivityNew directly after activating the mobile number
 * and check the amount field's spelled-out label and its required-field error. Each test starts
 * its own server first, and the PaymentSteps helpers carry each hand-off from one activity to the
 * next.
 */
package ir.brinevia.parna.mbank.charity;

import static ir.brinevia.parna.mbank.payments.PaymentSteps.MOBILE;
import static ir.brinevia.parna.mbank.payments.PaymentSteps.PAN;
import static ir.brinevia.parna.mbank.payments.PaymentSteps.cardSheetWithDynamicPin;
import static ir.brinevia.parna.mbank.payments.PaymentSteps.home;
import static ir.brinevia.parna.mbank.payments.PaymentSteps.next;
import static ir.brinevia.parna.mbank.payments.PaymentSteps.text;
import static ir.brinevia.parna.mbank.payments.PaymentSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import io.realm.Realm;
import ir.brinevia.parna.mbank.AppTestSupport;
import ir.brinevia.parna.mbank.Framework.Database.TransactionHistory;
import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.charity.CharityActivityNew;
import ir.brinevia.parna.mbank.Screens.charity.CharityPassActivityNew;
import ir.brinevia.parna.mbank.Screens.newUI.newMainActivity;
import ir.brinevia.parna.mbank.Screens.transactionReceipt.View_TransactionReceipt;
import ir.brinevia.parna.mbank.standin.Bank;

/**
 * Job 18: a donation to an institute from the server's list, paid by card.
 */
@RunWith(RobolectricTestRunner.class)
public class CharityDonationTest {

    @Test
    public void aDonationToTheChosenInstituteIsPaidByCard() {
        Bank bank = AppTestSupport.startServer();
        newMainActivity home = home();

        // The menu entry is matched by the title that the server's menu data holds under the
        // "nikoo" key, so the test follows whatever label the server supplies.
        AppTestSupport.click(home.findViewById(R.id.menupager), bank.menus.get("nikoo").get("title").getAsString());
        CharityActivityNew charity = next(home, CharityActivityNew.class);
        Spinner institutes = charity.findViewById(R.id.SpinCharityInstitution);
        // The institute spinner's adapter is filled asynchronously from the server's list, and
        // selecting before it exists would have nothing to select. Position 1 is the institute
        // whose name the pass screen is later expected to show.
        AppTestSupport.waitFor(() -> institutes.getAdapter() != null);
        institutes.setSelection(1);
        Spinner types = charity.findViewById(R.id.SpinCharityInstitutionType);
        // The type list is filled after an institute is chosen. The wait checks both that an
        // adapter exists and that item 1 is the expected type, so it does not pass on an adapter
        // that is still empty.
        AppTestSupport.waitFor(() -> types.getAdapter() != null && "نذورات".equals(types.getAdapter().getItem(1)));
        types.setSelection(1);
        type(charity, R.id.et_amount, "50000");
        charity.findViewById(R.id.btnpay).performClick();

        CharityPassActivityNew pass = next(charity, CharityPassActivityNew.class);
        assertEquals("سازمان بهزیستی", text(pass, R.id.charityname));
        // The pass screen shows the amount with a thousands separator: the typed 50000 comes back
        // as "50,000".
        assertEquals("50,000", text(pass, R.id.charityamount));
        type(pass, R.id.sourcepancard, PAN);
        // The button ignores taps within 3 s of the device's start, which a device is long past.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3));
        pass.findViewById(R.id.btnEstelam).performClick();
        // The first tap opens a card sheet that has its own confirm key with the same id.
        // cardSheetWithDynamicPin returns that sheet after filling it with the bank's data.
        cardSheetWithDynamicPin(pass, bank).findViewById(R.id.btnEstelam).performClick();

        View_TransactionReceipt receipt = next(pass, View_TransactionReceipt.class);
        assertEquals("پرداخت نیکوکاری با موفقیت انجام شد", text(receipt, R.id.tv_transactionState));
        Realm realm = Realm.getDefaultInstance();
        // Transaction type 6 marks the charity row. Its destination column holds the institute
        // name rather than a card number, status 1 means success, and the amount is stored as a
        // Double.
        TransactionHistory row = realm.where(TransactionHistory.class).equalTo("transaction_type", 6).findFirst();
        assertEquals("سازمان بهزیستی", row.getDestcard());
        assertEquals(Integer.valueOf(1), row.getTransaction_status());
        assertEquals(Double.valueOf(50000), row.getTransaction_amount());
        realm.close();
    }

    @Test
    public void anAmountWithADecimalPointShowsNoWords() {
        AppTestSupport.startServer();
        AppTestSupport.activate(MOBILE);
        CharityActivityNew charity = Robolectric.buildActivity(CharityActivityNew.class).setup().get();
        type(charity, R.id.et_amount, "50000");
        assertEquals("پنجاه هزار ریال", text(charity, R.id.tv_horoof));

        // The field is retyped with a decimal value. The assertions check that the words label
        // empties while the raw text stays exactly as typed.
        type(charity, R.id.et_amount, "12.5");

        assertEquals("", text(charity, R.id.tv_horoof));
        assertEquals("12.5", text(charity, R.id.et_amount));
    }

    @Test
    public void anEmptyAmountIsRefused() {
        AppTestSupport.startServer();
        AppTestSupport.activate(MOBILE);
        CharityActivityNew charity = Robolectric.buildActivity(CharityActivityNew.class).setup().get();
        AppTestSupport.waitFor(() -> ((Spinner) charity.findViewById(R.id.SpinCharityInstitution)).getAdapter() != null);

        // Pay is tapped with the institute list loaded but no amount typed.
        charity.findViewById(R.id.btnpay).performClick();

        assertEquals(charity.getString(R.string.field_required), ((EditText) charity.findViewById(R.id.et_amount)).getError().toString());
        // No next activity may have been started, so the refusal keeps the flow on this screen.
        assertNull(shadowOf(charity).getNextStartedActivity());
    }
}
