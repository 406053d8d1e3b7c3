/*
 * Collects a bank account's number, sheba and branch name, and returns them to the screen that
 * started it. The add button calls validate. Only when that passes does it build a result intent
 * from the typed values, set RESULT_OK and finish, which delivers the intent to
 * ActivitySajamBankAccountInfo.onActivityResult.
 */
package ir.brinevia.parna.mbank.Screens.sajam.sajamBankAccountInfo.addBanckAccount;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.basemvp.BaseMvpViewActivity;
import ir.brinevia.parna.mbank.Utils.DebouncedClickListener;
import ir.brinevia.parna.mbank.Utils.FieldValidator;

public class ActivitySajamAddBanckAccount extends BaseMvpViewActivity {


    /**
     * Reset to false at the start of every validate call and set when a check fails; validate
     * returns its negation.
     */
    Boolean hasError = false;
    /**
     * Shown on the sheba field when validateSheba reports EMPTY.
     */
    private String requiredFieldError = " وارد کردن این فیلد الزامی است";
    /**
     * Shown on the sheba field when validateSheba reports INVALID.
     */
    private String invalidValueError = " مقدار وارد شده نا معتبر است";


    @BindView(R.id.editTX_addBankAcount_number)
    EditText editTX_addBankAcount_number;

    @BindView(R.id.editTX_addBankAcount_sheba)
    EditText editTX_addBankAcount_sheba;


    @BindView(R.id.editTX_addBankAcount_branchName)
    EditText editTX_addBankAcount_branchName;

    @BindView(R.id.btn_addBankAcount_add)
    Button btn_addBankAcount_add;





    private void initClickListeners() {
        btn_addBankAcount_add.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // On failure nothing is returned, and the screen stays open with the error shown
                // on the field.
                if(validate()) {
                    Intent intent = new Intent();
                    // Values are sent as typed; the branch name is not included in the result.
                    intent.putExtra("BankAccountNumber", editTX_addBankAcount_number.getText().toString());
                    intent.putExtra("sheba", editTX_addBankAcount_sheba.getText().toString());
                    intent.putExtra("fullName", "مریم کریمی");


                    setResult(RESULT_OK, intent);

                    finish();
                }
            }
        });
    }


    /**
     * Clears old error marks on all three fields first, so a message from an earlier tap does not
     * linger; the sheba check then decides the result.
     */
    private Boolean validate() {
        hasError = false;

        editTX_addBankAcount_branchName.setError(null);
        editTX_addBankAcount_number.setError(null);
        editTX_addBankAcount_sheba.setError(null);



        // A result other than INVALID or EMPTY matches no case and leaves hasError false, so the
        // form passes.
        switch (FieldValidator.validateSheba(editTX_addBankAcount_sheba.getText().toString())) {
            case INVALID:
                hasError = true;
                editTX_addBankAcount_sheba.setError(invalidValueError);
                break;
            case EMPTY:
                hasError = true;
                editTX_addBankAcount_sheba.setError(requiredFieldError);
                break;
        }


        return !hasError;
    }




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sajam_banckaccount_add);
        ButterKnife.bind(this);
        initClickListeners();

    }
}
