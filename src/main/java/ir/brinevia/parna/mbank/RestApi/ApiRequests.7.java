package ir.brinevia.parna.mbank.RestApi;

import android.content.Context;

import com.google.gson.JsonObject;

import d.b.k_2;

import g.c0;
import ir.brinevia.parna.mbank.Models.ShomalHighwayModel.Request_shomalHighway_TollPayment;
import ir.brinevia.parna.mbank.Models.ShomalHighwayModel.Response_shomalHighway_TollInquiry;
import ir.brinevia.parna.mbank.Models.activation.Request_Activation;
import ir.brinevia.parna.mbank.Models.base.Request_Base;
import ir.brinevia.parna.mbank.Models.base.Response_Base_StringAddtionalData;
import ir.brinevia.parna.mbank.Models.carservices.Response_AirPollutionData;
import ir.brinevia.parna.mbank.Models.merchanttransaction.Response_CRMRequest;

import java.io.IOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;

// Sends requests to the server for wallet transfers, tolls, activation, air pollution data,
// CRM requests, bill payments and vouchers, and reports the outcome through a ResponseCallback.
public class ApiRequests {

    /**
     * @param receiverMobileNumber شماره موبایل گیرنده
     * @param amount               مقدار انتقال
     */
    public static void sendMobileTransfer(Context context, String receiverMobileNumber
            , String amount, ResponseCallback callback) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("ReceiverMobileNumber", receiverMobileNumber);
        // Amount goes out as a JSON string here, while payBill and purchaseVoucher send it as a
        // number.
        jsonObject.addProperty("Amount", amount);

        Request_Base requestBase = buildRequestWithMobile(jsonObject, context);
        ParnaApiService service = ApiClient.createApi(context).d(ParnaApiService.class);
        service.walletTransactionTransfer(requestBase)
                .j(d.b.s.a_2.a())
                .e(d.b.n.b.a_2.a())
                .a(new k_2<Response_Base_StringAddtionalData>() {

                    @Override
                    public void a(d.b.o.b_2 d) {

                    }

                    @Override
                    public void onNext(Response_Base_StringAddtionalData response) {
                        // A null response is reported as an error, so this path never calls
                        // onSuccess with null.
                        if (response != null)
                            callback.onSuccess(response);
                        else
                            callback.onError("بروز خطا، لطفا دوباره تلاش کنید");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Timeouts and socket failures share the connectivity message with
                        // NoConnectivityException. Every other error gets the unspecified-error
                        // message.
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
     * Queries the toll for a plaque, sent as the Plaque field. Success is judged by response.b()
     * alone.
     */
    public static void inquireTollByPlaque(Context context, String plaqueNumber,
                                           final ResponseCallback<Response_shomalHighway_TollInquiry> callback) {
        ParnaApiService service = ApiClient.createApi(context).d(ParnaApiService.class);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("Plaque", plaqueNumber);
        final Request_Base requestBase = buildRequestWithMobile(jsonObject, context);
        j.b_2<Response_shomalHighway_TollInquiry> call = service.shomalHighwayTollInquiry(requestBase);
        call.C0(new j.d_2<Response_shomalHighway_TollInquiry>() {
            @Override
            public void a(j.b_2<Response_shomalHighway_TollInquiry> call, j.l_2<Response_shomalHighway_TollInquiry> response) {
                // Any value of response.b() below 300 counts as success. response.a() then goes to
                // onSuccess with no null check, unlike the wallet calls, which report a null
                // onNext value as an error.
                if (response.b() < 300) {
                    callback.onSuccess(response.a());
                } else {
                    // Every non-success value lands here with the same service-unavailable
                    // message; the server's reply is not passed on.
                    callback.onError("این سرویس موقتا غیر فعال است، لطفا دوباره تلاش کنید");
                }
            }

            @Override
            public void b(j.b_2<Response_shomalHighway_TollInquiry> call, Throwable t) {

                // Only NoConnectivityException gets the connectivity message here. A socket
                // timeout gets the service-unavailable message, unlike the wallet calls, which
                // also test SocketTimeoutException and SocketException.
                if (t instanceof NoConnectivityException)
                    callback.onError("بروز خطا در ارتباط، لطفا اتصال اینترنت را بررسی و دوباره تلاش کنید");
                else
                    callback.onError("این سرویس موقتا غیر فعال است، لطفا دوباره تلاش کنید");
            }
        });
    }

    /**
     * Sends the activation request unwrapped, without buildRequestWithMobile, and hands the value
     * of response.a().A() to onSuccess.
     */
    public static void activate(Context context, Request_Activation request_activation,
                                final ResponseCallback callback) {
        ParnaApiService service = ApiClient.createApi(context).d(ParnaApiService.class);
        j.b_2<c0> call = service.activateUser(request_activation);
        call.C0(new j.d_2<c0>() {
            @Override
            public void a(j.b_2<c0> call, j.l_2<c0> response) {
                if (response.b() < 300)
                    try {
                        // A() can throw IOException. That case reports the same message as a
                        // rejected response, so callers cannot tell the two apart.
                        callback.onSuccess(response.a().A());
                    } catch (IOException e) {
                        callback.onError("بروز خطا، لطفا دوباره تلاش کنید");
                    }
                else
                    callback.onError("بروز خطا، لطفا دوباره تلاش کنید");
            }

            @Override
            public void b(j.b_2<c0> call, Throwable t) {
                if (t instanceof NoConnectivityException)
                    callback.onError("بروز خطا در ارتباط، لطفا اتصال اینترنت را بررسی و دوباره تلاش کنید");
                else
                    callback.onError("لطفا دوباره تلاش کنید");
            }
        });
    }

    public static void payToll(Context context, Request_shomalHighway_TollPayment toll,
                               final ResponseCallback<Response_Base_StringAddtionalData> callback) {
        ParnaApiService service = ApiClient.createApi(context).d(ParnaApiService.class);
        // The toll payment object is wrapped by buildRequestFromObject. The other requests build a
        // JsonObject and pass it to buildRequestWithMobile instead.
        Request_Base request_base = buildRequestFromObject(toll, context);
        j.b_2<Response_Base_StringAddtionalData> call = service.shomalHighwayTollTransaction(request_base);
        call.C0(new j.d_2<Response_Base_StringAddtionalData>() {
            @Override
            public void a(j.b_2<Response_Base_StringAddtionalData> call, j.l_2<Response_Base_StringAddtionalData> response) {
                if (response.b() < 300) {
                    callback.onSuccess(response.a());
                } else {
                    // Same rule as the toll inquiry: below 300 is success and the body goes to
                    // onSuccess unchecked.
                    callback.onError("این سرویس موقتا غیر فعال است، لطفا دوباره تلاش کنید");
                }
            }

            @Override
            public void b(j.b_2<Response_Base_StringAddtionalData> call, Throwable t) {

                if (t instanceof NoConnectivityException)
                    callback.onError("بروز خطا در ارتباط، لطفا اتصال اینترنت را بررسی و دوباره تلاش کنید");
                else
                    callback.onError("این سرویس موقتا غیر فعال است، لطفا دوباره تلاش کنید");
            }
        });
    }

    /**
     * Takes a ready Request_Base from the caller, unlike the methods that build their own.
     */
    public static void getAirPollutionData(Context context, Request_Base request_base,
                                           final ResponseCallback callback) {
        ParnaApiService service = ApiClient.createApi(context).d(ParnaApiService.class);
        service.getAirPollutionData(request_base)
                .j(d.b.s.a_2.a()).e(d.b.n.b.a_2.a())
                .a(new k_2<Response_AirPollutionData>() {
                    @Override
                    public void a(d.b.o.b_2 d) {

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
     * The caller's JSON is wrapped by buildRequestWithMobile as given; no field is checked or
     * added here.
     */
    public static void sendCrmRequest(Context context, JsonObject requestJson
            , final ResponseCallback<Response_CRMRequest> callback) {
        ParnaApiService service = ApiClient
                .createApi(context)
                .d(ParnaApiService.class);

        Request_Base request_base = buildRequestWithMobile(requestJson, context);
        j.b_2<Response_CRMRequest> call = service.createCrm(request_base);
        call.C0(new j.d_2<Response_CRMRequest>() {
            @Override
            public void a(j.b_2<Response_CRMRequest> call, j.l_2<Response_CRMRequest> response) {
                if (response.b() < 300) {
                    callback.onSuccess(response.a());
                } else {
                    // Any value of response.b() of 300 or more gets the generic retry message,
                    // whatever the server sent.
                    callback.onError("بروز خطا، لطفا دوباره تلاش کنید");
                }
            }

            @Override
            public void b(j.b_2<Response_CRMRequest> call, Throwable t) {

                // Only a missing connection is singled out; timeouts fall into the
                // unspecified-error message.
                if (t instanceof NoConnectivityException) {
                    callback.onError("بروز خطا در ارتباط، لطفا اتصال اینترنت را بررسی و دوباره تلاش کنید");
                } else
                    callback.onError("بروز خطای نامشخص، لطفا دوباره تلاش کنید");
            }
        });
    }

    /**
     * Pays a bill from the wallet. amount is sent as a number, and the ids and title as strings.
     */
    public static void payBill(Context context, long amount, String billId, String paymentId,
                               String monyId, String billName, ResponseCallback callback) {
        JsonObject requestJson = new JsonObject();
        requestJson.addProperty("Amount", amount);
        requestJson.addProperty("BillId", billId);
        requestJson.addProperty("PaymentId", paymentId);
        // monyId is sent under the key IdentityId. Changing either the key or the argument changes
        // what the server receives.
        requestJson.addProperty("IdentityId", monyId);
        requestJson.addProperty("Title", billName);

        Request_Base request_base = buildRequestWithMobile(requestJson, context);


        ParnaApiService service = ApiClient
                .createApi(context)
                .d(ParnaApiService.class);

        service.payBillWallet(request_base)
                .j(d.b.s.a_2.a())
                .e(d.b.n.b.a_2.a())
                .a(new k_2<Response_Base_StringAddtionalData>() {
                    @Override
                    public void a(d.b.o.b_2 d) {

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
     * Buys a voucher through the topUpWallet endpoint. operatorType and voucherType are sent as
     * numbers and operatorCode as a string.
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
                .d(ParnaApiService.class);

        service.topUpWallet(request_base)
                .j(d.b.s.a_2.a())
                .e(d.b.n.b.a_2.a())
                .a(new k_2<Response_Base_StringAddtionalData>() {
                    @Override
                    public void a(d.b.o.b_2 d) {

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
                .d(ParnaApiService.class);

        // billId goes to getBillStatus as is, with no Request_Base wrapper.
        j.b_2<Boolean> call = service.getBillStatus(billId);
        call.C0(new j.d_2<Boolean>() {
            @Override
            public void a(j.b_2<Boolean> call, j.l_2<Boolean> response) {
                if (response.b() < 300) {
                    // The callback is raw, so nothing at compile time ties its result to Boolean.
                    callback.onSuccess(response.a());
                } else {
                    callback.onError("بروز خطا در دریافت اطلاعات، لطفا دوباره تلاش کنید");
                }
            }

            @Override
            public void b(j.b_2<Boolean> call, Throwable t) {

                // SocketTimeoutException counts as a connection fault here but SocketException
                // does not, so it gets the bare retry message.
                if (t instanceof NoConnectivityException || t instanceof SocketTimeoutException)
                    callback.onError("بروز خطا در ارتباط، لطفا اتصال اینترنت را بررسی و دوباره تلاش کنید");
                else
                    callback.onError("لطفا دوباره تلاش کنید");
            }
        });
    }
}
