/*
 * Presenter contract the activity calls: fetchMerchant with a deep link's merchant code, and
 * submitPayment with the JSON request and the merchant title.
 */
package ir.brinevia.parna.mbank.Screens.qrCode.activity_payment_QRcode;

import com.google.gson.JsonObject;

import ir.brinevia.parna.mbank.Screens.basemvp.MvpPresenter;

public interface QrPaymentPresenter  extends MvpPresenter<QrPaymentView> {
     void fetchMerchant(String merchantCode);

    void submitPayment(JsonObject params, String merchantTitle);
}
