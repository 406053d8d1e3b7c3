/*
 * Retry dialog listener for a failed request reported through onError. Confirming resends the
 * stored code through the presenter; cancelling sends nothing.
 */
package ir.brinevia.parna.mbank.Screens.qrCode.activity_get_QRcode;

import ir.brinevia.parna.mbank.Screens.basemvp.RetryDialog;

class RetryOnErrorListener implements RetryDialog.RetryDialogListener {

    final QRcodeRequestCallback callback;

    RetryOnErrorListener(QRcodeRequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onMessageDialogConfirm() {
        callback.presenter.requestQRcodeInfo(callback.code);
    }

    @Override
    public void onMessageDialogCancel() {

    }
}
