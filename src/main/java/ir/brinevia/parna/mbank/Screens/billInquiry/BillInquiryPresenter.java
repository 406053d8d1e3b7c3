/*
 * Presenter contract for the bill screens: one inquiry by phone number, plus loading, deleting and
 * retitling saved bills by id.
 */
package ir.brinevia.parna.mbank.Screens.billInquiry;

import ir.brinevia.parna.mbank.Screens.basemvp.MvpPresenter;

public interface BillInquiryPresenter extends MvpPresenter<BillInquiryView> {
    void inquire(String phoneNumber);

    void loadUserBills();

    void deleteBill(String id);

    void editBill(String id, String title);
}
