/*
 * Covers the supporter login reached from the side menu. MerchantSteps drives the screens, and the
 * test server keeps supporters and pending change codes keyed by mobile. The second test walks two
 * dialogs in turn: the number dialog, then a code dialog that appears only after the server
 * records a change code for the phone's own number. The last test checks that a short number stops
 * at the field's error and never reaches the server.
 */
package ir.brinevia.parna.mbank.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.content.Context;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import ir.brinevia.parna.mbank.AppTestSupport;
import ir.brinevia.parna.mbank.Framework.WebService.Functionimpl;
import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.mainPage.MainActivityMenu.MainActivityMenu;
import ir.brinevia.parna.mbank.Screens.support.SupportActivity;
import ir.brinevia.parna.mbank.merchant.MerchantSteps;
import ir.brinevia.parna.mbank.standin.Bank;

/**
 * Job 51: the POS supporter logs in from the side menu, directly or after confirming a change of
 * mobile number with the SMS code, and sees its name.
 */
@RunWith(RobolectricTestRunner.class)
public class SupporterLoginTest {

    /**
     * Application context used to read the stored login id once the supporter screen is open.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void theSupporterLogsInAndSeesItsName() {
        AppTestSupport.startServer();

        // supporterHome logs in with the supporter's own mobile, so no change of number is
        // involved.
        SupportActivity support = MerchantSteps.supporterHome(MerchantSteps.SUPPORTER_MOBILE);

        assertEquals("حسن کریمی", MerchantSteps.text(support, R.id.support_name));
        // The login id is kept on the phone and read back from its stored values.
        assertEquals("30001", new Functionimpl().getSupportLoginId(app));
    }

    @Test
    public void anotherNumberTakesOverTheSupporterWithTheSmsCode() {
        Bank bank = AppTestSupport.startServer();
        String mine = "09121234567";
        MainActivityMenu menu = MerchantSteps.sideMenu(mine);
        // Choosing the entry by its title opens the mobile number dialog.
        MerchantSteps.choose(menu, null, "پشتیبان دستگاه پذیرندگان");

        Dialog numberStep = mobileDialog();
        ((EditText) numberStep.findViewById(R.id.SupportMobile)).setText(MerchantSteps.SUPPORTER_MOBILE);
        numberStep.findViewById(R.id.btnSupportLogin).performClick();
        // Waits until the server holds a code for the phone's number and a new dialog with the
        // code field has replaced the number dialog; checking for the field alone could still find
        // the old dialog.
        AppTestSupport.waitFor(() -> bank.changeCodes.get(mine) != null && ShadowDialog.getLatestDialog() != numberStep
                && ShadowDialog.getLatestDialog().findViewById(R.id.ActivationCode) != null);
        Dialog codeStep = ShadowDialog.getLatestDialog();
        ((EditText) codeStep.findViewById(R.id.ActivationCode)).setText(bank.changeCodes.get(mine).split(":")[0]);
        codeStep.findViewById(R.id.btnSupportLogin).performClick();

        SupportActivity support = MerchantSteps.supporterScreen(menu);
        assertEquals("حسن کریمی", MerchantSteps.text(support, R.id.support_name));
        // After confirmation, the supporter record under the phone's number carries that number as
        // its mobile.
        assertEquals(mine, bank.supporters.get(mine).mobile);
    }

    @Test
    public void aShortMobileNumberIsRefused() {
        Bank bank = AppTestSupport.startServer();
        String mine = "09121234567";
        MainActivityMenu menu = MerchantSteps.sideMenu(mine);
        MerchantSteps.choose(menu, null, "پشتیبان دستگاه پذیرندگان");

        Dialog numberStep = mobileDialog();
        EditText number = numberStep.findViewById(R.id.SupportMobile);
        // Seven digits, too short to pass the mobile check.
        number.setText("0912000");
        numberStep.findViewById(R.id.btnSupportLogin).performClick();

        // The refusal lands on the field itself; the expected message ends with two spaces,
        // exactly as the app sets it.
        assertEquals("وارد کردن شماره موبایل الزامی است.  ", number.getError().toString());
        // Lets pending work run first, so a request that did go out would already show on the
        // server.
        MerchantSteps.idle();
        assertNull(bank.changeCodes.get(mine));
    }

    private static Dialog mobileDialog() {
        // The side-menu choice shows the dialog asynchronously, so this waits for a dialog that
        // holds the mobile field.
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.SupportMobile) != null);
        return ShadowDialog.getLatestDialog();
    }
}
