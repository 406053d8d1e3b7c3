package ir.brinevia.parna.mbank.RestApi;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import ir.brinevia.parna.mbank.Framework.Security.Crypto;
import ir.brinevia.parna.mbank.Framework.Security.Security;
import ir.brinevia.parna.mbank.Framework.WebService.FUNCInterface;
import ir.brinevia.parna.mbank.Framework.WebService.Functionimpl;
import ir.brinevia.parna.mbank.Models.HighwayServicesModel.jsonModel2;
import ir.brinevia.parna.mbank.Models.base.Request_Base;
import ir.brinevia.parna.mbank.Models.harim.Request_Harim_Charity;
import ir.brinevia.parna.mbank.Models.harim.Request_Harim_Etc_Charge;
import ir.brinevia.parna.mbank.Models.harim.Request_Harim_Etc_Register;
import ir.brinevia.parna.mbank.Models.harim.Request_Harim_HighwayToll;
import ir.brinevia.parna.mbank.Models.harim.Request_Harim_Loan;
import ir.brinevia.parna.mbank.Models.harim.Request_Harim_Purchase;
import ir.brinevia.parna.mbank.Models.harim.Request_Harim_TrafficToll;
import ir.brinevia.parna.mbank.Models.harim.Response_Harim;

import j.l_2;
import java.net.SocketTimeoutException;
import java.util.UUID;

/**
 * Each static method sends one payment request and reports the outcome through ResponseCallback.
 * All of them build a payload, encrypt it, wrap it in Request_Base and choose a user message from
 * the same rules, so a change to that flow has to be made in every method.
 */
public class ApiRequests {

    /**
     * Sends the charity payment. InstituteCode and CharityTypeCode are the only fields beyond the
     * card and amount fields that every method shares.
     */
    public static void payCharity(Context context,
                                  Request_Harim_Charity request_harim_charity,
                                  final ResponseCallback callback
    ) {
        FUNCInterface f = new Functionimpl();
        Crypto c = new Crypto();
        JsonObject object = new JsonObject();
        // A new UUID is made on each call, so calling the method again sends a new requestId
        // rather than repeating the first one.
        object.addProperty("requestId", UUID.randomUUID().toString());
        object.addProperty("Id", request_harim_charity.getId());
        object.addProperty("Pan", request_harim_charity.getPan());
        object.addProperty("Amount", request_harim_charity.getAmount());
        object.addProperty("Cvv2", request_harim_charity.getCvv2());
        object.addProperty("ExpirationDate", request_harim_charity.getExpirationDate());
        // Mobile is always read from the stored value through f, never from the request object.
        // Any mobile number set on the request model is ignored here.
        object.addProperty("Mobile", f.getMobileNumberDecrypted(context));
        object.addProperty("InstituteCode", request_harim_charity.getInstituteCode());
        // The keys are case-sensitive and mixed: requestId is lower camel case while the rest
        // start with a capital. Changing a key's case changes the field name in the JSON that gets
        // encrypted.
        object.addProperty("CharityTypeCode", request_harim_charity.getCharityTypeCode());

        // Both values start as null and are assigned only inside the try.
        String encryptText = null;
        String encryptedRandomKey = null;
        try {
            // The random key comes from the same Crypto instance c that then encrypts the body. A
            // new Crypto is created on every call, so no key is shared between requests. The
            // RSA-encrypted key travels in Request_Base next to the encrypted body.
            encryptedRandomKey = Security.RSAEncrypt(context, c.getGenerateRandomKey());
            encryptText = c.Encrypt(object.toString());
        } catch (Exception e) {

        }

        // The GUID is read through f at send time and is the first argument to Request_Base, ahead
        // of the body and the key.
        ApiClient.createApi(context)
                .d(ParnaApiService.class)
                .harimPopularSupport(new Request_Base(f.getGUIDDecrypted(context), encryptText, encryptedRandomKey))
                .C0(new j.d_2<Response_Harim>() {
                    @Override
                    public void a(j.b_2<Response_Harim> call, l_2<Response_Harim> response) {
                        // Only values of response.b() below 300 reach onSuccess, with response.a()
                        // as the argument. Any other value gets the generic retry message, and the
                        // body is not passed to the caller.
                        if (response.b() < 300) {
                            callback.onSuccess(response.a());
                        } else {
                            callback.onError("بروز خطا در ارتباط، لطفا دوباره تلاش کنید");
                        }
                    }

                    @Override
                    public void b(j.b_2<Response_Harim> call, Throwable t) {
                        // NoConnectivityException and SocketTimeoutException get the message that
                        // asks the user to check the internet. Every other Throwable gets the
                        // generic retry message. Each failure leads to exactly one onError call.
                        if (t instanceof NoConnectivityException || t instanceof SocketTimeoutException) {
                            callback.onError("بروز خطا در ارتباط، لطفا اتصال اینترنت را بررسی و دوباره تلاش کنید");
                        } else {
                            callback.onError("بروز خطا در ارتباط، لطفا دوباره تلاش کنید");
                        }

                    }
                });
    }

    /**
     * Sends an ETC tag charge. The shared card fields are followed by TagSerial and Plaque.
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
                .d(ParnaApiService.class)
                .harimEtcCharge(new Request_Base(f.getGUIDDecrypted(context), encryptText, encryptedRandomKey))
                .C0(new j.d_2<Response_Harim>() {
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
                        if (t instanceof NoConnectivityException || t instanceof SocketTimeoutException) {
                            callback.onError("بروز خطا در ارتباط، لطفا اتصال اینترنت را بررسی و دوباره تلاش کنید");
                        } else {
                            callback.onError("بروز خطا در ارتباط، لطفا دوباره تلاش کنید");
                        }

                    }
                });
    }

    /**
     * Sends an ETC tag registration. This is the largest payload: holder identity, the ETC contact
     * number and the vehicle come on top of the shared card fields.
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
        // EtcMobileNumber comes from the request and is separate from Mobile, which is always the
        // stored number read through f.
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

        ApiClient.createApi(context)
                .d(ParnaApiService.class)
                .harimEtcRegister(new Request_Base(f.getGUIDDecrypted(context), encryptText, encryptedRandomKey))
                .C0(new j.d_2<Response_Harim>() {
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
                        if (t instanceof NoConnectivityException || t instanceof SocketTimeoutException) {
                            callback.onError("بروز خطا در ارتباط، لطفا اتصال اینترنت را بررسی و دوباره تلاش کنید");
                        } else {
                            callback.onError("بروز خطا در ارتباط، لطفا دوباره تلاش کنید");
                        }

                    }
                });
    }

    /**
     * Sends a highway toll payment. The body is built by serializing a jsonModel2 with Gson
     * instead of filling a JsonObject by hand, so the JSON field names are set by jsonModel2 and
     * not by literals here.
     */
    public static void payHighwayToll2(Context context,
                                       Request_Harim_HighwayToll request_harim_highwayToll,
                                       final ResponseCallback callback
    ) {
        FUNCInterface f = new Functionimpl();
        Crypto c = new Crypto();

        // Gson built with default settings leaves out null fields. The JsonObject methods behave
        // differently, because addProperty with a null value writes an explicit JSON null. The
        // same null input therefore produces different JSON depending on the method.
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
        // The date list from the request goes to setItems here, while payTrafficToll passes its
        // date list to setDateList.
        jx.setItems(request_harim_highwayToll.getDateList());

        // The body is serialized once, and this exact string is the input to Encrypt.
        String json = gson.toJson(jx);


        String encryptText = null;
        String encryptedRandomKey = null;
        try {
            encryptedRandomKey = Security.RSAEncrypt(context, c.getGenerateRandomKey());
            encryptText = c.Encrypt(json);
        } catch (Exception e) {

        }

        ApiClient.createApi(context)
                .d(ParnaApiService.class)
                .harimHighwayToll(new Request_Base(f.getGUIDDecrypted(context), encryptText, encryptedRandomKey))
                .C0(new j.d_2<Response_Harim>() {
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
                        if (t instanceof NoConnectivityException || t instanceof SocketTimeoutException) {
                            callback.onError("بروز خطا در ارتباط، لطفا اتصال اینترنت را بررسی و دوباره تلاش کنید");
                        } else {
                            callback.onError("بروز خطا در ارتباط، لطفا دوباره تلاش کنید");
                        }

                    }
                });
    }

    /**
     * Sends a loan payment. LoanPan is the loan's card number and is separate from Pan, the paying
     * card.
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
                .d(ParnaApiService.class)
                .harimLoan(new Request_Base(f.getGUIDDecrypted(context), encryptText, encryptedRandomKey))
                .C0(new j.d_2<Response_Harim>() {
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
                        if (t instanceof NoConnectivityException || t instanceof SocketTimeoutException) {
                            callback.onError("بروز خطا در ارتباط، لطفا اتصال اینترنت را بررسی و دوباره تلاش کنید");
                        } else {
                            callback.onError("بروز خطا در ارتباط، لطفا دوباره تلاش کنید");
                        }

                    }
                });
    }

    /**
     * Sends a merchant purchase. MerchantCode is the only field beyond the shared card fields.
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
                .d(ParnaApiService.class)
                .harimPurchase(new Request_Base(f.getGUIDDecrypted(context), encryptText, encryptedRandomKey))
                .C0(new j.d_2<Response_Harim>() {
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
                        if (t instanceof NoConnectivityException || t instanceof SocketTimeoutException) {
                            callback.onError("بروز خطا در ارتباط، لطفا اتصال اینترنت را بررسی و دوباره تلاش کنید");
                        } else {
                            callback.onError("بروز خطا در ارتباط، لطفا دوباره تلاش کنید");
                        }

                    }
                });
    }

    /**
     * Sends a traffic toll payment. It builds its body the same way as payHighwayToll2, with
     * jsonModel2 serialized by Gson, and it sends to harimTrafficToll.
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
        jx.setRequestId(UUID.randomUUID().toString());
        jx.setPan(request_harim_trafficToll.getPan());
        jx.setAmount(request_harim_trafficToll.getAmount());
        jx.setCvv2(request_harim_trafficToll.getCvv2());
        jx.setExpirationDate(request_harim_trafficToll.getExpirationDate());
        jx.setMobile(f.getMobileNumberDecrypted(context));
        jx.setPlaque(request_harim_trafficToll.getPlaque());
        // The date list goes to setDateList here and not to setItems, so the two toll methods fill
        // different jsonModel2 fields from the same kind of input.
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
                .d(ParnaApiService.class)
                .harimTrafficToll(new Request_Base(f.getGUIDDecrypted(context), encryptText, encryptedRandomKey))
                .C0(new j.d_2<Response_Harim>() {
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
                        if (t instanceof NoConnectivityException || t instanceof SocketTimeoutException) {
                            callback.onError("بروز خطا در ارتباط، لطفا اتصال اینترنت را بررسی و دوباره تلاش کنید");
                        } else {
                            callback.onError("بروز خطا در ارتباط، لطفا دوباره تلاش کنید");
                        }

                    }
                });
    }
}
