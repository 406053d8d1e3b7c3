/*
 * Drives the service-bill payment through its three ways in: ids typed on BillActivity, a scanned
 * barcode returned to the bills screen, and ids typed on the per-kind input screen. Each ends on
 * BillPayPassActivity, whose price and bill name are read from the ids. The first test also pays
 * with a card and dynamic PIN through PaymentSteps and checks the receipt and the stored
 * TransactionHistory row. The last test shows that a wrong check digit stops the payment on the
 * field.
 */
package ir.brinevia.parna.mbank.bill;

import static ir.brinevia.parna.mbank.payments.PaymentSteps.MOBILE;
import static ir.brinevia.parna.mbank.payments.PaymentSteps.PAN;
import static ir.brinevia.parna.mbank.payments.PaymentSteps.cardSheetWithDynamicPin;
import static ir.brinevia.parna.mbank.payments.PaymentSteps.home;
import static ir.brinevia.parna.mbank.payments.PaymentSteps.next;
import static ir.brinevia.parna.mbank.payments.PaymentSteps.text;
import static ir.brinevia.parna.mbank.payments.PaymentSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.realm.Realm;
import ir.brinevia.parna.mbank.AppTestSupport;
import ir.brinevia.parna.mbank.Framework.Database.TransactionHistory;
import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.bill.BillActivity;
import ir.brinevia.parna.mbank.Screens.bill.BillPayPassActivity;
import ir.brinevia.parna.mbank.Screens.newUI.newMainActivity;
import ir.brinevia.parna.mbank.Screens.newUIBill.firstPage.ActivityNewBill;
import ir.brinevia.parna.mbank.Screens.newUIBill.secondPage.ActivityNewBillInput;
import ir.brinevia.parna.mbank.Screens.transactionReceipt.View_TransactionReceipt;
import ir.brinevia.parna.mbank.standin.Bank;

/**
 * Job 11: a service bill paid by its bill id and payment id, typed or scanned, with a card and a
 * dynamic PIN.
 */
@RunWith(RobolectricTestRunner.class)
public class BillPayByIdsTest {
    // An electricity bill (type digit 2) of 125,000 rials, with valid check digits.
    static final String BILL_ID = "1234567890125";
    /**
     * In both typed tests the price shown is the payment id without its last five digits, times
     * 1,000: 125 gives 125,000 here and 3000000 gives 3,000,000,000 below.
     */
    static final String PAYMENT_ID = "12530180";

    /**
     * Opens BillActivity directly on its service-bill page through the "page" extra, skipping the
     * home and bills screens.
     */
    static BillActivity serviceBillScreen() {
        return Robolectric.buildActivity(BillActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BillActivity.class).putExtra("page", "khadamati")).setup().get();
    }

    @Test
    public void typedIdsArePaidByCardAndShowTheReceipt() {
        Bank bank = AppTestSupport.startServer();
        AppTestSupport.activate(MOBILE);

        BillActivity bill = serviceBillScreen();
        type(bill, R.id.txtBillNumber, BILL_ID);
        type(bill, R.id.txtBillPayNumber, PAYMENT_ID);
        bill.findViewById(R.id.btnSubmitBill).performClick();

        BillPayPassActivity pass = next(bill, BillPayPassActivity.class);
        assertEquals("125,000", text(pass, R.id.txtBillPayPrice));
        assertEquals("قبض برق", text(pass, R.id.ghabzname));
        type(pass, R.id.sourcepancard, PAN);
        pass.findViewById(R.id.btnEstelam).performClick();
        cardSheetWithDynamicPin(pass, bank).findViewById(R.id.btnEstelam).performClick();

        View_TransactionReceipt receipt = next(pass, View_TransactionReceipt.class);
        assertEquals("پرداخت قبض با موفقیت انجام شد", text(receipt, R.id.tv_transactionState));
        // Only the bill result shows; the charge and voucher parts of the shared receipt stay
        // hidden.
        assertFalse(receipt.findViewById(R.id.btn_callCharge).isShown());
        assertFalse(receipt.findViewById(R.id.tv_voucherSerial).isShown());
        Realm realm = Realm.getDefaultInstance();
        // The row is found by its bill id, which the payment stored in shenaseghabz alongside the
        // payment id.
        TransactionHistory row = realm.where(TransactionHistory.class).equalTo("shenaseghabz", BILL_ID).findFirst();
        assertEquals(PAYMENT_ID, row.getShenasepardakht());
        assertEquals(Integer.valueOf(1), row.getTransaction_status());
        assertEquals(Double.valueOf(125000), row.getTransaction_amount());
        assertEquals("پرداخت قبض برق", row.getTransaction_type_title());
        realm.close();
    }

    @Test
    public void aScannedBillBarcodeOpensItsPayment() {
        Bank bank = AppTestSupport.startServer();
        newMainActivity home = home();
        AppTestSupport.click(home.findViewById(R.id.menupager), bank.menus.get("bill").get("title").getAsString());
        ActivityNewBill bills = next(home, ActivityNewBill.class);

        bills.findViewById(R.id.ll_activitynewbill_barcodescanner).performClick();
        // The scanner item starts an activity for result; the test hands that same intent back
        // with RESULT_OK, as a scanner would.
        Intent scan = shadowOf(bills).getNextStartedActivityForResult().intent;
        shadowOf(bills).receiveResult(scan, Activity.RESULT_OK,
                new Intent().putExtra("SCAN_RESULT", BILL_ID + "00000" + PAYMENT_ID).putExtra("SCAN_RESULT_FORMAT", "CODE_128"));

        BillPayPassActivity pass = next(bills, BillPayPassActivity.class);
        assertEquals("125,000", text(pass, R.id.txtBillPayPrice));
        assertEquals("قبض برق", text(pass, R.id.ghabzname));
    }

    @Test
    public void typedIdsOfABillOverTwoBillionRialsOpenItsPayment() {
        Bank bank = AppTestSupport.startServer();
        newMainActivity home = home();
        AppTestSupport.click(home.findViewById(R.id.menupager), bank.menus.get("bill").get("title").getAsString());
        ActivityNewBill bills = next(home, ActivityNewBill.class);
        bills.findViewById(R.id.ll_activitynewbill_bargh).performClick();
        ActivityNewBillInput input = next(bills, ActivityNewBillInput.class);

        type(input, R.id.et_activitynewbillinput_billId, BILL_ID);
        // 3,000,000,000 rials, with valid check digits.
        type(input, R.id.et_activitynewbillinput_payId, "300000030143");
        input.findViewById(R.id.btn_activitynewbillinput_confirm).performClick();

        BillPayPassActivity pass = next(input, BillPayPassActivity.class);
        // 3,000,000,000 is above Integer.MAX_VALUE (2,147,483,647), so this passes only if the
        // amount never goes through an int on its way to the screen.
        assertEquals("3,000,000,000", text(pass, R.id.txtBillPayPrice));
    }

    @Test
    public void aWrongCheckDigitIsMarkedOnTheField() {
        AppTestSupport.startServer();
        AppTestSupport.activate(MOBILE);

        BillActivity bill = serviceBillScreen();
        // The bill id ends in 6 instead of 5, which fails the check digit.
        type(bill, R.id.txtBillNumber, "1234567890126");
        type(bill, R.id.txtBillPayNumber, PAYMENT_ID);
        bill.findViewById(R.id.btnSubmitBill).performClick();

        assertEquals(bill.getString(R.string.not_validate_bill), ((EditText) bill.findViewById(R.id.txtBillNumber)).getError().toString());
        // The error on the field, together with no started activity, shows the payment is stopped
        // before leaving the screen.
        assertNull(shadowOf(bill).getNextStartedActivity());
    }
}
