/*
 * Hub screen for a logged-in support user: each tile starts another support screen. On creation it
 * requests the supporter's profile through BaseActivity.webService.SupportPMInfo. One second later
 * it shows the first and last name held in StaticValue.pminfoModelShare, the same shared object
 * OtpMyListActivity reads its merchants from. While in the foreground it registers the
 * application's broadcast receiver for two actions and clears notifications, and it unregisters
 * the receiver on pause.
 */
package ir.brinevia.parna.mbank.Screens.support;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.JsonObject;

import ir.brinevia.parna.mbank.Screens.basemvp.BaseActivity;
import ir.brinevia.parna.mbank.Application.App;
import ir.brinevia.parna.mbank.FirebaseNotification.NotificationHelper;
import ir.brinevia.parna.mbank.Framework.Security.Security;
import ir.brinevia.parna.mbank.Framework.WebService.StaticValue;
import ir.brinevia.parna.mbank.Models.Exception.UnCaughtException;
import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.merchant.merchantSettingsActivity;
import ir.brinevia.parna.mbank.Utils.DebouncedClickListener;

import java.util.UUID;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class SupportActivity extends BaseActivity {
    private RelativeLayout myotpLayout;
    private RelativeLayout myotplistLayout;
    private RelativeLayout otherotpLayout;
    private RelativeLayout settingLayout;
    private RelativeLayout inboxLayout;
    private RelativeLayout backIconLayout;
    LinearLayout settings_button;
    private RelativeLayout myterminals;
    private TextView support_name;

    /**
     * Leaves the name view untouched unless both names are non-null, so a missing profile keeps
     * the layout's default text.
     */
    private void loadSupportName(){
        if(StaticValue.pminfoModelShare.getFirstName()!=null&&StaticValue.pminfoModelShare.getLastName()!=null){
            support_name.setText(StaticValue.pminfoModelShare.getFirstName() + " " + StaticValue.pminfoModelShare.getLastName());
        }
    }

    private void onBackClicked(View view) {
        finish();
    }

    /**
     * This route opens settings without the "type" extra, unlike the settings_button handler.
     */
    private void openSettings(View view) {


        startActivity(new Intent(this, merchantSettingsActivity.class));
    }

    private void openMyTerminals(View view) {

        startActivity(new Intent(this, SupportSetMapActivity.class));
    }

    private void setupViews() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = this.getSupportActionBar();
        try {
            actionBar.setDisplayShowHomeEnabled(false);
        } catch (Exception e) {
            // intentionally empty
        }
        backIconLayout = toolbar.findViewById(R.id.backIcon);
        backIconLayout.setOnClickListener(this::onBackClicked);

        myotpLayout = findViewById(R.id.myotp_layout);
        otherotpLayout = findViewById(R.id.otherotp_layout);
        myotplistLayout = findViewById(R.id.myotplist_layout);
        inboxLayout = findViewById(R.id.otpinbox_layout);
        settingLayout = findViewById(R.id.setting_layout);
        settings_button = findViewById(R.id.ll_setting);
        support_name = findViewById(R.id.support_name);
        myterminals = findViewById(R.id.myterminals);

        settingLayout.setOnClickListener(this::openSettings);

        // Debounced, so rapid taps open a single settings screen, and the "type" extra marks it as
        // opened by a supporter.
        settings_button.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                Intent intent = new Intent(SupportActivity.this, merchantSettingsActivity.class);
                intent.putExtra("type", "SUPPORTER");
                startActivity(intent);
            }
        });

        // Tile ids and targets differ: myotp_layout opens OtpMyListActivity, while
        // myotplist_layout opens OTPMyRequestActivity.
        myotpLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SupportActivity.this, OtpMyListActivity.class);
                startActivity(intent);
            }
        });

        myterminals.setOnClickListener(this::openMyTerminals);

        otherotpLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SupportActivity.this, OTPReqActivity.class);
                startActivity(intent);
            }
        });

        myotplistLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SupportActivity.this, OTPMyRequestActivity.class);
                startActivity(intent);
            }
        });

        inboxLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SupportActivity.this, OTPInboxActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces the process-wide default handler, binding UnCaughtException to this activity
        // until another screen installs its own.
        Thread.setDefaultUncaughtExceptionHandler(new UnCaughtException(this, true));

        setContentView(R.layout.activity_support);
        // Views must be wired before the delayed loadSupportName runs, since it writes to
        // support_name.
        setupViews();

        // A fresh random key is RSA-encrypted and the request JSON is encrypted with crypto; any
        // failure while building or sending is only printed, and the screen stays usable.
        try {
            JsonObject req = new JsonObject();

            req.addProperty("supportId", BaseActivity.funcInterface.getSupportLoginId(getApplicationContext()));
            req.addProperty("requestId", UUID.randomUUID().toString());
            String token = BaseActivity.crypto.getGenerateRandomKey();
            String encription_GUID = BaseActivity.funcInterface.getGUIDDecrypted(getApplicationContext());
            String encription_token = Security.RSAEncrypt(this, token);
            String encription = BaseActivity.crypto.Encrypt(req.toString());

            BaseActivity.webService.SupportPMInfo(this, encription_GUID, encription, encription_token);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A fixed one-second wait rather than a callback: the name appears only if
        // pminfoModelShare holds both names by then, and it is checked just once.
        new Handler().postDelayed(() -> loadSupportName(), 1000);


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        // Unregisters before super.onPause, pairing with the registrations in onResume so the
        // shared receiver is not left attached while the screen is paused.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(((App) getApplication()).broadcastReceiver);
        super.onPause();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers the same receiver object twice, one filter per action; the single
        // unregisterReceiver in onPause removes both.
        LocalBroadcastManager.getInstance(this).registerReceiver(((App) getApplication()).broadcastReceiver, new IntentFilter("registrationComplete"));
        LocalBroadcastManager.getInstance(this).registerReceiver(((App) getApplication()).broadcastReceiver, new IntentFilter("pushNotification"));
        // Clears all notifications each time the hub returns to the foreground.
        NotificationHelper.cancelAllNotifications(getApplicationContext());

    }
}
