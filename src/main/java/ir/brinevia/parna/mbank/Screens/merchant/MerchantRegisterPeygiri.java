/*
 * Lets a merchant check a registration request by national code and tracking number, and shows the
 * server's answer in a dialog. onCreate wires the views, and the submit button's listener
 * validates both fields before calling sendRegistrationRequest. That method shows a blocking
 * progress dialog and wraps an encrypted JSON payload in an envelope. It posts the envelope with
 * Ion and registers this activity as the callback. onCompleted then dismisses the progress dialog
 * and shows the outcome, so the progress dialog must already exist before any response arrives.
 */
package ir.brinevia.parna.mbank.Screens.merchant;

import com.koushikdutta.ion.builder.LoadBuilder;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;

import com.afollestad.materialdialogs.Theme;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;

import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;

import ir.brinevia.parna.mbank.Screens.basemvp.BaseActivity;
import ir.brinevia.parna.mbank.Framework.Configuration;
import ir.brinevia.parna.mbank.Framework.Security.Security;
import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Utils.AmountFormatter;

import java.util.UUID;
import com.afollestad.materialdialogs.MaterialDialog;

public class MerchantRegisterPeygiri extends BaseActivity implements FutureCallback<JsonObject> {

    private RelativeLayout backIconLayout;
    /**
     * Created fresh on each send and dismissed only in onCompleted; it is not cancelable, so the
     * screen stays blocked until the callback runs.
     */
    ProgressDialog progressDialog;
    AppCompatEditText nationalCodeInput, trackingIdInput;
    Button submitButton;
    /**
     * Recomputed on every click; a true value stops the request from being sent.
     */
    Boolean hasValidationError = false;

    @Override
    public void onCompleted(Exception e, JsonObject result) {
        // Any failure in reading the response is caught below and shows the generic data error
        // dialog instead. This includes a null result, a missing field or a non-boolean "success".
        try {
            progressDialog.dismiss();
            if (result.get("success").getAsBoolean()) {
                // On success, only the first element of "additionalData" is read, and it must hold
                // all four string fields: first name, last name, request status and requested
                // gateway type.
                String messageBody = "نام پذیرنده :  " + result.get("additionalData").getAsJsonArray().get(0).getAsJsonObject().get("firstname").getAsString() + "\n"
                        + "نام خانوادگی پذیرنده :  " + result.get("additionalData").getAsJsonArray().get(0).getAsJsonObject().get("lastname").getAsString() + "\n"
                        + "وضعیت درخواست :  " + result.get("additionalData").getAsJsonArray().get(0).getAsJsonObject().get("fwmerchantstatus").getAsString() + "\n"
                        + "درگاه درخواستی :  " + result.get("additionalData").getAsJsonArray().get(0).getAsJsonObject().get("gbgaterwaytype").getAsString() + "\n";
                MaterialDialog.Builder dialog = new MaterialDialog.Builder(this);
                dialog.title("پیغام");
                dialog.theme(Theme.LIGHT);
                dialog.content(messageBody);
                dialog.positiveText("باشه");
                dialog.positiveColorRes(R.color.colorAccent);
                dialog.show();
            } else {
                MaterialDialog.Builder dialog = new MaterialDialog.Builder(this);
                dialog.title("پیغام");
                dialog.theme(Theme.LIGHT);
                // On failure the server's own "message" text is shown as is.
                dialog.content(result.get("message").getAsString());
                dialog.positiveText("باشه");
                dialog.positiveColorRes(R.color.colorAccent);
                dialog.theme(Theme.LIGHT);
                dialog.show();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            MaterialDialog.Builder dialog = new MaterialDialog.Builder(this);
            dialog.title("پیغام");
            dialog.content(getString(R.string.data_error));
            dialog.positiveText("باشه");
            dialog.positiveColorRes(R.color.colorAccent);
            dialog.theme(Theme.LIGHT);
            dialog.show();
        }
    }

    /**
     * A new UUID is assigned on every send, so two submissions never share a request id.
     */
    String requestId;

    public void sendRegistrationRequest() {

        // Built before the request goes out, because onCompleted dismisses this instance without a
        // null check.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.pleasewait));
        progressDialog.setIndeterminate(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        progressDialog.show();

        JsonObject sendMessage = new JsonObject();

        requestId = UUID.randomUUID().toString();

        // The inner payload carries the raw field texts plus the request id; it is encrypted
        // before sending.
        sendMessage.addProperty("nationalCode", nationalCodeInput.getText().toString());
        sendMessage.addProperty("Id", trackingIdInput.getText().toString());
        sendMessage.addProperty("requestId", requestId);

        String finalData = null, enDencryptedKey = null;
        try {
            // The generated key is RSA-encrypted into the envelope's "data" field, and the
            // serialized payload is encrypted by the crypto object into "message". If either call
            // throws, the stack trace is printed and whichever value was not set stays null in the
            // envelope.
            enDencryptedKey = Security.RSAEncrypt(getApplicationContext(), crypto.getGenerateRandomKey());
            finalData = crypto.Encrypt(sendMessage.toString());
        } catch (Exception exp) {
            exp.printStackTrace();
        }
        JsonObject rootMessage = new JsonObject();
        // The envelope carries the decrypted application GUID in clear next to the two encrypted
        // fields.
        rootMessage.addProperty("userApplicationId", funcInterface.getGUIDDecrypted(this));
        rootMessage.addProperty("message", finalData);
        rootMessage.addProperty("data", enDencryptedKey);

        LoadBuilder<Builders.Any.B> builder = Ion.with(this);
        builder.load("POST", Configuration.MerchantRegisterPeygiri());
        // Sets the envelope as the JSON body; the parsed JSON response is delivered to this
        // activity's onCompleted.
        Builders.Any.F ready = (Builders.Any.F) ((Builders.Any.B) builder).setJsonObjectBody(rootMessage);
        ready.asJsonObject().setCallback(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.merchant_peygiri);

        Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbar);

        setSupportActionBar(myToolbar);
        ActionBar ab = getSupportActionBar();
        // getSupportActionBar can return null; any exception from hiding the home and title items
        // is ignored, and setup goes on.
        try {
            ab.setDisplayHomeAsUpEnabled(false);
            ab.setDisplayShowTitleEnabled(false);
            ab.setDisplayShowHomeEnabled(false);
        } catch (Exception ex) {
        }

        nationalCodeInput = findViewById(R.id.NationalCode);
        trackingIdInput = findViewById(R.id.Id);
        submitButton = findViewById(R.id.btnrPeygiri);

        backIconLayout = (RelativeLayout) myToolbar.findViewById(R.id.backIcon);

        backIconLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Reset first so an error from an earlier click does not block a corrected
                // submission.
                hasValidationError = false;

                // check if fields has value
                if (nationalCodeInput.getText().toString().length() < 1 || nationalCodeInput.getText().toString().length() < 10) {
                    nationalCodeInput.setError("وارد کردن کد ملی الزامی است");
                    hasValidationError = true;
                } else if (AmountFormatter.validateNationalCode(nationalCodeInput.getText().toString()) == AmountFormatter.NationalIdResult.INVALID) {
                    nationalCodeInput.setError("کد ملی نامعتبر است.");
                    hasValidationError = true;
                }

                // The tracking number only needs to be non-empty; its format is not checked here.
                if (trackingIdInput.getText().toString().length() < 1) {
                    trackingIdInput.setError("وارد کردن شماره پیگیری الزامی است");
                    hasValidationError = true;
                }

                // Both fields are checked on every click, so each faulty field shows its own error
                // at once.
                if(!hasValidationError)
                    sendRegistrationRequest();
            }
        });

    }

}
