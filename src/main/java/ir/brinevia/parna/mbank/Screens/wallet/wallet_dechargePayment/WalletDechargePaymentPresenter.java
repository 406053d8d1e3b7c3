/*
 * Declares requestDecharge, the screen's only call: a Long amount plus Sheba number and title.
 */
package ir.brinevia.parna.mbank.Screens.wallet.wallet_dechargePayment;

import ir.brinevia.parna.mbank.Screens.basemvp.MvpPresenter;

interface WalletDechargePaymentPresenter extends MvpPresenter<WalletDechargePaymentView> {
    void requestDecharge(Long amount, String shebaNumber, String shebaTitle);

}
