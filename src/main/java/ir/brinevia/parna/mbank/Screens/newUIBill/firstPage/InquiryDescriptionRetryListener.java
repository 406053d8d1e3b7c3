/*
 * Retry listener for the dialog shown when the first inquiry succeeds but with a negative or
 * missing status; confirming re-runs the whole inquiry for the same number, cancelling does
 * nothing.
 */
package ir.brinevia.parna.mbank.Screens.newUIBill.firstPage;

import ir.brinevia.parna.mbank.Screens.basemvp.RetryDialog;

class InquiryDescriptionRetryListener implements RetryDialog.RetryDialogListener {
    private final BillInquiryCallback callback;
    
    InquiryDescriptionRetryListener(BillInquiryCallback callback) {
        this.callback = callback;
    }
    
    @Override
    public void onMessageDialogConfirm() {
        callback.presenter.inquireBill(callback.billId);
    }

    @Override
    public void onMessageDialogCancel() {}
}
