/*
 * Covers the freeway toll flow for a plate added to the freeway list. The tests sum the bank's
 * listed debts and pay them by card with a dynamic PIN, and pay the North freeway's items the same
 * way. They also open the tag charge with a unit count covering the debt, reject a mistyped card,
 * and check that the toll link opens the list from the splash screen. Each test adds its plate
 * with CarSteps.addPlate, asks for the debts from the first row and follows the started screens in
 * order. Payments are checked on the receipt, in the bank's plate record, whose debt list must
 * empty, and in the Realm history table.
 */
package ir.brinevia.parna.mbank.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.google.gson.JsonElement;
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
import ir.brinevia.parna.mbank.Screens.carServices.activity_highway_toll.ActivityHighwayToll;
import ir.brinevia.parna.mbank.Screens.carServices.activity_highway_toll_payment.HighwayTollDirectPaymentActivity;
import ir.brinevia.parna.mbank.Screens.carServices.activity_highway_toll_payment.HighwayTollPaymentActivityNew;
import ir.brinevia.parna.mbank.Screens.carServices.activity_highway_toll_payment.ShomalHighwayTollPaymentActivity;
import ir.brinevia.parna.mbank.Screens.carServices.etccharge.ActivityETCChargePass;
import ir.brinevia.parna.mbank.Screens.newUI.newMainActivity;
import ir.brinevia.parna.mbank.Screens.splash.ActivitySplash;
import ir.brinevia.parna.mbank.Screens.transactionReceipt.View_TransactionReceipt;
import ir.brinevia.parna.mbank.StartSupport;
import ir.brinevia.parna.mbank.Utils.AmountFormatter;
import ir.brinevia.parna.mbank.standin.Bank;

/**
 * Job 26: the freeway tolls of a stored plate, asked for from the home screen's freeway item and
 * paid by card with a dynamic PIN; the North freeway's items; the toll link.
 */
@RunWith(RobolectricTestRunner.class)
public class HighwayTollTest {
    /**
     * The card number used for every payment; the wrong-card test types a number that differs only
     * in its last digit.
     */
    static final String PAN = "6037991234567893";

    @Test
    public void theDebtOfAPlateIsPaidByCardAndShowsTheReceipt() {
        Bank bank = AppTestSupport.startServer();
        newMainActivity home = CarSteps.home();
        // The freeway list is reached from the home menu entry whose title the bank serves under
        // "highwayToll".
        AppTestSupport.click(home.findViewById(R.id.menupager), bank.menus.get("highwayToll").get("title").getAsString());
        ActivityController<ActivityHighwayToll> list = Robolectric.buildActivity(ActivityHighwayToll.class,
                StartSupport.waitForStart(home, ActivityHighwayToll.class)).setup();
        CarSteps.addPlate(list, "12", "ب", "345", "67");

        CarSteps.firstRow(list.get()).findViewById(R.id.btnEstelamHighway).performClick();
        HighwayTollPaymentActivityNew debts = CarSteps.next(list.get(), HighwayTollPaymentActivityNew.class);
        // The bank's record for the plate just added; its "highway" array lists the debts the
        // screen must total.
        JsonObject plate = bank.plates.get("120134567");
        long owed = 0;
        // Debts are summed from each item's "amount", so items of 30,000 and 20,000 give 50,000,
        // which must be what the debts screen shows once formatted.
        for (JsonElement item : plate.getAsJsonArray("highway")) {
            owed += item.getAsJsonObject().get("amount").getAsLong();
        }
        assertEquals(AmountFormatter.formatAmount(owed), CarSteps.text(debts, R.id.HighwayPrice));

        debts.findViewById(R.id.btnHighwayPay).performClick();
        HighwayTollDirectPaymentActivity pay = CarSteps.next(debts, HighwayTollDirectPaymentActivity.class);
        // The payment screen shows the same total followed by a space and the currency word.
        assertEquals(AmountFormatter.formatAmount(owed) + " ریال", CarSteps.text(pay, R.id.debtAmount));
        ((EditText) pay.findViewById(R.id.sourcepancard)).setText(PAN);
        pay.findViewById(R.id.btnDirectPay).performClick();
        CarSteps.payInSheet(pay, bank, PAN);

        View_TransactionReceipt receipt = CarSteps.next(pay, View_TransactionReceipt.class);
        assertEquals("پرداخت بدهی خودرو با موفقیت انجام شد", CarSteps.text(receipt, R.id.tv_transactionState));
        // Paying removes every freeway debt from the bank's record.
        assertEquals(0, plate.getAsJsonArray("highway").size());
        Realm realm = Realm.getDefaultInstance();
        // The history row of type 8 must have status 1 and carry the whole summed amount.
        TransactionHistory row = realm.where(TransactionHistory.class).equalTo("transaction_type", 8).findFirst();
        assertEquals(Integer.valueOf(1), row.getTransaction_status());
        assertEquals(Double.valueOf(owed), row.getTransaction_amount());
        realm.close();
    }

    @Test
    public void theNorthFreewayItemsArePaidByCardAndLeaveAStoredRow() {
        Bank bank = AppTestSupport.startServer();
        AppTestSupport.activate(CarSteps.MOBILE);
        // The list is built directly after activation instead of through the home menu.
        ActivityController<ActivityHighwayToll> list = Robolectric.buildActivity(ActivityHighwayToll.class).setup();
        CarSteps.addPlate(list, "55", "د", "777", "11");
        CarSteps.firstRow(list.get()).findViewById(R.id.btnEstelamHighway).performClick();
        HighwayTollPaymentActivityNew debts = CarSteps.next(list.get(), HighwayTollPaymentActivityNew.class);
        JsonObject plate = bank.plates.get("550377711");
        long owed = 0;
        // North freeway items keep their sum under "price" rather than "amount".
        for (JsonElement item : plate.getAsJsonArray("shomal")) {
            owed += item.getAsJsonObject().get("price").getAsLong();
        }
        assertEquals(AmountFormatter.formatAmount(owed), CarSteps.text(debts, R.id.ShomalHighwayPrice));

        debts.findViewById(R.id.btnShomalHighwayPay).performClick();
        ShomalHighwayTollPaymentActivity items = CarSteps.next(debts, ShomalHighwayTollPaymentActivity.class);
        // Here the currency word follows the total with no space, unlike on the freeway payment
        // screen.
        assertEquals(AmountFormatter.formatAmount(owed) + "ریال", CarSteps.text(items, R.id.TxtV_highway_north_toll_payment_price));
        items.findViewById(R.id.btn_highway_north_toll_payment).performClick();
        HighwayTollDirectPaymentActivity pay = CarSteps.next(items, HighwayTollDirectPaymentActivity.class);
        ((EditText) pay.findViewById(R.id.sourcepancard)).setText(PAN);
        pay.findViewById(R.id.btnDirectPay).performClick();
        CarSteps.payInSheet(pay, bank, PAN);

        View_TransactionReceipt receipt = CarSteps.next(pay, View_TransactionReceipt.class);
        assertEquals("پرداخت بدهی خودرو با موفقیت انجام شد", CarSteps.text(receipt, R.id.tv_transactionState));
        assertEquals(0, plate.getAsJsonArray("shomal").size());
        Realm realm = Realm.getDefaultInstance();
        // The North payment is stored as a type 19 row, with the same status and amount checks as
        // the freeway one.
        TransactionHistory row = realm.where(TransactionHistory.class).equalTo("transaction_type", 19).findFirst();
        assertEquals(Integer.valueOf(1), row.getTransaction_status());
        assertEquals(Double.valueOf(owed), row.getTransaction_amount());
        realm.close();
    }

    @Test
    public void theTagChargeStartsWithTheUnitsCoveringTheFreewayDebt() {
        Bank bank = AppTestSupport.startServer();
        EtcTest.seedTag(bank, 300000, 0);
        // Re-pointing the seeded tag to 12ب34567 ties it to the plate that the list adds next.
        bank.etcTags.get(EtcTest.SERIAL).addProperty("plaque", "12ب34567");
        AppTestSupport.activate(CarSteps.MOBILE);
        ActivityController<ActivityHighwayToll> list = Robolectric.buildActivity(ActivityHighwayToll.class).setup();
        CarSteps.addPlate(list, "12", "ب", "345", "67");
        CarSteps.firstRow(list.get()).findViewById(R.id.btnEstelamHighway).performClick();
        HighwayTollPaymentActivityNew debts = CarSteps.next(list.get(), HighwayTollPaymentActivityNew.class);
        // The debt is read back from the screen's formatted text rather than from the bank.
        long owed = AmountFormatter.parseAmount(CarSteps.text(debts, R.id.HighwayPrice));

        debts.findViewById(R.id.btnEtcCharger).performClick();
        Intent charge = StartSupport.waitForStart(debts, ActivityETCChargePass.class);
        // The unit count is the debt divided by 10,000 and rounded up: 25,000 gives 34,999 /
        // 10,000 = 3, exactly 20,000 gives 2, and 0 gives 0.
        assertEquals((owed + 9999) / 10000, charge.getIntExtra("number", 0));
    }

    @Test
    public void aWrongCardNumberIsMarkedAndNothingIsSent() {
        Bank bank = AppTestSupport.startServer();
        AppTestSupport.activate(CarSteps.MOBILE);
        ActivityController<ActivityHighwayToll> list = Robolectric.buildActivity(ActivityHighwayToll.class).setup();
        CarSteps.addPlate(list, "12", "ب", "345", "67");
        CarSteps.firstRow(list.get()).findViewById(R.id.btnEstelamHighway).performClick();
        HighwayTollPaymentActivityNew debts = CarSteps.next(list.get(), HighwayTollPaymentActivityNew.class);
        debts.findViewById(R.id.btnHighwayPay).performClick();
        HighwayTollDirectPaymentActivity pay = CarSteps.next(debts, HighwayTollDirectPaymentActivity.class);
        EditText pan = pay.findViewById(R.id.sourcepancard);
        // Differs from PAN only in its last digit, and the field refuses it.
        pan.setText("6037991234567890");
        pay.findViewById(R.id.btnDirectPay).performClick();

        assertEquals("شماره کارت وارد شده معتبر نیست", pan.getError().toString());
        // No fragment means the card sheet never opened.
        assertEquals(0, pay.getSupportFragmentManager().getFragments().size());
        // No dynamic PIN was requested for the real card either.
        assertNull(bank.dynamicPin(PAN));
    }

    @Test
    public void theTollLinkOpensTheFreewayTollScreen() {
        AppTestSupport.startServer();
        AppTestSupport.activate(CarSteps.MOBILE);
        Intent link = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://mbank.example/mbankdl/toll"));
        // The splash screen is only created, not resumed, and the version check that leads on to
        // the link's target is called directly on its presenter.
        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class, link).create().get();
        splash.getPresenter().checkVersion();

        // Waits for the freeway toll list to be started from the splash screen after the version
        // check.
        StartSupport.waitForStart(splash, ActivityHighwayToll.class);
    }
}
