/*
 * Collects a 16-digit card number typed across four fields, plus an optional expiry and a title,
 * validates them, and stores or updates a row in the default Realm. Three card kinds come from the
 * radio group. isSource 1 with guestFlag 0 shows the expiry fields and saves to CardHistory.
 * isSource 0 with guestFlag 0 hides the expiry and also saves to CardHistory. guestFlag 1 requires
 * the prefix 628023 and saves to LoanCardHistory. onCreate picks the starting kind from
 * StaticValue.CurrentTab, then switches to edit mode when the intent carries cardid with
 * is_source, or carries is_Ghest; edit mode shows the change layout and locks the other radio
 * buttons. Text watchers move focus between fields and refresh the bank display, and the two
 * buttons run the same checks before inserting a new row or rewriting the row with the intent's
 * cardid.
 */
package ir.brinevia.parna.mbank.Screens.myCards;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import io.realm.Realm;
import io.realm.RealmQuery;

import ir.brinevia.parna.mbank.Screens.basemvp.BaseActivity;
import ir.brinevia.parna.mbank.Framework.Database.CardHistory;
import ir.brinevia.parna.mbank.Framework.Database.LoanCardHistory;
import ir.brinevia.parna.mbank.Framework.WebService.StaticValue;
import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Utils.BankInfo;
import ir.brinevia.parna.mbank.Utils.CardUtils;
import ir.brinevia.parna.mbank.Utils.FieldValidator;

public class AddCard2 extends BaseActivity {

    /**
     * The four digit fields hold the card number in order, four characters each, and the buttons
     * concatenate them as first, second, third and fourth.
     */
    EditText expireYear, expireMonth, forthDigite, thirdDigite, secondDigite, firstDigite, cartTitle;
    RelativeLayout backIcon;
    Button btnAddCard, btnChangeCard;
    TextView tvBankName,errorText;
    ImageView bankIcon;
    LinearLayout layoutChangeCard, layoutAddCard, expireDate_linearLayout;
    /**
     * Mirrors of the first two digit fields, kept by their watchers; total is their concatenation
     * and feeds the bank lookup and the prefix check.
     */
    String firstpart = "", secondPart = "", total = "";
    /**
     * cardid is set only in edit mode from the intent and selects the row the change button
     * rewrites. guestFlag 1 marks the ghest kind and overrides isSource wherever both are tested.
     */
    Integer cardid, guestFlag = 0;
    RadioGroup rg;
    RadioButton myCard, otherCard, ghestCard;
    /**
     * Checked first by both buttons; set by showBankInfo for the regular kinds and forced true for
     * the ghest kind, whose institute is fixed.
     */
    boolean valid;
    /**
     * 1 for the my-card kind, which has an expiry, and 0 for the other-card kind. Compared
     * unboxed, so it must be set before any comparison runs.
     */
    Integer isSource;
    /**
     * Assigned only inside the button handlers via Realm.getDefaultInstance, so nextCardId and
     * nextLoanCardId must not run before a handler has opened it.
     */
    Realm realm;

    /**
     * Returns one past the largest cardid in CardHistory, or 0 when the table is empty and max
     * yields null. For example, stored ids 0, 1 and 5 give 6. The result is used as the primary
     * key in createObject, so it must be called inside the open transaction on the realm field.
     */
    public int nextCardId() {
        int cartid = 0;
        try {
            Number max = realm.where(CardHistory.class).max("cardid");
            if (max != null) {
                cartid = max.intValue() + 1;
            }
        } catch (ArrayIndexOutOfBoundsException e) {
        }
        return cartid;
    }

    /**
     * Same rule as nextCardId but over LoanCardHistory. It reads the realm field, which is the
     * same instance that runs executeTransaction in the add handler.
     */
    public int nextLoanCardId() {
        int cartid = 0;
        try {
            Number max = realm.where(LoanCardHistory.class).max("cardid");
            if (max != null) {
                cartid = max.intValue() + 1;
            }
        } catch (ArrayIndexOutOfBoundsException e) {
        }
        return cartid;
    }

    /**
     * Sets which view the keyboard's next action on the fourth digit field moves to. It goes to
     * the title for the ghest kind or for isSource 0, and to the expiry month only for the my-card
     * kind. It must be called after every change to guestFlag or isSource, or the keyboard jumps
     * to a hidden expiry field.
     */
    void updateNextFocus() {
        if (guestFlag == 1) {
            forthDigite.setNextFocusDownId(R.id.cartTitle);
        } else if (guestFlag == 0) {
            if (isSource == 0) {
                forthDigite.setNextFocusDownId(R.id.cartTitle);
            } else {
                forthDigite.setNextFocusDownId(R.id.expiredatemonth);
            }
        } else {
            forthDigite.setNextFocusDownId(R.id.expiredatemonth);
        }
    }

    /**
     * Looks up the bank by the leading digits through CardUtils, then shows its icon and name in
     * the given views. The return value, stored in valid, is true whenever the lookup and both
     * setters complete.
     */
    public boolean showBankInfo(ImageView imageView, TextView textView, String cardNumber) {
        boolean _valid;
        BankInfo bankInfo = CardUtils.getBankInfo(cardNumber, this);
        imageView.setImageResource(bankInfo.getIconResId());
        textView.setText(bankInfo.getName());
        _valid = true;
        return _valid;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_card2);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar can return null. Wrapping the three calls and ignoring the exception
        // lets the screen open with the default bar settings instead of crashing.
        try {
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayShowHomeEnabled(false);
        } catch (Exception e) {
        }

        backIcon = toolbar.findViewById(R.id.backIcon);
        tvBankName = findViewById(R.id.bankname);
        bankIcon = findViewById(R.id.bankicon);
        firstDigite = findViewById(R.id.firstDigite);
        secondDigite = findViewById(R.id.secondDigite);
        thirdDigite = findViewById(R.id.thirdDigite);
        forthDigite = findViewById(R.id.forthDigite);
        cartTitle = findViewById(R.id.cartTitle);
        expireYear = findViewById(R.id.expiredateyear);
        expireMonth = findViewById(R.id.expiredatemonth);
        btnAddCard = findViewById(R.id.btnAddCard);
        btnChangeCard = findViewById(R.id.btnChangeCard);
        errorText=findViewById(R.id.errorText);
        layoutChangeCard = findViewById(R.id.change_layout);
        layoutAddCard = findViewById(R.id.add_layout);
        expireDate_linearLayout = findViewById(R.id.expireDate_linearLayout);
        rg = findViewById(R.id.rg);
        myCard = findViewById(R.id.rb_mycard);
        otherCard = findViewById(R.id.rb_othercard);
        ghestCard = findViewById(R.id.rb_ghestCard);
        // Defaults to the my-card kind so that updateNextFocus and the button checks never unbox a
        // null, even when CurrentTab matches no case below.
        isSource = 1;

        // Starting selection; the CurrentTab switch and the edit-mode blocks below may override
        // it.
        rg.check(R.id.rb_mycard);
        myCard.setTextColor(Color.parseColor("#FF875F"));

        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // CurrentTab 0 selects the ghest kind with the fixed institute icon and name, 1 selects
        // the other-card kind, and 2 selects the my-card kind. Any other value keeps the defaults
        // set above. In case 0, isSource stays 1, but guestFlag 1 takes precedence in every later
        // test.
        switch (StaticValue.CurrentTab) {
            case 0:
                rg.check(R.id.rb_ghestCard);
                myCard.setTextColor(Color.parseColor("#B7B7B7"));
                otherCard.setTextColor(Color.parseColor("#B7B7B7"));
                ghestCard.setTextColor(Color.parseColor("#FF875F"));
                bankIcon.setImageResource(R.drawable.ic_img_bank_maskan);
                bankIcon.setVisibility(View.VISIBLE);
                tvBankName.setText("مؤسسه نمونه");
                tvBankName.setVisibility(View.VISIBLE);
                guestFlag = 1;
                updateNextFocus();
                valid = true;
                expireDate_linearLayout.setVisibility(View.GONE);
                break;
            case 1:
                rg.check(R.id.rb_othercard);
                myCard.setTextColor(Color.parseColor("#B7B7B7"));
                otherCard.setTextColor(Color.parseColor("#FF875F"));
                ghestCard.setTextColor(Color.parseColor("#B7B7B7"));
                isSource = 0;
                guestFlag = 0;
                updateNextFocus();
                expireDate_linearLayout.setVisibility(View.GONE);
                break;
            case 2:
                rg.check(R.id.rb_mycard);
                myCard.setTextColor(Color.parseColor("#FF875F"));
                otherCard.setTextColor(Color.parseColor("#B7B7B7"));
                ghestCard.setTextColor(Color.parseColor("#B7B7B7"));
                isSource = 1;
                guestFlag = 0;
                updateNextFocus();
                expireDate_linearLayout.setVisibility(View.VISIBLE);
                break;
        }

        // Edit mode for a regular card needs both the cardid and is_source extras.
        if (getIntent().getStringExtra("cardid") != null && getIntent().getStringExtra("is_source") != null) {
            // Slices cardnumber into four 4-character groups, for example positions 0–4, 4–8, 8–12
            // and 12–16. A shorter value throws partway through, so the remaining fields and both
            // expiry fields keep their current text, and the exception is ignored.
            try {
                firstDigite.setText(getIntent().getStringExtra("cardnumber").substring(0, 4));
                secondDigite.setText(getIntent().getStringExtra("cardnumber").substring(4, 8));
                thirdDigite.setText(getIntent().getStringExtra("cardnumber").substring(8, 12));
                forthDigite.setText(getIntent().getStringExtra("cardnumber").substring(12, 16));
                expireYear.setText(getIntent().getStringExtra("year"));
                expireMonth.setText(getIntent().getStringExtra("month"));
            } catch (Exception e) {

            }
            cartTitle.setText(getIntent().getStringExtra("cartTitle"));
            cardid = Integer.parseInt(getIntent().getStringExtra("cardid"));
            // Only the exact string "1" selects the my-card kind; any other is_source value gives
            // the other-card kind. The two unused radio buttons are made unclickable so the kind
            // cannot change while a row is being edited.
            if (getIntent().getStringExtra("is_source").equals("1")) {
                rg.check(R.id.rb_mycard);
                myCard.setTextColor(Color.parseColor("#FF875F"));
                otherCard.setTextColor(Color.parseColor("#B7B7B7"));
                ghestCard.setTextColor(Color.parseColor("#B7B7B7"));
                isSource = 1;
                guestFlag = 0;
                updateNextFocus();
                expireDate_linearLayout.setVisibility(View.VISIBLE);
                otherCard.setClickable(false);
                ghestCard.setClickable(false);
            } else {
                myCard.setTextColor(Color.parseColor("#B7B7B7"));
                otherCard.setTextColor(Color.parseColor("#FF875F"));
                ghestCard.setTextColor(Color.parseColor("#B7B7B7"));
                isSource = 0;
                guestFlag = 0;
                updateNextFocus();
                rg.check(R.id.rb_othercard);
                ghestCard.setClickable(false);
                myCard.setClickable(false);
                expireDate_linearLayout.setVisibility(View.GONE);
            }
            // Builds the six-digit lookup key from the first field plus the first two characters
            // of the second. For example, "6037" and "9912" give "603799". This needs at least two
            // characters in the second field, which the 16-character split above provides.
            String first6 = firstDigite.getText().toString() + secondDigite.getText().toString().substring(0, 2);
            valid = showBankInfo(bankIcon, tvBankName, first6);
            bankIcon.setVisibility(View.VISIBLE);
            layoutAddCard.setVisibility(View.GONE);
            layoutChangeCard.setVisibility(View.VISIBLE);
        }

        // Edit mode for a ghest card. This block runs after the regular edit block, so its
        // settings win if both sets of extras are present.
        if (getIntent().getStringExtra("is_Ghest") != null) {
            try {
                firstDigite.setText(getIntent().getStringExtra("cardnumber").substring(0, 4));
                secondDigite.setText(getIntent().getStringExtra("cardnumber").substring(4, 8));
                thirdDigite.setText(getIntent().getStringExtra("cardnumber").substring(8, 12));
                forthDigite.setText(getIntent().getStringExtra("cardnumber").substring(12, 16));
                // Reads the expiry as year at positions 0–2 and month at 3–5, skipping the
                // character at 2. For example, "03/07" gives year "03" and month "07". The expiry
                // layout is hidden below for this kind anyway.
                expireYear.setText(getIntent().getStringExtra("expiredate").substring(0, 2));
                expireMonth.setText(getIntent().getStringExtra("expiredate").substring(3, 5));
            } catch (Exception e) {

            }
            cartTitle.setText(getIntent().getStringExtra("cartTitle"));
            cardid = Integer.parseInt(getIntent().getStringExtra("cardid"));
            String is_source = getIntent().getStringExtra("is_Ghest");

            // Locks the kind to ghest and shows the fixed institute branding, since no bank lookup
            // is used for this kind.
            rg.check(R.id.rb_ghestCard);
            myCard.setClickable(false);
            otherCard.setClickable(false);

            bankIcon.setImageResource(R.drawable.ic_img_bank_maskan);
            bankIcon.setVisibility(View.VISIBLE);
            tvBankName.setText("مؤسسه نمونه");
            tvBankName.setVisibility(View.VISIBLE);

            layoutAddCard.setVisibility(View.GONE);
            layoutChangeCard.setVisibility(View.VISIBLE);
            String first6 = firstDigite.getText().toString() + secondDigite.getText().toString().substring(0, 2);
            guestFlag = 1;
            updateNextFocus();
            valid = true;
            expireDate_linearLayout.setVisibility(View.GONE);
            myCard.setTextColor(Color.parseColor("#B7B7B7"));
            otherCard.setTextColor(Color.parseColor("#B7B7B7"));
            ghestCard.setTextColor(Color.parseColor("#FF875F"));
        }

        // Registered after the initial rg.check calls, so those did not trigger it; it reacts only
        // to later changes. Each branch tests isChecked on its own button and re-applies kind,
        // colours, focus routing, expiry visibility and the bank display.
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (myCard.isChecked()) {
                    // The my-card kind records tab "2", and the other-card branch below records
                    // "1". The save handlers set the same values, and the ghest kind records "0"
                    // there.
                    StaticValue.CardsTabSelected = "2";
                    myCard.setTextColor(Color.parseColor("#FF875F"));
                    otherCard.setTextColor(Color.parseColor("#B7B7B7"));
                    ghestCard.setTextColor(Color.parseColor("#B7B7B7"));
                    isSource = 1;
                    guestFlag = 0;
                    updateNextFocus();
                    expireDate_linearLayout.setVisibility(View.VISIBLE);
                    errorText.setText(null);
                    // The lookup runs only once the first field is full and the second has at
                    // least two characters. The key can be up to eight digits, for example "6037"
                    // plus "9912" gives "60379912". Otherwise the icon and name are hidden until
                    // enough digits exist.
                    if (firstDigite.length() == 4 && secondDigite.length() >= 2) {
                        valid = showBankInfo(bankIcon, tvBankName, firstDigite.getText().toString() + secondDigite.getText().toString());
                        bankIcon.setVisibility(View.VISIBLE);
                        tvBankName.setVisibility(View.VISIBLE);
                    } else {
                        bankIcon.setVisibility(View.INVISIBLE);
                        tvBankName.setVisibility(View.INVISIBLE);
                    }
                }
                if (otherCard.isChecked()) {
                    StaticValue.CardsTabSelected = "1";
                    myCard.setTextColor(Color.parseColor("#B7B7B7"));
                    otherCard.setTextColor(Color.parseColor("#FF875F"));
                    ghestCard.setTextColor(Color.parseColor("#B7B7B7"));
                    isSource = 0;
                    guestFlag = 0;
                    updateNextFocus();
                    expireDate_linearLayout.setVisibility(View.GONE);
                    errorText.setText(null);
                    if (firstDigite.length() == 4 && secondDigite.length() >= 2) {
                        valid = showBankInfo(bankIcon, tvBankName, firstDigite.getText().toString() + secondDigite.getText().toString());
                        bankIcon.setVisibility(View.VISIBLE);
                        tvBankName.setVisibility(View.VISIBLE);
                    } else {
                        bankIcon.setVisibility(View.INVISIBLE);
                        tvBankName.setVisibility(View.INVISIBLE);
                    }
                }
                // The ghest branch leaves isSource unchanged, forces valid true and shows the
                // fixed institute instead of a looked-up bank.
                if (ghestCard.isChecked()) {
                    StaticValue.CardsTabSelected = "1";
                    myCard.setTextColor(Color.parseColor("#B7B7B7"));
                    otherCard.setTextColor(Color.parseColor("#B7B7B7"));
                    ghestCard.setTextColor(Color.parseColor("#FF875F"));
                    guestFlag = 1;
                    updateNextFocus();
                    valid = true;
                    expireDate_linearLayout.setVisibility(View.GONE);

                    bankIcon.setImageResource(R.drawable.ic_img_bank_maskan);
                    bankIcon.setVisibility(View.VISIBLE);
                    tvBankName.setText("مؤسسه نمونه");
                    tvBankName.setVisibility(View.VISIBLE);

                    // With at least six digits typed, a prefix other than 628023 shows the ghest
                    // error. For example, "6037"+"99" gives "603799", which fails.
                    if (firstDigite.length() == 4 && secondDigite.length() >= 2) {
                        String first6 = firstDigite.getText().toString() + secondDigite.getText().toString();
                        if (!first6.substring(0, 6).equals("628023")) {
                            errorText.setText("تنها کارت مؤسسه نمونه قابل قبول است");
                        }
                    }
                }
            }
        });


        firstDigite.requestFocus();

        firstDigite.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // total is rebuilt from both mirrors because either field can change
                // independently; secondPart keeps its last value while this field is edited.
                firstpart = s.toString();
                total = firstpart + secondPart;

                // guestFlag.equals(0) autoboxes the literal and compares values. The regular kinds
                // do a bank lookup once six or more digits exist, for example "6037" + "99". The
                // ghest kind instead shows the prefix error, or clears it when there are fewer
                // than six digits or the prefix is 628023.
                if (guestFlag.equals(0)) {
                    if (total.length() > 5) {
                        valid = showBankInfo(bankIcon, tvBankName, total);
                        bankIcon.setVisibility(View.VISIBLE);
                        tvBankName.setVisibility(View.VISIBLE);
                    } else {
                        bankIcon.setVisibility(View.INVISIBLE);
                    }
                } else {
                    if (total.length() > 5 && !total.substring(0, 6).equals("628023")) {
                        errorText.setText("تنها کارت مؤسسه نمونه قابل قبول است");
                    } else {
                        errorText.setText(null);
                    }
                }

                // Advances automatically once four characters are in the field.
                if (firstpart.length() >= 4) {
                    secondDigite.requestFocus();
                }
            }
        });

        secondDigite.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same bank-display and prefix logic as the first field, now driven by changes
                // here. An empty second field leaves total as only the first group, which is too
                // short for a lookup.
                secondPart = s.toString();
                total = firstpart + secondPart;

                if (guestFlag.equals(0)) {
                    if (total.length() > 5) {
                        valid = showBankInfo(bankIcon, tvBankName, total);
                        bankIcon.setVisibility(View.VISIBLE);
                        tvBankName.setVisibility(View.VISIBLE);
                    } else {
                        bankIcon.setVisibility(View.INVISIBLE);
                    }
                } else {
                    if (total.length() > 5 && !total.substring(0, 6).equals("628023")) {
                        errorText.setText("تنها کارت مؤسسه نمونه قابل قبول است");
                    } else {
                        errorText.setText(null);
                    }
                }

                // Four characters move focus to the third field. Deleting the last character moves
                // focus back to the first field, so backspacing carries on across groups.
                if (secondPart.length() >= 4) {
                    thirdDigite.requestFocus();
                } else if (secondPart.length() == 0) {
                    firstDigite.requestFocus();
                }

            }
        });

        // Returning false leaves the keyboard action to the default handling, which follows the
        // views' next-focus settings.
        thirdDigite.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                return false;
            }
        });

        thirdDigite.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The third field only routes focus: forward at four characters and back to the
                // second field when emptied.
                String lenActCode = s.toString();
                if (lenActCode.length() >= 4) {
                    forthDigite.requestFocus();
                } else if (lenActCode.length() == 0) {
                    secondDigite.requestFocus();
                }
            }
        });

        forthDigite.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                return false;
            }
        });

        forthDigite.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String lenActCode = s.toString();
                // On four characters, focus follows the same kind rules as updateNextFocus: the
                // title for the ghest kind or the other-card kind, and the expiry month for the
                // my-card kind. Emptying the field goes back to the third field.
                if (lenActCode.length() >= 4) {
                    if (guestFlag == 1) {
                        cartTitle.requestFocus();
                    } else if (guestFlag == 0) {
                        if (isSource == 0) {
                            cartTitle.requestFocus();
                        } else {
                            expireMonth.requestFocus();
                        }
                    } else {
                        expireMonth.requestFocus();
                    }
                } else if (lenActCode.length() == 0) {
                    thirdDigite.requestFocus();
                }
            }
        });

        // Returns false so the title field's keyboard action uses the default handling.
        cartTitle.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                return false;
            }
        });

        cartTitle.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        expireMonth.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Two characters of month advance to the year. Emptying the month goes back to the
                // fourth digit field, not to the year.
                String lenActCode = s.toString();
                if (lenActCode.length() == 2) {
                    expireYear.requestFocus();
                }
                if (lenActCode.length() == 0) {
                    forthDigite.requestFocus();
                }
            }
        });

        expireYear.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Two characters of year advance to the title. Emptying the year goes back to the
                // month.
                String lenActCode = s.toString();
                if (lenActCode.length() == 2) {
                    cartTitle.requestFocus();
                }
                if (lenActCode.length() == 0) {
                    expireMonth.requestFocus();
                }
            }
        });

        btnAddCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Joins the four groups. Each field's own length cap, if any, is set outside this
                // class, so only the total length is checked below.
                String cardNumber = firstDigite.getText().toString()
                        + secondDigite.getText().toString()
                        + thirdDigite.getText().toString()
                        + forthDigite.getText().toString();

                View focusView = null;
                boolean cancel = false;

                // Clears the previous message. Each failing check below overwrites errorText and
                // focusView, so the last failing check decides both the message shown and the
                // field focused.
                errorText.setText("");
                if (!valid) {
                    errorText.setText(R.string.not_validate_cardnumber);
                    focusView = firstDigite;
                    cancel = true;
                }
                // Luhn is checked only when at least 16 digits exist, so a short number reports
                // "required" rather than "invalid".
                if (TextUtils.isEmpty(cardNumber) || cardNumber.length() < 16) {
                    errorText.setText(R.string.cardnumber_required);
                    focusView = firstDigite;
                    cancel = true;
                } else if (!CardUtils.isValidLuhn(cardNumber)) {
                    errorText.setText("شماره کارت وارد شده معتبر نیست");
                    focusView = firstDigite;
                    cancel = true;
                }
                // For the ghest kind, the first six digits must equal 628023. substring throws on
                // fewer than six digits; that exception is ignored here because the length check
                // above has already cancelled.
                try {
                    if (guestFlag == 1) {
                        String first6 = cardNumber.substring(0, 6);
                        if (!first6.equals("628023")) {
                            focusView = firstDigite;
                            cancel = true;
                            errorText.setText("تنها شماره کارت مؤسسه نمونه قابل قبول است.");
                        }
                    }
                } catch (Exception e) {

                }

                // Only an INVALID result from the name validator blocks saving; every other result
                // lets the title through. The error is set on the title field itself, not on
                // errorText.
                switch (FieldValidator.validatePersianName(cartTitle.getText().toString().trim())) {
                    case INVALID:
                        cartTitle.setError("عنوان کارت وارد شده صحیح نیست");
                        focusView = cartTitle;
                        cancel = true;
                        break;
                }

                // Expiry rules apply only to the my-card kind. Both fields empty is allowed. Month
                // without year, or year without month, is rejected. A single-digit month or year
                // is rejected. The month must be 01–12, so "00" and "13" both fail.
                if (isSource == 1 && guestFlag == 0) {
                    if (TextUtils.isEmpty(expireMonth.getText())
                            & !TextUtils.isEmpty(expireYear.getText())) {
                        errorText
                                .setText(R.string.not_validate_expiredate);

                        focusView = expireMonth;
                        cancel = true;
                    }

                    if (!TextUtils.isEmpty(expireMonth.getText())
                            & TextUtils.isEmpty(expireYear.getText())) {
                        errorText
                                .setText(R.string.not_validate_expiredate);

                        focusView = expireMonth;
                        cancel = true;
                    }
                    if (!TextUtils.isEmpty(expireMonth.getText())
                            & expireMonth.getText().length() < 2) {
                        errorText
                                .setText(R.string.not_validate_month);

                        focusView = expireMonth;
                        cancel = true;
                    }
                    if (!TextUtils.isEmpty(expireYear.getText())
                            & expireYear.getText().length() < 2) {
                        errorText
                                .setText(R.string.not_validate_year);

                        focusView = expireYear;
                        cancel = true;
                    }
                    if (!TextUtils.isEmpty(expireMonth.getText())) {
                        if (Integer.valueOf(expireMonth.getText().toString()) > 12 || Integer.valueOf(expireMonth.getText().toString()) == 0) {
                            expireMonth.setError(getString(R.string.not_validate_month));
                            focusView = expireMonth;
                            cancel = true;
                        }
                    }
                } else {
                    // Other kinds clear both expiry fields, so rows saved for them store empty
                    // strings for month and year.
                    expireMonth.setText(null);
                    expireYear.setText(null);
                }

                if (cancel) {
                    // There was an error; focus the form field with an error.
                    focusView.requestFocus();
                } else {

                    // The save path is chosen by kind. The two regular kinds differ only in the
                    // tab value recorded and the isSource stored.
                    if (guestFlag.equals(0)) {
                        if (isSource == 1) {
                            StaticValue.CardsTabSelected = "2";
                            CardHistory cardHistory = new CardHistory();
                            // The realm must be opened here, before nextCardId reads the field.
                            realm = Realm.getDefaultInstance();
                            RealmQuery<CardHistory> query = realm.where(CardHistory.class);
                            query.equalTo("cardpan", cardNumber);

                            // A new row is added only if no CardHistory row has the same cardpan,
                            // whatever its kind. A duplicate shows a message and keeps the screen
                            // open.
                            if (query.findAll().size() == 0) {// Check Exist Card
                                realm.beginTransaction();
                                // createObject with an explicit primary key must run inside the
                                // transaction just begun; the key is max cardid + 1.
                                CardHistory cardHistory1 = realm.createObject(CardHistory.class, nextCardId());
                                cardHistory1.setCard_title(cartTitle.getText().toString());
                                cardHistory1.setCardpan(cardNumber);
                                cardHistory1.setMonth(expireMonth.getText().toString());
                                cardHistory1.setYear(expireYear.getText().toString());
                                cardHistory1.setIs_source(isSource);
                                realm.commitTransaction();
                                realm.close();
                                // RESULT_OK with an empty intent tells the caller a row was
                                // written.
                                Intent s = new Intent();
                                setResult(RESULT_OK, s);
                                finish();
                            } else {
                                showMessage("پیغام", "این کارت قبلا ذخیره شده است");
                            }
                        } else {
                            // Other-card kind: same insert as above, with isSource 0 and empty
                            // expiry strings.
                            StaticValue.CardsTabSelected = "1";
                            CardHistory cardHistory = new CardHistory();
                            realm = Realm.getDefaultInstance();
                            RealmQuery<CardHistory> query = realm.where(CardHistory.class);
                            query.equalTo("cardpan", cardNumber);
                            if (query.findAll().size() == 0) {// Check Exist Card
                                realm.beginTransaction();
                                CardHistory cardHistory1 = realm.createObject(CardHistory.class, nextCardId());
                                cardHistory1.setCard_title(cartTitle.getText().toString());
                                cardHistory1.setCardpan(cardNumber);
                                cardHistory1.setMonth(expireMonth.getText().toString());
                                cardHistory1.setYear(expireYear.getText().toString());
                                cardHistory1.setIs_source(isSource);
                                realm.commitTransaction();
                                realm.close();
                                Intent s = new Intent();
                                setResult(RESULT_OK, s);
                                finish();
                            } else {
                                showMessage("پیغام", "این کارت قبلا ذخیره شده است");
                            }
                        }
                    } else {
                        // Ghest kind: the duplicate check and insert use LoanCardHistory, and only
                        // the title and card number are stored.
                        StaticValue.CardsTabSelected = "0";
                        realm = Realm.getDefaultInstance();
                        RealmQuery<LoanCardHistory> query = realm.where(LoanCardHistory.class);
                        query.equalTo("cardpan", cardNumber);
                        if (query.findAll().size() == 0) {// Check Exist Card
                            // executeTransaction commits when execute returns, or cancels the
                            // transaction if it throws. nextLoanCardId reads the realm field,
                            // which is the instance running this transaction.
                            realm.executeTransaction(new Realm.Transaction() {
                                @Override
                                public void execute(Realm realm) {
                                    LoanCardHistory cardHistory1 = realm.createObject(LoanCardHistory.class, nextLoanCardId());
                                    cardHistory1.setCard_title(cartTitle.getText().toString());
                                    cardHistory1.setCardpan(cardNumber);
                                }
                            });
                            Intent s = new Intent();
                            setResult(RESULT_OK, s);
                            finish();
                        } else {
                            showMessage("پیغام", "این کارت قبلا ذخیره شده است");
                        }
                    }
                }
            }
        });

        // Runs the same validation as the add button, except the previous message is not cleared
        // first. For the ghest kind, the prefix test is guarded by length instead of a try block.
        btnChangeCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String cardNumber = firstDigite.getText().toString()
                        + secondDigite.getText().toString()
                        + thirdDigite.getText().toString()
                        + forthDigite.getText().toString();

                View focusView = null;
                boolean cancel = false;
                if (!valid) {
                    errorText.setText(R.string.not_validate_cardnumber);
                    focusView = firstDigite;
                    cancel = true;
                }
                if (TextUtils.isEmpty(cardNumber) || cardNumber.length() < 16) {
                    errorText.setText(R.string.cardnumber_required);
                    focusView = firstDigite;
                    cancel = true;
                } else if (!CardUtils.isValidLuhn(cardNumber)) {
                    errorText.setText("شماره کارت وارد شده معتبر نیست");
                    focusView = firstDigite;
                    cancel = true;
                }
                if (guestFlag == 1 && cardNumber.length() > 5 && !cardNumber.substring(0, 6).equals("628023")) {
                    focusView = firstDigite;
                    cancel = true;
                    errorText.setText("تنها شماره کارت مؤسسه نمونه قابل قبول است.");
                }

                switch (FieldValidator.validatePersianName(cartTitle.getText().toString().trim())) {
                    case INVALID:
                        cartTitle.setError("عنوان کارت وارد شده صحیح نیست");
                        focusView = cartTitle;
                        cancel = true;
                        break;
                }

                if (isSource == 1 && guestFlag == 0) {
                    if (TextUtils.isEmpty(expireMonth.getText())
                            & !TextUtils.isEmpty(expireYear.getText())) {
                        errorText
                                .setText(R.string.not_validate_expiredate);

                        focusView = expireMonth;
                        cancel = true;
                    }

                    if (!TextUtils.isEmpty(expireMonth.getText())
                            & TextUtils.isEmpty(expireYear.getText())) {
                        errorText
                                .setText(R.string.not_validate_expiredate);

                        focusView = expireMonth;
                        cancel = true;
                    }
                    if (!TextUtils.isEmpty(expireMonth.getText())
                            & expireMonth.getText().length() < 2) {
                        errorText
                                .setText(R.string.not_validate_month);

                        focusView = expireMonth;
                        cancel = true;
                    }
                    if (!TextUtils.isEmpty(expireYear.getText())
                            & expireYear.getText().length() < 2) {
                        errorText
                                .setText(R.string.not_validate_year);

                        focusView = expireYear;
                        cancel = true;
                    }
                    if (!TextUtils.isEmpty(expireMonth.getText())) {
                        if (Integer.valueOf(expireMonth.getText().toString()) > 12 || Integer.valueOf(expireMonth.getText().toString()) == 0) {
                            expireMonth.setError(getString(R.string.not_validate_month));
                            focusView = expireMonth;
                            cancel = true;
                        }
                    }
                } else {
                    expireMonth.setText(null);
                    expireYear.setText(null);
                }

                if (cancel) {
                    // There was an error; focus the form field with an error.
                    focusView.requestFocus();
                } else {
                    // Rewrites the row whose cardid came from the intent, in the table for the
                    // current kind. No duplicate-cardpan check is made, so the number can be
                    // changed to any value that passes validation.
                    if (guestFlag.equals(0)) {
                        if (isSource == 1) {
                            StaticValue.CardsTabSelected = "2";
                            CardHistory cardHistory = new CardHistory();
                            realm = Realm.getDefaultInstance();

                            RealmQuery<CardHistory> query = realm.where(CardHistory.class);
                            query.equalTo("cardid", cardid);
                            // findFirst returns the managed row, and setters on it change the
                            // stored data once the transaction commits.
                            CardHistory cardHistory1 = query.findFirst();

                            realm.beginTransaction();
                            cardHistory1.setCard_title(cartTitle.getText().toString());
                            cardHistory1.setCardpan(cardNumber);
                            cardHistory1.setMonth(expireMonth.getText().toString());
                            cardHistory1.setYear(expireYear.getText().toString());
                            cardHistory1.setIs_source(isSource);
                            realm.commitTransaction();
                            realm.close();

                            Intent s = new Intent();
                            setResult(RESULT_OK, s);
                            finish();
                        } else {
                            StaticValue.CardsTabSelected = "1";
                            CardHistory cardHistory = new CardHistory();
                            realm = Realm.getDefaultInstance();

                            RealmQuery<CardHistory> query = realm.where(CardHistory.class);
                            query.equalTo("cardid", cardid);
                            CardHistory cardHistory1 = query.findFirst();

                            realm.beginTransaction();
                            cardHistory1.setCard_title(cartTitle.getText().toString());
                            cardHistory1.setCardpan(cardNumber);
                            cardHistory1.setMonth(expireMonth.getText().toString());
                            cardHistory1.setYear(expireYear.getText().toString());
                            cardHistory1.setIs_source(isSource);
                            realm.commitTransaction();
                            realm.close();

                            Intent s = new Intent();
                            setResult(RESULT_OK, s);
                            finish();
                        }
                    } else {
                        // Ghest kind: updates only the title and card number of the
                        // LoanCardHistory row with the intent's cardid.
                        StaticValue.CardsTabSelected = "0";
                        LoanCardHistory cardHistory = new LoanCardHistory();
                        realm = Realm.getDefaultInstance();
                        RealmQuery<LoanCardHistory> query = realm.where(LoanCardHistory.class);
                        query.equalTo("cardid", cardid);
                        LoanCardHistory cardHistory1 = query.findFirst();

                        realm.beginTransaction();
                        cardHistory1.setCard_title(cartTitle.getText().toString());
                        cardHistory1.setCardpan(cardNumber);
                        realm.commitTransaction();
                        realm.close();

                        Intent s = new Intent();
                        setResult(RESULT_OK, s);
                        finish();
                    }
                }
            }
        });
    }

    /**
     * Applies a kind change from a clicked radio view. It sets the same kind, focus routing and
     * expiry visibility as the group listener, but does not change colours, errorText, valid or
     * CardsTabSelected.
     */
    public void onRadioButtonClicked(View view) {
        boolean checked = ((RadioButton) view).isChecked();
        switch (view.getId()) {
            case R.id.rb_mycard:
                if (checked) {
                    isSource = 1;
                    guestFlag = 0;
                    updateNextFocus();
                    expireDate_linearLayout.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.rb_othercard:
                if (checked) {
                    isSource = 0;
                    guestFlag = 0;
                    updateNextFocus();
                    expireDate_linearLayout.setVisibility(View.GONE);
                }
                break;
            // The ghest case leaves isSource as it was, matching the group listener.
            case R.id.rb_ghestCard:
                if (checked) {
                    guestFlag = 1;
                    updateNextFocus();
                    expireDate_linearLayout.setVisibility(View.GONE);

                    bankIcon.setImageResource(R.drawable.ic_img_bank_maskan);
                    bankIcon.setVisibility(View.VISIBLE);
                    tvBankName.setText("مؤسسه نمونه");
                    tvBankName.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

}
