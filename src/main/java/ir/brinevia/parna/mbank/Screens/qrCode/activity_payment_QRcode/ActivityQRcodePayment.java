/*
 * Shows the merchant details carried by a QR payment code and lets the user pay that merchant by
 * card or through the wallet screen. onCreate either binds a serialized QRcodeAdditionalData extra
 * at once or, for a deep link, asks the presenter to fetch the merchant, which answers through
 * showQrData. bindQrData sets which payment sections are visible, fills the detail rows and
 * attaches every field and button listener. A card payment runs startPayment, then the bottom
 * sheet, then onCardDetailsSubmitted, then presenter.submitPayment, then showPaymentResult, which
 * opens the receipt. The shared state is additionalData, selectedCard and the view fields.
 */
package ir.brinevia.parna.mbank.Screens.qrCode.activity_payment_QRcode;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;

import br.com.sapereaude.maskedEditText.MaskedEditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import ir.brinevia.parna.mbank.Framework.Database.CardHistory;
import ir.brinevia.parna.mbank.Framework.WebService.StaticValue;
import ir.brinevia.parna.mbank.Models.AndroidMenu;
import ir.brinevia.parna.mbank.Models.QRcode.QRcodeAdditionalData;
import ir.brinevia.parna.mbank.Models.QRcode.QRcodePaymentAdditionalData;
import ir.brinevia.parna.mbank.Models.harim.HarimTransactionType;
import ir.brinevia.parna.mbank.Models.transaction.TransactionType;
import ir.brinevia.parna.mbank.Models.transaction.transactionResponse_QRCodPayment;
import ir.brinevia.parna.mbank.Models.wallet.WalletTransactionType;
import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.RestApi.ConnectivityChecker;
import ir.brinevia.parna.mbank.Screens.basemvp.BaseMvpViewActivity;
import ir.brinevia.parna.mbank.Screens.basemvp.MessageDialog;
import ir.brinevia.parna.mbank.Screens.myCards.MyCardsActivity;
import ir.brinevia.parna.mbank.Screens.transactionReceipt.View_TransactionReceipt;
import ir.brinevia.parna.mbank.Screens.wallet.wallet_use.View_WalletUse;
import ir.brinevia.parna.mbank.Utils.AmountFormatter;
import ir.brinevia.parna.mbank.Utils.AmountTextWatcher;
import ir.brinevia.parna.mbank.Utils.CardUtils;
import ir.brinevia.parna.mbank.Utils.DebouncedClickListener;
import ir.brinevia.parna.mbank.Utils.KeyboardUtils;
import ir.brinevia.parna.mbank.Utils.ModalBottomSheetDialogFragment;
import ir.brinevia.parna.mbank.Utils.PersianNumberToWords;

/**
 * Implementing CardDetailsListener lets the bottom sheet opened in startPayment return the PIN,
 * CVV2 and expiry through onCardDetailsSubmitted.
 */
public class ActivityQRcodePayment extends BaseMvpViewActivity<QrPaymentPresenter> implements QrPaymentView, ModalBottomSheetDialogFragment.CardDetailsListener {

    @BindView(R.id.backIcon)
    RelativeLayout backIcon;


    @BindView(R.id.selectcard)
    LinearLayout selectcard;

    @BindView(R.id.sourcepancard)
    MaskedEditText sourcepancard;

    @BindView(R.id.sourcedropdown)
    LinearLayout sourcedropdown;

    @BindView(R.id.bankiconsource)
    AppCompatImageView bankiconsource;

    @BindView(R.id.et_amount)
    AppCompatEditText amountval;
    @BindView(R.id.btnSendData)
    Button btnSendData;
    @BindView(R.id.kifpool)
    FrameLayout kifpool;
    @BindView(R.id.firstName)
    TextView firstName;
    @BindView(R.id.lastName)
    TextView lastName;
    @BindView(R.id.kifpoolbtn)
    Button kifpollbtn;
    @BindView(R.id.merchantCode)
    TextView merchantCode;
    @BindView(R.id.description)
    TextView description;
    @BindView(R.id.merchantTitle)
    TextView merchantTitle;
    @BindView(R.id.firstNameHolder)
    LinearLayout firstNameHolder;
    @BindView(R.id.lastNameHolder)
    LinearLayout lastNameHolder;
    @BindView(R.id.merchantCodeHolder)
    LinearLayout merchantCodeHolder;
    @BindView(R.id.descriptionHolder)
    LinearLayout descriptionHolder;
    @BindView(R.id.merchantTitleHolder)
    LinearLayout merchantTitleHolder;
    @BindView(R.id.tv_horoof)
    TextView tv_horoof;
    /**
     * A new sheet is created on each validated startPayment call; the field only keeps the latest
     * one so it can be shown.
     */
    ModalBottomSheetDialogFragment bottomSheet;
    /**
     * Set from the card picker result and used in startPayment for the expiry month and year; the
     * pan watcher resets it to null once the typed number drops below 16 digits.
     */
    CardHistory selectedCard = null;
    /**
     * Starts as an empty instance. It is replaced from the intent extra or the deep-link lookup. The merchant
     * code and title sent with a payment are read from it.
     */
    QRcodeAdditionalData additionalData = new QRcodeAdditionalData();
    /**
     * Nothing opens unless validateInputs passes. The sheet gets the picked card's expiry parts,
     * the raw pan, the parsed amount, HARIM_QRCODE and the QR code, and the other slots are null
     * or -1.
     */
    private void startPayment(QRcodeAdditionalData qrcodeadditionaldata, View view) {
        if (validateInputs()){
            bottomSheet = ModalBottomSheetDialogFragment.newInstance(
                    CardUtils.getCardMonth(selectedCard), CardUtils.getCardYear(selectedCard),
                    sourcepancard.getRawText(),
                    AmountFormatter.parseAmount(amountval.getText().toString()),
                    HarimTransactionType.HARIM_QRCODE,
                    null, null, null, null,
                    null, -1, null,
                    qrcodeadditionaldata.getQrCode(),
                    null, null, null, null,
                    null, null, -1, null, null
            );
            bottomSheet.show(getSupportFragmentManager(), bottomSheet.getTag());
        }
    }

    /**
     * Checks run in order and stop at the first failure, which puts an error on that field and
     * focuses it. For example, the 6-digit pan 603799 fails the length check, and 16 digits that
     * fail Luhn fail the second check. The amount is checked only for emptiness.
     */
    private Boolean validateInputs() {
        // getRawText is the number without the mask separators, so only the digits are counted.
        if (TextUtils.isEmpty(sourcepancard.getRawText()) || sourcepancard.getRawText().length() < 16) {

            sourcepancard.setError("لطفا شماره کارت را وارد کنید");
            sourcepancard.requestFocus();
            return false;
        }
        if (!CardUtils.isValidLuhn(sourcepancard.getRawText())) {

            sourcepancard.setError("شماره کارت وارد شده معتبر نیست");
            sourcepancard.requestFocus();
            return false;
        }

        if (TextUtils.isEmpty(amountval.getText())) {

            amountval.setError(" لطفا مبلغ مورد نظر را وارد کنید");
            amountval.requestFocus();
            return false;
        }

        return true;
    }



    /**
     * The static tab value is set before the launch so it is already in place when the picker
     * opens. Request code 1 is the code onActivityResult checks for.
     */
    private void openCardPicker(View view) {
        StaticValue.CardsTabSelected = "2";
        Intent intent = new Intent(ActivityQRcodePayment.this, MyCardsActivity.class);
        intent.putExtra("page", 0);
        startActivityForResult(intent, 1);
        overridePendingTransition(R.anim.slide_up_info, R.anim.no_change);
    }

    /**
     * Presenter callback after fetchMerchant; the data is stored first because
     * onCardDetailsSubmitted and showPaymentResult read additionalData and not the views.
     */
    @Override
    public void showQrData(QRcodeAdditionalData _additionalData) {
        additionalData = _additionalData;
        bindQrData(_additionalData);
    }

    /**
     * A type value outside 0 to 2 leaves the three sections as the layout set them. Every call
     * adds a new set of text and click listeners.
     */
    void bindQrData(QRcodeAdditionalData qrcodeadditionaldata) {
        // counts the shown rows so their backgrounds alternate
        int i = 0;
        // type 0: card payment only, 1: wallet only, 2: both
        if (qrcodeadditionaldata.getType() == 0) {
            kifpool.setVisibility(View.GONE);
            btnSendData.setVisibility(View.VISIBLE);
            selectcard.setVisibility(View.VISIBLE);
        } else if (qrcodeadditionaldata.getType() == 1) {
            kifpool.setVisibility(View.VISIBLE);
            btnSendData.setVisibility(View.GONE);
            selectcard.setVisibility(View.GONE);
        } else if (qrcodeadditionaldata.getType() == 2) {
            kifpool.setVisibility(View.VISIBLE);
            btnSendData.setVisibility(View.VISIBLE);
            selectcard.setVisibility(View.VISIBLE);
        }
        // The first name row is always shaded when shown because i is still 0. Each later shown
        // row is shaded on even i and white on odd i. Example: first name empty and last name
        // present gives i=0, so that row is shaded; a code then gives i=1, so it is white.
        if (!TextUtils.isEmpty(qrcodeadditionaldata.getFirstName())) {
            firstName.setText(qrcodeadditionaldata.getFirstName());
            firstNameHolder.setBackgroundColor(Color.parseColor("#EDE9F8"));
            i++;
        } else {
            firstNameHolder.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(qrcodeadditionaldata.getLastName())) {
            lastName.setText(qrcodeadditionaldata.getLastName());
            if (i % 2 == 0) {
                lastNameHolder.setBackgroundColor(Color.parseColor("#EDE9F8"));
            } else {
                lastNameHolder.setBackgroundColor(Color.parseColor("#ffffff"));
            }
            i++;
        } else {
            lastNameHolder.setVisibility(View.GONE);
        }
        // A TextView runs a marquee only while selected, if the layout sets marquee ellipsizing.
        lastName.setSelected(true);



        if (!TextUtils.isEmpty(qrcodeadditionaldata.getCode())) {
            merchantCode.setText(qrcodeadditionaldata.getCode());
            if (i % 2 == 0) {
                merchantCodeHolder.setBackgroundColor(Color.parseColor("#EDE9F8"));
            } else {
                merchantCodeHolder.setBackgroundColor(Color.parseColor("#ffffff"));
            }
            i++;
        } else {
            merchantCodeHolder.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(qrcodeadditionaldata.getDescription())) {
            description.setText(qrcodeadditionaldata.getDescription());
            if (i % 2 == 0) {
                descriptionHolder.setBackgroundColor(Color.parseColor("#EDE9F8"));
            } else {
                descriptionHolder.setBackgroundColor(Color.parseColor("#ffffff"));
            }
            i++;
        } else {
            descriptionHolder.setVisibility(View.GONE);
        }
        // Title is the last row, so i is not incremented after it.
        if (!TextUtils.isEmpty(qrcodeadditionaldata.getTitle())) {
            merchantTitle.setText(qrcodeadditionaldata.getTitle());
            if (i % 2 == 0) {
                merchantTitleHolder.setBackgroundColor(Color.parseColor("#EDE9F8"));
            } else {
                merchantTitleHolder.setBackgroundColor(Color.parseColor("#ffffff"));
            }
        } else {
            merchantTitleHolder.setVisibility(View.GONE);
        }
        // Watchers run in the order they are added, so the second watcher reads the text after
        // AmountTextWatcher has handled it.
        amountval.addTextChangedListener(new AmountTextWatcher(amountval));
        amountval.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!TextUtils.isEmpty(String.valueOf(editable))) {
                    // Commas are stripped because Long.valueOf rejects grouped digits. Example:
                    // "1,250,000" becomes 1250000, which is spelled out in words followed by the
                    // currency word.
                    long tvalarm = Long.valueOf(String.valueOf(editable).replaceAll(",", ""));
                    String _alarm = PersianNumberToWords.toPersianWords(tvalarm);
                    tv_horoof.setText(_alarm + " ریال");
                } else {
                    tv_horoof.setText("");
                }

            }
        });
        merchantTitle.setSelected(true);

        sourcedropdown.setOnClickListener(view -> openCardPicker(view));

        sourcepancard.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // The mask inserts dashes, so they are removed before the digits are counted.
                String cardPan = editable.toString();
                cardPan = cardPan.replace("-", "");
                // From 6 digits on, the bank logo is looked up from the digits, except at length
                // 17. Below 6 the generic card icon is restored. Example: "6037-99" gives
                // "603799", length 6, so the lookup runs.
                if (cardPan.length() >= 6 && cardPan.length() != 17)
                    CardUtils.setBankLogo(bankiconsource, cardPan, ActivityQRcodePayment.this);
                else if (cardPan.length() < 6)
                    bankiconsource.setImageDrawable(getResources().getDrawable(R.drawable.credit_card_icon));
                // Once the number is edited below full length, the picked card's expiry is no
                // longer tied to it and is not sent.
                if (cardPan.length() < 16)
                    selectedCard = null;
                // More than 15 digits means all 16 are in, so the keyboard is dismissed.
                if (editable.toString().replaceAll("-", "").length() > 15) {
                    KeyboardUtils.hideKeyboard(sourcepancard, ActivityQRcodePayment.this);
                }

            }
        });

        // The button pays with the same data object that was bound here.
        btnSendData.setOnClickListener(view -> startPayment(qrcodeadditionaldata, view));
        // Debounced so repeated taps do not open the wallet screen several times. An empty amount
        // only marks the field. Otherwise the "purchaseWallet" menu entry decides between opening
        // View_WalletUse and showing that entry's message.
        kifpollbtn.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                if (TextUtils.isEmpty(amountval.getText())) {

                    amountval.setError(" لطفا مبلغ مورد نظر را وارد کنید");
                } else {
                    final AndroidMenu menu = StaticValue.menuDictionary.get("purchaseWallet");
                    if (menu.getEnabled()) {
                        Intent intent = new Intent(ActivityQRcodePayment.this, View_WalletUse.class);
                        // The extras give the wallet screen the parsed amount, a fixed label, the
                        // QR code, the merchant title and the Qr transaction type.
                        intent.putExtra("amount", AmountFormatter.parseAmount(amountval.getText().toString().trim()));
                        intent.putExtra("forwhat", "پرداخت از طریق بارکد");
                        intent.putExtra("code", qrcodeadditionaldata.getQrCode());
                        intent.putExtra("merchantTitle", qrcodeadditionaldata.getTitle());
                        intent.putExtra("wallettransactiontype", WalletTransactionType.Qr);
                        startActivity(intent);
                    } else {

                        ActivityQRcodePayment.this.showMessageDialog(menu.getMessage(), "باشه", false, new MessageDialog.MessageDialogListener() {
                            @Override
                            public void onMessageDialogConfirm() {

                            }
                        });


                    }
                }
            }
        });
    }

    /**
     * Builds the receipt model. A non-null response supplies the server's action code, amount,
     * time, message number and RRN. A null response falls back to the amount typed in, the current
     * time and blank codes. Message, merchant title and raw pan are set in both cases before the
     * receipt screen opens with type QRCodPay.
     */
    @Override
    public void showPaymentResult(QRcodePaymentAdditionalData response, String message) {
        transactionResponse_QRCodPayment response_qrCodePayment_transaction = new transactionResponse_QRCodPayment();
        if (response != null) {
            response_qrCodePayment_transaction.setActionCode(response.getActionCode());
            response_qrCodePayment_transaction.setAmount(response.getAmount());
            response_qrCodePayment_transaction.setLocalDateTime(response.getLocalDateTime());
            response_qrCodePayment_transaction.setMessageNumber(response.getMessageNumber());
            response_qrCodePayment_transaction.setRRN(response.getRRN());
        } else {
            response_qrCodePayment_transaction.setActionCode("");
            response_qrCodePayment_transaction.setAmount(String.valueOf(AmountFormatter.parseAmount(amountval.getText().toString())));
            response_qrCodePayment_transaction.setLocalDateTime(AmountFormatter.getCurrentDateTime());
            response_qrCodePayment_transaction.setMessageNumber("");
            response_qrCodePayment_transaction.setRRN("");
        }

        response_qrCodePayment_transaction.setMESSAGE(message);
        response_qrCodePayment_transaction.setMerchantTitle(additionalData.getTitle());
        response_qrCodePayment_transaction.setSourcePan(sourcepancard.getRawText());
        Intent go = new Intent(this, View_TransactionReceipt.class);
        go.putExtra("TransactionType", TransactionType.QRCodPay);
        go.putExtra("QRCodeReciept", response_qrCodePayment_transaction);
        startActivity(go);

    }

    @Override
    public void closeScreen() {
        finish();
    }

    /**
     * Builds the payment JSON. merchantCode carries the QR code, and expirationDate joins year
     * then month, so year "03" and month "11" give "0311". The request reaches the presenter only
     * when connected. Offline, the user gets a dialog and nothing is sent.
     */
    @Override
    public void onCardDetailsSubmitted(String pin, String cvv2, String month, String year) {
        JsonObject params = new JsonObject();
        params.addProperty("merchantCode", additionalData.getQrCode());
        params.addProperty("amount", AmountFormatter.parseAmount(amountval.getText().toString()));
        params.addProperty("pan", sourcepancard.getRawText());
        params.addProperty("pin", pin);
        params.addProperty("cvv2", cvv2);
        params.addProperty("expirationDate", year + month);
        params.addProperty("appVersion", "11111");
        params.addProperty("mobileNumber", BaseMvpViewActivity.functionService.getMobileNumberDecrypted(this));
        if (ConnectivityChecker.isConnected(this)) {
            getPresenter().submitPayment(params, additionalData.getTitle());
        } else {
            showMessageDialog("بروز خطا در ارتباط، لطفا اتصال اینترنت را بررسی و دوباره تلاش کنید", "باشه", false, new MessageDialog.MessageDialogListener() {
                @Override
                public void onMessageDialogConfirm() {

                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed result from the picker started in openCardPicker is handled.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            String cardobject = data.getStringExtra("card");
            Gson gson = new Gson();
            selectedCard = null;
            // The card comes back as JSON in the "card" extra and is parsed with Gson into
            // CardHistory. selectedCard is assigned before setText because setText fires the pan
            // watcher, which would clear it if the text were under 16 digits.
            selectedCard = gson.fromJson(cardobject, CardHistory.class);
            sourcepancard.setText(selectedCard.getCardpan());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_code_payment);
        // Views must be bound before anything below, because bindQrData writes to them.
        ButterKnife.bind(this);
        setPresenter(new QRcodePaymentPresenter(this));
        Intent intent = getIntent();
        String action = intent.getAction();
        // A serialized extra is bound at once. Otherwise a deep link's merchantCode query
        // parameter is sent to the presenter, and binding waits for showQrData. With neither, the
        // views stay as the layout set them.
        if (getIntent().getSerializableExtra("additionalData") != null) {
            additionalData = (QRcodeAdditionalData) intent.getSerializableExtra("additionalData");
            bindQrData(additionalData);
        } else if (intent.getData() != null) {
            Uri data = intent.getData();
            getPresenter().fetchMerchant(data.getQueryParameter("merchantCode"));
        }
        AmountFormatter.onScreenCreated();
    }
}
