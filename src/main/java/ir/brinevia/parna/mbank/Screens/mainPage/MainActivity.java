/*
 * Runs the app's home screen. It builds the top shortcut row, the paged center menu and the fixed
 * buttons from the menu list held in StaticValue, and sends each tap or scanned code either to the
 * matching screen or to that service's disabled message. onCreate sets up the toolbar, loads the
 * menu list and calls setupMenuClicks, whose first step, setupTopHolders, fills
 * StaticValue.menuDictionary; onActivityResult later reads that dictionary to route scanner
 * results. A "GetNotification" extra of "1" starts a taxi driver login once, whether it arrives
 * through onCreate, onNewIntent or the delayed check after onResume. A merchant mobile-change
 * exchange runs through onCompleted, submitMobileChange and handleMerchantResponse, which share
 * progressDialog and the dialog view fields.
 */
package ir.brinevia.parna.mbank.Screens.mainPage;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allenliu.badgeview.BadgeView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;

import ir.brinevia.parna.mbank.Screens.basemvp.BaseActivity;

import io.realm.Realm;

import ir.brinevia.parna.mbank.Framework.Configuration;
import ir.brinevia.parna.mbank.Framework.Security.Security;
import ir.brinevia.parna.mbank.Framework.WebService.StaticValue;
import ir.brinevia.parna.mbank.Models.AndroidMenu;
import ir.brinevia.parna.mbank.Models.HighwayServicesModel.jsonModel;
import ir.brinevia.parna.mbank.Models.LoginMerchantData;
import ir.brinevia.parna.mbank.Models.MerchantResModel;
import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.basemvp.MessageDialog;
import ir.brinevia.parna.mbank.Screens.bill.Activity_AllBills;
import ir.brinevia.parna.mbank.Screens.bill.BillPayPassActivity;
import ir.brinevia.parna.mbank.Screens.carServices.activity_car_services.ActivityCarServices;
import ir.brinevia.parna.mbank.Screens.carServices.activity_highway_toll.ActivityHighwayToll;
import ir.brinevia.parna.mbank.Screens.carServices.etccharge.ActivityETCChargePass;
import ir.brinevia.parna.mbank.Screens.cardtocard.Card2cardActivity;
import ir.brinevia.parna.mbank.Screens.charge.Activity_Charge;
import ir.brinevia.parna.mbank.Screens.charity.CharityActivityNew;
import ir.brinevia.parna.mbank.Screens.inbox.InboxActivity;
import ir.brinevia.parna.mbank.Screens.internetHamrah.view_internetHamrah;
import ir.brinevia.parna.mbank.Screens.loanPayment.LoanPaymentActivity;
import ir.brinevia.parna.mbank.Screens.mainPage.MainActivityMenu.MainActivityMenu;
import ir.brinevia.parna.mbank.Screens.merchant.MerchantActivity;
import ir.brinevia.parna.mbank.Screens.profile.ActivityProfile;
import ir.brinevia.parna.mbank.Screens.qrCode.activity_get_QRcode.ActivityQRcode;
import ir.brinevia.parna.mbank.Screens.taxi.taxiPayment.ActivityTaxi;
import ir.brinevia.parna.mbank.Screens.transactions.RepeatTransactionActivity;
import ir.brinevia.parna.mbank.Screens.wallet.wallet_firstPage.View_WalletFirstPage;
import ir.brinevia.parna.mbank.Screens.webViewBase.WebviewActivity;
import ir.brinevia.parna.mbank.Utils.AmountFormatter;
import ir.brinevia.parna.mbank.Utils.DebouncedClickListener;
import ir.brinevia.parna.mbank.Utils.ScanRouter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import me.relex.circleindicator.CircleIndicator;

/**
 * Besides hosting the screen, the activity is itself the Ion callback for the first step of the
 * merchant mobile-change exchange, handled in onCompleted.
 */
public class MainActivity extends BaseActivity implements FutureCallback<JsonObject> {
    /**
     * True for two seconds after the first back press. onBackPressed reads it to tell a confirming
     * second press from a first one.
     */
    boolean exitPending = false;
    @BindView(R.id.menuPager)
    ViewPager menuPager;
    @BindView(R.id.indicator)
    CircleIndicator indicator;
    Realm realm;
    /**
     * Created in onCreate after initToolbar, so bindUnreadBadge gets a non-null messageLayout.
     * checkNotificationExtra reuses this instance to fetch unread messages.
     */
    HomeActions homeActions;
    TextView verificationHintText;
    RelativeLayout profileLayout;
    private Button activateButton;
    private ProgressDialog progressDialog;
    /**
     * The merchant dialog that handleMerchantResponse dismisses, but only after a successful
     * response.
     */
    private MaterialDialog dialog;
    private TextInputLayout mobileNumberLayout;
    private TextInputLayout verificationCodeLayout;
    private TextInputEditText verificationCodeEditText;
    /**
     * Elapsed-realtime timestamp of the last inbox open that was accepted. openInbox compares
     * against it to drop taps that come too quickly.
     */
    private long lastClickTime = 0;

    private RelativeLayout messageLayout;
    RelativeLayout topRelativeLayout;
    @BindView(R.id.fab_barcodescanner)
    FloatingActionButton fab_barcodescanner;

    @BindView(R.id.tv_barcodeScanner)
    ImageView tv_barcodeScanner;
    /**
     * Sent as the current number in the mobile-change payload, next to the new number read from
     * storage.
     */
    String mobileNumber;

    /**
     * Completes the mobile-change request. The spinner is dismissed first on every path. A
     * transport error shows the connection message and stops there. Otherwise the server's
     * "success" flag decides between opening the merchant screen and showing the server's own
     * message.
     */
    private void handleMerchantResponse(Exception error, JsonObject response) {
        progressDialog.dismiss();
        if (error != null) {
            showMessageDialog("پیغام", "مشکل در ارتباط با اینترنت");
            return;
        }
        // Assumes the response always has a boolean "success" and a string "message". A missing
        // key throws here, outside the try block.
        if (response.get("success").getAsBoolean()) {
            dialog.dismiss();
            try {
                // Stores the raw "message" string as the merchant record before it is parsed, so
                // the stored form is the server's JSON text.
                funcInterface.setMerchant(MainActivity.this, response.get("message").getAsString());
                Gson gson = new Gson();
                // "message" holds JSON encoded as a string, so it is read with getAsString and
                // parsed again. "additionalData" is a JSON element, so its toString is parsed
                // instead.
                StaticValue.merchantResModelShare = gson.fromJson(response.get("message").getAsString(), MerchantResModel.class);
                LoginMerchantData loginMerchantData = gson.fromJson(response.get("additionalData").toString(), LoginMerchantData.class);
                Intent intent = new Intent(MainActivity.this, MerchantActivity.class);
                intent.putExtra("EXTRA", loginMerchantData.getTerminals());
                intent.putExtra("ID", loginMerchantData.getId());
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            MaterialDialog.Builder messageBox = new MaterialDialog.Builder(this);
            messageBox.content(response.get("message").getAsString());
            messageBox.positiveText("باشه");
            messageBox.show();
        }
    }

    /**
     * Posted by onBackPressed with a two-second delay. This ends the window in which a second back
     * press exits.
     */
    private void resetExitFlag() {
        exitPending = false;
    }

    /**
     * Second step of the mobile change, wired to the activate button by onCompleted. It fills the
     * shared JSON model, encrypts it, and posts it with the encrypted key and the app id.
     * handleMerchantResponse gets the result.
     */
    private void submitMobileChange(JsonObject _voiceModel, View alertButtonView) {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.pleasewait));
        progressDialog.setIndeterminate(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // Not cancellable, so the user cannot leave the spinner. Only handleMerchantResponse
        // dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.show();

        String message = null;
        String data = null;
        try {
            _voiceModel.addProperty("mobileNumber", mobileNumber);
            // The new number comes from the stored, decrypted mobile number. The current one comes
            // from the mobileNumber field.
            _voiceModel.addProperty("newMobileNumber", funcInterface.getMobileNumberDecrypted(MainActivity.this));
            _voiceModel.addProperty("verificationCode", verificationCodeEditText.getText().toString());
            // A fresh random request id on each press. Repeated presses change the id, and
            // addProperty replaces the earlier values for the same keys.
            _voiceModel.addProperty("requestId", UUID.randomUUID().toString());

            // The random key is RSA-encrypted into "data", and the payload is encrypted by crypto
            // into "message". If either step throws, the trace is printed and the null value is
            // still sent in the body.
            data = Security.RSAEncrypt(MainActivity.this, crypto.getGenerateRandomKey());
            message = crypto.Encrypt(_voiceModel.toString());

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The request goes out only when the device reports a network. Otherwise the same
        // no-connection dialog used elsewhere is shown.
        if (isNetworkAvailable(getApplicationContext())) {
            JsonObject object = new JsonObject();
            object.addProperty("userApplicationId", funcInterface.getGUIDDecrypted(MainActivity.this));
            object.addProperty("message", message);
            object.addProperty("data", data);
            Ion.with(MainActivity.this).load("POST", Configuration.GetMerchantChangeMobileNumberURL()).setJsonObjectBody(object).asJsonObject().setCallback((e, result) -> handleMerchantResponse(e, result));
        } else {
            showMessageDialog("پیغام", "مشکل در ارتباط با اینترنت");
        }

    }

    private void onTopLayoutClick(View view) {
        showVersionDialog();
    }

    /**
     * Opens the inbox, but ignores taps within two seconds of the last accepted one. For example,
     * accepted at 10,000 ms, a tap at 11,500 ms gives 1,500 < 2,000 and is dropped, and a tap at
     * 12,100 ms passes. Dropped taps do not move the timestamp.
     */
    private void openInbox(View view) {
        // Add timing restriction
        long SELECT_INBOX_TIME_DELAY = 2000;
        // elapsedRealtime keeps counting through sleep and ignores wall-clock changes, so the
        // two-second gap holds even if the user changes the device time.
        if (SystemClock.elapsedRealtime() - lastClickTime < SELECT_INBOX_TIME_DELAY) {
            return;
        }
        // The timestamp is updated before the network check. A tap rejected for lack of network
        // still starts the two-second window.
        lastClickTime = SystemClock.elapsedRealtime();

        Intent intent = new Intent(MainActivity.this, InboxActivity.class);
        if (isNetworkAvailable(getApplicationContext()))
            startActivity(intent);
        else {
            showMessageDialog("پیغام", "مشکل در ارتباط با اینترنت");
        }

    }

    /**
     * Runs half a second after each onResume. It refreshes the unread-message count when online,
     * then handles a pending taxi notification extra.
     */
    private void checkNotificationExtra() {
        if (isNetworkAvailable(getApplicationContext())) {
            homeActions.fetchUnreadMessages();
        } else {
            showMessageDialog("پیغام", "مشکل در ارتباط با اینترنت");
        }
        if (getIntent().getExtras() != null) {
            String notif = getIntent().getStringExtra("GetNotification");
            // The extra is removed right after it is read. onCreate, onNewIntent and this delayed
            // check all read the same intent, so one notification logs the taxi driver in only
            // once.
            getIntent().removeExtra("GetNotification");
            if ("1".equals(notif))
                loginTaxiDriver();
        }
    }

    /**
     * Used as the dismiss listener of the menu-load error dialog, so closing that dialog finishes
     * the activity.
     */
    private void closeActivity(DialogInterface dialog) {
        finish();
    }

    /**
     * Starts the ZXing scanner only when the barcode menu entry is enabled. Otherwise it shows
     * that entry's server-supplied message. The result returns through onActivityResult.
     */
    private void onBarcodeScanClick(AndroidMenu m, View view) {
        if (m.getEnabled()) {
            IntentIntegrator scanIntegrator = new IntentIntegrator(MainActivity.this);
            // Scan window of 800 by 200 pixels, wider than tall. The result stays on screen for
            // 3,000 ms before returning.
            scanIntegrator.addExtra("SCAN_WIDTH", 800);
            scanIntegrator.addExtra("SCAN_HEIGHT", 200);
            scanIntegrator.addExtra("RESULT_DISPLAY_DURATION_MS", 3000L);
            scanIntegrator.addExtra("PROMPT_MESSAGE", "لطفا بارکد مورد نظر را اسکن کنید");
            scanIntegrator.initiateScan();
        } else {
            showMessageDialog("سرویس بارکدخوان", m.getMessage());
        }
    }

    private void onWalletClick(AndroidMenu m, View view) {
        if (m.getEnabled()) {
            Intent intent = new Intent(MainActivity.this, View_WalletFirstPage.class);
            startActivity(intent);
        } else {
            showMessageDialog("سرویس کیف پول", m.getMessage());
        }
    }

    private void openAboutPage(View view) {
        Intent intent = new Intent(MainActivity.this, WebviewActivity.class);
        intent.putExtra("url", "https://app.example/about/index.html");
        startActivity(intent);
    }

    private void onRepeatTransactionClick(AndroidMenu m, View view) {
        if (m.getEnabled()) {
            Intent intent = new Intent(MainActivity.this, RepeatTransactionActivity.class);
            startActivity(intent);
        } else {
            showMessageDialog("سرویس تکرار تراکنش", m.getMessage());
        }
    }

    private void onQrPurchaseClick(AndroidMenu m, View view) {
        if (m.getEnabled()) {
            Intent intent = new Intent(MainActivity.this, ActivityQRcode.class);
            startActivity(intent);
        } else {
            showMessageDialog("سرویس پرداخت بارکد", m.getMessage());
        }
    }


    /**
     * Passed to MainMenuPagerAdapter as the callback for center-page taps.
     */
    private void onMenuItemSelected(AndroidMenu m) {
        openMenuItem(m);
    }

    private void openProfile(View view) {
        Intent profileIntent = new Intent(MainActivity.this, ActivityProfile.class);
        startActivity(profileIntent);
    }

    private void openMainMenu(View view) {
        Intent profileIntent = new Intent(MainActivity.this, MainActivityMenu.class);
        startActivity(profileIntent);
    }

    /**
     * Finds the toolbar views that onCreate and setupMenuClicks need later. These are
     * messageLayout (inbox badge and click), topRelativeLayout (version dialog) and profileLayout.
     * It also hides the action bar's title and home elements.
     */
    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        androidx.appcompat.app.ActionBar supportActionBar = getSupportActionBar();
        messageLayout = toolbar.findViewById(R.id.message);
        topRelativeLayout = toolbar.findViewById(R.id.toprelative);
        ImageView btnToolbarLogo = toolbar.findViewById(R.id.imageView);
        profileLayout = toolbar.findViewById(R.id.profile);
        // getSupportActionBar can return null. The try block swallows that case, so view wiring
        // continues either way.
        try {
            supportActionBar.setDisplayHomeAsUpEnabled(false);
            supportActionBar.setDisplayShowTitleEnabled(false);
            supportActionBar.setDisplayShowHomeEnabled(false);
        } catch (Exception ex) {

        }
        profileLayout.setOnClickListener(this::openProfile);
        ImageView bottomMenu = findViewById(R.id.bottomMenu);
        bottomMenu.setOnClickListener(this::openMainMenu);
    }

    /**
     * Turns a scanned bill into a payment request on StaticValue.billPaymentRequestShare and opens
     * BillPayPassActivity with the bill type and formatted amount. Any failure, such as a short
     * payment id or a non-numeric amount, ends in the invalid-bill toast.
     */
    public void handleBillBarcode(String barcode, String amount) {
        try {
            String modimBrcode = barcode;
            // Takes the second-to-last character of the bill id. For the 13-character id built in
            // onActivityResult, this is the character at index 11.
            String billType = barcode.substring(modimBrcode.length() - 2, modimBrcode.length() - 1);
            // Strips leading zeros but keeps a lone zero: "000" becomes "0", and "0000123400012"
            // becomes "123400012". The stripped value is stored as the payment id.
            String paymentId = amount.replaceFirst("^0+(?!$)", "");
            // The amount is the payment id without its last five digits, followed by three zeros.
            // "123400012" gives "1234", then "1234000". A payment id shorter than five characters
            // throws here.
            String strTemp = paymentId.substring(0, paymentId.length() - 5);
            amount = strTemp + "000";
            // Formats with grouping separators for display only, for example "1,234,000". An
            // amount above Integer.MAX_VALUE throws NumberFormatException, which leads to the
            // toast.
            String i = String.format("%,d", Integer.valueOf(amount));
            StaticValue.billPaymentRequestShare.setAmount(amount);
            StaticValue.billPaymentRequestShare.setId(UUID.randomUUID().toString());
            StaticValue.billPaymentRequestShare.setBillId(barcode);
            StaticValue.billPaymentRequestShare.setPaymentId(paymentId);

            Intent intent = new Intent(MainActivity.this, BillPayPassActivity.class);
            intent.putExtra("billcode", billType);
            intent.putExtra("billamount", i);
            startActivity(intent);
        } catch (Exception ex) {
            Toast.makeText(MainActivity.this.getApplicationContext(), "بارکد اسکن شده برای قبض معتبر نیست", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Delegates to a new HomeActions for each call rather than reusing the homeActions field.
     */
    void openMenuItem(AndroidMenu m) {
        new HomeActions(this).openMenuItem(m);
    }

    /**
     * Handles the first step of the mobile change. On success, it hides the mobile field, shows
     * the verification-code field, and rewires the activate button to submitMobileChange. On
     * failure, it shows the server message.
     */
    @Override
    public void onCompleted(Exception e, JsonObject result) {
        progressDialog.dismiss();
        // This empty model is captured by the new click listener. submitMobileChange fills the
        // same object on each press.
        JsonObject _voiceModel = new JsonObject();
        if (result.get("success").getAsBoolean()) {
            verificationCodeLayout.setVisibility(View.VISIBLE);
            mobileNumberLayout.setVisibility(View.GONE);
            activateButton.setText("فعال سازی");
            verificationHintText.setText("کد فعالسازی ارسال شده را وارد کنید.");
            // Replaces the earlier click listener, so further presses send the verification step
            // instead of requesting a new code.
            activateButton.setOnClickListener(view -> submitMobileChange(_voiceModel, view));
        } else {
            MaterialDialog.Builder messageBox = new MaterialDialog.Builder(this);
            messageBox.content(result.get("message").getAsString());
            messageBox.positiveText("باشه");
            messageBox.show();
        }
    }

    /**
     * Sets the label and, for the four top-row keys only, the icon. Any other key leaves the icon
     * as the layout defines it.
     */
    void bindMenuItem(ImageView ic, TextView lbl, AndroidMenu m) {
        // Concatenating with "" turns a null title into the text "null" instead of throwing.
        lbl.setText(m.getTitle() + "");
        switch (m.getKey()) {
            case "card2card":
                ic.setImageResource(R.drawable.ic_card_to_card);
                break;
            case "carservice":
                ic.setImageResource(R.drawable.ic_pardakht_takxi);
                break;
            case "ghest":
                ic.setImageResource(R.drawable.ic_ghest);
                break;
            case "charge":
                ic.setImageResource(R.drawable.ic_phone_charge);
                break;
        }
    }

    /**
     * Wires the fixed home buttons to their services by menu key. setupTopHolders runs first
     * inside the try block, so an exception there skips every listener below. An empty or missing
     * menu list shows an error dialog that closes the screen.
     */
    void setupMenuClicks() {
        LinearLayout btnTaxiBarcod = findViewById(R.id.btnTaxiBarcod);
        ImageView btnWallet = findViewById(R.id.btnWallet);
        TextView btnAboutus = findViewById(R.id.btnAboutus);
        LinearLayout btnQRcode = findViewById(R.id.btnQRcode);
        ImageView btnTransaction = findViewById(R.id.btnTransaction);
        try {
            setupTopHolders();
            if (StaticValue.androidMenu != null && StaticValue.androidMenu.size() > 0) {
                // Each listener captures its own loop entry. The enabled flag and message are read
                // when the button is tapped, not when it is wired.
                for (AndroidMenu m : StaticValue.androidMenu) {
                    if (m.getKey().equals("taxi")) {
                        btnTaxiBarcod.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (m.getEnabled()) {
                                    Intent intent = new Intent(MainActivity.this, ActivityTaxi.class);
                                    startActivity(intent);
                                } else {
                                    showMessageDialog("سرویس پرداخت تاکسی", m.getMessage());
                                }
                            }
                        });
                    }

                    if(m.getKey().equals("barcode")) {
                        tv_barcodeScanner.setOnClickListener(v -> onBarcodeScanClick(m, v));
                        // The floating scan button uses a debounced listener and repeats the
                        // scanner setup of onBarcodeScanClick. The toolbar scan icon uses a plain
                        // click.
                        fab_barcodescanner.setOnClickListener(new DebouncedClickListener() {
                            @Override
                            public void onDebouncedClick(View v) {
                                if (m.getEnabled()) {
                                    IntentIntegrator scanIntegrator = new IntentIntegrator(MainActivity.this);
                                    scanIntegrator.addExtra("SCAN_WIDTH", 800);
                                    scanIntegrator.addExtra("SCAN_HEIGHT", 200);
                                    scanIntegrator.addExtra("RESULT_DISPLAY_DURATION_MS", 3000L);
                                    scanIntegrator.addExtra("PROMPT_MESSAGE", "لطفا بارکد مورد نظر را اسکن کنید");
                                    scanIntegrator.initiateScan();
                                } else {
                                    showMessageDialog("سرویس بارکدخوان", m.getMessage());
                                }
                            }
                        });
                    }

                    if(m.getKey().equals("wallet")) {
                        btnWallet.setOnClickListener(v -> onWalletClick(m, v));
                    }

                    // Runs on every loop pass, not only for one key, so the about button is wired
                    // once the list has at least one entry.
                    btnAboutus.setOnClickListener(v -> openAboutPage(v));

                    if(m.getKey().equals("duplicate")) {
                        btnTransaction.setOnClickListener(v -> onRepeatTransactionClick(m, v));
                    }

                    if(m.getKey().equals("purchase")) {
                        btnQRcode.setOnClickListener(v -> onQrPurchaseClick(m, v));
                    }

                }
            } else {
                MaterialDialog.Builder messageBox = new MaterialDialog.Builder(this);
                messageBox.content("بروز خطا در دریافت اطلاعات منوها");
                messageBox.positiveText("باشه");
                // Dismissing this dialog finishes the activity, because the home screen has no
                // menus to show.
                messageBox.dismissListener(this::closeActivity);
                messageBox.show();
            }
        } catch (Exception ex) {

        }
    }

    //region Events
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        // Routes a scanner result by the type ScanRouter finds for its contents. TAXI and MERCHANT
        // pass the code after a prefix, BILL splits bill id and amount, ETC stores the whole tag,
        // and NONE shows a toast. Any exception thrown while parsing or routing ends in the empty
        // catch without feedback.
        try {
            IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, result);
            String contents = scanResult.getContents();

            // The route types need StaticValue.menuDictionary to hold the matching keys.
            // setupTopHolders fills it in onCreate, and a missing key throws inside the try block.
            ScanRouter.RouteResult routeResult = ScanRouter.getInstance().findRoute(this, contents);

            switch (routeResult.getType()) {

                case TAXI: {
                    AndroidMenu m = StaticValue.menuDictionary.get("taxi");
                    if (m.getEnabled()) {
                        Intent taxiIntent = new Intent(MainActivity.this, ActivityTaxi.class);
                        // getValue().getCount() is used as the prefix length. The remainder after
                        // that many characters is passed on as the taxi code.
                        taxiIntent.putExtra("taxicode", contents.substring(routeResult.getValue().getCount()));
                        startActivity(taxiIntent);
                    } else {
                        new MessageDialog(this, m.getMessage(), "باشه", false, new MessageDialog.MessageDialogListener() {
                            @Override
                            public void onMessageDialogConfirm() {

                            }
                        }).show();
                    }
                }
                break;
                case MERCHANT: {
                    AndroidMenu m = StaticValue.menuDictionary.get("purchase");
                    if (m.getEnabled()) {
                        Intent taxiIntent = new Intent(MainActivity.this, ActivityQRcode.class);
                        taxiIntent.putExtra("merchantcode", contents.substring(routeResult.getValue().getCount()));
                        startActivity(taxiIntent);
                    } else {
                        new MessageDialog(this, m.getMessage(), "باشه", false, new MessageDialog.MessageDialogListener() {
                            @Override
                            public void onMessageDialogConfirm() {

                            }
                        }).show();
                    }
                }
                break;
                case BILL: {
                    AndroidMenu m = StaticValue.menuDictionary.get("bill");
                    if (m.getEnabled()) {
                        // The first 13 characters are the bill id, and everything after is the
                        // amount and payment part that handleBillBarcode splits further. Contents
                        // shorter than 13 characters throw and are swallowed.
                        String billId = contents.substring(0, 13);
                        String billIdType = billId.substring(11, 12);
                        String amount = contents.substring(13);
                        handleBillBarcode(billId, amount);
                    } else {
                        new MessageDialog(this, m.getMessage(), "باشه", false, new MessageDialog.MessageDialogListener() {
                            @Override
                            public void onMessageDialogConfirm() {

                            }
                        }).show();
                    }
                }
                break;
                case ETC: {
                    AndroidMenu m = StaticValue.menuDictionary.get("etc");
                    if (m.getEnabled()) {
                        // The whole scanned text is kept in StaticValue.etctag for
                        // ActivityETCChargePass. The extras mark the launch as coming from a
                        // barcode, with zero number and debt.
                        StaticValue.etctag = contents;

                        Intent intent = new Intent(MainActivity.this, ActivityETCChargePass.class);
                        intent.putExtra("number", 0);
                        intent.putExtra("debtAmount", 0);
                        intent.putExtra("headerflag", 1);
                        intent.putExtra("fromBarcode", true);
                        startActivity(intent);
                    } else {
                        new MessageDialog(this, m.getMessage(), "باشه", false, new MessageDialog.MessageDialogListener() {
                            @Override
                            public void onMessageDialogConfirm() {
                            }
                        }).show();
                    }
                }
                break;
                // Contents that ScanRouter cannot classify only produce a toast. No screen opens.
                case NONE: {
                    Toast.makeText(this.getApplicationContext(), "بارکد اسکن شده از انواع قابل شناسایی پرنا نیست", Toast.LENGTH_LONG).show();
                }
                break;
            }
        } catch (Exception ex) {

        }

    }


    //endregion

    //region Override Lifecycle
    @Override
    public void onBackPressed() {
        // A second press while the flag is set exits. finish runs after the default back handling.
        if (exitPending) {
            super.onBackPressed();
            finish();
            return;
        }

        // The first press only arms the flag and shows a hint. resetExitFlag clears it after 2,000
        // ms, so a press at 2.5 seconds starts over.
        exitPending = true;
        Toast.makeText(this, "لطفا برای خروج دوباره بزنید", Toast.LENGTH_SHORT).show();
        new Handler().postDelayed(this::resetExitFlag, 2000);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_new);
        ButterKnife.bind(this);

        // Must run before homeActions.bindUnreadBadge and the click listeners at the end, because
        // it assigns messageLayout and topRelativeLayout.
        initToolbar();

        realm = Realm.getDefaultInstance();
        // Loads the stored menu list into StaticValue before setupMenuClicks and setupTopHolders
        // read it.
        StaticValue.androidMenu = funcInterface.getArrayList(this);
        homeActions = new HomeActions(this);
        homeActions.bindUnreadBadge(messageLayout);
        // Checked only on a fresh start. After recreation from saved state, the notification extra
        // is not acted on here.
        if (savedInstanceState == null) {
            if (getIntent().getExtras() != null) {
                String notif = getIntent().getStringExtra("GetNotification");
                getIntent().removeExtra("GetNotification");
                if ("1".equals(notif))
                    loginTaxiDriver();
            }
        }

        FirebaseMessaging firebaseMsg = FirebaseMessaging.getInstance();
        firebaseMsg.subscribeToTopic("allp");
        SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(getApplicationContext());
        // Compared with the code saved from the last launch. The first launch reads the default 0,
        // so the version dialog shows on first install and after each change of this constant.
        int currentVersionCode = 67;
        int oldVersionCode = prefs
                .getInt("VERSION_CODE",
                        0);
        if (oldVersionCode != currentVersionCode) {
            showVersionDialog();
        }

        // Saved on every launch, so the version dialog appears once per change.
        prefs.edit()
                .putInt("VERSION_CODE",
                        currentVersionCode)
                .apply();
        //region Click Listeners
        setupMenuClicks();
        // Tapping the top toolbar area reopens the version dialog at any time.
        topRelativeLayout.setOnClickListener(MainActivity.this::onTopLayoutClick);
        messageLayout.setOnClickListener(MainActivity.this::openInbox);
        //endregion

    }

    @Override
    public void onNewIntent(Intent intent) {
        // setIntent must come first. Otherwise getIntent, here and in the delayed
        // checkNotificationExtra, would still return the intent that started the activity.
        setIntent(intent);
        if (getIntent().getExtras() != null) {
            String notif = getIntent().getStringExtra("GetNotification");
            getIntent().removeExtra("GetNotification");
            if ("1".equals(notif))
                loginTaxiDriver();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Deferred half a second. The unread fetch and notification handling then run after resume
        // has completed.
        new Handler().postDelayed(this::checkNotificationExtra, 500);
    }
    //endregion

    void setupTopHolders() {
        // Fills StaticValue.menuDictionary from the menu list, orders the four top shortcuts and
        // binds them to the four slots. It also builds the center ViewPager from whichever of the
        // bill, nikoo, tourism and Internet entries exist.
        LinearLayout btnTopHolderOrder1 = findViewById(R.id.ll_topHolderOrder1);
        LinearLayout btnTopHolderOrder2 = findViewById(R.id.ll_topHolderOrder2);
        LinearLayout btnTopHolderOrder3 = findViewById(R.id.ll_topHolderOrder3);
        LinearLayout btnTopHolderOrder4 = findViewById(R.id.ll_topHolderOrder4);

        ImageView ivOrder1 = findViewById(R.id.iv_topHolderOrder1);
        ImageView ivOrder2 = findViewById(R.id.iv_topHolderOrder2);
        ImageView ivOrder3 = findViewById(R.id.iv_topHolderOrder3);
        ImageView ivOrder4 = findViewById(R.id.iv_topHolderOrder4);

        TextView tvOrder1 = findViewById(R.id.tv_topHolderOrder1);
        TextView tvOrder2 = findViewById(R.id.tv_topHolderOrder2);
        TextView tvOrder3 = findViewById(R.id.tv_topHolderOrder3);
        TextView tvOrder4 = findViewById(R.id.tv_topHolderOrder4);

        // Indexes menus by key. A repeated key keeps the entry that appears last in the list.
        if (StaticValue.androidMenu != null && StaticValue.androidMenu.size() > 0) {
            for (AndroidMenu m : StaticValue.androidMenu) {
                StaticValue.menuDictionary.put(m.getKey(), m);
            }
        }
        //sort top menus by their order
        List<AndroidMenu> topMenus = new ArrayList<AndroidMenu>();
        // All four keys must be present. A null entry throws when sorted or bound, which aborts
        // the rest of setupMenuClicks.
        topMenus.add(StaticValue.menuDictionary.get("card2card"));
        topMenus.add(StaticValue.menuDictionary.get("carservice"));
        topMenus.add(StaticValue.menuDictionary.get("charge"));
        topMenus.add(StaticValue.menuDictionary.get("ghest"));

        // Ascending by order. Collections.sort is stable, so ties keep this insertion order. For
        // example, orders 3, 1, 2, 4 for card2card, carservice, charge, ghest fill the slots as
        // carservice, charge, card2card, ghest.
        Collections.sort(topMenus, (_a, _b) -> {
            if (_a.getOrder() == _b.getOrder()) {
                return 0;
            } else if (_a.getOrder() < _b.getOrder()) {
                return -1;
            } else {
                return 1;
            }
        });

        bindMenuItem(ivOrder1, tvOrder1, topMenus.get(0));
        bindMenuItem(ivOrder2, tvOrder2, topMenus.get(1));
        bindMenuItem(ivOrder3, tvOrder3, topMenus.get(2));
        bindMenuItem(ivOrder4, tvOrder4, topMenus.get(3));

        // Each slot opens the menu it was bound to after sorting, so icon, label and action stay
        // aligned.
        btnTopHolderOrder1.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                openMenuItem(topMenus.get(0));
            }
        });
        btnTopHolderOrder2.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                openMenuItem(topMenus.get(1));
            }
        });
        btnTopHolderOrder3.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                openMenuItem(topMenus.get(2));
            }
        });
        btnTopHolderOrder4.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                openMenuItem(topMenus.get(3));
            }
        });
        //setup top center menu ViewPager

        List<AndroidMenu> centerMenus = new ArrayList<AndroidMenu>();

        // Unlike the top row, the center entries are optional. Absent keys are skipped, so the
        // pager may hold fewer items.
        if (StaticValue.menuDictionary.get("bill") != null)
            centerMenus.add(StaticValue.menuDictionary.get("bill"));
        if (StaticValue.menuDictionary.get("nikoo") != null)
            centerMenus.add(StaticValue.menuDictionary.get("nikoo"));
        if (StaticValue.menuDictionary.get("tourism") != null)
            centerMenus.add(StaticValue.menuDictionary.get("tourism"));
        if (StaticValue.menuDictionary.get("Internet") != null)
            centerMenus.add(StaticValue.menuDictionary.get("Internet"));

        Collections.sort(centerMenus, (_a, _b) -> {
            if (_a.getOrder() == _b.getOrder()) {
                return 0;
            } else if (_a.getOrder() < _b.getOrder()) {
                return -1;
            } else {
                return 1;
            }
        });

        MainMenuPagerAdapter mainMenuAdapter = new MainMenuPagerAdapter(this, centerMenus, this::onMenuItemSelected);
        // A limit of 10 keeps all pages of this short menu alive, instead of recreating them while
        // swiping.
        menuPager.setOffscreenPageLimit(10);
        menuPager.setAdapter(mainMenuAdapter);
        indicator.setViewPager(menuPager);
        // With only one page, the indicator is hidden but still takes its space, because INVISIBLE
        // keeps the layout unchanged.
        if (mainMenuAdapter.getCount() == 1)
            indicator.setVisibility(View.INVISIBLE);
    }

    /**
     * Delegates to a new HomeActions. Both the version-code check and the top toolbar area call
     * this.
     */
    void showVersionDialog() {
        new HomeActions(this).showVersionDialog();
    }

    /**
     * Sends the stored, decrypted mobile number to the taxi driver login service. The three
     * notification paths trigger it only when the extra is "1".
     */
    public void loginTaxiDriver() {
        webService.taxiDriverLogin(MainActivity.this, funcInterface.getMobileNumberDecrypted(this));
    }


}
