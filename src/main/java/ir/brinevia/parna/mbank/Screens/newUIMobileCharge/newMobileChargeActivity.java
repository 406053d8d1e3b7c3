/*
 * Lets the user choose a target phone number, one of three operators, one of five fixed amounts
 * and a charge type, then assembles these choices into a JSON request. Input can come from typing,
 * from a contact pick or from the user's own number. Typing four or more characters, or filling
 * the field from the SIM or a contact, can pick the operator by prefix. That pick rebuilds the
 * amount cards and type buttons through showOperatorOptions. The listeners share state in the
 * fields selectedOperator, selectedAmount, topUpMode, pinChargeMode, voucherType and
 * shegeftBlocked, and the next button reads all of them.
 */
package ir.brinevia.parna.mbank.Screens.newUIMobileCharge;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.JsonObject;

import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.basemvp.BaseMvpViewActivity;
import ir.brinevia.parna.mbank.Utils.AmountFormatter;
import ir.brinevia.parna.mbank.Utils.DebouncedClickListener;
import ir.brinevia.parna.mbank.Utils.FieldValidator;

/**
 * All selection state lives in the bound views and the fields below, and every listener reads and
 * writes them, so they must be changed together to stay in sync.
 */
public class newMobileChargeActivity extends BaseMvpViewActivity {


    @BindView(R.id.fab_mobileCharge_simcard)
    FloatingActionButton fab_mobileCharge_simcard;

    @BindView(R.id.fab_mobileCharge_contactList)
    FloatingActionButton fab_mobileCharge_contactList;

    @BindView(R.id.editTX_mobileCharge_phonenumber)
    EditText editTX_mobileCharge_phonenumber;

    @BindView(R.id.fab_mobileCharge_mtn)
    FloatingActionButton fab_mobileCharge_mtn;

    @BindView(R.id.fab_mobileCharge_mci)
    FloatingActionButton fab_mobileCharge_mci;

    @BindView(R.id.fab_mobileCharge_rightel)
    FloatingActionButton fab_mobileCharge_rightel;

    @BindView(R.id.btn_mobileCharge_topUp)
    Button btn_mobileCharge_topUp;

    @BindView(R.id.btn_mobileCharge_pinCharge)
    Button btn_mobileCharge_pinCharge;

    @BindView(R.id.btn_mobileCharge_next)
    Button btn_mobileCharge_next;

    /**
     * Hidden by resetOperatorSelection and shown again by each operator button, so the amount
     * cards only appear once an operator is chosen.
     */
    @BindView(R.id.cv_OptionsHolder)
    CardView cv_OptionsHolder;

    @BindView(R.id.cv_option1)
    CardView cv_option1;

    @BindView(R.id.cv_option2)
    CardView cv_option2;

    @BindView(R.id.cv_option3)
    CardView cv_option3;

    @BindView(R.id.cv_option4)
    CardView cv_option4;

    @BindView(R.id.cv_option5)
    CardView cv_option5;

    @BindView(R.id.tv_option1)
    TextView tv_option1;

    @BindView(R.id.tv_option2)
    TextView tv_option2;

    @BindView(R.id.tv_option3)
    TextView tv_option3;

    @BindView(R.id.tv_option4)
    TextView tv_option4;

    @BindView(R.id.tv_option5)
    TextView tv_option5;

    @BindView(R.id.tv_mobileCharge_error)
    TextView tv_mobileCharge_error;

    @BindView(R.id.imgV_option1)
    AppCompatImageView imgV_option1;

    @BindView(R.id.imgV_option2)
    AppCompatImageView imgV_option2;

    @BindView(R.id.imgV_option3)
    AppCompatImageView imgV_option3;

    @BindView(R.id.imgV_option4)
    AppCompatImageView imgV_option4;

    @BindView(R.id.imgV_option5)
    AppCompatImageView imgV_option5;

    @BindView(R.id.ll_holderOption12)
    LinearLayout ll_holderOption12;

    @BindView(R.id.ll_holderOption34)
    LinearLayout ll_holderOption34;

    @BindView(R.id.ll_holderOption5)
    LinearLayout ll_holderOption5;

    @BindView(R.id.ll_mobileCharge_typeHolder)
    LinearLayout ll_mobileCharge_typeHolder;

    /**
     * Row that holds checkB_shegeft; the type buttons and amount cards decide its visibility per
     * operator, and clicking it toggles the box.
     */
    @BindView(R.id.ll_shegeftHolder)
    LinearLayout ll_shegeftHolder;

    @BindView(R.id.checkB_shegeft)
    CheckBox checkB_shegeft;

    @BindView(R.id.getTv_mobileCharge_shegeftMessage)
    TextView getTv_mobileCharge_shegeftMessage;


    /**
     * 0 by default and 1 while checkB_shegeft is checked; the next button sends it as VoucherType
     * only in top-up mode.
     */
    private int voucherType = 0;
    /**
     * Both flags are null until showOperatorOptions first clicks the top-up button; after that,
     * each type button sets one to true and the other to false.
     */
    private Boolean pinChargeMode;
    private Boolean topUpMode;
    /**
     * Set to true only when the fifth card is picked for operator 2, and cleared by the first four
     * cards; only the top-up handler reads it, in its operator 2 branch, to keep the row hidden.
     */
    Boolean shegeftBlocked = false;
    /**
     * Raw digit string copied from the chosen amounts array; showOperatorOptions resets it to
     * null, so an amount chosen under one operator never carries over to another.
     */
    private String selectedAmount;
    /**
     * -1 means no operator; 0, 1 and 2 match the three operator buttons and the switch cases in
     * showOperatorOptions and the next button.
     */
    private int selectedOperator;

    /**
     * Recomputed from false on every validateForm call, so its value between calls means nothing.
     */
    private Boolean hasError = true;
    private String emptyPhoneError = " وارد کردن این فیلد الزامی است";
    private String invalidPhoneError = " مقدار وارد شده نا معتبر است";


    /**
     * Each array needs at least five entries, because setOptionTexts and the five card listeners
     * index 0 to 4; values are unformatted, formatted only for display and parsed back by the next
     * button.
     */
    private String[] mtnAmounts = {"10000", "20000", "50000", "100000" , "200000"};
    private String[] mciAmounts = {"10000", "20000", "50000", "100000" , "200000"};
    private String[] rightelAmounts = {"20000" , "50000", "100000" , "200000" , "500000"};



    /**
     * id is a color resource id, resolved once per card through getColor, so all five cards get
     * the same operator color.
     */
    private void setOptionsBackground(int id) {

        cv_option1.setCardBackgroundColor(getColor(id));
        cv_option2.setCardBackgroundColor(getColor(id));
        cv_option3.setCardBackgroundColor(getColor(id));
        cv_option4.setCardBackgroundColor(getColor(id));
        cv_option5.setCardBackgroundColor(getColor(id));

    }

    /**
     * indexOfOperator turns the prefix into an operator index; 0, 1 or 2 runs that operator
     * button's whole click handler, and any other result leaves the current selection unchanged.
     */
    private void selectOperatorByPrefix(String p) {
        switch (AmountFormatter.indexOfOperator(p, 0, 1, 2)) {
            case 0:
                fab_mobileCharge_mtn.performClick();
                break;
            case 1:
                fab_mobileCharge_mci.performClick();
                break;
            case 2:
                fab_mobileCharge_rightel.performClick();
                break;
        }
    }

    /**
     * id must be a drawable resource; all five cards show the same operator icon.
     */
    private void setOptionIcons(int id){
        imgV_option1.setImageDrawable(getResources().getDrawable(id));
        imgV_option2.setImageDrawable(getResources().getDrawable(id));
        imgV_option3.setImageDrawable(getResources().getDrawable(id));
        imgV_option4.setImageDrawable(getResources().getDrawable(id));
        imgV_option5.setImageDrawable(getResources().getDrawable(id));
    }

    /**
     * Formats each raw amount and appends a currency suffix; p must hold at least five entries or
     * this throws ArrayIndexOutOfBoundsException.
     */
    private void setOptionTexts(String[] p){
        tv_option1.setText(AmountFormatter.formatAmount(p[0]) + " ریال");
        tv_option2.setText(AmountFormatter.formatAmount(p[1]) + " ریال");
        tv_option3.setText(AmountFormatter.formatAmount(p[2]) + " ریال");
        tv_option4.setText(AmountFormatter.formatAmount(p[3]) + " ریال");
        tv_option5.setText(AmountFormatter.formatAmount(p[4]) + " ریال");
    }

    /**
     * Rebuilds the amount and type section for operator p: it clears the old choice, styles the
     * cards, installs new listeners that capture p and amounts, then clicks top-up as the default.
     * For example, the mci button passes p=1 and mciAmounts, and tapping the third card then sets
     * selectedAmount to "50000".
     */
    private void showOperatorOptions(int p, String[] amounts) {

        // The type row stays hidden until an amount is tapped. If the box was checked under an
        // earlier operator, unchecking it fires the listener installed by that earlier call, which
        // drops voucherType back to 0.
        ll_mobileCharge_typeHolder.setVisibility(View.GONE);
        btn_mobileCharge_topUp.setBackgroundTintList(null);
        btn_mobileCharge_pinCharge.setBackgroundTintList(null);
        checkB_shegeft.setChecked(false);
        setOptionTexts(amounts);
        selectedAmount = null;
        tv_mobileCharge_error.setVisibility(View.GONE);

        switch (p) {
            case 0:
                setOptionIcons(R.drawable.ic_irancell_svg);
                setOptionsBackground(R.color.mtn);
                checkB_shegeft.setButtonDrawable(R.drawable.new_ui_bg_shegeft_checkbox_mtn);
                break;
            case 1:
                setOptionIcons(R.drawable.ic_hamrahaval_svg);
                setOptionsBackground(R.color.mci);
                checkB_shegeft.setButtonDrawable(R.drawable.new_ui_bg_shegeft_checkbox_mci);
                break;
            case 2:
                setOptionIcons(R.drawable.ic_rightel_svg);
                setOptionsBackground(R.color.rightel);
                checkB_shegeft.setButtonDrawable(R.drawable.new_ui_bg_shegeft_checkbox_rightel);
                break;
        }


        // Half alpha on all five cards means nothing is selected; alpha is the only visual marker
        // of the chosen card.
        cv_option1.setAlpha(0.50f);
        cv_option2.setAlpha(0.50f);
        cv_option3.setAlpha(0.50f);
        cv_option4.setAlpha(0.50f);
        cv_option5.setAlpha(0.50f);


        // Each card listener is replaced on every call, so p and amounts always refer to the most
        // recently shown operator.
        cv_option1.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {

                cv_option1.setAlpha(1f);
                cv_option2.setAlpha(0.50f);
                cv_option3.setAlpha(0.50f);
                cv_option4.setAlpha(0.50f);
                cv_option5.setAlpha(0.50f);

                ll_mobileCharge_typeHolder.setVisibility(View.VISIBLE);
                // For operator 2 in top-up mode, this brings back the row that the fifth card may
                // have hidden. For operators 0 and 1, the type buttons alone control the row.
                if (p == 2) {
                    if (topUpMode) {
                        ll_shegeftHolder.setVisibility(View.VISIBLE);
                    }
                }
                // Picking any of the first four cards lifts the block set by the fifth card.
                shegeftBlocked = false;
                selectedAmount = amounts[0];
                tv_mobileCharge_error.setVisibility(View.GONE);
            }
        });

        // Same as the first card but selects index 1.
        cv_option2.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {

                cv_option1.setAlpha(0.50f);
                cv_option2.setAlpha(1f);
                cv_option3.setAlpha(0.50f);
                cv_option4.setAlpha(0.50f);
                cv_option5.setAlpha(0.50f);

                ll_mobileCharge_typeHolder.setVisibility(View.VISIBLE);
                if (p == 2) {
                    if (topUpMode) {
                        ll_shegeftHolder.setVisibility(View.VISIBLE);
                    }
                }
                shegeftBlocked = false;
                selectedAmount = amounts[1];
                tv_mobileCharge_error.setVisibility(View.GONE);
            }
        });

        // Same as the first card but selects index 2.
        cv_option3.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {

                cv_option1.setAlpha(0.50f);
                cv_option2.setAlpha(0.50f);
                cv_option3.setAlpha(1f);
                cv_option4.setAlpha(0.50f);
                cv_option5.setAlpha(0.50f);

                ll_mobileCharge_typeHolder.setVisibility(View.VISIBLE);
                if (p == 2) {
                    if (topUpMode) {
                        ll_shegeftHolder.setVisibility(View.VISIBLE);
                    }
                }
                shegeftBlocked = false;
                selectedAmount = amounts[2];
                tv_mobileCharge_error.setVisibility(View.GONE);

            }
        });

        // Same as the first card but selects index 3.
        cv_option4.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {

                cv_option1.setAlpha(0.50f);
                cv_option2.setAlpha(0.50f);
                cv_option3.setAlpha(0.50f);
                cv_option4.setAlpha(1f);
                cv_option5.setAlpha(0.50f);

                ll_mobileCharge_typeHolder.setVisibility(View.VISIBLE);
                if (p == 2) {
                    if (topUpMode) {
                        ll_shegeftHolder.setVisibility(View.VISIBLE);
                    }
                }
                shegeftBlocked = false;
                selectedAmount = amounts[3];
                tv_mobileCharge_error.setVisibility(View.GONE);
            }
        });

        // For operator 2 the fifth amount excludes the shegeft option: the row is hidden, the box
        // is unchecked (so voucherType returns to 0) and shegeftBlocked keeps top-up from showing
        // it again. For other operators it acts like the other cards.
        cv_option5.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {

                cv_option1.setAlpha(0.50f);
                cv_option2.setAlpha(0.50f);
                cv_option3.setAlpha(0.50f);
                cv_option4.setAlpha(0.50f);
                cv_option5.setAlpha(1f);

                ll_mobileCharge_typeHolder.setVisibility(View.VISIBLE);
                if (p == 2) {
                    ll_shegeftHolder.setVisibility(View.GONE);
                    getTv_mobileCharge_shegeftMessage.setVisibility(View.GONE);
                    checkB_shegeft.setChecked(false);
                    shegeftBlocked = true;
                }
                selectedAmount = amounts[4];
                tv_mobileCharge_error.setVisibility(View.GONE);
            }
        });


        // Pin charge turns the shegeft option off for every operator; unchecking the box resets
        // voucherType through the change listener, and only the tint color differs per operator.
        btn_mobileCharge_pinCharge.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {

                getTv_mobileCharge_shegeftMessage.setVisibility(View.GONE);
                checkB_shegeft.setChecked(false);
                switch (p) {
                    case 0:
                        btn_mobileCharge_pinCharge.setBackgroundTintList(getResources().getColorStateList(R.color.mtn));
                        btn_mobileCharge_topUp.setBackgroundTintList(null);
                        ll_shegeftHolder.setVisibility(View.GONE);
                        break;
                    case 1:
                        btn_mobileCharge_pinCharge.setBackgroundTintList(getResources().getColorStateList(R.color.mci));
                        btn_mobileCharge_topUp.setBackgroundTintList(null);
                        ll_shegeftHolder.setVisibility(View.GONE);
                        break;
                    case 2:
                        btn_mobileCharge_pinCharge.setBackgroundTintList(getResources().getColorStateList(R.color.rightel));
                        btn_mobileCharge_topUp.setBackgroundTintList(null);
                        ll_shegeftHolder.setVisibility(View.GONE);
                        break;
                }

                pinChargeMode = true;
                topUpMode = false;

            }
        });


        // Top-up shows the shegeft row for operator 0, hides it for operator 1, and shows it for
        // operator 2 unless the fifth amount has blocked it.
        btn_mobileCharge_topUp.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                switch (p) {
                    case 0:
                        btn_mobileCharge_topUp.setBackgroundTintList(getResources().getColorStateList(R.color.mtn));
                        btn_mobileCharge_pinCharge.setBackgroundTintList(null);
                        ll_shegeftHolder.setVisibility(View.VISIBLE);

                        break;

                    case 1:
                        btn_mobileCharge_topUp.setBackgroundTintList(getResources().getColorStateList(R.color.mci));
                        btn_mobileCharge_pinCharge.setBackgroundTintList(null);
                        ll_shegeftHolder.setVisibility(View.GONE);
                        break;

                    case 2:
                        btn_mobileCharge_topUp.setBackgroundTintList(getResources().getColorStateList(R.color.rightel));
                        btn_mobileCharge_pinCharge.setBackgroundTintList(null);
                        if(!shegeftBlocked ) {
                            ll_shegeftHolder.setVisibility(View.VISIBLE);
                        }
                        break;
                }

                topUpMode = true;
                pinChargeMode = false;
            }
        });

        // Makes top-up the default type each time an operator is shown, setting topUpMode true and
        // pinChargeMode false before any card can be tapped, which the card listeners rely on when
        // they read topUpMode.
        btn_mobileCharge_topUp.performClick();

        // The single place that maps the box state to voucherType and the message; any setChecked
        // call elsewhere in this class passes through here.
        checkB_shegeft.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    voucherType = 1;
                    // The message text comes from functionService and is fetched again each time
                    // the box is checked.
                    getTv_mobileCharge_shegeftMessage.setText(functionService.getShegeftMessage(newMobileChargeActivity.this));
                    getTv_mobileCharge_shegeftMessage.setVisibility(View.VISIBLE);

                } else {
                    voucherType = 0;
                    getTv_mobileCharge_shegeftMessage.setVisibility(View.GONE);
                }
            }
        });


        // setChecked below also fires the change listener, so voucherType and the message end up
        // the same whether the box or the row is tapped.
        ll_shegeftHolder.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (checkB_shegeft.isChecked()) {
                    checkB_shegeft.setChecked(false);
                    voucherType = 0;
                    getTv_mobileCharge_shegeftMessage.setVisibility(View.GONE);
                } else {
                    checkB_shegeft.setChecked(true);
                    voucherType = 1;
                    getTv_mobileCharge_shegeftMessage.setText(functionService.getShegeftMessage(newMobileChargeActivity.this));
                    getTv_mobileCharge_shegeftMessage.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    /**
     * Must run after ButterKnife.bind; it starts with no operator chosen, then wires the phone
     * field, operator buttons and next button.
     */
    private void bindListeners() {

        resetOperatorSelection();

        // --- autoFill phoneNumber with my own number
        fab_mobileCharge_simcard.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // setText triggers the TextWatcher, so a number of four or more characters selects
                // its operator at once; the cursor is then moved to the end.
                editTX_mobileCharge_phonenumber.setError(null);
                editTX_mobileCharge_phonenumber.setText(null);
                editTX_mobileCharge_phonenumber.setText(functionService.getMobileNumberDecrypted(newMobileChargeActivity.this));
                editTX_mobileCharge_phonenumber.setSelection(editTX_mobileCharge_phonenumber.length());
            }
        });

        // --- fill phone number by choosing it from the contact list
        fab_mobileCharge_contactList.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                openContactPicker();
            }
        });


        // Only afterTextChanged acts. Each edit that leaves four or more characters sends the
        // first four (for "09121234567", "0912") to selectOperatorByPrefix. A shorter text hides
        // the options. A matching prefix re-runs showOperatorOptions, so editing the number clears
        // any chosen amount.
        editTX_mobileCharge_phonenumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String p = s.toString();
                if (p.length() >= 4)
                    selectOperatorByPrefix(s.toString().substring(0, 4));
                else
                    resetOperatorSelection();
            }
        });

        //--- Rightel Selected
        fab_mobileCharge_rightel.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // selectedOperator must be set before showOperatorOptions, which receives it as p.
                fab_mobileCharge_mci.setAlpha(0.50f);
                fab_mobileCharge_mtn.setAlpha(0.50f);
                fab_mobileCharge_rightel.setAlpha(1f);
                selectedOperator = 2;
                cv_OptionsHolder.setVisibility(View.VISIBLE);
                showOperatorOptions(selectedOperator, rightelAmounts);
            }
        });

        //--- MTN Selected
        fab_mobileCharge_mtn.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Same flow as the rightel button, with index 0 and mtnAmounts.
                fab_mobileCharge_mci.setAlpha(0.50f);
                fab_mobileCharge_mtn.setAlpha(1f);
                fab_mobileCharge_rightel.setAlpha(0.50f);
                selectedOperator = 0;
                cv_OptionsHolder.setVisibility(View.VISIBLE);
                showOperatorOptions(selectedOperator, mtnAmounts);
            }
        });

        //--- MCI Selected
        fab_mobileCharge_mci.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Same flow, with index 1 and mciAmounts.
                fab_mobileCharge_mci.setAlpha(1f);
                fab_mobileCharge_mtn.setAlpha(0.50f);
                fab_mobileCharge_rightel.setAlpha(0.50f);
                selectedOperator = 1;
                cv_OptionsHolder.setVisibility(View.VISIBLE);
                showOperatorOptions(selectedOperator, mciAmounts);

            }
        });

        //--- next: build the charge request
        btn_mobileCharge_next.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {

                // Stops here, with error markers shown, unless both the phone number and an amount
                // pass validation.
                if (!validateForm())
                    return;

                JsonObject regRd = new JsonObject();
                // selectedOperator selects one of three fixed operator codes; -1 adds none.
                if (selectedOperator == 0) {
                    regRd.addProperty("operatorCode", "936");
                }
                if (selectedOperator == 1) {
                    regRd.addProperty("operatorCode", "919");
                }
                if (selectedOperator == 2) {
                    regRd.addProperty("operatorCode", "921");
                }

                // selectedAmount is the raw array value, parsed back into a number by
                // AmountFormatter.
                regRd.addProperty("amount", AmountFormatter.parseAmount(selectedAmount));
                // mobileNumber is the user's own number from functionService; the typed number is
                // added only as TargetMobileNumber below.
                regRd.addProperty("mobileNumber", functionService.getMobileNumberDecrypted(newMobileChargeActivity.this));
                if (pinChargeMode) {

                }

                // In top-up mode the typed number and voucherType, 0 or 1, are added to the
                // request.
                if (topUpMode) {
                    regRd.addProperty("TargetMobileNumber", editTX_mobileCharge_phonenumber.getText().toString());
                    regRd.addProperty("VoucherType", voucherType);
                }

            }
        });


    }

    /**
     * -1 marks no operator; the buttons are dimmed and the amount section hidden, but
     * selectedAmount keeps its last value.
     */
    private void resetOperatorSelection() {
        selectedOperator = -1;
        fab_mobileCharge_mci.setAlpha(0.50f);
        fab_mobileCharge_mtn.setAlpha(0.50f);
        fab_mobileCharge_rightel.setAlpha(0.50f);
        cv_OptionsHolder.setVisibility(View.GONE);
    }


    /**
     * Clears old markers, then runs each check on its own, so the phone error and the amount error
     * can show together. It returns true only when no check set hasError. Phone results other than
     * INVALID and EMPTY count as valid.
     */
    private Boolean validateForm() {

        editTX_mobileCharge_phonenumber.setError(null);
        tv_mobileCharge_error.setVisibility(View.GONE);
        hasError = false;

        // The number is trimmed before validation, so surrounding spaces are ignored.
        switch (FieldValidator.validateMobileNumber(editTX_mobileCharge_phonenumber.getText().toString().trim())) {
            case INVALID:
                editTX_mobileCharge_phonenumber.setError(invalidPhoneError);
                hasError = true;
                break;
            case EMPTY:
                editTX_mobileCharge_phonenumber.setError(emptyPhoneError);
                hasError = true;
                break;
        }



        // validation for selected amount
        switch (FieldValidator.validateRequired(selectedAmount)) {
            case EMPTY:
                tv_mobileCharge_error.setVisibility(View.VISIBLE);
                tv_mobileCharge_error.setText("انتخاب مبلغ شارژ الزامی است");
                hasError = true;
                break;
        }

        return !hasError;
    }

    /**
     * On API 23 and above it asks for READ_CONTACTS with code 1, and onRequestPermissionsResult
     * opens the picker when the permission is granted. Below 23 it opens the picker directly if
     * some app can handle the intent.
     */
    public void openContactPicker() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, 1);
            } else {
                requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, 1);
            }
        } else {

            Intent contactPickerIntent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
            if (contactPickerIntent.resolveActivity(getPackageManager()) != null) {
                startActivityForResult(contactPickerIntent, 1);
            }

        }
    }

    /**
     * Handles the contact pick. It clears the field first, reads the contact's id and has-phone
     * flag, and takes that contact's first phone row with whitespace removed. It rewrites "+98" or
     * "0098" as "0" and accepts only an 11-character number starting with "09". Example: "+98 912
     * 123 4567" becomes "+989121234567", then "09121234567", which is accepted.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case (1):
                editTX_mobileCharge_phonenumber.setError(null);
                editTX_mobileCharge_phonenumber.setText("");

                // A cancelled pick leaves the field empty and without an error.
                if (resultCode == Activity.RESULT_OK) {
                    try {
                        Cursor cursor = managedQuery(data.getData(), null, null, null, null);
                        if (cursor.moveToFirst()) {

                            String id = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts._ID));
                            String hasPhoneNumber = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));

                            String phoneNumberStr = "";

                            // The contacts provider stores this flag as a string, so it is
                            // compared with "1" rather than parsed.
                            if (hasPhoneNumber.equalsIgnoreCase("1")) {
                                Cursor phones = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                        null,
                                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                                        new String[]{id},
                                        null);
                                // Only the first number is used when the contact has several.
                                phones.moveToFirst();
                                String contactNumber = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)).replaceAll("\\s","");
                                phoneNumberStr = contactNumber;

                                editTX_mobileCharge_phonenumber.setText("");

                                if (phoneNumberStr.startsWith("+98")) {
                                    phoneNumberStr = phoneNumberStr.replace("+98", "0");
                                }
                                if (phoneNumberStr.startsWith("0098")) {
                                    phoneNumberStr = phoneNumberStr.replace("0098", "0");
                                }

                                if (phoneNumberStr.startsWith("09")) {
                                    phoneNumberStr = phoneNumberStr.trim();
                                    if (phoneNumberStr.length() == 11) {
                                        // setText triggers the TextWatcher, so the operator is
                                        // chosen from the new number's prefix.
                                        editTX_mobileCharge_phonenumber.setText(phoneNumberStr);
                                        editTX_mobileCharge_phonenumber.setSelection(editTX_mobileCharge_phonenumber.length());
                                        return;
                                    }
                                }

                                // Reached only when the number failed the "09" or length check, so
                                // the field is still empty and gets the invalid-number error.
                                if (editTX_mobileCharge_phonenumber.getText().toString().equals("")) {
                                    editTX_mobileCharge_phonenumber.setError("شماره انتخاب‌شده صحیح نیست");
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Any failure in the queries, such as a null cursor or a missing column,
                        // ends here with a generic retrieval error on the field.
                        editTX_mobileCharge_phonenumber.setError("بروز خطا در دریافت شماره تماس");
                    }
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: the layout must be inflated before ButterKnife binds views from it, and
        // binding must finish before bindListeners touches them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_ui_moiblecharge);
        ButterKnife.bind(this);
        bindListeners();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 1 is the code openContactPicker uses; once granted, the picker opens and its result
        // returns to onActivityResult under the same code.
        switch (requestCode) {
            case 1: {
                // An empty grantResults array means the request was interrupted and is treated as
                // a denial, which shows the toast.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent contactPickerIntent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                    startActivityForResult(contactPickerIntent, 1);
                } else {
                    Toast.makeText(this, "برای انتخاب از دفتر تلفن نیاز به دسترسی مخاطبین است", Toast.LENGTH_LONG).show();
                }
                break;
            }
        }
    }
}
