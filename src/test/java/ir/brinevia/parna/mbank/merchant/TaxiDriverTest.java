/*
 * Drives the taxi driver's screens against the bank that AppTestSupport.startServer returns,
 * seeding fares and a balance on its Bank.Taxi before any screen opens so the app's first fetch
 * sees them. The first test reaches the driver screen through the side menu via open, waits for
 * balance and fare list, then confirms settlement and checks both the screen and the bank's own
 * record. The second checks that a mobile with no taxi is refused in a dialog. The third feeds two
 * pushes through push into the messaging service and follows the fare notification's saved intent
 * back to the driver screen.
 */
package ir.brinevia.parna.mbank.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.UUID;

import ir.brinevia.parna.mbank.AppTestSupport;
import ir.brinevia.parna.mbank.FirebaseNotification.FcmMessagingService;
import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.mainPage.MainActivityMenu.MainActivityMenu;
import ir.brinevia.parna.mbank.Screens.newUI.newMainActivity;
import ir.brinevia.parna.mbank.Screens.taxi.TaxiLoginActivity;
import ir.brinevia.parna.mbank.standin.Bank;

/**
 * Job 50: the taxi driver logs in by its mobile number, sees its balance and the fares it was
 * paid, and asks for settlement.
 */
@RunWith(RobolectricTestRunner.class)
public class TaxiDriverTest {

    @Test
    public void theDriverSeesItsFaresAndSettles() {
        Bank bank = AppTestSupport.startServer();
        Bank.Taxi taxi = bank.taxis.get("20001");
        // Two fares of 120000 from different payers; balance is set by hand to their sum, 240000,
        // because fare only appends the record and never touches balance.
        fare(taxi, 120000, "09127654321");
        fare(taxi, 120000, "09351112233");
        taxi.balance = 240000;

        TaxiLoginActivity driver = open(MerchantSteps.DRIVER_MOBILE);
        RecyclerView fares = driver.findViewById(R.id.TaxiTransactionList);
        // The screen fills balance and list asynchronously, so this polls until the balance shows
        // with thousands separators and two spaces before the currency word and the adapter holds
        // both seeded fares.
        AppTestSupport.waitFor(() -> MerchantSteps.text(driver, R.id.WalletBalance).equals("240,000  ریال")
                && fares.getAdapter() != null && fares.getAdapter().getItemCount() == 2);
        assertEquals(taxi.firstName + " " + taxi.lastName, MerchantSteps.text(driver, R.id.TaxiDriverName));
        // The payer 09127654321 must appear masked as its first four digits, four stars and last
        // three digits; the rendered texts go in the failure message.
        assertTrue(AppTestSupport.texts(fares).toString(), AppTestSupport.texts(fares).contains("0912****321"));

        driver.findViewById(R.id.fbSettlement).performClick();
        // The settlement button opens a MaterialDialog confirm; only its positive action sends the
        // request.
        MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
        confirm.getActionButton(DialogAction.POSITIVE).performClick();

        // The balance on screen must drop from 240,000 to 0, and a showing dialog must report the
        // full 240000 amount.
        AppTestSupport.waitFor(() -> MerchantSteps.text(driver, R.id.WalletBalance).equals("0  ریال"));
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing()
                && AppTestSupport.texts(d.getWindow().getDecorView()).contains("درخواست تسویه 240000 ریال ثبت شد")));
        // The bank's record must agree: balance zeroed, the first fare flagged as settled, and the
        // list still holding both fares afterwards.
        assertEquals(0, taxi.balance);
        assertTrue(taxi.fares.get(0).get("IsSettlement").getAsBoolean());
        AppTestSupport.waitFor(() -> fares.getAdapter().getItemCount() == 2);
    }

    @Test
    public void aNumberWithoutATaxiIsToldSo() {
        // Nothing is seeded for this mobile, which is not DRIVER_MOBILE, so the driver entry must
        // end in the refusal dialog.
        AppTestSupport.startServer();
        MainActivityMenu menu = MerchantSteps.sideMenu("09121234567");
        MerchantSteps.choose(menu, "ورود پذیرندگان", "ورود راننده");

        AppTestSupport.waitFor(() -> AppTestSupport.dialogTexts().toString().contains("راننده‌ای با این شماره ثبت نشده است"));
    }

    @Test
    public void aTaxiFarePushIsANotificationWhoseTapLogsTheDriverIn() {
        AppTestSupport.startServer();
        // The home screen is built as activation for the driver's mobile leaves it, so that user
        // is active when the pushes arrive.
        newMainActivity home = Robolectric.buildActivity(newMainActivity.class,
                AppTestSupport.activate(MerchantSteps.DRIVER_MOBILE)).setup().get();
        // Pushes of notificationType 3 and 2; only the type 2 one, the fare, is expected to carry
        // the tap intent that leads to the driver screen.
        push("درخواست پرداخت جدید", "3");
        push("کرایه 120000 ریال دریافت شد", "2");

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        // The checks below rely on getAllNotifications listing them in posting order, index 0 the
        // type 3 push and index 1 the fare.
        assertEquals(2, shown.size());
        Intent other = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        Intent fare = shadowOf(shown.get(1).contentIntent).getSavedIntent();
        assertEquals("کرایه 120000 ریال دریافت شد", shown.get(1).extras.getString(Notification.EXTRA_TITLE));
        assertNull(other.getStringExtra("GetNotification"));
        assertEquals(newMainActivity.class.getName(), fare.getComponent().getClassName());

        // Starting the home screen with the fare's saved intent plays the tap; home must then
        // start TaxiLoginActivity by itself, which MerchantSteps.next waits for.
        newMainActivity tapped = Robolectric.buildActivity(newMainActivity.class, fare).setup().get();
        TaxiLoginActivity driver = MerchantSteps.next(tapped, TaxiLoginActivity.class);
        AppTestSupport.waitFor(() -> MerchantSteps.text(driver, R.id.TaxiDriverName).length() > 0);
    }

    /** A message to the app's "allp" topic, handed to the app's messaging service as the library does. */
    private static void push(String title, String type) {
        // Builds the receive broadcast with from set to the topic path and title and
        // notificationType as data extras, then runs the service's create and startCommand with
        // flags 0 and start id 1.
        Intent message = new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("from", "/topics/allp").putExtra("title", title).putExtra("notificationType", type);
        Robolectric.buildService(FcmMessagingService.class, message).create().startCommand(0, 1);
    }

    /**
     * Opens the side menu for this mobile, picks the driver entry under the merchants' entry, and
     * starts the activity that choice fired.
     */
    private static TaxiLoginActivity open(String mobile) {
        MainActivityMenu menu = MerchantSteps.sideMenu(mobile);
        MerchantSteps.choose(menu, "ورود پذیرندگان", "ورود راننده");
        return MerchantSteps.next(menu, TaxiLoginActivity.class);
    }

    /** A fare paid to the taxi by wallet, as the bank keeps it. */
    private static void fare(Bank.Taxi taxi, long amount, String payer) {
        // A random TransactionId keeps the two equal fares apart; CreationTime is today at 08:30.
        JsonObject fare = new JsonObject();
        fare.addProperty("TransactionId", UUID.randomUUID().toString());
        fare.addProperty("WalletMobileNumber", payer);
        fare.addProperty("Amount", amount);
        fare.addProperty("IsSettlement", false);
        fare.addProperty("CreationTime", MerchantSteps.today("08:30:00"));
        taxi.fares.add(fare);
    }
}
