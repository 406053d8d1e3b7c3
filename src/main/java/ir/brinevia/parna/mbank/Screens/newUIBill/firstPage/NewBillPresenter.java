/*
 * Actions the bill start screen asks of its presenter: loading saved bills, inquiring one by ID,
 * and renaming or deleting one.
 */
package ir.brinevia.parna.mbank.Screens.newUIBill.firstPage;

import ir.brinevia.parna.mbank.Screens.basemvp.MvpPresenter;

public interface NewBillPresenter extends MvpPresenter<NewBillView> {

    public void loadSavedBills();

    public void inquireBill(String billId);

    public void renameBill(String billId, String billName);

    public void deleteBill(String billId);
}
