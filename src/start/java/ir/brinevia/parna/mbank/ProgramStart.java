/*
 * Chooses the screen from system properties and starts BankServer. For any screen but the splash
 * it first runs StartSupport.activate, so that screen opens for an activated number. The chosen
 * activity is built through setup, and the main looper is pumped for a fixed wait so replies land.
 * describe then turns the open dialogs and the screen into indented text lines printed to standard
 * output.
 */
package ir.brinevia.parna.mbank;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import ir.brinevia.parna.mbank.Screens.splash.ActivitySplash;

/**
 * The program's start (README): runs an activity in Robolectric with the bank stand-in up and
 * prints what the screen shows. The activity is the launcher, ActivitySplash, unless the system
 * property start.activity names another; that one is started behind the splash, after the number
 * in start.mobile (default 09121234567) has been activated. Not a test: surefire runs it only when
 * asked with -Dtest=ProgramStart.
 */
@RunWith(RobolectricTestRunner.class)
public class ProgramStart {

    @Test
    public void start() throws Exception {
        String name = System.getProperty("start.activity", ActivitySplash.class.getName());
        // The server must be up and its address set before any screen is built or activation sends
        // requests.
        StartSupport.startServer();
        Intent intent;
        // An unknown class name ends the run with ClassNotFoundException.
        Class<?> screen = Class.forName(name);
        if (screen == ActivitySplash.class) {
            intent = new Intent(RuntimeEnvironment.getApplication(), ActivitySplash.class);
        } else {
            // The returned intent is the one activation opened its next screen with.
            intent = StartSupport.activate(System.getProperty("start.mobile", "09121234567"));
            // That intent is kept only when the chosen screen is that very screen, so its extras
            // survive; any other screen gets a bare intent.
            if (!name.equals(intent.getComponent().getClassName())) {
                intent = new Intent(RuntimeEnvironment.getApplication(), screen);
            }
        }
        // setup takes the activity through to resumed and visible; asSubclass throws at once if
        // the named class is not an Activity.
        Activity activity = Robolectric.buildActivity(screen.asSubclass(Activity.class), intent).setup().get();
        // Replies come on other threads: give them a moment to arrive before reading the screen.
        long until = System.currentTimeMillis() + Long.getLong("start.wait", 3000);
        while (System.currentTimeMillis() < until) {
            // idle runs the tasks already posted to the paused main looper, including replies
            // handed over from other threads.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        System.out.println(describe(activity));
    }

    /**
     * The showing dialogs (an AlertDialog's title, message and buttons; a MaterialDialog's title and
     * message, then its texts; another dialog's texts),
     * then the screen's visible texts.
     */
    static String describe(Activity activity) {
        StringBuilder out = new StringBuilder("== " + activity.getClass().getName() + "\n");
        // getShownDialogs also lists dialogs that were later dismissed, hence the isShowing check.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (!dialog.isShowing()) {
                continue;
            }
            out.append("-- dialog ").append(dialog.getClass().getSimpleName()).append('\n');
            if (dialog instanceof AlertDialog) {
                ShadowAlertDialog alert = shadowOf((AlertDialog) dialog);
                if (alert.getTitle() != null && alert.getTitle().length() > 0) {
                    out.append("title: ").append(alert.getTitle()).append('\n');
                }
                // The message line is written even when the dialog has no message, as "message:
                // null".
                out.append("message: ").append(alert.getMessage()).append('\n');
                for (int which : new int[]{AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEUTRAL, AlertDialog.BUTTON_NEGATIVE}) {
                    TextView button = ((AlertDialog) dialog).getButton(which);
                    if (button != null && button.isShown()) {
                        out.append("button: ").append(button.getText()).append('\n');
                    }
                }
                // Skips the generic dump below, so an AlertDialog's texts are not listed twice.
                continue;
            }
            // A MaterialDialog falls through to the dump as well, so its title and message appear
            // again among its texts.
            if (dialog instanceof MaterialDialog) {
                MaterialDialog material = (MaterialDialog) dialog;
                if (material.getTitleView() != null && material.getTitleView().isShown()) {
                    out.append("title: ").append(material.getTitleView().getText()).append('\n');
                }
                if (material.getContentView() != null && material.getContentView().isShown()) {
                    out.append("message: ").append(material.getContentView().getText()).append('\n');
                }
            }
            for (String text : StartSupport.texts(dialog.getWindow().getDecorView())) {
                out.append("  ").append(text).append('\n');
            }
        }
        out.append("-- screen\n");
        for (String text : StartSupport.texts(activity.getWindow().getDecorView())) {
            out.append("  ").append(text).append('\n');
        }
        return out.toString();
    }
}
