/*
 * Collects a mobile number on the registration screen, checks it locally, and hands it with the
 * device id to the presenter, which calls openActivation back on success. onCreate binds the
 * views, installs the presenter, reads deviceId from the launching intent and wires the listeners.
 * The text watcher keeps mobileNumber in step with the field. The register button runs
 * validateInputs on that value before calling register, and the underlined terms label opens a web
 * view page.
 */
package ir.brinevia.parna.mbank.Screens.register;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mukesh.OtpView;

import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.activation.ActivityActivation;
import ir.brinevia.parna.mbank.Screens.basemvp.BaseMvpViewActivity;
import ir.brinevia.parna.mbank.Screens.webViewBase.WebviewActivity;
import ir.brinevia.parna.mbank.Utils.AmountFormatter;
import ir.brinevia.parna.mbank.Utils.DebouncedClickListener;
import ir.brinevia.parna.mbank.Utils.KeyboardUtils;

public class ActivityLoginRegister extends BaseMvpViewActivity<RegisterPresenter> implements RegisterView {
    @BindView(R.id.mobile)
    OtpView mobile;
    @BindView(R.id.btnRegister)
    Button btnRegister;
    @BindView(R.id.termsandcondictions)
    TextView termsAndConditions;
    @BindView(R.id.checkbox)
    CheckBox checkBox;
    /**
     * Read once from the launching intent in onCreate and sent unchanged with every register call.
     */
    String deviceId;

    /**
     * Trimmed text of the mobile field, refreshed on each edit by the watcher; it stays null until
     * the first edit, which validateInputs treats as empty.
     */
    String mobileNumber;

    @Override
    public void openActivation() {
        // Called by the presenter after a successful registration; this activity is not finished
        // here, so it stays on the back stack.
        startActivity(new Intent(this, ActivityActivation.class));
    }

    static {
        // Runs once when the class loads, so AppCompat can load vector drawables from resources
        // before any of this screen's views are inflated.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_loginregister);
        // Binding must follow setContentView so the annotated views exist, and the presenter must
        // be set before any listener calls getPresenter.
        ButterKnife.bind(this);
        setPresenter(new RegisterPresenterImpl(this));

        // Precondition: the launching intent carries a String extra under "deviceId"; the cast
        // fails for any other type.
        deviceId = (String) getIntent().getExtras().get("deviceId");
        btnRegister.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // register is called only when every check passes, using the number captured by
                // the watcher at click time.
                if (validateInputs()) {
                    getPresenter().register(mobileNumber, deviceId);
                }
            }
        });
        mobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Trimming means surrounding spaces do not count toward the 11-character length
                // tested below and in validateInputs.
                mobileNumber = editable.toString().trim();
                // hide the keyboard once a full mobile number has been typed
                if (mobileNumber.length() == 11) {
                    KeyboardUtils.hideKeyboard(mobile, ActivityLoginRegister.this);
                }
            }
        });
        SpannableString content = new SpannableString("با قوانین و مقررات موافقم");
        // The underline covers the whole label, from index 0 to its length, with no span flags.
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        termsAndConditions.setText(content);
        termsAndConditions.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Opens the terms page in WebviewActivity, passing its address under the "url"
                // extra.
                Intent i = new Intent(ActivityLoginRegister.this, WebviewActivity.class);
                i.putExtra("url", "https://bank.example/termsSndComdition/index.html");
                startActivity(i);
            }
        });
    }

    /**
     * Checks run in order and stop at the first failure: empty, exact length 11, AmountFormatter's
     * mobile-number test, then the terms checkbox. The first three set an error on the field, and
     * the last shows a long toast. For example, a 10-digit "0912345678" fails at the length check
     * and never reaches the format test.
     */
    boolean validateInputs() {
        if (TextUtils.isEmpty(mobileNumber)) {
            mobile.setError("شماره موبایل را وارد نمایید");
            return false;
        }
        if (mobileNumber.length() != 11) {
            mobile.setError("شماره موبایل وارد شده صحیح نیست");
            return false;
        }
        if (!AmountFormatter.isValidMobileNumber(mobileNumber)) {
            mobile.setError("شماره موبایل وارد شده صحیح نیست");
            return false;
        }
        if (!checkBox.isChecked()) {
            Toast.makeText(this, "قوانین و مقررات را تایید کنید", Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }
}
