/*
 * Looks up a loan by its 16-digit number, either typed in or picked from the card list, with one
 * button for each query type. queryLoan checks the number and writes the query type and number
 * into static fields of StaticValue. It then sends an encrypted JSON request through
 * webService.LoanEnquery if the network is up. Opening the screen with a "LoanNumber" extra fills
 * the number in and starts a type "0" query at once. A text watcher on the number field updates
 * the bank icon from its first six digits.
 */
package ir.brinevia.parna.mbank.Screens.loanPayment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import br.com.sapereaude.maskedEditText.MaskedEditText;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import ir.brinevia.parna.mbank.Screens.basemvp.BaseActivity;

import ir.brinevia.parna.mbank.Framework.Database.CardHistory;
import ir.brinevia.parna.mbank.Framework.Database.LoanCardHistory;
import ir.brinevia.parna.mbank.Framework.Security.Security;
import ir.brinevia.parna.mbank.Framework.WebService.StaticValue;
import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.myCards.MyCardsActivity;
import ir.brinevia.parna.mbank.Utils.CardUtils;
import ir.brinevia.parna.mbank.Utils.KeyboardUtils;

import java.util.UUID;

public class LoanPaymentActivity extends BaseActivity implements View.OnClickListener {
    TextView errorText;
    MaskedEditText loanNumberInput;
    Button payGiryQueryButton;
    Button payQueryButton;
    LoanCardHistory selectedLoanCard;
    String loanPan;
    LinearLayout sourceDropdown;
    AppCompatImageView bankIcon;
    private RelativeLayout backIconLayout;

    private void queryLoan(String type) {//type =0 loanpayment type=1 loan payqiry
        // The query type is stored before validation, so a rejected number still changes
        // StaticValue.LoanqueryType.
        StaticValue.LoanqueryType = type;
        loanPan = loanNumberInput.getRawText().toString();
        boolean cancel = false;
        View focusView = null;
        // Reset errors.
        loanNumberInput.setError(null);
        // getRawText drops the mask characters, so the check counts digits only; exactly 16 are
        // needed.
        if (TextUtils.isEmpty(loanNumberInput.getRawText())
                || loanNumberInput.getRawText().length() != 16) {
            loanNumberInput.setError(getString(R.string.field_required));
            focusView = loanNumberInput;
            cancel = true;
        }
        if (cancel) {
            // focusView is set whenever cancel is true, since both are set in the same branch.
            focusView.requestFocus();
        } else {
            String encJson = null;
            String encsectoken = null;
            StaticValue.loanpannumber = loanPan;
            try {
                JsonObject argsSer = new JsonObject();
                argsSer.addProperty("mobileNumber", funcInterface.getMobileNumberDecrypted(this));
                argsSer.addProperty("appVersion", "11111");
                argsSer.addProperty("loanPan", loanPan);
                // A new random UUID per call gives each request its own id, even for repeated
                // queries on the same loan.
                argsSer.addProperty("requestId", UUID.randomUUID().toString());
                // The payload is encrypted with crypto, and the random key from
                // crypto.getGenerateRandomKey is RSA-encrypted; both results go to LoanEnquery
                // together.
                encsectoken = Security.RSAEncrypt(getApplicationContext(), crypto.getGenerateRandomKey());
                encJson = crypto.Encrypt(argsSer.toString());
            } catch (Exception e) {
                // If encryption throws, the stack trace is printed and the code goes on with
                // whatever values were already assigned.
                e.printStackTrace();
            }
            // Without a network connection, no request is sent and a message is shown.
            if (isNetworkAvailable(this.getApplicationContext())) {
                webService.LoanEnquery(LoanPaymentActivity.this, encJson, encsectoken);

            } else {
                showMessage("پیغام", "مشکل در ارتباط با اینترنت");

            }
        }
    }

    private void closeScreen(View view) {
        this.finish();
    }

    /**
     * Request code 1 here matches the branch in onActivityResult that reads the picked card back.
     */
    private void openSourceCardPicker(View view) {
        StaticValue.CardsTabSelected = "0";
        Intent intent = new Intent(this, MyCardsActivity.class);
        intent.putExtra("page", 0);
        startActivityForResult(intent, 1);
        overridePendingTransition(R.anim.slide_up_info, R.anim.no_change);
    }

    /**
     * CardUtils.getBankInfo works out the bank from the given prefix and supplies its icon
     * resource.
     */
    public void showBankIcon(ImageView imageView, String cardpan) {
        imageView.setImageResource(CardUtils.getBankInfo(cardpan, this).getIconResId());
    }

    public void showError(String textError) {
        errorText.setText(textError);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                String cardjson = data.getStringExtra("card");
                Gson gson = new Gson();
                selectedLoanCard = null;
                // The card comes back as JSON in the "card" extra. Setting its pan on the input
                // fires the text watcher, which updates the bank icon.
                selectedLoanCard = gson.fromJson(cardjson, LoanCardHistory.class);
                loanNumberInput.setText(selectedLoanCard.getCardpan());
            }
        }
        if (requestCode == 2) {
            if (resultCode == RESULT_OK) {
                String cardjson = data.getStringExtra("card");
                Gson gson = new Gson();
                CardHistory selectedCard = gson.fromJson(cardjson, CardHistory.class);

            }
        }
    }

    @Override
    public void onClick(View view) {
        // Both buttons share this handler: the paygiry query sends "1" and the payment query sends
        // "0".
        switch (view.getId()) {
            case R.id.btnLoanPaygiryQuery:
                queryLoan("1");
                break;
            case R.id.btnLoanPaymentQuery:
                queryLoan("0");
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loanpayment);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        try {
            // Hides the title and home affordances, leaving the back icon in the toolbar as the
            // only way to close the screen.
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayShowHomeEnabled(false);
        } catch (Exception ex) {
        }

        backIconLayout = toolbar.findViewById(R.id.backIcon);
        backIconLayout.setOnClickListener(this::closeScreen);
        errorText = (TextView) findViewById(R.id.errortext);
        payQueryButton = (Button) findViewById(R.id.btnLoanPaymentQuery);
        payGiryQueryButton = (Button) findViewById(R.id.btnLoanPaygiryQuery);
        loanNumberInput = (MaskedEditText) findViewById(R.id.etLoanPayment_number);
        Spinner spinner = (Spinner) findViewById(R.id.simpleListView);
        bankIcon = (AppCompatImageView) findViewById(R.id.bankicon);
        // The text is set here, before the watcher is added below, so this pre-filled number does
        // not update the bank icon. StaticValue is marked as a repeat payment with its source
        // number, then a type "0" query runs straight away.
        if (getIntent().getStringExtra("LoanNumber") != null) {
            loanNumberInput.setText(getIntent().getStringExtra("LoanNumber"));
            StaticValue.loanpannumber = getIntent().getStringExtra("LoanNumber");
            StaticValue.LoanReapeatPayment = "1";
            StaticValue.loanpansourcenumber = getIntent().getStringExtra("loanpansourcenumber");
            queryLoan("0");
        }
        sourceDropdown = (LinearLayout) findViewById(R.id.sourcedropdown);
        sourceDropdown.setOnClickListener(this::openSourceCardPicker);

        loanNumberInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {

                // Digits are counted after removing "-" separators; for example "1234-56" gives 6
                // digits, so the icon for "123456" is shown. At 17 digits the icon is left
                // unchanged.
                if (s.toString().replaceAll("-", "").length() >= 6 && s.toString().replaceAll("-", "").length() != 17) {
                    bankIcon.setVisibility(View.VISIBLE);
                    showBankIcon(bankIcon, s.toString().replaceAll("-", "").substring(0, 6));
                } else if (s.toString().replaceAll("-", "").length() < 6) {
                    // Below six digits the generic card icon is restored, but the icon view's
                    // visibility is not changed.
                    bankIcon.setImageResource(R.drawable.credit_card_icon);

                }
                // From 16 digits on, the number is complete, so the keyboard is hidden.
                if (s.toString().replaceAll("-", "").length() > 15) {
                    KeyboardUtils.hideKeyboard(loanNumberInput, LoanPaymentActivity.this);
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        // Both buttons send their clicks to this activity's onClick, which tells them apart by
        // view id.
        payQueryButton.setOnClickListener(this);
        payGiryQueryButton.setOnClickListener(this);
    }
}
