/*
 * Presenter contract for the QR screen: it looks up a merchant code.
 */
package ir.brinevia.parna.mbank.Screens.qrCode.activity_get_QRcode;

import ir.brinevia.parna.mbank.Screens.basemvp.MvpPresenter;

public interface QRcodePresenter extends MvpPresenter<QRcodeView> {
    void requestQRcodeInfo(String merchantCode);
}
