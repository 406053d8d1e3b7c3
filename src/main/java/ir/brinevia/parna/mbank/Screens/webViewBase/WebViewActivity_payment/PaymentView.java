/*
 * Callbacks that the presenter drives on the payment screen: showing fetched details, forwarding
 * payment or cancel results together with the callback URL and payment id it was given, and
 * closing the screen.
 */
package ir.brinevia.parna.mbank.Screens.webViewBase.WebViewActivity_payment;

import ir.brinevia.parna.mbank.Models.webView.Response_WebViewPaymentCancel_additionalData;
import ir.brinevia.parna.mbank.Models.webView.Response_WebViewPaymentInfo_additionalData;
import ir.brinevia.parna.mbank.Models.webView.Response_WebViewPayment_additionalData;
import ir.brinevia.parna.mbank.Screens.basemvp.MvpView;

interface PaymentView extends MvpView<PaymentPresenter>{
    void showPaymentInfo(Response_WebViewPaymentInfo_additionalData additionalData);
    void showPaymentResult(Response_WebViewPayment_additionalData additionalData, String callbackUrl, String paymentId);
    void finishScreen();
    void showCancelResult(Response_WebViewPaymentCancel_additionalData additionalData, String callbackUrl, String paymentId);

}
