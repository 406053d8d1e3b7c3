/*
 * Covers the ways the merchant reaches its dashboard from the side menu. These are the plain login
 * with a terminal choice, a fingerprint login when one is stored, taking over the merchant from
 * another mobile number with an SMS code, and a local password check that blocks the login.
 * Preferences go through a Functionimpl on the Robolectric application context, both to arrange
 * stored settings and to confirm what a login saved. ShadowFingerprintManager reports hardware and
 * an enrolled finger and then succeeds the authentication.
 */
package ir.brinevia.parna.mbank.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;

import ir.brinevia.parna.mbank.AppTestSupport;
import ir.brinevia.parna.mbank.Framework.WebService.Functionimpl;
import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.mainPage.MainActivityMenu.MainActivityMenu;
import ir.brinevia.parna.mbank.Screens.merchant.FingerPrintLogin;
import ir.brinevia.parna.mbank.Screens.merchant.MerchantActivity;
import ir.brinevia.parna.mbank.standin.Bank;

/**
 * Job 43: the merchant logs in from the side menu (directly, by fingerprint, or after confirming a
 * change of mobile number) and sees its dashboard.
 */
@RunWith(RobolectricTestRunner.class)
public class MerchantLoginTest {

    /**
     * Reads and writes the app's stored preferences; app is the context they apply to.
     */
    private final Functionimpl prefs = new Functionimpl();
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void theMerchantLogsInAndPicksItsTerminal() {
        Bank bank = AppTestSupport.startServer();
        Bank.Merchant seeded = bank.merchants.get(MerchantSteps.MERCHANT_CODE);

        MerchantActivity merchant = MerchantSteps.merchantHome();

        assertEquals(seeded.firstName + " " + seeded.lastName, MerchantSteps.text(merchant, R.id.merchant_name));
        // Once the terminal is picked, it is kept as the default switch id, and the stored
        // merchant data carries the seeded switch code.
        assertEquals(MerchantSteps.TERMINAL, prefs.getDefaultSwitchid(app));
        assertTrue(prefs.getMerchant(app).contains(seeded.switchCode));
    }

    @Test
    public void aStoredFingerprintLogsTheMerchantInWithAFinger() {
        AppTestSupport.startServer();
        MainActivityMenu menu = MerchantSteps.sideMenu(MerchantSteps.MERCHANT_MOBILE);
        // The fingerprint flag and the sensor are set up before the menu item is chosen, because
        // the login decides its path when it starts.
        prefs.setLocalMerchantFingerprint(app, "1");
        ShadowFingerprintManager sensor = Shadow.extract(app.getSystemService(FingerprintManager.class));
        sensor.setIsHardwareDetected(true);
        sensor.setDefaultFingerprints(1);

        MerchantSteps.choose(menu, "ورود پذیرندگان", "ورود پذیرنده");
        FingerPrintLogin fingerprint = MerchantSteps.next(menu, FingerPrintLogin.class);
        // Authentication is succeeded only after FingerPrintLogin has been built, so the screen
        // has already registered its callback with the sensor.
        sensor.authenticationSucceeds();

        MerchantActivity merchant = MerchantSteps.next(fingerprint, MerchantActivity.class);
        // The dashboard receives the terminal as the first element of the EXTRA string array.
        assertEquals(MerchantSteps.TERMINAL, merchant.getIntent().getStringArrayExtra("EXTRA")[0]);
    }

    @Test
    public void anotherNumberTakesOverTheMerchantWithTheSmsCode() {
        Bank bank = AppTestSupport.startServer();
        String mine = "09121234567";
        MainActivityMenu menu = MerchantSteps.sideMenu(mine);
        MerchantSteps.choose(menu, "ورود پذیرندگان", "ورود پذیرنده");

        // The menu was opened with a number other than the merchant's, so the login dialog asks
        // for the merchant's mobile; the wait looks for that field, not just any dialog.
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.MerchantMobile) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.MerchantMobile)).setText(MerchantSteps.MERCHANT_MOBILE);
        dialog.findViewById(R.id.btnMerchantLogin).performClick();
        AppTestSupport.waitFor(() -> bank.changeCodes.get(mine) != null && dialog.findViewById(R.id.ActivationCode).isShown());
        // The bank keeps the change code under the requesting number as a colon-separated string,
        // and only its first part is typed in.
        String code = bank.changeCodes.get(mine).split(":")[0];
        ((EditText) dialog.findViewById(R.id.ActivationCode)).setText(code);
        dialog.findViewById(R.id.btnMerchantLogin).performClick();

        // Pressing the same button a second time submits the code, after which the bank holds the
        // new number for the merchant.
        MerchantSteps.next(menu, MerchantActivity.class);
        assertEquals(mine, bank.merchants.get(MerchantSteps.MERCHANT_CODE).mobile);
    }

    @Test
    public void aWrongLocalPasswordSendsNothing() {
        AppTestSupport.startServer();
        MainActivityMenu menu = MerchantSteps.sideMenu(MerchantSteps.MERCHANT_MOBILE);
        prefs.setLocalMerchantPassword(app, "4321");

        MerchantSteps.choose(menu, "ورود پذیرندگان", "ورود پذیرنده");
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText password = dialog.findViewById(R.id.MerchantPass);
        password.setText("1234");
        dialog.findViewById(R.id.btnCheckrMerchantPass).performClick();

        // The password check is local and immediate, so the error and the still-open dialog are
        // checked without waiting; the idle afterwards lets any queued start or save show itself
        // before asserting that none happened.
        assertEquals("رمز عبور اشتباه است.", password.getError().toString());
        assertTrue(dialog.isShowing());
        MerchantSteps.idle();
        assertNull(shadowOf(menu).getNextStartedActivity());
        assertFalse(prefs.getMerchant(app) != null && !prefs.getMerchant(app).isEmpty());
    }
}
