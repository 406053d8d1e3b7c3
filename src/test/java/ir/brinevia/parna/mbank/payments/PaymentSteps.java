/*
 * Static helpers for the payment tests, holding no state beyond the MOBILE and PAN constants. home
 * builds the home screen as activation for MOBILE leaves it, next turns the intent a screen
 * started into a running activity, type and text write and read views by id, and
 * cardSheetWithDynamicPin hands the card sheet to the card-to-card test's helper with the fixed
 * PAN.
 */
package ir.brinevia.parna.mbank.payments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import org.robolectric.Robolectric;

import ir.brinevia.parna.mbank.AppTestSupport;
import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.newUI.newMainActivity;
import ir.brinevia.parna.mbank.StartSupport;
import ir.brinevia.parna.mbank.cardtocard.CardToCardTest;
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
        // StartSupport.waitForStart yields the intent screen fired for target; setup then runs the
        // activity through create, start and resume.
        return Robolectric.buildActivity(target, StartSupport.waitForStart(screen, target)).setup().get();
    }

    /**
     * The view at id must be an EditText, or the cast throws ClassCastException.
     */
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
        // Passes the fixed PAN with "12" and "05"; how those fill CVV2 and expiry is decided by
        // CardToCardTest.typeCardDetails.
        return CardToCardTest.typeCardDetails(screen, bank, PAN, "12", "05");
    }
}
