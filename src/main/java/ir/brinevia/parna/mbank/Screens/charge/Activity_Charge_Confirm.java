/*
 * Confirmation screen for buying a mobile charge. It reads the mobile number, amount and operator
 * key from the launching Intent, styles itself for that operator, and lets the user choose a
 * pin-charge or a topup mode, with an optional shegeft voucher flag. The send button validates a
 * 16-digit source card, copies the request fields into the shared static request objects in
 * StaticValue, and opens ModalBottomSheetDialogFragment. That sheet calls back
 * onCardDetailsSubmitted, which completes the same shared object, encrypts a JSON payload and
 * passes it to the web service, so the send handler must run before the callback. A wallet button
 * and a card-picker row start other screens, and the card picker's result fills the card field.
 */
package ir.brinevia.parna.mbank.Screens.charge;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import br.com.sapereaude.maskedEditText.MaskedEditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import ir.brinevia.parna.mbank.Screens.basemvp.BaseActivity;

import ir.brinevia.parna.mbank.Framework.Database.CardHistory;
import ir.brinevia.parna.mbank.Framework.Security.Crypto;
import ir.brinevia.parna.mbank.Framework.Security.Security;
import ir.brinevia.parna.mbank.Framework.WebService.StaticValue;
import ir.brinevia.parna.mbank.Models.AndroidMenu;
import ir.brinevia.parna.mbank.Models.harim.HarimTransactionType;
import ir.brinevia.parna.mbank.Models.wallet.WalletTransactionType;
import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.R.anim;
import ir.brinevia.parna.mbank.R.drawable;
import ir.brinevia.parna.mbank.Screens.basemvp.MessageDialog;
import ir.brinevia.parna.mbank.Screens.myCards.MyCardsActivity;
import ir.brinevia.parna.mbank.Screens.wallet.wallet_use.View_WalletUse;
import ir.brinevia.parna.mbank.Utils.AmountFormatter;
import ir.brinevia.parna.mbank.Utils.CardUtils;
import ir.brinevia.parna.mbank.Utils.DebouncedClickListener;
import ir.brinevia.parna.mbank.Utils.KeyboardUtils;
import ir.brinevia.parna.mbank.Utils.ModalBottomSheetDialogFragment;

import java.util.Iterator;
import java.util.UUID;

import saman.zamani.persiandate.PersianDateFormat;

public class Activity_Charge_Confirm extends AppCompatActivity
        implements ModalBottomSheetDialogFragment.CardDetailsListener {
    /**
     * Fields annotated with BindView are filled by ButterKnife.bind in onCreate and stay null
     * before that call, so initViews, which registers listeners on them, must run after binding.
     */
    @BindView(R.id.backIcon)
    RelativeLayout backIcon;
    @BindView(R.id.btnSendData)
    Button btnSendData;
    @BindView(R.id.tv_amount)
    TextView tv_amount;
    @BindView(R.id.tv_phoneNumber)
    TextView tv_phoneNumber;
    @BindView(R.id.ll_chargepriceholder)
    LinearLayout ll_chargepriceholder;
    @BindView(R.id.tv_chargeprice)
    TextView tv_chargeprice;
    @BindView(R.id.img_chargelogo)
    ImageView img_chargelogo;
    @BindView(R.id.error_log)
    TextView error_log;
    @BindView(R.id.btn_topup)
    Button btn_topup;
    @BindView(R.id.btn_pinCharge)
    Button btn_pinCharge;
    @BindView(R.id.tv_shegeftMessage)
    TextView tv_shegeftMessage;
    @BindView(R.id.cb_shegeft)
    CheckBox cb_shegeft;
    @BindView(R.id.kifpool)
    Button kifpool;
    @BindView(R.id.ll_shegeftHolder)
    LinearLayout ll_shegeftHolder;
    @BindView(R.id.kifPoolHolder)
    FrameLayout kifPoolHolder;
    /**
     * Looked up by hand in initViews rather than bound; getRawText gives the unmasked digits used
     * for validation, the dialog and both shared requests.
     */
    MaskedEditText cardPanInput;
    LinearLayout sourceCardLayout;
    ImageView bankIcon;
    /**
     * Set from the MyCardsActivity result and cleared by the text watcher once the field holds
     * fewer than 16 digits; when null, the send handler stores empty expiry strings instead of the
     * card's month and year.
     */
    CardHistory selectedCard;
    /**
     * Recreated on every valid send press and dismissed in onCardDetailsSubmitted just before the
     * request goes out, while the network is available.
     */
    ModalBottomSheetDialogFragment confirmDialog;
    /**
     * Replaced in onCreate by the "mobileCode" extra; the code branches on "MTN", "MCI" and "RTL"
     * to choose styling, operator code and operator type.
     */
    String operatorKey = "";
    /**
     * Either "pincharge" or "topup", switched by the two mode buttons; onCreate clicks btn_topup,
     * so a new screen effectively starts in topup mode.
     */
    String chargeType = "pincharge";
    /**
     * 0 or 1, toggled through the shegeft row or checkbox and reset to 0 whenever topup mode is
     * entered; sent as VoucherType in the topup payload and passed to the wallet screen.
     */
    int voucherType = 0;
    /**
     * One instance serves each request for both the random key that is RSA-encrypted and the
     * encryption of the JSON payload.
     */
    public Crypto crypto = new Crypto();

    /**
     * Used by the pin-charge button to show amount restrictions with a listener that switches back
     * to topup.
     */
    public void showMessage(String message, String buttonText, Boolean cancelable, MessageDialog.MessageDialogListener listener) {
        MessageDialog dialog = new MessageDialog(this, message, buttonText, cancelable, listener);
        dialog.show();
    }

    /**
     * Wrapping the base context lets ViewPump's inflation interceptors apply to every view this
     * activity inflates.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(base));
    }

    // Called with the card details entered in the bottom sheet; builds and sends the encrypted payment request.
    @Override
    public void onCardDetailsSubmitted(String pin, String cvv2, String expireMonth, String expireYear) {
        // Pin-charge path: completes StaticValue.mChargePaymentRequestShare, whose pan, amount and
        // mobile number were stored by the send button handler.
        if (this.chargeType.equals("pincharge")) {
            // A fresh UUID per submission goes into three places: the shared request id, the
            // payload's requestId and a separate argument to the web service call.
            String requestId = UUID.randomUUID().toString();
            StaticValue.mChargePaymentRequestShare.setPin(pin);
            StaticValue.mChargePaymentRequestShare.setExpire_month(expireMonth);
            StaticValue.mChargePaymentRequestShare.setExpire_year(expireYear);
            StaticValue.mChargePaymentRequestShare.setId(requestId);
            // Maps the operator key to the code sent as operatorCode; a key outside these three
            // leaves whatever code the shared object already held.
            if (this.operatorKey.equals("MTN")) {
                StaticValue.mChargePaymentRequestShare.setOperator_code("936");
            }

            if (this.operatorKey.equals("MCI")) {
                StaticValue.mChargePaymentRequestShare.setOperator_code("919");
            }

            if (this.operatorKey.equals("RTL")) {
                StaticValue.mChargePaymentRequestShare.setOperator_code("921");
            }

            // Payload fields come from the shared request, so the send handler must have filled
            // it; only cvv2 and the expiry come straight from the sheet's arguments.
            JsonObject requestJson = new JsonObject();
            requestJson.addProperty("pan", StaticValue.mChargePaymentRequestShare.getSource_card_pan());
            requestJson.addProperty("amount", StaticValue.mChargePaymentRequestShare.getAmount());
            requestJson.addProperty("pin", StaticValue.mChargePaymentRequestShare.getPin());
            requestJson.addProperty("operatorCode", StaticValue.mChargePaymentRequestShare.getOperator_code());
            requestJson.addProperty("AppVersion", "11111");
            requestJson.addProperty("mobileNumber", StaticValue.mChargePaymentRequestShare.getMobileNumber());
            requestJson.addProperty("requestId", requestId);
            requestJson.addProperty("cvv2", cvv2);
            // Year is placed before month by plain string concatenation, so year "03" and month
            // "07" give "0307".
            requestJson.addProperty("expirationDate", expireYear + expireMonth);
            String encryptedKey = null;
            String encryptedData = null;

            // If either encryption throws, the stack trace is printed and that value stays null;
            // the network check and request below still run.
            try {
                encryptedKey = Security.RSAEncrypt(this, this.crypto.getGenerateRandomKey());
                encryptedData = this.crypto.Encrypt(requestJson.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }

            // While offline, the bottom sheet stays open and only a message dialog is shown, so
            // the user can retry from the same sheet.
            if (BaseActivity.isNetworkAvailable(this)) {
                try {
                    // Any exception from dismissing the sheet is swallowed so that it cannot stop
                    // the request on the next line.
                    this.confirmDialog.dismiss();
                } catch (Exception e) {
                }

                BaseActivity.webService.MchargePayRequest(this, encryptedData, encryptedKey, requestId);
            } else {
                (new MessageDialog(this, "مشکل در ارتباط با اینترنت", "باشه", Boolean.valueOf(false), new MessageDialog.MessageDialogListener() {
                    @Override
                    public void onMessageDialogConfirm() {
                    }
                })).show();
            }
        } else if (this.chargeType.equals("topup")) {
            // Topup path: walks StaticValue.androidMenu and acts on each entry keyed "topup"; if
            // no such entry exists, nothing is sent and no message appears.
            Iterator<AndroidMenu> menuIterator = StaticValue.androidMenu.iterator();

            while (menuIterator.hasNext()) {
                AndroidMenu menu = menuIterator.next();
                if (menu.getKey().equals("topup")) {
                    // An enabled entry sends the request; a disabled one shows a dialog instead of
                    // sending.
                    if (menu.getEnabled()) {
                        String requestId = UUID.randomUUID().toString();
                        // Same steps as the pin-charge path but on
                        // StaticValue.topupPaymentRequestShare, with its own request id.
                        StaticValue.topupPaymentRequestShare.setPin(pin);
                        StaticValue.topupPaymentRequestShare.setExpire_month(expireMonth);
                        StaticValue.topupPaymentRequestShare.setExpire_year(expireYear);
                        StaticValue.topupPaymentRequestShare.setId(requestId);
                        // Besides the operator code, topup stores a numeric operator type: MTN 1,
                        // MCI 2, RTL 3, matching the values the send handler passes to the sheet.
                        if (this.operatorKey.equals("MTN")) {
                            StaticValue.topupPaymentRequestShare.setOperator_code("936");
                            StaticValue.topupPaymentRequestShare.setOperatorType(1);
                        }

                        if (this.operatorKey.equals("MCI")) {
                            StaticValue.topupPaymentRequestShare.setOperator_code("919");
                            StaticValue.topupPaymentRequestShare.setOperatorType(2);
                        }

                        if (this.operatorKey.equals("RTL")) {
                            StaticValue.topupPaymentRequestShare.setOperator_code("921");
                            StaticValue.topupPaymentRequestShare.setOperatorType(3);
                        }

                        JsonObject requestJson = new JsonObject();
                        requestJson.addProperty("pan", StaticValue.topupPaymentRequestShare.getSource_card_pan());
                        requestJson.addProperty("amount", StaticValue.topupPaymentRequestShare.getAmount());
                        requestJson.addProperty("pin", StaticValue.topupPaymentRequestShare.getPin());
                        requestJson.addProperty("operatorCode", StaticValue.topupPaymentRequestShare.getOperator_code());
                        requestJson.addProperty("appVersion", "11111");
                        // mobileNumber here is the user's own number from Security.funcinterface,
                        // while TargetMobileNumber is the number being charged, stored from the
                        // Intent by the send handler.
                        requestJson.addProperty("mobileNumber", Security.funcinterface.getMobileNumberDecrypted(this));
                        requestJson.addProperty("requestId", requestId);
                        requestJson.addProperty("cvv2", cvv2);
                        requestJson.addProperty("expirationDate", expireYear + expireMonth);
                        requestJson.addProperty("OperatorType", StaticValue.topupPaymentRequestShare.getOperatorType());
                        // Carries the current shegeft choice, 0 or 1, as set by the row or
                        // checkbox listeners.
                        requestJson.addProperty("VoucherType", this.voucherType);
                        requestJson.addProperty("TargetMobileNumber", StaticValue.topupPaymentRequestShare.getTargetMobileNumber());
                        saman.zamani.persiandate.PersianDate date = new saman.zamani.persiandate.PersianDate();
                        (new PersianDateFormat("Y/m/d H:i:s")).format(date);
                        Object encryptedKey = null;
                        String encryptedData = null;

                        // Same encryption step as the pin-charge path; a thrown exception leaves
                        // the key or data null.
                        try {
                            encryptedKey = Security.RSAEncrypt(this, this.crypto.getGenerateRandomKey());
                            encryptedData = this.crypto.Encrypt(requestJson.toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (BaseActivity.isNetworkAvailable(this)) {
                            try {
                                this.confirmDialog.dismiss();
                            } catch (Exception e) {
                            }

                            // Unlike the pin-charge call, this one also receives the target mobile
                            // number as its own argument.
                            BaseActivity.webService.TopupchargePayRequest(this, encryptedData, (String) encryptedKey, requestId, StaticValue.topupPaymentRequestShare.getTargetMobileNumber());
                        } else {
                            MessageDialog dialog = new MessageDialog(this, "مشکل در ارتباط با اینترنت", "باشه", Boolean.valueOf(false), new MessageDialog.MessageDialogListener() {
                                @Override
                                public void onMessageDialogConfirm() {
                                }
                            });
                            dialog.show();
                        }
                    } else {
                        (new MessageDialog(this, "سرویس شارژ مستقیم در حال حاضر فعال نیست", "باشه", Boolean.valueOf(false), new MessageDialog.MessageDialogListener() {
                            @Override
                            public void onMessageDialogConfirm() {
                            }
                        })).show();
                    }
                }
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 matches the startActivityForResult call in the source-card row listener,
        // and -1 is Activity.RESULT_OK. The card arrives as Gson JSON under "card".
        if (requestCode == 1 && resultCode == -1) {
            String cardJson = data.getStringExtra("card");
            this.selectedCard = (new Gson()).fromJson(cardJson, CardHistory.class);
            // selectedCard is assigned before setText because setText fires the text watcher; with
            // a 16-digit pan the watcher keeps the card and loads its bank logo.
            this.cardPanInput.setText(this.selectedCard.getCardpan());
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_charge_confirm);
        // Binding has to come before initViews, because initViews attaches listeners to the bound
        // buttons and layouts.
        ButterKnife.bind(this);
        this.initViews();
        // Prepares AmountFormatter, which the send handler later uses through parseAmount on the
        // amount extra.
        AmountFormatter.init();
        this.tv_phoneNumber.setText(this.getIntent().getStringExtra("mobileNumber"));
        // Shows the amount extra exactly as received, commas included, followed by a currency
        // suffix.
        this.tv_chargeprice.setText(this.getIntent().getStringExtra("chargeAmount") + " ریال");
        this.operatorKey = this.getIntent().getStringExtra("mobileCode");
        // Prefilling the card field triggers the text watcher, which picks the bank logo from the
        // first six digits.
        this.cardPanInput.setText(this.getIntent().getStringExtra("sourcecardpan"));
        // Each known operator gets its own holder and price backgrounds plus a logo; any other key
        // keeps the layout's default look.
        if (this.operatorKey.equals("MTN")) {
            this.setChargeStyle(this.ll_chargepriceholder, this.tv_chargeprice, drawable.bg_rounded_mtn_charge, drawable.bg_rounded_mtn_charge_text);
            this.img_chargelogo.setBackgroundResource(drawable.irancelllogo128);
            this.img_chargelogo.setScaleType(ScaleType.FIT_CENTER);
        } else if (this.operatorKey.equals("MCI")) {
            this.setChargeStyle(this.ll_chargepriceholder, this.tv_chargeprice, drawable.bg_rounded_mci_charge, drawable.bg_rounded_mci_charge_text);
            this.img_chargelogo.setBackgroundResource(drawable.mcilogo128);
            this.img_chargelogo.setScaleType(ScaleType.FIT_CENTER);
        } else if (this.operatorKey.equals("RTL")) {
            this.setChargeStyle(this.ll_chargepriceholder, this.tv_chargeprice, drawable.bg_rounded_rightel_charge, drawable.bg_rounded_rightel_charge_text);
            this.img_chargelogo.setBackgroundResource(drawable.rightellogo128);
            this.img_chargelogo.setScaleType(ScaleType.FIT_CENTER);
        }

        // Hides the shegeft row only when the extra is exactly "500000" without commas; the topup
        // button performs its own check on "500,000".
        if (this.getIntent().getStringExtra("chargeAmount").equals("500000")) {
            this.ll_shegeftHolder.setVisibility(View.GONE);
        }

        this.btnSendData.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Activity_Charge_Confirm.this.cardPanInput.setError(null);
                boolean hasError = false;
                View focusView = null;
                // The card must hold exactly 16 raw digits; empty or shorter input gets the
                // required-field error, and 16 digits then go through CardUtils.isValidCardNumber.
                if (!TextUtils.isEmpty(Activity_Charge_Confirm.this.cardPanInput.getRawText()) && Activity_Charge_Confirm.this.cardPanInput.getRawText().length() == 16) {
                    if (!CardUtils.isValidCardNumber(Activity_Charge_Confirm.this.cardPanInput.getRawText())) {
                        Activity_Charge_Confirm.this.cardPanInput.setError("شماره کارت وارد شده معتبر نیست");
                        focusView = Activity_Charge_Confirm.this.cardPanInput;
                        hasError = true;
                    }
                } else {
                    Activity_Charge_Confirm.this.cardPanInput.setError(Activity_Charge_Confirm.this.getString(R.string.field_required));
                    focusView = Activity_Charge_Confirm.this.cardPanInput;
                    hasError = true;
                }

                // On any error the card field takes focus and no request data is written or dialog
                // opened.
                if (hasError) {
                    focusView.requestFocus();
                } else {
                    CardHistory card;
                    // Pin-charge stores the target number as mobileNumber and the amount with
                    // commas stripped, so "50,000" becomes "50000" for both amount and voucher
                    // amount.
                    if (Activity_Charge_Confirm.this.chargeType.equals("pincharge")) {
                        StaticValue.mChargePaymentRequestShare.setMobileNumber(Activity_Charge_Confirm.this.getIntent().getStringExtra("mobileNumber"));
                        StaticValue.mChargePaymentRequestShare.setAmount(Activity_Charge_Confirm.this.getIntent().getStringExtra("chargeAmount").replaceAll(",", ""));
                        StaticValue.mChargePaymentRequestShare.setSource_card_pan(Activity_Charge_Confirm.this.cardPanInput.getRawText().toString());
                        StaticValue.mChargePaymentRequestShare.setVoucher_amount(Activity_Charge_Confirm.this.getIntent().getStringExtra("chargeAmount").replaceAll(",", ""));
                        card = Activity_Charge_Confirm.this.selectedCard;
                        // A picked card supplies its stored expiry; a typed card gets empty
                        // strings, which the sheet's submitted month and year later overwrite.
                        if (card != null) {
                            StaticValue.mChargePaymentRequestShare.setExpire_month(Activity_Charge_Confirm.this.selectedCard.getMonth());
                            StaticValue.mChargePaymentRequestShare.setExpire_year(Activity_Charge_Confirm.this.selectedCard.getYear());
                        } else {
                            StaticValue.mChargePaymentRequestShare.setExpire_month("");
                            StaticValue.mChargePaymentRequestShare.setExpire_year("");
                        }
                    } else if (Activity_Charge_Confirm.this.chargeType.equals("topup")) {
                        // Topup stores the number being charged as TargetMobileNumber; its own
                        // mobileNumber is filled later in the callback.
                        StaticValue.topupPaymentRequestShare.setTargetMobileNumber(Activity_Charge_Confirm.this.getIntent().getStringExtra("mobileNumber"));
                        StaticValue.topupPaymentRequestShare.setSource_card_pan(Activity_Charge_Confirm.this.cardPanInput.getRawText().toString());
                        StaticValue.topupPaymentRequestShare.setAmount(Activity_Charge_Confirm.this.getIntent().getStringExtra("chargeAmount").replaceAll(",", ""));
                        StaticValue.topupPaymentRequestShare.setVoucher_amount(Activity_Charge_Confirm.this.getIntent().getStringExtra("chargeAmount").replaceAll(",", ""));
                        card = Activity_Charge_Confirm.this.selectedCard;
                        if (card != null) {
                            StaticValue.topupPaymentRequestShare.setExpire_month(Activity_Charge_Confirm.this.selectedCard.getMonth());
                            StaticValue.topupPaymentRequestShare.setExpire_year(Activity_Charge_Confirm.this.selectedCard.getYear());
                        } else {
                            StaticValue.topupPaymentRequestShare.setExpire_month("");
                            StaticValue.topupPaymentRequestShare.setExpire_year("");
                        }
                    }

                    // Unlike the callback, any key other than MTN or MCI maps to 3 here, so the
                    // sheet always receives 1, 2 or 3.
                    int operatorType = 0;
                    if (Activity_Charge_Confirm.this.operatorKey.equals("MTN")) {
                        operatorType = 1;
                    } else if (Activity_Charge_Confirm.this.operatorKey.equals("MCI")) {
                        operatorType = 2;
                    } else {
                        operatorType = 3;
                    }

                    // Expiry month and year come from selectedCard through CardUtils, which may
                    // receive null for a typed card; the amount is parsed from the comma-formatted
                    // extra. The many null and -1 arguments are positional parameters of the
                    // factory, and HARIM_CHARGE marks the transaction kind for the sheet.
                    Activity_Charge_Confirm.this.confirmDialog = ModalBottomSheetDialogFragment.newInstance(CardUtils.getCardMonth(Activity_Charge_Confirm.this.selectedCard), CardUtils.getCardYear(Activity_Charge_Confirm.this.selectedCard), Activity_Charge_Confirm.this.cardPanInput.getRawText(), AmountFormatter.parseAmount(Activity_Charge_Confirm.this.getIntent().getStringExtra("chargeAmount")), HarimTransactionType.HARIM_CHARGE, null, null, null, null, null, operatorType, null, null, null, null, null, null, null, null, -1, null, null);
                    Activity_Charge_Confirm.this.confirmDialog.show(Activity_Charge_Confirm.this.getSupportFragmentManager(), Activity_Charge_Confirm.this.confirmDialog.getTag());
                }

            }
        });
        // Runs the topup listener registered in initViews, so the screen opens in topup mode with
        // its wallet button and shegeft row set up.
        this.btn_topup.performClick();
        this.btnSendData.requestFocus();
    }

    /**
     * Applies one drawable to the price holder and another to the price text, letting each
     * operator branch in onCreate style both in one call.
     */
    void setChargeStyle(View holder, View priceView, int holderBackground, int priceBackground) {
        holder.setBackgroundResource(holderBackground);
        priceView.setBackgroundResource(priceBackground);
    }

    /**
     * Sets up the toolbar and every click and text listener; called from onCreate right after
     * ButterKnife binding.
     */
    void initViews() {
        this.bankIcon = (ImageView) this.findViewById(R.id.bankicon);
        Toolbar toolbar = (Toolbar) this.findViewById(R.id.toolbar);
        this.setSupportActionBar(toolbar);
        ActionBar actionBar = this.getSupportActionBar();

        // Any exception while configuring the action bar, such as a null one, is ignored and the
        // toolbar keeps its defaults.
        try {
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayShowHomeEnabled(false);
        } catch (Exception e) {
        }

        // Wallet payment for a topup: opens View_WalletUse with the charge details instead of
        // going through the card sheet.
        this.kifpool.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                // The "paymentTopupWallet" menu entry gates the feature; when disabled, its own
                // message text is shown in a dialog.
                AndroidMenu menu = StaticValue.menuDictionary.get("paymentTopupWallet");
                if (menu.getEnabled()) {
                    int operatorType = 0;
                    String operatorCode = "";
                    // An unknown operator key leaves the type at 0 and the code empty in the
                    // extras sent to the wallet screen.
                    if (Activity_Charge_Confirm.this.operatorKey.equals("MTN")) {
                        operatorCode = "936";
                        operatorType = 1;
                    }

                    if (Activity_Charge_Confirm.this.operatorKey.equals("MCI")) {
                        operatorCode = "919";
                        operatorType = 2;
                    }

                    if (Activity_Charge_Confirm.this.operatorKey.equals("RTL")) {
                        operatorCode = "921";
                        operatorType = 3;
                    }

                    Intent intent = new Intent(Activity_Charge_Confirm.this, View_WalletUse.class);
                    // The amount is sent as a Long after stripping commas, so "100,000" becomes
                    // 100000; a non-numeric extra would throw NumberFormatException.
                    intent.putExtra("amount", Long.valueOf(Activity_Charge_Confirm.this.getIntent().getStringExtra("chargeAmount").replaceAll(",", "")));
                    intent.putExtra("targetMobileNumber", Activity_Charge_Confirm.this.getIntent().getStringExtra("mobileNumber"));
                    intent.putExtra("operatorType", operatorType);
                    intent.putExtra("operatorCode", operatorCode);
                    intent.putExtra("voucherType", Activity_Charge_Confirm.this.voucherType);
                    intent.putExtra("forwhat", "خرید شارژ مستقیم تلفن همراه");
                    intent.putExtra("wallettransactiontype", WalletTransactionType.TOPUP);
                    Activity_Charge_Confirm.this.startActivity(intent);
                } else {
                    (new MessageDialog(Activity_Charge_Confirm.this, menu.getMessage(), "باشه", Boolean.valueOf(false), new MessageDialog.MessageDialogListener() {
                        @Override
                        public void onMessageDialogConfirm() {
                        }
                    })).show();
                }

            }
        });
        this.backIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Activity_Charge_Confirm.this.finish();
            }
        });
        // These two views are looked up here, after the listeners above but before the text
        // watcher and row listener below that use them.
        this.cardPanInput = (MaskedEditText) this.findViewById(R.id.sourcepancard);
        this.sourceCardLayout = (LinearLayout) this.findViewById(R.id.sourcedropdown);
        // Pin-charge mode hides the wallet button and the shegeft row, neither of which the
        // pin-charge payload uses, and swaps the two buttons' backgrounds and text colors.
        this.btn_pinCharge.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Activity_Charge_Confirm.this.kifPoolHolder.setVisibility(View.GONE);
                Activity_Charge_Confirm.this.ll_shegeftHolder.setVisibility(View.GONE);
                Activity_Charge_Confirm.this.chargeType = "pincharge";
                Activity_Charge_Confirm.this.btn_pinCharge.setBackgroundResource(drawable.bg_pincharge_selected);
                Activity_Charge_Confirm.this.btn_topup.setBackgroundResource(drawable.bg_topup_unselect);
                Activity_Charge_Confirm.this.btn_pinCharge.setTextColor(Color.parseColor("#FF875F"));
                Activity_Charge_Confirm.this.btn_topup.setTextColor(Color.parseColor("#B1A8B9"));
                // For MCI, amounts of 10000 or 20000 with commas removed trigger a message whose
                // confirm clicks btn_topup, moving the user back to topup mode.
                if (Activity_Charge_Confirm.this.operatorKey.equals("MCI")) {
                    if (Activity_Charge_Confirm.this.getIntent().getStringExtra("chargeAmount").replaceAll(",", "").equals("10000")) {
                        Activity_Charge_Confirm.this.showMessage(" برای مبلغ شارژ 10,000 ریال امکان دریافت کد شارژ وجود ندارد", "باشه", Boolean.valueOf(false), new MessageDialog.MessageDialogListener() {
                            @Override
                            public void onMessageDialogConfirm() {
                                Activity_Charge_Confirm.this.btn_topup.performClick();
                            }
                        });
                    }

                    if (Activity_Charge_Confirm.this.getIntent().getStringExtra("chargeAmount").replaceAll(",", "").equals("20000")) {
                        Activity_Charge_Confirm.this.showMessage(" برای مبلغ شارژ 20,000 ریال امکان دریافت کد شارژ وجود ندارد", "باشه", Boolean.valueOf(false), new MessageDialog.MessageDialogListener() {
                            @Override
                            public void onMessageDialogConfirm() {
                                Activity_Charge_Confirm.this.btn_topup.performClick();
                            }
                        });
                    }
                }

            }
        });
        // Topup mode shows the wallet button and highlights itself; onCreate also calls this
        // through performClick.
        this.btn_topup.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Activity_Charge_Confirm.this.kifPoolHolder.setVisibility(View.VISIBLE);
                Activity_Charge_Confirm.this.chargeType = "topup";
                Activity_Charge_Confirm.this.btn_topup.setBackgroundResource(drawable.bg_topup_selected);
                Activity_Charge_Confirm.this.btn_pinCharge.setBackgroundResource(drawable.bg_pincharge_unselect);
                Activity_Charge_Confirm.this.btn_topup.setTextColor(Color.parseColor("#FF875F"));
                Activity_Charge_Confirm.this.btn_pinCharge.setTextColor(Color.parseColor("#B1A8B9"));
                // MCI hides the shegeft row, while MTN and RTL show it unchecked; both branches
                // reset voucherType to 0, so each switch into topup starts without a voucher.
                if (Activity_Charge_Confirm.this.operatorKey.equals("MCI")) {
                    Activity_Charge_Confirm.this.voucherType = 0;
                    Activity_Charge_Confirm.this.ll_shegeftHolder.setVisibility(View.GONE);
                } else if (Activity_Charge_Confirm.this.operatorKey.equals("MTN") || Activity_Charge_Confirm.this.operatorKey.equals("RTL")) {
                    Activity_Charge_Confirm.this.ll_shegeftHolder.setVisibility(View.VISIBLE);
                    Activity_Charge_Confirm.this.voucherType = 0;
                    Activity_Charge_Confirm.this.cb_shegeft.setChecked(false);
                }

                // Compares the comma form "500,000", so for that amount the shegeft row stays
                // hidden even for MTN and RTL.
                if (Activity_Charge_Confirm.this.getIntent().getStringExtra("chargeAmount").equals("500,000")) {
                    Activity_Charge_Confirm.this.ll_shegeftHolder.setVisibility(View.GONE);
                }

            }
        });
        // Tapping the row flips the checkbox in code and updates voucherType to match; when
        // checked, the message text comes from Security.funcinterface and is shown.
        this.ll_shegeftHolder.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Activity_Charge_Confirm.this.cb_shegeft.isChecked()) {
                    Activity_Charge_Confirm.this.cb_shegeft.setChecked(false);
                    Activity_Charge_Confirm.this.voucherType = 0;
                    Activity_Charge_Confirm.this.tv_shegeftMessage.setVisibility(View.GONE);
                } else {
                    Activity_Charge_Confirm.this.cb_shegeft.setChecked(true);
                    Activity_Charge_Confirm.this.voucherType = 1;
                    Activity_Charge_Confirm.this.tv_shegeftMessage.setText(Security.funcinterface.getShegeftMessage(Activity_Charge_Confirm.this));
                    Activity_Charge_Confirm.this.tv_shegeftMessage.setVisibility(View.VISIBLE);
                }

            }
        });
        // The framework toggles the checkbox before calling this listener, so isChecked already
        // reflects the new state when voucherType is set.
        this.cb_shegeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Activity_Charge_Confirm.this.cb_shegeft.isChecked()) {
                    Activity_Charge_Confirm.this.voucherType = 1;
                    Activity_Charge_Confirm.this.tv_shegeftMessage.setText(Security.funcinterface.getShegeftMessage(Activity_Charge_Confirm.this));
                    Activity_Charge_Confirm.this.tv_shegeftMessage.setVisibility(View.VISIBLE);
                } else {
                    Activity_Charge_Confirm.this.voucherType = 0;
                    Activity_Charge_Confirm.this.tv_shegeftMessage.setVisibility(View.GONE);
                }

            }
        });
        this.cardPanInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                String text = editable.toString();
                // Removes the mask's dashes so the lengths below count only digits.
                String digits = text.replaceAll("-", "");
                // From six digits on, the bank logo is chosen from the first six, except when the
                // count is 17; below six the generic card icon is restored.
                if (digits.length() >= 6 && digits.length() != 17) {
                    Activity_Charge_Confirm.this.loadCardLogo(Activity_Charge_Confirm.this.bankIcon, digits.substring(0, 6));
                } else if (digits.length() < 6) {
                    Activity_Charge_Confirm.this.bankIcon.setImageResource(drawable.credit_card_icon);
                }

                // Editing below 16 digits drops a previously picked card, so its stored expiry is
                // not sent with a different number.
                if (digits.length() < 16) {
                    Activity_Charge_Confirm.this.selectedCard = null;
                }

                // Once all 16 digits are in, the keyboard is hidden.
                if (text.replaceAll("-", "").length() > 15) {
                    KeyboardUtils.hideKeyboard(Activity_Charge_Confirm.this.cardPanInput, Activity_Charge_Confirm.this);
                }

            }

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
            }
        });
        // Opens the card list with request code 1 and a slide-up animation, setting
        // StaticValue.CardsTabSelected to "2" first; the chosen card returns through
        // onActivityResult.
        this.sourceCardLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                StaticValue.CardsTabSelected = "2";
                Intent intent = new Intent(Activity_Charge_Confirm.this, MyCardsActivity.class);
                intent.putExtra("page", 0);
                Activity_Charge_Confirm.this.startActivityForResult(intent, 1);
                Activity_Charge_Confirm.this.overridePendingTransition(anim.slide_up_info, anim.no_change);
            }
        });
    }

    /**
     * Looks up bank info for the given prefix through CardUtils and shows its icon resource, which
     * the text watcher calls with the first six digits.
     */
    public void loadCardLogo(ImageView imageView, String cardPrefix) {
        int logoResource = CardUtils.getBankInfo(cardPrefix, this).getIconResId();
        imageView.setImageResource(logoResource);
    }
}
