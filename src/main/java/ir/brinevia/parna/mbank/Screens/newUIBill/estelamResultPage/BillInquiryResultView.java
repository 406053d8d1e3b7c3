package ir.brinevia.parna.mbank.Screens.newUIBill.estelamResultPage;

import ir.brinevia.parna.mbank.Screens.basemvp.MvpView;

/**
 * Marker type with no methods of its own beyond MvpView.
 */
public interface BillInquiryResultView extends MvpView<BillInquiryResultPresenter> {
}
