/*
 * View contract for the QR result screen, adding nothing to MvpView.
 */
package ir.brinevia.parna.mbank.Screens.qrCode.activity_showresult_QRcode;

import ir.brinevia.parna.mbank.Screens.basemvp.MvpView;

public interface QRcodeResultView extends MvpView<QRcodeResultPresenter> {
}
