/*
 * Covers the mobile and landline bill inquiry. The first test goes from home to the bills screen,
 * the mobile item and its input screen, and fills in the user's own number through the SIM icon.
 * It then reads the final and mid-term amounts on the result, picks mid-term and pays it by card;
 * the paid amount must match what the result showed, both on the payment screen and in the stored
 * row. The second test types a refused number and expects the message in a dialog and no next
 * screen.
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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import io.realm.Realm;
import ir.brinevia.parna.mbank.AppTestSupport;
import ir.brinevia.parna.mbank.Framework.Database.TransactionHistory;
import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.bill.BillPayPassActivity;
import ir.brinevia.parna.mbank.Screens.billInquiry.Activity_MobileTelBillInquiry;
import ir.brinevia.parna.mbank.Screens.newUI.newMainActivity;
import ir.brinevia.parna.mbank.Screens.newUIBill.MobileTelInquiry.MobileTelInquiryResult;
import ir.brinevia.parna.mbank.Screens.newUIBill.firstPage.ActivityNewBill;
import ir.brinevia.parna.mbank.Screens.newUIBill.secondPage.ActivityNewBillInput;
import ir.brinevia.parna.mbank.Screens.transactionReceipt.View_TransactionReceipt;
import ir.brinevia.parna.mbank.standin.Bank;

/**
 * Job 13: a mobile or landline bill inquired (final and mid-term) and paid.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneBillInquiryTest {

    @Test
    public void theUsersOwnMobileBillIsInquiredAndItsMidTermPaidByCard() {
        Bank bank = AppTestSupport.startServer();
        newMainActivity home = home();

        AppTestSupport.click(home.findViewById(R.id.menupager), bank.menus.get("bill").get("title").getAsString());
        ActivityNewBill bills = next(home, ActivityNewBill.class);
        bills.findViewById(R.id.ll_activitynewbill_hamrahaval).performClick();
        ActivityNewBillInput input = next(bills, ActivityNewBillInput.class);
        input.findViewById(R.id.btn_activitynewbillinput_estelam).performClick();
        // The SIM icon fills in the activated user's own number, which is why the result shows
        // MOBILE without any typing.
        input.findViewById(R.id.cv_simcardicon).performClick();
        input.findViewById(R.id.btn_activitynewbillinput_confirm).performClick();

        MobileTelInquiryResult result = next(input, MobileTelInquiryResult.class);
        assertEquals("شماره موبایل: " + MOBILE, text(result, R.id.tv_telnumber));
        assertTrue(text(result, R.id.txt_payandorePrice).endsWith(" ریال"));
        // The mid-term amount is kept with its grouping commas and without the unit, the form in
        // which the payment screen shows it.
        String midTerm = text(result, R.id.txt_miandorePrice).replace(" ریال", "");
        // Selecting the mid-term holder before confirming decides which of the two amounts is
        // paid.
        result.findViewById(R.id.holderMianDore).performClick();
        result.findViewById(R.id.btnConfirm).performClick();

        BillPayPassActivity pass = next(result, BillPayPassActivity.class);
        assertEquals("قبض تلفن همراه", text(pass, R.id.ghabzname));
        assertEquals(midTerm, text(pass, R.id.txtBillPayPrice));
        type(pass, R.id.sourcepancard, PAN);
        pass.findViewById(R.id.btnEstelam).performClick();
        cardSheetWithDynamicPin(pass, bank).findViewById(R.id.btnEstelam).performClick();

        View_TransactionReceipt receipt = next(pass, View_TransactionReceipt.class);
        assertEquals("پرداخت قبض با موفقیت انجام شد", text(receipt, R.id.tv_transactionState));
        Realm realm = Realm.getDefaultInstance();
        // findFirst is enough because startServer emptied Realm and this payment is the only row
        // written.
        TransactionHistory row = realm.where(TransactionHistory.class).findFirst();
        assertEquals("پرداخت قبض تلفن همراه", row.getTransaction_type_title());
        // Removing the commas turns the shown amount back into the stored number, e.g. "40,000"
        // becomes 40000.
        assertEquals(Double.valueOf(midTerm.replace(",", "")), row.getTransaction_amount());
        realm.close();
    }

    @Test
    public void aNumberTheBankRefusesShowsItsMessage() {
        AppTestSupport.startServer();
        AppTestSupport.activate(MOBILE);
        Activity_MobileTelBillInquiry inquiry = Robolectric.buildActivity(Activity_MobileTelBillInquiry.class).setup().get();

        // An eleven-digit number that does not begin with 0.
        type(inquiry, R.id.et_phonenumber, "12345678901");
        inquiry.findViewById(R.id.btnEstelam).performClick();

        // The message arrives in a dialog after the inquiry reply, so the test polls for it; no
        // activity may have started.
        AppTestSupport.waitFor(() -> AppTestSupport.dialogTexts().contains("شماره تلفن نامعتبر است"));
        assertNull(shadowOf(inquiry).getNextStartedActivity());
    }
}
