/*
 * Declares the one action the transfer screen asks of its presenter: send an amount to a mobile
 * number.
 */
package ir.brinevia.parna.mbank.Screens.wallet.wallet_transferChargeInquiry;

import ir.brinevia.parna.mbank.Screens.basemvp.MvpPresenter;

interface WalletTransferInquiryPresenter extends MvpPresenter<WalletTransferInquiryView> {
  void requestTransfer(String mobileNumber, String transferAmount);
}
