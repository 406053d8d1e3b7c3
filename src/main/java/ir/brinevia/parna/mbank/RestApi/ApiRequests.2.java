package ir.brinevia.parna.mbank.RestApi;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import d.b.k_2;
import d.b.n.b.a_2;

import ir.brinevia.parna.mbank.Framework.Security.Crypto;
import ir.brinevia.parna.mbank.Framework.Security.Security;
import ir.brinevia.parna.mbank.Framework.WebService.FUNCInterface;
import ir.brinevia.parna.mbank.Framework.WebService.Functionimpl;
import ir.brinevia.parna.mbank.Models.BillModel.userbills.userBills;
import ir.brinevia.parna.mbank.Models.HighwayServicesModel.jsonModel2;
import ir.brinevia.parna.mbank.Models.base.Request_Base;
import ir.brinevia.parna.mbank.Models.harim.Request_Harim_Bill;
import ir.brinevia.parna.mbank.Models.harim.Request_Harim_Card2Card;
import ir.brinevia.parna.mbank.Models.harim.Request_Harim_HighwayToll;
import ir.brinevia.parna.mbank.Models.harim.Response_Harim;
import ir.brinevia.parna.mbank.Models.merchantLocation.Response_MerchantLocation;
import ir.brinevia.parna.mbank.Models.profile.Response_ProvinceList;
import ir.brinevia.parna.mbank.Models.profile.Response_getUserProfile_Base;
import ir.brinevia.parna.mbank.Utils.AmountFormatter;

import j.l_2;
import java.net.SocketTimeoutException;
import java.util.UUID;

public class ApiRequests {

    // Fetch all available provinces.
    public static void getProvinceList(final Context context, final ResponseCallback callback) {
        ParnaApiService api = ApiClient.createApi(context).d(ParnaApiService.class);
        api.getProvinceList().C0(new j.d_2<Response_ProvinceList>() {
            @Override
            public void a(j.b_2<Response_ProvinceList> call, l_2<Response_ProvinceList> response) {
                // Any value below 300 forwards the body to onSuccess; everything else gets the
                // fixed retrieval message.
                if (response.b() < 300) {
                    callback.onSuccess(response.a());
                } else {
                    callback.onError("بروز خطا در دریافت اطلاعات، لطفا دوباره تلاش کنید");
                }
            }

            @Override
            public void b(j.b_2<Response_ProvinceList> call, Throwable t) {
                // Only NoConnectivityException gets the connectivity message here; a
                // SocketTimeoutException falls through to the generic retry text.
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
        JsonObject body = new JsonObject();
        body.addProperty("Name", plaque);
        body.addProperty("Latitude", lat);
        body.addProperty("Longitude", lng);
        Request_Base request = buildRequestWithMobile(body, context);

        ParnaApiService api = ApiClient.createApi(context).d(ParnaApiService.class);
        // The response type here is subscribed with onNext/onError, while every other method in
        // this class uses C0 with a and b overrides.
        api.harimMerchantByName(request)
                .j(d.b.s.a_2.a())
                .e(a_2.a())
                .a(new k_2<Response_MerchantLocation>() {
                    @Override
                    public void a(d.b.o.b_2 d) {
                        // no-op
                    }
                    @Override
                    public void onNext(Response_MerchantLocation response_merchantLocation) {
                        String errorMessage = "بروز خطا، لطفا دوباره تلاش کنید";
                        // A null emission and a non-success response both end in onError, so
                        // callers never get onSuccess without a body.
                        if (response_merchantLocation != null) {
                            if (response_merchantLocation.isSuccess()) {
                                callback.onSuccess(response_merchantLocation.getAdditionalData().getData());
                            } else {
                                // The server message replaces the default only when it is
                                // non-empty, so a blank message still yields the generic text.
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
                        // Unlike the other calls, transport errors here go to onFailure with the
                        // raw Throwable rather than to onError with a fixed message.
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
        ParnaApiService api = ApiClient.createApi(context).d(ParnaApiService.class);
        String url = "https://bank-api.example/api/userbill?userApplicationId=" + applicationId;
        api.getUserBills(url).C0(new j.d_2<userBills>() {
            @Override
            public void a(j.b_2<userBills> call, l_2<userBills> response) {
                if (response.b() < 300) {
                    callback.onSuccess(response.a());
                } else {
                    callback.onError("بروز خطا در دریافت اطلاعات، لطفا دوباره تلاش کنید");
                }
            }

            @Override
            public void b(j.b_2<userBills> call, Throwable t) {
                // Timeouts are grouped with missing connectivity here, unlike in getProvinceList
                // and getUserProfile.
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
        ParnaApiService api = ApiClient.createApi(context).d(ParnaApiService.class);
        // The body starts empty; buildRequestWithMobile adds whatever it adds to it.
        api.getUserProfile(buildRequestWithMobile(new JsonObject(), context)).C0(new j.d_2<Response_getUserProfile_Base>() {
            @Override
            public void a(j.b_2<Response_getUserProfile_Base> call, l_2<Response_getUserProfile_Base> response) {
                // Any value below 300 forwards the body to onSuccess; otherwise only a generic
                // retry message is given.
                if (response.b() < 300) {
                    callback.onSuccess(response.a());
                } else {
                    callback.onError("لطفا دوباره تلاش کنید");
                }
            }

            @Override
            public void b(j.b_2<Response_getUserProfile_Base> call, Throwable t) {
                // SocketTimeoutException is not matched, so a timeout shows the generic retry text
                // rather than the connectivity message.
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
        ParnaApiService api = ApiClient.createApi(context).d(ParnaApiService.class);

        JsonObject body = new JsonObject();
        // The cardPrefix argument is sent under the InquiryId key.
        body.addProperty("InquiryId", cardPrefix);

        FUNCInterface func = new Functionimpl();
        Crypto crypto = new Crypto();

        body.addProperty("mobileNumber", func.getMobileNumberDecrypted(context));
        // A new UUID is drawn on every call, so a caller that retries sends a different requestId
        // each time.
        body.addProperty("requestId", UUID.randomUUID().toString());
        // Id comes from the static AmountFormatter.serviceId, so all inquiries share whatever
        // value it holds when this call runs.
        body.addProperty("Id", AmountFormatter.serviceId);
        body.addProperty("AppVersion", "11111");

        // Encrypt a freshly generated key and the body; on failure both stay null.
        String encryptedData = null;
        String encryptedKey = null;
        // encryptedKey is assigned first, so if RSAEncrypt throws, both values stay null, but if
        // Encrypt throws afterwards, the request still carries a key with null data. Exceptions
        // are not rethrown, and the request is sent either way.
        try {
            encryptedKey = Security.RSAEncrypt(context, crypto.getGenerateRandomKey());
            encryptedData = crypto.Encrypt(body.toString());
        } catch (Exception ignored) {
        }

        // Argument order is GUID, then data, then key, matching the other Harim requests in this
        // class.
        Request_Base request = new Request_Base(func.getGUIDDecrypted(context), encryptedData, encryptedKey);
        api.harimInquiry(request).C0(new j.d_2<Response_Harim>() {
            @Override
            public void a(j.b_2<Response_Harim> call, l_2<Response_Harim> response) {
                if (response.b() < 300) {
                    callback.onSuccess(response.a());
                } else {
                    callback.onError("بروز خطا در دریافت اطلاعات، لطفا دوباره تلاش کنید");
                }
            }

            @Override
            public void b(j.b_2<Response_Harim> call, Throwable t) {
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
        FUNCInterface func = new Functionimpl();
        Crypto crypto = new Crypto();
        Gson gson = new GsonBuilder().create();

        // Key names in the JSON come from jsonModel2's fields, not from string literals as in
        // payBill and transferCardToCard, so renaming a field there changes the payload.
        jsonModel2 body = new jsonModel2();
        body.setId(toll.getId());
        body.setRequestId(UUID.randomUUID().toString());
        body.setPan(toll.getPan());
        body.setAmount(toll.getAmount());
        body.setCvv2(toll.getCvv2());
        body.setExpirationDate(toll.getExpirationDate());
        body.setMobile(func.getMobileNumberDecrypted(context));
        body.setPlaque(toll.getPlaque());
        // Items is filled from the toll's date list.
        body.setItems(toll.getDateList());

        String jsonString = gson.toJson(body);

        String encryptedData = null;
        String encryptedKey = null;
        // As in sendBillInquiry, a throw from RSAEncrypt leaves both values null, while a throw
        // from Encrypt leaves only encryptedData null. The request below is built and sent in both
        // cases.
        try {
            encryptedKey = Security.RSAEncrypt(context, crypto.getGenerateRandomKey());
            encryptedData = crypto.Encrypt(jsonString);
        } catch (Exception ignored) {
        }

        Request_Base request = new Request_Base(func.getGUIDDecrypted(context), encryptedData, encryptedKey);
        ApiClient.createApi(context).d(ParnaApiService.class)
                .harimHighwayToll(request)
                .C0(new j.d_2<Response_Harim>() {
                    @Override
                    public void a(j.b_2<Response_Harim> call, l_2<Response_Harim> response) {
                        if (response.b() < 300) {
                            callback.onSuccess(response.a());
                        } else {
                            // For Harim payments, both a non-success value and a non-connectivity
                            // failure use the same connection-error text.
                            callback.onError("بروز خطا در ارتباط، لطفا دوباره تلاش کنید");
                        }
                    }

                    @Override
                    public void b(j.b_2<Response_Harim> call, Throwable t) {
                        // NoConnectivityException and SocketTimeoutException get the message
                        // asking the user to check the internet connection.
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
        FUNCInterface func = new Functionimpl();
        Crypto crypto = new Crypto();

        JsonObject body = new JsonObject();
        // requestId is regenerated per call; BillId and PaymentId are passed through unchanged
        // from the request object.
        body.addProperty("requestId", UUID.randomUUID().toString());
        body.addProperty("Id", bill.getId());
        body.addProperty("Pan", bill.getPan());
        body.addProperty("Amount", bill.getAmount());
        body.addProperty("Cvv2", bill.getCvv2());
        body.addProperty("ExpirationDate", bill.getExpirationDate());
        // The mobile number is read from Functionimpl for each call rather than taken from the
        // bill object.
        body.addProperty("Mobile", func.getMobileNumberDecrypted(context));
        body.addProperty("BillId", bill.getBillId());
        body.addProperty("PaymentId", bill.getPaymentId());

        String encryptedData = null;
        String encryptedKey = null;
        // Same order as the other Harim calls: the key is encrypted before the body, so a failure
        // in Encrypt yields a request with a key and null data.
        try {
            encryptedKey = Security.RSAEncrypt(context, crypto.getGenerateRandomKey());
            encryptedData = crypto.Encrypt(body.toString());
        } catch (Exception ignored) {
        }

        Request_Base request = new Request_Base(func.getGUIDDecrypted(context), encryptedData, encryptedKey);
        ApiClient.createApi(context).d(ParnaApiService.class).harimBill(request).C0(new j.d_2<Response_Harim>() {
            @Override
            public void a(j.b_2<Response_Harim> call, l_2<Response_Harim> response) {
                if (response.b() < 300) {
                    callback.onSuccess(response.a());
                } else {
                    callback.onError("بروز خطا در ارتباط، لطفا دوباره تلاش کنید");
                }
            }

            @Override
            public void b(j.b_2<Response_Harim> call, Throwable t) {
                // NoConnectivityException and SocketTimeoutException get the message asking the
                // user to check the internet connection.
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
        FUNCInterface func = new Functionimpl();
        Crypto crypto = new Crypto();

        JsonObject body = new JsonObject();
        // requestId is regenerated per call; DestinationPan is passed through unchanged from the
        // request object.
        body.addProperty("requestId", UUID.randomUUID().toString());
        body.addProperty("Id", transfer.getId());
        body.addProperty("Pan", transfer.getPan());
        body.addProperty("Amount", transfer.getAmount());
        body.addProperty("Cvv2", transfer.getCvv2());
        body.addProperty("ExpirationDate", transfer.getExpirationDate());
        // The mobile number is read from Functionimpl for each call rather than taken from the
        // transfer object.
        body.addProperty("Mobile", func.getMobileNumberDecrypted(context));
        body.addProperty("DestinationPan", transfer.getDestinationPan());

        String encryptedData = null;
        String encryptedKey = null;
        // Same order as the other Harim calls: the key is encrypted before the body, so a failure
        // in Encrypt yields a request with a key and null data.
        try {
            encryptedKey = Security.RSAEncrypt(context, crypto.getGenerateRandomKey());
            encryptedData = crypto.Encrypt(body.toString());
        } catch (Exception ignored) {
        }

        Request_Base request = new Request_Base(func.getGUIDDecrypted(context), encryptedData, encryptedKey);
        ApiClient.createApi(context).d(ParnaApiService.class).harimCardTransfer(request).C0(new j.d_2<Response_Harim>() {
            @Override
            public void a(j.b_2<Response_Harim> call, l_2<Response_Harim> response) {
                if (response.b() < 300) {
                    callback.onSuccess(response.a());
                } else {
                    callback.onError("بروز خطا در ارتباط، لطفا دوباره تلاش کنید");
                }
            }

            @Override
            public void b(j.b_2<Response_Harim> call, Throwable t) {
                // NoConnectivityException and SocketTimeoutException get the message asking the
                // user to check the internet connection.
                if (t instanceof NoConnectivityException || t instanceof SocketTimeoutException) {
                    callback.onError("بروز خطا در ارتباط، لطفا اتصال اینترنت را بررسی و دوباره تلاش کنید");
                } else {
                    callback.onError("بروز خطا در ارتباط، لطفا دوباره تلاش کنید");
                }
            }
        });
    }


}
