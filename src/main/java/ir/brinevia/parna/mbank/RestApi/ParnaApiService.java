/*
 * Declares the backend endpoints as a Retrofit interface; the Retrofit built by ApiClient
 * generates the implementation. Each method therefore maps to one HTTP endpoint using that
 * client's base URL, timeouts and interceptors. Most methods post a Request_Base body, which Gson
 * serializes, and the reply is deserialized into the declared type. Two calling styles coexist:
 * Call, which the caller runs with enqueue or execute, and Observable, which relies on the RxJava2
 * adapter and sends its request on subscription. A few methods take their URL per call instead of
 * from an annotation.
 */
package ir.brinevia.parna.mbank.RestApi;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import ir.brinevia.parna.mbank.Models.AppConfiguration.VersionData;
import ir.brinevia.parna.mbank.Models.BillModel.userbills.userBills;
import ir.brinevia.parna.mbank.Models.ETCModel.EtcChargePricesConfig;
import ir.brinevia.parna.mbank.Models.ShomalHighwayModel.Response_shomalHighway_TollInquiry;
import ir.brinevia.parna.mbank.Models.activation.Request_Activation;
import ir.brinevia.parna.mbank.Models.base.Request_Base;
import ir.brinevia.parna.mbank.Models.base.Response_Base;
import ir.brinevia.parna.mbank.Models.base.Response_Base_StringAddtionalData;
import ir.brinevia.parna.mbank.Models.billinquiry.Response_BillInquiry;
import ir.brinevia.parna.mbank.Models.card2card.Request_GetPublicKey;
import ir.brinevia.parna.mbank.Models.card2card.Response_Card2Card_FanavaranReactivation;
import ir.brinevia.parna.mbank.Models.card2card.Response_Card2Card_Transfer;
import ir.brinevia.parna.mbank.Models.card2card.Response_CardRegister;
import ir.brinevia.parna.mbank.Models.card2card.Response_CardRegister_serverSide;
import ir.brinevia.parna.mbank.Models.card2card.Response_CardTransferSenderAdditionalData;
import ir.brinevia.parna.mbank.Models.card2card.Response_Crad2Crad_Enquiry;
import ir.brinevia.parna.mbank.Models.card2card.Response_GetCardsList;
import ir.brinevia.parna.mbank.Models.card2card.Response_GetPublicKey;
import ir.brinevia.parna.mbank.Models.carservices.PelakAlphabet;
import ir.brinevia.parna.mbank.Models.carservices.Response_AirPollutionData;
import ir.brinevia.parna.mbank.Models.carservices.Response_HighwayTollInquiry;
import ir.brinevia.parna.mbank.Models.carservices.Response_TrafficTollInquiry;
import ir.brinevia.parna.mbank.Models.harim.Response_Harim;
import ir.brinevia.parna.mbank.Models.merchantLocation.Response_MerchantLocation;
import ir.brinevia.parna.mbank.Models.merchanttransaction.Response_CRMRequest;
import ir.brinevia.parna.mbank.Models.merchanttransaction.Response_CRMRequestInquiry;
import ir.brinevia.parna.mbank.Models.merchanttransaction.Response_CRMRequestTypes_Item;
import ir.brinevia.parna.mbank.Models.merchanttransaction.Response_MerchantBarcodeTransaction;
import ir.brinevia.parna.mbank.Models.merchanttransaction.Response_MerchantReport;
import ir.brinevia.parna.mbank.Models.profile.Response_ProvinceList;
import ir.brinevia.parna.mbank.Models.profile.Response_getUserProfile_Base;
import ir.brinevia.parna.mbank.Models.register.Request_Register;
import ir.brinevia.parna.mbank.Models.wallet.Response_ShebaInquiry;
import ir.brinevia.parna.mbank.Models.wallet.Response_WalletBalance;
import ir.brinevia.parna.mbank.Models.webView.Response_WebViewPaymentCancel;
import ir.brinevia.parna.mbank.Models.webView.Response_WebViewPaymentInfo;
import ir.brinevia.parna.mbank.Screens.internetHamrah.model.InternetHamrahPackagesResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Url;

import java.util.ArrayList;

public interface ParnaApiService {
    /**
     * Paths carry no leading slash, so they resolve below the base URL's path: with base .../api/
     * this becomes .../api/V1/UserApplication. A leading slash would drop the /api/ segment.
     */
    @POST("V1/UserApplication")
    Call<Response_Base_StringAddtionalData> registerUser(@Body Request_Register request_register);

    /**
     * Takes its own request type instead of Request_Base, and the key response comes back typed
     * rather than raw.
     */
    @POST("mobileApp/getKey")
    Call<Response_GetPublicKey> getPublicKey(@Body Request_GetPublicKey request_getPublicKey);

    /**
     * ResponseBody skips Gson, so the caller parses the bytes itself and must close the body to
     * release the connection.
     */
    @POST("UserApplicationActivation")
    Call<ResponseBody> activateUser(@Body Request_Activation request_activation);

    /**
     * Also raw, with the same parsing and closing duty as activateUser.
     */
    @POST("Merchant/ByCode")
    Call<ResponseBody> getMerchantByCode(@Body Request_Base request_base);

    /**
     * Typed reply for card registration; getCardInfo further down returns a separate server-side
     * type.
     */
    @POST("CardRegister")
    Call<Response_CardRegister> registerCard(@Body Request_Base request_base);

    /**
     * The wallet calls up to highwayTollTransactionWallet share the Observable return type, which
     * differs from the Call calls around them. Changing a return type changes how every caller
     * has to consume it.
     */
    @POST("account")
    Observable<Response_ShebaInquiry> getShebaInquiry(@Body Request_Base request_base);

    @POST("WalletTransactionDeCharge")
    Observable<Response_Base_StringAddtionalData> walletDeCharge(@Body Request_Base request_base);

    @POST("PaymentPurchase/Wallet")
    Observable<Response_Base_StringAddtionalData> purchaseWallet(@Body Request_Base request_base);

    @POST("PaymentTopUp/Wallet")
    Observable<Response_Base_StringAddtionalData> topUpWallet(@Body Request_Base request_base);

    @POST("WalletTransactionTransfer")
    Observable<Response_Base_StringAddtionalData> walletTransactionTransfer(@Body Request_Base request_base);

    @POST("PaymentPopularSupport/Wallet")
    Observable<Response_Base_StringAddtionalData> popularSupportWallet(@Body Request_Base request_base);

    @POST("PaymentTopUpPackage/Wallet")
    Observable<Response_Base_StringAddtionalData> topUpPackageWallet(@Body Request_Base request_base);

    @POST("PaymentBill/Wallet")
    Observable<Response_Base_StringAddtionalData> payBillWallet(@Body Request_Base request_base);

    @POST("TransactionTrafficToll/Wallet")
    Observable<Response_Base_StringAddtionalData> trafficTollTransactionWallet(@Body Request_Base request_base);

    @POST("V2/TransactionHighwayToll/Wallet")
    Observable<Response_Base_StringAddtionalData> highwayTollTransactionWallet(@Body Request_Base request_base);

    /**
     * The Harim calls below all take Request_Base and return Response_Harim, differing only in
     * path, so the compiler cannot catch a call sent to the wrong one of them.
     */
    @POST("HarimPurchase")
    Call<Response_Harim> harimPurchase(@Body Request_Base request_base);

    @POST("HarimLoan")
    Call<Response_Harim> harimLoan(@Body Request_Base request_base);

    @POST("HarimPopularSupport")
    Call<Response_Harim> harimPopularSupport(@Body Request_Base request_base);

    @POST("HarimBill")
    Call<Response_Harim> harimBill(@Body Request_Base request_base);

    @POST("HarimCardTransfer")
    Call<Response_Harim> harimCardTransfer(@Body Request_Base request_base);

    @POST("HarimHighwayToll")
    Call<Response_Harim> harimHighwayToll(@Body Request_Base request_base);

    @POST("HarimTrafficToll")
    Call<Response_Harim> harimTrafficToll(@Body Request_Base request_base);

    @POST("HarimHighwayShomalToll")
    Call<Response_Harim> harimHighwayShomalToll(@Body Request_Base request_base);

    @POST("HarimWalletCredit")
    Call<Response_Harim> harimWalletCredit(@Body Request_Base request_base);

    @POST("HarimFanavaranCardTransfer")
    Call<Response_Harim> harimFanavaranCardTransfer(@Body Request_Base request_base);

    @POST("HarimEtcCharge")
    Call<Response_Harim> harimEtcCharge(@Body Request_Base request_base);

    @POST("HarimEtcRegister")
    Call<Response_Harim> harimEtcRegister(@Body Request_Base request_base);

    @POST("HarimVoucher")
    Call<Response_Harim> harimVoucher(@Body Request_Base request_base);


    /**
     * The Fanavaran calls each return their own response type, unlike the Harim group.
     */
    @POST("FanavaranCardTransfer")
    Call<Response_Card2Card_Transfer> fanavaranCardTransfer(@Body Request_Base request_base);

    @POST("FanavaranCardInquiry")
    Call<Response_Crad2Crad_Enquiry> fanavaranCardInquiry(@Body Request_Base request_base);

    @POST("FanavaranReactivation")
    Call<Response_Card2Card_FanavaranReactivation> fanavaranReactivation(@Body Request_Base request_base);

    @POST("FanavaranRemoveCard")
    Call<Response_Base> removeFanavaranCard(@Body Request_Base request_base);

    /**
     * Raw body again; unlike purchaseWallet above, this one is a Call.
     */
    @POST("PaymentPurchase")
    Call<ResponseBody> paymentPurchase(@Body Request_Base request_base);

    @POST("TransactionShomalHighwayToll")
    Call<Response_Base_StringAddtionalData> shomalHighwayTollTransaction(@Body Request_Base request_base);

    /**
     * Observable, though it sits among Call methods; subscribe to it rather than enqueue it.
     */
    @POST("V2/WalletBalance")
    Observable<Response_WalletBalance> getWalletBalance(@Body Request_Base request_base);

    /**
     * This inquiry is a Call, while the wallet toll payments above are Observables.
     */
    @POST("ShomalHighwayTollInquiry")
    Call<Response_shomalHighway_TollInquiry> shomalHighwayTollInquiry(@Body Request_Base request_base);

    @POST("Merchant/Report")
    Call<Response_MerchantReport> getMerchantReport(@Body Request_Base request_base);

    /**
     * PUT with a body; enable and disable hit separate paths rather than sending a flag.
     */
    @PUT("Merchant/EnableNotification")
    Call<Response_Base> enableMerchantNotification(@Body Request_Base request_base);

    @PUT("Merchant/DisableNotification")
    Call<Response_Base> disableMerchantNotification(@Body Request_Base request_base);

    /**
     * Lowercase merchant here versus Merchant elsewhere; URL paths are case-sensitive, so keep
     * each spelling as written.
     */
    @POST("merchant/GetByName")
    Observable<Response_MerchantLocation> getMerchantByName(@Body Request_Base request_base);

    @POST("merchant/nearby")
    Observable<Response_MerchantLocation> getNearbyMerchants(@Body Request_Base request_base);

    /**
     * A Call, whereas the two merchant lookups just above are Observables.
     */
    @POST("merchant/setLocation")
    Call<Response_Base> setMerchantLocation(@Body Request_Base request_base);

    @POST("Support/setLocation")
    Call<Response_Base> setSupportLocation(@Body Request_Base request_base);

    @POST("Carbill/AirPollutionData")
    Observable<Response_AirPollutionData> getAirPollutionData(@Body Request_Base request_base);

    @GET("Version")
    Call<VersionData> getVersion();

    /**
     * EtcRegister and EtcCharge configs share one response type, EtcChargePricesConfig.
     */
    @GET("MobilePageConfig/EtcRegister")
    Call<EtcChargePricesConfig> getEtcRegisterConfig();

    @GET("MobilePageConfig/EtcCharge")
    Call<EtcChargePricesConfig> getEtcChargeConfig();

    /**
     * Highway and traffic toll inquiries return distinct types, while the ETC inquiries below
     * return only Response_Base.
     */
    @POST("HighwayTollInquiry")
    Call<Response_HighwayTollInquiry> highwayTollInquiry(@Body Request_Base request_base);

    @POST("TrafficTollInquiry")
    Call<Response_TrafficTollInquiry> trafficTollInquiry(@Body Request_Base request_base);

    @POST("EtcInquiry")
    Call<Response_Base> etcInquiry(@Body Request_Base request_base);

    @POST("EtcInquiryBalance")
    Call<Response_Base> etcInquiryBalance(@Body Request_Base request_base);

    /**
     * Its response type is the one MerchantBarcodeCallback delivers for both list and single
     * loads.
     */
    @POST("MerchantBarcodeTransactions")
    Call<Response_MerchantBarcodeTransaction> merchantBarcodeTransactions(@Body Request_Base request_base);

    @POST("GetSenderCards")
    Call<Response_GetCardsList> getSenderCards(@Body Request_Base request_base);

    @GET("CardTransferSender")
    Call<Response_CardTransferSenderAdditionalData> getCardTransferSender();

    /**
     * Fetched with POST so the lookup can carry a Request_Base body; the update below uses PUT.
     */
    @POST("GetUserProfile")
    Call<Response_getUserProfile_Base> getUserProfile(@Body Request_Base request_base);

    @PUT("UserProfile")
    Call<Response_Base> updateUserProfile(@Body Request_Base request_base);


    /**
     * PUT and the DELETE below share the userbill path; only the HTTP method tells them apart.
     */
    @PUT("userbill")
    Call<Response_Base> updateUserBill(@Body Request_Base request_base);

    @HTTP(path = "userbill", method = "DELETE", hasBody = true)
    Call<Response_Base> deleteUserBill(@Body Request_Base request_base);

    @GET
    Call<userBills> getUserBills(@Url String url);

    /**
     * Gson reads the whole body as a JSON boolean, so a reply of true or false maps straight to
     * Boolean.
     */
    @GET
    Call<Boolean> getBillStatus(@Url String url);

    @POST("FinnotechBillingEnquiry")
    Call<Response_BillInquiry> finnotechBillingEnquiry(@Body Request_Base request_base);

    @POST("FinnotechDetailsBillingInquiry")
    Call<Response_BillInquiry> finnotechBillingDetails(@Body Request_Base request_base);

    @POST("GetCardInfo")
    Call<Response_CardRegister_serverSide> getCardInfo(@Body Request_Base request_base);

    /**
     * Declared as ArrayList so Gson reads a top-level JSON array; Retrofit takes the full generic
     * type from this signature.
     */
    @GET("CRM/RequestType")
    Call<ArrayList<Response_CRMRequestTypes_Item>> getCrmRequestTypes();

    @POST("crm/Inquiry")
    Call<Response_CRMRequestInquiry> crmInquiry(@Body Request_Base request_base);

    /**
     * Posts to the bare crm path, distinct from crm/Inquiry above.
     */
    @POST("crm")
    Call<Response_CRMRequest> createCrm(@Body Request_Base request_base);

    @GET("Province")
    Call<Response_ProvinceList> getProvinces();

    /**
     * Same top-level array form as getCrmRequestTypes.
     */
    @GET("PlaqueAlphabet")
    Call<ArrayList<PelakAlphabet>> getPelakAlphabets();


    /**
     * Takes a full or relative URL from the caller, as getUserBills does.
     */
    @GET
    Call<InternetHamrahPackagesResponse> getInternetHamrahInfo(@Url String url);

    /**
     * The MPG payment calls return Observable, like the wallet group, and are consumed by
     * subscribing.
     */
    @POST("MPGPayRequest/Payment/Wallet")
    Observable<Response_Base_StringAddtionalData> mpgPaymentWallet(@Body Request_Base request_base);

    @POST("MPGPayRequest/Payment ")
    Observable<Response_Base_StringAddtionalData> mpgPaymentRequest(@Body Request_Base request_base);

    /**
     * Payment info and cancel each have their own response type rather than the shared string-data
     * one.
     */
    @POST("MPGPayRequest/GetPayRequest")
    Observable<Response_WebViewPaymentInfo> getPayRequest(@Body Request_Base request_base);

    @POST("MPGPayRequest/Cancel")
    Observable<Response_WebViewPaymentCancel> cancelWebPayment(@Body Request_Base request_base);

}
