package ir.brinevia.parna.mbank.Framework.WebService;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import c.f.a.g_2;
import c.f.a.r.b_2;
import c.f.a.r.c_2;
import c.f.a.r.e_2;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;

import ir.brinevia.parna.mbank.Framework.Configuration;
import ir.brinevia.parna.mbank.Models.CardToCardModel.CardEnqueryResult;
import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.basemvp.MessageDialog;
import ir.brinevia.parna.mbank.Screens.cardtocard.Card2cardShowEnqueryActivity;
import ir.brinevia.parna.mbank.Screens.support.SupportActivity;

/**
 * Each request method shows a non-cancelable spinner on the given context, sends a JSON body of
 * userApplicationId, message and data, and reports the outcome on that same context.
 */
public class WebService extends Activity implements WSInterface   {

    public FUNCInterface funcinterface = new Functionimpl();

    /**
     * Each call replaces this field, and a callback dismisses whichever dialog the field holds
     * when that callback runs.
     */
    private ProgressDialog progDailog;


    @Override
    public void Card2CardEnquery(final Context context, String message, String data) {
        progDailog = new ProgressDialog(context);
        progDailog.setMessage(context.getString(R.string.pleasewait));
        progDailog.setIndeterminate(false);
        progDailog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // The user cannot close the spinner; only the response callback closes it.
        progDailog.setCancelable(false);
        progDailog.show();

        JsonObject jsonObject = new JsonObject();
        // The id is decrypted for each request from the value stored for this context.
        jsonObject.addProperty("userApplicationId", funcinterface.getGUIDDecrypted(context));
        jsonObject.addProperty("message", message);
        jsonObject.addProperty("data", data);

        e_2<b_2> builder = g_2.k(context);
        builder.f(Configuration.GetCard2CardEnquery());
        ((c_2) ((b_2) builder).e(jsonObject)).c().d(new FutureCallback<JsonObject>() {


            @Override
            public void onCompleted(Exception e, JsonObject result) {
                // A transport failure gets a fixed connection-error message, and the server's text
                // is never shown.
                if (e != null) {
                    progDailog.dismiss();
                    c.a.a.f_2.d_2 dialog = new c.a.a.f_2.d_2(context);
                    dialog.g(R.layout.error_dialog_custom, false);
                    dialog.a(false);
                    final c.a.a.f_2 mDialog = dialog.v();
                    View view = mDialog.h();
                    TextView txtTitle = (TextView) view.findViewById(R.id.title);
                    TextView txtBody = (TextView) view.findViewById(R.id.body);
                    Button btnOK = (Button) view.findViewById(R.id.btnOk);
                    txtTitle.setText("پیغام");
                    txtBody.setText("خطا در ارتباط با سرور");
                    btnOK.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mDialog.dismiss();
                        }
                    });
                    e.printStackTrace();
                } else {
                    Gson gson = new Gson();
                    try {
                        // This compares the JSON text of the element, so only a JSON boolean true
                        // matches; a string "true" would print with quotes and fail.
                        if (result.get("success").toString().equals("true")) {
                            // The result is stored before the screen starts so that
                            // Card2cardShowEnqueryActivity can read it from StaticValue.
                            StaticValue.cardEnqueryResultShare = gson.fromJson(result.get("additionalData"), CardEnqueryResult.class);
                            Intent i = new Intent(context, Card2cardShowEnqueryActivity.class);
                            context.startActivity(i);
                        } else {
                            // response type 3 is answered with the Shahkar dialog
                            if (!result.get("responseMessageType").toString().equals("3")) {
                                StaticValue.errorResult = result.get("message").getAsString();
                                c.a.a.f_2.d_2 dialog = new c.a.a.f_2.d_2(context);
                                dialog.g(R.layout.error_dialog_custom, false);
                                dialog.a(false);
                                final c.a.a.f_2 mDialog = dialog.v();
                                View view = mDialog.h();
                                TextView txtTitle = (TextView) view.findViewById(R.id.title);
                                TextView txtBody = (TextView) view.findViewById(R.id.body);
                                Button btnOK = (Button) view.findViewById(R.id.btnOk);
                                txtTitle.setText("پیغام");
                                txtBody.setText(StaticValue.errorResult);
                                btnOK.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        mDialog.dismiss();
                                    }
                                });
                            } else {

                                showShahkarDialog(context, result.get("message").getAsString());
                            }
                        }
                        // The spinner is closed only after a branch finishes without throwing; if
                        // a branch throws, the catch below closes it instead.
                        progDailog.dismiss();
                    } catch (Exception ee) {
                        progDailog.dismiss();
                        c.a.a.f_2.d_2 dialog = new c.a.a.f_2.d_2(context);
                        dialog.g(R.layout.error_dialog_custom, false);
                        dialog.a(false);
                        final c.a.a.f_2 mDialog = dialog.v();
                        View view = mDialog.h();
                        TextView txtTitle = (TextView) view.findViewById(R.id.title);
                        TextView txtBody = (TextView) view.findViewById(R.id.body);
                        Button btnOK = (Button) view.findViewById(R.id.btnOk);
                        txtTitle.setText("پیغام");
                        txtBody.setText(result.get("message").getAsString());
                        btnOK.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mDialog.dismiss();
                            }
                        });
                        ee.printStackTrace();

                    }


                }
            }
        });


    }

    @Override
    public void ChangeMobileNumberSupport(final Context context, final String userApplicationId, String message, String data) {
        progDailog = new ProgressDialog(context);
        progDailog.setMessage(context.getString(R.string.pleasewait));
        progDailog.setIndeterminate(false);
        progDailog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progDailog.setCancelable(false);
        progDailog.show();

        JsonObject jsonObject = new JsonObject();
        // Unlike the other requests, the id comes from the caller and is not taken from
        // getGUIDDecrypted.
        jsonObject.addProperty("userApplicationId", userApplicationId);
        jsonObject.addProperty("message", message);
        jsonObject.addProperty("data", data);

        e_2<b_2> builder = g_2.k(context);
        builder.b("POST", Configuration.GetChangeSupportMobileNumbeURL());
        ((c_2) ((b_2) builder).e(jsonObject)).c().d(new FutureCallback<JsonObject>() {


            @Override
            public void onCompleted(Exception e, JsonObject result) {
                // The spinner is closed before any branch, so even the silent return on a
                // transport error leaves no spinner open.
                progDailog.dismiss();

                if (e != null) {
                    e.printStackTrace();
                    return;
                }

                // Unlike the enquiry, this reads success with getAsBoolean.
                if (result.get("success").getAsBoolean()) {
                    try {
                        // The support login id is saved before SupportActivity starts so that
                        // screen can use it.
                        funcinterface.setSupportLoginId(context, result.get("additionalData").getAsString());
                        Intent i = new Intent(context, SupportActivity.class);
                        context.startActivity(i);

                    } catch (Exception ee) {
                        ee.printStackTrace();
                    }
                } else {
                    // The cast requires the caller to pass an Activity as the context. The confirm
                    // action does nothing, so the dialog only reports the message.
                    new MessageDialog((Activity) context, result.get("message").toString(), "باشه", false, new MessageDialog.MessageDialogListener() {
                        @Override
                        public void onMessageDialogConfirm() {
                        }

                    }).show();

                }

            }
        });

    }

    @Override
    public void Card2CardTransfer(final Context context, String message, String data, final String transferId) {
        progDailog = new ProgressDialog(context);
        progDailog.setMessage(context.getString(R.string.pleasewait));
        progDailog.setIndeterminate(false);
        progDailog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progDailog.setCancelable(false);
        progDailog.show();


        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userApplicationId", funcinterface.getGUIDDecrypted(context));
        jsonObject.addProperty("message", message);
        jsonObject.addProperty("data", data);

        e_2 builder = g_2.k(context);
        builder.f(Configuration.GetCard2CardTransfer());
        ((c_2) ((b_2) builder).e(jsonObject)).c().d((e, result) -> handleCardToCardResponse(context, transferId, e, result));

    }



}
