/*
 * Screen where the user types a confirmation code and then moves on to the personal info screen.
 * onCreate inflates and binds the views, then setupListeners adds two handlers. A watcher hides
 * the keyboard once five characters are present. The send button opens ActivitySajamPersonalInfo
 * only when validateCode passes, and that check only requires the field to be non-empty.
 */
package ir.brinevia.parna.mbank.Screens.sajam.SajamConfirmCode;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mukesh.OtpView;

import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.basemvp.BaseMvpViewActivity;
import ir.brinevia.parna.mbank.Screens.sajam.sajamPersonalinfo.ActivitySajamPersonalInfo;
import ir.brinevia.parna.mbank.Utils.DebouncedClickListener;
import ir.brinevia.parna.mbank.Utils.FieldValidator;
import ir.brinevia.parna.mbank.Utils.KeyboardUtils;

public class ActivitySajamConfirmCode extends BaseMvpViewActivity {
    @BindView(R.id.otpV_sajamConfirmCode_code)
    OtpView otpV_sajamConfirmCode_code;
    @BindView(R.id.tv_sajamConfirmCode_counter)
    TextView tv_sajamConfirmCode_counter;
    @BindView(R.id.tv_sajamConfirmCode_repeat)
    TextView tv_sajamConfirmCode_repeat;
    @BindView(R.id.btn_sajamConfirmCode_send)
    Button btn_sajamConfirmCode_send;

    /**
     * Reset at the start of each validateCode call, so it reflects only the latest check.
     */
    Boolean hasError = false;
    private String requiredFieldMessage = " وارد کردن این فیلد الزامی است";
    /**
     * Clears any earlier error first, so a corrected field loses the old message. Only an EMPTY
     * result from FieldValidator.validateRequired fails and every other result passes; for
     * example, "12" passes although it is shorter than five characters.
     */
    private Boolean validateCode(){
        hasError = false;
        otpV_sajamConfirmCode_code.setError(null);
        switch (FieldValidator.validateRequired(otpV_sajamConfirmCode_code.getText().toString())) {
            case EMPTY:
                hasError = true;
                otpV_sajamConfirmCode_code.setError(requiredFieldMessage);
                break;
            default:
                break;
        }
        return !hasError;
    }

    private void setupListeners(){
        otpV_sajamConfirmCode_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // hide the keyboard once the full code has been typed
                if (editable.toString().trim().length() == 5) {
                    KeyboardUtils.hideKeyboard(otpV_sajamConfirmCode_code, ActivitySajamConfirmCode.this);
                }
            }
        });
        btn_sajamConfirmCode_send.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // No request is sent here: a passing check leads straight to the next screen.
                if (validateCode()){
                    Intent intent = new Intent(ActivitySajamConfirmCode.this, ActivitySajamPersonalInfo.class);
                    startActivity(intent);
                }
            }
        });
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sajam_confirm_code);
        ButterKnife.bind(this);
        // Listeners are attached only after binding, because they use the bound view fields.
        setupListeners();
    }
}
