/*
 * Presenter for the bill inquiry result screen; it adds nothing to BasePresenter and only passes
 * the view to its constructor.
 */
package ir.brinevia.parna.mbank.Screens.newUIBill.estelamResultPage;

import ir.brinevia.parna.mbank.Screens.basemvp.BasePresenter;
import ir.brinevia.parna.mbank.Screens.basemvp.MvpPresenter;

public class BillInquiryResultPresenter extends BasePresenter< BillInquiryResultView> implements MvpPresenter<BillInquiryResultView> {
    public BillInquiryResultPresenter(BillInquiryResultView view) {
        super(view);
    }
}
