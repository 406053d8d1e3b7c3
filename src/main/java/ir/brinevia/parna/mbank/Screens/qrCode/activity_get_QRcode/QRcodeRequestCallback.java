/*
 * Handles the reply to a merchant code lookup. On success it opens the payment screen with the
 * returned data; otherwise it shows a retry dialog whose listener resends the same code. It keeps
 * the presenter and the code so those listeners can repeat the request.
 */
package ir.brinevia.parna.mbank.Screens.qrCode.activity_get_QRcode;

import com.google.gson.Gson;

import ir.brinevia.parna.mbank.Models.QRcode.QRcodeAdditionalData;
import ir.brinevia.parna.mbank.Models.QRcode.Response_QRcode;
import ir.brinevia.parna.mbank.RestApi.ResponseCallback;

class QRcodeRequestCallback implements ResponseCallback<String> {

    final String code;
    final QRcodePresenterImpl presenter;

    QRcodeRequestCallback(QRcodePresenterImpl presenter,String code) {
        this.presenter = presenter;
        this.code = code;
    }

    @Override
    public void onSuccess(String response) {
        boolean doRetry = false;
        presenter.getView().showLoading(false);
        Gson gson = new Gson();
        // Gson returns null for an empty body, which leads to the generic error branch below.
        Response_QRcode rc = gson.fromJson(response, Response_QRcode.class);
        if (rc != null) {
            if (rc.isSuccess()) {
                // Writing the additional data back to JSON and reading it again turns it into the
                // typed QRcodeAdditionalData model.
                QRcodeAdditionalData info = gson.fromJson(gson.toJson(rc.getAdditionalData()), QRcodeAdditionalData.class);
                presenter.getView().openPaymentScreen(info);
            } else {
                presenter.getView().showRetryDialog(rc.getMessage(), "تلاش مجدد", doRetry, new RetryOnFailureListener(this));
            }
        } else {
            presenter.getView().showRetryDialog("بروز خطا در دریافت اطلاعات", "تلاش مجدد", doRetry, new RetryOnNullResponseListener(this));
        }
    }

    @Override
    public void onError(String error) {
        boolean doRetry = false;
        presenter.getView().showLoading(false);
        presenter.getView().showRetryDialog(error, "تلاش مجدد", doRetry, new RetryOnErrorListener(this));
    }
}
