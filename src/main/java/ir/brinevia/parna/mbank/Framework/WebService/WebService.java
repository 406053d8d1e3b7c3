/*
 * Sends the app's payment, support, merchant, backup and taxi requests over HTTP with Ion, and
 * turns each JSON reply into dialogs, started screens, receipt screens and Realm history rows. A
 * typical request method shows a spinner kept in progDailog and posts a body of userApplicationId,
 * message and data. Its callback then branches on the transport exception, on the reply's success
 * member, on a responseMessageType of 3 (sent to showShahkarDialog) and on any other failure, and
 * a catch falls back to an error receipt or dialog. Request details and parsed replies travel
 * through StaticValue statics, so a calling screen fills the matching request share before
 * calling, and later screens read the reply share. History rows are written either directly
 * through the realm field, with keys from the getNextKey helpers, or through
 * RealmHelper.saveTransaction; the status lookups rewrite rows found by transaction_id.
 */
package ir.brinevia.parna.mbank.Framework.WebService;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import ir.brinevia.parna.mbank.Framework.Database.TransactionHistory;
import ir.brinevia.parna.mbank.Framework.Security.Crypto;
import ir.brinevia.parna.mbank.Models.BillModel.BillPaymentResponse;
import ir.brinevia.parna.mbank.Models.CardToCardModel.CardTransactionResult;
import ir.brinevia.parna.mbank.Models.transaction.TransactionType;
import ir.brinevia.parna.mbank.Models.transaction.transaction;
import ir.brinevia.parna.mbank.Models.transaction.transactionResponse_BillPayment;
import ir.brinevia.parna.mbank.Models.transaction.transactionResponse_CardToCard;
import ir.brinevia.parna.mbank.Screens.transactionReceipt.View_TransactionReceipt;
import ir.brinevia.parna.mbank.Utils.AmountFormatter;
import ir.brinevia.parna.mbank.Utils.ToastHelper;
import ir.brinevia.parna.mbank.Utils.RealmHelper;
import java.util.UUID;
import com.koushikdutta.ion.builder.Builders;
import com.koushikdutta.ion.builder.LoadBuilder;
import com.koushikdutta.async.future.FutureCallback;
import ir.brinevia.parna.mbank.Framework.Configuration;
import ir.brinevia.parna.mbank.Framework.Database.PelakHistory;
import ir.brinevia.parna.mbank.Models.ETCModel.EtcPaymentRes;
import ir.brinevia.parna.mbank.Models.TransactionStatus.StateSupportResponse;
import ir.brinevia.parna.mbank.Models.transaction.transactionResponse_EtcCharge;
import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.transactions.AllTransactionActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import ir.brinevia.parna.mbank.Models.CardToCardModel.CardEnqueryResult;
import ir.brinevia.parna.mbank.Screens.basemvp.MessageDialog;
import ir.brinevia.parna.mbank.Screens.cardtocard.Card2cardShowEnqueryActivity;
import ir.brinevia.parna.mbank.Screens.support.SupportActivity;
import android.annotation.SuppressLint;
import ir.brinevia.parna.mbank.Models.CharityModel.CharityPaymentResult;
import ir.brinevia.parna.mbank.Models.transaction.transactionResponse_Charity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import ir.brinevia.parna.mbank.Framework.Security.Security;
import ir.brinevia.parna.mbank.Models.HighwayServicesModel.DirectPayResponce;
import ir.brinevia.parna.mbank.Models.LoanModel.LoanEnqueryResult;
import ir.brinevia.parna.mbank.Models.transaction.transactionResponse_HighwayTrafficToll;
import ir.brinevia.parna.mbank.Screens.loanPayment.LoanPaymentActivity;
import ir.brinevia.parna.mbank.Screens.loanPayment.LoanPaymentPassActivity;
import com.koushikdutta.ion.Ion;
import ir.brinevia.parna.mbank.Framework.Database.LoanCardHistory;
import ir.brinevia.parna.mbank.Models.LoanModel.LoanPaymentResult;
import ir.brinevia.parna.mbank.Models.transaction.transactionResponse_LoanPayment;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import ir.brinevia.parna.mbank.Models.LoginMerchantData;
import ir.brinevia.parna.mbank.Models.MChargeModel.MChargeResponse;
import ir.brinevia.parna.mbank.Models.MerchantResModel;
import ir.brinevia.parna.mbank.Models.TransactionModel;
import ir.brinevia.parna.mbank.Models.transaction.transactionResponse_MobileCharge;
import ir.brinevia.parna.mbank.RestApi.ConnectivityChecker;
import ir.brinevia.parna.mbank.Screens.basemvp.RetryDialog;
import ir.brinevia.parna.mbank.Screens.mainPage.MainActivityMenu.MainActivityMenu;
import ir.brinevia.parna.mbank.Screens.merchant.MerchantActivity;
import ir.brinevia.parna.mbank.Screens.merchant.TransactionListActivity;
import java.util.concurrent.TimeoutException;
import ir.brinevia.parna.mbank.Models.SupportModel.RequestTerminalResponse;
import ir.brinevia.parna.mbank.Screens.support.OTPReqActivity;
import com.google.gson.reflect.TypeToken;
import ir.brinevia.parna.mbank.Screens.basemvp.BaseActivity;
import ir.brinevia.parna.mbank.Framework.Database.CardHistory;
import ir.brinevia.parna.mbank.Models.SupportModel.PMInfoModel;
import java.lang.reflect.Type;
import java.util.List;
import ir.brinevia.parna.mbank.Models.MChargeModel.TopupChargeResponse;
import ir.brinevia.parna.mbank.Models.transaction.transactionResponse_Topup;
import ir.brinevia.parna.mbank.Models.TaxiModel.TaxiBarcodeResponce;
import ir.brinevia.parna.mbank.Models.TaxiModel.TaxiPaymentResponce;
import ir.brinevia.parna.mbank.Screens.basemvp.YesNoDialog;
import ir.brinevia.parna.mbank.Screens.newUI.newMainActivity;
import ir.brinevia.parna.mbank.Screens.profile.ActivityProfile;
import ir.brinevia.parna.mbank.Screens.taxi.TaxiLoginActivity;
import ir.brinevia.parna.mbank.Screens.taxi.TaxiPaymentActivity;
import ir.brinevia.parna.mbank.Screens.taxi.TaxiShowResultActivity;
import com.afollestad.materialdialogs.DialogAction;

/**
 * Turns web service replies for bill payment and card-to-card into a receipt screen and a stored
 * history entry. Request and response data are passed through StaticValue statics, so the calling
 * screen must fill the matching request fields before the reply arrives.
 *
 * Activity that implements WSInterface and runs the payment and backup requests. Each request
 * keeps its non-cancelable spinner in progDailog, so a callback dismisses whichever dialog that
 * field holds when it runs.
 *
 * Each request method shows a non-cancelable spinner on the given context, sends a JSON body of
 * userApplicationId, message and data, and reports the outcome on that same context.
 *
 * This Activity subclass implements WSInterface. The request details are read from
 * StaticValue.CharityRequestShare, not from the method arguments, so that shared state must be
 * filled before CharityPayment is called.
 *
 * Activity that sends the ETC and support-number requests. Each request shows a spinner the user
 * cannot cancel, then posts a JSON body with userApplicationId, message and data fields.
 *
 * Client for the highway toll and loan endpoints. Every call shows a modal wait dialog, posts a
 * JSON body of userApplicationId, message (the caller's authData) and data (the call's payload),
 * and handles the outcome in a FutureCallback.
 *
 * Each request method runs its HTTP call through Ion and reports the outcome by showing dialogs or
 * starting activities on the passed context, not on this activity.
 *
 * Implements WSInterface by posting JSON with Ion and handling the reply in Ion's callback. Every
 * context passed in is cast to Activity to host dialogs, so it must be an Activity. Some methods
 * also require a specific activity type.
 *
 * Implements the payment calls of WSInterface. Each call shows a blocking spinner, posts the
 * request, and opens View_TransactionReceipt when the reply arrives. Replies that parse also leave
 * a history record in Realm.
 *
 * Implements the WSInterface calls. Each one shows a spinner the user cannot cancel, sends the
 * request, and dismisses the spinner in the callback before handling the JsonObject. Dialogs and
 * screens open on the passed context, never on this Activity.
 */
public class WebService extends Activity implements WSInterface {
    /**
     * Carries the mobile number typed into SupportLogin's dialog over to the activation button
     * that GetMobileNumberSupport builds, which sends it as the mobileNumber member. It is written
     * every time that dialog's button is clicked, before the length and prefix checks run. It
     * stays null on an instance where that button was never clicked.
     */
    String mobileNumber;
    /**
     * Supplies the decrypted GUID that every request body sends as userApplicationId.
     *
     * Supplies the decrypted GUID that every request sends as userApplicationId.
     */
    public FUNCInterface funcinterface = new Functionimpl();
    /**
     * Each call replaces this field, and a callback dismisses whichever dialog the field holds
     * when that callback runs.
     *
     * One field holds the spinner for every request. Starting a second request before the first
     * callback runs replaces it, and the earlier callback then dismisses the newer dialog.
     *
     * One field holds the dialog of the most recent call. Each callback dismisses whatever this
     * field holds when it completes, so overlapping calls share it.
     *
     * One field holds the dialog, and each call replaces it, so overlapping calls share the latest
     * reference.
     *
     * One field is shared by every request. Each call overwrites it, so a callback dismisses
     * whichever dialog was stored last.
     *
     * This one field is shared by all request methods, and each call replaces it with a new
     * spinner. Callbacks dismiss whatever the field holds when they complete, not necessarily the
     * spinner their own call created.
     *
     * Both calls share this one dialog field, so an instance should run one request at a time. A
     * second call replaces the dialog that the first callback later dismisses.
     */
    private ProgressDialog progDailog;
    /**
     * Key and cipher for the three merchant transaction requests. Each of them takes
     * getGenerateRandomKey from this instance, RSA-encrypts it with Security.RSAEncrypt into the
     * outer data member, and encrypts the inner JSON with Encrypt on the same instance into the
     * outer message member.
     */
    private Crypto crypto = new Crypto();
    ToastHelper ctoast = new ToastHelper();
    /**
     * Holds the Realm handle opened by whichever handler last wrote history. Handlers assign
     * Realm.getDefaultInstance() here, write, and usually close it again. getNextKey,
     * getNextKeyLoan and getNextKeyTransaction query through this field, so they only work while
     * it refers to an open instance on the calling thread, as it does inside the handlers' write
     * transactions.
     */
    Realm realm;
    /**
     * Cipher for the support mobile-number flow. SupportLogin's button and the activation button
     * in GetMobileNumberSupport both RSA-encrypt its generated key into one body member and
     * encrypt their JSON with it into the other. Unlike crypto, this field is public.
     */
    public Crypto cripter = new Crypto();

    /**
     * Callback handed to SendPMState. The dialogs shown for a success or a failure reply call
     * refreshList when the user confirms them, so the caller can reload its message list after the
     * server has answered. The dialog shown for a local exception does not call it.
     */
    public interface OnItemChanged {
        void refreshList();
    }





 

    /**
     * Turns the reply of BillPayRequest into a receipt and, for replies that parse, a history
     * record. It reads StaticValue.billPaymentRequestShare for bill id, payment id, amount and
     * source card, and writes the parsed reply into StaticValue.billPaymentResponseShare. The
     * request share must therefore be set before the request goes out and must still describe the
     * same bill when the reply arrives. It handles four outcomes: transport failure, success, a
     * responseMessageType of 3, and any other failure, plus a catch for replies that cannot be
     * read.
     */
    private void handleBillPaymentResponse(Context context, Exception e, JsonObject jsonObject) {
        // Ion reports a transport failure through e, including the 30-second timeout set in
        // BillPayRequest. This branch saves no history row and does not finish the calling screen;
        // it only shows a receipt built from the request share.
        if (e != null) {
            progDailog.dismiss();

            transactionResponse_BillPayment billPay = new transactionResponse_BillPayment();
            billPay.setBillId(StaticValue.billPaymentRequestShare.getBillId());
            billPay.setBillPaymentId(StaticValue.billPaymentRequestShare.getPaymentId());
            billPay.setAmount(StaticValue.billPaymentRequestShare.getAmount());
            // This path has no server time, so the receipt carries the device's current time.
            // Message number, RRN and action code are set to empty strings because no reply
            // supplied them.
            billPay.setLocalDateTime(AmountFormatter.getCurrentDateTime());
            billPay.setMESSAGE("\u0628\u0631\u0648\u0632 \u062e\u0637\u0627 \u062f\u0631 \u0627\u0631\u062a\u0628\u0627\u0637\u060c \u0644\u0637\u0641\u0627 \u0627\u062a\u0635\u0627\u0644 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u0631\u0627 \u0628\u0631\u0631\u0633\u06cc \u0648 \u062f\u0648\u0628\u0627\u0631\u0647 \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f");
            billPay.setMessageNumber("");
            billPay.setRRN("");
            billPay.setSourcePan(StaticValue.billPaymentRequestShare.getSource_card_pan());
            billPay.setActionCode("");

            Intent intent = new Intent(context, View_TransactionReceipt.class);
            intent.putExtra("TransactionType", TransactionType.BillPay);
            intent.putExtra("BillPayReciept", billPay);
            context.startActivity(intent);
        } else {
            try {
                Gson gson = new Gson();
                // toString gives the member's JSON text. {"success":true} yields true and passes,
                // while {"success":"true"} yields the text with its quote marks and falls through
                // to the other branches. A missing success member makes get return null, and the
                // call on it throws into the catch below.
                if (jsonObject.get("success").toString().equals("true")) {

                    // additionalData is read with getAsString, so the server sends the result
                    // object as a JSON-encoded string, which Gson parses a second time into
                    // BillPaymentResponse. A JSON null there makes getAsString throw, which moves
                    // control to the catch.
                    StaticValue.billPaymentResponseShare = gson.fromJson(jsonObject.get("additionalData").getAsString(), BillPaymentResponse.class);

                    transaction transaction = new transaction();
                    // The history record gets a fresh random UUID as its id. No id from the
                    // request is carried into it.
                    transaction.setTransaction_id(UUID.randomUUID().toString());

                    // A reply with success true can still carry a declined payment. Action code 00
                    // maps to status 1 with the fixed success description. Any other code maps to
                    // status 0 with the reply's error description, and that status is what the
                    // history list shows.
                    if (StaticValue.billPaymentResponseShare.getActionCode().equals("00")) {
                        transaction.setTransaction_status_title("\u0645\u0648\u0641\u0642");
                        transaction.setTransaction_status(1);
                        transaction.setDescription("\u062a\u0631\u0627\u06a9\u0646\u0634 \u0628\u0627 \u0645\u0648\u0641\u0642\u06cc\u062a \u0627\u0646\u062c\u0627\u0645 \u0634\u062f");
                    } else {
                        transaction.setTransaction_status_title("\u0646\u0627\u0645\u0648\u0641\u0642");
                        transaction.setTransaction_status(0);
                        transaction.setDescription(StaticValue.billPaymentResponseShare.getErrorDescription());
                    }

                    // Type 2 marks bill payments in the history. The title appends
                    // StaticValue.billName; Java string concatenation turns a null into the text
                    // null, so the calling screen has to set that static.
                    transaction.setTransaction_type(2);
                    transaction.setTransaction_type_title("\u067e\u0631\u062f\u0627\u062e\u062a \u0642\u0628\u0636 "+StaticValue.billName);
                    // Double.valueOf throws on a null or non-numeric amount, for example 12,000
                    // with a comma. That aborts the handler before the record is saved, and the
                    // catch shows its receipt instead.
                    transaction.setTransaction_amount(Double.valueOf(StaticValue.billPaymentResponseShare.getAmount()));
                    transaction.setTransactiondatetime(StaticValue.billPaymentResponseShare.getLocalDateTime());
                    transaction.setCodepeygiri(StaticValue.billPaymentResponseShare.getMessageNumber());
                    transaction.setBank_ref_number(StaticValue.billPaymentResponseShare.getRRN());
                    transaction.setShenaseghabz(StaticValue.billPaymentRequestShare.getBillId());
                    transaction.setShenasepardakht(StaticValue.billPaymentRequestShare.getPaymentId());
                    transaction.setSourcecard(StaticValue.billPaymentRequestShare.getSource_card_pan());

                    // The record is saved before the receipt opens. An exception while building or
                    // starting the receipt therefore leaves the history entry stored.
                    RealmHelper.saveTransaction(transaction);

                    // The receipt mixes two sources. Bill id, payment id and source card come from
                    // the request share, while amount, time, message, tracking number, RRN and
                    // action code come from the parsed reply.
                    transactionResponse_BillPayment billPay = new transactionResponse_BillPayment();
                    billPay.setBillId(StaticValue.billPaymentRequestShare.getBillId());
                    billPay.setBillPaymentId(StaticValue.billPaymentRequestShare.getPaymentId());
                    billPay.setAmount(StaticValue.billPaymentResponseShare.getAmount());
                    billPay.setLocalDateTime(StaticValue.billPaymentResponseShare.getLocalDateTime());
                    billPay.setMESSAGE(StaticValue.billPaymentResponseShare.getMESSAGE());
                    billPay.setMessageNumber(StaticValue.billPaymentResponseShare.getMessageNumber());
                    billPay.setRRN(StaticValue.billPaymentResponseShare.getRRN());
                    billPay.setSourcePan(StaticValue.billPaymentRequestShare.getSource_card_pan());
                    billPay.setActionCode(StaticValue.billPaymentResponseShare.getActionCode());

                    Intent intent = new Intent(context, View_TransactionReceipt.class);
                    intent.putExtra("TransactionType", TransactionType.BillPay);
                    intent.putExtra("BillPayReciept", billPay);
                    context.startActivity(intent);
                }
                else if(jsonObject.get("responseMessageType").toString().equals("3")){
                    // Reached when success is not true and the JSON text of responseMessageType is
                    // 3, as for a numeric 3; a quoted "3" does not match. showShahkarDialog takes
                    // over with the server's message, and this path produces no receipt and no
                    // history record.
                    showShahkarDialog(context,jsonObject.get("message").getAsString());
                }
                else {
                    // A failure reply must still carry additionalData as a JSON string, or the
                    // parse throws into the catch. The top-level message then replaces the parsed
                    // one, so the receipt shows the server's top-level explanation.
                    StaticValue.billPaymentResponseShare = gson.fromJson(jsonObject.get("additionalData").getAsString(), BillPaymentResponse.class);
                    StaticValue.billPaymentResponseShare.setMESSAGE(jsonObject.get("message").getAsString());

                    transactionResponse_BillPayment billPay = new transactionResponse_BillPayment();
                    billPay.setBillId(StaticValue.billPaymentRequestShare.getBillId());
                    billPay.setBillPaymentId(StaticValue.billPaymentRequestShare.getPaymentId());
                    // On this path the receipt amount comes from the request share rather than the
                    // reply, while time, tracking number and RRN still come from the parsed
                    // failure reply.
                    billPay.setAmount(StaticValue.billPaymentRequestShare.getAmount());
                    billPay.setLocalDateTime(StaticValue.billPaymentResponseShare.getLocalDateTime());
                    billPay.setMESSAGE(StaticValue.billPaymentResponseShare.getMESSAGE());
                    billPay.setMessageNumber(StaticValue.billPaymentResponseShare.getMessageNumber());
                    billPay.setRRN(StaticValue.billPaymentResponseShare.getRRN());
                    billPay.setSourcePan(StaticValue.billPaymentRequestShare.getSource_card_pan());
                    billPay.setActionCode(StaticValue.billPaymentResponseShare.getActionCode());


                    // Here the receipt is started before the failed record is saved and before the
                    // calling screen is finished, so the receipt is already launched when the
                    // caller closes.
                    Intent intent = new Intent(context, View_TransactionReceipt.class);
                    intent.putExtra("TransactionType", TransactionType.BillPay);
                    intent.putExtra("BillPayReciept", billPay);
                    context.startActivity(intent);

                    // The failed attempt is stored with status 0 and type 2, the request amount
                    // and the reply's message as its description, so the history lists the payment
                    // even though it did not go through.
                    transaction transaction = new transaction();
                    transaction.setTransaction_id(UUID.randomUUID().toString());
                    transaction.setTransaction_status_title("\u0646\u0627\u0645\u0648\u0641\u0642");
                    transaction.setTransaction_status(0);
                    transaction.setTransaction_type(2);
                    transaction.setTransaction_type_title("\u067e\u0631\u062f\u0627\u062e\u062a \u0642\u0628\u0636 "+StaticValue.billName);
                    transaction.setTransaction_amount(Double.valueOf(StaticValue.billPaymentRequestShare.getAmount()));
                    transaction.setTransactiondatetime(StaticValue.billPaymentResponseShare.getLocalDateTime());
                    transaction.setCodepeygiri(StaticValue.billPaymentResponseShare.getMessageNumber());
                    transaction.setBank_ref_number(StaticValue.billPaymentResponseShare.getRRN());
                    transaction.setShenaseghabz(StaticValue.billPaymentRequestShare.getBillId());
                    transaction.setShenasepardakht(StaticValue.billPaymentRequestShare.getPaymentId());
                    transaction.setSourcecard(StaticValue.billPaymentRequestShare.getSource_card_pan());
                    // The description is the top-level message. The success path instead uses a
                    // fixed text or the reply's error description.
                    transaction.setDescription(jsonObject.get("message").getAsString());

                    RealmHelper.saveTransaction(transaction);



                    // The spinner was created on the calling context, so it is dismissed before
                    // that screen is finished. The finish call casts context, so context must be
                    // an Activity.
                    progDailog.dismiss();
                    ((Activity)context).finish();



                }

            } catch (Exception ex) {
                // Any exception above ends here, such as a reply without additionalData or an
                // amount Double.valueOf rejects. The receipt uses request values and the current
                // time, and no history record is written.
                progDailog.dismiss();
                transactionResponse_BillPayment billPay = new transactionResponse_BillPayment();
                billPay.setBillId(StaticValue.billPaymentRequestShare.getBillId());
                billPay.setBillPaymentId(StaticValue.billPaymentRequestShare.getPaymentId());
                billPay.setAmount(StaticValue.billPaymentRequestShare.getAmount());
                billPay.setLocalDateTime(AmountFormatter.getCurrentDateTime());
                // When the reply's message is empty, a fixed generic text is shown instead. This
                // line reads jsonObject again, so the block itself needs a reply with a message
                // member to complete.
                billPay.setMESSAGE(!TextUtils.isEmpty(jsonObject.get("message").getAsString()) ? jsonObject.get("message").getAsString() : "\u0628\u0631\u0648\u0632 \u062e\u0637\u0627\u06cc \u0646\u0627\u0645\u0634\u062e\u0635\u060c \u0644\u0637\u0641\u0627 \u062f\u0648\u0628\u0627\u0631\u0647 \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f");
                billPay.setMessageNumber("");
                billPay.setRRN("");
                billPay.setSourcePan(StaticValue.billPaymentRequestShare.getSource_card_pan());
                billPay.setActionCode("");

                Intent intent = new Intent(context, View_TransactionReceipt.class);
                intent.putExtra("TransactionType", TransactionType.BillPay);
                intent.putExtra("BillPayReciept", billPay);
                context.startActivity(intent);


            }
        }
    }

    /**
     * Finishes a card-to-card transfer started by Card2CardTransfer. transactionId is the
     * transferId given to that call. It must match the transaction_id of history rows already
     * stored, because this method only updates existing rows and never creates one. Destination
     * name and amount are read from StaticValue.cardEnqueryResultShare and both card numbers from
     * StaticValue.cardEnqueryRequestShare, so the enquiry step must have filled both shares before
     * the reply arrives.
     */
    private void handleCardToCardResponse(Context context, String transactionId, Exception e, JsonObject jsonObject) {
        if (e != null) {
            // On a transport failure the receipt gets action code -1, the current time and a fixed
            // text. The stored rows keep their previous values and the calling screen stays open.
            progDailog.dismiss();
            transactionResponse_CardToCard cardToCard = new transactionResponse_CardToCard();
            cardToCard.setActionCode("-1");
            cardToCard.setDestinationName(StaticValue.cardEnqueryResultShare.getDestinationName());
            cardToCard.setDestinationPanCrad(StaticValue.cardEnqueryRequestShare.getDestionation_card_pan());
            cardToCard.setAmount(StaticValue.cardEnqueryResultShare.getAmount());
            cardToCard.setLocalDateTime(AmountFormatter.getCurrentDateTime());
            // The same fixed text is used again by the catch block below for a reply that cannot
            // be read.
            cardToCard.setMESSAGE("\u062a\u0631\u0627\u06a9\u0646\u0634 \u0634\u0645\u0627 \u0646\u0627\u0645\u0639\u0644\u0648\u0645 \u0645\u06cc \u0628\u0627\u0634\u062f, \u0644\u0637\u0641\u0627 \u062c\u0647\u062a \u0627\u0637\u0644\u0627\u0639 \u0627\u0632 \u0648\u0636\u0639\u06cc\u062a \u062a\u0631\u0627\u06a9\u0646\u0634 \u062e\u0648\u062f \u0628\u0627 \u0634\u0645\u0627\u0631\u0647 \u067e\u0634\u062a\u06cc\u0628\u0627\u0646\u06cc 00000 \u062a\u0645\u0627\u0633 \u0628\u06af\u06cc\u0631\u06cc\u062f.");
            cardToCard.setMessageNumber("");
            cardToCard.setRRN("");
            cardToCard.setSourcePan(StaticValue.cardEnqueryRequestShare.getSource_card_pan());

            Intent intent = new Intent(context, View_TransactionReceipt.class);
            intent.putExtra("TransactionType", TransactionType.CardToCard);
            intent.putExtra("CardToCradReciept", cardToCard);
            context.startActivity(intent);

        } else {
            try {
                Gson gson = new Gson();
                if (jsonObject.get("success").toString().equals("true")) {
                    // Unlike the bill handler, additionalData is handed to Gson as a JSON element.
                    // Here the server must therefore send an object, not a string that holds JSON.
                    StaticValue.cardTransactionResultShare = gson.fromJson(jsonObject.get("additionalData"), CardTransactionResult.class);
                    // Whatever the reply contained, the receipt's action code is forced to 00 on
                    // success and to 11 on the failure path below, while transport and reading
                    // failures use -1. These three values are the only action codes
                    // View_TransactionReceipt receives from this handler.
                    StaticValue.cardTransactionResultShare.setActionCode("00");

                    transactionResponse_CardToCard cardToCard = new transactionResponse_CardToCard();
                    cardToCard.setActionCode(StaticValue.cardTransactionResultShare.getActionCode());
                    cardToCard.setDestinationName(StaticValue.cardEnqueryResultShare.getDestinationName());
                    cardToCard.setDestinationPanCrad(StaticValue.cardEnqueryRequestShare.getDestionation_card_pan());
                    cardToCard.setAmount(StaticValue.cardEnqueryResultShare.getAmount());
                    cardToCard.setLocalDateTime(StaticValue.cardTransactionResultShare.getTransactionTime());
                    cardToCard.setMESSAGE(StaticValue.cardTransactionResultShare.getMessage());
                    cardToCard.setMessageNumber(StaticValue.cardTransactionResultShare.getMessageNumber());
                    cardToCard.setRRN(StaticValue.cardTransactionResultShare.getBankRefrenceNumber());
                    cardToCard.setSourcePan(StaticValue.cardEnqueryRequestShare.getSource_card_pan());

                    // The receipt is started before the local rows are updated, so it appears even
                    // if the database step below throws.
                    Intent intent = new Intent(context, View_TransactionReceipt.class);
                    intent.putExtra("TransactionType", TransactionType.CardToCard);
                    intent.putExtra("CardToCradReciept", cardToCard);
                    context.startActivity(intent);

                    // A fresh default Realm is opened into the shared field. The matching rows are
                    // updated in one explicit transaction, which is committed and closed before
                    // the spinner is dismissed.
                    realm = Realm.getDefaultInstance();
                    realm.beginTransaction();
                    RealmQuery<TransactionHistory> txHistoryQuery = realm.where(TransactionHistory.class);
                    // Rows are matched on the transferId the caller stored. If none match, the
                    // loop body never runs and the history does not change at all.
                    txHistoryQuery.equalTo("transaction_id", transactionId);
                    final RealmResults<TransactionHistory> resultList = txHistoryQuery.findAll();
                    for (TransactionHistory item : resultList) {
                        item.setTransactiondatetime(StaticValue.cardTransactionResultShare.getTransactionTime());
                        item.setBank_ref_number(StaticValue.cardTransactionResultShare.getBankRefrenceNumber());
                        // The row's id is replaced by the server's transactionId. After this
                        // update the row can no longer be found by the transferId used in this
                        // query.
                        item.setTransaction_id(StaticValue.cardTransactionResultShare.getTransactionId());
                        item.setTransaction_amount(Double.valueOf(StaticValue.cardEnqueryResultShare.getAmount()));
                        item.setCodepeygiri(StaticValue.cardTransactionResultShare.getMessageNumber());
                        item.setDescription(StaticValue.cardTransactionResultShare.getMessage());
                        item.setSourcecard(StaticValue.cardEnqueryRequestShare.getSource_card_pan());
                        item.setDestcard(StaticValue.cardEnqueryRequestShare.getDestionation_card_pan());
                        item.setTransaction_status_title("\u0645\u0648\u0641\u0642");
                        item.setTransaction_status(1);
                        item.setTransaction_type(1);
                        item.setTransaction_type_title("\u06a9\u0627\u0631\u062a \u0628\u0647 \u06a9\u0627\u0631\u062a");
                    }
                    realm.commitTransaction();
                    realm.close();
                    // On success the calling screen is left open. Only the failure and catch paths
                    // finish it.
                    progDailog.dismiss();

                }

                else if(jsonObject.get("responseMessageType").toString().equals("3")){
                    // A responseMessageType of 3 hands the message to showShahkarDialog and leaves
                    // the stored rows and the receipt untouched.
                    showShahkarDialog(context,jsonObject.get("message").getAsString());
                }
               else{
                    // A failure reply is parsed exactly like a success. Its additionalData must
                    // also be an object carrying transaction id, time, message and reference
                    // numbers, otherwise the catch takes over.
                    StaticValue.cardTransactionResultShare = gson.fromJson(jsonObject.get("additionalData"), CardTransactionResult.class);
                    StaticValue.cardTransactionResultShare.setActionCode("11");
                    transactionResponse_CardToCard cardToCard = new transactionResponse_CardToCard();
                    cardToCard.setActionCode(StaticValue.cardTransactionResultShare.getActionCode());
                    cardToCard.setDestinationName(StaticValue.cardEnqueryResultShare.getDestinationName());
                    cardToCard.setDestinationPanCrad(StaticValue.cardEnqueryRequestShare.getDestionation_card_pan());
                    cardToCard.setAmount(StaticValue.cardEnqueryResultShare.getAmount());
                    cardToCard.setLocalDateTime(StaticValue.cardTransactionResultShare.getTransactionTime());
                    cardToCard.setMESSAGE(StaticValue.cardTransactionResultShare.getMessage());
                    cardToCard.setMessageNumber(StaticValue.cardTransactionResultShare.getMessageNumber());
                    cardToCard.setRRN(StaticValue.cardTransactionResultShare.getBankRefrenceNumber());
                    cardToCard.setSourcePan(StaticValue.cardEnqueryRequestShare.getSource_card_pan());

                    Intent intent = new Intent(context, View_TransactionReceipt.class);
                    intent.putExtra("TransactionType", TransactionType.CardToCard);
                    intent.putExtra("CardToCradReciept", cardToCard);
                    context.startActivity(intent);

                    // The failed outcome is written into the same rows the caller stored, under
                    // the same transferId match as the success path.
                    realm = Realm.getDefaultInstance();
                    realm.beginTransaction();
                    RealmQuery<TransactionHistory> txHistoryQuery = realm.where(TransactionHistory.class);
                    txHistoryQuery.equalTo("transaction_id", transactionId);
                    final RealmResults<TransactionHistory> resultList = txHistoryQuery.findAll();
                    for (TransactionHistory item : resultList) {
                        // The failed row also takes the server's transaction id and gets status 0
                        // with type 1, so card-to-card entries keep one type whatever their
                        // outcome.
                        item.setTransaction_id(StaticValue.cardTransactionResultShare.getTransactionId());
                        item.setTransaction_status_title("\u0646\u0627\u0645\u0648\u0641\u0642");
                        item.setTransaction_status(0);
                        item.setTransaction_type(1);
                        // The bank reference is set to an empty string here and set again to the
                        // reply's value a few lines below. The committed value is therefore the
                        // reply's.
                        item.setBank_ref_number("");
                        item.setTransaction_type_title("\u06a9\u0627\u0631\u062a \u0628\u0647 \u06a9\u0627\u0631\u062a");
                        item.setDescription(StaticValue.cardTransactionResultShare.getMessage());
                        item.setTransaction_amount(Double.valueOf(StaticValue.cardEnqueryResultShare.getAmount()));
                        item.setTransactiondatetime(StaticValue.cardTransactionResultShare.getTransactionTime());

                        item.setSourcecard(StaticValue.cardEnqueryRequestShare.getSource_card_pan());
                        item.setDestcard(StaticValue.cardEnqueryRequestShare.getDestionation_card_pan());
                        item.setBank_ref_number(StaticValue.cardTransactionResultShare.getBankRefrenceNumber());
                        item.setCodepeygiri(StaticValue.cardTransactionResultShare.getMessageNumber());

                    }
                    // Commit and close happen before the spinner is dismissed and the screen is
                    // finished.
                    realm.commitTransaction();
                    realm.close();

                    // The failure path dismisses the spinner and finishes the calling screen after
                    // the receipt has been started, so the receipt stays.
                    progDailog.dismiss();
                    ((Activity)context).finish();

                }
            } catch (Exception ex) {
                // Reading or database errors end here with action code -1, the current time and
                // the fixed text. Unlike the transport path, this block also finishes the calling
                // screen.
                transactionResponse_CardToCard cardToCard = new transactionResponse_CardToCard();
                cardToCard.setActionCode("-1");
                cardToCard.setDestinationName(StaticValue.cardEnqueryResultShare.getDestinationName());
                cardToCard.setDestinationPanCrad(StaticValue.cardEnqueryRequestShare.getDestionation_card_pan());
                cardToCard.setAmount(StaticValue.cardEnqueryResultShare.getAmount());
                cardToCard.setLocalDateTime(AmountFormatter.getCurrentDateTime());
                cardToCard.setMESSAGE("\u062a\u0631\u0627\u06a9\u0646\u0634 \u0634\u0645\u0627 \u0646\u0627\u0645\u0639\u0644\u0648\u0645 \u0645\u06cc \u0628\u0627\u0634\u062f, \u0644\u0637\u0641\u0627 \u062c\u0647\u062a \u0627\u0637\u0644\u0627\u0639 \u0627\u0632 \u0648\u0636\u0639\u06cc\u062a \u062a\u0631\u0627\u06a9\u0646\u0634 \u062e\u0648\u062f \u0628\u0627 \u0634\u0645\u0627\u0631\u0647 \u067e\u0634\u062a\u06cc\u0628\u0627\u0646\u06cc 00000 \u062a\u0645\u0627\u0633 \u0628\u06af\u06cc\u0631\u06cc\u062f.");
                cardToCard.setMessageNumber("");
                cardToCard.setRRN("");
                cardToCard.setSourcePan(StaticValue.cardEnqueryRequestShare.getSource_card_pan());

                Intent intent = new Intent(context, View_TransactionReceipt.class);
                intent.putExtra("TransactionType", TransactionType.CardToCard);
                intent.putExtra("CardToCradReciept", cardToCard);
                context.startActivity(intent);

                progDailog.dismiss();
                ((Activity)context).finish();

            }
        }

    }





    /**
     * Handles the reply of EtcRegister. card1 to card4 receive EtcRegister's pelak, tagSerial, pan
     * and balance. They are used only to find the PelakHistory row whose p1 to p4 equal them, and
     * that row gets the tag serial from the reply. Amount and source card come from
     * StaticValue.etcPaymentReqShare and the plate text from StaticValue.pelak, so both must be
     * set before the request is sent.
     */
    private void handleEtcPaymentResult(Context context,String card1,String card2,String card3,String card4 ,Exception e, JsonObject response) {
        // Fallback text shown when the reply's message is empty. The failure branch and the catch
        // both use it.
        String errorMessage = "بروز خطای نامشخص، لطفا دوباره تلاش کنید";

        try {
            // A transport failure shows a receipt with an empty balance, tag number and action
            // code, stamped with the current time. No history row is written and the plate row is
            // not touched.
            if (e != null) {
                progDailog.dismiss();
                final transactionResponse_EtcCharge transactionResponseEtcCharge = new transactionResponse_EtcCharge();
                transactionResponseEtcCharge.setBalance("");
                transactionResponseEtcCharge.setAmount(StaticValue.etcPaymentReqShare.getAmount());
                transactionResponseEtcCharge.setPelakNumber(StaticValue.pelak);
                transactionResponseEtcCharge.setTagNumber("");
                transactionResponseEtcCharge.setActionCode("");
                transactionResponseEtcCharge.setLocalDateTime(AmountFormatter.currentDateTime());
                transactionResponseEtcCharge.setMESSAGE("بروز خطا در ارتباط، لطفا اتصال اینترنت را بررسی و دوباره تلاش کنید");
                transactionResponseEtcCharge.setMessageNumber("");
                transactionResponseEtcCharge.setRRN("");
                transactionResponseEtcCharge.setSourcePan(StaticValue.etcPaymentReqShare.getPan());
                final Intent transactionreceipt = new Intent(context, View_TransactionReceipt.class);
                transactionreceipt.putExtra("TransactionType", TransactionType.EtcCharg);
                transactionreceipt.putExtra("EtcChargeReceipt", transactionResponseEtcCharge);
                context.startActivity(transactionreceipt);
                e.printStackTrace();
            } else {
                final Gson gson = new Gson();
                if (response.get("success").toString().equals("true")) {
                    // additionalData is parsed as a JSON element, so it must be an object here.
                    // Success and message are then copied onto the parsed model from the top-level
                    // members.
                    StaticValue.EtcPaymentResShare = gson.fromJson(response.get("additionalData"), EtcPaymentRes.class);
                    // getAsString on a JSON boolean true gives the text true. That text later
                    // becomes the receipt's action code, so on this path that receipt field always
                    // reads true.
                    StaticValue.EtcPaymentResShare.setSuccess(response.get("success").getAsString());
                    StaticValue.EtcPaymentResShare.setMessage(response.get("message").getAsString());

                    realm = Realm.getDefaultInstance();
                    realm.beginTransaction();

                    // createObject with an explicit key depends on getNextKeyTransaction reading
                    // through the realm field, which was just assigned. The new key is one past
                    // the largest id, or 0 for an empty table; a key that already exists makes
                    // Realm throw.
                    TransactionHistory transactionHistory = realm.createObject(TransactionHistory.class, getNextKeyTransaction());
                    transactionHistory.setTransaction_id(UUID.randomUUID().toString());
                    transactionHistory.setTransactiondatetime(StaticValue.EtcPaymentResShare.getLocalDateTime());
                    transactionHistory.setCodepeygiri(StaticValue.EtcPaymentResShare.getMessageNumber());
                    transactionHistory.setBank_ref_number(StaticValue.EtcPaymentResShare.getTrackingCode());
                    transactionHistory.setSourcecard(StaticValue.etcPaymentReqShare.getPan());
                    // The destination card column stores the tag serial returned by the server,
                    // not the one in the request share.
                    transactionHistory.setDestcard(StaticValue.EtcPaymentResShare.getTagSerial());
                    transactionHistory.setTransaction_amount(Double.valueOf(StaticValue.etcPaymentReqShare.getAmount()));
                    transactionHistory.setTransaction_status_title("موفق");
                    transactionHistory.setTransaction_status(1);
                    transactionHistory.setPelakNumber(StaticValue.pelak);
                    transactionHistory.setDescription("تراکنش با موفقیت انجام شد");
                    // StaticValue.EtcPaymentResultShare must already be non-null here, since only
                    // its message is set and nothing creates it in this handler.
                    StaticValue.EtcPaymentResultShare.setmessage(response.get("message").getAsString());
                    transactionHistory.setTransaction_type(5);
                    transactionHistory.setTransaction_type_title("خرید شارژ ETC");
                    // The history row is committed before the plate lookup, so it stays saved
                    // whatever happens to the plate update below.
                    realm.commitTransaction();
                    // The plate row is matched on all four parts. A PelakHistory row with exactly
                    // these values must exist: findFirst returns null otherwise, and the update
                    // below then throws into the catch.
                    RealmQuery q=realm.where(PelakHistory.class);
                    q.equalTo("p1",card1);
                    q.equalTo("p2",card2);
                    q.equalTo("p3",card3);
                    q.equalTo("p4",card4);
                    final PelakHistory pelakHistory=(PelakHistory)q.findFirst();
                    // executeTransaction runs the plate update in its own write transaction. It
                    // commits when the lambda returns and cancels if the lambda throws. A separate
                    // transaction is needed because the first one has already been committed.
                    realm.executeTransaction((Realm rl) -> pelakHistory.setETCserial(StaticValue.EtcPaymentResShare.getTagSerial()));
                    realm.close();
                    // The realm is closed before the spinner goes away, and the receipt is built
                    // afterwards from the shares alone.
                    progDailog.dismiss();
                    //-----------------show receipt------------------
                    transactionResponse_EtcCharge transactionResponseEtcCharge = new transactionResponse_EtcCharge();
                    transactionResponseEtcCharge.setBalance(StaticValue.EtcPaymentResShare.getBalance());
                    transactionResponseEtcCharge.setAmount(StaticValue.etcPaymentReqShare.getAmount());
                    transactionResponseEtcCharge.setPelakNumber(StaticValue.pelak);
                    transactionResponseEtcCharge.setTagNumber(StaticValue.EtcPaymentResShare.getTagSerial());
                    // The receipt's action code field carries the success text here, rather than
                    // an action code from the reply.
                    transactionResponseEtcCharge.setActionCode(StaticValue.EtcPaymentResShare.getSuccess());
                    transactionResponseEtcCharge.setLocalDateTime(StaticValue.EtcPaymentResShare.getLocalDateTime());
                    transactionResponseEtcCharge.setMESSAGE(response.get("message").getAsString());
                    transactionResponseEtcCharge.setMessageNumber(StaticValue.EtcPaymentResShare.getMessageNumber());
                    transactionResponseEtcCharge.setRRN(StaticValue.EtcPaymentResShare.getTrackingCode());
                    transactionResponseEtcCharge.setSourcePan(StaticValue.etcPaymentReqShare.getPan());
                    final Intent transactionreceipt = new Intent(context, View_TransactionReceipt.class);
                    transactionreceipt.putExtra("TransactionType", TransactionType.EtcCharg);
                    transactionreceipt.putExtra("EtcChargeReceipt", transactionResponseEtcCharge);
                    context.startActivity(transactionreceipt);
                } else {
                    // A type 3 reply goes to showShahkarDialog, and this path produces no receipt
                    // and no history. The spinner is still dismissed after this if-else.
                    if (response.get("responseMessageType").toString().equals("3")) {
                        showShahkarDialog(context, response.get("message").getAsString());
                    } else {
                        // A failure reply's additionalData is not parsed. A new EtcPaymentRes
                        // holds only success and message, so the tracking code, message number and
                        // date written below come from that otherwise empty model.
                        StaticValue.EtcPaymentResShare = new EtcPaymentRes();
                        StaticValue.EtcPaymentResShare.setSuccess(response.get("success").getAsString());
                        StaticValue.EtcPaymentResShare.setMessage(response.get("message").getAsString());


                        //-----------------show receipt------------------
                        transactionResponse_EtcCharge transactionResponseEtcCharge = new transactionResponse_EtcCharge();
                        transactionResponseEtcCharge.setBalance("");
                        transactionResponseEtcCharge.setAmount(StaticValue.etcPaymentReqShare.getAmount());
                        transactionResponseEtcCharge.setPelakNumber(StaticValue.pelak);
                        transactionResponseEtcCharge.setTagNumber("");
                        // getAsString on a boolean false gives the text false, so the failure
                        // receipt's action code field reads false.
                        transactionResponseEtcCharge.setActionCode(StaticValue.EtcPaymentResShare.getSuccess());
                        transactionResponseEtcCharge.setLocalDateTime(AmountFormatter.currentDateTime());
                        transactionResponseEtcCharge.setMESSAGE(!TextUtils.isEmpty(response.get("message").getAsString()) ? response.get("message").getAsString() : errorMessage);
                        transactionResponseEtcCharge.setMessageNumber("");
                        transactionResponseEtcCharge.setRRN("");
                        transactionResponseEtcCharge.setSourcePan(StaticValue.etcPaymentReqShare.getPan());
                        Intent transactionreceipt = new Intent(context, View_TransactionReceipt.class);
                        transactionreceipt.putExtra("TransactionType", TransactionType.EtcCharg);
                        transactionreceipt.putExtra("EtcChargeReceipt", transactionResponseEtcCharge);
                        context.startActivity(transactionreceipt);
                        //-----------------------------write to DB------------------------------------------------------------
                        realm = Realm.getDefaultInstance();
                        realm.beginTransaction();

                        TransactionHistory transactionHistory = realm.createObject(TransactionHistory.class, getNextKeyTransaction());
                        transactionHistory.setTransaction_id(UUID.randomUUID().toString());
                        transactionHistory.setSourcecard(StaticValue.etcPaymentReqShare.getPan());
                        transactionHistory.setTransaction_status_title("ناموفق");
                        transactionHistory.setTransaction_status(0);
                        transactionHistory.setTransaction_type(5);
                        transactionHistory.setPelakNumber(StaticValue.pelak);
                        transactionHistory.setBank_ref_number(StaticValue.EtcPaymentResShare.getTrackingCode());
                        transactionHistory.setCodepeygiri(StaticValue.EtcPaymentResShare.getMessageNumber());
                        transactionHistory.setTransaction_type_title("خرید شارژ ETC");
                        transactionHistory.setDescription(response.get("message").getAsString());
                        transactionHistory.setTransaction_amount(Double.valueOf(StaticValue.etcPaymentReqShare.getAmount()));
                        transactionHistory.setTransactiondatetime(StaticValue.EtcPaymentResShare.getLocalDateTime());
                        realm.commitTransaction();
                        realm.close();
                    }
                    // Runs after both the type 3 and the ordinary failure branches, so both close
                    // the spinner here.
                    progDailog.dismiss();
                }

            }

        } catch (Exception ex) {
            // Any exception above ends here, including a missing plate row or an amount
            // Double.valueOf rejects. The receipt is built from the request share and the device
            // time.
            progDailog.dismiss();
            final transactionResponse_EtcCharge transactionResponseEtcCharge = new transactionResponse_EtcCharge();
            transactionResponseEtcCharge.setBalance("");
            transactionResponseEtcCharge.setAmount(StaticValue.etcPaymentReqShare.getAmount());
            transactionResponseEtcCharge.setPelakNumber(StaticValue.pelak);
            transactionResponseEtcCharge.setTagNumber("");
            transactionResponseEtcCharge.setActionCode("");
            transactionResponseEtcCharge.setLocalDateTime(AmountFormatter.currentDateTime());
            // This reads response again, so the block itself needs a reply with a message member
            // to complete.
            transactionResponseEtcCharge.setMESSAGE(!TextUtils.isEmpty(response.get("message").getAsString()) ? response.get("message").getAsString() : errorMessage);
            transactionResponseEtcCharge.setMessageNumber("");
            transactionResponseEtcCharge.setRRN("");
            transactionResponseEtcCharge.setSourcePan(StaticValue.etcPaymentReqShare.getPan());
            final Intent transactionreceipt = new Intent(context, View_TransactionReceipt.class);
            transactionreceipt.putExtra("TransactionType", TransactionType.EtcCharg);
            transactionreceipt.putExtra("EtcChargeReceipt", transactionResponseEtcCharge);
            context.startActivity(transactionreceipt);
            ex.printStackTrace();
        }
    }


    /**
     * Posts a card backup that the caller prepared: message and data are sent as given, and the
     * server's message is shown in a dialog. Nothing is written locally.
     */
    @Override
    public void BackupCards(final Context context, String message, String data) {
        // The spinner is created on the caller's context and cannot be cancelled, so the user
        // waits until the callback dismisses it.
        progDailog = new ProgressDialog(context);
        progDailog.setMessage(context.getString(R.string.pleasewait));
        progDailog.setIndeterminate(false);
        progDailog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progDailog.setCancelable(false);
        progDailog.show();

        final JsonObject jasonObject = new JsonObject();
        // userApplicationId is the decrypted GUID from funcinterface, not a value passed in by the
        // caller.
        jasonObject.addProperty("userApplicationId", funcinterface.getGUIDDecrypted(context));
        jasonObject.addProperty("message", message);
        jasonObject.addProperty("data", data);
        LoadBuilder<Builders.Any.B> builder = Ion.with(context);
        builder.load(Configuration.GetBackupCards());
        // The casts move from the LoadBuilder to the builder types that accept a body.
        // setJsonObjectBody makes the request carry the JSON object built above.
        Builders.Any.F loading = (Builders.Any.F) ((Builders.Any.B) builder).setJsonObjectBody(jasonObject);
        loading.asJsonObject().setCallback(new FutureCallback<JsonObject>() {
            @Override
            public void onCompleted(Exception e, JsonObject response) {
                // The exception argument is not checked. A missing reply makes response.get throw,
                // and the catch then shows the fixed backup error text.
                progDailog.dismiss();
                try {
                    // Success and failure are shown the same way, as a light-theme dialog with the
                    // server's message, so only that text tells the user which one happened.
                    if (response.get("success").toString().equals("true")) {
                        MaterialDialog.Builder dialogConfirminformation = new MaterialDialog.Builder(context);
                        dialogConfirminformation.title("پیغام");
                        dialogConfirminformation.content(response.get("message").getAsString());
                        dialogConfirminformation.positiveText("باشه");
                        dialogConfirminformation.positiveColorRes(R.color.colorAccent);
                        dialogConfirminformation.theme(Theme.LIGHT);
                        dialogConfirminformation.show();
                    } else {

                        MaterialDialog.Builder dialogConfirminformation = new MaterialDialog.Builder(context);
                        dialogConfirminformation.title("پیغام");
                        dialogConfirminformation.content(response.get("message").getAsString());
                        dialogConfirminformation.positiveText("باشه");
                        dialogConfirminformation.positiveColorRes(R.color.colorAccent);
                        dialogConfirminformation.theme(Theme.LIGHT);
                        dialogConfirminformation.show();
                    }
                } catch (Exception ex) {

                    // Reached when the reply is absent or lacks a success or message member.
                    MaterialDialog.Builder dialogConfirminformation = new MaterialDialog.Builder(context);
                    dialogConfirminformation.title("پیغام");
                    dialogConfirminformation.content("بروز خطا در پشتیبان‌گیری کارت‌ها");
                    dialogConfirminformation.positiveText("باشه");
                    dialogConfirminformation.positiveColorRes(R.color.colorAccent);
                    dialogConfirminformation.theme(Theme.LIGHT);
                    dialogConfirminformation.show();

                }


            }
        });
    }

    /**
     * Same flow as BackupCards, against the transaction backup URL and with its own fixed error
     * text.
     */
    @Override
    public void BackupTransactions(final Context context, String message, String data) {
        progDailog = new ProgressDialog(context);
        progDailog.setMessage(context.getString(R.string.pleasewait));
        progDailog.setIndeterminate(false);
        progDailog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progDailog.setCancelable(false);
        progDailog.show();

        final JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userApplicationId", funcinterface.getGUIDDecrypted(context));
        jsonObject.addProperty("message", message);
        jsonObject.addProperty("data", data);
        LoadBuilder<Builders.Any.B> builder = Ion.with(context);
        builder.load(Configuration.GetBackupTransaction());
        Builders.Any.F loading = (Builders.Any.F) ((Builders.Any.B) builder).setJsonObjectBody(jsonObject);
        loading.asJsonObject().setCallback(new FutureCallback<JsonObject>() {
            @Override
            public void onCompleted(Exception e, JsonObject response) {


                try {
                    // Here the dismiss sits inside the try, but it still runs before the reply is
                    // inspected, just as in BackupCards.
                    progDailog.dismiss();
                    if (response.get("success").toString().equals("true")) {
                        MaterialDialog.Builder dialogConfirminformation = new MaterialDialog.Builder(context);
                        dialogConfirminformation.title("پیغام");
                        dialogConfirminformation.content(response.get("message").getAsString());
                        dialogConfirminformation.positiveText("باشه");
                        dialogConfirminformation.positiveColorRes(R.color.colorAccent);
                        dialogConfirminformation.theme(Theme.LIGHT);
                        dialogConfirminformation.show();
                    } else {

                        MaterialDialog.Builder dialogConfirminformation = new MaterialDialog.Builder(context);
                        dialogConfirminformation.title("پیغام");
                        dialogConfirminformation.content(response.get("message").getAsString());
                        dialogConfirminformation.positiveText("باشه");
                        dialogConfirminformation.positiveColorRes(R.color.colorAccent);
                        dialogConfirminformation.theme(Theme.LIGHT);
                        dialogConfirminformation.show();
                    }
                } catch (Exception ex) {

                    // A missing reply throws at the first get and lands here after the spinner has
                    // already been dismissed.
                    MaterialDialog.Builder dialogConfirminformation = new MaterialDialog.Builder(context);
                    dialogConfirminformation.title("پیغام");
                    dialogConfirminformation.content("بروز خطا در پشتیبان‌گیری تراکنش‌ها");
                    dialogConfirminformation.positiveText("باشه");
                    dialogConfirminformation.positiveColorRes(R.color.colorAccent);
                    dialogConfirminformation.theme(Theme.LIGHT);
                    dialogConfirminformation.show();

                }


            }
        });
    }


    /**
     * Starts a bill payment: message carries the caller's prepared payload, PaymentId goes out as
     * data, and the reply is passed to handleBillPaymentResponse. The body's userApplicationId
     * comes from funcinterface, not from the userApplicationId argument.
     */
    @Override
    public void BillPayRequest(final Context context,String message,String PaymentId, String userApplicationId)
    {
           progDailog = new ProgressDialog(context);
            progDailog.setMessage(context.getString(R.string.pleasewait));
            progDailog.setIndeterminate(false);
            progDailog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progDailog.setCancelable(false);
            progDailog.show();

        final JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userApplicationId",funcinterface.getGUIDDecrypted(context));
        jsonObject.addProperty("message",message);
        jsonObject.addProperty("data",PaymentId);
        LoadBuilder<Builders.Any.B> builder = Ion.with(context);
        builder.load(Configuration.GetBillPayment());
        // setTimeout(30000) gives the server 30 seconds. When that time passes, Ion reports an
        // exception and the handler shows the connection-error receipt.
        Builders.Any.F loading =(Builders.Any.F)((Builders.Any.B)((Builders.Any.B)builder).setTimeout(30000)).setJsonObjectBody(jsonObject);
        // The lambda passes context unchanged, so the receipt opens and, on the failure path,
        // finishes the same screen that started the request.
        loading.asJsonObject().setCallback((Exception e, JsonObject response) -> {
            handleBillPaymentResponse(context, e, response);
        });
    }
    /**
     * Asks the server for the final state of an earlier bill payment and rewrites every local
     * history row whose transaction_id equals transactionId. The request is a GET with the id as
     * its last path segment and no body, so no userApplicationId is sent. The context must be an
     * AllTransactionActivity, because its list is reloaded once a state has been decided.
     */
    @Override
    public void BillState(final Context context, String transactionId) {
        final Gson gson = new Gson();
        progDailog = new ProgressDialog(context);
        progDailog.setMessage(context.getString(R.string.pleasewait));
        progDailog.setIndeterminate(false);
        progDailog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progDailog.setCancelable(false);
        progDailog.show();
        LoadBuilder<Builders.Any.B> builder = Ion.with(context);
        // The id is appended after a slash to the base URL, for example base/abc-123 for the id
        // abc-123.
        builder.load(Configuration.GetPaymentBillInfoURL() + "/" + transactionId);
        ((Builders.Any.B) builder).asJsonObject().setCallback(new FutureCallback<JsonObject>() {
            @Override
            public void onCompleted(Exception e, final JsonObject result) {
                // A transport failure only dismisses the spinner and prints the stack trace. No
                // message is shown and the rows stay as they were.
                if (e != null) {
                    progDailog.dismiss();
                    e.printStackTrace();
                } else {
                    progDailog.dismiss();
                    try {
                        // The whole reply, not its additionalData, is parsed into
                        // StateSupportResponse, so the state fields are top-level members of the
                        // reply.
                        StateSupportResponse billStatus = gson.fromJson(result, StateSupportResponse.class);
                        // A null success leaves the rows untouched and skips the list reload. Any
                        // non-null value updates the matching rows and then calls
                        // reloadTransactions on the context.
                        if (billStatus.getSuccess() != null) {
                            // Success text true marks every matching row as status 1 with the
                            // fixed success description. Any other value marks them status 0 with
                            // the reply's message.
                            if (billStatus.getSuccess().equals("true")) {
                                realm = Realm.getDefaultInstance();
                                realm.beginTransaction();
                                RealmQuery q = realm.where(TransactionHistory.class);
                                q.equalTo("transaction_id", transactionId);
                                // All matching rows are updated inside one explicit transaction.
                                // If none match, nothing changes, but the list still reloads.
                                for(final TransactionHistory th :(RealmResults<TransactionHistory>) q.findAll()) {

                                    th.setTransactiondatetime(billStatus.getLocalDateTime());
                                    th.setCodepeygiri(billStatus.getMessageNumber());
                                    th.setBank_ref_number(billStatus.getRrn());
                                    th.setTransaction_status_title("موفق");
                                    th.setTransaction_status(1);
                                    th.setDescription("تراکنش با موفقیت انجام شد");

                                }
                                realm.commitTransaction();
                                realm.close();
                            } else {

                                realm = Realm.getDefaultInstance();
                                realm.beginTransaction();
                                RealmQuery q = realm.where(TransactionHistory.class);
                                q.equalTo("transaction_id", transactionId);
                                for(final TransactionHistory th :(RealmResults<TransactionHistory>) q.findAll()) {

                                    th.setTransactiondatetime(billStatus.getLocalDateTime());
                                    th.setCodepeygiri(billStatus.getMessageNumber());
                                    th.setBank_ref_number(billStatus.getRrn());
                                    th.setTransaction_status_title("ناموفق");
                                    th.setTransaction_status(0);
                                    th.setDescription(billStatus.getMessage());

                                }
                                realm.commitTransaction();
                                realm.close();
                            }
                            ((AllTransactionActivity)context).reloadTransactions();

                        }
                    } catch (Exception ex) {
                        // Parse or database errors are only printed; the spinner was already
                        // dismissed above.
                        ex.printStackTrace();
                    }
                }
            }
        });
    }




    /**
     * Looks up a destination card before a card-to-card transfer. On success it stores the result
     * in StaticValue.cardEnqueryResultShare and opens Card2cardShowEnqueryActivity.
     * handleCardToCardResponse later reads the destination name and amount from that share, so
     * this call must succeed before a transfer's reply is handled.
     */
    @Override
    public void Card2CardEnquery(final Context context, String message, String data) {
        progDailog = new ProgressDialog(context);
        progDailog.setMessage(context.getString(R.string.pleasewait));
        progDailog.setIndeterminate(false);
        progDailog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progDailog.setCancelable(false);
        progDailog.show();

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userApplicationId", funcinterface.getGUIDDecrypted(context));
        jsonObject.addProperty("message", message);
        jsonObject.addProperty("data", data);

        LoadBuilder<Builders.Any.B> builder = Ion.with(context);
        builder.load(Configuration.GetCard2CardEnquery());
        ((Builders.Any.F) ((Builders.Any.B) builder).setJsonObjectBody(jsonObject)).asJsonObject().setCallback(new FutureCallback<JsonObject>() {


            @Override
            public void onCompleted(Exception e, JsonObject result) {
                // Transport failures show a custom error dialog that cannot be cancelled; its OK
                // button is the only way to close it.
                if (e != null) {
                    progDailog.dismiss();
                    MaterialDialog.Builder dialog = new MaterialDialog.Builder(context);
                    // error_dialog_custom must contain views with the ids title, body and btnOk,
                    // because the findViewById results are used without null checks.
                    dialog.customView(R.layout.error_dialog_custom, false);
                    dialog.cancelable(false);
                    final MaterialDialog mDialog = dialog.show();
                    View view = mDialog.getCustomView();
                    TextView txtTitle = (TextView) view.findViewById(R.id.title);
                    TextView txtBody = (TextView) view.findViewById(R.id.body);
                    Button btnOK = (Button) view.findViewById(R.id.btnOk);
                    txtTitle.setText("پیغام");
                    txtBody.setText("خطا در ارتباط با سرور");
                    btnOK.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mDialog.dismiss();
                        }
                    });
                    e.printStackTrace();
                } else {
                    Gson gson = new Gson();
                    try {
                        // This is the same JSON-text comparison as elsewhere, so only a boolean
                        // true passes.
                        if (result.get("success").toString().equals("true")) {
                            StaticValue.cardEnqueryResultShare = gson.fromJson(result.get("additionalData"), CardEnqueryResult.class);
                            // No extras are passed to the next screen; it relies on the share set
                            // on the line above.
                            Intent i = new Intent(context, Card2cardShowEnqueryActivity.class);
                            context.startActivity(i);
                        } else {
                            // response type 3 is answered with the Shahkar dialog
                            if (!result.get("responseMessageType").toString().equals("3")) {
                                // The failure message is also kept in StaticValue.errorResult,
                                // which the dialog body then displays.
                                StaticValue.errorResult = result.get("message").getAsString();
                                MaterialDialog.Builder dialog = new MaterialDialog.Builder(context);
                                dialog.customView(R.layout.error_dialog_custom, false);
                                dialog.cancelable(false);
                                final MaterialDialog mDialog = dialog.show();
                                View view = mDialog.getCustomView();
                                TextView txtTitle = (TextView) view.findViewById(R.id.title);
                                TextView txtBody = (TextView) view.findViewById(R.id.body);
                                Button btnOK = (Button) view.findViewById(R.id.btnOk);
                                txtTitle.setText("پیغام");
                                txtBody.setText(StaticValue.errorResult);
                                btnOK.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        mDialog.dismiss();
                                    }
                                });
                            } else {

                                // A type 3 reply shows showShahkarDialog instead of the error
                                // dialog.
                                showShahkarDialog(context, result.get("message").getAsString());
                            }
                        }
                        // Runs after either failure branch, so the Shahkar or error dialog is
                        // already shown when the spinner closes.
                        progDailog.dismiss();
                    } catch (Exception ee) {
                        // A reply that lacks success, responseMessageType or the expected
                        // additionalData ends here with a dialog showing the reply's message.
                        progDailog.dismiss();
                        MaterialDialog.Builder dialog = new MaterialDialog.Builder(context);
                        dialog.customView(R.layout.error_dialog_custom, false);
                        dialog.cancelable(false);
                        final MaterialDialog mDialog = dialog.show();
                        View view = mDialog.getCustomView();
                        TextView txtTitle = (TextView) view.findViewById(R.id.title);
                        TextView txtBody = (TextView) view.findViewById(R.id.body);
                        Button btnOK = (Button) view.findViewById(R.id.btnOk);
                        txtTitle.setText("پیغام");
                        txtBody.setText(result.get("message").getAsString());
                        btnOK.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mDialog.dismiss();
                            }
                        });
                        ee.printStackTrace();

                    }


                }
            }
        });


    }

    /**
     * Completes the support mobile-number change; userApplicationId is sent as given rather than
     * read from funcinterface. GetMobileNumberSupport's activation button passes the decrypted
     * GUID, the encrypted request JSON as message and the RSA-encrypted key as data. On success
     * the returned additionalData becomes the support login id and SupportActivity opens.
     */
    @Override
    public void ChangeMobileNumberSupport(final Context context, final String userApplicationId, String message, String data) {
        progDailog = new ProgressDialog(context);
        progDailog.setMessage(context.getString(R.string.pleasewait));
        progDailog.setIndeterminate(false);
        progDailog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progDailog.setCancelable(false);
        progDailog.show();

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userApplicationId", userApplicationId);
        jsonObject.addProperty("message", message);
        jsonObject.addProperty("data", data);

        LoadBuilder<Builders.Any.B> builder = Ion.with(context);
        // The HTTP method is given explicitly as POST.
        builder.load("POST", Configuration.GetChangeSupportMobileNumbeURL());
        ((Builders.Any.F) ((Builders.Any.B) builder).setJsonObjectBody(jsonObject)).asJsonObject().setCallback(new FutureCallback<JsonObject>() {


            @Override
            public void onCompleted(Exception e, JsonObject result) {
                // The spinner is dismissed before any check, so it also closes on a transport
                // failure, which is only printed.
                progDailog.dismiss();

                if (e != null) {
                    e.printStackTrace();
                    return;
                }

                // getAsBoolean accepts both a JSON boolean and the text true, unlike the toString
                // comparisons used elsewhere. A missing success member throws here, and no catch
                // surrounds this line.
                if (result.get("success").getAsBoolean()) {
                    try {
                        // If storing the login id throws, SupportActivity is not started and the
                        // error is only printed.
                        funcinterface.setSupportLoginId(context, result.get("additionalData").getAsString());
                        Intent i = new Intent(context, SupportActivity.class);
                        context.startActivity(i);

                    } catch (Exception ee) {
                        ee.printStackTrace();
                    }
                } else {
                    // toString keeps the JSON quotes, so a message abc is shown as "abc" with its
                    // quote marks. The dialog's confirm action does nothing.
                    new MessageDialog((Activity) context, result.get("message").toString(), "باشه", false, new MessageDialog.MessageDialogListener() {
                        @Override
                        public void onMessageDialogConfirm() {
                        }

                    }).show();

                }

            }
        });

    }

    /**
     * Sends the transfer and passes the reply together with transferId to
     * handleCardToCardResponse, which updates history rows stored under transferId. For the
     * outcome to be recorded, the caller must have stored such a row and filled the enquiry shares
     * the handler reads.
     */
    @Override
    public void Card2CardTransfer(final Context context, String message, String data, final String transferId) {
        progDailog = new ProgressDialog(context);
        progDailog.setMessage(context.getString(R.string.pleasewait));
        progDailog.setIndeterminate(false);
        progDailog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progDailog.setCancelable(false);
        progDailog.show();


        JsonObject jsonObject = new JsonObject();
        // The body's userApplicationId is the decrypted GUID from funcinterface.
        jsonObject.addProperty("userApplicationId", funcinterface.getGUIDDecrypted(context));
        jsonObject.addProperty("message", message);
        jsonObject.addProperty("data", data);

        // The raw LoadBuilder type is cast to the builder that takes a body before the JSON is
        // set.
        LoadBuilder builder = Ion.with(context);
        builder.load(Configuration.GetCard2CardTransfer());
        ((Builders.Any.F) ((Builders.Any.B) builder).setJsonObjectBody(jsonObject)).asJsonObject().setCallback((e, result) -> handleCardToCardResponse(context, transferId, e, result));

    }





    // Sends the charity payment, saves the transaction and opens the receipt screen,
    // also when the request fails.
    @Override
    public void CharityPayment(final Context context, String peygirinumber, String amount, String source_pan) {

        progDailog = new ProgressDialog(context);
        progDailog.setMessage(context.getString(R.string.pleasewait));
        progDailog.setIndeterminate(false);
        progDailog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progDailog.setCancelable(false);
        progDailog.show();
        // peygirinumber goes out as message and amount as data. The receipt and history take
        // amount, card and charity details from StaticValue.CharityRequestShare, not from these
        // arguments.
        JsonObject parameters = new JsonObject();
        parameters.addProperty("userApplicationId", funcinterface.getGUIDDecrypted(context));
        parameters.addProperty("message", peygirinumber);
        parameters.addProperty("data", amount);

        // The request gives up after 30 seconds. Ion then passes an exception and the transport
        // branch below runs.
        Ion.with(context)
                .load(Configuration.GetCharityurl())
                .setTimeout(30000)
                .setJsonObjectBody(parameters)
                .asJsonObject()
                .setCallback(new FutureCallback<JsonObject>() {
                    @SuppressLint("LongLogTag")
                    @Override
                    public void onCompleted(Exception e, JsonObject result) {
                        // error collects an exception from either try block. Every path inside
                        // both try blocks ends in return, so the code after the if-else runs only
                        // after a catch has assigned it.
                        Exception error;
                        // A transport failure shows a receipt with the current time and a fixed
                        // text, and writes no history row.
                        if (e != null) {
                            try {
                                progDailog.dismiss();
                                transactionResponse_Charity reciept = new transactionResponse_Charity();
                                reciept.setActionCode("");
                                reciept.setCharityName(StaticValue.CharityRequestShare.getCharity_name());
                                // The receipt's charity type is chosen from the institute type
                                // code. The codes 101 to 104 map to fixed labels and an empty code
                                // to a general label; any other code leaves the charity type
                                // unset.
                                switch (StaticValue.CharityRequestShare.getInstituteTypeCode()) {
                                    case "101":
                                        reciept.setCharityType("فطریه سادات");
                                        break;
                                    case "102":
                                        reciept.setCharityType("فطریه عام");
                                        break;
                                    case "103":
                                        reciept.setCharityType("کفاره");
                                        break;
                                    case "104":
                                        reciept.setCharityType("کمک به بهزیستی با نیت عام");
                                        break;
                                    // The empty code needs its own case. Switching on a null code
                                    // throws instead of matching any case.
                                    case "":
                                        reciept.setCharityType("نیکوکاری");

                                        break;
                                }
                                reciept.setAmount(StaticValue.CharityRequestShare.getAmount());
                                reciept.setLocalDateTime(AmountFormatter.getCurrentDateTime());
                                reciept.setMESSAGE("بروز خطا در ارتباط، لطفا اتصال اینترنت را بررسی و دوباره تلاش کنید");
                                reciept.setMessageNumber("");
                                reciept.setRRN("");
                                reciept.setSourcePan(StaticValue.CharityRequestShare.getSource_card_pan());

                                Intent intent = new Intent(context, View_TransactionReceipt.class);
                                intent.putExtra("TransactionType", TransactionType.Charity);
                                intent.putExtra("CharityReciept", reciept);
                                context.startActivity(intent);
                                // The stack trace of the transport exception is printed after the
                                // receipt has started.
                                e.printStackTrace();
                                return;
                            } catch (Exception ex) {
                                // An exception while building the transport receipt falls through
                                // to the generic receipt after the if-else.
                                error = ex;
                            }

                        } else {
                            try {
                                Gson gson = new Gson();

                                // Failure branch. A type 3 reply returns after showShahkarDialog;
                                // anything else is recorded as a failed charity payment and shown
                                // on a receipt.
                                if (!result.get("success").toString().equals("true")) {//Failed
                                    if (result.get("responseMessageType").toString().equals("3")) {
                                        showShahkarDialog(context, result.get("message").getAsString());
                                        return;
                                    }

                                    // Even on failure, additionalData must be a JSON string
                                    // holding the result object. The top-level message then
                                    // overrides the parsed one.
                                    StaticValue.CharityResponseShare = gson.fromJson(result.get("additionalData").getAsString(), CharityPaymentResult.class);
                                    StaticValue.CharityResponseShare.setMessage(result.get("message").getAsString());
                                    final transaction oneTransactionResult = new transaction();
                                    oneTransactionResult.setTransaction_id(UUID.randomUUID().toString());
                                    oneTransactionResult.setSourcecard(StaticValue.CharityRequestShare.getSource_card_pan());
                                    // The destination column holds the charity name rather than a
                                    // card number.
                                    oneTransactionResult.setDestcard(StaticValue.CharityRequestShare.getCharity_name());
                                    oneTransactionResult.setTransaction_status_title("ناموفق");
                                    oneTransactionResult.setTransaction_status(0);
                                    oneTransactionResult.setTransaction_type(6);
                                    oneTransactionResult.setBank_ref_number(StaticValue.CharityResponseShare.getRRN());
                                    oneTransactionResult.setCodepeygiri(StaticValue.CharityResponseShare.getMessageNumber());
                                    // The history record takes its type code and title from
                                    // getCharity_type, while the receipt uses
                                    // getInstituteTypeCode, so the two labels can differ for one
                                    // payment.
                                    oneTransactionResult.setCharityTypeCode(StaticValue.CharityRequestShare.getCharity_type());
                                    String ActionCode = StaticValue.CharityResponseShare.getActionCode();
                                    // This switch has no default case, so a charity type outside
                                    // 101 to 104 leaves the failed record's type title unset. The
                                    // success branch below falls back to the charity name instead.
                                    switch (StaticValue.CharityRequestShare.getCharity_type()) {
                                        case "101":
                                            oneTransactionResult.setTransaction_type_title("نیکوکاری فطریه سادات");
                                            break;
                                        case "102":
                                            oneTransactionResult.setTransaction_type_title("نیکوکاری فطریه عام");
                                            break;
                                        case "103":
                                            oneTransactionResult.setTransaction_type_title("نیکوکاری کفاره");
                                            break;
                                        case "104":
                                            oneTransactionResult.setTransaction_type_title("نیکوکاری نیت عام");
                                            break;
                                    }
                                    oneTransactionResult.setDescription(result.get("message").getAsString());
                                    oneTransactionResult.setTransaction_amount(Double.valueOf(StaticValue.CharityRequestShare.getAmount()));
                                    oneTransactionResult.setTransactiondatetime(StaticValue.CharityResponseShare.getLocalDateTime());
                                    // The failed payment is saved before the receipt opens, with
                                    // the top-level message as its description.
                                    RealmHelper.saveTransaction(oneTransactionResult);
                                    transactionResponse_Charity reciept = new transactionResponse_Charity();
                                    reciept.setActionCode(StaticValue.CharityResponseShare.getActionCode());
                                    reciept.setCharityName(StaticValue.CharityRequestShare.getCharity_name());
                                    switch (StaticValue.CharityRequestShare.getInstituteTypeCode()) {
                                        case "101":
                                            reciept.setCharityType("فطریه سادات");
                                            break;
                                        case "102":
                                            reciept.setCharityType("فطریه عام");
                                            break;
                                        case "103":
                                            reciept.setCharityType("کفاره");
                                            break;
                                        case "104":
                                            reciept.setCharityType("کمک به بهزیستی با نیت عام");
                                            break;
                                        case "":
                                            reciept.setCharityType("نیکوکاری");

                                            break;
                                    }
                                    reciept.setAmount(StaticValue.CharityRequestShare.getAmount());
                                    reciept.setLocalDateTime(StaticValue.CharityResponseShare.getLocalDateTime());
                                    reciept.setMESSAGE(StaticValue.CharityResponseShare.getMessage());
                                    reciept.setMessageNumber(StaticValue.CharityResponseShare.getMessageNumber());
                                    reciept.setRRN(StaticValue.CharityResponseShare.getRRN());
                                    reciept.setSourcePan(StaticValue.CharityRequestShare.getSource_card_pan());

                                    Intent intent = new Intent(context, View_TransactionReceipt.class);
                                    intent.putExtra("TransactionType", TransactionType.Charity);
                                    intent.putExtra("CharityReciept", reciept);
                                    context.startActivity(intent);
                                    // After the receipt starts, the spinner is dismissed and the
                                    // calling screen finished. The return keeps the fallback block
                                    // from running.
                                    progDailog.dismiss();
                                    ((Activity) context).finish();
                                    return;
                                } else {
                                    // On success the reply is parsed the same way, and the
                                    // top-level message replaces the parsed one for the receipt.
                                    StaticValue.CharityResponseShare = gson.fromJson(result.get("additionalData").getAsString(), CharityPaymentResult.class);
                                    StaticValue.CharityResponseShare.setMessage(result.get("message").getAsString());
                                    final transaction result_save = new transaction();
                                    result_save.setTransaction_id(UUID.randomUUID().toString());
                                    result_save.setTransactiondatetime(StaticValue.CharityResponseShare.getLocalDateTime());
                                    result_save.setCodepeygiri(StaticValue.CharityResponseShare.getMessageNumber());
                                    result_save.setBank_ref_number(StaticValue.CharityResponseShare.getRRN());
                                    result_save.setSourcecard(StaticValue.CharityRequestShare.getSource_card_pan());
                                    result_save.setDestcard(StaticValue.CharityRequestShare.getCharity_name());
                                    result_save.setTransaction_amount(Double.valueOf(StaticValue.CharityRequestShare.getAmount()));
                                    result_save.setTransaction_status_title("موفق");
                                    result_save.setTransaction_status(1);
                                    result_save.setDescription("تراکنش با موفقیت انجام شد");
                                    result_save.setTransaction_type(6);
                                    result_save.setCharityTypeCode(StaticValue.CharityRequestShare.getCharity_type());
                                    // Only the success record stores the institute code.
                                    result_save.setInstituteCode(StaticValue.CharityRequestShare.getInstituteCode());
                                    switch (StaticValue.CharityRequestShare.getCharity_type()) {
                                        case "101":
                                            result_save.setTransaction_type_title("نیکوکاری فطریه سادات");
                                            break;
                                        case "102":
                                            result_save.setTransaction_type_title("نیکوکاری فطریه عام");
                                            break;
                                        case "103":
                                            result_save.setTransaction_type_title("نیکوکاری کفاره");
                                            break;
                                        case "104":
                                            result_save.setTransaction_type_title("نیکوکاری نیت عام");
                                            break;
                                        // Unknown charity types use the charity name as the type
                                        // title.
                                        default:
                                            result_save.setTransaction_type_title(StaticValue.CharityRequestShare.getCharity_name());
                                    }
                                    // Saved before the receipt, like the failure branch. This
                                    // branch also finishes the calling screen.
                                    RealmHelper.saveTransaction(result_save);
                                    transactionResponse_Charity reciept = new transactionResponse_Charity();
                                    reciept.setActionCode(StaticValue.CharityResponseShare.getActionCode());
                                    reciept.setCharityName(StaticValue.CharityRequestShare.getCharity_name());
                                    switch (StaticValue.CharityRequestShare.getInstituteTypeCode()) {
                                        case "101":
                                            reciept.setCharityType("فطریه سادات");
                                            break;
                                        case "102":
                                            reciept.setCharityType("فطریه عام");
                                            break;
                                        case "103":
                                            reciept.setCharityType("کفاره");
                                            break;
                                        case "104":
                                            reciept.setCharityType("کمک به بهزیستی با نیت عام");
                                            break;
                                        case "":
                                            reciept.setCharityType("نیکوکاری");

                                            break;
                                    }
                                    reciept.setAmount(StaticValue.CharityRequestShare.getAmount());
                                    reciept.setLocalDateTime(StaticValue.CharityResponseShare.getLocalDateTime());
                                    reciept.setMESSAGE(StaticValue.CharityResponseShare.getMessage());
                                    reciept.setMessageNumber(StaticValue.CharityResponseShare.getMessageNumber());
                                    reciept.setRRN(StaticValue.CharityResponseShare.getRRN());
                                    reciept.setSourcePan(StaticValue.CharityRequestShare.getSource_card_pan());

                                    Intent intent = new Intent(context, View_TransactionReceipt.class);
                                    intent.putExtra("TransactionType", TransactionType.Charity);
                                    intent.putExtra("CharityReciept", reciept);
                                    context.startActivity(intent);
                                    progDailog.dismiss();
                                    ((Activity) context).finish();
                                    return;
                                }
                            } catch (Exception ex) {
                                error = ex;
                            }
                        }

                        // Any failure above still shows a receipt with the error message.
                        progDailog.dismiss();
                        // Builds the generic receipt after a caught exception: empty action code,
                        // message number and RRN, and the current time.
                        transactionResponse_Charity reciept = new transactionResponse_Charity();
                        reciept.setActionCode("");
                        reciept.setCharityName(StaticValue.CharityRequestShare.getCharity_name());
                        switch (StaticValue.CharityRequestShare.getInstituteTypeCode()) {
                            case "101":
                                reciept.setCharityType("فطریه سادات");
                                break;
                            case "102":
                                reciept.setCharityType("فطریه عام");
                                break;
                            case "103":
                                reciept.setCharityType("کفاره");
                                break;
                            case "104":
                                reciept.setCharityType("کمک به بهزیستی با نیت عام");
                                break;
                            case "":
                                reciept.setCharityType("نیکوکاری");

                                break;
                        }
                        reciept.setAmount(StaticValue.CharityRequestShare.getAmount());
                        reciept.setLocalDateTime(AmountFormatter.getCurrentDateTime());
                        // Uses the reply's message when it is non-empty and a fixed generic text
                        // otherwise. This line reads result again.
                        reciept.setMESSAGE(!TextUtils.isEmpty(result.get("message").getAsString()) ? result.get("message").getAsString() : "بروز خطای نامشخص، لطفا دوباره تلاش کنید");
                        reciept.setMessageNumber("");
                        reciept.setRRN("");
                        reciept.setSourcePan(StaticValue.CharityRequestShare.getSource_card_pan());

                        Intent intent = new Intent(context, View_TransactionReceipt.class);
                        intent.putExtra("TransactionType", TransactionType.Charity);
                        intent.putExtra("CharityReciept", reciept);
                        context.startActivity(intent);
                        // Prints whichever exception the two catch blocks stored.
                        error.printStackTrace();
                    }
                });
    }

    /**
     * Charges an ETC tag. StaticValue.etcPaymentReqShare supplies amount, card and tag serial and
     * StaticValue.pelak the plate text, so both must be set before the call. Unlike the
     * EtcRegister handler, this callback keeps the tag serial from the request and also writes a
     * failed history row when the reply cannot be read.
     */
    @Override
    public void EtcCharge(final Context context, String message, String data) {
        progDailog = new ProgressDialog(context);
        progDailog.setMessage(context.getString(R.string.pleasewait));
        progDailog.setIndeterminate(false);
        progDailog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progDailog.setCancelable(false);
        progDailog.show();
        final JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userApplicationId", funcinterface.getGUIDDecrypted(context));
        jsonObject.addProperty("message", message);
        jsonObject.addProperty("data", data);

        LoadBuilder<Builders.Any.B> loadBuilder = Ion.with(context);
        loadBuilder.load(Configuration.ETCCharge());
        ((Builders.Any.F) ((Builders.Any.B) loadBuilder).setJsonObjectBody(jsonObject)).asJsonObject().setCallback(new FutureCallback<JsonObject>() {
            @Override
            public void onCompleted(Exception e, JsonObject result) {
                // Fallback text for an empty reply message, used by the failure path and the
                // catch.
                String defaultErrorMessage = "بروز خطای نامشخص، لطفا دوباره تلاش کنید";
                try {
                    if (e == null) {
                        Gson gson = new Gson();
                        if (result.get("success").toString().equals("true")) {
                            // additionalData is parsed as an object element, as in the register
                            // handler.
                            StaticValue.EtcPaymentResShare = gson.fromJson(result.get("additionalData"), EtcPaymentRes.class);
                            StaticValue.EtcPaymentResShare.setSuccess(result.get("success").getAsString());
                            StaticValue.EtcPaymentResShare.setMessage(result.get("message").getAsString());
                            realm = Realm.getDefaultInstance();
                            realm.beginTransaction();
                            // The new row's key comes from getNextKeyTransaction, which reads
                            // through the realm field opened just above.
                            TransactionHistory transactionHistory = realm.createObject(TransactionHistory.class, getNextKeyTransaction());
                            transactionHistory.setTransaction_id(UUID.randomUUID().toString());
                            transactionHistory.setTransactiondatetime(StaticValue.EtcPaymentResShare.getLocalDateTime());
                            transactionHistory.setCodepeygiri(StaticValue.EtcPaymentResShare.getMessageNumber());
                            transactionHistory.setBank_ref_number(StaticValue.EtcPaymentResShare.getTrackingCode());
                            transactionHistory.setSourcecard(StaticValue.etcPaymentReqShare.getPan());
                            // The destination column holds the tag serial from the request share;
                            // the register handler stores the reply's serial instead.
                            transactionHistory.setDestcard(StaticValue.etcPaymentReqShare.getTagSerial());
                            transactionHistory.setTransaction_amount(Double.valueOf(StaticValue.etcPaymentReqShare.getAmount()));
                            transactionHistory.setTransaction_status_title("موفق");
                            transactionHistory.setTransaction_status(1);
                            transactionHistory.setDescription("تراکنش با موفقیت انجام شد");
                            transactionHistory.setPelakNumber(StaticValue.pelak);
                            // StaticValue.EtcPaymentResultShare must be non-null here, because
                            // only its message is set.
                            StaticValue.EtcPaymentResultShare.setmessage(result.get("message").getAsString());
                            transactionHistory.setTransaction_type(5);
                            transactionHistory.setTransaction_type_title("خرید شارژ ETC");
                            // The realm is committed and closed before the receipt opens, so the
                            // success record stays stored even if starting the receipt fails.
                            realm.commitTransaction();
                            realm.close();

                            transactionResponse_EtcCharge etcResponsePeygiri= new transactionResponse_EtcCharge();
                            etcResponsePeygiri.setBalance(StaticValue.EtcPaymentResShare.getBalance());
                            etcResponsePeygiri.setAmount(StaticValue.etcPaymentReqShare.getAmount());
                            etcResponsePeygiri.setPelakNumber(StaticValue.pelak);
                            etcResponsePeygiri.setTagNumber(StaticValue.etcPaymentReqShare.getTagSerial());
                            // The action code field again carries the success text, which is true
                            // on this path.
                            etcResponsePeygiri.setActionCode(StaticValue.EtcPaymentResShare.getSuccess());
                            etcResponsePeygiri.setLocalDateTime(StaticValue.EtcPaymentResShare.getLocalDateTime());
                            etcResponsePeygiri.setMESSAGE(result.get("message").getAsString());
                            etcResponsePeygiri.setMessageNumber(StaticValue.EtcPaymentResShare.getMessageNumber());
                            etcResponsePeygiri.setRRN(StaticValue.EtcPaymentResShare.getTrackingCode());
                            etcResponsePeygiri.setSourcePan(StaticValue.etcPaymentReqShare.getPan());
                            Intent ETC_Intent = new Intent(context, View_TransactionReceipt.class);
                            ETC_Intent.putExtra("TransactionType", TransactionType.EtcCharg);
                            ETC_Intent.putExtra("EtcChargeReceipt", etcResponsePeygiri);
                            context.startActivity(ETC_Intent);
                        } else {
                            // A type 3 reply skips the receipt and the history; the spinner is
                            // dismissed after this if-else.
                            if (result.get("responseMessageType").toString().equals("3")) {
                                showShahkarDialog(context, result.get("message").getAsString());
                            } else {
                                // As in the register handler, a failure reply's additionalData is
                                // not parsed. The tracking code and message number stored below
                                // come from this otherwise empty model.
                                StaticValue.EtcPaymentResShare = new EtcPaymentRes();
                                StaticValue.EtcPaymentResShare.setSuccess(result.get("success").getAsString());
                                StaticValue.EtcPaymentResShare.setMessage(result.get("message").getAsString());
                                transactionResponse_EtcCharge etcResponsePeygiri= new transactionResponse_EtcCharge();
                                etcResponsePeygiri.setBalance("");

                                etcResponsePeygiri.setAmount(StaticValue.etcPaymentReqShare.getAmount());
                                etcResponsePeygiri.setPelakNumber(StaticValue.pelak);
                                etcResponsePeygiri.setTagNumber(StaticValue.etcPaymentReqShare.getTagSerial());
                                // The failure receipt gets an empty action code and the device's
                                // current time, but the tag serial from the request.
                                etcResponsePeygiri.setActionCode("");
                                etcResponsePeygiri.setLocalDateTime(AmountFormatter.getCurrentDateTime());
                                etcResponsePeygiri.setMESSAGE(!TextUtils.isEmpty(result.get("message").getAsString()) ? result.get("message").getAsString():defaultErrorMessage);
                                etcResponsePeygiri.setMessageNumber("");
                                etcResponsePeygiri.setRRN("");
                                etcResponsePeygiri.setSourcePan(StaticValue.etcPaymentReqShare.getPan());
                                Intent ETC_Intent = new Intent(context, View_TransactionReceipt.class);
                                ETC_Intent.putExtra("TransactionType", TransactionType.EtcCharg);
                                ETC_Intent.putExtra("EtcChargeReceipt", etcResponsePeygiri);
                                context.startActivity(ETC_Intent);
                                // The failed attempt is saved after the receipt has started,
                                // stamped with the device's current time rather than a server
                                // time.
                                realm = Realm.getDefaultInstance();
                                realm.beginTransaction();
                                TransactionHistory transactionHistory = realm.createObject(TransactionHistory.class, getNextKeyTransaction());
                                transactionHistory.setTransaction_id(UUID.randomUUID().toString());
                                transactionHistory.setSourcecard(StaticValue.etcPaymentReqShare.getPan());
                                transactionHistory.setDestcard(StaticValue.etcPaymentReqShare.getTagSerial());
                                transactionHistory.setTransaction_status_title("ناموفق");
                                transactionHistory.setTransaction_status(0);
                                transactionHistory.setTransaction_type(5);
                                transactionHistory.setPelakNumber(StaticValue.pelak);
                                transactionHistory.setBank_ref_number(StaticValue.EtcPaymentResShare.getTrackingCode());
                                transactionHistory.setCodepeygiri(StaticValue.EtcPaymentResShare.getMessageNumber());
                                transactionHistory.setTransaction_type_title("خرید شارژ ETC");
                                transactionHistory.setDescription(result.get("message").getAsString());
                                transactionHistory.setTransaction_amount(Double.valueOf(StaticValue.etcPaymentReqShare.getAmount()));
                                transactionHistory.setTransactiondatetime(AmountFormatter.getCurrentDateTime());
                                realm.commitTransaction();
                                realm.close();
                            }
                            // Runs after both the type 3 branch and the ordinary failure branch.
                            progDailog.dismiss();
                        }
                    } else {
                        // A transport failure shows the connection-error receipt and writes no
                        // history.
                        progDailog.dismiss();
                        transactionResponse_EtcCharge etcResponsePeygiri= new transactionResponse_EtcCharge();
                        etcResponsePeygiri.setBalance("");
                        etcResponsePeygiri.setAmount(StaticValue.etcPaymentReqShare.getAmount());
                        etcResponsePeygiri.setPelakNumber(StaticValue.pelak);
                        etcResponsePeygiri.setTagNumber(StaticValue.etcPaymentReqShare.getTagSerial());
                        etcResponsePeygiri.setActionCode("");
                        etcResponsePeygiri.setLocalDateTime(AmountFormatter.getCurrentDateTime());
                        etcResponsePeygiri.setMESSAGE("بروز خطا در ارتباط، لطفا اتصال اینترنت را بررسی و دوباره تلاش کنید");
                        etcResponsePeygiri.setMessageNumber("");
                        etcResponsePeygiri.setRRN("");
                        etcResponsePeygiri.setSourcePan(StaticValue.etcPaymentReqShare.getPan());
                        Intent ETC_Intent = new Intent(context, View_TransactionReceipt.class);
                        ETC_Intent.putExtra("TransactionType", TransactionType.EtcCharg);
                        ETC_Intent.putExtra("EtcChargeReceipt", etcResponsePeygiri);
                        context.startActivity(ETC_Intent);
                        e.printStackTrace();
                    }
                } catch (Exception exception) {
                    // Any exception in the branches above ends here, for example an amount
                    // Double.valueOf rejects. The user gets a receipt with the reply's message,
                    // and a failed row with empty reference numbers is saved.
                    progDailog.dismiss();
                    transactionResponse_EtcCharge etcResponsePeygiri= new transactionResponse_EtcCharge();
                    etcResponsePeygiri.setBalance("");
                    etcResponsePeygiri.setAmount(StaticValue.etcPaymentReqShare.getAmount());
                    etcResponsePeygiri.setPelakNumber(StaticValue.pelak);
                    etcResponsePeygiri.setTagNumber(StaticValue.etcPaymentReqShare.getTagSerial());
                    etcResponsePeygiri.setActionCode("");
                    etcResponsePeygiri.setLocalDateTime(AmountFormatter.getCurrentDateTime());
                    etcResponsePeygiri.setMESSAGE(!TextUtils.isEmpty(result.get("message").getAsString()) ? result.get("message").getAsString():defaultErrorMessage);
                    etcResponsePeygiri.setMessageNumber("");
                    etcResponsePeygiri.setRRN("");
                    etcResponsePeygiri.setSourcePan(StaticValue.etcPaymentReqShare.getPan());
                    Intent ETC_Intent = new Intent(context, View_TransactionReceipt.class);
                    ETC_Intent.putExtra("TransactionType", TransactionType.EtcCharg);
                    ETC_Intent.putExtra("EtcChargeReceipt", etcResponsePeygiri);
                    context.startActivity(ETC_Intent);
                    exception.printStackTrace();
                    // Opens a new default instance into the field and writes the failed row in its
                    // own transaction, after the receipt has started.
                    realm = Realm.getDefaultInstance();
                    realm.beginTransaction();
                    TransactionHistory transactionHistory = realm.createObject(TransactionHistory.class, getNextKeyTransaction());
                    transactionHistory.setTransaction_id(UUID.randomUUID().toString());
                    transactionHistory.setSourcecard(StaticValue.etcPaymentReqShare.getPan());
                    transactionHistory.setDestcard(StaticValue.etcPaymentReqShare.getTagSerial());
                    transactionHistory.setTransaction_status_title("ناموفق");
                    transactionHistory.setTransaction_status(0);
                    transactionHistory.setTransaction_type(5);
                    transactionHistory.setPelakNumber(StaticValue.pelak);
                    transactionHistory.setBank_ref_number("");
                    transactionHistory.setCodepeygiri("");
                    transactionHistory.setTransaction_type_title("خرید شارژ ETC");
                    transactionHistory.setDescription(result.get("message").getAsString());
                    transactionHistory.setTransaction_amount(Double.valueOf(StaticValue.etcPaymentReqShare.getAmount()));
                    transactionHistory.setTransactiondatetime(AmountFormatter.getCurrentDateTime());
                    realm.commitTransaction();
                    realm.close();
                }
            }
        });
    }

    /**
     * Sends an ETC tag registration. The last four arguments (the caller passes the plate's four
     * parts) are not part of the request body. They are captured only so handleEtcPaymentResult can
     * find the plate record.
     */
    @Override
    public void EtcRegister(final Context context, String message, String data, final String pelak, final String tagSerial, final String pan, final String balance) {
        progDailog = new ProgressDialog(context);
        progDailog.setMessage(context.getString(R.string.pleasewait));
        progDailog.setIndeterminate(false);
        progDailog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progDailog.setCancelable(false);
        progDailog.show();
        final JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userApplicationId", funcinterface.getGUIDDecrypted(context));
        jsonObject.addProperty("message", message);
        jsonObject.addProperty("data", data);

        LoadBuilder loadBuilder = Ion.with(context);
        // In handleEtcPaymentResult, pelak, tagSerial, pan and balance arrive as card1 to card4
        // and are matched against the PelakHistory columns p1 to p4.
        loadBuilder.load(Configuration.ETCRegister());
        ((Builders.Any.F) ((Builders.Any.B) loadBuilder).setJsonObjectBody(jsonObject)).asJsonObject().setCallback((e, result) -> handleEtcPaymentResult(context, pelak, tagSerial, pan, balance, e, result));
    }


    /**
     * Sends the one-time code for the support login. On success it shows the activation-code
     * dialog, whose button finishes the change through ChangeMobileNumberSupport. SupportLogin
     * calls it with the decrypted GUID, the encrypted request JSON in the OTP parameter and the
     * RSA-encrypted key in the MobileNumber parameter, which go out as message and data.
     */
    @Override
    public void GetMobileNumberSupport(final Context context, final String userApplicationId, String OTP, final String MobileNumber) {

        progDailog = new ProgressDialog(context);
        progDailog.setMessage(context.getString(R.string.pleasewait));
        progDailog.setIndeterminate(false);
        progDailog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progDailog.setCancelable(false);
        progDailog.show();

        final JsonObject json = new JsonObject();
        json.addProperty("userApplicationId", userApplicationId);
        json.addProperty("message", OTP);
        json.addProperty("data", MobileNumber);

        LoadBuilder<Builders.Any.B> loadBuilder = Ion.with(context);
        // Sent with the PUT method.
        loadBuilder.load("PUT", Configuration.GetSupportMobileNumberURL());
        ((Builders.Any.F) ((Builders.Any.B) loadBuilder).setJsonObjectBody(json)).asJsonObject().setCallback(new FutureCallback<JsonObject>() {
            @Override
            public void onCompleted(Exception e, JsonObject result) {
                // The spinner is dismissed before any outcome is examined.
                progDailog.dismiss();
                // A transport failure shows a message dialog. The cast requires context to be an
                // Activity.
                if (e != null) {
                    MessageDialog errordialog = new MessageDialog((Activity) context, "خطا در ارتباط با سرور", "باشه", false, new MessageDialog.MessageDialogListener() {
                        @Override
                        public void onMessageDialogConfirm() {
                        }
                    });
                    errordialog.show();
                } else {
                    // getAsBoolean treats a JSON true and the text true alike.
                    if (result.get("success").getAsBoolean()) {
                        final MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
                        // support_mobile is the same layout SupportLogin uses. Here the mobile
                        // input is hidden and only the activation code field stays visible.
                        builder.customView(R.layout.support_mobile, false);
                        builder.cancelable(false);
                        final MaterialDialog d = builder.show();
                        // cancelable(false) and setCanceledOnTouchOutside(false) together keep the
                        // dialog open until code dismisses it.
                        d.setCanceledOnTouchOutside(false);
                        View view = d.getCustomView();

                        final CardView SupportMobile_cv = view.findViewById(R.id.SupportMobile_cv);
                        final AppCompatEditText SupportMobile = view.findViewById(R.id.SupportMobile);
                        final AppCompatEditText ActivationCode = view.findViewById(R.id.ActivationCode);
                        final Button btnSupportLogin = view.findViewById(R.id.btnSupportLogin);
                        final TextView title = view.findViewById(R.id.title);

                        final TextView title_supportMobile = view.findViewById(R.id.title_supportMobile);
                        final TextView title_supportActivationCode = view.findViewById(R.id.title_supportActivationCode);

                        // GONE removes the mobile card and its title from the layout. SupportLogin
                        // uses INVISIBLE, which keeps their space.
                        SupportMobile_cv.setVisibility(View.GONE);//Hidden
                        title_supportMobile.setVisibility(View.GONE);//Hidden

                        btnSupportLogin.setText("فعال سازی");
                        title.setText("کد فعالسازی ارسال شده را وارد کنید.");

                        btnSupportLogin.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    JsonObject Json = new JsonObject();
                                    // mobileNumber is the field SupportLogin filled from the
                                    // user's input, and newMobileNumber is the number stored on
                                    // the device. The typed activation code goes in as
                                    // verificationCode.
                                    Json.addProperty("mobileNumber", mobileNumber);
                                    Json.addProperty("newMobileNumber", funcinterface.getMobileNumberDecrypted(context));
                                    Json.addProperty("verificationCode", ActivationCode.getText().toString());
                                    // A fresh requestId is generated on every click, so each retry
                                    // sends a new id.
                                    Json.addProperty("requestId", UUID.randomUUID().toString());
                                    // Both the key and the ciphertext come from cripter. The
                                    // RSA-encrypted key becomes the data member and the encrypted
                                    // JSON the message member.
                                    final String encryptedKey = Security.RSAEncrypt(context, cripter.getGenerateRandomKey());
                                    final String data = cripter.Encrypt(Json.toString());
                                    // Each click starts a new request with its own spinner; the
                                    // activation dialog itself stays open.
                                    ChangeMobileNumberSupport(context, funcinterface.getGUIDDecrypted(context),  data, encryptedKey);
                                } catch (Exception ex)
                                {
                                    ex.printStackTrace();
                                }
                            }
                        });

                    } else {
                        // As elsewhere, toString shows the message with its JSON quote marks.
                        MessageDialog errordialog = new MessageDialog((Activity) context, result.get("message").toString(), "باشه", false, new MessageDialog.MessageDialogListener() {
                            @Override
                            public void onMessageDialogConfirm() {
                            }
                        });
                        errordialog.show();
                    }
                }

            }
        });
    }




    /**
     * Pays a highway toll directly. authData goes out as message and Pelak as data. Amount only
     * fills the error receipts; otherwise the amount comes from the parsed reply.
     * StaticValue.pelak and StaticValue.TollDirectPaySourceCard fill the plate and card fields, so
     * the caller sets them first.
     */
    @Override
    public void HighwayTollPaymentDirectly(final Context context, String authData, String Pelak, final String Amount) {
        progDailog = new ProgressDialog(context);
        progDailog.setMessage(context.getString(R.string.pleasewait));
        progDailog.setIndeterminate(false);
        progDailog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progDailog.setCancelable(false);
        progDailog.show();
        JsonObject obj = new JsonObject();
        obj.addProperty("userApplicationId", funcinterface.getGUIDDecrypted(context));
        obj.addProperty("message", authData);
        obj.addProperty("data", Pelak);

        Ion.with(context)
                .load("POST", Configuration.GetHighwayTollPaymentDirectlyURL())
                .setJsonObjectBody(obj).asJsonObject()
                .setCallback(new FutureCallback<JsonObject>() {
                    @Override
                    public void onCompleted(Exception e, JsonObject result) {

                        // The spinner closes before the reply is inspected, on every path.
                        progDailog.dismiss();
                        try {
                            if (e != null) {
                                transactionResponse_HighwayTrafficToll model = new transactionResponse_HighwayTrafficToll();
                                model.setPelakNumber(StaticValue.pelak);
                                model.setActionCode("");
                                model.setAmount(Amount);
                                model.setLocalDateTime(AmountFormatter.getCurrentDateTime());
                                model.setMESSAGE("بروز خطا در ارتباط، لطفا اتصال اینترنت را بررسی و دوباره تلاش کنید");
                                model.setMessageNumber("");
                                model.setRRN("");
                                model.setSourcePan(StaticValue.TollDirectPaySourceCard);
                                Intent intent = new Intent(context, View_TransactionReceipt.class);
                                intent.putExtra("TransactionType", TransactionType.HighwayToll);
                                intent.putExtra("HighwayTrafficTollReceipt", model);
                                context.startActivity(intent);
                            } else {

                                Gson gson = new Gson();
                                // additionalData is parsed before success is checked, so a failure
                                // reply also needs it as a JSON string. Otherwise getAsString or
                                // Gson throws, and the catch shows the generic receipt.
                                StaticValue.directPayResponse = gson.fromJson(result.get("additionalData").getAsString(), DirectPayResponce.class);
                                StaticValue.directPayResponse.setMESSAGE(result.get("message").getAsString());
                                if (result.get("success").toString().equals("true")) {
                                    realm = Realm.getDefaultInstance();
                                    // executeTransaction commits the row when the block returns
                                    // and cancels it if the block throws, for example when
                                    // Double.valueOf rejects the amount. The exception then
                                    // reaches the catch below.
                                    realm.executeTransaction(new Realm.Transaction() {
                                        @Override
                                        public void execute(Realm realm) {

                                            new TransactionHistory();
                                            final TransactionHistory Transaction = realm.createObject(TransactionHistory.class, getNextKeyTransaction());
                                            Transaction.setTransaction_id(UUID.randomUUID().toString());
                                            Transaction.setTransaction_type_title("پرداخت عوارض بزرگراهی");
                                            // Type 8 is shared with the traffic toll payment; the
                                            // title tells the two apart.
                                            Transaction.setTransaction_type(8);
                                            Transaction.setTransaction_status_title("موفق");
                                            Transaction.setTransaction_status(1);
                                            Transaction.setDescription("پرداخت عوارض بزرگراهی با موفقیت انجام شد");
                                            Transaction.setTransactiondatetime(StaticValue.directPayResponse.getLocalDateTime());
                                            Transaction.setTransaction_amount(Double.valueOf(StaticValue.directPayResponse.getAmount()));
                                            Transaction.setCodepeygiri(StaticValue.directPayResponse.getMessageNumber());
                                            Transaction.setBank_ref_number(StaticValue.directPayResponse.getRRN());
                                            Transaction.setSourcecard(StaticValue.TollDirectPaySourceCard);
                                            Transaction.setPelakNumber(StaticValue.pelak);
                                            // The receipt is built and started inside the write
                                            // block, so a failure while building it also rolls
                                            // back the history row.
                                            transactionResponse_HighwayTrafficToll model = new transactionResponse_HighwayTrafficToll();
                                            model.setPelakNumber(StaticValue.pelak);
                                            model.setActionCode(StaticValue.directPayResponse.getActionCode());
                                            model.setAmount(StaticValue.directPayResponse.getAmount());
                                            model.setLocalDateTime(StaticValue.directPayResponse.getLocalDateTime());
                                            model.setMESSAGE(result.get("message").getAsString());
                                            model.setMessageNumber(StaticValue.directPayResponse.getMessageNumber());
                                            model.setRRN(StaticValue.directPayResponse.getRRN());
                                            model.setSourcePan(StaticValue.TollDirectPaySourceCard);
                                            Intent intent = new Intent(context, View_TransactionReceipt.class);
                                            intent.putExtra("TransactionType", TransactionType.HighwayToll);
                                            intent.putExtra("HighwayTrafficTollReceipt", model);
                                            context.startActivity(intent);
                                        }
                                    });
                                } else {

                                    // Response type 3: show the Shahkar dialog instead of a receipt
                                    if (result.get("responseMessageType").toString().equals("3")) {
                                        showShahkarDialog(context, result.get("message").getAsString());
                                    } else {
                                        // A failed payment is recorded with status 0 and a fixed
                                        // failure description rather than the reply's message,
                                        // although the receipt shows the message.
                                        realm = Realm.getDefaultInstance();
                                        realm.executeTransaction(new Realm.Transaction() {
                                            @Override
                                            public void execute(Realm realm) {
                                                new TransactionHistory();
                                                final TransactionHistory Transaction = realm.createObject(TransactionHistory.class, getNextKeyTransaction());
                                                Transaction.setTransaction_id(UUID.randomUUID().toString());
                                                Transaction.setTransaction_type_title("پرداخت عوارض بزرگراهی");
                                                Transaction.setTransaction_type(8);
                                                Transaction.setTransaction_status_title("ناموفق");
                                                Transaction.setTransaction_status(0);
                                                Transaction.setDescription("پرداخت عوارض بزرگراهی ناموفق بود");
                                                Transaction.setTransactiondatetime(StaticValue.directPayResponse.getLocalDateTime());
                                                Transaction.setTransaction_amount(Double.valueOf(StaticValue.directPayResponse.getAmount()));
                                                Transaction.setCodepeygiri(StaticValue.directPayResponse.getMessageNumber());
                                                Transaction.setBank_ref_number(StaticValue.directPayResponse.getRRN());
                                                Transaction.setSourcecard(StaticValue.TollDirectPaySourceCard);
                                                Transaction.setPelakNumber(StaticValue.pelak);

                                                transactionResponse_HighwayTrafficToll model = new transactionResponse_HighwayTrafficToll();
                                                model.setPelakNumber(StaticValue.pelak);
                                                model.setActionCode(StaticValue.directPayResponse.getActionCode());
                                                model.setAmount(StaticValue.directPayResponse.getAmount());
                                                model.setLocalDateTime(StaticValue.directPayResponse.getLocalDateTime());
                                                model.setMESSAGE(result.get("message").getAsString());
                                                model.setMessageNumber(StaticValue.directPayResponse.getMessageNumber());
                                                model.setRRN(StaticValue.directPayResponse.getRRN());
                                                model.setSourcePan(StaticValue.TollDirectPaySourceCard);
                                                Intent intent = new Intent(context, View_TransactionReceipt.class);
                                                intent.putExtra("TransactionType", TransactionType.HighwayToll);
                                                intent.putExtra("HighwayTrafficTollReceipt", model);
                                                context.startActivity(intent);


                                            }
                                        });
                                    }
                                }
                            }
                        } catch (Exception exp) {
                            // Reached on any exception, including a reply without additionalData.
                            // The receipt uses the Amount argument and the reply's message when
                            // that text is non-empty.
                            transactionResponse_HighwayTrafficToll model = new transactionResponse_HighwayTrafficToll();
                            model.setPelakNumber(StaticValue.pelak);
                            model.setActionCode("");
                            model.setAmount(Amount);
                            model.setLocalDateTime(AmountFormatter.getCurrentDateTime());
                            String Message = "";
                            // This reads result again, so the block itself needs a reply with a
                            // message member to complete.
                            if (!TextUtils.isEmpty(result.get("message").getAsString()))
                                Message = result.get("message").getAsString();
                            else
                                Message = "بروز خطای نامشخص، لطفا دوباره تلاش کنید";
                            model.setMESSAGE(Message);
                            model.setMessageNumber("");
                            model.setRRN("");
                            model.setSourcePan(StaticValue.TollDirectPaySourceCard);
                            Intent intent = new Intent(context, View_TransactionReceipt.class);
                            intent.putExtra("TransactionType", TransactionType.HighwayToll);
                            intent.putExtra("HighwayTrafficTollReceipt", model);
                            context.startActivity(intent);
                        }
                    }
                });
    }

    /**
     * Looks up a loan by Shenasayi and, when the reply includes borrower info, opens
     * LoanPaymentPassActivity. The parsed result stays in StaticValue.loanEnqueryResultShare, and
     * LoanPayment later reads the borrower's names from it. The error paths cast context to
     * LoanPaymentActivity.
     */
    @Override
    public void LoanEnquery(final Context context, String authData, String Shenasayi) {
        progDailog = new ProgressDialog(context);
        progDailog.setMessage(context.getString(R.string.pleasewait));
        progDailog.setIndeterminate(false);
        progDailog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progDailog.setCancelable(false);
        progDailog.show();

        JsonObject obj = new JsonObject();
        obj.addProperty("userApplicationId", funcinterface.getGUIDDecrypted(context));
        obj.addProperty("message", authData);
        obj.addProperty("data", Shenasayi);

        Ion.with(context)
                .load(Configuration.GetLoenEnquery())
                .setJsonObjectBody(obj)
                .asJsonObject()
                .setCallback(new FutureCallback<JsonObject>() {
                    @Override
                    public void onCompleted(Exception e, JsonObject result) {
                        try {
                            if (e != null) {
                                // Transport failures call showError on the LoanPaymentActivity.
                                progDailog.dismiss();
                                ((LoanPaymentActivity) context).showError("خطا در ارتباط با سرور");
                                e.printStackTrace();
                            } else {
                                Gson gson = new Gson();
                                if (result.get("success").toString().equals("true")) {
                                    // additionalData is parsed as an object element into the
                                    // shared enquiry result.
                                    StaticValue.loanEnqueryResultShare = gson.fromJson(result.get("additionalData"), LoanEnqueryResult.class);
                                    // A success reply without info counts as a failed retrieval
                                    // and shows an error instead of moving on.
                                    if (StaticValue.loanEnqueryResultShare.getInfo() != null) {
                                        context.startActivity(new Intent(context, LoanPaymentPassActivity.class));
                                    } else
                                        ((LoanPaymentActivity) context).showError("بروز خطا در دریافت اطلاعات، لطفا دوباره تلاش کنید");

                                } else {
                                    // A server refusal shows the top-level message in a
                                    // MessageDialog hosted on the same activity.
                                    new MessageDialog((LoanPaymentActivity) context, result.get("message").getAsString(), "باشه", false, new MessageDialog.MessageDialogListener() {
                                        @Override
                                        public void onMessageDialogConfirm() {

                                        }
                                    }).show();
                                }
                                // Dismissed after both the success and the refusal branch.
                                progDailog.dismiss();
                            }
                        } catch (Exception ee) {
                            // Any exception, including a missing success member, shows the reply's
                            // message through showError, so this block itself needs the reply.
                            progDailog.dismiss();
                            ((LoanPaymentActivity) context).showError(result.get("message").getAsString());
                            ee.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Asks for the state of a loan installment and shows the result in a dialog with a fixed
     * title. Nothing is stored. The error paths cast context to LoanPaymentPassActivity.
     */
    @Override
    public void LoanPaygiri(final Context context, String authData, String Data) {

        progDailog = new ProgressDialog(context);
        progDailog.setMessage(context.getString(R.string.pleasewait));
        progDailog.setIndeterminate(false);
        progDailog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progDailog.setCancelable(false);
        progDailog.show();

        JsonObject obj = new JsonObject();
        obj.addProperty("userApplicationId", funcinterface.getGUIDDecrypted(context));
        obj.addProperty("message", authData);
        obj.addProperty("data", Data);

        Ion.with(context)
                .load("post", Configuration.GetLoenPaygiri())
                .setJsonObjectBody(obj).asJsonObject()
                .setCallback(new FutureCallback<JsonObject>() {
                    @Override
                    public void onCompleted(Exception e, JsonObject result) {
                        try {
                            if (e != null) {
                                // Transport failures call showMessageDialog on the
                                // LoanPaymentPassActivity.
                                progDailog.dismiss();
                                ((LoanPaymentPassActivity) context).showMessageDialog("خطا ", "خطا در ارتباط با سرور");
                                e.printStackTrace();
                            } else {
                                Gson gson = new Gson();
                                if (result.get("success").toString().equals("true")) {
                                    // The description is read from the loanDescription member of
                                    // the additionalData object. A missing member throws into the
                                    // catch.
                                    String LoanDescription = result.get("additionalData").getAsJsonObject().get("loanDescription").getAsString();
                                    MaterialDialog.Builder dialog = new MaterialDialog.Builder(context);
                                    dialog.title("وضعیت قسط");
                                    dialog.content(LoanDescription);
                                    dialog.show();
                                    progDailog.dismiss();
                                } else {
                                    // A refusal shows the top-level message in the same dialog
                                    // style.
                                    MaterialDialog.Builder dialog = new MaterialDialog.Builder(context);
                                    dialog.title("وضعیت قسط");
                                    dialog.content(result.get("message").getAsString());
                                    dialog.show();
                                    progDailog.dismiss();
                                }
                            }
                        } catch (Exception ee) {
                            // The catch shows the reply's message, so it needs a reply with a
                            // message member.
                            progDailog.dismiss();
                            ((LoanPaymentPassActivity) context).showMessageDialog("خطا ", result.get("message").getAsString());
                            ee.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Pays a loan installment. Receipt and history use StaticValue.loanpannumber,
     * loanpansourcenumber and loanamounnumber, and the borrower names come from
     * StaticValue.loanEnqueryResultShare, so LoanEnquery must have filled it. guid_forsearch is
     * the transaction_id of the history rows that the failure path rewrites.
     */
    @Override
    public void LoanPayment(final Context context, final String message, final String data, final String guid_forsearch) {
        progDailog = new ProgressDialog(context);
        progDailog.setMessage(context.getString(R.string.pleasewait));
        progDailog.setIndeterminate(false);
        progDailog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progDailog.setCancelable(false);
        progDailog.show();

        JsonObject jsonReq = new JsonObject();
        jsonReq.addProperty("userApplicationId", funcinterface.getGUIDDecrypted(context));
        jsonReq.addProperty("message", message);
        jsonReq.addProperty("data", data);

        Ion.with(context)
                .load(Configuration.GetLoenPayment())
                .setJsonObjectBody(jsonReq)
                .asJsonObject()
                .setCallback(new FutureCallback<JsonObject>() {
                    @Override
                    public void onCompleted(Exception e, JsonObject result) {
                        try {
                            if (e != null) {
                                // A transport failure shows a receipt with empty names, the amount
                                // from loanamounnumber and the current time. No history row is
                                // written.
                                progDailog.dismiss();
                                transactionResponse_LoanPayment transactionResponse = new transactionResponse_LoanPayment();
                                transactionResponse.setActionCode("");
                                transactionResponse.setLaonNumber(StaticValue.loanpannumber);
                                transactionResponse.setName("");
                                transactionResponse.setLastname("");
                                transactionResponse.setAmount(StaticValue.loanamounnumber);
                                transactionResponse.setLocalDateTime(AmountFormatter.getCurrentDateTime());
                                transactionResponse.setMESSAGE("بروز خطا در ارتباط، لطفا اتصال اینترنت را بررسی و دوباره تلاش کنید");
                                transactionResponse.setMessageNumber("");
                                transactionResponse.setRRN("");
                                transactionResponse.setSourcePan(StaticValue.loanpansourcenumber);

                                Intent receipt = new Intent(context, View_TransactionReceipt.class);
                                receipt.putExtra("TransactionType", TransactionType.LoanPay);
                                receipt.putExtra("LoanPayReceipt", transactionResponse);
                                context.startActivity(receipt);

                                e.printStackTrace();
                            } else {
                                final Gson gson = new Gson();
                                if (result.get("success").toString().equals("true")) {

                                    // additionalData is parsed as an object, and the top-level
                                    // message is copied onto the result.
                                    StaticValue.loanPaymentResultShare = gson.fromJson(result.get("additionalData"), LoanPaymentResult.class);
                                    StaticValue.loanPaymentResultShare.setmessage(result.get("message").getAsString());
                                    transaction transaction = new transaction();
                                    transaction.setTransaction_id(UUID.randomUUID().toString());
                                    transaction.setTransactiondatetime(StaticValue.loanPaymentResultShare.getLocalDateTime());
                                    transaction.setCodepeygiri(StaticValue.loanPaymentResultShare.getMessageNumber());
                                    transaction.setBank_ref_number(StaticValue.loanPaymentResultShare.getRrn());
                                    transaction.setSourcecard(StaticValue.loanpansourcenumber);
                                    transaction.setDestcard(StaticValue.loanpannumber);
                                    // The stored amount comes from the reply, not from
                                    // loanamounnumber.
                                    transaction.setTransaction_amount(Double.valueOf(StaticValue.loanPaymentResultShare.getAmount()));
                                    transaction.setTransaction_status_title("موفق");
                                    transaction.setTransaction_status(1);
                                    transaction.setDescription("تراکنش با موفقیت انجام شد");
                                    // Type 4 marks installment payments in the history.
                                    transaction.setTransaction_type(4);
                                    transaction.setTransaction_type_title("پرداخت قسط");
                                    // The success record is saved through RealmHelper with a new
                                    // random id. Rows stored earlier under guid_forsearch are not
                                    // updated on this path.
                                    RealmHelper.saveTransaction(transaction);
                                    realm = Realm.getDefaultInstance();
                                    // Checks whether the loan number is already among the saved
                                    // loan cards. The realm field opened just above serves this
                                    // query and getNextKeyLoan.
                                    RealmQuery<LoanCardHistory> query = realm.where(LoanCardHistory.class);
                                    query.equalTo("cardpan", StaticValue.loanpannumber);
                                    final RealmResults<LoanCardHistory> realmResults = query.findAll();
                                    // Remember the loan number for later payments
                                    if (realmResults.size() == 0){
                                        // Only when no saved loan card matches is one created,
                                        // keyed one past the highest cardid and titled with the
                                        // borrower's first and family names. A repeated payment
                                        // for the same loan adds nothing.
                                        realm.executeTransaction(new Realm.Transaction() {
                                            @Override
                                            public void execute(Realm realm) {
                                                LoanCardHistory obj = realm.createObject(LoanCardHistory.class, getNextKeyLoan());
                                                obj.setCard_title(StaticValue.loanEnqueryResultShare.getInfo().getFirstName() + " " + StaticValue.loanEnqueryResultShare.getInfo().getFamilyName());
                                                obj.setCardpan(StaticValue.loanpannumber);
                                            }
                                        });
                                    }
                                    // The receipt shows the borrower names from the enquiry
                                    // result, and the amount, time and numbers from the payment
                                    // reply.
                                    transactionResponse_LoanPayment transactionResponse = new transactionResponse_LoanPayment();
                                    transactionResponse.setActionCode(StaticValue.loanPaymentResultShare.getActionCode());
                                    transactionResponse.setLaonNumber(StaticValue.loanpannumber);
                                    transactionResponse.setName(StaticValue.loanEnqueryResultShare.getInfo().getFirstName());
                                    transactionResponse.setLastname(StaticValue.loanEnqueryResultShare.getInfo().getFamilyName());
                                    transactionResponse.setAmount(StaticValue.loanPaymentResultShare.getAmount());
                                    transactionResponse.setLocalDateTime(StaticValue.loanPaymentResultShare.getLocalDateTime());
                                    transactionResponse.setMESSAGE(result.get("message").getAsString());
                                    transactionResponse.setMessageNumber(StaticValue.loanPaymentResultShare.getMessageNumber());
                                    transactionResponse.setRRN(StaticValue.loanPaymentResultShare.getRrn());
                                    transactionResponse.setSourcePan(StaticValue.loanpansourcenumber);

                                    Intent receipt = new Intent(context, View_TransactionReceipt.class);
                                    receipt.putExtra("TransactionType", TransactionType.LoanPay);
                                    receipt.putExtra("LoanPayReceipt", transactionResponse);
                                    context.startActivity(receipt);
                                } else {
                                    if (result.get("responseMessageType").toString().equals("3")) {
                                        showShahkarDialog(context, result.get("message").getAsString());
                                    } else {
                                        // Failure replies are parsed the same way, so they must
                                        // also carry an additionalData object.
                                        StaticValue.loanPaymentResultShare = gson.fromJson(result.get("additionalData"), LoanPaymentResult.class);
                                        StaticValue.loanPaymentResultShare.setmessage(result.get("message").getAsString());
                                        realm = Realm.getDefaultInstance();
                                        // The query runs before the write block. The results are
                                        // live, so the write block iterates the same rows on this
                                        // thread.
                                        final RealmResults<TransactionHistory> realmResults = realm.where(TransactionHistory.class)
                                                .equalTo("transaction_id", guid_forsearch)
                                                .findAll();
                                        realm.executeTransaction(new Realm.Transaction() {
                                            @Override
                                            public void execute(Realm realm) {
                                                for (TransactionHistory realm1 : realmResults) {
                                                    // The id is set to the value it was matched on, so
                                                    // the rows stay findable by guid_forsearch.
                                                    realm1.setTransaction_id(guid_forsearch);
                                                    realm1.setSourcecard(StaticValue.loanpansourcenumber);
                                                    realm1.setDestcard(StaticValue.loanpannumber);
                                                    realm1.setTransaction_status_title("ناموفق");
                                                    realm1.setTransaction_status(0);
                                                    realm1.setTransaction_type(4);
                                                    realm1.setBank_ref_number(StaticValue.loanPaymentResultShare.getRrn());
                                                    realm1.setCodepeygiri(StaticValue.loanPaymentResultShare.getMessageNumber());
                                                    realm1.setTransaction_type_title("پرداخت قسط");
                                                    realm1.setDescription(result.get("message").getAsString());
                                                    realm1.setTransaction_amount(Double.valueOf(StaticValue.loanPaymentResultShare.getAmount()));
                                                    realm1.setTransactiondatetime(StaticValue.loanPaymentResultShare.getLocalDateTime());
                                                }
                                            }
                                        });
                                        // Besides rewriting the existing rows, this path saves a
                                        // new transaction record through RealmHelper.
                                        final transaction t = new transaction();
                                        t.setTransaction_id(UUID.randomUUID().toString());
                                        // This replaces the random id set on the line above, so
                                        // the new record also carries guid_forsearch.
                                        t.setTransaction_id(guid_forsearch);
                                        t.setSourcecard(StaticValue.loanpansourcenumber);
                                        t.setDestcard(StaticValue.loanpannumber);
                                        t.setTransaction_status_title("ناموفق");
                                        t.setTransaction_status(0);
                                        t.setTransaction_type(4);
                                        t.setBank_ref_number(StaticValue.loanPaymentResultShare.getRrn());
                                        t.setCodepeygiri(StaticValue.loanPaymentResultShare.getMessageNumber());
                                        t.setTransaction_type_title("پرداخت قسط");
                                        t.setDescription(result.get("message").getAsString());
                                        t.setTransaction_amount(Double.valueOf(StaticValue.loanPaymentResultShare.getAmount()));
                                        t.setTransactiondatetime(StaticValue.loanPaymentResultShare.getLocalDateTime());
                                        RealmHelper.saveTransaction(t);

                                        transactionResponse_LoanPayment transactionResponse = new transactionResponse_LoanPayment();
                                        transactionResponse.setActionCode(StaticValue.loanPaymentResultShare.getActionCode());
                                        transactionResponse.setLaonNumber(StaticValue.loanpannumber);
                                        transactionResponse.setName(StaticValue.loanEnqueryResultShare.getInfo().getFirstName());
                                        transactionResponse.setLastname(StaticValue.loanEnqueryResultShare.getInfo().getFamilyName());
                                        transactionResponse.setAmount(StaticValue.loanPaymentResultShare.getAmount());
                                        transactionResponse.setLocalDateTime(StaticValue.loanPaymentResultShare.getLocalDateTime());
                                        transactionResponse.setMESSAGE(result.get("message").getAsString());
                                        transactionResponse.setMessageNumber(StaticValue.loanPaymentResultShare.getMessageNumber());
                                        transactionResponse.setRRN(StaticValue.loanPaymentResultShare.getRrn());
                                        transactionResponse.setSourcePan(StaticValue.loanpansourcenumber);

                                        Intent receipt = new Intent(context, View_TransactionReceipt.class);
                                        receipt.putExtra("TransactionType", TransactionType.LoanPay);
                                        receipt.putExtra("LoanPayReceipt", transactionResponse);
                                        context.startActivity(receipt);

                                        // The spinner is dismissed and the calling screen finished
                                        // only after the receipt has started.
                                        progDailog.dismiss();
                                        ((Activity) context).finish();
                                    }
                                }
                            }
                        } catch (Exception ex) {
                            // Exceptions end here with the generic receipt, and the history is not
                            // touched.
                            progDailog.dismiss();
                            transactionResponse_LoanPayment transactionResponse = new transactionResponse_LoanPayment();
                            transactionResponse.setActionCode("");
                            transactionResponse.setLaonNumber(StaticValue.loanpannumber);
                            transactionResponse.setName("");
                            transactionResponse.setLastname("");
                            transactionResponse.setAmount(StaticValue.loanamounnumber);
                            transactionResponse.setLocalDateTime(AmountFormatter.getCurrentDateTime());
                            transactionResponse.setMESSAGE(!TextUtils.isEmpty(result.get("message").getAsString()) ? result.get("message").getAsString() : "بروز خطای نامشخص، لطفا دوباره تلاش کنید");
                            transactionResponse.setMessageNumber("");
                            transactionResponse.setRRN("");
                            transactionResponse.setSourcePan(StaticValue.loanpansourcenumber);

                            Intent receipt = new Intent(context, View_TransactionReceipt.class);
                            receipt.putExtra("TransactionType", TransactionType.LoanPay);
                            receipt.putExtra("LoanPayReceipt", transactionResponse);
                            context.startActivity(receipt);

                            ex.printStackTrace();
                        }
                    }
                });
    }






    /**
     * Buys a mobile charge voucher. Receipt and history read amount and source card from
     * StaticValue.mChargePaymentRequestShare, and the parsed reply is kept in
     * StaticValue.mChargeResponseShare. On success the voucher serial, password and description
     * are shown on the receipt and saved in the history.
     */
    @Override
    public void MchargePayRequest(final Context context, String message, String data, String userApplicationId) {
        progDailog = new ProgressDialog(context);
        progDailog.setMessage(context.getString(R.string.pleasewait));
        progDailog.setIndeterminate(false);
        progDailog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progDailog.setCancelable(false);
        progDailog.show();


        JsonObject item = new JsonObject();
        item.addProperty("userApplicationId", funcinterface.getGUIDDecrypted(context));
        item.addProperty("message", message);
        item.addProperty("data", data);

        Ion
                .with(context)
                .load(Configuration.GetMChargePayment())
                .setJsonObjectBody(item)
                .asJsonObject()
                .setCallback(new FutureCallback<JsonObject>() {

                    @Override
                    public void onCompleted(Exception e, JsonObject result) {

                        try {

                            if (e != null) {

                                transactionResponse_MobileCharge MobileChargeRec=new transactionResponse_MobileCharge();

                                // The transport and catch receipts read the operator code from
                                // StaticValue.topupPaymentRequestShare, while amount and card come
                                // from mChargePaymentRequestShare. Both shares must be non-null
                                // for these receipts to be built.
                                MobileChargeRec.setOperatorCode(StaticValue.topupPaymentRequestShare.getOperator_code());
                                MobileChargeRec.setVoucherDescription("");
                                MobileChargeRec.setVoucherPassword("");
                                MobileChargeRec.setVoucherSerial("");
                                MobileChargeRec.setActionCode("");
                                MobileChargeRec.setAmount(StaticValue.mChargePaymentRequestShare.getAmount());

                                MobileChargeRec.setLocalDateTime(AmountFormatter.currentDateTime());

                                MobileChargeRec.setMESSAGE("بروز خطا در ارتباط، لطفا اتصال اینترنت را بررسی و دوباره تلاش کنید");
                                MobileChargeRec.setMessageNumber("");
                                MobileChargeRec.setRRN("");
                                MobileChargeRec.setSourcePan(StaticValue.mChargePaymentRequestShare.getSource_card_pan());

                                Intent intent = new Intent(context, View_TransactionReceipt.class);

                                intent.putExtra("TransactionType", TransactionType.MobileCharge);
                                intent.putExtra("MobileChargeReceipt", MobileChargeRec);


                                context.startActivity(intent);

                            } else {


                                Gson gson = new Gson();

                                // Only a boolean true passes this JSON-text comparison.
                                if (result.get("success").toString().equals("true")) {


                                    // additionalData arrives as a JSON string, which is parsed
                                    // again into MChargeResponse.
                                    StaticValue.mChargeResponseShare = gson.fromJson(result.get("additionalData").getAsString(), MChargeResponse.class);


                                    transaction transaction = new transaction();

                                    transaction.setTransaction_id(java.util.UUID.randomUUID().toString());

                                    // Action code 00 marks success with status 1. Any other code
                                    // is stored as status 0 with the reply's error description,
                                    // even though success was true.
                                    if (StaticValue.mChargeResponseShare.getActionCode().equals("00")) {
                                        transaction.setTransaction_status_title("موفق");
                                        transaction.setTransaction_status(1);

                                        transaction.setDescription("تراکنش با موفقیت انجام شد");
                                    } else {
                                        transaction.setTransaction_status_title("ناموفق");
                                        transaction.setTransaction_status(0);

                                        transaction.setDescription(StaticValue.mChargeResponseShare.getErrorDescription());
                                    }


                                    // Type 3 with this title marks voucher purchases; the direct
                                    // top-up uses the same type with another title.
                                    transaction.setTransaction_type(3);
                                    transaction.setTransaction_type_title("خرید شارژ");
                                    transaction.setTransactiondatetime(StaticValue.mChargeResponseShare.getLocalDateTime());
                                    transaction.setCodepeygiri(StaticValue.mChargeResponseShare.getMessageNumber());
                                    transaction.setBank_ref_number(StaticValue.mChargeResponseShare.getRRN());
                                    // Operator code and voucher details are copied from the reply
                                    // into the history record as well.
                                    transaction.setOperatorCode(StaticValue.mChargeResponseShare.getOperatorCode());
                                    transaction.setVoucherDescription(StaticValue.mChargeResponseShare.getVoucherDescription());
                                    transaction.setVoucherSerial(StaticValue.mChargeResponseShare.getVoucherSerial());
                                    transaction.setVoucherPassword(StaticValue.mChargeResponseShare.getVoucherPassword());
                                    // The stored amount comes from the request share, not from the
                                    // reply.
                                    transaction.setTransaction_amount(Double.valueOf(StaticValue.mChargePaymentRequestShare.getAmount()));
                                    transaction.setSourcecard(StaticValue.mChargePaymentRequestShare.getSource_card_pan());

                                    // The record is saved before the receipt is started.
                                    RealmHelper.saveTransaction(transaction);


                                    transactionResponse_MobileCharge MobileChargeRec=new transactionResponse_MobileCharge();

                                    MobileChargeRec.setOperatorCode(StaticValue.mChargeResponseShare.getOperatorCode());
                                    MobileChargeRec.setVoucherDescription(StaticValue.mChargeResponseShare.getVoucherDescription());
                                    MobileChargeRec.setVoucherPassword(StaticValue.mChargeResponseShare.getVoucherPassword());
                                    MobileChargeRec.setVoucherSerial(StaticValue.mChargeResponseShare.getVoucherSerial());
                                    MobileChargeRec.setActionCode(StaticValue.mChargeResponseShare.getActionCode());
                                    MobileChargeRec.setAmount(StaticValue.mChargePaymentRequestShare.getAmount());

                                    MobileChargeRec.setLocalDateTime(StaticValue.mChargeResponseShare.getLocalDateTime());

                                    // The receipt message follows the action code: the fixed
                                    // success text for 00, otherwise the reply's error
                                    // description.
                                    if (StaticValue.mChargeResponseShare.getActionCode().equals("00")) {
                                        MobileChargeRec.setMESSAGE("تراکنش با موفقیت انجام شد");
                                    } else {
                                        MobileChargeRec.setMESSAGE(StaticValue.mChargeResponseShare.getErrorDescription());
                                    }

                                    MobileChargeRec.setMessageNumber(StaticValue.mChargeResponseShare.getMessageNumber());
                                    MobileChargeRec.setRRN(StaticValue.mChargeResponseShare.getRRN());
                                    MobileChargeRec.setSourcePan(StaticValue.mChargePaymentRequestShare.getSource_card_pan());

                                    Intent intent = new Intent(context, View_TransactionReceipt.class);

                                    intent.putExtra("TransactionType", TransactionType.MobileCharge);
                                    intent.putExtra("MobileChargeReceipt", MobileChargeRec);


                                    context.startActivity(intent);


                                } else {

                                    // message type 3 is shown in the Shahkar dialog instead of a receipt
                                    if (result.get("responseMessageType").toString().equals("3")) {
                                        showShahkarDialog(context, result.get("message").getAsString());
                                    } else {

                                        // Failure replies must also carry additionalData as a JSON
                                        // string. The top-level message replaces the parsed one.
                                        StaticValue.mChargeResponseShare = gson.fromJson(result.get("additionalData").getAsString(), MChargeResponse.class);
                                        StaticValue.mChargeResponseShare.setMESSAGE(result.get("message").getAsString());


                                        transactionResponse_MobileCharge MobileChargeRec=new transactionResponse_MobileCharge();

                                        MobileChargeRec.setOperatorCode(StaticValue.mChargeResponseShare.getOperatorCode());
                                        MobileChargeRec.setVoucherDescription(StaticValue.mChargeResponseShare.getVoucherDescription());
                                        MobileChargeRec.setVoucherPassword(StaticValue.mChargeResponseShare.getVoucherPassword());
                                        MobileChargeRec.setVoucherSerial(StaticValue.mChargeResponseShare.getVoucherSerial());
                                        MobileChargeRec.setActionCode(StaticValue.mChargeResponseShare.getActionCode());
                                        MobileChargeRec.setAmount(StaticValue.mChargePaymentRequestShare.getAmount());

                                        MobileChargeRec.setLocalDateTime(StaticValue.mChargeResponseShare.getLocalDateTime());

                                        // On this path the receipt shows the top-level message.
                                        MobileChargeRec.setMESSAGE(result.get("message").getAsString());

                                        MobileChargeRec.setMessageNumber(StaticValue.mChargeResponseShare.getMessageNumber());
                                        MobileChargeRec.setRRN(StaticValue.mChargeResponseShare.getRRN());
                                        MobileChargeRec.setSourcePan(StaticValue.mChargePaymentRequestShare.getSource_card_pan());

                                        Intent intent = new Intent(context, View_TransactionReceipt.class);

                                        intent.putExtra("TransactionType", TransactionType.MobileCharge);
                                        intent.putExtra("MobileChargeReceipt", MobileChargeRec);


                                        context.startActivity(intent);



                                        // The failed attempt is saved after the receipt has
                                        // started. Its operator code comes from the request share
                                        // rather than the reply.
                                        transaction transaction = new transaction();
                                        transaction.setTransaction_id(java.util.UUID.randomUUID().toString());
                                        transaction.setTransaction_status_title("ناموفق");
                                        transaction.setTransaction_status(0);

                                        transaction.setTransaction_type(3);
                                        transaction.setTransaction_type_title("خرید شارژ");
                                        transaction.setTransaction_amount(Double.valueOf(StaticValue.mChargePaymentRequestShare.getAmount()));
                                        transaction.setTransactiondatetime(StaticValue.mChargeResponseShare.getLocalDateTime());
                                        transaction.setCodepeygiri(StaticValue.mChargeResponseShare.getMessageNumber());
                                        transaction.setBank_ref_number(StaticValue.mChargeResponseShare.getRRN());
                                        transaction.setOperatorCode(StaticValue.mChargePaymentRequestShare.getOperator_code());
                                        transaction.setSourcecard(StaticValue.mChargePaymentRequestShare.getSource_card_pan());
                                        transaction.setDescription(result.get("message").getAsString());

                                        RealmHelper.saveTransaction(transaction);


                                        // The spinner is dismissed and the calling screen finished
                                        // after the save.
                                        progDailog.dismiss();

                                        ((Activity) context).finish();
                                    }
                                }
                            }
                        } catch (Exception ex) {

                            // Exceptions show the generic receipt and write no history.
                            progDailog.dismiss();


                            transactionResponse_MobileCharge MobileChargeRec=new transactionResponse_MobileCharge();

                            MobileChargeRec.setOperatorCode(StaticValue.topupPaymentRequestShare.getOperator_code());
                            MobileChargeRec.setVoucherDescription("");
                            MobileChargeRec.setVoucherPassword("");
                            MobileChargeRec.setVoucherSerial("");
                            MobileChargeRec.setActionCode("");
                            MobileChargeRec.setAmount(StaticValue.mChargePaymentRequestShare.getAmount());

                            MobileChargeRec.setLocalDateTime(AmountFormatter.currentDateTime());

                            // The reply's message is used when present and non-empty; otherwise a
                            // fixed generic text is shown.
                            MobileChargeRec.setMESSAGE((!TextUtils.isEmpty(result.get("message").getAsString()))?result.get("message").getAsString():"بروز خطای نامشخص، لطفا دوباره تلاش کنید");

                            MobileChargeRec.setMessageNumber("");
                            MobileChargeRec.setRRN("");
                            MobileChargeRec.setSourcePan(StaticValue.mChargePaymentRequestShare.getSource_card_pan());

                            Intent intent = new Intent(context, View_TransactionReceipt.class);

                            intent.putExtra("TransactionType", TransactionType.MobileCharge);
                            intent.putExtra("MobileChargeReceipt", MobileChargeRec);


                            context.startActivity(intent);
                        }
                    }
                });
    }



	/**
	 * Logs a merchant in, sending userApplicationId as given. On success the top-level message,
	 * which carries the merchant model as JSON text, is stored through funcinterface and parsed
	 * into StaticValue.merchantResModelShare. additionalData becomes
	 * StaticValue.loginMerchantData, and MerchantActivity opens with its terminals and id.
	 */
	@Override
	public void MerchantLogin(final Context context, String userApplicationId, String message, String data) {
		progDailog = new ProgressDialog(context);
		progDailog.setMessage(context.getString(R.string.pleasewait));
		progDailog.setIndeterminate(false);
		progDailog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progDailog.setCancelable(false);
		progDailog.show();


		JsonObject item = new JsonObject();
		item.addProperty("userApplicationId", userApplicationId);
		item.addProperty("message", message);
		item.addProperty("data", data);

		Ion
				.with(context)
				.load(Configuration.GetMerchantLoginURL())
				.setJsonObjectBody(item)
				.asJsonObject()
				.setCallback(new FutureCallback<JsonObject>() {

					@Override
					public void onCompleted(Exception e, JsonObject result) {

						try {
							// Dismissed first, so every outcome starts with the spinner closed,
							// including a missing reply that throws on the next line.
							progDailog.dismiss();

                            // getAsBoolean accepts a JSON boolean or the text true.
                            if(result.get("success").getAsBoolean()) {


                                try {
                                    // The raw message text is stored before it is parsed, so a
                                    // malformed message is already stored when the parse below
                                    // throws into the inner catch.
                                    funcinterface.setMerchant(context, result.get("message").getAsString());


                                    Gson gson = new Gson();
                                    StaticValue.merchantResModelShare = gson.fromJson(result.get("message").getAsString(), MerchantResModel.class);

                                    // toString gives the JSON text of additionalData, which Gson
                                    // parses into LoginMerchantData below.
                                    String additionalData=result.get("additionalData").toString();

                                    // The notification flag comes from the parsed merchant model.
                                    funcinterface.setMerchantGetNotif(context,Boolean.valueOf(StaticValue.merchantResModelShare.getSendNotification()));
                                    StaticValue.loginMerchantData = gson.fromJson(additionalData, LoginMerchantData.class);

                                    Intent intent = new Intent(context, MerchantActivity.class);

                                    // The terminals and the id go to MerchantActivity as the
                                    // extras EXTRA and ID.
                                    intent.putExtra("EXTRA", StaticValue.loginMerchantData.getTerminals());
                                    intent.putExtra("ID",StaticValue.loginMerchantData.getId());
                                    context.startActivity(intent);
                                }
                                catch (Exception ex)
                                {
                                    ex.printStackTrace();
                                }
                            }
                            else if (funcinterface.getLocalMerchantFingerprint(context)!=null)
                            {
                                // A refusal shows the server's message when a local merchant
                                // fingerprint exists. Without one, the merchant mobile dialog of
                                // the calling screen opens instead.
                                MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
                                builder.title("پیغام");
                                builder.content(result.get("message").getAsString());
                                builder.positiveText("باشه");
                                builder.positiveColorRes(R.color.colorAccent);
                                builder.theme(Theme.LIGHT);
                                builder.show();
                            }
                            else
                            {
                                // This cast requires context to be a MainActivityMenu on this
                                // path.
                                MainActivityMenu mm=(MainActivityMenu)context;
                                mm.showMerchantMobileDialog();
                            }
						} catch (Exception ex) {

							// A missing reply or member ends here with a fixed error dialog.
							progDailog.dismiss();

							MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
							builder.title("پیغام");
							builder.content("خطا در دریافت اطلاعات");
							builder.positiveText("باشه");
							builder.positiveColorRes(R.color.colorAccent);
							builder.theme(Theme.LIGHT);
							builder.show();
						}
					}
				});
	}

	/**
	 * Lists one day's transactions for a merchant terminal. Only switchid and transdate go into
	 * the encrypted inner request; merchantcode and codepygiri are carried only into retries, and
	 * switchlist is handed to TransactionListActivity. On a transport failure a RetryDialog lets
	 * the user resend the same request.
	 */
	@Override
	public void MerchantTransactionDaily(final Context context, final String merchantcode, final String switchid, final String[] switchlist, final String codepygiri, final String transdate) {
		progDailog = new ProgressDialog(context);
		progDailog.setMessage(context.getString(R.string.pleasewait));
		progDailog.setIndeterminate(false);
		progDailog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progDailog.setCancelable(false);
		progDailog.show();


		JsonObject item = new JsonObject();
		// The outer body holds the GUID in clear text, with the encrypted inner request and the
		// encrypted key in message and data.
		item.addProperty("userApplicationId", funcinterface.getGUIDDecrypted(context));


        JsonObject messageobj = new JsonObject();
        messageobj.addProperty("TerminalCode", switchid);

        messageobj.addProperty("Date", transdate);
        // A fresh RequestId is generated on each call, so a retry sends a new id.
        messageobj.addProperty("RequestId", UUID.randomUUID().toString());


        // Both stay null when encryption throws. addProperty then stores JSON null, and the
        // request is still sent.
        String encryptedMessage=null;
        String encryptedAESKey=null;

        try {
            // The key is RSA-encrypted before the message is encrypted, and both come from the
            // same Crypto instance.
            encryptedAESKey=Security.RSAEncrypt(context,crypto.getGenerateRandomKey());
            encryptedMessage=crypto.Encrypt(messageobj.toString());
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }



        item.addProperty("message", encryptedMessage);
        item.addProperty("data", encryptedAESKey);

        // This try covers only building and sending the request. Exceptions inside the callback
        // are not caught by it.
        try {
            Ion
                    .with(context)
                    .load(Configuration.GetMerchantTransactionDaily())
                    .setJsonObjectBody(item)
                    .asJsonObject()
                    .setCallback(new FutureCallback<JsonObject>() {

                        @Override
                        public void onCompleted(Exception e, JsonObject result) {
                            if (e != null) {
                                progDailog.dismiss();


                                // On a timeout, the dialog text depends on connectivity: the first
                                // fixed text with a connection, the second without one. Errors
                                // other than timeouts always use the second text.
                                if (e instanceof TimeoutException) {


                                    if (ConnectivityChecker.isConnected(context))
                                        new RetryDialog((Activity) context, "بروز خطا در ارتباط، لطفا اتصال اینترنت را بررسی و دوباره تلاش کنید", "تلاش دوباره", false, new RetryDialog.RetryDialogListener() {
                                            @Override
                                            public void onMessageDialogCancel() {
                                                // Cancelling finishes this WebService instance, not
                                                // the activity passed in as context.
                                                WebService.this.finish();
                                            }

                                            @Override
                                            public void onMessageDialogConfirm() {
                                                // Confirming calls this method again with the same
                                                // arguments, which creates a new spinner and a newly
                                                // encrypted request.
                                                MerchantTransactionDaily(context, merchantcode, switchid, switchlist, codepygiri, transdate);
                                            }
                                        }).show();
                                    else
                                        new RetryDialog((Activity) context, "بروز خطا در ارتباط با سرور، لطفا دوباره تلاش کنید ", "تلاش دوباره", false, new RetryDialog.RetryDialogListener() {
                                            @Override
                                            public void onMessageDialogCancel() {
                                                WebService.this.finish();
                                            }

                                            @Override
                                            public void onMessageDialogConfirm() {
                                                MerchantTransactionDaily(context, merchantcode, switchid, switchlist, codepygiri, transdate);
                                            }
                                        }).show();
                                } else
                                    new RetryDialog((Activity) context, "بروز خطا در ارتباط با سرور، لطفا دوباره تلاش کنید ", "تلاش دوباره", false, new RetryDialog.RetryDialogListener() {
                                        @Override
                                        public void onMessageDialogCancel() {
                                            WebService.this.finish();
                                        }

                                        @Override
                                        public void onMessageDialogConfirm() {
                                            MerchantTransactionDaily(context, merchantcode, switchid, switchlist, codepygiri, transdate);
                                        }
                                    }).show();



                                e.printStackTrace();

                            } else {


                                progDailog.dismiss();

                                // A refusal shows the top-level message, quote marks included,
                                // since toString is used.
                                if(!result.get("success").toString().equals("true"))
                                {
                                    new MessageDialog((Activity) context,result.get("message").toString(),"باشه",false, new MessageDialog.MessageDialogListener() {
                                        @Override
                                        public void onMessageDialogConfirm() {

                                        }
                                    }).show();


                                }
                                else
                                {
                                    // The JSON text of additionalData is parsed only to count
                                    // entries; the text itself is passed on to the list screen.
                                    String additionalData = result.get("additionalData").toString();

                                    Gson gson = new Gson();

                                    TransactionModel[] transactionmodel = gson.fromJson(additionalData, TransactionModel[].class);

                                    // An empty array shows a no-data message instead of opening an
                                    // empty list.
                                    if(transactionmodel.length<1)
                                    {
                                        new MessageDialog((Activity) context,"در این تاریخ اطلاعاتی وجود ندارد","باشه",false, new MessageDialog.MessageDialogListener() {
                                            @Override
                                            public void onMessageDialogConfirm() {

                                            }
                                        }).show();
                                    }


                                    else {



                                        // The list screen receives the raw JSON text under
                                        // transaction and the terminal list under switchlist.
                                        Intent intent = new Intent(context, TransactionListActivity.class);


                                        intent.putExtra("transaction", additionalData);
                                        intent.putExtra("switchlist", switchlist);

                                        context.startActivity(intent);
                                    }
                                }
                            }
                        }
                    });
        }
        catch (Exception ex)
        {
            // Reached only when building or sending the request throws synchronously.
            new MessageDialog((Activity) context,"بروز خطا در دریافت اطلاعات","باشه",false, new MessageDialog.MessageDialogListener() {
                @Override
                public void onMessageDialogConfirm() {

                }
            }).show();

            ex.printStackTrace();
        }
	}












    /**
     * Looks up transactions of a merchant terminal by message number, sending switchid and
     * codepygiri in the encrypted inner request. Transport failures offer a retry with the same
     * arguments. A non-empty result opens TransactionListActivity with the raw JSON text.
     */
    @Override
    public void MerchantTransactionMessageNumber(final Context context, final String merchantcode, final String switchid, final String codepygiri) {

        progDailog = new ProgressDialog(context);
        progDailog.setMessage(context.getString(R.string.pleasewait));
        progDailog.setIndeterminate(false);
        progDailog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progDailog.setCancelable(false);
        progDailog.show();

        JsonObject jsonObjectMain = new JsonObject();
        jsonObjectMain.addProperty("userApplicationId", funcinterface.getGUIDDecrypted(context));
        JsonObject jsonObject = new JsonObject();

        jsonObject.addProperty("TerminalCode", switchid);
        jsonObject.addProperty("MessageNumber", codepygiri);
        jsonObject.addProperty("RequestId", UUID.randomUUID().toString());

        // The inner request goes out encrypted as "message", the RSA-encrypted random key as "data".
        String enc = null;
        String sec = null;
        try {
            sec = Security.RSAEncrypt(context, crypto.getGenerateRandomKey());
            enc = crypto.Encrypt(jsonObject.toString());
        } catch (Exception e) {
            // If encryption throws, enc and sec stay null, and the request goes out with JSON null
            // in message and data.
            e.printStackTrace();
        }

        jsonObjectMain.addProperty("message", enc);
        jsonObjectMain.addProperty("data", sec);

        try {
            Ion.with(context)
                    .load(Configuration.GetMerchantTransactionMessageNumber())
                    .setJsonObjectBody(jsonObjectMain)
                    .asJsonObject().setCallback(new FutureCallback<JsonObject>() {
                        @Override
                        public void onCompleted(Exception e, JsonObject result) {
                            if (e != null) {
                                // The spinner closes before the retry dialog is built, and a retry
                                // creates a new one.
                                progDailog.dismiss();
                                if (e instanceof TimeoutException) {
                                    if (ir.brinevia.parna.mbank.RestApi.ConnectivityChecker.isConnected(context)) {


                                        new RetryDialog((Activity) context, "بروز خطا در ارتباط، لطفا اتصال اینترنت را بررسی و دوباره تلاش کنید", "تلاش دوباره", false,
                                                new RetryDialog.RetryDialogListener() {
                                                    @Override
                                                    public void onMessageDialogCancel() {
                                                        // This finish belongs to this WebService instance,
                                                        // not to the context activity.
                                                        finish();
                                                    }

                                                    @Override
                                                    public void onMessageDialogConfirm() {
                                                        // Retrying rebuilds the whole request, including a
                                                        // new RequestId.
                                                        MerchantTransactionMessageNumber(context, merchantcode, switchid, codepygiri);
                                                    }
                                                }).show();

                                    } else {
                                        new RetryDialog((Activity) context, "بروز خطا در ارتباط با سرور، لطفا دوباره تلاش کنید ", "تلاش دوباره", false,
                                                new RetryDialog.RetryDialogListener() {
                                                    @Override
                                                    public void onMessageDialogCancel() {
                                                        finish();
                                                    }

                                                    @Override
                                                    public void onMessageDialogConfirm() {
                                                        MerchantTransactionMessageNumber(context, merchantcode, switchid, codepygiri);
                                                    }
                                                }).show();
                                    }
                                } else {
                                    new RetryDialog((Activity) context, "بروز خطا در ارتباط با سرور، لطفا دوباره تلاش کنید ", "تلاش دوباره", false,
                                            new RetryDialog.RetryDialogListener() {
                                                @Override
                                                public void onMessageDialogCancel() {
                                                    finish();
                                                }

                                                @Override
                                                public void onMessageDialogConfirm() {
                                                    MerchantTransactionMessageNumber(context, merchantcode, switchid, codepygiri);
                                                }
                                            }).show();

                                }
                                e.printStackTrace();
                            } else {
                                progDailog.dismiss();
                                // A refusal shows the top-level message via toString, so it keeps
                                // its quote marks.
                                if (!result.get("success").toString().equals("true")) {


                                    new MessageDialog((Activity) context, result.get("message").toString(), "باشه", Boolean.FALSE,
                                            new MessageDialog.MessageDialogListener() {
                                                @Override
                                                public void onMessageDialogConfirm() {

                                                }
                                            }).show();
                                } else {
                                    String valuesList = result.get("additionalData").toString();
                                    Gson gson = new Gson();
                                    TransactionModel[] post = gson.fromJson(valuesList, TransactionModel[].class);
                                    // No matches shows a fixed message. Unlike the daily listing,
                                    // no switchlist extra is passed when the list opens.
                                    if (post.length < 1) {
                                        new MessageDialog((Activity) context, "در این تاریخ تراکنشی یافت نشد", "باشه", Boolean.FALSE,
                                                new MessageDialog.MessageDialogListener() {
                                                    @Override
                                                    public void onMessageDialogConfirm() {

                                                    }
                                                }).show();
                                    } else {
                                        final Intent intent = new Intent(context, TransactionListActivity.class);
                                        intent.putExtra("transaction"
                                                , valuesList);
                                        context.startActivity(intent);
                                    }
                                }

                            }

                        }
                    });
        } catch (Exception ex) {
            new MessageDialog((Activity) context, "بروز خطا در دریافت اطلاعات", "باشه", Boolean.FALSE,
                    new MessageDialog.MessageDialogListener() {
                        @Override
                        public void onMessageDialogConfirm() {
                        }
                    }).show();
            ex.printStackTrace();
        }
    }

    /**
     * Lists a merchant terminal's transactions over a fixed period. The span is set here, not by
     * the caller: the inner request sends CountDays with the terminal code. Retries and result
     * handling work as in the message-number lookup.
     */
    @Override
    public void MerchantTransactionPeriod(final Context context, final String merchantcode, final String switchid) {
        progDailog = new ProgressDialog(context);
        progDailog.setMessage(context.getString(R.string.pleasewait));
        progDailog.setIndeterminate(false);
        progDailog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progDailog.setCancelable(false);
        progDailog.show();

        JsonObject jsonObjectMain = new JsonObject();
        jsonObjectMain.addProperty("userApplicationId", funcinterface.getGUIDDecrypted(context));
        JsonObject jsonObject = new JsonObject();

        jsonObject.addProperty("TerminalCode", switchid);
        // The period is fixed at 3 days; changing it means changing this literal.
        jsonObject.addProperty("CountDays", 3);
        jsonObject.addProperty("RequestId", UUID.randomUUID().toString());

        String enc = null;
        String sec = null;
        try {
            sec = Security.RSAEncrypt(context, crypto.getGenerateRandomKey());
            enc = crypto.Encrypt(jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        jsonObjectMain.addProperty("message", enc);
        jsonObjectMain.addProperty("data", sec);

        try {
            Ion.with(context)
                    .load(Configuration.GetMerchantTransactionPeriod())
                    .setJsonObjectBody(jsonObjectMain)
                    .asJsonObject().setCallback(new FutureCallback<JsonObject>() {
                @Override
                public void onCompleted(Exception e, JsonObject result) {
                    if (e != null) {
                        progDailog.dismiss();
                        // As in the other merchant lookups, the retry text depends on the failure
                        // type and the connectivity state.
                        if (e instanceof TimeoutException) {
                            if (ir.brinevia.parna.mbank.RestApi.ConnectivityChecker.isConnected(context)) {


                                new RetryDialog((Activity) context, "بروز خطا در ارتباط، لطفا اتصال اینترنت را بررسی و دوباره تلاش کنید", "تلاش دوباره", false,
                                        new RetryDialog.RetryDialogListener() {
                                            @Override
                                            public void onMessageDialogCancel() {
                                                finish();
                                            }

                                            @Override
                                            public void onMessageDialogConfirm() {
                                                MerchantTransactionPeriod(context, merchantcode, switchid);
                                            }
                                        }).show();

                            } else {
                                new RetryDialog((Activity) context, "بروز خطا در ارتباط با سرور، لطفا دوباره تلاش کنید ", "تلاش دوباره", false,
                                        new RetryDialog.RetryDialogListener() {
                                            @Override
                                            public void onMessageDialogCancel() {
                                                finish();
                                            }

                                            @Override
                                            public void onMessageDialogConfirm() {
                                                MerchantTransactionPeriod(context, merchantcode, switchid);
                                            }
                                        }).show();
                            }
                        } else {
                            new RetryDialog((Activity) context, "بروز خطا در ارتباط با سرور، لطفا دوباره تلاش کنید ", "تلاش دوباره", false,
                                    new RetryDialog.RetryDialogListener() {
                                        @Override
                                        public void onMessageDialogCancel() {
                                            finish();
                                        }

                                        @Override
                                        public void onMessageDialogConfirm() {
                                            MerchantTransactionPeriod(context, merchantcode, switchid);
                                        }
                                    }).show();

                        }
                        e.printStackTrace();
                    } else {
                        progDailog.dismiss();
                        // A refusal shows the top-level message via toString, quote marks
                        // included.
                        if (!result.get("success").toString().equals("true")) {


                            new MessageDialog((Activity) context, result.get("message").toString(), "باشه", Boolean.FALSE,
                                    new MessageDialog.MessageDialogListener() {
                                        @Override
                                        public void onMessageDialogConfirm() {

                                        }
                                    }).show();
                        } else {
                            String valuesList = result.get("additionalData").toString();
                            Gson gson = new Gson();
                            TransactionModel[] post = gson.fromJson(valuesList, TransactionModel[].class);
                            // An empty array shows the no-data message.
                            if (post.length < 1) {
                                new MessageDialog((Activity) context, "در این تاریخ اطلاعاتی وجود ندارد", "باشه", Boolean.FALSE,
                                        new MessageDialog.MessageDialogListener() {
                                            @Override
                                            public void onMessageDialogConfirm() {

                                            }
                                        }).show();
                            } else {
                                final Intent intent = new Intent(context, TransactionListActivity.class);
                                intent.putExtra("transaction"
                                        , valuesList);
                                context.startActivity(intent);
                            }
                        }

                    }

                }
            });
        } catch (Exception ex) {
            new MessageDialog((Activity) context, "بروز خطا در دریافت اطلاعات", "باشه", Boolean.FALSE,
                    new MessageDialog.MessageDialogListener() {
                        @Override
                        public void onMessageDialogConfirm() {
                        }
                    }).show();
            ex.printStackTrace();
        }

    }



    /**
     * Requests a terminal action for the support flow and shows the outcome in dialogs. The
     * context must be an OTPReqActivity, because the callback casts it before the reply is read. A
     * provincial terminal gets a code generated on the device from its serial number; otherwise
     * another fixed text is shown.
     */
    @Override
    public void OTPReq(final Context context, String userappid, String message, String data) {

        progDailog = new ProgressDialog(context);
        progDailog.setMessage(context.getString(R.string.pleasewait));
        progDailog.setIndeterminate(false);
        progDailog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progDailog.setCancelable(false);
        progDailog.show();

        JsonObject jsonObject = new JsonObject();

        // userappid is sent as given.
        jsonObject.addProperty("userApplicationId", userappid);
        jsonObject.addProperty("message", message);
        jsonObject.addProperty("data", data);

        Ion.with(context)
                .load(Configuration.GetPmRequestTerminalURL())
                .setJsonObjectBody(jsonObject)
                .asJsonObject().setCallback(new FutureCallback<JsonObject>() {
            @Override
            public void onCompleted(Exception exception, JsonObject result) {
                // A transport failure shows the non-cancelable custom error dialog.
                if (exception != null) {
                    MaterialDialog.Builder dialogMessageBuilder;
                    progDailog.dismiss();

                    dialogMessageBuilder = new MaterialDialog.Builder(context);
                    dialogMessageBuilder.customView(R.layout.error_dialog_custom, false);
                    dialogMessageBuilder.cancelable(false);
                    final MaterialDialog dialog = dialogMessageBuilder.show();

                    final View dialogview = dialog.getCustomView();

                    TextView title = (TextView) dialogview.findViewById(R.id.title);
                    TextView body = (TextView) dialogview.findViewById(R.id.body);

                    Button btnOk = (Button) dialogview.findViewById(R.id.btnOk);
                    title.setText("پیغام");
                    body.setText("خطا در ارتباط با سرور");
                    btnOk.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                    exception.printStackTrace();
                } else {
                    progDailog.dismiss();
                    // This cast throws ClassCastException if context is any other activity type.
                    OTPReqActivity acc = (OTPReqActivity) context;
                            if (result.get("success").toString().equals("true")) {
                                Gson gson = new Gson();
                                // The JSON text of additionalData is parsed into
                                // RequestTerminalResponse.
                                RequestTerminalResponse terminalResponse = gson.fromJson(result.get("additionalData").toString(), RequestTerminalResponse.class);

                                if (terminalResponse.getProvincial()) {
                                    // StaticValue.otpgenerator derives the code from the
                                    // terminal's serial number, and the dialog shows it after a
                                    // fixed prefix.
                                    String otpcode = StaticValue.otpgenerator(terminalResponse.getSerialNo());

                                    new MessageDialog((Activity) context, "کد تولید شده:   " + otpcode, "باشه", Boolean.FALSE,
                                            new MessageDialog.MessageDialogListener() {
                                                @Override
                                                public void onMessageDialogConfirm() {

                                                }
                                            }).show();
                                } else {

                                    new MessageDialog((Activity) context, "درخواست با موفقیت ارسال شد", "باشه", Boolean.FALSE,
                                            new MessageDialog.MessageDialogListener() {
                                                @Override
                                                public void onMessageDialogConfirm() {

                                                }
                                            }).show();
                                }
                            } else {
                                // A refusal shows the message through getAsString, so no quote
                                // marks are added here.
                                new MessageDialog((Activity) context, result.get("message").getAsString(), "باشه", Boolean.FALSE,
                                        new MessageDialog.MessageDialogListener() {
                                            @Override
                                            public void onMessageDialogConfirm() {

                                            }
                                }).show();

                            }
                }
            }
        });
    }

    /**
     * Works like BillState for popular support payments: a GET with the transaction id appended, a
     * rewrite of every history row with that id, and a reload of the AllTransactionActivity list.
     */
    @Override
    public void PopularSupportState(final Context acccontext, final String transaction_id) {

        progDailog = new ProgressDialog(acccontext);
        progDailog.setMessage(acccontext.getString(R.string.pleasewait));
        progDailog.setIndeterminate(false);
        progDailog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progDailog.setCancelable(false);
        progDailog.show();

        // No body is sent, so the server identifies the payment only by the path segment.
        Ion.with(acccontext)
                .load(Configuration.GetPaymentPopularSupportInfoURL() + "/" + transaction_id)
                .asJsonObject().setCallback(new FutureCallback<JsonObject>() {
            @Override
            public void onCompleted(Exception e, JsonObject result) {
                Gson gson = new Gson();
                if (e != null) {
                    progDailog.dismiss();
                    e.printStackTrace();
                } else {
                    progDailog.dismiss();
                    try {
                        StateSupportResponse model = gson.fromJson(result, StateSupportResponse.class);
                        // A null success skips both the update and the reload.
                        if (model.getSuccess() != null) {

                            if (model.getSuccess().equals("true")) {
                                //transaction successful

                                realm = Realm.getDefaultInstance();
                                realm.beginTransaction();

                                // All rows with the given transaction_id are updated inside one
                                // explicit transaction.
                                RealmQuery<TransactionHistory> query = realm.where(TransactionHistory.class);

                                query.equalTo("transaction_id", transaction_id);
                                RealmResults<TransactionHistory> results = query.findAll();
                                for (TransactionHistory item : results) {
                                    item.setTransactiondatetime(model.getLocalDateTime());
                                    item.setCodepeygiri(model.getMessageNumber());
                                    item.setBank_ref_number(model.getRrn());
                                    item.setTransaction_status_title("موفق");
                                    item.setTransaction_status(1);
                                    item.setDescription("تراکنش با موفقیت انجام شد");
                                }
                                realm.commitTransaction();
                                realm.close();
                            } else {

                                // The failure branch writes status 0 and uses the reply's message
                                // as the description.
                                realm = Realm.getDefaultInstance();
                                realm.beginTransaction();

                                RealmQuery<TransactionHistory> query = realm.where(TransactionHistory.class);

                                query.equalTo("transaction_id", transaction_id);
                                RealmResults<TransactionHistory> results = query.findAll();
                                for (TransactionHistory item : results) {
                                    item.setTransactiondatetime(model.getLocalDateTime());
                                    item.setCodepeygiri(model.getMessageNumber());
                                    item.setBank_ref_number(model.getRrn());
                                    item.setTransaction_status_title("ناموفق");
                                    item.setTransaction_status(0);
                                    item.setDescription(model.getMessage());
                                }
                                realm.commitTransaction();
                                realm.close();
                            }

                            // The reload runs for both outcomes, so the context must be an
                            // AllTransactionActivity.
                            AllTransactionActivity activity = (AllTransactionActivity) acccontext;
                            activity.reloadTransactions();
                        }
                    } catch (Exception errorJson) {
                        // Errors are only printed, after the spinner has been dismissed.
                        errorJson.printStackTrace();
                    }
                }
            }
        });


    }

    /**
     * Marks a private message as read with a PUT carrying only messageId. No spinner is shown and
     * the callback ignores the reply, so failures pass silently.
     */
    @Override
    public void PrivateMessageRead(final Context acccontext, String id) {
        JsonObject jsonObject = new JsonObject();

        jsonObject.addProperty("messageId", id);

        Ion.with(acccontext)
                .load("PUT", Configuration.GetPrivateMessageReadUrl())
                .setJsonObjectBody(jsonObject)
                .asJsonObject()

                .setCallback((e, result) -> {

                });
    }





    /**
     * Restores saved cards from the server backup and replaces all local CardHistory and
     * LoanCardHistory rows. Card numbers arrive encrypted and are decrypted with a Crypto keyed by
     * StaticValue.BACKUPKEY. Entries with is_source 3 become loan cards, and all others become
     * cards.
     */
    @Override
    public void RestoreCards(final Context context, String mobile, String serverPublicKey) {
        progDailog = new ProgressDialog(context);
        progDailog.setMessage(context.getString(R.string.pleasewait));
        progDailog.setIndeterminate(false);
        progDailog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progDailog.setCancelable(false);
        progDailog.show();
        JsonObject json = new JsonObject();
        json.addProperty("userApplicationId", funcinterface.getGUIDDecrypted(context));
        json.addProperty("message", mobile);
        json.addProperty("data", serverPublicKey);
        LoadBuilder<Builders.Any.B> builder = Ion.with(context);
        Builders.Any.B future = builder.load(Configuration.GetRestoreCards());
        future.setJsonObjectBody(json).asJsonObject().setCallback(new FutureCallback<JsonObject>() {
            public void onCompleted(Exception e, JsonObject result) {
                // Dismissed first. A missing reply then throws into the catch.
                progDailog.dismiss();
                try {
                    if (result.get("success").toString().equals("true")) {
                        List<CardHistory> listhistory;
                        Gson gson = new Gson();
                        Type listType = new TypeToken<List<CardHistory>>() {
                        }.getType();
                        List<CardHistory> l;
                        // additionalData is parsed as a JSON array into a list of CardHistory
                        // objects.
                        l = gson.fromJson(result.get("additionalData"), listType);
                        // A null list, as for a JSON null additionalData, shows nothing at all.
                        if (l != null) {
                            // An empty list keeps the local cards and shows a not-found message in
                            // the dark theme, while the other messages here use the light theme.
                            if (l.size() == 0) {
                                MaterialDialog.Builder mm = new MaterialDialog.Builder(context);
                                mm.title("پیغام");
                                mm.content("کارتی برای بازیابی یافت نشد");
                                mm.positiveText("باشه");
                                mm.positiveColorRes(R.color.colorAccent);
                                mm.theme(Theme.DARK);
                                mm.show();
                            } else {
                                listhistory = l;
                                realm = Realm.getDefaultInstance();
                                // The deletions run in their own committed transaction, so they
                                // remain even if the inserts below fail.
                                realm.executeTransaction(new Realm.Transaction() {
                                    @Override
                                    public void execute(Realm realm) {
                                        realm.delete(CardHistory.class);
                                        realm.delete(LoanCardHistory.class);
                                    }
                                });
                                // All inserts go into one explicit transaction on the same
                                // instance, so getNextKey and getNextKeyLoan see the rows created
                                // so far. For example, entries with is_source 1, 3 and 2 get card
                                // keys 0 and 1 and loan key 0.
                                realm.beginTransaction();
                                Crypto cript = new Crypto();
                                // The decrypting Crypto is keyed with the fixed backup key, not
                                // with the random key of this session.
                                cript.setGenerateRandomKey(StaticValue.BACKUPKEY);
                                for (CardHistory of : listhistory) {
                                    // is_source 3 sends an entry to the loan list, and only its
                                    // title and decrypted number are kept.
                                    if (of.getIs_source() != 3) {
                                        CardHistory account = realm.createObject(CardHistory.class, getNextKey());
                                        account.setCard_title(of.getCard_title());
                                        // Decrypt must succeed for every entry. An exception moves
                                        // to the catch with only part of the list inserted.
                                        account.setCardpan(cript.Decrypt(of.getCardpan()));
                                        account.setMonth(of.getMonth());
                                        account.setYear(of.getYear());
                                        account.setIs_source(of.getIs_source());
                                    } else {
                                        LoanCardHistory loan = realm.createObject(LoanCardHistory.class, getNextKeyLoan());
                                        loan.setCard_title(of.getCard_title());
                                        loan.setCardpan(cript.Decrypt(of.getCardpan()));
                                    }
                                }
                                realm.commitTransaction();
                                realm.close();
                                MaterialDialog.Builder k = new MaterialDialog.Builder(context);
                                k.title("پیغام");
                                k.content(result.get("message").getAsString());
                                k.positiveText("باشه");
                                k.positiveColorRes(R.color.colorAccent);
                                k.theme(Theme.LIGHT);
                                k.show();
                            }
                        }
                    } else {
                        MaterialDialog.Builder mm = new MaterialDialog.Builder(context);
                        mm.title("پیغام");
                        mm.content(result.get("message").getAsString());
                        mm.positiveText("باشه");
                        mm.positiveColorRes(R.color.colorAccent);
                        mm.theme(Theme.LIGHT);
                        mm.show();
                    }
                } catch (Exception r) {
                    if (realm != null && !realm.isClosed()) {
                        // On an exception, a realm that is still open has its pending transaction
                        // committed and is then closed. Cards inserted before the failure
                        // therefore remain, while the deleted ones are gone.
                        if (realm.isInTransaction())
                            realm.commitTransaction();
                        realm.close();
                    }
                    MaterialDialog.Builder k = new MaterialDialog.Builder(context);
                    k.title("پیغام");
                    k.content("بروز خطا در بازیابی کارت‌ها");
                    k.positiveText("باشه");
                    k.positiveColorRes(R.color.colorAccent);
                    k.theme(Theme.LIGHT);
                    k.show();
                }
            }
        });
    }

    /**
     * Restores transaction history from the server backup and replaces every local
     * TransactionHistory row. Voucher password, source card and destination card arrive encrypted
     * and are decrypted with a Crypto keyed by StaticValue.BACKUPKEY. The other fields are copied
     * as received.
     */
    @Override
    public void RestoreTransactions(final Context context, String mobile, String serverPublicKey) {
        progDailog = new ProgressDialog(context);
        progDailog.setMessage(context.getString(R.string.pleasewait));
        progDailog.setIndeterminate(false);
        progDailog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progDailog.setCancelable(false);
        progDailog.show();
        JsonObject json = new JsonObject();
        json.addProperty("userApplicationId", funcinterface.getGUIDDecrypted(context));
        json.addProperty("message", mobile);
        json.addProperty("data", serverPublicKey);
        LoadBuilder<Builders.Any.B> builder = Ion.with(context);
        Builders.Any.B future = builder.load(Configuration.GetRestoreTransaction());
        future.setJsonObjectBody(json).asJsonObject().setCallback(new FutureCallback<JsonObject>() {
            public void onCompleted(Exception e, JsonObject result) {
                try {
                    progDailog.dismiss();
                    // Uses getAsBoolean, so a JSON boolean or the text true both count as success.
                    if (result.get("success").getAsBoolean()) {
                        List<TransactionHistory> l;
                        Gson gson = new Gson();
                        Type listType = new TypeToken<List<TransactionHistory>>() {
                        }.getType();
                        l = gson.fromJson(result.get("additionalData"), listType);
                        if (l != null) {
                            if (l.size() == 0) {
                                MaterialDialog.Builder mm = new MaterialDialog.Builder(context);
                                mm.title("پیغام");
                                mm.content("تراکنشی برای بازیابی یافت نشد");
                                mm.positiveText("باشه");
                                mm.positiveColorRes(R.color.colorAccent);
                                mm.theme(Theme.LIGHT);
                                mm.show();
                            } else {
                                realm = Realm.getDefaultInstance();
                                // The delete is committed on its own before the inserts begin.
                                realm.executeTransaction(new Realm.Transaction() {
                                    @Override
                                    public void execute(Realm realm) {
                                        realm.delete(TransactionHistory.class);
                                    }
                                });
                                // All restored rows are inserted in one explicit transaction,
                                // committed after the loop.
                                realm.beginTransaction();
                                Crypto cript = new Crypto();
                                cript.setGenerateRandomKey(StaticValue.BACKUPKEY);
                                for (TransactionHistory of : l) {
                                    // Keys here come from StaticValue.getNextKeyTransaction rather
                                    // than this class's getNextKeyTransaction.
                                    TransactionHistory fn = realm.createObject(TransactionHistory.class, StaticValue.getNextKeyTransaction());
                                    // Each encrypted field is decrypted only when present, so a
                                    // null stays null instead of going through Decrypt.
                                    if (of.getVoucherPassword() != null)
                                        fn.setVoucherPassword(cript.Decrypt(of.getVoucherPassword()));
                                    if (of.getSourcecard() != null)
                                        fn.setSourcecard(cript.Decrypt(of.getSourcecard()));
                                    if (of.getDestcard() != null)
                                        fn.setDestcard(cript.Decrypt(of.getDestcard()));
                                    fn.setBank_ref_number(of.getBank_ref_number());
                                    fn.setCharityTypeCode(of.getCharityTypeCode());
                                    fn.setCodepeygiri(of.getCodepeygiri());
                                    fn.setTransaction_type(of.getTransaction_type());
                                    fn.setTransaction_type_title(of.getTransaction_type_title());

                                    fn.setDescription(of.getDescription());
                                    fn.setMobilenumber(of.getMobilenumber());
                                    fn.setOperatorCode(of.getOperatorCode());
                                    fn.setShenaseghabz(of.getShenaseghabz());
                                    fn.setShenasepardakht(of.getShenasepardakht());

                                    fn.setTransaction_amount(of.getTransaction_amount());
                                    // The server's transaction_id is kept, so later status lookups
                                    // by id can find restored rows.
                                    fn.setTransaction_id(of.getTransaction_id());
                                    fn.setTransaction_status(of.getTransaction_status());
                                    fn.setTransaction_status_title(of.getTransaction_status_title());
                                    fn.setTransactiondatetime(of.getTransactiondatetime());
                                    fn.setVoucherDescription(of.getVoucherDescription());
                                    fn.setVoucherSerial(of.getVoucherSerial());
                                    fn.setInstituteCode(of.getInstituteCode());
                                    fn.setPelakNumber(of.getPelakNumber());

                                    fn.setPeriod(of.getPeriod());
                                    fn.setPackageDescription(of.getPackageDescription());
                                    fn.setOperatorType(of.getOperatorType());
                                }
                                realm.commitTransaction();
                                realm.close();
                                MaterialDialog.Builder k = new MaterialDialog.Builder(context);
                                k.title("پیغام");
                                k.content(result.get("message").getAsString());
                                k.positiveText("باشه");
                                k.positiveColorRes(R.color.colorAccent);
                                k.theme(Theme.LIGHT);
                                k.show();
                            }
                        }
                    } else {
                        MaterialDialog.Builder mm = new MaterialDialog.Builder(context);
                        mm.title("پیغام");
                        mm.content(result.get("message").getAsString());
                        mm.positiveText("باشه");
                        mm.positiveColorRes(R.color.colorAccent);
                        mm.theme(Theme.LIGHT);
                        mm.show();
                    }
                } catch (Exception r) {
                    // Any failure, including a decrypt error, shows a fixed restore-error dialog
                    // after the trace is printed.
                    r.printStackTrace();

                    MaterialDialog.Builder k = new MaterialDialog.Builder(context);
                    k.title("پیغام");
                    k.content("بروز خطا در بازیابی تراکنش‌ها");
                    k.positiveText("باشه");
                    k.positiveColorRes(R.color.colorAccent);
                    k.theme(Theme.LIGHT);
                    k.show();
                }
            }
        });
    }

    /**
     * Sends a private message state change with PUT, passing nad, mess and enc as given. The user
     * sees the server's message, and confirming it calls itemChanged.refreshList for success and
     * failure replies alike.
     */
    @Override
    public void SendPMState(final Context context, String nad, String mess, String enc, final OnItemChanged itemChanged) {
        JsonObject json = new JsonObject();
        json.addProperty("userApplicationId", nad);
        json.addProperty("message", mess);
        json.addProperty("data", enc);
        progDailog = new ProgressDialog(context);
        progDailog.setMessage(context.getString(R.string.pleasewait));
        progDailog.setIndeterminate(false);
        progDailog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progDailog.setCancelable(false);
        progDailog.show();
        LoadBuilder<Builders.Any.B> builder = Ion.with(context);
        Builders.Any.B future = builder.load("PUT", Configuration.GetSendPmStateURL());
        future.setJsonObjectBody(json).asJsonObject().setCallback(new FutureCallback<JsonObject>() {
            @Override
            public void onCompleted(final Exception ex, JsonObject result) {
                // Dismissed before the reply is read.
                progDailog.dismiss();
                try {
                    // Both branches behave the same; only the reply's message differs.
                    if (result.get("success").toString().equals("true")) {
                        MessageDialog dialog = new MessageDialog((Activity) context, result.get("message").getAsString(), "باشه", false, new MessageDialog.MessageDialogListener() {
                            @Override
                            public void onMessageDialogConfirm() {
                                itemChanged.refreshList();
                            }
                        });
                        dialog.show();

                    } else {
                        MessageDialog dialog = new MessageDialog((Activity) context, result.get("message").getAsString(), "باشه", false, new MessageDialog.MessageDialogListener() {
                            @Override
                            public void onMessageDialogConfirm() {
                                itemChanged.refreshList();
                            }
                        });
                        dialog.show();
                    }
                } catch (Exception e) {
                    // A missing reply or member shows a fixed error text and does not refresh the
                    // list.
                    MessageDialog dialog = new MessageDialog((Activity) context, " بروز خطا در دریافت اطلاعات ، لطفا دوباره تلاش کنید.", "باشه", false, new MessageDialog.MessageDialogListener() {
                        @Override
                        public void onMessageDialogConfirm() {

                        }
                    });
                    dialog.show();
                }

            }
        });
    }

    /**
     * Logs into support. On success the returned additionalData is stored as the support login id
     * and SupportActivity opens. Otherwise a dialog asks for a mobile number, and its button sends
     * that number together with the device's own number to GetMobileNumberSupport, which continues
     * with the activation step.
     */
    @Override
    public void SupportLogin(final Context context, String userApplicationId, String appLuky, String token) {

        progDailog = new ProgressDialog(context);
        progDailog.setMessage(context.getString(R.string.pleasewait));
        progDailog.setIndeterminate(false);
        progDailog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progDailog.setCancelable(false);
        progDailog.show();

        JsonObject json = new JsonObject();
        // userApplicationId, appLuky and token are sent as given.
        json.addProperty("userApplicationId", userApplicationId);
        json.addProperty("message", appLuky);
        json.addProperty("data", token);
        LoadBuilder<Builders.Any.B> builder = Ion.with(context);
        Builders.Any.B future = builder.load(Configuration.GetSupportLoginURL());
        future.setJsonObjectBody(json).asJsonObject().setCallback(new FutureCallback<JsonObject>() {
            public void onCompleted(Exception ex, JsonObject result) {
                try {
                    // A transport failure shows a fixed error dialog.
                    if (ex != null) {
                        progDailog.dismiss();
                        ex.printStackTrace();
                        MaterialDialog.Builder dialog = new MaterialDialog.Builder(context);
                        dialog.title("پیغام");
                        dialog.content("خطا در دریافت اطلاعات");
                        dialog.positiveText("باشه");
                        dialog.positiveColorRes(R.color.colorAccent);
                        dialog.theme(Theme.LIGHT);
                        dialog.show();

                    } else {
                        progDailog.dismiss();
                        if (result.get("success").getAsBoolean()) {
                            try {
                                // If storing the id throws, SupportActivity is not started and the
                                // error is only printed.
                                funcinterface.setSupportLoginId(context, result.get("additionalData").getAsString());
                                Intent intent = new Intent(context, SupportActivity.class);
                                context.startActivity(intent);
                            } catch (Exception ec) {
                                ec.printStackTrace();
                            }
                        } else {
                            MaterialDialog.Builder dialog = new MaterialDialog.Builder(context);
                            // Reuses the support_mobile layout, this time with the activation code
                            // controls hidden, and the dialog cannot be cancelled.
                            dialog.customView(R.layout.support_mobile, false);
                            dialog.cancelable(false);
                            MaterialDialog d = dialog.show();

                            d.setCanceledOnTouchOutside(false);
                            // Custom view of the shown dialog
                            View myView = d.getCustomView();
                            // Set Control of Dialog
                            CardView cardView = (CardView) myView.findViewById(R.id.ActivationCode_cv);
                            AppCompatEditText SupportMobile = (AppCompatEditText) myView.findViewById(R.id.SupportMobile);
                            Button btnLogin = (Button) myView.findViewById(R.id.btnSupportLogin);
                            TextView tittle = (TextView) myView.findViewById(R.id.title_supportActivationCode);
                            // Hide the activation code controls
                            cardView.setVisibility(View.INVISIBLE);
                            // INVISIBLE keeps the space of the hidden views in the layout.
                            tittle.setVisibility(View.INVISIBLE);
                            btnLogin.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The typed number is saved to the mobileNumber field before
                                    // validation, and GetMobileNumberSupport's activation button
                                    // later sends this field.
                                    mobileNumber = SupportMobile.getText().toString();
                                    // The number must be exactly 11 characters long and start with
                                    // 09. For example, 09123456789 passes, 9123456789 fails the
                                    // length check and 08123456789 fails the prefix check; an
                                    // empty field fails the first check.
                                    if (!TextUtils.isEmpty(SupportMobile.getText()) && SupportMobile.getText().length() == 11) {
                                        if (mobileNumber.startsWith("09")) {
                                            String text = null;
                                            String enkey = null;
                                            try {
                                                JsonObject json = new JsonObject();
                                                json.addProperty("mobileNumber", SupportMobile.getText().toString());
                                                // mobileNumber carries the typed number and
                                                // newMobileNumber the number stored on the device.
                                                json.addProperty("newMobileNumber", funcinterface.getMobileNumberDecrypted(context));
                                                UUID uuid = UUID.randomUUID();
                                                json.addProperty("requestId", uuid.toString());
                                                // If encryption throws, text and enkey stay null,
                                                // and the request below still goes out with them.
                                                enkey = Security.RSAEncrypt(context, cripter.getGenerateRandomKey());
                                                text = cripter.Encrypt(json.toString());
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            // Without a network, no request is sent and a fixed
                                            // message appears.
                                            if (BaseActivity.isNetworkAvailable(context)) {
                                                // The encrypted JSON goes into the OTP parameter and
                                                // the RSA-encrypted key into MobileNumber;
                                                // GetMobileNumberSupport sends them as message and
                                                // data.
                                                GetMobileNumberSupport(context, funcinterface.getGUIDDecrypted(context), text, enkey);
                                            } else {
                                                MessageDialog dialog = new MessageDialog((Activity) context, "شکل در ارتباط با اینترنت", "باشه", false, new MessageDialog.MessageDialogListener() {
                                                    @Override
                                                    public void onMessageDialogConfirm() {
                                                    }
                                                });
                                                dialog.show();
                                            }
                                        } else {
                                            // setError marks the field instead of opening a
                                            // dialog.
                                            SupportMobile.setError(" شماره موبایل معتبر نمی‌باشد.");
                                        }
                                    } else {
                                        SupportMobile.setError("وارد کردن شماره موبایل الزامی است.  ");
                                    }
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    progDailog.dismiss();
                    MaterialDialog.Builder dialog = new MaterialDialog.Builder(context);
                    dialog.title("پیغام");
                    dialog.content("خطا در دریافت اطلاعات");
                    dialog.positiveText("باشه");
                    dialog.positiveColorRes(R.color.colorAccent);
                    dialog.theme(Theme.LIGHT);
                    dialog.show();
                }
            }
        });
    }

    /**
     * Fetches support info into StaticValue.pminfoModelShare without showing anything. A refusal
     * stores an empty PMInfoModel, and a transport failure keeps the previous value.
     */
    @Override
    public void SupportPMInfo(Context context, String userApplicationId, String appLuky, String token) {

        progDailog = new ProgressDialog(context);
        progDailog.setMessage(context.getString(R.string.pleasewait));
        progDailog.setIndeterminate(false);
        progDailog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progDailog.setCancelable(false);
        progDailog.show();

        JsonObject json = new JsonObject();
        json.addProperty("userApplicationId", userApplicationId);
        json.addProperty("message", appLuky);
        json.addProperty("data", token);
        LoadBuilder<Builders.Any.B> builder = Ion.with(context);
        Builders.Any.B future = builder.load(Configuration.GetSupportPMInfoURL());
        future.setJsonObjectBody(json).asJsonObject().setCallback(new FutureCallback<JsonObject>() {
            public void onCompleted(Exception ex, JsonObject result) {
                progDailog.dismiss();
                // No catch surrounds this block, so the reply must carry a success member.
                if (ex == null) {
                    if (result.get("success").toString().equals("true")) {
                        PMInfoModel pminfoModel;
                        Gson gson = new Gson();
                        pminfoModel = gson.fromJson(result.get("additionalData"), PMInfoModel.class);
                        StaticValue.pminfoModelShare = pminfoModel;
                    } else {
                        StaticValue.pminfoModelShare = new PMInfoModel();
                    }
                } else {
                    ex.printStackTrace();
                }
            }
        });
    }


    /**
     * Buys a direct top-up charge. key goes out as message and iv as data, and MobileNumber is
     * only placed on the receipts. Amount, operator code and source card come from
     * StaticValue.topupPaymentRequestShare, which the caller sets before calling.
     */
    @Override
    public void TopupchargePayRequest(final Context context, String key, String iv, String chargeData, final String MobileNumber) {
        progDailog = new ProgressDialog(context);
        progDailog.setMessage(context.getString(R.string.pleasewait));
        progDailog.setIndeterminate(false);
        progDailog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progDailog.setCancelable(false);
        progDailog.show();
        JsonObject jsonBody = new JsonObject();
        jsonBody.addProperty("userApplicationId", funcinterface.getGUIDDecrypted(context));
        jsonBody.addProperty("message", key);
        jsonBody.addProperty("data", iv);
        LoadBuilder<Builders.Any.B> get = Ion
                .with(context);
        get.load(Configuration.GetTopupPayment());
        ((Builders.Any.F) ((Builders.Any.B) get).setJsonObjectBody(jsonBody)).asJsonObject()
                .setCallback(new FutureCallback<JsonObject>() {
                    @Override
                    public void onCompleted(Exception e, JsonObject result) {
                        try {
                            if (e != null) {
                                transactionResponse_Topup bodyrec = new transactionResponse_Topup();
                                // The transport receipt carries the current time and a fixed text;
                                // no history is written.
                                bodyrec.setOperatorCode(StaticValue.topupPaymentRequestShare.getOperator_code());
                                bodyrec.setActionCode("");
                                bodyrec.setAmount(StaticValue.topupPaymentRequestShare.getAmount());
                                bodyrec.setLocalDateTime(AmountFormatter.getCurrentDateTime());
                                bodyrec.setMESSAGE("بروز خطا در ارتباط، لطفا اتصال اینترنت را بررسی و دوباره تلاش کنید");
                                bodyrec.setMessageNumber("");
                                bodyrec.setRRN("");
                                bodyrec.setSourcePan(StaticValue.topupPaymentRequestShare.getSource_card_pan());
                                bodyrec.setMobileNumber(MobileNumber);
                                Intent intent = new Intent(context,
                                        View_TransactionReceipt.class);
                                intent.putExtra("TransactionType",
                                        TransactionType.TopupCharge);
                                intent.putExtra("TopUpChargeReceipt",
                                        bodyrec);
                                context.startActivity(intent);
                            } else {
                                Gson gson = new Gson();
                                if (result.get("success").toString().equals("true")) {
                                    // additionalData arrives as a JSON string, which is parsed
                                    // again into TopupChargeResponse.
                                    StaticValue.topupResponseShare = gson.fromJson(result.get("additionalData").getAsString(), TopupChargeResponse.class);
                                    transaction transaction = new transaction();
                                    transaction.setTransaction_id(UUID.randomUUID().toString());
                                    transaction.setTransactiondatetime(StaticValue.topupResponseShare.getLocalDateTime());
                                    // As with voucher purchases, a success reply with an action
                                    // code other than 00 is stored as status 0 with the reply's
                                    // error description.
                                    if (StaticValue.topupResponseShare.getActionCode().equals("00")) {
                                        transaction.setTransaction_status_title("موفق");
                                        transaction.setTransaction_status(1);
                                        transaction.setDescription("تراکنش با موفقیت انجام شد");
                                    } else {
                                        transaction.setTransaction_status_title("ناموفق");
                                        transaction.setTransaction_status(0);
                                        transaction.setDescription(StaticValue.topupResponseShare.getErrorDescription());
                                    }
                                    transaction.setTransaction_type(3);
                                    // Same type 3 as voucher purchases, told apart by this title.
                                    transaction.setTransaction_type_title("خرید شارژ مستقیم");

                                    transaction.setCodepeygiri(StaticValue.topupResponseShare.getMessageNumber());
                                    transaction.setBank_ref_number(StaticValue.topupResponseShare.getRRN());

                                    transaction.setTransaction_amount(Double.valueOf(StaticValue.topupPaymentRequestShare.getAmount()));
                                    transaction.setSourcecard(StaticValue.topupPaymentRequestShare.getSource_card_pan());
                                    // The record is saved before the receipt starts.
                                    RealmHelper.saveTransaction(transaction);
                                    transactionResponse_Topup bodyrec = new transactionResponse_Topup();
                                    bodyrec.setOperatorCode(StaticValue.topupPaymentRequestShare.getOperator_code());
                                    bodyrec.setActionCode(StaticValue.topupResponseShare.getActionCode());
                                    bodyrec.setAmount(StaticValue.topupPaymentRequestShare.getAmount());
                                    bodyrec.setLocalDateTime(StaticValue.topupResponseShare.getLocalDateTime());
                                    // The receipt message follows the action code: the fixed
                                    // success text for 00, otherwise the reply's error
                                    // description.
                                    if (StaticValue.topupResponseShare.getActionCode().equals("00")) {
                                        bodyrec.setMESSAGE("تراکنش با موفقیت انجام شد");
                                    } else {
                                        bodyrec.setMESSAGE(StaticValue.topupResponseShare.getErrorDescription());
                                    }
                                    bodyrec.setMessageNumber(StaticValue.topupResponseShare.getMessageNumber());
                                    bodyrec.setRRN(StaticValue.topupResponseShare.getRRN());
                                    bodyrec.setSourcePan(StaticValue.topupPaymentRequestShare.getSource_card_pan());
                                    bodyrec.setMobileNumber(MobileNumber);
                                    Intent intent = new Intent(context,
                                            View_TransactionReceipt.class);
                                    intent.putExtra("TransactionType",
                                            TransactionType.TopupCharge);
                                    intent.putExtra("TopUpChargeReceipt",
                                            bodyrec);
                                    context.startActivity(intent);
                                } else {
                                    // A type 3 reply goes to showShahkarDialog with no receipt or
                                    // history.
                                    if (result.get("responseMessageType").toString().equals("3")) {
                                        showShahkarDialog(context, result.get("message").getAsString());
                                    }else {
                                        StaticValue.topupResponseShare = gson.fromJson(result.get("additionalData").getAsString(), TopupChargeResponse.class);
                                        // If setting the message fails, the error is ignored so
                                        // the receipt can still be built.
                                        try {
                                            StaticValue.topupResponseShare.setMESSAGE(result.get("message").getAsString());
                                        } catch (Exception ex) {
                                        }
                                        transactionResponse_Topup bodyrec = new transactionResponse_Topup();
                                        bodyrec.setOperatorCode(StaticValue.topupPaymentRequestShare.getOperator_code());
                                        bodyrec.setActionCode(StaticValue.topupResponseShare.getActionCode());
                                        bodyrec.setAmount(StaticValue.topupPaymentRequestShare.getAmount());
                                        bodyrec.setLocalDateTime(StaticValue.topupResponseShare.getLocalDateTime());
                                        // The receipt reads the top-level message directly again.
                                        bodyrec.setMESSAGE(result.get("message").getAsString());
                                        bodyrec.setMessageNumber(StaticValue.topupResponseShare.getMessageNumber());
                                        bodyrec.setRRN(StaticValue.topupResponseShare.getRRN());
                                        bodyrec.setSourcePan(StaticValue.topupPaymentRequestShare.getSource_card_pan());
                                        bodyrec.setMobileNumber(MobileNumber);
                                        Intent intent = new Intent(context,
                                                View_TransactionReceipt.class);
                                        intent.putExtra("TransactionType",
                                                TransactionType.TopupCharge);
                                        intent.putExtra("TopUpChargeReceipt",
                                                bodyrec);
                                        context.startActivity(intent);

                                        transaction transaction = new transaction();
                                        transaction.setTransaction_id(UUID.randomUUID().toString());

                                        transaction.setTransaction_status_title("ناموفق");
                                        transaction.setTransaction_status(0);

                                        transaction.setTransaction_type(3);

                                        transaction.setBank_ref_number(StaticValue.topupResponseShare.getRRN());
                                        transaction.setCodepeygiri(StaticValue.topupResponseShare.getMessageNumber());
                                        transaction.setOperatorCode(StaticValue.topupPaymentRequestShare.getOperator_code());
                                        transaction.setSourcecard(StaticValue.topupPaymentRequestShare.getSource_card_pan());
                                        transaction.setTransaction_type_title("خرید شارژ مستقیم");
                                        transaction.setDescription(result.get("message").getAsString());
                                        transaction.setTransaction_amount(Double.valueOf(StaticValue.topupPaymentRequestShare.getAmount()));
                                        transaction.setTransactiondatetime(StaticValue.topupResponseShare.getLocalDateTime());
                                        RealmHelper.saveTransaction(transaction);
                                        // The spinner is dismissed and the calling screen finished
                                        // after the failed record is saved.
                                        progDailog.dismiss();
                                        ((Activity) context).finish();
                                    }

                                }
                            }



                        } catch (Exception ex) {
                            // Exceptions show the generic receipt and write no history.
                            progDailog.dismiss();
                            transactionResponse_Topup bodyrec = new transactionResponse_Topup();
                            bodyrec.setOperatorCode(StaticValue.topupPaymentRequestShare.getOperator_code());
                            bodyrec.setActionCode("");
                            bodyrec.setAmount(StaticValue.topupPaymentRequestShare.getAmount());
                            bodyrec.setLocalDateTime(AmountFormatter.getCurrentDateTime());
                            bodyrec.setMESSAGE(!TextUtils.isEmpty(result.get("message").getAsString()) ? result.get("message").getAsString() : "بروز خطای نامشخص، لطفا دوباره تلاش کنید");
                            bodyrec.setMessageNumber("");
                            bodyrec.setRRN("");
                            bodyrec.setSourcePan(StaticValue.topupPaymentRequestShare.getSource_card_pan());
                            bodyrec.setMobileNumber(MobileNumber);
                            Intent intent = new Intent(context,
                                    View_TransactionReceipt.class);
                            intent.putExtra("TransactionType",
                                    TransactionType.TopupCharge);
                            intent.putExtra("TopUpChargeReceipt",
                                    bodyrec);
                            context.startActivity(intent);
                        }
                    }
                });
    }

    /**
     * Pays a traffic scheme toll directly. It works like HighwayTollPaymentDirectly, with the
     * traffic receipt type and its own titles. key goes out as message and iv as data, and
     * debtAmuont only fills the error receipts.
     */
    @Override
    public void TrafficTollPaymentDirectly(final Context context, String key, String iv, final String debtAmuont) {
        progDailog = new ProgressDialog(context);
        progDailog.setMessage(context.getString(R.string.pleasewait));
        progDailog.setIndeterminate(false);
        progDailog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progDailog.setCancelable(false);
        progDailog.show();
        JsonObject jsonBody = new JsonObject();
        jsonBody.addProperty("userApplicationId", funcinterface.getGUIDDecrypted(context));
        jsonBody.addProperty("message", key);
        jsonBody.addProperty("data", iv);
        LoadBuilder<Builders.Any.B> get = Ion
                .with(context);
        get.load("POST",Configuration.GetTrafficTollPaymentDirectlyURL());
        ((Builders.Any.F) ((Builders.Any.B) get).setJsonObjectBody(jsonBody)).asJsonObject()
                .setCallback(new FutureCallback<JsonObject>() {
                    @Override
                    public void onCompleted(Exception e, JsonObject result) {
                        // Dismissed before the reply is inspected.
                        progDailog.dismiss();
                        try {
                            if(e != null) {
                                transactionResponse_HighwayTrafficToll bodyrec = new transactionResponse_HighwayTrafficToll();
                                bodyrec.setPelakNumber(StaticValue.pelak);
                                bodyrec.setActionCode("");
                                bodyrec.setAmount(debtAmuont);
                                bodyrec.setLocalDateTime(AmountFormatter.getCurrentDateTime());
                                bodyrec.setMESSAGE("بروز خطا در ارتباط، لطفا اتصال اینترنت را بررسی و دوباره تلاش کنید");
                                bodyrec.setMessageNumber("");
                                bodyrec.setRRN("");
                                bodyrec.setSourcePan(StaticValue.TollDirectPaySourceCard);
                                Intent intent = new Intent(context,
                                        View_TransactionReceipt.class);
                                intent.putExtra("TransactionType",
                                        TransactionType.TrafficToll);
                                intent.putExtra("HighwayTrafficTollReceipt",
                                        bodyrec);
                                context.startActivity(intent);
                            }else{
                                Gson gson = new Gson();
                                // additionalData is parsed before success is checked, so failure
                                // replies need it too.
                                StaticValue.directPayResponse = gson.fromJson(result.get("additionalData").getAsString(),
                                        DirectPayResponce.class);
                                StaticValue.directPayResponse.setMESSAGE(result.get("message").getAsString());
                                if (result.get("success").toString().equals("true")) {
                                    realm = Realm.getDefaultInstance();
                                    // The row and the receipt are created inside one write block,
                                    // which is rolled back if anything in it throws.
                                    realm.executeTransaction(new Realm.Transaction() {
                                        @Override
                                        public void execute(Realm realm) {
                                            TransactionHistory record = realm.createObject(TransactionHistory.class, getNextKeyTransaction());
                                            record.setTransaction_id(UUID.randomUUID().toString());
                                            record.setTransaction_type_title("پرداخت طرح ترافیک");
                                            // Type 8, as for the highway toll; the title tells
                                            // them apart.
                                            record.setTransaction_type(8);
                                            record.setPelakNumber(StaticValue.pelak);
                                            record.setTransaction_status_title("موفق");
                                            record.setTransaction_status(1);
                                            record.setDescription("پرداخت طرح ترافیک با موفقیت انجام شد");
                                            record.setTransactiondatetime(StaticValue.directPayResponse.getLocalDateTime());
                                            record.setTransaction_amount(Double.valueOf(StaticValue.directPayResponse.getAmount()));
                                            record.setCodepeygiri(StaticValue.directPayResponse.getMessageNumber());
                                            record.setBank_ref_number(StaticValue.directPayResponse.getRRN());
                                            record.setSourcecard(StaticValue.TollDirectPaySourceCard);

                                            transactionResponse_HighwayTrafficToll bodyrec = new transactionResponse_HighwayTrafficToll();
                                            bodyrec.setPelakNumber(StaticValue.pelak);
                                            bodyrec.setActionCode(StaticValue.directPayResponse.getActionCode());
                                            bodyrec.setAmount(StaticValue.directPayResponse.getAmount());
                                            bodyrec.setLocalDateTime(StaticValue.directPayResponse.getLocalDateTime());
                                            bodyrec.setMESSAGE(result.get("message").getAsString());
                                            bodyrec.setMessageNumber(StaticValue.directPayResponse.getMessageNumber());
                                            bodyrec.setRRN(StaticValue.directPayResponse.getRRN());
                                            bodyrec.setSourcePan(StaticValue.TollDirectPaySourceCard);
                                            Intent intent = new Intent(context,
                                                    View_TransactionReceipt.class);
                                            intent.putExtra("TransactionType",
                                                    TransactionType.TrafficToll);
                                            intent.putExtra("HighwayTrafficTollReceipt",
                                                    bodyrec);
                                            context.startActivity(intent);
                                        }
                                    });

                                }else{
                                    if (result.get("responseMessageType").toString().equals("3")) {
                                        showShahkarDialog(context, result.get("message").getAsString());
                                    }else {
                                        // A failed payment gets status 0 and a fixed failure
                                        // description, while the receipt shows the reply's
                                        // message.
                                        realm = Realm.getDefaultInstance();
                                        realm.executeTransaction(new Realm.Transaction() {
                                            @Override
                                            public void execute(Realm realm) {
                                                TransactionHistory record = realm.createObject(TransactionHistory.class, getNextKeyTransaction());
                                                record.setTransaction_id(UUID.randomUUID().toString());
                                                record.setTransaction_type_title("پرداخت طرح ترافیک");
                                                record.setTransaction_type(8);

                                                record.setTransaction_status_title("ناموفق");
                                                record.setTransaction_status(0);
                                                record.setPelakNumber(StaticValue.pelak);
                                                record.setDescription("پرداخت طرح ترافیک ناموفق بود");
                                                record.setTransactiondatetime(StaticValue.directPayResponse.getLocalDateTime());
                                                record.setTransaction_amount(Double.valueOf(StaticValue.directPayResponse.getAmount()));
                                                record.setCodepeygiri(StaticValue.directPayResponse.getMessageNumber());
                                                record.setBank_ref_number(StaticValue.directPayResponse.getRRN());
                                                record.setSourcecard(StaticValue.TollDirectPaySourceCard);

                                                transactionResponse_HighwayTrafficToll bodyrec = new transactionResponse_HighwayTrafficToll();
                                                bodyrec.setPelakNumber(StaticValue.pelak);
                                                bodyrec.setActionCode(StaticValue.directPayResponse.getActionCode());
                                                bodyrec.setAmount(StaticValue.directPayResponse.getAmount());
                                                bodyrec.setLocalDateTime(StaticValue.directPayResponse.getLocalDateTime());
                                                bodyrec.setMESSAGE(result.get("message").getAsString());
                                                bodyrec.setMessageNumber(StaticValue.directPayResponse.getMessageNumber());
                                                bodyrec.setRRN(StaticValue.directPayResponse.getRRN());
                                                bodyrec.setSourcePan(StaticValue.TollDirectPaySourceCard);
                                                Intent intent = new Intent(context,
                                                        View_TransactionReceipt.class);
                                                intent.putExtra("TransactionType",
                                                        TransactionType.TrafficToll);
                                                intent.putExtra("HighwayTrafficTollReceipt",
                                                        bodyrec);
                                                context.startActivity(intent);
                                            }
                                        });
                                    }

                                }
                            }



                        } catch (Exception ex) {
                            // Exceptions end here, including a rolled-back write, with the generic
                            // receipt built from debtAmuont.
                            transactionResponse_HighwayTrafficToll bodyrec = new transactionResponse_HighwayTrafficToll();
                            bodyrec.setPelakNumber(StaticValue.pelak);
                            bodyrec.setActionCode("");
                            bodyrec.setAmount(debtAmuont);
                            bodyrec.setLocalDateTime(AmountFormatter.getCurrentDateTime());
                            bodyrec.setMESSAGE(!TextUtils.isEmpty(result.get("message").getAsString()) ? result.get("message").getAsString() : "بروز خطای نامشخص، لطفا دوباره تلاش کنید");
                            bodyrec.setMessageNumber("");
                            bodyrec.setRRN("");
                            bodyrec.setSourcePan(StaticValue.TollDirectPaySourceCard);
                            Intent intent = new Intent(context,
                                    View_TransactionReceipt.class);
                            intent.putExtra("TransactionType",
                                    TransactionType.TrafficToll);
                            intent.putExtra("HighwayTrafficTollReceipt",
                                    bodyrec);
                            context.startActivity(intent);
                        }
                    }
                });
    }

    /**
     * Works like BillState for voucher purchases: a GET with the id appended, a rewrite of every
     * row with that transaction_id, and a reload of the AllTransactionActivity list. On success
     * the voucher serial is written as well.
     */
    @Override
    public void VoucherState(final Context context, final String transaction_id) {
        progDailog = new ProgressDialog(context);
        progDailog.setMessage(context.getString(R.string.pleasewait));
        progDailog.setIndeterminate(false);
        progDailog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progDailog.setCancelable(false);
        progDailog.show();
        LoadBuilder<Builders.Any.B> requestSetup = Ion.with(context);
        requestSetup.load(Configuration.GetPaymentVoucherInfoURL() + "/" + transaction_id);

        ((Builders.Any.B) requestSetup)
                .asJsonObject().setCallback(new FutureCallback<JsonObject>() {
            @Override
            public void onCompleted(Exception e, JsonObject result) {
                Gson gson = new Gson();
                if (e != null) {
                    progDailog.dismiss();
                    e.printStackTrace();
                } else {
                    progDailog.dismiss();
                    try {
                        StateSupportResponse stateSupportResponse = gson.fromJson(result, StateSupportResponse.class);
                        // A null success skips the update and the reload. Any other value rewrites
                        // the rows and then reloads the list.
                        if (stateSupportResponse.getSuccess() != null) {
                            if (stateSupportResponse.getSuccess().equals("true")) {
                                realm = Realm.getDefaultInstance();
                                realm.beginTransaction();
                                RealmQuery<TransactionHistory> t = realm.where(TransactionHistory.class);
                                t.equalTo("transaction_id", transaction_id);
                                RealmResults<TransactionHistory> transactionHistories = t.findAll();
                                for (TransactionHistory transactionHistory : transactionHistories) {
                                    transactionHistory.setTransactiondatetime(stateSupportResponse.getLocalDateTime());
                                    transactionHistory.setCodepeygiri(stateSupportResponse.getMessageNumber());
                                    transactionHistory.setBank_ref_number(stateSupportResponse.getRrn());
                                    // Only the success branch writes the voucher serial.
                                    transactionHistory.setVoucherSerial(stateSupportResponse.getVoucherSerial());
                                    transactionHistory.setTransaction_status_title("موفق");
                                    transactionHistory.setTransaction_status(1);
                                    transactionHistory.setDescription("تراکنش با موفقیت انجام شد");
                                }
                                realm.commitTransaction();
                                realm.close();
                            } else {
                                realm = Realm.getDefaultInstance();
                                realm.beginTransaction();
                                RealmQuery<TransactionHistory> t = realm.where(TransactionHistory.class);
                                t.equalTo("transaction_id", transaction_id);
                                RealmResults<TransactionHistory> transactionHistories = t.findAll();
                                for (TransactionHistory transactionHistory : transactionHistories) {
                                    transactionHistory.setTransactiondatetime(stateSupportResponse.getLocalDateTime());
                                    transactionHistory.setCodepeygiri(stateSupportResponse.getMessageNumber());
                                    transactionHistory.setBank_ref_number(stateSupportResponse.getRrn());
                                    transactionHistory.setTransaction_status_title("ناموفق");
                                    transactionHistory.setTransaction_status(0);
                                    transactionHistory.setDescription(stateSupportResponse.getMessage());
                                }
                                realm.commitTransaction();
                                realm.close();
                            }
                            ((AllTransactionActivity) context).reloadTransactions();
                        }

                    } catch (Exception E) {
                        // Errors are only printed; the spinner is already dismissed.
                        E.printStackTrace();
                    }

                }
            }
        });
    }


    // Next free primary key for saved cards
    public int getNextKey() {
        // Returns one past the highest cardid among CardHistory rows, or 0 when there are none;
        // with cardids 0, 4 and 7 it returns 8. The query goes through the realm field, so callers
        // open it first. An ArrayIndexOutOfBoundsException is swallowed and yields 0, while other
        // exceptions propagate.
        int nextId = 0;
        try {
            Number num = realm.where(CardHistory.class).max("cardid");
            if (num != null) {
                nextId = num.intValue() + 1;
            }
        } catch (ArrayIndexOutOfBoundsException e) {
        }
        return nextId;
    }

    /**
     * Same rule for LoanCardHistory, also on its cardid column: an empty table gives 0 and max 2
     * gives 3.
     */
    public int getNextKeyLoan() {
        int nextId = 0;
        try {
            Number num = realm.where(LoanCardHistory.class).max("cardid");
            if (num != null) {
                nextId = num.intValue() + 1;
            }
        } catch (ArrayIndexOutOfBoundsException e) {
        }
        return nextId;
    }

    /**
     * Same rule for TransactionHistory on its id column. Rows created earlier in an open write
     * transaction on that instance count, so consecutive createObject calls get consecutive keys.
     */
    public int getNextKeyTransaction() {
        int nextId = 0;
        try {
            Number num = realm.where(TransactionHistory.class).max("id");
            if (num != null) {
                nextId = num.intValue() + 1;
            }
        } catch (ArrayIndexOutOfBoundsException e) {
        }
        return nextId;
    }

    /** Tells the user a request failed in transport and may be tried again. */
    private void showConnectionError(Context context) {
        // Used by taxiDriverLogin and taxiSettlement after a transport failure; the dialog has
        // only a positive button.
        MaterialDialog.Builder errorDialog = new MaterialDialog.Builder(context);
        errorDialog.title("پیغام خطا");
        errorDialog.content("بروز خطا در ارتباط، لطفا دوباره تلاش کنید");
        errorDialog.positiveText("باشه");
        errorDialog.show();
    }

    // Asks the user to complete the profile; confirming returns to the main screen instead
    void showShahkarDialog(final Context context, String message) {
        // The context must be an Activity. Confirming starts newMainActivity with
        // FLAG_ACTIVITY_CLEAR_TOP, which finishes any activities above an existing instance of it
        // in the task. Cancelling starts ActivityProfile. Neither button finishes the current
        // screen directly.
        new YesNoDialog((Activity) context, message, "تکمیل اطلاعات", false, new YesNoDialog.YesNoDialogListener() {
            @Override
            public void onMessageDialogConfirm() {
                Intent haveIntent = new Intent(context, newMainActivity.class);
                haveIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                ((Activity) context).startActivity(haveIntent);
            }

            @Override
            public void onMessageDialogCancel() {
                Intent haveIntent = new Intent(context, ActivityProfile.class);
                ((Activity) context).startActivity(haveIntent);
            }
        }, "بازگشت").show();
    }

    /**
     * Resolves a scanned taxi barcode with a GET that has the barcode as its last path segment. A
     * parsed result opens TaxiPaymentActivity with the result as the EXTRA extra.
     */
    @Override
    public void taxiBarcodeScan(final Context context, String barcode) {
        progDailog = new ProgressDialog(context);
        progDailog.setMessage(context.getString(R.string.pleasewait));
        progDailog.setIndeterminate(false);
        progDailog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progDailog.setCancelable(false);
        progDailog.show();
        LoadBuilder<Builders.Any.B> requestSetup = Ion.with(context);
        requestSetup.load(Configuration.taxiBarcodeScanUrl() + "/" + barcode);


        ((Builders.Any.B) requestSetup)
                .asJsonObject().setCallback(new FutureCallback<JsonObject>() {
            @Override
            public void onCompleted(Exception e, JsonObject result) {
                try {
                    // Dismissed first. A missing reply then throws into the catch, which shows a
                    // connection-error dialog.
                    progDailog.dismiss();
                    boolean success = result.get("success").getAsBoolean();
                    if (success) {
                        Gson gson = new Gson();
                        // A JSON null additionalData parses to null and is shown like a refusal.
                        TaxiBarcodeResponce responce = gson.fromJson(result.get("additionalData"), TaxiBarcodeResponce.class);
                        if (responce != null) {
                            Intent haveIntent = new Intent(context, TaxiPaymentActivity.class);
                            haveIntent.putExtra("EXTRA", responce);
                            context.startActivity(haveIntent);
                        } else {
                            MaterialDialog.Builder message = new MaterialDialog.Builder(context);
                            message.title("پیغام خطا");
                            // toString gives the message's JSON text, quote marks included.
                            message.content(!TextUtils.isEmpty(result.get("message").toString()) ? result.get("message").toString() : "بارکد نامعتبر است");
                            message.positiveText("باشه");
                            message.onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {

                                }
                            });
                            message.show();
                        }
                    } else {
                        MaterialDialog.Builder message = new MaterialDialog.Builder(context);
                        message.title("پیغام خطا");
                        message.content(!TextUtils.isEmpty(result.get("message").toString()) ? result.get("message").toString() : "بارکد نامعتبر است");
                        message.positiveText("باشه");
                        message.onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {

                            }
                        });
                        message.show();
                    }

                } catch (Exception exp) {
                    exp.printStackTrace();
                    MaterialDialog.Builder message = new MaterialDialog.Builder(context);
                    message.title("پیغام خطا");
                    message.content("بروز خطا در ارتباط، لطفا دوباره تلاش کنید");
                    message.positiveText("باشه");
                    message.onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {

                        }
                    });
                    message.show();
                }
            }
        });
    }

    /**
     * Checks a taxi driver code with a GET that has the code appended. On success it opens
     * TaxiLoginActivity with the parsed response as EXTRA.
     */
    @Override
    public void taxiDriverLogin(final Context context, String driverCode) {
        progDailog = new ProgressDialog(context);
        progDailog.setMessage(context.getString(R.string.pleasewait));
        progDailog.setIndeterminate(false);
        progDailog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progDailog.setCancelable(false);
        progDailog.show();
        LoadBuilder<Builders.Any.B> requestSetup = Ion.with(context);
        requestSetup.load(Configuration.taxiDriverLoginUrl() + "/" + driverCode);


        ((Builders.Any.B) requestSetup)
                .asJsonObject().setCallback(new FutureCallback<JsonObject>() {
            @Override
            public void onCompleted(Exception e, JsonObject result) {
                progDailog.dismiss();
                if (e != null) {
                    e.printStackTrace();
                    // Transport failures show the shared connection-error dialog and stop there.
                    showConnectionError(context);
                    return;
                }
                // No catch surrounds the rest of this callback, so the reply must carry success
                // and message.
                boolean success = result.get("success").getAsBoolean();
                if (success) {
                    Gson gson = new Gson();
                    // The response is parsed into the same TaxiBarcodeResponce type the barcode
                    // scan uses.
                    TaxiBarcodeResponce responce = gson.fromJson(result.get("additionalData"), TaxiBarcodeResponce.class);
                    Intent haveIntent = new Intent(context, TaxiLoginActivity.class);
                    haveIntent.putExtra("EXTRA", responce);
                    context.startActivity(haveIntent);
                } else {
                    MaterialDialog.Builder message = new MaterialDialog.Builder(context);
                    message.title("پیغام خطا");
                    // The refusal text is the message's JSON text, quote marks included.
                    message.content(result.get("message").toString());
                    message.positiveText("باشه");
                    message.onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {

                        }
                    });
                    message.show();
                }
            }
        });
    }

    /**
     * Pays a taxi fare and records the outcome in the history as type 16. Success opens
     * TaxiShowResultActivity with the parsed payment, the message and the success text. A refusal
     * records a failed row and shows the message, and type 3 goes to showShahkarDialog.
     */
    @Override
    public void taxiPayment(final Context context, String message, String data) {
        progDailog = new ProgressDialog(context);
        progDailog.setMessage(context.getString(R.string.pleasewait));
        progDailog.setIndeterminate(false);
        progDailog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progDailog.setCancelable(false);
        progDailog.show();
        JsonObject json = new JsonObject();
        json.addProperty("userApplicationId", funcinterface.getGUIDDecrypted(context));
        json.addProperty("message", message);
        json.addProperty("data", data);
        LoadBuilder<Builders.Any.B> requestSetup = Ion.with(context);
        requestSetup.load(Configuration.taxiPaymentUrl());
        ((Builders.Any.F) ((Builders.Any.B) requestSetup)
                .setJsonObjectBody(json)).asJsonObject().setCallback(new FutureCallback<JsonObject>() {
            @Override
            public void onCompleted(Exception e, JsonObject result) {
                progDailog.dismiss();
                try {
                    Gson gson = new Gson();
                    // A missing reply or member throws into the catch, which only prints the
                    // error.
                    boolean success = result.get("success").getAsBoolean();
                    if (success) {
                        final TaxiPaymentResponce taxiPaymentResponce = gson.fromJson(result.get("additionalData"), TaxiPaymentResponce.class);
                        realm = Realm.getDefaultInstance();
                        realm.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {

                                // Keys here come from StaticValue.getNextKeyTransaction rather
                                // than this class's helper.
                                TransactionHistory transactionHistory = realm.createObject(TransactionHistory.class, StaticValue.getNextKeyTransaction());
                                transactionHistory.setTransaction_id(UUID.randomUUID().toString());
                                transactionHistory.setTransactiondatetime(taxiPaymentResponce.getLocalDateTime());
                                // The destination column holds a fixed label instead of a card
                                // number.
                                transactionHistory.setDestcard("پرداخت برای تاکسی");
                                transactionHistory.setTransaction_amount(Double.valueOf(taxiPaymentResponce.getAmount()));

                                transactionHistory.setTransaction_status_title("موفق");
                                transactionHistory.setDescription("پرداخت کرایه تاکسی با موفقیت انجام شد");
                                transactionHistory.setCodepeygiri(taxiPaymentResponce.getMessageNumber());
                                transactionHistory.setTransaction_status(1);
                                transactionHistory.setTransaction_type(16);
                                transactionHistory.setTransaction_type_title("پرداخت کرایه تاکسی");
                            }
                        });
                        Intent haveIntent = new Intent(context, TaxiShowResultActivity.class);
                        haveIntent.putExtra("EXTRA", taxiPaymentResponce);
                        // MESSAGE and SUCCESS are passed as JSON text via toString, so a string
                        // message arrives with its quote marks.
                        haveIntent.putExtra("MESSAGE", result.get("message").toString());
                        haveIntent.putExtra("SUCCESS", result.get("success").toString());
                        context.startActivity(haveIntent);
                    } else {
                        if (result.get("responseMessageType").toString().equals("3")) {
                            showShahkarDialog(context, result.get("message").getAsString());
                        } else {
                            // Record the failed payment in the local history
                            final TaxiPaymentResponce taxiPaymentResponce = gson.fromJson(result.get("additionalData"), TaxiPaymentResponce.class);
                            // additionalData may be JSON null here. Gson then returns null, which
                            // the write block below handles with empty values.
                            realm = Realm.getDefaultInstance();
                            realm.executeTransaction(new Realm.Transaction() {
                                @Override
                                public void execute(Realm realm) {

                                    TransactionHistory transactionHistory = realm.createObject(TransactionHistory.class, StaticValue.getNextKeyTransaction());
                                    // The failed row has an empty transaction_id, so an id lookup
                                    // with a real id never matches it.
                                    transactionHistory.setTransaction_id("");
                                    transactionHistory.setDestcard("پرداخت برای تاکسی");
                                    // The amount is read from the static AmountFormatter.rawAmount,
                                    // so it must still hold this payment's amount when the
                                    // response arrives.
                                    transactionHistory.setTransaction_amount(Double.valueOf(AmountFormatter.rawAmount));

                                    transactionHistory.setTransaction_status_title("ناموفق");
                                    transactionHistory.setBank_ref_number("");
                                    transactionHistory.setDescription(!TextUtils.isEmpty(result.get("message").getAsString()) ? result.get("message").getAsString() : "بروز خطا در پرداخت کرایه تاکسی");
                                    transactionHistory.setTransaction_status(0);
                                    transactionHistory.setTransaction_type(16);
                                    // A null parse result leaves the message number and time
                                    // empty.
                                    if (taxiPaymentResponce != null) {
                                        transactionHistory.setCodepeygiri(taxiPaymentResponce.getMessageNumber());
                                        transactionHistory.setTransactiondatetime(taxiPaymentResponce.getLocalDateTime());
                                    } else {
                                        transactionHistory.setCodepeygiri("");
                                        transactionHistory.setTransactiondatetime("");

                                    }
                                    transactionHistory.setTransaction_type_title("پرداخت کرایه تاکسی");
                                }
                            });
                            // The failed row is written before the error dialog appears.
                            MaterialDialog.Builder messageDialog = new MaterialDialog.Builder(context);
                            messageDialog.title("پیغام خطا");
                            messageDialog.content(result.get("message").getAsString());
                            messageDialog.show();
                        }
                    }
                } catch (Exception E) {
                    E.printStackTrace();
                }
            }
        });
    }

    /**
     * Settles a taxi driver's balance. On success the message is shown and the context, which must
     * be a TaxiLoginActivity, reloads its balance and transactions. A refusal only shows the
     * message.
     */
    @Override
    public void taxiSettlement(final Context context, String message, String data) {
        progDailog = new ProgressDialog(context);
        progDailog.setMessage(context.getString(R.string.pleasewait));
        progDailog.setIndeterminate(false);
        progDailog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progDailog.setCancelable(false);
        progDailog.show();
        JsonObject json = new JsonObject();
        json.addProperty("userApplicationId", funcinterface.getGUIDDecrypted(context));
        json.addProperty("message", message);
        json.addProperty("data", data);
        LoadBuilder<Builders.Any.B> requestSetup = Ion.with(context);
        requestSetup.load(Configuration.taxiSettlementUrl());
        ((Builders.Any.F) ((Builders.Any.B) requestSetup)
                .setJsonObjectBody(json)).asJsonObject().setCallback(new FutureCallback<JsonObject>() {
            @Override
            public void onCompleted(Exception e, JsonObject result) {
                progDailog.dismiss();
                if (e != null) {
                    e.printStackTrace();
                    showConnectionError(context);
                    return;
                }
                // After a transport error returns above, the reply must carry success and message.
                boolean success = result.get("success").getAsBoolean();
                if (success) {
                    MaterialDialog.Builder messageDialog = new MaterialDialog.Builder(context);
                    messageDialog.title("پیغام");
                    messageDialog.content(result.get("message").getAsString());
                    messageDialog.show();
                    // This cast throws if the context is any other activity.
                    TaxiLoginActivity mainActivity = ((TaxiLoginActivity) context);
                    mainActivity.loadBalance();
                    mainActivity.reloadTransactions();
                } else {
                    MaterialDialog.Builder messageDialog = new MaterialDialog.Builder(context);
                    messageDialog.title("پیغام خطا");
                    messageDialog.content(result.get("message").getAsString());
                    messageDialog.show();
                }
            }
        });
    }


}
