/*
 * Handles the response to the first inquiry and sends the second request it holds when that
 * response is usable. A success with additional data present and getStatusType true is stored
 * through setPayandoreResult before the second request starts, so the view already has it when
 * InquiryResultCallback reports. Any other outcome hides loading and opens a retry dialog. That
 * dialog's listener reruns inquire for phoneNumber, which builds both requests again from the
 * start.
 */
package ir.brinevia.parna.mbank.Screens.billInquiry;

import android.text.TextUtils;

import ir.brinevia.parna.mbank.Models.billinquiry.Request_MobileTelBillInquiry;
import ir.brinevia.parna.mbank.Models.billinquiry.Response_BillInquiry;
import ir.brinevia.parna.mbank.RestApi.ApiRequests;
import ir.brinevia.parna.mbank.RestApi.ResponseCallback;

class MobileInquiryCallback implements ResponseCallback<Response_BillInquiry> {
    final BillInquiryPresenterImpl presenter;
    /**
     * The second request, sent only from onSuccess.
     */
    final Request_MobileTelBillInquiry inquiaryMiandore;
    /**
     * Kept so the retry listeners can restart the whole inquiry for the same number.
     */
    final String phoneNumber;

    MobileInquiryCallback(BillInquiryPresenterImpl presenter, Request_MobileTelBillInquiry inquiaryMiandore, String phoneNumber) {
        this.presenter = presenter;
        this.inquiaryMiandore = inquiaryMiandore;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void onError(String message) {
        presenter.getView().showLoading(false);
        // A network error on the first request leads to RetryListenerThree.
        presenter.getView().showRetryDialog(message, "تلاش مجدد", false, new RetryListenerThree(this));
    }

    @Override
    public void onSuccess(Response_BillInquiry resultMiandore) {
        if (resultMiandore.isSuccess()) {
            if (resultMiandore.getAdditionalData() != null && resultMiandore.getAdditionalData().getStatusType()) {
                presenter.getView().setPayandoreResult(resultMiandore);
                ApiRequests.inquireMobileTelBill(presenter.getContext2(), inquiaryMiandore, new InquiryResultCallback(this));

            } else {
                presenter.getView().showLoading(false);
                String description = "بروز خطای نامشخص، لطفا دوباره تلاش کنید";
                // If getAdditionalData is null the call throws, and the catch keeps the default
                // text.
                try {
                    description = resultMiandore.getAdditionalData().getDescription();
                } catch (Exception e) {
                    // keeps the default message
                }
                presenter.getView().showRetryDialog(description, "تلاش مجدد", false, new RetryListenerOne(this));

            }
        } else {
            presenter.getView().showLoading(false);
            // Falls back to generic text when the server message is null or empty, as
            // TextUtils.isEmpty covers both.
            presenter.getView().showRetryDialog(!TextUtils.isEmpty(resultMiandore.getMessage()) ? resultMiandore.getMessage() : "بروز خطا، لطفا دوباره تلاش کنید", "تلاش مجدد", false, new RetryListenerTwo(this));
        }
    }
}
