/*
 * Collects a national code and a mobile number, checks both with FieldValidator, and opens
 * ActivitySajamConfirmCode only when both pass. ButterKnife fills the three view fields in
 * onCreate. setupListeners then adds two handlers: a text watcher that hides the keyboard once the
 * code is complete, and a debounced button click that runs validateForm.
 */
package ir.brinevia.parna.mbank.Screens.sajam.sajamRegister;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mukesh.OtpView;

import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.basemvp.BaseMvpViewActivity;
import ir.brinevia.parna.mbank.Screens.sajam.SajamConfirmCode.ActivitySajamConfirmCode;
import ir.brinevia.parna.mbank.Utils.DebouncedClickListener;
import ir.brinevia.parna.mbank.Utils.FieldValidator;
import ir.brinevia.parna.mbank.Utils.KeyboardUtils;

public class ActivitySajamRegister extends BaseMvpViewActivity {

    @BindView(R.id.btn_sajamRegister_activationCode)
    Button btn_sajamRegister_activationCode;

    @BindView(R.id.editTX__sajamRegister_nationalCode)
    EditText editTX__sajamRegister_nationalCode;

    @BindView(R.id.otpV_sajamRegister_mobile)
    OtpView otpV_sajamRegister_mobile;

    /**
     * Set by validateForm and reset to false at the start of every run, so one call's result never
     * carries into the next.
     */
    Boolean hasError = false;
    /**
     * Shown on a field whose validator reports INVALID; requiredError below is shown for EMPTY.
     */
    private String invalidError = " \u0645\u0642\u062f\u0627\u0631 \u0648\u0627\u0631\u062f \u0634\u062f\u0647 \u0646\u0627 \u0645\u0639\u062a\u0628\u0631 \u0627\u0633\u062a";
    private String requiredError = " \u0648\u0627\u0631\u062f \u06a9\u0631\u062f\u0646 \u0627\u06cc\u0646 \u0641\u06cc\u0644\u062f \u0627\u0644\u0632\u0627\u0645\u06cc \u0627\u0633\u062a";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sajam_register);
        // Binding must follow setContentView, because the views exist only after the layout is
        // inflated. It must also come before setupListeners, which uses the bound fields.
        ButterKnife.bind(this);
        setupListeners();

    }
    /**
     * Both fields are always checked, so one tap can flag both at once. Returns true only when
     * neither validator answers EMPTY or INVALID; any other result leaves the field without an
     * error.
     */
    private Boolean validateForm() {
        hasError = false;
        // Old error markers are cleared first, so a field corrected since the last tap stops
        // showing its previous message.
        editTX__sajamRegister_nationalCode.setError(null);
        otpV_sajamRegister_mobile.setError(null);

        switch (FieldValidator.validateNationalCode(editTX__sajamRegister_nationalCode.getText().toString())) {
            case EMPTY:
                hasError = true;
                editTX__sajamRegister_nationalCode.setError(requiredError);
                break;
            case INVALID:
                hasError = true;
                editTX__sajamRegister_nationalCode.setError(invalidError);
                break;
        }
        switch (FieldValidator.validateMobileNumber(otpV_sajamRegister_mobile.getText().toString())) {
            case EMPTY:
                hasError = true;
                otpV_sajamRegister_mobile.setError(requiredError);
                break;
            case INVALID:
                hasError = true;
                otpV_sajamRegister_mobile.setError(invalidError);
                break;
        }
        return !hasError;
    }
    private void setupListeners() {
        editTX__sajamRegister_nationalCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // a complete national code has 10 digits
                if (s.toString().trim().length() == 10) {
                    // The trimmed length is tested, so surrounding spaces don't count. The
                    // keyboard is hidden whenever an edit leaves exactly ten characters, and no
                    // validation happens here.
                    KeyboardUtils.hideKeyboard(editTX__sajamRegister_nationalCode, ActivitySajamRegister.this);
                }
            }
        });
        // The next screen is started with no extras, so this code does not pass the entered values
        // along.
        btn_sajamRegister_activationCode.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (validateForm()) {
                    Intent intent = new Intent(ActivitySajamRegister.this, ActivitySajamConfirmCode.class);
                    startActivity(intent);
                }
            }
        });
    }

}
