package ir.brinevia.parna.mbank.Framework.WebService;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import c.f.a.g_2;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.koushikdutta.async.f0.o;

import ir.brinevia.parna.mbank.Framework.Configuration;
import ir.brinevia.parna.mbank.Models.CharityModel.CharityPaymentResult;
import ir.brinevia.parna.mbank.Models.transaction.TransactionType;
import ir.brinevia.parna.mbank.Models.transaction.transaction;
import ir.brinevia.parna.mbank.Models.transaction.transactionResponse_Charity;
import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.transactionReceipt.View_TransactionReceipt;
import ir.brinevia.parna.mbank.Utils.AmountFormatter;
import ir.brinevia.parna.mbank.Utils.RealmHelper;
import java.util.UUID;

/**
 * This Activity subclass implements WSInterface. The request details are read from
 * StaticValue.CharityRequestShare, not from the method arguments, so that shared state must be
 * filled before CharityPayment is called.
 */
public class WebService extends Activity implements WSInterface {
    private ProgressDialog progDailog;
    public FUNCInterface funcinterface = new Functionimpl();


    // Sends the charity payment, saves the transaction and opens the receipt screen,
    // also when the request fails.
    @Override
    public void CharityPayment(final Context context, String peygirinumber, String amount, String source_pan) {

        // A new dialog replaces the field on each call. It cannot be cancelled, so it stays up
        // until a branch below dismisses it.
        progDailog = new ProgressDialog(context);
        progDailog.setMessage(context.getString(R.string.pleasewait));
        progDailog.setIndeterminate(false);
        progDailog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progDailog.setCancelable(false);
        progDailog.show();
        JsonObject parameters = new JsonObject();
        // The tracking number is sent as "message" and the amount as "data".
        parameters.addProperty("userApplicationId", funcinterface.getGUIDDecrypted(context));
        parameters.addProperty("message", peygirinumber);
        parameters.addProperty("data", amount);

        g_2.k(context)
                .f(Configuration.GetCharityurl())
                .d(30000)
                .e(parameters)
                .c()
                .d(new o<JsonObject>() {
                    @SuppressLint("LongLogTag")
                    @Override
                    public void onCompleted(Exception e, JsonObject result) {
                        // Both catch blocks assign this. Every successful branch returns, so the
                        // shared code below runs only after a branch threw, and this always holds
                        // that exception.
                        Exception error;
                        // On a transport error the receipt is built only from request data, with
                        // an empty action code, RRN and message number and the device's current
                        // time. No transaction is saved, and the calling screen stays open.
                        if (e != null) {
                            try {
                                progDailog.dismiss();
                                transactionResponse_Charity reciept = new transactionResponse_Charity();
                                reciept.setActionCode("");
                                reciept.setCharityName(StaticValue.CharityRequestShare.getCharity_name());
                                // A switch on a null String throws NullPointerException, which the
                                // surrounding catch turns into the fallback receipt. Codes other
                                // than 101 to 104 and the empty string leave the charity type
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
                                e.printStackTrace();
                                return;
                            } catch (Exception ex) {
                                error = ex;
                            }

                        } else {
                            try {
                                Gson gson = new Gson();

                                // The check compares the JSON text of "success", so only a JSON
                                // boolean true passes; a string "true" prints as "\"true\"" and
                                // takes the failure path. A missing "success" key throws, and the
                                // catch turns that into the fallback receipt.
                                if (!result.get("success").toString().equals("true")) {//Failed
                                    // This is also a JSON text comparison: the number 3 matches,
                                    // but the string "3" does not.
                                    if (result.get("responseMessageType").toString().equals("3")) {
                                        // Type 3 responses only show a dialog. Nothing is saved
                                        // and no receipt is opened.
                                        showShahkarDialog(context, result.get("message").getAsString());
                                        return;
                                    }

                                    // "additionalData" must hold a JSON string that is parsed a
                                    // second time into CharityPaymentResult. The top-level
                                    // "message" then replaces the message inside it, so receipts
                                    // show the server's outer text.
                                    StaticValue.CharityResponseShare = gson.fromJson(result.get("additionalData").getAsString(), CharityPaymentResult.class);
                                    StaticValue.CharityResponseShare.setMessage(result.get("message").getAsString());
                                    final transaction oneTransactionResult = new transaction();
                                    // A fresh random id is used for each response, so every
                                    // attempt becomes its own stored row.
                                    oneTransactionResult.setTransaction_id(UUID.randomUUID().toString());
                                    oneTransactionResult.setSourcecard(StaticValue.CharityRequestShare.getSource_card_pan());
                                    oneTransactionResult.setDestcard(StaticValue.CharityRequestShare.getCharity_name());
                                    oneTransactionResult.setTransaction_status_title("ناموفق");
                                    oneTransactionResult.setTransaction_status(0);
                                    // Type 6 marks charity records in both outcomes. Status 0 is
                                    // failure and 1 is success.
                                    oneTransactionResult.setTransaction_type(6);
                                    oneTransactionResult.setBank_ref_number(StaticValue.CharityResponseShare.getRRN());
                                    oneTransactionResult.setCodepeygiri(StaticValue.CharityResponseShare.getMessageNumber());
                                    oneTransactionResult.setCharityTypeCode(StaticValue.CharityRequestShare.getCharity_type());
                                    String ActionCode = StaticValue.CharityResponseShare.getActionCode();
                                    // The stored title is chosen from the charity type, while the
                                    // receipt label below comes from the institute type code. On
                                    // this failure path, other codes leave the title unset.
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
                                    // The request amount must be plain digits, for example "50000"
                                    // becomes 50000.0. A grouped value such as "50,000" throws
                                    // NumberFormatException before anything is saved, and the
                                    // fallback receipt is shown instead.
                                    oneTransactionResult.setTransaction_amount(Double.valueOf(StaticValue.CharityRequestShare.getAmount()));
                                    oneTransactionResult.setTransactiondatetime(StaticValue.CharityResponseShare.getLocalDateTime());
                                    // The record is saved before the receipt is built, so if a
                                    // later step throws, the row stays stored and the fallback
                                    // receipt is shown as well.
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
                                    // Server responses take their date from the response, while
                                    // error receipts use the device clock.
                                    reciept.setLocalDateTime(StaticValue.CharityResponseShare.getLocalDateTime());
                                    reciept.setMESSAGE(StaticValue.CharityResponseShare.getMessage());
                                    reciept.setMessageNumber(StaticValue.CharityResponseShare.getMessageNumber());
                                    reciept.setRRN(StaticValue.CharityResponseShare.getRRN());
                                    reciept.setSourcePan(StaticValue.CharityRequestShare.getSource_card_pan());

                                    Intent intent = new Intent(context, View_TransactionReceipt.class);
                                    intent.putExtra("TransactionType", TransactionType.Charity);
                                    intent.putExtra("CharityReciept", reciept);
                                    context.startActivity(intent);
                                    // The dialog is dismissed before the activity finishes so its
                                    // window is not left attached to a finished activity.
                                    progDailog.dismiss();
                                    ((Activity) context).finish();
                                    return;
                                } else {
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
                                    // The institute code is stored only for successful payments.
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
                                        // On success, codes outside 101 to 104 fall back to the
                                        // charity name as the title.
                                        default:
                                            result_save.setTransaction_type_title(StaticValue.CharityRequestShare.getCharity_name());
                                    }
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
                        // The server's message is shown when it is non-empty; otherwise a generic
                        // retry text is shown.
                        reciept.setMESSAGE(!TextUtils.isEmpty(result.get("message").getAsString()) ? result.get("message").getAsString() : "بروز خطای نامشخص، لطفا دوباره تلاش کنید");
                        reciept.setMessageNumber("");
                        reciept.setRRN("");
                        reciept.setSourcePan(StaticValue.CharityRequestShare.getSource_card_pan());

                        Intent intent = new Intent(context, View_TransactionReceipt.class);
                        intent.putExtra("TransactionType", TransactionType.Charity);
                        intent.putExtra("CharityReciept", reciept);
                        context.startActivity(intent);
                        // This prints the exception that led to the fallback receipt.
                        error.printStackTrace();
                    }
                });
    }
}
