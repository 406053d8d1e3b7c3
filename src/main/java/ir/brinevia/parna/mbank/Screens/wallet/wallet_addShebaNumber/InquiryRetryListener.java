/*
 * Listener for the retry dialog shown when the inquiry answers but reports no success; it behaves
 * like the fallback listener, re-inquiring the stored number on confirm and closing the screen on
 * cancel.
 */
package ir.brinevia.parna.mbank.Screens.wallet.wallet_addShebaNumber;

import ir.brinevia.parna.mbank.Screens.basemvp.RetryDialog;

class InquiryRetryListener implements RetryDialog.RetryDialogListener {

    final ShebaInquiryCallback callback;

    InquiryRetryListener(ShebaInquiryCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onMessageDialogCancel() {
        callback.presenter.getView().closeScreen();

    }

    @Override
    public void onMessageDialogConfirm() {
        callback.presenter.inquireSheba(callback.shebaNumber);
    }
}
