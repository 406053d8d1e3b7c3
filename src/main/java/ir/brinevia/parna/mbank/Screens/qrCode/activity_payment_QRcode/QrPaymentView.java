/*
 * Callbacks the presenter uses on the QR payment screen: showQrData binds merchant data,
 * showPaymentResult opens the receipt and accepts a null response, and closeScreen finishes the
 * activity.
 */
package ir.brinevia.parna.mbank.Screens.qrCode.activity_payment_QRcode;

import ir.brinevia.parna.mbank.Models.QRcode.QRcodeAdditionalData;
import ir.brinevia.parna.mbank.Models.QRcode.QRcodePaymentAdditionalData;
import ir.brinevia.parna.mbank.Screens.basemvp.MvpView;

public interface QrPaymentView extends MvpView<QrPaymentPresenter> {
    void showQrData(QRcodeAdditionalData additionalData);

    void showPaymentResult(QRcodePaymentAdditionalData response,String message);

    void closeScreen();
}
