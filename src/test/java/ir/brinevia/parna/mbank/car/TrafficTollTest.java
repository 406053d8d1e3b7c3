/*
 * Runs the traffic-zone charge flows starting from the home screen. openTrafficZone walks from the
 * home menu through the car-services hub to the plate list, CarSteps.addPlate stores a plate, and
 * the row's enquiry button asks the server for that plate's charges. Card payment goes through the
 * direct-payment screen and CarSteps.payInSheet and ends in a transaction receipt and a stored
 * TransactionHistory row. Wallet payment goes through the wallet screens and is checked against
 * the user's balance on the server. The server object is both seeded and read, and the plate's
 * traffic array on it shows whether the charges were cleared.
 */
package ir.brinevia.parna.mbank.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import io.realm.Realm;
import ir.brinevia.parna.mbank.AppTestSupport;
import ir.brinevia.parna.mbank.Framework.Database.TransactionHistory;
import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.carServices.activity_car_services.ActivityCarServices;
import ir.brinevia.parna.mbank.Screens.carServices.activity_traffic_toll.ActivityTrafficToll;
import ir.brinevia.parna.mbank.Screens.carServices.activity_traffic_toll_payment.TrafficTollDirectPaymentActivity;
import ir.brinevia.parna.mbank.Screens.carServices.activity_traffic_toll_payment.TrafficTollPaymentActivity;
import ir.brinevia.parna.mbank.Screens.newUI.newMainActivity;
import ir.brinevia.parna.mbank.Screens.transactionReceipt.View_TransactionReceipt;
import ir.brinevia.parna.mbank.Screens.wallet.wallet_receipt.View_WalletReceipt;
import ir.brinevia.parna.mbank.Screens.wallet.wallet_use.View_WalletUse;
import ir.brinevia.parna.mbank.StartSupport;
import ir.brinevia.parna.mbank.standin.Bank;

/**
 * Job 27: the traffic-zone charges of a stored plate, from the home screen's car services, paid by
 * card with a dynamic PIN or from the wallet.
 */
@RunWith(RobolectricTestRunner.class)
public class TrafficTollTest {
    /**
     * The card typed as the payment source; payInSheet receives the same number, so the two must
     * agree.
     */
    static final String PAN = "6037991234567893";

    /** The traffic-zone plate list, opened from the home screen through the car-services hub. */
    static ActivityController<ActivityTrafficToll> openTrafficZone(Bank bank, int card) {
        // The menu entry is clicked by the title the server supplies under the carservice key, so
        // the test follows whatever label the server serves.
        newMainActivity home = CarSteps.home();
        AppTestSupport.click(home.findViewById(R.id.menupager), bank.menus.get("carservice").get("title").getAsString());
        ActivityCarServices hub = CarSteps.next(home, ActivityCarServices.class);
        // card is the view id of the hub tile to tap, so the same walk serves any tile that opens
        // ActivityTrafficToll.
        hub.findViewById(card).performClick();
        // The hub only fires the intent, and the list screen is built from that caught intent, so
        // any extras the hub sets reach the screen.
        return Robolectric.buildActivity(ActivityTrafficToll.class, StartSupport.waitForStart(hub, ActivityTrafficToll.class)).setup();
    }

    @Test
    public void theChargesOfAPlateArePaidByCardAndShowTheReceipt() {
        Bank bank = AppTestSupport.startServer();
        ActivityController<ActivityTrafficToll> list = openTrafficZone(bank, R.id.cv_tarhetraffic);
        assertEquals("طرح ترافیک", CarSteps.text(list.get(), R.id.tv_title_toolbar));
        CarSteps.addPlate(list, "77", "ل", "822", "44");
        AppTestSupport.click(CarSteps.firstRow(list.get()), "استعلام بدهی طرح ترافیک");

        TrafficTollPaymentActivity charges = CarSteps.next(list.get(), TrafficTollPaymentActivity.class);
        // The server's record for the plate just added, read by its key; the same JsonObject is
        // checked again after payment.
        JsonObject plate = bank.plates.get("770882244");
        assertEquals(2, plate.getAsJsonArray("traffic").size());
        // The expected total is twice the first charge's price, so the two charges asserted above
        // must share one price. For example, a price of 125000 gives a total of 250000.
        long owed = 2 * plate.getAsJsonArray("traffic").get(0).getAsJsonObject().get("price").getAsLong();
        // The charges screen shows the total with grouping only, e.g. 250,000, while the payment
        // screen below adds the rial unit after it.
        assertEquals(String.format("%,d", owed), CarSteps.text(charges, R.id.TrafficPrice));
        charges.findViewById(R.id.btnCarBillPay).performClick();

        TrafficTollDirectPaymentActivity pay = CarSteps.next(charges, TrafficTollDirectPaymentActivity.class);
        assertEquals(String.format("%,d ریال", owed), CarSteps.text(pay, R.id.debtAmount));
        ((EditText) pay.findViewById(R.id.sourcepancard)).setText(PAN);
        pay.findViewById(R.id.btnDirectPay).performClick();
        CarSteps.payInSheet(pay, bank, PAN);

        View_TransactionReceipt receipt = CarSteps.next(pay, View_TransactionReceipt.class);
        assertEquals("پرداخت بدهی خودرو با موفقیت انجام شد", CarSteps.text(receipt, R.id.tv_transactionState));
        // Paying empties the plate's traffic array on the server, and this is the same object that
        // was read before payment.
        assertEquals(0, plate.getAsJsonArray("traffic").size());
        Realm realm = Realm.getDefaultInstance();
        // The row is picked by its type title rather than taken first. It must have status 1 and
        // the full owed amount as a Double.
        TransactionHistory row = realm.where(TransactionHistory.class).equalTo("transaction_type_title", "پرداخت طرح ترافیک").findFirst();
        assertEquals(Integer.valueOf(1), row.getTransaction_status());
        assertEquals(Double.valueOf(owed), row.getTransaction_amount());
        realm.close();
    }

    @Test
    public void aPlateWithNoChargesSaysSoAndOpensNothing() {
        Bank bank = AppTestSupport.startServer();
        ActivityController<ActivityTrafficToll> list = openTrafficZone(bank, R.id.cv_tarhetraffic);
        CarSteps.addPlate(list, "12", "ب", "345", "67");
        AppTestSupport.click(CarSteps.firstRow(list.get()), "استعلام بدهی طرح ترافیک");

        // A plate with no charges gets a dialog with the zero-debt message instead of a new
        // screen, so the test waits for that text and then checks that no activity was started.
        AppTestSupport.waitFor(() -> AppTestSupport.dialogTexts().contains("بدهی طرح ترافیک صفر می‌باشد"));
        assertNull(shadowOf(list.get()).getNextStartedActivity());
    }

    @Test
    public void theChargesCanBePaidFromTheWallet() {
        Bank bank = AppTestSupport.startServer();
        // The wallet is funded on the server's user record before any screen opens, so the wallet
        // screen can later show 2,000,000.
        bank.activatedUser(CarSteps.MOBILE, "").walletAmount = 2_000_000;
        ActivityController<ActivityTrafficToll> list = openTrafficZone(bank, R.id.cv_tarhetraffic);
        CarSteps.addPlate(list, "77", "ل", "822", "44");
        AppTestSupport.click(CarSteps.firstRow(list.get()), "استعلام بدهی طرح ترافیک");
        TrafficTollPaymentActivity charges = CarSteps.next(list.get(), TrafficTollPaymentActivity.class);
        JsonObject plate = bank.plates.get("770882244");
        long owed = 2 * plate.getAsJsonArray("traffic").get(0).getAsJsonObject().get("price").getAsLong();
        charges.findViewById(R.id.btnCarBillPay).performClick();
        TrafficTollDirectPaymentActivity pay = CarSteps.next(charges, TrafficTollDirectPaymentActivity.class);
        pay.findViewById(R.id.kifpool).performClick();

        View_WalletUse wallet = CarSteps.next(pay, View_WalletUse.class);
        // The balance loads after the wallet screen opens; confirming before it shows would race
        // that load.
        AppTestSupport.waitFor(() -> CarSteps.text(wallet, R.id.walletCharge).equals("2,000,000"));
        wallet.findViewById(R.id.btnConfirm).performClick();
        View_WalletReceipt receipt = CarSteps.next(wallet, View_WalletReceipt.class);
        assertTrue(AppTestSupport.texts(receipt.getWindow().getDecorView()).contains("پرداخت طرح ترافیک با کیف پول با موفقیت انجام شد"));
        // For a total of 250000, the balance drops from 2,000,000 to 1,750,000, and the charges
        // are cleared just as with a card.
        assertEquals(2_000_000 - owed, bank.userByMobile(CarSteps.MOBILE).walletAmount);
        assertEquals(0, plate.getAsJsonArray("traffic").size());
    }
}
