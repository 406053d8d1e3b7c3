package ir.brinevia.parna.mbank.Screens.billInquiry;

import ir.brinevia.parna.mbank.Models.BillModel.userbills.userBills;
import ir.brinevia.parna.mbank.Models.billinquiry.Response_BillInquiry;
import ir.brinevia.parna.mbank.Screens.basemvp.MvpView;

public interface BillInquiryView extends MvpView<BillInquiryPresenter> {
    /**
     * Receives the second step's result, or null on failure. setPayandoreResult has always been
     * called before this.
     */
    void showInquiryResult(Response_BillInquiry result);

    void setPayandoreResult(Response_BillInquiry result);

    void showUserBills(userBills result);

}
