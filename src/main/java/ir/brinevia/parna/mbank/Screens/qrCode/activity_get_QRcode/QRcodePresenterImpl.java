/*
 * Sends a merchant code lookup request and leaves the reply to QRcodeRequestCallback, which keeps
 * the code for retries.
 */
package ir.brinevia.parna.mbank.Screens.qrCode.activity_get_QRcode;

import com.google.gson.JsonObject;

import ir.brinevia.parna.mbank.RestApi.ApiRequests;
import ir.brinevia.parna.mbank.Screens.basemvp.BasePresenter;

import java.util.UUID;

public class QRcodePresenterImpl extends BasePresenter<QRcodeView> implements QRcodePresenter {

    public QRcodePresenterImpl(QRcodeView view) {
        super(view);
    }

    @Override
    public void requestQRcodeInfo(String code) {
        // The loading state is shown first; the callback hides it on every outcome.
        getView().showLoading(true);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("code", code);
        // A new random requestId is made on each call, so a retry goes out as a distinct request.
        jsonObject.addProperty("requestId", UUID.randomUUID().toString());
        ApiRequests.sendRequest(getContext2(), jsonObject, new QRcodeRequestCallback(this, code));
    }
}
