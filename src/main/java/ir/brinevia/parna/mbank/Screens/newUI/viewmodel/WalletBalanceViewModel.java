/*
 * Drives a wallet balance screen: loadBalance marks loading, asks the shared WalletBalanceService
 * for the formatted total, and on each reply clears loading and publishes either the balance text
 * or the error message.
 */
package ir.brinevia.parna.mbank.Screens.newUI.viewmodel;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import ir.brinevia.parna.mbank.RestApi.RetrofitCallback;
import ir.brinevia.parna.mbank.Screens.newUI.repository.WalletBalanceService;

/**
 * Exposes loading, error and balance as read-only LiveData; the writable holders stay private.
 */
public class WalletBalanceViewModel extends ViewModel {
    private WalletBalanceService balanceService;
    /**
     * These holders start with no value, so observers receive nothing until the first loadBalance
     * call.
     */
    private MutableLiveData<Boolean> loading = new MutableLiveData<>();
    private MutableLiveData<String> errorMessage = new MutableLiveData<>();
    private MutableLiveData<String> balanceText = new MutableLiveData<>();

    public LiveData<String> getErrorMessage() {
        return errorMessage;
    }

    public LiveData<Boolean> getLoading() {
        return loading;
    }

    public LiveData<String> getBalanceText() {
        return balanceText;
    }

    public void loadBalance(Context context) {
        // The singleton is first created here, on the thread that calls loadBalance.
        balanceService = WalletBalanceService.getInstance();
        // Set before the request starts. Only onError and onSuccess clear it.
        loading.setValue(true);
        balanceService.fetchBalance(context, new RetrofitCallback<String>() {
            @Override
            public void onError(String message) {
                // LiveData.setValue must run on the main thread, so fetchBalance must deliver
                // these callbacks there.
                loading.setValue(false);
                errorMessage.setValue(message);
            }

            @Override
            public void onSuccess(String result) {
                // A success leaves any earlier error message in place.
                loading.setValue(false);
                balanceText.setValue(result);
            }

            @Override
            public void onFailure(Throwable th) {
            }
        });
    }
}
