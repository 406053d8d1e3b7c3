/*
 * Collects a user's personal identity details on one screen, checks them, and only then opens
 * ActivitySajamHomeLocattion. onCreate sets the layout, binds the views through ButterKnife and
 * then wires the listeners in setupListeners. The binding must come first because every listener
 * is set on a bound field. Gender lives only in selectedGender, set by the two gender tiles, and
 * the birth date reaches its field only through the date picker callback. Pressing next runs
 * validateForm, which clears earlier errors, checks each field in turn with FieldValidator and
 * marks every failing field instead of stopping at the first.
 */
package ir.brinevia.parna.mbank.Screens.sajam.sajamPersonalinfo;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.hamsaa.persiandatepicker.PersianDatePickerDialog;
import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.basemvp.BaseMvpViewActivity;
import ir.brinevia.parna.mbank.Screens.basemvp.MvpView;
import ir.brinevia.parna.mbank.Screens.sajam.sajamHomeLocation.ActivitySajamHomeLocattion;
import ir.brinevia.parna.mbank.Utils.DebouncedClickListener;
import ir.brinevia.parna.mbank.Utils.FieldValidator;

public class ActivitySajamPersonalInfo extends BaseMvpViewActivity implements MvpView {

    @BindView(R.id.btn__personalInfo_next)
    Button btn__personalInfo_next;

    @BindView(R.id.editTX_personalInfo_name)
    EditText editTX_personalInfo_name;

    @BindView(R.id.editTX_personalInfo_lastname)
    EditText editTX_personalInfo_lastname;

    @BindView(R.id.editTX_personalInfo_fathername)
    EditText editTX_personalInfo_fathername;

    @BindView(R.id.editTX_personalInfo_birthData)
    EditText editTX_personalInfo_birthData;
    @BindView(R.id.editTX_personalInfo_nationalCode)
    EditText editTX_personalInfo_nationalCode;

    @BindView(R.id.editTX__personalInfo_shenasnamehNo)
    EditText editTX__personalInfo_shenasnamehNo;
    @BindView(R.id.editTX__personalInfo_seriesLetter)
    EditText editTX__personalInfo_seriesLetter;
    @BindView(R.id.editTX__personalInfo_serialNumber1)
    EditText editTX__personalInfo_serialNumber1;
    @BindView(R.id.editTX__personalInfo_serialNumber2)
    EditText editTX__personalInfo_serialNumber2;

    @BindView(R.id.sp__personalInfo_birthCityList)
    Spinner sp__personalInfo_birthCityList;
    @BindView(R.id.sp__personalInfo_publishCityList)
    Spinner sp__personalInfo_publishCityList;

    /**
     * Each gender option is a clickable container (rl_), a label (tv_) and a background layout
     * (img_) whose drawable shows which option is chosen.
     */
    @BindView(R.id.tv_personalInfo_femal)
    TextView tv_personalInfo_femal;
    @BindView(R.id.tv_personalInfo_male)
    TextView tv_personalInfo_male;
    @BindView(R.id.img_personalInfo_femalBack)
    LinearLayout img_personalInfo_femalBack;
    @BindView(R.id.img_personalInfo_maleBack)
    LinearLayout img_personalInfo_maleBack;

    @BindView(R.id.rl_personalInfo_female)
    RelativeLayout rl_personalInfo_female;
    @BindView(R.id.rl_personalInfo_male)
    RelativeLayout rl_personalInfo_male;

    /**
     * Gender has no edit field to carry an error, so its message is shown in this separate text
     * view.
     */
    @BindView(R.id.tv_personalInfo_genderError)
    TextView tv_personalInfo_genderError;

    /**
     * Tapping this area opens the date picker; the birth date field is filled only from the
     * picker's result.
     */
    @BindView(R.id.rl_personalInfo_DataPicker)
    RelativeLayout rl_personalInfo_DataPicker;
    /**
     * Shared flag: validateForm resets it to false at its start, sets it to true on a failing
     * check, and its final value decides the result.
     */
    Boolean hasError = false;
    private PersianDatePickerDialog datePicker;
    /**
     * Null until a gender tile is tapped, then genderFemale or genderMale; nothing here sets it
     * back to null, so after the first tap it always holds one of the two.
     */
    private String selectedGender;
    /**
     * Error texts shared by all fields: requiredMessage for an EMPTY result and invalidMessage for
     * an INVALID one.
     */
    private String requiredMessage=" وارد کردن این فیلد الزامی است";
    private String invalidMessage=" مقدار وارد شده نا معتبر است";
    /**
     * The two values written into selectedGender by the gender tiles.
     */
    private String genderFemale="female";
    private String genderMale="male";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // ButterKnife.bind finds the views inside the content view, so the layout must be set
        // before binding, and setupListeners must run after binding or its fields would still be
        // null.
        setContentView(R.layout.activity_sajam_personalinfo);


        ButterKnife.bind(this);
        setupListeners();
    }


    /**
     * Attaches the click handlers for the gender tiles, the date picker area and the next button,
     * plus a focus handler on the national code field.
     */
    private void setupListeners() {

        rl_personalInfo_female.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Marks female as chosen: the female background gets the orange round drawable and
                // the male one the white drawable, so only one tile looks selected; both labels
                // get the same text_title color.
                tv_personalInfo_femal.setTextColor(getResources().getColor(R.color.text_title));
                img_personalInfo_femalBack.setBackground(getResources().getDrawable(R.drawable.button_background_round_orange));
                tv_personalInfo_male.setTextColor(getResources().getColor(R.color.text_title));
                img_personalInfo_maleBack.setBackground(getResources().getDrawable(R.drawable.button_background_round_white));
                selectedGender=genderFemale;
            }
        });
        rl_personalInfo_male.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Mirror of the female handler with the roles swapped, so tapping either tile
                // undoes the other's highlight.
                tv_personalInfo_male.setTextColor(getResources().getColor(R.color.text_title));
                img_personalInfo_maleBack.setBackground(getResources().getDrawable(R.drawable.button_background_round_orange));
                tv_personalInfo_femal.setTextColor(getResources().getColor(R.color.text_title));
                img_personalInfo_femalBack.setBackground(getResources().getDrawable(R.drawable.button_background_round_white));
                selectedGender=genderMale;
            }
        });

        rl_personalInfo_DataPicker.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // A new calendar and dialog are built on every tap, so nothing from an earlier
                // opening of the picker is reused.
                final ir.hamsaa.persiandatepicker.util.PersianCalendar persianCalendar = new ir.hamsaa.persiandatepicker.util.PersianCalendar();
                persianCalendar.setPersianDate(persianCalendar.getPersianYear(), persianCalendar.getPersianMonth(), persianCalendar.getPersianDay());

                datePicker = new PersianDatePickerDialog(ActivitySajamPersonalInfo.this);
                datePicker.setPositiveString("تایید");
                datePicker.setNegativeString("انصراف");
                datePicker.setInitDate(persianCalendar);
                // The picker offers years from 1300 up to the current year.
                datePicker.setMaxYear(PersianDatePickerDialog.THIS_YEAR);
                datePicker.setMinYear(1300);
                datePicker.setActionTextColor(Color.GRAY);
                datePicker.setListener(new ir.hamsaa.persiandatepicker.Listener() {
                            @Override
                            public void onDateSelected(ir.hamsaa.persiandatepicker.util.PersianCalendar initialValue) {
                                // Year, month and day are joined with slashes as the calendar
                                // returns them, with no padding; for example 1370, 5 and 9 give
                                // 1370/5/9.
                                String Date = initialValue.getPersianYear() + "/" + initialValue.getPersianMonth() + "/" + initialValue.getPersianDay();
                                editTX_personalInfo_birthData.setText(Date.toString());
                            }

                            // Dismissing the dialog leaves the birth date field unchanged.
                            @Override
                            public void onDismissed() {

                            }
                        });

                datePicker.show();
            }
        });

        // Clears the national code error as soon as the field gains focus, so the old message goes
        // away while the user corrects it; other fields keep their errors until the next
        // validation.
        editTX_personalInfo_nationalCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    editTX_personalInfo_nationalCode.setError(null);
                }
            }
        });

        btn__personalInfo_next.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Moves on only when validateForm returns true; otherwise the user stays here with
                // the error messages shown.
                if (validateForm()) {
                    Intent intent = new Intent(ActivitySajamPersonalInfo.this,ActivitySajamHomeLocattion.class);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Returns true only when no check set hasError. Every field is checked even after one fails,
     * so the user sees all problems at once. Each switch reacts only to EMPTY and INVALID, so any
     * other result from FieldValidator leaves that field without an error.
     */
    private Boolean validateForm() {

        // Errors from the previous attempt are cleared first, so a field that is now valid no
        // longer shows a stale message.
        editTX_personalInfo_name.setError(null);
        editTX_personalInfo_lastname.setError(null);
        editTX_personalInfo_fathername.setError(null);
        editTX_personalInfo_birthData.setError(null);
        editTX__personalInfo_serialNumber1.setError(null);
        editTX__personalInfo_serialNumber2.setError(null);
        editTX__personalInfo_seriesLetter.setError(null);
        editTX__personalInfo_shenasnamehNo.setError(null);
        editTX_personalInfo_nationalCode.setError(null);
        tv_personalInfo_genderError.setText("");
        hasError = false;

        // Gender is a plain string rather than an edit field, so it gets the generic required
        // check and its error goes to the separate text view.
        switch (FieldValidator.validateRequired(selectedGender)){
            case EMPTY:
                hasError=true;
                tv_personalInfo_genderError.setText(requiredMessage);
                break;
        }

        // Name, last name and father's name all go through the same Persian name check, each
        // reporting EMPTY and INVALID with its own error.
        switch (FieldValidator.validatePersianName(editTX_personalInfo_name.getText().toString())){
            case EMPTY:
                editTX_personalInfo_name.setError(requiredMessage);
                hasError = true;
                break;
            case INVALID:
                editTX_personalInfo_name.setError(invalidMessage);
                hasError = true;
                break;
        }

        switch (FieldValidator.validatePersianName(editTX_personalInfo_lastname.getText().toString())){
            case EMPTY:
                editTX_personalInfo_lastname.setError(requiredMessage);
                hasError = true;
                break;
            case INVALID:
                editTX_personalInfo_lastname.setError(invalidMessage);
                hasError = true;
                break;
        }

        switch (FieldValidator.validatePersianName(editTX_personalInfo_fathername.getText().toString())){
            case EMPTY:
                editTX_personalInfo_fathername.setError(requiredMessage);
                hasError = true;
                break;
            case INVALID:
                editTX_personalInfo_fathername.setError(invalidMessage);
                hasError = true;
                break;
        }

        switch (FieldValidator.validateRequired(editTX_personalInfo_birthData.getText().toString())){
            case EMPTY:
                editTX_personalInfo_birthData.setError(requiredMessage);
                hasError = true;
                break;
            case INVALID:
                editTX_personalInfo_birthData.setError(invalidMessage);
                break;
        }

        // The national code has its own validator; its error is also the one cleared early by the
        // focus handler.
        switch (FieldValidator.validateNationalCode(editTX_personalInfo_nationalCode.getText().toString())){
            case EMPTY:
                editTX_personalInfo_nationalCode.setError(requiredMessage);
                hasError = true;
                break;
            case INVALID:
                editTX_personalInfo_nationalCode.setError(invalidMessage);
                hasError = true;
                break;
        }

        // The series letter uses a separate single-letter Persian check.
        switch (FieldValidator.validatePersianLetter(editTX__personalInfo_seriesLetter.getText().toString())){
            case EMPTY:
                editTX__personalInfo_seriesLetter.setError(requiredMessage);
                hasError = true;
                break;
            case INVALID:
                editTX__personalInfo_seriesLetter.setError(invalidMessage);
                hasError = true;
                break;
        }

        // The two serial number parts and the shenasnameh number use the same generic
        // validateRequired check as gender and the birth date.
        switch (FieldValidator.validateRequired(editTX__personalInfo_serialNumber1.getText().toString())){
            case EMPTY:
                hasError = true;
                editTX__personalInfo_serialNumber1.setError(requiredMessage);
                break;
            case INVALID:
                hasError = true;
                editTX__personalInfo_serialNumber1.setError(invalidMessage);
                break;
        }

        switch (FieldValidator.validateRequired(editTX__personalInfo_serialNumber2.getText().toString())){
            case EMPTY:
                hasError = true;
                editTX__personalInfo_serialNumber2.setError(requiredMessage);
                break;
            case INVALID:
                hasError = true;
                editTX__personalInfo_serialNumber2.setError(invalidMessage);
                break;
        }

        switch (FieldValidator.validateRequired(editTX__personalInfo_shenasnamehNo.getText().toString())){
            case EMPTY:
                hasError = true;
                editTX__personalInfo_shenasnamehNo.setError(requiredMessage);
                break;
            case INVALID:
                hasError = true;
                editTX__personalInfo_shenasnamehNo.setError(invalidMessage);
                break;
        }

        if (hasError) {
            return false;
        } else {
            return true;
        }
    }


}
