/*
 * Keeps one shared cache of the most recently loaded nearby merchants and the type filters built
 * from them, and passes search calls to the API without touching that cache. loadMerchants must
 * succeed before filterMerchants and getFilters return anything other than empty lists. Each
 * successful load replaces both lists, and the caller's callback runs only after they are updated,
 * so code in that callback already sees the new filters.
 */
package ir.brinevia.parna.mbank.Screens.qrCode.Activity_merchant_location.repository;

import android.content.Context;

import ir.brinevia.parna.mbank.Models.merchantLocation.Response_MerchantLocationList;
import ir.brinevia.parna.mbank.Models.merchantLocation.Response_MerchantLocationListItem;
import ir.brinevia.parna.mbank.RestApi.ApiRequests;
import ir.brinevia.parna.mbank.RestApi.RetrofitCallback;
import ir.brinevia.parna.mbank.Screens.qrCode.Activity_merchant_location.model.MapFilter;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * The single instance is created lazily on the first getInstance call and lasts for the whole
 * process, so cached merchants carry over between screens.
 */
public class MerchantLocationRepository {
    private static MerchantLocationRepository instance;

    private List<Response_MerchantLocationListItem> merchants = new ArrayList<>();

    private List<MapFilter> filters = new ArrayList<>();

    public static MerchantLocationRepository getInstance() {
        if (instance == null) {
            instance = new MerchantLocationRepository();
        }

        return instance;
    }

    public List<MapFilter> getFilters() {
        return filters;
    }

    /**
     * An empty selection returns the cached list itself, not a copy. Otherwise results are grouped
     * by the order of the types in the selection: for types [B, A] and merchants m1(A), m2(B), the
     * result is [m2, m1]. Types match only by exact string equality.
     */
    public List<Response_MerchantLocationListItem> filterMerchants(List<String> types) {
        if (types.size() == 0) return merchants;
        List<Response_MerchantLocationListItem> filtered = new ArrayList<>();

        for (String type : types) {
            for (Response_MerchantLocationListItem merchant : merchants) {
                if (merchant.getGuildSubTitle().equals(type)) filtered.add(merchant);
            }
        }

        return filtered;
    }

    /**
     * Results go straight to the caller and do not change merchants or filters.
     */
    public void searchMerchants(Context context, String query,double mylat,double mylng,
                                RetrofitCallback<List<Response_MerchantLocationListItem>> callback) {
        ApiRequests.getMerchantLocation(context, query,mylat,mylng, new RetrofitCallback<List<Response_MerchantLocationListItem>>() {

            @Override
            public void onError(String error) {
                callback.onError(error);
            }

            @Override
            public void onSuccess(List<Response_MerchantLocationListItem> response) {
                callback.onSuccess(response);
            }

            @Override
            public void onFailure(Throwable t) {
                callback.onFailure(t);
            }
        });
    }


    public void loadMerchants(Context context,
                              double lat, double lng, int maxDistance,
                              RetrofitCallback<Response_MerchantLocationList> callback) {
        ApiRequests.getMerchantLocations(context, lat,lng, maxDistance, new RetrofitCallback<Response_MerchantLocationList>() {
            @Override
            public void onError(String error) {
                callback.onError(error);
            }

            @Override
            public void onSuccess(Response_MerchantLocationList response) {
                // The cache is replaced before the filters are rebuilt, so both always come from
                // the same response.
                merchants = response.getData();
                List<String> allTypes = new ArrayList<>();
                for (Response_MerchantLocationListItem item : merchants) allTypes.add(item.getGuildSubTitle());
                // LinkedHashSet drops repeated types but keeps the order in which each first
                // appears: subtitles [Cafe, Bakery, Cafe] give the filters Cafe and Bakery, both
                // unselected.
                LinkedHashSet<String> uniqueTypes = new LinkedHashSet<>(allTypes);
                List<MapFilter> filters = new ArrayList<>();
                for (String type : uniqueTypes) filters.add(new MapFilter(type, false));
                // The local list has the same name as the field, so the outer-instance qualifier
                // is needed to assign the field.
                MerchantLocationRepository.this.filters = filters;
                callback.onSuccess(response);
            }

            @Override
            public void onFailure(Throwable t) {
                callback.onFailure(t);
            }
        });
    }
}
