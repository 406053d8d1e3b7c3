/*
 * Fetches the wallet balance through ApiRequests.getWalletBalance and passes the formatted total
 * and withdrawable amounts to the view's showBalance. Any failure, whether a transport error or a
 * response marked unsuccessful, goes through showError. showError offers a retry that calls
 * loadBalance again, or a cancel that closes the screen. The loading indicator is switched on
 * before the request and off on every path.
 */
package ir.brinevia.parna.mbank.Screens.wallet.wallet_firstPage;

import android.text.TextUtils;

import ir.brinevia.parna.mbank.Models.wallet.Response_WalletBalance;
import ir.brinevia.parna.mbank.RestApi.ApiRequests;
import ir.brinevia.parna.mbank.RestApi.ResponseCallback;
import ir.brinevia.parna.mbank.Screens.basemvp.BasePresenter;
import ir.brinevia.parna.mbank.Screens.basemvp.RetryDialog;
import ir.brinevia.parna.mbank.Utils.AmountFormatter;

public class WalletFirstPagePresenterImpl extends BasePresenter<WalletFirstPageView> implements WalletFirstPagePresenter {


    public WalletFirstPagePresenterImpl(WalletFirstPageView view) {
        super(view);
    }


    @Override
    public void loadBalance() {
        getView().showLoading(true);
        ApiRequests.getWalletBalance(getContext2(), new ResponseCallback<Response_WalletBalance>() {
            @Override
            public void onError(String errorMessage) {
                showError(errorMessage);
            }

            @Override
            public void onSuccess(Response_WalletBalance response) {
                // Loading is hidden before the success flag is checked, and showError hides it
                // again on the failure path.
                getView().showLoading(false);
                if (response.isSuccess()) {
                    try {
                        // Converted through Double and truncated to long, e.g. 1500.9 becomes 1500.
                        // If conversion or formatting throws, the catch shows the raw values
                        // unformatted.
                        long sumAmount = new Double(response.getAddiotionalData().getSumAmount()).longValue();
                        long amount = new Double(response.getAddiotionalData().getAmount()).longValue();
                        getView().showBalance(AmountFormatter.formatAmount(sumAmount), AmountFormatter.formatAmount(amount));
                    } catch (Exception e) {
                        // The fallback passes the raw values as strings, without the truncation or
                        // formatting applied above.
                        getView().showBalance("" + response.getAddiotionalData().getSumAmount(), "" + response.getAddiotionalData().getAmount());
                    }
                } else {
                    String errorMessage;
                    // A null or empty server message is replaced by a fixed default text.
                    if (TextUtils.isEmpty(response.getMessage()))
                        errorMessage = "بروز خطا در دریافت موجودی کیف پول، لطفا دوباره تلاش کنید";
                    else
                        errorMessage = response.getMessage();
                    showError(errorMessage);
                }
            }
        });
    }


    /**
     * Confirming the retry dialog starts loadBalance again, so the user can keep retrying until a
     * load succeeds. Cancelling it ends the activity through the view's close.
     */
    void showError(String message) {

        getView().showLoading(false);
        getView().showRetryDialog(message, "تلاش مجدد", false, new RetryDialog.RetryDialogListener() {
            @Override
            public void onMessageDialogCancel() {
                getView().close();
            }

            @Override
            public void onMessageDialogConfirm() {
                loadBalance();
            }
        });
    }

}
