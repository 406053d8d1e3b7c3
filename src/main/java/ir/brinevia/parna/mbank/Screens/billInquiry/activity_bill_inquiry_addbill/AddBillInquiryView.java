/*
 * Callbacks the presenter uses to end the screen: close after editing, or a tab-number result
 * after adding.
 */
package ir.brinevia.parna.mbank.Screens.billInquiry.activity_bill_inquiry_addbill;

import ir.brinevia.parna.mbank.Screens.basemvp.MvpView;

public interface AddBillInquiryView extends MvpView<AddBillInquiryPresenter> {

    void close();

    void finishWithResult(Integer viewPageNumber);
}
