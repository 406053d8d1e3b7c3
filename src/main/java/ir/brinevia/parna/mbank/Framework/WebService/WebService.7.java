package ir.brinevia.parna.mbank.Framework.WebService;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import ir.brinevia.parna.mbank.Framework.Configuration;
import ir.brinevia.parna.mbank.Framework.Database.LoanCardHistory;
import ir.brinevia.parna.mbank.Framework.Database.TransactionHistory;
import ir.brinevia.parna.mbank.Models.LoanModel.LoanPaymentResult;
import ir.brinevia.parna.mbank.Models.transaction.TransactionType;
import ir.brinevia.parna.mbank.Models.transaction.transaction;
import ir.brinevia.parna.mbank.Models.transaction.transactionResponse_LoanPayment;
import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.transactionReceipt.View_TransactionReceipt;
import ir.brinevia.parna.mbank.Utils.AmountFormatter;
import ir.brinevia.parna.mbank.Utils.RealmHelper;
import java.util.UUID;

public class WebService extends Activity implements WSInterface {
    /**
     * One field holds the dialog, and each call replaces it, so overlapping calls share the latest
     * reference.
     */
    private ProgressDialog progDailog;
    Realm realm;
    public FUNCInterface funcinterface = new Functionimpl();

    /**
     * Posts the loan payment and, except for responseMessageType 3, always opens the receipt
     * screen: success, server failure, transport error or exception.
     */
    @Override
    public void LoanPayment(final Context context, final String message, final String data, final String guid_forsearch) {
        progDailog = new ProgressDialog(context);
        progDailog.setMessage(context.getString(R.string.pleasewait));
        progDailog.setIndeterminate(false);
        progDailog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // The dialog cannot be cancelled, so the user cannot back out while the payment request is
        // in flight.
        progDailog.setCancelable(false);
        progDailog.show();

        JsonObject jsonReq = new JsonObject();
        // The request body has exactly three fields: the app id from funcinterface plus the
        // caller's message and data strings.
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
                        // All response handling is wrapped so that any parse error, missing field
                        // or null ends in the fallback receipt below instead of a crash.
                        try {
                            // A transport failure gives no server data, so the receipt is built
                            // from the user's inputs held in StaticValue with empty codes and the
                            // current time.
                            if (e != null) {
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
                                // Every branch that opens the receipt uses these same two extra
                                // keys and the LoanPay type.
                                receipt.putExtra("TransactionType", TransactionType.LoanPay);
                                receipt.putExtra("LoanPayReceipt", transactionResponse);
                                context.startActivity(receipt);

                                e.printStackTrace();
                            } else {
                                final Gson gson = new Gson();
                                // result.get returns null for a missing key, and the resulting
                                // exception lands in the catch block. toString() gives the JSON
                                // text, so only a boolean true matches; a string "true" prints as
                                // "\"true\"" and is treated as failure.
                                if (result.get("success").toString().equals("true")) {

                                    // The parsed result goes into shared StaticValue, and the
                                    // server message is copied into it so later reads see both.
                                    StaticValue.loanPaymentResultShare = gson.fromJson(result.get("additionalData"), LoanPaymentResult.class);
                                    StaticValue.loanPaymentResultShare.setmessage(result.get("message").getAsString());
                                    transaction transaction = new transaction();
                                    // The success record gets a new random id, unlike the failure
                                    // branch, which reuses guid_forsearch.
                                    transaction.setTransaction_id(UUID.randomUUID().toString());
                                    transaction.setTransactiondatetime(StaticValue.loanPaymentResultShare.getLocalDateTime());
                                    transaction.setCodepeygiri(StaticValue.loanPaymentResultShare.getMessageNumber());
                                    transaction.setBank_ref_number(StaticValue.loanPaymentResultShare.getRrn());
                                    transaction.setSourcecard(StaticValue.loanpansourcenumber);
                                    transaction.setDestcard(StaticValue.loanpannumber);
                                    transaction.setTransaction_amount(Double.valueOf(StaticValue.loanPaymentResultShare.getAmount()));
                                    transaction.setTransaction_status_title("موفق");
                                    // Status 1 and the success title are written together; the
                                    // failure paths write 0 with their own title.
                                    transaction.setTransaction_status(1);
                                    transaction.setDescription("تراکنش با موفقیت انجام شد");
                                    // Type 4 and its title mark a loan installment; the failure
                                    // paths write the same pair.
                                    transaction.setTransaction_type(4);
                                    transaction.setTransaction_type_title("پرداخت قسط");
                                    RealmHelper.saveTransaction(transaction);
                                    // A new default instance is fetched here and stored in the
                                    // field; each branch that touches Realm fetches its own.
                                    realm = Realm.getDefaultInstance();
                                    RealmQuery<LoanCardHistory> query = realm.where(LoanCardHistory.class);
                                    query.equalTo("cardpan", StaticValue.loanpannumber);
                                    final RealmResults<LoanCardHistory> realmResults = query.findAll();
                                    // Remember the loan number for later payments
                                    if (realmResults.size() == 0){
                                        realm.executeTransaction(new Realm.Transaction() {
                                            @Override
                                            public void execute(Realm realm) {
                                                LoanCardHistory obj = new LoanCardHistory();
                                                // The primary key comes from getNextKeyLoan(). It
                                                // has to be passed to createObject inside the write
                                                // transaction.
                                                obj = realm.createObject(LoanCardHistory.class, getNextKeyLoan());
                                                // This needs StaticValue.loanEnqueryResultShare and
                                                // its info to be set by the earlier enquiry; a null
                                                // here goes to the catch block.
                                                obj.setCard_title(StaticValue.loanEnqueryResultShare.getInfo().getFirstName() + " " + StaticValue.loanEnqueryResultShare.getInfo().getFamilyName());
                                                obj.setCardpan(StaticValue.loanpannumber);
                                            }
                                        });
                                    }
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
                                    // Compares JSON text as well: the number 3 prints as "3", but
                                    // a string "3" would not match. This branch only shows the
                                    // dialog; it writes no history and opens no receipt.
                                    if (result.get("responseMessageType").toString().equals("3")) {
                                        showShahkarDialog(context, result.get("message").getAsString());
                                    } else {
                                        StaticValue.loanPaymentResultShare = gson.fromJson(result.get("additionalData"), LoanPaymentResult.class);
                                        StaticValue.loanPaymentResultShare.setmessage(result.get("message").getAsString());
                                        realm = Realm.getDefaultInstance();
                                        // guid_forsearch picks the history row the caller created
                                        // for this payment. If no row matches, the loop below
                                        // changes nothing.
                                        final RealmResults<TransactionHistory> realmResults = realm.where(TransactionHistory.class)
                                                .equalTo("transaction_id", guid_forsearch)
                                                .findAll();
                                        // executeTransaction runs the block synchronously, and
                                        // Realm only allows these setters inside a write
                                        // transaction.
                                        realm.executeTransaction(new Realm.Transaction() {
                                            @Override
                                            public void execute(Realm realm) {
                                                for (TransactionHistory realm1 : realmResults) {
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
                                        // This record uses guid_forsearch as its id, the same key
                                        // as the row updated above, not a fresh UUID.
                                        final transaction t = new transaction();
                                        t.setTransaction_id(UUID.randomUUID().toString());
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

                                        // The failure branch also closes the calling screen, so
                                        // context must be an Activity for this cast.
                                        progDailog.dismiss();
                                        ((Activity) context).finish();
                                    }
                                }
                            }
                        } catch (Exception ex) {
                            // This is the fallback receipt for any exception while handling the
                            // response. It shows the inputs from StaticValue and the current time,
                            // with empty codes.
                            progDailog.dismiss();
                            transactionResponse_LoanPayment transactionResponse = new transactionResponse_LoanPayment();
                            transactionResponse.setActionCode("");
                            transactionResponse.setLaonNumber(StaticValue.loanpannumber);
                            transactionResponse.setName("");
                            transactionResponse.setLastname("");
                            transactionResponse.setAmount(StaticValue.loanamounnumber);
                            transactionResponse.setLocalDateTime(AmountFormatter.getCurrentDateTime());
                            // TextUtils.isEmpty is true for both null and "", and either one falls
                            // back to the generic message.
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
}
