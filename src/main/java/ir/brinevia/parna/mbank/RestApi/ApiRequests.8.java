package ir.brinevia.parna.mbank.RestApi;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import d.b.k_2;
import d.b.n.b.a_2;

import ir.brinevia.parna.mbank.Framework.Security.Crypto;
import ir.brinevia.parna.mbank.Framework.Security.Security;
import ir.brinevia.parna.mbank.Framework.WebService.FUNCInterface;
import ir.brinevia.parna.mbank.Framework.WebService.Functionimpl;
import ir.brinevia.parna.mbank.Models.base.Request_Base;
import ir.brinevia.parna.mbank.Models.base.Response_Base;
import ir.brinevia.parna.mbank.Models.base.Response_Base_StringAddtionalData;
import ir.brinevia.parna.mbank.Models.carservices.Response_TrafficTollInquiry;
import ir.brinevia.parna.mbank.Models.wallet.Request_transactionHighwayTollByWallet_V2;
import ir.brinevia.parna.mbank.Models.wallet.Request_transactionTrafficTollByWallet;
import ir.brinevia.parna.mbank.Models.wallet.Response_WalletBalance;

import j.l_2;
import java.net.SocketException;
import java.net.SocketTimeoutException;

/**
 * Facade for service APIs.
 */
public class ApiRequests {

    public static void inquireTrafficToll(Context context, Request_Base requestBase, final ResponseCallback callback) {
        ApiService api = ApiClient.createApi(context).d(ApiService.class);
        api.trafficTollInquiry(requestBase)
                .C0(new j.d_2<Response_TrafficTollInquiry>() {
                    @Override
                    public void a(j.b_2<Response_TrafficTollInquiry> call, l_2<Response_TrafficTollInquiry> response) {
                        // Any value below 300 counts as success and is passed on without a null
                        // check, unlike the wallet calls further down. 300 and above report the
                        // service as temporarily unavailable.
                        if (response.b() < 300) {
                            callback.onSuccess(response.a());
                        } else {
                            callback.onError("این سرویس موقتا غیر فعال است، لطفا دوباره تلاش کنید");
                        }
                    }

                    @Override
                    public void b(j.b_2<Response_TrafficTollInquiry> call, Throwable t) {
                        // Only NoConnectivityException gets the connectivity message here.
                        // Timeouts and other failures show the same temporarily-unavailable text
                        // as a rejected response.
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
        // addProperty replaces an existing key and changes the caller's object in place, so
        // building twice from the same object gives it a new requestId each time.
        jObj.addProperty("requestId", java.util.UUID.randomUUID().toString());
        String data = null, key = null;

        try {
            // The key is produced before the payload is encrypted. If RSAEncrypt throws, Encrypt
            // never runs and both fields stay null. If only Encrypt throws, the key is set but
            // data stays null. Either way a Request_Base is still returned and sent.
            key = Security.RSAEncrypt(context, crypto.getGenerateRandomKey());
            data = crypto.Encrypt(jObj.toString());
        } catch (Exception ignored) {
        }

        // The GUID travels beside the encrypted payload, not inside it.
        return new Request_Base(funcInterface.getGUIDDecrypted(context), data, key);
    }

    public static void payHighwayToll(Context context, final Request_transactionHighwayTollByWallet_V2 requestTransactionHighWaToolByWallet, final ResponseCallback callback) {
        Request_Base requestBase = buildRequestFromObject(requestTransactionHighWaToolByWallet, context);
        ApiClient.createApi(context).d(ApiService.class).highwayTollTransactionWallet(requestBase)
                .j(d.b.s.a_2.a())
                .e(a_2.a())
                .a(new k_2<Response_Base_StringAddtionalData>() {
                    @Override
                    public void a(d.b.o.b_2 d) {

                    }

                    @Override
                    public void onNext(Response_Base_StringAddtionalData response_base_stringAddtionalData) {
                        // A null item is reported as an error, so callers never get
                        // onSuccess(null) from this path.
                        if (response_base_stringAddtionalData != null)
                            callback.onSuccess(response_base_stringAddtionalData);
                        else
                            callback.onError("بروز خطا، لطفا دوباره تلاش کنید");
                    }

                    @Override
                    public void onError(Throwable e) {

                        // Connection-level failures, including plain SocketException, get the
                        // check-your-internet message. Everything else gets the generic retry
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

    // Like buildEncryptedRequest, but also adds the user's mobile number, an id and the app version.
    private static Request_Base buildRequestWithMobile(JsonObject jObj, Context context) {
        FUNCInterface funcInterface = new Functionimpl();
        Crypto crypto = new Crypto();
        // Set before the caller's fields are read, overwriting any mobileNumber the caller already
        // put in the object.
        jObj.addProperty("mobileNumber", funcInterface.getMobileNumberDecrypted(context));
        // requestId and Id are two separate random UUIDs. JSON keys are case-sensitive, so a
        // caller's lowercase "id" (as in requestById) stays next to this "Id".
        jObj.addProperty("requestId", java.util.UUID.randomUUID().toString());
        jObj.addProperty("Id", java.util.UUID.randomUUID().toString());
        jObj.addProperty("AppVersion", "11111");
        String data = null, key = null;

        try {
            key = Security.RSAEncrypt(context, crypto.getGenerateRandomKey());
            data = crypto.Encrypt(jObj.toString());
        } catch (Exception ignored) {
        }

        return new Request_Base(funcInterface.getGUIDDecrypted(context), data, key);
    }

    public static void payTrafficToll(Context context, Request_transactionTrafficTollByWallet requestTransactionTrafficTollByWallet, final ResponseCallback callback) {
        Request_Base requestBase = buildRequestFromObject(requestTransactionTrafficTollByWallet, context);
        ApiClient.createApi(context).d(ApiService.class).trafficTollTransactionWallet(requestBase)
                .j(d.b.s.a_2.a())
                .e(a_2.a())
                .a(new k_2<Response_Base_StringAddtionalData>() {
                    @Override
                    public void a(d.b.o.b_2 d) {

                    }

                    @Override
                    public void onNext(Response_Base_StringAddtionalData response_base_singleByteData) {
                        // Same null rule as the highway toll payment: null becomes an error, never
                        // a success.
                        if (response_base_singleByteData != null)
                            callback.onSuccess(response_base_singleByteData);
                        else
                            callback.onError("بروز خطا، لطفا دوباره تلاش کنید");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Same grouping as the highway toll payment, so SocketException is treated
                        // as a connectivity problem.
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
        // No requestId is added here, unlike the JsonObject builders, so the model itself must
        // carry any id the service expects.
        FUNCInterface funcInterface = new Functionimpl();
        Crypto crypto = new Crypto();
        Gson gson = new GsonBuilder().create();
        // Gson built with default settings omits null fields, so unset model fields are absent
        // from the JSON rather than sent as null.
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
        // The empty object means the payload holds only the fields buildRequestWithMobile adds.
        ApiClient.createApi(context).d(ApiService.class).walletBalance(buildRequestWithMobile(new JsonObject(), context))
                .j(d.b.s.a_2.a())
                .e(a_2.a())
                .a(new k_2<Response_WalletBalance>() {
                    @Override
                    public void a(d.b.o.b_2 d) {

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
                        // SocketException is not in this list, so it falls to the generic retry
                        // message, unlike the payment calls.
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
        ApiService api = ApiClient.createApi(context).d(ApiService.class);
        JsonObject jObj = new JsonObject();
        // This lowercase "id" is the target id. buildRequestWithMobile adds its own separate "Id"
        // key beside it.
        jObj.addProperty("id", id);
        api.submitById(buildRequestWithMobile(jObj, context))
                .C0(new j.d_2<Response_Base>() {
                    @Override
                    public void a(j.b_2<Response_Base> call, l_2<Response_Base> response) {
                        if (response.b() < 300) {
                            callback.onSuccess(response.a());
                        } else {
                            callback.onError("بروز خطا در دریافت اطلاعات، لطفا دوباره تلاش کنید");
                        }
                    }

                    @Override
                    public void b(j.b_2<Response_Base> call, Throwable t) {
                        // Timeouts count as connectivity problems here, but SocketException does
                        // not.
                        if (t instanceof NoConnectivityException || t instanceof SocketTimeoutException)
                            callback.onError("بروز خطا در ارتباط، لطفا اتصال اینترنت را بررسی و دوباره تلاش کنید");
                        else
                            callback.onError("لطفا دوباره تلاش کنید");
                    }
                });
    }

    public static void sendIbanTransfer(Context context, Long price, String ubn, final ResponseCallback callback) {

        JsonObject jo = new JsonObject();
        // A null price is stored as JSON null by addProperty rather than being left out.
        jo.addProperty("amount", price);
        jo.addProperty("iban", ubn);

        // The transfer fields are wrapped with the mobile number and ids before encryption, like
        // the other wallet calls.
        Request_Base request_base = buildRequestWithMobile(jo, context);

        ApiClient.createApi(context)
                .d(ApiService.class)
                .walletDeCharge(request_base)
                .j(d.b.s.a_2.a())
                .e(a_2.a())
                .a(new k_2<Response_Base_StringAddtionalData>() {

                    @Override
                    public void a(d.b.o.b_2 d) {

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
                        // Same three connectivity exceptions as the toll payments.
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
        ApiService api = ApiClient.createApi(context).d(ApiService.class);
        JsonObject jObj = new JsonObject();
        jObj.addProperty("id", id);
        jObj.addProperty("title", title);
        // Sent through the same mobile-number builder, so the payload carries id, title and the
        // added fields.
        api.updateUserBill(buildRequestWithMobile(jObj, context))
                .C0(new j.d_2<Response_Base>() {
                    @Override
                    public void a(j.b_2<Response_Base> call, l_2<Response_Base> response) {
                        if (response.b() < 300) {
                            callback.onSuccess(response.a());
                        } else {
                            callback.onError("بروز خطا در دریافت اطلاعات، لطفا دوباره تلاش کنید");
                        }
                    }

                    @Override
                    public void b(j.b_2<Response_Base> call, Throwable t) {
                        if (t instanceof NoConnectivityException || t instanceof SocketTimeoutException)
                            callback.onError("بروز خطا در ارتباط، لطفا اتصال اینترنت را بررسی و دوباره تلاش کنید");
                        else
                            callback.onError("لطفا دوباره تلاش کنید");
                    }
                });
    }

    /**
     * The caller supplies the complete Request_Base. Nothing is added or encrypted here.
     */
    public static void submitBase(Context context, Request_Base request_base, final ResponseCallback callback) {
        ApiClient.createApi(context)
                .d(ApiService.class)
                .etcInquiry(request_base)
                .C0(new j.d_2<Response_Base>() {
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
                        // Only NoConnectivityException gets the connectivity message. Timeouts and
                        // other failures get the generic retry text.
                        if (t instanceof NoConnectivityException)
                            callback.onError("بروز خطا در ارتباط، لطفا اتصال اینترنت را بررسی و دوباره تلاش کنید");
                        else
                            callback.onError("لطفا دوباره تلاش کنید");
                    }
                });
    }

    /**
     * Same contract as submitBase: the request arrives fully built and is sent unchanged.
     */
    public static void sendBaseRequest(Context context, Request_Base request_base, final ResponseCallback callback) {
        ApiClient.createApi(context)
                .d(ApiService.class)
                .etcInquiryBalance(request_base)
                .C0(new j.d_2<Response_Base>() {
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
                        // As in submitBase, timeouts are not singled out and get the generic retry
                        // text.
                        if (t instanceof NoConnectivityException)
                            callback.onError("بروز خطا در ارتباط، لطفا اتصال اینترنت را بررسی و دوباره تلاش کنید");
                        else
                            callback.onError("لطفا دوباره تلاش کنید");
                    }
                });
    }
}
