/*
 * Pays the shop with merchant code 10001 on the purchase screens, reached from the home menu, from
 * a payment link, or opened directly. It pays by card through payByCard or from the wallet through
 * payFromWallet. Both helpers wait for each screen the previous one starts, and payFromWallet also
 * serves PartnerPaymentTest's wallet payment. Results are checked on the receipt, on the Bank's
 * wallet balance and, for the card payment, on the first TransactionHistory row the app writes to
 * Realm.
 */
package ir.brinevia.parna.mbank.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import io.realm.Realm;
import ir.brinevia.parna.mbank.AppTestSupport;
import ir.brinevia.parna.mbank.Framework.Database.TransactionHistory;
import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.newUI.newMainActivity;
import ir.brinevia.parna.mbank.Screens.qrCode.activity_get_QRcode.ActivityQRcode;
import ir.brinevia.parna.mbank.Screens.qrCode.activity_payment_QRcode.ActivityQRcodePayment;
import ir.brinevia.parna.mbank.Screens.transactionReceipt.View_TransactionReceipt;
import ir.brinevia.parna.mbank.Screens.wallet.wallet_receipt.View_WalletReceipt;
import ir.brinevia.parna.mbank.Screens.wallet.wallet_use.View_WalletUse;
import ir.brinevia.parna.mbank.StartSupport;
import ir.brinevia.parna.mbank.cardtocard.CardToCardTest;
import ir.brinevia.parna.mbank.standin.Bank;

/**
 * Job 20: a shop paid by its merchant code, typed on the purchase screen, with a card and a
 * dynamic PIN, or from the wallet.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopPaymentTest {
    static final String MOBILE = "09121234567";
    static final String PAN = "6037991234567893";

    @Test
    public void aTypedMerchantCodeIsPaidByCard() {
        Bank bank = AppTestSupport.startServer();
        newMainActivity home = Robolectric.buildActivity(newMainActivity.class, AppTestSupport.activate(MOBILE)).setup().get();
        // The purchase entry is clicked by the title the Bank's menu list gives it.
        AppTestSupport.click(home.findViewById(R.id.menupager), bank.menus.get("purchase").get("title").getAsString());

        ActivityQRcode code = Robolectric.buildActivity(ActivityQRcode.class, StartSupport.waitForStart(home, ActivityQRcode.class)).setup().get();
        ((EditText) code.findViewById(R.id.txtMerchantCode)).setText("10001");
        code.findViewById(R.id.btnSubmit).performClick();

        ActivityQRcodePayment pay = Robolectric.buildActivity(ActivityQRcodePayment.class,
                StartSupport.waitForStart(code, ActivityQRcodePayment.class)).setup().get();
        // The shop title comes from the Bank's merchant list, so the assertions hold for whatever
        // title the merchant was given.
        String shop = bank.merchants.get("10001").title;
        assertTrue(AppTestSupport.texts(pay.getWindow().getDecorView()).contains(shop));
        // payByCard pays 250000, which the receipt shows as 250,000.
        List<String> shown = payByCard(pay, bank);
        assertTrue(shown.toString(), shown.contains("پرداخت بارکد با موفقیت انجام شد"));
        assertTrue(shown.toString(), shown.contains("250,000"));
        assertTrue(shown.toString(), shown.contains(shop));
        // One particular receipt line must be absent for this purchase.
        assertFalse(shown.toString(), shown.contains("شماره‌گیری رمز شارژ"));

        Realm realm = Realm.getDefaultInstance();
        // A fresh run has written only this purchase, so the first row is its record.
        TransactionHistory row = realm.where(TransactionHistory.class).findFirst();
        // The stored status is 1, the amount is the typed 250000 as a Double, and the destination
        // field holds the shop's title rather than a card number.
        assertEquals(Integer.valueOf(1), row.getTransaction_status());
        assertEquals(Double.valueOf(250000), row.getTransaction_amount());
        assertEquals(shop, row.getDestcard());
        // The instance from getDefaultInstance is closed once the row has been read.
        realm.close();
    }

    @Test
    public void aShopOpenedByALinkIsPaidByCard() {
        Bank bank = AppTestSupport.startServer();
        AppTestSupport.activate(MOBILE);
        String shop = bank.merchants.get("10001").title;
        // A view intent for the app's payment link with the merchant code as a query parameter;
        // ActivityQRcodePayment is built straight from it with no purchase screen before it.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://mbank.example/mbankdl/pay?merchantCode=10001"));
        ActivityQRcodePayment pay = Robolectric.buildActivity(ActivityQRcodePayment.class, link).setup().get();
        // The shop is looked up after the screen opens, so paying waits until its title appears.
        AppTestSupport.waitFor(() -> AppTestSupport.texts(pay.getWindow().getDecorView()).contains(shop));

        List<String> shown = payByCard(pay, bank);
        assertTrue(shown.toString(), shown.contains("پرداخت بارکد با موفقیت انجام شد"));
        assertTrue(shown.toString(), shown.contains(shop));
    }

    /** Pays 250,000 rial with the test card and a dynamic PIN, and returns the receipt's texts. */
    static List<String> payByCard(ActivityQRcodePayment pay, Bank bank) {
        ((EditText) pay.findViewById(R.id.et_amount)).setText("250000");
        ((EditText) pay.findViewById(R.id.sourcepancard)).setText(PAN);
        // btnSendData hands the typed amount and card on to the card-details step that
        // typeCardDetails then fills.
        pay.findViewById(R.id.btnSendData).performClick();
        CardToCardTest.typeCardDetails(pay, bank, PAN, "12", "05").findViewById(R.id.btnEstelam).performClick();

        View_TransactionReceipt receipt = Robolectric.buildActivity(View_TransactionReceipt.class,
                StartSupport.waitForStart(pay, View_TransactionReceipt.class)).setup().get();
        // Returns every text on the receipt, so each caller checks its own shop and message.
        return AppTestSupport.texts(receipt.getWindow().getDecorView());
    }

    @Test
    public void theSameShopIsPaidFromTheWallet() {
        Bank bank = AppTestSupport.startServer();
        AppTestSupport.activate(MOBILE);
        // Set after activation and before the purchase screen opens, so the wallet screen later
        // reads this balance.
        bank.userByMobile(MOBILE).walletAmount = 1_000_000;
        // Built without an intent, so the purchase screen opens on its own rather than from home.
        ActivityQRcode code = Robolectric.buildActivity(ActivityQRcode.class).setup().get();
        ((EditText) code.findViewById(R.id.txtMerchantCode)).setText("10001");
        code.findViewById(R.id.btnSubmit).performClick();
        ActivityQRcodePayment pay = Robolectric.buildActivity(ActivityQRcodePayment.class,
                StartSupport.waitForStart(code, ActivityQRcodePayment.class)).setup().get();
        ((EditText) pay.findViewById(R.id.et_amount)).setText("250000");
        // The amount is typed before kifpoolbtn, which opens the wallet screen.
        pay.findViewById(R.id.kifpoolbtn).performClick();

        View_WalletReceipt receipt = payFromWallet(pay, "1,000,000");
        List<String> shown = AppTestSupport.texts(receipt.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("خرید با کیف پول با موفقیت انجام شد"));
        assertTrue(shown.toString(), shown.contains(bank.merchants.get("10001").title));
        // 1,000,000 minus 250,000 leaves 750,000.
        assertEquals(750_000, bank.userByMobile(MOBILE).walletAmount);
    }

    /** On the wallet screen the payment opened: the balance shown, then confirmed. */
    static View_WalletReceipt payFromWallet(android.app.Activity payment, String balance) {
        // payment may be any activity, so the same steps serve the shop and the partner payment;
        // the wallet screen is whichever one it started.
        View_WalletUse wallet = Robolectric.buildActivity(View_WalletUse.class, StartSupport.waitForStart(payment, View_WalletUse.class)).setup().get();
        TextView shown = wallet.findViewById(R.id.walletCharge);
        // The balance loads after the screen opens; balance is the expected text with thousands
        // separators, and confirming waits until the shown balance equals it.
        AppTestSupport.waitFor(() -> shown.getText().toString().equals(balance));
        wallet.findViewById(R.id.btnConfirm).performClick();
        return Robolectric.buildActivity(View_WalletReceipt.class, StartSupport.waitForStart(wallet, View_WalletReceipt.class)).setup().get();
    }

    @Test
    public void anEmptyMerchantCodeIsMarkedAndNothingIsAsked() {
        AppTestSupport.startServer();
        AppTestSupport.activate(MOBILE);
        ActivityQRcode code = Robolectric.buildActivity(ActivityQRcode.class).setup().get();

        code.findViewById(R.id.btnSubmit).performClick();

        assertEquals("پر شود", ((EditText) code.findViewById(R.id.txtMerchantCode)).getError().toString());
        // No activity started, so the payment screen never opened.
        assertNull(shadowOf(code).getNextStartedActivity());
    }
}
