/*
 * Hosts the OTP entry screen, where the user types or receives a six-character code, verifies it,
 * or asks for a new code once a two-minute countdown ends. onCreate binds views, starts the
 * countdown, attaches the presenter and starts SMS User Consent from Google Play services. When an
 * SMS arrives, smsReceiver launches the consent prompt. The approved message returns through
 * smsConsentLauncher, its digits go into inputOtp, and the TextWatcher copies them into otpCode.
 * The verify button checks otpCode before calling the presenter. restartOtpFlow is called by the
 * presenter after a resend and repeats the countdown and the SMS registration.
 */
package ir.brinevia.parna.mbank.Screens.activation;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatDelegate;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.mukesh.OtpView;

import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.basemvp.BaseMvpViewActivity;
import ir.brinevia.parna.mbank.Screens.basemvp.MessageDialog;
import ir.brinevia.parna.mbank.Screens.newUI.newMainActivity;
import ir.brinevia.parna.mbank.Utils.DebouncedClickListener;
import ir.brinevia.parna.mbank.Utils.KeyboardUtils;

public class ActivityActivation extends BaseMvpViewActivity<ActivationPresenter>
        implements ActivationView {
    @BindView(R.id.btnRepeatHolder)
    RelativeLayout btnRepeatHolder;
    @BindView(R.id.btn_verify_otp)
    Button btnVerifyOtp;
    @BindView(R.id.inputOtp)
    OtpView inputOtp;
    @BindView(R.id.btnRepeat)
    TextView btnRepeat;
    @BindView(R.id.tv_timer)
    TextView tv_timer;
    private CountDownTimer countDownTimer;
    /**
     * Two minutes in milliseconds: 1000 × 60 × 2 = 120000. onFinish resets it to the same value.
     */
    long timeoutMillis = 1000 * 60 * 2;
    /**
     * Kept current by the TextWatcher; it stays null until the first text change, and isOtpValid
     * treats that as empty.
     */
    private String otpCode;
    /**
     * False while the countdown runs; only onFinish sets it true, and startOtpCountdown sets it
     * back to false.
     */
    boolean canResend = false;
    static {
        // Static initializer that enables AppCompat vector drawables from resources before any
        // instance is created.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activation);
        ButterKnife.bind(this);
        // ButterKnife.bind must come first, because the countdown writes to tv_timer and btnRepeat
        // immediately.
        startOtpCountdown();

        // The resend label is underlined in full by a span from 0 to the string's length.
        String text = "ارسال مجدد کد فعال‌سازی";
        SpannableString spannableString = new SpannableString(text); // Add UnderlineSpan to underline the text
        UnderlineSpan underlineSpan = new UnderlineSpan();
        spannableString.setSpan(underlineSpan, 0, spannableString.length(), 0);

        // Set the spannable text to the TextView
        btnRepeat.setText(spannableString);
        // The presenter must be set before any click handler can reach getPresenter().
        setPresenter(new ActivationPresenterImpl(this));
        startSmsRetriever();

        inputOtp.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed so that surrounding spaces do not count toward the six-character check.
                otpCode = s.toString().trim();
                // At six characters only the keyboard is hidden; activation still waits for the
                // verify button.
                if (otpCode.length() == 6) {
                    KeyboardUtils.hideKeyboard(inputOtp, ActivityActivation.this);
                }
            }
        });
        btnVerifyOtp.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Activation is requested only when isOtpValid passes; otherwise the error shows
                // on inputOtp.
                if (isOtpValid()) {
                    getPresenter().activate(otpCode);
                }
            }
        });

        btnRepeatHolder.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Before the countdown ends, a tap only shows a wait message and no request is
                // sent.
                if (canResend) {
                    getPresenter().resendActivationCode();
                } else {
                    showMessageDialog("برای ارسال مجدد کد فعال‌سازی لطفا منتظر بمانید", "باشه", false, new MessageDialog.MessageDialogListener() {
                        @Override
                        public void onMessageDialogConfirm() {
                        }
                    });
                }

            }
        });
    }

    /**
     * Clears canResend, shows the timer and dims btnRepeat to half opacity until onFinish restores
     * full opacity; the timer ticks once per second.
     */
    void startOtpCountdown(){
        canResend = false;
        tv_timer.setVisibility(View.VISIBLE);
        countDownTimer = new CountDownTimer(timeoutMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (ActivityActivation.this != null)
                    try{
                        // Integer division drops the partial second, so 119999 ms left shows 119.
                        Long seconds = millisUntilFinished/1000;
                        // Single-digit values get a leading zero: 7 shows as (07), 42 as (42), 120
                        // as (120).
                        tv_timer.setText("("+(seconds>9?seconds:"0"+seconds)+")");
                    }catch (Exception e){}

            }
            @Override
            public void onFinish() {
                if (ActivityActivation.this != null)
                    try{
                        // Resending becomes allowed only here, after the full timeout has run.
                        canResend = true;
                        timeoutMillis = 1000 * 60 * 2;
                        tv_timer.setVisibility(View.INVISIBLE);
                        btnRepeat.setAlpha(1);
                    }catch (Exception e){}
            }
        }.start();
        btnRepeat.setAlpha((float) 0.5);
    }
    /**
     * Rejects a null or empty code and any length other than six, setting an error on inputOtp in
     * each case; the characters themselves are not checked.
     */
    boolean isOtpValid() {
        if (TextUtils.isEmpty(otpCode)) {
            inputOtp.setError("لطفا کد را وارد نمایید");
            return false;
        } else if (otpCode.length() != 6) {
            inputOtp.setError("کد وارد شده صحیح نمی‌باشد");
            return false;
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases smsReceiver, which startSmsRetriever registered.
        unregisterReceiver(smsReceiver);
    }

    @Override
    public void goToMainScreen() {
        Intent intent = new Intent(this, newMainActivity.class);
        // CLEAR_TASK together with NEW_TASK removes this activity and everything beneath it, so
        // Back cannot return to activation.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles a result for request code 2 with the same digit extraction; the consent flow in
        // this class returns through smsConsentLauncher instead.
        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            String smsMessage = data.getStringExtra("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE");
            String extractedDigits = extractDigits(smsMessage);
            inputOtp.setText(extractedDigits);
        }
    }

    /**
     * For example "Code: 123-456" becomes "123456"; every digit in the message is kept, including
     * any other numbers in the SMS.
     */
    private String extractDigits(String message) {
        // Strip every non-digit character from the message
        return message.replaceAll("[^0-9]", "");
    }

    /**
     * Reacts to SMS_RETRIEVED_ACTION and, on SUCCESS status, takes the consent intent from the
     * extras, launching it only after checking which activity it resolves to.
     */
    private final BroadcastReceiver smsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

                if (SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
                    Bundle extras = intent.getExtras();
                    Status status = (Status) extras.get(SmsRetriever.EXTRA_STATUS);

                    if (status.getStatusCode() == CommonStatusCodes.SUCCESS) {
                        Intent consentIntent = extras.getParcelable(SmsRetriever.EXTRA_CONSENT_INTENT);
                        try {
                            ComponentName componentName = consentIntent.resolveActivity(getPackageManager());
                            // Only launch the consent intent if it points to the Google Play services consent screen
                            if (componentName.getPackageName().equalsIgnoreCase("com.google.android.gms") &&
                                    componentName.getClassName().equalsIgnoreCase("com.google.android.gms.auth.api.phone.ui.UserConsentPromptActivity")) {
                                // On API 26 and above the URI grant flags are removed from the
                                // consent intent, so the launched activity gets no read, write,
                                // persistable or prefix URI grants from it.
                                if(Build.VERSION.SDK_INT >=26){
                                    consentIntent.removeFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    consentIntent.removeFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                                    consentIntent.removeFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
                                    consentIntent.removeFlags(Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);
                                }

                                // The user's choice arrives in onSmsConsentResult.
                                smsConsentLauncher.launch(consentIntent);
                            }
                        } catch (ActivityNotFoundException e) {

                        }
                    }
                }

        }
    };
    /**
     * Registered as a field initializer, so registration happens while the activity is being
     * constructed, before it starts, as the Activity Result API requires.
     */
    ActivityResultLauncher<Intent> smsConsentLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            result -> onSmsConsentResult(result));

    private void onSmsConsentResult(ActivityResult result) {
        // A declined prompt, or a result with no message, leaves inputOtp untouched.
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            String message = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE);
            if (message != null) {
                String extractedDigits = extractDigits(message);
                // Handle the extracted digits
                inputOtp.setText(extractedDigits);
            }
        }
    }
    /**
     * Registers the receiver before starting the consent request, so the broadcast cannot arrive
     * unheard.
     */
    private void startSmsRetriever() {
        IntentFilter intentFilter = new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION);
        registerReceiver(smsReceiver, intentFilter);

        SmsRetrieverClient client = SmsRetriever.getClient(this);
        // Passing null as the sender means a message from any sender can trigger the consent
        // prompt.
        Task<Void> task = client.startSmsUserConsent(null);
        task.addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@androidx.annotation.NonNull Task<Void> task) {
                // Failure only prints the stack trace; the user can still type the code by hand.
                if (task.isSuccessful()) {

                } else {
                    task.getException().printStackTrace();
                }
            }
        });
    }
    @Override
    public void restartOtpFlow() {
        // Called after a successful resend; restarts both the countdown and SMS listening.
        startOtpCountdown();
        startSmsRetriever();
    }
}
