/*
 * Tests the card-to-card transfer form, its enquiry page and its receipt, and holds the helpers
 * that SourceCardsTest reuses. registeredCard seeds a card on the server's user record.
 * reactivateAndOpenList and pickSourceCard walk from the source field through the reactivation
 * dialog, the browser hand-off and the deep link back, to the source list and its result.
 * typeCardDetails fills the card sheet and its dynamic PIN. Activities are built one at a time
 * from the intents that StartSupport.waitForStart catches, so new intents and activity results
 * have to be handed over by hand.
 */
package ir.brinevia.parna.mbank.cardtocard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import io.realm.Realm;
import ir.brinevia.parna.mbank.AppTestSupport;
import ir.brinevia.parna.mbank.Framework.Database.CardHistory;
import ir.brinevia.parna.mbank.Framework.Database.TransactionHistory;
import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.cardtocard.Card2CardSourceCardList.Card2CardSourceCardListActivity;
import ir.brinevia.parna.mbank.Screens.cardtocardFanavaran.Card2CardFanavaranActivity.Card2CardFanavaranView;
import ir.brinevia.parna.mbank.Screens.cardtocardFanavaran.Card2CardFanavaranEnqueryActivity.Card2CardFanavaranEnqueryView;
import ir.brinevia.parna.mbank.Screens.newUI.newMainActivity;
import ir.brinevia.parna.mbank.Screens.transactionReceipt.View_TransactionReceipt;
import ir.brinevia.parna.mbank.StartSupport;
import ir.brinevia.parna.mbank.standin.Bank;

/**
 * Job 9, the new flow: a transfer from a card registered at Shaparak, reactivated on this phone,
 * to a typed card, with the owner's name from the server and a dynamic PIN.
 */
@RunWith(RobolectricTestRunner.class)
public class CardToCardTest {
    /**
     * The user activated in these tests; registeredCard writes to this user's server record, so
     * the two must match.
     */
    static final String MOBILE = "09121234567";
    static final String SOURCE = "6104337812345674";
    static final String DESTINATION = "6037991234567893";

    @Test
    public void aTransferFromTheHomeScreenEndsInAReceiptAndAStoredRow() {
        Bank bank = AppTestSupport.startServer();
        // activate returns the intent that the home screen is built from, so the user is active
        // before the screen starts.
        newMainActivity home = Robolectric.buildActivity(newMainActivity.class, AppTestSupport.activate(MOBILE)).setup().get();
        registeredCard(bank, SOURCE);
        // The server answers the owner enquiry for the destination from this map, and the name is
        // then expected on the enquiry page.
        bank.cardOwners.put(DESTINATION, "مریم احمدی");

        AppTestSupport.click(home.findViewById(R.id.menupager), "کارت به کارت");
        ActivityController<Card2CardFanavaranView> form = Robolectric.buildActivity(Card2CardFanavaranView.class,
                StartSupport.waitForStart(home, Card2CardFanavaranView.class)).setup();
        // The source is picked by the masked form that registeredCard gives SOURCE: the first six
        // digits, six stars, then the last four.
        pickSourceCard(form, "610433******5674");
        ((EditText) form.get().findViewById(R.id.EditTxt_card2card_fanavaran_desCard)).setText(DESTINATION);
        ((EditText) form.get().findViewById(R.id.EditTxt_card2card_fanavaran_amount)).setText("1500000");
        form.get().findViewById(R.id.btn_card2card_fanavaran_goToEnquiry).performClick();

        Card2CardFanavaranEnqueryView enquiry = Robolectric.buildActivity(Card2CardFanavaranEnqueryView.class,
                StartSupport.waitForStart(form.get(), Card2CardFanavaranEnqueryView.class)).setup().get();
        List<String> shown = AppTestSupport.texts(enquiry.getWindow().getDecorView());
        // The destination is shown in groups of four with its middle digits starred, and the
        // amount is shown with commas and the unit attached without a space.
        assertTrue(shown.toString(), shown.contains("6037 99** **** 7893"));
        assertTrue(shown.toString(), shown.contains("مریم احمدی"));
        assertTrue(shown.toString(), shown.contains("1,500,000ریال"));

        enquiry.findViewById(R.id.btn_card2card_fanavaran_enquery_payment).performClick();
        // null month and year: the registered card already carries its expiry, so only CVV2 and
        // the PIN are typed.
        Dialog sheet = typeCardDetails(enquiry, bank, SOURCE, null, null);
        sheet.findViewById(R.id.btnEstelam).performClick();
        // A confirm dialog shows the full destination number, and the test waits for it before
        // sending.
        AppTestSupport.waitFor(() -> AppTestSupport.dialogTexts().contains(DESTINATION));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_card2card_trnsfrConfirmConstrntDlg_SendData).performClick();

        View_TransactionReceipt receipt = Robolectric.buildActivity(View_TransactionReceipt.class,
                StartSupport.waitForStart(enquiry, View_TransactionReceipt.class)).setup().get();
        shown = AppTestSupport.texts(receipt.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("کارت به کارت با موفقیت انجام شد"));
        assertTrue(shown.toString(), shown.contains("1,500,000"));
        // The source card comes masked from the card list and is shown as it stands.
        assertTrue(shown.toString(), shown.contains("6104-33**-****-5674"));

        Realm realm = Realm.getDefaultInstance();
        // Only one transfer was made, so the first row is this one: status 1, the typed amount as
        // a Double, and the destination card.
        TransactionHistory row = realm.where(TransactionHistory.class).findFirst();
        assertEquals(Integer.valueOf(1), row.getTransaction_status());
        assertEquals(Double.valueOf(1500000), row.getTransaction_amount());
        assertEquals(DESTINATION, row.getDestcard());
        // A successful transfer also saves the destination card in the card history, exactly once.
        assertEquals(1, realm.where(CardHistory.class).equalTo("cardpan", DESTINATION).findAll().size());
        realm.close();
    }

    @Test
    public void anInvalidDestinationCardIsMarkedAndNothingIsAsked() {
        AppTestSupport.startServer();
        AppTestSupport.activate(MOBILE);
        // Built directly rather than from the home screen, since only the form's own check is
        // exercised here.
        Card2CardFanavaranView form = Robolectric.buildActivity(Card2CardFanavaranView.class).setup().get();

        EditText destination = form.findViewById(R.id.EditTxt_card2card_fanavaran_desCard);
        // Differs from DESTINATION only in its last digit, which is enough for the form's card
        // check to reject it.
        destination.setText("6037991234567890");
        ((EditText) form.findViewById(R.id.EditTxt_card2card_fanavaran_amount)).setText("1500000");
        form.findViewById(R.id.btn_card2card_fanavaran_goToEnquiry).performClick();

        // The error is set on the destination field itself, and no enquiry screen is started.
        assertEquals(form.getText(R.string.error_invalid).toString(), destination.getError().toString());
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    /** A card this user registered at Shaparak earlier (on another phone): the server knows it, this phone has no key. */
    static void registeredCard(Bank bank, String pan) {
        // All fields come from a 16-digit pan. For SOURCE, the id is card-5674 and maskedPan is
        // 610433******5674. A pan shorter than 12 characters makes substring throw.
        JsonObject card = new JsonObject();
        card.addProperty("id", "card-" + pan.substring(12));
        card.addProperty("pan", pan);
        card.addProperty("maskedPan", pan.substring(0, 6) + "******" + pan.substring(12));
        card.addProperty("expireDate", "1405/07");
        // Added to the server record for MOBILE, so that user must already exist there, which
        // startServer and activate arrange.
        bank.userByMobile(MOBILE).registeredCards.add(card);
    }

    /**
     * Taps the source field: the registered cards need this phone reactivated, so the reactivation
     * page opens in the browser and comes back with a keyId; then the list of cards opens.
     */
    static Card2CardSourceCardListActivity reactivateAndOpenList(ActivityController<Card2CardFanavaranView> form) {
        Card2CardFanavaranView screen = form.get();
        // With a card on the server and no key on this phone, tapping the source field shows a
        // dialog with the reactivation button instead of the list.
        screen.findViewById(R.id.EditTxt_card2card_fanavaran_srceCard).performClick();
        AppTestSupport.waitFor(() -> AppTestSupport.dialogTexts().contains("فعالسازی"));
        AppTestSupport.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "فعالسازی");
        // A null class takes the next started intent of any kind, which must be the browser VIEW
        // intent.
        Intent browser = StartSupport.waitForStart(screen, null);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // The return deep link carries keyId k-1 and is delivered to the form as a new intent, as
        // the browser would deliver it; only after that does the form start the list.
        form.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://mbank.example/cardregister?keyId=k-1")));

        return Robolectric.buildActivity(Card2CardSourceCardListActivity.class,
                StartSupport.waitForStart(screen, Card2CardSourceCardListActivity.class)).setup().get();
    }

    /** The card picked from the source list comes back to the form. */
    static void pickSourceCard(ActivityController<Card2CardFanavaranView> form, String masked) {
        Card2CardSourceCardListActivity list = reactivateAndOpenList(form);
        AppTestSupport.click(list.getWindow().getDecorView(), masked);
        // The list and the form are separate controllers, so the list's result code and intent are
        // passed to the form by hand, just as onActivityResult would receive them.
        shadowOf(form.get()).receiveResult(list.getIntent(), shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
    }

    /**
     * In the card sheet: the CVV2 (and the expiry, when the screen did not fill it) typed, a
     * dynamic PIN asked for, the reply's message closed and the PIN the bank sent typed. Returns the sheet.
     */
    public static Dialog typeCardDetails(androidx.fragment.app.FragmentActivity screen, Bank bank, String pan, String month, String year) {
        // A one-element array lets the polling lambda keep the dialog it finds, because a lambda
        // can only capture effectively final locals.
        Dialog[] shown = new Dialog[1];
        AppTestSupport.waitFor(() -> {
            // Every fragment is scanned on each poll, and the last bottom sheet with a live dialog
            // is kept. The wait ends as soon as one is found.
            for (androidx.fragment.app.Fragment f : screen.getSupportFragmentManager().getFragments()) {
                if (f instanceof BottomSheetDialogFragment && ((BottomSheetDialogFragment) f).getDialog() != null) {
                    shown[0] = ((BottomSheetDialogFragment) f).getDialog();
                }
            }
            return shown[0] != null;
        });
        Dialog sheet = shown[0];
        ((EditText) sheet.findViewById(R.id.cvv2)).setText("123");
        // A null month means the screen filled in the expiry; the year is typed only together with
        // the month.
        if (month != null) {
            ((EditText) sheet.findViewById(R.id.month)).setText(month);
            ((EditText) sheet.findViewById(R.id.year)).setText(year);
        }
        sheet.findViewById(R.id.btnpinrequest).performClick();
        // The PIN request counts as done once the server holds a dynamic PIN for this pan.
        AppTestSupport.waitFor(() -> bank.dynamicPin(pan) != null);
        // The reply's message is read and closed before going on, so it cannot come up over a later dialog.
        AppTestSupport.waitFor(() -> AppTestSupport.dialogTexts().contains("باشه"));
        AppTestSupport.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "باشه");
        ((EditText) sheet.findViewById(R.id.pin)).setText(bank.dynamicPin(pan));
        return sheet;
    }
}
