/*
 * Shows the outcome of a web-view payment. onCreate reads the serialized result and a callback URL
 * from the launching Intent, then populateResult fills each detail row and hides the ones with
 * empty data. It also offers to save the source card. When a callback URL is present and the
 * action code is "00", it shows a continue button and starts a 30-second countdown. Both the
 * button and the end of the countdown reopen WebviewActivity with that URL and the result. Back
 * needs two presses within two seconds and returns to newMainActivity, and onStop cancels any
 * running countdown.
 */
package ir.brinevia.parna.mbank.Screens.webViewBase;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.brinevia.parna.mbank.Models.cards.BankCard;
import ir.brinevia.parna.mbank.Models.webView.Response_WebViewPayment_additionalData;
import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.basemvp.BaseMvpViewActivity;
import ir.brinevia.parna.mbank.Screens.basemvp.MessageDialog;
import ir.brinevia.parna.mbank.Screens.newUI.newMainActivity;
import ir.brinevia.parna.mbank.Utils.AmountFormatter;
import ir.brinevia.parna.mbank.Utils.CardUtils;
import ir.brinevia.parna.mbank.Utils.DebouncedClickListener;
import ir.brinevia.parna.mbank.Utils.RealmHelper;
import ir.brinevia.parna.mbank.Screens.basemvp.BaseActivity;

public class WebViewActivity_resultShow extends BaseMvpViewActivity {
    @BindView(R.id.transaction_state_icon)
    ImageView transaction_state_icon;
    @BindView(R.id.ShebaNumber)
    TextView ShebaNumber;
    @BindView(R.id.messagenumber)
    TextView messagenumber;

    @BindView(R.id.amount)
    TextView amount;
    @BindView(R.id.transaction_time)
    TextView transaction_time;
    @BindView(R.id.transaction_status)
    TextView transaction_status;
    @BindView(R.id.marjabank)
    TextView marjabank;
    @BindView(R.id.sourcepan)
    TextView sourcepan;
    @BindView(R.id.transaction_state)
    TextView transaction_state;
    @BindView(R.id.transaction_date)
    TextView transaction_date;
    @BindView(R.id.screenshot)
    TextView screenshot;

    @BindView(R.id.savecard)
    Button savecard;
    @BindView(R.id.ll_savecard)
    LinearLayout ll_savecard;
    @BindView(R.id.backIcon)
    RelativeLayout backIcon;

    @BindView(R.id.transaction_status_row)
    LinearLayout transaction_status_row;
    @BindView(R.id.llShebaNumber)
    LinearLayout llShebaNumber;
    @BindView(R.id.llRnnlayout)
    LinearLayout llRnnlayout;
    @BindView(R.id.llTransactionTime)
    LinearLayout llTransactionTime;
    @BindView(R.id.llCodePeygiri)
    LinearLayout llCodePeygiri;
    @BindView(R.id.llAmount)
    LinearLayout llAmount;
    @BindView(R.id.llsourcepan)
    LinearLayout llsourcepan;
    @BindView(R.id.btn_edame)
    Button btn_edame;
    @BindView(R.id.btn_edameHolder)
    LinearLayout btn_edameHolder;
    @BindView(R.id.tv_edameCounter)
    TextView tv_edameCounter;

    /**
     * Set once in onCreate from the "PaymentResult" extra. populateResult reads it without a null
     * check, so the extra must be present.
     */
    Response_WebViewPayment_additionalData paymentResult;
    /**
     * True for two seconds after a first back press; a second press in that window leaves the
     * screen.
     */
    boolean backPressedOnce = false;

    /**
     * Comes from the "callbackurl" extra and can be null when the extra is absent; the null-safe
     * TextUtils.isEmpty treats that like "".
     */
    String callbackUrl = "";
    /**
     * Countdown length in milliseconds: 30000 gives 30 one-second ticks.
     */
    long timeoutMillis = 30000;
    /**
     * Stays null unless startCountdown ran, which is why onStop checks it before cancelling.
     */
    private CountDownTimer countDownTimer;

    //Methods
    private void onBackClick(View view) {
        onBackPressed();

    }

    /**
     * Takes the same path as the countdown's onFinish. It reopens WebviewActivity under the
     * outgoing key "url" (not "callbackurl") and passes "paymentDone" true along with the result.
     * Without a network it only shows an error dialog.
     */
    private void onEdameClick(View view) {
        if (BaseActivity.isNetworkAvailable(getApplicationContext())) {
            Intent intent = new Intent(this, WebviewActivity.class);
            intent.putExtra("url", callbackUrl);
            intent.putExtra("PaymentResult", paymentResult);
            intent.putExtra("paymentDone", true);
            startActivity(intent);
        } else {
            showMessageDialog("بروز خطا در اتصال به اینترنت", "تایید", Boolean.TRUE, new MessageDialog.MessageDialogListener() {
                @Override
                public void onMessageDialogConfirm() {

                }
            });
        }
    }

    /**
     * Must run after ButterKnife.bind and after paymentResult is set, because it writes to the
     * bound views and reads the result. Each optional row follows the same rule: a non-empty value
     * makes the row visible and fills it, while an empty or null value sets it to GONE.
     */
    private void populateResult() {

        backIcon.setOnClickListener(this::onBackClick);

        if (paymentResult.isSuccess == true) {
            transaction_state_icon.setImageDrawable(getResources().getDrawable(R.drawable.success_state));
            transaction_state.setText("پرداخت  با موفقیت انجام شد");
            transaction_state.setTextColor(Color.parseColor("#43E97B"));
        } else if (paymentResult.isSuccess == false) {
            transaction_state_icon.setImageDrawable(getResources().getDrawable(R.drawable.fail_state));
            transaction_state.setText("پرداخت  ناموفق بود");
            transaction_state.setTextColor(Color.parseColor("#C52D40"));
        }

        if (!TextUtils.isEmpty(paymentResult.getMessageNumber())) {
            llCodePeygiri.setVisibility(View.VISIBLE);
            messagenumber.setText(paymentResult.getMessageNumber());
        } else llCodePeygiri.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(paymentResult.getLocalDateTime())) {
            llTransactionTime.setVisibility(View.VISIBLE);
            transaction_time.setText(paymentResult.getLocalDateTime());
        } else llTransactionTime.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(paymentResult.getAmount())) {
            llAmount.setVisibility(View.VISIBLE);
            amount.setText(AmountFormatter.formatAmount(paymentResult.getAmount()));
        } else llAmount.setVisibility(View.GONE);

        // The source PAN comes from the launching Intent, not from paymentResult, and is shown
        // masked by CardUtils. The save-card row appears only when RealmHelper.isCardPanAvailable
        // returns true for that PAN.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("SourceCardPan"))) {
            llsourcepan.setVisibility(View.VISIBLE);
            sourcepan.setText(CardUtils.maskCardNumber(getIntent().getStringExtra("SourceCardPan")));
            if (RealmHelper.isCardPanAvailable(getIntent().getStringExtra("SourceCardPan"))) {
                ll_savecard.setVisibility(View.VISIBLE);
            } else ll_savecard.setVisibility(View.GONE);
        } else sourcepan.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(paymentResult.getMessage())) {
            transaction_status_row.setVisibility(View.VISIBLE);
            transaction_status.setText(paymentResult.getMessage());
        } else transaction_status_row.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(paymentResult.getRRN())) {
            llRnnlayout.setVisibility(View.VISIBLE);
            marjabank.setText(paymentResult.getRRN());
        } else llRnnlayout.setVisibility(View.GONE);

        // The Sheba row is hidden for every result on this screen.
        llShebaNumber.setVisibility(View.GONE);

        savecard.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // RealmHelper.saveCard returns true when the card was stored, which shows the
                // success dialog. False shows the already-saved dialog. The card is built from the
                // Intent PAN with a 1 and three empty strings.
                if (RealmHelper.saveCard(new BankCard(getIntent().getStringExtra("SourceCardPan"), 1, "", "", ""))) {
                    showMessageDialog("ذخیره کارت با موفقیت انجام شد", "باشه", false, new MessageDialog.MessageDialogListener() {
                        @Override
                        public void onMessageDialogConfirm() {

                        }
                    });
                } else {
                    showMessageDialog("این کارت قبلا ذخیره شده است", "باشه", false, new MessageDialog.MessageDialogListener() {
                        @Override
                        public void onMessageDialogConfirm() {

                        }
                    });
                }
            }
        });

        // With no callback URL, the continue holder keeps its layout state and no countdown
        // starts. With a URL, only action code "00" shows the holder and starts the timer. Any
        // other code makes the holder INVISIBLE, which still takes space, and the click listener
        // is attached in both cases.
        if (!TextUtils.isEmpty(callbackUrl)) {
            if (paymentResult.getActionCode().equals("00")) {
                startCountdown();
                btn_edameHolder.setVisibility(View.VISIBLE);
            } else {
                btn_edameHolder.setVisibility(View.INVISIBLE);
            }
            btn_edame.setOnClickListener(this::onEdameClick);
        }
    }

    private void resetBackPressed() {
        backPressedOnce = false;
    }

    /**
     * Ticks once per second and shows the whole seconds left in parentheses. For example, 25300 ms
     * left becomes 25 and shows "(25)", and 8500 ms becomes 8 and shows "(08)". When it finishes,
     * it opens WebviewActivity just as the continue button does.
     */
    void startCountdown() {
        tv_edameCounter.setVisibility(View.VISIBLE);
        countDownTimer = new CountDownTimer(timeoutMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (WebViewActivity_resultShow.this == null) return;
                try {
                    // Integer division drops the fraction, so 999 ms left shows as 0.
                    Long timeRemaining = millisUntilFinished / 1000;
                    Object time;

                    if (timeRemaining <= 9) {
                        time = "0" + timeRemaining;
                    } else {
                        time = timeRemaining;
                    }
                    tv_edameCounter.setText("(" + time + ")");
                } catch (Exception e) {

                }
            }

            @Override
            public void onFinish() {
                if (WebViewActivity_resultShow.this == null) return;

                try {
                    timeoutMillis = 30000;

                    if (BaseActivity.isNetworkAvailable(getApplicationContext())) {
                        Intent intent = new Intent(WebViewActivity_resultShow.this, WebviewActivity.class);
                        intent.putExtra("url", callbackUrl);
                        intent.putExtra("PaymentResult", paymentResult);
                        intent.putExtra("paymentDone", true);
                        startActivity(intent);
                    } else {
                        showMessageDialog("بروز خطا در اتصال به اینترنت", "تایید", Boolean.TRUE, new MessageDialog.MessageDialogListener() {
                            @Override
                            public void onMessageDialogConfirm() {

                            }
                        });
                    }
                } catch (Exception e) {

                }
            }
        }.start();
    }


    /**
     * The first press sets the flag, shows a toast and posts resetBackPressed after 2000 ms. A
     * second press before that reset calls super, starts newMainActivity with CLEAR_TOP so it
     * returns to an existing instance, and finishes this screen.
     */
    @Override
    public void onBackPressed() {
        if (backPressedOnce) {
            super.onBackPressed();
            Intent intent = new Intent(this, newMainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } else {
            this.backPressedOnce = true;
            Toast.makeText(this, "لطفا دوباره بزنید", Toast.LENGTH_SHORT).show();
            new Handler().postDelayed(() -> resetBackPressed(), 2000);
        }
    }


    //Life Cycle
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_decharge_showresult);
        ButterKnife.bind(this);


        // The result must be Serializable and of this exact type, or the cast fails.
        paymentResult = (Response_WebViewPayment_additionalData) getIntent().getSerializableExtra("PaymentResult");
        callbackUrl = getIntent().getStringExtra("callbackurl");

        populateResult();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // the countdown only exists when a continue button was offered
        if (countDownTimer != null) {
            // Cancelling keeps onFinish from launching WebviewActivity after the user has left
            // this screen.
            countDownTimer.cancel();
        }
    }
}
