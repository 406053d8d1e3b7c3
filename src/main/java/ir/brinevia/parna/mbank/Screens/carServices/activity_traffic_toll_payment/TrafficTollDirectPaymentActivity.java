/*
 * Takes a source card for paying a chosen set of traffic toll items and sends the payment request.
 * onCreate reads the debt amount, plate string and chosen items from the Intent, puts the items in
 * StaticValue.SelectedDateList, and wires up the card field, card picker, pay button and wallet
 * button. A pay click checks the card number, stores it in StaticValue.TollDirectPaySourceCard and
 * opens ModalBottomSheetDialogFragment. That sheet reports back through onCardDetailsSubmitted,
 * which builds a jsonModel from the shared values plus the returned token, CVV2 and expiry,
 * encrypts it and hands it to webService. The card picker answers through onActivityResult with
 * request code 1, and the wallet button passes the same amount, plate and items to View_WalletUse.
 */
package ir.brinevia.parna.mbank.Screens.carServices.activity_traffic_toll_payment;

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
import android.widget.TextView;

import br.com.sapereaude.maskedEditText.MaskedEditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import ir.brinevia.parna.mbank.Screens.basemvp.BaseActivity;

import ir.brinevia.parna.mbank.Framework.Database.CardHistory;
import ir.brinevia.parna.mbank.Framework.Security.Security;
import ir.brinevia.parna.mbank.Framework.WebService.StaticValue;
import ir.brinevia.parna.mbank.Models.AndroidMenu;
import ir.brinevia.parna.mbank.Models.HighwayServicesModel.jsonModel;
import ir.brinevia.parna.mbank.Models.carservices.Response_TrafficTollInquiryItem;
import ir.brinevia.parna.mbank.Models.harim.HarimTransactionType;
import ir.brinevia.parna.mbank.Models.wallet.WalletTransactionType;
import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.basemvp.BaseMvpViewActivity;
import ir.brinevia.parna.mbank.Screens.basemvp.MessageDialog;
import ir.brinevia.parna.mbank.Screens.myCards.MyCardsActivity;
import ir.brinevia.parna.mbank.Screens.wallet.wallet_use.View_WalletUse;
import ir.brinevia.parna.mbank.Utils.AmountFormatter;
import ir.brinevia.parna.mbank.Utils.CardUtils;
import ir.brinevia.parna.mbank.Utils.DebouncedClickListener;
import ir.brinevia.parna.mbank.Utils.KeyboardUtils;
import ir.brinevia.parna.mbank.Utils.ModalBottomSheetDialogFragment;

import java.io.Serializable;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

public class TrafficTollDirectPaymentActivity extends BaseMvpViewActivity implements ModalBottomSheetDialogFragment.CardDetailsListener {


    @BindView(R.id.backIcon)
    RelativeLayout backIcon;

    Button payButton;
    TextView debtAmountText;
    MaskedEditText sourceCardInput;
    /**
     * Set only when a card is picked from MyCardsActivity; a number typed by hand leaves it at the
     * last picked card or null.
     */
    CardHistory selectedCard;
    LinearLayout sourceDropdown;
    ImageView bankIcon;
    /**
     * Kept as a field so onCardDetailsSubmitted can dismiss the same sheet that onPayClicked
     * showed.
     */
    ModalBottomSheetDialogFragment bottomSheet;
    List<Response_TrafficTollInquiryItem> trafficList = new ArrayList<>();

    @BindView(R.id.kifpool)
    Button kifpool;

    private void openMyCards(View view) {
        // Sets the shared tab selector before opening the card list, whose result comes back to
        // onActivityResult under request code 1.
        StaticValue.CardsTabSelected = "2";
        Intent intent = new Intent(this, MyCardsActivity.class);
        intent.putExtra("page", 0);
        startActivityForResult(intent, 1);
        overridePendingTransition(R.anim.slide_up_info, R.anim.no_change);
    }

    private void onPayClicked(View view) {
        boolean cancel = false;
        View focusView = null;
        sourceCardInput.setError(null);
        // Rejects the card unless the unmasked digits number exactly 16. For example,
        // "6037-9911-2233" has 12 digits and gets the required-field error before the Luhn check
        // runs.
        if (TextUtils.isEmpty(sourceCardInput.getRawText()) || sourceCardInput.getRawText().length() != 16) {
            sourceCardInput.setError(getString(R.string.field_required));
            focusView = sourceCardInput;
            cancel = true;
        } else if (!CardUtils.isValidLuhn(sourceCardInput.getRawText())) {
            sourceCardInput.setError("شماره کارت وارد شده معتبر نیست");
            focusView = sourceCardInput;
            cancel = true;
        }

        // Both failing branches set focusView along with cancel, so requestFocus always has a view
        // here.
        if (cancel) {
            focusView.requestFocus();
        } else {
            // The card number goes into shared state because onCardDetailsSubmitted, called later
            // by the bottom sheet, reads it from there and not from the field.
            StaticValue.TollDirectPaySourceCard = sourceCardInput.getRawText();
            // Passes the selected card's month and year, the card number, the debt as a long, the
            // plate string and StaticValue.SelectedDateList; the other slots are null or -1.
            bottomSheet = ModalBottomSheetDialogFragment
                    .newInstance(
                            CardUtils.getCardMonth(selectedCard),
                            CardUtils.getCardYear(selectedCard),
                            sourceCardInput.getRawText(),
                            Long.valueOf(getIntent().getStringExtra("debtAmount")),
                            HarimTransactionType.HARIM_TRAFFIC_TOLL,
                            null,
                            null,
                            null,
                            null,
                            null,
                            -1,
                            getIntent().getStringExtra("plaque"),
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            -1,
                            StaticValue.SelectedDateList, null);


            bottomSheet.show(getSupportFragmentManager(),
                    bottomSheet.getTag());
        }
    }

    @Override
    public void onCardDetailsSubmitted(String token, String cvv2, String year, String month) {
        // The plate string joins its parts with "#", and Java writes a null part as "null", so a
        // plate with a missing part, such as "12#null#345#67", stops here and nothing is sent.
        if (!getIntent().getStringExtra("plaque").contains("null")) {
            new JsonObject();
            // Each submission gets a new random UUID as its request id.
            String requestId = UUID.randomUUID().toString();
            Gson gson = new GsonBuilder().create();
            jsonModel traffictoll = new jsonModel();
            traffictoll.setDateList(StaticValue.SelectedDateList);
            traffictoll.setAmount(getIntent().getStringExtra("debtAmount"));
            traffictoll.setAppVersion("11111");
            traffictoll.setMobileNumber(functionService.getMobileNumberDecrypted(this));
            traffictoll.setPan(StaticValue.TollDirectPaySourceCard);
            traffictoll.setPin(token);
            traffictoll.setPlaque(getIntent().getStringExtra("plaque"));
            traffictoll.setRequestId(requestId);
            traffictoll.setUserApplicationId(functionService.getGUIDDecrypted(this));
            traffictoll.setCvv2(cvv2);
            // The expiry is the month followed by the year, so month "05" and year "03" become
            // "0503".
            traffictoll.setExpirationDate(month + year);
            String json = gson.toJson(traffictoll);
            try {
                // The JSON is encrypted with crypto.Encrypt, and the output of
                // crypto.getGenerateRandomKey() goes through Security.RSAEncrypt; the two strings
                // are sent together to TrafficTollPaymentDirectly.
                String RP_AU_MS = Security.RSAEncrypt(this, crypto.getGenerateRandomKey());
                String data = crypto.Encrypt(json);
                try {
                    // The sheet is closed before the network check. Any exception from dismiss is
                    // swallowed so the request still goes out.
                    bottomSheet.dismiss();
                } catch (Exception e) {
                }
                if (BaseActivity.isNetworkAvailable(this)) {
                    webService.TrafficTollPaymentDirectly(this, data, RP_AU_MS, getIntent().getStringExtra("debtAmount"));
                } else {
                    showMessageDialog("مشکل در ارتباط با اینترنت", "باشه", false, new MessageDialog.MessageDialogListener() {
                        @Override
                        public void onMessageDialogConfirm() {
                        }
                    });
                }
            } catch (Exception e) {
                // A failure in encryption or sending is only printed; this method shows the user
                // no message.
                e.printStackTrace();
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                CardHistory card;
                String cardJSon = data.getStringExtra("card");
                // The picker returns the card as JSON under "card". It is parsed back into a
                // CardHistory, and its number is copied into the field, which fires the text
                // watcher.
                card = new Gson().fromJson(cardJSon, CardHistory.class);
                selectedCard = card;
                sourceCardInput.setText(card.getCardpan());
                selectedCard.getMonth();
                selectedCard.getYear();
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pelak_pay_debt_directly);
        ButterKnife.bind(this);

        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        try
        {
            // Any exception while hiding parts of the action bar is swallowed, including the
            // NullPointerException thrown when there is no bar.
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayShowHomeEnabled(false);
        }
        catch (Exception e)
        {

        }
        backIcon.setOnClickListener(this::onBackClicked);
        // AmountFormatter is set up before the wallet click handler later calls parseAmount.
        AmountFormatter.init();
        debtAmountText = (TextView) findViewById(R.id.debtAmount);
        payButton = (Button) findViewById(R.id.btnDirectPay);
        trafficList = (List<Response_TrafficTollInquiryItem>) getIntent().getSerializableExtra("trafficList");
        bankIcon = (ImageView) findViewById(R.id.bankicon);
        sourceCardInput = (MaskedEditText) findViewById(R.id.sourcepancard);
        sourceDropdown = (LinearLayout) findViewById(R.id.sourcedropdown);
        sourceCardInput.requestFocus();
        sourceCardInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String pan = s.toString();
                pan = pan.replaceAll("-", "");
                // With the dashes removed, the first six digits pick the bank icon; with fewer
                // than six digits the plain card icon is shown.
                if (pan.length() >= 6) {
                    setBankIcon(bankIcon, pan.substring(0, 6));
                } else {
                    bankIcon.setImageResource(R.drawable.credit_card_icon);
                }
                // Once more than 15 digits are entered, which is a full 16-digit number, the
                // keyboard is hidden.
                if (s.toString().replaceAll("-", "").length() > 15) {
                    KeyboardUtils.hideKeyboard(sourceCardInput, TrafficTollDirectPaymentActivity.this);
                }
            }
        });
        sourceDropdown.setOnClickListener(this::openMyCards);
        // The chosen items go into shared state here because onPayClicked and
        // onCardDetailsSubmitted read them from StaticValue, not from this activity's field.
        StaticValue.SelectedDateList = trafficList;
        // The amount string is parsed as an int and grouped with US separators, so "1250000" shows
        // as "1,250,000" followed by the currency word.
        debtAmountText.setText(NumberFormat.getNumberInstance(Locale.US).format(Integer.valueOf(getIntent().getStringExtra("debtAmount"))) + " ریال");
        payButton.setOnClickListener(this::onPayClicked);
        // The wallet menu entry is looked up once here, and its enabled flag and message are read
        // at click time.
        AndroidMenu mnuWallet = StaticValue.menuDictionary.get("trafficTollWallet");

        kifpool.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // If the entry is enabled, the wallet screen opens with the parsed amount, plate
                // string, items and WalletTransactionType.TrafficToll; if not, the entry's own
                // message is shown in a dialog.
                if (mnuWallet.getEnabled()) {
                    Intent intent = new Intent(TrafficTollDirectPaymentActivity.this, View_WalletUse.class);
                    intent.putExtra("amount", AmountFormatter.parseAmount(getIntent().getStringExtra("debtAmount")));
                    intent.putExtra("forwhat", "پرداخت طرح ترافیک");
                    intent.putExtra("plaque", getIntent().getStringExtra("plaque"));
                    intent.putExtra("trafficList", (Serializable) trafficList);
                    intent.putExtra("wallettransactiontype", WalletTransactionType.TrafficToll);
                    startActivity(intent);
                } else {
                    new MessageDialog(TrafficTollDirectPaymentActivity.this, mnuWallet.getMessage(), "باشه", false, new MessageDialog.MessageDialogListener() {
                        @Override
                        public void onMessageDialogConfirm() {
                            return;
                        }
                    }).show();
                }
            }

        });


    }

    public void setBankIcon(ImageView bankIcon, String pan) {
        // CardUtils.getBankInfo maps the six-digit prefix to a bank entry, and that entry's icon
        // resource is shown.
        bankIcon.setImageResource(CardUtils.getBankInfo(pan, this).getIconResId());

    }

    private void onBackClicked(View view) {
        finish();
    }
}
