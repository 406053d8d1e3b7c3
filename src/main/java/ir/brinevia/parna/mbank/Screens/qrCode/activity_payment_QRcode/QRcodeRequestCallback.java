/*
 * Handles the merchant lookup reply. It hides loading, then either shows the decoded merchant data
 * or opens a retry dialog. There are three failure paths. A transport error and a null body retry
 * only on confirm. A failure reported by the server also closes the screen on cancel.
 */
package ir.brinevia.parna.mbank.Screens.qrCode.activity_payment_QRcode;

import com.google.gson.Gson;

import ir.brinevia.parna.mbank.Models.QRcode.QRcodeAdditionalData;
import ir.brinevia.parna.mbank.Models.QRcode.Response_QRcode;
import ir.brinevia.parna.mbank.RestApi.ResponseCallback;

class QRcodeRequestCallback implements ResponseCallback<String> {
  final QRcodePaymentPresenter presenter;
  final String code;

  QRcodeRequestCallback(QRcodePaymentPresenter presenter, String code) {
    this.presenter = presenter;
    this.code = code;
  }

  @Override
  public void onError(String errorCode) {
    presenter.getView().showLoading(false);
    presenter.getView().showRetryDialog(errorCode, "تلاش مجدد", false, new RetryOnConfirmSilentListener(QRcodeRequestCallback.this));
  }

  @Override
  public void onSuccess(String responseObject) {
    presenter.getView().showLoading(false);

    Gson gson = new Gson();
    Response_QRcode response = gson.fromJson(
        responseObject, Response_QRcode.class);

    // Gson returns null for an empty body, which leads to the generic error dialog below.
    if (response != null) {
      if (response.isSuccess()) {
        // Re-serialising and parsing again turns the loosely typed additional data into the typed
        // QRcodeAdditionalData.
        QRcodeAdditionalData additionalData = gson.fromJson(gson.toJson(response.getAdditionalData()), QRcodeAdditionalData.class);
        presenter.getView().showQrData(additionalData);
      } else {
        presenter.getView().showRetryDialog(
            response.getMessage(), "تلاش مجدد", false, new RetryOrCloseListener(QRcodeRequestCallback.this));
      }
    } else {
      presenter.getView().showRetryDialog(
          "بروز خطا در دریافت اطلاعات", "تلاش مجدد", false, new RetryOnConfirmListener(QRcodeRequestCallback.this));
    }
  }
}
