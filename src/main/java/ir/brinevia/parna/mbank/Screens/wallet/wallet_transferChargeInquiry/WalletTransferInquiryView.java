/*
 * Declares the callback through which the transfer presenter hands a result, successful or failed,
 * to the screen.
 */
package ir.brinevia.parna.mbank.Screens.wallet.wallet_transferChargeInquiry;

import ir.brinevia.parna.mbank.Models.wallet.Response_WalletDechargePayment_additionalData;
import ir.brinevia.parna.mbank.Screens.basemvp.MvpView;

interface WalletTransferInquiryView extends MvpView<WalletTransferInquiryPresenter>{
  void showDechargeResult(Response_WalletDechargePayment_additionalData result);
}
