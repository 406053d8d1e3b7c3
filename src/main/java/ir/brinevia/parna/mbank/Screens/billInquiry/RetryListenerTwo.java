/*
 * Retry listener for a first response whose isSuccess is false. Confirming reruns the full
 * two-step inquiry for the stored number, and cancelling does nothing.
 */
package ir.brinevia.parna.mbank.Screens.billInquiry;

import ir.brinevia.parna.mbank.Screens.basemvp.RetryDialog.RetryDialogListener;

class RetryListenerTwo implements RetryDialogListener {
    final MobileInquiryCallback callback;

    RetryListenerTwo(MobileInquiryCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onMessageDialogConfirm() {
        callback.presenter.inquire(callback.phoneNumber);
    }

    @Override
    public void onMessageDialogCancel() {

    }
}
