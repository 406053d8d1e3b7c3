package ir.brinevia.parna.mbank.Screens.wallet.wallet_use;

import ir.brinevia.parna.mbank.Models.wallet.Request_transactionHighwayTollByWallet_V2;
import ir.brinevia.parna.mbank.Models.wallet.Request_transactionTrafficTollByWallet;
import ir.brinevia.parna.mbank.Screens.basemvp.MvpPresenter;

/**
 * Extends MvpPresenter with TollPaymentPresenter as its type argument, so this interface takes the
 * presenter role in the base MVP contract. Implementations must supply every screen callback
 * below.
 */
interface TollPaymentView extends MvpPresenter<TollPaymentPresenter>{

    void showMessage(String message);
    void hideProgress();
    void submitTrafficToll(Request_transactionTrafficTollByWallet request);
    void showTrafficTollDetails(long tollId, String plate, String trafficDate, String trafficTime, String entryTime);
    void submitHighwayToll(Request_transactionHighwayTollByWallet_V2 request);
    void showBillDetails(long depositAmount, String type, String busDocument);
    void showPaymentDialog(String title, String busDocument);
    void showTollPayment(long depositAmount, String ticketText, int type, String date, int payType);
    void showPaymentFailure(long price, String message, String PlateInfo);
    void showTollRequest(long depositAmount, String ticketText, String type, String date, String title, String description);
}
