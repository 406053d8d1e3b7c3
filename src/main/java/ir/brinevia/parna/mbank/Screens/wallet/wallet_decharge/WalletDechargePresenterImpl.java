/*
 * Reads saved wallet Sheba entries from the default Realm, deletes them on confirmation, and
 * fetches the wallet balance before payment. loadCards copies stored rows into plain card objects
 * and hands them to the view. deleteCard asks the user first and then makes the view reload, which
 * calls loadCards again. fetchBalance shows a loading state and then either passes formatted
 * balances to navigateToPayment or shows a retry dialog whose confirm repeats the same request and
 * whose cancel closes the screen.
 */
package ir.brinevia.parna.mbank.Screens.wallet.wallet_decharge;

import android.text.TextUtils;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import ir.brinevia.parna.mbank.Framework.Database.WalletCardHistory;
import ir.brinevia.parna.mbank.Models.WalletModel.WalletDechargecard;
import ir.brinevia.parna.mbank.Models.wallet.Response_WalletBalance;
import ir.brinevia.parna.mbank.RestApi.ApiRequests;
import ir.brinevia.parna.mbank.RestApi.ResponseCallback;
import ir.brinevia.parna.mbank.Screens.basemvp.BasePresenter;
import ir.brinevia.parna.mbank.Screens.basemvp.RetryDialog;
import ir.brinevia.parna.mbank.Screens.basemvp.YesNoDialog;
import ir.brinevia.parna.mbank.Utils.AmountFormatter;

import java.util.ArrayList;

public class WalletDechargePresenterImpl extends BasePresenter<WalletDechargeView> implements WalletDechargePresenter {

    /**
     * One Realm instance, opened when the presenter is built, serves every query and transaction
     * here.
     */
    Realm realm = Realm.getDefaultInstance();

    public WalletDechargePresenterImpl(WalletDechargeView view) {
        super(view);
    }

    /**
     * title is captured so that a retry asks for the balance of the same entry.
     */
    void showRetryDialog(String message, final String title) {
        getView().showLoading(false);
        getView().showRetryDialog(message, "تلاش مجدد", false, new RetryDialog.RetryDialogListener() {
            @Override
            public void onMessageDialogCancel() {
                getView().close();
            }

            @Override
            public void onMessageDialogConfirm() {
                fetchBalance(title);
            }
        });
    }

    @Override
    public void loadCards() {
        // Filled inside the transaction and sent afterwards, so with no stored rows the view gets
        // an empty list, never null.
        final ArrayList<WalletDechargecard> cards = new ArrayList<>();

        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmResults<WalletCardHistory> user1 = realm.where(WalletCardHistory.class)
                        .findAll();
                if (user1.size() != 0) {

                    for (WalletCardHistory item : user1) {
                        // Only the number, the getIs_Sheba value and the id of each stored row are
                        // carried over.
                        WalletDechargecard card = new WalletDechargecard();
                        card.setWalletCardNumber(item.getWalletCardNumber());
                        card.setIs_Sheba(item.getIs_Sheba());
                        card.setWalletCardId(item.getWalletCardId());
                        cards.add(card);
                    }

                }
            }
        });
        getView().showCards(cards);
    }

    @Override
    public void deleteCard(final String shebaNumber) {
        RealmQuery query = realm.where(WalletCardHistory.class);
        // Matches on the stored number, so rows sharing that number are all removed together, and
        // no match returns without a dialog.
        query.equalTo("WalletCardNumber", shebaNumber);
        final RealmResults<WalletCardHistory> results = query.findAll();
        if (results.size() == 0)
            return;

        getView().showYesNoDialog("آیا از حذف این شماره شبا اطمینان دارید؟", "بله", "خیر", false, new YesNoDialog.YesNoDialogListener() {
            @Override
            public void onMessageDialogConfirm() {
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        results.deleteAllFromRealm();
                    }
                });
                // The view reloads only after the transaction, so the rebuilt list no longer holds
                // the deleted rows; cancel leaves everything as is.
                getView().onCardsChanged();

            }

            @Override
            public void onMessageDialogCancel() {

            }
        });
    }

    @Override
    public void fetchBalance(final String title) {
        getView().showLoading(true);
        ApiRequests.getWalletBalance(getContext2(), new ResponseCallback<Response_WalletBalance>() {
            @Override
            public void onError(String message) {
                // Request errors go to the retry dialog with the message given by the callback.
                showRetryDialog(message,title);
            }

            @Override
            public void onSuccess(Response_WalletBalance response) {
                getView().showLoading(false);
                if (response.isSuccess()) {
                    try {
                        // Values pass through double, and longValue truncates them: 12500.75
                        // becomes 12500. Double keeps whole numbers exact up to 2^53.
                        // The sum amount is sent as the wallet balance, and the amount as the
                        // dechargeable balance.
                        long Amount = new Double(response.getAddiotionalData().getSumAmount()).longValue();
                        long WalletBalance = new Double(response.getAddiotionalData().getAmount()).longValue();
                        getView().navigateToPayment(AmountFormatter.formatAmount(Amount), AmountFormatter.formatAmount(WalletBalance),title);
                    } catch (Exception e) {
                        // If conversion or formatting throws, the raw values are passed
                        // unformatted, turned into strings by concatenation.
                        getView().navigateToPayment("" + response.getAddiotionalData().getSumAmount(), "" + response.getAddiotionalData().getAmount(),title);

                    }


                } else {
                    // A failed response with an empty or null message falls back to a fixed error
                    // text.
                    showRetryDialog(TextUtils.isEmpty(response.getMessage()) ? "بروز خطا در دریافت موجودی کیف پول، لطفا دوباره تلاش کنید" : response.getMessage(),title);
                }
            }
        });
    }
}
