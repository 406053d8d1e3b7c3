package ir.brinevia.parna.mbank.Framework.WebService;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import c.f.a.g_2;
import c.f.a.r.b_2;
import c.f.a.r.c_2;
import c.f.a.r.e_2;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import ir.brinevia.parna.mbank.Framework.Configuration;
import ir.brinevia.parna.mbank.Framework.Database.PelakHistory;
import ir.brinevia.parna.mbank.Framework.Database.TransactionHistory;
import ir.brinevia.parna.mbank.Models.ETCModel.EtcPaymentRes;
import ir.brinevia.parna.mbank.Models.TransactionStatus.StateSupportResponse;
import ir.brinevia.parna.mbank.Models.transaction.TransactionType;
import ir.brinevia.parna.mbank.Models.transaction.transactionResponse_EtcCharge;
import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.transactionReceipt.View_TransactionReceipt;
import ir.brinevia.parna.mbank.Screens.transactions.AllTransactionActivity;
import ir.brinevia.parna.mbank.Utils.AmountFormatter;
import java.util.UUID;

/**
 * Activity that implements WSInterface and runs the payment and backup requests. Each request
 * keeps its non-cancelable spinner in progDailog, so a callback dismisses whichever dialog that
 * field holds when it runs.
 */
public class WebService extends Activity implements WSInterface {


    /**
     * Supplies the decrypted GUID that every request body sends as userApplicationId.
     */
    public FUNCInterface funcinterface = new Functionimpl();
    private ProgressDialog progDailog;
    Realm realm;

    /**
     * Turns an ETC charge reply into a receipt and a history row. The request data comes from
     * StaticValue.etcPaymentReqShare and the plate from StaticValue.pelak, so both must be set
     * before this runs. card1..card4 are matched against the PelakHistory fields p1..p4.
     */
    private void handleEtcPaymentResult(Context context,String card1,String card2,String card3,String card4 ,Exception e, JsonObject response) {
        // Shown when the server sends an empty message.
        String errorMessage = "بروز خطای نامشخص، لطفا دوباره تلاش کنید";

        try {
            // A transport error shows a receipt with blank balance, tag and tracking fields and
            // writes no history row.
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
                // toString() compares the JSON text. A boolean true gives "true", but a string
                // "true" gives "\"true\"" and falls through to the failure branch.
                if (response.get("success").toString().equals("true")) {
                    StaticValue.EtcPaymentResShare = gson.fromJson(response.get("additionalData"), EtcPaymentRes.class);
                    // success and message sit at the top level of the reply, not inside
                    // additionalData, so they are copied onto the parsed result.
                    StaticValue.EtcPaymentResShare.setSuccess(response.get("success").getAsString());
                    StaticValue.EtcPaymentResShare.setMessage(response.get("message").getAsString());

                    // The success row is written before the receipt opens.
                    realm = Realm.getDefaultInstance();
                    realm.beginTransaction();

                    TransactionHistory transactionHistory = new TransactionHistory();
                    // The primary key comes from getNextKeyTransaction. The random UUID in
                    // transaction_id is a separate key, and BillState finds rows by that key.
                    transactionHistory = realm.createObject(TransactionHistory.class, getNextKeyTransaction());
                    transactionHistory.setTransaction_id(UUID.randomUUID().toString());
                    transactionHistory.setTransactiondatetime(StaticValue.EtcPaymentResShare.getLocalDateTime());
                    transactionHistory.setCodepeygiri(StaticValue.EtcPaymentResShare.getMessageNumber());
                    transactionHistory.setBank_ref_number(StaticValue.EtcPaymentResShare.getTrackingCode());
                    transactionHistory.setSourcecard(StaticValue.etcPaymentReqShare.getPan());
                    transactionHistory.setDestcard(StaticValue.EtcPaymentResShare.getTagSerial());
                    // The amount string must parse as a double. If it does not, the catch block
                    // shows the error receipt.
                    transactionHistory.setTransaction_amount(Double.valueOf(StaticValue.etcPaymentReqShare.getAmount()));
                    transactionHistory.setTransaction_status_title("موفق");
                    transactionHistory.setTransaction_status(1);
                    transactionHistory.setPelakNumber(StaticValue.pelak);
                    transactionHistory.setDescription("تراکنش با موفقیت انجام شد");
                    // StaticValue.EtcPaymentResultShare must already exist. This line only sets
                    // its message.
                    StaticValue.EtcPaymentResultShare.setmessage(response.get("message").getAsString());
                    // Type 5 with this title marks an ETC charge. The failure path writes the same
                    // pair, so both outcomes list together.
                    transactionHistory.setTransaction_type(5);
                    transactionHistory.setTransaction_type_title("خرید شارژ ETC");
                    realm.commitTransaction();
                    realm.close();
                    RealmQuery q=realm.where(PelakHistory.class);
                    q.equalTo("p1",card1);
                    q.equalTo("p2",card2);
                    q.equalTo("p3",card3);
                    q.equalTo("p4",card4);
                    final PelakHistory pelakHistory=(PelakHistory)q.findFirst();
                    // Stores the returned tag serial on the plate record whose four parts match.
                    realm.executeTransaction((Realm rl) -> pelakHistory.setETCserial(StaticValue.EtcPaymentResShare.getTagSerial()));
                    //-----------------show receipt------------------
                    transactionResponse_EtcCharge transactionResponseEtcCharge = new transactionResponse_EtcCharge();
                    transactionResponseEtcCharge.setBalance(StaticValue.EtcPaymentResShare.getBalance());
                    transactionResponseEtcCharge.setAmount(StaticValue.etcPaymentReqShare.getAmount());
                    transactionResponseEtcCharge.setPelakNumber(StaticValue.pelak);
                    transactionResponseEtcCharge.setTagNumber(StaticValue.EtcPaymentResShare.getTagSerial());
                    // The action code field carries the success flag string from the reply.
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
                    // Same JSON-text comparison as above: a numeric 3 matches, a string "3" does
                    // not. Type 3 opens showShahkarDialog and writes no receipt and no history
                    // row.
                    if (response.get("responseMessageType").toString().equals("3")) {
                        showShahkarDialog(context, response.get("message").getAsString());
                    } else {
                        // A fresh object replaces the previous reply, so a tag serial from an
                        // earlier payment cannot reach this receipt.
                        StaticValue.EtcPaymentResShare = new EtcPaymentRes();
                        StaticValue.EtcPaymentResShare.setSuccess(response.get("success").getAsString());
                        StaticValue.EtcPaymentResShare.setMessage(response.get("message").getAsString());


                        //-----------------show receipt------------------
                        transactionResponse_EtcCharge transactionResponseEtcCharge = new transactionResponse_EtcCharge();
                        transactionResponseEtcCharge.setBalance("");
                        transactionResponseEtcCharge.setAmount(StaticValue.etcPaymentReqShare.getAmount());
                        transactionResponseEtcCharge.setPelakNumber(StaticValue.pelak);
                        transactionResponseEtcCharge.setTagNumber("");
                        transactionResponseEtcCharge.setActionCode(StaticValue.EtcPaymentResShare.getSuccess());
                        transactionResponseEtcCharge.setLocalDateTime(AmountFormatter.currentDateTime());
                        // An empty server message is replaced by errorMessage.
                        transactionResponseEtcCharge.setMESSAGE(!TextUtils.isEmpty(response.get("message").getAsString()) ? response.get("message").getAsString() : errorMessage);
                        transactionResponseEtcCharge.setMessageNumber("");
                        transactionResponseEtcCharge.setRRN("");
                        transactionResponseEtcCharge.setSourcePan(StaticValue.etcPaymentReqShare.getPan());
                        // startActivity returns at once, so the failure row below is still written
                        // after the receipt is launched.
                        Intent transactionreceipt = new Intent(context, View_TransactionReceipt.class);
                        transactionreceipt.putExtra("TransactionType", TransactionType.EtcCharg);
                        transactionreceipt.putExtra("EtcChargeReceipt", transactionResponseEtcCharge);
                        context.startActivity(transactionreceipt);
                        //-----------------------------write to DB------------------------------------------------------------
                        realm = Realm.getDefaultInstance();
                        realm.beginTransaction();

                        TransactionHistory transactionHistory = new TransactionHistory();
                        transactionHistory = realm.createObject(TransactionHistory.class, getNextKeyTransaction());
                        transactionHistory.setTransaction_id(UUID.randomUUID().toString());
                        transactionHistory.setSourcecard(StaticValue.etcPaymentReqShare.getPan());
                        transactionHistory.setTransaction_status_title("ناموفق");
                        // Status 0 with the failure title marks a failed charge. The server
                        // message becomes the description.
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
                    // Covers both the type 3 dialog and the failure receipt.
                    progDailog.dismiss();
                }

            }

        } catch (Exception ex) {
            // Parsing errors, missing fields and database errors in the branches above all end
            // here with an error receipt.
            progDailog.dismiss();
            final transactionResponse_EtcCharge transactionResponseEtcCharge = new transactionResponse_EtcCharge();
            transactionResponseEtcCharge.setBalance("");
            transactionResponseEtcCharge.setAmount(StaticValue.etcPaymentReqShare.getAmount());
            transactionResponseEtcCharge.setPelakNumber(StaticValue.pelak);
            transactionResponseEtcCharge.setTagNumber("");
            transactionResponseEtcCharge.setActionCode("");
            transactionResponseEtcCharge.setLocalDateTime(AmountFormatter.currentDateTime());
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


    @Override
    public void BackupCards(final Context context, String message, String data) {
        progDailog = new ProgressDialog(context);
        progDailog.setMessage(context.getString(R.string.pleasewait));
        progDailog.setIndeterminate(false);
        progDailog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // Not cancelable, so the spinner stays up until the callback dismisses it.
        progDailog.setCancelable(false);
        progDailog.show();

        final JsonObject jasonObject = new JsonObject();
        jasonObject.addProperty("userApplicationId", funcinterface.getGUIDDecrypted(context));
        jasonObject.addProperty("message", message);
        jasonObject.addProperty("data", data);
        e_2<b_2> builder = g_2.k(context);
        builder.f(Configuration.GetBackupCards());
        c_2 loading = (c_2) ((b_2) builder).e(jasonObject);
        loading.c().d(new FutureCallback<JsonObject>() {
            @Override
            public void onCompleted(Exception e, JsonObject response) {
                // Dismissed before the try, so the spinner closes even when reading the reply
                // throws.
                progDailog.dismiss();
                try {
                    if (response.get("success").toString().equals("true")) {
                        c.a.a.f_2.d_2 dialogConfirminformation = new c.a.a.f_2.d_2(context);
                        dialogConfirminformation.y("پیغام");
                        dialogConfirminformation.f(response.get("message").getAsString());
                        dialogConfirminformation.u("باشه");
                        dialogConfirminformation.s(R.color.colorAccent);
                        dialogConfirminformation.w(c.a.a.p.LIGHT);
                        dialogConfirminformation.v();
                    } else {

                        c.a.a.f_2.d_2 dialogConfirminformation = new c.a.a.f_2.d_2(context);
                        dialogConfirminformation.y("پیغام");
                        dialogConfirminformation.f(response.get("message").getAsString());
                        dialogConfirminformation.u("باشه");
                        dialogConfirminformation.s(R.color.colorAccent);
                        dialogConfirminformation.w(c.a.a.p.LIGHT);
                        dialogConfirminformation.v();
                    }
                } catch (Exception ex) {

                    c.a.a.f_2.d_2 dialogConfirminformation = new c.a.a.f_2.d_2(context);
                    dialogConfirminformation.y("پیغام");
                    dialogConfirminformation.f("بروز خطا در پشتیبان‌گیری کارت‌ها");
                    dialogConfirminformation.u("باشه");
                    dialogConfirminformation.s(R.color.colorAccent);
                    dialogConfirminformation.w(c.a.a.p.LIGHT);
                    dialogConfirminformation.v();

                }


            }
        });
    }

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
        e_2<b_2> builder = g_2.k(context);
        builder.f(Configuration.GetBackupTransaction());
        c_2 loading = (c_2) ((b_2) builder).e(jsonObject);
        loading.c().d(new FutureCallback<JsonObject>() {
            @Override
            public void onCompleted(Exception e, JsonObject response) {


                try {
                    // This is the first statement of the try, so it runs before any read of the
                    // reply can throw.
                    progDailog.dismiss();
                    if (response.get("success").toString().equals("true")) {
                        c.a.a.f_2.d_2 dialogConfirminformation = new c.a.a.f_2.d_2(context);
                        dialogConfirminformation.y("پیغام");
                        dialogConfirminformation.f(response.get("message").getAsString());
                        dialogConfirminformation.u("باشه");
                        dialogConfirminformation.s(R.color.colorAccent);
                        dialogConfirminformation.w(c.a.a.p.LIGHT);
                        dialogConfirminformation.v();
                    } else {

                        c.a.a.f_2.d_2 dialogConfirminformation = new c.a.a.f_2.d_2(context);
                        dialogConfirminformation.y("پیغام");
                        dialogConfirminformation.f(response.get("message").getAsString());
                        dialogConfirminformation.u("باشه");
                        dialogConfirminformation.s(R.color.colorAccent);
                        dialogConfirminformation.w(c.a.a.p.LIGHT);
                        dialogConfirminformation.v();
                    }
                } catch (Exception ex) {

                    c.a.a.f_2.d_2 dialogConfirminformation = new c.a.a.f_2.d_2(context);
                    dialogConfirminformation.y("پیغام");
                    dialogConfirminformation.f("بروز خطا در پشتیبان‌گیری تراکنش‌ها");
                    dialogConfirminformation.u("باشه");
                    dialogConfirminformation.s(R.color.colorAccent);
                    dialogConfirminformation.w(c.a.a.p.LIGHT);
                    dialogConfirminformation.v();

                }


            }
        });
    }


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
        e_2<b_2> builder = g_2.k(context);
        builder.f(Configuration.GetBillPayment());
        c_2 loading =(c_2)((b_2)((b_2)builder).d(30000)).e(jsonObject);
        loading.c().d((Exception e, JsonObject response) -> {
            handleBillPaymentResponse(context, e, response);
        });
    }
    @Override
    public void BillState(final Context context, String transactionId) {
        final Gson gson = new Gson();
        progDailog = new ProgressDialog(context);
        progDailog.setMessage(context.getString(R.string.pleasewait));
        progDailog.setIndeterminate(false);
        progDailog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progDailog.setCancelable(false);
        progDailog.show();
        e_2<b_2> builder = g_2.k(context);
        builder.f(Configuration.GetPaymentBillInfoURL() + "/" + transactionId);
        ((b_2) builder).c().d(new FutureCallback<JsonObject>() {
            @Override
            public void onCompleted(Exception e, final JsonObject result) {
                // A transport error only closes the spinner and logs. Rows stay as they were.
                if (e != null) {
                    progDailog.dismiss();
                    e.printStackTrace();
                } else {
                    progDailog.dismiss();
                    try {
                        StateSupportResponse billStatus = gson.fromJson(result, StateSupportResponse.class);
                        // A reply without success changes no rows and does not reload the list.
                        if (billStatus.getSuccess() != null) {
                            if (billStatus.getSuccess().equals("true")) {
                                realm = Realm.getDefaultInstance();
                                realm.beginTransaction();
                                RealmQuery q = realm.where(TransactionHistory.class);
                                q.equalTo("transaction_id", transactionId);
                                for(final TransactionHistory th :(RealmResults<TransactionHistory>) q.findAll()) {

                                    // Date and both tracking numbers are taken from the status
                                    // reply and replace the stored values.
                                    th.setTransactiondatetime(billStatus.getLocalDateTime());
                                    th.setCodepeygiri(billStatus.getMessageNumber());
                                    th.setBank_ref_number(billStatus.getRrn());
                                    th.setTransaction_status_title("موفق");
                                    // Status 1 with the success title, the same pair the ETC
                                    // success path writes.
                                    th.setTransaction_status(1);
                                    th.setDescription("تراکنش با موفقیت انجام شد");

                                    realm.commitTransaction();
                                    realm.close();
                                }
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
                                    // Status 0 with the failure title. The server message becomes
                                    // the description.
                                    th.setTransaction_status(0);
                                    th.setDescription(billStatus.getMessage());

                                    realm.commitTransaction();
                                    realm.close();
                                }
                            }
                            ((AllTransactionActivity)context).reloadTransactions();

                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        });
    }
}
