/*
 * Declares the two save actions the add/edit bill screen asks of its presenter: updating a stored
 * bill and adding a new one.
 */
package ir.brinevia.parna.mbank.Screens.billInquiry.activity_bill_inquiry_addbill;

import ir.brinevia.parna.mbank.Screens.basemvp.MvpPresenter;

public interface AddBillInquiryPresenter extends MvpPresenter<AddBillInquiryView> {

    public void updateBillInquiry(String title, String oldBillInquiryNumber, String newBillInquiryNumber, Integer billType);

    public void addBillInquiry(String title, String text, Integer currentFragment);
}
