/*
 * Callbacks the presenter uses to return results to the bill start screen: the saved-bill list and
 * two inquiry results, where setPayandoreResponse should be called before showBillInquiryResult.
 */
package ir.brinevia.parna.mbank.Screens.newUIBill.firstPage;

import ir.brinevia.parna.mbank.Models.BillModel.userbills.userBills;
import ir.brinevia.parna.mbank.Models.billinquiry.Response_BillInquiry;
import ir.brinevia.parna.mbank.Screens.basemvp.MvpView;

public interface NewBillView extends MvpView<NewBillPresenter> {

    public void showSavedBills(userBills userBillsModel);

    public void showBillInquiryResult(Response_BillInquiry response, String mobOrTel);

    public void setPayandoreResponse(Response_BillInquiry response);

}
