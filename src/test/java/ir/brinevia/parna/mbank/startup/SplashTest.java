/*
 * Drives the launcher screen under Robolectric against the test server (Bank), which starts fresh
 * before each test. The first test builds the activity through its whole lifecycle, so it meets
 * the integrity dialog and never moves on. The other tests only create the activity and call the
 * presenter's checkVersion by hand, which reaches past the dialog into the Version call and the
 * routing after it. Routing is checked by waiting for the next started activity, and stored values
 * are read back through Functionimpl from the splash's own context.
 */
package ir.brinevia.parna.mbank.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.text.TextUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import ir.brinevia.parna.mbank.AppTestSupport;
import ir.brinevia.parna.mbank.Framework.WebService.Functionimpl;
import ir.brinevia.parna.mbank.Framework.WebService.StaticValue;
import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.introduction.AppIntroActivity;
import ir.brinevia.parna.mbank.Screens.newUI.newMainActivity;
import ir.brinevia.parna.mbank.Screens.splash.ActivitySplash;
import ir.brinevia.parna.mbank.StartSupport;
import ir.brinevia.parna.mbank.standin.Bank;

/**
 * The launcher stops at its integrity gate; behind the gates, its presenter routes by the Version
 * reply and the stored registration.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    private Bank bank;
    /**
     * One instance serves every test because each read is passed the activity as its context.
     */
    private final Functionimpl prefs = new Functionimpl();

    @Before
    public void startServer() {
        // Each test gets its own server state, so changes such as clearing users or raising
        // versionApp stay within that test.
        bank = AppTestSupport.startServer();
    }

    @Test
    public void theSplashShowsItsIntegrityDialogAndGoesNowhere() {
        // setup() runs the lifecycle through resume, which is what shows the integrity dialog;
        // idling the main looper lets posted work run before the asserts.
        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("این نسخه از پرنا نامعتبر است.", shadowOf(dialog).getMessage().toString());
        // No started activity shows that the dialog halted the launch.
        assertNull(shadowOf(splash).getNextStartedActivity());

        // Pressing the negative button and running the looper leaves the splash finishing.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aFirstRunStoresTheVersionReplyAndOpensTheIntro() {
        // create() alone keeps the resume-time integrity check from running, so checkVersion is
        // called directly on the presenter.
        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).create().get();
        splash.getPresenter().checkVersion();

        StartSupport.waitForStart(splash, AppIntroActivity.class);
        // The stored menu list holds one entry per server menu, and the static menu dictionary is
        // filled from the same reply.
        assertEquals(bank.menus.size(), prefs.getArrayList(splash).size());
        assertEquals("کارت به کارت", StaticValue.menuDictionary.get("card2card").getTitle());
        assertFalse(prefs.getRegexes(splash).isEmpty());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void anActivatedUserIsCheckedWithTheServerAndGoesHome() {
        // Stores a registration for this mobile, so the presenter takes the registered path and
        // asks the server about the user.
        AppTestSupport.activate("09121234567");

        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).create().get();
        splash.getPresenter().checkVersion();

        StartSupport.waitForStart(splash, newMainActivity.class);
    }

    @Test
    public void aUserTheServerNoLongerKnowsIsWipedAndStartsOver() {
        AppTestSupport.activate("09121234567");
        // Clearing the server's users makes the stored registration unknown there.
        bank.users.clear();

        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).create().get();
        splash.getPresenter().checkVersion();

        // Everything stored went, the seen intro too; the menu is stored again.
        StartSupport.waitForStart(splash, AppIntroActivity.class);
        // After the wipe, both decrypted values read back empty while the menu is stored again.
        assertTrue(TextUtils.isEmpty(prefs.getGUIDDecrypted(splash)));
        assertTrue(TextUtils.isEmpty(prefs.getMODULUSDecrypted(splash)));
        assertEquals(bank.menus.size(), prefs.getArrayList(splash).size());
    }

    @Test
    public void aNewerMinorVersionForcesTheUpdate() {
        // A server version above the app's own takes the forced-update path, whose dialog shows
        // the server's changeVersion text.
        bank.versionApp = "1.32.0";
        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).create().get();
        splash.getPresenter().checkVersion();

        AppTestSupport.waitFor(() -> AppTestSupport.dialogTexts().contains(bank.changeVersion));
        // Declining the update finishes the splash without opening any screen.
        AppTestSupport.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                splash.getString(R.string.disagreeupdate));
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
