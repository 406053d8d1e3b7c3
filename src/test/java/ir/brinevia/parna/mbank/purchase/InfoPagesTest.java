/*
 * Checks that side-menu items and the registration screen's terms link start the WebView screen
 * with the right address. It also checks that the lottery item starts nothing without a network,
 * and that a page's file request still gets an answer when storage permission is denied. Each item
 * is clicked through clickMenu, which scrolls the menu's list one position at a time until the
 * text shows. loadedUrl then builds the WebView screen from the intent the click started and reads
 * the last address its WebView loaded.
 */
package ir.brinevia.parna.mbank.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ir.brinevia.parna.mbank.AppTestSupport;
import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.mainPage.MainActivityMenu.MainActivityMenu;
import ir.brinevia.parna.mbank.Screens.newUI.newMainActivity;
import ir.brinevia.parna.mbank.Screens.register.ActivityLoginRegister;
import ir.brinevia.parna.mbank.Screens.webViewBase.WebviewActivity;
import ir.brinevia.parna.mbank.StartSupport;

/**
 * Job 24: the side menu's lottery, about and barcode-report items and the registration's terms
 * link open their pages in the app's WebView.
 */
@RunWith(RobolectricTestRunner.class)
public class InfoPagesTest {
    static final String MOBILE = "09121234567";

    @Test
    public void theSideMenuAndTheTermsLinkOpenTheirPages() {
        AppTestSupport.startServer();
        // Activation returns the intent to the home screen. Its menu button starts the side menu,
        // which is built from the intent that click started.
        newMainActivity home = Robolectric.buildActivity(newMainActivity.class, AppTestSupport.activate(MOBILE)).setup().get();
        home.findViewById(R.id.Rl_newMainActivity_menu).performClick();
        MainActivityMenu menu = Robolectric.buildActivity(MainActivityMenu.class, StartSupport.waitForStart(home, MainActivityMenu.class)).setup().get();

        assertPage(menu, "قرعه‌کشی", "https://bank.example/mobileweb/lottery/home");
        assertPage(menu, "درباره‌ی ما", "https://bank.example/dl/about/index.html");
        // Clicking the merchant-login group first is what brings the barcode-report row into the
        // list.
        clickMenu(menu, "ورود پذیرندگان");
        assertPage(menu, "گزارش پرداخت بارکد", "https://qrreport.example/");

        // The registration screen is built directly from an intent carrying a device id extra.
        ActivityLoginRegister register = Robolectric.buildActivity(ActivityLoginRegister.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivityLoginRegister.class).putExtra("deviceId", "device-1")).setup().get();
        // Clicking the terms-agreement text must start the WebView screen on the terms page.
        AppTestSupport.click(register.getWindow().getDecorView(), "با قوانین و مقررات موافقم");
        Intent terms = StartSupport.waitForStart(register, WebviewActivity.class);
        assertEquals("https://bank.example/termsSndComdition/index.html", loadedUrl(terms));
    }

    @Test
    public void theLotteryNeedsTheInternet() {
        AppTestSupport.startServer();
        AppTestSupport.activate(MOBILE);
        MainActivityMenu menu = Robolectric.buildActivity(MainActivityMenu.class).setup().get();
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network info is how the shadowed ConnectivityManager reports no
        // connection, so the lottery click must end in the no-internet dialog.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        clickMenu(menu, "قرعه‌کشی");

        assertTrue(AppTestSupport.dialogTexts().toString(), AppTestSupport.dialogTexts().contains("مشکل در ارتباط با اینترنت"));
        // Nothing may be started once the connection check fails.
        assertNull(shadowOf(menu).getNextStartedActivity());
    }

    @Test
    public void aPageAskingForAFileHearsBackWhenStorageIsRefusedForGood() {
        AppTestSupport.startServer();
        AppTestSupport.activate(MOBILE);
        MainActivityMenu menu = Robolectric.buildActivity(MainActivityMenu.class).setup().get();
        clickMenu(menu, "درباره‌ی ما");
        WebviewActivity web = Robolectric.buildActivity(WebviewActivity.class, StartSupport.waitForStart(menu, WebviewActivity.class)).setup().get();
        WebView page = web.findViewById(R.id.webview);
        // Collects every value the page's file-chooser callback receives.
        List<Object> answers = new ArrayList<>();

        // Simulates the page asking for a file: answers::add is passed as the callback, and the
        // chooser parameters are null.
        shadowOf(page).getWebChromeClient().onShowFileChooser(page, answers::add, null);
        // The screen is then told that read-storage permission was denied, under request code 1.
        web.onRequestPermissionsResult(1, new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});

        // Exactly one answer means the callback was called once after the refusal, so the page is
        // not left waiting.
        assertEquals(1, answers.size());
    }

    /** Taps the menu item and checks the WebView it opens loads the address. */
    static void assertPage(MainActivityMenu menu, String item, String url) {
        clickMenu(menu, item);
        Intent page = StartSupport.waitForStart(menu, WebviewActivity.class);
        assertEquals(url, loadedUrl(page));
    }

    static String loadedUrl(Intent page) {
        // setup() creates and resumes the WebView screen, which loads the intent's page. The
        // WebView's shadow records the last URL loaded.
        WebviewActivity web = Robolectric.buildActivity(WebviewActivity.class, page).setup().get();
        return shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    /** Scrolls the side menu's list until the item shows, then taps it. */
    public static void clickMenu(Activity menu, String item) {
        RecyclerView list = find(menu.getWindow().getDecorView());
        // Each position is scrolled to and the looper idled before the texts are read, so an item
        // further down is laid out by the time its index comes up. The loop stops after the
        // adapter's last item.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            if (AppTestSupport.texts(list).contains(item)) {
                // Idling after the click runs the row's handler before clickMenu returns, so the
                // caller can read the started intent at once.
                AppTestSupport.click(list, item);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // An item still not seen after every position fails the test, naming the item.
        throw new AssertionError(item + " is not in the menu");
    }

    /**
     * Searches the view tree depth first and returns the first RecyclerView in child order, or
     * null when there is none.
     */
    public static RecyclerView find(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
