/*
 * View contract paired with BillInquiryPresenter, adding no methods.
 */
package ir.brinevia.parna.mbank.Screens.billInquiry.activity_bill_inquiry;

import ir.brinevia.parna.mbank.Screens.basemvp.MvpView;

public interface BillInquiryView extends MvpView<BillInquiryPresenter> {

}
