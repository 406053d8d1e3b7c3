/*
 * Retry listener for the dialog shown when the first inquiry returns an unsuccessful reply;
 * confirming calls inquireBill again with the same number, while cancel leaves the screen as is.
 */
package ir.brinevia.parna.mbank.Screens.newUIBill.firstPage;

import ir.brinevia.parna.mbank.Screens.basemvp.RetryDialog;

class InquiryFailureRetryListener implements RetryDialog.RetryDialogListener {
    private final BillInquiryCallback callback;
    
    InquiryFailureRetryListener(BillInquiryCallback callback) {
        this.callback = callback;
    }
    
    @Override
    public void onMessageDialogConfirm() {
        callback.presenter.inquireBill(callback.billId);
    }

    @Override
    public void onMessageDialogCancel() {}
}
