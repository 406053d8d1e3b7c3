/*
 * Sends a wallet credit transfer and turns every outcome into a
 * Response_WalletDechargePayment_additionalData that the view shows on the result screen. One
 * response field is shared by the callbacks. storeResponse replaces it with parsed server data,
 * while the fallback and error paths only change some properties of whatever object it already
 * holds. Loading is switched on before the request and off at the start of each callback.
 * Transaction records are saved only on the success branch and on the failure-with-additional-data
 * branch.
 */
package ir.brinevia.parna.mbank.Screens.wallet.wallet_transferChargeInquiry;

import com.google.gson.Gson;

import ir.brinevia.parna.mbank.Models.base.Response_Base_StringAddtionalData;
import ir.brinevia.parna.mbank.Models.transaction.transaction;
import ir.brinevia.parna.mbank.Models.wallet.Response_WalletDechargePayment_additionalData;
import ir.brinevia.parna.mbank.RestApi.ApiRequests;
import ir.brinevia.parna.mbank.RestApi.ResponseCallback;
import ir.brinevia.parna.mbank.Screens.basemvp.BasePresenter;
import ir.brinevia.parna.mbank.Utils.AmountFormatter;
import ir.brinevia.parna.mbank.Utils.RealmHelper;

import java.util.UUID;

public class WalletTransferInquiryPresenterImpl extends BasePresenter<WalletTransferInquiryView> implements WalletTransferInquiryPresenter {
    /**
     * Starts as an empty model so the fallback and error paths have an object to fill even before
     * any successful parse.
     */
    Response_WalletDechargePayment_additionalData response = new Response_WalletDechargePayment_additionalData();

    public WalletTransferInquiryPresenterImpl(WalletTransferInquiryView view) {
        super(view);
    }

    /**
     * Gson maps the additional-data JSON onto the model; message and success are then copied from
     * the outer envelope because the parsed data does not supply them.
     */
    void storeResponse(final Response_Base_StringAddtionalData result) {
        response = new Gson().fromJson(result.getAdditionalData(), Response_WalletDechargePayment_additionalData.class);
        response.setMessage(result.getMessage());
        response.setSuccess(result.isSuccess());
    }

    @Override
    public void requestTransfer(String mobileNumber, String transferAmount) {
        getView().showLoading(true);
        ApiRequests.sendMobileTransfer(getContext2(), mobileNumber, transferAmount, new ResponseCallback<Response_Base_StringAddtionalData>() {
            @Override
            public void onSuccess(Response_Base_StringAddtionalData result) {
                getView().showLoading(false);
                if (result.isSuccess()) {
                    storeResponse(result);
                    transaction transaction = new transaction();
                    // Each stored record gets a fresh random UUID as its id.
                    transaction.setTransaction_id(UUID.randomUUID().toString());
                    transaction.setTransaction_status_title("موفق");
                    // Status 1 with the success title here, against 0 with the failure title in
                    // the branch below; both branches use type 12 with the same type title.
                    transaction.setTransaction_status(1);
                    transaction.setTransaction_type(12);
                    transaction.setTransaction_type_title("انتقال اعتبار کیف پول");
                    transaction.setDescription(response.getMessage());
                    // The recorded amount comes from the server data, not from the requested
                    // transferAmount.
                    transaction.setTransaction_amount(Double.valueOf(response.getAmount()));
                    transaction.setTransactiondatetime(response.getLocalDateTime());
                    transaction.setCodepeygiri(response.getMessageNumber());
                    // The destination mobile number is stored in the destcard field of the record.
                    transaction.setDestcard(mobileNumber);
                    RealmHelper.saveTransaction(transaction);
                    getView().showDechargeResult(response);
                } else if (result.getResponseMessageType() == 3) {
                    getView().showCompleteProfileDialog(getContext2(), result.getMessage());
                } else if (result.getAdditionalData() != null) {
                    storeResponse(result);
                    transaction transaction = new transaction();
                    transaction.setTransaction_id(UUID.randomUUID().toString());
                    transaction.setTransaction_status_title("ناموفق");
                    transaction.setTransaction_status(0);
                    transaction.setTransaction_type(12);
                    transaction.setTransaction_type_title("انتقال اعتبار کیف پول");
                    transaction.setDescription(response.getMessage());
                    transaction.setTransaction_amount(Double.valueOf(response.getAmount()));
                    transaction.setTransactiondatetime(response.getLocalDateTime());
                    transaction.setCodepeygiri(response.getMessageNumber());
                    transaction.setDestcard(mobileNumber);
                    RealmHelper.saveTransaction(transaction);
                    getView().showDechargeResult(response);
                } else {
                    // There is no server data to parse, so only these five properties are set:
                    // message and success from the envelope, an empty tracking number, the current
                    // device time and the requested amount. Other properties keep whatever the
                    // shared field already held.
                    response.setMessage(result.getMessage());
                    response.setSuccess(result.isSuccess());
                    response.setMessageNumber("");
                    response.setLocalDateTime(AmountFormatter.getCurrentDateTime());
                    response.setAmount(transferAmount);
                    getView().showDechargeResult(response);
                }
            }

            @Override
            public void onError(String message) {
                getView().showLoading(false);
                // Same filling as the fallback branch, but with the error text as message and
                // success forced to false; nothing is recorded.
                response.setMessage(message);
                response.setSuccess(false);
                response.setMessageNumber("");
                response.setLocalDateTime(AmountFormatter.getCurrentDateTime());
                response.setAmount(transferAmount);
                getView().showDechargeResult(response);
            }
        });
    }
}
