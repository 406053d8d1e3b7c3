/*
 * Actions the screen can ask for against the wallet, bound to a TollPaymentPresenter. They are a
 * traffic-toll inquiry by plate, a balance load, and payments for traffic and highway tolls,
 * bills, barcodes, taxis, direct charge, network services and internet packages. Results come back
 * through the TollPaymentPresenter methods, such as showWalletBalance and onPaymentDone.
 */
package ir.brinevia.parna.mbank.Screens.wallet.wallet_use;

import ir.brinevia.parna.mbank.Models.wallet.Request_transactionHighwayTollByWallet_V2;
import ir.brinevia.parna.mbank.Models.wallet.Request_transactionTrafficTollByWallet;
import ir.brinevia.parna.mbank.Screens.basemvp.MvpPresenter;

interface TollPaymentView extends MvpPresenter<TollPaymentPresenter>{

    void inquireTrafficToll(String pelakNumber);
    void loadBalance();
    void payTrafficTollByWallet(Request_transactionTrafficTollByWallet transaction);
    /**
     * Amounts here are long, while payTaxi takes its amount as a String.
     */
    void payBillByWallet(long amount, String billId, String PayId, String bilType, String destCard);
    void payHighwayTollByWallet(Request_transactionHighwayTollByWallet_V2 transaction);
    void payBarcodeByWallet(long amount, String barcode, String destCard);
    void payTaxi(String code, String amount);
    void buyDirectCharge(long id, String mobile, int type, String operatorCode, int amount);
    void payNetworkByWallet(long amount, String networkType, String destCard);
    void buyInternetPackage(long amount, String phoneNumber, String targetMobileNumber, String operatorType, String packageType, String period);
}
