package ir.brinevia.parna.mbank.RestApi;

import android.content.Context;
import android.util.Log;

import com.google.gson.JsonObject;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import ir.brinevia.parna.mbank.Framework.Security.Security;
import ir.brinevia.parna.mbank.Framework.WebService.FUNCInterface;
import ir.brinevia.parna.mbank.Framework.WebService.Functionimpl;
import ir.brinevia.parna.mbank.Models.base.Response_Base;
import ir.brinevia.parna.mbank.Models.base.Response_Base_StringAddtionalData;
import ir.brinevia.parna.mbank.Models.card2card.Request_GetPublicKey;
import ir.brinevia.parna.mbank.Models.card2card.Response_Card2Card_Transfer;
import ir.brinevia.parna.mbank.Models.card2card.Response_CardRegister;
import ir.brinevia.parna.mbank.Models.card2card.Response_CardRegister_serverSide;
import ir.brinevia.parna.mbank.Models.card2card.Response_GetPublicKey;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

/**
 * Static helpers for each backend call. Each one builds a request body, sends it asynchronously
 * and reports through mCallback. A normal run calls either onSuccess or onError once, and the
 * method itself returns before any result arrives.
 */
public class ApiRequests {

    public static void getPublicKey(Context context, String merchanttransactionId, String keyId, ResponseCallback<Response_GetPublicKey> mCallback) {
        // This is the only call that uses getPlainClient. Its body is the Request_GetPublicKey
        // model itself rather than a JsonObject passed through buildRequestWithMobile or
        // buildEncryptedRequest.
        final ParnaApiService mService = ApiClient.getPlainClient(context).create(ParnaApiService.class);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("transactionId", merchanttransactionId);
        jsonObject.addProperty("keyId", keyId);
        Call<Response_GetPublicKey> responseCall = mService.getPublicKey(
                new Request_GetPublicKey(merchanttransactionId, keyId));

        // Retrofit runs the call on its own thread and, on Android, delivers onResponse and
        // onFailure on the main thread. Any UI work in mCallback therefore runs there.
        responseCall.enqueue(new Callback<Response_GetPublicKey>() {
            @Override
            public void onResponse(Call<Response_GetPublicKey> call, Response<Response_GetPublicKey> response) {

                // Any status below 300 counts as success and hands response.body() straight to the
                // caller. An empty 2xx reply passes null to onSuccess, so callers must handle a
                // null body.
                if (response.code() < 300) {
                    mCallback.onSuccess(response.body());
                } else {
                    mCallback.onError("\u0628\u0631\u0648\u0632 \u062e\u0637\u0627 \u062f\u0631 \u062f\u0631\u06cc\u0627\u0641\u062a \u0627\u0637\u0644\u0627\u0639\u0627\u062a\u060c \u0644\u0637\u0641\u0627 \u062f\u0648\u0628\u0627\u0631\u0647 \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f");
                }
            }

            @Override
            public void onFailure(Call<Response_GetPublicKey> call, Throwable t) {
                // Only these two exception types get the connectivity message. Every other
                // Throwable, including a body that fails to parse, gets the shorter generic
                // message.
                if (t instanceof NoConnectivityException || t instanceof SocketTimeoutException) {
                    mCallback.onError("\u0628\u0631\u0648\u0632 \u062e\u0637\u0627 \u062f\u0631 \u0627\u0631\u062a\u0628\u0627\u0637\u060c \u0644\u0637\u0641\u0627 \u0627\u062a\u0635\u0627\u0644 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u0631\u0627 \u0628\u0631\u0631\u0633\u06cc \u0648 \u062f\u0648\u0628\u0627\u0631\u0647 \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f");
                } else {
                    mCallback.onError("\u0644\u0637\u0641\u0627 \u062f\u0648\u0628\u0627\u0631\u0647 \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f");
                }
            }
        });
    }

    /**
     * Sends the session id under the key "Id". ResponseCallback is raw here, so onSuccess receives
     * a Response_Base without a type check.
     */
    public static void disableCard(Context mContext, final String sessionId, final ResponseCallback mCallback) {
        JsonObject request = new JsonObject();
        request.addProperty("Id", sessionId);

        final ParnaApiService mService = ApiClient.getClient(mContext).create(ParnaApiService.class);
        // disableCard and enableCard wrap their body with buildEncryptedRequest. The card and
        // payment calls use buildRequestWithMobile. Swapping the helper changes the payload the
        // endpoint receives.
        final Call<Response_Base> call = mService.disableMerchantNotification(buildEncryptedRequest(request, mContext));
        call.enqueue(new Callback<Response_Base>() {
            @Override
            public void onResponse(Call<Response_Base> call, Response<Response_Base> response) {
                // String.valueOf keeps this log line from throwing when the body is null.
                Log.d("responseDisable", String.valueOf(response.body()));

                if (response.code() < 300) {
                    mCallback.onSuccess(response.body());
                } else {
                    // The HTTP-error message here is the same string as the non-connectivity
                    // failure message below, so the caller cannot tell the two cases apart by
                    // text.
                    mCallback.onError("\u0628\u0631\u0648\u0632 \u062e\u0637\u0627 \u062f\u0631 \u0627\u0631\u062a\u0628\u0627\u0637\u060c \u0644\u0637\u0641\u0627 \u062f\u0648\u0628\u0627\u0631\u0647 \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f");
                }
            }

            @Override
            public void onFailure(Call<Response_Base> call, Throwable t) {
                // Failures are logged under the same tag as the responses, so a filter on
                // "responseDisable" shows both.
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
     * Fetches the server-side card info for a previous registration. The token argument is sent
     * under the key "transactionId".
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
     * Mirrors disableCard but hits enableMerchantNotification. Both methods must keep the same
     * body shape ("Id") and the same wrapping.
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
                // Failures are logged under the same tag as the responses, so a filter on
                // "responseEnable" shows both.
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
     * The card number is sent under the key "pan". ResponseCallback is raw, so the caller receives
     * the Response_CardRegister body untyped.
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
     * billID is sent under the key "CharityTypeCode", not as a bill id. Amount is added as a JSON
     * number from the long, so it is not quoted.
     */
    public static void payCharity(Context mContext, long amount, String instituteCode, String billID, final ResponseCallback mCallback) {
        JsonObject request = new JsonObject();
        request.addProperty("Amount", amount);
        request.addProperty("InstituteCode", instituteCode);
        request.addProperty("CharityTypeCode", billID);

        final ParnaApiService mService = ApiClient.getClient(mContext).create(ParnaApiService.class);
        // The call runs on the io scheduler and results are observed on the Android main thread,
        // so mCallback may touch views directly. The Disposable from onSubscribe is not kept.
        mService.popularSupportWallet(buildRequestWithMobile(request, mContext))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response_Base_StringAddtionalData>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response_Base_StringAddtionalData response) {
                        // A null emission is reported through onError with the same message
                        // payByCode uses, so the caller never receives a null success.
                        if (response != null) {
                            mCallback.onSuccess(response);
                        } else {
                            mCallback.onError("\u0628\u0631\u0648\u0632 \u062e\u0637\u0627\u060c \u0644\u0637\u0641\u0627 \u062f\u0648\u0628\u0627\u0631\u0647 \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f");
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // This handler also counts a SocketException as a connectivity problem.
                        // The Retrofit callbacks and payByCode do not, so a dropped socket gets
                        // different messages depending on the call.
                        if (throwable instanceof NoConnectivityException || throwable instanceof SocketTimeoutException || throwable instanceof SocketException) {
                            mCallback.onError("\u0628\u0631\u0648\u0632 \u062e\u0637\u0627 \u062f\u0631 \u0627\u0631\u062a\u0628\u0627\u0637\u060c \u0644\u0637\u0641\u0627 \u0627\u062a\u0635\u0627\u0644 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u0631\u0627 \u0628\u0631\u0631\u0633\u06cc \u0648 \u062f\u0648\u0628\u0627\u0631\u0647 \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f");
                        } else {
                            mCallback.onError("\u0628\u0631\u0648\u0632 \u062e\u0637\u0627\u06cc \u0646\u0627\u0645\u0634\u062e\u0635\u060c \u0644\u0637\u0641\u0627 \u062f\u0648\u0628\u0627\u0631\u0647 \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f");
                        }
                    }

                    // The single response is handled in onNext, so completion needs no extra work.
                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * The card is identified only by "CardId". On a 2xx reply the Response_Base body is passed on
     * without any check of its own fields.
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
     * amount becomes a JSON number and code is sent as "Code" to the payToll endpoint. The result
     * type is the same Response_Base_StringAddtionalData that payCharity uses.
     */
    public static void payByCode(Context mContext, long amount, String code, final ResponseCallback mCallback) {
        JsonObject request = new JsonObject();
        request.addProperty("Amount", amount);
        request.addProperty("Code", code);

        final ParnaApiService mService = ApiClient.getClient(mContext).create(ParnaApiService.class);
        mService.payToll(buildRequestWithMobile(request, mContext))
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
                        // The condition is negated. Connectivity failures fall to the else branch,
                        // and everything else gets the unknown-error message. The mapping is the
                        // same as payCharity, except that SocketException is not included here.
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

    /**
     * Result handling matches the other Retrofit calls: below 300 is success, and only
     * NoConnectivityException and SocketTimeoutException get the connectivity message.
     */
    public static void card2CardTransfer(Context context, String InquiryId, String Pin, String Cvv2, String ExpireYear, String ExpireMonth, final ResponseCallback<Response_Card2Card_Transfer> mCallback) {

        final ParnaApiService mService = ApiClient.getClient(context).create(ParnaApiService.class);
        JsonObject request = new JsonObject();
        request.addProperty("InquiryId", InquiryId);
        request.addProperty("Pin", "");
        // A new Functionimpl is created on each transfer. The public key is read from it at the
        // moment the request is built.
        FUNCInterface funci = new Functionimpl();
        try {
            // The CVV2 is RSA-encrypted with the key returned by
            // funci.getCard2cardPublicKey(context) before it is added, so that key must already be
            // stored when this runs. ExpireYear and ExpireMonth are sent as passed in.
            request.addProperty("Cvv2", Security.fanavaranRSAEncrypt(Cvv2, funci.getCard2cardPublicKey(context)));
        } catch (InvalidKeySpecException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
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

}
