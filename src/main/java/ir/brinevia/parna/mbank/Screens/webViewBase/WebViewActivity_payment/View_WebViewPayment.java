/*
 * Shows a merchant payment request identified by the transactionId intent extra and lets the user
 * pay by card, pay from the wallet, or cancel. On creation it asks the presenter for the payment
 * info, which comes back through showPaymentInfo and is stored in paymentInfo. The button handlers
 * later read the amount, merchant, callback URL and merchant transaction id from that field. A
 * card payment goes through validation, then a bottom-sheet PIN form, then submitPinForm, which
 * builds the request for the presenter. The card number is either typed or picked from
 * MyCardsActivity; a picked card also supplies the expiry month and year through cardHistory.
 */
package ir.brinevia.parna.mbank.Screens.webViewBase.WebViewActivity_payment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.sapereaude.maskedEditText.MaskedEditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import ir.brinevia.parna.mbank.Screens.basemvp.BaseActivity;
import ir.brinevia.parna.mbank.Framework.Database.CardHistory;
import ir.brinevia.parna.mbank.Framework.WebService.StaticValue;
import ir.brinevia.parna.mbank.Models.AndroidMenu;
import ir.brinevia.parna.mbank.Models.wallet.WalletTransactionType;
import ir.brinevia.parna.mbank.Models.webView.Request_WebViewPayment;
import ir.brinevia.parna.mbank.Models.webView.Response_WebViewPaymentCancel_additionalData;
import ir.brinevia.parna.mbank.Models.webView.Response_WebViewPaymentInfo_additionalData;
import ir.brinevia.parna.mbank.Models.webView.Response_WebViewPayment_additionalData;
import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.basemvp.BaseMvpViewActivity;
import ir.brinevia.parna.mbank.Screens.basemvp.MessageDialog;
import ir.brinevia.parna.mbank.Screens.myCards.MyCardsActivity;
import ir.brinevia.parna.mbank.Screens.wallet.wallet_use.View_WalletUse;
import ir.brinevia.parna.mbank.Screens.webViewBase.WebViewActivity_resultShow;
import ir.brinevia.parna.mbank.Screens.webViewBase.WebviewActivity;
import ir.brinevia.parna.mbank.Utils.AmountFormatter;
import ir.brinevia.parna.mbank.Utils.BottomSheetDialogFragmentUtil;
import ir.brinevia.parna.mbank.Utils.CardUtils;
import ir.brinevia.parna.mbank.Utils.DebouncedClickListener;
import ir.brinevia.parna.mbank.Utils.KeyboardUtils;

import java.util.UUID;

public class View_WebViewPayment extends BaseMvpViewActivity<PaymentPresenter> implements PaymentView, BottomSheetDialogFragmentUtil.PinFormListener {
    @BindView(R.id.btnPay)
    Button btnPay;
    @BindView(R.id.btnCancel)
    Button btnCancel;
    /**
     * Read from the intent in onCreate; sent to the server for the info, payment and cancel
     * requests, and passed to the wallet screen.
     */
    String transactionId;
    Response_WebViewPaymentInfo_additionalData paymentInfo;
    @BindView(R.id.tv_amount)
    TextView tv_amount;
    @BindView(R.id.tv_CompanyName)
    TextView tv_CompanyName;
    @BindView(R.id.tv_description)
    TextView tv_description;
    @BindView(R.id.sourcepancard)
    MaskedEditText sourcepancard;
    @BindView(R.id.sourcedropdown)
    LinearLayout sourcedropdown;
    @BindView(R.id.bankiconsource)
    ImageView bankiconsource;
    @BindView(R.id.kifpool)
    Button kifpool;
    /**
     * Set only when a card is picked from the card list. The text watcher clears it once the
     * number drops below 16 digits, and getCardMonth and getCardYear return empty strings while it
     * is null.
     */
    CardHistory cardHistory = null;

    @BindView(R.id.tv_titleAmount)
    TextView tv_titleAmount;
    /**
     * Holds the PIN bottom sheet opened by the pay button; its submission arrives in submitPinForm
     * through the PinFormListener interface.
     */
    BottomSheetDialogFragmentUtil paymentDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview_payment);
        ButterKnife.bind(this);
        setPresenter(new PaymentPresenterImpl(this));
        // AmountFormatter is initialised before the info request starts, because showPaymentInfo
        // formats the amount with it.
        AmountFormatter.init();
        // Views are bound before the presenter is created, and transactionId is read before
        // setupViews, because setupViews starts loadPaymentInfo with it right away.
        transactionId = getIntent().getStringExtra("transactionId");
        setupViews();
        bankiconsource.setImageDrawable(getResources().getDrawable(R.drawable.credit_card_icon));
    }

    private void setupViews() {
        getPresenter().loadPaymentInfo(transactionId);
        sourcedropdown.setOnClickListener(view -> openMyCards(view));
        sourcepancard.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Dashes from the input mask are stripped so that lengths count digits only; for
                // example, "1234-56" becomes "123456", six digits, which is enough for the bank
                // logo lookup.
                String value = s.toString();
                value = value.replace("-", "");
                // From six digits on, the logo follows the prefix, and below six the generic card
                // icon returns. At exactly 17 characters the current icon is left unchanged.
                if (value.length() >= 6 && value.length() != 17) {
                    CardUtils.setBankLogo(bankiconsource, value, View_WebViewPayment.this);
                } else if (value.length() < 6) {
                    bankiconsource.setImageDrawable(getResources().getDrawable(R.drawable.credit_card_icon));
                }
                // a manually edited number no longer matches the card picked from the list
                if (value.length() < 16)
                    cardHistory = null;
                // Once more than 15 digits are present, which means a full 16-digit number, the
                // keyboard is hidden.
                if (s.toString().replaceAll("-", "").length() > 15)
                    KeyboardUtils.hideKeyboard(sourcepancard, View_WebViewPayment.this);
            }
        });
        // The menu entries are looked up once when the views are set up. Each click checks the
        // entry's enabled flag and shows the entry's own message when the flag is off.
        AndroidMenu paymentMenu = StaticValue.menuDictionary.get("mpgPayment");
        btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (paymentMenu.getEnabled()) {
                    if (validateCardNumber())
                    {
                        // The expiry month and year are empty strings unless the card came from
                        // the card list; the amount and merchant code come from the loaded
                        // paymentInfo.
                        paymentDialog = BottomSheetDialogFragmentUtil.newInstance(getCardMonth(), getCardYear(), sourcepancard.getRawText().toString(), paymentInfo.getAmount(), paymentInfo.getMerchant().getCode());
                        paymentDialog.show(getSupportFragmentManager(), paymentDialog.getTag());
                    }
                } else {
                    showMessageDialog(paymentMenu.getMessage(), "باشه", false, new MessageDialog.MessageDialogListener() {
                        @Override
                        public void onMessageDialogConfirm() {
                        }
                    });
                }
            }
        });
        AndroidMenu walletMenu = StaticValue.menuDictionary.get("mpgPaymentWallet");
        // The wallet screen is given what it needs to finish the payment itself, including the
        // callback URL and the merchant transaction id used as paymentId.
        kifpool.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (walletMenu.getEnabled()) {
                    Intent intent = new Intent(View_WebViewPayment.this, View_WalletUse.class);
                    intent.putExtra("amount",paymentInfo.getAmount());
                    intent.putExtra("TransactionId",transactionId);
                    intent.putExtra("forwhat",paymentInfo.getDescription());
                    intent.putExtra("wallettransactiontype", WalletTransactionType.Ghardeshgari);
                    intent.putExtra("paymentId",paymentInfo.getMerchantTransactionId());
                    intent.putExtra("callbackurl",paymentInfo.getCallBackUrl());
                    startActivity(intent);
                } else {
                    showMessageDialog(walletMenu.getMessage(), "باشه", false, new MessageDialog.MessageDialogListener() {
                        @Override
                        public void onMessageDialogConfirm() {
                        }
                    });
                }
            }
        });
        btnCancel.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Cancellation takes the callback URL and merchant transaction id from the loaded
                // paymentInfo; both come back to showCancelResult.
                getPresenter().cancelPayment(transactionId, paymentInfo.getCallBackUrl(), paymentInfo.getMerchantTransactionId());
            }
        });
    }

    /**
     * Rejects an empty number or one shorter than 16 digits first, then one that fails the Luhn
     * checksum. Each case sets its own error on the field and moves focus there.
     */
    private Boolean validateCardNumber() {
        if (TextUtils.isEmpty(sourcepancard.getRawText()) ||
                sourcepancard.getRawText().length() < 16) {
            sourcepancard.setError("لطفا شماره کارت را وارد کنید");
            sourcepancard.requestFocus();
            return false;
        } else if (!CardUtils.isValidLuhn(sourcepancard.getRawText())) {
            sourcepancard.setError("شماره کارت وارد شده معتبر نیست");
            sourcepancard.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public void showPaymentInfo(Response_WebViewPaymentInfo_additionalData additionalData) {
        paymentInfo = additionalData;
        tv_amount.setText(AmountFormatter.formatAmount(additionalData.getAmount() + ""));
        tv_CompanyName.setText(additionalData.getMerchant().getCompanyName());
        tv_description.setText(additionalData.getDescription());
        tv_titleAmount.setSelected(true);
    }

    @Override
    public void showPaymentResult(Response_WebViewPayment_additionalData additionalData, String callbackUrl, String paymentId) {
        Intent intent = new Intent(this, WebViewActivity_resultShow.class);
        additionalData.setPaymentId(paymentId);
        intent.putExtra("PaymentResult", additionalData);
        intent.putExtra("callbackurl", callbackUrl);
        intent.putExtra("SourceCardPan", sourcepancard.getRawText());
        startActivity(intent);
    }

    @Override
    public void finishScreen() {
        finish();
    }

    /**
     * Returns an empty string when no card was picked from the list, as with a typed number;
     * getCardYear follows the same rule.
     */
    private String getCardMonth() {
        if (cardHistory != null)
            return cardHistory.getMonth();
        return "";
    }

    private String getCardYear() {
        if (cardHistory != null)
            return cardHistory.getYear();
        return "";
    }

    /**
     * Request code 1 ties the card list result to onActivityResult; the static CardsTabSelected
     * value is set before the list opens.
     */
    private void openMyCards(View view) {
        StaticValue.CardsTabSelected = "2";
        Intent intent = new Intent(this, MyCardsActivity.class);
        intent.putExtra("page", 0);
        startActivityForResult(intent, 1);
        overridePendingTransition(R.anim.slide_up_info, R.anim.no_change);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the card list request is handled; the chosen card arrives
        // as JSON in the "card" extra.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            String json = data.getStringExtra("card");
            Gson gson = new Gson();
            cardHistory = null;
            // cardHistory is assigned before setText, so the text watcher that setText triggers
            // already sees the picked card.
            cardHistory = gson.fromJson(json, CardHistory.class);
            sourcepancard.setText(cardHistory.getCardpan());
        }
    }

    @Override
    public void submitPinForm(String secondpass, String cvv2, String expYear, String expMonth) {
        Request_WebViewPayment requestWebViewPayment = new Request_WebViewPayment();
        requestWebViewPayment.setCvv2(cvv2);
        requestWebViewPayment.setExpirationDate(expMonth + expYear);
        requestWebViewPayment.setPan(sourcepancard.getRawText());
        requestWebViewPayment.setPin(secondpass);
        requestWebViewPayment.setId(UUID.randomUUID().toString());
        requestWebViewPayment.setTransactionId(transactionId);
        requestWebViewPayment.setAppVersion("11111");
        // The mobile number and user application id come from functionService's decrypting getters
        // each time a payment is built.
        requestWebViewPayment.setMobileNumber(BaseMvpViewActivity.functionService.getMobileNumberDecrypted(this));
        requestWebViewPayment.setRequestId(UUID.randomUUID().toString());
        requestWebViewPayment.setUserApplicationId(BaseMvpViewActivity.functionService.getGUIDDecrypted(this));
        getPresenter().sendPayment(requestWebViewPayment, paymentInfo.getCallBackUrl(), paymentInfo.getMerchantTransactionId());
    }

    @Override
    public void showCancelResult(Response_WebViewPaymentCancel_additionalData additionalData, String callbackUrl, String paymentId) {
        // Network availability is checked locally before the callback URL is opened in
        // WebviewActivity; without a connection only an error dialog is shown and the screen
        // stays.
        if (BaseActivity.isNetworkAvailable(getApplicationContext())){
            Intent intent = new Intent(this, WebviewActivity.class);
            additionalData.setPaymentId(paymentId);
            // The cancel result carrying its paymentId, plus the paymentDone flag, goes to the web
            // view together with the callback URL under "url".
            intent.putExtra("cancelResult", additionalData);
            intent.putExtra("url", callbackUrl);
            intent.putExtra("paymentDone", true);
            startActivity(intent);
        }else {
            showMessageDialog("بروز خطا در اتصال به اینترنت",
                    "تایید",
                    true,
                    new MessageDialog.MessageDialogListener() {
                        @Override
                        public void onMessageDialogConfirm() {

                        }
                    });
        }

    }
}
