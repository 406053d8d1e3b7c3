/*
 * Robolectric tests of the home screen that newMainActivity shows after activation, checked
 * against values set on the Bank object. A fresh server is started before each test, and openHome
 * activates the fixed MOBILE number and builds the activity from the intent that activation
 * returns. Order matters in every test: whatever is set on the bank before openHome is what the
 * screen loads during setup, while changes made afterwards show only after the refresh tap.
 */
package ir.brinevia.parna.mbank.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import ir.brinevia.parna.mbank.AppTestSupport;
import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.cardtocardFanavaran.Card2CardFanavaranActivity.Card2CardFanavaranView;
import ir.brinevia.parna.mbank.Screens.newUI.newMainActivity;
import ir.brinevia.parna.mbank.standin.Bank;

/**
 * The home screen as activation opens it: the service grid from the Version reply, the wallet
 * balance and the version notes.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    private static final String MOBILE = "09121234567";
    private Bank bank;

    @Before
    public void startServer() {
        // A new server per test keeps menus, users and wallet values from one test out of the
        // next.
        bank = AppTestSupport.startServer();
    }

    private newMainActivity openHome() {
        Intent home = AppTestSupport.activate(MOBILE);
        // setup() takes the activity through create, start and resume, so its views exist and are
        // laid out before any findViewById.
        return Robolectric.buildActivity(newMainActivity.class, home).setup().get();
    }

    @Test
    public void theGridListsTheVersionMenuAndATapOpensThatItemsScreen() {
        newMainActivity home = openHome();
        View grid = home.findViewById(R.id.menupager);

        List<String> shown = AppTestSupport.texts(grid);
        // Each key's title from bank.menus, not the key itself, must appear as text somewhere in
        // the grid. A key missing from bank.menus throws NullPointerException rather than failing
        // with the key as the message.
        for (String key : Arrays.asList("card2card", "charge", "Internet", "bill", "carservice", "highwayToll",
                "nikoo", "ghest", "taxi", "tourism", "insurance", "purchase")) {
            assertTrue(key, shown.contains(bank.menus.get(key).get("title").getAsString()));
        }

        AppTestSupport.click(grid, "کارت به کارت");
        // The tap on the card2card title must start exactly Card2CardFanavaranView, the next
        // activity in the shadow's queue.
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(Card2CardFanavaranView.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void aDisabledItemShowsTheServersMessageInstead() {
        // The menu is disabled before openHome because the grid takes its menu state while the
        // activity is being set up.
        bank.setMenu("nikoo", false, "این خدمت موقتا در دسترس نیست");
        newMainActivity home = openHome();

        AppTestSupport.click(home.findViewById(R.id.menupager), "نیکوکاری");

        assertTrue(AppTestSupport.dialogTexts().contains("این خدمت موقتا در دسترس نیست"));
        // A null next activity means the tap on the disabled item started nothing.
        assertEquals(null, shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void theWalletBalanceShowsAndRefreshes() {
        // The amount is set on the activated user before the screen opens, and the label is
        // expected with comma grouping and the currency suffix.
        bank.activatedUser(MOBILE, "").walletAmount = 1_500_000;
        newMainActivity home = openHome();
        TextView balance = home.findViewById(R.id.tv_newMainActivity_walletBalance);
        AppTestSupport.waitFor(() -> balance.getText().toString().equals("1,500,000 ریال"));

        // The credit of 250,000 is added to the 1,500,000 already shown, giving 1,750,000, which
        // the label shows only after the refresh tap.
        bank.userByMobile(MOBILE).walletCredit = 250_000;
        home.findViewById(R.id.ImgV_newMainActivity_refresh).performClick();
        AppTestSupport.waitFor(() -> balance.getText().toString().equals("1,750,000 ریال"));
    }

    @Test
    public void aRefusedBalanceShowsTheServersMessage() {
        newMainActivity home = openHome();
        TextView error = home.findViewById(R.id.tv_newMainActivity_walletBalanceError);
        // Waiting for the first balance makes sure the error that follows comes from the refresh
        // and not from the first load.
        AppTestSupport.waitFor(() -> home.findViewById(R.id.tv_newMainActivity_walletBalance).isShown());

        // With no users left, the next balance request for this mobile is refused with the
        // server's message.
        bank.users.clear();
        home.findViewById(R.id.ImgV_newMainActivity_refresh).performClick();
        AppTestSupport.waitFor(error::isShown);
        assertEquals("کاربر شناخته نشد، لطفا دوباره وارد شوید", error.getText().toString());
    }

    @Test
    public void theLogoShowsTheNotesOfThisVersion() {
        bank.changeVersion = "پرداخت قبض با کیف پول";
        newMainActivity home = openHome();

        home.findViewById(R.id.Rl_newMainActivity_parnaLogo).performClick();

        List<String> dialog = AppTestSupport.dialogTexts();
        assertTrue(dialog.toString(), dialog.contains("پرداخت قبض با کیف پول"));
        assertTrue(dialog.toString(), dialog.contains("نسخه 1.31.5"));
    }
}
