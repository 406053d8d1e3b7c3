/*
 * Retry listener used for transport errors in the lookup: confirm calls fetchMerchant again with
 * the callback's stored code, and cancel leaves the screen as it is.
 */
package ir.brinevia.parna.mbank.Screens.qrCode.activity_payment_QRcode;

import ir.brinevia.parna.mbank.Screens.basemvp.RetryDialog;

class RetryOnConfirmSilentListener implements RetryDialog.RetryDialogListener {
  final QRcodeRequestCallback callback;

  RetryOnConfirmSilentListener(QRcodeRequestCallback callback) {
    this.callback = callback;
  }

  @Override
  public void onMessageDialogConfirm() {
    callback.presenter.fetchMerchant(callback.code);
  }

  @Override
  public void onMessageDialogCancel() {

  }
}
