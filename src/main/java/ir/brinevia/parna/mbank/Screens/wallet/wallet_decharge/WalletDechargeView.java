/*
 * Callbacks the presenter uses to drive the list screen: show entries, reload after a change, open
 * payment with formatted balances, or close.
 */
package ir.brinevia.parna.mbank.Screens.wallet.wallet_decharge;

import ir.brinevia.parna.mbank.Models.WalletModel.WalletDechargecard;
import ir.brinevia.parna.mbank.Screens.basemvp.MvpView;

import java.util.ArrayList;

interface WalletDechargeView extends MvpView<WalletDechargePresenter> {
    void close();
    void showCards(ArrayList<WalletDechargecard> cards);
    void navigateToPayment(String walletBalance, String walletBalanceDechargeable,String shebaTitle);
    void onCardsChanged();
}
