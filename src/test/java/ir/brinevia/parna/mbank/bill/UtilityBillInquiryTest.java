/*
 * Drives the bill screens end to end against a local bank server that each test starts. One run
 * goes from the home menu through the newer inquiry and input screens to a wallet payment. One
 * saves a bill id on the older tabbed inquiry screen and then inquires it from that screen's list.
 * One checks that a too-short id is refused. Each screen is reached by clicking and then building
 * the activity the previous screen started, so the steps must run in the shown order, and results
 * are checked on screen, in the bank's state and in the app's Realm database.
 */
package ir.brinevia.parna.mbank.bill;

import static ir.brinevia.parna.mbank.payments.PaymentSteps.MOBILE;
import static ir.brinevia.parna.mbank.payments.PaymentSteps.home;
import static ir.brinevia.parna.mbank.payments.PaymentSteps.next;
import static ir.brinevia.parna.mbank.payments.PaymentSteps.text;
import static ir.brinevia.parna.mbank.payments.PaymentSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import io.realm.Realm;
import ir.brinevia.parna.mbank.AppTestSupport;
import ir.brinevia.parna.mbank.Framework.Database.BillInquiryHistory;
import ir.brinevia.parna.mbank.Framework.Database.TransactionHistory;
import ir.brinevia.parna.mbank.Models.BillModel.BillType;
import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.bill.Activity_AllBills;
import ir.brinevia.parna.mbank.Screens.bill.BillPayPassActivity;
import ir.brinevia.parna.mbank.Screens.billInquiry.activity_bill_inquiry.ActivityBillInquiry;
import ir.brinevia.parna.mbank.Screens.billInquiry.activity_bill_inquiry_addbill.ActivityAddBillInquiry;
import ir.brinevia.parna.mbank.Screens.newUI.newMainActivity;
import ir.brinevia.parna.mbank.Screens.newUIBill.estelamResultPage.ActivityBillInquiryResult;
import ir.brinevia.parna.mbank.Screens.newUIBill.firstPage.ActivityNewBill;
import ir.brinevia.parna.mbank.Screens.newUIBill.secondPage.ActivityNewBillInput;
import ir.brinevia.parna.mbank.Screens.wallet.wallet_receipt.View_WalletReceipt;
import ir.brinevia.parna.mbank.Screens.wallet.wallet_use.View_WalletUse;
import ir.brinevia.parna.mbank.StartSupport;
import ir.brinevia.parna.mbank.standin.Bank;

/**
 * Job 12: a water, electricity or gas bill inquired by its subscriber id and paid.
 */
@RunWith(RobolectricTestRunner.class)
public class UtilityBillInquiryTest {
    /**
     * Ten digits, which the input screen accepts; the refusal test types five instead.
     */
    static final String SUBSCRIBER = "1234567890";

    @Test
    public void anElectricityBillInquiredFromHomeIsPaidWithTheWallet() {
        Bank bank = AppTestSupport.startServer();
        // The wallet starts at 1,000,000 so that the final balance check can be written as that
        // sum less the inquired amount.
        bank.activatedUser(MOBILE, "").walletAmount = 1_000_000;
        newMainActivity home = home();

        // The menu entry is found by the title the bank serves under "bill", so the click follows
        // whatever title the server menu carries.
        AppTestSupport.click(home.findViewById(R.id.menupager), bank.menus.get("bill").get("title").getAsString());
        ActivityNewBill bills = next(home, ActivityNewBill.class);
        bills.findViewById(R.id.ll_activitynewbill_bargh).performClick();
        ActivityNewBillInput input = next(bills, ActivityNewBillInput.class);
        // The inquiry button is pressed before the subscriber id is typed, and confirm only after
        // it; the screen is used in that order.
        input.findViewById(R.id.btn_activitynewbillinput_estelam).performClick();
        type(input, R.id.et_activitynewbillinput_estelamid, SUBSCRIBER);
        input.findViewById(R.id.btn_activitynewbillinput_confirm).performClick();

        ActivityBillInquiryResult result = next(input, ActivityBillInquiryResult.class);
        assertEquals("قبض برق", text(result, R.id.titlebill));
        String billId = text(result, R.id.billId);
        String payId = text(result, R.id.payId);
        // The amount is shown with grouping commas: "125,000" becomes 125000 once the commas are
        // removed. It must be above zero so that the wallet balance visibly changes.
        long amount = Long.parseLong(text(result, R.id.amount).replace(",", ""));
        assertTrue(amount > 0);
        result.findViewById(R.id.btnSubmit).performClick();

        BillPayPassActivity pass = next(result, BillPayPassActivity.class);
        pass.findViewById(R.id.kifpool).performClick();
        View_WalletUse wallet = next(pass, View_WalletUse.class);
        // The wallet screen fills its charge text only once the balance arrives, so confirming
        // before that would race the load.
        AppTestSupport.waitFor(() -> !text(wallet, R.id.walletCharge).isEmpty());
        wallet.findViewById(R.id.btnConfirm).performClick();

        View_WalletReceipt receipt = next(wallet, View_WalletReceipt.class);
        assertEquals("پرداخت قبض با کیف پول با موفقیت انجام شد", text(receipt, R.id.transaction_state_label));
        assertEquals(billId, text(receipt, R.id.tv_billid));
        // The bank's user record is read, not the screen; with an amount of 125,000 the wallet
        // must end at 875,000.
        assertEquals(1_000_000 - amount, bank.userByMobile(MOBILE).walletAmount);
        Realm realm = Realm.getDefaultInstance();
        // The stored history row is looked up by the bill id the result screen showed, and its pay
        // id and type title must match what was inquired and paid.
        TransactionHistory row = realm.where(TransactionHistory.class).equalTo("shenaseghabz", billId).findFirst();
        assertEquals(payId, row.getShenasepardakht());
        assertEquals("پرداخت قبض با کیف پول", row.getTransaction_type_title());
        // Closes the reference that getDefaultInstance opened for this test.
        realm.close();
    }

    @Test
    public void aSavedSubscriberIdIsInquiredOnTheOldScreen() {
        AppTestSupport.startServer();
        AppTestSupport.activate(MOBILE);

        // The older bill hub is built directly, skipping the home screen, once activation has set
        // up the user.
        Activity_AllBills hub = Robolectric.buildActivity(Activity_AllBills.class).setup().get();
        hub.findViewById(R.id.cv_estelamothers).performClick();
        // Kept as a controller rather than the activity so that it can be paused and resumed later
        // to reload its tabs.
        ActivityController<ActivityBillInquiry> tabs = Robolectric.buildActivity(ActivityBillInquiry.class,
                StartSupport.waitForStart(hub, ActivityBillInquiry.class)).setup();
        tabs.get().findViewById(R.id.fbAddCard).performClick();

        ActivityAddBillInquiry add = next(tabs.get(), ActivityAddBillInquiry.class);
        type(add, R.id.txtTitle, "برق خانه");
        type(add, R.id.txtBillPayNumber, BillPayByIdsTest.BILL_ID);
        // Only a title and a bill id are typed, so the type stored with the row, 1, is set by the
        // app from the id; the later title check ties that row to the electricity result.
        add.findViewById(R.id.btnSubmit).performClick();
        Realm realm = Realm.getDefaultInstance();
        BillInquiryHistory saved = realm.where(BillInquiryHistory.class).equalTo("BillInquiryNumber", BillPayByIdsTest.BILL_ID).findFirst();
        assertEquals(Integer.valueOf(1), saved.getBillType());
        realm.close();

        // Pausing and resuming makes the tabs reload from the database; without it the new row
        // would not be listed and the wait below would never be met.
        tabs.pause().resume();
        AppTestSupport.waitFor(() -> AppTestSupport.texts(tabs.get().findViewById(R.id.pager)).contains(BillPayByIdsTest.BILL_ID));
        // The saved row of the electricity tab, the only one.
        tabs.get().findViewById(R.id.CardView).performClick();
        ActivityBillInquiryResult result = next(tabs.get(), ActivityBillInquiryResult.class);
        assertEquals("قبض برق", text(result, R.id.titlebill));
    }

    @Test
    public void aShortSubscriberIdIsRefused() {
        AppTestSupport.startServer();
        AppTestSupport.activate(MOBILE);
        // The input screen is built directly with a gas bill type in its intent, bypassing the
        // bill menu.
        ActivityNewBillInput input = Robolectric.buildActivity(ActivityNewBillInput.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivityNewBillInput.class)
                        .putExtra("selectedBillType", BillType.GAZ)).setup().get();

        input.findViewById(R.id.btn_activitynewbillinput_estelam).performClick();
        type(input, R.id.et_activitynewbillinput_estelamid, "12345");
        input.findViewById(R.id.btn_activitynewbillinput_confirm).performClick();

        // A five-digit id is rejected on the field itself with an error text, and no screen is
        // started after confirm.
        assertEquals("مقدار وارد شده صحیح نمی\u200cباشد", ((EditText) input.findViewById(R.id.et_activitynewbillinput_estelamid)).getError().toString());
        assertNull(shadowOf(input).getNextStartedActivity());
    }
}
