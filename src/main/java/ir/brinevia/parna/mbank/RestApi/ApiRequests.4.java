package ir.brinevia.parna.mbank.RestApi;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import d.b.k_2;
import d.b.n.b.a_2;

import ir.brinevia.parna.mbank.Framework.Security.Crypto;
import ir.brinevia.parna.mbank.Framework.Security.Security;
import ir.brinevia.parna.mbank.Framework.WebService.FUNCInterface;
import ir.brinevia.parna.mbank.Framework.WebService.Functionimpl;
import ir.brinevia.parna.mbank.Models.base.Request_Base;
import ir.brinevia.parna.mbank.Models.base.Response_Base_StringAddtionalData;
import ir.brinevia.parna.mbank.Models.billinquiry.Response_BillInquiry;
import ir.brinevia.parna.mbank.Models.card2card.Request_Card2Crad_Enquiry;
import ir.brinevia.parna.mbank.Models.card2card.Response_Card2Card_FanavaranReactivation;
import ir.brinevia.parna.mbank.Models.card2card.Response_Crad2Crad_Enquiry;
import ir.brinevia.parna.mbank.Models.card2card.Response_GetCardsList;
import ir.brinevia.parna.mbank.Models.carservices.Response_HighwayTollInquiry;
import ir.brinevia.parna.mbank.Models.harim.Request_Harim_Charge;
import ir.brinevia.parna.mbank.Models.harim.Request_Harim_Version2;
import ir.brinevia.parna.mbank.Models.harim.Response_Harim;
import ir.brinevia.parna.mbank.Models.merchanttransaction.Request_MerchantBarcodeTransaction;
import ir.brinevia.parna.mbank.Models.merchanttransaction.Response_MerchantBarcodeTransaction;

import j.l_2;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static helpers for the bank's web calls. Each one builds its request, gets a fresh
 * ParnaApiService from ApiClient.createApi(context), and reports the outcome through the caller's
 * callback instead of returning it.
 */
public class ApiRequests {

    /**
     * Sends a card payment for a Harim voucher. The body holds card fields from the model plus the
     * stored mobile number. It is encrypted with a random key, and that key is passed through
     * Security.RSAEncrypt, so both travel together in Request_Base.
     */
    public static void payHarimCharge(final Context context, Request_Harim_Charge harimModel, final ResponseCallback responseCallback) {

        FUNCInterface funcs = new Functionimpl();
        String encryptKey = null;
        String encrytRequest = null;
        Crypto crypto = new Crypto();
        JsonObject mReq = new JsonObject();
        // A new random UUID is used on every call, so two sends of the same model carry different
        // request ids.
        mReq.addProperty("requestId", UUID.randomUUID().toString());
        mReq.addProperty("Id", harimModel.getId());
        mReq.addProperty("Pan", harimModel.getPan());
        mReq.addProperty("Amount", harimModel.getAmount());
        mReq.addProperty("Cvv2", harimModel.getCvv2());
        mReq.addProperty("ExpirationDate", harimModel.getExpirationDate());
        // The mobile number comes from the stored value in FUNCInterface, not from the model.
        mReq.addProperty("Mobile", funcs.getMobileNumberDecrypted(context));
        mReq.addProperty("OperatorCode", harimModel.getOperatorCode());
        try {
            encryptKey = Security.RSAEncrypt(context, crypto.getGenerateRandomKey());
            encrytRequest = crypto.Encrypt(mReq.toString());
        } catch (Exception ignored) {
        }
        Request_Base finalReq = new Request_Base(funcs.getGUIDDecrypted(context), encrytRequest, encryptKey);
        ParnaApiService apiService = ApiClient.createApi(context).d(ParnaApiService.class);
        apiService.harimVoucher(finalReq).C0(new j.d_2<Response_Harim>() {
            @Override
            public void a(j.b_2<Response_Harim> call, l_2<Response_Harim> response) {

                // Values below 300 pass the body to onSuccess as is. Anything else gets the
                // generic connection message.
                if (response.b() < 300) {
                    responseCallback.onSuccess(response.a());
                } else {
                    responseCallback.onError("بروز خطا در ارتباط، لطفا دوباره تلاش کنید");
                }
            }

            @Override
            public void b(j.b_2<Response_Harim> call, Throwable t) {
                // Both a missing connection and a socket timeout get the message that asks the
                // user to check the internet connection.
                if (t instanceof NoConnectivityException || t instanceof SocketTimeoutException) {
                    responseCallback.onError("بروز خطا در ارتباط، لطفا اتصال اینترنت را بررسی و دوباره تلاش کنید");
                } else {
                    responseCallback.onError("بروز خطا در ارتباط، لطفا دوباره تلاش کنید");
                }
            }

        });
    }


    /**
     * The caller must build and encrypt the Request_Base itself. This method only sends it and
     * maps the outcome.
     */
    public static void inquireBill(Context context, Request_Base requestBase, final ResponseCallback responseCallback) {
        ParnaApiService apiService = ApiClient.createApi(context).d(ParnaApiService.class);
        apiService.finnotechBillingDetails(requestBase).C0(new j.d_2<Response_BillInquiry>() {
            @Override
            public void a(j.b_2<Response_BillInquiry> call, l_2<Response_BillInquiry> response) {
                String emptyMessage = "بروز خطا، لطفا دوباره تلاش کنید";
                if (response.b() < 300) {

                    if (response.a() != null) {
                        // An exception thrown from the callback's onSuccess is caught here and
                        // reported through onError. The body's message is used if it has one,
                        // otherwise emptyMessage. In that case the callback sees both calls.
                        try {
                            responseCallback.onSuccess(response.a());
                        } catch (Exception ex) {
                            responseCallback.onError(TextUtils.isEmpty(response.a().getMessage()) ? emptyMessage : response.a().getMessage());
                        }
                    } else {
                        responseCallback.onError("بروز خطا، لطفا دوباره تلاش کنید");
                    }
                } else {
                    responseCallback.onError("بروز خطا، لطفا دوباره تلاش کنید");
                }

            }

            @Override
            public void b(j.b_2<Response_BillInquiry> call, Throwable t) {
                // Only NoConnectivityException gets the connection-check message here. A timeout
                // falls to the short generic message.
                if (t instanceof NoConnectivityException) {
                    responseCallback.onError("بروز خطا در ارتباط، لطفا اتصال اینترنت را بررسی و دوباره تلاش کنید");
                } else {
                    responseCallback.onError("لطفا دوباره تلاش کنید");
                }
            }
        });
    }

    /**
     * Same flow as payHarimCharge, but it sends no OperatorCode and goes to harimWalletCredit
     * instead of harimVoucher.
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
        ParnaApiService apiService = ApiClient.createApi(context).d(ParnaApiService.class);
        apiService.harimWalletCredit(finalReq).C0(new j.d_2<Response_Harim>() {
            @Override
            public void a(j.b_2<Response_Harim> call, l_2<Response_Harim> response) {

                if (response.b() < 300) {
                    responseCallback.onSuccess(response.a());
                } else {
                    responseCallback.onError("بروز خطا در ارتباط، لطفا دوباره تلاش کنید");
                }
            }

            @Override
            public void b(j.b_2<Response_Harim> call, Throwable t) {
                if (t instanceof NoConnectivityException || t instanceof SocketTimeoutException) {
                    responseCallback.onError("بروز خطا در ارتباط، لطفا اتصال اینترنت را بررسی و دوباره تلاش کنید");
                } else {
                    responseCallback.onError("بروز خطا در ارتباط، لطفا دوباره تلاش کنید");
                }
            }

        });
    }

    /**
     * The model is sent unencrypted: it is serialized with Gson and turned back into a JsonObject,
     * because buildRequestWithMobile takes a JsonObject.
     */
    public static void inquireCardToCard(Context context, Request_Card2Crad_Enquiry requestCard2CradEnquiry, final ResponseCallback<Response_Crad2Crad_Enquiry> responseCallback) {
        ParnaApiService apiService = ApiClient.createApi(context).d(ParnaApiService.class);
        Gson gson = new GsonBuilder().create();
        String json = gson.toJson(requestCard2CradEnquiry);
        // Parse check only; a failure is logged and the request is still sent
        try {
            JSONObject obj = new JSONObject(json.toString());

        } catch (JSONException err) {
            Log.d("Error", err.toString());
        }
        // Fields follow Gson's default naming, so renaming a field in Request_Card2Crad_Enquiry
        // changes the key sent.
        JsonObject m = gson.fromJson(json, JsonElement.class).getAsJsonObject();
        apiService.fanavaranCardInquiry(buildRequestWithMobile(m, context)).C0(new j.d_2<Response_Crad2Crad_Enquiry>() {
            @Override
            public void a(j.b_2<Response_Crad2Crad_Enquiry> call, l_2<Response_Crad2Crad_Enquiry> response) {

                if (response.b() < 300) {
                    responseCallback.onSuccess(response.a());
                } else {
                    responseCallback.onError("بروز خطا در دریافت اطلاعات، لطفا دوباره تلاش کنید");
                }

            }

            @Override
            public void b(j.b_2<Response_Crad2Crad_Enquiry> call, Throwable t) {
                if (t instanceof NoConnectivityException || t instanceof SocketTimeoutException) {
                    responseCallback.onError("بروز خطا در ارتباط، لطفا اتصال اینترنت را بررسی و دوباره تلاش کنید");
                } else {
                    responseCallback.onError("لطفا دوباره تلاش کنید");
                }
            }
        });
    }

    /**
     * Both the non-success branch and the failure branch, except for no connection, use the same
     * message saying the service is temporarily unavailable.
     */
    public static void inquireHighwayToll(Context context, Request_Base base, final ResponseCallback callback) {
        ParnaApiService apiService = ApiClient.createApi(context).d(ParnaApiService.class);
        apiService.highwayTollInquiry(base).C0(new j.d_2<Response_HighwayTollInquiry>() {
            @Override
            public void a(j.b_2<Response_HighwayTollInquiry> call, l_2<Response_HighwayTollInquiry> response) {
                if (response.b() < 300) {
                    callback.onSuccess(response.a());
                } else {
                    callback.onError("این سرویس موقتا غیر فعال است، لطفا دوباره تلاش کنید");
                }
            }

            @Override
            public void b(j.b_2<Response_HighwayTollInquiry> call, Throwable t) {
                // Timeouts are not singled out here, so they get the unavailable message rather
                // than the connection-check one.
                if (t instanceof NoConnectivityException) {
                    callback.onError("بروز خطا در ارتباط، لطفا اتصال اینترنت را بررسی و دوباره تلاش کنید");
                } else {
                    callback.onError("این سرویس موقتا غیر فعال است، لطفا دوباره تلاش کنید");
                }
            }
        });
    }

    /**
     * The payload starts as an empty object, so whatever is sent comes only from
     * buildRequestWithMobile.
     */
    public static void reactivateFanavaranCard(Context context, final ResponseCallback<Response_Card2Card_FanavaranReactivation> responseCallback) {
        JsonObject mReq = new JsonObject();
        ParnaApiService apiService = ApiClient.createApi(context).d(ParnaApiService.class);
        apiService.fanavaranReactivation(buildRequestWithMobile(mReq, context)).C0(new j.d_2<Response_Card2Card_FanavaranReactivation>() {
            @Override
            public void a(j.b_2<Response_Card2Card_FanavaranReactivation> call, l_2<Response_Card2Card_FanavaranReactivation> response) {

                if (response.b() < 300) {
                    responseCallback.onSuccess(response.a());
                } else {
                    responseCallback.onError("بروز خطا در دریافت اطلاعات، لطفا دوباره تلاش کنید");
                }

            }

            @Override
            public void b(j.b_2<Response_Card2Card_FanavaranReactivation> call, Throwable t) {
                if (t instanceof NoConnectivityException || t instanceof SocketTimeoutException) {
                    responseCallback.onError("بروز خطا در ارتباط، لطفا اتصال اینترنت را بررسی و دوباره تلاش کنید");
                } else {
                    responseCallback.onError("لطفا دوباره تلاش کنید");
                }
            }
        });
    }


    /**
     * Unlike the other methods, this one uses the reactive chain on topUpPackageWallet. The four
     * arguments go into the payload under the keys shown below.
     */
    public static void purchaseMobilePack(Context context, long amount, String operatorType, String mobileNumber, String packType, final ResponseCallback responseCallback) {
        JsonObject mReq = new JsonObject();
        // amount is a long and is sent as a JSON number, not a string.
        mReq.addProperty("Amount", amount);
        mReq.addProperty("OperatorType", operatorType);
        mReq.addProperty("TargetMobileNumber", mobileNumber);
        mReq.addProperty("PackType", packType);
        ParnaApiService apiService = ApiClient.createApi(context).d(ParnaApiService.class);
        apiService.topUpPackageWallet(buildRequestWithMobile(mReq, context)).j(d.b.s.a_2.a()).e(a_2.a()).a(new k_2<Response_Base_StringAddtionalData>() {

            @Override
            public void a(d.b.o.b_2 d) {

            }

            @Override
            public void onNext(Response_Base_StringAddtionalData v) {
                // A null item is treated as a failure with the generic message rather than passed
                // to onSuccess.
                if (v != null) {
                    responseCallback.onSuccess(v);
                } else {
                    responseCallback.onError("بروز خطا، لطفا دوباره تلاش کنید");
                }
            }

            @Override
            public void onError(Throwable e) {
                // SocketException is included here along with the timeout and no-connection cases,
                // so a dropped socket also shows the connection-check message.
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

    /**
     * Sends an otherwise empty payload through buildRequestWithMobile and hands the body to
     * onSuccess.
     */
    public static void getCardsList(Context context, final ResponseCallback responseCallback){

        ParnaApiService apiService = ApiClient.createApi(context).d(ParnaApiService.class);
        apiService.getSenderCards(buildRequestWithMobile(new JsonObject(), context)).C0(new j.d_2<Response_GetCardsList>() {
            @Override
            public void a(j.b_2<Response_GetCardsList> call, l_2<Response_GetCardsList> response) {
                if (response.b() < 300) {
                    responseCallback.onSuccess(response.a());
                } else {
                    responseCallback.onError("بروز خطا در دریافت اطلاعات، لطفا دوباره تلاش کنید");

                }
            }

            @Override
            public void b(j.b_2<Response_GetCardsList> call, Throwable t) {
                if (t instanceof NoConnectivityException || t instanceof SocketTimeoutException) {
                    responseCallback.onError("بروز خطا در ارتباط، لطفا اتصال اینترنت را بررسی و دوباره تلاش کنید");
                } else {
                    responseCallback.onError("لطفا دوباره تلاش کنید");
                }
            }
        });
    }


    /**
     * Pages through merchant barcode transactions using Skip and Count from the request.
     */
    public static void getMerchantBarcodeTransactions(final Context context, final Request_MerchantBarcodeTransaction request, final MerchantBarcodeCallback merchantBarcodeCallback) {
        JsonObject mReq = new JsonObject();
        mReq.addProperty("Skip", request.getSkip());
        mReq.addProperty("Count", request.getCount());
        mReq.addProperty("MerchantCode", request.getMerchantCode());
        ParnaApiService apiService = ApiClient.createApi(context).d(ParnaApiService.class);

        apiService.merchantBarcodeTransactions(buildRequestWithMobile(mReq, context)).C0(new j.d_2<Response_MerchantBarcodeTransaction>() {
            @Override
            public void a(j.b_2<Response_MerchantBarcodeTransaction> call, l_2<Response_MerchantBarcodeTransaction> response) {
                if (response.b() < 300) {
                    // A body flagged as unsuccessful goes to onError with the server's message.
                    if (response.a().isSuccess()) {
                        // The result is routed by how many items came back compared to the
                        // requested Count. For example, with Count 20, 7 items go to
                        // onTransactionsLoaded, while 20 items go to onTransactionLoaded.
                        if (response.a().getAdditionalData().size() < request.getCount()) {
                            merchantBarcodeCallback.onTransactionsLoaded(response.a());
                        } else {
                            merchantBarcodeCallback.onTransactionLoaded(response.a());
                        }
                    } else {
                        merchantBarcodeCallback.onError(response.a().getMessage());
                    }
                } else {
                    merchantBarcodeCallback.onStart();
                }
            }

            @Override
            public void b(j.b_2<Response_MerchantBarcodeTransaction> call, Throwable t) {
                if (t instanceof NoConnectivityException||t instanceof SocketTimeoutException) {
                    merchantBarcodeCallback.onStart();
                } else {
                    merchantBarcodeCallback.onStart();
                }

            }
        });

    }

}
