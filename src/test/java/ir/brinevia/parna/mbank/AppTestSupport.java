package ir.brinevia.parna.mbank;

import android.content.Intent;
import android.view.View;

import java.util.List;
import java.util.function.BooleanSupplier;

import ir.brinevia.parna.mbank.standin.Bank;

/**
 * What every job test starts from. Call startServer() first in each test (it also empties the
 * Realm stand-in, which keeps its rows across tests), then activate(mobile) to stand behind the
 * splash as an activated user, then start the job's screen with Robolectric. Preferences are fresh
 * in each test.
 */
public final class AppTestSupport {

    /**
     * Private so the class is never instantiated; every entry point is static.
     */
    private AppTestSupport() {
    }

    /**
     * Starts the bank stand-in once per run, sets mbank.server to its base URL + "/", forgets what
     * it kept before, empties the stored Realm classes and forgets the profile the app keeps in
     * memory. Returns the stand-in's state, for seeding and for checking what the app changed.
     */
    public static Bank startServer() {
        return StartSupport.startServer();
    }

    /**
     * Activates the number through the app's own screens (the splash's version check, registration,
     * activation with the code the stand-in sent). Leaves the GUID, RSA modulus/exponent, mobile and
     * device id stored encrypted, and the menu and scan patterns of the stand-in's Version reply.
     * Returns the intent activation opened the home screen with; the stand-in's user is then
     * bank.userByMobile(mobile), bank being what startServer() returned.
     */
    public static Intent activate(String mobile) {
        return StartSupport.activate(mobile);
    }

    /**
     * Idles the main looper and sleeps briefly until the condition holds; fails after about 10 s.
     */
    public static void waitFor(BooleanSupplier condition) {
        StartSupport.waitFor(condition);
    }

    /** Empties every stored Realm class (startServer() does it too). */
    public static void clearRealm() {
        StartSupport.clearRealm();
    }

    /** The texts of the shown TextViews and Buttons under the view (e.g. activity.getWindow().getDecorView()). */
    public static List<String> texts(View root) {
        return StartSupport.texts(root);
    }

    /** The texts of the dialog shown last (any kind), or an empty list when none is showing. */
    public static List<String> dialogTexts() {
        return StartSupport.dialogTexts();
    }

    /** Clicks what shows the text under root: the view itself or the nearest clickable one around it. */
    public static void click(View root, String text) {
        StartSupport.click(root, text);
    }
}
