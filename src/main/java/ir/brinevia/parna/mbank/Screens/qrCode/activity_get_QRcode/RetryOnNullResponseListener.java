/*
 * Retry dialog listener for a reply that could not be parsed. Confirming repeats the lookup with
 * the stored code, while cancelling makes no further request.
 */
package ir.brinevia.parna.mbank.Screens.qrCode.activity_get_QRcode;

import ir.brinevia.parna.mbank.Screens.basemvp.RetryDialog;

class RetryOnNullResponseListener implements RetryDialog.RetryDialogListener {

    final QRcodeRequestCallback callback;

    RetryOnNullResponseListener(QRcodeRequestCallback callback) {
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
