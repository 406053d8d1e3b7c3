/*
 * Handles the response to the second, chained inquiry, reaching the view through the presenter
 * held by MobileInquiryCallback.
 */
package ir.brinevia.parna.mbank.Screens.billInquiry;

import ir.brinevia.parna.mbank.Models.billinquiry.Response_BillInquiry;
import ir.brinevia.parna.mbank.RestApi.ResponseCallback;

class InquiryResultCallback implements ResponseCallback<Response_BillInquiry> {
    final MobileInquiryCallback callback;

    InquiryResultCallback(MobileInquiryCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onError(String message) {
        // A failed request still calls showInquiryResult with null, so the screen goes on with
        // only the first response.
        callback.presenter.getView().showLoading(false);
        callback.presenter.getView().showInquiryResult(null);
    }

    @Override
    public void onSuccess(Response_BillInquiry result) {
        callback.presenter.getView().showLoading(false);
        if (result.isSuccess()) {
            // Only a successful response with non-null additional data and getStatusType true is
            // forwarded. Every other outcome is reported as null, the same as onError.
            if (result.getAdditionalData() != null && result.getAdditionalData().getStatusType()) {
                callback.presenter.getView().showInquiryResult(result);
            } else {
                callback.presenter.getView().showInquiryResult(null);
            }
        } else {
            callback.presenter.getView().showInquiryResult(null);
        }

    }
}
