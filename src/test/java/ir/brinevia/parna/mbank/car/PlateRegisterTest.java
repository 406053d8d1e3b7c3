/*
 * Drives the freeway-toll plate screens end to end under Robolectric, against the server object
 * returned by AppTestSupport.startServer and the Realm default instance. The first test types a
 * plate into the add form, finds it as a PelakHistory row, sees it in the list's RecyclerView and
 * then deletes it through a confirmation dialog. The second test types a third part one digit
 * short and expects the form to refuse it, with nothing sent to the server and nothing stored.
 * Both tests activate the CarSteps.MOBILE user before any screen is built.
 */
package ir.brinevia.parna.mbank.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import io.realm.Realm;
import ir.brinevia.parna.mbank.AppTestSupport;
import ir.brinevia.parna.mbank.Framework.Database.PelakHistory;
import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.carServices.activity_add_pelak.ActivityAddPelak;
import ir.brinevia.parna.mbank.Screens.carServices.activity_highway_toll.ActivityHighwayToll;
import ir.brinevia.parna.mbank.standin.Bank;

/**
 * Job 25: a plate added from the freeway-toll screen is stored, listed, and deleted again.
 */
@RunWith(RobolectricTestRunner.class)
public class PlateRegisterTest {

    @Test
    public void aTypedPlateIsStoredListedAndDeleted() {
        AppTestSupport.startServer();
        AppTestSupport.activate(CarSteps.MOBILE);
        ActivityController<ActivityHighwayToll> list = Robolectric.buildActivity(ActivityHighwayToll.class).setup();
        ActivityHighwayToll plates = list.get();
        plates.findViewById(R.id.fbAddPelak).performClick();
        ActivityAddPelak form = CarSteps.next(plates, ActivityAddPelak.class);
        CarSteps.typePlate(form, "12", "ب", "345", "67");
        form.findViewById(R.id.btnAddPelak).performClick();
        // The form finishes only after saving, so waiting on isFinishing keeps the Realm query
        // from running before the row exists.
        AppTestSupport.waitFor(form::isFinishing);

        Realm realm = Realm.getDefaultInstance();
        PelakHistory row = realm.where(PelakHistory.class).findFirst();
        // The four getters each hold one typed part; they are joined with spaces only so the whole
        // plate can be compared in one assertion.
        assertEquals("12 ب 345 67", row.getP1() + " " + row.getP2() + " " + row.getP3() + " " + row.getP4());
        realm.close();

        // The list screen is paused and resumed after the form closes so that it shows the stored
        // row, and the test then waits for exactly one child instead of asserting at once.
        list.pause().resume();
        RecyclerView shown = plates.findViewById(R.id.recyclerView);
        AppTestSupport.waitFor(() -> shown.getChildCount() == 1);
        assertTrue(AppTestSupport.texts(shown).toString(), AppTestSupport.texts(shown).containsAll(Arrays.asList("12", "ب", "345", "67")));

        shown.getChildAt(0).findViewById(R.id.deletPelak).performClick();
        // Deleting asks for confirmation first; the dialog button labelled بله is found by its
        // text on the dialog's decor view.
        AppTestSupport.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "بله");
        AppTestSupport.waitFor(() -> shown.getChildCount() == 0);
        realm = Realm.getDefaultInstance();
        // Once the row has left the list, the table must be empty too, which shows the deletion
        // reached storage and not only the adapter.
        assertEquals(0, realm.where(PelakHistory.class).findAll().size());
        realm.close();
    }

    @Test
    public void aPlateWithAMissingPartIsNotSent() {
        Bank bank = AppTestSupport.startServer();
        AppTestSupport.activate(CarSteps.MOBILE);
        ActivityHighwayToll plates = Robolectric.buildActivity(ActivityHighwayToll.class).setup().get();
        plates.findViewById(R.id.fbAddPelak).performClick();
        ActivityAddPelak form = CarSteps.next(plates, ActivityAddPelak.class);
        // The third part has two digits where the first test typed three, and the form must treat
        // this as a missing part.
        CarSteps.typePlate(form, "12", "ب", "34", "67");
        form.findViewById(R.id.btnAddPelak).performClick();

        // The refusal is a toast with the etc_required string, and the form stays open; the
        // server's plate map stays empty and no PelakHistory row is written.
        assertEquals(form.getString(R.string.etc_required), ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        assertTrue(bank.plates.isEmpty());
        Realm realm = Realm.getDefaultInstance();
        assertEquals(0, realm.where(PelakHistory.class).findAll().size());
        realm.close();
    }
}
