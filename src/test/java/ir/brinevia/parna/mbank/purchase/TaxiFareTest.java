/*
 * Pays the fare for taxi code 20001 from the wallet and shares the result. The home menu opens
 * ActivityTaxi, the code opens TaxiPaymentActivity with the fare, and btnPlus adds a passenger.
 * The wallet screen then confirms before TaxiShowResultActivity shows the outcome. After paying,
 * the Bank's balance and the Realm TransactionHistory row are checked, then the result screen's
 * context menu shares text and an image. A second test stops an unknown code at the server's
 * message dialog.
 */
package ir.brinevia.parna.mbank.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import java.time.Duration;
import java.util.List;

import io.realm.Realm;
import ir.brinevia.parna.mbank.AppTestSupport;
import ir.brinevia.parna.mbank.Framework.Database.TransactionHistory;
import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.newUI.newMainActivity;
import ir.brinevia.parna.mbank.Screens.taxi.TaxiPaymentActivity;
import ir.brinevia.parna.mbank.Screens.taxi.TaxiShowResultActivity;
import ir.brinevia.parna.mbank.Screens.taxi.taxiPayment.ActivityTaxi;
import ir.brinevia.parna.mbank.Screens.wallet.wallet_use.View_WalletUse;
import ir.brinevia.parna.mbank.StartSupport;
import ir.brinevia.parna.mbank.standin.Bank;

/**
 * Job 22: a taxi fare for two passengers, found by the taxi's code and paid from the wallet, then
 * shared as text and as a picture of the result.
 */
@RunWith(RobolectricTestRunner.class)
public class TaxiFareTest {
    static final String MOBILE = "09121234567";

    @Test
    public void aFareForTwoIsPaidFromTheWalletAndShared() {
        Bank bank = AppTestSupport.startServer();
        newMainActivity home = Robolectric.buildActivity(newMainActivity.class, AppTestSupport.activate(MOBILE)).setup().get();
        // Raised after activation and before the taxi entry is clicked, so the wallet screen later
        // reads 1,000,000.
        bank.userByMobile(MOBILE).walletAmount = 1_000_000;
        AppTestSupport.click(home.findViewById(R.id.menupager), bank.menus.get("taxi").get("title").getAsString());

        ActivityTaxi taxi = Robolectric.buildActivity(ActivityTaxi.class, StartSupport.waitForStart(home, ActivityTaxi.class)).setup().get();
        ((EditText) taxi.findViewById(R.id.barcode)).setText("20001");
        taxi.findViewById(R.id.btnBarcode).performClick();

        TaxiPaymentActivity fare = Robolectric.buildActivity(TaxiPaymentActivity.class,
                StartSupport.waitForStart(taxi, TaxiPaymentActivity.class)).setup().get();
        // The fare for one passenger, shown with a thousands separator.
        assertEquals("120,000", ((TextView) fare.findViewById(R.id.et_amount)).getText().toString());
        fare.findViewById(R.id.btnPlus).performClick();
        // One press of btnPlus makes it two passengers, so 120,000 becomes 240,000.
        assertEquals("240,000", ((TextView) fare.findViewById(R.id.et_amount)).getText().toString());
        fare.findViewById(R.id.btnpay).performClick();

        View_WalletUse wallet = Robolectric.buildActivity(View_WalletUse.class, StartSupport.waitForStart(fare, View_WalletUse.class)).setup().get();
        TextView balance = wallet.findViewById(R.id.walletCharge);
        // Confirming waits until the balance has loaded.
        AppTestSupport.waitFor(() -> balance.getText().toString().equals("1,000,000"));
        wallet.findViewById(R.id.btnConfirm).performClick();

        TaxiShowResultActivity result = Robolectric.buildActivity(TaxiShowResultActivity.class,
                StartSupport.waitForStart(wallet, TaxiShowResultActivity.class)).setup().get();
        List<String> shown = AppTestSupport.texts(result.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("پرداخت با موفقیت انجام شد"));
        assertTrue(shown.toString(), shown.contains("240,000"));
        // 1,000,000 minus the 240,000 fare for two leaves 760,000.
        assertEquals(760_000, bank.userByMobile(MOBILE).walletAmount);
        Realm realm = Realm.getDefaultInstance();
        TransactionHistory row = realm.where(TransactionHistory.class).findFirst();
        // The stored transaction type is 16, and the amount is the doubled fare.
        assertEquals(Integer.valueOf(16), row.getTransaction_type());
        assertEquals(Double.valueOf(240000), row.getTransaction_amount());
        realm.close();

        // The share menu: text, then the picture of the result through the file provider.
        result.onContextItemSelected(new RoboMenuItem(1));
        // idleFor runs the main looper's tasks due within a second, so any work the menu item
        // posted has run before the started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent text = shadowOf(result).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, text.getAction());
        // The shared text carries the paid amount.
        assertTrue(text.getStringExtra(Intent.EXTRA_TEXT).contains("240,000"));
        result.onContextItemSelected(new RoboMenuItem(2));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The started intent wraps the actual send intent in its EXTRA_INTENT extra.
        Intent picture = shadowOf(result).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The image is shared as a content URI from the app's file provider, under a fixed path
        // and file name.
        assertEquals("content://ir.brinevia.parna.mbank.fileprovider/images/image.png",
                picture.getParcelableExtra(Intent.EXTRA_STREAM).toString());
    }

    @Test
    public void anUnknownTaxiCodeShowsTheServersMessage() {
        AppTestSupport.startServer();
        AppTestSupport.activate(MOBILE);
        ActivityTaxi taxi = Robolectric.buildActivity(ActivityTaxi.class).setup().get();

        ((EditText) taxi.findViewById(R.id.barcode)).setText("99999");
        taxi.findViewById(R.id.btnBarcode).performClick();

        // The rejection appears in a dialog, so the wait checks each dialog text for the server's
        // message.
        AppTestSupport.waitFor(() -> AppTestSupport.dialogTexts().stream().anyMatch(t -> t.contains("کد تاکسی نامعتبر است")));
        // No activity started, so the fare screen never opened.
        assertEquals(null, shadowOf(taxi).getNextStartedActivity());
    }
}
