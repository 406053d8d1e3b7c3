package ir.brinevia.parna.mbank.RestApi;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.n;

import d.b.k_2;
import d.b.n.b.a_2;

import g.c0;
import ir.brinevia.parna.mbank.Models.AppConfiguration.VersionData;
import ir.brinevia.parna.mbank.Models.ETCModel.EtcChargePricesConfig;
import ir.brinevia.parna.mbank.Models.base.Request_Base;
import ir.brinevia.parna.mbank.Models.card2card.Response_CardTransferSenderAdditionalData;
import ir.brinevia.parna.mbank.Models.carservices.PelakAlphabet;
import ir.brinevia.parna.mbank.Models.merchantLocation.Response_MerchantLocation;
import ir.brinevia.parna.mbank.Models.merchanttransaction.Response_CRMRequestInquiry;
import ir.brinevia.parna.mbank.Models.merchanttransaction.Response_CRMRequestTypes_Item;
import ir.brinevia.parna.mbank.Models.merchanttransaction.Response_MerchantReport;
import ir.brinevia.parna.mbank.Models.merchanttransaction.Response_MerchantReport_AdditionalData;

import j.l_2;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;

/**
 * Static helpers that each call ApiClient.createApi(context) afresh and report back only through
 * the listener: a value through onSuccess, or a fixed Persian message through onError. Most
 * methods take a raw ResponseCallback, so nothing checks the value type at compile time, and
 * callers must cast it to the type shown in that method.
 */
public class ApiRequests {

    public static void getVersionData(Context context, final ResponseCallback listener) {
        ApiClient.createApi(context).d(ParnaApiService.class).getVersion().C0(new j.d_2<VersionData>() {
            @Override
            public void a(j.b_2<VersionData> call, l_2<VersionData> response) {
                // Any value of 300 or above gets the same fixed message. Whatever the server sent
                // in that case is never passed to the listener.
                if (response.b() < 300) {
                    listener.onSuccess(response.a());
                } else {
                    listener.onError("بروز خطا در دریافت اطلاعات، لطفا دوباره تلاش کنید");
                }
            }

            @Override
            public void b(j.b_2<VersionData> call, Throwable t) {
                // Only this method and getMerchantReportAdditionalData treat
                // SocketTimeoutException like NoConnectivityException. In the other methods a
                // timeout falls to the generic retry message.
                if (t instanceof NoConnectivityException || t instanceof SocketTimeoutException)
                    listener.onError("بروز خطا در ارتباط، لطفا اتصال اینترنت را بررسی و دوباره تلاش کنید");
                else
                    listener.onError("لطفا دوباره تلاش کنید");
            }
        });
    }

    public static void sendCrmRequestInquiry(Context context, n object, final ResponseCallback listener) {
        ApiClient.createApi(context).d(ParnaApiService.class).crmInquiry(buildRequestWithMobile(object, context)).C0(new j.d_2<Response_CRMRequestInquiry>() {
            @Override
            public void a(j.b_2<Response_CRMRequestInquiry> call, l_2<Response_CRMRequestInquiry> response) {
                if (response.b() < 300) {
                    listener.onSuccess(response.a());
                } else {
                    listener.onError("بروز خطا، لطفا دوباره تلاش کنید");
                }
            }

            @Override
            public void b(j.b_2<Response_CRMRequestInquiry> call, Throwable t) {
                if (t instanceof NoConnectivityException) {
                    listener.onError("بروز خطا در ارتباط، لطفا اتصال اینترنت را بررسی و دوباره تلاش کنید");
                } else {
                    listener.onError("بروز خطای نامشخص، لطفا دوباره تلاش کنید");
                }
            }
        });
    }

    public static void getCrmRequestTypes(Context context, final ResponseCallback listener) {
        ApiClient.createApi(context).d(ParnaApiService.class).getCrmRequestTypes().C0(new j.d_2<ArrayList<Response_CRMRequestTypes_Item>>() {
            @Override
            public void a(j.b_2<ArrayList<Response_CRMRequestTypes_Item>> call, l_2<ArrayList<Response_CRMRequestTypes_Item>> response) {
                if (response.b() < 300) {
                    listener.onSuccess(response.a());
                } else {
                    listener.onError("بروز خطا در دریافت اطلاعات، لطفا دوباره تلاش کنید");
                }
            }

            @Override
            public void b(j.b_2<ArrayList<Response_CRMRequestTypes_Item>> call, Throwable t) {
                if (t instanceof NoConnectivityException) {
                    listener.onError("بروز خطا در ارتباط، لطفا اتصال اینترنت را بررسی و دوباره تلاش کنید");
                } else {
                    listener.onError("لطفا دوباره تلاش کنید");
                }
            }
        });
    }

    public static void getCardTransferSenderData(Context context, final ResponseCallback listener) {
        ApiClient.createApi(context).d(ParnaApiService.class).getCardTransferSender().C0(new j.d_2<Response_CardTransferSenderAdditionalData>() {
            @Override
            public void a(j.b_2<Response_CardTransferSenderAdditionalData> call, l_2<Response_CardTransferSenderAdditionalData> response) {
                if (response.b() < 300) {
                    listener.onSuccess(response.a());
                } else {
                    listener.onError("بروز خطا در دریافت اطلاعات، لطفا دوباره تلاش کنید");
                }
            }

            @Override
            public void b(j.b_2<Response_CardTransferSenderAdditionalData> call, Throwable t) {
                if (t instanceof NoConnectivityException) {
                    listener.onError("بروز خطا در ارتباط، لطفا اتصال اینترنت را بررسی و دوباره تلاش کنید");
                } else {
                    listener.onError("لطفا دوباره تلاش کنید");
                }
            }
        });

    }

    public static void getEtcChargePricesConfig(Context context, final ResponseCallback listener) {
        ApiClient.createApi(context).d(ParnaApiService.class).getEtcChargeConfig().C0(new j.d_2<EtcChargePricesConfig>() {
            @Override
            public void a(j.b_2<EtcChargePricesConfig> call, l_2<EtcChargePricesConfig> response) {
                if (response.b() < 300) {
                    listener.onSuccess(response.a());
                } else {
                    listener.onError("این سرویس موقتا غیر فعال است، لطفا دوباره تلاش کنید");
                }
            }

            @Override
            public void b(j.b_2<EtcChargePricesConfig> call, Throwable t) {
                if (t instanceof NoConnectivityException) {
                    listener.onError("بروز خطا در ارتباط، لطفا اتصال اینترنت را بررسی و دوباره تلاش کنید");
                } else {
                    listener.onError("لطفا دوباره تلاش کنید");
                }
            }
        });
    }

    /**
     * Despite the name, this requests getEtcRegisterConfig. The method above requests
     * getEtcChargeConfig. Both produce an EtcChargePricesConfig, so the caller's choice of helper
     * decides which config it receives.
     */
    public static void getEtcChargeConfig(Context context, final ResponseCallback listener) {
        ApiClient.createApi(context).d(ParnaApiService.class).getEtcRegisterConfig().C0(new j.d_2<EtcChargePricesConfig>() {
            @Override
            public void a(j.b_2<EtcChargePricesConfig> call, l_2<EtcChargePricesConfig> response) {
                if (response.b() < 300) {
                    listener.onSuccess(response.a());
                } else {
                    listener.onError("این سرویس موقتا غیر فعال است، لطفا دوباره تلاش کنید");
                }
            }

            @Override
            public void b(j.b_2<EtcChargePricesConfig> call, Throwable t) {
                if (t instanceof NoConnectivityException) {
                    listener.onError("بروز خطا در ارتباط، لطفا اتصال اینترنت را بررسی و دوباره تلاش کنید");
                } else {
                    listener.onError("لطفا دوباره تلاش کنید");
                }
            }
        });
    }

    /**
     * The listener gets whatever A() returns rather than a parsed model. The caller has to
     * interpret it.
     */
    public static void sendRequest(Context context, n requestMessage, final ResponseCallback listener) {
        Request_Base requestModel = buildRequestWithMobile(requestMessage, context);

        ApiClient.createApi(context).d(ParnaApiService.class).getMerchantByCode(requestModel).C0(new j.d_2<c0>() {
            @Override
            public void a(j.b_2<c0> call, l_2<c0> response) {
                if (response.b() < 300) {
                    // A() can throw IOException even after an accepted value. That case is
                    // reported with the same message as a value of 300 or above, so the two are
                    // indistinguishable to the caller.
                    try {
                        listener.onSuccess(response.a().A());
                    } catch (IOException e) {
                        listener.onError("بروز خطا، لطفا دوباره تلاش کنید");
                    }
                } else {
                    listener.onError("بروز خطا، لطفا دوباره تلاش کنید");
                }
            }

            @Override
            public void b(j.b_2<c0> call, Throwable t) {
                if (t instanceof NoConnectivityException) {
                    listener.onError("بروز خطا در ارتباط، لطفا اتصال اینترنت را بررسی و دوباره تلاش کنید");
                } else {
                    listener.onError("لطفا دوباره تلاش کنید");
                }
            }
        });
    }

    /**
     * Unlike the other requests, this one goes through buildEncryptedRequest, not
     * buildRequestWithMobile. The only field sent is "Id".
     */
    public static void getMerchantReportAdditionalData(Context context, String merchanterId, final ResponseCallback<Response_MerchantReport_AdditionalData> listener) {
        n requestMessage = new n();
        requestMessage.p("Id", merchanterId);

        ApiClient.createApi(context).d(ParnaApiService.class).getMerchantReport(buildEncryptedRequest(requestMessage, context)).C0(new j.d_2<Response_MerchantReport>() {
            @Override
            public void a(j.b_2<Response_MerchantReport> call, l_2<Response_MerchantReport> response) {
                if (response.b() < 300) {
                    // Only the additional data reaches the listener. The rest of
                    // Response_MerchantReport is dropped here.
                    listener.onSuccess(response.a().getAdditionalData());
                } else {
                    listener.onError("بروز خطا در ارتباط، لطفا دوباره تلاش کنید");
                }
            }

            @Override
            public void b(j.b_2<Response_MerchantReport> call, Throwable t) {
                if (t instanceof NoConnectivityException || t instanceof SocketTimeoutException)
                    listener.onError("بروز خطا در ارتباط، لطفا اتصال اینترنت را بررسی و دوباره تلاش کنید");
                else
                    listener.onError("بروز خطا در ارتباط، لطفا دوباره تلاش کنید");
            }
        });
    }

    /**
     * This is the only method that reports through RetrofitCallback and a subscription chain, not
     * an enqueued callback. Raw failures reach onFailure as the Throwable itself, with no message
     * mapping.
     */
    public static void getMerchantLocations(Context context, double latitude, double longitude, int zoomLevel, final RetrofitCallback listener) {

        n requestMessage = new n();
        // Key names are case-sensitive. They have to match what getNearbyMerchants expects on the
        // server.
        requestMessage.o("Latitude", latitude);
        requestMessage.o("Longitude", longitude);
        // The zoom level goes into the request as an int, while latitude and longitude go in as
        // doubles.
        requestMessage.o("Zoom", zoomLevel);

        Request_Base requestModel = buildRequestWithMobile(requestMessage, context);

        ApiClient.createApi(context)
                .d(ParnaApiService.class)
                .getNearbyMerchants(requestModel)
                .j(d.b.s.a_2.a())
                .e(a_2.a())
                .a(new k_2<Response_MerchantLocation>() {
                    @Override
                    public void a(d.b.o.b_2 d) {

                    }

                    @Override
                    public void onNext(Response_MerchantLocation value) {
                        String exceptionMessage = "بروز خطا، لطفا دوباره تلاش کنید";
                        // A null value and a value whose isSuccess is false both end in onError.
                        // Only the second can carry the server's own message.
                        if (value != null) {
                            // When isSuccess is false, the server's message is shown if it is
                            // non-empty. Otherwise the default exceptionMessage is used. Because
                            // of this, an empty string from the server never reaches the user.
                            if (value.isSuccess())
                                listener.onSuccess(value.getAdditionalData());
                            else
                                listener.onError(!TextUtils.isEmpty(value.getMessage()) ? value.getMessage() : exceptionMessage);
                        } else {
                            listener.onError(exceptionMessage);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors here are not translated to user text. The caller of
                        // getMerchantLocations has to handle connectivity and timeout cases
                        // itself.
                        listener.onFailure(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    public static void getPelakAlphabet(Context context, final ResponseCallback listener) {
        ApiClient.createApi(context).d(ParnaApiService.class).getPelakAlphabets().C0(new j.d_2<ArrayList<PelakAlphabet>>() {
            @Override
            public void a(j.b_2<ArrayList<PelakAlphabet>> call, l_2<ArrayList<PelakAlphabet>> response) {
                if (response.b() < 300) {
                    listener.onSuccess(response.a());
                } else {
                    listener.onError("بروز خطا در دریافت اطلاعات، لطفا دوباره تلاش کنید");
                }
            }

            @Override
            public void b(j.b_2<ArrayList<PelakAlphabet>> call, Throwable t) {
                if (t instanceof NoConnectivityException) {
                    listener.onError("بروز خطا در ارتباط، لطفا اتصال اینترنت را بررسی و دوباره تلاش کنید");
                } else {
                    listener.onError("لطفا دوباره تلاش کنید");
                }
            }
        });
    }

}
