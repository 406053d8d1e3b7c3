/*
 * Activity for adding a Sheba number to the wallet or editing a stored one, chosen by whether the
 * launching intent carries extras. Saving takes two taps: while the number is unverified, a tap
 * validates the input locally and asks the presenter to inquire it. The presenter's callback then
 * fills in the owner and bank through showAccountInfo, which marks the number verified, and the
 * next tap adds or updates it. Any edit to the field clears the verified flag, so a changed number
 * is always inquired again before saving. A successful save returns RESULT_OK and finishes.
 */
package ir.brinevia.parna.mbank.Screens.wallet.wallet_addShebaNumber;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.brinevia.parna.mbank.Models.wallet.Response_ShebaInquiry_additionalData;
import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.basemvp.BaseMvpViewActivity;

import java.math.BigInteger;

public class View_walletAddShebaNumber extends BaseMvpViewActivity<WalletAddShebaPresenter> implements WalletAddShebaView {
    @BindView(R.id.ShebaNumber)
    EditText ShebaNumber;
    @BindView(R.id.tv_shebaAccountName)
    TextView tv_shebaAccountName;
    @BindView(R.id.tv_shebaBankTitle)
    TextView tv_shebaBankTitle;
    @BindView(R.id.cv_accountNameHolder)
    CardView cv_accountNameHolder;
    @BindView(R.id.iv_shebaBankIcon)
    AppCompatImageView iv_shebaBankIcon;
    @BindView(R.id.btnAddCard)
    Button btnAddCard;
    @BindView(R.id.backIcon)
    RelativeLayout backIcon;
    /**
     * Number the record was stored under when the screen opened in edit mode; updateSheba uses it
     * to find that record while the field may hold a new number. Stays null in add mode.
     */
    String originalShebaNumber;
    /**
     * Either "add" or "edite", set once in setupViews and compared as exact strings in the save
     * handler; any other value would make the save button do nothing.
     */
    String mode;
    /**
     * Only showAccountInfo sets this, and editing the field clears it, so the save button first
     * runs an inquiry and saves only on a later tap.
     */
    boolean accountVerified = false;

    private void setupViews() {
        // Extras mean edit mode: the intent is expected to carry "ShebaNumber", in the same form
        // the field holds, and "Title", and both are shown before any inquiry runs.
        if (getIntent().getExtras() != null) {
            cv_accountNameHolder.setVisibility(View.VISIBLE);
            showBankInfo(getIntent().getStringExtra("ShebaNumber"));
            tv_shebaAccountName.setText(getIntent().getStringExtra("Title"));
            ShebaNumber.setText(getIntent().getStringExtra("ShebaNumber"));

            originalShebaNumber = getIntent().getStringExtra("ShebaNumber");
            mode = "edite";

        } else {
            mode = "add";
        }
        ShebaNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any keystroke, even one that restores the earlier text, drops verification, so
                // the next save tap inquires instead of saving.
                accountVerified = false;
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View_walletAddShebaNumber.this.finish();
            }
        });
        btnAddCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mode.equals("add")) {
                    if (validateInput()) {
                        if (!accountVerified) {
                            getPresenter().inquireSheba(ShebaNumber.getText().toString());
                        } else {
                            // The title saved is the text of the owner field, which
                            // showAccountInfo has just filled with the inquired owner name.
                            getPresenter().addSheba(tv_shebaAccountName.getText().toString(), ShebaNumber.getText().toString());
                        }
                    }
                } else if (mode.equals("edite")) {
                    if (validateInput()) {
                        if (!accountVerified) {
                            getPresenter().inquireSheba(ShebaNumber.getText().toString());
                        } else {
                            // The opening number is the lookup key and the field text is the new
                            // value. The intent's Title has already been replaced by the inquired
                            // owner, because a save here always follows an inquiry.
                            getPresenter().updateSheba(tv_shebaAccountName.getText().toString(), originalShebaNumber, ShebaNumber.getText().toString());
                        }
                    }
                }
            }
        });
    }


    /**
     * Checks the field in three steps and stops at the first failure, setting an error on the
     * field and focusing it. It rejects an empty field, then one shorter than 24 characters, and
     * then fails the mod-97 checksum. Returns true only when the remainder is 1.
     */
    private Boolean validateInput() {
        if (TextUtils.isEmpty(ShebaNumber.getText())) {
            ShebaNumber.setError("پر کردن این فیلد الزامی است");
            ShebaNumber.requestFocus();
            return false;
        } else if (ShebaNumber.getText().length() < 24) {
            ShebaNumber.setError("شماره شبا وارد شده معتبر نیست ");
            ShebaNumber.requestFocus();
            return false;
        } else {
            // BigInteger is needed because, for 24 characters, the rearranged number has 28
            // digits, well beyond the range of long.
            BigInteger divided = BigInteger.valueOf(97);

            // IBAN mod-97 check: the country code "IR" (1827) is moved behind the digits
            BigInteger i = new BigInteger(ShebaNumber.getText().toString().substring(2) +
                    "1827" + ShebaNumber.getText().toString().substring(0, 2));
            // Example with 24 digits d0d1…d23: the value checked is d2…d23, then 1827, then d0d1,
            // so the two leading check digits end up last. The field is accepted only if that
            // number leaves remainder 1 when divided by 97.
            if (i.remainder(divided).equals(BigInteger.valueOf(1))) {
                return true;
            } else {
                ShebaNumber.setError("شماره شبا وارد شده معتبر نیست ");
                ShebaNumber.requestFocus();

                return false;
            }
        }
    }


    /**
     * Reached through the inquiry callback on success. It shows the owner card and writes the
     * owner name; the empty-string concatenation turns a null owner into the text "null". It then
     * refreshes the bank from the current field text, and only after that sets the flag that lets
     * the next tap save.
     */
    @Override
    public void showAccountInfo(Response_ShebaInquiry_additionalData data) {
        cv_accountNameHolder.setVisibility(View.VISIBLE);
        tv_shebaAccountName.setText("" + data.getOwner());
        showBankInfo(ShebaNumber.getText().toString());
        accountVerified = true;
    }

    @Override
    public void onShebaSaved() {
        // The caller gets RESULT_OK with an empty intent, so it learns only that a save happened,
        // not which number was saved.
        setResult(RESULT_OK, new Intent());
        finish();
    }

    /**
     * Used by the retry dialogs' cancel action to leave the screen without setting a result.
     */
    @Override
    public void closeScreen() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_decharge_add_shaba);
        setContentView(R.layout.activity_wallet_decharge_add_shaba);
        // Binding must follow setContentView so the views exist. setupViews must follow both
        // binding and presenter creation, because it touches the bound views and wires handlers
        // that call getPresenter.
        ButterKnife.bind(this);
        setPresenter(new WalletAddShebaPresenterImpl(this));

        setupViews();
    }

    // the bank code sits at positions 3-5 of the sheba number
    int showBankInfo(String sheba) {
        // Reads the three characters after the two leading check digits; for a field starting
        // "12017", the code is "017".
        switch (sheba.substring(2, 5)) {
            case "011":
                tv_shebaBankTitle.setText("بانک صنعت و معدن");
                iv_shebaBankIcon.setImageResource(R.drawable.ic_img_bank_sanaatomadan);

                break;
            case "012":
                tv_shebaBankTitle.setText("بانک ملت");
                iv_shebaBankIcon.setImageResource(R.drawable.ic_img_bank_mellat);

                break;
            case "013":
                tv_shebaBankTitle.setText("بانک رفاه");
                iv_shebaBankIcon.setImageResource(R.drawable.ic_img_bank_refah);

                break;
            case "014":
                tv_shebaBankTitle.setText("بانک مسکن");
                iv_shebaBankIcon.setImageResource(R.drawable.ic_img_bank_maskan);

                break;
            case "015":
                tv_shebaBankTitle.setText("بانک سپه");
                iv_shebaBankIcon.setImageResource(R.drawable.ic_img_bank_sapah);

                break;
            case "016":
                tv_shebaBankTitle.setText("بانک کشاورزی");
                iv_shebaBankIcon.setImageResource(R.drawable.ic_img_bank_keshavarzi);

                break;
            case "017":
                tv_shebaBankTitle.setText("بانک ملی ایران");
                iv_shebaBankIcon.setImageResource(R.drawable.ic_img_bank_melli);

                break;
            case "018":
                tv_shebaBankTitle.setText("بانک تجارت");
                iv_shebaBankIcon.setImageResource(R.drawable.ic_img_bank_tejarat);

                break;
            case "019":
                tv_shebaBankTitle.setText("بانک صادرات ایران");
                iv_shebaBankIcon.setImageResource(R.drawable.ic_img_bank_saderat);

                break;
            case "020":
                tv_shebaBankTitle.setText("بانک توسعه صادرات");
                iv_shebaBankIcon.setImageResource(R.drawable.ic_img_bank_toseesaderat);

                break;
            case "021":
                tv_shebaBankTitle.setText("پست بانک ایران");
                iv_shebaBankIcon.setImageResource(R.drawable.ic_img_bank_post);

                break;
            case "051":
                tv_shebaBankTitle.setText("\tموسسه اعتباری توسعه");
                iv_shebaBankIcon.setImageResource(R.drawable.ic_moasese_etebari_tosee);

                break;
            case "053":
                tv_shebaBankTitle.setText("بانک کارآفرین");
                iv_shebaBankIcon.setImageResource(R.drawable.ic_img_bank_karafarin);

                break;
            case "054":
                tv_shebaBankTitle.setText("بانک پارسیان");
                iv_shebaBankIcon.setImageResource(R.drawable.ic_img_bank_parsian);

                break;
            case "055":
                tv_shebaBankTitle.setText("بانک اقتصاد نوین");
                iv_shebaBankIcon.setImageResource(R.drawable.ic_img_bank_en);

                break;
            case "056":
                tv_shebaBankTitle.setText("بانک سامان");
                iv_shebaBankIcon.setImageResource(R.drawable.ic_img_bank_saman);

                break;
            case "057":
                tv_shebaBankTitle.setText("بانک پاسارگاد");
                iv_shebaBankIcon.setImageResource(R.drawable.ic_img_bank_pasargad);

                break;
            case "058":
                tv_shebaBankTitle.setText("بانک سرمایه");
                iv_shebaBankIcon.setImageResource(R.drawable.ic_img_bank_sarmayeh);

                break;
            case "010":
                tv_shebaBankTitle.setText("بانک مرکزی جمهوری اسلامی ایران");
                iv_shebaBankIcon.setImageResource(R.drawable.ic_card);

                break;
            // Unknown codes get a fallback title and the generic card icon, the same icon used for
            // the central bank code.
            default:
                tv_shebaBankTitle.setText("بانک نامشخص");
                iv_shebaBankIcon.setImageResource(R.drawable.ic_card);

                break;
        }
        return 0;
    }
}
