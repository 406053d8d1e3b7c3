/*
 * Walks the stock-market registration wizard page by page. firstPage opens ActivitySajamFirstPage
 * and presses register. After that, each page's next button is pressed, and MerchantSteps.next,
 * given the current screen and the class expected next, returns the next screen to fill. Fields
 * are filled through type, which only sets text, so validation happens only when a next button is
 * pressed. The bank-account page is the one step driven by an activity result, so the test builds
 * the add-account screen itself and hands its result back. A second test stops on the personal
 * page to check its validation messages.
 */
package ir.brinevia.parna.mbank.sajam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import ir.brinevia.parna.mbank.AppTestSupport;
import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.sajam.SajamConfirmCode.ActivitySajamConfirmCode;
import ir.brinevia.parna.mbank.Screens.sajam.sajamBankAccountInfo.ActivitySajamBankAccountInfo;
import ir.brinevia.parna.mbank.Screens.sajam.sajamBankAccountInfo.addBanckAccount.ActivitySajamAddBanckAccount;
import ir.brinevia.parna.mbank.Screens.sajam.sajamDisplayAllInfo.ActivitySajamDisplayAllInfo;
import ir.brinevia.parna.mbank.Screens.sajam.sajamFinalPage.ActivitySajamFinalPage;
import ir.brinevia.parna.mbank.Screens.sajam.sajamFinancialInfo.ActivitySajamFinancialInfo;
import ir.brinevia.parna.mbank.Screens.sajam.sajamFirstPage.ActivitySajamFirstPage;
import ir.brinevia.parna.mbank.Screens.sajam.sajamHomeLocation.ActivitySajamHomeLocattion;
import ir.brinevia.parna.mbank.Screens.sajam.sajamJobInfo.ActivitySajamJobInfo;
import ir.brinevia.parna.mbank.Screens.sajam.sajamPersonalinfo.ActivitySajamPersonalInfo;
import ir.brinevia.parna.mbank.Screens.sajam.sajamRegister.ActivitySajamRegister;
import ir.brinevia.parna.mbank.merchant.MerchantSteps;

/**
 * Job 55: the stock-market registration wizard, which nothing in the app opens, started at its
 * first page behind the splash and walked to its final page.
 */
@RunWith(RobolectricTestRunner.class)
public class SajamWizardTest {

    /**
     * Twenty-four digits without the country letters; the account page shows it with "IR " in
     * front.
     */
    static final String SHEBA = "050170000000123456789012";

    @Test
    public void theWizardIsWalkedFromItsFirstPageToItsFinalPage() {
        // firstPage has already pressed register, so the register screen is what opens next.
        ActivitySajamRegister register = MerchantSteps.next(firstPage(), ActivitySajamRegister.class);
        type(register, R.id.editTX__sajamRegister_nationalCode, "0013542419");
        type(register, R.id.otpV_sajamRegister_mobile, "09121234567");
        // The activation-code button leads to the confirm-code screen.
        register.findViewById(R.id.btn_sajamRegister_activationCode).performClick();

        ActivitySajamConfirmCode confirm = MerchantSteps.next(register, ActivitySajamConfirmCode.class);
        type(confirm, R.id.otpV_sajamConfirmCode_code, "48213");
        confirm.findViewById(R.id.btn_sajamConfirmCode_send).performClick();

        ActivitySajamPersonalInfo personal = MerchantSteps.next(confirm, ActivitySajamPersonalInfo.class);
        // Gender is chosen by clicking a layout rather than a radio button; leaving it unset
        // blocks the page, as the second test shows.
        personal.findViewById(R.id.rl_personalInfo_female).performClick();
        type(personal, R.id.editTX_personalInfo_name, "سارا");
        type(personal, R.id.editTX_personalInfo_lastname, "محمدی");
        type(personal, R.id.editTX_personalInfo_fathername, "علی");
        // The date field opens a picker dialog; its positive button accepts the picker's current
        // date, and MerchantSteps.idle then lets the page take it.
        personal.findViewById(R.id.rl_personalInfo_DataPicker).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        MerchantSteps.idle();
        type(personal, R.id.editTX_personalInfo_nationalCode, "0013542419");
        type(personal, R.id.editTX__personalInfo_shenasnamehNo, "1234");
        type(personal, R.id.editTX__personalInfo_seriesLetter, "ب");
        type(personal, R.id.editTX__personalInfo_serialNumber1, "12");
        type(personal, R.id.editTX__personalInfo_serialNumber2, "345678");
        personal.findViewById(R.id.btn__personalInfo_next).performClick();

        ActivitySajamHomeLocattion home = MerchantSteps.next(personal, ActivitySajamHomeLocattion.class);
        type(home, R.id.editTX_homeLocattion_street, "خیابان آزادی");
        type(home, R.id.editTX_homeLocattion_alley, "کوچه یاس");
        type(home, R.id.editTX_homeLocattion_No, "12");
        type(home, R.id.editTX_homeLocattion_postalCode, "1458765432");
        type(home, R.id.editTX_homeLocattion_phone, "66001122");
        type(home, R.id.editTX_homeLocattion_cityCode, "021");
        home.findViewById(R.id.btn_homeLocattion_next).performClick();

        ActivitySajamJobInfo job = MerchantSteps.next(home, ActivitySajamJobInfo.class);
        type(job, R.id.editTX_jobInfo_jobTitle, "حسابدار");
        type(job, R.id.editTX_jobInfo_address, "تهران، خیابان ولیعصر");
        type(job, R.id.editTX_jobInfo_postalCode, "1598765432");
        type(job, R.id.editTX_jobInfo_phone, "88776655");
        type(job, R.id.editTX_jobInfo_cityCode, "021");
        job.findViewById(R.id.btn_jobInfo_next).performClick();

        ActivitySajamFinancialInfo financial = MerchantSteps.next(job, ActivitySajamFinancialInfo.class);
        ((RadioButton) financial.findViewById(R.id.rb_financialInfo_good)).performClick();
        ((RadioButton) financial.findViewById(R.id.rb_financialInfo_between250and500)).performClick();
        // One radio button from each financial group is pressed before next.
        financial.findViewById(R.id.btn_financialInfo_next).performClick();

        ActivitySajamBankAccountInfo accounts = MerchantSteps.next(financial, ActivitySajamBankAccountInfo.class);
        accounts.findViewById(R.id.fab_bankAccount_addAccount).performClick();
        // The add button starts the add-account screen for a result; the request is taken from the
        // shadow so its intent can build that screen.
        ShadowActivity.IntentForResult toAdd = shadowOf(accounts).getNextStartedActivityForResult();
        ActivitySajamAddBanckAccount add = Robolectric.buildActivity(ActivitySajamAddBanckAccount.class, toAdd.intent).setup().get();
        type(add, R.id.editTX_addBankAcount_number, "0101234567001");
        type(add, R.id.editTX_addBankAcount_sheba, SHEBA);
        // Pressing add sets the add screen's result code and intent.
        add.findViewById(R.id.btn_addBankAcount_add).performClick();
        // Results are not passed between separately built activities here, so the add screen's
        // result is handed back to the accounts page by hand.
        shadowOf(accounts).receiveResult(toAdd.intent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        // Once the result arrives the account board is visible, showing the number and the SHEBA
        // with its prefix.
        assertEquals(View.VISIBLE, accounts.findViewById(R.id.ll_bankAccount_infoBoard).getVisibility());
        assertEquals("0101234567001", MerchantSteps.text(accounts, R.id.tv_bankAccount_number));
        assertEquals("IR " + SHEBA, MerchantSteps.text(accounts, R.id.tv_bankAccount_sheba));
        accounts.findViewById(R.id.btn_bankAccount_next).performClick();

        ActivitySajamDisplayAllInfo all = MerchantSteps.next(accounts, ActivitySajamDisplayAllInfo.class);
        all.findViewById(R.id.btn_AllInfo_next).performClick();
        // Reaching the final page ends the walk; MerchantSteps.next is its only check.
        MerchantSteps.next(all, ActivitySajamFinalPage.class);
    }

    @Test
    public void aMissingGenderAndALatinNameStopThePersonalPage() {
        ActivitySajamRegister register = MerchantSteps.next(firstPage(), ActivitySajamRegister.class);
        type(register, R.id.editTX__sajamRegister_nationalCode, "0013542419");
        type(register, R.id.otpV_sajamRegister_mobile, "09121234567");
        register.findViewById(R.id.btn_sajamRegister_activationCode).performClick();
        ActivitySajamConfirmCode confirm = MerchantSteps.next(register, ActivitySajamConfirmCode.class);
        type(confirm, R.id.otpV_sajamConfirmCode_code, "48213");
        confirm.findViewById(R.id.btn_sajamConfirmCode_send).performClick();
        ActivitySajamPersonalInfo personal = MerchantSteps.next(confirm, ActivitySajamPersonalInfo.class);

        // A Latin name is typed, gender is left unset and every other field stays empty.
        type(personal, R.id.editTX_personalInfo_name, "Sara");
        personal.findViewById(R.id.btn__personalInfo_next).performClick();

        // Both errors show after a single press, so the page checks the name and the gender before
        // stopping.
        assertEquals(" مقدار وارد شده نا معتبر است", ((EditText) personal.findViewById(R.id.editTX_personalInfo_name)).getError().toString());
        assertEquals(" وارد کردن این فیلد الزامی است", MerchantSteps.text(personal, R.id.tv_personalInfo_genderError));
        // No next page was started.
        assertNull(shadowOf(personal).getNextStartedActivity());
    }

    /** The wizard's first page, opened behind the splash as activation leaves the app, its register button pressed. */
    private static ActivitySajamFirstPage firstPage() {
        AppTestSupport.startServer();
        AppTestSupport.activate("09121234567");
        // Built from an explicit intent to its class with no extras, since nothing in the app
        // starts the wizard.
        ActivitySajamFirstPage first = Robolectric.buildActivity(ActivitySajamFirstPage.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivitySajamFirstPage.class)).setup().get();
        first.findViewById(R.id.btn_sajamFrtPage_register).performClick();
        return first;
    }

    /**
     * Casts the found view to EditText, so an id whose view is not an EditText fails with
     * ClassCastException; the OTP ids are filled the same way.
     */
    private static void type(Activity screen, int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
    }
}
