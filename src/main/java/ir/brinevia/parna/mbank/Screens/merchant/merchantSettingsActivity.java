/*
 * Turns three switches into stored settings. The password and fingerprint switches write straight
 * to local storage through funcInterface, and the supporter flag picks which slot they use: the
 * supporter's or the merchant's. The notification switch waits on a server call instead. onCreate
 * must read the intent extras before it sets the switches from storage, because getPassword and
 * getFingerprint depend on supporter. Each handler runs after a tap has flipped its switch, reads
 * the new position, and puts the switch back when the change cannot be kept.
 */
package ir.brinevia.parna.mbank.Screens.merchant;

import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import ir.brinevia.parna.mbank.Models.base.Response_Base;
import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.RestApi.ApiRequests;
import ir.brinevia.parna.mbank.RestApi.ResponseCallback;
import ir.brinevia.parna.mbank.Screens.basemvp.BaseActivity;

/**
 * Settings of the merchant login, or of the supporter login when the "type" extra is
 * "SUPPORTER": a local password and the fingerprint that ChildItemViewHolder and MainMenuViewHolder
 * ask for before logging in, and, for a merchant started with its "ID" extra, whether the server
 * sends it notifications.
 */
public class merchantSettingsActivity extends BaseActivity {

    /**
     * Only whether a value is stored matters to the login; this is the value stored.
     */
    private static final String FINGERPRINT_ON = "1";

    SwitchCompat notificationSwitch;
    SwitchCompat passwordSwitch;
    SwitchCompat fingerprintSwitch;
    AppCompatEditText passwordInput;
    /**
     * True when the type extra is SUPPORTER. It decides which of the two stored password and
     * fingerprint slots the four accessors below read and write.
     */
    boolean supporter;
    /**
     * The merchant's id from MerchantActivity; null when started without one.
     */
    String merchantId;

    /**
     * onCreate compares this with null to decide the starting position of the password switch.
     */
    String getPassword() {
        return supporter ? funcInterface.getLocalSupportPassword(this) : funcInterface.getLocalMerchantPassword(this);
    }

    /**
     * onPasswordSwitched passes null here when the switch is turned off.
     */
    void setPassword(String password) {
        if (supporter)
            funcInterface.setLocalSupporttPassword(this, password);
        else
            funcInterface.setLocalMerchantPassword(this, password);
    }

    /**
     * As with the password, a non-null value starts the fingerprint switch checked.
     */
    String getFingerprint() {
        return supporter ? funcInterface.getLocalSupportFingerprint(this) : funcInterface.getLocalMerchantFingerprint(this);
    }

    void setFingerprint(String value) {
        if (supporter)
            funcInterface.setLocalSupportFingerprint(this, value);
        else
            funcInterface.setLocalMerchantFingerprint(this, value);
    }

    /**
     * Called after a tap has already flipped the switch. A new password comes from the field,
     * which is emptied again once it is stored.
     */
    private void onPasswordSwitched(View view) {
        if (passwordSwitch.isChecked()) {
            // An empty field cannot become the password, so the field shows the required-field
            // error and the switch goes back off.
            if (TextUtils.isEmpty(passwordInput.getText())) {
                passwordInput.setError(getString(R.string.field_required));
                passwordSwitch.setChecked(false);
                return;
            }
            setPassword(passwordInput.getText().toString());
            passwordInput.setText("");
        } else {
            // Turning the switch off passes null for the selected slot. This is the same value
            // onCreate checks against when it sets the switch.
            setPassword(null);
        }
    }

    private void onFingerprintSwitched(View view) {
        if (fingerprintSwitch.isChecked()) {
            // FingerPrintLogin would wait for a finger forever on a device that cannot give one.
            FingerprintManager manager = Build.VERSION.SDK_INT < Build.VERSION_CODES.M ? null : getSystemService(FingerprintManager.class);
            // The null test comes first, so the two other calls never run on a null manager.
            if (manager == null || !manager.isHardwareDetected() || !manager.hasEnrolledFingerprints()) {
                fingerprintSwitch.setChecked(false);
                showMessage("پیغام", " لطفااثر انگشت خود را در موبایل ثبت کنید ");
                return;
            }
            setFingerprint(FINGERPRINT_ON);
        } else {
            setFingerprint(null);
        }
    }

    /**
     * The switch keeps its new position only when the server accepts the change.
     */
    private void onNotificationSwitched(View view) {
        // enable is the position the tap produced. The callbacks use it both as the value to store
        // and, as !enable, to undo the tap.
        final boolean enable = notificationSwitch.isChecked();
        ResponseCallback<Response_Base> callback = new ResponseCallback<Response_Base>() {
            @Override
            public void onError(String errorMessage) {
                showLoading(false);
                // A failed call puts the switch back where it was before the tap.
                notificationSwitch.setChecked(!enable);
                showMessage("پیغام", errorMessage);
            }

            @Override
            public void onSuccess(Response_Base response) {
                showLoading(false);
                // A null reply, or one not marked as a success, counts as refused. Only an
                // accepted change reaches local storage, which is where onCreate reads the
                // switch's starting position.
                if (response != null && response.isSuccess()) {
                    funcInterface.setMerchantGetNotif(merchantSettingsActivity.this, enable);
                } else {
                    notificationSwitch.setChecked(!enable);
                }
                // The server's message is shown whether the change was accepted or refused, but
                // only when the reply has one.
                if (response != null && !TextUtils.isEmpty(response.getMessage())) {
                    showMessage("پیغام", response.getMessage());
                }
            }
        };
        // Loading stays on until one of the two callbacks turns it off.
        showLoading(true);
        // For example, tapping a switch that was off gives enable true, so enableCard is called
        // with merchantId.
        if (enable)
            ApiRequests.enableCard(this, merchantId, callback);
        else
            ApiRequests.disableCard(this, merchantId, callback);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchant_settings);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar can return null. The empty catch lets the screen go on without these
        // action bar settings.
        try {
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayShowHomeEnabled(false);
        } catch (Exception ex) {
        }
        RelativeLayout backIconLayout = (RelativeLayout) toolbar.findViewById(R.id.backIcon);
        backIconLayout.setOnClickListener(v -> finish());

        // Calling equals on the literal means a missing extra does not throw and counts as a
        // merchant.
        supporter = "SUPPORTER".equals(getIntent().getStringExtra("type"));
        merchantId = getIntent().getStringExtra("ID");

        notificationSwitch = findViewById(R.id.sw_merchantSettings_notification);
        passwordSwitch = findViewById(R.id.sw_merchantSettings_password);
        fingerprintSwitch = findViewById(R.id.sw_merchantSettings_fingerprint);
        passwordInput = findViewById(R.id.et_merchantSettings_password);

        // Notifications are switched on the server for a merchant id, so only a merchant has them.
        if (supporter || merchantId == null) {
            notificationSwitch.setVisibility(View.GONE);
        }
        // The notification switch is set from storage even when it is hidden.
        notificationSwitch.setChecked(funcInterface.IsMerchantGetNotifEnabled(this));
        passwordSwitch.setChecked(getPassword() != null);
        fingerprintSwitch.setChecked(getFingerprint() != null);

        // Click listeners, not change listeners, so that putting a switch back does not count as
        // a new choice.
        notificationSwitch.setOnClickListener(this::onNotificationSwitched);
        passwordSwitch.setOnClickListener(this::onPasswordSwitched);
        fingerprintSwitch.setOnClickListener(this::onFingerprintSwitched);
    }
}
