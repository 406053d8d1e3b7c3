/*
 * Drives a partner payment from the home screen's tourism entry, through the partner WebView, into
 * View_WebViewPayment. From there it pays by card, pays from the wallet, cancels, or rejects a bad
 * card. Every test starts a fresh Bank, registers one web payment with addWebPayment and passes
 * the returned id to openRequest, which returns the payment screen once its amount has loaded. The
 * assertions read both the screens and the Bank's webPayments map, whose single entry is the
 * request just added.
 */
package ir.brinevia.parna.mbank.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import ir.brinevia.parna.mbank.AppTestSupport;
import ir.brinevia.parna.mbank.Models.webView.Response_WebViewPaymentCancel_additionalData;
import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.newUI.newMainActivity;
import ir.brinevia.parna.mbank.Screens.webViewBase.WebViewActivity_payment.View_WebViewPayment;
import ir.brinevia.parna.mbank.Screens.webViewBase.WebViewActivity_resultShow;
import ir.brinevia.parna.mbank.Screens.webViewBase.WebviewActivity;
import ir.brinevia.parna.mbank.StartSupport;
import ir.brinevia.parna.mbank.cardtocard.CardToCardTest;
import ir.brinevia.parna.mbank.standin.Bank;

/**
 * Job 23: the partner's page (tourism) hands a payment request to the app, which pays it by card
 * or from the wallet, or cancels it. The WebView loads nothing here: the test hands over the URL
 * the page would.
 */
@RunWith(RobolectricTestRunner.class)
public class PartnerPaymentTest {
    /**
     * The number openRequest activates; the wallet test raises the balance of the Bank user with
     * this number.
     */
    static final String MOBILE = "09121234567";
    /**
     * The card typed on the payment screen; the card-details step is handed the same number.
     */
    static final String PAN = "6037991234567893";

    @Test
    public void aRequestFromThePartnerPageIsPaidByCard() {
        Bank bank = AppTestSupport.startServer();
        // A merchant code, an amount of 480000, a callback URL and a description; openRequest
        // expects 480,000 and the description on screen.
        View_WebViewPayment pay = openRequest(bank, bank.addWebPayment("10001", 480000, "https://safar.com/partner/callback", "بلیت قطار"));

        ((EditText) pay.findViewById(R.id.sourcepancard)).setText(PAN);
        pay.findViewById(R.id.btnPay).performClick();
        // typeCardDetails fills the card-details step with the same PAN and two further values,
        // and the returned screen's btnEstelam confirms.
        CardToCardTest.typeCardDetails(pay, bank, PAN, "12", "05").findViewById(R.id.btnEstelam).performClick();

        WebViewActivity_resultShow result = Robolectric.buildActivity(WebViewActivity_resultShow.class,
                StartSupport.waitForStart(pay, WebViewActivity_resultShow.class)).setup().get();
        List<String> shown = AppTestSupport.texts(result.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("تراکنش با موفقیت انجام شد"));
        assertTrue(shown.toString(), shown.contains("480,000"));
        // The Bank holds only the request added above, so its first value is that request, now in
        // state paid.
        assertEquals("paid", bank.webPayments.values().iterator().next().get("state").getAsString());
    }

    @Test
    public void aRequestIsPaidFromTheWallet() {
        Bank bank = AppTestSupport.startServer();
        View_WebViewPayment pay = openRequest(bank, bank.addWebPayment("10001", 480000, "https://safar.com/partner/callback", "بلیت قطار"));
        // Set after openRequest but before kifpool is pressed, so the wallet screen reads the
        // raised balance when it opens.
        bank.userByMobile(MOBILE).walletAmount = 1_000_000;

        pay.findViewById(R.id.kifpool).performClick();

        List<String> shown = AppTestSupport.texts(ShopPaymentTest.payFromWallet(pay, "1,000,000").getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("خرید گردشگری با کیف پول با موفقیت انجام شد"));
        // 1,000,000 minus the 480,000 request leaves 520,000.
        assertEquals(520_000, bank.userByMobile(MOBILE).walletAmount);
        assertEquals("paid", bank.webPayments.values().iterator().next().get("state").getAsString());
    }

    @Test
    public void aCancelledRequestGoesBackToThePartnerWithTheResult() {
        Bank bank = AppTestSupport.startServer();
        View_WebViewPayment pay = openRequest(bank, bank.addWebPayment("10001", 480000, "https://safar.com/partner/callback", "بلیت قطار"));

        pay.findViewById(R.id.btnCancel).performClick();

        // Cancelling reopens the partner WebView instead of a result screen, carrying the callback
        // URL, a paymentDone flag and the cancel result.
        Intent back = StartSupport.waitForStart(pay, WebviewActivity.class);
        assertEquals("https://safar.com/partner/callback", back.getStringExtra("url"));
        assertTrue(back.getBooleanExtra("paymentDone", false));
        Response_WebViewPaymentCancel_additionalData cancel = (Response_WebViewPaymentCancel_additionalData) back.getSerializableExtra("cancelResult");
        // The cancel result's payment id is the merchantTransactionId the Bank stored for this
        // request.
        assertEquals(bank.webPayments.values().iterator().next().get("merchantTransactionId").getAsString(), cancel.getPaymentId());
        assertEquals("cancelled", bank.webPayments.values().iterator().next().get("state").getAsString());
    }

    @Test
    public void aMistypedCardIsMarked() {
        Bank bank = AppTestSupport.startServer();
        View_WebViewPayment pay = openRequest(bank, bank.addWebPayment("10001", 480000, "https://safar.com/partner/callback", "بلیت قطار"));

        EditText card = pay.findViewById(R.id.sourcepancard);
        // Differs from PAN only in its last digit, and the screen rejects it before moving on.
        card.setText("6037991234567890");
        pay.findViewById(R.id.btnPay).performClick();

        assertEquals("شماره کارت وارد شده معتبر نیست", card.getError().toString());
        assertNull(shadowOf(pay).getNextStartedActivity());
    }

    /** From the home screen's tourism key to the payment screen the page's URL opens. */
    static View_WebViewPayment openRequest(Bank bank, String transactionId) {
        newMainActivity home = Robolectric.buildActivity(newMainActivity.class, AppTestSupport.activate(MOBILE)).setup().get();
        // The tourism entry is found by the title the Bank's menu list gives it, so the test
        // follows whatever title the server sends.
        AppTestSupport.click(home.findViewById(R.id.menupager), bank.menus.get("tourism").get("title").getAsString());
        WebviewActivity partner = Robolectric.buildActivity(WebviewActivity.class, StartSupport.waitForStart(home, WebviewActivity.class)).setup().get();
        WebView page = partner.findViewById(R.id.webview);
        // The partner WebView starts on the partner's own page before any request is handed over.
        assertEquals("https://safar.com/partner", shadowOf(page).getLastLoadedUrl());

        // Calls the page's WebViewClient directly with the app-scheme URL a partner page would
        // load; this is what starts View_WebViewPayment.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "parna://payment?transactionId=" + transactionId);
        View_WebViewPayment pay = Robolectric.buildActivity(View_WebViewPayment.class,
                StartSupport.waitForStart(partner, View_WebViewPayment.class)).setup().get();
        TextView amount = pay.findViewById(R.id.tv_amount);
        // The amount arrives after the screen opens, so the wait ends only when 480000 shows with
        // a thousands separator.
        AppTestSupport.waitFor(() -> amount.getText().toString().equals("480,000"));
        assertTrue(AppTestSupport.texts(pay.getWindow().getDecorView()).contains("بلیت قطار"));
        return pay;
    }
}
