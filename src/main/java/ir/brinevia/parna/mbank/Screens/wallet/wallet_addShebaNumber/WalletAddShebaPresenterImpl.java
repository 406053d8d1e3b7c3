/*
 * Presenter for the Sheba screen that inquires numbers through the REST layer and stores them in
 * Realm as WalletCardHistory records, with the title in Is_Sheba and the number in
 * WalletCardNumber. Adding refuses a number whose exact value is already stored. Editing finds the
 * record by its old number and refuses a new number that any stored number ends with. A successful
 * save calls the view's onShebaSaved; a duplicate gets a message dialog whose confirm does
 * nothing, so the screen stays open.
 */
package ir.brinevia.parna.mbank.Screens.wallet.wallet_addShebaNumber;

import android.text.TextUtils;

import io.realm.Realm;
import io.realm.RealmQuery;

import ir.brinevia.parna.mbank.Framework.Database.WalletCardHistory;
import ir.brinevia.parna.mbank.RestApi.ApiRequests;
import ir.brinevia.parna.mbank.Screens.basemvp.BasePresenter;
import ir.brinevia.parna.mbank.Screens.basemvp.MessageDialog;
import ir.brinevia.parna.mbank.Utils.RealmHelper;

public class WalletAddShebaPresenterImpl extends BasePresenter<WalletAddShebaView> implements WalletAddShebaPresenter {
    /**
     * Opened at the start of each method that queries or writes here, and closed before it returns.
     */
    Realm realm;

    public WalletAddShebaPresenterImpl(WalletAddShebaView view) {
        super(view);
    }

    /**
     * Changes a record read from the open realm, so it must run before that realm is closed; both
     * fields are written inside one transaction.
     */
    private void saveHistory(WalletCardHistory walletCardHistory, String title, String cardNumber) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {

                walletCardHistory.setIs_Sheba(title);
                walletCardHistory.setWalletCardNumber(cardNumber);


            }
        });
    }

    @Override
    public void updateSheba(String title, String originalSheba, String newSheba) {
        realm = Realm.getDefaultInstance();
        WalletCardHistory walletCardHistory = new WalletCardHistory();
        RealmQuery<WalletCardHistory> query4 = realm.where(WalletCardHistory.class);
        query4.equalTo("WalletCardNumber", originalSheba);
        walletCardHistory = query4.findFirst();


        // If no record matches the old number, nothing is saved and the view receives no callback.
        if (walletCardHistory != null) {
            if (originalSheba.equals(newSheba)) {
                saveHistory(walletCardHistory, title, newSheba);
                getView().onShebaSaved();

            } else {

                new WalletCardHistory();

                RealmQuery<WalletCardHistory> query3 = realm.where(WalletCardHistory.class);
                // endsWith rather than equalTo: a stored value equal to the new number, or longer
                // and ending with it, counts as a duplicate.
                query3.endsWith("WalletCardNumber", newSheba);
                if (query3.findFirst() == null) {
                    saveHistory(walletCardHistory, title, newSheba);
                    getView().onShebaSaved();

                } else {
                    getView().showMessageDialog("این شماره شبا قبلا ذخیره شده است", "باشه", false, new MessageDialog.MessageDialogListener() {
                        @Override
                        public void onMessageDialogConfirm() {

                        }

                    });
                }
            }
        }

        realm.close();
    }

    @Override
    public void inquireSheba(String shebaNumber) {
        getView().showLoading(true);
        // The number is sent with the "IR" prefix, while the callback keeps the unprefixed form,
        // so a retry passes through this method again without doubling the prefix.
        ApiRequests.inquireShebaNumber(getContext2(), "IR" + shebaNumber, new ShebaInquiryCallback(this, shebaNumber));
    }

    @Override
    public void addSheba(String title, String shebaNumber) {
        realm = Realm.getDefaultInstance();
        RealmQuery<WalletCardHistory> query4 = realm.where(WalletCardHistory.class);
        query4.equalTo("WalletCardNumber", shebaNumber);

        // Exact match only here, unlike the suffix check in updateSheba.
        if (query4.findAll().size() == 0) {
            WalletCardHistory walletCardHistory = new WalletCardHistory();
            // An empty title is replaced by a fixed default label.
            if (TextUtils.isEmpty(title)) {
                walletCardHistory.setIs_Sheba("بدون عنوان");
            } else {
                walletCardHistory.setIs_Sheba(title);
            }
            walletCardHistory.setWalletCardNumber(shebaNumber);


            // The write goes through RealmHelper rather than the realm opened above; if it returns
            // false, the view is told nothing and the screen stays open.
            if (RealmHelper.saveWalletCard(walletCardHistory)) {
                getView().onShebaSaved();

            }
        } else {
            getView().showMessageDialog("این شماره شبا قبلا ذخیره شده است", "باشه", false, new MessageDialog.MessageDialogListener() {
                @Override
                public void onMessageDialogConfirm() {

                }

            });
        }
        realm.close();
    }
}
