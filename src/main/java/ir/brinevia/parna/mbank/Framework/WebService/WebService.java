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

/**
 * Turns web service replies for bill payment and card-to-card into a receipt screen and a stored
 * history entry. Request and response data are passed through StaticValue statics, so the calling
 * screen must fill the matching request fields before the reply arrives.
 */
public class WebService extends Activity implements WSInterface {
    String mobileNumber;

    public FUNCInterface funcinterface = new Functionimpl();
    private ProgressDialog progDailog;

    private Crypto crypto = new Crypto();
    ToastHelper ctoast = new ToastHelper();
    Realm realm;

    public Crypto cripter = new Crypto();


 

    /**
     * Handles five outcomes: a transport error (e non-null), success true, responseMessageType 3,
     * any other reply, and any exception while reading the reply. Only the success and "other
     * reply" paths save a history entry. The transport error and exception paths only show a
     * receipt built from request data.
     */
    private void handleBillPaymentResponse(Context context, Exception e, JsonObject jsonObject) {
        if (e != null) {
            progDailog.dismiss();

            transactionResponse_BillPayment billPay = new transactionResponse_BillPayment();
            billPay.setBillId(StaticValue.billPaymentRequestShare.getBillId());
            billPay.setBillPaymentId(StaticValue.billPaymentRequestShare.getPaymentId());
            billPay.setAmount(StaticValue.billPaymentRequestShare.getAmount());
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
                // toString() gives the JSON text of the element, so only a JSON boolean true
                // matches; a string "true" would print with quotes and fall through. A missing
                // "success" key makes get() return null, and the call lands in the catch block.
                if (jsonObject.get("success").toString().equals("true")) {

                    // additionalData is read with getAsString() and parsed a second time, so for
                    // bill payment it must arrive as a JSON string holding the object.
                    // Card-to-card parses the element directly instead.
                    StaticValue.billPaymentResponseShare = gson.fromJson(jsonObject.get("additionalData").getAsString(), BillPaymentResponse.class);

                    transaction transaction = new transaction();
                    transaction.setTransaction_id(UUID.randomUUID().toString());

                    // Only action code "00" is stored as a success with status 1. Any other code
                    // is stored with status 0, and the server's error description becomes the
                    // entry's description.
                    if (StaticValue.billPaymentResponseShare.getActionCode().equals("00")) {
                        transaction.setTransaction_status_title("\u0645\u0648\u0641\u0642");
                        transaction.setTransaction_status(1);
                        transaction.setDescription("\u062a\u0631\u0627\u06a9\u0646\u0634 \u0628\u0627 \u0645\u0648\u0641\u0642\u06cc\u062a \u0627\u0646\u062c\u0627\u0645 \u0634\u062f");
                    } else {
                        transaction.setTransaction_status_title("\u0646\u0627\u0645\u0648\u0641\u0642");
                        transaction.setTransaction_status(0);
                        transaction.setDescription(StaticValue.billPaymentResponseShare.getErrorDescription());
                    }

                    // In the history, type 2 marks bill payments and card-to-card entries use 1.
                    transaction.setTransaction_type(2);
                    transaction.setTransaction_type_title("\u067e\u0631\u062f\u0627\u062e\u062a \u0642\u0628\u0636 "+StaticValue.billName);
                    // A non-numeric amount makes Double.valueOf throw before anything is saved, so
                    // the flow goes to the catch receipt instead.
                    transaction.setTransaction_amount(Double.valueOf(StaticValue.billPaymentResponseShare.getAmount()));
                    transaction.setTransactiondatetime(StaticValue.billPaymentResponseShare.getLocalDateTime());
                    transaction.setCodepeygiri(StaticValue.billPaymentResponseShare.getMessageNumber());
                    transaction.setBank_ref_number(StaticValue.billPaymentResponseShare.getRRN());
                    transaction.setShenaseghabz(StaticValue.billPaymentRequestShare.getBillId());
                    transaction.setShenasepardakht(StaticValue.billPaymentRequestShare.getPaymentId());
                    transaction.setSourcecard(StaticValue.billPaymentRequestShare.getSource_card_pan());

                    RealmHelper.saveTransaction(transaction);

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
                    showShahkarDialog(context,jsonObject.get("message").getAsString());
                }
                else {
                    // A failed payment still carries additionalData, which gives the date, message
                    // number and RRN. The top-level message then overrides the parsed MESSAGE so
                    // the receipt shows the server's explanation.
                    StaticValue.billPaymentResponseShare = gson.fromJson(jsonObject.get("additionalData").getAsString(), BillPaymentResponse.class);
                    StaticValue.billPaymentResponseShare.setMESSAGE(jsonObject.get("message").getAsString());

                    transactionResponse_BillPayment billPay = new transactionResponse_BillPayment();
                    billPay.setBillId(StaticValue.billPaymentRequestShare.getBillId());
                    billPay.setBillPaymentId(StaticValue.billPaymentRequestShare.getPaymentId());
                    // On failure the amount comes from the request rather than the response. The
                    // history entry below uses the request amount as well.
                    billPay.setAmount(StaticValue.billPaymentRequestShare.getAmount());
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
                    transaction.setDescription(jsonObject.get("message").getAsString());

                    RealmHelper.saveTransaction(transaction);



                    // The cast requires context to be an Activity. Finishing it after starting the
                    // receipt leaves the receipt in place of the payment screen.
                    progDailog.dismiss();
                    ((Activity)context).finish();



                }

            } catch (Exception ex) {
                // Reached by any exception from missing keys, bad additionalData, a non-numeric
                // amount or a failed cast. The receipt is built from request data plus the current
                // time, and the message, RRN and action code are left empty.
                progDailog.dismiss();
                transactionResponse_BillPayment billPay = new transactionResponse_BillPayment();
                billPay.setBillId(StaticValue.billPaymentRequestShare.getBillId());
                billPay.setBillPaymentId(StaticValue.billPaymentRequestShare.getPaymentId());
                billPay.setAmount(StaticValue.billPaymentRequestShare.getAmount());
                billPay.setLocalDateTime(AmountFormatter.getCurrentDateTime());
                // TextUtils.isEmpty treats both null and "" as empty, so the fixed fallback text
                // is used only when the server message has no content.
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
     * transactionId identifies a TransactionHistory row that already exists before the request.
     * The success and failure paths update that row in place rather than inserting a new one. The
     * transport error and exception paths leave it unchanged.
     */
    private void handleCardToCardResponse(Context context, String transactionId, Exception e, JsonObject jsonObject) {
        if (e != null) {
            transactionResponse_CardToCard cardToCard = new transactionResponse_CardToCard();
            // "-1" marks an unknown outcome on the receipt, as distinct from "00" for success and
            // "11" for failure set below.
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

        } else {
            try {
                Gson gson = new Gson();
                if (jsonObject.get("success").toString().equals("true")) {
                    // The reply's own action code is not used. Success is forced to "00" so the
                    // receipt shows the success state.
                    StaticValue.cardTransactionResultShare = gson.fromJson(jsonObject.get("additionalData"), CardTransactionResult.class);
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

                    Intent intent = new Intent(context, View_TransactionReceipt.class);
                    intent.putExtra("TransactionType", TransactionType.CardToCard);
                    intent.putExtra("CardToCradReciept", cardToCard);
                    context.startActivity(intent);

                    // The receipt is started first, then the history row is updated inside one
                    // Realm write transaction. If no row has this id, nothing is written. Every
                    // matching row is updated.
                    realm = Realm.getDefaultInstance();
                    realm.beginTransaction();
                    RealmQuery<TransactionHistory> txHistoryQuery = realm.where(TransactionHistory.class);
                    txHistoryQuery.equalTo("transaction_id", transactionId);
                    final RealmResults<TransactionHistory> resultList = txHistoryQuery.findAll();
                    for (TransactionHistory item : resultList) {
                        item.setTransactiondatetime(StaticValue.cardTransactionResultShare.getTransactionTime());
                        item.setBank_ref_number(StaticValue.cardTransactionResultShare.getBankRefrenceNumber());
                        // The row's id is replaced by the server's transaction id, so a later
                        // lookup by the original transactionId no longer finds it.
                        item.setTransaction_id(StaticValue.cardTransactionResultShare.getTransactionId());
                        // The stored amount comes from the enquiry result, not from the
                        // transaction reply. A non-numeric value throws inside the open write
                        // transaction.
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

                }

                else if(jsonObject.get("responseMessageType").toString().equals("3")){
                    showShahkarDialog(context,jsonObject.get("message").getAsString());
                }
               else{
                    StaticValue.cardTransactionResultShare = gson.fromJson(jsonObject.get("additionalData"), CardTransactionResult.class);
                    // Any reply that is neither success nor type 3 is forced to action code "11",
                    // so the receipt shows the failure state.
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

                    realm = Realm.getDefaultInstance();
                    realm.beginTransaction();
                    RealmQuery<TransactionHistory> txHistoryQuery = realm.where(TransactionHistory.class);
                    txHistoryQuery.equalTo("transaction_id", transactionId);
                    final RealmResults<TransactionHistory> resultList = txHistoryQuery.findAll();
                    for (TransactionHistory item : resultList) {
                        // The failure path also re-keys the row to the server's id and stores it
                        // with status 0 and the failure title.
                        item.setTransaction_id(StaticValue.cardTransactionResultShare.getTransactionId());
                        item.setTransaction_status_title("\u0646\u0627\u0645\u0648\u0641\u0642");
                        item.setTransaction_status(0);
                        item.setTransaction_type(1);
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
                    realm.commitTransaction();
                    realm.close();

                    progDailog.dismiss();
                    ((Activity)context).finish();

                }
            } catch (Exception ex) {
                // Covers parse errors and missing StaticValue data. The outcome is shown as
                // unknown with a fixed message and the current time, because the server may or may
                // not have completed the transfer.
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


}
