/*
 * Collects job details (title, address, postal code, phone and city code) and opens
 * ActivitySajamFinancialInfo only when every field passes its FieldValidator check. onCreate
 * inflates the layout, binds the views and then attaches the next and previous handlers. Next
 * calls validateInputs, which runs all five checks in turn, marks each failing field with a
 * message and sets the shared hasError flag. Previous closes this screen without checking
 * anything.
 */
package ir.brinevia.parna.mbank.Screens.sajam.sajamJobInfo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.basemvp.BaseMvpViewActivity;
import ir.brinevia.parna.mbank.Screens.sajam.sajamFinancialInfo.ActivitySajamFinancialInfo;
import ir.brinevia.parna.mbank.Utils.DebouncedClickListener;
import ir.brinevia.parna.mbank.Utils.FieldValidator;

public class ActivitySajamJobInfo extends BaseMvpViewActivity {
    @BindView(R.id.editTX_jobInfo_jobTitle)
    EditText editTX_jobInfo_jobTitle;
    @BindView(R.id.editTX_jobInfo_address)
    EditText editTX_jobInfo_address;
    @BindView(R.id.editTX_jobInfo_postalCode)
    EditText editTX_jobInfo_postalCode;
    @BindView(R.id.editTX_jobInfo_phone)
    EditText editTX_jobInfo_phone;
    @BindView(R.id.editTX_jobInfo_cityCode)
    EditText editTX_jobInfo_cityCode;
    @BindView(R.id.btn_jobInfo_next)
    Button btn_jobInfo_next;
    @BindView(R.id.btn_jobInfo_previous)
    Button btn_jobInfo_previous;
    /**
     * Written only by validateInputs: it is reset at the start of each run and set by any failing
     * check.
     */
    Boolean hasError = false;

    private String requiredMessage = " وارد کردن این فیلد الزامی است";
    private String invalidMessage = " مقدار وارد شده نا معتبر است";

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sajam_jobinfo);
        // Must run before setupListeners, because the listeners are attached to the button fields
        // that this call fills in.
        ButterKnife.bind(this);
        setupListeners();
    }

    private void setupListeners () {
        btn_jobInfo_next.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick (View v) {
                // When validation fails, no navigation happens and the field errors stay visible
                // so the user can correct them.
                if (validateInputs()) {
                    Intent intent = new Intent(ActivitySajamJobInfo.this, ActivitySajamFinancialInfo.class);
                    startActivity(intent);
                }
            }
        });
        btn_jobInfo_previous.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick (View v) {
                // Pops this screen and returns to the previous activity on the back stack. Nothing
                // typed here is passed back.
                finish();
            }
        });
    }
    /**
     * Every check runs regardless of earlier failures, so all bad fields are marked together, and
     * the method returns true only if none set hasError. Example: a valid title and address with a
     * blank postal code marks that field with requiredMessage and returns false.
     */
    private Boolean validateInputs(){
        // Resetting here keeps a failure from an earlier press from blocking a later attempt in
        // which every field passes.
        hasError=false;
        switch (FieldValidator.validateRequired(editTX_jobInfo_jobTitle.getText().toString())) {
            case VALID:

                break;
            case EMPTY:
                editTX_jobInfo_jobTitle.setError(requiredMessage);
                hasError = true;
                break;
            case INVALID:
                editTX_jobInfo_jobTitle.setError(invalidMessage);
                hasError = true;
                break;
        }
        switch (FieldValidator.validateRequired(editTX_jobInfo_address.getText().toString())) {
            case VALID:

                break;
            case EMPTY:
                editTX_jobInfo_address.setError(requiredMessage);
                hasError = true;
                break;
            case INVALID:
                editTX_jobInfo_address.setError(invalidMessage);
                hasError = true;
                break;
        }
        // The postal code uses validatePostalCode, and its EMPTY and INVALID results map to the
        // same two messages as the other fields.
        switch (FieldValidator.validatePostalCode(editTX_jobInfo_postalCode.getText().toString())) {
            case VALID:

                break;
            case EMPTY:
                editTX_jobInfo_postalCode.setError(requiredMessage);
                hasError = true;
                break;
            case INVALID:
                editTX_jobInfo_postalCode.setError(invalidMessage);
                hasError = true;
                break;
        }
        // The phone number uses validateLengthByType with false as the second argument, and its
        // outcomes are handled like the others.
        switch (FieldValidator.validateLengthByType(editTX_jobInfo_phone.getText().toString(), false)) {
            case VALID:
                break;
            case EMPTY:
                hasError = true;
                editTX_jobInfo_phone.setError(requiredMessage);
                break;
            case INVALID:
                hasError = true;
                editTX_jobInfo_phone.setError(invalidMessage);
                break;
        }
        switch (FieldValidator.validateCvv2(editTX_jobInfo_cityCode.getText().toString())) {
            case VALID:
                break;
            case EMPTY:
                hasError = true;
                editTX_jobInfo_cityCode.setError(requiredMessage);
                break;
            case INVALID:
                hasError = true;
                editTX_jobInfo_cityCode.setError(invalidMessage);
                break;
        }
        // Inverted so that true means the screen may advance.
        return !hasError;
    }
}
