/*
 * Runs the screen for paying one bill, either by bank card or from the wallet. onCreate reads the
 * bill code, amount and identity extras, shows the bill's name and logo, and wires up the
 * card-number field, the card picker and the two pay buttons. A card number, typed or picked in
 * MyCardsActivity, must have 16 digits and pass the Luhn check. It is then stored with its expiry
 * in the shared StaticValue.billPaymentRequestShare, and a bottom sheet is opened.
 * onCardDetailsSubmitted builds the JSON request from that shared object and the sheet's values,
 * encrypts it and sends it through webService, while the wallet button forwards the bill's ids and
 * amount to View_WalletUse.
 */
package ir.brinevia.parna.mbank.Screens.bill;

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

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatImageView;

import br.com.sapereaude.maskedEditText.MaskedEditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import ir.brinevia.parna.mbank.Framework.Database.CardHistory;
import ir.brinevia.parna.mbank.Framework.Security.Security;
import ir.brinevia.parna.mbank.Framework.WebService.StaticValue;
import ir.brinevia.parna.mbank.Models.AndroidMenu;
import ir.brinevia.parna.mbank.Models.Exception.UnCaughtException;
import ir.brinevia.parna.mbank.Models.harim.HarimTransactionType;
import ir.brinevia.parna.mbank.Models.wallet.WalletTransactionType;
import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.basemvp.MessageDialog;
import ir.brinevia.parna.mbank.Screens.myCards.MyCardsActivity;
import ir.brinevia.parna.mbank.Screens.wallet.wallet_use.View_WalletUse;
import ir.brinevia.parna.mbank.Utils.AmountFormatter;
import ir.brinevia.parna.mbank.Utils.CardUtils;
import ir.brinevia.parna.mbank.Utils.KeyboardUtils;
import ir.brinevia.parna.mbank.Utils.ModalBottomSheetDialogFragment;
import ir.brinevia.parna.mbank.Screens.basemvp.BaseActivity;

import java.util.Arrays;
import java.util.UUID;

public class BillPayPassActivity extends BaseActivity implements ModalBottomSheetDialogFragment.CardDetailsListener {

    /**
     * Request code for the card picker; onActivityResult reads the reply only when this code comes
     * back with RESULT_OK.
     */
    private static final int REQUEST_SELECT_CARD = 1;

    /**
     * This field and kifpool are filled by ButterKnife.bind in onCreate, while every other view
     * here is looked up with findViewById.
     */
    @BindView(R.id.backIcon)
    RelativeLayout backIcon;
    @BindView(R.id.kifpool)
    Button kifpool;

    TextView billNameText;
    TextView amountText;
    ImageView billImage;
    Button estelamButton;
    MaskedEditText panEditText;
    LinearLayout sourceDropdown;
    AppCompatImageView bankIcon;

    /**
     * Filled from the intent extras only when a billcode extra is present; billCode picks the case
     * in the switch, and mobileOrTelNumber picks the operator logo for code 5.
     */
    String billCode;
    String billAmount;
    String mobileOrTelNumber;
    /**
     * Start as empty strings, but onCreate overwrites them with the intent extras, which are null
     * when absent; both go unchanged to the wallet screen and into the card request JSON.
     */
    String identityId = "";
    String title = "";
    /**
     * Card chosen in MyCardsActivity, used only for its expiry month and year; the text watcher
     * clears it once fewer than 16 digits remain, so an edited number does not keep the old card's
     * expiry.
     */
    CardHistory selectedCard;

    private void onBackClicked(View v) {
        finish();
    }

    /**
     * Validates the raw card number, with the mask's dashes left out. A number that is empty or
     * not exactly 16 digits gets the required-field error, and a failed Luhn check gets the
     * invalid-card error; either one keeps focus on the field. Only a valid number reaches the
     * shared request and the bottom sheet.
     */
    private void onVerifyClicked(View v) {
        View focusView = null;
        boolean cancel = false;
        // Clears the previous error so that only this run's result shows.
        panEditText.setError(null);
        if (TextUtils.isEmpty(panEditText.getRawText()) || panEditText.getRawText().length() != 16) {
            panEditText.setError(getString(R.string.field_required));
            focusView = panEditText;
            cancel = true;
        } else if (!CardUtils.isValidLuhn(panEditText.getRawText())) {
            panEditText.setError("شماره کارت وارد شده معتبر نیست");
            focusView = panEditText;
            cancel = true;
        }
        if (cancel) {
            focusView.requestFocus();
        } else {
            StaticValue.billPaymentRequestShare.setSource_card_pan(panEditText.getRawText());
            // A typed card has no stored expiry, so empty strings are saved instead.
            if (selectedCard != null) {
                StaticValue.billPaymentRequestShare.setExpire_month(selectedCard.getMonth());
                StaticValue.billPaymentRequestShare.setExpire_year(selectedCard.getYear());
            } else {
                StaticValue.billPaymentRequestShare.setExpire_month("");
                StaticValue.billPaymentRequestShare.setExpire_year("");
            }

            // The amount is read back from the shared request and parsed with Long.valueOf, so it
            // must hold plain digits. The bill and payment ids come from the same object; this
            // screen sets only the PAN and the expiry in it.
            ModalBottomSheetDialogFragment modalBottomSheetDialogFragment = ModalBottomSheetDialogFragment.newInstance(
                    CardUtils.getCardMonth(selectedCard),
                    CardUtils.getCardYear(selectedCard),
                    panEditText.getRawText(),
                    Long.valueOf(StaticValue.billPaymentRequestShare.getAmount()),
                    HarimTransactionType.HARIM_BILL,
                    null,
                    null,
                    StaticValue.billPaymentRequestShare.getBillId(),
                    StaticValue.billPaymentRequestShare.getPaymentId(),
                    null,
                    -1,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    -1,
                    null,
                    null);

            // This activity implements CardDetailsListener, and its onCardDetailsSubmitted is what
            // sends the payment.
            modalBottomSheetDialogFragment.show(getSupportFragmentManager(), modalBottomSheetDialogFragment.getTag());
        }
    }

    /**
     * Depends on the billWallet menu entry: when it is enabled, the wallet screen opens with the
     * bill's details; otherwise the entry's message is shown in a dialog whose confirm does
     * nothing.
     */
    private void onWalletPayClicked(View v) {
        AndroidMenu menu = StaticValue.menuDictionary.get("billWallet");
        boolean enable = menu.getEnabled();
        if (enable) {
            Intent intent = new Intent(this, View_WalletUse.class);
            // The amount comes from the billamount extra with its commas removed, so "1,250,000"
            // becomes "1250000" before AmountFormatter.parseAmount and Long.valueOf. The extra
            // must be present here.
            intent.putExtra("amount", Long.valueOf(AmountFormatter.parseAmount(getIntent().getStringExtra("billamount").replaceAll(",", ""))));
            intent.putExtra("billId", StaticValue.billPaymentRequestShare.getBillId());
            intent.putExtra("paymentId", StaticValue.billPaymentRequestShare.getPaymentId());
            intent.putExtra("IdentityId", identityId);
            intent.putExtra("Title", title);
            intent.putExtra("forwhat", "پرداخت قبض");
            intent.putExtra("wallettransactiontype", WalletTransactionType.BILL);
            startActivity(intent);
        } else {
            MessageDialog dialog = new MessageDialog(this, menu.getMessage(), "باشه", Boolean.FALSE,
                    new MessageDialog.MessageDialogListener() {
                        @Override
                        public void onMessageDialogConfirm() {
                        }
                    });
            dialog.show();
        }
    }

    /**
     * Sets the icon of the bank found from the digits passed as pin, which the text watcher gives
     * as the first six digits of the card.
     */
    public void loadBankIcon(ImageView bankIcon, String pin) {
        bankIcon.setImageResource(CardUtils.getBankInfo(pin, this).getIconResId());
    }

    @Override
    public void onCardDetailsSubmitted(String cardDetails, String cvv, String cardMonth, String cardYear) {
        JsonObject jObj = new JsonObject();
        String requestId = UUID.randomUUID().toString();
        jObj.addProperty("pan", StaticValue.billPaymentRequestShare.getSource_card_pan());
        jObj.addProperty("amount", StaticValue.billPaymentRequestShare.getAmount());
        jObj.addProperty("pin", cardDetails);
        jObj.addProperty("appVersion", "11111");
        jObj.addProperty("billId", StaticValue.billPaymentRequestShare.getBillId());
        jObj.addProperty("paymentId", StaticValue.billPaymentRequestShare.getPaymentId());
        // The mobile number is stored encrypted and is decrypted through funcInterface before it
        // is sent.
        jObj.addProperty("mobileNumber", funcInterface.getMobileNumberDecrypted(this));
        jObj.addProperty("requestId", requestId);
        jObj.addProperty("cvv2", cvv);
        jObj.addProperty("expirationDate", cardYear + cardMonth);
        jObj.addProperty("IdentityId", identityId);
        jObj.addProperty("Title", title);

        // The JSON is encrypted with crypto, and the random key from crypto.getGenerateRandomKey
        // is RSA-encrypted to travel alongside it. If either step throws, the stack trace is
        // printed and the code goes on with whichever value stayed null.
        String cryptedData = null;
        String cryptedKey = null;
        try {
            cryptedKey = Security.RSAEncrypt(this, crypto.getGenerateRandomKey());
            cryptedData = crypto.Encrypt(jObj.toString());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Without a network connection no request is sent, and a no-internet dialog is shown
        // instead.
        if (isNetworkAvailable(BillPayPassActivity.this)) {
            webService.BillPayRequest(this, cryptedData, cryptedKey, requestId);
        } else {
            showMessageDialog("مشکل در ارتباط با اینترنت", "باشه", Boolean.FALSE,
                    new MessageDialog.MessageDialogListener() {
                        @Override
                        public void onMessageDialogConfirm() {
                        }
                    });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_SELECT_CARD && resultCode == RESULT_OK) {
            String mResponse = data.getStringExtra("card");
            Gson gson = new Gson();
            selectedCard = gson.fromJson(mResponse, CardHistory.class);
            panEditText.setText(selectedCard.getCardpan());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the app's crash handler as the default for every thread that has no handler of its
        // own.
        Thread.setDefaultUncaughtExceptionHandler(new UnCaughtException(this, true));
        setContentView(R.layout.billpay2);

        // Must run before backIcon gets its listener below, since this call is what fills that
        // field.
        ButterKnife.bind(this);

        identityId = getIntent().getStringExtra("IdentityId");
        title = getIntent().getStringExtra("Title");

        ActionBar ab = getSupportActionBar();
        // Any failure here, such as getSupportActionBar returning null, is ignored so that the
        // screen still opens.
        try {
            ab.setDisplayHomeAsUpEnabled(false);
            ab.setDisplayShowTitleEnabled(false);
            ab.setDisplayShowHomeEnabled(false);
        } catch (Exception e) {
        }

        bankIcon = (AppCompatImageView) findViewById(R.id.bankicon);

        backIcon.setOnClickListener(this::onBackClicked);

        amountText = (TextView) findViewById(R.id.txtBillPayPrice);
        billNameText = (TextView) findViewById(R.id.ghabzname);
        billImage = (ImageView) findViewById(R.id.imgBill);

        panEditText = (MaskedEditText) findViewById(R.id.sourcepancard);
        sourceDropdown = (LinearLayout) findViewById(R.id.sourcedropdown);
        panEditText.requestFocus();

        // Returns false, so IME actions are left to the default handling.
        panEditText.setOnEditorActionListener((v, actionId, keyEvent) -> {
            boolean handled = false;
            return handled;
        });

        panEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Works on the digits without the mask's dashes. From six digits on, the bank icon
                // follows the first six, except at a length of 17. Below six digits the generic
                // card icon comes back, below sixteen the picked card is dropped, and at sixteen
                // or more the keyboard is hidden.
                String sourceCard = s.toString();
                String sourceCardLoad = sourceCard.replaceAll("-", "");
                if (sourceCardLoad.length() >= 6 && sourceCardLoad.length() != 17) {
                    loadBankIcon(bankIcon, sourceCardLoad.substring(0, 6));
                }

                if (sourceCardLoad.length() < 6) {
                    bankIcon.setImageResource(R.drawable.credit_card_icon);
                }

                if (sourceCardLoad.length() < 16) {
                    selectedCard = null;
                }


                if (sourceCard.replaceAll("-", "").length() > 15) {
                    KeyboardUtils.hideKeyboard(panEditText, BillPayPassActivity.this);
                }
            }
        });

        // Opens the card list at page 0 with the cards tab flag set to "2"; the chosen card comes
        // back through onActivityResult under REQUEST_SELECT_CARD.
        sourceDropdown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StaticValue.CardsTabSelected = "2";
                Intent intent = new Intent(BillPayPassActivity.this, MyCardsActivity.class);
                intent.putExtra("page", 0);
                startActivityForResult(intent, REQUEST_SELECT_CARD);
                overridePendingTransition(R.anim.slide_up_info, R.anim.no_change);
            }
        });

        // Each list is compared with the first four characters of mobileOrTelNumber in case 5.
        String[] irancellRoutingCodes = {"0901", "0902", "0903", "0904", "0905", "0930", "0933", "0935", "0936", "0937", "0938", "0939", "0941"};
        String[] rightelRoutingCodes = {"0920", "0921", "0922"};
        String[] mciRoutingCodes = {"0910", "0919", "0990", "0991", "0992", "0911", "0912", "0913", "0914", "0915", "0916", "0917", "0918", "0919"};

        // Without a billcode extra, the amount, name and image stay as the layout defines them.
        if (getIntent().getStringExtra("billcode") != null) {

            billCode = getIntent().getStringExtra("billcode");
            billAmount = getIntent().getStringExtra("billamount");
            amountText.setText(billAmount);
            if (getIntent().getStringExtra("mobileOrTelNumber") != null) {
                mobileOrTelNumber = getIntent().getStringExtra("mobileOrTelNumber");
            }

            // Each known code sets the image, the visible name and StaticValue.billName. Any other
            // code, 7 among them, hides the image and the name and leaves billName unchanged.
            switch (billCode) {
                case "1":
                    billImage.setBackground(getResources().getDrawable(R.drawable.ab));
                    billNameText.setText("قبض آب");
                    StaticValue.billName = "آب";
                    break;
                case "2":
                    billImage.setBackground(getResources().getDrawable(R.drawable.bargh));
                    billNameText.setText("قبض برق");
                    StaticValue.billName = "برق";
                    break;
                case "3":
                    billImage.setBackground(getResources().getDrawable(R.drawable.gaz));
                    billNameText.setText("قبض گاز");
                    StaticValue.billName = "گاز";
                    break;
                case "4":
                    billImage.setBackground(getResources().getDrawable(R.drawable.tel));
                    billNameText.setText("قبض تلفن ثابت");
                    StaticValue.billName = "تلفن ثابت";
                    break;
                case "5":
                    // An empty number gets the generic mobile icon, and a number whose first four
                    // characters match no list leaves the image unchanged.
                    if (TextUtils.isEmpty(mobileOrTelNumber)) {
                        billImage.setBackground(getResources().getDrawable(R.drawable.mobilebillicon));
                    } else {
                        // Pick the operator logo from the number's prefix
                        if (Arrays.asList(irancellRoutingCodes).contains(mobileOrTelNumber.substring(0, 4))) {
                            billImage.setBackground(getResources().getDrawable(R.drawable.irancelllogo128));
                        } else if (Arrays
                                .asList(mciRoutingCodes).contains(mobileOrTelNumber.substring(0, 4))) {
                            billImage.setBackground(getResources().getDrawable(R.drawable.mcilogo128));
                        } else if (Arrays.asList(rightelRoutingCodes).contains(mobileOrTelNumber.substring(0, 4))) {
                            billImage.setBackground(getResources().getDrawable(R.drawable.rightellogo128));
                        }
                    }
                    billNameText.setText("قبض تلفن همراه");
                    StaticValue.billName = "تلفن همراه";
                    break;
                case "6":
                    billImage.setBackground(getResources().getDrawable(R.drawable.shahrdari));
                    billNameText.setText("قبض عوارض شهرداری");
                    StaticValue.billName = "عوارض شهرداری";
                    break;
                case "8":
                    billImage.setBackground(getResources().getDrawable(R.drawable.maliat));
                    billNameText.setText("قبض سازمان مالیات");
                    StaticValue.billName = "سازمان مالیات";
                    break;
                case "9":
                    billImage.setBackground(getResources().getDrawable(R.drawable.police));
                    billNameText.setText("قبض جرائم راهنمایی رانندگی");
                    StaticValue.billName = "جرائم راهنمایی رانندگی";
                    break;
                default:
                    billImage.setVisibility(View.INVISIBLE);
                    billNameText.setVisibility(View.INVISIBLE);
                    break;
            }
        }

        estelamButton = (Button) findViewById(R.id.btnEstelam);
        TextView error_log = (TextView) findViewById(R.id.error_log);

        // The verify button starts the card route; kifpool starts the wallet route.
        estelamButton.setOnClickListener(this::onVerifyClicked);
        kifpool.setOnClickListener(this::onWalletPayClicked);

    }
}
