/*
 * Stores and edits saved bill records in the default Realm database for the add/edit bill screen.
 * addBillInquiry checks whether a record already has the requested number, and updateBillInquiry
 * does the same when the number changed. On a clash they show a message dialog. Otherwise they
 * write inside a Realm transaction and tell the view to finish. nextBillInquiryId supplies the
 * primary key for new records.
 */
package ir.brinevia.parna.mbank.Screens.billInquiry.activity_bill_inquiry_addbill;

import io.realm.Realm;
import io.realm.RealmQuery;

import ir.brinevia.parna.mbank.Framework.Database.BillInquiryHistory;
import ir.brinevia.parna.mbank.Screens.basemvp.BasePresenter;
import ir.brinevia.parna.mbank.Screens.basemvp.MessageDialog;

public class AddBillInquiryPresenterImpl extends BasePresenter<AddBillInquiryView> implements AddBillInquiryPresenter {

    /**
     * One Realm instance is opened per presenter and serves all its queries and writes. Realm
     * instances are tied to the thread that opened them.
     */
    Realm realm = Realm.getDefaultInstance();

    public AddBillInquiryPresenterImpl(AddBillInquiryView view) {
        super(view);
    }

    @Override
    public void updateBillInquiry(final String title, String oldBillInquiryNumber, final String newBillInquiriesNumber, final Integer billType) {
        // When the number changed, a record with the new number of any bill type blocks the
        // update. When it is unchanged, the record is updated without that check.
        if (!newBillInquiriesNumber.equals(oldBillInquiryNumber)) {
            RealmQuery<BillInquiryHistory> query =
                    realm.where(BillInquiryHistory.class);
            query.equalTo("BillInquiryNumber", newBillInquiriesNumber);
            if (query.findAll().size() == 0) {
                BillInquiryHistory billInquiryHistory = new BillInquiryHistory();
                query = realm.where(BillInquiryHistory.class);
                query.equalTo("BillInquiryNumber", oldBillInquiryNumber);
                query.equalTo("BillType", billType);
                // The record to change is matched on both the old number and the bill type. The
                // setters inside executeTransaction are committed together as one write.
                final BillInquiryHistory billInquiryHistory1 = query.findFirst();
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realmTrans) {
                        billInquiryHistory1.setTitle(title);
                        billInquiryHistory1.setBillInquiryNumber(newBillInquiriesNumber);
                        billInquiryHistory1.setBillType(billType);
                    }
                });

                getView().close();

            } else {
                getView().showMessageDialog("این قبض قبلا ذخیره شده است", "باشه", false, new MessageDialog.MessageDialogListener() {
                    @Override
                    public void onMessageDialogConfirm() {

                    }
                });
            }
        } else {

            BillInquiryHistory billInquiryHistory = new BillInquiryHistory();
            RealmQuery<BillInquiryHistory> query =
                    realm.where(BillInquiryHistory.class);
            query.equalTo("BillInquiryNumber", oldBillInquiryNumber);
            query.equalTo("BillType", billType);
            final BillInquiryHistory billInquiryHistory1 = query.findFirst();
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realmTrans) {
                    billInquiryHistory1.setTitle(title);
                    billInquiryHistory1.setBillInquiryNumber(newBillInquiriesNumber);
                    billInquiryHistory1.setBillType(billType);
                }
            });

            getView().close();
        }
    }

    /**
     * Returns one more than the highest stored BillInquiryId, or 0 when the table is empty and max
     * yields null. With ids 0 to 4 stored it returns 5.
     */
    public int nextBillInquiryId() {
        int id = 0;
        try {
            Number currentIdNum = realm.where(BillInquiryHistory.class).max("BillInquiryId");
            if (currentIdNum != null) {
                id = currentIdNum.intValue() + 1;
            }
        } catch (ArrayIndexOutOfBoundsException ex) {
        }
        return id;
    }

    @Override
    public void addBillInquiry(final String title, final String text, final Integer currentFragment) {

        RealmQuery<BillInquiryHistory> query =
                realm.where(BillInquiryHistory.class);
        // The duplicate check matches the number alone, so the same number cannot be saved again
        // even under another bill type.
        query.equalTo("BillInquiryNumber", text);
        if (query.findAll().size() == 0) {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realmTrans) {
                    // The new id is computed inside the transaction and passed to createObject as
                    // the primary key.
                    BillInquiryHistory billInquiryHistory = realmTrans.createObject(BillInquiryHistory.class, nextBillInquiryId());
                    billInquiryHistory.setBillInquiryNumber(text);
                    billInquiryHistory.setBillType(currentFragment);
                    billInquiryHistory.setTitle(title);
                }
            });

            // Passing the tab index back lets the caller show the tab the bill was added to.
            getView().finishWithResult(currentFragment);
        } else {
            // The confirm listener does nothing, so after a duplicate the screen stays open and
            // the user can change the number.
            getView().showMessageDialog("این قبض قبلا ذخیره شده است", "باشه", false, new MessageDialog.MessageDialogListener() {
                @Override
                public void onMessageDialogConfirm() {

                }
            });
        }

    }
}
