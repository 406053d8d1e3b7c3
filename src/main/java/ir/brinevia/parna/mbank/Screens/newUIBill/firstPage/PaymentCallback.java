/*
 * Handles the reply to the second "Now" request that BillInquiryCallback sends. It hides loading
 * in every branch, then calls showBillInquiryResult with the bill number. The response itself is
 * passed only when it succeeds with a positive status.
 */
package ir.brinevia.parna.mbank.Screens.newUIBill.firstPage;

import ir.brinevia.parna.mbank.Models.billinquiry.Response_BillInquiry;
import ir.brinevia.parna.mbank.RestApi.ResponseCallback;

class PaymentCallback implements ResponseCallback<Response_BillInquiry> {
    private final BillInquiryCallback callback;
    
    PaymentCallback(BillInquiryCallback callback) {
        this.callback = callback;
    }
    
    @Override
    public void onError(String message) {
        callback.presenter.getView().showLoading(false);
        // No retry dialog is offered at this stage; errors, like failed or negative replies, reach
        // the view as a null result.
        callback.presenter.getView().showBillInquiryResult(null, callback.billId);
    }

    @Override
    public void onSuccess(Response_BillInquiry aObject) {
        callback.presenter.getView().showLoading(false);
        if (aObject.isSuccess()) {
            // Same test as the first inquiry: success alone is not enough, the additional data
            // must exist and report a positive status.
            if (aObject.getAdditionalData() != null && aObject.getAdditionalData().getStatusType()) {
                callback.presenter.getView().showBillInquiryResult(aObject, callback.billId);
            } else {
                callback.presenter.getView().showBillInquiryResult(null, callback.billId);
            }
        } else {
            callback.presenter.getView().showBillInquiryResult(null, callback.billId);
        }
    }
}
