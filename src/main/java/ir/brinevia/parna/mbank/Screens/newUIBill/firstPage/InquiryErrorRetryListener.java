/*
 * Retry listener for the dialog shown when the first inquiry call ends in onError; confirm starts
 * inquireBill again with the stored bill number, and cancel is empty.
 */
package ir.brinevia.parna.mbank.Screens.newUIBill.firstPage;

import ir.brinevia.parna.mbank.Screens.basemvp.RetryDialog;

class InquiryErrorRetryListener implements RetryDialog.RetryDialogListener {
    private final BillInquiryCallback callback;
    
    InquiryErrorRetryListener(BillInquiryCallback callback) {
        this.callback = callback;
    }
    
    @Override
    public void onMessageDialogConfirm() {
        callback.presenter.inquireBill(callback.billId);
    }

    @Override
    public void onMessageDialogCancel() {}
}
