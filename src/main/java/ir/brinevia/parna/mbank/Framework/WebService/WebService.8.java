package ir.brinevia.parna.mbank.Framework.WebService;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;

import ir.brinevia.parna.mbank.Framework.Configuration;
import ir.brinevia.parna.mbank.Framework.Security.Crypto;
import ir.brinevia.parna.mbank.Framework.Security.Security;
import ir.brinevia.parna.mbank.Models.LoginMerchantData;
import ir.brinevia.parna.mbank.Models.MChargeModel.MChargeResponse;
import ir.brinevia.parna.mbank.Models.MerchantResModel;
import ir.brinevia.parna.mbank.Models.TransactionModel;
import ir.brinevia.parna.mbank.Models.transaction.TransactionType;
import ir.brinevia.parna.mbank.Models.transaction.transaction;
import ir.brinevia.parna.mbank.Models.transaction.transactionResponse_MobileCharge;
import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.RestApi.ConnectivityChecker;
import ir.brinevia.parna.mbank.Screens.basemvp.MessageDialog;
import ir.brinevia.parna.mbank.Screens.basemvp.RetryDialog;
import ir.brinevia.parna.mbank.Screens.mainPage.MainActivityMenu.MainActivityMenu;
import ir.brinevia.parna.mbank.Screens.merchant.MerchantActivity;
import ir.brinevia.parna.mbank.Screens.merchant.TransactionListActivity;
import ir.brinevia.parna.mbank.Screens.transactionReceipt.View_TransactionReceipt;
import ir.brinevia.parna.mbank.Utils.AmountFormatter;
import ir.brinevia.parna.mbank.Utils.RealmHelper;
import java.util.UUID;
import java.util.concurrent.TimeoutException;

/**
 * Each request method runs its HTTP call through Ion and reports the outcome by showing dialogs or
 * starting activities on the passed context, not on this activity.
 */
public class WebService extends Activity implements WSInterface {

    public FUNCInterface funcinterface = new Functionimpl();



    /**
     * One field is shared by every request. Each call overwrites it, so a callback dismisses
     * whichever dialog was stored last.
     */
    private ProgressDialog progDailog;
	private Crypto crypto = new Crypto();


    @Override
    public void MchargePayRequest(final Context context, String message, String data, String userApplicationId) {
        progDailog = new ProgressDialog(context);
        progDailog.setMessage(context.getString(R.string.pleasewait));
        progDailog.setIndeterminate(false);
        progDailog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // The spinner cannot be cancelled by the user. It stays up until a branch below dismisses
        // it.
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

                            // On a transport error a local receipt is built with empty voucher,
                            // action code and reference fields and the device's current time, so
                            // the receipt screen still opens.
                            if (e != null) {

                                transactionResponse_MobileCharge MobileChargeRec=new transactionResponse_MobileCharge();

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

                                // This compares the JSON text. A boolean true serializes as true
                                // and matches, but a string "true" serializes with its quotes and
                                // does not.
                                if (result.get("success").toString().equals("true")) {


                                    // Here additionalData is a JSON string that itself holds JSON,
                                    // so it is read with getAsString and parsed a second time. If
                                    // it arrived as an object, getAsString would throw and the
                                    // catch below would run.
                                    StaticValue.mChargeResponseShare = gson.fromJson(result.get("additionalData").getAsString(), MChargeResponse.class);


                                    transaction transaction = new transaction();

                                    // The local record id is a fresh random UUID, not a server
                                    // value, so each response stores a new row.
                                    transaction.setTransaction_id(java.util.UUID.randomUUID().toString());

                                    // Only action code "00" is stored as success with status 1.
                                    // Any other code is stored with status 0 and the server's
                                    // error description.
                                    if (StaticValue.mChargeResponseShare.getActionCode().equals("00")) {
                                        transaction.setTransaction_status_title("موفق");
                                        transaction.setTransaction_status(1);

                                        transaction.setDescription("تراکنش با موفقیت انجام شد");
                                    } else {
                                        transaction.setTransaction_status_title("ناموفق");
                                        transaction.setTransaction_status(0);

                                        transaction.setDescription(StaticValue.mChargeResponseShare.getErrorDescription());
                                    }


                                    // Type 3 and this title are stored together. The failure path
                                    // below uses the same pair, so change both if either changes.
                                    transaction.setTransaction_type(3);
                                    transaction.setTransaction_type_title("خرید شارژ");
                                    transaction.setTransactiondatetime(StaticValue.mChargeResponseShare.getLocalDateTime());
                                    transaction.setCodepeygiri(StaticValue.mChargeResponseShare.getMessageNumber());
                                    transaction.setBank_ref_number(StaticValue.mChargeResponseShare.getRRN());
                                    transaction.setOperatorCode(StaticValue.mChargeResponseShare.getOperatorCode());
                                    transaction.setVoucherDescription(StaticValue.mChargeResponseShare.getVoucherDescription());
                                    transaction.setVoucherSerial(StaticValue.mChargeResponseShare.getVoucherSerial());
                                    transaction.setVoucherPassword(StaticValue.mChargeResponseShare.getVoucherPassword());
                                    // Double.valueOf throws NumberFormatException on a non-numeric
                                    // amount. That skips the save and the receipt and lands in the
                                    // catch at the end.
                                    transaction.setTransaction_amount(Double.valueOf(StaticValue.mChargePaymentRequestShare.getAmount()));
                                    transaction.setSourcecard(StaticValue.mChargePaymentRequestShare.getSource_card_pan());

                                    // The record is saved before the receipt is built. A failure
                                    // while saving means no receipt from this branch, only the
                                    // fallback one from the catch.
                                    RealmHelper.saveTransaction(transaction);


                                    transactionResponse_MobileCharge MobileChargeRec=new transactionResponse_MobileCharge();

                                    MobileChargeRec.setOperatorCode(StaticValue.mChargeResponseShare.getOperatorCode());
                                    MobileChargeRec.setVoucherDescription(StaticValue.mChargeResponseShare.getVoucherDescription());
                                    MobileChargeRec.setVoucherPassword(StaticValue.mChargeResponseShare.getVoucherPassword());
                                    MobileChargeRec.setVoucherSerial(StaticValue.mChargeResponseShare.getVoucherSerial());
                                    MobileChargeRec.setActionCode(StaticValue.mChargeResponseShare.getActionCode());
                                    MobileChargeRec.setAmount(StaticValue.mChargePaymentRequestShare.getAmount());

                                    MobileChargeRec.setLocalDateTime(StaticValue.mChargeResponseShare.getLocalDateTime());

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

                                        // A failed response still carries additionalData as an
                                        // embedded JSON string. The top-level message replaces the
                                        // parsed MESSAGE so the receipt shows the server's text.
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

                                        MobileChargeRec.setMESSAGE(result.get("message").getAsString());

                                        MobileChargeRec.setMessageNumber(StaticValue.mChargeResponseShare.getMessageNumber());
                                        MobileChargeRec.setRRN(StaticValue.mChargeResponseShare.getRRN());
                                        MobileChargeRec.setSourcePan(StaticValue.mChargePaymentRequestShare.getSource_card_pan());

                                        Intent intent = new Intent(context, View_TransactionReceipt.class);

                                        intent.putExtra("TransactionType", TransactionType.MobileCharge);
                                        intent.putExtra("MobileChargeReceipt", MobileChargeRec);


                                        context.startActivity(intent);



                                        // On this path the receipt is started before the record is
                                        // saved. The operator code comes from the request, not the
                                        // response.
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


                                        // Only this branch dismisses the spinner and finishes the
                                        // caller. The cast requires the context to be an Activity.
                                        progDailog.dismiss();

                                        ((Activity) context).finish();
                                    }
                                }
                            }
                        } catch (Exception ex) {

                            // Any exception above ends here, including parse and JSON shape
                            // errors. The user always gets a receipt with empty reference fields
                            // and the current time.
                            progDailog.dismiss();


                            transactionResponse_MobileCharge MobileChargeRec=new transactionResponse_MobileCharge();

                            MobileChargeRec.setOperatorCode(StaticValue.topupPaymentRequestShare.getOperator_code());
                            MobileChargeRec.setVoucherDescription("");
                            MobileChargeRec.setVoucherPassword("");
                            MobileChargeRec.setVoucherSerial("");
                            MobileChargeRec.setActionCode("");
                            MobileChargeRec.setAmount(StaticValue.mChargePaymentRequestShare.getAmount());

                            MobileChargeRec.setLocalDateTime(AmountFormatter.currentDateTime());

                            // The server message is used when it is non-empty, otherwise a generic
                            // text.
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
	 * Unlike the other requests, userApplicationId is sent exactly as passed in.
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
							// The spinner is dismissed first, so every branch below shows its
							// dialog or screen without it.
							progDailog.dismiss();

                            // getAsBoolean accepts both a JSON boolean and the string "true",
                            // which is looser than the toString comparison used by the other
                            // requests.
                            if(result.get("success").getAsBoolean()) {


                                try {
                                    // The message field holds the merchant record as JSON text. It
                                    // is stored raw and then parsed into the shared model.
                                    funcinterface.setMerchant(context, result.get("message").getAsString());


                                    Gson gson = new Gson();
                                    StaticValue.merchantResModelShare = gson.fromJson(result.get("message").getAsString(), MerchantResModel.class);

                                    // Here additionalData is an object, so its toString output is
                                    // parsed directly. The charge request instead unwraps a string
                                    // first.
                                    String additionalData=result.get("additionalData").toString();

                                    funcinterface.setMerchantGetNotif(context,StaticValue.merchantResModelShare.getSendNotification());
                                    StaticValue.loginMerchantData = gson.fromJson(additionalData, LoginMerchantData.class);

                                    Intent intent = new Intent(context, MerchantActivity.class);

                                    intent.putExtra("EXTRA", StaticValue.loginMerchantData.getTerminals());
                                    intent.putExtra("ID",StaticValue.loginMerchantData.getId());
                                    context.startActivity(intent);
                                }
                                catch (Exception ex)
                                {
                                    // Errors while reading the merchant data are only logged. The
                                    // spinner is already gone and no screen opens.
                                    ex.printStackTrace();
                                }
                            }
                            else if (funcinterface.getLocalMerchantFingerprint(context)!=null)
                            {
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
                                // This cast requires the caller to be MainActivityMenu.
                                MainActivityMenu mm=(MainActivityMenu)context;
                                mm.showMerchantMobileDialog();
                            }
						} catch (Exception ex) {

							// Transport errors are not checked separately. When Ion reports an
							// error with a null result, the first lookup throws and this dialog is
							// shown.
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
	 * merchantcode and codepygiri are not put in the request. They, like the other arguments, are
	 * only passed on unchanged to retries.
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
		item.addProperty("userApplicationId", funcinterface.getGUIDDecrypted(context));


        // A new RequestId is generated on every call, so each retry from the dialogs below sends a
        // different id.
        JsonObject messageobj = new JsonObject();
        messageobj.addProperty("TerminalCode", switchid);

        messageobj.addProperty("Date", transdate);
        messageobj.addProperty("RequestId", UUID.randomUUID().toString());


        String encryptedMessage=null;
        String encryptedAESKey=null;

        try {
            // The encrypted key goes in data and the encrypted payload goes in message. If either
            // step throws, that value stays null and Gson adds it to the body as a JSON null.
            encryptedAESKey=Security.RSAEncrypt(context,crypto.getGenerateRandomKey());
            encryptedMessage=crypto.Encrypt(messageobj.toString());
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }



        item.addProperty("message", encryptedMessage);
        item.addProperty("data", encryptedAESKey);

        // This try covers only building and starting the request. Exceptions inside the callback
        // run later and are not caught here.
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


                                // All three dialogs below retry by calling this method again with
                                // the same arguments. That shows a new spinner and re-encrypts the
                                // payload. Cancel finishes this WebService instance, not the
                                // caller.
                                if (e instanceof TimeoutException) {


                                    if (ConnectivityChecker.isConnected(context))
                                        new RetryDialog((Activity) context, "بروز خطا در ارتباط، لطفا اتصال اینترنت را بررسی و دوباره تلاش کنید", "تلاش دوباره", false, new RetryDialog.RetryDialogListener() {
                                            @Override
                                            public void onMessageDialogCancel() {
                                                WebService.this.finish();
                                            }

                                            @Override
                                            public void onMessageDialogConfirm() {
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

                                // This is the same text comparison as in the charge request: only
                                // a JSON boolean true counts as success.
                                if(!result.get("success").toString().equals("true"))
                                {
                                    // toString keeps JSON quoting, so a string message is shown
                                    // with its surrounding quotes.
                                    new MessageDialog((Activity) context,result.get("message").toString(),"باشه",false, new MessageDialog.MessageDialogListener() {
                                        @Override
                                        public void onMessageDialogConfirm() {

                                        }
                                    }).show();


                                }
                                else
                                {
                                    // additionalData is a JSON array of TransactionModel. It is
                                    // parsed here only to check whether it is empty.
                                    String additionalData = result.get("additionalData").toString();

                                    Gson gson = new Gson();

                                    TransactionModel[] transactionmodel = gson.fromJson(additionalData, TransactionModel[].class);

                                    // An empty array shows the no-data message and opens no
                                    // screen.
                                    if(transactionmodel.length<1)
                                    {
                                        new MessageDialog((Activity) context,"در این تاریخ اطلاعاتی وجود ندارد","باشه",false, new MessageDialog.MessageDialogListener() {
                                            @Override
                                            public void onMessageDialogConfirm() {

                                            }
                                        }).show();
                                    }


                                    else {



                                        Intent intent = new Intent(context, TransactionListActivity.class);


                                        // The raw JSON text is passed in the extra, not the parsed
                                        // array, along with the terminal list the caller supplied.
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
            new MessageDialog((Activity) context,"بروز خطا در دریافت اطلاعات","باشه",false, new MessageDialog.MessageDialogListener() {
                @Override
                public void onMessageDialogConfirm() {

                }
            }).show();

            ex.printStackTrace();
        }
	}







}
