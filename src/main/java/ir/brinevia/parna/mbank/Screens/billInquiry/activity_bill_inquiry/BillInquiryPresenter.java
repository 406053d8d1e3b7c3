/*
 * Presenter for BillInquiryView; it only hands the view to BasePresenter and adds no logic of its
 * own.
 */
package ir.brinevia.parna.mbank.Screens.billInquiry.activity_bill_inquiry;

import ir.brinevia.parna.mbank.Screens.basemvp.BasePresenter;
import ir.brinevia.parna.mbank.Screens.basemvp.MvpPresenter;

public class BillInquiryPresenter extends BasePresenter<BillInquiryView> implements MvpPresenter<BillInquiryView> {
    public BillInquiryPresenter(BillInquiryView mMvpView) {
        super(mMvpView);
    }
}
