/*
 * Drives the app under Robolectric. home activates MOBILE and sets up the home screen, and hub
 * clicks its wallet card and waits for the balance. next and nextController take the intent a
 * screen started and set up the activity it names. The screens' views are then driven by type,
 * click and text, and dialogMessage reads the message of the latest dialog.
 */
package ir.brinevia.parna.mbank.wallet;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import ir.brinevia.parna.mbank.AppTestSupport;
import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.newUI.newMainActivity;
import ir.brinevia.parna.mbank.Screens.wallet.wallet_firstPage.View_WalletFirstPage;
import ir.brinevia.parna.mbank.StartSupport;

/**
 * The steps the wallet tests share: the home screen after activation, the next screen a click
 * opens, and the text of the dialog on top.
 */
final class WalletTestSteps {

    static final String MOBILE = "09121111111";

    private WalletTestSteps() {
    }

    /** The home screen as activation leaves it. */
    static newMainActivity home() {
        Intent toHome = AppTestSupport.activate(MOBILE);
        return Robolectric.buildActivity(newMainActivity.class, toHome).setup().get();
    }

    /** Starts (created, resumed) the activity the screen opened next, which must be of this class. */
    static <T extends Activity> T next(Activity screen, Class<T> target) {
        return nextController(screen, target).get();
    }

    static <T extends Activity> ActivityController<T> nextController(Activity screen, Class<T> target) {
        // waitForStart yields the intent the screen sent, so the new activity is built from
        // exactly the intent the app started.
        Intent intent = StartSupport.waitForStart(screen, target);
        return Robolectric.buildActivity(target, intent).setup();
    }

    /** The wallet hub, opened from the home screen's wallet card, with its balance loaded. */
    static ActivityController<View_WalletFirstPage> hub(newMainActivity home) {
        home.findViewById(R.id.CrdV_newMainActivity_wallet).performClick();
        ActivityController<View_WalletFirstPage> hub = nextController(home, View_WalletFirstPage.class);
        // An empty walletCharge means the balance has not arrived yet; callers rely on it being
        // filled before they click anything on the hub.
        AppTestSupport.waitFor(() -> !text(hub.get(), R.id.walletCharge).isEmpty());
        return hub;
    }

    /** Back on the hub from the screens it opened: it loads the balance again. */
    static void backTo(ActivityController<View_WalletFirstPage> hub) {
        String before = text(hub.get(), R.id.walletCharge);
        // Runs the lifecycle that a return from another activity would run. The wait after it
        // needs walletCharge to change, so the caller must first change the server's balance.
        hub.pause().stop().restart().start().resume();
        AppTestSupport.waitFor(() -> !text(hub.get(), R.id.walletCharge).equals(before));
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        // Idling the main looper runs what the click posted, so the next step sees its effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The message of the app's own dialog that is showing (message, retry or yes/no). */
    static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Null means no dialog is showing, or the showing one lacks the app's message view.
        if (dialog == null || !dialog.isShowing()) {
            return null;
        }
        TextView message = dialog.findViewById(R.id.tv_dialog_message_message);
        return message == null ? null : message.getText().toString();
    }
}
