package ir.brinevia.parna.mbank.Screens.qrCode.activity_get_QRcode;

import ir.brinevia.parna.mbank.Models.QRcode.QRcodeAdditionalData;
import ir.brinevia.parna.mbank.Screens.basemvp.MvpView;

public interface QRcodeView extends MvpView<QRcodePresenter> {
    /**
     * In the shown flow, called only after a successful lookup, with the parsed data.
     */
    void openPaymentScreen(QRcodeAdditionalData additionalData);
}
