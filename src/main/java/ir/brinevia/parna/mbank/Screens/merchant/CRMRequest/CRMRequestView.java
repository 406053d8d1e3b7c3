/*
 * Callbacks the presenter uses to hand results to the screen; showLoading and showMessageDialog,
 * which the presenter also calls, come from MvpView's side.
 */
package ir.brinevia.parna.mbank.Screens.merchant.CRMRequest;

import ir.brinevia.parna.mbank.Models.merchanttransaction.Response_CRMRequest_AdditionalData;
import ir.brinevia.parna.mbank.Models.merchanttransaction.Response_CRMRquestInquiry_AdditionalData;
import ir.brinevia.parna.mbank.Screens.basemvp.MvpView;

import java.util.ArrayList;

public interface CRMRequestView extends MvpView<CRMRequestPresenter> {
    /**
     * Receives the non-null list of requests filed for a terminal.
     */
    void showInquiryResult(ArrayList<Response_CRMRquestInquiry_AdditionalData> result);
    void showRequestResult(Response_CRMRequest_AdditionalData result);
}
