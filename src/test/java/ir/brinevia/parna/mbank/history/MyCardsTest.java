/*
 * Follows an own card through the card management screens. The card is added with AddCard2 from
 * the home screen's card key, picked in MyCardsActivity as the source of a Card2cardActivity
 * transfer, opened for editing and deleted. Each activity is started one hop at a time with
 * StartSupport.waitForStart and Robolectric.buildActivity, and the picker's result is handed back
 * to the transfer by hand. stored reads a detached CardHistory by card number, or null, which the
 * assertions use to see what adding and deleting wrote.
 */
package ir.brinevia.parna.mbank.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import io.realm.Realm;
import ir.brinevia.parna.mbank.AppTestSupport;
import ir.brinevia.parna.mbank.Framework.Database.CardHistory;
import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.cardtocard.Card2cardActivity;
import ir.brinevia.parna.mbank.Screens.mainPage.MainActivityMenu.MainActivityMenu;
import ir.brinevia.parna.mbank.Screens.myCards.AddCard2;
import ir.brinevia.parna.mbank.Screens.myCards.MyCardsActivity;
import ir.brinevia.parna.mbank.Screens.newUI.newMainActivity;
import ir.brinevia.parna.mbank.StartSupport;
import ir.brinevia.parna.mbank.merchant.MerchantSteps;
import ir.brinevia.parna.mbank.purchase.InfoPagesTest;

/**
 * Job 38: an own card added from the home screen's card key, picked as the source of a transfer,
 * and deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class MyCardsTest {
    static final String MOBILE = "09121234567";
    static final String PAN = "6037991234567893";

    @Test
    public void anAddedCardIsListedPickedAndDeleted() {
        AppTestSupport.startServer();
        newMainActivity home = Robolectric.buildActivity(newMainActivity.class, AppTestSupport.activate(MOBILE)).setup().get();
        home.findViewById(R.id.Rl_newMainActivity_cardmanagement).performClick();
        MyCardsActivity cards = Robolectric.buildActivity(MyCardsActivity.class, StartSupport.waitForStart(home, MyCardsActivity.class)).setup().get();

        cards.findViewById(R.id.fbAddCard).performClick();
        AddCard2 add = Robolectric.buildActivity(AddCard2.class, StartSupport.waitForStart(cards, AddCard2.class)).setup().get();
        // Opened for a new card, AddCard2 shows the add key and hides the change key; the edit
        // path later checks the reverse.
        assertTrue(add.findViewById(R.id.btnAddCard).isShown());
        assertFalse(add.findViewById(R.id.btnChangeCard).isShown());
        typeCard(add, PAN);
        ((EditText) add.findViewById(R.id.cartTitle)).setText("حقوق");
        ((EditText) add.findViewById(R.id.expiredatemonth)).setText("05");
        ((EditText) add.findViewById(R.id.expiredateyear)).setText("06");
        add.findViewById(R.id.btnAddCard).performClick();
        assertTrue(add.isFinishing());
        // A card added from this screen is saved with is_source 1.
        assertEquals(Integer.valueOf(1), stored(PAN).getIs_source());

        // A payment screen's picker opens the same cards and takes the one tapped.
        Card2cardActivity transfer = Robolectric.buildActivity(Card2cardActivity.class).setup().get();
        transfer.findViewById(R.id.sourcedropdown).performClick();
        Intent toPicker = StartSupport.waitForStart(transfer, MyCardsActivity.class);
        MyCardsActivity picker = Robolectric.buildActivity(MyCardsActivity.class, toPicker).setup().get();
        // Setting the calling activity gives the picker a caller to return its result to.
        shadowOf(picker).setCallingActivity(transfer.getComponentName());
        RecyclerView list = ownCards(picker);
        assertTrue(AppTestSupport.texts(list).contains("حقوق"));
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.CardView).performClick();
        // Results are not delivered between built activities, so the picker's result code and
        // intent are passed to the transfer by hand, together with the intent that started the
        // picker. The source field then shows the 16 digits in four groups of four.
        shadowOf(transfer).receiveResult(toPicker, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("6037-9912-3456-7893", ((TextView) transfer.findViewById(R.id.sourcepancard)).getText().toString());

        // Its edit key opens the same screen with only the change controls.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.editIcon).performClick();
        AddCard2 edit = Robolectric.buildActivity(AddCard2.class, StartSupport.waitForStart(picker, AddCard2.class)).setup().get();
        assertTrue(edit.findViewById(R.id.btnChangeCard).isShown());
        assertFalse(edit.findViewById(R.id.btnAddCard).isShown());

        // The delete key asks for confirmation. The yes button is found by its text in the
        // dialog's decor view, and afterwards the card is gone from Realm.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.deletIcon).performClick();
        AppTestSupport.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "بله");
        assertEquals(null, stored(PAN));
    }

    @Test
    public void aMistypedCardIsNotSaved() {
        AppTestSupport.startServer();
        newMainActivity home = Robolectric.buildActivity(newMainActivity.class, AppTestSupport.activate(MOBILE)).setup().get();
        home.findViewById(R.id.Rl_newMainActivity_cardmanagement).performClick();
        MyCardsActivity cards = Robolectric.buildActivity(MyCardsActivity.class, StartSupport.waitForStart(home, MyCardsActivity.class)).setup().get();
        cards.findViewById(R.id.fbAddCard).performClick();
        AddCard2 add = Robolectric.buildActivity(AddCard2.class, StartSupport.waitForStart(cards, AddCard2.class)).setup().get();

        // This number differs from PAN only in its last digit, and it is refused: the error text
        // is shown and nothing is saved.
        typeCard(add, "6037991234567890");
        ((EditText) add.findViewById(R.id.cartTitle)).setText("حقوق");
        add.findViewById(R.id.btnAddCard).performClick();

        assertEquals("شماره کارت وارد شده معتبر نیست", ((TextView) add.findViewById(R.id.errorText)).getText().toString());
        assertEquals(null, stored("6037991234567890"));
    }

    @Test
    public void theSideMenuOpensTheCardsOnTheOwnCardsTab() {
        AppTestSupport.startServer();
        MainActivityMenu menu = MerchantSteps.sideMenu(MOBILE);
        MerchantSteps.choose(menu, null, "کارت‌های پرکاربرد");
        MyCardsActivity cards = Robolectric.buildActivity(MyCardsActivity.class, StartSupport.waitForStart(menu, MyCardsActivity.class)).setup().get();
        // Tab index 2 is the own-cards tab that this menu entry selects.
        assertEquals(2, ((TabLayout) cards.findViewById(R.id.tab_layout)).getSelectedTabPosition());
    }

    /**
     * The card number is split over four fields of four digits each, and the last field takes
     * everything from index 12 on. A string shorter than 12 characters throws from substring.
     */
    static void typeCard(AddCard2 add, String pan) {
        ((EditText) add.findViewById(R.id.firstDigite)).setText(pan.substring(0, 4));
        ((EditText) add.findViewById(R.id.secondDigite)).setText(pan.substring(4, 8));
        ((EditText) add.findViewById(R.id.thirdDigite)).setText(pan.substring(8, 12));
        ((EditText) add.findViewById(R.id.forthDigite)).setText(pan.substring(12));
    }

    /** The list of the own-cards tab (the one the picker and the home key open on). */
    static RecyclerView ownCards(MyCardsActivity cards) {
        // Idling lets the pager attach its fragments. The method defaults to the last fragment,
        // switches to a CreditCardsFragment if one is attached, and finds the RecyclerView in that
        // fragment's view. With no fragment attached, get(size - 1) throws.
        shadowOf(Looper.getMainLooper()).idle();
        androidx.fragment.app.Fragment own = cards.getSupportFragmentManager().getFragments().get(
                cards.getSupportFragmentManager().getFragments().size() - 1);
        for (androidx.fragment.app.Fragment f : cards.getSupportFragmentManager().getFragments()) {
            if (f instanceof ir.brinevia.parna.mbank.Screens.myCards.CreditCardsFragment) {
                own = f;
            }
        }
        return InfoPagesTest.find(own.getView());
    }

    static CardHistory stored(String pan) {
        Realm realm = Realm.getDefaultInstance();
        java.util.List<CardHistory> rows = realm.copyFromRealm(realm.where(CardHistory.class).equalTo("cardpan", pan).findAll());
        realm.close();
        // copyFromRealm keeps the rows readable after close. An empty result gives null, which
        // lets callers test that a card is absent.
        return rows.isEmpty() ? null : rows.get(0);
    }
}
