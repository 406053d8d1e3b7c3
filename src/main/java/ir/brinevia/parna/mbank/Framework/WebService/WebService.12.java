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
import ir.brinevia.parna.mbank.Framework.Database.CardHistory;
import ir.brinevia.parna.mbank.Framework.Database.LoanCardHistory;
import ir.brinevia.parna.mbank.Framework.Database.TransactionHistory;
import ir.brinevia.parna.mbank.Models.TaxiModel.TaxiBarcodeResponce;
import ir.brinevia.parna.mbank.Models.TaxiModel.TaxiPaymentResponce;
import ir.brinevia.parna.mbank.Models.TransactionStatus.StateSupportResponse;
import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.basemvp.YesNoDialog;
import ir.brinevia.parna.mbank.Screens.newUI.newMainActivity;
import ir.brinevia.parna.mbank.Screens.profile.ActivityProfile;
import ir.brinevia.parna.mbank.Screens.taxi.TaxiLoginActivity;
import ir.brinevia.parna.mbank.Screens.taxi.TaxiPaymentActivity;
import ir.brinevia.parna.mbank.Screens.taxi.TaxiShowResultActivity;
import ir.brinevia.parna.mbank.Screens.transactions.AllTransactionActivity;
import ir.brinevia.parna.mbank.Utils.AmountFormatter;
import java.util.UUID;

/**
 * Implements the WSInterface calls. Each one shows a spinner the user cannot cancel, sends the
 * request, and dismisses the spinner in the callback before handling the JsonObject. Dialogs and
 * screens open on the passed context, never on this Activity.
 */
public class WebService extends Activity implements WSInterface {
    public FUNCInterface funcinterface = new Functionimpl();
    Realm realm;
    private ProgressDialog progDailog;

    @Override
    public void VoucherState(final Context context, final String transaction_id) {
        progDailog = new ProgressDialog(context);
        progDailog.setMessage(context.getString(R.string.pleasewait));
        progDailog.setIndeterminate(false);
        progDailog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progDailog.setCancelable(false);
        progDailog.show();
        e_2<b_2> requestSetup = g_2.k(context);
        requestSetup.f(Configuration.GetPaymentVoucherInfoURL() + "/" + transaction_id);

        ((b_2) requestSetup)
                .c().d(new FutureCallback<JsonObject>() {
            @Override
            public void onCompleted(Exception e, JsonObject result) {
                Gson gson = new Gson();
                // On a failed request nothing is stored and the list is not reloaded; only the
                // spinner closes.
                if (e != null) {
                    progDailog.dismiss();
                    e.printStackTrace();
                } else {
                    progDailog.dismiss();
                    try {
                        StateSupportResponse stateSupportResponse = gson.fromJson(result, StateSupportResponse.class);
                        if (stateSupportResponse.getSuccess() != null) {
                            // success is compared as a string. Any non-null value other than
                            // "true" counts as a failed voucher. When success is null, no row is
                            // touched and the list is not reloaded.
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
                                    transactionHistory.setVoucherSerial(stateSupportResponse.getVoucherSerial());
                                    transactionHistory.setTransaction_status_title("موفق");
                                    transactionHistory.setTransaction_status(1);
                                    transactionHistory.setDescription("تراکنش با موفقیت انجام شد");
                                    realm.commitTransaction();
                                    realm.close();
                                }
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
                                    realm.commitTransaction();
                                    realm.close();
                                }
                            }
                            ((AllTransactionActivity) context).reloadTransactions();
                        }

                    } catch (Exception E) {
                        E.printStackTrace();
                    }

                }
            }
        });
    }


    // Next free primary key for saved cards
    public int getNextKey() {
        // An empty table gives a null max and so key 0; otherwise the key is max plus one, e.g. a
        // largest cardid of 41 gives 42. Reads the realm field, which must already hold an open
        // instance.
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
     * Loan-card counterpart of getNextKey, keyed on LoanCardHistory.cardid, with the same
     * empty-table and realm rules.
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
     * Same scheme on TransactionHistory.id. The taxi payments below take their keys from
     * StaticValue.getNextKeyTransaction, not from this method.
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

    // Asks the user to complete the profile; confirming returns to the main screen instead
    void showShahkarDialog(final Context context, String message) {
        // context must be an Activity. Confirming uses CLEAR_TOP, so an existing newMainActivity
        // in the task is reused and the screens above it are finished.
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
     * Looks up a taxi barcode, appended as is after a slash. A valid barcode opens
     * TaxiPaymentActivity with the parsed TaxiBarcodeResponce as EXTRA. Otherwise an error dialog
     * shows the server message, or the invalid-barcode text as a fallback.
     */
    @Override
    public void taxiBarcodeScan(final Context context, String barcode) {
        progDailog = new ProgressDialog(context);
        progDailog.setMessage(context.getString(R.string.pleasewait));
        progDailog.setIndeterminate(false);
        progDailog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progDailog.setCancelable(false);
        progDailog.show();
        e_2<b_2> requestSetup = g_2.k(context);
        requestSetup.f(Configuration.taxiBarcodeScanUrl() + "/" + barcode);


        ((b_2) requestSetup)
                .c().d(new FutureCallback<JsonObject>() {
            @Override
            public void onCompleted(Exception e, JsonObject result) {
                try {
                    // A failed request leaves result null, so the first get throws and the catch
                    // shows the connection-error dialog. A missing success or message field ends
                    // there too.
                    progDailog.dismiss();
                    boolean success = result.get("success").getAsBoolean();
                    if (success) {
                        Gson gson = new Gson();
                        TaxiBarcodeResponce responce = gson.fromJson(result.get("additionalData"), TaxiBarcodeResponce.class);
                        // Gson returns null when additionalData is absent or JSON null, so that
                        // case is handled like a rejected barcode.
                        if (responce != null) {
                            Intent haveIntent = new Intent(context, TaxiPaymentActivity.class);
                            haveIntent.putExtra("EXTRA", responce);
                            context.startActivity(haveIntent);
                        } else {
                            c.a.a.f_2.d_2 message = new c.a.a.f_2.d_2(context);
                            message.y("پیغام خطا");
                            message.f(!TextUtils.isEmpty(result.get("message").toString()) ? result.get("message").toString() : "بارکد نامعتبر است");
                            message.u("باشه");
                            message.q(new c.a.a.f_2.m() {
                                @Override
                                public void onClick(c.a.a.f_2 dialog, c.a.a.b_2 which) {

                                }
                            });
                            message.v();
                        }
                    } else {
                        c.a.a.f_2.d_2 message = new c.a.a.f_2.d_2(context);
                        message.y("پیغام خطا");
                        message.f(!TextUtils.isEmpty(result.get("message").toString()) ? result.get("message").toString() : "بارکد نامعتبر است");
                        message.u("باشه");
                        message.q(new c.a.a.f_2.m() {
                            @Override
                            public void onClick(c.a.a.f_2 dialog, c.a.a.b_2 which) {

                            }
                        });
                        message.v();
                    }

                } catch (Exception exp) {
                    exp.printStackTrace();
                    c.a.a.f_2.d_2 message = new c.a.a.f_2.d_2(context);
                    message.y("پیغام خطا");
                    message.f("بروز خطا در ارتباط، لطفا دوباره تلاش کنید");
                    message.u("باشه");
                    message.q(new c.a.a.f_2.m() {
                        @Override
                        public void onClick(c.a.a.f_2 dialog, c.a.a.b_2 which) {

                        }
                    });
                    message.v();
                }
            }
        });
    }

    /**
     * Logs a driver in by code. On success TaxiLoginActivity opens with the parsed data as EXTRA,
     * which is null when additionalData is absent. On failure the server message is shown.
     */
    @Override
    public void taxiDriverLogin(final Context context, String driverCode) {
        progDailog = new ProgressDialog(context);
        progDailog.setMessage(context.getString(R.string.pleasewait));
        progDailog.setIndeterminate(false);
        progDailog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progDailog.setCancelable(false);
        progDailog.show();
        e_2<b_2> requestSetup = g_2.k(context);
        requestSetup.f(Configuration.taxiDriverLoginUrl() + "/" + driverCode);


        ((b_2) requestSetup)
                .c().d(new FutureCallback<JsonObject>() {
            @Override
            public void onCompleted(Exception e, JsonObject result) {
                progDailog.dismiss();
                // No catch surrounds this callback, so result must be non-null and carry success
                // and message.
                boolean success = result.get("success").getAsBoolean();
                if (success) {
                    Gson gson = new Gson();
                    TaxiBarcodeResponce responce = gson.fromJson(result.get("additionalData"), TaxiBarcodeResponce.class);
                    Intent haveIntent = new Intent(context, TaxiLoginActivity.class);
                    haveIntent.putExtra("EXTRA", responce);
                    context.startActivity(haveIntent);
                } else {
                    c.a.a.f_2.d_2 message = new c.a.a.f_2.d_2(context);
                    message.y("پیغام خطا");
                    message.f(result.get("message").toString());
                    message.u("باشه");
                    message.q(new c.a.a.f_2.m() {
                        @Override
                        public void onClick(c.a.a.f_2 dialog, c.a.a.b_2 which) {

                        }
                    });
                    message.v();
                }
            }
        });
    }

    /**
     * Sends a taxi payment with the decrypted user GUID plus the caller's message and data. Every
     * outcome except response type 3 adds one TransactionHistory row of type 16.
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
        e_2<b_2> requestSetup = g_2.k(context);
        requestSetup.f(Configuration.taxiPaymentUrl());
        ((c_2) ((b_2) requestSetup)
                .e(json)).c().d(new FutureCallback<JsonObject>() {
            @Override
            public void onCompleted(Exception e, JsonObject result) {
                progDailog.dismiss();
                // Any exception, including a null result after a failed request, is only printed.
                // The spinner is already gone and no dialog appears.
                try {
                    Gson gson = new Gson();
                    boolean success = result.get("success").getAsBoolean();
                    if (success) {
                        final TaxiPaymentResponce taxiPaymentResponce = gson.fromJson(result.get("additionalData"), TaxiPaymentResponce.class);
                        realm = Realm.getDefaultInstance();
                        realm.F0(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {

                                TransactionHistory transactionHistory = new TransactionHistory();
                                // The successful row gets a random UUID as transaction_id; failed
                                // rows below get an empty one.
                                transactionHistory = realm.createObject(TransactionHistory.class, StaticValue.getNextKeyTransaction());
                                transactionHistory.setTransaction_id(UUID.randomUUID().toString());
                                transactionHistory.setTransactiondatetime(taxiPaymentResponce.getLocalDateTime());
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
                        // toString gives JSON text, so a string MESSAGE keeps its quotes. SUCCESS
                        // is the text true on this branch.
                        haveIntent.putExtra("MESSAGE", result.get("message").toString());
                        haveIntent.putExtra("SUCCESS", result.get("success").toString());
                        context.startActivity(haveIntent);
                    } else {
                        // responseMessageType is matched by its JSON text, so only a numeric 3
                        // matches. A string "3" renders with quotes and falls through to the
                        // failed-payment branch. In the type-3 case no history row is written, and
                        // the user gets the profile dialog instead.
                        if (result.get("responseMessageType").toString().equals("3")) {
                            showShahkarDialog(context, result.get("message").getAsString());
                        } else {
                            // Record the failed payment in the local history
                            final TaxiPaymentResponce taxiPaymentResponce = gson.fromJson(result.get("additionalData"), TaxiPaymentResponce.class);
                            realm = Realm.getDefaultInstance();
                            realm.F0(new Realm.Transaction() {
                                @Override
                                public void execute(Realm realm) {

                                    TransactionHistory transactionHistory = new TransactionHistory();
                                    transactionHistory = realm.createObject(TransactionHistory.class, StaticValue.getNextKeyTransaction());
                                    transactionHistory.setTransaction_id("");
                                    transactionHistory.setDestcard("پرداخت برای تاکسی");
                                    // The amount is read from the static AmountFormatter.amount,
                                    // so it must still hold this payment's amount when the
                                    // response arrives.
                                    transactionHistory.setTransaction_amount(Double.valueOf(AmountFormatter.amount));

                                    transactionHistory.setTransaction_status_title("ناموفق");
                                    transactionHistory.setBank_ref_number("");
                                    // getAsString gives the bare text, so an empty message falls
                                    // back to the generic payment-error text.
                                    transactionHistory.setDescription(!TextUtils.isEmpty(result.get("message").getAsString()) ? result.get("message").getAsString() : "بروز خطا در پرداخت کرایه تاکسی");
                                    transactionHistory.setTransaction_status(0);
                                    transactionHistory.setTransaction_type(16);
                                    // Without additionalData, the tracking code and time are
                                    // stored as empty strings.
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
                            c.a.a.f_2.d_2 messageDialog = new c.a.a.f_2.d_2(context);
                            messageDialog.y("پیغام خطا");
                            messageDialog.f(result.get("message").getAsString());
                            messageDialog.v();
                        }
                    }
                } catch (Exception E) {
                    E.printStackTrace();
                }
            }
        });
    }

    /**
     * Settles the driver's balance. context must be a TaxiLoginActivity: after the success
     * message, its balance and transaction list are reloaded.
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
        e_2<b_2> requestSetup = g_2.k(context);
        requestSetup.f(Configuration.taxiSettlementUrl());
        ((c_2) ((b_2) requestSetup)
                .e(json)).c().d(new FutureCallback<JsonObject>() {
            @Override
            public void onCompleted(Exception e, JsonObject result) {
                progDailog.dismiss();
                // result is used unguarded, so it must be non-null and carry success and message.
                boolean success = result.get("success").getAsBoolean();
                if (success) {
                    c.a.a.f_2.d_2 messageDialog = new c.a.a.f_2.d_2(context);
                    messageDialog.y("پیغام");
                    messageDialog.f(result.get("message").getAsString());
                    messageDialog.v();
                    TaxiLoginActivity mainActivity = ((TaxiLoginActivity) context);
                    mainActivity.loadBalance();
                    mainActivity.reloadTransactions();
                } else {
                    c.a.a.f_2.d_2 messageDialog = new c.a.a.f_2.d_2(context);
                    messageDialog.y("پیغام خطا");
                    messageDialog.f(result.get("message").getAsString());
                    messageDialog.v();
                }
            }
        });
    }


    /**
     * Callback for screens that refresh a list when an item changes.
     */
    public interface OnItemChanged {
        void refreshList();
    }
}
