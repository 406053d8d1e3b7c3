/*
 * Fetches the package list for an operator and SIM type with Retrofit, caches the returned
 * packages and data block, and filters the cached packages locally by period and filter label. A
 * single shared instance holds this cache, so every caller sees the last successful fetch.
 * filterPackages, getPeriods and getFilters depend on a prior successful fetchPackages: before
 * one, the package list is empty and the period and filter lists are null. Results go to the
 * caller's RetrofitCallback through onSuccess or onError, and network failures are also reported
 * through onError.
 */
package ir.brinevia.parna.mbank.Screens.internetHamrah.repository;

import android.content.Context;

import ir.brinevia.parna.mbank.Framework.Configuration;
import ir.brinevia.parna.mbank.RestApi.ApiClient;
import ir.brinevia.parna.mbank.RestApi.NoConnectivityException;
import ir.brinevia.parna.mbank.RestApi.ParnaApiService;
import ir.brinevia.parna.mbank.RestApi.RetrofitCallback;
import ir.brinevia.parna.mbank.Screens.internetHamrah.model.InternetHamrahPackage;
import ir.brinevia.parna.mbank.Screens.internetHamrah.model.InternetHamrahPackagesData;
import ir.brinevia.parna.mbank.Screens.internetHamrah.model.InternetHamrahPackagesResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

public class InternetHamrahRepository {

    /**
     * Created on the first getInstance call and kept in a static field from then on.
     */
    private static InternetHamrahRepository instance;

    private ArrayList<InternetHamrahPackage> packages = new ArrayList<>();

    /**
     * Starts as a default instance, so getPeriods and getFilters return null rather than throwing
     * before the first fetch.
     */
    private InternetHamrahPackagesData packagesData = new InternetHamrahPackagesData();


    public static InternetHamrahRepository getInstance() {
        if (instance == null) {
            instance = new InternetHamrahRepository();
        }
        return instance;
    }

    // The "all" options for period or filter disable that criterion
    public List<InternetHamrahPackage> filterPackages(String period, String filter) {

        // Each of the four branches matches one combination of the two labels being the all-option
        // or not. Example: with period P and filter F, a package with period P and filters [F, G]
        // is kept and one with period Q is dropped. With the period all-option and filter F, only
        // the filters are checked. When both are all-options, the cached list itself is returned,
        // not a copy.
        List<InternetHamrahPackage> filteredPackages = new ArrayList<>();
        if (period.equals("مدت (همه)") && filter.equals("نوع (همه)")) {
            return this.packages;
        } else if (!period.equals("مدت (همه)") && !filter.equals("نوع (همه)")) {
            for (InternetHamrahPackage item : this.packages) {
                if (item.getPeriod().equals(period) && item.getFilters().contains(filter))
                    filteredPackages.add(item);
            }
        } else if (period.equals("مدت (همه)") && !filter.equals("نوع (همه)")) {
            for (InternetHamrahPackage item : this.packages) {
                if (item.getFilters().contains(filter))
                    filteredPackages.add(item);
            }
        } else if (!period.equals("مدت (همه)") && filter.equals("نوع (همه)")) {
            for (InternetHamrahPackage item : this.packages) {
                if (item.getPeriod().equals(period))
                    filteredPackages.add(item);
            }
        }
        return filteredPackages;
    }

    public ArrayList<String> getPeriods() {
        return packagesData.getPeriods();
    }

    public ArrayList<String> getFilters() {
        return packagesData.getFilters();
    }


    public void fetchPackages(Context context, String operatorType, String simCardType,
                              final RetrofitCallback<InternetHamrahPackagesData> callback) {

        ApiClient.createApi(context).create(ParnaApiService.class)
                .getInternetHamrahInfo(Configuration.OnServer("https://api.example/api/paymentTopUpPackage/list?operatorType=" + operatorType + "&simType=" + simCardType))
                .enqueue(new Callback<InternetHamrahPackagesResponse>() {
                    @Override
                    public void onResponse(Call<InternetHamrahPackagesResponse> call,
                                           Response<InternetHamrahPackagesResponse> response) {

                        if (response.code() < 300) {
                            if (response.body().getAdditionalData() == null)
                                callback.onError("بسته ای یافت نشد");
                            else {
                                // The cache is updated before onSuccess runs, so code in that
                                // callback can already filter the new list.
                                packages = response.body().getAdditionalData().getPackages();
                                packagesData = response.body().getAdditionalData();
                                callback.onSuccess(response.body().getAdditionalData());
                            }
                        } else
                            callback.onError("بروز خطا در دریافت اطلاعات، لطفا دوباره تلاش کنید");


                    }

                    @Override
                    public void onFailure(Call<InternetHamrahPackagesResponse> call, Throwable t) {
                        if (t instanceof NoConnectivityException || t instanceof SocketTimeoutException) {
                            callback.onError("بروز خطا در دریافت اطلاعات، لطفا دوباره تلاش کنید");
                        } else {
                            callback.onError("لطفا دوباره تلاش کنید");
                        }
                    }
                });


    }
}
