/*
 * Fingerprint login screen for merchant or supporter accounts. onCreate sets up the toolbar and
 * picks the login mode from the intent, and the fingerprint helper listens only between onResume
 * and onPause. A recognised fingerprint builds an encrypted request holding the mobile number and
 * a fresh request id. That request goes to the supporter or merchant login call on webService,
 * while failed reads show a dialog.
 */
package ir.brinevia.parna.mbank.Screens.merchant;

import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.multidots.fingerprintauth.FingerPrintAuthCallback;
import com.multidots.fingerprintauth.FingerPrintAuthHelper;

import com.google.gson.JsonObject;

import ir.brinevia.parna.mbank.Screens.basemvp.BaseActivity;
import ir.brinevia.parna.mbank.Framework.Security.Security;
import ir.brinevia.parna.mbank.R;

import java.util.UUID;

public class FingerPrintLogin extends BaseActivity implements FingerPrintAuthCallback {

    private RelativeLayout backIconLayout;
    /**
     * Defaults to "0" for merchant login and becomes "1" when the "supporter" extra is present;
     * onAuthSuccess reads it to choose the web call.
     */
    private String loginMode = "0";
    FingerPrintAuthHelper fingerprintHandler;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fingerprint_layout);

        // The activity is passed as both context and callback, so the helper's results arrive in
        // the on* methods below.
        fingerprintHandler = FingerPrintAuthHelper.getHelper(this, this);
        //region Tool bar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        // Any exception here is swallowed, including a null action bar, so toolbar setup failing
        // never stops the screen from opening.
        try {
            ab.setDisplayHomeAsUpEnabled(false);
            ab.setDisplayShowTitleEnabled(false);
            ab.setDisplayShowHomeEnabled(false);
        } catch (Exception ex) {
        }

        //back
        backIconLayout = (RelativeLayout) toolbar.findViewById(R.id.backIcon);
        backIconLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });

        // Only the presence of the extra matters; its value is never read.
        if(getIntent().getStringExtra("supporter") != null){
            loginMode = "1";
        }
        //endregion

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stopping here and restarting in onResume keeps the sensor listening only while the
        // screen is in front.
        fingerprintHandler.stopAuth();
    }

    @Override
    protected void onResume() {
        super.onResume();
        fingerprintHandler.startAuth();
    }

@Override
    public void onAuthSuccess(FingerprintManager.CryptoObject cryptoObject) {

        // The GUID is read before the try block, so it is still sent if the encryption below
        // fails.
        String Guid = funcInterface.getGUIDDecrypted(getApplicationContext());

        String EncryptRequest = null;
        String EncryptedKey = null;
        try {

            JsonObject json = new JsonObject();
            json.addProperty("mobileNumber", funcInterface.getMobileNumberDecrypted(getApplicationContext()));
            json.addProperty("requestId", UUID.randomUUID().toString());

            // If either step throws, the stack trace is printed and any value not yet set stays
            // null, and the login call below still runs with it.
            EncryptedKey = Security.RSAEncrypt(this,crypto.getGenerateRandomKey());
            EncryptRequest = crypto.Encrypt(json.toString());

        } catch (Exception ex) {
            ex.printStackTrace();;
        }
        // With no network, no request is made and a message dialog is shown instead.
        if (isNetworkAvailable(getApplicationContext())) {
            if(loginMode == "1"){
                webService.SupportLogin(this, Guid, EncryptRequest, EncryptedKey);
            } else {
                webService.MerchantLogin(this, Guid, EncryptRequest, EncryptedKey);
            }
        } else {
            showMessage("پیغام","مشکل در ارتباط با اینترنت");
        }


    }

    @Override
    public void onNoFingerPrintRegistered() {

        MaterialDialog.Builder dialog = new MaterialDialog.Builder(this);
        dialog.title("پیغام");
        dialog.content(" لطفااثر انگشت خود را در موبایل ثبت کنید ");
        dialog.positiveText("باشه");
        dialog.theme(Theme.LIGHT);
        dialog.show();

    }

    @Override
    public void onAuthFailed(int helpMsgId , String help) {
        // Only codes 843 and 456 produce a dialog, and both show the same text; any other code is
        // ignored.
        switch (helpMsgId){
            case 843:{
                MaterialDialog.Builder dialog = new MaterialDialog.Builder(this);
                dialog.title("پیغام خطا");
                dialog.content("اثر انگشت  شما قابل شناسایی نیست لطفا دوباره سعی کنید.");
                dialog.show();
                break;
            }case 456:{
                MaterialDialog.Builder dialog = new MaterialDialog.Builder(this);
                dialog.title("پیغام خطا");
                dialog.content("اثر انگشت  شما قابل شناسایی نیست لطفا دوباره سعی کنید.");
                dialog.show();
                break;
            }

        }
    }
    /**
     * No action is taken here, so on devices without a sensor the screen just stays open.
     */
    @Override
    public void onNoFingerPrintHardwareFound() {

    }

    /**
     * No action is taken here either; the user can only leave through the back icon.
     */
    @Override
    public void onBelowMarshmallow() {

    }
}
