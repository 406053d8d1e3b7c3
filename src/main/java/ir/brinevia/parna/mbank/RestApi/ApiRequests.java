/*
 * Turns app actions into encrypted server requests and turns each outcome into either a success
 * value or a fixed user message. Most helpers fill a JsonObject and pass it to
 * buildRequestWithMobile, buildEncryptedRequest or buildRequestFromObject. Each builder encrypts
 * the JSON and wraps it, with the decrypted GUID, in Request_Base. The request is then either
 * enqueued as a Retrofit Call or subscribed as an RxJava Observer. Enqueued calls, apart from
 * setMerchantLocation, treat a code() below 300 as success, while Rx calls judge only by a
 * non-null emitted value and send HTTP and transport errors to onError. The class keeps no fields,
 * so calls share no state.
 */
package ir.brinevia.parna.mbank.RestApi;

import android.content.Context;
import android.text.TextUtils;
import okhttp3.ResponseBody;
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
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import ir.brinevia.parna.mbank.Framework.Configuration;
import ir.brinevia.parna.mbank.Framework.Security.Crypto;
import ir.brinevia.parna.mbank.Framework.Security.Security;
import ir.brinevia.parna.mbank.Framework.WebService.FUNCInterface;
import ir.brinevia.parna.mbank.Framework.WebService.Functionimpl;
import ir.brinevia.parna.mbank.Models.BillModel.userbills.userBills;
import ir.brinevia.parna.mbank.Models.HighwayServicesModel.jsonModel2;
import ir.brinevia.parna.mbank.Models.harim.Request_Harim_Bill;
import ir.brinevia.parna.mbank.Models.harim.Request_Harim_Card2Card;
import ir.brinevia.parna.mbank.Models.harim.Request_Harim_HighwayToll;
import ir.brinevia.parna.mbank.Models.harim.Response_Harim;
import ir.brinevia.parna.mbank.Models.profile.Response_ProvinceList;
import ir.brinevia.parna.mbank.Models.profile.Response_getUserProfile_Base;
import ir.brinevia.parna.mbank.Utils.AmountFormatter;
import java.util.UUID;
import ir.brinevia.parna.mbank.Models.harim.Request_Harim_Charity;
import ir.brinevia.parna.mbank.Models.harim.Request_Harim_Etc_Charge;
import ir.brinevia.parna.mbank.Models.harim.Request_Harim_Etc_Register;
import ir.brinevia.parna.mbank.Models.harim.Request_Harim_Loan;
import ir.brinevia.parna.mbank.Models.harim.Request_Harim_Purchase;
import ir.brinevia.parna.mbank.Models.harim.Request_Harim_TrafficToll;
import android.util.Log;
import com.google.gson.JsonElement;
import ir.brinevia.parna.mbank.Models.base.Response_Base_StringAddtionalData;
import ir.brinevia.parna.mbank.Models.billinquiry.Response_BillInquiry;
import ir.brinevia.parna.mbank.Models.card2card.Request_Card2Crad_Enquiry;
import ir.brinevia.parna.mbank.Models.card2card.Response_Card2Card_FanavaranReactivation;
import ir.brinevia.parna.mbank.Models.card2card.Response_Crad2Crad_Enquiry;
import ir.brinevia.parna.mbank.Models.card2card.Response_GetCardsList;
import ir.brinevia.parna.mbank.Models.carservices.Response_HighwayTollInquiry;
import ir.brinevia.parna.mbank.Models.harim.Request_Harim_Charge;
import ir.brinevia.parna.mbank.Models.harim.Request_Harim_Version2;
import ir.brinevia.parna.mbank.Models.merchanttransaction.Request_MerchantBarcodeTransaction;
import ir.brinevia.parna.mbank.Models.merchanttransaction.Response_MerchantBarcodeTransaction;
import java.net.SocketException;
import org.json.JSONException;
import org.json.JSONObject;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import ir.brinevia.parna.mbank.Models.base.Response_Base;
import ir.brinevia.parna.mbank.Models.card2card.Request_GetPublicKey;
import ir.brinevia.parna.mbank.Models.card2card.Response_Card2Card_Transfer;
import ir.brinevia.parna.mbank.Models.card2card.Response_CardRegister;
import ir.brinevia.parna.mbank.Models.card2card.Response_CardRegister_serverSide;
import ir.brinevia.parna.mbank.Models.card2card.Response_GetPublicKey;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import ir.brinevia.parna.mbank.Models.billinquiry.Request_MobileTelBillInquiry;
import ir.brinevia.parna.mbank.Models.profile.Request_setUserProfile;
import ir.brinevia.parna.mbank.Models.register.Request_Register;
import ir.brinevia.parna.mbank.Models.wallet.Response_ShebaInquiry;
import ir.brinevia.parna.mbank.Models.webView.Request_WebViewPayment;
import ir.brinevia.parna.mbank.Models.webView.Response_WebViewPaymentCancel;
import ir.brinevia.parna.mbank.Models.webView.Response_WebViewPaymentInfo;
import ir.brinevia.parna.mbank.Models.ShomalHighwayModel.Request_shomalHighway_TollPayment;
import ir.brinevia.parna.mbank.Models.ShomalHighwayModel.Response_shomalHighway_TollInquiry;
import ir.brinevia.parna.mbank.Models.activation.Request_Activation;
import ir.brinevia.parna.mbank.Models.carservices.Response_AirPollutionData;
import ir.brinevia.parna.mbank.Models.merchanttransaction.Response_CRMRequest;
import ir.brinevia.parna.mbank.Models.carservices.Response_TrafficTollInquiry;
import ir.brinevia.parna.mbank.Models.wallet.Request_transactionHighwayTollByWallet_V2;
import ir.brinevia.parna.mbank.Models.wallet.Request_transactionTrafficTollByWallet;
import ir.brinevia.parna.mbank.Models.wallet.Response_WalletBalance;

/**
 * Static helpers that each call ApiClient.createApi(context) afresh and report back only through
 * the listener: a value through onSuccess, or a fixed Persian message through onError. Most
 * methods take a raw ResponseCallback, so nothing checks the value type at compile time, and
 * callers must cast it to the type shown in that method.
 *
 * Each static method sends one payment request and reports the outcome through ResponseCallback.
 * All of them build a payload, encrypt it, wrap it in Request_Base and choose a user message from
 * the same rules, so a change to that flow has to be made in every method.
 *
 * Static helpers for the bank's web calls. Each one builds its request, gets a fresh
 * ParnaApiService from ApiClient.createApi(context), and reports the outcome through the caller's
 * callback instead of returning it.
 *
 * Static helpers for each backend call. Each one builds a request body, sends it asynchronously
 * and reports through mCallback. A normal run calls either onSuccess or onError once, and the
 * method itself returns before any result arrives.
 *
 * Static helpers that call the web API and report the results through callbacks.
 *
 * Sends requests to the server for wallet transfers, tolls, activation, air pollution data,
 * CRM requests, bill payments and vouchers, and reports the outcome through a ResponseCallback.
 *
 * Facade for service APIs.
 */
public class ApiRequests {

    /**
     * Sends a request with no body and no user data. Any code() below 300 hands response.body() to
     * onSuccess, so the caller must be ready for a null value when the reply has no body. A code()
     * of 300 or more gets the data-retrieval message.
     */
    public static void getVersionData(Context context, final ResponseCallback listener) {
        ApiClient.createApi(context).create(ParnaApiService.class).getVersion().enqueue(new Callback<VersionData>() {
            @Override
            public void onResponse(Call<VersionData> call, Response<VersionData> response) {
                // Below 300 covers every 2xx value. For example, 204 passes this test, and
                // Retrofit returns a null body() for 204, so onSuccess receives null in that case.
                if (response.code() < 300) {
                    listener.onSuccess(response.body());
                } else {
                    listener.onError("بروز خطا در دریافت اطلاعات، لطفا دوباره تلاش کنید");
                }
            }

            @Override
            public void onFailure(Call<VersionData> call, Throwable t) {
                // Only these two exception types count as connection trouble here. Any other
                // Throwable, such as a parse error from the converter, which Retrofit also reports
                // through onFailure, gets the plain try-again message.
                if (t instanceof NoConnectivityException || t instanceof SocketTimeoutException)
                    listener.onError("بروز خطا در ارتباط، لطفا اتصال اینترنت را بررسی و دوباره تلاش کنید");
                else
                    listener.onError("لطفا دوباره تلاش کنید");
            }
        });
    }

    /**
     * The caller's object goes through buildRequestWithMobile, which writes mobileNumber,
     * requestId, Id and AppVersion into that same object. The caller's JsonObject is therefore
     * left modified, and any Id it already held is replaced with a random UUID.
     */
    public static void sendCrmRequestInquiry(Context context, JsonObject object, final ResponseCallback listener) {
        ApiClient.createApi(context).create(ParnaApiService.class).crmInquiry(buildRequestWithMobile(object, context)).enqueue(new Callback<Response_CRMRequestInquiry>() {
            @Override
            public void onResponse(Call<Response_CRMRequestInquiry> call, Response<Response_CRMRequestInquiry> response) {
                if (response.code() < 300) {
                    listener.onSuccess(response.body());
                } else {
                    listener.onError("بروز خطا، لطفا دوباره تلاش کنید");
                }
            }

            @Override
            public void onFailure(Call<Response_CRMRequestInquiry> call, Throwable t) {
                // Timeouts are not singled out in this method. Only NoConnectivityException gets
                // the connection message, and every other failure, a SocketTimeoutException
                // included, gets the unknown-error message.
                if (t instanceof NoConnectivityException) {
                    listener.onError("بروز خطا در ارتباط، لطفا اتصال اینترنت را بررسی و دوباره تلاش کنید");
                } else {
                    listener.onError("بروز خطای نامشخص، لطفا دوباره تلاش کنید");
                }
            }
        });
    }

    /**
     * Sends no body and forwards the ArrayList as it arrives. An empty list therefore reaches
     * onSuccess as a normal result, and so does a null from a reply without a body; neither is
     * turned into an error here.
     */
    public static void getCrmRequestTypes(Context context, final ResponseCallback listener) {
        ApiClient.createApi(context).create(ParnaApiService.class).getCrmRequestTypes().enqueue(new Callback<ArrayList<Response_CRMRequestTypes_Item>>() {
            @Override
            public void onResponse(Call<ArrayList<Response_CRMRequestTypes_Item>> call, Response<ArrayList<Response_CRMRequestTypes_Item>> response) {
                if (response.code() < 300) {
                    listener.onSuccess(response.body());
                } else {
                    listener.onError("بروز خطا در دریافت اطلاعات، لطفا دوباره تلاش کنید");
                }
            }

            @Override
            public void onFailure(Call<ArrayList<Response_CRMRequestTypes_Item>> call, Throwable t) {
                // A timeout does not pass this instanceof test, so it is reported with the plain
                // try-again message, not the check-your-connection one.
                if (t instanceof NoConnectivityException) {
                    listener.onError("بروز خطا در ارتباط، لطفا اتصال اینترنت را بررسی و دوباره تلاش کنید");
                } else {
                    listener.onError("لطفا دوباره تلاش کنید");
                }
            }
        });
    }

    /**
     * Has the same shape as getCrmRequestTypes: no request body, and the model is forwarded on any
     * code() below 300. Because only NoConnectivityException is tested in onFailure, a
     * SocketTimeoutException falls to the plain try-again message.
     */
    public static void getCardTransferSenderData(Context context, final ResponseCallback listener) {
        ApiClient.createApi(context).create(ParnaApiService.class).getCardTransferSender().enqueue(new Callback<Response_CardTransferSenderAdditionalData>() {
            @Override
            public void onResponse(Call<Response_CardTransferSenderAdditionalData> call, Response<Response_CardTransferSenderAdditionalData> response) {
                if (response.code() < 300) {
                    listener.onSuccess(response.body());
                } else {
                    listener.onError("بروز خطا در دریافت اطلاعات، لطفا دوباره تلاش کنید");
                }
            }

            @Override
            public void onFailure(Call<Response_CardTransferSenderAdditionalData> call, Throwable t) {
                if (t instanceof NoConnectivityException) {
                    listener.onError("بروز خطا در ارتباط، لطفا اتصال اینترنت را بررسی و دوباره تلاش کنید");
                } else {
                    listener.onError("لطفا دوباره تلاش کنید");
                }
            }
        });

    }

    /**
     * Reads the price configuration from getEtcChargeConfig. A code() of 300 or more is reported
     * with the service-temporarily-unavailable message rather than a data-retrieval error, so the
     * caller cannot tell a server error from a disabled service.
     */
    public static void getEtcChargePricesConfig(Context context, final ResponseCallback listener) {
        ApiClient.createApi(context).create(ParnaApiService.class).getEtcChargeConfig().enqueue(new Callback<EtcChargePricesConfig>() {
            @Override
            public void onResponse(Call<EtcChargePricesConfig> call, Response<EtcChargePricesConfig> response) {
                if (response.code() < 300) {
                    listener.onSuccess(response.body());
                } else {
                    listener.onError("این سرویس موقتا غیر فعال است، لطفا دوباره تلاش کنید");
                }
            }

            @Override
            public void onFailure(Call<EtcChargePricesConfig> call, Throwable t) {
                if (t instanceof NoConnectivityException) {
                    listener.onError("بروز خطا در ارتباط، لطفا اتصال اینترنت را بررسی و دوباره تلاش کنید");
                } else {
                    listener.onError("لطفا دوباره تلاش کنید");
                }
            }
        });
    }

    /**
     * Calls getEtcRegisterConfig and parses the reply into the same EtcChargePricesConfig model
     * that getEtcChargePricesConfig uses. The message handling is a copy of that method, so a
     * change to the message rules has to be made in both.
     */
    public static void getEtcChargeConfig(Context context, final ResponseCallback listener) {
        ApiClient.createApi(context).create(ParnaApiService.class).getEtcRegisterConfig().enqueue(new Callback<EtcChargePricesConfig>() {
            @Override
            public void onResponse(Call<EtcChargePricesConfig> call, Response<EtcChargePricesConfig> response) {
                if (response.code() < 300) {
                    listener.onSuccess(response.body());
                } else {
                    listener.onError("این سرویس موقتا غیر فعال است، لطفا دوباره تلاش کنید");
                }
            }

            @Override
            public void onFailure(Call<EtcChargePricesConfig> call, Throwable t) {
                if (t instanceof NoConnectivityException) {
                    listener.onError("بروز خطا در ارتباط، لطفا اتصال اینترنت را بررسی و دوباره تلاش کنید");
                } else {
                    listener.onError("لطفا دوباره تلاش کنید");
                }
            }
        });
    }

    /**
     * The listener gets whatever string() returns rather than a parsed model. The caller has to
     * interpret it.
     */
    public static void sendRequest(Context context, JsonObject requestMessage, final ResponseCallback listener) {
        // buildRequestWithMobile changes requestMessage in place before encrypting it. Reusing the
        // same object for a second call overwrites the four standard keys with new random values
        // instead of adding duplicates.
        Request_Base requestModel = buildRequestWithMobile(requestMessage, context);

        // getMerchantByCode is typed as ResponseBody, so no converter parses the reply. A reply
        // that is not valid JSON still reaches onSuccess as text.
        ApiClient.createApi(context).create(ParnaApiService.class).getMerchantByCode(requestModel).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.code() < 300) {
                    // string() can throw IOException even after an accepted value. That case is
                    // reported with the same message as a value of 300 or above, so the two are
                    // indistinguishable to the caller.
                    try {
                        listener.onSuccess(response.body().string());
                    } catch (IOException e) {
                        listener.onError("بروز خطا، لطفا دوباره تلاش کنید");
                    }
                } else {
                    listener.onError("بروز خطا، لطفا دوباره تلاش کنید");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Only NoConnectivityException gets the connection text here. A timeout gets the
                // plain try-again text, the same as any other failure.
                if (t instanceof NoConnectivityException) {
                    listener.onError("بروز خطا در ارتباط، لطفا اتصال اینترنت را بررسی و دوباره تلاش کنید");
                } else {
                    listener.onError("لطفا دوباره تلاش کنید");
                }
            }
        });
    }

    /**
     * Sends merchanterId as Id through buildEncryptedRequest, which adds only requestId. The Id
     * survives, whereas buildRequestWithMobile would replace it with a random UUID, and no mobile
     * number is attached. On success, only getAdditionalData() of the reply reaches the typed
     * listener; nothing else in the reply is examined.
     */
    public static void getMerchantReportAdditionalData(Context context, String merchanterId, final ResponseCallback<Response_MerchantReport_AdditionalData> listener) {
        JsonObject requestMessage = new JsonObject();
        requestMessage.addProperty("Id", merchanterId);

        ApiClient.createApi(context).create(ParnaApiService.class).getMerchantReport(buildEncryptedRequest(requestMessage, context)).enqueue(new Callback<Response_MerchantReport>() {
            @Override
            public void onResponse(Call<Response_MerchantReport> call, Response<Response_MerchantReport> response) {
                if (response.code() < 300) {
                    listener.onSuccess(response.body().getAdditionalData());
                } else {
                    listener.onError("بروز خطا در ارتباط، لطفا دوباره تلاش کنید");
                }
            }

            @Override
            public void onFailure(Call<Response_MerchantReport> call, Throwable t) {
                // Offline and timed-out calls get the longer message that asks the user to check
                // the internet. Every other failure, and every code() of 300 or more, gets the
                // shorter connection-error text.
                if (t instanceof NoConnectivityException || t instanceof SocketTimeoutException)
                    listener.onError("بروز خطا در ارتباط، لطفا اتصال اینترنت را بررسی و دوباره تلاش کنید");
                else
                    listener.onError("بروز خطا در ارتباط، لطفا دوباره تلاش کنید");
            }
        });
    }

    /**
     * Posts the map centre and zoom, then judges the reply by the server's own isSuccess flag
     * rather than by the HTTP code. A true flag forwards getAdditionalData(). A false flag
     * forwards the server's message or a default. Transport and HTTP errors reach
     * listener.onFailure with the raw Throwable, so the RetrofitCallback decides what to show.
     */
    public static void getMerchantLocations(Context context, double latitude, double longitude, int zoomLevel, final RetrofitCallback listener) {

        JsonObject requestMessage = new JsonObject();
        // The coordinates become JSON numbers and zoomLevel becomes an integer. For example, 35.7,
        // 51.4 and 14 give "Latitude":35.7,"Longitude":51.4,"Zoom":14 before the builder adds its
        // standard fields.
        requestMessage.addProperty("Latitude", latitude);
        requestMessage.addProperty("Longitude", longitude);
        requestMessage.addProperty("Zoom", zoomLevel);

        Request_Base requestModel = buildRequestWithMobile(requestMessage, context);

        // subscribeOn(Schedulers.io()) runs the network call off the main thread, and
        // observeOn(AndroidSchedulers.mainThread()) delivers onNext and onError on it. The
        // listener is therefore called on the Android main thread.
        ApiClient.createApi(context)
                .create(ParnaApiService.class)
                .getNearbyMerchants(requestModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response_MerchantLocation>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response_MerchantLocation value) {
                        String exceptionMessage = "بروز خطا، لطفا دوباره تلاش کنید";
                        if (value != null) {
                            // TextUtils.isEmpty is true for both null and the empty string. A
                            // failed reply whose getMessage() is "" therefore shows the default
                            // text, exactly like one whose message is null.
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
                        // Under Retrofit's RxJava adapter, a non-2xx reply arrives here as an
                        // HttpException, alongside network errors. Both are passed on unchanged
                        // for the listener to tell apart.
                        listener.onFailure(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Loads the PelakAlphabet list with no request body and forwards the ArrayList on any code()
     * below 300. Only NoConnectivityException gets the connection message; timeouts get the plain
     * try-again text.
     */
    public static void getPelakAlphabet(Context context, final ResponseCallback listener) {
        ApiClient.createApi(context).create(ParnaApiService.class).getPelakAlphabets().enqueue(new Callback<ArrayList<PelakAlphabet>>() {
            @Override
            public void onResponse(Call<ArrayList<PelakAlphabet>> call, Response<ArrayList<PelakAlphabet>> response) {
                if (response.code() < 300) {
                    listener.onSuccess(response.body());
                } else {
                    listener.onError("بروز خطا در دریافت اطلاعات، لطفا دوباره تلاش کنید");
                }
            }

            @Override
            public void onFailure(Call<ArrayList<PelakAlphabet>> call, Throwable t) {
                if (t instanceof NoConnectivityException) {
                    listener.onError("بروز خطا در ارتباط، لطفا اتصال اینترنت را بررسی و دوباره تلاش کنید");
                } else {
                    listener.onError("لطفا دوباره تلاش کنید");
                }
            }
        });
    }


    // Fetch all available provinces.
    public static void getProvinceList(final Context context, final ResponseCallback callback) {
        ParnaApiService api = ApiClient.createApi(context).create(ParnaApiService.class);
        // Sends no body and no mobile number. The Response_ProvinceList model is forwarded
        // unchanged on any code() below 300, and only NoConnectivityException counts as a
        // connection problem.
        api.getProvinces().enqueue(new Callback<Response_ProvinceList>() {
            @Override
            public void onResponse(Call<Response_ProvinceList> call, Response<Response_ProvinceList> response) {
                if (response.code() < 300) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onError("بروز خطا در دریافت اطلاعات، لطفا دوباره تلاش کنید");
                }
            }

            @Override
            public void onFailure(Call<Response_ProvinceList> call, Throwable t) {
                if (t instanceof NoConnectivityException) {
                    callback.onError("بروز خطا در ارتباط، لطفا اتصال اینترنت را بررسی و دوباره تلاش کنید");
                } else {
                    callback.onError("لطفا دوباره تلاش کنید");
                }
            }
        });
    }

    // Look up merchants by name near a given coordinate.
    public static void getMerchantLocation(final Context context, String plaque, double lat, double lng, final RetrofitCallback callback) {
        // The plaque argument is sent as the Name field, alongside the coordinates.
        // buildRequestWithMobile then adds mobileNumber, requestId, a random Id and AppVersion to
        // this same object before encrypting it.
        JsonObject body = new JsonObject();
        body.addProperty("Name", plaque);
        body.addProperty("Latitude", lat);
        body.addProperty("Longitude", lng);
        Request_Base request = buildRequestWithMobile(body, context);

        ParnaApiService api = ApiClient.createApi(context).create(ParnaApiService.class);
        // The response type here is subscribed with onNext/onError, while every other method in
        // this class uses enqueue with onResponse and onFailure overrides.
        api.getMerchantByName(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response_MerchantLocation>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // no-op
                    }
                    @Override
                    public void onNext(Response_MerchantLocation response_merchantLocation) {
                        String errorMessage = "بروز خطا، لطفا دوباره تلاش کنید";
                        if (response_merchantLocation != null) {
                            if (response_merchantLocation.isSuccess()) {
                                // Unlike getMerchantLocations, which hands over
                                // getAdditionalData(), this method unwraps one level further and
                                // passes getAdditionalData().getData() to the callback.
                                callback.onSuccess(response_merchantLocation.getAdditionalData().getData());
                            } else {
                                // The local default is replaced by the server's message only when
                                // that message is non-empty. For example, getMessage() returning
                                // null or "" leaves the default text in place.
                                errorMessage = !TextUtils.isEmpty(response_merchantLocation.getMessage())
                                        ? response_merchantLocation.getMessage()
                                        : errorMessage;
                                callback.onError(errorMessage);
                            }
                        } else {
                            callback.onError("بروز خطا، لطفا دوباره تلاش کنید");
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        // Network errors and, under the RxJava adapter, non-2xx replies both end
                        // here, and the Throwable is forwarded as it is, without being mapped to a
                        // message.
                        callback.onFailure(e);
                    }
                    @Override
                    public void onComplete() {
                        // no-op
                    }
                });
    }


    // Fetch the list of bills associated with an application id.
    public static void getUserBills(Context context, String applicationId, final ResponseCallback callback) {
        ParnaApiService api = ApiClient.createApi(context).create(ParnaApiService.class);
        // The application id is concatenated into the query string as given, and the resulting
        // address goes through Configuration.OnServer. This request carries no encrypted
        // Request_Base; the id travels only in the query.
        String url = Configuration.OnServer("https://bank-api.example/api/userbill?userApplicationId=" + applicationId);
        api.getUserBills(url).enqueue(new Callback<userBills>() {
            @Override
            public void onResponse(Call<userBills> call, Response<userBills> response) {
                if (response.code() < 300) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onError("بروز خطا در دریافت اطلاعات، لطفا دوباره تلاش کنید");
                }
            }

            @Override
            public void onFailure(Call<userBills> call, Throwable t) {
                // Here a timeout counts as a connection problem together with
                // NoConnectivityException. Every other failure gets the plain try-again text.
                if (t instanceof NoConnectivityException || t instanceof SocketTimeoutException) {
                    callback.onError("بروز خطا در ارتباط، لطفا اتصال اینترنت را بررسی و دوباره تلاش کنید");
                } else {
                    callback.onError("لطفا دوباره تلاش کنید");
                }
            }
        });
    }

    // Retrieve the current user's profile.
    public static void getUserProfile(Context context, final ResponseCallback callback) {
        ParnaApiService api = ApiClient.createApi(context).create(ParnaApiService.class);
        // An empty object goes through buildRequestWithMobile, so the encrypted payload holds only
        // mobileNumber, requestId, Id and AppVersion. The server identifies the user from those
        // fields and the GUID.
        api.getUserProfile(buildRequestWithMobile(new JsonObject(), context)).enqueue(new Callback<Response_getUserProfile_Base>() {
            @Override
            public void onResponse(Call<Response_getUserProfile_Base> call, Response<Response_getUserProfile_Base> response) {
                if (response.code() < 300) {
                    callback.onSuccess(response.body());
                } else {
                    // A code() of 300 or more gets the same plain try-again text that onFailure
                    // uses for non-connectivity errors, so the caller cannot tell the two cases
                    // apart.
                    callback.onError("لطفا دوباره تلاش کنید");
                }
            }

            @Override
            public void onFailure(Call<Response_getUserProfile_Base> call, Throwable t) {
                if (t instanceof NoConnectivityException) {
                    callback.onError("بروز خطا در ارتباط، لطفا اتصال اینترنت را بررسی و دوباره تلاش کنید");
                } else {
                    callback.onError("لطفا دوباره تلاش کنید");
                }
            }
        });
    }

    // Send a Harim inquiry for the given inquiry id.
    public static void sendBillInquiry(Context context, String cardPrefix, final ResponseCallback<Response_Harim> callback) {
        // Builds the payload by hand instead of calling buildRequestWithMobile. The same
        // mobileNumber, requestId and AppVersion fields appear, but Id is
        // AmountFormatter.serviceId rather than a random UUID, and cardPrefix is sent as
        // InquiryId. The request goes to harimFanavaranCardTransfer, and on success the typed
        // callback gets the Response_Harim body.
        ParnaApiService api = ApiClient.createApi(context).create(ParnaApiService.class);

        JsonObject body = new JsonObject();
        body.addProperty("InquiryId", cardPrefix);

        FUNCInterface func = new Functionimpl();
        Crypto crypto = new Crypto();

        body.addProperty("mobileNumber", func.getMobileNumberDecrypted(context));
        body.addProperty("requestId", UUID.randomUUID().toString());
        body.addProperty("Id", AmountFormatter.serviceId);
        body.addProperty("AppVersion", "11111");

        // Encrypt a freshly generated key and the body; on failure both stay null.
        String encryptedData = null;
        String encryptedKey = null;
        try {
            // The key is encrypted first and the data second. If RSAEncrypt throws, Encrypt never
            // runs and both values stay null. If only Encrypt throws, the key is set and the data
            // is null. Either way the request is still built and sent.
            encryptedKey = Security.RSAEncrypt(context, crypto.getGenerateRandomKey());
            encryptedData = crypto.Encrypt(body.toString());
        } catch (Exception ignored) {
        }

        // Request_Base takes the decrypted GUID, then the encrypted data, then the encrypted key.
        // Both of the last two are Strings, so swapping them would still compile; keep this order.
        Request_Base request = new Request_Base(func.getGUIDDecrypted(context), encryptedData, encryptedKey);
        api.harimFanavaranCardTransfer(request).enqueue(new Callback<Response_Harim>() {
            @Override
            public void onResponse(Call<Response_Harim> call, Response<Response_Harim> response) {
                if (response.code() < 300) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onError("بروز خطا در دریافت اطلاعات، لطفا دوباره تلاش کنید");
                }
            }

            @Override
            public void onFailure(Call<Response_Harim> call, Throwable t) {
                // Offline and timed-out calls get the check-your-connection text. Every other
                // Throwable, converter errors included, gets the plain try-again text.
                if (t instanceof NoConnectivityException || t instanceof SocketTimeoutException) {
                    callback.onError("بروز خطا در ارتباط، لطفا اتصال اینترنت را بررسی و دوباره تلاش کنید");
                } else {
                    callback.onError("لطفا دوباره تلاش کنید");
                }
            }
        });
    }

    // Submit a highway toll payment.
    // Body is serialized with Gson.
    public static void payHighwayToll(Context context, Request_Harim_HighwayToll toll, final ResponseCallback callback) {
        // Copies the card fields and plate from the Harim model into a jsonModel2, adds a fresh
        // requestId and the stored mobile number, and serializes the result with Gson. A plain
        // GsonBuilder is used, so fields left null are omitted from the JSON instead of being
        // written as null.
        FUNCInterface func = new Functionimpl();
        Crypto crypto = new Crypto();
        Gson gson = new GsonBuilder().create();

        jsonModel2 body = new jsonModel2();
        body.setId(toll.getId());
        body.setRequestId(UUID.randomUUID().toString());
        body.setPan(toll.getPan());
        body.setAmount(toll.getAmount());
        body.setCvv2(toll.getCvv2());
        body.setExpirationDate(toll.getExpirationDate());
        body.setMobile(func.getMobileNumberDecrypted(context));
        body.setPlaque(toll.getPlaque());
        // getDateList() is stored through setItems here, whereas payTrafficToll stores its list
        // through setDateList. The highway and traffic tolls therefore fill different properties
        // of jsonModel2.
        body.setItems(toll.getDateList());

        String jsonString = gson.toJson(body);

        String encryptedData = null;
        String encryptedKey = null;
        try {
            // The encryption order is the same as in every Harim payment: the random key is
            // RSA-encrypted first and the JSON second. Any exception is swallowed, leaving the
            // value or values that were not reached as null.
            encryptedKey = Security.RSAEncrypt(context, crypto.getGenerateRandomKey());
            encryptedData = crypto.Encrypt(jsonString);
        } catch (Exception ignored) {
        }

        Request_Base request = new Request_Base(func.getGUIDDecrypted(context), encryptedData, encryptedKey);
        ApiClient.createApi(context).create(ParnaApiService.class)
                .harimHighwayToll(request)
                .enqueue(new Callback<Response_Harim>() {
                    @Override
                    public void onResponse(Call<Response_Harim> call, Response<Response_Harim> response) {
                        // A code() of 300 or more and a non-connectivity failure share one
                        // connection-error text. The caller sees the same words for a server
                        // rejection and for a parse error.
                        if (response.code() < 300) {
                            callback.onSuccess(response.body());
                        } else {
                            callback.onError("بروز خطا در ارتباط، لطفا دوباره تلاش کنید");
                        }
                    }

                    @Override
                    public void onFailure(Call<Response_Harim> call, Throwable t) {
                        if (t instanceof NoConnectivityException || t instanceof SocketTimeoutException) {
                            callback.onError("بروز خطا در ارتباط، لطفا اتصال اینترنت را بررسی و دوباره تلاش کنید");
                        } else {
                            callback.onError("بروز خطا در ارتباط، لطفا دوباره تلاش کنید");
                        }
                    }
                });
    }

    // Pay a bill by bill-id / payment-id pair.
    public static void payBill(Context context, Request_Harim_Bill bill, final ResponseCallback callback) {
        // Pays a bill by card. The bill and payment identifiers go out as BillId and PaymentId
        // next to the usual card fields. The wallet overload of payBill further down takes plain
        // values and sends no card data.
        FUNCInterface func = new Functionimpl();
        Crypto crypto = new Crypto();

        JsonObject body = new JsonObject();
        // A new requestId is generated on each call. Retrying the same bill therefore sends a
        // different requestId each time, because nothing here reuses an earlier one.
        body.addProperty("requestId", UUID.randomUUID().toString());
        body.addProperty("Id", bill.getId());
        body.addProperty("Pan", bill.getPan());
        // addProperty picks its overload from the getter's static type. Amount becomes a JSON
        // number if getAmount() returns a numeric type, and a JSON string if it returns a String.
        body.addProperty("Amount", bill.getAmount());
        body.addProperty("Cvv2", bill.getCvv2());
        body.addProperty("ExpirationDate", bill.getExpirationDate());
        body.addProperty("Mobile", func.getMobileNumberDecrypted(context));
        body.addProperty("BillId", bill.getBillId());
        body.addProperty("PaymentId", bill.getPaymentId());

        String encryptedData = null;
        String encryptedKey = null;
        try {
            encryptedKey = Security.RSAEncrypt(context, crypto.getGenerateRandomKey());
            encryptedData = crypto.Encrypt(body.toString());
        } catch (Exception ignored) {
        }

        Request_Base request = new Request_Base(func.getGUIDDecrypted(context), encryptedData, encryptedKey);
        // harimBill is reached through a fresh service from ApiClient.createApi. The callback's
        // onSuccess receives the Response_Harim body for any code() below 300.
        ApiClient.createApi(context).create(ParnaApiService.class).harimBill(request).enqueue(new Callback<Response_Harim>() {
            @Override
            public void onResponse(Call<Response_Harim> call, Response<Response_Harim> response) {
                if (response.code() < 300) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onError("بروز خطا در ارتباط، لطفا دوباره تلاش کنید");
                }
            }

            @Override
            public void onFailure(Call<Response_Harim> call, Throwable t) {
                if (t instanceof NoConnectivityException || t instanceof SocketTimeoutException) {
                    callback.onError("بروز خطا در ارتباط، لطفا اتصال اینترنت را بررسی و دوباره تلاش کنید");
                } else {
                    callback.onError("بروز خطا در ارتباط، لطفا دوباره تلاش کنید");
                }
            }
        });
    }

    // Transfer funds card-to-card via the Harim service.
    public static void transferCardToCard(Context context, Request_Harim_Card2Card transfer, final ResponseCallback callback) {
        // Sends the card fields plus DestinationPan to harimCardTransfer. This differs from
        // sendBillInquiry, which posts an InquiryId to harimFanavaranCardTransfer.
        FUNCInterface func = new Functionimpl();
        Crypto crypto = new Crypto();

        JsonObject body = new JsonObject();
        body.addProperty("requestId", UUID.randomUUID().toString());
        body.addProperty("Id", transfer.getId());
        body.addProperty("Pan", transfer.getPan());
        body.addProperty("Amount", transfer.getAmount());
        body.addProperty("Cvv2", transfer.getCvv2());
        body.addProperty("ExpirationDate", transfer.getExpirationDate());
        // Mobile comes from FUNCInterface's decrypted stored number, not from the transfer model,
        // so every Harim payment names the same mobile number whatever model is passed in.
        body.addProperty("Mobile", func.getMobileNumberDecrypted(context));
        body.addProperty("DestinationPan", transfer.getDestinationPan());

        String encryptedData = null;
        String encryptedKey = null;
        try {
            encryptedKey = Security.RSAEncrypt(context, crypto.getGenerateRandomKey());
            encryptedData = crypto.Encrypt(body.toString());
        } catch (Exception ignored) {
        }

        Request_Base request = new Request_Base(func.getGUIDDecrypted(context), encryptedData, encryptedKey);
        ApiClient.createApi(context).create(ParnaApiService.class).harimCardTransfer(request).enqueue(new Callback<Response_Harim>() {
            @Override
            public void onResponse(Call<Response_Harim> call, Response<Response_Harim> response) {
                if (response.code() < 300) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onError("بروز خطا در ارتباط، لطفا دوباره تلاش کنید");
                }
            }

            @Override
            public void onFailure(Call<Response_Harim> call, Throwable t) {
                // Offline and timed-out calls get the check-your-connection text; everything else
                // gets the shorter connection-error text. This is the same split used by the other
                // Harim payments.
                if (t instanceof NoConnectivityException || t instanceof SocketTimeoutException) {
                    callback.onError("بروز خطا در ارتباط، لطفا اتصال اینترنت را بررسی و دوباره تلاش کنید");
                } else {
                    callback.onError("بروز خطا در ارتباط، لطفا دوباره تلاش کنید");
                }
            }
        });
    }



    /**
     * This overload pays by card through harimPopularSupport and adds InstituteCode and
     * CharityTypeCode to the usual card fields. The other payCharity overload further down pays
     * from the wallet and takes plain values instead of a model.
     */
    public static void payCharity(Context context,
                                  Request_Harim_Charity request_harim_charity,
                                  final ResponseCallback callback
    ) {
        FUNCInterface f = new Functionimpl();
        Crypto c = new Crypto();
        JsonObject object = new JsonObject();
        object.addProperty("requestId", UUID.randomUUID().toString());
        object.addProperty("Id", request_harim_charity.getId());
        object.addProperty("Pan", request_harim_charity.getPan());
        object.addProperty("Amount", request_harim_charity.getAmount());
        object.addProperty("Cvv2", request_harim_charity.getCvv2());
        object.addProperty("ExpirationDate", request_harim_charity.getExpirationDate());
        object.addProperty("Mobile", f.getMobileNumberDecrypted(context));
        object.addProperty("InstituteCode", request_harim_charity.getInstituteCode());
        object.addProperty("CharityTypeCode", request_harim_charity.getCharityTypeCode());

        String encryptText = null;
        String encryptedRandomKey = null;
        try {
            // If either encryption step throws, the exception is discarded and whichever value was
            // not reached stays null. The request is still sent with those nulls inside
            // Request_Base.
            encryptedRandomKey = Security.RSAEncrypt(context, c.getGenerateRandomKey());
            encryptText = c.Encrypt(object.toString());
        } catch (Exception e) {

        }

        // Request_Base is built inline with the GUID, the encrypted body and the encrypted key, in
        // that order. This is the same order the private builders use.
        ApiClient.createApi(context)
                .create(ParnaApiService.class)
                .harimPopularSupport(new Request_Base(f.getGUIDDecrypted(context), encryptText, encryptedRandomKey))
                .enqueue(new Callback<Response_Harim>() {
                    @Override
                    public void onResponse(Call<Response_Harim> call, Response<Response_Harim> response) {
                        // Only values of response.code() below 300 reach onSuccess, with response.body()
                        // as the argument. Any other value gets the generic retry message, and the
                        // body is not passed to the caller.
                        if (response.code() < 300) {
                            callback.onSuccess(response.body());
                        } else {
                            callback.onError("بروز خطا در ارتباط، لطفا دوباره تلاش کنید");
                        }
                    }

                    @Override
                    public void onFailure(Call<Response_Harim> call, Throwable t) {
                        if (t instanceof NoConnectivityException || t instanceof SocketTimeoutException) {
                            callback.onError("بروز خطا در ارتباط، لطفا اتصال اینترنت را بررسی و دوباره تلاش کنید");
                        } else {
                            callback.onError("بروز خطا در ارتباط، لطفا دوباره تلاش کنید");
                        }

                    }
                });
    }

    /**
     * Charges an ETC tag by card. It adds TagSerial and Plaque to the card fields and posts to
     * harimEtcCharge. Error handling matches payCharity: offline and timeout failures get the
     * check-your-connection text, and every other failure and every code() of 300 or more get one
     * generic text.
     */
    public static void chargeEtcTag(Context context,
                                    Request_Harim_Etc_Charge request_harim_etc_charge,
                                    final ResponseCallback callback
    ) {
        FUNCInterface f = new Functionimpl();
        Crypto c = new Crypto();
        JsonObject object = new JsonObject();
        object.addProperty("requestId", UUID.randomUUID().toString());
        object.addProperty("Id", request_harim_etc_charge.getId());
        object.addProperty("Pan", request_harim_etc_charge.getPan());
        object.addProperty("Amount", request_harim_etc_charge.getAmount());
        object.addProperty("Cvv2", request_harim_etc_charge.getCvv2());
        object.addProperty("ExpirationDate", request_harim_etc_charge.getExpirationDate());
        object.addProperty("Mobile", f.getMobileNumberDecrypted(context));
        object.addProperty("TagSerial", request_harim_etc_charge.getTagSerial());
        object.addProperty("Plaque", request_harim_etc_charge.getPlaque());

        String encryptText = null;
        String encryptedRandomKey = null;
        try {
            encryptedRandomKey = Security.RSAEncrypt(context, c.getGenerateRandomKey());
            encryptText = c.Encrypt(object.toString());
        } catch (Exception e) {

        }

        ApiClient.createApi(context)
                .create(ParnaApiService.class)
                .harimEtcCharge(new Request_Base(f.getGUIDDecrypted(context), encryptText, encryptedRandomKey))
                .enqueue(new Callback<Response_Harim>() {
                    @Override
                    public void onResponse(Call<Response_Harim> call, Response<Response_Harim> response) {
                        if (response.code() < 300) {
                            callback.onSuccess(response.body());
                        } else {
                            callback.onError("بروز خطا در ارتباط، لطفا دوباره تلاش کنید");
                        }
                    }

                    @Override
                    public void onFailure(Call<Response_Harim> call, Throwable t) {
                        if (t instanceof NoConnectivityException || t instanceof SocketTimeoutException) {
                            callback.onError("بروز خطا در ارتباط، لطفا اتصال اینترنت را بررسی و دوباره تلاش کنید");
                        } else {
                            callback.onError("بروز خطا در ارتباط، لطفا دوباره تلاش کنید");
                        }

                    }
                });
    }

    /**
     * Registration carries owner details (NationalCode, FirstName, LastName, EtcMobileNumber,
     * CarType and Plaque) besides the card fields. EtcMobileNumber comes from the model, while
     * Mobile is the app's stored number, so the two can hold different numbers.
     */
    public static void registerEtcTag(Context context,
                                      Request_Harim_Etc_Register request_harim_etc_register,
                                      final ResponseCallback callback
    ) {
        FUNCInterface f = new Functionimpl();
        Crypto c = new Crypto();
        JsonObject object = new JsonObject();
        object.addProperty("requestId", UUID.randomUUID().toString());
        object.addProperty("Id", request_harim_etc_register.getId());
        object.addProperty("Pan", request_harim_etc_register.getPan());
        object.addProperty("Amount", request_harim_etc_register.getAmount());
        object.addProperty("Cvv2", request_harim_etc_register.getCvv2());
        object.addProperty("ExpirationDate", request_harim_etc_register.getExpirationDate());
        object.addProperty("Mobile", f.getMobileNumberDecrypted(context));
        object.addProperty("NationalCode", request_harim_etc_register.getNationalCode());
        object.addProperty("FirstName", request_harim_etc_register.getFirstName());
        object.addProperty("LastName", request_harim_etc_register.getLastName());
        object.addProperty("EtcMobileNumber", request_harim_etc_register.getEtcMobileNumber());
        object.addProperty("CarType", request_harim_etc_register.getCarType());
        object.addProperty("Plaque", request_harim_etc_register.getPlaque());

        String encryptText = null;
        String encryptedRandomKey = null;
        try {
            encryptedRandomKey = Security.RSAEncrypt(context, c.getGenerateRandomKey());
            encryptText = c.Encrypt(object.toString());
        } catch (Exception e) {

        }

        // The result goes to harimEtcRegister. The Response_Harim body is forwarded for any code()
        // below 300, without checking any success flag inside it.
        ApiClient.createApi(context)
                .create(ParnaApiService.class)
                .harimEtcRegister(new Request_Base(f.getGUIDDecrypted(context), encryptText, encryptedRandomKey))
                .enqueue(new Callback<Response_Harim>() {
                    @Override
                    public void onResponse(Call<Response_Harim> call, Response<Response_Harim> response) {
                        if (response.code() < 300) {
                            callback.onSuccess(response.body());
                        } else {
                            callback.onError("بروز خطا در ارتباط، لطفا دوباره تلاش کنید");
                        }
                    }

                    @Override
                    public void onFailure(Call<Response_Harim> call, Throwable t) {
                        if (t instanceof NoConnectivityException || t instanceof SocketTimeoutException) {
                            callback.onError("بروز خطا در ارتباط، لطفا اتصال اینترنت را بررسی و دوباره تلاش کنید");
                        } else {
                            callback.onError("بروز خطا در ارتباط، لطفا دوباره تلاش کنید");
                        }

                    }
                });
    }

    /**
     * Builds the same jsonModel2 body as payHighwayToll(Context, Request_Harim_HighwayToll,
     * ResponseCallback), posts it to the same harimHighwayToll endpoint and uses the same
     * messages. A change to one of the two bodies has to be repeated in the other.
     */
    public static void payHighwayToll2(Context context,
                                       Request_Harim_HighwayToll request_harim_highwayToll,
                                       final ResponseCallback callback
    ) {
        FUNCInterface f = new Functionimpl();
        Crypto c = new Crypto();

        Gson gson = new GsonBuilder().create();
        jsonModel2 jx = new jsonModel2();

        jx.setId(request_harim_highwayToll.getId());
        jx.setRequestId(UUID.randomUUID().toString());
        jx.setPan(request_harim_highwayToll.getPan());
        jx.setAmount(request_harim_highwayToll.getAmount());
        jx.setCvv2(request_harim_highwayToll.getCvv2());
        jx.setExpirationDate(request_harim_highwayToll.getExpirationDate());
        jx.setMobile(f.getMobileNumberDecrypted(context));
        jx.setPlaque(request_harim_highwayToll.getPlaque());
        jx.setItems(request_harim_highwayToll.getDateList());

        // The Gson instance uses default settings, so null fields of jx are left out of the JSON.
        // For example, with no plaque set, no Plaque key is sent at all.
        String json = gson.toJson(jx);


        String encryptText = null;
        String encryptedRandomKey = null;
        try {
            encryptedRandomKey = Security.RSAEncrypt(context, c.getGenerateRandomKey());
            encryptText = c.Encrypt(json);
        } catch (Exception e) {

        }

        ApiClient.createApi(context)
                .create(ParnaApiService.class)
                .harimHighwayToll(new Request_Base(f.getGUIDDecrypted(context), encryptText, encryptedRandomKey))
                .enqueue(new Callback<Response_Harim>() {
                    @Override
                    public void onResponse(Call<Response_Harim> call, Response<Response_Harim> response) {
                        if (response.code() < 300) {
                            callback.onSuccess(response.body());
                        } else {
                            callback.onError("بروز خطا در ارتباط، لطفا دوباره تلاش کنید");
                        }
                    }

                    @Override
                    public void onFailure(Call<Response_Harim> call, Throwable t) {
                        if (t instanceof NoConnectivityException || t instanceof SocketTimeoutException) {
                            callback.onError("بروز خطا در ارتباط، لطفا اتصال اینترنت را بررسی و دوباره تلاش کنید");
                        } else {
                            callback.onError("بروز خطا در ارتباط، لطفا دوباره تلاش کنید");
                        }

                    }
                });
    }

    /**
     * Adds LoanPan to the card fields and posts to harimLoan. The card number that pays goes in
     * Pan and the loan number in LoanPan, so the two getters must not be swapped.
     */
    public static void payLoan(Context context,
                               Request_Harim_Loan request_harim_loan,
                               final ResponseCallback callback
    ) {
        FUNCInterface f = new Functionimpl();
        Crypto c = new Crypto();
        JsonObject object = new JsonObject();
        object.addProperty("requestId", UUID.randomUUID().toString());
        object.addProperty("Id", request_harim_loan.getId());
        object.addProperty("Pan", request_harim_loan.getPan());
        object.addProperty("Amount", request_harim_loan.getAmount());
        object.addProperty("Cvv2", request_harim_loan.getCvv2());
        object.addProperty("ExpirationDate", request_harim_loan.getExpirationDate());
        object.addProperty("Mobile", f.getMobileNumberDecrypted(context));
        object.addProperty("LoanPan", request_harim_loan.getLoanPan());

        String encryptText = null;
        String encryptedRandomKey = null;
        try {
            encryptedRandomKey = Security.RSAEncrypt(context, c.getGenerateRandomKey());
            encryptText = c.Encrypt(object.toString());
        } catch (Exception e) {

        }

        ApiClient.createApi(context)
                .create(ParnaApiService.class)
                .harimLoan(new Request_Base(f.getGUIDDecrypted(context), encryptText, encryptedRandomKey))
                .enqueue(new Callback<Response_Harim>() {
                    @Override
                    public void onResponse(Call<Response_Harim> call, Response<Response_Harim> response) {
                        if (response.code() < 300) {
                            callback.onSuccess(response.body());
                        } else {
                            callback.onError("بروز خطا در ارتباط، لطفا دوباره تلاش کنید");
                        }
                    }

                    @Override
                    public void onFailure(Call<Response_Harim> call, Throwable t) {
                        if (t instanceof NoConnectivityException || t instanceof SocketTimeoutException) {
                            callback.onError("بروز خطا در ارتباط، لطفا اتصال اینترنت را بررسی و دوباره تلاش کنید");
                        } else {
                            callback.onError("بروز خطا در ارتباط، لطفا دوباره تلاش کنید");
                        }

                    }
                });
    }

    /**
     * Adds MerchantCode to the card fields and posts to harimPurchase. Outcome handling is
     * identical to the other Harim payments: the body goes to onSuccess for any code() below 300.
     */
    public static void purchaseMerchant(Context context,
                                        Request_Harim_Purchase request_harim_purchase,
                                        final ResponseCallback callback
    ) {
        FUNCInterface f = new Functionimpl();
        Crypto c = new Crypto();
        JsonObject object = new JsonObject();
        object.addProperty("requestId", UUID.randomUUID().toString());
        object.addProperty("Id", request_harim_purchase.getId());
        object.addProperty("Pan", request_harim_purchase.getPan());
        object.addProperty("Amount", request_harim_purchase.getAmount());
        object.addProperty("Cvv2", request_harim_purchase.getCvv2());
        object.addProperty("ExpirationDate", request_harim_purchase.getExpirationDate());
        object.addProperty("Mobile", f.getMobileNumberDecrypted(context));
        object.addProperty("MerchantCode", request_harim_purchase.getMerchantCode());

        String encryptText = null;
        String encryptedRandomKey = null;
        try {
            encryptedRandomKey = Security.RSAEncrypt(context, c.getGenerateRandomKey());
            encryptText = c.Encrypt(object.toString());
        } catch (Exception e) {

        }

        ApiClient.createApi(context)
                .create(ParnaApiService.class)
                .harimPurchase(new Request_Base(f.getGUIDDecrypted(context), encryptText, encryptedRandomKey))
                .enqueue(new Callback<Response_Harim>() {
                    @Override
                    public void onResponse(Call<Response_Harim> call, Response<Response_Harim> response) {
                        if (response.code() < 300) {
                            callback.onSuccess(response.body());
                        } else {
                            callback.onError("بروز خطا در ارتباط، لطفا دوباره تلاش کنید");
                        }
                    }

                    @Override
                    public void onFailure(Call<Response_Harim> call, Throwable t) {
                        if (t instanceof NoConnectivityException || t instanceof SocketTimeoutException) {
                            callback.onError("بروز خطا در ارتباط، لطفا اتصال اینترنت را بررسی و دوباره تلاش کنید");
                        } else {
                            callback.onError("بروز خطا در ارتباط، لطفا دوباره تلاش کنید");
                        }

                    }
                });
    }

    /**
     * Follows the same jsonModel2 flow as the highway toll, but the list goes through setDateList
     * and the request goes to harimTrafficToll. Under Gson's defaults, whichever list property is
     * left null does not appear in the JSON.
     */
    public static void payTrafficToll(Context context,
                                      Request_Harim_TrafficToll request_harim_trafficToll,
                                      final ResponseCallback callback
    ) {
        FUNCInterface f = new Functionimpl();
        Crypto c = new Crypto();

        Gson gson = new GsonBuilder().create();
        jsonModel2 jx = new jsonModel2();

        jx.setId(request_harim_trafficToll.getId());
        // Each call draws a new random requestId, so two submissions of the same toll are two
        // distinct requests as far as this payload shows.
        jx.setRequestId(UUID.randomUUID().toString());
        jx.setPan(request_harim_trafficToll.getPan());
        jx.setAmount(request_harim_trafficToll.getAmount());
        jx.setCvv2(request_harim_trafficToll.getCvv2());
        jx.setExpirationDate(request_harim_trafficToll.getExpirationDate());
        jx.setMobile(f.getMobileNumberDecrypted(context));
        jx.setPlaque(request_harim_trafficToll.getPlaque());
        jx.setDateList(request_harim_trafficToll.getDateList());

        String json = gson.toJson(jx);


        String encryptText = null;
        String encryptedRandomKey = null;
        try {
            encryptedRandomKey = Security.RSAEncrypt(context, c.getGenerateRandomKey());
            encryptText = c.Encrypt(json);
        } catch (Exception e) {

        }

        ApiClient.createApi(context)
                .create(ParnaApiService.class)
                .harimTrafficToll(new Request_Base(f.getGUIDDecrypted(context), encryptText, encryptedRandomKey))
                .enqueue(new Callback<Response_Harim>() {
                    @Override
                    public void onResponse(Call<Response_Harim> call, Response<Response_Harim> response) {
                        if (response.code() < 300) {
                            callback.onSuccess(response.body());
                        } else {
                            callback.onError("بروز خطا در ارتباط، لطفا دوباره تلاش کنید");
                        }
                    }

                    @Override
                    public void onFailure(Call<Response_Harim> call, Throwable t) {
                        if (t instanceof NoConnectivityException || t instanceof SocketTimeoutException) {
                            callback.onError("بروز خطا در ارتباط، لطفا اتصال اینترنت را بررسی و دوباره تلاش کنید");
                        } else {
                            callback.onError("بروز خطا در ارتباط، لطفا دوباره تلاش کنید");
                        }

                    }
                });
    }

    /**
     * Tops up a mobile line by card. OperatorCode is added to the card fields and the request goes
     * to harimVoucher. encryptKey and encrytRequest start as null before the body is built, so a
     * throw during encryption leaves them null inside finalReq.
     */
    public static void payHarimCharge(final Context context, Request_Harim_Charge harimModel, final ResponseCallback responseCallback) {

        FUNCInterface funcs = new Functionimpl();
        String encryptKey = null;
        String encrytRequest = null;
        Crypto crypto = new Crypto();
        JsonObject mReq = new JsonObject();
        mReq.addProperty("requestId", UUID.randomUUID().toString());
        mReq.addProperty("Id", harimModel.getId());
        mReq.addProperty("Pan", harimModel.getPan());
        mReq.addProperty("Amount", harimModel.getAmount());
        mReq.addProperty("Cvv2", harimModel.getCvv2());
        mReq.addProperty("ExpirationDate", harimModel.getExpirationDate());
        mReq.addProperty("Mobile", funcs.getMobileNumberDecrypted(context));
        mReq.addProperty("OperatorCode", harimModel.getOperatorCode());
        try {
            encryptKey = Security.RSAEncrypt(context, crypto.getGenerateRandomKey());
            encrytRequest = crypto.Encrypt(mReq.toString());
        } catch (Exception ignored) {
        }
        // funcs.getGUIDDecrypted supplies the first Request_Base argument, just as in the
        // builders. The encrypted body and the encrypted key follow in that order.
        Request_Base finalReq = new Request_Base(funcs.getGUIDDecrypted(context), encrytRequest, encryptKey);
        ParnaApiService apiService = ApiClient.createApi(context).create(ParnaApiService.class);
        apiService.harimVoucher(finalReq).enqueue(new Callback<Response_Harim>() {
            @Override
            public void onResponse(Call<Response_Harim> call, Response<Response_Harim> response) {

                if (response.code() < 300) {
                    responseCallback.onSuccess(response.body());
                } else {
                    responseCallback.onError("بروز خطا در ارتباط، لطفا دوباره تلاش کنید");
                }
            }

            @Override
            public void onFailure(Call<Response_Harim> call, Throwable t) {
                if (t instanceof NoConnectivityException || t instanceof SocketTimeoutException) {
                    responseCallback.onError("بروز خطا در ارتباط، لطفا اتصال اینترنت را بررسی و دوباره تلاش کنید");
                } else {
                    responseCallback.onError("بروز خطا در ارتباط، لطفا دوباره تلاش کنید");
                }
            }

        });
    }


    /**
     * Posts a Request_Base the caller has already encrypted to finnotechBillingDetails. Success
     * takes two tests: a code() below 300, then a non-null body. A reply without a body is
     * therefore reported as an error here, unlike most enqueued calls in this class.
     */
    public static void inquireBill(Context context, Request_Base requestBase, final ResponseCallback responseCallback) {
        ParnaApiService apiService = ApiClient.createApi(context).create(ParnaApiService.class);
        apiService.finnotechBillingDetails(requestBase).enqueue(new Callback<Response_BillInquiry>() {
            @Override
            public void onResponse(Call<Response_BillInquiry> call, Response<Response_BillInquiry> response) {
                String emptyMessage = "بروز خطا، لطفا دوباره تلاش کنید";
                if (response.code() < 300) {

                    if (response.body() != null) {
                        // The try covers only the caller's onSuccess. If that callback throws, the
                        // exception is caught and onError follows with the body's message, or the
                        // default when the message is empty. A listener can therefore see
                        // onSuccess start and then receive onError.
                        try {
                            responseCallback.onSuccess(response.body());
                        } catch (Exception ex) {
                            responseCallback.onError(TextUtils.isEmpty(response.body().getMessage()) ? emptyMessage : response.body().getMessage());
                        }
                    } else {
                        responseCallback.onError("بروز خطا، لطفا دوباره تلاش کنید");
                    }
                } else {
                    responseCallback.onError("بروز خطا، لطفا دوباره تلاش کنید");
                }

            }

            @Override
            public void onFailure(Call<Response_BillInquiry> call, Throwable t) {
                // Only NoConnectivityException gets the connection text. A timeout gets the plain
                // try-again message, the same as any other failure.
                if (t instanceof NoConnectivityException) {
                    responseCallback.onError("بروز خطا در ارتباط، لطفا اتصال اینترنت را بررسی و دوباره تلاش کنید");
                } else {
                    responseCallback.onError("لطفا دوباره تلاش کنید");
                }
            }
        });
    }

    /**
     * Carries only the common card fields and posts to harimWalletCredit. Otherwise it follows
     * payHarimCharge step for step, including swallowing encryption errors and sending the request
     * anyway.
     */
    public static void payHarimVersion2(Context context, Request_Harim_Version2 harimV2Model, final ResponseCallback responseCallback) {
        FUNCInterface funcs = new Functionimpl();
        String encryptKey = null;
        String encrytRequest = null;
        Crypto crypto = new Crypto();
        JsonObject mReq = new JsonObject();
        mReq.addProperty("requestId", UUID.randomUUID().toString());
        mReq.addProperty("Id", harimV2Model.getId());
        mReq.addProperty("Pan", harimV2Model.getPan());
        mReq.addProperty("Amount", harimV2Model.getAmount());
        mReq.addProperty("Cvv2", harimV2Model.getCvv2());
        mReq.addProperty("ExpirationDate", harimV2Model.getExpirationDate());
        mReq.addProperty("Mobile", funcs.getMobileNumberDecrypted(context));
        try {
            encryptKey = Security.RSAEncrypt(context, crypto.getGenerateRandomKey());
            encrytRequest = crypto.Encrypt(mReq.toString());
        } catch (Exception ignored) {
        }
        Request_Base finalReq = new Request_Base(funcs.getGUIDDecrypted(context), encrytRequest, encryptKey);
        ParnaApiService apiService = ApiClient.createApi(context).create(ParnaApiService.class);
        apiService.harimWalletCredit(finalReq).enqueue(new Callback<Response_Harim>() {
            @Override
            public void onResponse(Call<Response_Harim> call, Response<Response_Harim> response) {

                if (response.code() < 300) {
                    responseCallback.onSuccess(response.body());
                } else {
                    responseCallback.onError("بروز خطا در ارتباط، لطفا دوباره تلاش کنید");
                }
            }

            @Override
            public void onFailure(Call<Response_Harim> call, Throwable t) {
                if (t instanceof NoConnectivityException || t instanceof SocketTimeoutException) {
                    responseCallback.onError("بروز خطا در ارتباط، لطفا اتصال اینترنت را بررسی و دوباره تلاش کنید");
                } else {
                    responseCallback.onError("بروز خطا در ارتباط، لطفا دوباره تلاش کنید");
                }
            }

        });
    }

    public static void inquireCardToCard(Context context, Request_Card2Crad_Enquiry requestCard2CradEnquiry, final ResponseCallback<Response_Crad2Crad_Enquiry> responseCallback) {
        ParnaApiService apiService = ApiClient.createApi(context).create(ParnaApiService.class);
        Gson gson = new GsonBuilder().create();
        // The model is serialized with default Gson settings, so its null fields are left out. The
        // JSON is turned back into a JsonObject so that buildRequestWithMobile can add its fields,
        // and any model field named Id, requestId, mobileNumber or AppVersion is overwritten
        // there.
        String json = gson.toJson(requestCard2CradEnquiry);
        // Parse check only; a failure is logged and the request is still sent
        try {
            JSONObject obj = new JSONObject(json.toString());

        } catch (JSONException err) {
            Log.d("Error", err.toString());
        }
        // getAsJsonObject throws when the JSON is not an object. The method assumes the model
        // serializes to a JSON object; otherwise the exception escapes before any request is sent.
        JsonObject m = gson.fromJson(json, JsonElement.class).getAsJsonObject();
        apiService.fanavaranCardInquiry(buildRequestWithMobile(m, context)).enqueue(new Callback<Response_Crad2Crad_Enquiry>() {
            @Override
            public void onResponse(Call<Response_Crad2Crad_Enquiry> call, Response<Response_Crad2Crad_Enquiry> response) {

                if (response.code() < 300) {
                    responseCallback.onSuccess(response.body());
                } else {
                    responseCallback.onError("بروز خطا در دریافت اطلاعات، لطفا دوباره تلاش کنید");
                }

            }

            @Override
            public void onFailure(Call<Response_Crad2Crad_Enquiry> call, Throwable t) {
                // Timeouts join NoConnectivityException under the check-your-connection text. Any
                // other failure gets the plain try-again text.
                if (t instanceof NoConnectivityException || t instanceof SocketTimeoutException) {
                    responseCallback.onError("بروز خطا در ارتباط، لطفا اتصال اینترنت را بررسی و دوباره تلاش کنید");
                } else {
                    responseCallback.onError("لطفا دوباره تلاش کنید");
                }
            }
        });
    }

    /**
     * Posts a caller-built Request_Base. A code() of 300 or more, and any failure other than
     * NoConnectivityException, timeouts included, are reported as the service being temporarily
     * unavailable.
     */
    public static void inquireHighwayToll(Context context, Request_Base base, final ResponseCallback callback) {
        ParnaApiService apiService = ApiClient.createApi(context).create(ParnaApiService.class);
        apiService.highwayTollInquiry(base).enqueue(new Callback<Response_HighwayTollInquiry>() {
            @Override
            public void onResponse(Call<Response_HighwayTollInquiry> call, Response<Response_HighwayTollInquiry> response) {
                if (response.code() < 300) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onError("این سرویس موقتا غیر فعال است، لطفا دوباره تلاش کنید");
                }
            }

            @Override
            public void onFailure(Call<Response_HighwayTollInquiry> call, Throwable t) {
                if (t instanceof NoConnectivityException) {
                    callback.onError("بروز خطا در ارتباط، لطفا اتصال اینترنت را بررسی و دوباره تلاش کنید");
                } else {
                    callback.onError("این سرویس موقتا غیر فعال است، لطفا دوباره تلاش کنید");
                }
            }
        });
    }

    public static void reactivateFanavaranCard(Context context, final ResponseCallback<Response_Card2Card_FanavaranReactivation> responseCallback) {
        JsonObject mReq = new JsonObject();
        ParnaApiService apiService = ApiClient.createApi(context).create(ParnaApiService.class);
        // An empty object goes through buildRequestWithMobile, so the server receives only the
        // standard fields and the GUID. The typed callback gets the reactivation model on any
        // code() below 300.
        apiService.fanavaranReactivation(buildRequestWithMobile(mReq, context)).enqueue(new Callback<Response_Card2Card_FanavaranReactivation>() {
            @Override
            public void onResponse(Call<Response_Card2Card_FanavaranReactivation> call, Response<Response_Card2Card_FanavaranReactivation> response) {

                if (response.code() < 300) {
                    responseCallback.onSuccess(response.body());
                } else {
                    responseCallback.onError("بروز خطا در دریافت اطلاعات، لطفا دوباره تلاش کنید");
                }

            }

            @Override
            public void onFailure(Call<Response_Card2Card_FanavaranReactivation> call, Throwable t) {
                if (t instanceof NoConnectivityException || t instanceof SocketTimeoutException) {
                    responseCallback.onError("بروز خطا در ارتباط، لطفا اتصال اینترنت را بررسی و دوباره تلاش کنید");
                } else {
                    responseCallback.onError("لطفا دوباره تلاش کنید");
                }
            }
        });
    }


    /**
     * amount becomes a JSON number and the other three arguments become strings; for example, an
     * amount of 20000 gives "Amount":20000. mobileNumber is sent as TargetMobileNumber, while the
     * builder separately adds the app's own number as mobileNumber, so both numbers travel in the
     * payload.
     */
    public static void purchaseMobilePack(Context context, long amount, String operatorType, String mobileNumber, String packType, final ResponseCallback responseCallback) {
        JsonObject mReq = new JsonObject();
        mReq.addProperty("Amount", amount);
        mReq.addProperty("OperatorType", operatorType);
        mReq.addProperty("TargetMobileNumber", mobileNumber);
        mReq.addProperty("PackType", packType);
        ParnaApiService apiService = ApiClient.createApi(context).create(ParnaApiService.class);
        // This call goes through topUpPackageWallet as an Rx Observable, subscribed on the io
        // scheduler and observed on the main thread. The Disposable is not kept, so the request
        // cannot be cancelled from here.
        apiService.topUpPackageWallet(buildRequestWithMobile(mReq, context)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response_Base_StringAddtionalData>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Response_Base_StringAddtionalData v) {
                // The Rx call is judged only by whether a value arrived. Whatever success flag the
                // Response_Base_StringAddtionalData holds is left for the caller to read.
                if (v != null) {
                    responseCallback.onSuccess(v);
                } else {
                    responseCallback.onError("بروز خطا، لطفا دوباره تلاش کنید");
                }
            }

            @Override
            public void onError(Throwable e) {
                // SocketException also counts as a connection problem here, for example a reset
                // connection. A non-2xx reply arrives as an HttpException under the RxJava adapter
                // and gets the unknown-error message.
                if (e instanceof NoConnectivityException || e instanceof SocketTimeoutException || e instanceof SocketException) {
                    responseCallback.onError("بروز خطا در ارتباط، لطفا اتصال اینترنت را بررسی و دوباره تلاش کنید");
                } else {
                    responseCallback.onError("بروز خطای نامشخص، لطفا دوباره تلاش کنید");
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public static void getCardsList(Context context, final ResponseCallback responseCallback){

        ParnaApiService apiService = ApiClient.createApi(context).create(ParnaApiService.class);
        // Requests the saved sender cards with an empty payload. A code() below 300 forwards the
        // Response_GetCardsList model without checking its contents.
        apiService.getSenderCards(buildRequestWithMobile(new JsonObject(), context)).enqueue(new Callback<Response_GetCardsList>() {
            @Override
            public void onResponse(Call<Response_GetCardsList> call, Response<Response_GetCardsList> response) {
                if (response.code() < 300) {
                    responseCallback.onSuccess(response.body());
                } else {
                    responseCallback.onError("بروز خطا در دریافت اطلاعات، لطفا دوباره تلاش کنید");

                }
            }

            @Override
            public void onFailure(Call<Response_GetCardsList> call, Throwable t) {
                if (t instanceof NoConnectivityException || t instanceof SocketTimeoutException) {
                    responseCallback.onError("بروز خطا در ارتباط، لطفا اتصال اینترنت را بررسی و دوباره تلاش کنید");
                } else {
                    responseCallback.onError("لطفا دوباره تلاش کنید");
                }
            }
        });
    }


    /**
     * Pages through a merchant's barcode transactions using Skip and Count. Results go to
     * MerchantBarcodeCallback instead of ResponseCallback, which has separate callbacks for a
     * short page, a full page, a refusal by the server and any request failure.
     */
    public static void getMerchantBarcodeTransactions(final Context context, final Request_MerchantBarcodeTransaction request, final MerchantBarcodeCallback merchantBarcodeCallback) {
        JsonObject mReq = new JsonObject();
        // Skip and Count come from the request object, so paging state lives with the caller. The
        // next page needs a new Request_MerchantBarcodeTransaction with a larger Skip.
        mReq.addProperty("Skip", request.getSkip());
        mReq.addProperty("Count", request.getCount());
        mReq.addProperty("MerchantCode", request.getMerchantCode());
        ParnaApiService apiService = ApiClient.createApi(context).create(ParnaApiService.class);

        apiService.merchantBarcodeTransactions(buildRequestWithMobile(mReq, context)).enqueue(new Callback<Response_MerchantBarcodeTransaction>() {
            @Override
            public void onResponse(Call<Response_MerchantBarcodeTransaction> call, Response<Response_MerchantBarcodeTransaction> response) {
                if (response.code() < 300) {
                    // isSuccess is read straight from body(), so this path assumes a body is
                    // present whenever code() is below 300.
                    if (response.body().isSuccess()) {
                        // With Count 20, a reply of 12 items calls onTransactionsLoaded, and so
                        // does an empty list. A reply of exactly 20, or more, calls
                        // onTransactionLoaded. The two names differ by one letter, so take care
                        // not to swap them.
                        if (response.body().getAdditionalData().size() < request.getCount()) {
                            merchantBarcodeCallback.onTransactionsLoaded(response.body());
                        } else {
                            merchantBarcodeCallback.onTransactionLoaded(response.body());
                        }
                    } else {
                        // The server's message is passed on as it is and may be null or empty. No
                        // default text is put in its place here.
                        merchantBarcodeCallback.onError(response.body().getMessage());
                    }
                } else {
                    merchantBarcodeCallback.onRequestFailed();
                }
            }

            @Override
            public void onFailure(Call<Response_MerchantBarcodeTransaction> call, Throwable t) {
                // Both branches call onRequestFailed, so the callback gets no detail about why the
                // request failed.
                if (t instanceof NoConnectivityException||t instanceof SocketTimeoutException) {
                    merchantBarcodeCallback.onRequestFailed();
                } else {
                    merchantBarcodeCallback.onRequestFailed();
                }

            }
        });

    }


    public static void getPublicKey(Context context, String merchanttransactionId, String keyId, ResponseCallback<Response_GetPublicKey> mCallback) {
        // Uses ApiClient.getPlainClient instead of createApi, and sends a Request_GetPublicKey
        // model built from the transaction id and key id. The model is passed as it is, not
        // through any of the encrypting builders.
        final ParnaApiService mService = ApiClient.getPlainClient(context).create(ParnaApiService.class);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("transactionId", merchanttransactionId);
        jsonObject.addProperty("keyId", keyId);
        Call<Response_GetPublicKey> responseCall = mService.getPublicKey(
                new Request_GetPublicKey(merchanttransactionId, keyId));

        responseCall.enqueue(new Callback<Response_GetPublicKey>() {
            @Override
            public void onResponse(Call<Response_GetPublicKey> call, Response<Response_GetPublicKey> response) {

                if (response.code() < 300) {
                    mCallback.onSuccess(response.body());
                } else {
                    // These messages are written as Unicode escapes. The compiler turns them into
                    // ordinary string values, so at run time they behave like the literal messages
                    // elsewhere in this class.
                    mCallback.onError("\u0628\u0631\u0648\u0632 \u062e\u0637\u0627 \u062f\u0631 \u062f\u0631\u06cc\u0627\u0641\u062a \u0627\u0637\u0644\u0627\u0639\u0627\u062a\u060c \u0644\u0637\u0641\u0627 \u062f\u0648\u0628\u0627\u0631\u0647 \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f");
                }
            }

            @Override
            public void onFailure(Call<Response_GetPublicKey> call, Throwable t) {
                // Timeouts and NoConnectivityException share the first message; any other failure,
                // including a converter error, gets the second.
                if (t instanceof NoConnectivityException || t instanceof SocketTimeoutException) {
                    mCallback.onError("\u0628\u0631\u0648\u0632 \u062e\u0637\u0627 \u062f\u0631 \u0627\u0631\u062a\u0628\u0627\u0637\u060c \u0644\u0637\u0641\u0627 \u0627\u062a\u0635\u0627\u0644 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u0631\u0627 \u0628\u0631\u0631\u0633\u06cc \u0648 \u062f\u0648\u0628\u0627\u0631\u0647 \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f");
                } else {
                    mCallback.onError("\u0644\u0637\u0641\u0627 \u062f\u0648\u0628\u0627\u0631\u0647 \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f");
                }
            }
        });
    }

    /**
     * Sends sessionId as Id through buildEncryptedRequest, so the Id is kept and no mobile number
     * is added. The request goes to disableMerchantNotification on a service from
     * ApiClient.getClient. The body, or the failure, is written to the debug log under the tag
     * responseDisable before the callback runs.
     */
    public static void disableCard(Context mContext, final String sessionId, final ResponseCallback mCallback) {
        JsonObject request = new JsonObject();
        request.addProperty("Id", sessionId);

        final ParnaApiService mService = ApiClient.getClient(mContext).create(ParnaApiService.class);
        final Call<Response_Base> call = mService.disableMerchantNotification(buildEncryptedRequest(request, mContext));
        call.enqueue(new Callback<Response_Base>() {
            @Override
            public void onResponse(Call<Response_Base> call, Response<Response_Base> response) {
                // String.valueOf keeps this log call from throwing when body() is null; it logs
                // the text null instead.
                Log.d("responseDisable", String.valueOf(response.body()));

                if (response.code() < 300) {
                    mCallback.onSuccess(response.body());
                } else {
                    mCallback.onError("\u0628\u0631\u0648\u0632 \u062e\u0637\u0627 \u062f\u0631 \u0627\u0631\u062a\u0628\u0627\u0637\u060c \u0644\u0637\u0641\u0627 \u062f\u0648\u0628\u0627\u0631\u0647 \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f");
                }
            }

            @Override
            public void onFailure(Call<Response_Base> call, Throwable t) {
                // The failure is logged with t.toString() before the message is chosen, so the log
                // keeps the exception class that the user-facing message hides.
                Log.d("responseDisable", t.toString());
                if (t instanceof NoConnectivityException || t instanceof SocketTimeoutException) {
                    mCallback.onError("\u0628\u0631\u0648\u0632 \u062e\u0637\u0627 \u062f\u0631 \u0627\u0631\u062a\u0628\u0627\u0637\u060c \u0644\u0637\u0641\u0627 \u0627\u062a\u0635\u0627\u0644 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u0631\u0627 \u0628\u0631\u0631\u0633\u06cc \u0648 \u062f\u0648\u0628\u0627\u0631\u0647 \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f");
                } else {
                    mCallback.onError("\u0628\u0631\u0648\u0632 \u062e\u0637\u0627 \u062f\u0631 \u0627\u0631\u062a\u0628\u0627\u0637\u060c \u0644\u0637\u0641\u0627 \u062f\u0648\u0628\u0627\u0631\u0647 \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f");
                }
            }
        });
    }

    /**
     * The token is sent as transactionId through buildRequestWithMobile on a service from
     * ApiClient.getClient. The typed callback receives Response_CardRegister_serverSide on any
     * code() below 300.
     */
    public static void getCardRegisterServerSide(Context mContext, String token, final ResponseCallback<Response_CardRegister_serverSide> mCallback) {
        final ParnaApiService mService = ApiClient.getClient(mContext).create(ParnaApiService.class);

        JsonObject request = new JsonObject();
        request.addProperty("transactionId", token);
        final Call<Response_CardRegister_serverSide> updateInfoCall = mService.getCardInfo(buildRequestWithMobile(request, mContext));

        updateInfoCall.enqueue(new Callback<Response_CardRegister_serverSide>() {
            @Override
            public void onResponse(Call<Response_CardRegister_serverSide> call, Response<Response_CardRegister_serverSide> response) {

                if (response.code() < 300) {
                    mCallback.onSuccess(response.body());
                } else {
                    mCallback.onError("\u0628\u0631\u0648\u0632 \u062e\u0637\u0627 \u062f\u0631 \u062f\u0631\u06cc\u0627\u0641\u062a \u0627\u0637\u0644\u0627\u0639\u0627\u062a\u060c \u0644\u0637\u0641\u0627 \u062f\u0648\u0628\u0627\u0631\u0647 \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f");
                }
            }

            @Override
            public void onFailure(Call<Response_CardRegister_serverSide> call, Throwable t) {
                if (t instanceof NoConnectivityException || t instanceof SocketTimeoutException) {
                    mCallback.onError("\u0628\u0631\u0648\u0632 \u062e\u0637\u0627 \u062f\u0631 \u0627\u0631\u062a\u0628\u0627\u0637\u060c \u0644\u0637\u0641\u0627 \u0627\u062a\u0635\u0627\u0644 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u0631\u0627 \u0628\u0631\u0631\u0633\u06cc \u0648 \u062f\u0648\u0628\u0627\u0631\u0647 \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f");
                } else {
                    mCallback.onError("\u0644\u0637\u0641\u0627 \u062f\u0648\u0628\u0627\u0631\u0647 \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f");
                }
            }
        });
    }

    /**
     * Mirrors disableCard but calls enableMerchantNotification and logs under responseEnable. The
     * payload is the same: Id from sessionId plus a requestId, with no mobile number.
     */
    public static void enableCard(Context mContext, final String sessionId, final ResponseCallback mCallback) {
        JsonObject request = new JsonObject();
        request.addProperty("Id", sessionId);

        final ParnaApiService mService = ApiClient.getClient(mContext).create(ParnaApiService.class);
        final Call<Response_Base> call = mService.enableMerchantNotification(buildEncryptedRequest(request, mContext));
        call.enqueue(new Callback<Response_Base>() {
            @Override
            public void onResponse(Call<Response_Base> call, Response<Response_Base> response) {
                Log.d("responseEnable", String.valueOf(response.body()));

                if (response.code() < 300) {
                    mCallback.onSuccess(response.body());
                } else {
                    mCallback.onError("\u0628\u0631\u0648\u0632 \u062e\u0637\u0627 \u062f\u0631 \u0627\u0631\u062a\u0628\u0627\u0637\u060c \u0644\u0637\u0641\u0627 \u062f\u0648\u0628\u0627\u0631\u0647 \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f");
                }
            }

            @Override
            public void onFailure(Call<Response_Base> call, Throwable t) {
                Log.d("responseEnable", t.toString());
                if (t instanceof NoConnectivityException || t instanceof SocketTimeoutException) {
                    mCallback.onError("\u0628\u0631\u0648\u0632 \u062e\u0637\u0627 \u062f\u0631 \u0627\u0631\u062a\u0628\u0627\u0637\u060c \u0644\u0637\u0641\u0627 \u0627\u062a\u0635\u0627\u0644 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u0631\u0627 \u0628\u0631\u0631\u0633\u06cc \u0648 \u062f\u0648\u0628\u0627\u0631\u0647 \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f");
                } else {
                    mCallback.onError("\u0628\u0631\u0648\u0632 \u062e\u0637\u0627 \u062f\u0631 \u0627\u0631\u062a\u0628\u0627\u0637\u060c \u0644\u0637\u0641\u0627 \u062f\u0648\u0628\u0627\u0631\u0647 \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f");
                }
            }
        });
    }

    /**
     * The card number goes out under the lowercase key pan, unlike the Harim payments, which use
     * Pan. JSON keys are case-sensitive, so the spelling must match what this endpoint reads.
     */
    public static void registerCard(Context mContext, final String cardNumber, final ResponseCallback mCallback) {
        final ParnaApiService mService = ApiClient.getClient(mContext).create(ParnaApiService.class);

        JsonObject request = new JsonObject();
        request.addProperty("pan", cardNumber);
        final Call<Response_CardRegister> registerCardCall = mService.registerCard(buildRequestWithMobile(request, mContext));

        registerCardCall.enqueue(new Callback<Response_CardRegister>() {
            @Override
            public void onResponse(Call<Response_CardRegister> call, Response<Response_CardRegister> response) {

                if (response.code() < 300) {
                    mCallback.onSuccess(response.body());
                } else {
                    mCallback.onError("\u0628\u0631\u0648\u0632 \u062e\u0637\u0627 \u062f\u0631 \u062f\u0631\u06cc\u0627\u0641\u062a \u0627\u0637\u0644\u0627\u0639\u0627\u062a\u060c \u0644\u0637\u0641\u0627 \u062f\u0648\u0628\u0627\u0631\u0647 \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f");
                }
            }

            @Override
            public void onFailure(Call<Response_CardRegister> call, Throwable t) {
                if (t instanceof NoConnectivityException || t instanceof SocketTimeoutException) {
                    mCallback.onError("\u0628\u0631\u0648\u0632 \u062e\u0637\u0627 \u062f\u0631 \u0627\u0631\u062a\u0628\u0627\u0637\u060c \u0644\u0637\u0641\u0627 \u0627\u062a\u0635\u0627\u0644 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u0631\u0627 \u0628\u0631\u0631\u0633\u06cc \u0648 \u062f\u0648\u0628\u0627\u0631\u0647 \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f");
                } else {
                    mCallback.onError("\u0644\u0637\u0641\u0627 \u062f\u0648\u0628\u0627\u0631\u0647 \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f");
                }
            }
        });
    }

    /**
     * Wallet overload of payCharity, with no card data. It sends Amount, InstituteCode, and billID
     * as CharityTypeCode, plus the standard fields, through popularSupportWallet on a service from
     * ApiClient.getClient.
     */
    public static void payCharity(Context mContext, long amount, String instituteCode, String billID, final ResponseCallback mCallback) {
        JsonObject request = new JsonObject();
        request.addProperty("Amount", amount);
        request.addProperty("InstituteCode", instituteCode);
        request.addProperty("CharityTypeCode", billID);

        final ParnaApiService mService = ApiClient.getClient(mContext).create(ParnaApiService.class);
        mService.popularSupportWallet(buildRequestWithMobile(request, mContext))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response_Base_StringAddtionalData>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response_Base_StringAddtionalData response) {
                        if (response != null) {
                            mCallback.onSuccess(response);
                        } else {
                            mCallback.onError("\u0628\u0631\u0648\u0632 \u062e\u0637\u0627\u060c \u0644\u0637\u0641\u0627 \u062f\u0648\u0628\u0627\u0631\u0647 \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f");
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // As in the other Rx wallet calls, SocketException joins the connection
                        // group. An HttpException from a non-2xx reply gets the unknown-error
                        // message.
                        if (throwable instanceof NoConnectivityException || throwable instanceof SocketTimeoutException || throwable instanceof SocketException) {
                            mCallback.onError("\u0628\u0631\u0648\u0632 \u062e\u0637\u0627 \u062f\u0631 \u0627\u0631\u062a\u0628\u0627\u0637\u060c \u0644\u0637\u0641\u0627 \u0627\u062a\u0635\u0627\u0644 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u0631\u0627 \u0628\u0631\u0631\u0633\u06cc \u0648 \u062f\u0648\u0628\u0627\u0631\u0647 \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f");
                        } else {
                            mCallback.onError("\u0628\u0631\u0648\u0632 \u062e\u0637\u0627\u06cc \u0646\u0627\u0645\u0634\u062e\u0635\u060c \u0644\u0637\u0641\u0627 \u062f\u0648\u0628\u0627\u0631\u0647 \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f");
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Sends CardId plus the standard fields to removeFanavaranCard. The typed callback gets the
     * Response_Base body on any code() below 300; the reply's own success flag is not examined
     * here.
     */
    public static void removeCard(Context mContext, String cardId, final ResponseCallback<Response_Base> mCallback) {
        final ParnaApiService mService = ApiClient.getClient(mContext).create(ParnaApiService.class);

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("CardId", cardId);
        final Call<Response_Base> registerCardCall = mService.removeFanavaranCard(buildRequestWithMobile(jsonObject, mContext));

        registerCardCall.enqueue(new Callback<Response_Base>() {
            @Override
            public void onResponse(Call<Response_Base> call, Response<Response_Base> response) {

                if (response.code() < 300) {
                    mCallback.onSuccess(response.body());
                } else {
                    mCallback.onError("\u0628\u0631\u0648\u0632 \u062e\u0637\u0627 \u062f\u0631 \u062f\u0631\u06cc\u0627\u0641\u062a \u0627\u0637\u0644\u0627\u0639\u0627\u062a\u060c \u0644\u0637\u0641\u0627 \u062f\u0648\u0628\u0627\u0631\u0647 \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f");
                }
            }

            @Override
            public void onFailure(Call<Response_Base> call, Throwable t) {
                if (t instanceof NoConnectivityException || t instanceof SocketTimeoutException) {
                    mCallback.onError("\u0628\u0631\u0648\u0632 \u062e\u0637\u0627 \u062f\u0631 \u0627\u0631\u062a\u0628\u0627\u0637\u060c \u0644\u0637\u0641\u0627 \u0627\u062a\u0635\u0627\u0644 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u0631\u0627 \u0628\u0631\u0631\u0633\u06cc \u0648 \u062f\u0648\u0628\u0627\u0631\u0647 \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f");
                } else {
                    mCallback.onError("\u0644\u0637\u0641\u0627 \u062f\u0648\u0628\u0627\u0631\u0647 \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f");
                }
            }
        });
    }

    /**
     * amount becomes a JSON number and code is sent as "Code" to the purchaseWallet endpoint. The result
     * type is the same Response_Base_StringAddtionalData that payCharity uses.
     */
    public static void payByCode(Context mContext, long amount, String code, final ResponseCallback mCallback) {
        JsonObject request = new JsonObject();
        request.addProperty("Amount", amount);
        request.addProperty("Code", code);

        final ParnaApiService mService = ApiClient.getClient(mContext).create(ParnaApiService.class);
        // The request goes through purchaseWallet as an Rx Observable. Only a non-null emitted
        // value reaches onSuccess, and the Disposable is not kept.
        mService.purchaseWallet(buildRequestWithMobile(request, mContext))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response_Base_StringAddtionalData>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response_Base_StringAddtionalData stringStringBaseResponse) {
                        if (stringStringBaseResponse != null) {
                            mCallback.onSuccess(stringStringBaseResponse);
                        } else {
                            mCallback.onError("\u0628\u0631\u0648\u0632 \u062e\u0637\u0627\u060c \u0644\u0637\u0641\u0627 \u062f\u0648\u0628\u0627\u0631\u0647 \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f");
                        }

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // The condition is written negated, but the split works out this way:
                        // offline and timed-out calls get the connection text, and everything
                        // else, including a SocketException, gets the unknown-error text.
                        if (!(throwable instanceof NoConnectivityException || throwable instanceof SocketTimeoutException)) {
                            mCallback.onError("\u0628\u0631\u0648\u0632 \u062e\u0637\u0627\u06cc \u0646\u0627\u0645\u0634\u062e\u0635\u060c \u0644\u0637\u0641\u0627 \u062f\u0648\u0628\u0627\u0631\u0647 \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f");
                        } else {
                            mCallback.onError("\u0628\u0631\u0648\u0632 \u062e\u0637\u0627 \u062f\u0631 \u0627\u0631\u062a\u0628\u0627\u0637\u060c \u0644\u0637\u0641\u0627 \u0627\u062a\u0635\u0627\u0644 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u0631\u0627 \u0628\u0631\u0631\u0633\u06cc \u0648 \u062f\u0648\u0628\u0627\u0631\u0647 \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f");

                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    public static void card2CardTransfer(Context context, String InquiryId, String Pin, String Cvv2, String ExpireYear, String ExpireMonth, final ResponseCallback<Response_Card2Card_Transfer> mCallback) {

        // Sends InquiryId, an RSA-encrypted Cvv2 and the expiry parts through
        // buildRequestWithMobile to fanavaranCardTransfer, on a service from ApiClient.getClient.
        final ParnaApiService mService = ApiClient.getClient(context).create(ParnaApiService.class);
        JsonObject request = new JsonObject();
        request.addProperty("InquiryId", InquiryId);
        request.addProperty("Pin", "");
        FUNCInterface funci = new Functionimpl();
        try {
            // Cvv2 is encrypted on its own with fanavaranRSAEncrypt and the stored card-to-card
            // public key, and the builder then encrypts the whole body again. If this step throws,
            // the stack trace is printed and the body goes out without any Cvv2 property.
            request.addProperty("Cvv2", Security.fanavaranRSAEncrypt(Cvv2, funci.getCard2cardPublicKey(context)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // ExpireYear and ExpireMonth are sent as the strings given, with no padding or range
        // check. For example, a month of "5" stays "5" rather than becoming "05".
        request.addProperty("ExpireYear", ExpireYear);
        request.addProperty("ExpireMonth", ExpireMonth);
        final Call<Response_Card2Card_Transfer> responseBaseCall = mService.fanavaranCardTransfer(buildRequestWithMobile(request, context));
        responseBaseCall.enqueue(new Callback<Response_Card2Card_Transfer>() {
            @Override
            public void onResponse(Call<Response_Card2Card_Transfer> call, Response<Response_Card2Card_Transfer> response) {
                if (response.code() < 300) {
                    mCallback.onSuccess(response.body());
                } else {
                    mCallback.onError("\u0628\u0631\u0648\u0632 \u062e\u0637\u0627 \u062f\u0631 \u062f\u0631\u06cc\u0627\u0641\u062a \u0627\u0637\u0644\u0627\u0639\u0627\u062a\u060c \u0644\u0637\u0641\u0627 \u062f\u0648\u0628\u0627\u0631\u0647 \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f");
                }
            }

            @Override
            public void onFailure(Call<Response_Card2Card_Transfer> call, Throwable t) {

                if (t instanceof NoConnectivityException || t instanceof SocketTimeoutException) {
                    mCallback.onError("\u0628\u0631\u0648\u0632 \u062e\u0637\u0627 \u062f\u0631 \u0627\u0631\u062a\u0628\u0627\u0637\u060c \u0644\u0637\u0641\u0627 \u0627\u062a\u0635\u0627\u0644 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u0631\u0627 \u0628\u0631\u0631\u0633\u06cc \u0648 \u062f\u0648\u0628\u0627\u0631\u0647 \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f");
                } else {
                    mCallback.onError("\u0644\u0637\u0641\u0627 \u062f\u0648\u0628\u0627\u0631\u0647 \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f");
                }
            }
        });
    }


    public static void registerUser(Context context, Request_Register request_register, final ResponseCallback callback) {

        // The Request_Register model is posted as it is, without any of the encrypting builders
        // and without a GUID, so Retrofit's converter serializes it directly.
        ParnaApiService apiService = ApiClient.createApi(context).create(ParnaApiService.class);

        apiService.registerUser(request_register).enqueue(new Callback<Response_Base_StringAddtionalData>() {

            @Override
            public void onResponse(Call<Response_Base_StringAddtionalData> call, Response<Response_Base_StringAddtionalData> response) {
                // Any value of code() below 300 counts as success, including values under 200, and
                // response.body() is passed on even if it is null.
                if (response.code() < 300) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onError("بروز خطا، لطفا دوباره تلاش کنید");
                }
            }

            @Override
            public void onFailure(Call<Response_Base_StringAddtionalData> call, Throwable t) {
                // Only NoConnectivityException gets the connection text. A timeout gets the plain
                // try-again message.
                if (t instanceof NoConnectivityException) {
                    callback.onError("بروز خطا در ارتباط، لطفا اتصال اینترنت را بررسی و دوباره تلاش کنید");
                } else {
                    callback.onError("لطفا دوباره تلاش کنید");
                }
            }
        });


    }

    /**
     * Wraps transactionId with the standard fields, fetches getPayRequest over Rx, and forwards
     * any non-null Response_WebViewPaymentInfo to onSuccess.
     */
    public static void getWebViewPaymentInfo(Context context, String transactionId, final ResponseCallback callback) {

        JsonObject data = new JsonObject();
        data.addProperty("transactionId", transactionId);
        Request_Base request = buildRequestWithMobile(data, context);
        ParnaApiService apiService = ApiClient.createApi(context).create(ParnaApiService.class);
        apiService.getPayRequest(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response_WebViewPaymentInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response_WebViewPaymentInfo response) {
                        if (response != null) {
                            callback.onSuccess(response);
                        } else {
                            callback.onError("بروز خطا، لطفا دوباره تلاش کنید");
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Unlike the wallet transfers, SocketException is not in the connection
                        // group here. It falls to the plain try-again text together with HTTP
                        // errors.
                        if (t instanceof NoConnectivityException || t instanceof SocketTimeoutException) {
                            callback.onError("بروز خطا در ارتباط، لطفا اتصال اینترنت را بررسی و دوباره تلاش کنید");

                        } else {
                            callback.onError("لطفا دوباره تلاش کنید");
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Sends any caller-built payload through paymentPurchase. A successful reply is handed back as
     * the result of string(), not parsed into a model.
     */
    public static void postRawRequest(Context context, JsonObject data, final ResponseCallback callback) {
        // data is modified in place by buildRequestWithMobile, so the caller's object comes back
        // holding mobileNumber, requestId, Id and AppVersion.
        Request_Base request = buildRequestWithMobile(data, context);
        ParnaApiService apiService = ApiClient.createApi(context).create(ParnaApiService.class);
        apiService.paymentPurchase(request).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.code() < 300) {
                    // An IOException thrown by string() is turned into the generic error message and is
                    // not rethrown, so the callback still gets exactly one call.
                    try {
                        callback.onSuccess(response.body().string());
                    } catch (IOException e) {
                        callback.onError("بروز خطا، لطفا دوباره تلاش کنید");
                    }
                } else {
                    callback.onError("بروز خطا، لطفا دوباره تلاش کنید");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Offline and timed-out calls get the connection text; any other failure gets the
                // unknown-error text rather than the plain try-again text used by sendRequest.
                if (t instanceof NoConnectivityException || t instanceof SocketTimeoutException) {
                    callback.onError("بروز خطا در ارتباط، لطفا اتصال اینترنت را بررسی و دوباره تلاش کنید");
                } else
                    callback.onError("بروز خطای نامشخص، لطفا دوباره تلاش کنید");
            }
        });
    }

    public static void cancelWebViewPayment(Context context, String transactionId, final ResponseCallback callback) {
        JsonObject data = new JsonObject();
        data.addProperty("transactionId", transactionId);
        // userApplicationId is a fresh UUID on every call, not a stored id. Two cancels of the
        // same transaction therefore send different values.
        data.addProperty("userApplicationId", UUID.randomUUID().toString());
        Request_Base request = buildRequestWithMobile(data, context);
        ParnaApiService apiService = ApiClient.createApi(context).create(ParnaApiService.class);
        apiService.cancelWebPayment(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response_WebViewPaymentCancel>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response_WebViewPaymentCancel response) {
                        if (response != null) {
                            callback.onSuccess(response);
                        } else {
                            callback.onError("بروز خطا، لطفا دوباره تلاش کنید");
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (t instanceof NoConnectivityException || t instanceof SocketTimeoutException) {
                            callback.onError("بروز خطا در ارتباط، لطفا اتصال اینترنت را بررسی و دوباره تلاش کنید");
                        } else {
                            callback.onError("لطفا دوباره تلاش کنید");
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * The coordinates are boxed Doubles, and addProperty writes a null one as JSON null rather
     * than throwing. The keys latitude and longitude are lowercase here, while
     * getMerchantLocations sends Latitude and Longitude.
     */
    public static void setMerchantLocation(Context context, String merchantCode, Double latitude, Double longitude, final ResponseCallback<Response_Base> callback) {
        JsonObject data = new JsonObject();
        data.addProperty("MerchantCode", merchantCode);
        data.addProperty("latitude", latitude);
        data.addProperty("longitude", longitude);
        Request_Base request = buildRequestWithMobile(data, context);
        ParnaApiService apiService = ApiClient.createApi(context).create(ParnaApiService.class);
        apiService.setMerchantLocation(request).enqueue(new Callback<Response_Base>() {
            @Override
            public void onResponse(Call<Response_Base> call, Response<Response_Base> response) {
                // onSuccess is called for every reply that arrives, whatever code() holds, and
                // response.body() may be null. Only the failure path reaches onError, always with the
                // same message.
                callback.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<Response_Base> call, Throwable t) {
                // Every transport failure gets the same location-save error text; offline and
                // timeout failures are not told apart from other errors here.
                callback.onError("بروز خطا در ثبت موقعیت پذیرنده");
            }
        });
    }


    public static void submitWebViewPayment(Context context, Request_WebViewPayment payment, final ResponseCallback callback) {
        // Uses buildRequestFromObject, so the Request_WebViewPayment model is serialized as it is.
        // No mobileNumber, requestId, Id or AppVersion is added; the model must already hold any
        // of those the server needs.
        Request_Base request = buildRequestFromObject(payment, context);
        ParnaApiService apiService = ApiClient.createApi(context).create(ParnaApiService.class);
        apiService.mpgPaymentRequest(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response_Base_StringAddtionalData>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response_Base_StringAddtionalData response) {
                        if (response != null) {
                            callback.onSuccess(response);
                        } else {
                            callback.onError("بروز خطا، لطفا دوباره تلاش کنید");
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (t instanceof NoConnectivityException || t instanceof SocketTimeoutException) {
                            callback.onError("بروز خطا در ارتباط، لطفا اتصال اینترنت را بررسی و دوباره تلاش کنید");
                        } else {
                            callback.onError("لطفا دوباره تلاش کنید");
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Sends the same payload as setMerchantLocation plus SupportId, to setSupportLocation. The
     * latitude and longitude keys are lowercase here too, and a null Double is written as JSON
     * null.
     */
    public static void setSupportLocation(Context context,String supportId, String merchantCode, Double latitude, Double longitude, final ResponseCallback<Response_Base> callback) {
        JsonObject data = new JsonObject();
        data.addProperty("MerchantCode", merchantCode);
        data.addProperty("latitude", latitude);
        data.addProperty("longitude", longitude);
        data.addProperty("SupportId",supportId);
        Request_Base request = buildRequestWithMobile(data, context);

        ParnaApiService apiService = ApiClient.createApi(context).create(ParnaApiService.class);
        apiService.setSupportLocation(request).enqueue(new Callback<Response_Base>() {
            @Override
            public void onResponse(Call<Response_Base> call, Response<Response_Base> response) {
                // Values below 300 go to onSuccess; any other value, and a failure, report an
                // error.
                if (response.code() < 300) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onError("بروز خطا در ثبت موقعیت پذیرنده");
                }
            }

            @Override
            public void onFailure(Call<Response_Base> call, Throwable t) {
                callback.onError("بروز خطا در ثبت موقعیت پذیرنده");
            }
        });
    }


    /**
     * Builds the same body as cancelWebViewPayment, including a new random userApplicationId, but
     * sends it to mpgPaymentWallet. Any non-null Response_Base_StringAddtionalData goes to
     * onSuccess.
     */
    public static void inquireWebViewPayment(Context context, String transactionId, final ResponseCallback callback) {
        JsonObject data = new JsonObject();
        data.addProperty("transactionId", transactionId);
        data.addProperty("userApplicationId", UUID.randomUUID().toString());
        Request_Base request = buildRequestWithMobile(data, context);
        ParnaApiService apiService = ApiClient.createApi(context).create(ParnaApiService.class);
        apiService.mpgPaymentWallet(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response_Base_StringAddtionalData>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response_Base_StringAddtionalData response) {
                        if (response != null) {
                            callback.onSuccess(response);
                        } else {
                            callback.onError("بروز خطا، لطفا دوباره تلاش کنید");
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (t instanceof NoConnectivityException || t instanceof SocketTimeoutException) {
                            callback.onError("بروز خطا در ارتباط، لطفا اتصال اینترنت را بررسی و دوباره تلاش کنید");
                        } else {
                            callback.onError("لطفا دوباره تلاش کنید");
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Builds nested JSON: the address fields go into their own object under userProfileAddress,
     * and the personal fields sit at top level, with Email the only capitalized key among them.
     * getUserProfileAddress() is called three times, so it must not return null, or the method
     * throws before anything is sent.
     */
    public static void setUserProfile(Context context, Request_setUserProfile request_setUserProfile, final ResponseCallback callback) {
        ParnaApiService apiService = ApiClient.createApi(context).create(ParnaApiService.class);
        JsonObject address = new JsonObject();
        address.addProperty("provinceId", request_setUserProfile.getUserProfileAddress().getProvinceId());
        address.addProperty("cityId", request_setUserProfile.getUserProfileAddress().getCityId());
        address.addProperty("addressText", request_setUserProfile.getUserProfileAddress().getAddressText());
        JsonObject data = new JsonObject();
        data.addProperty("firstName", request_setUserProfile.getFirstName());
        data.addProperty("lastName", request_setUserProfile.getLastName());
        data.addProperty("Email", request_setUserProfile.getEmail());
        data.addProperty("birthDate", request_setUserProfile.getBirthDate());
        data.addProperty("gender", request_setUserProfile.getGender());
        data.addProperty("nationalCode", request_setUserProfile.getNationalCode());
        // data.add nests the address as a JSON object rather than a string, giving for example
        // "userProfileAddress":{"provinceId":..,"cityId":..,"addressText":..} inside the encrypted
        // payload.
        data.add("userProfileAddress", address);
        Request_Base request = buildRequestWithMobile(data, context);
        apiService.updateUserProfile(request).enqueue(new Callback<Response_Base>() {
            @Override
            public void onResponse(Call<Response_Base> call, Response<Response_Base> response) {
                if (response.code() < 300) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onError("این سرویس موقتا غیر فعال است، لطفا دوباره تلاش کنید");
                }
            }

            @Override
            public void onFailure(Call<Response_Base> call, Throwable t) {
                // Only NoConnectivityException gets the connection text. A timeout gets the plain
                // try-again message.
                if (t instanceof NoConnectivityException) {
                    callback.onError("بروز خطا در ارتباط، لطفا اتصال اینترنت را بررسی و دوباره تلاش کنید");
                } else
                    callback.onError("لطفا دوباره تلاش کنید");
            }
        });
    }

    /**
     * Only "Parameter" and "Type" are sent. A missing body or a code() value of 300 or more gives the
     * default message.
     */
    public static void inquireMobileTelBill(Context context, Request_MobileTelBillInquiry request_mobileTelBillInquiry, final ResponseCallback callback) {
        JsonObject data = new JsonObject();
        data.addProperty("Parameter", request_mobileTelBillInquiry.getParameter());
        data.addProperty("Type", request_mobileTelBillInquiry.getType());
        Request_Base request = buildRequestWithMobile(data, context);
        ParnaApiService apiService = ApiClient.createApi(context).create(ParnaApiService.class);
        apiService.finnotechBillingEnquiry(request).enqueue(new Callback<Response_BillInquiry>() {
            @Override
            public void onResponse(Call<Response_BillInquiry> call, Response<Response_BillInquiry> response) {
                String message = "بروز خطا، لطفا دوباره تلاش کنید";
                if (response.code() < 300) {
                    if(response.body()!=null) {
                        // As in inquireBill, the try guards the callback, not the network. An
                        // exception thrown inside onSuccess becomes an onError call carrying the
                        // server's message when that message is non-empty.
                        try {
                            callback.onSuccess(response.body());
                        } catch (Exception e) {
                            callback.onError(!TextUtils.isEmpty(response.body().getMessage()) ? response.body().getMessage() : message);
                        }
                    }else{
                        callback.onError(message);
                    }
                } else {
                    callback.onError(message);
                }
            }

            @Override
            public void onFailure(Call<Response_BillInquiry> call, Throwable t) {
                // message is assigned in both branches before onError is called, so onError never
                // receives the initial null.
                String message = null;
                if (t instanceof NoConnectivityException) {
                    message = "بروز خطا در ارتباط، لطفا اتصال اینترنت را بررسی و دوباره تلاش کنید";
                } else
                    message = "لطفا دوباره تلاش کنید";
                callback.onError(message);
            }
        });

    }

    /**
     * The Sheba number is sent as given, under the lowercase key sheba, with no format check. The
     * reply arrives over Rx, and any non-null Response_ShebaInquiry reaches onSuccess.
     */
    public static void inquireShebaNumber(Context context, String shebaNumber, final ResponseCallback callback) {
        JsonObject data = new JsonObject();
        data.addProperty("sheba", shebaNumber);
        Request_Base request = buildRequestWithMobile(data, context);
        ParnaApiService apiService = ApiClient.createApi(context).create(ParnaApiService.class);
        apiService.getShebaInquiry(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response_ShebaInquiry>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response_ShebaInquiry response) {
                        if (response != null) {
                            callback.onSuccess(response);
                        } else {
                            callback.onError("بروز خطا، لطفا دوباره تلاش کنید");
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // SocketException joins NoConnectivityException and SocketTimeoutException
                        // in the connection group. Any other error, an HttpException for a non-2xx
                        // reply included, gets the unknown-error text.
                        if (t instanceof NoConnectivityException || t instanceof SocketTimeoutException || t instanceof SocketException) {
                            callback.onError("بروز خطا در ارتباط، لطفا اتصال اینترنت را بررسی و دوباره تلاش کنید");
                        } else {
                            callback.onError("بروز خطای نامشخص، لطفا دوباره تلاش کنید");
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * @param receiverMobileNumber شماره موبایل گیرنده
     * @param amount               مقدار انتقال
     */
    public static void sendMobileTransfer(Context context, String receiverMobileNumber
            , String amount, ResponseCallback callback) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("ReceiverMobileNumber", receiverMobileNumber);
        // amount is a String, so it is sent as a JSON string: "5000" gives "Amount":"5000".
        // payByCode and purchaseVoucher send their long amount as a number instead, for example
        // "Amount":5000.
        jsonObject.addProperty("Amount", amount);

        Request_Base requestBase = buildRequestWithMobile(jsonObject, context);
        ParnaApiService service = ApiClient.createApi(context).create(ParnaApiService.class);
        service.walletTransactionTransfer(requestBase)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response_Base_StringAddtionalData>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response_Base_StringAddtionalData response) {
                        if (response != null)
                            callback.onSuccess(response);
                        else
                            callback.onError("بروز خطا، لطفا دوباره تلاش کنید");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A null emitted value is reported with the generic message in onNext,
                        // while transport and HTTP errors arrive here and are split into the
                        // connection group and the unknown-error group.
                        if (e instanceof NoConnectivityException || e instanceof SocketTimeoutException || e instanceof SocketException)
                            callback.onError("بروز خطا در ارتباط، لطفا اتصال اینترنت را بررسی و دوباره تلاش کنید");
                        else
                            callback.onError("بروز خطای نامشخص، لطفا دوباره تلاش کنید");
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Queries the toll for a plaque, sent as the Plaque field. Success is judged by response.code()
     * alone.
     */
    public static void inquireTollByPlaque(Context context, String plaqueNumber,
                                           final ResponseCallback<Response_shomalHighway_TollInquiry> callback) {
        ParnaApiService service = ApiClient.createApi(context).create(ParnaApiService.class);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("Plaque", plaqueNumber);
        final Request_Base requestBase = buildRequestWithMobile(jsonObject, context);
        Call<Response_shomalHighway_TollInquiry> call = service.shomalHighwayTollInquiry(requestBase);
        call.enqueue(new Callback<Response_shomalHighway_TollInquiry>() {
            @Override
            public void onResponse(Call<Response_shomalHighway_TollInquiry> call, Response<Response_shomalHighway_TollInquiry> response) {
                // Any value of response.code() below 300 counts as success. response.body() then goes to
                // onSuccess with no null check, unlike the wallet calls, which report a null
                // onNext value as an error.
                if (response.code() < 300) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onError("این سرویس موقتا غیر فعال است، لطفا دوباره تلاش کنید");
                }
            }

            @Override
            public void onFailure(Call<Response_shomalHighway_TollInquiry> call, Throwable t) {

                // Only NoConnectivityException gets the connection text. A timeout is reported as
                // the service being temporarily unavailable, the same text as a code() of 300 or
                // more.
                if (t instanceof NoConnectivityException)
                    callback.onError("بروز خطا در ارتباط، لطفا اتصال اینترنت را بررسی و دوباره تلاش کنید");
                else
                    callback.onError("این سرویس موقتا غیر فعال است، لطفا دوباره تلاش کنید");
            }
        });
    }

    /**
     * Sends the activation request unwrapped, without buildRequestWithMobile, and hands the value
     * of response.body().string() to onSuccess.
     */
    public static void activate(Context context, Request_Activation request_activation,
                                final ResponseCallback callback) {
        ParnaApiService service = ApiClient.createApi(context).create(ParnaApiService.class);
        Call<ResponseBody> call = service.activateUser(request_activation);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.code() < 300)
                    try {
                        // string() can throw IOException. That case reports the same message as a
                        // rejected response, so callers cannot tell the two apart.
                        callback.onSuccess(response.body().string());
                    } catch (IOException e) {
                        callback.onError("بروز خطا، لطفا دوباره تلاش کنید");
                    }
                else
                    callback.onError("بروز خطا، لطفا دوباره تلاش کنید");
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A timeout does not match this test, so it gets the plain try-again text. Only a
                // NoConnectivityException produces the connection message.
                if (t instanceof NoConnectivityException)
                    callback.onError("بروز خطا در ارتباط، لطفا اتصال اینترنت را بررسی و دوباره تلاش کنید");
                else
                    callback.onError("لطفا دوباره تلاش کنید");
            }
        });
    }

    /**
     * Serializes the toll model with buildRequestFromObject, so no standard fields are added, and
     * posts it to shomalHighwayTollTransaction with a typed callback. Every failure other than
     * NoConnectivityException, and every code() of 300 or more, gets the service-unavailable text.
     */
    public static void payToll(Context context, Request_shomalHighway_TollPayment toll,
                               final ResponseCallback<Response_Base_StringAddtionalData> callback) {
        ParnaApiService service = ApiClient.createApi(context).create(ParnaApiService.class);
        Request_Base request_base = buildRequestFromObject(toll, context);
        Call<Response_Base_StringAddtionalData> call = service.shomalHighwayTollTransaction(request_base);
        call.enqueue(new Callback<Response_Base_StringAddtionalData>() {
            @Override
            public void onResponse(Call<Response_Base_StringAddtionalData> call, Response<Response_Base_StringAddtionalData> response) {
                if (response.code() < 300) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onError("این سرویس موقتا غیر فعال است، لطفا دوباره تلاش کنید");
                }
            }

            @Override
            public void onFailure(Call<Response_Base_StringAddtionalData> call, Throwable t) {

                if (t instanceof NoConnectivityException)
                    callback.onError("بروز خطا در ارتباط، لطفا اتصال اینترنت را بررسی و دوباره تلاش کنید");
                else
                    callback.onError("این سرویس موقتا غیر فعال است، لطفا دوباره تلاش کنید");
            }
        });
    }

    /**
     * Posts a caller-built Request_Base over Rx. Any non-null Response_AirPollutionData reaches
     * onSuccess without its contents being checked.
     */
    public static void getAirPollutionData(Context context, Request_Base request_base,
                                           final ResponseCallback callback) {
        ParnaApiService service = ApiClient.createApi(context).create(ParnaApiService.class);
        service.getAirPollutionData(request_base)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response_AirPollutionData>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response_AirPollutionData response) {
                        if (response != null)
                            callback.onSuccess(response);
                        else
                            callback.onError("بروز خطا، لطفا دوباره تلاش کنید");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // SocketException joins the connection group, as in the wallet calls. A
                        // non-2xx reply arrives as an HttpException and gets the unknown-error
                        // text.
                        if (e instanceof NoConnectivityException || e instanceof SocketTimeoutException || e instanceof SocketException)
                            callback.onError("بروز خطا در ارتباط، لطفا اتصال اینترنت را بررسی و دوباره تلاش کنید");
                        else
                            callback.onError("بروز خطای نامشخص، لطفا دوباره تلاش کنید");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public static void sendCrmRequest(Context context, JsonObject requestJson
            , final ResponseCallback<Response_CRMRequest> callback) {
        ParnaApiService service = ApiClient
                .createApi(context)
                .create(ParnaApiService.class);

        // requestJson is modified in place by buildRequestWithMobile, so any Id the caller set is
        // replaced with a random UUID before encryption.
        Request_Base request_base = buildRequestWithMobile(requestJson, context);
        Call<Response_CRMRequest> call = service.createCrm(request_base);
        call.enqueue(new Callback<Response_CRMRequest>() {
            @Override
            public void onResponse(Call<Response_CRMRequest> call, Response<Response_CRMRequest> response) {
                if (response.code() < 300) {
                    callback.onSuccess(response.body());
                } else {
                    // Any value of response.code() of 300 or more gets the generic retry message,
                    // whatever the server sent.
                    callback.onError("بروز خطا، لطفا دوباره تلاش کنید");
                }
            }

            @Override
            public void onFailure(Call<Response_CRMRequest> call, Throwable t) {

                // Timeouts are not matched here. They fall to the unknown-error text with every
                // failure other than NoConnectivityException.
                if (t instanceof NoConnectivityException) {
                    callback.onError("بروز خطا در ارتباط، لطفا اتصال اینترنت را بررسی و دوباره تلاش کنید");
                } else
                    callback.onError("بروز خطای نامشخص، لطفا دوباره تلاش کنید");
            }
        });
    }

    /**
     * Wallet overload of payBill. monyId goes out as IdentityId and billName as Title, next to
     * BillId and PaymentId, and no card data is sent, in contrast to the card-based payBill.
     */
    public static void payBill(Context context, long amount, String billId, String paymentId,
                               String monyId, String billName, ResponseCallback callback) {
        JsonObject requestJson = new JsonObject();
        // amount is a long, so it becomes a JSON number; for example, 125000 gives
        // "Amount":125000.
        requestJson.addProperty("Amount", amount);
        requestJson.addProperty("BillId", billId);
        requestJson.addProperty("PaymentId", paymentId);
        requestJson.addProperty("IdentityId", monyId);
        requestJson.addProperty("Title", billName);

        Request_Base request_base = buildRequestWithMobile(requestJson, context);


        ParnaApiService service = ApiClient
                .createApi(context)
                .create(ParnaApiService.class);

        service.payBillWallet(request_base)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response_Base_StringAddtionalData>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response_Base_StringAddtionalData response) {
                        if (response != null)
                            callback.onSuccess(response);
                        else
                            callback.onError("بروز خطا، لطفا دوباره تلاش کنید");
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof NoConnectivityException || e instanceof SocketTimeoutException || e instanceof SocketException)
                            callback.onError("بروز خطا در ارتباط، لطفا اتصال اینترنت را بررسی و دوباره تلاش کنید");
                        else
                            callback.onError("بروز خطای نامشخص، لطفا دوباره تلاش کنید");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * operatorType and voucherType are ints and become JSON numbers, while operatorCode is a
     * string. For example, operatorType 1 with operatorCode "1" gives "OperatorType":1 and
     * "OperatorCode":"1". The request goes through topUpWallet, whereas purchaseMobilePack uses
     * topUpPackageWallet.
     */
    public static void purchaseVoucher(Context context, long amount, int operatorType
            , String operatorCode, int voucherType, String targetMobileNumber
            , ResponseCallback callback) {
        JsonObject requestJson = new JsonObject();
        requestJson.addProperty("Amount", amount);
        requestJson.addProperty("OperatorCode", operatorCode);
        requestJson.addProperty("OperatorType", operatorType);
        requestJson.addProperty("VoucherType", voucherType);
        requestJson.addProperty("TargetMobileNumber", targetMobileNumber);

        Request_Base request_base = buildRequestWithMobile(requestJson, context);


        ParnaApiService service = ApiClient
                .createApi(context)
                .create(ParnaApiService.class);

        service.topUpWallet(request_base)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response_Base_StringAddtionalData>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response_Base_StringAddtionalData response) {
                        if (response != null)
                            callback.onSuccess(response);
                        else
                            callback.onError("بروز خطا، لطفا دوباره تلاش کنید");
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof NoConnectivityException || e instanceof SocketTimeoutException || e instanceof SocketException)
                            callback.onError("بروز خطا در ارتباط، لطفا اتصال اینترنت را بررسی و دوباره تلاش کنید");
                        else
                            callback.onError("بروز خطای نامشخص، لطفا دوباره تلاش کنید");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public static void checkStatus(Context context, String billId
            , final ResponseCallback callback) {

        ParnaApiService service = ApiClient
                .createApi(context)
                .create(ParnaApiService.class);

        // billId is passed to getBillStatus as a plain argument, not wrapped or encrypted. The
        // reply is a Boolean, so onSuccess receives TRUE, FALSE or null when there is no body.
        Call<Boolean> call = service.getBillStatus(billId);
        call.enqueue(new Callback<Boolean>() {
            @Override
            public void onResponse(Call<Boolean> call, Response<Boolean> response) {
                if (response.code() < 300) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onError("بروز خطا در دریافت اطلاعات، لطفا دوباره تلاش کنید");
                }
            }

            @Override
            public void onFailure(Call<Boolean> call, Throwable t) {

                if (t instanceof NoConnectivityException || t instanceof SocketTimeoutException)
                    callback.onError("بروز خطا در ارتباط، لطفا اتصال اینترنت را بررسی و دوباره تلاش کنید");
                else
                    callback.onError("لطفا دوباره تلاش کنید");
            }
        });
    }

    public static void inquireTrafficToll(Context context, Request_Base requestBase, final ResponseCallback callback) {
        // Posts a caller-built Request_Base. A code() of 300 or more, and every failure other than
        // NoConnectivityException, are reported as the service being temporarily unavailable.
        ParnaApiService api = ApiClient.createApi(context).create(ParnaApiService.class);
        api.trafficTollInquiry(requestBase)
                .enqueue(new Callback<Response_TrafficTollInquiry>() {
                    @Override
                    public void onResponse(Call<Response_TrafficTollInquiry> call, Response<Response_TrafficTollInquiry> response) {
                        if (response.code() < 300) {
                            callback.onSuccess(response.body());
                        } else {
                            callback.onError("این سرویس موقتا غیر فعال است، لطفا دوباره تلاش کنید");
                        }
                    }

                    @Override
                    public void onFailure(Call<Response_TrafficTollInquiry> call, Throwable t) {
                        if (t instanceof NoConnectivityException)
                            callback.onError("بروز خطا در ارتباط، لطفا اتصال اینترنت را بررسی و دوباره تلاش کنید");
                        else
                            callback.onError("این سرویس موقتا غیر فعال است، لطفا دوباره تلاش کنید");
                    }
                });
    }

    // Adds a request id, encrypts the JSON with a random key and sends that key RSA-encrypted.
    private static Request_Base buildEncryptedRequest(JsonObject jObj, Context context) {
        FUNCInterface funcInterface = new Functionimpl();
        Crypto crypto = new Crypto();
        // addProperty replaces an existing key, so a requestId the caller set is overwritten,
        // while other keys such as Id are left alone. jObj itself is modified, not a copy.
        jObj.addProperty("requestId", java.util.UUID.randomUUID().toString());
        String data = null, key = null;

        try {
            // The random key is RSA-encrypted before the data is encrypted, and both steps use the
            // same Crypto instance. If the first step throws, the second never runs.
            key = Security.RSAEncrypt(context, crypto.getGenerateRandomKey());
            data = crypto.Encrypt(jObj.toString());
        } catch (Exception ignored) {
        }

        // The Request_Base is returned even when encryption threw, with data and key possibly
        // null, so callers always get an object to send.
        return new Request_Base(funcInterface.getGUIDDecrypted(context), data, key);
    }

    /**
     * Wallet overload that serializes the V2 model through buildRequestFromObject and posts it to
     * highwayTollTransactionWallet. It shares its name with the card-based Harim payHighwayToll,
     * and Java picks the overload from the static type of the second argument.
     */
    public static void payHighwayToll(Context context, final Request_transactionHighwayTollByWallet_V2 requestTransactionHighWaToolByWallet, final ResponseCallback callback) {
        Request_Base requestBase = buildRequestFromObject(requestTransactionHighWaToolByWallet, context);
        ApiClient.createApi(context).create(ParnaApiService.class).highwayTollTransactionWallet(requestBase)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response_Base_StringAddtionalData>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response_Base_StringAddtionalData response_base_stringAddtionalData) {
                        if (response_base_stringAddtionalData != null)
                            callback.onSuccess(response_base_stringAddtionalData);
                        else
                            callback.onError("بروز خطا، لطفا دوباره تلاش کنید");
                    }

                    @Override
                    public void onError(Throwable e) {

                        // SocketException counts as a connection problem here, as in the other
                        // wallet Rx calls. HttpException and any other error get the unknown-error
                        // text.
                        if (e instanceof NoConnectivityException || e instanceof SocketTimeoutException || e instanceof SocketException)
                            callback.onError("بروز خطا در ارتباط، لطفا اتصال اینترنت را بررسی و دوباره تلاش کنید");
                        else
                            callback.onError("بروز خطای نامشخص، لطفا دوباره تلاش کنید");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    // Like buildEncryptedRequest, but also adds the user's mobile number, an id and the app version.
    private static Request_Base buildRequestWithMobile(JsonObject jObj, Context context) {
        FUNCInterface funcInterface = new Functionimpl();
        Crypto crypto = new Crypto();
        // The four fields are written in this order, and each replaces any earlier key of the same
        // name. For example, a caller object {"Id":"42"} comes back with Id set to a new random
        // UUID, and calling the builder twice on one object leaves only the newest requestId.
        jObj.addProperty("mobileNumber", funcInterface.getMobileNumberDecrypted(context));
        jObj.addProperty("requestId", java.util.UUID.randomUUID().toString());
        jObj.addProperty("Id", java.util.UUID.randomUUID().toString());
        // AppVersion is the same fixed literal that sendBillInquiry writes by hand; it is not read
        // from anywhere at run time.
        jObj.addProperty("AppVersion", "11111");
        String data = null, key = null;

        try {
            key = Security.RSAEncrypt(context, crypto.getGenerateRandomKey());
            data = crypto.Encrypt(jObj.toString());
        } catch (Exception ignored) {
        }

        return new Request_Base(funcInterface.getGUIDDecrypted(context), data, key);
    }

    /**
     * Wallet overload of payTrafficToll. It serializes the model through buildRequestFromObject
     * and posts it to trafficTollTransactionWallet; the card-based overload builds a jsonModel2
     * and sends it to harimTrafficToll instead.
     */
    public static void payTrafficToll(Context context, Request_transactionTrafficTollByWallet requestTransactionTrafficTollByWallet, final ResponseCallback callback) {
        Request_Base requestBase = buildRequestFromObject(requestTransactionTrafficTollByWallet, context);
        ApiClient.createApi(context).create(ParnaApiService.class).trafficTollTransactionWallet(requestBase)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response_Base_StringAddtionalData>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response_Base_StringAddtionalData response_base_singleByteData) {
                        if (response_base_singleByteData != null)
                            callback.onSuccess(response_base_singleByteData);
                        else
                            callback.onError("بروز خطا، لطفا دوباره تلاش کنید");
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof NoConnectivityException || e instanceof SocketTimeoutException || e instanceof SocketException)
                            callback.onError("بروز خطا در ارتباط، لطفا اتصال اینترنت را بررسی و دوباره تلاش کنید");
                        else
                            callback.onError("بروز خطای نامشخص، لطفا دوباره تلاش کنید");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    // Serializes the model to JSON and encrypts it like the other request builders.
    private static Request_Base buildRequestFromObject(Object object, Context context) {
        FUNCInterface funcInterface = new Functionimpl();
        Crypto crypto = new Crypto();
        // A plain GsonBuilder leaves out null fields, so a model with a null field sends no key
        // for it. The JSON is then encrypted exactly as in buildEncryptedRequest, but with nothing
        // added to it.
        Gson gson = new GsonBuilder().create();
        String generatedCall = gson.toJson(object);
        String data = null, key = null;

        try {
            key = Security.RSAEncrypt(context, crypto.getGenerateRandomKey());
            data = crypto.Encrypt(generatedCall);
        } catch (Exception ignored) {
        }

        return new Request_Base(funcInterface.getGUIDDecrypted(context), data, key);
    }

    public static void getWalletBalance(Context context, final ResponseCallback callback) {
        // Sends an empty payload plus the standard fields. Any non-null Response_WalletBalance is
        // forwarded without its contents being checked.
        ApiClient.createApi(context).create(ParnaApiService.class).getWalletBalance(buildRequestWithMobile(new JsonObject(), context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response_WalletBalance>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response_WalletBalance response_walletBalance) {
                        if (response_walletBalance != null)
                            callback.onSuccess(response_walletBalance);
                        else
                            callback.onError("بروز خطا، لطفا دوباره تلاش کنید");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Unlike most Rx wallet calls in this class, SocketException is not in the
                        // connection group here; it falls to the plain try-again text.
                        if (e instanceof NoConnectivityException || e instanceof SocketTimeoutException)
                            callback.onError("بروز خطا در ارتباط، لطفا اتصال اینترنت را بررسی و دوباره تلاش کنید");
                        else
                            callback.onError("لطفا دوباره تلاش کنید");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public static void requestById(Context context, String id, final ResponseCallback callback) {
        ParnaApiService api = ApiClient.createApi(context).create(ParnaApiService.class);
        JsonObject jObj = new JsonObject();
        // The key id is lowercase, and buildRequestWithMobile separately adds Id with a random
        // UUID. JSON keys are case-sensitive, so both travel, for example "id":"7" next to
        // "Id":"<random uuid>". The request goes to deleteUserBill.
        jObj.addProperty("id", id);
        api.deleteUserBill(buildRequestWithMobile(jObj, context))
                .enqueue(new Callback<Response_Base>() {
                    @Override
                    public void onResponse(Call<Response_Base> call, Response<Response_Base> response) {
                        if (response.code() < 300) {
                            callback.onSuccess(response.body());
                        } else {
                            callback.onError("بروز خطا در دریافت اطلاعات، لطفا دوباره تلاش کنید");
                        }
                    }

                    @Override
                    public void onFailure(Call<Response_Base> call, Throwable t) {
                        if (t instanceof NoConnectivityException || t instanceof SocketTimeoutException)
                            callback.onError("بروز خطا در ارتباط، لطفا اتصال اینترنت را بررسی و دوباره تلاش کنید");
                        else
                            callback.onError("لطفا دوباره تلاش کنید");
                    }
                });
    }

    /**
     * price is a boxed Long sent as amount, and ubn is sent as iban, both under lowercase keys,
     * through walletDeCharge. A null price is written as JSON null rather than throwing.
     */
    public static void sendIbanTransfer(Context context, Long price, String ubn, final ResponseCallback callback) {

        JsonObject jo = new JsonObject();
        jo.addProperty("amount", price);
        jo.addProperty("iban", ubn);

        Request_Base request_base = buildRequestWithMobile(jo, context);

        ApiClient.createApi(context)
                .create(ParnaApiService.class)
                .walletDeCharge(request_base)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response_Base_StringAddtionalData>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response_Base_StringAddtionalData response_base_stringAddtionalData) {
                        if (response_base_stringAddtionalData != null)
                            callback.onSuccess(response_base_stringAddtionalData);
                        else
                            callback.onError("بروز خطا، لطفا دوباره تلاش کنید");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Connection-type errors, SocketException included, get the connection
                        // text; an HttpException from a non-2xx reply and any other error get the
                        // unknown-error text.
                        if (e instanceof NoConnectivityException || e instanceof SocketTimeoutException || e instanceof SocketException)
                            callback.onError("بروز خطا در ارتباط، لطفا اتصال اینترنت را بررسی و دوباره تلاش کنید");
                        else
                            callback.onError("بروز خطای نامشخص، لطفا دوباره تلاش کنید");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public static void updateTitle(Context context, String id, String title, final ResponseCallback callback) {
        ParnaApiService api = ApiClient.createApi(context).create(ParnaApiService.class);
        JsonObject jObj = new JsonObject();
        // As in requestById, the lowercase id sits beside the builder's random Id. title is added
        // as given, and the request goes to updateUserBill.
        jObj.addProperty("id", id);
        jObj.addProperty("title", title);
        api.updateUserBill(buildRequestWithMobile(jObj, context))
                .enqueue(new Callback<Response_Base>() {
                    @Override
                    public void onResponse(Call<Response_Base> call, Response<Response_Base> response) {
                        if (response.code() < 300) {
                            callback.onSuccess(response.body());
                        } else {
                            callback.onError("بروز خطا در دریافت اطلاعات، لطفا دوباره تلاش کنید");
                        }
                    }

                    @Override
                    public void onFailure(Call<Response_Base> call, Throwable t) {
                        if (t instanceof NoConnectivityException || t instanceof SocketTimeoutException)
                            callback.onError("بروز خطا در ارتباط، لطفا اتصال اینترنت را بررسی و دوباره تلاش کنید");
                        else
                            callback.onError("لطفا دوباره تلاش کنید");
                    }
                });
    }

    /**
     * Posts a caller-built Request_Base to etcInquiry. The Response_Base body is forwarded on any
     * code() below 300; a code() of 300 or more gets the service-unavailable text.
     */
    public static void submitBase(Context context, Request_Base request_base, final ResponseCallback callback) {
        ApiClient.createApi(context)
                .create(ParnaApiService.class)
                .etcInquiry(request_base)
                .enqueue(new Callback<Response_Base>() {
                    @Override
                    public void onResponse(Call<Response_Base> call, Response<Response_Base> response) {
                        if (response.code() < 300) {
                            callback.onSuccess(response.body());
                        } else {
                            callback.onError("این سرویس موقتا غیر فعال است، لطفا دوباره تلاش کنید");
                        }
                    }

                    @Override
                    public void onFailure(Call<Response_Base> call, Throwable t) {
                        if (t instanceof NoConnectivityException)
                            callback.onError("بروز خطا در ارتباط، لطفا اتصال اینترنت را بررسی و دوباره تلاش کنید");
                        else
                            callback.onError("لطفا دوباره تلاش کنید");
                    }
                });
    }

    /**
     * Identical to submitBase except that it posts to etcInquiryBalance. A change to the message
     * rules has to be made in both methods.
     */
    public static void sendBaseRequest(Context context, Request_Base request_base, final ResponseCallback callback) {
        ApiClient.createApi(context)
                .create(ParnaApiService.class)
                .etcInquiryBalance(request_base)
                .enqueue(new Callback<Response_Base>() {
                    @Override
                    public void onResponse(Call<Response_Base> call, Response<Response_Base> response) {
                        if (response.code() < 300) {
                            callback.onSuccess(response.body());
                        } else {
                            callback.onError("این سرویس موقتا غیر فعال است، لطفا دوباره تلاش کنید");
                        }
                    }

                    @Override
                    public void onFailure(Call<Response_Base> call, Throwable t) {
                        if (t instanceof NoConnectivityException)
                            callback.onError("بروز خطا در ارتباط، لطفا اتصال اینترنت را بررسی و دوباره تلاش کنید");
                        else
                            callback.onError("لطفا دوباره تلاش کنید");
                    }
                });
    }
}
