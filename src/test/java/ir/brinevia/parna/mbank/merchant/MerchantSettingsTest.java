/*
 * Opens the merchant settings screen from the logged-in dashboard and flips its switches. Turning
 * notifications off must reach both the bank and the local preference, and a typed password must
 * be saved locally. The fingerprint switch stores its flag once the shadow sensor reports hardware
 * and an enrolled finger. The second test turns the password switch on with an empty field and
 * expects the switch to fall back, a required-field error, and no stored password.
 */
package ir.brinevia.parna.mbank.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.widget.EditText;

import androidx.appcompat.widget.SwitchCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;

import ir.brinevia.parna.mbank.AppTestSupport;
import ir.brinevia.parna.mbank.Framework.WebService.Functionimpl;
import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.merchant.MerchantActivity;
import ir.brinevia.parna.mbank.Screens.merchant.merchantSettingsActivity;
import ir.brinevia.parna.mbank.standin.Bank;

/**
 * Job 49: the merchant turns its notifications off and sets a local password and the fingerprint
 * for its next login.
 */
@RunWith(RobolectricTestRunner.class)
public class MerchantSettingsTest {

    private final Functionimpl prefs = new Functionimpl();
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void notificationsPasswordAndFingerprintAreSet() {
        Bank bank = AppTestSupport.startServer();
        merchantSettingsActivity settings = open();
        SwitchCompat notifications = settings.findViewById(R.id.sw_merchantSettings_notification);
        // Notifications start enabled for the seeded merchant, so a single click turns them off.
        assertEquals(true, notifications.isChecked());

        notifications.performClick();
        // Both the bank's flag and the local preference change asynchronously, so each is awaited
        // before the switch state is checked.
        AppTestSupport.waitFor(() -> !bank.merchants.get(MerchantSteps.MERCHANT_CODE).notifications);
        AppTestSupport.waitFor(() -> !prefs.IsMerchantGetNotifEnabled(app));
        assertFalse(notifications.isChecked());

        ((EditText) settings.findViewById(R.id.et_merchantSettings_password)).setText("2468");
        // The password is typed before the switch is turned on, and the saved value is checked at
        // once.
        settings.findViewById(R.id.sw_merchantSettings_password).performClick();
        assertEquals("2468", prefs.getLocalMerchantPassword(app));

        // The sensor is set up before the click, so the switch finds hardware and one enrolled
        // fingerprint.
        ShadowFingerprintManager sensor = Shadow.extract(app.getSystemService(FingerprintManager.class));
        sensor.setIsHardwareDetected(true);
        sensor.setDefaultFingerprints(1);
        settings.findViewById(R.id.sw_merchantSettings_fingerprint).performClick();
        assertEquals("1", prefs.getLocalMerchantFingerprint(app));
    }

    @Test
    public void anEmptyPasswordIsRefused() {
        AppTestSupport.startServer();
        merchantSettingsActivity settings = open();
        SwitchCompat password = settings.findViewById(R.id.sw_merchantSettings_password);

        password.performClick();

        assertFalse(password.isChecked());
        assertEquals(settings.getString(R.string.field_required),
                ((EditText) settings.findViewById(R.id.et_merchantSettings_password)).getError().toString());
        // Null, not empty: the refused password leaves the preference unwritten.
        assertNull(prefs.getLocalMerchantPassword(app));
    }

    private static merchantSettingsActivity open() {
        MerchantActivity merchant = MerchantSteps.merchantHome();
        merchant.findViewById(R.id.ll_setting).performClick();
        return MerchantSteps.next(merchant, merchantSettingsActivity.class);
    }
}
