package ir.brinevia.parna.mbank.merchant;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import ir.brinevia.parna.mbank.AppTestSupport;
import ir.brinevia.parna.mbank.Framework.WebService.Functionimpl;
import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.mainPage.MainActivityMenu.MainActivityMenu;
import ir.brinevia.parna.mbank.Screens.map.Activity_Set_Update_Location;
import ir.brinevia.parna.mbank.Screens.merchant.MerchantActivity;
import ir.brinevia.parna.mbank.Screens.newUI.newMainActivity;
import ir.brinevia.parna.mbank.Screens.support.SupportActivity;
import ir.brinevia.parna.mbank.StartSupport;
import ir.brinevia.parna.mbank.standin.Bank;
import ir.hamsaa.persiandatepicker.util.PersianCalendar;

import java.time.Duration;
import java.util.Locale;
import java.util.UUID;

/**
 * The steps the merchant, driver and supporter tests share: the side menu of the home screen as
 * activation leaves it, its items, and the screen a click opens next.
 */
public final class MerchantSteps {

    /** The stand-in's seeded merchant, driver and supporters, by the mobile numbers they have there. */
    public static final String MERCHANT_MOBILE = "09120000001";
    public static final String DRIVER_MOBILE = "09120000002";
    public static final String SUPPORTER_MOBILE = "09120000003";
    public static final String OTHER_SUPPORTER_MOBILE = "09120000004";

    public static final String MERCHANT_CODE = "10001";
    public static final String TERMINAL = "61000001";

    private MerchantSteps() {
    }

    /** Activates the number and opens the side menu from the home screen. */
    public static MainActivityMenu sideMenu(String mobile) {
        Intent toHome = AppTestSupport.activate(mobile);
        newMainActivity home = Robolectric.buildActivity(newMainActivity.class, toHome).setup().get();
        home.findViewById(R.id.Rl_newMainActivity_menu).performClick();
        return next(home, MainActivityMenu.class);
    }

    /**
     * Another phone: what this one stored (registration, keys, logins) is gone, so the next
     * activation starts afresh.
     */
    public static void anotherPhone() {
        new Functionimpl().setClear(RuntimeEnvironment.getApplication());
    }

    /** Clicks a side-menu row, scrolled to; for a row under a group, the group is opened first. */
    public static void choose(MainActivityMenu menu, String group, String item) {
        if (group != null) {
            scrollTo(menu, group);
            AppTestSupport.click(menu.getWindow().getDecorView(), group);
            idle();
        }
        scrollTo(menu, item);
        AppTestSupport.click(menu.getWindow().getDecorView(), item);
    }

    private static void scrollTo(MainActivityMenu menu, String text) {
        RecyclerView list = menu.findViewById(R.id.recycler_view);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (AppTestSupport.texts(list).contains(text)) {
                return;
            }
            list.scrollToPosition(i);
            idle();
        }
    }

    /**
     * Logs the seeded merchant in from the side menu and picks its terminal in the dashboard's
     * terminal dialog.
     */
    public static MerchantActivity merchantHome() {
        MainActivityMenu menu = sideMenu(MERCHANT_MOBILE);
        choose(menu, "ورود پذیرندگان", "ورود پذیرنده");
        MerchantActivity merchant = next(menu, MerchantActivity.class);
        AppTestSupport.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TERMINAL);
        idle();
        return merchant;
    }

    /**
     * Logs a seeded supporter in from the side menu; returns its screen once the supporter's
     * terminals have come and its name is shown.
     */
    public static SupportActivity supporterHome(String mobile) {
        MainActivityMenu menu = sideMenu(mobile);
        choose(menu, null, "پشتیبان دستگاه پذیرندگان");
        return supporterScreen(menu);
    }

    /** The supporter's screen the given screen opened, once its terminals have come. */
    public static SupportActivity supporterScreen(Activity opener) {
        SupportActivity support = next(opener, SupportActivity.class);
        AppTestSupport.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return support;
    }

    /**
     * A card payment to the seeded merchant by its QR code, as the bank keeps one: in its barcode
     * payments and, as a purchase, in its terminal's card transactions; when is a Persian date and
     * time, "yyyy/MM/dd HH:mm:ss".
     */
    public static JsonObject paid(Bank bank, long amount, String when, String messageNumber) {
        JsonObject p = new JsonObject();
        p.addProperty("paymentId", UUID.randomUUID().toString());
        p.addProperty("amount", amount);
        p.addProperty("mobileNumber", "09127654321");
        p.addProperty("messageNumber", messageNumber);
        p.addProperty("rrn", "7" + messageNumber);
        p.addProperty("status", "موفق");
        p.addProperty("localDateTime", when);
        p.addProperty("switchMessageNumber", messageNumber);
        p.addProperty("switchRrn", "7" + messageNumber);
        bank.merchants.get(MERCHANT_CODE).paidByCard(p);
        return p;
    }

    /** A wallet payment by the merchant's QR code as the bank keeps one. */
    public static JsonObject walletPaid(Bank bank, long amount, String when, String payer) {
        JsonObject p = new JsonObject();
        p.addProperty("TransactionId", UUID.randomUUID().toString());
        p.addProperty("WalletMobileNumber", payer);
        p.addProperty("Amount", amount);
        p.addProperty("IsSettlement", false);
        p.addProperty("CreationTime", when);
        bank.merchants.get(MERCHANT_CODE).walletPayments.add(p);
        return p;
    }

    /** Today as a Persian date and the time given, "yyyy/MM/dd HH:mm:ss". */
    public static String today(String time) {
        PersianCalendar today = new PersianCalendar();
        return String.format(Locale.ROOT, "%04d/%02d/%02d %s", today.getPersianYear(), today.getPersianMonth(), today.getPersianDay(), time);
    }

    /**
     * Takes the map the form just opened for a result: when it opens on no point, the phone's
     * location arrives first; the map is panned to the point and confirmed, and its result goes
     * back to the form.
     */
    public static void pickOnTheMap(Activity form, double latitude, double longitude) {
        ShadowActivity.IntentForResult toMap = shadowOf(form).getNextStartedActivityForResult();
        Activity_Set_Update_Location map = openTheMap(toMap.intent);
        MapView mapView = map.findViewById(R.id.map);
        if (toMap.intent.getDoubleExtra("lat", 0) == 0) {
            arriveAt(mapView, latitude - 0.01, longitude - 0.01);
        }
        mapView.getController().setCenter(new GeoPoint(latitude, longitude));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        map.findViewById(R.id.btnconfirm).performClick();

        shadowOf(form).receiveResult(toMap.intent, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
    }

    /** The map screen for this intent, with location allowed and GPS on. */
    public static Activity_Set_Update_Location openTheMap(Intent intent) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        return Robolectric.buildActivity(Activity_Set_Update_Location.class, intent).setup().get();
    }

    /** The phone's GPS fixes this point; the map, following it, comes there. */
    public static void arriveAt(MapView mapView, double latitude, double longitude) {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        here.setTime(System.currentTimeMillis());
        here.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).simulateLocation(here);
        AppTestSupport.waitFor(() -> Math.abs(mapView.getMapCenter().getLatitude() - latitude) < 0.001);
    }

    /** Starts (created, resumed) the activity the screen opened next, which must be of this class. */
    public static <T extends Activity> T next(Activity screen, Class<T> target) {
        Intent intent = StartSupport.waitForStart(screen, target);
        return Robolectric.buildActivity(target, intent).setup().get();
    }

    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
