/*
 * Declares the web-service operations the app can call. These cover mobile charge, top-up, bill,
 * toll, charity and loan payments; merchant and support login and reports; card-to-card enquiry
 * and transfer; backup and restore of transactions and cards; ETC registration and charging; and
 * taxi functions. Every method returns void and takes a Context. Most also take a server origin, a
 * parameter string and an operation name.
 */
package ir.brinevia.parna.mbank.Framework.WebService;

import android.content.Context;

public interface WSInterface {
    void MchargePayRequest(Context context,String orginserver, String param, String FuncName);
    /**
     * VoucherState, PopularSupportState, PrivateMessageRead and BillState take only a Context and
     * an operation name, with no origin or parameters.
     */
    void VoucherState(Context context,String FuncName);
    void PopularSupportState(Context context,String FuncName);
    void SupportLogin(Context context,String orginserver, String param, String FuncName);
    void SupportPMInfo(Context context,String orginserver, String param, String FuncName);
    /**
     * The only method here that also takes a WebService.OnItemChanged listener.
     */
    void SendPMState(Context context,String orginserver, String param, String FuncName, WebService.OnItemChanged _OnItemChanged);
    void PrivateMessageRead(Context context,String FuncName);
    /**
     * The only request here that also receives an imei argument.
     */
    void TopupchargePayRequest(Context context,String orginserver, String param, String FuncName,String imei);
    void BillPayRequest(Context context,String orginserver, String param, String FuncName);
    void ChangeMobileNumberSupport(Context context,String orginserver, String param, String FuncName);
    void GetMobileNumberSupport(Context context,String orginserver, String param, String FuncName);
    void MerchantLogin(Context context,String orginserver, String param, String FuncName);
    void OTPReq(Context context,String orginserver, String param, String FuncName);
    /**
     * Takes its parameters as a String array, unlike the single param string used elsewhere, along
     * with a merchant code and Pin.
     */
    void MerchantTransactionDaily(Context context,String orginserver, String Merchant, String[] param, String FuncName, String Pin);
    void MerchantTransactionMessageNumber(Context context,String orginserver, String Merchant, String param);
    void MerchantTransactionPeriod(Context context,String orginserver, String param);
    void BillState(Context context,String FuncName);
    void Card2CardEnquery(Context context,String orginserver, String param);
    /**
     * Takes a separate Sign string alongside param, and no operation name.
     */
    void Card2CardTransfer(Context context,String orginserver, String param, String Sign);
    void HighwayTollPaymentDirectly(Context context,String orginserver, String param, String FuncName);
    void TrafficTollPaymentDirectly(Context context,String orginserver, String param, String FuncName);
    void BackupTransactions(Context context,String orginserver, String param);
    void RestoreTransactions(Context context,String orginserver, String param);
    void BackupCards(Context context,String orginserver, String param);
    void RestoreCards(Context context,String orginserver, String param);
    void CharityPayment(Context context,String orginserver, String param, String FuncName);
    void LoanEnquery(Context context,String orginserver, String param);
    void LoanPayment(Context context,String orginserver, String param, String FuncName);
    void LoanPaygiri(Context context,String orginserver, String param);
    /**
     * Carries guid, switchid and Permission as separate arguments besides param and the operation
     * name.
     */
    void EtcRegister(Context context,String orginserver, String param, String FuncName, String guid, String switchid, String Permission);
    void EtcCharge(Context context,String orginserver, String param);
    /**
     * The taxi calls take no server origin. Only taxiPayment and taxiSettlement take an operation name.
     */
    void taxiDriverLogin(Context context, String param);
    void taxiPayment(Context context, String param, String FuncName);
    /**
     * Takes a type string instead of a parameter string.
     */
    void taxiBarcodeScan(Context context, String type);
    void taxiSettlement(Context context, String param, String FuncName);

}
