/*
 * Tests the list of source cards opened from the card-to-card form. Adding a card sends the user
 * to the browser, and a deep link brings back a key that fills the form's source field. Deleting a
 * card updates both the list and the server. A mistyped number is refused before anything is sent.
 * openList covers the case with no card, where the source field goes straight to an empty list;
 * the removal test seeds two cards and so goes through CardToCardTest's reactivation path instead.
 */
package ir.brinevia.parna.mbank.cardtocard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import ir.brinevia.parna.mbank.AppTestSupport;
import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.cardtocard.Card2CardSourceCardList.Card2CardSourceCardListActivity;
import ir.brinevia.parna.mbank.Screens.cardtocardFanavaran.Card2CardFanavaranActivity.Card2CardFanavaranView;
import ir.brinevia.parna.mbank.StartSupport;
import ir.brinevia.parna.mbank.standin.Bank;

/**
 * Job 10: the source cards registered at Shaparak, listed from the card-to-card form, registered
 * through the browser and removed.
 */
@RunWith(RobolectricTestRunner.class)
public class SourceCardsTest {
    /**
     * Shared with CardToCardTest, so its registeredCard helper, which writes to that user, can be
     * reused here.
     */
    static final String MOBILE = CardToCardTest.MOBILE;
    static final String PAN = "6273531012345675";

    @Test
    public void aNewCardIsRegisteredThroughShaparakAndBecomesTheSource() {
        Bank bank = AppTestSupport.startServer();
        AppTestSupport.activate(MOBILE);
        ActivityController<Card2CardFanavaranView> form = Robolectric.buildActivity(Card2CardFanavaranView.class).setup();

        Card2CardSourceCardListActivity list = openList(form);
        ((EditText) list.findViewById(R.id.editTxt_card2card_sourceCardList)).setText(PAN);
        list.findViewById(R.id.btn_card2card_sourceCardList_SendData).performClick();
        // The registration dialog's button opens the browser, and the list finishes at once,
        // leaving the form to handle the return.
        AppTestSupport.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "ثبت کارت در سایت شاپرک");
        Intent browser = StartSupport.waitForStart(list, null);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertTrue(list.isFinishing());

        // Shaparak's page sends the user back with the key it made for this card.
        form.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://mbank.example/cardregister?keyId=k-2")));
        EditText source = form.get().findViewById(R.id.EditTxt_card2card_fanavaran_srceCard);
        // The field is filled after the server round trip, showing the card in dash-separated
        // groups with the middle starred, e.g. 6273-53**-****-5675.
        AppTestSupport.waitFor(() -> source.getText().toString().equals("6273-53**-****-5675"));
        assertEquals(1, bank.userByMobile(MOBILE).registeredCards.size());
        assertEquals(PAN, bank.userByMobile(MOBILE).registeredCards.get(0).get("pan").getAsString());
    }

    @Test
    public void aRemovedCardLeavesTheList() {
        Bank bank = AppTestSupport.startServer();
        AppTestSupport.activate(MOBILE);
        // With the cards seeded in this order, SOURCE is the first row, so deleting position 0
        // removes 610433******5674 and keeps PAN.
        CardToCardTest.registeredCard(bank, CardToCardTest.SOURCE);
        CardToCardTest.registeredCard(bank, PAN);
        ActivityController<Card2CardFanavaranView> form = Robolectric.buildActivity(Card2CardFanavaranView.class).setup();

        Card2CardSourceCardListActivity list = CardToCardTest.reactivateAndOpenList(form);
        RecyclerView cards = list.findViewById(R.id.recyclerView_card2card_sourceCardList);
        cards.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txtV_card2card_cardlist_deletIcon).performClick();
        AppTestSupport.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "بله");

        // The wait is on the adapter count; the shown texts then prove which masked number is
        // left.
        AppTestSupport.waitFor(() -> cards.getAdapter().getItemCount() == 1);
        List<String> shown = AppTestSupport.texts(list.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("627353******5675"));
        assertFalse(shown.toString(), shown.contains("610433******5674"));
        assertEquals(1, bank.userByMobile(MOBILE).registeredCards.size());
    }

    @Test
    public void aMistypedCardIsNotSentForRegistration() {
        Bank bank = AppTestSupport.startServer();
        AppTestSupport.activate(MOBILE);
        ActivityController<Card2CardFanavaranView> form = Robolectric.buildActivity(Card2CardFanavaranView.class).setup();

        Card2CardSourceCardListActivity list = openList(form);
        EditText number = list.findViewById(R.id.editTxt_card2card_sourceCardList);
        // Differs from PAN only in its last digit, so the list marks the field and no registration
        // reaches the server.
        number.setText("6273531012345670");
        list.findViewById(R.id.btn_card2card_sourceCardList_SendData).performClick();

        // The expected error text ends with a space and is matched exactly.
        assertEquals("شماره کارت نامعتبر است ", number.getError().toString());
        assertTrue(bank.userByMobile(MOBILE).cardRegistrations.isEmpty());
    }

    /** With no registered card, tapping the source field opens the (empty) list at once. */
    static Card2CardSourceCardListActivity openList(ActivityController<Card2CardFanavaranView> form) {
        // Precondition: no card is registered, so the field opens the list directly. The mylist
        // extra must be an ArrayList of size 0, otherwise the cast or the assertion fails.
        form.get().findViewById(R.id.EditTxt_card2card_fanavaran_srceCard).performClick();
        Intent toList = StartSupport.waitForStart(form.get(), Card2CardSourceCardListActivity.class);
        assertEquals(0, ((ArrayList<?>) toList.getSerializableExtra("mylist")).size());
        return Robolectric.buildActivity(Card2CardSourceCardListActivity.class, toList).setup().get();
    }
}
