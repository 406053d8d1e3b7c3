package ir.brinevia.parna.mbank.RestApi;

import g.c0;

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
import ir.brinevia.parna.mbank.Screens.internetHamrah.data.model.InternetHamrahPackagesResponse;

import j.q.a_2;
import j.q.o;
import j.q.p;
import j.q.w;

import java.util.ArrayList;

/**
 * Each endpoint is declared by a relative path string. A path is used exactly as written, so its
 * case matters: "Merchant/Report" and "merchant/nearby" are different prefixes.
 */
public interface ParnaApiService {
    /**
     * The V1/ and V2/ prefixes are part of the path. Changing one points the call at a different
     * endpoint.
     */
    @o("V1/UserApplication")
    j.b_2<Response_Base_StringAddtionalData> registerUser(@a_2 Request_Register request_register);

    @o("mobileApp/getKey")
    j.b_2<Response_GetPublicKey> getPublicKey(@a_2 Request_GetPublicKey request_getPublicKey);

    @o("UserApplicationActivation")
    j.b_2<c0> activateUser(@a_2 Request_Activation request_activation);

    @o("Merchant/ByCode")
    j.b_2<c0> getMerchantByCode(@a_2 Request_Base request_base);

    @o("CardRegister")
    j.b_2<Response_CardRegister> registerCard(@a_2 Request_Base request_base);

    /**
     * The wallet calls up to highwayTollTransactionWallet share the d.b.g_2 return type, which
     * differs from the j.b_2 calls around them. Changing a return type changes how every caller
     * has to consume it.
     */
    @o("account")
    d.b.g_2<Response_ShebaInquiry> getShebaInquiry(@a_2 Request_Base request_base);

    @o("WalletTransactionDeCharge")
    d.b.g_2<Response_Base_StringAddtionalData> walletDeCharge(@a_2 Request_Base request_base);

    @o("PaymentPurchase/Wallet")
    d.b.g_2<Response_Base_StringAddtionalData> purchaseWallet(@a_2 Request_Base request_base);

    @o("PaymentTopUp/Wallet")
    d.b.g_2<Response_Base_StringAddtionalData> topUpWallet(@a_2 Request_Base request_base);

    @o("WalletTransactionTransfer")
    d.b.g_2<Response_Base_StringAddtionalData> walletTransactionTransfer(@a_2 Request_Base request_base);

    @o("PaymentPopularSupport/Wallet")
    d.b.g_2<Response_Base_StringAddtionalData> popularSupportWallet(@a_2 Request_Base request_base);

    @o("PaymentTopUpPackage/Wallet")
    d.b.g_2<Response_Base_StringAddtionalData> topUpPackageWallet(@a_2 Request_Base request_base);

    @o("PaymentBill/Wallet")
    d.b.g_2<Response_Base_StringAddtionalData> payBillWallet(@a_2 Request_Base request_base);

    @o("TransactionTrafficToll/Wallet")
    d.b.g_2<Response_Base_StringAddtionalData> trafficTollTransactionWallet(@a_2 Request_Base request_base);

    @o("V2/TransactionHighwayToll/Wallet")
    d.b.g_2<Response_Base_StringAddtionalData> highwayTollTransactionWallet(@a_2 Request_Base request_base);

    /**
     * The Harim* calls all take a Request_Base and answer with Response_Harim. Only the path picks
     * the operation.
     */
    @o("HarimPurchase")
    j.b_2<Response_Harim> harimPurchase(@a_2 Request_Base request_base);

    @o("HarimLoan")
    j.b_2<Response_Harim> harimLoan(@a_2 Request_Base request_base);

    @o("HarimPopularSupport")
    j.b_2<Response_Harim> harimPopularSupport(@a_2 Request_Base request_base);

    @o("HarimBill")
    j.b_2<Response_Harim> harimBill(@a_2 Request_Base request_base);

    @o("HarimCardTransfer")
    j.b_2<Response_Harim> harimCardTransfer(@a_2 Request_Base request_base);

    @o("HarimHighwayToll")
    j.b_2<Response_Harim> harimHighwayToll(@a_2 Request_Base request_base);

    @o("HarimTrafficToll")
    j.b_2<Response_Harim> harimTrafficToll(@a_2 Request_Base request_base);

    @o("HarimHighwayShomalToll")
    j.b_2<Response_Harim> harimHighwayShomalToll(@a_2 Request_Base request_base);

    @o("HarimWalletCredit")
    j.b_2<Response_Harim> harimWalletCredit(@a_2 Request_Base request_base);

    @o("HarimFanavaranCardTransfer")
    j.b_2<Response_Harim> harimFanavaranCardTransfer(@a_2 Request_Base request_base);

    @o("HarimEtcCharge")
    j.b_2<Response_Harim> harimEtcCharge(@a_2 Request_Base request_base);

    @o("HarimEtcRegister")
    j.b_2<Response_Harim> harimEtcRegister(@a_2 Request_Base request_base);

    @o("HarimVoucher")
    j.b_2<Response_Harim> harimVoucher(@a_2 Request_Base request_base);


    /**
     * The Fanavaran card calls each have their own response type, except removal, which answers
     * with the plain Response_Base.
     */
    @o("FanavaranCardTransfer")
    j.b_2<Response_Card2Card_Transfer> fanavaranCardTransfer(@a_2 Request_Base request_base);

    @o("FanavaranCardInquiry")
    j.b_2<Response_Crad2Crad_Enquiry> fanavaranCardInquiry(@a_2 Request_Base request_base);

    @o("FanavaranReactivation")
    j.b_2<Response_Card2Card_FanavaranReactivation> fanavaranReactivation(@a_2 Request_Base request_base);

    @o("FanavaranRemoveCard")
    j.b_2<Response_Base> removeFanavaranCard(@a_2 Request_Base request_base);

    @o("PaymentPurchase")
    j.b_2<c0> paymentPurchase(@a_2 Request_Base request_base);

    @o("TransactionShomalHighwayToll")
    j.b_2<Response_Base_StringAddtionalData> shomalHighwayTollTransaction(@a_2 Request_Base request_base);

    @o("V2/WalletBalance")
    d.b.g_2<Response_WalletBalance> getWalletBalance(@a_2 Request_Base request_base);

    @o("ShomalHighwayTollInquiry")
    j.b_2<Response_shomalHighway_TollInquiry> shomalHighwayTollInquiry(@a_2 Request_Base request_base);

    @o("Merchant/Report")
    j.b_2<Response_MerchantReport> getMerchantReport(@a_2 Request_Base request_base);

    @p("Merchant/EnableNotification")
    j.b_2<Response_Base> enableMerchantNotification(@a_2 Request_Base request_base);

    @p("Merchant/DisableNotification")
    j.b_2<Response_Base> disableMerchantNotification(@a_2 Request_Base request_base);

    @o("merchant/GetByName")
    d.b.g_2<Response_MerchantLocation> getMerchantByName(@a_2 Request_Base request_base);

    @o("merchant/nearby")
    d.b.g_2<Response_MerchantLocation> getNearbyMerchants(@a_2 Request_Base request_base);

    @o("merchant/setLocation")
    j.b_2<Response_Base> setMerchantLocation(@a_2 Request_Base request_base);

    @o("Support/setLocation")
    j.b_2<Response_Base> setSupportLocation(@a_2 Request_Base request_base);

    @o("Carbill/AirPollutionData")
    d.b.g_2<Response_AirPollutionData> getAirPollutionData(@a_2 Request_Base request_base);

    /**
     * Calls with no parameter send no request data and depend on the path alone.
     */
    @j.q.f_2("Version")
    j.b_2<VersionData> getVersion();

    @j.q.f_2("MobilePageConfig/EtcRegister")
    j.b_2<EtcChargePricesConfig> getEtcRegisterConfig();

    @j.q.f_2("MobilePageConfig/EtcCharge")
    j.b_2<EtcChargePricesConfig> getEtcChargeConfig();

    @o("HighwayTollInquiry")
    j.b_2<Response_HighwayTollInquiry> highwayTollInquiry(@a_2 Request_Base request_base);

    @o("TrafficTollInquiry")
    j.b_2<Response_TrafficTollInquiry> trafficTollInquiry(@a_2 Request_Base request_base);

    @o("EtcInquiry")
    j.b_2<Response_Base> etcInquiry(@a_2 Request_Base request_base);

    @o("EtcInquiryBalance")
    j.b_2<Response_Base> etcInquiryBalance(@a_2 Request_Base request_base);

    @o("MerchantBarcodeTransactions")
    j.b_2<Response_MerchantBarcodeTransaction> merchantBarcodeTransactions(@a_2 Request_Base request_base);

    @o("GetSenderCards")
    j.b_2<Response_GetCardsList> getSenderCards(@a_2 Request_Base request_base);

    @j.q.f_2("CardTransferSender")
    j.b_2<Response_CardTransferSenderAdditionalData> getCardTransferSender();

    @o("GetUserProfile")
    j.b_2<Response_getUserProfile_Base> getUserProfile(@a_2 Request_Base request_base);

    @p("UserProfile")
    j.b_2<Response_Base> updateUserProfile(@a_2 Request_Base request_base);


    /**
     * updateUserBill and deleteUserBill share the "userbill" path and differ only in method.
     */
    @p("userbill")
    j.b_2<Response_Base> updateUserBill(@a_2 Request_Base request_base);

    /**
     * The generic annotation is used so that request_base can go as a body with DELETE. The
     * hasBody = true flag is what allows the body parameter here.
     */
    @j.q.h_2(path = "userbill", method = "DELETE", hasBody = true)
    j.b_2<Response_Base> deleteUserBill(@a_2 Request_Base request_base);

    /**
     * No path is fixed in the annotation. The whole address comes from the caller's url string on
     * each call.
     */
    @j.q.f_2
    j.b_2<userBills> getUserBills(@w String url);

    /**
     * The body is read as a single Boolean, not wrapped in a response model.
     */
    @j.q.f_2
    j.b_2<Boolean> getBillStatus(@w String url);

    @o("FinnotechBillingEnquiry")
    j.b_2<Response_BillInquiry> finnotechBillingEnquiry(@a_2 Request_Base request_base);

    @o("FinnotechDetailsBillingInquiry")
    j.b_2<Response_BillInquiry> finnotechBillingDetails(@a_2 Request_Base request_base);

    @o("GetCardInfo")
    j.b_2<Response_CardRegister_serverSide> getCardInfo(@a_2 Request_Base request_base);

    /**
     * The body is read as a top-level list, not wrapped in a Response_Base-style object. The same
     * holds for getPelakAlphabets.
     */
    @j.q.f_2("CRM/RequestType")
    j.b_2<ArrayList<Response_CRMRequestTypes_Item>> getCrmRequestTypes();

    @o("crm/Inquiry")
    j.b_2<Response_CRMRequestInquiry> crmInquiry(@a_2 Request_Base request_base);

    @o("crm")
    j.b_2<Response_CRMRequest> createCrm(@a_2 Request_Base request_base);

    @j.q.f_2("Province")
    j.b_2<Response_ProvinceList> getProvinces();

    @j.q.f_2("PlaqueAlphabet")
    j.b_2<ArrayList<PelakAlphabet>> getPelakAlphabets();


    /**
     * The address comes entirely from the caller, as with getUserBills.
     */
    @j.q.f_2
    j.b_2<InternetHamrahPackagesResponse> getInternetHamrahInfo(@w String url);

    /**
     * The MPGPayRequest calls share one prefix. Only the Wallet variant carries the "/Wallet"
     * suffix.
     */
    @o("MPGPayRequest/Payment/Wallet")
    d.b.g_2<Response_Base_StringAddtionalData> mpgPaymentWallet(@a_2 Request_Base request_base);

    @o("MPGPayRequest/Payment ")
    d.b.g_2<Response_Base_StringAddtionalData> mpgPaymentRequest(@a_2 Request_Base request_base);

    @o("MPGPayRequest/GetPayRequest")
    d.b.g_2<Response_WebViewPaymentInfo> getPayRequest(@a_2 Request_Base request_base);

    @o("MPGPayRequest/Cancel")
    d.b.g_2<Response_WebViewPaymentCancel> cancelWebPayment(@a_2 Request_Base request_base);

}
