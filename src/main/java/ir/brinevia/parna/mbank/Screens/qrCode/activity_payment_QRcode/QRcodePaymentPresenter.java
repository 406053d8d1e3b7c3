/*
 * Presenter for the QR payment screen, with two requests. fetchMerchant sends the scanned code
 * with a fresh requestId and passes the reply to QRcodeRequestCallback. submitPayment adds a fresh
 * requestId to the caller's payment JSON and posts it. On a reply it parses the result for the
 * view and, on success or an ordinary failure, stores a purchase record through RealmHelper. Each
 * call shows loading before the request, and each callback hides it before doing anything else.
 * The UUID sent as requestId is the same value stored as the transaction id, which ties the local
 * record to the request.
 */
package ir.brinevia.parna.mbank.Screens.qrCode.activity_payment_QRcode;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import ir.brinevia.parna.mbank.Models.QRcode.QRcodePaymentAdditionalData;
import ir.brinevia.parna.mbank.Models.QRcode.Response_QRcode_payment;
import ir.brinevia.parna.mbank.Models.transaction.transaction;
import ir.brinevia.parna.mbank.RestApi.ApiRequests;
import ir.brinevia.parna.mbank.RestApi.ResponseCallback;
import ir.brinevia.parna.mbank.Screens.basemvp.BasePresenter;
import ir.brinevia.parna.mbank.Utils.RealmHelper;

import java.util.UUID;

public class QRcodePaymentPresenter extends BasePresenter<QrPaymentView> implements QrPaymentPresenter {
  public QRcodePaymentPresenter(QrPaymentView view) {
    super(view);
  }


  @Override
  public void fetchMerchant(String code) {
    getView().showLoading(true);
    JsonObject jObject = new JsonObject();
    jObject.addProperty("code", code);
    jObject.addProperty("requestId", UUID.randomUUID().toString());

    // The callback keeps this presenter and the code, so its retry dialogs can call fetchMerchant
    // again with the same code; each retry makes a new requestId.
    ApiRequests.sendRequest(getContext2(), jObject, new QRcodeRequestCallback(this, code));

  }

  @Override
  public void submitPayment(final JsonObject data, final String destcard) {
    getView().showLoading(true);
    // Held final so the anonymous callback can read it when it saves the record.
    final String randomUUIDString = UUID.randomUUID().toString();
    // This changes the JsonObject the caller passed in, not a copy.
    data.addProperty("requestId", randomUUIDString);
    ApiRequests.postRawRequest(getContext2(), data, new ResponseCallback<String>() {
      @Override
      public void onError(String errorCode) {
        getView().showLoading(false);
        getView().showPaymentResult(null, errorCode);
      }

      @Override
      public void onSuccess(String responseObject) {
        getView().showLoading(false);
        Gson gson = new Gson();
        Response_QRcode_payment response = gson.fromJson(responseObject, Response_QRcode_payment.class);

        if (response.isSuccess()) {
          // The additional data is parsed a second time into the payment detail type, which
          // supplies the RRN, message number and local time shown and saved.
          QRcodePaymentAdditionalData additionalData = gson.fromJson(response.getAdditionalData(), QRcodePaymentAdditionalData.class);
          getView().showPaymentResult(additionalData, response.getMessage());
          //save
          transaction transaction = new transaction();
          transaction.setTransaction_id(randomUUIDString);
          transaction.setTransaction_status_title("موفق");
          transaction.setTransaction_status(1);
          transaction.setTransaction_type(9);
          transaction.setTransaction_type_title("خرید");
          transaction.setDescription("خرید موفق بود");
          // JsonElement.toString gives JSON text, so a numeric amount such as 50000 becomes
          // "50000" and parses to 50000.0.
          transaction.setTransaction_amount(Double.valueOf(data.get("amount").toString()));
          transaction.setTransactiondatetime(additionalData.getLocalDateTime());
          // The JSON text of a string element keeps its quotes, so "\"1234\"" is stripped to 1234
          // before saving.
          transaction.setSourcecard(data.get("pan").toString().replace("\"", ""));
          transaction.setBank_ref_number(additionalData.getRRN());
          transaction.setCodepeygiri(additionalData.getMessageNumber());
          transaction.setDestcard(destcard);
          RealmHelper.saveTransaction(transaction);
        } else {
          // Message type 3 opens the profile-completion dialog instead of a payment result, and no
          // transaction is stored.
          if (response.getResponseMessageType() == 3) {
            getView().showCompleteProfileDialog(getContext2(), response.getMessage());
          } else {
            // If the failure reply's additional data cannot be parsed or read, the catch shows
            // only the server message with null data.
            try {
              QRcodePaymentAdditionalData additionalData = gson.fromJson(response.getAdditionalData(), QRcodePaymentAdditionalData.class);
              getView().showPaymentResult(additionalData, response.getMessage());
              //save
              transaction transaction = new transaction();
              transaction.setTransaction_id(randomUUIDString);
              transaction.setTransaction_status_title("ناموفق");
              transaction.setTransaction_status(0);
              transaction.setTransaction_type(9);
              transaction.setTransaction_type_title("خرید");
              // Uses the server's message as the description when it is non-empty, otherwise a
              // fixed failure text.
              transaction.setDescription(!TextUtils.isEmpty(response.getMessage()) ? response.getMessage() : "خرید ناموفق بود");
              transaction.setTransaction_amount(Double.valueOf(data.get("amount").toString()));
              transaction.setTransactiondatetime(additionalData.getLocalDateTime());
              transaction.setSourcecard(data.get("pan").toString().replace("\"", ""));
              transaction.setBank_ref_number(additionalData.getRRN());
              transaction.setCodepeygiri(additionalData.getMessageNumber());
              transaction.setDestcard(destcard);
              RealmHelper.saveTransaction(transaction);
            } catch (Exception err) {
              getView().showPaymentResult(null, response.getMessage());
            }
          }
        }
      }
    });
  }
}
