package ir.brinevia.parna.mbank.Screens.merchant;

import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import lib.ui.dialogs.builder.MessageDialog;
import lib.ui.dialogs.DialogTheme;
import lib.security.fingerprint.FingerprintCallback;
import lib.security.fingerprint.FingerprintHelper;

import com.google.gson.JsonObject;

import app.core.base.ui.screens.common.BaseActivity;
import ir.brinevia.parna.mbank.Framework.Security.Security;
import ir.brinevia.parna.mbank.R;

import java.util.UUID;

/**
 * Screen that listens for a fingerprint while in the foreground and, on success, sends an
 * encrypted login request as a merchant or a supporter.
 */
public class FingerPrintLogin extends BaseActivity implements FingerprintCallback {

    private RelativeLayout backIconLayout;
    /**
     * "0" selects merchant login and "1" supporter login; it is set only once, in onCreate.
     */
    private String loginMode = "0";
    FingerprintHelper fingerprintHandler;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fingerprint_layout);

        fingerprintHandler = FingerprintHelper.create(this, this);
        //region Tool bar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        try {
            ab.u(false);
            ab.x(false);
            ab.w(false);
        } catch (Exception ex) {
        }

        //back
        backIconLayout = (RelativeLayout) toolbar.findViewById(R.id.backIcon);
        backIconLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });

        // Any non-null "supporter" extra selects supporter login; its value is not read.
        if(getIntent().getStringExtra("supporter") != null){
            loginMode = "1";
        }
        //endregion

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Listening stops whenever the screen leaves the foreground, and onResume starts it again,
        // so each return to the screen begins a new attempt.
        fingerprintHandler.stopAuthentication();
    }

    @Override
    protected void onResume() {
        super.onResume();
        fingerprintHandler.startAuthentication();
    }

@Override
    public void onFingerprintAuthenticated(FingerprintManager.CryptoObject cryptoObject) {

        String Guid = userInfo.getGUIDDecrypted(getApplicationContext());

        // If building or encrypting the request throws, these stay null and the login call below
        // still receives them.
        String EncryptRequest = null;
        String EncryptedKey = null;
        try {

            JsonObject json = new JsonObject();
            json.addProperty("mobileNumber", userInfo.getMobileNumberDecrypted(getApplicationContext()));
            // A new random requestId on every attempt keeps each login request distinct.
            json.addProperty("requestId", UUID.randomUUID().toString());

            EncryptedKey = Security.RSAEncrypt(this,cryptoHelper.getGenerateRandomKey());
            EncryptRequest = cryptoHelper.Encrypt(json.toString());

        } catch (Exception ex) {
            ex.printStackTrace();;
        }
        // Encryption runs even when offline; only the send is skipped.
        if (isNetworkAvailable(getApplicationContext())) {
            if(loginMode == "1"){
                apiClient.SupportLogin(this, Guid, EncryptRequest, EncryptedKey);
            } else {
                apiClient.MerchantLogin(this, Guid, EncryptRequest, EncryptedKey);
            }
        } else {
            showMessage("پیغام","مشکل در ارتباط با اینترنت");
        }


    }

    @Override
    public void onFingerprintNotRegistered() {

        MessageDialog dialog = new MessageDialog(this);
        dialog.title("پیغام");
        dialog.message(" لطفااثر انگشت خود را در موبایل ثبت کنید ");
        dialog.positiveText("باشه");
        dialog.theme(DialogTheme.LIGHT);
        dialog.show();

    }

    @Override
    public void onFingerprintError(int helpMsgId , String help) {
        // Both codes show the same dialog, and any other code shows nothing.
        switch (helpMsgId){
            case 843:{
                MessageDialog dialog = new MessageDialog(this);
                dialog.title("پیغام خطا");
                dialog.message("اثر انگشت  شما قابل شناسایی نیست لطفا دوباره سعی کنید.");
                dialog.show();
                break;
            }case 456:{
                MessageDialog dialog = new MessageDialog(this);
                dialog.title("پیغام خطا");
                dialog.message("اثر انگشت  شما قابل شناسایی نیست لطفا دوباره سعی کنید.");
                dialog.show();
                break;
            }

        }
    }
    @Override
    public void onFingerprintHelp() {

    }

    @Override
    public void onFingerprintFailed() {

    }
}
