/*
 * Retry dialog listener for a reply that reports failure. Confirming resends the same code through
 * the presenter, which makes a new requestId; cancelling sends nothing.
 */
package ir.brinevia.parna.mbank.Screens.qrCode.activity_get_QRcode;

import ir.brinevia.parna.mbank.Screens.basemvp.RetryDialog;

class RetryOnFailureListener implements RetryDialog.RetryDialogListener {

    final QRcodeRequestCallback callback;

    RetryOnFailureListener(QRcodeRequestCallback callback) {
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
