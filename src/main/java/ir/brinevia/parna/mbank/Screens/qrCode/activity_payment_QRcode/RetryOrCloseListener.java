/*
 * Retry listener used when the server reports a lookup failure: confirm repeats fetchMerchant with
 * the stored code, and cancel asks the view to close the payment screen.
 */
package ir.brinevia.parna.mbank.Screens.qrCode.activity_payment_QRcode;

import ir.brinevia.parna.mbank.Screens.basemvp.RetryDialog;

class RetryOrCloseListener implements RetryDialog.RetryDialogListener {
  final QRcodeRequestCallback callback;

  RetryOrCloseListener(QRcodeRequestCallback callback) {
    this.callback = callback;
  }

  @Override
  public void onMessageDialogConfirm() {
    callback.presenter.fetchMerchant(callback.code);
  }

  @Override
  public void onMessageDialogCancel() {
    callback.presenter.getView().closeScreen();
  }
}
