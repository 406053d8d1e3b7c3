/*
 * Handles the reply to the first inquiry. A successful reply with a positive status goes to the
 * view through setPayandoreResponse, and the second "Now" request is then sent through
 * PaymentCallback. Every other outcome hides loading and opens a retry dialog whose listener
 * re-runs the full inquiry. The fields are package-visible so PaymentCallback and the retry
 * listeners can reach the presenter and bill number.
 */
package ir.brinevia.parna.mbank.Screens.newUIBill.firstPage;

import android.text.TextUtils;

import ir.brinevia.parna.mbank.Models.billinquiry.Request_MobileTelBillInquiry;
import ir.brinevia.parna.mbank.Models.billinquiry.Response_BillInquiry;
import ir.brinevia.parna.mbank.RestApi.ApiRequests;
import ir.brinevia.parna.mbank.RestApi.ResponseCallback;

class BillInquiryCallback implements ResponseCallback<Response_BillInquiry> {
    final BillFirstPagePresenter presenter;
    final Request_MobileTelBillInquiry nowInquiry;
    final String billId;
    
    BillInquiryCallback(BillFirstPagePresenter presenter, Request_MobileTelBillInquiry nowInquiry, String billId) {
        this.presenter = presenter;
        this.nowInquiry = nowInquiry;
        this.billId = billId;
    }
    
    @Override
    public void onError(String message) {
        presenter.getView().showLoading(false);
        presenter.getView().showRetryDialog(message, "تلاش مجدد", false, new InquiryErrorRetryListener(this));
    }

    @Override
    public void onSuccess(Response_BillInquiry aObject) {
        if (aObject.isSuccess()) {
            if (aObject.getAdditionalData() != null && aObject.getAdditionalData().getStatusType()) {
                presenter.getView().setPayandoreResponse(aObject);
                // Loading is left visible here on purpose; PaymentCallback hides it when the
                // second reply arrives.
                ApiRequests.inquireMobileTelBill(presenter.getContext2(), nowInquiry, new PaymentCallback(this));
            } else {
                presenter.getView().showLoading(false);
                String message = "بروز خطای نامشخص، لطفا دوباره تلاش کنید";
                // If the additional data is null, the resulting exception is caught and the
                // generic message is kept.
                try { message = aObject.getAdditionalData().getDescription(); } catch (Exception ignored) {}
                presenter.getView().showRetryDialog(message, "تلاش مجدد", false, new InquiryDescriptionRetryListener(this));
            }
        } else {
            presenter.getView().showLoading(false);
            // The reply was unsuccessful: the server message is shown if present, otherwise a
            // generic retry text.
            presenter.getView().showRetryDialog(
                    TextUtils.isEmpty(aObject.getMessage()) ? "بروز خطا، لطفا دوباره تلاش کنید" : aObject.getMessage(),
                    "تلاش مجدد",
                    false,
                    new InquiryFailureRetryListener(this)
            );
        }
    }
}
