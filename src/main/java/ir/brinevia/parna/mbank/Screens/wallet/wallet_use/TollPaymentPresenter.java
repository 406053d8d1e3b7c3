/*
 * Screen-side contract for wallet toll payments: it receives the wallet balance, the highway
 * payment result and a completion callback, and is bound to a TollPaymentView.
 */
package ir.brinevia.parna.mbank.Screens.wallet.wallet_use;

import ir.brinevia.parna.mbank.Models.carservices.Response_HighwayPayByWallet_additionalData;
import ir.brinevia.parna.mbank.Screens.basemvp.MvpView;

interface TollPaymentPresenter extends MvpView<TollPaymentView> {

    void showWalletBalance(String balance);

    //highway
    void showHighwayPaymentResult(Response_HighwayPayByWallet_additionalData data);

    void onPaymentDone();
}
