package ir.brinevia.parna.mbank.Framework.WebService;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import c.f.a.g_2;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;
import io.realm.Realm;

import ir.brinevia.parna.mbank.Framework.Configuration;
import ir.brinevia.parna.mbank.Framework.Database.TransactionHistory;
import ir.brinevia.parna.mbank.Models.HighwayServicesModel.DirectPayResponce;
import ir.brinevia.parna.mbank.Models.LoanModel.LoanEnqueryResult;
import ir.brinevia.parna.mbank.Models.transaction.TransactionType;
import ir.brinevia.parna.mbank.Models.transaction.transactionResponse_HighwayTrafficToll;
import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.basemvp.MessageDialog;
import ir.brinevia.parna.mbank.Screens.loanPayment.LoanPaymentActivity;
import ir.brinevia.parna.mbank.Screens.loanPayment.LoanPaymentPassActivity;
import ir.brinevia.parna.mbank.Screens.transactionReceipt.View_TransactionReceipt;
import ir.brinevia.parna.mbank.Utils.AmountFormatter;
import java.util.UUID;

/**
 * Client for the highway toll and loan endpoints. Every call shows a modal wait dialog, posts a
 * JSON body of userApplicationId, message (the caller's authData) and data (the call's payload),
 * and handles the outcome in a FutureCallback.
 */
public class WebService extends Activity implements WSInterface {


    /**
     * One field holds the dialog of the most recent call. Each callback dismisses whatever this
     * field holds when it completes, so overlapping calls share it.
     */
    private ProgressDialog progDailog;
    /**
     * Supplies the decrypted GUID that every request sends as userApplicationId.
     */
    public FUNCInterface funcinterface = new Functionimpl();
    Realm realm;

    /**
     * Outcomes of a toll payment. A connection error gives a receipt with a connection message. A
     * success flag of true records a successful history row and shows a receipt. A
     * responseMessageType of 3 opens the Shahkar dialog and records nothing. Any other reply
     * records a failed history row and shows a receipt. An exception while handling the reply
     * gives a receipt built from the reply's message, or from generic text.
     */
    @Override
    public void HighwayTollPaymentDirectly(final Context context, String authData, String Pelak, final String Amount) {
        progDailog = new ProgressDialog(context);
        progDailog.setMessage(context.getString(R.string.pleasewait));
        progDailog.setIndeterminate(false);
        progDailog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // Not cancelable, so the user cannot leave while the payment request is in flight. The
        // callback dismisses it before any branch runs.
        progDailog.setCancelable(false);
        progDailog.show();
        JsonObject obj = new JsonObject();
        obj.addProperty("userApplicationId", funcinterface.getGUIDDecrypted(context));
        obj.addProperty("message", authData);
        obj.addProperty("data", Pelak);

        g_2.k(context)
                .b("POST", Configuration.GetHighwayTollPaymentDirectlyURL())
                .e(obj).c()
                .d(new FutureCallback<JsonObject>() {
                    @Override
                    public void onCompleted(Exception e, JsonObject result) {

                        // Dismissed first so that every branch, including the catch path, starts
                        // with the dialog closed.
                        progDailog.dismiss();
                        try {
                            if (e != null) {
                                // With no reply there is no action code, message number or RRN.
                                // The amount is the one the caller passed, and the time is the
                                // device's current time.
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
                                // Kept in StaticValue because the transaction bodies below read
                                // amount, time, RRN and message number from it rather than from
                                // the reply.
                                StaticValue.directPayResponse = gson.fromJson(result.v("additionalData").g(), DirectPayResponce.class);
                                StaticValue.directPayResponse.setMESSAGE(result.v("message").g());
                                // Success only when the flag's text form is exactly true. Any
                                // other value goes to the failure branches.
                                if (result.v("success").toString().equals("true")) {
                                    realm = Realm.H0();
                                    realm.F0(new Realm.Transaction() {
                                        @Override
                                        public void execute(Realm realm) {

                                            new TransactionHistory();
                                            // The row's key comes from getNextKeyTransaction().
                                            // transaction_id is a separate random UUID, so two
                                            // rows never share it even if they share other fields.
                                            final TransactionHistory Transaction = realm.createObject(TransactionHistory.class, getNextKeyTransaction());
                                            Transaction.setTransaction_id(UUID.randomUUID().toString());
                                            Transaction.setTransaction_type_title("پرداخت عوارض بزرگراهی");
                                            // Type 8 goes with the highway toll title. Status 1
                                            // goes with the successful title here, and 0 goes with
                                            // the failed title in the failure branch.
                                            Transaction.setTransaction_type(8);
                                            Transaction.setTransaction_status_title("موفق");
                                            Transaction.setTransaction_status(1);
                                            Transaction.setDescription("پرداخت عوارض بزرگراهی با موفقیت انجام شد");
                                            Transaction.setTransactiondatetime(StaticValue.directPayResponse.getLocalDateTime());
                                            // Double.valueOf throws if the amount is null or not
                                            // numeric, so the reply must carry a numeric amount.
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
                                            // The receipt shows the top-level message of the
                                            // reply.
                                            model.setMESSAGE(result.v("message").g());
                                            model.setMessageNumber(StaticValue.directPayResponse.getMessageNumber());
                                            model.setRRN(StaticValue.directPayResponse.getRRN());
                                            model.setSourcePan(StaticValue.TollDirectPaySourceCard);
                                            Intent intent = new Intent(context, View_TransactionReceipt.class);
                                            intent.putExtra("TransactionType", TransactionType.HighwayToll);
                                            intent.putExtra("HighwayTrafficTollReceipt", model);
                                            // The receipt is started from inside the transaction
                                            // body, after the row's fields are set.
                                            context.startActivity(intent);
                                        }
                                    });
                                } else {

                                    // Response type 3: show the Shahkar dialog instead of a receipt
                                    if (result.v("responseMessageType").toString().equals("3")) {
                                        // No history row and no receipt for this reply type.
                                        showShahkarDialog(context, result.v("message").g());
                                    } else {
                                        // Same row and receipt as the success branch, but with
                                        // status 0 and the failed title and description.
                                        realm = Realm.H0();
                                        realm.F0(new Realm.Transaction() {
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
                                                model.setMESSAGE(result.v("message").g());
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
                            // Reached when handling a reply throws. The server fields are blanked
                            // as on a connection error, and the amount and time come from the
                            // caller and the device.
                            transactionResponse_HighwayTrafficToll model = new transactionResponse_HighwayTrafficToll();
                            model.setPelakNumber(StaticValue.pelak);
                            model.setActionCode("");
                            model.setAmount(Amount);
                            model.setLocalDateTime(AmountFormatter.getCurrentDateTime());
                            String Message = "";
                            // The server's own message is preferred. The generic text is used only
                            // when that message is empty.
                            if (!TextUtils.isEmpty(result.v("message").g()))
                                Message = result.v("message").g();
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
     * The connection-error and empty-info paths cast context to LoanPaymentActivity, so the caller
     * must be that activity. A success with info opens LoanPaymentPassActivity.
     */
    @Override
    public void LoanEnquery(final Context context, String authData, String Shenasayi) {
        progDailog = new ProgressDialog(context);
        progDailog.setMessage(context.getString(R.string.pleasewait));
        progDailog.setIndeterminate(false);
        progDailog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progDailog.setCancelable(false);
        progDailog.show();

        // Shenasayi is sent as the data field.
        JsonObject obj = new JsonObject();
        obj.addProperty("userApplicationId", funcinterface.getGUIDDecrypted(context));
        obj.addProperty("message", authData);
        obj.addProperty("data", Shenasayi);

        g_2.k(context)
                .f(Configuration.GetLoenEnquery())
                .e(obj)
                .c()
                .d(new FutureCallback<JsonObject>() {
                    @Override
                    public void onCompleted(Exception e, JsonObject result) {
                        try {
                            if (e != null) {
                                // Dismissed before the error message is shown.
                                progDailog.dismiss();
                                ((LoanPaymentActivity) context).showErrorMessage("خطا در ارتباط با سرور");
                                e.printStackTrace();
                            } else {
                                Gson gson = new Gson();
                                if (result.v("success").toString().equals("true")) {
                                    // Stored in StaticValue for LoanPaymentPassActivity, which
                                    // opens next and has no other copy.
                                    StaticValue.loanEnqueryResultShare = gson.fromJson(result.v("additionalData"), LoanEnqueryResult.class);
                                    // A successful reply without info counts as a failed enquiry.
                                    if (StaticValue.loanEnqueryResultShare.getInfo() != null) {
                                        context.startActivity(new Intent(context, LoanPaymentPassActivity.class));
                                    } else
                                        ((LoanPaymentActivity) context).showErrorMessage("بروز خطا در دریافت اطلاعات، لطفا دوباره تلاش کنید");

                                } else {
                                    // The confirm handler is empty, so the button only closes the
                                    // dialog.
                                    new MessageDialog((LoanPaymentActivity) context, result.v("message").g(), "باشه", false, new MessageDialog.MessageDialogListener() {
                                        @Override
                                        public void onMessageDialogConfirm() {

                                        }
                                    }).show();
                                }
                                // Dismissed after the branch, so the dialog stays up while the
                                // next screen or message is being opened.
                                progDailog.dismiss();
                            }
                        } catch (Exception ee) {
                            progDailog.dismiss();
                            ((LoanPaymentPassActivity) context).showError(result.v("message").g());
                            ee.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Looks up an installment's status and shows it in a dialog titled "وضعیت قسط". The
     * connection-error and catch paths cast context to LoanPaymentPassActivity, so the caller must
     * be that activity.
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

        g_2.k(context)
                .b("post", Configuration.GetLoenPaygiri())
                .e(obj).c()
                .d(new FutureCallback<JsonObject>() {
                    @Override
                    public void onCompleted(Exception e, JsonObject result) {
                        try {
                            if (e != null) {
                                progDailog.dismiss();
                                ((LoanPaymentPassActivity) context).showMessageDialog("خطا ", "خطا در ارتباط با سرور");
                                e.printStackTrace();
                            } else {
                                Gson gson = new Gson();
                                if (result.v("success").toString().equals("true")) {
                                    // A success must carry additionalData with a loanDescription.
                                    // If either is absent, the catch path shows the reply's
                                    // message instead.
                                    String LoanDescription = result.v("additionalData").d().v("loanDescription").g();
                                    c.a.a.f_2.d_2 dialog = new c.a.a.f_2.d_2(context);
                                    dialog.y("وضعیت قسط");
                                    dialog.f(LoanDescription);
                                    dialog.v();
                                    progDailog.dismiss();
                                } else {
                                    // A reply that is not a success shows the server's message in
                                    // the same dialog.
                                    c.a.a.f_2.d_2 dialog = new c.a.a.f_2.d_2(context);
                                    dialog.y("وضعیت قسط");
                                    dialog.f(result.v("message").g());
                                    dialog.v();
                                    progDailog.dismiss();
                                }
                            }
                        } catch (Exception ee) {
                            // Dismissed before the error dialog so the two are not shown together.
                            progDailog.dismiss();
                            ((LoanPaymentPassActivity) context).showMessageDialog("خطا ", result.v("message").g());
                            ee.printStackTrace();
                        }
                    }
                });
    }
}
