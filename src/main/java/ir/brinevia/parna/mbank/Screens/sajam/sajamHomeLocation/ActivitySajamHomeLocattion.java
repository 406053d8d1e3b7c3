/*
 * Drives the home-address step of a multi-screen form: it shows province and city spinners plus
 * text fields for street, alley, number, postal code, phone and city code. onCreate inflates the
 * layout, binds the views, then attaches the two button handlers, and that order matters because
 * the handlers are set on the bound button fields. Pressing next runs validateInputs. It clears
 * old errors, checks each text field with FieldValidator, marks every failing field and sets the
 * shared hasError flag. ActivitySajamJobInfo opens only when no check failed. Pressing previous
 * finishes this screen without validating.
 */
package ir.brinevia.parna.mbank.Screens.sajam.sajamHomeLocation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.basemvp.BaseMvpViewActivity;
import ir.brinevia.parna.mbank.Screens.sajam.sajamJobInfo.ActivitySajamJobInfo;
import ir.brinevia.parna.mbank.Utils.DebouncedClickListener;
import ir.brinevia.parna.mbank.Utils.FieldValidator;

public class ActivitySajamHomeLocattion extends BaseMvpViewActivity {
    @BindView(R.id.sp_homeLocattion_city)
    Spinner sp_homeLocattion_city;
    @BindView(R.id.sp_homeLocattion_province)
    Spinner sp_homeLocattion_province;
    @BindView(R.id.editTX_homeLocattion_street)
    EditText editTX_homeLocattion_street;
    @BindView(R.id.editTX_homeLocattion_alley)
    EditText editTX_homeLocattion_alley;
    @BindView(R.id.editTX_homeLocattion_No)
    EditText editTX_homeLocattion_No;
    @BindView(R.id.editTX_homeLocattion_postalCode)
    EditText editTX_homeLocattion_postalCode;
    @BindView(R.id.editTX_homeLocattion_phone)
    EditText editTX_homeLocattion_phone;
    @BindView(R.id.editTX_homeLocattion_cityCode)
    EditText editTX_homeLocattion_cityCode;
    @BindView(R.id.btn_homeLocattion_next)
    Button btn_homeLocattion_next;
    @BindView(R.id.btn_homeLocattion_previous)
    Button btn_homeLocattion_previous;
    /**
     * Shared by the checks in one validateInputs run. It is reset at the start of each run, and
     * any failing check sets it, so after a run it reflects only the latest attempt.
     */
    Boolean hasError = false;

    /**
     * Shown on a field whose validator returns EMPTY. invalidMessage below is used for INVALID
     * results.
     */
    private String requiredMessage = " وارد کردن این فیلد الزامی است";
    private String invalidMessage = " مقدار وارد شده نا معتبر است";

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sajam_homelocation);
        // Fills the @BindView fields from the inflated layout. It must come after setContentView,
        // because the views must exist, and before setupListeners, because the buttons must not be
        // null when listeners are attached.
        ButterKnife.bind(this);
        setupListeners();
    }

    private void setupListeners () {
        btn_homeLocattion_next.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick (View v) {

                // On failure nothing navigates, so the user stays on this screen and the error
                // messages set during validation remain visible on the fields.
                if (validateInputs()) {
                    Intent intent = new Intent(ActivitySajamHomeLocattion.this, ActivitySajamJobInfo.class);
                    startActivity(intent);
                }
            }
        });
        btn_homeLocattion_previous.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick (View v) {
                // Returns to the previous activity on the back stack and discards what was typed
                // here, because no result is sent back.
                finish();
            }
        });
    }

    /**
     * Runs every check instead of stopping at the first failure, so all bad fields are marked in
     * one pass, and returns true only when none failed. Example: a blank street with every other
     * field valid puts requiredMessage on the street field and returns false.
     */
    private Boolean validateInputs () {
        hasError = false;
        // Clearing errors first means a field the user has corrected since the last attempt no
        // longer shows its old message.
        editTX_homeLocattion_No.setError(null);
        editTX_homeLocattion_street.setError(null);
        editTX_homeLocattion_alley.setError(null);
        editTX_homeLocattion_cityCode.setError(null);
        editTX_homeLocattion_phone.setError(null);
        editTX_homeLocattion_postalCode.setError(null);




        // Each switch maps one FieldValidator result: VALID leaves the field untouched, while
        // EMPTY and INVALID set the matching message and raise hasError.
        switch (FieldValidator.validateRequired(editTX_homeLocattion_street.getText().toString())) {
            case VALID:

                break;
            case EMPTY:
                editTX_homeLocattion_street.setError(requiredMessage);
                hasError = true;
                break;
            case INVALID:
                editTX_homeLocattion_street.setError(invalidMessage);
                hasError = true;
                break;
        }
        switch (FieldValidator.validateRequired(editTX_homeLocattion_alley.getText().toString())) {
            case VALID:

                break;
            case EMPTY:
                editTX_homeLocattion_alley.setError(requiredMessage);
                hasError = true;
                break;
            case INVALID:
                editTX_homeLocattion_alley.setError(invalidMessage);
                hasError = true;
                break;
        }
        switch (FieldValidator.validateRequired(editTX_homeLocattion_No.getText().toString())) {
            case VALID:

                break;
            case EMPTY:
                editTX_homeLocattion_No.setError(requiredMessage);
                hasError = true;
                break;
            case INVALID:
                editTX_homeLocattion_No.setError(invalidMessage);
                hasError = true;
                break;
        }
        switch (FieldValidator.validateRequired(editTX_homeLocattion_postalCode.getText().toString())) {
            case VALID:

                break;
            case EMPTY:
                editTX_homeLocattion_postalCode.setError(requiredMessage);
                hasError = true;
                break;
            case INVALID:
                editTX_homeLocattion_postalCode.setError(invalidMessage);
                hasError = true;
                break;
        }
        // The phone number goes through validateLengthByType with false as the second argument,
        // and its three outcomes are handled like the required fields above.
        switch (FieldValidator.validateLengthByType(editTX_homeLocattion_phone.getText().toString(), false)) {
            case VALID:
                break;
            case EMPTY:
                hasError = true;
                editTX_homeLocattion_phone.setError(requiredMessage);
                break;
            case INVALID:
                hasError = true;
                editTX_homeLocattion_phone.setError(invalidMessage);
                break;
        }
        switch (FieldValidator.validateCvv2(editTX_homeLocattion_cityCode.getText().toString())) {
            case VALID:
                break;
            case EMPTY:
                hasError = true;
                editTX_homeLocattion_cityCode.setError(requiredMessage);
                break;
            case INVALID:
                hasError = true;
                editTX_homeLocattion_cityCode.setError(invalidMessage);
                break;
        }
        // The postal code is checked a second time here. Because this runs after the required
        // check above, any message it sets replaces the earlier one on that field.
        switch (FieldValidator.validatePostalCode(editTX_homeLocattion_postalCode.getText().toString())) {
            case VALID:
                break;
            case EMPTY:
                hasError = true;
                editTX_homeLocattion_postalCode.setError(requiredMessage);
                break;
            case INVALID:
                hasError = true;
                editTX_homeLocattion_postalCode.setError(invalidMessage);
                break;
        }

        // Inverted so that true means the form may move on to the next screen.
        return !hasError;
    }

}
