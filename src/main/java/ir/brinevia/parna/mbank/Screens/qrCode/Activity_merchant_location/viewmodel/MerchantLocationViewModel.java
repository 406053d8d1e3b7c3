/*
 * Turns the repository's callbacks into LiveData streams for the merchant-location screen: a
 * loading flag, the map's merchant list, the type filters, search results and three separate error
 * channels. Loading nearby merchants fills merchants and filters and resets the chosen types.
 * toggleFilter then replaces merchants with the repository's filtered view of that cache. Search
 * results go to their own stream, so a search never replaces the filtered map list.
 */
package ir.brinevia.parna.mbank.Screens.qrCode.Activity_merchant_location.viewmodel;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import ir.brinevia.parna.mbank.Models.merchantLocation.Response_MerchantLocationList;
import ir.brinevia.parna.mbank.Models.merchantLocation.Response_MerchantLocationListItem;
import ir.brinevia.parna.mbank.RestApi.NoConnectivityException;
import ir.brinevia.parna.mbank.RestApi.RetrofitCallback;
import ir.brinevia.parna.mbank.Screens.qrCode.Activity_merchant_location.model.MapFilter;
import ir.brinevia.parna.mbank.Screens.qrCode.Activity_merchant_location.repository.MerchantLocationRepository;

import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

public class MerchantLocationViewModel extends ViewModel {

    private MutableLiveData<List<Response_MerchantLocationListItem>> merchants = new MutableLiveData<>();

    private MutableLiveData<List<MapFilter>> filters = new MutableLiveData<>();

    /**
     * Set to true when a request starts and back to false in every outcome branch of both
     * requests.
     */
    private MutableLiveData<Boolean> loading = new MutableLiveData<>();
    /**
     * Filled only by searchMerchants, kept apart from merchants so that a search does not change
     * the map list or its filter state.
     */
    private MutableLiveData<List<Response_MerchantLocationListItem>> filteredMerchants = new MutableLiveData<>();


    private MutableLiveData<String> errorMessage = new MutableLiveData<>();

    private MerchantLocationRepository repository;

    /**
     * Load failures split by cause between connectionError and errorMessage, while every search
     * failure goes to searchError.
     */
    private MutableLiveData<String> connectionError = new MutableLiveData<>();
    private MutableLiveData<String> searchError = new MutableLiveData<>();

    /**
     * Types the user has chosen. Cleared on each successful load because it rebuilds every filter
     * as unselected; a failed load keeps both.
     */
    private List<String> selectedFilters = new ArrayList<>();

    public LiveData<String> getErrorMessage() {
        return errorMessage;
    }

    public LiveData<List<MapFilter>> getFilters() {
        return filters;
    }

    public LiveData<List<Response_MerchantLocationListItem>> getMerchants() {
        return merchants;
    }

    public LiveData<Boolean> getLoading() {
        return loading;
    }
    public LiveData<String> getConnectionError() {
        return connectionError;
    }
    public LiveData<String> getSearchError() {
        return searchError;
    }
    public LiveData<List<Response_MerchantLocationListItem>> getFilteredMerchants() {
        return filteredMerchants;
    }


    /**
     * Also stores the repository singleton in the field that toggleFilter uses, so a load or a
     * search must run before any filter toggle.
     */
    public void loadMerchants(Context context, double lat, double lng, int maxDistance) {
        loading.setValue(true);
        repository = MerchantLocationRepository.getInstance();

        repository.loadMerchants(context, lat,lng,maxDistance,
                new RetrofitCallback<Response_MerchantLocationList>() {
                    @Override
                    public void onError(String error) {
                        loading.setValue(false);
                        errorMessage.setValue(error);
                    }

                    @Override
                    public void onSuccess(Response_MerchantLocationList response) {
                        loading.setValue(false);
                        selectedFilters.clear();
                        merchants.setValue(response.getData());
                        // Read after the repository's own success handler has rebuilt the filters,
                        // so these match the data just posted.
                        filters.setValue(repository.getFilters());
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        loading.setValue(false);
                        // Connectivity and socket failures get a message asking the user to check
                        // the connection. Every other throwable gets a generic retry message.
                        if ((t instanceof NoConnectivityException || t instanceof SocketTimeoutException || t instanceof SocketException)) {
                            connectionError.setValue("بروز خطا در ارتباط، لطفا اتصال اینترنت را بررسی و دوباره تلاش کنید");
                        } else {
                            errorMessage.setValue("بروز خطای نامشخص، لطفا دوباره تلاش کنید");
                        }
                    }
        });
    }


    /**
     * onError still reports through errorMessage, so server errors during a search appear on the
     * same channel as load errors.
     */
    public void searchMerchants(Context context, double mylat,double mylng, String query) {
        loading.setValue(true);
        repository = MerchantLocationRepository.getInstance();

        repository.searchMerchants(context, query,mylat,mylng,
                new RetrofitCallback<List<Response_MerchantLocationListItem>>() {
            @Override
            public void onError(String error) {
                loading.setValue(false);
                errorMessage.setValue(error);
            }

            @Override
            public void onSuccess(List<Response_MerchantLocationListItem> response) {
                loading.setValue(false);
                filteredMerchants.setValue(response);
            }

            @Override
            public void onFailure(Throwable t) {
                loading.setValue(false);
                // Both branches post to searchError and log the throwable. Only the message text
                // differs.
                if ((t instanceof NoConnectivityException || t instanceof SocketTimeoutException || t instanceof SocketException)) {
                    searchError.setValue("بروز خطا در ارتباط، لطفا اتصال اینترنت را بررسی و دوباره تلاش کنید");
                    Log.d("serearchException",t.toString());

                } else {
                    searchError.setValue("بروز خطای نامشخص، لطفا دوباره تلاش کنید");
                    Log.d("serearchException",t.toString());
                }
            }
        });
    }




    /**
     * remove deletes the first equal entry, while add does not check for duplicates: selecting
     * Cafe twice keeps two entries, and filterMerchants then lists every Cafe merchant twice.
     * Deselecting the last type leaves the list empty, which brings back the full cached list.
     */
    public void toggleFilter(String filter, boolean selected) {
            if (selected) selectedFilters.add(filter); else selectedFilters.remove(filter);
            merchants.setValue(repository.filterMerchants(selectedFilters));


    }


}
