/*
 * Exercises the merchant map screen opened from the purchase screen. It covers markers for
 * merchants near the map centre, the name search's result list, the navigation and share intents,
 * the type filter across a refused reload, and an empty search. The map gets a GPS fix through
 * MerchantSteps.arriveAt and is panned through its controller. Because the map posts delayed work,
 * waits go through waitOnTheClock, which advances the main looper's clock. markers reads the
 * results as the map's Marker overlays, and merchants are set up in the Bank that startServer
 * returns before the screen loads them.
 */
package ir.brinevia.parna.mbank.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Overlay;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

import ir.brinevia.parna.mbank.AppTestSupport;
import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Models.merchantLocation.Response_MerchantLocationListItem;
import ir.brinevia.parna.mbank.Screens.qrCode.Activity_merchant_location.ModalMapBottomSheetDialogFragment;
import ir.brinevia.parna.mbank.Screens.qrCode.Activity_merchant_location.views.ViewMerchantLocation;
import ir.brinevia.parna.mbank.Screens.qrCode.activity_get_QRcode.ActivityQRcode;
import ir.brinevia.parna.mbank.StartSupport;
import ir.brinevia.parna.mbank.merchant.MerchantSteps;
import ir.brinevia.parna.mbank.standin.Bank;

/**
 * Job 21: the merchants near the phone's position as markers, found by name as a list, with
 * navigation and sharing. Map tiles are not fetched; the markers and the list are the result.
 */
@RunWith(RobolectricTestRunner.class)
public class MerchantMapTest {
    static final String MOBILE = "09121234567";

    @Test
    public void nearbyMerchantsAreMarkedAndANameSearchListsThem() {
        Bank bank = AppTestSupport.startServer();
        AppTestSupport.activate(MOBILE);
        Bank.Merchant shop = bank.merchants.get("10001");
        ViewMerchantLocation map = openMap();
        MapView mapView = map.findViewById(R.id.map);

        // The first fix of the phone's position centres the map; moving it loads the merchants around.
        MerchantSteps.arriveAt(mapView, shop.latitude, shop.longitude);
        // Panning 0.01 degrees north and east of the fix is the move that makes the map load
        // merchants around its new centre.
        mapView.getController().setCenter(new GeoPoint(shop.latitude + 0.01, shop.longitude + 0.01));
        // Only the seeded shop, merchant 10001, is expected around this centre, hence exactly one
        // marker.
        waitOnTheClock(() -> markers(mapView).size() == 1);
        assertEquals(shop.latitude, markers(mapView).get(0).getPosition().getLatitude(), 0.0001);

        ((EditText) map.findViewById(R.id.editTX_search)).setText("پرنا");
        // Searching by name fills fragment_container with the result list. The test waits for that
        // fragment, then idles so its rows are laid out before the texts are read.
        map.findViewById(R.id.fab_search).performClick();
        AppTestSupport.waitFor(() -> map.getSupportFragmentManager().findFragmentById(R.id.fragment_container) != null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppTestSupport.texts(map.getWindow().getDecorView()).contains(shop.title));

        // Tapping the shop's row starts navigation. The data URI joins the shop's latitude and
        // longitude with a comma, as Java prints the two doubles.
        AppTestSupport.click(map.getWindow().getDecorView(), shop.title);
        Intent navigate = shadowOf(map).getNextStartedActivity();
        assertEquals("google.navigation:q=" + shop.latitude + "," + shop.longitude, navigate.getDataString());

        // A marker's sheet shares the shop.
        Response_MerchantLocationListItem item = new Response_MerchantLocationListItem(shop.code, shop.title, "", shop.latitude,
                shop.longitude, "تهران", "", "", "02100000000", "فروشگاه");
        // The sheet is built straight from a list item made here, not from a marker tap.
        // newInstance takes the item the sheet shows.
        ModalMapBottomSheetDialogFragment sheet = ModalMapBottomSheetDialogFragment.newInstance(item);
        sheet.show(map.getSupportFragmentManager(), "sheet");
        shadowOf(Looper.getMainLooper()).idle();
        // Share must start an ACTION_SEND intent whose text contains the shop's title.
        sheet.getDialog().findViewById(R.id.btnShare).performClick();
        Intent share = shadowOf(map).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(shop.title));
    }

    @Test
    public void aFailedReloadKeepsTheChosenTypesForTheNextChoice() {
        Bank bank = AppTestSupport.startServer();
        AppTestSupport.activate(MOBILE);
        Bank.Merchant shop = bank.merchants.get("10001");
        // The seeded shop and a new cafe get different guild titles, so the type list offers two
        // types to filter on.
        shop.guildTitle = "فروشگاه";
        Bank.Merchant cafe = new Bank.Merchant("10002");
        cafe.title = "کافه پرنا";
        cafe.guildTitle = "کافه";
        // The cafe sits 0.005 degrees north and east of the shop. That is close enough for the
        // load around a centre 0.002 off the shop to return both.
        cafe.latitude = shop.latitude + 0.005;
        cafe.longitude = shop.longitude + 0.005;
        bank.merchants.put(cafe.code, cafe);
        ViewMerchantLocation map = openMap();
        MapView mapView = map.findViewById(R.id.map);
        RecyclerView types = map.findViewById(R.id.recyclerView_filters);
        MerchantSteps.arriveAt(mapView, shop.latitude, shop.longitude);
        mapView.getController().setCenter(new GeoPoint(shop.latitude + 0.002, shop.longitude + 0.002));
        waitOnTheClock(() -> markers(mapView).size() == 2);

        // Choosing the shop type leaves a single marker, with the cafe's filtered out.
        AppTestSupport.click(types, "فروشگاه");
        assertEquals(1, markers(mapView).size());
        // The bank refuses the reload the next move asks for; the chosen shop type stays chosen.
        bank.users.clear();
        // A further pan to 0.006 off the shop makes the map ask for a reload, which the bank now
        // answers with the unknown-user message.
        mapView.getController().setCenter(new GeoPoint(shop.latitude + 0.006, shop.longitude + 0.006));
        waitOnTheClock(() -> AppTestSupport.dialogTexts().contains("کاربر شناخته نشد، لطفا دوباره وارد شوید"));
        // The cafe type is the second entry; scrolling to position 1 and idling ensures its view
        // exists to be clicked.
        types.scrollToPosition(1);
        shadowOf(Looper.getMainLooper()).idle();
        AppTestSupport.click(types, "کافه");

        // Two markers mean the shop type was still chosen when the cafe type was added after the
        // failed reload.
        assertEquals(2, markers(mapView).size());
    }

    @Test
    public void anEmptySearchIsMarkedAndNothingIsAsked() {
        AppTestSupport.startServer();
        AppTestSupport.activate(MOBILE);
        ViewMerchantLocation map = openMap();

        // With the search box left empty, pressing search only marks the field.
        map.findViewById(R.id.fab_search).performClick();

        assertEquals(" پر کردن این فیلد الزامی است", ((EditText) map.findViewById(R.id.editTX_search)).getError().toString());
        // No results fragment is added, so no search was made.
        assertNull(map.getSupportFragmentManager().findFragmentById(R.id.fragment_container));
    }

    /** From the purchase screen's map button, with location allowed and GPS on. */
    static ViewMerchantLocation openMap() {
        Application app = RuntimeEnvironment.getApplication();
        // Fine location is granted and the GPS provider enabled before the purchase screen starts,
        // so the map can take the fixes that arriveAt simulates.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        ActivityQRcode purchase = Robolectric.buildActivity(ActivityQRcode.class).setup().get();
        purchase.findViewById(R.id.fab_merchantLocations).performClick();
        // Builds the map screen from the intent the purchase screen's map button started.
        return Robolectric.buildActivity(ViewMerchantLocation.class,
                StartSupport.waitForStart(purchase, ViewMerchantLocation.class)).setup().get();
    }

    /** Like AppTestSupport.waitFor, but the main looper's clock moves on too (the map posts delayed work). */
    static void waitOnTheClock(java.util.function.BooleanSupplier condition) {
        // Runs up to 100 rounds, each moving the looper's clock 200 ms (20 s in all) and sleeping
        // 20 ms of real time so work off the main thread can finish. The final assert fails the
        // test if the condition never held.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt during the wait becomes a test failure.
                throw new AssertionError(e);
            }
        }
        assertTrue(condition.getAsBoolean());
    }

    static LocationManager locationManager() {
        return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
    }

    static List<Marker> markers(MapView mapView) {
        List<Marker> markers = new java.util.ArrayList<>();
        for (Overlay o : mapView.getOverlays()) {
            // Only Marker overlays are collected, in overlay order; every other overlay type is
            // skipped.
            if (o instanceof Marker) {
                markers.add((Marker) o);
            }
        }
        return markers;
    }
}
