/*
 * Sends a wallet withdrawal through ApiRequests.sendIbanTransfer and hands the outcome to the view
 * as a Response_WalletDechargePayment_additionalData. Loading is switched on before the request
 * and off first thing in each callback. Successful replies, and failed ones that carry additional
 * data, are parsed with Gson and saved as a local transaction record through RealmHelper. A
 * profile-completion reply only opens a dialog. Replies without data, and network errors, build
 * the result from the envelope or the error text and store nothing.
 */
package ir.brinevia.parna.mbank.Screens.wallet.wallet_dechargePayment;

import com.google.gson.Gson;

import ir.brinevia.parna.mbank.Models.base.Response_Base_StringAddtionalData;
import ir.brinevia.parna.mbank.Models.transaction.transaction;
import ir.brinevia.parna.mbank.Models.wallet.Response_WalletDechargePayment_additionalData;
import ir.brinevia.parna.mbank.RestApi.ResponseCallback;
import ir.brinevia.parna.mbank.RestApi.ApiRequests;
import ir.brinevia.parna.mbank.Screens.basemvp.BasePresenter;
import ir.brinevia.parna.mbank.Utils.AmountFormatter;
import ir.brinevia.parna.mbank.Utils.RealmHelper;

import java.util.UUID;

public class WalletDechargePaymentPresenterImpl extends BasePresenter<WalletDechargePaymentView> implements WalletDechargePaymentPresenter {

    /**
     * Shared by the callbacks: parseAdditionalData replaces it with a new parsed object, while the
     * no-data and error paths overwrite fields of whatever instance it currently holds.
     */
    Response_WalletDechargePayment_additionalData additionalData = new Response_WalletDechargePayment_additionalData();

    public WalletDechargePaymentPresenterImpl(WalletDechargePaymentView view) {
        super(view);
    }

    @Override
    public void requestDecharge(Long amount, String shebaNumber, String shebaTitle) {
        getView().showLoading(true);
        ApiRequests.sendIbanTransfer(getContext2(), amount, shebaNumber, new ResponseCallback<Response_Base_StringAddtionalData>() {
            @Override
            public void onSuccess(Response_Base_StringAddtionalData response) {
                getView().showLoading(false);
                // On success the additional data is parsed, and a record with status 1, type code
                // 12 and a random UUID id is saved before the result is shown.
                if (response.isSuccess()) { // success transaction
                    parseAdditionalData(response);
                    // create new transaction
                    final transaction transactionToStore = new transaction();
                    transactionToStore.setTransaction_id(UUID.randomUUID().toString());
                    transactionToStore.setTransaction_status_title("موفق");
                    transactionToStore.setTransaction_status(1);
                    transactionToStore.setTransaction_type(12);
                    transactionToStore.setTransaction_type_title("برداشت اعتبار کیف پول");
                    transactionToStore.setDescription(additionalData.getMessage());
                    // The server sends the amount as a string and it is stored as a double; for
                    // example, "150000" becomes 150000.0.
                    transactionToStore.setTransaction_amount(Double.valueOf(additionalData.getAmount()));
                    transactionToStore.setTransactiondatetime(additionalData.getLocalDateTime());
                    transactionToStore.setCodepeygiri(additionalData.getMessageNumber());
                    // The destination column joins the raw Sheba number and its title with a
                    // newline.
                    transactionToStore.setDestcard(shebaNumber + "\n" + shebaTitle);
                    // save transaction
                    RealmHelper.saveTransaction(transactionToStore);
                    getView().showResult(additionalData);
                } else {
                    // Message type 3 only opens the complete-profile dialog with the server
                    // message; nothing is stored and no result screen opens.
                    if (response.getResponseMessageType() == 3) {
                        getView().showCompleteProfileDialog(getContext2(), response.getMessage());
                    } else {
                        // A failure that carries additional data follows the success branch but
                        // stores status 0 and the failure title.
                        if (response.getAdditionalData() != null) {  // fail transaction
                            parseAdditionalData(response);
                            // create new transaction
                            final transaction transactionToStore = new transaction();
                            transactionToStore.setTransaction_id(UUID.randomUUID().toString());
                            transactionToStore.setTransaction_status_title("ناموفق");
                            transactionToStore.setTransaction_status(0);
                            transactionToStore.setTransaction_type(12);
                            transactionToStore.setTransaction_type_title("برداشت اعتبار کیف پول");
                            transactionToStore.setDescription(additionalData.getMessage());
                            transactionToStore.setTransaction_amount(Double.valueOf(additionalData.getAmount()));
                            transactionToStore.setTransactiondatetime(additionalData.getLocalDateTime());
                            transactionToStore.setCodepeygiri(additionalData.getMessageNumber());
                            transactionToStore.setDestcard(shebaNumber + "\n" + shebaTitle);
                            // save transaction
                            RealmHelper.saveTransaction(transactionToStore);
                            getView().showResult(additionalData);
                        } else {  // no additional data: build result from response
                            // Without additional data, the result is assembled locally from the
                            // current time, the requested amount as text (50000L becomes "50000")
                            // and an empty tracking number; no record is saved.
                            additionalData.setSuccess(response.isSuccess());
                            additionalData.setMessage(response.getMessage());
                            additionalData.setLocalDateTime(AmountFormatter.currentDateTime());
                            additionalData.setAmount(String.valueOf(amount));
                            additionalData.setMessageNumber("");
                            getView().showResult(additionalData);
                        }
                    }
                }
            }

            @Override
            public void onError(String errorMessage) {
                getView().showLoading(false);
                // Transport errors take the same shape as the no-data failure, with the error text
                // as the message, so the result screen opens in every case except message type 3.
                additionalData.setSuccess(false);
                additionalData.setMessage(errorMessage);
                additionalData.setLocalDateTime(AmountFormatter.currentDateTime());
                additionalData.setAmount(String.valueOf(amount));
                additionalData.setMessageNumber("");
                getView().showResult(additionalData);
            }
        });
    }

    /**
     * Parses the additional-data JSON string into a fresh object, then copies message and success
     * from the envelope, so the stored description and the displayed message come from the
     * envelope.
     */
    void parseAdditionalData(Response_Base_StringAddtionalData response) {
        Gson gson = new Gson();
        additionalData = gson.fromJson(response.getAdditionalData(), Response_WalletDechargePayment_additionalData.class);
        additionalData.setMessage(response.getMessage());
        additionalData.setSuccess(response.isSuccess());
    }


}
