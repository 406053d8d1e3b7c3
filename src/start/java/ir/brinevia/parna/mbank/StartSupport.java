/*
 * Static helpers for the start command and the tests. startServer must run first: it starts
 * BankServer, puts its address in the property the app reads, and wipes the bank, Realm, the
 * cached profile and the local broadcast receivers. activate then walks the splash, registration
 * and activation screens by filling and clicking their real views. It uses waitForStart and
 * waitFor to pump the main looper until each next screen has been started. texts, dialogTexts,
 * click and find read and drive views by their shown text, walking the view tree depth first and
 * skipping hidden subtrees.
 */
package ir.brinevia.parna.mbank;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.koushikdutta.ion.Ion;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import io.realm.Realm;
import ir.brinevia.parna.mbank.Framework.Database.BillInquiryHistory;
import ir.brinevia.parna.mbank.Framework.Database.CardHistory;
import ir.brinevia.parna.mbank.Framework.Database.EtcTagHistory;
import ir.brinevia.parna.mbank.Framework.Database.LoanCardHistory;
import ir.brinevia.parna.mbank.Framework.Database.PelakHistory;
import ir.brinevia.parna.mbank.Framework.Database.TransactionHistory;
import ir.brinevia.parna.mbank.Framework.Database.WalletCardHistory;
import ir.brinevia.parna.mbank.Framework.WebService.Functionimpl;
import ir.brinevia.parna.mbank.Framework.WebService.StaticValue;
import ir.brinevia.parna.mbank.Models.profile.Response_ProvinceList;
import ir.brinevia.parna.mbank.Screens.activation.ActivityActivation;
import ir.brinevia.parna.mbank.Screens.register.ActivityLoginRegister;
import ir.brinevia.parna.mbank.Screens.splash.ActivitySplash;
import ir.brinevia.parna.mbank.standin.Bank;
import ir.brinevia.parna.mbank.standin.BankServer;

/**
 * What the start command and the tests share: the bank stand-in, the state that the splash's
 * version check and activation leave (reached through the app's own screens), and waiting for
 * replies that arrive on other threads.
 */
public final class StartSupport {

    private StartSupport() {
    }

    /**
     * Starts the stand-in (once per run), points the app at it, and starts from a fresh bank, an
     * empty Realm and no profile kept in memory (as a new process would). Returns what the
     * stand-in keeps.
     */
    public static Bank startServer() {
        // Retrofit picks its Android platform (replies delivered on the main looper, as on a
        // device) only when the VM calls itself Dalvik; the screens' callbacks touch views.
        System.setProperty("java.vm.name", "Dalvik");
        // BankServer.start returns the base address, and the trailing slash is added before it is
        // stored under BankServer.PROPERTY for the app to read.
        System.setProperty(BankServer.PROPERTY, BankServer.start() + "/");
        // The server stays up across runs, so its bank data is reset on every call instead.
        BankServer.reset();
        clearRealm();
        StaticValue.staticResponseGetUserProfile = null;
        // An empty list, rather than null, is left for the province and city data.
        StaticValue.staticResponseProvinceCityList = new Response_ProvinceList();
        forgetLocalBroadcastReceivers();
        return BankServer.bank();
    }

    /**
     * Drops the local broadcast receivers that screens of earlier tests registered and, never
     * paused, left registered: LocalBroadcastManager keeps them in a static instance.
     */
    static void forgetLocalBroadcastReceivers() {
        try {
            // mInstance is LocalBroadcastManager's private static singleton; clearing it makes the
            // next getInstance build a fresh one with no receivers.
            java.lang.reflect.Field instance = LocalBroadcastManager.class.getDeclaredField("mInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Empties every stored Realm class, which otherwise outlive a test in memory. */
    public static void clearRealm() {
        // Any stored Realm class not listed here keeps its rows between runs, so each new stored
        // class must be added to this list.
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> {
            r.delete(TransactionHistory.class);
            r.delete(CardHistory.class);
            r.delete(WalletCardHistory.class);
            r.delete(LoanCardHistory.class);
            r.delete(PelakHistory.class);
            r.delete(EtcTagHistory.class);
            r.delete(BillInquiryHistory.class);
        });
        realm.close();
    }

    /**
     * Activates the mobile number as a user does after the splash: the splash's version check
     * (the splash created, its presenter run as it runs once the gates pass) opens registration,
     * the number is typed and the terms box ticked, then the code the stand-in sent is typed on
     * the activation screen. Leaves the stored GUID, RSA key parts, mobile and device id, and the
     * menu and patterns of the Version reply. Returns the intent activation opens the home
     * screen with.
     */
    public static Intent activate(String mobile) {
        // The intro is not part of this path; its Done records the same.
        new Functionimpl().setIntroSeen(RuntimeEnvironment.getApplication(), true);

        // Only create is run and checkVersion is then called directly, so the flow does not wait
        // on the splash's later lifecycle steps.
        ActivityController<ActivitySplash> splash = Robolectric.buildActivity(ActivitySplash.class).create();
        splash.get().getPresenter().checkVersion();
        // Fails unless the splash opened ActivityLoginRegister.
        Intent toRegister = waitForStart(splash.get(), ActivityLoginRegister.class);

        // setup brings the screen to resumed and visible, so its views can be filled and clicked.
        ActivityController<ActivityLoginRegister> register = Robolectric.buildActivity(ActivityLoginRegister.class, toRegister).setup();
        Activity registerScreen = register.get();
        ((EditText) registerScreen.findViewById(R.id.mobile)).setText(mobile);
        ((CheckBox) registerScreen.findViewById(R.id.checkbox)).setChecked(true);
        ((Button) registerScreen.findViewById(R.id.btnRegister)).performClick();
        Intent toActivation = waitForStart(registerScreen, ActivityActivation.class);

        ActivityController<ActivityActivation> activation = Robolectric.buildActivity(ActivityActivation.class, toActivation).setup();
        Activity activationScreen = activation.get();
        // The code is read from the Bank that the server keeps, keyed by the mobile number, so no
        // message has to be received.
        String code = BankServer.bank().activationCode(mobile);
        ((EditText) activationScreen.findViewById(R.id.inputOtp)).setText(code);
        ((Button) activationScreen.findViewById(R.id.btn_verify_otp)).performClick();
        // No class is required here; whatever activation opens is returned.
        Intent toHome = waitForStart(activationScreen, null);

        // Screens are torn down in reverse order of opening; the splash was only created, so it
        // goes straight to destroy.
        activation.pause().stop().destroy();
        register.pause().stop().destroy();
        splash.destroy();
        return toHome;
    }

    /**
     * The next activity the screen starts, waited for; of the given class, when one is given.
     */
    public static Intent waitForStart(Activity screen, Class<? extends Activity> target) {
        // A one-slot array is used because the lambda may only capture effectively final locals.
        Intent[] started = new Intent[1];
        waitFor(() -> {
            // peek leaves the intent queued, so polling does not consume it.
            started[0] = shadowOf(screen).peekNextStartedActivity();
            return started[0] != null;
        });
        // Removes the intent so that a later wait sees the next start, not this one.
        shadowOf(screen).getNextStartedActivity();
        // The check compares class names, which assumes the intent names an explicit component.
        if (target != null && !target.getName().equals(started[0].getComponent().getClassName())) {
            throw new AssertionError(screen.getClass().getSimpleName() + " opened " + started[0].getComponent().getClassName()
                    + ", not " + target.getSimpleName());
        }
        return started[0];
    }

    /**
     * Runs the main looper's tasks until the condition holds; replies from Retrofit and Ion come
     * on other threads and post to it. Fails after about thirty seconds.
     */
    public static void waitFor(BooleanSupplier condition) {
        // The deadline uses wall-clock time because Robolectric's paused clock does not advance on
        // its own.
        long until = System.currentTimeMillis() + 30_000;
        while (true) {
            // Ion's network loop (AndroidAsync) can miss the wakeup for a task posted to it and
            // then sleeps until its next timer, which under Robolectric's paused clock is the
            // 30 s request timeout. A task posted on each pass wakes it again.
            Ion.getDefault(RuntimeEnvironment.getApplication()).getServer().post(() -> { });
            // idle runs the main-looper tasks that are due, including those the background threads
            // posted since the last pass.
            shadowOf(Looper.getMainLooper()).idle();
            // Checked after every idle, so a condition met on the first pass returns without
            // sleeping.
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > until) {
                throw new AssertionError("timed out waiting for the condition");
            }
            try {
                // The pause gives the network threads time to deliver before the next pass.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // The interrupt flag is restored before failing, so callers can still see it.
                Thread.currentThread().interrupt();
                throw new AssertionError(e);
            }
        }
    }

    /** The texts of the shown TextViews (Buttons included) under the view, in layout order. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        // Collection starts at the root; a hidden root gives an empty list.
        collect(root, texts);
        return texts;
    }

    /** The texts of the dialog shown last, or an empty list when none is showing. */
    public static List<String> dialogTexts() {
        // Only the most recent dialog is looked at; an older dialog that is still open is ignored.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            return new ArrayList<>();
        }
        return texts(dialog.getWindow().getDecorView());
    }

    /** Clicks the shown view under root that shows the text, or the nearest clickable view around it. */
    public static void click(View root, String text) {
        // The first match in depth-first order wins.
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("no view shows \"" + text + "\" among " + texts(root));
        }
        // Climbs to the nearest view with a click listener; if none has one, it stops at the top
        // view and clicks that.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private static View find(View view, String text) {
        // isShown is false when the view or any ancestor is not visible, or when the view is
        // detached, so a hidden subtree is never searched.
        if (!view.isShown()) {
            return null;
        }
        // The shown text must match exactly after it is trimmed; the given text itself is not
        // trimmed.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are tried in index order, which is the layout order.
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        // EditTexts and Buttons are TextViews, so typed input and button labels are both
        // collected.
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Blank texts are dropped and the rest are trimmed.
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
