package ir.brinevia.parna.mbank.Framework.WebService;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;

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
import ir.brinevia.parna.mbank.Framework.Security.Crypto;
import ir.brinevia.parna.mbank.Framework.Security.Security;
import ir.brinevia.parna.mbank.Models.ETCModel.EtcPaymentRes;
import ir.brinevia.parna.mbank.Models.transaction.TransactionType;
import ir.brinevia.parna.mbank.Models.transaction.transactionResponse_EtcCharge;
import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.basemvp.MessageDialog;
import ir.brinevia.parna.mbank.Screens.transactionReceipt.View_TransactionReceipt;
import ir.brinevia.parna.mbank.Utils.AmountFormatter;
import java.util.UUID;

/**
 * Activity that sends the ETC and support-number requests. Each request shows a spinner the user
 * cannot cancel, then posts a JSON body with userApplicationId, message and data fields.
 */
public class WebService extends Activity implements WSInterface {
    public FUNCInterface funcinterface = new Functionimpl();
    public Crypto cripter = new Crypto();
    /**
     * One field holds the spinner for every request. Starting a second request before the first
     * callback runs replaces it, and the earlier callback then dismisses the newer dialog.
     */
    private ProgressDialog progDailog;
    Realm realm;

    /**
     * Sends an ETC charge request and always opens the receipt screen with the outcome. The one
     * exception is responseMessageType 3, which shows the Shahkar dialog instead. A purchase
     * history record is stored on success, on a server-side failure, and from the catch block, but
     * not on a connection error.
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

        e_2<b_2> loadBuilder = g_2.k(context);
        loadBuilder.f(Configuration.ETCCharge());
        ((c_2) ((b_2) loadBuilder).e(jsonObject)).c().d(new FutureCallback<JsonObject>() {
            @Override
            public void onCompleted(Exception e, JsonObject result) {
                // Fallback receipt text, used when the server's message is empty.
                String defaultErrorMessage = "بروز خطای نامشخص، لطفا دوباره تلاش کنید";
                try {
                    if (e == null) {
                        Gson gson = new Gson();
                        // The comparison is on the field's text form, so only a value that prints
                        // exactly as true takes the success path.
                        if (result.v("success").toString().equals("true")) {
                            // The shared result is rebuilt from additionalData. Then success and
                            // message are overwritten from the top-level response, because the
                            // receipt reads them from here.
                            StaticValue.EtcPaymentResShare = gson.fromJson(result.v("additionalData"), EtcPaymentRes.class);
                            StaticValue.EtcPaymentResShare.setSuccess(result.v("success").g());
                            StaticValue.EtcPaymentResShare.setMessage(result.v("message").g());
                            realm = Realm.getDefaultInstance();
                            realm.a();
                            TransactionHistory transactionHistory = new TransactionHistory();
                            transactionHistory = realm.createObject(TransactionHistory.class, getNextKeyTransaction());
                            transactionHistory.setTransaction_id(UUID.randomUUID().toString());
                            transactionHistory.setTransactiondatetime(StaticValue.EtcPaymentResShare.getLocalDateTime());
                            transactionHistory.setCodepeygiri(StaticValue.EtcPaymentResShare.getMessageNumber());
                            transactionHistory.setBank_ref_number(StaticValue.EtcPaymentResShare.getTrackingCode());
                            transactionHistory.setSourcecard(StaticValue.etcPaymentReqShare.getPan());
                            transactionHistory.setDestcard(StaticValue.etcPaymentReqShare.getTagSerial());
                            // Double.valueOf throws on a non-numeric amount, which sends control
                            // to the catch block below.
                            transactionHistory.setTransaction_amount(Double.valueOf(StaticValue.etcPaymentReqShare.getAmount()));
                            transactionHistory.setTransaction_status_title("موفق");
                            // Status 1 goes with the "successful" title and status 0 with the
                            // "unsuccessful" title. Keep the pair in step.
                            transactionHistory.setTransaction_status(1);
                            transactionHistory.setDescription("تراکنش با موفقیت انجام شد");
                            transactionHistory.setPelakNumber(StaticValue.pelak);
                            StaticValue.EtcPaymentResultShare.setmessage(result.v("message").g());
                            // Type 5 and this title mark ETC charge records in the history.
                            transactionHistory.setTransaction_type(5);
                            transactionHistory.setTransaction_type_title("خرید شارژ ETC");
                            realm.p();
                            realm.close();

                            // The receipt mixes values from the response (balance, tracking code,
                            // message number) with values from the stored request (amount, card,
                            // tag serial) and the stored plate.
                            transactionResponse_EtcCharge etcResponsePeygiri= new transactionResponse_EtcCharge();
                            etcResponsePeygiri.setBalance(StaticValue.EtcPaymentResShare.getBalance());
                            etcResponsePeygiri.setAmount(StaticValue.etcPaymentReqShare.getAmount());
                            etcResponsePeygiri.setPelakNumber(StaticValue.pelak);
                            etcResponsePeygiri.setTagNumber(StaticValue.etcPaymentReqShare.getTagSerial());
                            etcResponsePeygiri.setActionCode(StaticValue.EtcPaymentResShare.getSuccess());
                            etcResponsePeygiri.setLocalDateTime(StaticValue.EtcPaymentResShare.getLocalDateTime());
                            etcResponsePeygiri.setMESSAGE(result.v("message").g());
                            etcResponsePeygiri.setMessageNumber(StaticValue.EtcPaymentResShare.getMessageNumber());
                            etcResponsePeygiri.setRRN(StaticValue.EtcPaymentResShare.getTrackingCode());
                            etcResponsePeygiri.setSourcePan(StaticValue.etcPaymentReqShare.getPan());
                            Intent ETC_Intent = new Intent(context, View_TransactionReceipt.class);
                            ETC_Intent.putExtra("TransactionType", TransactionType.EtcCharg);
                            ETC_Intent.putExtra("EtcChargeReceipt", etcResponsePeygiri);
                            context.startActivity(ETC_Intent);
                        } else {
                            // Type 3 shows only the Shahkar dialog, with no receipt and no history
                            // record.
                            if (result.v("responseMessageType").toString().equals("3")) {
                                showShahkarDialog(context, result.v("message").g());
                            } else {
                                // A fresh object replaces the shared result, so the tracking code
                                // and message number stored at 141-142 come from this new object,
                                // not from the response.
                                StaticValue.EtcPaymentResShare = new EtcPaymentRes();
                                StaticValue.EtcPaymentResShare.setSuccess(result.v("success").g());
                                StaticValue.EtcPaymentResShare.setMessage(result.v("message").g());
                                transactionResponse_EtcCharge etcResponsePeygiri= new transactionResponse_EtcCharge();
                                // A failed response carries no balance, action code, message
                                // number or RRN, so these are sent as empty strings.
                                etcResponsePeygiri.setBalance("");

                                etcResponsePeygiri.setAmount(StaticValue.etcPaymentReqShare.getAmount());
                                etcResponsePeygiri.setPelakNumber(StaticValue.pelak);
                                etcResponsePeygiri.setTagNumber(StaticValue.etcPaymentReqShare.getTagSerial());
                                etcResponsePeygiri.setActionCode("");
                                // The device clock supplies the time because a failed response has
                                // none.
                                etcResponsePeygiri.setLocalDateTime(AmountFormatter.getCurrentDateTime());
                                etcResponsePeygiri.setMESSAGE(!TextUtils.isEmpty(result.v("message").g()) ? result.v("message").g():defaultErrorMessage);
                                etcResponsePeygiri.setMessageNumber("");
                                etcResponsePeygiri.setRRN("");
                                etcResponsePeygiri.setSourcePan(StaticValue.etcPaymentReqShare.getPan());
                                Intent ETC_Intent = new Intent(context, View_TransactionReceipt.class);
                                ETC_Intent.putExtra("TransactionType", TransactionType.EtcCharg);
                                ETC_Intent.putExtra("EtcChargeReceipt", etcResponsePeygiri);
                                context.startActivity(ETC_Intent);
                                // The history record is written after the receipt activity has
                                // been started.
                                realm = Realm.getDefaultInstance();
                                realm.a();
                                TransactionHistory transactionHistory = new TransactionHistory();
                                transactionHistory = realm.createObject(TransactionHistory.class, getNextKeyTransaction());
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
                                transactionHistory.setDescription(result.v("message").g());
                                // Same numeric parse as the success path. A bad amount here also
                                // lands in the catch block.
                                transactionHistory.setTransaction_amount(Double.valueOf(StaticValue.etcPaymentReqShare.getAmount()));
                                transactionHistory.setTransactiondatetime(AmountFormatter.getCurrentDateTime());
                                realm.p();
                                realm.close();
                            }
                            progDailog.dismiss();
                        }
                    } else {
                        // The connection-error path shows a receipt with a fixed network message
                        // but stores no history record.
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
                    progDailog.dismiss();
                    transactionResponse_EtcCharge etcResponsePeygiri= new transactionResponse_EtcCharge();
                    etcResponsePeygiri.setBalance("");
                    etcResponsePeygiri.setAmount(StaticValue.etcPaymentReqShare.getAmount());
                    etcResponsePeygiri.setPelakNumber(StaticValue.pelak);
                    etcResponsePeygiri.setTagNumber(StaticValue.etcPaymentReqShare.getTagSerial());
                    etcResponsePeygiri.setActionCode("");
                    etcResponsePeygiri.setLocalDateTime(AmountFormatter.getCurrentDateTime());
                    etcResponsePeygiri.setMESSAGE(!TextUtils.isEmpty(result.v("message").g()) ? result.v("message").g():defaultErrorMessage);
                    etcResponsePeygiri.setMessageNumber("");
                    etcResponsePeygiri.setRRN("");
                    etcResponsePeygiri.setSourcePan(StaticValue.etcPaymentReqShare.getPan());
                    Intent ETC_Intent = new Intent(context, View_TransactionReceipt.class);
                    ETC_Intent.putExtra("TransactionType", TransactionType.EtcCharg);
                    ETC_Intent.putExtra("EtcChargeReceipt", etcResponsePeygiri);
                    context.startActivity(ETC_Intent);
                    exception.printStackTrace();
                    realm = Realm.getDefaultInstance();
                    realm.a();
                    TransactionHistory transactionHistory = new TransactionHistory();
                    transactionHistory = realm.createObject(TransactionHistory.class, getNextKeyTransaction());
                    transactionHistory.setTransaction_id(UUID.randomUUID().toString());
                    transactionHistory.setSourcecard(StaticValue.etcPaymentReqShare.getPan());
                    transactionHistory.setDestcard(StaticValue.etcPaymentReqShare.getTagSerial());
                    transactionHistory.setTransaction_status_title("ناموفق");
                    transactionHistory.setTransaction_status(0);
                    transactionHistory.setTransaction_type(5);
                    transactionHistory.setPelakNumber(StaticValue.pelak);
                    // No bank reference or tracking code is known on this path, so both are stored
                    // empty.
                    transactionHistory.setBank_ref_number("");
                    transactionHistory.setCodepeygiri("");
                    transactionHistory.setTransaction_type_title("خرید شارژ ETC");
                    transactionHistory.setDescription(result.v("message").g());
                    transactionHistory.setTransaction_amount(Double.valueOf(StaticValue.etcPaymentReqShare.getAmount()));
                    transactionHistory.setTransactiondatetime(AmountFormatter.getCurrentDateTime());
                    realm.p();
                    realm.close();
                }
            }
        });
    }

    /**
     * Sends an ETC tag registration. Plate, tag serial, card and balance are not part of the
     * request body. They are captured only so onEtcRegisterCompleted can use them.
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

        e_2 loadBuilder = g_2.k(context);
        loadBuilder.f(Configuration.ETCRegister());
        ((c_2) ((b_2) loadBuilder).e(jsonObject)).c().d((e, result) -> onEtcRegisterCompleted(context, pelak, tagSerial, pan, balance, e, result));
    }

    /**
     * Sent as mobileNumber in the activation request below. The code shown here never assigns it.
     */
    String mobileNumber;

    /**
     * Requests a support activation code. The OTP goes in the message field and the mobile number
     * in the data field, and the request uses PUT rather than the default method.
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

        e_2<b_2> loadBuilder = g_2.k(context);
        loadBuilder.b("PUT", Configuration.GetSupportMobileNumberURL());
        ((c_2) ((b_2) loadBuilder).e(json)).c().d(new FutureCallback<JsonObject>() {
            @Override
            public void onCompleted(Exception e, JsonObject result) {
                // The spinner is dismissed first so that both outcomes below see it closed.
                progDailog.dismiss();
                if (e != null) {
                    MessageDialog errordialog = new MessageDialog((Activity) context, "خطا در ارتباط با سرور", "باشه", false, new MessageDialog.MessageDialogListener() {
                        @Override
                        public void onMessageDialogConfirm() {
                        }
                    });
                    errordialog.show();
                } else {
                    // On success, an activation dialog opens with the mobile-number input and its
                    // title hidden, so only the code field is filled.
                    if (result.v("success").a()) {
                        // The dialog cannot be dismissed by touching outside it. It stays until
                        // the activation flow closes it.
                        final c.a.a.f_2.d_2 builder = new c.a.a.f_2.d_2(context);
                        builder.g(R.layout.support_mobile, false);
                        builder.a(false);
                        final c.a.a.f_2 d = builder.v();
                        d.setCanceledOnTouchOutside(false);
                        View view = d.h();

                        final CardView SupportMobile_cv = view.findViewById(R.id.SupportMobile_cv);
                        final AppCompatEditText SupportMobile = view.findViewById(R.id.SupportMobile);
                        final AppCompatEditText ActivationCode = view.findViewById(R.id.ActivationCode);
                        final Button btnSupportLogin = view.findViewById(R.id.btnSupportLogin);
                        final TextView title = view.findViewById(R.id.title);

                        final TextView title_supportMobile = view.findViewById(R.id.title_supportMobile);
                        final TextView title_supportActivationCode = view.findViewById(R.id.title_supportActivationCode);

                        SupportMobile_cv.setVisibility(View.GONE);//Hidden
                        title_supportMobile.setVisibility(View.GONE);//Hidden

                        btnSupportLogin.setText("فعال سازی");
                        title.setText("کد فعالسازی ارسال شده را وارد کنید.");

                        btnSupportLogin.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    JsonObject Json = new JsonObject();
                                    // newMobileNumber comes from the locally stored decrypted
                                    // number, not from the dialog.
                                    Json.addProperty("mobileNumber", mobileNumber);
                                    Json.addProperty("newMobileNumber", funcinterface.getMobileNumberDecrypted(context));
                                    Json.addProperty("verificationCode", ActivationCode.getText().toString());
                                    // A new requestId is made on every tap, so repeated taps send
                                    // separate requests.
                                    Json.addProperty("requestId", UUID.randomUUID().toString());
                                    // A random key is generated and RSA-encrypted before the JSON
                                    // payload is encrypted. The encrypted key travels with the
                                    // encrypted data to ChangeMobileNumberSupport.
                                    final String encryptedKey = Security.RSAEncrypt(context, cripter.getGenerateRandomKey());
                                    final String data = cripter.Encrypt(Json.toString());
                                    ChangeMobileNumberSupport(context, funcinterface.getGUIDDecrypted(context),  data, encryptedKey);
                                } catch (Exception ex)
                                {
                                    ex.printStackTrace();
                                }
                            }
                        });

                    } else {
                        // The message is shown in its text form, which for a JSON string includes
                        // the surrounding quotes.
                        MessageDialog errordialog = new MessageDialog((Activity) context, result.v("message").toString(), "باشه", false, new MessageDialog.MessageDialogListener() {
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

}
