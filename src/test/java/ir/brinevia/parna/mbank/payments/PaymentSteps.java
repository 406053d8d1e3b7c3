package ir.brinevia.parna.mbank.payments;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.robolectric.Robolectric;

import ir.brinevia.parna.mbank.AppTestSupport;
import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.newUI.newMainActivity;
import ir.brinevia.parna.mbank.StartSupport;
import ir.brinevia.parna.mbank.Utils.ModalBottomSheetDialogFragment;
import ir.brinevia.parna.mbank.standin.Bank;

/**
 * The steps the payment job tests share: the home screen after activation, the next screen a
 * click opens, typing, and the card sheet with its dynamic PIN.
 */
public final class PaymentSteps {

    public static final String MOBILE = "09121234567";
    public static final String PAN = "6037991234567893";

    private PaymentSteps() {
    }

    /** The home screen as activation leaves it. */
    public static newMainActivity home() {
        return Robolectric.buildActivity(newMainActivity.class, AppTestSupport.activate(MOBILE)).setup().get();
    }

    /** Starts (created, resumed) the activity the screen opened next, which must be of this class. */
    public static <T extends Activity> T next(Activity screen, Class<T> target) {
        return Robolectric.buildActivity(target, StartSupport.waitForStart(screen, target)).setup().get();
    }

    public static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * In the card sheet the screen opened: types CVV2 and expiry, asks for the dynamic PIN and
     * types the one the bank sent. Returns the sheet's dialog; its btnEstelam pays.
     */
    public static Dialog cardSheetWithDynamicPin(FragmentActivity screen, Bank bank) {
        shadowOf(Looper.getMainLooper()).idle();
        ModalBottomSheetDialogFragment fragment = null;
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof ModalBottomSheetDialogFragment) {
                fragment = (ModalBottomSheetDialogFragment) f;
            }
        }
        Dialog sheet = fragment.getDialog();
        ((EditText) sheet.findViewById(R.id.cvv2)).setText("123");
        ((EditText) sheet.findViewById(R.id.month)).setText("12");
        ((EditText) sheet.findViewById(R.id.year)).setText("05");
        sheet.findViewById(R.id.btnpinrequest).performClick();
        AppTestSupport.waitFor(() -> bank.dynamicPin(PAN) != null);
        ((EditText) sheet.findViewById(R.id.pin)).setText(bank.dynamicPin(PAN));
        return sheet;
    }
}
