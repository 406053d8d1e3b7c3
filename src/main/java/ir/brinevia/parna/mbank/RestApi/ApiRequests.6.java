package ir.brinevia.parna.mbank.RestApi;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonObject;

import d.b.k_2;
import d.b.n.b.a_2;

import g.c0;
import ir.brinevia.parna.mbank.Models.base.Request_Base;
import ir.brinevia.parna.mbank.Models.base.Response_Base;
import ir.brinevia.parna.mbank.Models.base.Response_Base_StringAddtionalData;
import ir.brinevia.parna.mbank.Models.billinquiry.Request_MobileTelBillInquiry;
import ir.brinevia.parna.mbank.Models.billinquiry.Response_BillInquiry;
import ir.brinevia.parna.mbank.Models.profile.Request_setUserProfile;
import ir.brinevia.parna.mbank.Models.register.Request_Register;
import ir.brinevia.parna.mbank.Models.wallet.Response_ShebaInquiry;
import ir.brinevia.parna.mbank.Models.webView.Request_WebViewPayment;
import ir.brinevia.parna.mbank.Models.webView.Response_WebViewPaymentCancel;
import ir.brinevia.parna.mbank.Models.webView.Response_WebViewPaymentInfo;

import j.l_2;

import java.io.IOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.UUID;

// Static helpers that call the web API and report the results through callbacks.
public class ApiRequests {

    public static void registerUser(Context context, Request_Register request_register, final ResponseCallback callback) {

        // Each call creates its own service from ApiClient.createApi(context) and keeps nothing
        // between calls.
        ParnaApiService apiService = ApiClient.createApi(context).d(ParnaApiService.class);

        apiService.registerUser(request_register).C0(new j.d_2<Response_Base_StringAddtionalData>() {

            @Override
            public void a(j.b_2<Response_Base_StringAddtionalData> call, l_2<Response_Base_StringAddtionalData> response) {
                // Any value of b() below 300 counts as success, including values under 200, and
                // response.a() is passed on even if it is null.
                if (response.b() < 300) {
                    callback.onSuccess(response.a());
                } else {
                    callback.onError("بروز خطا، لطفا دوباره تلاش کنید");
                }
            }

            @Override
            public void b(j.b_2<Response_Base_StringAddtionalData> call, Throwable t) {
                // Only NoConnectivityException gets the connection message. A
                // SocketTimeoutException falls through to the generic one.
                if (t instanceof NoConnectivityException) {
                    callback.onError("بروز خطا در ارتباط، لطفا اتصال اینترنت را بررسی و دوباره تلاش کنید");
                } else {
                    callback.onError("لطفا دوباره تلاش کنید");
                }
            }
        });


    }

    /**
     * Looks up the payment for transactionId. A null result, connection loss and timeouts each get
     * their own error message, and onComplete adds nothing, so every outcome reaches the callback
     * through onNext or onError.
     */
    public static void getWebViewPaymentInfo(Context context, String transactionId, final ResponseCallback callback) {

        JsonObject data = new JsonObject();
        data.addProperty("transactionId", transactionId);
        Request_Base request = buildRequestWithMobile(data, context);
        ParnaApiService apiService = ApiClient.createApi(context).d(ParnaApiService.class);
        apiService.getPayRequest(request)
                .j(d.b.s.a_2.a())
                .e(a_2.a())
                .a(new k_2<Response_WebViewPaymentInfo>() {
                    @Override
                    public void a(d.b.o.b_2 d) {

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
     * the result of A(), not parsed into a model.
     */
    public static void postRawRequest(Context context, JsonObject data, final ResponseCallback callback) {
        Request_Base request = buildRequestWithMobile(data, context);
        ParnaApiService apiService = ApiClient.createApi(context).d(ParnaApiService.class);
        apiService.paymentPurchase(request).C0(new j.d_2<c0>() {
            @Override
            public void a(j.b_2<c0> call, l_2<c0> response) {
                if (response.b() < 300) {
                    // An IOException thrown by A() is turned into the generic error message and is
                    // not rethrown, so the callback still gets exactly one call.
                    try {
                        callback.onSuccess(response.a().A());
                    } catch (IOException e) {
                        callback.onError("بروز خطا، لطفا دوباره تلاش کنید");
                    }
                } else {
                    callback.onError("بروز خطا، لطفا دوباره تلاش کنید");
                }
            }

            @Override
            public void b(j.b_2<c0> call, Throwable t) {
                if (t instanceof NoConnectivityException || t instanceof SocketTimeoutException) {
                    callback.onError("بروز خطا در ارتباط، لطفا اتصال اینترنت را بررسی و دوباره تلاش کنید");
                } else
                    callback.onError("بروز خطای نامشخص، لطفا دوباره تلاش کنید");
            }
        });
    }

    /**
     * Cancels the payment for transactionId, with the same result and error handling as
     * getWebViewPaymentInfo.
     */
    public static void cancelWebViewPayment(Context context, String transactionId, final ResponseCallback callback) {
        JsonObject data = new JsonObject();
        data.addProperty("transactionId", transactionId);
        // A new random userApplicationId is made on every call, so two calls with the same
        // transactionId never send the same value.
        data.addProperty("userApplicationId", UUID.randomUUID().toString());
        Request_Base request = buildRequestWithMobile(data, context);
        ParnaApiService apiService = ApiClient.createApi(context).d(ParnaApiService.class);
        apiService.cancelWebPayment(request)
                .j(d.b.s.a_2.a())
                .e(a_2.a())
                .a(new k_2<Response_WebViewPaymentCancel>() {
                    @Override
                    public void a(d.b.o.b_2 d) {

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


    public static void setMerchantLocation(Context context, String merchantCode, Double latitude, Double longitude, final ResponseCallback<Response_Base> callback) {
        JsonObject data = new JsonObject();
        // Keys are sent exactly as written, with "MerchantCode" capitalised and the coordinates in
        // lower case. Changing the case changes the payload.
        data.addProperty("MerchantCode", merchantCode);
        data.addProperty("latitude", latitude);
        data.addProperty("longitude", longitude);
        Request_Base request = buildRequestWithMobile(data, context);
        ParnaApiService apiService = ApiClient.createApi(context).d(ParnaApiService.class);
        apiService.setMerchantLocation(request).C0(new j.d_2<Response_Base>() {
            @Override
            public void a(j.b_2<Response_Base> call, l_2<Response_Base> response) {
                // onSuccess is called for every reply that arrives, whatever b() holds, and
                // response.a() may be null. Only the failure path reaches onError, always with the
                // same message.
                callback.onSuccess(response.a());
            }

            @Override
            public void b(j.b_2<Response_Base> call, Throwable t) {
                callback.onError("بروز خطا در ثبت موقعیت پذیرنده");
            }
        });
    }


    public static void submitWebViewPayment(Context context, Request_WebViewPayment payment, final ResponseCallback callback) {
        // The payment object is passed whole to buildRequestFromObject instead of being copied
        // field by field into a JsonObject.
        Request_Base request = buildRequestFromObject(payment, context);
        ParnaApiService apiService = ApiClient.createApi(context).d(ParnaApiService.class);
        apiService.mpgPaymentRequest(request)
                .j(d.b.s.a_2.a())
                .e(a_2.a())
                .a(new k_2<Response_Base_StringAddtionalData>() {
                    @Override
                    public void a(d.b.o.b_2 d) {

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

    public static void setSupportLocation(Context context,String supportId, String merchantCode, Double latitude, Double longitude, final ResponseCallback<Response_Base> callback) {
        JsonObject data = new JsonObject();
        data.addProperty("MerchantCode", merchantCode);
        data.addProperty("latitude", latitude);
        data.addProperty("longitude", longitude);
        // "SupportId" is the only field that differs from the setMerchantLocation payload.
        data.addProperty("SupportId",supportId);
        Request_Base request = buildRequestWithMobile(data, context);

        ParnaApiService apiService = ApiClient.createApi(context).d(ParnaApiService.class);
        apiService.setSupportLocation(request).C0(new j.d_2<Response_Base>() {
            @Override
            public void a(j.b_2<Response_Base> call, l_2<Response_Base> response) {
                // Same rule as setMerchantLocation: every reply goes to onSuccess, and only the
                // failure path reports an error.
                callback.onSuccess(response.a());
            }

            @Override
            public void b(j.b_2<Response_Base> call, Throwable t) {
                callback.onError("بروز خطا در ثبت موقعیت پذیرنده");
            }
        });
    }


    /**
     * Sends the transactionId to mpgPaymentWallet and reports the result the same way as the other
     * web-view payment calls.
     */
    public static void inquireWebViewPayment(Context context, String transactionId, final ResponseCallback callback) {
        JsonObject data = new JsonObject();
        data.addProperty("transactionId", transactionId);
        // As in cancelWebViewPayment, each call sends a fresh random userApplicationId alongside
        // the transactionId.
        data.addProperty("userApplicationId", UUID.randomUUID().toString());
        Request_Base request = buildRequestWithMobile(data, context);
        ParnaApiService apiService = ApiClient.createApi(context).d(ParnaApiService.class);
        apiService.mpgPaymentWallet(request)
                .j(d.b.s.a_2.a())
                .e(a_2.a())
                .a(new k_2<Response_Base_StringAddtionalData>() {
                    @Override
                    public void a(d.b.o.b_2 d) {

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
     * Copies the profile fields one by one into the request, so a field missing from this list is
     * never sent.
     */
    public static void setUserProfile(Context context, Request_setUserProfile request_setUserProfile, final ResponseCallback callback) {
        ParnaApiService apiService = ApiClient.createApi(context).d(ParnaApiService.class);
        // getUserProfileAddress() must not return null, or this throws before any request is built
        // or sent.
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
        // The address goes as a nested object under "userProfileAddress", not as flat fields
        // beside the name.
        data.add("userProfileAddress", address);
        Request_Base request = buildRequestWithMobile(data, context);
        apiService.updateUserProfile(request).C0(new j.d_2<Response_Base>() {
            @Override
            public void a(j.b_2<Response_Base> call, l_2<Response_Base> response) {
                if (response.b() < 300) {
                    callback.onSuccess(response.a());
                } else {
                    callback.onError("این سرویس موقتا غیر فعال است، لطفا دوباره تلاش کنید");
                }
            }

            @Override
            public void b(j.b_2<Response_Base> call, Throwable t) {
                // As in registerUser, timeouts are not singled out and get the generic message.
                if (t instanceof NoConnectivityException) {
                    callback.onError("بروز خطا در ارتباط، لطفا اتصال اینترنت را بررسی و دوباره تلاش کنید");
                } else
                    callback.onError("لطفا دوباره تلاش کنید");
            }
        });
    }

    /**
     * Only "Parameter" and "Type" are sent. A missing body or a b() value of 300 or more gives the
     * default message.
     */
    public static void inquireMobileTelBill(Context context, Request_MobileTelBillInquiry request_mobileTelBillInquiry, final ResponseCallback callback) {
        JsonObject data = new JsonObject();
        data.addProperty("Parameter", request_mobileTelBillInquiry.getParameter());
        data.addProperty("Type", request_mobileTelBillInquiry.getType());
        Request_Base request = buildRequestWithMobile(data, context);
        ParnaApiService apiService = ApiClient.createApi(context).d(ParnaApiService.class);
        apiService.finnotechBillingEnquiry(request).C0(new j.d_2<Response_BillInquiry>() {
            @Override
            public void a(j.b_2<Response_BillInquiry> call, l_2<Response_BillInquiry> response) {
                String message = "بروز خطا، لطفا دوباره تلاش کنید";
                if (response.b() < 300) {
                    if(response.a()!=null) {
                        // A throw from inside the caller's own onSuccess is caught here and
                        // reported through onError. The same callback can therefore see both
                        // calls. The server's message is used when it is not empty, and the local
                        // default otherwise.
                        try {
                            callback.onSuccess(response.a());
                        } catch (Exception e) {
                            callback.onError(!TextUtils.isEmpty(response.a().getMessage()) ? response.a().getMessage() : message);
                        }
                    }else{
                        callback.onError(message);
                    }
                } else {
                    callback.onError(message);
                }
            }

            @Override
            public void b(j.b_2<Response_BillInquiry> call, Throwable t) {
                // Both branches assign message, so onError never receives the initial null.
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
     * Sends the sheba number as given, with no local format check. A null result gets the generic
     * error.
     */
    public static void inquireShebaNumber(Context context, String shebaNumber, final ResponseCallback callback) {
        JsonObject data = new JsonObject();
        data.addProperty("sheba", shebaNumber);
        Request_Base request = buildRequestWithMobile(data, context);
        ParnaApiService apiService = ApiClient.createApi(context).d(ParnaApiService.class);
        apiService.getShebaInquiry(request)
                .j(d.b.s.a_2.a())
                .e(a_2.a())
                .a(new k_2<Response_ShebaInquiry>() {
                    @Override
                    public void a(d.b.o.b_2 d) {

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
                        // Unlike the other methods, a plain SocketException also gets the
                        // connection message here, next to NoConnectivityException and
                        // SocketTimeoutException.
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

}
