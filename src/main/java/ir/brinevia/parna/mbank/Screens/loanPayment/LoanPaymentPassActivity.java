/*
 * Displays the loan inquiry result held in StaticValue.loanEnqueryResultShare and lets the user
 * either pay an installment from a card or track an earlier payment by its tracking code. onCreate
 * fills the detail views, then StaticValue.LoanqueryType picks which of the two panels is shown.
 * For a payment, onInquiryClick validates the amount and card, stores both in StaticValue and
 * opens a bottom sheet. That sheet calls back onCardDetailsSubmitted, which builds an encrypted
 * request from those StaticValue fields and passes it to webService.LoanPayment. For tracking,
 * onPayClick reads messageNumberEdit, which only setupMessageNumberMenu assigns, and
 * sendPaygiriRequest sends the code to webService.LoanPaygiri.
 */
package ir.brinevia.parna.mbank.Screens.loanPayment;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.Toolbar;

import br.com.sapereaude.maskedEditText.MaskedEditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.aakira.expandablelayout.ExpandableRelativeLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import ir.brinevia.parna.mbank.Screens.basemvp.BaseActivity;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import ir.brinevia.parna.mbank.Framework.Database.CardHistory;
import ir.brinevia.parna.mbank.Framework.Database.TransactionHistory;
import ir.brinevia.parna.mbank.Framework.Security.Security;
import ir.brinevia.parna.mbank.Framework.WebService.StaticValue;
import ir.brinevia.parna.mbank.Models.harim.HarimTransactionType;
import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.basemvp.MessageDialog;
import ir.brinevia.parna.mbank.Screens.myCards.MyCardsActivity;
import ir.brinevia.parna.mbank.Utils.AmountFormatter;
import ir.brinevia.parna.mbank.Utils.AmountTextWatcher;
import ir.brinevia.parna.mbank.Utils.CardUtils;
import ir.brinevia.parna.mbank.Utils.KeyboardUtils;
import ir.brinevia.parna.mbank.Utils.ModalBottomSheetDialogFragment;
import ir.brinevia.parna.mbank.Utils.PersianNumberToWords;

import java.util.UUID;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Implements CardDetailsListener so the bottom sheet opened by onInquiryClick can return the PIN,
 * CVV2 and expiry through onCardDetailsSubmitted.
 */
public class LoanPaymentPassActivity extends BaseActivity implements ModalBottomSheetDialogFragment.CardDetailsListener {
    private RelativeLayout backIconLayout;
    ImageView bankIcon;
    LinearLayout sourceDropdown;
    TextView errorLogView;
    TextView allLoanCountView;
    TextView payLoanCountView;
    TextView firstLoanDateView;
    TextView nextLoanDateView;
    TextView accountNumberView;
    TextView defTotalView;
    TextView fcltyAmntView;
    TextView loanNameView;
    TextView loanLastNameView;
    TextView paymentPriceView;
    TextView totalRemainView;
    TextView totalPaymentView;
    TextView penaltyView;
    TextView delayRemainView;
    TextView wageView;
    EditText amountEdit;
    MaskedEditText sourcePanEdit;
    AppCompatEditText messageNumberEdit;
    /**
     * Bound by ButterKnife in onCreate; it holds the typed amount spelled out in words, which the
     * second amount watcher keeps up to date.
     */
    @BindView(R.id.tv_horoof)
    TextView tv_horoof;
    private ExpandableRelativeLayout expandableLayout;
    LinearLayout overlayTextLayout;
    Button expandButton;
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;
    Spinner listSpinner;
    String selectedItem;
    Button peygiriButton;

    /**
     * Bound by ButterKnife; clicking it only shows a toast.
     */
    @BindView(R.id.kifpool)
    Button kifpool;

    //Layouts
    LinearLayout loanPaymentLayout;
    LinearLayout topLoanPaymentLayout;
    LinearLayout loanPeygiriLayout;
    LinearLayout topLoanPeygiriLayout;


    /**
     * A new sheet is created on each valid submit in onInquiryClick, and onCardDetailsSubmitted
     * dismisses it before sending the request.
     */
    ModalBottomSheetDialogFragment bottomSheetDialog;

    Button estelamButton;

    /**
     * Raw card digits captured in onInquiryClick; the same value is also written to
     * StaticValue.loanpansourcenumber.
     */
    String sourcePan;
    /**
     * Set to empty while the card field holds fewer than 16 digits.
     */
    String cardPrefix, cardSuffix;
    /**
     * Holds the card picked in MyCardsActivity and stays null until a card is chosen; CardUtils
     * reads its month and year when the bottom sheet is built.
     */
    CardHistory cardHistory;


    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so that Calligraphy can apply its fonts to the views inflated by
        // this activity.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loanpayment_pass);
        // Must follow setContentView, because the binder looks up kifpool and tv_horoof in the
        // inflated layout.
        ButterKnife.bind(LoanPaymentPassActivity.this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        // Any exception here, including one from a null action bar, is swallowed, so the screen
        // goes on and relies on the toolbar's own back icon.
        try {
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayShowHomeEnabled(false);
        } catch (Exception ex) {
        }

        // Initialised before any formatAmount call below.
        AmountFormatter.init();
        backIconLayout = (RelativeLayout) toolbar.findViewById(R.id.backIcon);
        backIconLayout.setOnClickListener(v -> onBackIconClick(v));
        bankIcon = (ImageView) findViewById(R.id.bankicon);
        bankIcon.setImageResource(R.drawable.credit_card_icon);
        errorLogView = (TextView) findViewById(R.id.error_log);
        expandButton = (Button) findViewById(R.id.expandButton);
        expandableLayout = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout);
        // The layout is prepared here; removeLayoutListener later moves it once the overlay has a
        // measured height.
        expandableLayout.initLayout();
        overlayTextLayout = (LinearLayout) findViewById(R.id.overlayText);
        totalRemainView = (TextView) findViewById(R.id.TotalRemain);
        totalPaymentView = (TextView) findViewById(R.id.TotalPayment);
        penaltyView = (TextView) findViewById(R.id.Penalty);
        delayRemainView = (TextView) findViewById(R.id.DelayRemain);
        wageView = (TextView) findViewById(R.id.Wage);

        // Without inquiry info the activity shows a toast and finishes. All views and listeners
        // below are set up only in the else branch, so none of them exist in that case.
        if (StaticValue.loanEnqueryResultShare.getInfo() == null) {
            Toast.makeText(LoanPaymentPassActivity.this, "بروز خطا در استعلام قسط", Toast.LENGTH_LONG).show();
            finish();
        } else {

            allLoanCountView = (TextView) findViewById(R.id.AllLoancount);
            allLoanCountView.setText((StaticValue.loanEnqueryResultShare.getInfo()).getAllLoancount());
            payLoanCountView = (TextView) findViewById(R.id.PayLoanCount);
            payLoanCountView.setText((StaticValue.loanEnqueryResultShare.getInfo()).getPayLoanCount());
            firstLoanDateView = (TextView) findViewById(R.id.FirstLoanDate);
            firstLoanDateView.setText((StaticValue.loanEnqueryResultShare.getInfo()).getFirstLoanDate());
            nextLoanDateView = (TextView) findViewById(R.id.NextLoanDate);
            nextLoanDateView.setText((StaticValue.loanEnqueryResultShare.getInfo()).getNextLoanDate());
            accountNumberView = (TextView) findViewById(R.id.AccountNumber);
            accountNumberView.setText((StaticValue.loanEnqueryResultShare.getInfo()).getAccountNumber());
            defTotalView = (TextView) findViewById(R.id.DefTotal);
            // Each money field is passed through AmountFormatter.formatAmount and gets the same
            // fixed suffix string appended; the same pattern repeats for every amount below.
            defTotalView.setText(AmountFormatter.formatAmount((StaticValue.loanEnqueryResultShare.getInfo()).getDefTotal()) + " \u0631\u06cc\u0627\u0644");
            fcltyAmntView = (TextView) findViewById(R.id.FcltyAmnt);
            fcltyAmntView.setText(AmountFormatter.formatAmount((StaticValue.loanEnqueryResultShare.getInfo()).getFcltyAmnt()) + " \u0631\u06cc\u0627\u0644");

            //payment card
            loanPaymentLayout = (LinearLayout) findViewById(R.id.LoanPayment);
            topLoanPaymentLayout = (LinearLayout) findViewById(R.id.TopLoanPayment);
            loanNameView = (TextView) findViewById(R.id.loanname);
            loanLastNameView = (TextView) findViewById(R.id.loanlastname);
            paymentPriceView = (TextView) findViewById(R.id.loanPayPrice);
            amountEdit = (EditText) findViewById(R.id.et_amount);
            // Two watchers run in order: AmountTextWatcher formats the text, and the second reads
            // the result and strips the commas before parsing, so "1,250,000" becomes 1250000
            // before it is turned into words.
            amountEdit.addTextChangedListener(new AmountTextWatcher(amountEdit));
            amountEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                }

                @Override
                public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {

                }

                @Override
                public void afterTextChanged(Editable arg0) {
                    // Show the entered amount in words
                    if (!TextUtils.isEmpty(String.valueOf(arg0))) {
                        try {
                            tv_horoof.setText(PersianNumberToWords.toPersianWords(Long.valueOf(String.valueOf(arg0).replaceAll(",", ""))) + " \u0631\u06cc\u0627\u0644");
                        } catch (NumberFormatException e) {
                            tv_horoof.setText("");
                        }
                    } else {
                        tv_horoof.setText("");
                    }
                }

            });
            sourcePanEdit = findViewById(R.id.sourcepancard);
            sourcePanEdit.setOnEditorActionListener((v, actionId, event) -> {
                return false;
            });
            // This listener replaces the one set just above; both return false, so the editor
            // action keeps its default handling.
            sourcePanEdit.setOnEditorActionListener((v, id, event) -> {
                return false;
            });

            sourcePanEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Despite the name, this holds every digit typed, with the mask dashes
                    // removed.
                    String first6 = s.toString();
                    first6 = first6.replaceAll("-", "");
                    // At six or more digits, except exactly 17, the icon is looked up from the
                    // first six digits; for example "1234-56" becomes "123456". Below six digits
                    // the generic card icon is restored.
                    if (first6.length() >= 6 && first6.length() != 17) {
                        loadBankIcon(bankIcon, first6.substring(0, 6));
                    } else if (first6.length() < 6) {
                        bankIcon.setImageResource(R.drawable.credit_card_icon);
                    }

                    if (first6.length() < 16) {
                        cardPrefix = "";
                        cardSuffix = "";
                    }


                    // More than 15 digits means a full 16-digit card, so the keyboard is hidden.
                    if (s.toString().replaceAll("-", "").length() > 15)
                        KeyboardUtils.hideKeyboard(sourcePanEdit, LoanPaymentPassActivity.this);
                }
            });


            loanPeygiriLayout = (LinearLayout) findViewById(R.id.LoanPeygiri);
            topLoanPeygiriLayout = (LinearLayout) findViewById(R.id.TopLoanPeygiri);
            peygiriButton = (Button) findViewById(R.id.btnPeygiri);
            EditText messageNumebr = (EditText) findViewById(R.id.MessageNumber);
            listSpinner = (Spinner) findViewById(R.id.simpleListView);
            TextView errorPeygiri = (TextView) findViewById(R.id.errorPeygiri_log);

            loanNameView.setText(StaticValue.loanEnqueryResultShare.getInfo().getFirstName());
            loanLastNameView.setText(StaticValue.loanEnqueryResultShare.getInfo().getFamilyName());
            paymentPriceView.setText(AmountFormatter.formatAmount(StaticValue.loanEnqueryResultShare.getInfo().getPaymentAmount())+" \u0631\u06cc\u0627\u0644");
            totalRemainView.setText(AmountFormatter.formatAmount(StaticValue.loanEnqueryResultShare.getInfo().getTotalRemain())+" \u0631\u06cc\u0627\u0644");
            // The settlement amount is shown only when it is non-empty; otherwise TotalPayment
            // keeps the text from the layout.
            if (!TextUtils.isEmpty(StaticValue.loanEnqueryResultShare.getInfo().getSettlementRemain()))
                totalPaymentView.setText(AmountFormatter.formatAmount(StaticValue.loanEnqueryResultShare.getInfo().getSettlementRemain())+" \u0631\u06cc\u0627\u0644");
            penaltyView.setText(AmountFormatter.formatAmount(StaticValue.loanEnqueryResultShare.getInfo().getPenalty())+" \u0631\u06cc\u0627\u0644");
            delayRemainView.setText(AmountFormatter.formatAmount(StaticValue.loanEnqueryResultShare.getInfo().getDelayRemain())+" \u0631\u06cc\u0627\u0644");
            wageView.setText(AmountFormatter.formatAmount(StaticValue.loanEnqueryResultShare.getInfo().getWage())+" \u0631\u06cc\u0627\u0644");





            // A global layout listener can fire on every layout pass, but removeLayoutListener
            // unregisters it on the first call, so the collapse runs only once.
            globalLayoutListener = () -> removeLayoutListener();
            overlayTextLayout.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
            kifpool.setOnClickListener(v -> showServiceUnavailable(v));
            expandButton.setOnClickListener(v -> toggleDetails(v));
            // A value of "0" shows the payment panel, and any other non-null value shows the
            // tracking panel. The value is reset to null in both cases, so it drives only one
            // opening of the screen.
            if (StaticValue.LoanqueryType != null) {
                if (StaticValue.LoanqueryType.equals("0")) {
                    loanPaymentLayout.setVisibility(View.VISIBLE);
                    topLoanPaymentLayout.setVisibility(View.VISIBLE);
                    StaticValue.LoanqueryType = null;

                    // A pending repeat-payment flag is consumed by setting it to "0". The card
                    // field is then prefilled with the card number that onInquiryClick stored on
                    // an earlier pass.
                    if (StaticValue.LoanReapeatPayment == "1") {
                        StaticValue.LoanReapeatPayment = "0";
                        sourcePanEdit.setText(StaticValue.loanpansourcenumber);
                    }

                } else {
                    StaticValue.LoanqueryType = null;
                    loanPeygiriLayout.setVisibility(View.VISIBLE);
                    topLoanPeygiriLayout.setVisibility(View.VISIBLE);
                    setupMessageNumberMenu();

                }
            } else
            if (StaticValue.LoanReapeatPayment == "1") {
                StaticValue.LoanReapeatPayment = "0";
                sourcePanEdit.setText(StaticValue.loanpansourcenumber);
            }


            estelamButton = (Button) findViewById(R.id.btnEstelam);
            estelamButton.setOnClickListener(v -> onInquiryClick(v));

            sourceDropdown = (LinearLayout) findViewById(R.id.sourcedropdown);
            sourceDropdown.setOnClickListener(v -> openMyCards(v));





            // Records the text of the chosen spinner item in selectedItem.
            listSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> arg0,
                                           View arg1, int position, long id) {
                    selectedItem = (String) arg0.getItemAtPosition(position);

                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {

                }
            });

            // Starts the tracking-code request through onPayClick.
            peygiriButton.setOnClickListener(v -> onPayClick(v));

        }
    }

    private void onBackIconClick(View view) {
        finish();
    }

    // Collapses the details once the overlay has been laid out, then stops listening.
    private void removeLayoutListener() {
        expandableLayout.move(overlayTextLayout.getHeight(), 0, null);
        // removeGlobalOnLayoutListener is the name used before API 16;
        // removeOnGlobalLayoutListener replaces it from API 16 on.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            //noinspection deprecation
            overlayTextLayout.getViewTreeObserver().removeGlobalOnLayoutListener(globalLayoutListener);
        } else {
            overlayTextLayout.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
        }
    }

    private void showServiceUnavailable(View v) {
        Toast.makeText(LoanPaymentPassActivity.this, "این سرویس به زودی فعال می\u200cشود", Toast.LENGTH_LONG).show();
    }

    private void toggleDetails(View v) {
        // The button label is chosen from isExpanded as read after the toggle.
        expandableLayout.toggle();
        if (expandableLayout.isExpanded()) {
            expandButton.setText("اطلاعات بیشتر");
        } else {
            expandButton.setText("اطلاعات کمتر");
        }
    }

    private void onInquiryClick(View view) {
        // Reset errors.
        sourcePanEdit.setError(null);
        amountEdit.setError(null);
        // getRawText returns the digits without mask characters, so the 16-length check counts
        // digits only.
        StaticValue.loanpansourcenumber = sourcePan = sourcePanEdit.getRawText().toString();
        StaticValue.loanamounnumber = amountEdit.getText().toString();
        boolean cancel = false;
        View focusView = null;

        // The amount is required.
        if (TextUtils.isEmpty(StaticValue.loanamounnumber)) {
            amountEdit.setError(getString(R.string.field_required));
            focusView = amountEdit;
            cancel = true;
        }

        // The source card must have 16 digits and pass validation.
        if (TextUtils.isEmpty(sourcePan)) {
            sourcePanEdit.setError(getString(R.string.field_required));
            focusView = sourcePanEdit;
            cancel = true;
        } else if (sourcePan.length() != 16) {
            sourcePanEdit.setError(getString(R.string.field_required));
            focusView = sourcePanEdit;
            cancel = true;
        } else if (!CardUtils.isValidLuhn(sourcePanEdit.getRawText())) {
            sourcePanEdit.setError("شماره کارت وارد شده معتبر نیست");
            focusView = sourcePanEdit;
            cancel = true;
        }
        if (cancel) {
            // Focus the last field with an error.
            focusView.requestFocus();

        } else {
            // Passes the expiry from cardHistory (which may be null if the card was typed), the
            // raw card, the parsed amount, the HARIM_LOAN type and StaticValue.loanpannumber as
            // the loan; the other arguments are left null or -1.
            bottomSheetDialog = ModalBottomSheetDialogFragment.newInstance(CardUtils.getCardMonth(cardHistory), CardUtils.getCardYear(cardHistory),
                    sourcePanEdit.getRawText(), AmountFormatter.parseAmount(amountEdit.getText().toString()),
                    HarimTransactionType.HARIM_LOAN, null, null,
                    null, null, StaticValue.loanpannumber, -1, null,
                    null, null, null, null,
                    null, null, null, -1, null, null);
            bottomSheetDialog.show(getSupportFragmentManager(), bottomSheetDialog.getTag());
        }
    }

    private void openMyCards(View v) {
        // MyCardsActivity receives the tab value and the page extra. Request code 1 is the value
        // that onActivityResult checks.
        StaticValue.CardsTabSelected = "2";
        Intent intent = new Intent(LoanPaymentPassActivity.this, MyCardsActivity.class);
        intent.putExtra("page", 0);
        startActivityForResult(intent, 1);
        overridePendingTransition(R.anim.slide_up_info, R.anim.no_change);
    }

    private void onPayClick(View v) {

        // A tracking code is required; an empty field shows an error and sends nothing.
        if (TextUtils.isEmpty(messageNumberEdit.getText())) {
            messageNumberEdit.setError("وارد کردن کد پیگیری الزامی است");
            messageNumberEdit.requestFocus();

        } else {
            sendPaygiriRequest(messageNumberEdit.getText().toString());
        }
    }

    private void sendPaygiriRequest(String messagenumber) {
        // The body holds the mobile number, a fixed app version, the loan number, the code and a
        // fresh UUID request id. The JSON is encrypted with crypto, and the random key is
        // RSA-encrypted. Any exception is only printed, so either value can still be null when it
        // is passed on.
        JsonObject bodyJson = new JsonObject();
        String bodyEncryptedData = null;
        String bodyEncryptedKey = null;
        try {
            bodyJson.addProperty("mobileNumber", funcInterface.getMobileNumberDecrypted(LoanPaymentPassActivity.this));
            bodyJson.addProperty("appVersion", "11111");
            bodyJson.addProperty("loanPan", StaticValue.loanpannumber);
            bodyJson.addProperty("messageNumber", messagenumber);
            String requestId = UUID.randomUUID().toString();
            bodyJson.addProperty("requestId", requestId);
            bodyEncryptedKey = Security.RSAEncrypt(getApplicationContext(), crypto.getGenerateRandomKey());
            bodyEncryptedData = crypto.Encrypt(bodyJson.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Connectivity is checked only after the body is built; when offline, a message is shown
        // and nothing is sent.
        if (isNetworkAvailable(getApplicationContext())) {
            webService.LoanPaygiri(LoanPaymentPassActivity.this, bodyEncryptedData, bodyEncryptedKey);


        } else {
            showMessage("پیغام", "مشکل در ارتباط با اینترنت");
        }


    }


    private void setupMessageNumberMenu() {
        messageNumberEdit = (AppCompatEditText) findViewById(R.id.MessageNumberNew);
        final PopupMenu popup = new PopupMenu(this, messageNumberEdit);
        StaticValue.LoanqueryType = null;
        loanPeygiriLayout.setVisibility(View.VISIBLE);
        topLoanPeygiriLayout.setVisibility(View.VISIBLE);
        messageNumberEdit.requestFocus();


        // Offer tracking codes of earlier successful loan payments to this loan
        Realm realm = Realm.getDefaultInstance();
        RealmQuery<TransactionHistory> query = realm.where(TransactionHistory.class);
        query.equalTo("transaction_type", 4);
        query.equalTo("transaction_status", 1);
        query.equalTo("destcard", StaticValue.loanpannumber);
        RealmResults<TransactionHistory> historyList = query.findAll();

        // With no history the popup has no items, but it is still shown on click.
        if (historyList.size() != 0) {

            for (TransactionHistory transaction : historyList) {
                popup.getMenu().add(transaction.getCodepeygiri());

            }

        }

        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // The chosen code is copied into the field; returning false leaves the click
                // unconsumed.
                messageNumberEdit.setText(item.getTitle());
                return false;
            }
        });

        messageNumberEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                popup.show();
            }
        });

    }

    /**
     * Takes the six-digit prefix, looks up the bank info through CardUtils and sets its icon on
     * the given view.
     */
    public void loadBankIcon(ImageView iv, String cardPrefix) {
        iv.setImageResource(CardUtils.getBankInfo(cardPrefix, this).getIconResId());
    }


    /**
     * errorLogView is assigned before the info guard in onCreate, so this works even on the branch
     * that finishes.
     */
    public void showErrorLog(String msg) {
        errorLogView.setText(msg);
    }


    @Override
    public void onCardDetailsSubmitted(String pin, String cvv2, String expireMonth, String expireYear) {

        String requestId = UUID.randomUUID().toString();
        JsonObject bodyJson = new JsonObject();
        String bodyEncryptedData = null;
        String bodyEncryptedKey = null;
        try {
            bodyJson.addProperty("mobileNumber", funcInterface.getMobileNumberDecrypted(LoanPaymentPassActivity.this));
            bodyJson.addProperty("appVersion", "11111");
            bodyJson.addProperty("loanPan", StaticValue.loanpannumber);
            bodyJson.addProperty("requestId", requestId);
            bodyJson.addProperty("pan", StaticValue.loanpansourcenumber);
            bodyJson.addProperty("pin", pin);
            bodyJson.addProperty("amount", StaticValue.loanamounnumber.replaceAll(",", ""));
            bodyJson.addProperty("cvv2", cvv2);
            bodyJson.addProperty("expirationDate", expireYear + expireMonth);
            bodyEncryptedKey = Security.RSAEncrypt(LoanPaymentPassActivity.this, crypto.getGenerateRandomKey());
            bodyEncryptedData = crypto.Encrypt(bodyJson.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // When offline, the sheet stays open and a dialog is shown. When online, the sheet is
        // dismissed, with any exception ignored, and the request is sent with the same requestId
        // that is in the body.
        if (isNetworkAvailable(LoanPaymentPassActivity.this)) {
            try {
                bottomSheetDialog.dismiss();
            } catch (Exception ex) {

            }

            webService.LoanPayment(LoanPaymentPassActivity.this, bodyEncryptedData, bodyEncryptedKey, requestId);


        } else {

            showMessageDialog("مشکل در ارتباط با اینترنت", "باشه", false,
                    new MessageDialog.MessageDialogListener() {
                        @Override
                        public void onMessageDialogConfirm() {

                        }
                    });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 comes from openMyCards. The card arrives as JSON in the "card" extra and
        // is parsed into cardHistory, which onInquiryClick uses later. Setting its number fires
        // the card watcher, which updates the icon and the keyboard.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                String cardString = data.getStringExtra("card");
                Gson gson = new Gson();
                cardHistory = gson.fromJson(cardString, CardHistory.class);
                sourcePanEdit.setText(cardHistory.getCardpan());
                String expireMonth = cardHistory.getMonth();
                String expireYear = cardHistory.getYear();
            }
        }
    }
}
