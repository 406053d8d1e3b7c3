/*
 * Tests mobile charge purchases against the server started by AppTestSupport.startServer, using
 * the PaymentSteps helpers to reach the home screen, type, read texts and fill the card sheet. A
 * voucher bought by card must reach a receipt with its serial and PIN, a stored TransactionHistory
 * row and a dial intent built from the PIN. A direct top-up is paid from a funded wallet and
 * checked against the server balance. A number with the wrong prefix is stopped on the charge
 * form.
 */
package ir.brinevia.parna.mbank.charge;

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

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import io.realm.Realm;
import ir.brinevia.parna.mbank.AppTestSupport;
import ir.brinevia.parna.mbank.Framework.Database.TransactionHistory;
import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.charge.Activity_Charge;
import ir.brinevia.parna.mbank.Screens.charge.Activity_Charge_Confirm;
import ir.brinevia.parna.mbank.Screens.newUI.newMainActivity;
import ir.brinevia.parna.mbank.Screens.transactionReceipt.View_TransactionReceipt;
import ir.brinevia.parna.mbank.Screens.wallet.wallet_receipt.View_WalletReceipt;
import ir.brinevia.parna.mbank.Screens.wallet.wallet_use.View_WalletUse;
import ir.brinevia.parna.mbank.standin.Bank;

/**
 * Job 16: mobile charge, a PIN voucher paid by card or a direct top-up paid from the wallet.
 */
@RunWith(RobolectricTestRunner.class)
public class MobileChargeTest {

    @Test
    public void aVoucherBoughtByCardShowsItsPinAndDialsIt() {
        Bank bank = AppTestSupport.startServer();
        newMainActivity home = home();

        // The menu entry is clicked by the title the server supplies under the charge key.
        AppTestSupport.click(home.findViewById(R.id.menupager), bank.menus.get("charge").get("title").getAsString());
        Activity_Charge charge = next(home, Activity_Charge.class);
        // The mci5000 tile is checked as 50,000 rials on the confirm screen. After the SIM icon,
        // the confirm screen shows MOBILE as the number, so no number is typed.
        charge.findViewById(R.id.ll_mci5000).performClick();
        charge.findViewById(R.id.simcardicon).performClick();
        charge.findViewById(R.id.btnSendData).performClick();

        Activity_Charge_Confirm confirm = next(charge, Activity_Charge_Confirm.class);
        assertEquals(MOBILE, text(confirm, R.id.tv_phoneNumber));
        assertEquals("50,000 ریال", text(confirm, R.id.tv_chargeprice));
        // Pressed before the card number is typed; the test then expects a voucher receipt and a
        // row of transaction type 3.
        confirm.findViewById(R.id.btn_pincharge).performClick();
        type(confirm, R.id.sourcepancard, PAN);
        confirm.findViewById(R.id.btnSendData).performClick();
        // cardSheetWithDynamicPin returns the sheet with its details and PIN already filled, and
        // its enquiry button sends the payment.
        cardSheetWithDynamicPin(confirm, bank).findViewById(R.id.btnEstelam).performClick();

        View_TransactionReceipt receipt = next(confirm, View_TransactionReceipt.class);
        assertEquals("خرید شارژ با موفقیت انجام شد", text(receipt, R.id.tv_transactionState));
        // The PIN is read from the receipt first, so the dial intent can be compared with it
        // later.
        String pin = text(receipt, R.id.tv_voucherPass);
        Realm realm = Realm.getDefaultInstance();
        // The row is found by transaction_type 3; its serial must match the receipt, its operator
        // code must be 919, and its amount must be 50000.
        TransactionHistory row = realm.where(TransactionHistory.class).equalTo("transaction_type", 3).findFirst();
        assertEquals(text(receipt, R.id.tv_voucherSerial), row.getVoucherSerial());
        assertEquals("919", row.getOperatorCode());
        assertEquals(Double.valueOf(50000), row.getTransaction_amount());
        realm.close();

        assertTrue(receipt.findViewById(R.id.tv_voucherPass).isShown());
        assertTrue(receipt.findViewById(R.id.btn_callCharge).isShown());
        receipt.findViewById(R.id.btn_callCharge).performClick();
        Intent dial = shadowOf(receipt).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dialled text is the PIN between a fixed prefix and a closing #, and
        // getSchemeSpecificPart gives it without the URI scheme.
        assertEquals("*140*#" + pin + "#", dial.getData().getSchemeSpecificPart());
    }

    @Test
    public void aDirectTopUpIsPaidFromTheWallet() {
        Bank bank = AppTestSupport.startServer();
        // Funded before activation, so the wallet screen has a balance to show.
        bank.activatedUser(MOBILE, "").walletAmount = 300_000;
        AppTestSupport.activate(MOBILE);

        Activity_Charge charge = Robolectric.buildActivity(Activity_Charge.class).setup().get();
        // The operator icon is picked before the amount tile, and the number is typed instead of
        // taken from the SIM.
        charge.findViewById(R.id.iv_mtn).performClick();
        charge.findViewById(R.id.ll_mtn10000).performClick();
        type(charge, R.id.et_phonenumber, "09351234567");
        charge.findViewById(R.id.btnSendData).performClick();

        Activity_Charge_Confirm confirm = next(charge, Activity_Charge_Confirm.class);
        confirm.findViewById(R.id.kifpool).performClick();
        View_WalletUse wallet = next(confirm, View_WalletUse.class);
        // Waits until the balance has loaded; confirming earlier would race that load.
        AppTestSupport.waitFor(() -> !text(wallet, R.id.walletCharge).isEmpty());
        wallet.findViewById(R.id.btnConfirm).performClick();

        View_WalletReceipt receipt = next(wallet, View_WalletReceipt.class);
        assertEquals("خرید شارژ مستقیم با کیف پول با موفقیت انجام شد", text(receipt, R.id.transaction_state_label));
        // The mtn10000 tile takes 100,000 from the 300,000 funded above, leaving 200,000.
        assertEquals(200_000, bank.userByMobile(MOBILE).walletAmount);
    }

    @Test
    public void aNumberNotStartingWith09IsRefused() {
        AppTestSupport.startServer();
        AppTestSupport.activate(MOBILE);
        Activity_Charge charge = Robolectric.buildActivity(Activity_Charge.class).setup().get();

        charge.findViewById(R.id.ll_mci2000).performClick();
        // A number starting 021 breaks the 09 prefix rule, so the error sits on the phone field
        // and no confirm screen is started.
        type(charge, R.id.et_phonenumber, "02112345678");
        charge.findViewById(R.id.btnSendData).performClick();

        assertEquals("شماره موبایل صحیح نیست", ((EditText) charge.findViewById(R.id.et_phonenumber)).getError().toString());
        assertNull(shadowOf(charge).getNextStartedActivity());
    }
}
