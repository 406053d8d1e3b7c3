/*
 * Shows the outcome of a wallet top-up, read from the shared StaticValue request and response
 * objects, which must be filled before this screen starts. onCreate binds the views, masks the
 * source card number, picks a success or failure look from the action code, and fills in the
 * amount, reference, tracking, date and status fields. Tapping the screenshot view opens a
 * two-item context menu that shares either a plain-text receipt or a PNG capture of the screen.
 * The save-card button stores the source card in Realm when no row with that number exists, and
 * leaving the screen needs two back presses within two seconds.
 */
package ir.brinevia.parna.mbank.Screens.wallet.wallet_charge;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tarek360.instacapture.Instacapture;
import com.tarek360.instacapture.listener.SimpleScreenCapturingListener;

import ir.brinevia.parna.mbank.Screens.basemvp.BaseActivity;

import io.realm.Realm;
import io.realm.RealmQuery;

import ir.brinevia.parna.mbank.Framework.Database.CardHistory;
import ir.brinevia.parna.mbank.Framework.WebService.StaticValue;
import ir.brinevia.parna.mbank.Models.Exception.UnCaughtException;
import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.wallet.wallet_firstPage.View_WalletFirstPage;
import ir.brinevia.parna.mbank.Utils.RealmHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.NumberFormat;
import java.util.Locale;

public class WalletChargeResultActivity extends BaseActivity {

    TextView stateText;
    TextView amountText;
    TextView messageNumberText;
    LinearLayout rrnLayout;
    LinearLayout messageNumberLayout;
    TextView rrnText;
    TextView timeText;
    TextView statusText;
    TextView dateText;
    ImageView stateIcon;
    TextView sourcePanText;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private RelativeLayout backIconLayout;
    TextView screenshotView;
    private Button saveCardButton;
    private LinearLayout saveCardLayout;
    /**
     * Assigned by onSaveCardClicked. nextCardId reads this field, so it must be set before
     * nextCardId is called.
     */
    Realm realm;
    /**
     * Filled by the ButterKnife binding and passed to the screenshot capture, together with the
     * toolbar and the save button.
     */
    @BindView(R.id.remove1)
    LinearLayout remove1;
    /**
     * Set by the first back press and cleared 2000 ms later by resetBackPressed. A second press
     * while it is true leaves the screen.
     */
    boolean backPressedOnce = false;

    private void resetBackPressed() {
        backPressedOnce = false;

    }

    /**
     * Runs 1000 ms after a context menu choice. Id 1 builds and shares a text receipt, id 2 takes
     * a screenshot, and any other id does nothing.
     */
    private void handleContextMenuItem(MenuItem item) {
        switch (item.getItemId()) {
            case 1:
                StringBuilder sb = new StringBuilder();
                // An empty action code and any code other than "00" get the same failure headline.
                // Only "00" counts as success, which matches onCreate.
                if (TextUtils.isEmpty(StaticValue.walletChargeResponseShare.getActionCode())) {
                    sb.append(" افزایش اعتبار کیف پول ناموفق");
                    sb.append('\n');
                    sb.append("                              ");
                    sb.append('\n');

                } else if (StaticValue.walletChargeResponseShare.getActionCode().equals("00")) {
                    sb.append("افزایش اعتبار کیف پول با موفقیت انجام شد.");
                    sb.append('\n');
                    sb.append("                              ");
                    sb.append('\n');
                } else {
                    sb.append("افزایش اعتبار کیف پول ناموفق");
                    sb.append('\n');
                    sb.append("                              ");
                    sb.append('\n');
                }

                // The amount must parse as an int. Locale.US grouping turns "1500000" into
                // "1,500,000".
                String formattedAmount = NumberFormat.getNumberInstance(Locale.US).format(Integer.valueOf(StaticValue.walletChargeResponseShare.getAmount())).toString();
                sb.append("مبلغ قبض:  ").append(formattedAmount);
                sb.append('\n');

                // The reference and tracking lines are added only when those values are non-empty.
                if (!TextUtils.isEmpty(StaticValue.walletChargeResponseShare.getRRN())) {
                    sb.append("کد مرجع:  ").append(StaticValue.walletChargeResponseShare.getRRN());
                    sb.append('\n');
                }

                if (!TextUtils.isEmpty(StaticValue.walletChargeResponseShare.getMessageNumber())) {
                    sb.append("کد پیگیری:  ").append(StaticValue.walletChargeResponseShare.getMessageNumber());
                    sb.append('\n');
                }
                sb.append("تاریخ و زمان:  ").append(StaticValue.walletChargeResponseShare.getLocalDateTime()).append('\n');
                sb.append("وضعیت تراکنش:  ").append(StaticValue.walletChargeResponseShare.getMessage()).append('\n');
                sb.append("بانک نمونه");

                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, sb.toString());
                intent.setType("text/plain");
                // A chooser with an empty title lets the user pick any app that accepts
                // text/plain.
                startActivity(Intent.createChooser(intent, ""));
                break;
            case 2:
                captureScreenshot();
                break;
        }

    }

    private void onBackIconClicked(View v) {
        onBackPressed();

    }

    private void onSaveCardClicked(View v) {
        // The realm field is assigned first because nextCardId, called inside the transaction,
        // reads it.
        realm = Realm.getDefaultInstance();
        final RealmQuery<CardHistory> query = realm.where(CardHistory.class);
        query.equalTo("cardpan", StaticValue.walletChargeRequestShare.getSource_card_pan());
        // Checks for a duplicate by card number. Zero matches inserts a row; otherwise only a
        // notice is shown.
        if (query.findAll().size() == 0) {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    CardHistory cardhistory = new CardHistory();
                    // The new row gets the next id as its primary key, an empty title, and
                    // is_source set to 1.
                    CardHistory card = realm.createObject(CardHistory.class, nextCardId());
                    card.setCard_title("");
                    card.setCardpan(StaticValue.walletChargeRequestShare.getSource_card_pan());
                    card.setIs_source(1);
                }
            });
            showMessageDialog("پیغام", "کارت با موفقیت ذخیره شد");
        } else {
            showMessageDialog("پیغام", "این کارت قبلا ذخیره شده است");
        }
    }


    private void onScreenshotClicked(View v) {
        // Registering the view just before opening the menu lets a single tap show the menu built
        // in onCreateContextMenu.
        registerForContextMenu(screenshotView);
        openContextMenu(screenshotView);
    }

    public void hideRrnLayout() {
        rrnLayout.setVisibility(View.GONE);
    }

    // Next primary key for a saved card: highest stored "cardid" plus one, or 0 when none exist
    public int nextCardId() {
        int nextcardid = 0;
        try {
            // max returns null on an empty table, which yields 0. Stored ids 0 to 4 yield 5.
            Number currentCardId = realm.where(CardHistory.class).max("cardid");
            if (currentCardId == null) {
                nextcardid = 0;
            } else {
                nextcardid = currentCardId.intValue() + 1;
            }
        } catch (ArrayIndexOutOfBoundsException e) {

        }
        return nextcardid;
    }

    void captureScreenshot() {
        // The toolbar, remove1 and the save button are passed to Instacapture after the listener,
        // as views left out of the image.
        Instacapture.INSTANCE.capture(this,
                new SimpleScreenCapturingListener() {
                    @Override
                    public void onCaptureComplete(Bitmap bitmap) {
                        OutputStream fOutputStream = null;

                        File file = new File(getCacheDir(), "images");

                        try {
                            file.mkdirs();
                            // Every capture writes to the same cache file images/image.png, so
                            // only the latest receipt is kept.
                            fOutputStream = new FileOutputStream(file + "/image.png");
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOutputStream);
                            fOutputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        File imagePath = new File(getCacheDir(), "images");
                        File newFile = new File(imagePath, "image.png");
                        // The authority must match a FileProvider declared for the app, or
                        // getUriForFile throws.
                        Uri contentUri = FileProvider.getUriForFile(WalletChargeResultActivity.this, "ir.brinevia.parna.mbank.fileprovider", newFile);

                        if (contentUri != null) {
                            Intent shareIntent = new Intent();
                            shareIntent.setAction(Intent.ACTION_SEND);
                            // Grants the receiving app read access to the content URI, because the
                            // file lives in the app's private cache.
                            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            shareIntent.setDataAndType(contentUri, getContentResolver().getType(contentUri));
                            shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
                            WalletChargeResultActivity.this.startActivity(Intent.createChooser(shareIntent, "Choose an app"));
                        }
                    }
                }, toolbar, remove1, saveCardButton
        );
    }

    @Override
    public void onBackPressed() {
        // On a second press within the window, super handles the back, the wallet first page
        // starts with CLEAR_TOP to drop activities above it, and this activity finishes.
        if (backPressedOnce) {
            super.onBackPressed();
            Intent intent = new Intent(WalletChargeResultActivity.this, View_WalletFirstPage.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
            return;
        }
        backPressedOnce = true;
        Toast.makeText(this, "لطفا دوباره بزنید", Toast.LENGTH_SHORT).show();
        // After 2000 ms the flag clears, so a later single press starts the cycle over.
        new Handler().postDelayed(this::resetBackPressed, 2000);
    }

    @Override
    public boolean onContextItemSelected(final MenuItem item) {
        closeContextMenu();
        // The menu is closed first and the action is delayed 1000 ms, so by the time item 2
        // captures the screen the menu has been gone for a second.
        new Handler().postDelayed(() -> handleContextMenuItem(item), 1000);
        return super.onContextItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Installs the default handler for uncaught exceptions on every thread that has no handler
        // of its own.
        Thread.setDefaultUncaughtExceptionHandler(new UnCaughtException(this, true));
        setContentView(R.layout.walletchargeresult);
        // ButterKnife fills only toolbar and remove1. The other views come from findViewById
        // below.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);

        androidx.appcompat.app.ActionBar supportActionBar = getSupportActionBar();

        // Any exception while configuring the action bar is swallowed, which leaves its defaults
        // in place.
        try {
            supportActionBar.setDisplayHomeAsUpEnabled(false);
            supportActionBar.setDisplayShowTitleEnabled(false);
            supportActionBar.setDisplayShowHomeEnabled(false);
        } catch (Exception e) {

        }
        rrnLayout = findViewById(R.id.marjaLayer);
        messageNumberLayout = findViewById(R.id.ll_messageNumber);
        backIconLayout = toolbar.findViewById(R.id.backIcon);
        screenshotView = findViewById(R.id.screenshot);
        saveCardButton = findViewById(R.id.savecard);
        saveCardLayout = findViewById(R.id.ll_savecard);
        sourcePanText = findViewById(R.id.sourcepan);

        backIconLayout.setOnClickListener(v -> onBackIconClicked(v));

        saveCardButton.setOnClickListener(v -> onSaveCardClicked(v));

        stateIcon = findViewById(R.id.transaction_state_icon);
        // Masks the source card number, which needs at least 16 characters: "1234567890123456"
        // shows as "1234-56**-****-3456".
        sourcePanText.setText(StaticValue.walletChargeRequestShare.getSource_card_pan().substring(0, 4) + "-" + StaticValue.walletChargeRequestShare.getSource_card_pan().substring(4, 6) + "**-****-" + StaticValue.walletChargeRequestShare.getSource_card_pan().substring(12, 16));
        messageNumberText = findViewById(R.id.messagenumber);
        amountText = findViewById(R.id.amount);
        timeText = findViewById(R.id.transaction_time);
        dateText = findViewById(R.id.transaction_date);
        statusText = findViewById(R.id.transaction_status);
        stateText = findViewById(R.id.transaction_state);
        rrnText = findViewById(R.id.marjabank);

        if (TextUtils.isEmpty(StaticValue.walletChargeResponseShare.getActionCode())) {
            stateIcon.setImageDrawable(getResources().getDrawable(R.drawable.fail_state));
            // On failure only the button is hidden, and INVISIBLE keeps its space in the layout.
            saveCardButton.setVisibility(View.INVISIBLE);
            stateText.setText("افزایش اعتبار کیف پول ناموفق بود");
            stateText.setTextColor(Color.parseColor("#C52D40"));
        } else if (StaticValue.walletChargeResponseShare.getActionCode().equals("00")) {
            stateIcon.setImageDrawable(getResources().getDrawable(R.drawable.success_state));
            stateText.setText("افزایش اعتبار کیف پول با موفقیت انجام شد");
            stateText.setTextColor(Color.parseColor("#43E97B"));
            // On success the save-card row is shown only when RealmHelper.isCardPanAvailable
            // returns true for the source card.
            if (RealmHelper.isCardPanAvailable(StaticValue.walletChargeRequestShare.getSource_card_pan())) {
                saveCardLayout.setVisibility(View.VISIBLE);
            } else {
                saveCardLayout.setVisibility(View.INVISIBLE);
            }

        } else {
            stateIcon.setImageDrawable(getResources().getDrawable(R.drawable.fail_state));
            saveCardButton.setVisibility(View.INVISIBLE);
            stateText.setText("افزایش اعتبار کیف پول ناموفق بود");
            stateText.setTextColor(Color.parseColor("#C52D40"));
        }

        // An empty tracking number hides its row but keeps its space. The reference row, by
        // contrast, is removed with GONE in hideRrnLayout.
        if (TextUtils.isEmpty(StaticValue.walletChargeResponseShare.getMessageNumber())) {
            messageNumberLayout.setVisibility(View.INVISIBLE);
        } else {
            messageNumberText.setText(StaticValue.walletChargeResponseShare.getMessageNumber());
        }

        if (StaticValue.walletChargeResponseShare.getRRN() == null || StaticValue.walletChargeResponseShare.getRRN().equals("")) {
            hideRrnLayout();
        }


        // Text is set even when the row is hidden.
        rrnText.setText(StaticValue.walletChargeResponseShare.getRRN());
        // The first 10 characters are the date and the rest is the time. "YYYY/MM/DD hh:mm" gives
        // the date "YYYY/MM/DD" and the time " hh:mm". A string shorter than 10 characters throws.
        timeText.setText(StaticValue.walletChargeResponseShare.getLocalDateTime().substring(10));
        dateText.setText(StaticValue.walletChargeResponseShare.getLocalDateTime().substring(0, 10));
        statusText.setText(StaticValue.walletChargeResponseShare.getMessage());
        // Uses the same grouping as the shared text, so "1500000" shows as "1,500,000".
        amountText.setText(NumberFormat.getNumberInstance(Locale.US).format(Integer.valueOf(StaticValue.walletChargeResponseShare.getAmount())));

        screenshotView.setOnClickListener(v -> onScreenshotClicked(v));

    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {

        menu.setHeaderTitle("شیوه\u200cی اشتراک\u200cگذاری");
        // Ids 1 and 2 are the ids that handleContextMenuItem switches on.
        menu.add(0, 1, 0, "متن");
        menu.add(0, 2, 0, "عکس رسید");
    }
}
