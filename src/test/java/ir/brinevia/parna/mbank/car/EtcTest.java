/*
 * Exercises the ETC tag screens against the bank's etcTags map. The tests cover adding a tag by
 * serial and charging it by card, refusing an unknown serial, registering and paying for a new tag
 * for a plate without one, rejecting a bad national code, and opening a tag's charge from the home
 * scanner. openEtc reaches the tag list from the home menu and returns a controller so that
 * callers can resume it. seedTag puts a known tag into the bank before the app asks for it, and
 * scan fakes the scanner's result. Outcomes are checked on the receipt, in etcTags and in the
 * Realm tables.
 */
package ir.brinevia.parna.mbank.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import io.realm.Realm;
import ir.brinevia.parna.mbank.AppTestSupport;
import ir.brinevia.parna.mbank.Framework.Database.PelakHistory;
import ir.brinevia.parna.mbank.Framework.Database.TransactionHistory;
import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.carServices.activity_car_services.ActivityCarServices;
import ir.brinevia.parna.mbank.Screens.carServices.activity_etc.ActivityEtc;
import ir.brinevia.parna.mbank.Screens.carServices.activity_etc_add_pelak.ActivityEtcAddPelak;
import ir.brinevia.parna.mbank.Screens.carServices.etccharge.ActivityETCChargePass;
import ir.brinevia.parna.mbank.Screens.carServices.etccharge.ActivityETCRegister;
import ir.brinevia.parna.mbank.Screens.newUI.newMainActivity;
import ir.brinevia.parna.mbank.Screens.transactionReceipt.View_TransactionReceipt;
import ir.brinevia.parna.mbank.StartSupport;
import ir.brinevia.parna.mbank.standin.Bank;

/**
 * Jobs 29 and 30: an ETC tag charged by card, and a new tag bought for a stored plate, both from
 * the home screen's car services; a tag's charge also opened by scanning it on the home screen.
 */
@RunWith(RobolectricTestRunner.class)
public class EtcTest {
    /**
     * The card number every payment here uses; CarSteps.payInSheet fills the card sheet with it.
     */
    static final String PAN = "6037991234567893";
    /**
     * Shared with the freeway test, which reuses seedTag and then re-points the tag's plate.
     */
    static final String SERIAL = "E7C00000000000000A01";

    /**
     * Goes home, picks the car-services entry by the menu title the bank serves, opens the ETC
     * card and builds the tag list from the intent the hub started.
     */
    static ActivityController<ActivityEtc> openEtc(Bank bank) {
        newMainActivity home = CarSteps.home();
        AppTestSupport.click(home.findViewById(R.id.menupager), bank.menus.get("carservice").get("title").getAsString());
        ActivityCarServices hub = CarSteps.next(home, ActivityCarServices.class);
        hub.findViewById(R.id.cv_etc).performClick();
        // A controller is returned, not the activity, because callers pause and resume it to make
        // the list show newly saved tags.
        return Robolectric.buildActivity(ActivityEtc.class, StartSupport.waitForStart(hub, ActivityEtc.class)).setup();
    }

    /** A tag the bank issued earlier for another plate, with a debt. */
    static void seedTag(Bank bank, long balance, long debt) {
        JsonObject tag = new JsonObject();
        tag.addProperty("tagSerial", SERIAL);
        tag.addProperty("plaque", "99ب88877");
        tag.addProperty("owner", "مریم کاظمی");
        tag.addProperty("balance", balance);
        tag.addProperty("debt", debt);
        // The tag is keyed by its serial, and the later checks read it back by that same serial.
        bank.etcTags.put(SERIAL, tag);
    }

    @Test
    public void aTagAddedByItsSerialIsChargedByCard() {
        Bank bank = AppTestSupport.startServer();
        // A balance of 300,000 and a debt of 100,000; the charge below must settle the debt out of
        // the new money.
        seedTag(bank, 300000, 100000);
        ActivityController<ActivityEtc> list = openEtc(bank);
        list.get().findViewById(R.id.fbAddPelak).performClick();
        ActivityEtcAddPelak form = CarSteps.next(list.get(), ActivityEtcAddPelak.class);
        // This button is clicked before the serial field is typed into; the plate-based test below
        // does not click it.
        form.findViewById(R.id.btn_sabtbarchasb).performClick();
        ((EditText) form.findViewById(R.id.et_etcserial)).setText(SERIAL);
        form.findViewById(R.id.btnAddPelak).performClick();
        // The success dialog must be dismissed with its button before the form is finishing.
        AppTestSupport.waitFor(() -> AppTestSupport.dialogTexts().contains("شماره سریال با موفقیت ثبت شد"));
        AppTestSupport.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "باشه");
        assertTrue(form.isFinishing());
        list.pause().resume();

        View row = CarSteps.firstRow(list.get());
        assertTrue(AppTestSupport.texts(row).contains(SERIAL));
        row.findViewById(R.id.etccharge).performClick();
        ActivityETCChargePass charge = CarSteps.next(list.get(), ActivityETCChargePass.class);
        // The debt appears, formatted with grouping commas, once the tag's data arrives from the
        // bank.
        AppTestSupport.waitFor(() -> CarSteps.text(charge, R.id.etc_debt).equals("100,000"));
        assertEquals(SERIAL, CarSteps.text(charge, R.id.etccharge_tag));
        View prices = charge.findViewById(R.id.dynamic_linearLayout_optionsHolder);
        AppTestSupport.waitFor(() -> AppTestSupport.texts(prices).contains("1,000,000ریال"));
        // Picking the preset price fills the amount field, which is checked next.
        AppTestSupport.click(prices, "1,000,000ریال");
        assertEquals("1,000,000", CarSteps.text(charge, R.id.new_etcchargeamount));
        ((EditText) charge.findViewById(R.id.sourcepancard)).setText(PAN);
        charge.findViewById(R.id.btnEstelam).performClick();
        CarSteps.payInSheet(charge, bank, PAN);

        View_TransactionReceipt receipt = CarSteps.next(charge, View_TransactionReceipt.class);
        assertEquals("شارژ ETC با موفقیت انجام شد", CarSteps.text(receipt, R.id.tv_transactionState));
        // The 300,000 balance plus the 1,000,000 charge less the 100,000 debt gives 1,200,000, and
        // the debt drops to zero.
        assertEquals(1200000, bank.etcTags.get(SERIAL).get("balance").getAsLong());
        assertEquals(0, bank.etcTags.get(SERIAL).get("debt").getAsLong());
        Realm realm = Realm.getDefaultInstance();
        // The charge is stored as a history row of type 5 whose destination field holds the tag
        // serial and whose amount is the 1,000,000 charge alone, without the debt.
        TransactionHistory paid = realm.where(TransactionHistory.class).equalTo("transaction_type", 5).findFirst();
        assertEquals(Integer.valueOf(1), paid.getTransaction_status());
        assertEquals(SERIAL, paid.getDestcard());
        assertEquals(Double.valueOf(1000000), paid.getTransaction_amount());
        realm.close();
    }

    @Test
    public void aSerialTheBankDoesNotKnowIsRefusedAndNotStored() {
        Bank bank = AppTestSupport.startServer();
        // No tag is seeded, so the bank knows no serial and refuses the one typed.
        ActivityController<ActivityEtc> list = openEtc(bank);
        list.get().findViewById(R.id.fbAddPelak).performClick();
        ActivityEtcAddPelak form = CarSteps.next(list.get(), ActivityEtcAddPelak.class);
        form.findViewById(R.id.btn_sabtbarchasb).performClick();
        ((EditText) form.findViewById(R.id.et_etcserial)).setText(SERIAL);
        form.findViewById(R.id.btnAddPelak).performClick();

        AppTestSupport.waitFor(() -> AppTestSupport.dialogTexts().contains("این شماره سریال وجود ندارد"));
        Realm realm = Realm.getDefaultInstance();
        // No plate row of any kind is stored after the refusal.
        assertEquals(0, realm.where(PelakHistory.class).findAll().size());
        realm.close();
    }

    @Test
    public void aPlateWithoutATagGetsOneBoughtByCard() {
        Bank bank = AppTestSupport.startServer();
        ActivityController<ActivityEtc> list = openEtc(bank);
        list.get().findViewById(R.id.fbAddPelak).performClick();
        ActivityEtcAddPelak form = CarSteps.next(list.get(), ActivityEtcAddPelak.class);
        // No serial is given here; the plate is typed, and when the bank has no tag for it the app
        // offers registration.
        CarSteps.typePlate(form, "12", "ب", "345", "67");
        form.findViewById(R.id.btnAddPelak).performClick();
        AppTestSupport.waitFor(() -> AppTestSupport.dialogTexts().contains("شماره پلاک شما ETC ندارد، آیا مایل به ثبت نام در ETC هستید؟"));
        AppTestSupport.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "ثبت نام");

        ActivityETCRegister owner = CarSteps.next(form, ActivityETCRegister.class);
        // The register screen receives the plate's letter from the form.
        assertEquals("ب", CarSteps.text(owner, R.id.plest2));
        Spinner carType = owner.findViewById(R.id.carType);
        // Car types arrive asynchronously, so the selection is made only after all five are
        // present and is confirmed later by the wait on the selected item.
        AppTestSupport.waitFor(() -> carType.getCount() == 5);
        carType.setSelection(1);
        ((EditText) owner.findViewById(R.id.FirstName)).setText("علی");
        ((EditText) owner.findViewById(R.id.LastName)).setText("رضایی");
        ((EditText) owner.findViewById(R.id.MobileNuumber)).setText("09351234567");
        ((EditText) owner.findViewById(R.id.MelliCode)).setText("0012345679");
        AppTestSupport.waitFor(() -> "وانت".equals(carType.getSelectedItem()));
        // Filling the form takes the user more than the two seconds the button ignores repeated taps for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        owner.findViewById(R.id.btRegister).performClick();

        ActivityETCChargePass pay = CarSteps.next(owner, ActivityETCChargePass.class);
        // The amount to pay for a new tag is filled in by the screen, not typed.
        AppTestSupport.waitFor(() -> CarSteps.text(pay, R.id.new_etcchargeamount).equals("2,000,000"));
        ((EditText) pay.findViewById(R.id.sourcepancard)).setText(PAN);
        pay.findViewById(R.id.btnEstelam).performClick();
        CarSteps.payInSheet(pay, bank, PAN);

        View_TransactionReceipt receipt = CarSteps.next(pay, View_TransactionReceipt.class);
        assertEquals("شارژ ETC با موفقیت انجام شد", CarSteps.text(receipt, R.id.tv_transactionState));
        // No tag was seeded, so the only entry in etcTags is the one the registration created.
        JsonObject tag = bank.etcTags.values().iterator().next();
        // The plate is stored as its four parts joined, so 12, ب, 345 and 67 give 12ب34567; the
        // owner is the first and last name separated by a space.
        assertEquals("12ب34567", tag.get("plaque").getAsString());
        assertEquals("علی رضایی", tag.get("owner").getAsString());
        Realm realm = Realm.getDefaultInstance();
        // The local plate row, found by its third part, carries the serial the bank issued.
        assertEquals(tag.get("tagSerial").getAsString(), realm.where(PelakHistory.class).equalTo("p3", "345").findFirst().getETCserial());
        realm.close();
    }

    @Test
    public void anInvalidNationalCodeIsMarkedAndNothingOpens() {
        Bank bank = AppTestSupport.startServer();
        AppTestSupport.activate(CarSteps.MOBILE);
        // The register screen is built directly with the plate parts as extras, skipping the list
        // and the form.
        ActivityETCRegister owner = Robolectric.buildActivity(ActivityETCRegister.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivityETCRegister.class)
                        .putExtra("p1", "12").putExtra("p2", "ب").putExtra("p3", "345").putExtra("p4", "67")).setup().get();
        Spinner carType = owner.findViewById(R.id.carType);
        AppTestSupport.waitFor(() -> carType.getCount() == 5);
        ((EditText) owner.findViewById(R.id.FirstName)).setText("علی");
        ((EditText) owner.findViewById(R.id.LastName)).setText("رضایی");
        ((EditText) owner.findViewById(R.id.MobileNuumber)).setText("09351234567");
        EditText nationalCode = owner.findViewById(R.id.MelliCode);
        // This code differs from the one accepted in the registration test only in its last digit.
        nationalCode.setText("0012345678");
        owner.findViewById(R.id.btRegister).performClick();

        assertEquals(" شماره ملی وارد شده صحیح نیست", nationalCode.getError().toString());
        assertNull(shadowOf(owner).getNextStartedActivity());
        // No tag was created on the bank side.
        assertTrue(bank.etcTags.isEmpty());
    }

    /** Taps the home screen's scanner and hands back the code as zxing's scanner does. */
    static newMainActivity scan(String code) {
        newMainActivity home = CarSteps.home();
        home.findViewById(R.id.Rl_newMainActivity_barcodescanner).performClick();
        // The scanner is started for a result, and popping that start gives the intent the result
        // must answer.
        ShadowActivity.IntentForResult scanner = shadowOf(home).getNextStartedActivityForResult();
        // The same start is also drained from the plain started-activity queue, so the next screen
        // looked for is the one the scan result opens.
        shadowOf(home).getNextStartedActivity();
        Intent result = new Intent().putExtra("SCAN_RESULT", code).putExtra("SCAN_RESULT_FORMAT", "CODE_128");
        // The code arrives with a CODE_128 format, and the home screen then reacts as it would
        // after a real scan.
        shadowOf(home).receiveResult(scanner.intent, Activity.RESULT_OK, result);
        return home;
    }

    @Test
    public void aScannedTagOpensItsChargeWithTheDebtAndIsRemembered() {
        Bank bank = AppTestSupport.startServer();
        // Zero balance and a 250,000 debt, so the debt field has a known value to wait for.
        seedTag(bank, 0, 250000);
        newMainActivity home = scan(SERIAL);

        ActivityETCChargePass charge = CarSteps.next(home, ActivityETCChargePass.class);
        AppTestSupport.waitFor(() -> CarSteps.text(charge, R.id.etc_debt).equals("250,000"));
        assertEquals(SERIAL, CarSteps.text(charge, R.id.etccharge_tag));
        Realm realm = Realm.getDefaultInstance();
        // Exactly one plate row holds the serial, so scanning stores the tag once.
        assertEquals(1, realm.where(PelakHistory.class).equalTo("ETCserial", SERIAL).findAll().size());
        realm.close();
    }

    @Test
    public void aScannedTagTheBankDoesNotKnowClosesItsCharge() {
        AppTestSupport.startServer();
        // No tag is seeded, so the charge screen still opens but its lookup fails.
        newMainActivity home = scan(SERIAL);

        ActivityETCChargePass charge = CarSteps.next(home, ActivityETCChargePass.class);
        AppTestSupport.waitFor(() -> AppTestSupport.dialogTexts().contains("بروز خطا در دریافت اطلاعات برچسب"));
        // The debt field shows a placeholder text when the tag's data cannot be fetched.
        assertEquals("نامشخص", CarSteps.text(charge, R.id.etc_debt));
        AppTestSupport.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "بازگشت");
        // Dismissing the error with its return button closes the charge screen.
        assertTrue(charge.isFinishing());
    }
}
