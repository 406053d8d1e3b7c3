/*
 * Shows the receipt for a wallet payment. onCreate reads the transaction type and the serialized
 * payment result from the launching Intent, shows or hides the row holders for that type, and
 * fills the status icon and label, tracking number, time, amount and message from the result.
 * Tapping the screenshot label opens a context menu, and the chosen item runs a second later as
 * either a plain-text share built from the same result or a captured PNG shared through a
 * FileProvider URI. For one type with action code "00", a 30-second countdown opens the web view
 * with the callback URL when it ends, just as the continue button does. Back must be pressed twice
 * within two seconds, and then the main screen is restarted.
 */
package ir.brinevia.parna.mbank.Screens.wallet.wallet_receipt;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tarek360.instacapture.Instacapture;
import com.tarek360.instacapture.listener.SimpleScreenCapturingListener;

import ir.brinevia.parna.mbank.Screens.basemvp.BaseActivity;
import ir.brinevia.parna.mbank.Framework.WebService.StaticValue;
import ir.brinevia.parna.mbank.Models.carservices.Response_HighwayPayByWallet_additionalData;
import ir.brinevia.parna.mbank.Models.wallet.WalletTransactionType;
import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.basemvp.BaseMvpViewActivity;
import ir.brinevia.parna.mbank.Screens.basemvp.MessageDialog;
import ir.brinevia.parna.mbank.Screens.newUI.newMainActivity;
import ir.brinevia.parna.mbank.Screens.webViewBase.WebviewActivity;
import ir.brinevia.parna.mbank.Utils.AmountFormatter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.NumberFormat;
import java.util.Locale;

public class View_WalletReceipt extends BaseMvpViewActivity {
    //region Fields
    @BindView(R.id.amount)
    TextView amount;
    @BindView(R.id.backIcon)
    RelativeLayout backIcon;
    @BindView(R.id.edame)
    Button btn_edame;
    @BindView(R.id.edamebuttonholder)
    LinearLayout btn_edameHolder;
    @BindView(R.id.iv_transactionStateImg)
    ImageView iv_transactionStateImg;
    @BindView(R.id.ll_txtIbandestination)
    LinearLayout ll_MobileNumber;
    @BindView(R.id.holder_packagedescription)
    LinearLayout ll_PackageDescription;
    @BindView(R.id.amount_holder)
    LinearLayout ll_amountHolder;
    @BindView(R.id.ll_billid_holder)
    LinearLayout ll_billIdHolder;
    @BindView(R.id.ll_typecharge_holder)
    LinearLayout ll_chargeTypeHolder;
    @BindView(R.id.datetime_holder)
    LinearLayout ll_datetimeholder;
    @BindView(R.id.messagenumber_holder)
    LinearLayout ll_messageNumberHolder;
    @BindView(R.id.holder_operatortype)
    LinearLayout ll_operatorType;
    @BindView(R.id.ll_payid_holder)
    LinearLayout ll_payIdHolder;
    @BindView(R.id.pelaknumber_holder)
    LinearLayout ll_pelakNumberHolder;
    @BindView(R.id.holder_period)
    LinearLayout ll_peroid;
    @BindView(R.id.llholder_movementdescription)
    LinearLayout ll_transactionStateHolder;
    @BindView(R.id.merchant_name)
    TextView merchantName;
    @BindView(R.id.merchantname_holder)
    LinearLayout merchantnameholder;
    @BindView(R.id.linearlayout_remove1)
    LinearLayout remove1;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.state_label)
    TextView transaction_state_label;
    @BindView(R.id.transactiontime)
    TextView transaction_time;
    @BindView(R.id.tv_txtIbandestination)
    TextView tv_MobileNumber;
    @BindView(R.id.tv_DescriptionPackage)
    TextView tv_PackageDescription;
    @BindView(R.id.tv_billid)
    TextView tv_billid;
    @BindView(R.id.txtmessagenumber)
    TextView tv_messagenumber;
    @BindView(R.id.tv_operatortype)
    TextView tv_operatorType;
    @BindView(R.id.tv_payid)
    TextView tv_payid;
    @BindView(R.id.pelaknumber)
    TextView tv_pelaknumber;
    @BindView(R.id.tv_period)
    TextView tv_peroid;
    @BindView(R.id.screenshot)
    TextView tv_screenShot;
    @BindView(R.id.movementdescription)
    TextView tv_transactionState;
    @BindView(R.id.accountnumbertitle)
    TextView tv_walletDesc;
    @BindView(R.id.edame_counter)
    TextView tv_edameCounter;
    /**
     * Assigned only in startEdameCountdown, so it stays null for every other transaction type;
     * onStop's catch then absorbs the NullPointerException that cancel throws.
     */
    private CountDownTimer countDownTimer;
    //endregion

    //region Variables
    WalletTransactionType transactionType;
    /**
     * Taken from the "paybywalletResult" extra and may be null; with null, the optional rows are
     * hidden and the status falls to the last, failure-styled branch in onCreate.
     */
    Response_HighwayPayByWallet_additionalData paymentResult;
    /**
     * True from a first back press until resetBackPressedFlag runs 2000 ms later.
     */
    boolean backPressedOnce = false;
    /**
     * Countdown length in milliseconds; with 1000 ms ticks the counter label counts whole seconds
     * down from about 30.
     */
    long countdownMillis = 30000;

    //endregion
    //*********************************************************************************************************************************************

    //region Methods
    private void handleContextMenuItem(MenuItem item) {
        switch (item.getItemId()) {
            case 1: // ID for "Text" menu item
                StringBuilder str_screenshotData = new StringBuilder();
                // A null result gets the failure headline, the same as a result whose isSuccess is
                // false.
                if (paymentResult != null && paymentResult.isSuccess()) {
                    str_screenshotData.append("پرداخت از طریق کیف پول با موفقیت انجام شد.").append('\n');
                    // A line of spaces separates the headline from the detail lines.
                    str_screenshotData.append("                              ").append('\n');
                } else {
                    str_screenshotData.append(" پرداخت ناموفق از طریق کیف پول").append('\n');
                    str_screenshotData.append("                              ").append('\n');
                }
                if (paymentResult != null && !TextUtils.isEmpty(paymentResult.getAmount())) {
                    // The amount string is parsed as an int and grouped with US separators, so
                    // "1500000" becomes "1,500,000"; text that is not an int-range number throws
                    // NumberFormatException here.
                    str_screenshotData.append("مبلغ (ریال):  ").append(NumberFormat.getNumberInstance(Locale.US).format(Integer.valueOf(paymentResult.getAmount()))).append('\n');
                }
                if (paymentResult != null) {
                    // Tracking number and date are appended whenever a result exists, without the
                    // emptiness checks that hide these rows on screen.
                    str_screenshotData.append("کد پیگیری:  ").append(paymentResult.getMessageNumber()).append('\n');
                    str_screenshotData.append("تاریخ و زمان:  ").append(paymentResult.getLocalDateTime()).append('\n');
                }
                str_screenshotData.append("اپلیکیشن نمونه");
                // The text intent is started directly, while the image share below goes through a
                // chooser.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, str_screenshotData.toString());
                intent.setType("text/plain");
                startActivity(intent);
                break;

            case 2: // ID for "Receipt image" menu item
                captureScreenshot();
                break;

            default:
                break;
        }
    }

    /**
     * The toolbar back icon goes through the same two-press logic as the system back button.
     */
    private void onBackClick(View view) {
        onBackPressed();
    }

    /**
     * Registering and then opening the menu at once lets a normal tap bring up the menu built in
     * onCreateContextMenu; registering again on later taps has no further effect.
     */
    private void onScreenshotClick(View view) {
        registerForContextMenu(tv_screenShot);
        openContextMenu(tv_screenShot);
    }


    //#endregion

    //region Override Methods
    @Override

    public void onBackPressed() {
        // A second press inside the window first lets the default handling finish this screen,
        // then starts the main screen with FLAG_ACTIVITY_CLEAR_TOP, so any activities above an
        // existing main screen in the task are closed.
        if (backPressedOnce) {
            super.onBackPressed();
            Intent intent = new Intent(this, newMainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            this.startActivity(intent);
            finish();
            return;
        }

        // A first press only arms the flag and shows a toast asking for another press.
        this.backPressedOnce = true;
        Toast.makeText(this, "لطفا دوباره بزنید", Toast.LENGTH_SHORT).show();

        // After 2000 ms the flag is cleared, so a press that comes later than that counts as a
        // first press again.
        new Handler().postDelayed(this::resetBackPressedFlag, 2000);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // The menu is closed and the action is deferred by 1000 ms, so the menu is gone by the
        // time a screen capture runs.
        closeContextMenu();
        new Handler().postDelayed((Runnable) () -> handleContextMenuItem(item), 1000);

        // The default result is returned at once, while the chosen action is still pending on the
        // handler.
        return super.onContextItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, or the binding would find no views.
        setContentView(R.layout.wallet_reciept);
        ButterKnife.bind(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        // The toolbar becomes the action bar with title, home and up hidden; the empty catch
        // absorbs the NullPointerException if getSupportActionBar returns null.
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        try {
            supportActionBar.setDisplayHomeAsUpEnabled(false);
            supportActionBar.setDisplayShowTitleEnabled(false);
            supportActionBar.setDisplayShowHomeEnabled(false);
        } catch (Exception ex) {
        }

        // Both extras are cast directly, so an extra of another type throws ClassCastException,
        // while a missing extra leaves the field null.
        transactionType = (WalletTransactionType) getIntent().getSerializableExtra("wallettransactiontype");
        paymentResult = (Response_HighwayPayByWallet_additionalData) getIntent().getSerializableExtra("paybywalletResult");
        // Both toll types show the wallet description line, and they show the plate row when
        // StaticValue.pelak is non-empty.
        if (transactionType == WalletTransactionType.HighwayToll || transactionType == WalletTransactionType.TrafficToll) {
            if (!TextUtils.isEmpty(StaticValue.pelak)) {
                ll_pelakNumberHolder.setVisibility(View.VISIBLE);
                SpannableStringBuilder sb = new SpannableStringBuilder();
                // A right-to-left mark (U+200F) placed before the plate makes the bidi algorithm
                // lay out the mixed digits and letters from the right.
                sb.append("\u200f");
                sb.append(StaticValue.pelak);
                tv_pelaknumber.setText(sb);
            } else {
                ll_pelakNumberHolder.setVisibility(View.GONE);
            }
            tv_walletDesc.setVisibility(View.VISIBLE);
        } else {
            tv_walletDesc.setVisibility(View.GONE);
        }

        //edame Config
        if (transactionType == WalletTransactionType.Ghardeshgari) {
            ll_pelakNumberHolder.setVisibility(View.GONE);
            if (paymentResult.getActionCode().equals("00")) {
                startEdameCountdown();
                btn_edameHolder.setVisibility(View.VISIBLE);
            } else {
                btn_edameHolder.setVisibility(View.INVISIBLE);
            }

            // The continue button forwards the callback URL and payment id from the launching
            // Intent, plus the result and paymentDone=true, to the web view; with no network it
            // shows a dialog whose confirm does nothing. onFinish in startEdameCountdown builds
            // the same intent.
            btn_edame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (BaseActivity.isNetworkAvailable(getApplicationContext())) {

                        Intent intent = new Intent(View_WalletReceipt.this, WebviewActivity.class);
                        intent.putExtra("url", getIntent().getStringExtra("callbackurl"));
                        intent.putExtra("paymentId", getIntent().getStringExtra("paymentId"));
                        intent.putExtra("WalletPaymentResult", paymentResult);
                        intent.putExtra("paymentDone", true);
                        startActivity(intent);

                    } else {
                        showMessageDialog("بروز خطا در اتصال به اینترنت", "تایید", true, new MessageDialog.MessageDialogListener() {
                            @Override
                            public void onMessageDialogConfirm() {

                            }
                        });
                    }
                }
            });
        }

        //TopUp Config
        if (transactionType == WalletTransactionType.TOPUP) {
            ll_pelakNumberHolder.setVisibility(View.GONE);
            ll_chargeTypeHolder.setVisibility(View.VISIBLE);
            merchantnameholder.setVisibility(View.GONE);
            if (paymentResult != null && !TextUtils.isEmpty(getIntent().getStringExtra("mobileNumber"))) {
                ll_MobileNumber.setVisibility(View.VISIBLE);
                tv_MobileNumber.setText(getIntent().getStringExtra("mobileNumber"));
            } else {
                ll_MobileNumber.setVisibility(View.GONE);
            }
        }

        //BillPayment Config
        if (transactionType == WalletTransactionType.BILL) {
            ll_pelakNumberHolder.setVisibility(View.GONE);
            merchantnameholder.setVisibility(View.GONE);
            ll_payIdHolder.setVisibility(View.VISIBLE);
            ll_billIdHolder.setVisibility(View.VISIBLE);
            tv_billid.setText(getIntent().getStringExtra("billid"));
            tv_payid.setText(getIntent().getStringExtra("payid"));
        }

        // NikooKari Config
        if (transactionType == WalletTransactionType.NIKOO) {
            ll_pelakNumberHolder.setVisibility(View.GONE);
            merchantnameholder.setVisibility(View.GONE);
            ll_payIdHolder.setVisibility(View.GONE);
            ll_billIdHolder.setVisibility(View.GONE);
        }

        // Qr Payment
        if (transactionType == WalletTransactionType.Qr) {
            ll_pelakNumberHolder.setVisibility(View.GONE);
            merchantnameholder.setVisibility(View.VISIBLE);
            merchantName.setText(getIntent().getStringExtra("merchantTitle"));
        }

        //INTERNET Package
        if (transactionType==WalletTransactionType.INTERNET){
            ll_pelakNumberHolder.setVisibility(View.GONE);
            ll_peroid.setVisibility(View.VISIBLE);
            tv_peroid.setText(getIntent().getStringExtra("peroid"));
            ll_PackageDescription.setVisibility(View.VISIBLE);
            tv_PackageDescription.setText(getIntent().getStringExtra("PackageDescription"));
            ll_operatorType.setVisibility(View.VISIBLE);
            // The three checks are independent ifs, so a value matching more than one constant
            // would take the label of the last match.
            if(getIntent().getStringExtra("operatorType").equals(AmountFormatter.OPERATOR_HAMRAH_AVAL))
                   tv_operatorType.setText("همراه اول");
            if(getIntent().getStringExtra("operatorType").equals(AmountFormatter.OPERATOR_IRANCELL))
                tv_operatorType.setText("ایرانسل");
            if(getIntent().getStringExtra("operatorType").equals(AmountFormatter.OPERATOR_RIGHTEL))
                tv_operatorType.setText("رایتل");
        }

        backIcon.setOnClickListener(view -> onBackClick(view));

        // The initial text is the charity failure sentence; every branch below overwrites it, and
        // a type without a case gets an empty string.
        String str_transactionState = "پرداخت نیکوکاری با کیف پول ناموفق بود";
        // A result that exists but is not successful gets the fail icon and red text, worded for
        // the payment kind.
        if (paymentResult != null && !paymentResult.isSuccess()) {
            iv_transactionStateImg.setImageDrawable(getResources().getDrawable(R.drawable.fail_state));
            switch (transactionType) {
                case BILL:
                    str_transactionState = "پرداخت قبض با کیف پول ناموفق بود";
                    break;
                case HighwayToll:
                    str_transactionState = "پرداخت عوارض بزرگراهی با کیف پول ناموفق بود";
                    break;
                case NIKOO:
                    str_transactionState = "پرداخت نیکوکاری با کیف پول ناموفق بود";
                    break;
                case TOPUP:
                    str_transactionState = "خرید شارژ مستقیم با کیف پول ناموفق بود";
                    break;
                case Ghardeshgari:
                    str_transactionState = "خرید گردشگری با کیف پول ناموفق بود";
                    break;
                case TrafficToll:
                    str_transactionState = "پرداخت طرح ترافیک با کیف پول ناموفق بود";
                    break;
                case INTERNET:
                    str_transactionState = "خرید بسته اینترنتی با کیف پول ناموفق بود";
                    break;
                case Qr:
                    str_transactionState = "خرید با کیف پول ناموفق بود";
                    break;
                default:
                    str_transactionState = "";
                    break;
            }
            transaction_state_label.setText(str_transactionState);
            transaction_state_label.setTextColor(Color.parseColor("#C52D40"));
        } else if (paymentResult != null && paymentResult.isSuccess()) {
            iv_transactionStateImg.setImageDrawable(getResources().getDrawable(R.drawable.success_state));
            switch (transactionType) {
                case BILL:
                    str_transactionState = "پرداخت قبض با کیف پول با موفقیت انجام شد";
                    break;
                case HighwayToll:
                    str_transactionState = "پرداخت عوارض بزرگراهی با کیف پول با موفقیت انجام شد";
                    break;
                case NIKOO:
                    str_transactionState = "پرداخت نیکوکاری با کیف پول با موفقیت انجام شد";
                    break;
                case TOPUP:
                    str_transactionState = "خرید شارژ مستقیم با کیف پول با موفقیت انجام شد";
                    break;
                case Ghardeshgari:
                    str_transactionState = "خرید گردشگری با کیف پول با موفقیت انجام شد";
                    break;
                case TrafficToll:
                    str_transactionState = "پرداخت طرح ترافیک با کیف پول با موفقیت انجام شد";
                    break;
                case INTERNET:
                    str_transactionState = "خرید بسته اینترنتی با کیف پول با موفقیت انجام شد";
                    break;
                case Qr:
                    str_transactionState = "خرید با کیف پول با موفقیت انجام شد";
                    break;
                default:
                    str_transactionState = "";
                    break;
            }
            transaction_state_label.setText(str_transactionState);
            transaction_state_label.setTextColor(Color.parseColor("#43E97B"));
        } else {
            iv_transactionStateImg.setImageDrawable(getResources().getDrawable(R.drawable.fail_state));
            switch (transactionType) {
                case BILL:
                    str_transactionState = "پرداخت قبض با کیف پول ناموفق بود";
                    break;
                case HighwayToll:
                    str_transactionState = "پرداخت عوارض بزرگراهی با کیف پول ناموفق بود";
                    break;
                case NIKOO:
                    str_transactionState = "پرداخت نیکوکاری با کیف پول ناموفق بود";
                    break;
                case TOPUP:
                    str_transactionState = "خرید شارژ مستقیم با کیف پول ناموفق بود";
                    break;
                case Ghardeshgari:
                    str_transactionState = "خرید گردشگری با کیف پول ناموفق بود";
                    break;
                case TrafficToll:
                    str_transactionState = "پرداخت طرح ترافیک با کیف پول ناموفق بود";
                    break;
                case Qr:
                    str_transactionState = "خرید با کیف پول ناموفق بود";
                    break;
                default:
                    str_transactionState = "";
                    break;
            }
            transaction_state_label.setText(str_transactionState);
            transaction_state_label.setTextColor(Color.parseColor("#C52D40"));
        }

        // Each detail row below is shown only when a result exists and its value is non-empty, and
        // it is set to GONE otherwise, so empty rows take no space.
        if (paymentResult != null && !TextUtils.isEmpty(paymentResult.getMessageNumber())) {
            ll_messageNumberHolder.setVisibility(View.VISIBLE);
            tv_messagenumber.setText(paymentResult.getMessageNumber());
        } else {
            ll_messageNumberHolder.setVisibility(View.GONE);
        }

        if (paymentResult != null && !TextUtils.isEmpty(paymentResult.getLocalDateTime())) {
            transaction_time.setText(paymentResult.getLocalDateTime());
            ll_datetimeholder.setVisibility(View.VISIBLE);
        } else {
            ll_datetimeholder.setVisibility(View.GONE);
        }

        if (paymentResult != null && !TextUtils.isEmpty(paymentResult.getAmount())) {
            // Formatted the same way as in the text share, so "250000" shows as "250,000".
            amount.setText(NumberFormat.getNumberInstance(Locale.US).format(Integer.valueOf(paymentResult.getAmount())));
            ll_amountHolder.setVisibility(View.VISIBLE);
        } else {
            ll_amountHolder.setVisibility(View.GONE);
        }

        if (paymentResult != null && !TextUtils.isEmpty(paymentResult.getMessage())) {
            ll_transactionStateHolder.setVisibility(View.VISIBLE);
            tv_transactionState.setText(paymentResult.getMessage());
        } else {
            ll_transactionStateHolder.setVisibility(View.GONE);
        }
        // Tapping the label opens the share menu through onScreenshotClick.
        tv_screenShot.setOnClickListener(view -> onScreenshotClick(view));
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // The item ids added here, 1 for text and 2 for the receipt image, are the ones
        // handleContextMenuItem switches on.
        menu.setHeaderTitle("شیوه‌ی اشتراک‌گذاری");
        menu.add(Menu.NONE, 1, Menu.NONE, "متن");
        menu.add(Menu.NONE, 2, Menu.NONE, "عکس رسید");
    }

    @Override
    protected void onStop() {
        super.onStop();
        try {
            countDownTimer.cancel();
        } catch (Exception ex) {
        }
    }

    //#endregion
    //*********************************************************************************************************************************************

    //region Helper Methods
    private void resetBackPressedFlag() {
        // Posted from onBackPressed; it closes the two-second double-press window.
        this.backPressedOnce = false;
    }

    /**
     * Instacapture captures this activity with the toolbar and remove1 passed as views to ignore;
     * the listener writes the bitmap and then shares it.
     */
    void captureScreenshot() {
        Instacapture.INSTANCE.capture(View_WalletReceipt.this, new SimpleScreenCapturingListener() {
            @Override
            public void onCaptureComplete(Bitmap bitmap) {
                try {
                    // The PNG goes to cache/images/image.png, and mkdirs creates the folder on
                    // first use; each capture overwrites the previous file.
                    File pictureFileDir = new File(getCacheDir(), "images");
                    pictureFileDir.mkdirs();
                    FileOutputStream out = new FileOutputStream(pictureFileDir + "/image.png");
                    // PNG is lossless, so the quality value of 100 has no effect on the output.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    out.close();
                } catch (IOException e) {
                    // A failed write only prints the stack trace, and sharing still goes ahead
                    // with whatever file is on disk.
                    e.printStackTrace();
                }
                File pictureFileDir = new File(getCacheDir(), "images");
                File pp = new File(pictureFileDir, "image.png");
                Uri bmpUri = null;
                // getUriForFile throws IllegalArgumentException unless the authority names a
                // FileProvider whose configured paths cover the cache images folder.
                bmpUri = FileProvider.getUriForFile(View_WalletReceipt.this, "ir.brinevia.parna.mbank.fileprovider", pp);
                if (bmpUri != null) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);
                    // The read-permission flag lets the receiving app open the content URI without
                    // storage access.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // The MIME type is taken from the provider, which derives it from the .png
                    // extension.
                    intent.setDataAndType(bmpUri, getContentResolver().getType(bmpUri));
                    intent.putExtra(Intent.EXTRA_STREAM, bmpUri);
                    startActivity(Intent.createChooser(intent, "Choose an app"));
                }
            }
        }, toolbar, remove1);
    }

    /**
     * Shows the counter and starts a timer that ticks once per second and opens the web view on
     * finish.
     */
    void startEdameCountdown() {
        tv_edameCounter.setVisibility(View.VISIBLE);
        countDownTimer = new CountDownTimer(countdownMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (View_WalletReceipt.this != null) {
                    try {
                        // Whole seconds are zero-padded below ten: 7400 ms gives 7 and "(07)",
                        // while 12300 ms gives "(12)".
                        Long seconds = millisUntilFinished / 1000;
                        Object time = (seconds <= 9 ? "0" + seconds : seconds);
                        tv_edameCounter.setText("(" + time + ")");
                    } catch (Exception ex) {
                    }
                }
            }

            @Override
            public void onFinish() {
                if (View_WalletReceipt.this != null) {
                    try {
                        // The length is set back to 30000 ms before navigating, so any later
                        // countdown starts from the full duration.
                        countdownMillis = 30000;
                        // Without network, the user gets the same error dialog as the continue
                        // button shows, and the timer does not run again.
                        if (BaseActivity.isNetworkAvailable(getApplicationContext())) {
                            Intent intent = new Intent(View_WalletReceipt.this, WebviewActivity.class);
                            intent.putExtra("url", getIntent().getStringExtra("callbackurl"));
                            intent.putExtra("paymentId", getIntent().getStringExtra("paymentId"));
                            intent.putExtra("paymentDone", true);
                            intent.putExtra("WalletPaymentResult", paymentResult);
                            startActivity(intent);
                        } else {
                            showMessageDialog("بروز خطا در اتصال به اینترنت", "تایید", true, new MessageDialog.MessageDialogListener() {
                                @Override
                                public void onMessageDialogConfirm() {

                                }
                            });
                        }
                    } catch (Exception ex) {
                    }
                }
            }
        }.start();
    }
}
