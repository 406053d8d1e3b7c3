package ir.brinevia.parna.mbank.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.widget.EditText;
import android.widget.Spinner;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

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
        AppTestSupport.waitFor(() -> provinces.getAdapter() != null && cities.getAdapter() != null);

        ((EditText) register.findViewById(R.id.NationalCode)).setText(NATIONAL_CODE);
        ((EditText) register.findViewById(R.id.AccountNo)).setText("0101234567");
        register.findViewById(R.id.rb_haghighi).performClick();
        register.findViewById(R.id.rb_irani).performClick();
        register.findViewById(R.id.rb_merchant).performClick();
        pickShopOnTheMap(register, 35.7006, 51.4013);
        assertEquals("موقعیت ثبت شد", MerchantSteps.text(register, R.id.tv_latlong));
        register.findViewById(R.id.btnRegister).performClick();

        AppTestSupport.waitFor(() -> AppTestSupport.dialogTexts().contains("شماره پیگیری"));
        assertEquals(1, bank.applications.size());
        String tracking = bank.applications.keySet().iterator().next();
        JsonObject kept = bank.applications.get(tracking);
        assertTrue(AppTestSupport.dialogTexts().toString(), AppTestSupport.dialogTexts().toString().contains(tracking));
        assertEquals(NATIONAL_CODE, kept.get("nationalCode").getAsString());
        assertEquals(35.7006, kept.get("latitude").getAsDouble(), 0.001);
        assertEquals(51.4013, kept.get("longitude").getAsDouble(), 0.001);
    }

    @Test
    public void anInvalidNationalCodeIsMarkedAndNothingIsSent() {
        Bank bank = AppTestSupport.startServer();
        MainActivityMenu menu = MerchantSteps.sideMenu(MOBILE);
        MerchantSteps.choose(menu, "ثبت پذیرندگان", "ثبت پذیرندگی");
        MerchantRegister register = MerchantSteps.next(menu, MerchantRegister.class);

        EditText nationalCode = register.findViewById(R.id.NationalCode);
        nationalCode.setText("0013542418");
        ((EditText) register.findViewById(R.id.AccountNo)).setText("0101234567");
        register.findViewById(R.id.btnRegister).performClick();

        assertEquals("شماره ملی نامعتبر است.", nationalCode.getError().toString());
        assertEquals("انتخاب نوع پذیرنده الزامی است", MerchantSteps.text(register, R.id.MerchantTypeIdError));
        MerchantSteps.idle();
        assertTrue(bank.applications.isEmpty());
    }

    /**
     * Opens the map from the form, lets the phone's location arrive, pans the map to the point and
     * confirms; the map's result goes back to the form.
     */
    static void pickShopOnTheMap(Activity form, double latitude, double longitude) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LocationManager locations = app.getSystemService(LocationManager.class);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        form.findViewById(R.id.btn_sendLocationInfo).performClick();
        ShadowActivity.IntentForResult toMap = shadowOf(form).getNextStartedActivityForResult();

        Activity_Set_Update_Location map = Robolectric.buildActivity(Activity_Set_Update_Location.class, toMap.intent).setup().get();
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(35.69);
        here.setLongitude(51.39);
        here.setTime(System.currentTimeMillis());
        here.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(locations).simulateLocation(here);
        MapView mapView = map.findViewById(R.id.map);
        AppTestSupport.waitFor(() -> Math.abs(mapView.getMapCenter().getLatitude() - 35.69) < 0.01);
        mapView.getController().setCenter(new GeoPoint(latitude, longitude));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        map.findViewById(R.id.btnconfirm).performClick();

        shadowOf(form).receiveResult(toMap.intent, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
    }
}
