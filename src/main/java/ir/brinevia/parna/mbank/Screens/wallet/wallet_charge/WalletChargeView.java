/*
 * Collects a wallet top-up amount and a source card, sends an encrypted charge request and records
 * the outcome. The amount is kept as a step count times 10,000. The plus/minus and preset buttons
 * move it, and typing in the field re-derives it. The card number is typed or returned from
 * MyCardsActivity through onActivityResult. Submitting validates both fields, may show a
 * welfare-card warning, then stores amount, PAN and expiry in StaticValue.walletChargeRequestShare
 * and opens the PIN sheet. Its onCardDetailsSubmitted callback posts the request, and
 * handleChargeResponse fills StaticValue.walletChargeResponseShare, may save or update a
 * transaction record, and opens WalletChargeResultActivity.
 */
package ir.brinevia.parna.mbank.Screens.wallet.wallet_charge;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;

import br.com.sapereaude.maskedEditText.MaskedEditText;

import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;
import com.koushikdutta.ion.builder.LoadBuilder;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import ir.brinevia.parna.mbank.Framework.Configuration;
import ir.brinevia.parna.mbank.Framework.Database.CardHistory;
import ir.brinevia.parna.mbank.Framework.Database.TransactionHistory;
import ir.brinevia.parna.mbank.Framework.Security.Security;
import ir.brinevia.parna.mbank.Framework.WebService.StaticValue;
import ir.brinevia.parna.mbank.Models.WalletModel.WalletChargeResponse;
import ir.brinevia.parna.mbank.Models.harim.HarimTransactionType;
import ir.brinevia.parna.mbank.Models.transaction.transaction;
import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.RestApi.ConnectivityChecker;
import ir.brinevia.parna.mbank.Screens.basemvp.BaseMvpViewActivity;
import ir.brinevia.parna.mbank.Screens.basemvp.MessageDialog;
import ir.brinevia.parna.mbank.Screens.basemvp.YesNoDialog;
import ir.brinevia.parna.mbank.Screens.myCards.MyCardsActivity;
import ir.brinevia.parna.mbank.Utils.AmountFormatter;
import ir.brinevia.parna.mbank.Utils.AmountTextWatcher;
import ir.brinevia.parna.mbank.Utils.BankInfo;
import ir.brinevia.parna.mbank.Utils.CardUtils;
import ir.brinevia.parna.mbank.Utils.KeyboardUtils;
import ir.brinevia.parna.mbank.Utils.ModalBottomSheetDialogFragment;
import ir.brinevia.parna.mbank.Utils.RealmHelper;

import java.util.UUID;

/**
 * Implements CardDetailsListener so the PIN bottom sheet opened in showPinDialog can hand the
 * entered card details back to onCardDetailsSubmitted.
 */
public class WalletChargeView extends BaseMvpViewActivity implements ModalBottomSheetDialogFragment.CardDetailsListener {

    AppCompatEditText amountInput;
    MaskedEditText cardNumberInput;
    Button submitButton;

    /**
     * Step size of the amount. updateMultiplierFromAmount divides by a literal 10000 that matches
     * it, so both must change together.
     */
    int baseAmount = 10000;
    /**
     * Number of steps in the current amount; 10 gives the initial 100,000. It is rewritten by the
     * presets, by the plus/minus buttons and, on each edit of the field, by
     * updateMultiplierFromAmount.
     */
    int amountMultiplier = 10;
    private RelativeLayout backIconLayout;
    /**
     * Only opened in the fallback path of handleChargeResponse, to patch stored history rows.
     */
    Realm realm;
    /**
     * Holds a fresh UUID per request from onCardDetailsSubmitted. handleChargeResponse uses it as
     * the saved transaction id and to find that row again.
     */
    String requestId;
    /**
     * Card picked in MyCardsActivity; its month and year feed the PIN sheet. It is cleared when
     * the typed number drops below 16 digits, so editing a picked card drops its expiry.
     */
    CardHistory selectedCard;
    ImageView bankIconView;
    LinearLayout sourceDropdownLayout;

    // Quick select buttons
    Button minusButton, plusButton;
    Button tenButton, twentyFiveButton, fiftyButton;
    Button hundredButton, oneFiftyButton, twoHundredButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallet_charge);
        AmountFormatter.init();

        // Setup the toolbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar can return null; the catch keeps a missing action bar from stopping
        // the rest of setup.
        try {
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayShowHomeEnabled(false);
        } catch (Exception ex) {
        }

        // Back button setup
        backIconLayout = (RelativeLayout) toolbar.findViewById(R.id.backIcon);
        backIconLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Find all views
        amountInput = (AppCompatEditText) findViewById(R.id.walletCharge);
        cardNumberInput = (MaskedEditText) findViewById(R.id.sourcepancard);
        submitButton = (Button) findViewById(R.id.btnWalletCharge);
        bankIconView = (ImageView) findViewById(R.id.bankicon);
        sourceDropdownLayout = (LinearLayout) findViewById(R.id.sourcedropdown);

        // Amount controls
        minusButton = (Button) findViewById(R.id.btnMinus);
        plusButton = (Button) findViewById(R.id.btnPlus);

        // Quick amount buttons
        tenButton = (Button) findViewById(R.id.btn_10);
        twentyFiveButton = (Button) findViewById(R.id.btn_25);
        fiftyButton = (Button) findViewById(R.id.btn_50);
        hundredButton = (Button) findViewById(R.id.btn_100);
        oneFiftyButton = (Button) findViewById(R.id.btn_150);
        twoHundredButton = (Button) findViewById(R.id.btn_200);



        // Add amount formatting
        amountInput.addTextChangedListener(new AmountTextWatcher(amountInput));

        // Initialize UI with base values
        amountInput.setText(String.valueOf(baseAmount * amountMultiplier));
        amountInput.requestFocus();
        amountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Update multiplier when user types manually
                String amountText = s.toString();
                // Runs synchronously on each text change, including setText from the buttons, so
                // the multiplier follows the visible amount.
                updateMultiplierFromAmount(amountText);
            }
        });

        // Setup click listeners for quick amount selection
        tenButton.setOnClickListener(this::selectAmount100k);
        fiftyButton.setOnClickListener(this::selectAmount500k);
        twentyFiveButton.setOnClickListener(this::selectAmount250k);
        hundredButton.setOnClickListener(this::selectAmount1m);
        oneFiftyButton.setOnClickListener(this::selectAmount1_5m);
        twoHundredButton.setOnClickListener(this::selectAmount2m);

        // Setup plus/minus buttons functionality
        minusButton.setOnClickListener(this::decreaseMultiplier);
        plusButton.setOnClickListener(this::increaseMultiplier);

        // Card number setup
        cardNumberInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning false leaves the keyboard action to the default handling.
                return false;
            }
        });

        cardNumberInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String maskedCard = s.toString();
                // Strips the mask's dashes so lengths count digits only, e.g.
                // "1234-5678-9012-3456" becomes 16 digits.
                String cardNumber = maskedCard.replaceAll("-", "");

                // From 6 digits on, the first six pick the bank icon, e.g. "123456" from
                // "1234-56". A 17-digit value keeps the current icon, and fewer than 6 digits
                // reset it to the generic card icon.
                if (cardNumber.length() >= 6 && cardNumber.length() != 17) {
                    String prefix = cardNumber.substring(0, 6);
                    showBankIcon(prefix);
                } else if (cardNumber.length() < 6) {
                    bankIconView.setImageDrawable(getResources().getDrawable(R.drawable.credit_card_icon));
                }

                // Anything shorter than a full PAN drops a card picked from the list, so
                // showPinDialog then sends empty expiry fields instead of that card's.
                if (cardNumber.length() < 16) {
                    selectedCard = null;
                }

                // Once 16 or more digits are present, the keyboard is hidden.
                if (s.toString().replaceAll("-", "").length() > 15) {
                    KeyboardUtils.hideKeyboard(cardNumberInput, WalletChargeView.this);
                }
            }
        });

        // Source dropdown click
        sourceDropdownLayout.setOnClickListener(this::openCardPicker);

        // Submit button click
        submitButton.setOnClickListener(this::onSubmitClick);
    }

    private void decreaseMultiplier(View view) {
        // Floor of one step: from 2 it goes to 1 (10,000) and stops there. If typing set the
        // multiplier to 0, minus does nothing.
        if (amountMultiplier > 1) {
            amountMultiplier--;
            int newAmount = baseAmount * amountMultiplier;
            amountInput.setText(String.valueOf(newAmount));
        }
    }

    private void increaseMultiplier(View view) {
        // No upper bound. E.g. after typing 125,000 the multiplier is 125000/10000 = 12, so plus
        // gives 13 and the text 130000.
        amountMultiplier++;
        int newAmount = baseAmount * amountMultiplier;
        amountInput.setText(String.valueOf(newAmount));
    }

    private void selectAmount100k(View view) {
        amountInput.setText("100,000");
        amountMultiplier = 10;
    }

    private void selectAmount250k(View view) {
        amountInput.setText("250,000");
        amountMultiplier = 25;
    }

    private void selectAmount500k(View view) {
        amountInput.setText("500,000");
        amountMultiplier = 50;
    }

    private void selectAmount1m(View view) {
        amountInput.setText("1,000,000");
        amountMultiplier = 100;
    }

    private void selectAmount1_5m(View view) {
        amountInput.setText("1,500,000");
        amountMultiplier = 150;
    }

    private void selectAmount2m(View view) {
        amountInput.setText("2,000,000");
        amountMultiplier = 200;
    }

    /**
     * Strips commas and uses integer division by 10,000: "250,000" gives 25, "125,000" gives 12,
     * and anything under 10,000, such as "9,500", gives 0. Empty text leaves the multiplier
     * unchanged.
     */
    public void updateMultiplierFromAmount(String amountText) {
        if (!TextUtils.isEmpty(amountText)) {
            // Remove commas for calculation
            int amount = Integer.parseInt(amountText.replaceAll(",", ""));
            if(amount < 10000){
                amountMultiplier = 0;
            } else {
                amountMultiplier = amount / 10000;
            }

        }
    }

    private void openCardPicker(View view) {
        // Sets the shared static tab value, then opens the saved-cards screen for a result under
        // request code 1, which onActivityResult checks.
        StaticValue.CardsTabSelected = "2";
        Intent intent = new Intent(WalletChargeView.this, MyCardsActivity.class);
        intent.putExtra("page", 0);
        startActivityForResult(intent, 1);
    }

    /**
     * Both checks run before deciding, so each invalid field shows its own error. When both fail,
     * focus lands on the card field because it is checked last.
     */
    private void onSubmitClick(View view) {
        // Reset errors
        cardNumberInput.setError(null);
        amountInput.setError(null);

        boolean cancel = false;
        View focusView = null;

        // Check for a valid amount
        if (TextUtils.isEmpty(amountInput.getText())) {
            amountInput.setError(getString(R.string.field_required));
            focusView = amountInput;
            cancel = true;
        }


        // Check for a valid card number
        if (TextUtils.isEmpty(cardNumberInput.getRawText()) || cardNumberInput.getRawText().length() != 16) {
            cardNumberInput.setError(getString(R.string.field_required));
            focusView = cardNumberInput;
            cancel = true;
        } else if (!CardUtils.isValidLuhn(cardNumberInput.getRawText())) {
            cardNumberInput.setError("شماره کارت وارد شده معتبر نیست");
            focusView = cardNumberInput;
            cancel = true;
        }

        if (cancel) {
            // There was an error; don't attempt the request and focus the
            // form field with an error
            focusView.requestFocus();
        } else {
            // The card is flagged when its raw PAN starts with any prefix in
            // AmountFormatter.refahiBins. Any exception during the lookup skips the warning and
            // goes straight to the PIN sheet.
            try {
                // Welfare cards get a warning before charging the wallet
                boolean found = false;
                for (int i = 0; i < AmountFormatter.refahiBins.size(); i++) {
                    if (cardNumberInput.getRawText().startsWith(AmountFormatter.refahiBins.get(i))) {
                        found = true;
                    }
                }
                if (!found) {
                    showPinDialog();
                } else {
                    // A flagged card must be confirmed first; the message says the charged amount
                    // cannot later be withdrawn or transferred. Cancelling does nothing, and no
                    // request data is stored.
                    new YesNoDialog(WalletChargeView.this, "کارت بانکی شما رفاهی می‌باشد و پس از شارژ کیف پول، نمی‌توانید مبلغ شارژ شده را برداشت کرده یا انتقال دهید.", "انصراف", false, new YesNoDialog.YesNoDialogListener() {
                        @Override
                        public void onMessageDialogConfirm() {
                            showPinDialog();
                        }

                        @Override
                        public void onMessageDialogCancel() {

                        }
                    }, "شارژ کیف پول").show();

                }

            } catch (Exception ex) {
                showPinDialog();
            }
        }
    }

    /**
     * Must run before onCardDetailsSubmitted. It stores the amount without commas, the raw PAN and
     * the expiry in StaticValue.walletChargeRequestShare, which the request and the response
     * handler read back. Without a picked card, the expiry fields are empty strings.
     */
    void showPinDialog() {
        StaticValue.walletChargeRequestShare.setAmount(amountInput.getText().toString().replaceAll(",", ""));
        StaticValue.walletChargeRequestShare.setSource_card_pan(cardNumberInput.getRawText().toString());
        if (selectedCard != null) {
            StaticValue.walletChargeRequestShare.setExpire_month(selectedCard.getMonth());
            StaticValue.walletChargeRequestShare.setExpire_year(selectedCard.getYear());
        } else {
            StaticValue.walletChargeRequestShare.setExpire_month("");
            StaticValue.walletChargeRequestShare.setExpire_year("");
        }

        // The sheet gets the picked card's month and year, the PAN, the parsed amount and the
        // wallet-charge transaction type. The remaining arguments are passed as null or -1.
        ModalBottomSheetDialogFragment modalBottomSheetDialogFragment = ModalBottomSheetDialogFragment.newInstance(
                CardUtils.getCardMonth(selectedCard),
                CardUtils.getCardYear(selectedCard),
                cardNumberInput.getRawText(),
                AmountFormatter.parseAmount(amountInput.getText().toString()),
                HarimTransactionType.HARIM_WALLET_CHARGE,
                null, null, null, null, null, -1, null, null, null,  null,  null,  null,  null, null, -1, null, null);
        modalBottomSheetDialogFragment.show(getSupportFragmentManager(), modalBottomSheetDialogFragment.getTag());
    }

    /**
     * Looks up bank details for the six-digit prefix through CardUtils and shows that bank's icon
     * resource.
     */
    public void showBankIcon(String prefix) {
        BankInfo bankInfo = CardUtils.getBankInfo(prefix, WalletChargeView.this);
        bankIconView.setImageResource(bankInfo.getIconResId());
    }

    @Override
    public void onCardDetailsSubmitted(String pin, String cvv2, String expireMonth, String expireYear) {
        showLoading(true);
        JsonObject requestData = new JsonObject();
        // A new id per attempt, sent as both requestId and Id and kept in the field for the
        // response handler.
        requestId = UUID.randomUUID().toString();
        requestData.addProperty("pan", StaticValue.walletChargeRequestShare.getSource_card_pan());
        requestData.addProperty("amount", StaticValue.walletChargeRequestShare.getAmount());
        requestData.addProperty("pin", pin);
        requestData.addProperty("cvv2", cvv2);
        requestData.addProperty("expirationDate", expireYear + expireMonth);
        requestData.addProperty("appVersion", "11111");
        requestData.addProperty("mobileNumber", functionService.getMobileNumberDecrypted(WalletChargeView.this));
        requestData.addProperty("requestId", requestId);
        requestData.addProperty("Id", requestId);
        requestData.addProperty("userApplicationId", functionService.getGUIDDecrypted(WalletChargeView.this));
        String data = null;
        String secretKey = null;
        // A key from the inherited crypto helper is RSA-encrypted and sent as data, and the
        // request JSON encrypted by crypto.Encrypt is sent as message. On an exception the trace
        // is printed, and whichever value was not yet set stays null.
        try {
            secretKey = Security.RSAEncrypt(WalletChargeView.this, crypto.getGenerateRandomKey());
            data = crypto.Encrypt(requestData.toString());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        JsonObject param = new JsonObject();
        param.addProperty("userApplicationId", functionService.getGUIDDecrypted(WalletChargeView.this));
        param.addProperty("message", data);
        param.addProperty("data", secretKey);
        // Only sends when ConnectivityChecker reports a network; otherwise a dialog reports the
        // connection problem.
        if (ConnectivityChecker.isNetworkAvailable(WalletChargeView.this)) {
            String url = Configuration.GetWalletCharge();
            LoadBuilder request = Ion.with(WalletChargeView.this);
            // POSTs param as a JSON body to the wallet-charge URL from Configuration, parses the
            // reply as a JsonObject, and hands both the error and the result to
            // onChargeRequestError.
            request.load("POST", url);
            ((Builders.Any.F) ((Builders.Any.B) request).setJsonObjectBody(param)).asJsonObject().setCallback((error, response) -> onChargeRequestError(error, response));
        } else {
            showMessageDialog("مشکل در ارتباط با اینترنت", "باشه", false, new MessageDialog.MessageDialogListener() {
                @Override
                public void onMessageDialogConfirm() {
                }
            });
        }
    }

    /**
     * Receives each completion, failed or not, and forwards it unchanged; the branching happens in
     * handleChargeResponse.
     */
    private void onChargeRequestError(Exception ex, JsonObject response) {
        handleChargeResponse(ex, response);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 matches openCardPicker. The card arrives as JSON in the "card" extra and
        // is parsed into CardHistory before its PAN is set. The card watcher therefore sees the
        // new text with selectedCard already assigned, and keeps it when the PAN has 16 digits.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            String selectedCardJson = data.getStringExtra("card");
            selectedCard = new Gson().fromJson(selectedCardJson, CardHistory.class);
            cardNumberInput.setText(selectedCard.getCardpan());
        }
    }

    /**
     * Outcomes, tried in order: a transport error, success, responseMessageType 3, a JSON-null
     * additionalData, and any other failure. Every outcome except type 3 ends on
     * WalletChargeResultActivity, which is given the shared response. The loading indicator is
     * hidden first.
     */
    public void handleChargeResponse(Exception error, JsonObject response) {
        String errorMessage = "بروز خطای نامشخص، لطفا دوباره تلاش کنید";
        // Makes sure an object exists for the branches that only call setters; the parsing
        // branches replace it entirely.
        if (StaticValue.walletChargeResponseShare == null)
            StaticValue.walletChargeResponseShare = new WalletChargeResponse();
        try {
            showLoading(false);
            // A transport error gets a fixed connection message with the requested amount, the
            // current time, and an empty action code, message number and RRN. No transaction is
            // saved.
            if (error != null) {
                StaticValue.walletChargeResponseShare.setActionCode("");
                StaticValue.walletChargeResponseShare.setAmount(StaticValue.walletChargeRequestShare.getAmount());
                StaticValue.walletChargeResponseShare.setLocalDateTime(AmountFormatter.getCurrentDateTime());
                StaticValue.walletChargeResponseShare.setMessage("بروز خطا در ارتباط، لطفا اتصال اینترنت را بررسی و دوباره تلاش کنید");
                StaticValue.walletChargeResponseShare.setMessageNumber("");
                StaticValue.walletChargeResponseShare.setRRN("");
                Intent intent = new Intent(WalletChargeView.this, WalletChargeResultActivity.class);
                startActivity(intent);
            } else {
                Gson gson = new Gson();
                if (response.get("success").getAsBoolean()) {
                    // additionalData holds a JSON string, which is parsed a second time into
                    // WalletChargeResponse. The top-level message overrides its message.
                    StaticValue.walletChargeResponseShare = gson.fromJson(response.get("additionalData").getAsString(), WalletChargeResponse.class);
                    StaticValue.walletChargeResponseShare.setMessage(response.get("message").getAsString());

                    // Saved with status 1 and type 7 under requestId, so the fallback path can
                    // find it by the same id.
                    transaction trans = new transaction();
                    trans.setTransaction_id(requestId);
                    trans.setTransactiondatetime(StaticValue.walletChargeResponseShare.getLocalDateTime());
                    trans.setCodepeygiri(StaticValue.walletChargeResponseShare.getMessageNumber());
                    trans.setBank_ref_number(StaticValue.walletChargeResponseShare.getRRN());
                    trans.setSourcecard(StaticValue.walletChargeRequestShare.getSource_card_pan());
                    trans.setTransaction_status_title("موفق");
                    trans.setTransaction_status(1);
                    trans.setTransaction_type(7);
                    trans.setTransaction_type_title("شارژ کیف پول");
                    trans.setDestcard("شارژ کیف پول");
                    trans.setTransaction_amount(Double.valueOf(StaticValue.walletChargeRequestShare.getAmount()));
                    trans.setDescription(!TextUtils.isEmpty(response.get("message").getAsString()) ? response.get("message").getAsString() : "تراکنش با موفقیت انجام شد");

                    RealmHelper.saveTransaction(trans);
                    Intent intent = new Intent(WalletChargeView.this, WalletChargeResultActivity.class);
                    startActivity(intent);
                } else if (response.get("responseMessageType").toString().equals("3")) {
                    showCompleteProfileDialog(this, response.get("message").getAsString());
                } else if (response.get("additionalData").toString().equals("null")) {
                    StaticValue.walletChargeResponseShare.setActionCode("");
                    StaticValue.walletChargeResponseShare.setAmount(StaticValue.walletChargeRequestShare.getAmount());
                    StaticValue.walletChargeResponseShare.setLocalDateTime(AmountFormatter.getCurrentDateTime());
                    StaticValue.walletChargeResponseShare.setMessage(!TextUtils.isEmpty(response.get("message").getAsString()) ? response.get("message").getAsString() : errorMessage);
                    StaticValue.walletChargeResponseShare.setMessageNumber("");
                    StaticValue.walletChargeResponseShare.setRRN("");

                    Intent intent = new Intent(WalletChargeView.this, WalletChargeResultActivity.class);
                    startActivity(intent);
                } else {
                    // Other failures carry their details in additionalData. The saved record has
                    // status 0 and the server message, or a default failure text.
                    StaticValue.walletChargeResponseShare = gson.fromJson(response.get("additionalData").getAsString(), WalletChargeResponse.class);
                    StaticValue.walletChargeResponseShare.setMessage(response.get("message").getAsString());
                    transaction trans = new transaction();
                    trans.setTransaction_id(requestId);
                    trans.setTransactiondatetime(StaticValue.walletChargeResponseShare.getLocalDateTime());
                    trans.setBank_ref_number(StaticValue.walletChargeResponseShare.getRRN());
                    trans.setDescription(!TextUtils.isEmpty(response.get("message").getAsString()) ? response.get("message").getAsString() : "تراکنش ناموفق");
                    trans.setTransaction_status_title("ناموفق");
                    trans.setTransaction_status(0);
                    trans.setTransaction_type(7);
                    trans.setTransaction_type_title("شارژ کیف پول");
                    trans.setDestcard("شارژ کیف پول");
                    trans.setTransaction_amount(Double.valueOf(StaticValue.walletChargeRequestShare.getAmount()));
                    trans.setBank_ref_number(StaticValue.walletChargeResponseShare.getRRN());
                    trans.setCodepeygiri(StaticValue.walletChargeResponseShare.getMessageNumber());
                    trans.setSourcecard(StaticValue.walletChargeRequestShare.getSource_card_pan());

                    RealmHelper.saveTransaction(trans);
                    Intent intent = new Intent(WalletChargeView.this, WalletChargeResultActivity.class);
                    startActivity(intent);
                }
            }

        } catch (Exception ex) {
            // Any exception above, e.g. a missing field or an unparsable additionalData, lands
            // here. History rows with this requestId are marked failed, then the shared response
            // is reset to a fallback.
            realm = Realm.getDefaultInstance();
            RealmQuery<TransactionHistory> query = realm.where(TransactionHistory.class);
            query.equalTo("transaction_id", requestId);
            RealmResults<TransactionHistory> result = query.findAll();
            for (final TransactionHistory transactionHistory : result) {
                // Each matching row is changed inside its own write transaction. An exception
                // inside one, such as a null response, is swallowed so the remaining rows still
                // run.
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        try {
                            transactionHistory.setTransactiondatetime(StaticValue.walletChargeResponseShare.getLocalDateTime());
                            transactionHistory.setBank_ref_number(StaticValue.walletChargeResponseShare.getRRN());
                            transactionHistory.setDescription(!TextUtils.isEmpty(response.get("message").getAsString()) ? response.get("message").getAsString() : "تراکنش ناموفق");
                            transactionHistory.setTransaction_status_title("ناموفق");
                            transactionHistory.setTransaction_status(0);

                            transactionHistory.setBank_ref_number(StaticValue.walletChargeResponseShare.getRRN());
                            transactionHistory.setCodepeygiri(StaticValue.walletChargeResponseShare.getMessageNumber());

                        } catch (Exception ex) {
                        }
                    }
                });
            }
            StaticValue.walletChargeResponseShare.setActionCode("");
            StaticValue.walletChargeResponseShare.setAmount(StaticValue.walletChargeRequestShare.getAmount());
            StaticValue.walletChargeResponseShare.setLocalDateTime(AmountFormatter.getCurrentDateTime());
            // Checks each step of reading message, since response may be null or lack the field
            // here; otherwise the generic error text is used.
            StaticValue.walletChargeResponseShare.setMessage(response != null && response.has("message") && response.get("message").isJsonPrimitive() && !TextUtils.isEmpty(response.get("message").getAsString()) ? response.get("message").getAsString() : errorMessage);
            StaticValue.walletChargeResponseShare.setMessageNumber("");
            StaticValue.walletChargeResponseShare.setRRN("");

            Intent intent = new Intent(WalletChargeView.this, WalletChargeResultActivity.class);
            startActivity(intent);
        }
    }
}
