/*
 * Drives the merchant application form through the side menu against the Bank that startServer
 * returns, then reads what that bank kept. Each test activates a number, opens the
 * merchant-registration item under its group, and starts the form that click opened. The first
 * test fills the form, picks the shop on the map and waits for the tracking-number dialog. The
 * second checks the map screen's my-location button, and the third checks that a bad national code
 * keeps anything from being sent.
 */
package ir.brinevia.parna.mbank.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Overlay;
import org.osmdroid.views.overlay.mylocation.MyLocationNewOverlay;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import ir.brinevia.parna.mbank.AppTestSupport;
import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.mainPage.MainActivityMenu.MainActivityMenu;
import ir.brinevia.parna.mbank.Screens.map.Activity_Set_Update_Location;
import ir.brinevia.parna.mbank.Screens.merchant.MerchantRegister;
import ir.brinevia.parna.mbank.standin.Bank;

/**
 * Job 41: a user applies to become a merchant, with the shop's location picked on the map, and
 * gets a tracking number.
 */
@RunWith(RobolectricTestRunner.class)
public class MerchantRegisterTest {

    static final String MOBILE = "09121234567";
    static final String NATIONAL_CODE = "0013542419";

    @Test
    public void theApplicationIsSentWithTheShopLocationAndGetsATrackingNumber() {
        Bank bank = AppTestSupport.startServer();
        MainActivityMenu menu = MerchantSteps.sideMenu(MOBILE);
        MerchantSteps.choose(menu, "ثبت پذیرندگان", "ثبت پذیرندگی");
        MerchantRegister register = MerchantSteps.next(menu, MerchantRegister.class);
        Spinner provinces = register.findViewById(R.id.ProvinceList);
        Spinner cities = register.findViewById(R.id.CityList);
        // The form is filled only after both spinners have adapters, meaning the province and city
        // lists have been set.
        AppTestSupport.waitFor(() -> provinces.getAdapter() != null && cities.getAdapter() != null);

        ((EditText) register.findViewById(R.id.NationalCode)).setText(NATIONAL_CODE);
        ((EditText) register.findViewById(R.id.AccountNo)).setText("0101234567");
        register.findViewById(R.id.rb_haghighi).performClick();
        register.findViewById(R.id.rb_irani).performClick();
        register.findViewById(R.id.rb_merchant).performClick();
        register.findViewById(R.id.btn_sendLocationInfo).performClick();
        // The location button started the map for a result. When that intent carries no starting
        // latitude, pickOnTheMap first feeds a GPS fix 0.01 degrees off (here 35.6906, 51.3913).
        // It then pans to 35.7006, 51.4013, confirms, and hands the map's result back to the form.
        MerchantSteps.pickOnTheMap(register, 35.7006, 51.4013);
        assertEquals("موقعیت ثبت شد", MerchantSteps.text(register, R.id.tv_latlong));
        register.findViewById(R.id.btnRegister).performClick();

        // The bank is read only after a shown dialog contains the tracking-number text, polled
        // through AppTestSupport.waitFor.
        AppTestSupport.waitFor(() -> AppTestSupport.dialogTexts().contains("شماره پیگیری"));
        assertEquals(1, bank.applications.size());
        // With exactly one application kept, its single key is the tracking number, which the
        // dialog must also show.
        String tracking = bank.applications.keySet().iterator().next();
        JsonObject kept = bank.applications.get(tracking);
        // The dialog texts double as the failure message, so a mismatch prints what the dialog
        // said.
        assertTrue(AppTestSupport.dialogTexts().toString(), AppTestSupport.dialogTexts().toString().contains(tracking));
        assertEquals(NATIONAL_CODE, kept.get("nationalCode").getAsString());
        // The stored point must match the confirmed map centre within 0.001 degrees.
        assertEquals(35.7006, kept.get("latitude").getAsDouble(), 0.001);
        assertEquals(51.4013, kept.get("longitude").getAsDouble(), 0.001);
    }

    @Test
    public void theMyLocationButtonBringsTheMapBackToThePhonesFix() {
        AppTestSupport.startServer();
        MainActivityMenu menu = MerchantSteps.sideMenu(MOBILE);
        MerchantSteps.choose(menu, "ثبت پذیرندگان", "ثبت پذیرندگی");
        MerchantRegister register = MerchantSteps.next(menu, MerchantRegister.class);
        register.findViewById(R.id.btn_sendLocationInfo).performClick();
        Activity_Set_Update_Location map = MerchantSteps.openTheMap(shadowOf(register).getNextStartedActivityForResult().intent);
        MapView mapView = map.findViewById(R.id.map);

        // Before any fix the button has nowhere to go; the first fix centres the map.
        map.findViewById(R.id.fab_myLocationTerminalMap).performClick();
        // The first fix, at 35.7006, 51.4013, centres the map. arriveAt returns once the map
        // centre's latitude is within 0.001 of it.
        MerchantSteps.arriveAt(mapView, 35.7006, 51.4013);
        // Panning away to 35.80, 51.50 and letting 500 ms of looper time pass gives the button a
        // real distance to bring the map back across.
        mapView.getController().setCenter(new GeoPoint(35.80, 51.50));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        map.findViewById(R.id.fab_myLocationTerminalMap).performClick();
        // 1500 ms of looper time lets the move back to the fix finish before the centre is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));

        assertEquals(35.7006, mapView.getMapCenter().getLatitude(), 0.001);
        int overlays = 0;
        for (Overlay o : mapView.getOverlays()) {
            overlays += o instanceof MyLocationNewOverlay ? 1 : 0;
        }
        // Two presses of the button must leave exactly one my-location overlay on the map, not one
        // per press.
        assertEquals(1, overlays);
    }

    @Test
    public void anInvalidNationalCodeIsMarkedAndNothingIsSent() {
        Bank bank = AppTestSupport.startServer();
        MainActivityMenu menu = MerchantSteps.sideMenu(MOBILE);
        MerchantSteps.choose(menu, "ثبت پذیرندگان", "ثبت پذیرندگی");
        MerchantRegister register = MerchantSteps.next(menu, MerchantRegister.class);

        EditText nationalCode = register.findViewById(R.id.NationalCode);
        // This code differs from the valid one only in its last digit. Under the usual
        // national-code check, weights 10 down to 2 on the first nine digits give 101, whose
        // remainder mod 11 is 2, so the check digit must be 11 - 2 = 9, not 8.
        nationalCode.setText("0013542418");
        ((EditText) register.findViewById(R.id.AccountNo)).setText("0101234567");
        // No merchant-type radio button is pressed, so the same click also raises the type error
        // read below.
        register.findViewById(R.id.btnRegister).performClick();

        assertEquals("شماره ملی نامعتبر است.", nationalCode.getError().toString());
        assertEquals("انتخاب نوع پذیرنده الزامی است", MerchantSteps.text(register, R.id.MerchantTypeIdError));
        // Runs whatever the click posted to the main looper, so any send it queued would already
        // have reached the bank before the emptiness check.
        MerchantSteps.idle();
        assertTrue(bank.applications.isEmpty());
    }
}
