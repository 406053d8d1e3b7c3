/*
 * Lets a support user ask the server for an OTP for a typed terminal code. The back icon closes
 * the screen. The button builds a JSON request with the terminal code, the support login id and a
 * random request id. It encrypts that request, RSA-encrypts a fresh random key, and passes both,
 * together with the decrypted GUID, to BaseActivity.webService.OTPReq. BaseActivity's static
 * funcInterface, crypto and webService do all identity, crypto and network work, and no reply is
 * read here.
 */
package ir.brinevia.parna.mbank.Screens.support;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.JsonObject;

import ir.brinevia.parna.mbank.Screens.basemvp.BaseActivity;
import ir.brinevia.parna.mbank.Framework.Security.Security;
import ir.brinevia.parna.mbank.Models.Exception.UnCaughtException;
import ir.brinevia.parna.mbank.R;

import java.util.UUID;

public class OTPReqActivity extends BaseActivity {

    Button otpRequestButton;
    EditText terminalIdInput;
    private RelativeLayout backIconLayout;

    /**
     * Installs the layout's toolbar as the action bar and keeps its back icon for onCreate to wire
     * up. It must run after setContentView, because before that findViewById returns null.
     */
    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = this.getSupportActionBar();
        backIconLayout = toolbar.findViewById(R.id.backIcon);
        // getSupportActionBar can return null, and the empty catch turns the resulting
        // NullPointerException into a no-op so the screen still opens.
        try {
            actionBar.setDisplayShowHomeEnabled(false);
        } catch (Exception e) {
            // intentionally empty
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces the process-wide default handler, so an uncaught exception on any thread goes
        // to UnCaughtException bound to this activity until another screen installs its own.
        Thread.setDefaultUncaughtExceptionHandler(new UnCaughtException(this, true));
        setContentView(R.layout.otpreq);

        setupToolbar();

        otpRequestButton = (Button) findViewById(R.id.btnotpreq);
        terminalIdInput = (EditText) findViewById(R.id.terminalid);

        otpRequestButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Read on every click rather than cached, so each request carries the GUID as
                // currently stored.
                String GUID = BaseActivity.funcInterface.getGUIDDecrypted(getApplicationContext());
                JsonObject req = new JsonObject();
                String encription = null;
                String encription_token = null;

                // Sent exactly as typed, so an empty field gives an empty string rather than a
                // missing property.
                req.addProperty("terminalCode", terminalIdInput.getText().toString());
                req.addProperty("id", BaseActivity.funcInterface.getSupportLoginId(OTPReqActivity.this));
                req.addProperty("requestId", UUID.randomUUID().toString());

                // If key generation or either encryption throws, the trace is printed and each
                // variable keeps whatever was assigned before the failure.
                try {
                    String token = BaseActivity.crypto.getGenerateRandomKey();
                    encription_token = Security.RSAEncrypt(getApplicationContext(), token);
                    encription = BaseActivity.crypto.Encrypt(req.toString());

                } catch (Exception e) {
                    e.printStackTrace();
                }


                // Connectivity is checked only after the payload is built; when offline, nothing
                // is sent and a fixed message dialog is shown instead.
                if (BaseActivity.isNetworkAvailable(getApplicationContext())) {
                    BaseActivity.webService.OTPReq(OTPReqActivity.this, GUID, encription, encription_token);

                } else {
                    showMessage("پیغام", "مشکل در ارتباط با اینترنت");
                }
            }
        });

        backIconLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }
}
