/*
 * Shows the result of a wallet taxi payment handed over in the launching intent, and lets the user
 * share it as text or as a screenshot. onCreate reads the serialized response and a success-flag
 * string, fills the receipt views and picks success or failure styling. Tapping the screenshot
 * view opens a context menu. The chosen item runs a second later in onContextMenuAction, which
 * either sends a plain-text summary or calls captureScreenshot to write a PNG into the cache and
 * share it through a FileProvider URI. Leaving takes two back presses within two seconds, tracked
 * by pendingExit, and then returns to newMainActivity.
 */
package ir.brinevia.parna.mbank.Screens.taxi;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import com.tarek360.instacapture.Instacapture;
import com.tarek360.instacapture.listener.SimpleScreenCapturingListener;

import ir.brinevia.parna.mbank.Screens.basemvp.BaseActivity;
import ir.brinevia.parna.mbank.Models.TaxiModel.TaxiPaymentResponce;
import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.newUI.newMainActivity;
import ir.brinevia.parna.mbank.Utils.AmountFormatter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class TaxiShowResultActivity extends BaseActivity {

    /**
     * Set from the "EXTRA" serializable extra in onCreate and read again when sharing text, so the
     * shared summary uses the same values as the screen.
     */
    TaxiPaymentResponce paymentResponse;
    /**
     * The raw "SUCCESS" string extra. Only the exact string "true" counts as success, both on
     * screen and in the shared text; any other value gives the failure variant.
     */
    String successFlag;
    TextView sourcePanView, messageNumberView, statusView, amountView, stateTextView,
            transactionTimeView, screenshotView;
    ImageView stateIconView;
    /**
     * Handed to Instacapture together with the toolbar as views to ignore, so both are left out of
     * the captured image.
     */
    LinearLayout removeLayout;
    Toolbar toolbar;
    private RelativeLayout backIconLayout;

    /**
     * Disarms the double-press exit; it is run by the runnable that onBackPressed posts two
     * seconds after the first press.
     */
    private void clearBackPressed() {
        pendingExit = false;
    }

    /*
     * (non-Javadoc)
     * @see android.view.View.OnCreateContextMenuListener#onCreateContextMenu(android.view.ContextMenu, android.view.View, android.view.ContextMenu.ContextMenuInfo)
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v,
            ContextMenu.ContextMenuInfo menuInfo) {
        menu.setHeaderTitle("\u0634\u06cc\u0648\u0647\u200c\u06cc \u0627\u0634\u062a\u0631\u0627\u06a9\u200c\u06af\u0630\u0627\u0631\u06cc");
        // Item ids 1 and 2 must match the cases in onContextMenuAction: 1 shares text and 2 shares
        // a screenshot.
        menu.add(0, 1, 0, "متن");
        menu.add(0, 2, 0, "عکس رسید");
    }

    /**
     * Runs one second after a menu item is picked, posted from onContextItemSelected. By then
     * closeContextMenu has been called, so the menu is gone before the share sheet opens or the
     * capture starts.
     */
    private void onContextMenuAction(MenuItem item) {

        int menuId = item.getItemId();

        switch (menuId) {

            case 1://text
            {
                // Both branches add a headline line and a blank spacer line; only the headline
                // differs with successFlag.
                String str = "";
                StringBuilder strBuilder = new StringBuilder();

                if (successFlag.equals("true")) {
                    str = "تراکنش پرداخت هزینه تاکسی از طریق کیف پول با موفقیت انجام شد.";
                    strBuilder.append(str).append('\n');
                    strBuilder.append("                              ").append('\n');
                } else {
                    str = "تراکنش پرداخت هزینه تاکسی از طریق کیف پول ناموفق";
                    strBuilder.append(str).append('\n');
                    strBuilder.append("                              ").append('\n');
                }

                // The amount goes through the same AmountFormatter as amountView, followed by the
                // tracking number and the local date-time, each on its own line; a fixed signature
                // line ends the message.
                strBuilder.append("مبلغ کرایه مسیر:  ").append(AmountFormatter.formatAmount(paymentResponse.getAmount())).append('\n');
                strBuilder.append("کد پیگیری:  ").append(paymentResponse.getMessageNumber()).append('\n');
                strBuilder.append("تاریخ و زمان:  ").append(paymentResponse.getLocalDateTime()).append('\n');
                strBuilder.append("سامانه نمونه");
                // Plain ACTION_SEND with type text/plain and no chooser, so the system resolves
                // the receiving app itself.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, strBuilder.toString());
                sendIntent.setType("text/plain");
                startActivity(sendIntent);

                break;
            }
            case 2://image
            {

                // Capturing is asynchronous; the image is written and shared later, inside the
                // capture listener.
                captureScreenshot();
            }
            break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.taxipaymentresult);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The toolbar becomes the action bar with its title, home and up display hidden. The empty
        // catch ignores any exception here, including a null action bar.
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        try {
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayShowHomeEnabled(false);
        } catch (Exception e) {
        }

        // The back icon is looked up inside the toolbar rather than in the whole content view.
        backIconLayout = (RelativeLayout) toolbar.findViewById(R.id.backIcon);
        screenshotView = (TextView) findViewById(R.id.screenshot);
        removeLayout = (LinearLayout)findViewById(R.id.remove1);
        sourcePanView = (TextView) findViewById(R.id.sourcepan);
        messageNumberView = (TextView) findViewById(R.id.messagenumber);
        amountView = (TextView) findViewById(R.id.amount);
        transactionTimeView = (TextView) findViewById(R.id.transaction_time);
        TextView transactionDateView = (TextView) findViewById(R.id.transaction_date);
        statusView = (TextView) findViewById(R.id.transaction_status);
        stateIconView = (ImageView) findViewById(R.id.transaction_state_icon);
        stateTextView = (TextView) findViewById(R.id.transaction_state);

        // The intent must carry a TaxiPaymentResponce under "EXTRA" and a string under "SUCCESS";
        // both are dereferenced below without checks.
        paymentResponse = (TaxiPaymentResponce) getIntent().getSerializableExtra("EXTRA");
        getIntent().getStringExtra("MESSAGE");
        successFlag = getIntent().getStringExtra("SUCCESS");

        sourcePanView.setText("کیف پول");
        messageNumberView.setText(paymentResponse.getMessageNumber());
        amountView.setText(AmountFormatter.formatAmount(paymentResponse.getAmount()));
        transactionTimeView.setText(paymentResponse.getLocalDateTime());

        // The success branch sets the icon, the texts and a green text colour. The failure branch
        // sets no colour, so stateTextView keeps the colour from the layout.
        if (successFlag.equals("true")) {

            statusView.setText("موفق");
            stateIconView.setImageDrawable(getResources().getDrawable(R.drawable.success_state));
            stateTextView.setText("پرداخت با موفقیت انجام شد");
            stateTextView.setTextColor(Color.parseColor("#43E97B"));
        } else {
            statusView.setText("ناموفق");
            stateIconView.setImageDrawable(getResources().getDrawable(R.drawable.fail_state));
            stateTextView.setText("پرداخت کیف پول ناموفق بود");
        }

        backIconLayout.setOnClickListener(v -> onBackButtonClick(v));
        screenshotView.setOnClickListener(v -> onScreenshotClick(v));
    }


    private void onBackButtonClick(View v) {
        onBackPressed();
    }

    private void onScreenshotClick(View v) {
        // Registering on every tap only sets this activity again as the view's context-menu
        // creator, so repeated taps add nothing. openContextMenu then shows the menu without a
        // long press.
        registerForContextMenu(screenshotView);
        openContextMenu(screenshotView);
    }

    /**
     * Instacapture captures this activity without the toolbar and removeLayout. The listener
     * stores the bitmap as images/image.png under the cache directory and opens a share chooser
     * for it.
     */
    void captureScreenshot(){

        Instacapture.INSTANCE.capture(this, new SimpleScreenCapturingListener() {

            @Override
            public void onCaptureComplete(final Bitmap bitmap) {

                try {
                    File imagesFolder = new File(getCacheDir(), "images");
                    // mkdirs returns false when the folder already exists; the result is ignored
                    // and the folder is reused.
                    imagesFolder.mkdirs();
                    // The file name is fixed, so each capture overwrites the previous image. PNG
                    // is lossless, so the quality argument of 100 has no effect.
                    FileOutputStream fos = new FileOutputStream(imagesFolder +"/image.png");
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // Builds the same path that was just written. getUriForFile maps it to a content
                // URI only if this folder lies inside the provider's configured paths; otherwise
                // it throws IllegalArgumentException.
                File imagePath = new File(TaxiShowResultActivity.this.getCacheDir(), "images");
                File newFile = new File(imagePath, "image.png");

                Uri contentUri = FileProvider.getUriForFile(TaxiShowResultActivity.this, "ir.brinevia.parna.mbank.fileprovider", newFile);

                if (contentUri != null) {

                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);  // temp permission for receiving app to read this file
                    // The MIME type comes from the provider through the content resolver; for a
                    // .png name FileProvider reports image/png.
                    shareIntent.setDataAndType(contentUri, getContentResolver().getType(contentUri));
                    shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
                    startActivity(Intent.createChooser(shareIntent, "Choose an app"));
                }

            }


        }, toolbar, removeLayout);
    }

    /**
     * Closes the menu, then posts the chosen action with a one-second delay on a Handler bound to
     * the calling thread's looper, and returns the superclass result at once.
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {

        closeContextMenu();

        Handler handler = new Handler();
        Runnable r = () -> onContextMenuAction(item);
        handler.postDelayed(r, 1000);
        return super.onContextItemSelected(item);
    }

    /**
     * True from a first back press until clearBackPressed runs two seconds later.
     */
    boolean pendingExit = false;

    @Override
    public void onBackPressed() {

        // Example: a press at 0 s arms the exit and a press at 1.5 s leaves. A press at 2.5 s
        // finds the flag cleared and only arms it again. Leaving starts newMainActivity with
        // FLAG_ACTIVITY_CLEAR_TOP, which removes activities above an existing instance, and then
        // finishes this one.
        if (pendingExit) {
            super.onBackPressed();
            Intent i = new Intent(this, newMainActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
            this.finish();
        } else {
            // first press only arms the exit for two seconds
            pendingExit = true;
            Toast.makeText(this, "لطفا دوباره بزنید", Toast.LENGTH_SHORT).show();
            Handler handler = new Handler();
            Runnable r = () -> {
                clearBackPressed();
            };
            handler.postDelayed(r, 2000);
        }
    }
}
