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

import ir.brinevia.parna.mbank.Framework.Configuration;
import ir.brinevia.parna.mbank.Framework.Database.TransactionHistory;
import ir.brinevia.parna.mbank.Models.HighwayServicesModel.DirectPayResponce;
import ir.brinevia.parna.mbank.Models.MChargeModel.TopupChargeResponse;
import ir.brinevia.parna.mbank.Models.transaction.TransactionType;
import ir.brinevia.parna.mbank.Models.transaction.transaction;
import ir.brinevia.parna.mbank.Models.transaction.transactionResponse_HighwayTrafficToll;
import ir.brinevia.parna.mbank.Models.transaction.transactionResponse_Topup;
import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.transactionReceipt.View_TransactionReceipt;
import ir.brinevia.parna.mbank.Utils.AmountFormatter;
import ir.brinevia.parna.mbank.Utils.RealmHelper;
import java.util.UUID;

/**
 * Implements the payment calls of WSInterface. Each call shows a blocking spinner, posts the
 * request, and opens View_TransactionReceipt when the reply arrives. Replies that parse also leave
 * a history record in Realm.
 */
public class WebService extends Activity implements WSInterface {
    /**
     * Both calls share this one dialog field, so an instance should run one request at a time. A
     * second call replaces the dialog that the first callback later dismisses.
     */
    private ProgressDialog progDailog;
    public FUNCInterface funcinterface = new Functionimpl();
    Realm realm;

    /**
     * Posts a direct top-up purchase. StaticValue.topupPaymentRequestShare must already hold the
     * operator code, amount and source card, because every branch below reads it. The key argument
     * is sent as "message" and iv as "data". context must be an Activity, since the dialog needs
     * its window and one failure branch casts it in order to finish it.
     */
    @Override
    public void TopupchargePayRequest(final Context context, String key, String iv, String chargeData, final String MobileNumber) {
        progDailog = new ProgressDialog(context);
        progDailog.setMessage(context.getString(R.string.pleasewait));
        progDailog.setIndeterminate(false);
        progDailog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // The dialog is not cancelable, so the user cannot leave while the request is in flight.
        // It stays until a branch dismisses it or the receipt screen covers it.
        progDailog.setCancelable(false);
        progDailog.show();
        JsonObject jsonBody = new JsonObject();
        jsonBody.addProperty("userApplicationId", funcinterface.getGUIDDecrypted(context));
        jsonBody.addProperty("message", key);
        jsonBody.addProperty("data", iv);
        e_2<b_2> get = g_2
                .k(context);
        get.f(Configuration.GetTopupPayment());
        ((c_2) ((b_2) get).e(jsonBody)).c()
                .d(new FutureCallback<JsonObject>() {
                    @Override
                    public void onCompleted(Exception e, JsonObject result) {
                        // Every outcome ends in a receipt screen, including exceptions thrown
                        // while reading the reply. The one exception is the responseMessageType 3
                        // case, which shows a dialog instead.
                        try {
                            // Transport failure means there is no reply. The receipt uses the
                            // device time and an empty RRN and message number, and no history
                            // record is stored.
                            if (e != null) {
                                transactionResponse_Topup bodyrec = new transactionResponse_Topup();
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
                                // This compares the JSON text, so success must be the boolean
                                // true. A string "true" renders with quotes and takes the failure
                                // path.
                                if (result.get("success").toString().equals("true")) {
                                    // additionalData holds JSON encoded as a string, hence
                                    // getAsString before a second parse.
                                    StaticValue.topupResponseShare = gson.fromJson(result.get("additionalData").getAsString(), TopupChargeResponse.class);
                                    transaction transaction = new transaction();
                                    transaction.setTransaction_id(UUID.randomUUID().toString());
                                    transaction.setTransactiondatetime(StaticValue.topupResponseShare.getLocalDateTime());
                                    // Even when success is true, only action code "00" is recorded
                                    // as a successful purchase. Any other code stores status 0
                                    // with the server's error description.
                                    if (StaticValue.topupResponseShare.getActionCode().equals("00")) {
                                        transaction.setTransaction_status_title("موفق");
                                        transaction.setTransaction_status(1);
                                        transaction.setDescription("تراکنش با موفقیت انجام شد");
                                    } else {
                                        transaction.setTransaction_status_title("ناموفق");
                                        transaction.setTransaction_status(0);
                                        transaction.setDescription(StaticValue.topupResponseShare.getErrorDescription());
                                    }
                                    // Type 3 is used on both the success and failure records of
                                    // this call, so both fall under the same history category.
                                    transaction.setTransaction_type(3);
                                    transaction.setTransaction_type_title("خرید شارژ مستقیم");

                                    transaction.setCodepeygiri(StaticValue.topupResponseShare.getMessageNumber());
                                    transaction.setBank_ref_number(StaticValue.topupResponseShare.getRRN());

                                    // The amount string must parse as a plain number; for example
                                    // "50000" gives 50000.0. A grouped value such as "50,000"
                                    // throws NumberFormatException before the record is saved, and
                                    // the catch then shows a receipt instead.
                                    transaction.setTransaction_amount(Double.valueOf(StaticValue.topupPaymentRequestShare.getAmount()));
                                    transaction.setSourcecard(StaticValue.topupPaymentRequestShare.getSource_card_pan());
                                    // The record is saved before the receipt opens, so the history
                                    // holds the entry even if the user leaves the receipt screen.
                                    RealmHelper.saveTransaction(transaction);
                                    transactionResponse_Topup bodyrec = new transactionResponse_Topup();
                                    bodyrec.setOperatorCode(StaticValue.topupPaymentRequestShare.getOperator_code());
                                    bodyrec.setActionCode(StaticValue.topupResponseShare.getActionCode());
                                    bodyrec.setAmount(StaticValue.topupPaymentRequestShare.getAmount());
                                    bodyrec.setLocalDateTime(StaticValue.topupResponseShare.getLocalDateTime());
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
                                    // Like success, responseMessageType is compared as JSON text,
                                    // so it must be the number 3, not the string "3". That case
                                    // only shows showShahkarDialog: no receipt and no record.
                                    if (result.get("responseMessageType").toString().equals("3")) {
                                        showShahkarDialog(context, result.get("message").getAsString());
                                    }else {
                                        StaticValue.topupResponseShare = gson.fromJson(result.get("additionalData").getAsString(), TopupChargeResponse.class);
                                        try {
                                            // A missing message is ignored here, where it only
                                            // affects the shared response object.
                                            StaticValue.topupResponseShare.setMESSAGE(result.get("message").getAsString());
                                        } catch (Exception ex) {
                                        }
                                        transactionResponse_Topup bodyrec = new transactionResponse_Topup();
                                        bodyrec.setOperatorCode(StaticValue.topupPaymentRequestShare.getOperator_code());
                                        bodyrec.setActionCode(StaticValue.topupResponseShare.getActionCode());
                                        bodyrec.setAmount(StaticValue.topupPaymentRequestShare.getAmount());
                                        bodyrec.setLocalDateTime(StaticValue.topupResponseShare.getLocalDateTime());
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
                                        // In this branch the receipt opens first. The failure
                                        // record is stored afterwards, and then the calling
                                        // activity is finished.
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
                                        // context is cast to Activity here, so callers must pass
                                        // one.
                                        progDailog.dismiss();
                                        ((Activity) context).finish();
                                    }

                                }
                            }



                        } catch (Exception ex) {
                            // Runs on parse errors and on exceptions from the calls above. It
                            // reuses the server message when there is one, otherwise a generic
                            // text, and stores no record.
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
     * Pays a traffic toll. StaticValue.pelak and StaticValue.TollDirectPaySourceCard must be set
     * first. debtAmuont appears only on receipts built without a parsed server response.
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
        e_2<b_2> get = g_2
                .k(context);
        get.b("POST",Configuration.GetTrafficTollPaymentDirectlyURL());
        ((c_2) ((b_2) get).e(jsonBody)).c()
                .d(new FutureCallback<JsonObject>() {
                    @Override
                    public void onCompleted(Exception e, JsonObject result) {
                        // The dialog is dismissed before any parsing, so every branch below runs
                        // with the spinner gone.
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
                                // Parsed before the success check so both branches read the same
                                // response. A missing additionalData or message throws, and the
                                // catch builds the receipt.
                                StaticValue.directPayResponse = gson.fromJson(result.get("additionalData").getAsString(),
                                        DirectPayResponce.class);
                                StaticValue.directPayResponse.setMESSAGE(result.get("message").getAsString());
                                if (result.get("success").toString().equals("true")) {
                                    // The record and the receipt are built inside one Realm
                                    // transaction. If anything in execute throws, Realm cancels
                                    // the transaction, nothing is stored, and the outer catch
                                    // opens the fallback receipt.
                                    realm = Realm.getDefaultInstance();
                                    realm.executeTransaction(new Realm.Transaction() {
                                        @Override
                                        public void execute(Realm realm) {
                                            TransactionHistory record = new TransactionHistory();
                                            // The primary key comes from getNextKeyTransaction.
                                            // createObject throws if that key already exists,
                                            // which also rolls the transaction back.
                                            record = realm.createObject(TransactionHistory.class, getNextKeyTransaction());
                                            record.setTransaction_id(UUID.randomUUID().toString());
                                            record.setTransaction_type_title("پرداخت طرح ترافیک");
                                            record.setTransaction_type(8);
                                            record.setPelakNumber(StaticValue.pelak);
                                            record.setTransaction_status_title("موفق");
                                            record.setTransaction_status(1);
                                            record.setDescription("پرداخت طرح ترافیک با موفقیت انجام شد");
                                            record.setTransactiondatetime(StaticValue.directPayResponse.getLocalDateTime());
                                            // The amount comes from the server response, not from
                                            // debtAmuont; for example "120000" is stored as
                                            // 120000.0. A non-numeric value aborts the
                                            // transaction.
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
                                    // Same rule as in the top-up call: only a numeric 3 triggers
                                    // the dialog, and nothing is stored.
                                    if (result.get("responseMessageType").toString().equals("3")) {
                                        showShahkarDialog(context, result.get("message").getAsString());
                                    }else {
                                        // Failed toll payments are still recorded, with status 0
                                        // and the server's amount and references.
                                        realm = Realm.getDefaultInstance();
                                        realm.executeTransaction(new Realm.Transaction() {
                                            @Override
                                            public void execute(Realm realm) {
                                                TransactionHistory record = new TransactionHistory();
                                                record = realm.createObject(TransactionHistory.class, getNextKeyTransaction());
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
                            // Falls back to debtAmuont and the device time because the server
                            // response may not have been parsed.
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
}
