/*
 * Declares the three server actions the payment screen asks for: loading a transaction's details,
 * cancelling it, and submitting a card payment along with its callback URL and payment id.
 */
package ir.brinevia.parna.mbank.Screens.webViewBase.WebViewActivity_payment;

import ir.brinevia.parna.mbank.Models.webView.Request_WebViewPayment;
import ir.brinevia.parna.mbank.Screens.basemvp.MvpPresenter;

interface PaymentPresenter extends MvpPresenter<PaymentView> {
    void loadPaymentInfo(String transactionId);
    void cancelPayment(String transactionId, String callBackUrl, String paymentId);
    void sendPayment(Request_WebViewPayment requestWebViewPayment, String callBackUrl, String paymentId);
}
