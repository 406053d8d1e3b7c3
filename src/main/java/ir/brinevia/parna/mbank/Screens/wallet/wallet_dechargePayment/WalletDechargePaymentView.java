/*
 * Adds showResult to MvpView; it is how the presenter hands over a withdrawal outcome, whether
 * parsed from the server or assembled locally.
 */
package ir.brinevia.parna.mbank.Screens.wallet.wallet_dechargePayment;

import ir.brinevia.parna.mbank.Models.wallet.Response_WalletDechargePayment_additionalData;
import ir.brinevia.parna.mbank.Screens.basemvp.MvpView;

interface WalletDechargePaymentView extends MvpView<WalletDechargePaymentPresenter> {
    void showResult(Response_WalletDechargePayment_additionalData response_WalletDechargePayment_additionalData);
}
