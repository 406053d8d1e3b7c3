/*
 * Seeds a profile on the bank's user for MOBILE in activate, which runs before each test, then
 * reaches ActivityProfile the way a user does: home, the side menu icon, then the profile icon,
 * each screen started from the intent the previous one fired. The first test edits the last name
 * and location and checks both the bank's stored profile and the return to home. The second checks
 * that a bad national code is refused while the stored record and the screen stay as they were.
 */
package ir.brinevia.parna.mbank.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import ir.brinevia.parna.mbank.AppTestSupport;
import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.mainPage.MainActivityMenu.MainActivityMenu;
import ir.brinevia.parna.mbank.Screens.newUI.newMainActivity;
import ir.brinevia.parna.mbank.Screens.profile.ActivityProfile;
import ir.brinevia.parna.mbank.StartSupport;
import ir.brinevia.parna.mbank.standin.Bank;

/**
 * The profile as the side menu's profile icon opens it: shown from the server, edited and saved.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    private static final String MOBILE = "09121234567";
    private Bank bank;

    @Before
    public void activate() {
        bank = AppTestSupport.startServer();
        Bank.User user = bank.activatedUser(MOBILE, "");
        user.profile.addProperty("firstName", "مریم");
        user.profile.addProperty("lastName", "کریمی");
        user.profile.addProperty("nationalCode", "0012345679");
        user.profile.addProperty("provinceId", "4");
        user.profile.addProperty("cityId", "403");
        user.profile.addProperty("addressText", "خیابان چهارباغ");
    }

    private ActivityProfile openProfile() {
        newMainActivity home = Robolectric.buildActivity(newMainActivity.class, AppTestSupport.activate(MOBILE)).setup().get();
        home.findViewById(R.id.Rl_newMainActivity_menu).performClick();
        MainActivityMenu menu = Robolectric.buildActivity(MainActivityMenu.class,
                StartSupport.waitForStart(home, MainActivityMenu.class)).setup().get();
        menu.findViewById(R.id.profile).performClick();
        ActivityProfile profile = Robolectric.buildActivity(ActivityProfile.class,
                StartSupport.waitForStart(menu, ActivityProfile.class)).setup().get();
        EditText firstName = profile.findViewById(R.id.et_profile_firstName);
        // A filled first name marks the profile fetch as done; idling the looper afterwards runs
        // the spinner selections posted after it.
        AppTestSupport.waitFor(() -> firstName.getText().length() > 0);
        shadowOf(Looper.getMainLooper()).idle();
        return profile;
    }

    @Test
    public void theProfileIsShownEditedAndSaved() {
        ActivityProfile profile = openProfile();
        Spinner province = profile.findViewById(R.id.sp_profile_province);
        Spinner city = profile.findViewById(R.id.sp_profile_city);
        assertEquals("مریم", ((EditText) profile.findViewById(R.id.et_profile_firstName)).getText().toString());
        assertEquals("اصفهان", province.getSelectedItem());
        assertEquals("کاشان", city.getSelectedItem());

        ((EditText) profile.findViewById(R.id.et_profile_lastName)).setText("کریمی‌نژاد");
        // Picking a province repopulates the city spinner through posted work, so the looper is
        // idled before the city is chosen.
        province.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        city.setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("ری", city.getSelectedItem());
        profile.findViewById(R.id.btn_profile_save).performClick();

        AppTestSupport.waitFor(() -> AppTestSupport.dialogTexts().contains("اطلاعات پروفایل ذخیره شد"));
        // Activation made the stand-in's user anew, with this profile.
        Bank.User user = bank.userByMobile(MOBILE);
        // The saved ids follow the spinner positions picked above: province at index 0 carries id
        // 8, and city at index 2 carries id 804.
        assertEquals("کریمی‌نژاد", user.profile.get("lastName").getAsString());
        assertEquals("8", user.profile.get("provinceId").getAsString());
        assertEquals("804", user.profile.get("cityId").getAsString());

        // Confirming the success dialog must send the profile back to newMainActivity and finish
        // it.
        AppTestSupport.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "باشه");
        Intent home = shadowOf(profile).getNextStartedActivity();
        assertEquals(newMainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(profile.isFinishing());
    }

    @Test
    public void anInvalidNationalCodeIsRefusedAndNothingChanges() {
        ActivityProfile profile = openProfile();

        ((EditText) profile.findViewById(R.id.et_profile_nationalCode)).setText("1234567890");
        profile.findViewById(R.id.btn_profile_save).performClick();

        AppTestSupport.waitFor(() -> AppTestSupport.dialogTexts().contains("کد ملی معتبر نیست"));
        assertEquals("0012345679", bank.userByMobile(MOBILE).profile.get("nationalCode").getAsString());
        assertFalse(profile.isFinishing());
    }
}
