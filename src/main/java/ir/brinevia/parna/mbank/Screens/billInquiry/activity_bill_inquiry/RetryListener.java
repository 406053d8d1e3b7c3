/*
 * Handles the retry button of an inquiry error dialog: confirming resends the inquiry for the
 * number the owning callback stored, through the same fragment, and cancelling does nothing.
 */
package ir.brinevia.parna.mbank.Screens.billInquiry.activity_bill_inquiry;

import ir.brinevia.parna.mbank.Screens.basemvp.RetryDialog;

class RetryListener implements RetryDialog.RetryDialogListener {

        final BillInquiryCallback owner;

        RetryListener(BillInquiryCallback callback) {
            this.owner = callback;
        }

        @Override
        public void onMessageDialogConfirm() {
            this.owner.fragment.onInquire(this.owner.parameter);
        }

        @Override
        public void onMessageDialogCancel() {

        }
    }
