package ir.brinevia.parna.mbank.Framework.WebService;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import ir.brinevia.parna.mbank.Framework.Configuration;
import ir.brinevia.parna.mbank.Framework.Database.TransactionHistory;
import ir.brinevia.parna.mbank.Framework.Security.Crypto;
import ir.brinevia.parna.mbank.Framework.Security.Security;
import ir.brinevia.parna.mbank.Models.SupportModel.RequestTerminalResponse;
import ir.brinevia.parna.mbank.Models.TransactionModel;
import ir.brinevia.parna.mbank.Models.TransactionStatus.StateSupportResponse;
import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.basemvp.MessageDialog;
import ir.brinevia.parna.mbank.Screens.basemvp.RetryDialog;
import ir.brinevia.parna.mbank.Screens.merchant.TransactionListActivity;
import ir.brinevia.parna.mbank.Screens.support.OTPReqActivity;
import ir.brinevia.parna.mbank.Screens.transactions.AllTransactionActivity;
import java.util.UUID;
import java.util.concurrent.TimeoutException;

/**
 * Implements WSInterface by posting JSON with Ion and handling the reply in Ion's callback. Every
 * context passed in is cast to Activity to host dialogs, so it must be an Activity. Some methods
 * also require a specific activity type.
 */
public class WebService extends Activity implements WSInterface {

    public FUNCInterface funcinterface = new Functionimpl();

    Realm realm;

    private Crypto crypto = new Crypto();


    @Override
    public void MerchantTransactionMessageNumber(final Context context, final String merchantcode, final String switchid, final String codepygiri) {

        progDailog = new ProgressDialog(context);
        progDailog.setMessage(context.getString(R.string.pleasewait));
        progDailog.setIndeterminate(false);
        progDailog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progDailog.setCancelable(false);
        progDailog.show();

        JsonObject jsonObjectMain = new JsonObject();
        // The application id goes in the outer envelope in plain form. Only the inner jsonObject
        // is encrypted.
        jsonObjectMain.addProperty("userApplicationId", funcinterface.getGUIDDecrypted(context));
        JsonObject jsonObject = new JsonObject();

        jsonObject.addProperty("TerminalCode", switchid);
        jsonObject.addProperty("MessageNumber", codepygiri);
        // A new RequestId is made on every call. Because retries re-enter this method, each retry
        // also sends a new RequestId and a new random key.
        jsonObject.addProperty("RequestId", UUID.randomUUID().toString());

        // The inner request goes out encrypted as "message", the RSA-encrypted random key as "data".
        String enc = null;
        String sec = null;
        try {
            // If generating, RSA-wrapping or encrypting throws, the error is only printed. enc and
            // sec then stay null, and the request is still sent with "message" and "data" as JSON
            // null.
            sec = Security.RSAEncrypt(context, crypto.getGenerateRandomKey());
            enc = crypto.Encrypt(jsonObject.toString());
        } catch (Exception e) {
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
                                progDailog.dismiss();
                                // Only a timeout is split by connectivity, and the two cases get
                                // different messages. Every other exception gets the generic
                                // server-error retry dialog. All three dialogs retry the same way.
                                if (e instanceof TimeoutException) {
                                    if (ir.brinevia.parna.mbank.RestApi.ConnectivityChecker.isConnected(context)) {


                                        new RetryDialog((Activity) context, "بروز خطا در ارتباط، لطفا اتصال اینترنت را بررسی و دوباره تلاش کنید", "تلاش دوباره", false,
                                                new RetryDialog.RetryDialogListener() {
                                                    @Override
                                                    public void onMessageDialogCancel() {
                                                        // This calls finish() on this WebService object, not
                                                        // on the activity passed in as context.
                                                        finish();
                                                    }

                                                    @Override
                                                    public void onMessageDialogConfirm() {
                                                        // Retrying re-runs the whole method with the same
                                                        // arguments: new spinner, new key, new encrypted
                                                        // body.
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
                                // This compares the JSON text of "success", not a parsed boolean.
                                // A JSON true yields "true" and passes. A JSON string "true"
                                // yields "\"true\"" (quotes included) and is treated as failure.
                                if (!result.get("success").toString().equals("true")) {


                                    new MessageDialog((Activity) context, result.get("message").toString(), "باشه", Boolean.FALSE,
                                            new MessageDialog.MessageDialogListener() {
                                                @Override
                                                public void onMessageDialogConfirm() {

                                                }
                                            }).show();
                                } else {
                                    // additionalData is parsed here only to test whether it is
                                    // empty. The raw JSON text is what the list screen receives,
                                    // under the "transaction" extra.
                                    String valuesList = result.get("additionalData").toString();
                                    Gson gson = new Gson();
                                    TransactionModel[] post = gson.fromJson(valuesList, TransactionModel[].class);
                                    // An empty array shows a no-data message and does not open the
                                    // list screen.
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
        // The period is fixed at 3 days. Callers have no way to change it.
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
     * This one field is shared by all request methods, and each call replaces it with a new
     * spinner. Callbacks dismiss whatever the field holds when they complete, not necessarily the
     * spinner their own call created.
     */
    private ProgressDialog progDailog;


    /**
     * message and data are expected to be encrypted already by the caller. They are forwarded
     * as-is, with no local encryption.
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

        jsonObject.addProperty("userApplicationId", userappid);
        jsonObject.addProperty("message", message);
        jsonObject.addProperty("data", data);

        Ion.with(context)
                .load(Configuration.GetPmRequestTerminalURL())
                .setJsonObjectBody(jsonObject)
                .asJsonObject().setCallback(new FutureCallback<JsonObject>() {
            @Override
            public void onCompleted(Exception exception, JsonObject result) {
                if (exception != null) {
                    // On a transport error a custom dialog is built from error_dialog_custom. Its
                    // title, body and OK button are looked up by id in that layout. OK only
                    // dismisses it, and no retry is offered.
                    c.a.a.f_2.d_2 dialogMessageBuilder;
                    progDailog.dismiss();

                    dialogMessageBuilder = new c.a.a.f_2.d_2(context);
                    dialogMessageBuilder.g(R.layout.error_dialog_custom, false);
                    dialogMessageBuilder.a(false);
                    final c.a.a.f_2 dialog = dialogMessageBuilder.v();

                    final View dialogview = dialog.h();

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
                    // The cast requires context to be an OTPReqActivity. Any other activity throws
                    // ClassCastException here, inside the callback.
                    OTPReqActivity acc = (OTPReqActivity) context;
                            if (result.get("success").toString().equals("true")) {
                                Gson gson = new Gson();
                                RequestTerminalResponse terminalResponse = gson.fromJson(result.get("additionalData").toString(), RequestTerminalResponse.class);

                                // Provincial terminals get a code generated on the device from the
                                // terminal serial number, shown to the user. Other terminals only
                                // get a confirmation that the request was sent.
                                if (terminalResponse.getProvincial()) {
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
                                // getAsString() shows the server message without JSON quotes and
                                // requires "message" to be a JSON primitive.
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

    @Override
    public void PopularSupportState(final Context acccontext, final String transaction_id) {

        progDailog = new ProgressDialog(acccontext);
        progDailog.setMessage(acccontext.getString(R.string.pleasewait));
        progDailog.setIndeterminate(false);
        progDailog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progDailog.setCancelable(false);
        progDailog.show();

        // This is a plain GET with the transaction id appended as a path segment. No encrypted
        // envelope is sent.
        Ion.with(acccontext)
                .load(Configuration.GetPaymentPopularSupportInfoURL() + "/" + transaction_id)
                .asJsonObject().setCallback(new FutureCallback<JsonObject>() {
            @Override
            public void onCompleted(Exception e, JsonObject result) {
                Gson gson = new Gson();
                // A network error only dismisses the spinner. The user gets no message and local
                // rows stay unchanged.
                if (e != null) {
                    progDailog.dismiss();
                    e.printStackTrace();
                } else {
                    progDailog.dismiss();
                    try {
                        // A parse failure, a cast failure or a Realm error anywhere below ends up
                        // in the catch at the end and is only printed.
                        StateSupportResponse model = gson.fromJson(result, StateSupportResponse.class);
                        // If the response has no success field, nothing is written and the list is
                        // not reloaded.
                        if (model.getSuccess() != null) {

                            // success is compared as a string here, so only the exact value "true"
                            // marks the rows successful.
                            if (model.getSuccess().equals("true")) {
                                //transaction successful

                                realm = Realm.getDefaultInstance();
                                realm.beginTransaction();

                                RealmQuery<TransactionHistory> query = realm.where(TransactionHistory.class);

                                // Every stored row with this transaction_id is updated. If there
                                // is none, nothing is written.
                                query.equalTo("transaction_id", transaction_id);
                                RealmResults<TransactionHistory> results = query.findAll();
                                for (TransactionHistory item : results) {
                                    item.setTransactiondatetime(model.getLocalDateTime());
                                    item.setCodepeygiri(model.getMessageNumber());
                                    item.setBank_ref_number(model.getRrn());
                                    item.setTransaction_status_title("موفق");
                                    // Status 1 means successful. The failure branch writes 0 and
                                    // takes its description from the server message.
                                    item.setTransaction_status(1);
                                    item.setDescription("تراکنش با موفقیت انجام شد");
                                    realm.commitTransaction();
                                    realm.close();
                                }
                            } else {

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
                                    // Timestamp, tracking code and bank reference number come from
                                    // the response in the failure case too.
                                    item.setTransaction_status(0);
                                    item.setDescription(model.getMessage());
                                    realm.commitTransaction();
                                    realm.close();
                                }
                            }

                            // acccontext must be an AllTransactionActivity. It reloads whether the
                            // state was success or failure.
                            AllTransactionActivity activity = (AllTransactionActivity) acccontext;
                            activity.reloadTransactions();
                        }
                    } catch (Exception errorJson) {
                        errorJson.printStackTrace();
                    }
                }
            }
        });


    }

    @Override
    public void PrivateMessageRead(final Context acccontext, String id) {
        JsonObject jsonObject = new JsonObject();

        jsonObject.addProperty("messageId", id);

        // Marks a private message as read with PUT. There is no spinner, and both the reply and
        // any error are ignored.
        Ion.with(acccontext)
                .load("PUT", Configuration.GetPrivateMessageReadUrl())
                .setJsonObjectBody(jsonObject)
                .asJsonObject()

                .setCallback((e, result) -> {

                });
    }

}
