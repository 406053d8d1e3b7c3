package ir.brinevia.parna.mbank.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import ir.brinevia.parna.mbank.AppTestSupport;
import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.bill.BillPayPassActivity;
import ir.brinevia.parna.mbank.Screens.newUI.newMainActivity;
import ir.brinevia.parna.mbank.Screens.qrCode.activity_get_QRcode.ActivityQRcode;
import ir.brinevia.parna.mbank.Screens.splash.ActivitySplash;
import ir.brinevia.parna.mbank.Screens.taxi.taxiPayment.ActivityTaxi;
import ir.brinevia.parna.mbank.StartSupport;
import ir.brinevia.parna.mbank.standin.Bank;

/**
 * The home screen's scanner: what the scanner hands back is matched against the Version reply's
 * patterns and opens the screen of its kind. A deep link's code takes the same way.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanTest {

    private static final String MOBILE = "09121234567";
    private Bank bank;

    @Before
    public void startServer() {
        bank = AppTestSupport.startServer();
    }

    /** Taps the scanner on a fresh home screen and hands back the code as zxing's scanner does. */
    private newMainActivity scan(String code) {
        newMainActivity home = Robolectric.buildActivity(newMainActivity.class, AppTestSupport.activate(MOBILE)).setup().get();
        home.findViewById(R.id.Rl_newMainActivity_barcodescanner).performClick();
        ShadowActivity.IntentForResult scanner = shadowOf(home).getNextStartedActivityForResult();
        // The scan must go out as the zxing SCAN action, and the result is fed back to that same
        // intent.
        assertEquals("com.google.zxing.client.android.SCAN", scanner.intent.getAction());
        // The scanner intent also sits in the plain started-activity queue. Taking it out here
        // means each test's getNextStartedActivity sees only what the result itself launched.
        shadowOf(home).getNextStartedActivity();

        // The extras use zxing's SCAN_RESULT and SCAN_RESULT_FORMAT keys.
        Intent result = new Intent().putExtra("SCAN_RESULT", code).putExtra("SCAN_RESULT_FORMAT", "QR_CODE");
        shadowOf(home).receiveResult(scanner.intent, Activity.RESULT_OK, result);
        return home;
    }

    @Test
    public void aBillBarcodeOpensTheBillPaymentWithItsAmount() {
        // The code is two 13-digit parts joined together. The test expects billcode "2" and the
        // amount 123000 in the extras of BillPayPassActivity.
        newMainActivity home = scan("1234567890123" + "0000012300123");

        Intent bill = shadowOf(home).getNextStartedActivity();
        assertEquals(BillPayPassActivity.class.getName(), bill.getComponent().getClassName());
        assertEquals("2", bill.getStringExtra("billcode"));
        // %,d uses the default locale's grouping, for example 123,000, so the expected text
        // follows the JVM locale the test runs in.
        assertEquals(String.format("%,d", 123000), bill.getStringExtra("billamount"));
    }

    @Test
    public void aMerchantCodeOpensThePurchaseScreen() {
        newMainActivity home = scan("MR10001");

        Intent purchase = shadowOf(home).getNextStartedActivity();
        assertEquals(ActivityQRcode.class.getName(), purchase.getComponent().getClassName());
        // The merchantcode extra is the code without its MR prefix: MR10001 gives 10001.
        assertEquals("10001", purchase.getStringExtra("merchantcode"));
    }

    @Test
    public void aTaxiCodeOfADisabledServiceShowsTheServersMessage() {
        // The taxi service is disabled before the scan, so a scanned taxi code shows the server's
        // message and opens no screen.
        bank.setMenu("taxi", false, "پرداخت کرایه تاکسی موقتا ممکن نیست");
        newMainActivity home = scan("TX20001");

        assertTrue(AppTestSupport.dialogTexts().contains("پرداخت کرایه تاکسی موقتا ممکن نیست"));
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void anUnknownCodeIsRefused() {
        newMainActivity home = scan("hello");

        // A code that matches no pattern is refused with a toast, not a dialog.
        assertEquals("بارکد اسکن شده از انواع قابل شناسایی پرنا نیست", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void aDeepLinksCodeOpensItsScreenOnceTheUserIsChecked() {
        // Activation is stored first so that the splash's user check finds this user. The link's
        // code parameter carries the same TX code the scanner would hand back.
        AppTestSupport.activate(MOBILE);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://mbank.example/mbankdl/pay?code=TX20001"));
        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class, link).create().get();
        // Only create() runs on the splash, and checkVersion is called directly to start the
        // version and user check.
        splash.getPresenter().checkVersion();

        // The taxi screen comes after asynchronous checks, so waitForStart waits for it. Its
        // taxicode is the code without the TX prefix.
        Intent taxi = StartSupport.waitForStart(splash, ActivityTaxi.class);
        assertEquals("20001", taxi.getStringExtra("taxicode"));
    }
}
