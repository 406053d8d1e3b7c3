/*
 * Requests the wallet balance and turns the response into either a display string or an error
 * message for a callback. The display string is the sum amount as a formatted whole number, or the
 * raw sum value if conversion fails. A response that is not successful becomes an error, using the
 * server message when it is non-empty and a fixed Persian text otherwise.
 */
package ir.brinevia.parna.mbank.Screens.newUI.repository;

import android.content.Context;
import android.text.TextUtils;

import ir.brinevia.parna.mbank.Models.wallet.Response_WalletBalance;
import ir.brinevia.parna.mbank.RestApi.ResponseCallback;
import ir.brinevia.parna.mbank.RestApi.RetrofitCallback;
import ir.brinevia.parna.mbank.RestApi.ApiRequests;
import ir.brinevia.parna.mbank.Utils.AmountFormatter;

public class WalletBalanceService {
    /**
     * Created lazily on the first getInstance call and shared by all later callers.
     */
    private static WalletBalanceService instance;

    public static WalletBalanceService getInstance() {
        if (instance == null) {
            instance = new WalletBalanceService();
        }
        return instance;
    }

    public void fetchBalance(Context context, final RetrofitCallback<String> callback) {
        ApiRequests.getWalletBalance(context, new ResponseCallback<Response_WalletBalance>() {
            @Override
            public void onError(String message) {
                // Transport-level errors are passed through unchanged.
                callback.onError(message);
            }

            @Override
            public void onSuccess(Response_WalletBalance response) {
                if (response.isSuccess()) {
                    try {
                        // Amounts are parsed as floating point and truncated to long, so fractions are
                        // dropped (1250.75 becomes 1250).
                        long sumBalance = new Double(response.getAddiotionalData().getSumAmount()).longValue();
                        long availableBalance = new Float(response.getAddiotionalData().getAmount()).longValue();
                        // Only the sum amount reaches the callback; the separately parsed amount
                        // is not passed on.
                        callback.onSuccess(AmountFormatter.formatAmount(sumBalance));
                    } catch (Exception e) {
                        // When parsing or formatting throws, the unformatted sum is sent as text,
                        // so the caller still gets onSuccess.
                        callback.onSuccess("" + response.getAddiotionalData().getSumAmount());
                    }
                } else {
                    callback.onError(!TextUtils.isEmpty(response.getMessage())
                            ? response.getMessage()
                            : "بروز خطا در دریافت موجودی کیف پول، لطفا دوباره تلاش کنید");
                }
            }
        });
    }
}
