/*
 * Holds the package screen's state as LiveData: the shown package list, the loading, loaded and
 * success flags, and the error texts. loadPackages takes the shared repository and starts a fetch
 * whose callbacks update these values. filterPackages and the period and filter getters then read
 * the repository's cached result. loadPackages has to run first, because the repository field
 * stays null until it does.
 */
package ir.brinevia.parna.mbank.Screens.internetHamrah.viewmodel;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import ir.brinevia.parna.mbank.RestApi.RetrofitCallback;
import ir.brinevia.parna.mbank.Screens.internetHamrah.model.InternetHamrahPackage;
import ir.brinevia.parna.mbank.Screens.internetHamrah.model.InternetHamrahPackagesData;
import ir.brinevia.parna.mbank.Screens.internetHamrah.repository.InternetHamrahRepository;

import java.util.List;

public class InternetHamrahViewModel extends ViewModel {


    private InternetHamrahRepository repository;


    /**
     * Holds the full fetched list after a success, then each filtered result.
     */
    private MutableLiveData<List<InternetHamrahPackage>> packages = new MutableLiveData<>();
    private MutableLiveData<Boolean> loading = new MutableLiveData<>();

    private MutableLiveData<Boolean> loaded = new MutableLiveData<>();


    private MutableLiveData<Boolean> success = new MutableLiveData<>();


    private MutableLiveData<String> errorMessage = new MutableLiveData<>();


    /**
     * Set only by the callback's onFailure, which leaves loading unchanged.
     */
    private MutableLiveData<String> connectionErrorMessage = new MutableLiveData<>();


    public LiveData<String> getErrorMessage() {
        return errorMessage;
    }

    public LiveData<List<InternetHamrahPackage>> getPackages() {
        return packages;
    }

    public LiveData<Boolean> isLoaded() {
        return loaded;
    }

    public LiveData<Boolean> isSuccess() {
        return success;
    }

    public LiveData<Boolean> isLoading() {
        return loading;
    }

    public LiveData<String> getConnectionErrorMessage() {
        return connectionErrorMessage;
    }


    /**
     * Returns the repository's cached list directly, which is null until a fetch has succeeded.
     */
    public List<String> getPeriods() {
        return repository.getPeriods();
    }

    public List<String> getFilters() {
        return repository.getFilters();
    }





    /**
     * The flags are reset before each fetch. onError hands its message to errorMessage and clears
     * loading, so after an error loaded and success keep these opening values.
     */
    public void loadPackages(Context context, String operatorType, String simCardType) {
        repository = InternetHamrahRepository.getInstance();
        loading.setValue(true);
        loaded.setValue(false);
        success.setValue(false);
        repository.fetchPackages(context, operatorType, simCardType, new RetrofitCallback<InternetHamrahPackagesData>() {
            @Override
            public void onError(String message) {
                errorMessage.setValue(message);
                loading.setValue(false);
            }

            @Override
            public void onFailure(Throwable t) {
                connectionErrorMessage.setValue("بروز خطا در ارتباط، لطفا اتصال اینترنت را بررسی و دوباره تلاش کنید");
            }

            @Override
            public void onSuccess(InternetHamrahPackagesData data) {
                // This is the same list the repository caches, so a later filter with both
                // all-options returns this instance again; setValue still notifies observers.
                packages.setValue(data.getPackages());
                loading.setValue(false);
                loaded.setValue(true);
                success.setValue(true);
            }
        });

    }

    public void filterPackages(String  period, String  filter) {
        // Replaces the shown list with the repository's result; calling it before loadPackages
        // throws because repository is null.
        packages.setValue(repository.filterPackages(period,filter));
    }
}
