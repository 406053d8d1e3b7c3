/*
 * Runs the wallet payment flows for one view. Each payment method turns on the view's loading
 * indicator, sends one request through ApiRequests, and in the callback turns the reply into a
 * Response_HighwayPayByWallet_additionalData that it hands to showHighwayPaymentResult. When the
 * reply's additional data is a JSON string, Gson parses it, and the outer reply's message and
 * success flag then overwrite those fields. A network error or missing data gives a failed result
 * built locally. Apart from inquireTrafficToll and payTaxi, the payment methods also store a
 * transaction record through RealmHelper, with a fresh UUID, a status of 1 or 0 and a type code
 * fixed per method. loadBalance and showRetryDialog form a loop that asks for the balance again
 * until it loads or the user cancels.
 */
package ir.brinevia.parna.mbank.Screens.wallet.wallet_use;

import android.text.TextUtils;

import com.google.gson.Gson;

import ir.brinevia.parna.mbank.Screens.basemvp.BaseActivity;

import ir.brinevia.parna.mbank.Framework.WebService.StaticValue;
import ir.brinevia.parna.mbank.Models.base.Response_Base_StringAddtionalData;
import ir.brinevia.parna.mbank.Models.carservices.Response_HighwayPayByWallet_additionalData;
import ir.brinevia.parna.mbank.Models.transaction.transaction;
import ir.brinevia.parna.mbank.Models.wallet.Request_transactionHighwayTollByWallet_V2;
import ir.brinevia.parna.mbank.Models.wallet.Request_transactionTrafficTollByWallet;
import ir.brinevia.parna.mbank.Models.wallet.Response_WalletBalance;
import ir.brinevia.parna.mbank.RestApi.ApiRequests;
import ir.brinevia.parna.mbank.RestApi.ResponseCallback;
import ir.brinevia.parna.mbank.Screens.basemvp.BaseMvpViewActivity;
import ir.brinevia.parna.mbank.Screens.basemvp.BasePresenter;
import ir.brinevia.parna.mbank.Screens.basemvp.MessageDialog;
import ir.brinevia.parna.mbank.Screens.basemvp.RetryDialog;
import ir.brinevia.parna.mbank.Utils.AmountFormatter;
import ir.brinevia.parna.mbank.Utils.RealmHelper;

import java.util.UUID;

/**
 * The generic argument TollPaymentPresenter is the type getView() returns, so every result and
 * dialog goes back through its methods. The overrides below supply the methods of TollPaymentView.
 */
public class WalletPaymentPresenter extends BasePresenter<TollPaymentPresenter> implements TollPaymentView {
    public WalletPaymentPresenter(TollPaymentPresenter view) {
        super(view);
    }

    /**
     * Pays a barcode from the wallet through ApiRequests.payByCode. This is the only method that
     * writes a type 13 record on every outcome that shows a result: network error, reply without
     * additional data, and parsed reply. destCard is not sent with the request; it is only stored
     * on those records.
     */
    @Override
    public void payBarcodeByWallet(final long amount, String barcode, final String destCard) {
        getView().showLoading(true);
        // The callback reports either through onError with a text message or through onSuccess
        // with the reply. Each path first turns off the indicator switched on above, so the result
        // is never left under a loading view.
        ApiRequests.payByCode(getContext2(), amount, barcode, new ResponseCallback<Response_Base_StringAddtionalData>() {
            @Override
            public void onError(String errorMessage) {
                getView().showLoading(false);
                // No reply data exists here, so the failed result is assembled from the requested
                // amount, the error text and the device's current time from AmountFormatter.
                Response_HighwayPayByWallet_additionalData res = new Response_HighwayPayByWallet_additionalData();
                res.setSuccess(false);
                res.setMessageNumber("");
                res.setMessage(errorMessage);
                res.setAmount(String.valueOf(amount));
                res.setLocalDateTime(AmountFormatter.getCurrentDateTime());
                // The result is shown before the record is built. A failure while saving therefore
                // cannot keep the view from receiving it.
                getView().showHighwayPaymentResult(res);
                // Any exception while building or saving the record is swallowed. The user has
                // already seen the result, and in that case no record exists.
                try {
                    transaction _transaction = new transaction();

                    // Each record gets a new random UUID, so a repeated payment attempt produces a
                    // separate record every time.
                    _transaction.setTransaction_id(UUID.randomUUID().toString());

                    // Failure records pair this title with status 0, and success records pair
                    // their own title with status 1. Every record this method writes carries type
                    // 13.
                    _transaction.setTransaction_status_title("ناموفق");
                    _transaction.setTransaction_status(0);
                    _transaction.setTransaction_type(13);
                    _transaction.setTransaction_type_title("پرداخت بارکد از کیف پول");
                    _transaction.setDescription(res.getMessage());
                    // The amount string was set from the long just above, so parsing cannot fail
                    // here. For example, 50000 becomes 50000.0.
                    _transaction.setTransaction_amount(Double.valueOf(res.getAmount()));
                    _transaction.setTransactiondatetime(res.getLocalDateTime());
                    // setCodepeygiri receives the message number, which is empty here because no
                    // reply came back.
                    _transaction.setCodepeygiri(res.getMessageNumber());
                    _transaction.setDestcard(destCard);
                    RealmHelper.saveTransaction(_transaction);
                } catch (Exception ex) {
                }
            }

            @Override
            public void onSuccess(Response_Base_StringAddtionalData response) {
                getView().showLoading(false);
                // A null reply only hides the indicator. The view receives no result and nothing
                // is recorded.
                if (response != null) {

                    // A reply type of 3 goes to showCompleteProfileDialog with the server message,
                    // with no payment result and no record. Every callback below handles this the
                    // same way.
                    if (response.getResponseMessageType() == 3)
                        getView().showCompleteProfileDialog(getContext2(), response.getMessage());
                    else {
                        // Without additional data there is nothing to parse, so a failed result is
                        // built. TextUtils.isEmpty covers both null and empty messages, so the
                        // fallback text replaces either.
                        if (response.getAdditionalData() == null) {
                            Response_HighwayPayByWallet_additionalData res = new Response_HighwayPayByWallet_additionalData();
                            res.setSuccess(false);
                            res.setMessageNumber("");
                            res.setMessage(TextUtils.isEmpty(response.getMessage()) ? "بروز خطای نامشخص" : response.getMessage());
                            res.setAmount(String.valueOf(amount));
                            res.setLocalDateTime(AmountFormatter.getCurrentDateTime());
                            // Here the record is saved before the result is shown. Because any
                            // exception while saving is swallowed, showHighwayPaymentResult still
                            // runs.
                            try {
                                transaction _transaction = new transaction();

                                _transaction.setTransaction_id(UUID.randomUUID().toString());

                                _transaction.setTransaction_status_title("ناموفق");
                                _transaction.setTransaction_status(0);
                                _transaction.setTransaction_type(13);
                                _transaction.setTransaction_type_title("پرداخت بارکد از کیف پول");
                                _transaction.setDescription(TextUtils.isEmpty(response.getMessage()) ? "بروز خطای نامشخص" : response.getMessage());
                                // The amount is cast straight from the requested long, so no
                                // string parsing is involved on this path.
                                _transaction.setTransaction_amount((double) amount);
                                _transaction.setTransactiondatetime(AmountFormatter.getCurrentDateTime());
                                _transaction.setCodepeygiri("");
                                _transaction.setDestcard(destCard);
                                RealmHelper.saveTransaction(_transaction);
                            } catch (Exception ex) {
                            }
                            getView().showHighwayPaymentResult(res);
                        } else {
                            // Gson fills fields by name from the JSON string, and fields absent
                            // from the JSON stay null. The message and success flag are then
                            // always taken from the outer reply, never from the parsed data.
                            Response_HighwayPayByWallet_additionalData transactionData = new Gson().fromJson(response.getAdditionalData(), Response_HighwayPayByWallet_additionalData.class);
                            transactionData.setMessage(response.getMessage());
                            transactionData.setSuccess(response.isSuccess());
                            // Both branches store the parsed amount, time and message number and
                            // differ only in status and title. Double.valueOf is not guarded here,
                            // so an absent or non-numeric amount in the parsed data throws out of
                            // the callback before the save and before the result is shown.
                            if (response.isSuccess()) {
                                transaction _transaction = new transaction();
                                _transaction.setTransaction_id(UUID.randomUUID().toString());
                                _transaction.setTransaction_status_title("موفق");
                                _transaction.setTransaction_status(1);
                                _transaction.setTransaction_type(13);
                                _transaction.setTransaction_type_title("پرداخت بارکد از کیف پول");
                                _transaction.setDescription(transactionData.getMessage());
                                _transaction.setTransaction_amount(Double.valueOf(transactionData.getAmount()));
                                _transaction.setTransactiondatetime(transactionData.getLocalDateTime());
                                _transaction.setCodepeygiri(transactionData.getMessageNumber());
                                _transaction.setDestcard(destCard);
                                RealmHelper.saveTransaction(_transaction);

                            } else {
                                transaction _transaction = new transaction();
                                _transaction.setTransaction_id(UUID.randomUUID().toString());
                                _transaction.setTransaction_status_title("ناموفق");
                                _transaction.setTransaction_status(0);
                                _transaction.setTransaction_type(13);
                                _transaction.setTransaction_type_title("پرداخت بارکد از کیف پول");
                                _transaction.setDescription(transactionData.getMessage());
                                _transaction.setTransaction_amount(Double.valueOf(transactionData.getAmount()));
                                _transaction.setTransactiondatetime(transactionData.getLocalDateTime());
                                _transaction.setCodepeygiri(transactionData.getMessageNumber());
                                _transaction.setDestcard(destCard);
                                RealmHelper.saveTransaction(_transaction);

                            }
                            getView().showHighwayPaymentResult(transactionData);
                        }

                    }

                }
            }
        });
    }


    /**
     * Pays a bill from the wallet through ApiRequests.payBill, which receives the amount, bill id,
     * payment id, bill type and destCard. Type 15 records are saved only when the reply carries
     * additional data. Network errors and replies without data show a failed result but store
     * nothing.
     */
    @Override
    public void payBillByWallet(final long amount, String billId, String PayId, String bilType, final String destCard) {
        getView().showLoading(true);
        ApiRequests.payBill(getContext2(), amount, billId, PayId, bilType, destCard, new ResponseCallback<Response_Base_StringAddtionalData>() {
            @Override
            public void onError(String errorMessage) {
                getView().showLoading(false);
                // The failed result gets empty action code and message number, the requested
                // amount and the current time. Unlike payBarcodeByWallet, no record is written on
                // this path.
                Response_HighwayPayByWallet_additionalData response = new
                        Response_HighwayPayByWallet_additionalData();
                response.setActionCode("");
                response.setAmount(String.valueOf(amount));
                response.setLocalDateTime(AmountFormatter.getCurrentDateTime());
                response.setMessage(errorMessage);
                response.setMessageNumber("");
                response.setSuccess(false);
                getView().showHighwayPaymentResult(response);
            }

            @Override
            public void onSuccess(Response_Base_StringAddtionalData response) {
                getView().showLoading(false);
                // This object is used only when the reply has no additional data; the parsed path
                // replaces it with its own object from Gson.
                Response_HighwayPayByWallet_additionalData res = new
                        Response_HighwayPayByWallet_additionalData();
                if (response != null) {
                    if (response.getResponseMessageType() == 3)
                        getView().showCompleteProfileDialog(getContext2(), response.getMessage());
                    else {
                        if (response.getAdditionalData() == null) {
                            res.setActionCode("");
                            res.setAmount(String.valueOf(amount));
                            res.setLocalDateTime(AmountFormatter.getCurrentDateTime());
                            res.setMessage(TextUtils.isEmpty(response.getMessage()) ? "بروز خطای نامشخص" :
                                    response.getMessage());
                            res.setMessageNumber("");
                            res.setSuccess(false);
                            getView().showHighwayPaymentResult(res);

                        } else {
                            // The parsed object replaces the local one, and the outer reply then
                            // overrides its message and success flag.
                            Response_HighwayPayByWallet_additionalData transactionData = new
                                    Gson().fromJson(response.getAdditionalData(),
                                    Response_HighwayPayByWallet_additionalData.class);
                            transactionData.setMessage(response.getMessage());
                            transactionData.setSuccess(response.isSuccess());
                            // Only bill records keep billId and PayId, in the shenaseghabz and
                            // shenasepardakht fields. destCard and bilType go out with the request
                            // but are not recorded.
                            if (response.isSuccess()) {
                                transaction _transaction = new transaction();
                                _transaction.setTransaction_id(UUID.randomUUID().toString());
                                _transaction.setTransaction_status_title("موفق");
                                _transaction.setTransaction_status(1);
                                _transaction.setTransaction_type(15);
                                _transaction.setTransaction_type_title("پرداخت قبض با کیف پول");
                                _transaction.setDescription(transactionData.getMessage());
                                _transaction.setShenaseghabz(billId);
                                _transaction.setShenasepardakht(PayId);
                                // The stored amount is the one parsed from the reply, not the
                                // requested one. For example, a reply amount of "30000" is stored
                                // as 30000.0.
                                _transaction.setTransaction_amount(Double.valueOf(transactionData.getAmount()));
                                _transaction.setTransactiondatetime(transactionData.getLocalDateTime());
                                _transaction.setCodepeygiri(transactionData.getMessageNumber());
                                RealmHelper.saveTransaction(_transaction);
                            } else {
                                transaction _transaction = new transaction();
                                _transaction.setTransaction_id(UUID.randomUUID().toString());
                                _transaction.setTransaction_status_title("ناموفق");
                                _transaction.setTransaction_status(0);
                                _transaction.setTransaction_type(15);
                                _transaction.setShenaseghabz(billId);
                                _transaction.setShenasepardakht(PayId);
                                _transaction.setTransaction_type_title("پرداخت قبض با کیف پول");
                                _transaction.setDescription(transactionData.getMessage());
                                _transaction.setTransaction_amount(Double.valueOf(transactionData.getAmount()));
                                _transaction.setTransactiondatetime(transactionData.getLocalDateTime());
                                _transaction.setCodepeygiri(transactionData.getMessageNumber());
                                RealmHelper.saveTransaction(_transaction);
                            }
                            // The result is shown only after the record is saved, so an exception
                            // while parsing the amount also skips the display.
                            getView().showHighwayPaymentResult(transactionData);
                        }

                    }

                }
            }
        });
    }


    /**
     * Sends a wallet payment through ApiRequests.payCharity with the amount, networkType and
     * destCard. Records use type 17, and destCard also picks their title in the switch below. As
     * with bill payments, nothing is stored on a network error or on a reply without additional
     * data.
     */
    @Override
    public void payNetworkByWallet(final long amount, final String networkType, final String destCard) {
        getView().showLoading(true);
        ApiRequests.payCharity(getContext2(), amount, networkType, destCard, new ResponseCallback<Response_Base_StringAddtionalData>() {
            @Override
            public void onError(String errorMessage) {
                getView().showLoading(false);
                Response_HighwayPayByWallet_additionalData response = new
                        Response_HighwayPayByWallet_additionalData();
                // The error result mirrors the bill payment's: empty action code and message
                // number, requested amount, current time, success false.
                response.setActionCode("");
                response.setAmount(String.valueOf(amount));
                response.setLocalDateTime(AmountFormatter.getCurrentDateTime());
                response.setMessage(errorMessage);
                response.setMessageNumber("");
                response.setSuccess(false);
                getView().showHighwayPaymentResult(response);
            }

            @Override
            public void onSuccess(Response_Base_StringAddtionalData response) {
                getView().showLoading(false);
                Response_HighwayPayByWallet_additionalData res = new
                        Response_HighwayPayByWallet_additionalData();
                if (response != null) {
                    if (response.getResponseMessageType() == 3)
                        getView().showCompleteProfileDialog(getContext2(), response.getMessage());
                    else {
                        // The fallback text appears only when the server message is null or empty;
                        // otherwise the server's own text is shown.
                        if (response.getAdditionalData() == null) {
                            res.setActionCode("");
                            res.setAmount(String.valueOf(amount));
                            res.setLocalDateTime(AmountFormatter.getCurrentDateTime());
                            res.setMessage(TextUtils.isEmpty(response.getMessage()) ? "بروز خطای نامشخص" : response.getMessage());
                            res.setMessageNumber("");
                            res.setSuccess(false);
                            getView().showHighwayPaymentResult(res);
                        } else {
                            // The parsed object supplies amount, time and message number for the
                            // record, while message and success come from the outer reply.
                            Response_HighwayPayByWallet_additionalData transactionData = new
                                    Gson().fromJson(response.getAdditionalData(),
                                    Response_HighwayPayByWallet_additionalData.class);
                            transactionData.setMessage(response.getMessage());
                            transactionData.setSuccess(response.isSuccess());
                            // The success and failure branches differ only in status, title and
                            // where the description is set; both use the same destCard-to-title
                            // mapping.
                            if (response.isSuccess()) {
                                transaction _transaction = new transaction();
                                _transaction.setTransaction_id(UUID.randomUUID().toString());
                                _transaction.setTransaction_status_title("موفق");
                                _transaction.setTransaction_status(1);
                                _transaction.setTransaction_type(17);
                                _transaction.setDescription(transactionData.getMessage());
                                // the charity type code selects the transaction title
                                switch (destCard) {
                                    // A switch on a String compares with equals, so destCard must
                                    // be non-null here or the switch throws NullPointerException.
                                    // For example, "103" selects the third title, while "105"
                                    // falls to the default generic title.
                                    case "101":
                                        _transaction.setTransaction_type_title("نیکوکاری فطریه سادات");
                                        break;
                                    case "102":
                                        _transaction.setTransaction_type_title("نیکوکاری فطریه عام");
                                        break;
                                    case "103":
                                        _transaction.setTransaction_type_title("نیکوکاری کفاره");
                                        break;
                                    case "104":
                                        _transaction.setTransaction_type_title("نیکوکاری نیت عام");
                                        break;
                                    default:
                                        _transaction.setTransaction_type_title("پرداخت نیکوکاری با کیف پول");

                                }
                                _transaction.setTransaction_amount(Double.valueOf(transactionData.getAmount()));
                                _transaction.setTransactiondatetime(transactionData.getLocalDateTime());
                                _transaction.setCodepeygiri(transactionData.getMessageNumber());
                                RealmHelper.saveTransaction(_transaction);
                            } else {
                                transaction _transaction = new transaction();

                                _transaction.setTransaction_id(UUID.randomUUID().toString());
                                _transaction.setTransaction_status_title("ناموفق");
                                _transaction.setTransaction_status(0);
                                _transaction.setTransaction_type(17);
                                // This mapping repeats the one in the success branch, so a new or
                                // changed code must be edited in both places to keep titles
                                // consistent.
                                switch (destCard) {
                                    case "101":
                                        _transaction.setTransaction_type_title("نیکوکاری فطریه سادات");
                                        break;
                                    case "102":
                                        _transaction.setTransaction_type_title("نیکوکاری فطریه عام");
                                        break;
                                    case "103":
                                        _transaction.setTransaction_type_title("نیکوکاری کفاره");
                                        break;
                                    case "104":
                                        _transaction.setTransaction_type_title("نیکوکاری نیت عام");
                                        break;
                                    default:
                                        _transaction.setTransaction_type_title("پرداخت نیکوکاری با کیف پول");

                                }
                                _transaction.setDescription(transactionData.getMessage());
                                _transaction.setTransaction_amount(Double.valueOf(transactionData.getAmount()));
                                _transaction.setTransactiondatetime(transactionData.getLocalDateTime());
                                _transaction.setCodepeygiri(transactionData.getMessageNumber());
                                RealmHelper.saveTransaction(_transaction);
                            }
                            getView().showHighwayPaymentResult(transactionData);
                        }
                    }

                }
            }
        });
    }


    /**
     * Pays a traffic toll debt from the wallet with a prepared request object. The plaque string
     * is checked before anything is sent. Records use type 11 and take the plate number from the
     * shared StaticValue.pelak rather than from the request.
     */
    @Override
    public void payTrafficTollByWallet(final Request_transactionTrafficTollByWallet transaction) {
        getView().showLoading(true);
        // A plaque containing the text "null" anywhere is rejected locally. The indicator is
        // switched off again, a message dialog is shown, and no request is made.
        if (!transaction.getPlaque().contains("null")) {
            ApiRequests.payTrafficToll(getContext2(), transaction, new ResponseCallback<Response_Base_StringAddtionalData>() {
                @Override
                public void onError(String errorMessage) {
                    getView().showLoading(false);
                    // The shown amount is the request's getAmout value turned into text by string
                    // concatenation. For example, 120000 becomes "120000".
                    Response_HighwayPayByWallet_additionalData res = new Response_HighwayPayByWallet_additionalData();
                    res.setLocalDateTime(AmountFormatter.getCurrentDateTime());
                    res.setAmount(transaction.getAmout() + "");
                    res.setMessageNumber("");
                    res.setMessage(errorMessage);
                    res.setSuccess(false);
                    res.setActionCode("");
                    getView().showHighwayPaymentResult(res);
                }

                @Override
                public void onSuccess(Response_Base_StringAddtionalData response) {
                    getView().showLoading(false);
                    if (response.getResponseMessageType() == 3)
                        getView().showCompleteProfileDialog(getContext2(), response.getMessage());
                    else {
                        // The test is reversed compared with the other methods: the parsed-data
                        // path comes first, and the no-data fallback, with its own fallback text,
                        // is the else branch.
                        if (response.getAdditionalData() != null) {

                            Response_HighwayPayByWallet_additionalData transactionData = new Gson().fromJson(response.getAdditionalData(), Response_HighwayPayByWallet_additionalData.class);
                            transactionData.setMessage(response.getMessage());
                            transactionData.setSuccess(response.isSuccess());
                            if (response.isSuccess()) {
                                transaction _transaction = new transaction();
                                _transaction.setTransaction_id(UUID.randomUUID().toString());
                                _transaction.setTransaction_status_title("موفق");
                                _transaction.setTransaction_status(1);
                                _transaction.setTransaction_type(11);
                                _transaction.setTransaction_type_title("پرداخت بدهی طرح ترافیک از کیف پول");
                                _transaction.setDescription(transactionData.getMessage());
                                _transaction.setTransaction_amount(Double.valueOf(transactionData.getAmount()));
                                _transaction.setTransactiondatetime(transactionData.getLocalDateTime());
                                _transaction.setCodepeygiri(transactionData.getMessageNumber());
                                // StaticValue.pelak is a static field, so it must still hold this
                                // payment's plate when the reply arrives. The request's own plaque
                                // is not used for the record.
                                _transaction.setPelakNumber(StaticValue.pelak);
                                RealmHelper.saveTransaction(_transaction);
                            } else {
                                transaction _transaction = new transaction();
                                _transaction.setTransaction_id(UUID.randomUUID().toString());
                                _transaction.setTransaction_status_title("ناموفق");
                                _transaction.setTransaction_status(0);
                                _transaction.setTransaction_type(11);
                                _transaction.setTransaction_type_title("پرداخت بدهی طرح ترافیک از کیف پول");
                                _transaction.setDescription(transactionData.getMessage());
                                _transaction.setTransaction_amount(Double.valueOf(transactionData.getAmount()));
                                _transaction.setTransactiondatetime(transactionData.getLocalDateTime());
                                _transaction.setCodepeygiri(transactionData.getMessageNumber());
                                _transaction.setPelakNumber(StaticValue.pelak);
                                RealmHelper.saveTransaction(_transaction);
                            }
                            // Both record branches finish before the parsed result is shown, so
                            // the view sees the same message and success flag that were stored.
                            getView().showHighwayPaymentResult(transactionData);
                        } else {
                            Response_HighwayPayByWallet_additionalData res = new Response_HighwayPayByWallet_additionalData();
                            res.setLocalDateTime(AmountFormatter.getCurrentDateTime());
                            res.setAmount(transaction.getAmout() + "");
                            res.setMessageNumber("");
                            res.setMessage(!TextUtils.isEmpty(response.getMessage()) ? response.getMessage() : "بروز خطا در دریافت اطلاعات");
                            res.setSuccess(false);
                            res.setActionCode("");
                            getView().showHighwayPaymentResult(res);
                        }
                    }
                }
            });
        } else {
            // The indicator was turned on at the start of the method, so this branch must turn it
            // off too before the dialog appears.
            getView().showLoading(false);
            // The confirm listener is empty. The dialog only informs, and the user has to start
            // the payment again.
            getView().showMessageDialog("بروز خطا در حروف پلاک. لطفا دوباره تلاش کنید", "تایید", true, new MessageDialog.MessageDialogListener() {
                @Override
                public void onMessageDialogConfirm() {

                }
            });
        }
    }


    /**
     * Queries the toll owed for a plate through ApiRequests.inquireWebViewPayment and shows the
     * answer through the same showHighwayPaymentResult the payments use. No record is stored on
     * any path. Failure results carry an empty amount because no amount was requested.
     */
    @Override
    public void inquireTrafficToll(String pelakNumber) {
        getView().showLoading(true);
        ApiRequests.inquireWebViewPayment(getContext2(), pelakNumber, new ResponseCallback<Response_Base_StringAddtionalData>() {
            @Override
            public void onError(String errorMessage) {
                getView().showLoading(false);
                Response_HighwayPayByWallet_additionalData res = new Response_HighwayPayByWallet_additionalData();
                res.setSuccess(false);
                res.setMessageNumber("");
                res.setMessage(errorMessage);
                res.setAmount("");
                res.setLocalDateTime(AmountFormatter.getCurrentDateTime());
                getView().showHighwayPaymentResult(res);
            }

            @Override
            public void onSuccess(Response_Base_StringAddtionalData response) {
                getView().showLoading(false);
                if (response != null) {
                    if (response.getResponseMessageType() == 3)
                        getView().showCompleteProfileDialog(getContext2(), response.getMessage());
                    else {
                        if (response.getAdditionalData() == null) {
                            Response_HighwayPayByWallet_additionalData res = new Response_HighwayPayByWallet_additionalData();
                            res.setSuccess(false);
                            res.setMessageNumber("");
                            res.setMessage(TextUtils.isEmpty(response.getMessage()) ? "بروز خطای نامشخص" : response.getMessage());
                            res.setAmount("");
                            res.setLocalDateTime(AmountFormatter.getCurrentDateTime());
                            getView().showHighwayPaymentResult(res);
                        } else {
                            // Apart from message and success, which come from the outer reply, the
                            // parsed data is passed to the view as it arrived.
                            Response_HighwayPayByWallet_additionalData res = new Gson().fromJson(response.getAdditionalData(), Response_HighwayPayByWallet_additionalData.class);
                            res.setMessage(response.getMessage());
                            res.setSuccess(response.isSuccess());
                            getView().showHighwayPaymentResult(res);
                        }

                    }

                }
            }
        });
    }

    /**
     * Loads the wallet balance. On success the formatted balance is passed to showWalletBalance. A failed
     * reply or a network error goes to the retry dialog, with fallback text when the reply has no
     * message.
     */
    @Override
    public void loadBalance() {
        getView().showLoading(true);
        ApiRequests.getWalletBalance(getContext2(), new ResponseCallback<Response_WalletBalance>() {
            @Override
            public void onError(String errorMessage) {
                // This path does not hide the indicator itself; showRetryDialog does that before
                // showing the dialog.
                showRetryDialog(errorMessage);
            }

            @Override
            public void onSuccess(Response_WalletBalance response) {
                getView().showLoading(false);
                // A reply with success false also goes to the retry dialog, so the user can either
                // reload or leave.
                if (response.isSuccess()) {
                    try {
                        // The sum goes through Double and longValue, which drops any fraction. For
                        // example, a sum of 12500.75 is shown as the formatted 12500.
                        long amount = new Double(response.getAddiotionalData().getSumAmount()).longValue();
                        getView().showWalletBalance(AmountFormatter.formatAmount(amount));
                    } catch (Exception ex) {
                        // Any exception while converting or formatting falls back to the sum's
                        // plain string form, shown without formatting.
                        getView().showWalletBalance(response.getAddiotionalData().getSumAmount() + "");
                    }

                } else
                    showRetryDialog(TextUtils.isEmpty(response.getMessage()) ? "بروز خطا در دریافت موجودی کیف پول، لطفا دوباره تلاش کنید" : response.getMessage());

            }
        });
    }

    /**
     * Hides the indicator and shows a retry dialog. Confirm calls loadBalance again, so the two
     * methods repeat until a load succeeds or the user cancels. Cancel calls onPaymentDone on the
     * view.
     */
    void showRetryDialog(String message) {
        getView().showLoading(false);
        getView().showRetryDialog(message, "تلاش مجدد", false, new RetryDialog.RetryDialogListener() {
            @Override
            public void onMessageDialogCancel() {
                getView().onPaymentDone();
            }

            @Override
            public void onMessageDialogConfirm() {
                loadBalance();
            }
        });

    }

    /**
     * Buys a mobile internet package through ApiRequests.purchaseMobilePack, which receives the
     * amount, phoneNumber, targetMobileNumber and operatorType. packageType and period are not
     * sent. They are kept only on the type 18 record, which is written only when the reply carries
     * additional data.
     */
    @Override
    public void buyInternetPackage(final long amount, final String phoneNumber, final String targetMobileNumber, String operatorType, final String packageType, final String period) {
        getView().showLoading(true);
        ApiRequests.purchaseMobilePack(getContext2(), amount, phoneNumber, targetMobileNumber, operatorType, new ResponseCallback<Response_Base_StringAddtionalData>() {
            @Override
            public void onError(String errorMessage) {
                getView().showLoading(false);
                Response_HighwayPayByWallet_additionalData response = new
                        Response_HighwayPayByWallet_additionalData();
                // The failed result on a network error carries the requested amount and the
                // current time, and no record is stored.
                response.setActionCode("");
                response.setAmount(String.valueOf(amount));
                response.setLocalDateTime(AmountFormatter.getCurrentDateTime());
                response.setMessage(errorMessage);
                response.setMessageNumber("");
                response.setSuccess(false);
                getView().showHighwayPaymentResult(response);
            }

            @Override
            public void onSuccess(Response_Base_StringAddtionalData response) {
                Response_HighwayPayByWallet_additionalData res = new
                        Response_HighwayPayByWallet_additionalData();
                getView().showLoading(false);
                if (response != null) {
                    if (response.getResponseMessageType() == 3)
                        getView().showCompleteProfileDialog(getContext2(), response.getMessage());
                    else {
                        // With no additional data, a failed result with the requested amount is
                        // shown and nothing is stored.
                        if (response.getAdditionalData() == null) {
                            res.setActionCode("");
                            res.setAmount(String.valueOf(amount));
                            res.setLocalDateTime(AmountFormatter.getCurrentDateTime());
                            res.setMessage(TextUtils.isEmpty(response.getMessage()) ? "بروز خطای نامشخص" : response.getMessage());
                            res.setMessageNumber("");
                            res.setSuccess(false);
                            getView().showHighwayPaymentResult(res);

                        } else {
                            Response_HighwayPayByWallet_additionalData transactionData = new
                                    Gson().fromJson(response.getAdditionalData(),
                                    Response_HighwayPayByWallet_additionalData.class);
                            transactionData.setMessage(response.getMessage());
                            transactionData.setSuccess(response.isSuccess());
                            // Both branches store the same package fields; only status and title
                            // change with the reply's success flag.
                            if (response.isSuccess()) {
                                transaction _transaction = new transaction();

                                _transaction.setTransaction_id(UUID.randomUUID().toString());
                                _transaction.setTransaction_status_title("موفق");
                                _transaction.setTransaction_status(1);
                                _transaction.setTransaction_type(18);
                                _transaction.setTransaction_type_title("خرید اینترنت با کیف پول");
                                _transaction.setDescription(transactionData.getMessage());
                                _transaction.setTransaction_amount(Double.valueOf(transactionData.getAmount()));
                                _transaction.setTransactiondatetime(transactionData.getLocalDateTime());
                                _transaction.setCodepeygiri(transactionData.getMessageNumber());
                                _transaction.setOperatorType(phoneNumber);
                                // The package description and period come from the caller, not
                                // from the reply, and only internet records carry them.
                                _transaction.setPackageDescription(packageType);
                                _transaction.setPeroid(period);
                                RealmHelper.saveTransaction(_transaction);
                            } else {
                                transaction _transaction = new transaction();

                                _transaction.setTransaction_id(UUID.randomUUID().toString());
                                _transaction.setTransaction_status_title("ناموفق");
                                _transaction.setTransaction_status(0);
                                _transaction.setTransaction_type(18);
                                _transaction.setTransaction_type_title("خرید اینترنت با کیف پول");
                                _transaction.setDescription(transactionData.getMessage());
                                _transaction.setTransaction_amount(Double.valueOf(transactionData.getAmount()));
                                _transaction.setTransactiondatetime(transactionData.getLocalDateTime());
                                _transaction.setCodepeygiri(transactionData.getMessageNumber());
                                _transaction.setOperatorType(phoneNumber);
                                _transaction.setPackageDescription(packageType);
                                _transaction.setPeroid(period);
                                RealmHelper.saveTransaction(_transaction);
                            }
                            getView().showHighwayPaymentResult(transactionData);
                        }

                    }

                }
            }
        });
    }
    /**
     * The taxi payment is sent only when BaseActivity.isNetworkAvailable reports internet access. Otherwise a dialog
     * is shown and no request is made. No loading indicator is shown on either path.
     */
    @Override
    public void payTaxi(String code, String amount) {
        // No callback is passed to taxiPayment, so nothing in this class hides an indicator or
        // shows a result for taxi payments.
        if (BaseActivity.isNetworkAvailable(getContext2()))
            BaseMvpViewActivity.webService.taxiPayment(getContext2(), code, amount);
        else
            getView().showMessageDialog("مشکل در ارتباط با اینترنت", "باشه", false, new MessageDialog.MessageDialogListener() {
                // The confirm listener is empty, so closing the dialog starts no retry.
                @Override
                public void onMessageDialogConfirm() {

                }
            });
    }

    /**
     * Pays a highway toll from the wallet with a V2 request object. The flow matches
     * payTrafficToll, with the same plaque check and StaticValue.pelak on the record. It differs
     * by using type 10, reading getAmount, and checking the reply for null.
     */
    @Override
    public void payHighwayTollByWallet(Request_transactionHighwayTollByWallet_V2 transaction) {
        getView().showLoading(true);
        // As in payTrafficToll, a plaque containing "null" stops the payment before any request is
        // sent.
        if (!transaction.getPlaque().contains("null")) {
            ApiRequests.payHighwayToll(getContext2(), transaction, new ResponseCallback<Response_Base_StringAddtionalData>() {
                @Override
                public void onError(String errorMessage) {
                    getView().showLoading(false);
                    Response_HighwayPayByWallet_additionalData res = new Response_HighwayPayByWallet_additionalData();
                    res.setLocalDateTime(AmountFormatter.getCurrentDateTime());
                    res.setAmount(transaction.getAmount() + "");
                    res.setMessageNumber("");
                    res.setMessage(errorMessage);
                    res.setSuccess(false);
                    res.setActionCode("");
                    getView().showHighwayPaymentResult(res);
                }

                @Override
                public void onSuccess(Response_Base_StringAddtionalData response) {
                    getView().showLoading(false);
                    if (response != null) {
                        if (response.getResponseMessageType() == 3)
                            getView().showCompleteProfileDialog(getContext2(), response.getMessage());
                        else {
                            // With no additional data, the failed result uses the request's amount
                            // and the generic fallback text when the server message is empty.
                            if (response.getAdditionalData() == null) {
                                Response_HighwayPayByWallet_additionalData res = new Response_HighwayPayByWallet_additionalData();
                                res.setLocalDateTime(AmountFormatter.getCurrentDateTime());
                                res.setAmount(transaction.getAmount() + "");
                                res.setMessageNumber("");
                                res.setMessage(TextUtils.isEmpty(response.getMessage()) ? "بروز خطای نامشخص" : response.getMessage());
                                res.setSuccess(false);
                                res.setActionCode("");
                                getView().showHighwayPaymentResult(res);
                            } else {
                                // The parsed object serves both as the displayed result and as the
                                // source of the record's amount, time and message number.
                                Response_HighwayPayByWallet_additionalData res = new Gson().fromJson(response.getAdditionalData(), Response_HighwayPayByWallet_additionalData.class);
                                res.setMessage(response.getMessage());
                                res.setSuccess(response.isSuccess());
                                if (response.isSuccess()) {
                                    transaction _transaction = new transaction();

                                    _transaction.setTransaction_id(UUID.randomUUID().toString());
                                    _transaction.setTransaction_status_title("موفق");
                                    _transaction.setTransaction_status(1);
                                    _transaction.setTransaction_type(10);
                                    _transaction.setTransaction_type_title("پرداخت عوارض بزرگراهی از کیف پول");
                                    _transaction.setDescription(res.getMessage());
                                    // The record amount is the parsed amount string converted by
                                    // Double.valueOf. For example, "85000" becomes 85000.0; an
                                    // absent or non-numeric value throws and skips both the save
                                    // and the result.
                                    _transaction.setTransaction_amount(Double.valueOf(res.getAmount()));
                                    _transaction.setTransactiondatetime(res.getLocalDateTime());
                                    _transaction.setCodepeygiri(res.getMessageNumber());
                                    _transaction.setPelakNumber(StaticValue.pelak);
                                    RealmHelper.saveTransaction(_transaction);
                                } else {
                                    transaction _transaction = new transaction();

                                    _transaction.setTransaction_id(UUID.randomUUID().toString());
                                    _transaction.setTransaction_status_title("ناموفق");
                                    _transaction.setTransaction_status(0);
                                    _transaction.setTransaction_type(10);
                                    _transaction.setTransaction_type_title("پرداخت عوارض بزرگراهی از کیف پول");
                                    _transaction.setDescription(res.getMessage());
                                    _transaction.setTransaction_amount(Double.valueOf(res.getAmount()));
                                    _transaction.setTransactiondatetime(res.getLocalDateTime());
                                    _transaction.setCodepeygiri(res.getMessageNumber());
                                    _transaction.setPelakNumber(StaticValue.pelak);
                                    RealmHelper.saveTransaction(_transaction);
                                }
                                getView().showHighwayPaymentResult(res);
                            }

                        }

                    }
                }
            });

        } else {
            getView().showLoading(false);
            getView().showMessageDialog("بروز خطا در حروف پلاک. لطفا دوباره تلاش کنید", "تایید", true, new MessageDialog.MessageDialogListener() {
                @Override
                public void onMessageDialogConfirm() {

                }
            });
        }
    }

    /**
     * Buys a direct top-up through ApiRequests.purchaseVoucher with the id, type, operatorCode,
     * amount and mobile. Records use type 14 and keep operatorCode. Apart from the amount parsed
     * from the reply, none of the other arguments is stored.
     */
    @Override
    public void buyDirectCharge(long id, String mobile, int type, String operatorCode, int amount) {
        getView().showLoading(true);
        ApiRequests.purchaseVoucher(getContext2(), id, type, operatorCode, amount, mobile, new ResponseCallback<Response_Base_StringAddtionalData>() {
            @Override
            public void onError(String errorMessage) {
                getView().showLoading(false);
                Response_HighwayPayByWallet_additionalData res = new Response_HighwayPayByWallet_additionalData();
                res.setSuccess(false);
                res.setMessageNumber("");
                res.setMessage(errorMessage);
                res.setAmount(String.valueOf(id));
                res.setLocalDateTime(AmountFormatter.getCurrentDateTime());
                getView().showHighwayPaymentResult(res);
            }

            @Override
            public void onSuccess(Response_Base_StringAddtionalData response) {
                getView().showLoading(false);
                // This object is used for the no-data failure; the parsed path builds its own from
                // the JSON.
                Response_HighwayPayByWallet_additionalData res = new Response_HighwayPayByWallet_additionalData();
                if (response != null) {
                    if (response.getResponseMessageType() == 3)
                        getView().showCompleteProfileDialog(getContext2(), response.getMessage());
                    else {
                        if (response.getAdditionalData() == null) {
                            res.setSuccess(false);
                            res.setMessageNumber("");
                            res.setMessage(TextUtils.isEmpty(response.getMessage()) ? "بروز خطای نامشخص" : response.getMessage());
                            res.setAmount(String.valueOf(id));
                            res.setLocalDateTime(AmountFormatter.getCurrentDateTime());
                            getView().showHighwayPaymentResult(res);
                        } else {
                            // Gson parses the additional data, and the outer reply's message and
                            // success flag then replace the parsed ones.
                            Response_HighwayPayByWallet_additionalData transactionData = new Gson().fromJson(response.getAdditionalData(), Response_HighwayPayByWallet_additionalData.class);
                            transactionData.setMessage(response.getMessage());
                            transactionData.setSuccess(response.isSuccess());
                            if (response.isSuccess()) {
                                transaction _transaction = new transaction();

                                _transaction.setTransaction_id(UUID.randomUUID().toString());
                                _transaction.setTransaction_status_title("موفق");
                                _transaction.setTransaction_status(1);
                                _transaction.setTransaction_type(14);
                                _transaction.setTransaction_type_title("خرید شارژ مستقیم با کیف پول");
                                // Direct-charge records are the only ones that store operatorCode,
                                // and both branches set it.
                                _transaction.setOperatorCode(operatorCode);
                                _transaction.setDescription(transactionData.getMessage());
                                _transaction.setTransaction_amount(Double.valueOf(transactionData.getAmount()));
                                _transaction.setTransactiondatetime(transactionData.getLocalDateTime());
                                _transaction.setCodepeygiri(transactionData.getMessageNumber());
                                RealmHelper.saveTransaction(_transaction);
                            } else {
                                transaction _transaction = new transaction();
                                _transaction.setTransaction_id(UUID.randomUUID().toString());
                                _transaction.setTransaction_status_title("ناموفق");
                                _transaction.setTransaction_status(0);
                                _transaction.setTransaction_type(14);
                                _transaction.setTransaction_type_title("خرید شارژ مستقیم با کیف پول");
                                _transaction.setOperatorCode(operatorCode);
                                _transaction.setDescription(transactionData.getMessage());
                                _transaction.setTransaction_amount(Double.valueOf(transactionData.getAmount()));
                                _transaction.setTransactiondatetime(transactionData.getLocalDateTime());
                                _transaction.setCodepeygiri(transactionData.getMessageNumber());
                                RealmHelper.saveTransaction(_transaction);
                            }
                            // The view receives the parsed result only after the record is saved,
                            // matching the other payment methods.
                            getView().showHighwayPaymentResult(transactionData);
                        }

                    }

                }
            }
        });
    }


}
