package ir.brinevia.parna.mbank.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import io.realm.Realm;
import ir.brinevia.parna.mbank.AppTestSupport;
import ir.brinevia.parna.mbank.Framework.Database.CardHistory;
import ir.brinevia.parna.mbank.Framework.WebService.Functionimpl;
import ir.brinevia.parna.mbank.Models.cards.BankCard;
import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.mainPage.MainActivityMenu.MainActivityMenu;
import ir.brinevia.parna.mbank.Screens.newUI.newMainActivity;
import ir.brinevia.parna.mbank.Screens.splash.ActivitySplash;
import ir.brinevia.parna.mbank.StartSupport;
import ir.brinevia.parna.mbank.Utils.RealmHelper;

/**
 * The side menu opened from the home screen: SIM balance and log out.
 */
@RunWith(RobolectricTestRunner.class)
public class SideMenuTest {

    /**
     * Reads the stored GUID and stored list, using the menu activity as the Context, to see what
     * log out leaves behind.
     */
    private final Functionimpl prefs = new Functionimpl();

    @Before
    public void startServer() {
        // The Bank object is not needed here, so the return value is dropped.
        AppTestSupport.startServer();
    }

    private MainActivityMenu openMenu(String mobile) {
        newMainActivity home = Robolectric.buildActivity(newMainActivity.class, AppTestSupport.activate(mobile)).setup().get();
        home.findViewById(R.id.Rl_newMainActivity_menu).performClick();
        // The menu opens as a started intent, which is then built as an activity so that its rows
        // can be clicked.
        Intent menu = StartSupport.waitForStart(home, MainActivityMenu.class);
        return Robolectric.buildActivity(MainActivityMenu.class, menu).setup().get();
    }

    @Test
    public void simBalanceDialsTheOperatorsUssdCode() {
        // Each test uses a different number prefix, and each prefix maps to its own USSD code in
        // the dial intent.
        MainActivityMenu menu = openMenu("09121234567");

        AppTestSupport.click(menu.getWindow().getDecorView(), "موجودی سیم‌کارت");

        Intent dial = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // getSchemeSpecificPart drops the scheme and its colon, so only the dialed code is
        // compared.
        assertEquals("*140*11#", dial.getData().getSchemeSpecificPart());
    }

    @Test
    public void simBalanceOfAnotherOperatorDialsItsCode() {
        MainActivityMenu menu = openMenu("09351234567");

        AppTestSupport.click(menu.getWindow().getDecorView(), "موجودی سیم‌کارت");

        assertEquals("*141*1#", shadowOf(menu).getNextStartedActivity().getData().getSchemeSpecificPart());
    }

    @Test
    public void logOutWipesWhatIsStoredAndRestartsTheSplash() {
        MainActivityMenu menu = openMenu("09121234567");
        // A saved card gives log out something to delete; afterwards no CardHistory rows may
        // remain.
        RealmHelper.saveCard(new BankCard("6219861012345678", 1, "salary", "05", "11"));

        // The exit row is the last one in the list and has to be bound before it can be clicked by
        // its text.
        scrollToEnd(menu);
        AppTestSupport.click(menu.getWindow().getDecorView(), "خروج");
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(AppTestSupport.dialogTexts().contains("مایل به خروج از حساب کاربری می‌باشید؟"));
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work posted by the confirm button before the started
        // activity and storage are checked.
        shadowOf(Looper.getMainLooper()).idle();

        Intent splash = shadowOf(menu).getNextStartedActivity();
        assertEquals(ActivitySplash.class.getName(), splash.getComponent().getClassName());
        // The flags must be exactly NEW_TASK plus CLEAR_TASK, so no earlier screen stays under the
        // splash.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, splash.getFlags());
        assertTrue(TextUtils.isEmpty(prefs.getGUIDDecrypted(menu)));
        // A null list and an empty list both count as wiped.
        assertTrue(prefs.getArrayList(menu) == null || prefs.getArrayList(menu).isEmpty());
        Realm realm = Realm.getDefaultInstance();
        assertEquals(0, realm.where(CardHistory.class).findAll().size());
        realm.close();
    }

    @Test
    public void declinedLogOutKeepsEverything() {
        MainActivityMenu menu = openMenu("09121234567");
        // The GUID is read before the exit dialog, so it can be compared after the dialog is
        // declined.
        String guid = prefs.getGUIDDecrypted(menu);

        scrollToEnd(menu);
        AppTestSupport.click(menu.getWindow().getDecorView(), "خروج");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(shadowOf(menu).getNextStartedActivity());
        assertEquals(guid, prefs.getGUIDDecrypted(menu));
    }

    @Test
    public void theMerchantsGroupOpensAfterScrollingDownAndBack() {
        MainActivityMenu menu = openMenu("09121234567");
        RecyclerView list = menu.findViewById(R.id.recycler_view);

        // Swiped down to the end and back up, as a finger does.
        for (int dy : new int[]{100, -100}) {
            // Twenty steps of 100 pixels each way, idling after every step so the list's scroll
            // handling runs as it would under a finger.
            for (int i = 0; i < 20; i++) {
                list.scrollBy(0, dy);
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        AppTestSupport.click(menu.getWindow().getDecorView(), "ورود پذیرندگان");
        // Position 3 is scrolled into view so the rows under the group are bound and can be read.
        list.scrollToPosition(3);
        shadowOf(Looper.getMainLooper()).idle();

        // No dialog and no started activity, while a row with its item label appears, means the
        // group expanded inside the list.
        assertTrue(AppTestSupport.dialogTexts().isEmpty());
        assertNull(shadowOf(menu).getNextStartedActivity());
        assertTrue(AppTestSupport.texts(list).toString(), AppTestSupport.texts(list).contains("ورود پذیرنده"));
    }

    /** The last rows are below the screen's edge: scroll as a user does. */
    private static void scrollToEnd(MainActivityMenu menu) {
        RecyclerView list = menu.findViewById(R.id.recycler_view);
        // getItemCount() - 1 is the last index; an empty adapter would give -1.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
