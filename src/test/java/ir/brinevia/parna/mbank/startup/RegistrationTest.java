/*
 * Covers the first run from the splash to the home screen. firstRun has the splash check the
 * version and returns the intent that opens the intro, whose last slide opens
 * ActivityLoginRegister. The register screen sends the mobile number and opens ActivityActivation,
 * where the Bank's SMS code opens home. Each test gets a fresh Bank through the @Before method and
 * reads stored values back through a Functionimpl, which returns them decrypted. The failing cases
 * check that no request reached the Bank, that nothing was stored, or that no activity started.
 */
package ir.brinevia.parna.mbank.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.viewpager.widget.ViewPager;

import com.google.firebase.provider.FirebaseInitProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import ir.brinevia.parna.mbank.AppTestSupport;
import ir.brinevia.parna.mbank.FirebaseNotification.FcmMessagingService;
import ir.brinevia.parna.mbank.Framework.WebService.Functionimpl;
import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.activation.ActivityActivation;
import ir.brinevia.parna.mbank.Screens.introduction.AppIntroActivity;
import ir.brinevia.parna.mbank.Screens.newUI.newMainActivity;
import ir.brinevia.parna.mbank.Screens.register.ActivityLoginRegister;
import ir.brinevia.parna.mbank.Screens.splash.ActivitySplash;
import ir.brinevia.parna.mbank.StartSupport;
import ir.brinevia.parna.mbank.standin.Bank;

/**
 * A first run after the splash: the intro, then registration with a mobile number and activation
 * with the SMS code.
 */
@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {

    private static final String MOBILE = "09121234567";
    private Bank bank;
    /**
     * Used only to read back what the app stored; each getter takes a context and returns the
     * decrypted value.
     */
    private final Functionimpl prefs = new Functionimpl();

    @Before
    public void startServer() {
        // Runs before every test, so each starts with an empty Bank in the bank field.
        bank = AppTestSupport.startServer();
    }

    /** The splash's version check on a first run; returns the intent it opens the intro with. */
    private Intent firstRun() {
        // Only create is run, then the presenter's checkVersion is called by hand; on a first run
        // it opens the intro.
        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).create().get();
        splash.getPresenter().checkVersion();
        return StartSupport.waitForStart(splash, AppIntroActivity.class);
    }

    private ActivityLoginRegister registerScreen() {
        // The register screen is given a deviceId extra; the activation test later finds device-1
        // on the Bank's user record.
        Intent intent = new Intent().putExtra("deviceId", "device-1");
        return Robolectric.buildActivity(ActivityLoginRegister.class, intent).setup().get();
    }

    @Test
    public void theIntroHasThreeSlidesAndDoneOpensRegistration() {
        AppIntroActivity intro = Robolectric.buildActivity(AppIntroActivity.class, firstRun()).setup().get();
        // find walks the views depth first, so the first ViewPager it returns is the intro's
        // pager.
        ViewPager pager = find(intro.getWindow().getDecorView(), ViewPager.class).get(0);
        assertEquals(3, pager.getAdapter().getCount());

        List<ImageButton> buttons = find(intro.getWindow().getDecorView(), ImageButton.class);
        // The last ImageButton in find's order is taken as the next button.
        ImageButton next = buttons.get(buttons.size() - 1);
        next.performClick();
        next.performClick();
        // Two presses from slide 0 reach slide 2, the last of three; the third press finishes the
        // intro instead of moving on.
        assertEquals(2, pager.getCurrentItem());
        next.performClick();

        // Finishing records that the intro was seen, opens registration with the device id the app
        // stored, and finishes the intro.
        assertTrue(prefs.IsIntroSeen(intro));
        Intent register = shadowOf(intro).getNextStartedActivity();
        assertEquals(ActivityLoginRegister.class.getName(), register.getComponent().getClassName());
        assertEquals(prefs.getImeiDecrypted(intro), register.getStringExtra("deviceId"));
        assertTrue(intro.isFinishing());
    }

    @Test
    public void aNumberAndTheSmsCodeActivateTheAppAndOpenHomeAsANewTask() {
        // The app's start creates Firebase's provider (Robolectric creates none on its own): messaging
        // starts and hands the app's service its push token, as the library does.
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "ir.brinevia.parna.mbank.firebaseinitprovider");
        // The provider's start leaves a started service intent carrying the push token, delivered
        // to FcmMessagingService by hand before registering so the token reaches the Bank.
        Intent token = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildService(FcmMessagingService.class, token).create().startCommand(0, 1);
        ActivityLoginRegister register = registerScreen();
        ((EditText) register.findViewById(R.id.mobile)).setText(MOBILE);
        // The terms checkbox must be ticked, or registration stops with a toast, as the
        // short-number test shows.
        register.findViewById(R.id.checkbox).performClick();
        register.findViewById(R.id.btnRegister).performClick();
        Intent toActivation = StartSupport.waitForStart(register, ActivityActivation.class);
        // The number is stored as soon as registration succeeds, before any code is typed.
        assertEquals(MOBILE, prefs.getMobileNumberDecrypted(register));

        ActivityActivation activation = Robolectric.buildActivity(ActivityActivation.class, toActivation).setup().get();
        ((EditText) activation.findViewById(R.id.inputOtp)).setText(bank.activationCode(MOBILE));
        activation.findViewById(R.id.btn_verify_otp).performClick();
        Intent home = StartSupport.waitForStart(activation, newMainActivity.class);

        // Comparing the whole flag set means home opens with exactly these two flags, which clear
        // the task's earlier screens.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, home.getFlags());
        Bank.User user = bank.userByMobile(MOBILE);
        assertEquals("device-1", user.deviceId);
        // The push token delivered before registering is the one the Bank records for the user.
        assertEquals(token.getStringExtra("token"), user.fcmKey);
        // guid, modulus and exponent read back decrypted equal what the Bank issued for the user.
        assertEquals(user.guid, prefs.getGUIDDecrypted(activation));
        assertEquals(user.modulus(), prefs.getMODULUSDecrypted(activation));
        assertEquals(user.exponent(), prefs.getEXPONENTDecrypted(activation));
        // Stored encrypted, not as received.
        String stored = PreferenceManager.getDefaultSharedPreferences(activation).getString("guid", "");
        assertFalse(stored.isEmpty());
        assertNotEquals(user.guid, stored);
    }

    @Test
    public void aShortNumberOrUntickedTermsSendNothing() {
        ActivityLoginRegister register = registerScreen();
        EditText mobile = register.findViewById(R.id.mobile);
        // Seven digits, too short for a mobile number.
        mobile.setText("0912123");
        register.findViewById(R.id.btnRegister).performClick();
        assertEquals("شماره موبایل وارد شده صحیح نیست", mobile.getError().toString());

        mobile.setText(MOBILE);
        // A second tap within a second is ignored.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        register.findViewById(R.id.btnRegister).performClick();
        assertEquals("قوانین و مقررات را تایید کنید", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        // bank.pending stays empty after both taps, so neither tap sent a request.
        assertTrue(bank.pending.isEmpty());
        assertNull(shadowOf(register).getNextStartedActivity());
    }

    @Test
    public void aWrongCodeShowsTheServersMessageAndStoresNothing() {
        ActivityLoginRegister register = registerScreen();
        ((EditText) register.findViewById(R.id.mobile)).setText(MOBILE);
        register.findViewById(R.id.checkbox).performClick();
        register.findViewById(R.id.btnRegister).performClick();
        Intent toActivation = StartSupport.waitForStart(register, ActivityActivation.class);

        ActivityActivation activation = Robolectric.buildActivity(ActivityActivation.class, toActivation).setup().get();
        // Picks whichever of two fixed codes differs from the issued one, so the typed code is
        // always wrong.
        String wrong = bank.activationCode(MOBILE).equals("111111") ? "222222" : "111111";
        ((EditText) activation.findViewById(R.id.inputOtp)).setText(wrong);
        activation.findViewById(R.id.btn_verify_otp).performClick();

        AppTestSupport.waitFor(() -> AppTestSupport.dialogTexts().contains("کد فعال‌سازی نادرست است"));
        // No GUID was stored after the failed verify.
        assertTrue(TextUtils.isEmpty(prefs.getGUIDDecrypted(activation)));
        assertNull(shadowOf(activation).getNextStartedActivity());
    }

    @Test
    public void aNewCodeCanBeAskedForOnlyAfterTheTimer() {
        ActivityLoginRegister register = registerScreen();
        ((EditText) register.findViewById(R.id.mobile)).setText(MOBILE);
        register.findViewById(R.id.checkbox).performClick();
        register.findViewById(R.id.btnRegister).performClick();
        Intent toActivation = StartSupport.waitForStart(register, ActivityActivation.class);
        ActivityActivation activation = Robolectric.buildActivity(ActivityActivation.class, toActivation).setup().get();
        String first = bank.activationCode(MOBILE);

        // Pressed while the timer runs, the repeat button only shows a wait message.
        activation.findViewById(R.id.btnRepeatHolder).performClick();
        assertTrue(AppTestSupport.dialogTexts().contains("برای ارسال مجدد کد فعال‌سازی لطفا منتظر بمانید"));

        // Two minutes on the main looper is enough for the timer to run out, which hides it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        assertEquals(android.view.View.INVISIBLE, activation.findViewById(R.id.tv_timer).getVisibility());
        activation.findViewById(R.id.btnRepeatHolder).performClick();
        AppTestSupport.waitFor(() -> AppTestSupport.dialogTexts().contains("کد فعال‌سازی مجددا برای شماره‌ی " + MOBILE + " ارسال شد"));
        // A new code was issued, and the timer shows again for the next wait.
        assertNotEquals(first, bank.activationCode(MOBILE));
        assertEquals(android.view.View.VISIBLE, activation.findViewById(R.id.tv_timer).getVisibility());
    }

    /**
     * Collects every view of the given type under and including view, in depth-first pre-order;
     * callers rely on this order to pick the first pager and the last image button.
     */
    private static <T> List<T> find(android.view.View view, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                found.addAll(find(group.getChildAt(i), type));
            }
        }
        return found;
    }
}
