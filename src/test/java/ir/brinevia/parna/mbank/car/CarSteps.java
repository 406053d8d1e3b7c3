/*
 * Helpers shared by the car-service tests, each of which drives screens by clicking and then
 * building whatever activity the click started. home activates the shared number and opens the
 * home screen, and next turns a recorded start into a live activity. addPlate, typePlate and
 * firstRow work on plate lists and forms, and payInSheet finishes the card sheet. addPlate and
 * typePlate depend on the plate letters having been loaded from the server and on the list being
 * reloaded on resume.
 */
package ir.brinevia.parna.mbank.car;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import ir.brinevia.parna.mbank.AppTestSupport;
import ir.brinevia.parna.mbank.Framework.WebService.StaticValue;
import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.cardtocard.CardToCardTest;
import ir.brinevia.parna.mbank.Screens.carServices.activity_add_pelak.ActivityAddPelak;
import ir.brinevia.parna.mbank.Screens.newUI.newMainActivity;
import ir.brinevia.parna.mbank.StartSupport;
import ir.brinevia.parna.mbank.standin.Bank;

/**
 * The steps the car-service tests share: the home screen after activation, the next screen a
 * click opens, a plate typed into a plate form or added from a plate list, and the card sheet's
 * dynamic PIN.
 */
final class CarSteps {

    /**
     * The number every car test activates; tests that call activate themselves pass this one too.
     */
    static final String MOBILE = "09123333333";

    private CarSteps() {
    }

    /** The home screen as activation leaves it. */
    static newMainActivity home() {
        // activate returns the intent that leads to the home screen, so the home screen starts
        // with the extras that activation gives it.
        Intent toHome = AppTestSupport.activate(MOBILE);
        return Robolectric.buildActivity(newMainActivity.class, toHome).setup().get();
    }

    /** Starts (created, resumed) the activity the screen opened next, which must be of this class. */
    static <T extends Activity> T next(Activity screen, Class<T> target) {
        // The new activity is built with the exact intent the screen started it with, so extras
        // the app put on that intent reach the built screen.
        Intent intent = StartSupport.waitForStart(screen, target);
        return Robolectric.buildActivity(target, intent).setup().get();
    }

    /**
     * On a plate list (freeway toll, traffic zone): opens the add form, types the plate and saves
     * it, then comes back to the list as the user does (the list reloads on resume).
     */
    static void addPlate(ActivityController<? extends Activity> list, String p1, String letter, String p3, String p4) {
        list.get().findViewById(R.id.fbAddPelak).performClick();
        ActivityAddPelak form = next(list.get(), ActivityAddPelak.class);
        typePlate(form, p1, letter, p3, p4);
        form.findViewById(R.id.btnAddPelak).performClick();
        // The form counts as done only once it finishes itself after the save; resuming the list
        // earlier could reload it before the plate is stored.
        AppTestSupport.waitFor(form::isFinishing);
        list.pause().resume();
    }

    /** The first row of the screen's plate list, once laid out. */
    static View firstRow(Activity list) {
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // Rows are laid out asynchronously after a reload, so the first child is taken only once
        // one exists.
        AppTestSupport.waitFor(() -> rows.getChildCount() > 0);
        return rows.getChildAt(0);
    }

    /**
     * In the card sheet the payment screen opened: types CVV2 and expiry, asks for the dynamic PIN
     * and types the one the bank sent, then confirms.
     */
    static void payInSheet(FragmentActivity screen, Bank bank, String pan) {
        // typeCardDetails fills the sheet and returns an object that is searched for btnEstelam,
        // which is clicked to confirm.
        CardToCardTest.typeCardDetails(screen, bank, pan, "12", "05").findViewById(R.id.btnEstelam).performClick();
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Types a plate into the form's four parts (the letter picked in the region list). */
    static void typePlate(Activity form, String p1, String letter, String p3, String p4) {
        // The letters come from the server when the plate list opens.
        AppTestSupport.waitFor(() -> !StaticValue.spinList.isEmpty());
        ((EditText) form.findViewById(R.id.plest1)).setText(p1);
        Spinner letters = form.findViewById(R.id.plest2);
        for (int i = 0; i < letters.getCount(); i++) {
            // Every item is compared, so a later match overrides an earlier one; with no match the
            // selection stays as it was and the final wait's condition is never met.
            if (letter.equals(letters.getItemAtPosition(i).toString())) {
                letters.setSelection(i);
            }
        }
        ((EditText) form.findViewById(R.id.plest3)).setText(p3);
        ((EditText) form.findViewById(R.id.plest4)).setText(p4);
        // The letter is checked again after all four fields are set, reading the selection back
        // through the spinner.
        AppTestSupport.waitFor(() -> letter.equals(letters.getSelectedItem().toString()));
    }
}
