/*
 * Shows the outcome of a wallet decharge and lets the user share it. When a "desMobileNumber"
 * extra is present, it is worded as a transfer to another wallet; otherwise it is a withdrawal
 * shown against a Sheba number. onCreate binds the views and calls populateViews, which reads the
 * serialized "WalletDechargeResult" extra into dechargeResult and shows or hides each row
 * depending on whether its value is empty. Tapping the screenshot label opens a two-item context
 * menu, and the choice is handled a second later: either a plain-text receipt or a cached PNG
 * screen capture is shared through the system chooser. Leaving requires two back presses within
 * two seconds, tracked by exitPending.
 */
package ir.brinevia.parna.mbank.Screens.wallet.wallet_dechargeShowResults;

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

import ir.brinevia.parna.mbank.Models.wallet.Response_WalletDechargePayment_additionalData;
import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.basemvp.BaseMvpViewActivity;
import ir.brinevia.parna.mbank.Screens.newUI.newMainActivity;
import ir.brinevia.parna.mbank.Utils.DebouncedClickListener;
import ir.brinevia.parna.mbank.Utils.AmountFormatter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class View_walletDechargeShowResult extends BaseMvpViewActivity {

    @BindView(R.id.backIcon)
    RelativeLayout backIcon;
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
    @BindView(R.id.tv_CardPanTitle)
    TextView tv_CardPanTitle;

    @BindView(R.id.savecard)
    Button savecard;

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
    @BindView(R.id.tv_amountTitle)
    TextView tv_amountTitle;

    /**
     * Set only in populateViews; handleContextAction also reads it, so sharing depends on
     * populateViews having run during onCreate.
     */
    Response_WalletDechargePayment_additionalData dechargeResult;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.remove1)
    LinearLayout remove1;
    /**
     * Set by a first back press and cleared two seconds later by resetExitPending; while it is
     * true, the next back press leaves the screen.
     */
    boolean exitPending = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_decharge_showresult);
        // Binding has to come before populateViews, which writes straight into the bound views.
        ButterKnife.bind(this);
        populateViews ();
    }

    @Override
    public void onCreateContextMenu (ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // The item ids 1 and 2 added here are the values that handleContextAction switches on.
        menu.setHeaderTitle ("شیوه\u200Cی اشتراک\u200Cگذاری");
        menu.add (0, 1, 0, "متن");
        menu.add (0, 2, 0, "عکس رسید");

    }

    @Override
    public boolean onContextItemSelected (MenuItem item) {

        closeContextMenu ();


        // The chosen action is posted to the main thread one second after the menu is asked to
        // close, so the screen capture in case 2 starts only after that request.
        new Handler ().postDelayed (() -> {
            handleContextAction (item);
        }, 1000);

        return super.onContextItemSelected (item);
    }

    // 1: share the receipt as text, 2: share a screenshot of the receipt
    private void handleContextAction (MenuItem item) {
        switch (item.getItemId ()) {
            case 1:

                StringBuilder receiptText = new StringBuilder();
                // Picks one of four headings: success or failure, each worded as a wallet transfer
                // when desMobileNumber is non-empty and as a withdrawal otherwise, and each
                // followed by a line of spaces as a separator.
                if (dechargeResult.isSuccess) {
                    if(!TextUtils.isEmpty(getIntent ().getStringExtra ("desMobileNumber"))) {
                        receiptText.append (" انتقال اعتبار از کیف پول با موفقیت انجام شد.").append ('\n');
                        receiptText.append ("                              ").append ('\n');
                    } else {
                        receiptText.append (" برداشت اعتبار از کیف پول با موفقیت انجام شد.").append ('\n');
                        receiptText.append ("                              ").append ('\n');
                    }
                } else {
                    if(!TextUtils.isEmpty(getIntent ().getStringExtra ("desMobileNumber"))) {
                        receiptText.append (" انتقال اعتبار از کیف پول ناموفق").append ('\n');
                        receiptText.append ("                              ").append ('\n');
                    } else {
                        receiptText.append ("برداشت اعتبار از کیف پول ناموفق").append ('\n');
                        receiptText.append ("                              ").append ('\n');
                    }
                }

                // The destination line holds the target wallet number for a transfer, or else the
                // Sheba number with dashes removed (for example "IR12-3456" becomes "IR123456");
                // replace is called directly on the ShebaNumber extra, so this branch relies on
                // that extra being set.
                if(!TextUtils.isEmpty(getIntent ().getStringExtra ("desMobileNumber"))) {
                    receiptText.append ("شماره کیف پول مقصد:  ").append (getIntent ().getStringExtra ("desMobileNumber")).append ('\n');
                } else {
                    receiptText.append ("شماره شبا:  ").append ('\n');
                    receiptText.append (getIntent ().getStringExtra ("ShebaNumber").replace ("-", "")).append ('\n');
                }
                receiptText.append ("مبلغ :  ").append (AmountFormatter.formatAmount (dechargeResult.getAmount ())).append ('\n');
                // Only the tracking-code line is optional; the amount, date and status lines are
                // always appended, whatever their values.
                if(!TextUtils.isEmpty (dechargeResult.getMessageNumber ())) {
                    receiptText.append ("کد پیگیری:  ").append (dechargeResult.getMessageNumber ()).append ('\n');
                }
                receiptText.append ("تاریخ و زمان:  ").append (dechargeResult.getLocalDateTime ()).append ('\n');
                receiptText.append ("وضعیت تراکنش:  ").append (dechargeResult.getMessage ()).append ('\n');
                receiptText.append ("اپلیکیشن بانک نمونه");


                Intent sendIntent = new Intent ();
                sendIntent.setAction (Intent.ACTION_SEND);
                sendIntent.putExtra (Intent.EXTRA_TEXT, receiptText.toString ());
                sendIntent.setType ("text/plain");
                // The chooser lets the user pick which app receives the text; it is given an empty
                // title.
                startActivity (Intent.createChooser (sendIntent, ""));

                break;
            case 2:
                shareScreenshot ();
                break;
        }
    }

    /**
     * Instacapture captures this activity and calls back with a bitmap; toolbar, remove1 and
     * savecard are passed as views the library leaves out of the image.
     */
    void shareScreenshot () {


      Instacapture.INSTANCE.capture (this,new SimpleScreenCapturingListener () {
          @Override
          public void onCaptureComplete (Bitmap bitmap) {
              try {
                  // Every capture goes to the same file, cache/images/image.png, and overwrites
                  // the previous one; mkdirs creates the folder the first time.
                  File cachePath = new File (getCacheDir (), "images");
                  cachePath.mkdirs ();
                  FileOutputStream stream = new FileOutputStream (cachePath + "/image.png");
                  // PNG is lossless, so the quality value of 100 has no effect on the output.
                  bitmap.compress (Bitmap.CompressFormat.PNG, 100, stream);
                  stream.close ();
              } catch (IOException e) {
                  e.printStackTrace ();
              }
              File imagePath = new File (getCacheDir (), "images");
              File newFile = new File (imagePath, "image.png");

              // The authority string must match a FileProvider whose paths cover the cache images
              // folder; otherwise getUriForFile throws IllegalArgumentException.
              Uri contentUri = FileProvider.getUriForFile (View_walletDechargeShowResult.this, "ir.brinevia.parna.mbank.fileprovider", newFile);

              if (contentUri != null) {

                  Intent shareIntent = new Intent ();
                  shareIntent.setAction (Intent.ACTION_SEND);
                  // Without this flag, the receiving app could not open the content URI.
                  shareIntent.addFlags (Intent.FLAG_GRANT_READ_URI_PERMISSION); // temp permission for receiving app to read this file
                  // The MIME type is taken from the provider, which resolves it from the .png
                  // extension.
                  shareIntent.setDataAndType (contentUri, getContentResolver ().getType (contentUri));
                  shareIntent.putExtra (Intent.EXTRA_STREAM, contentUri);
                  startActivity (Intent.createChooser (shareIntent, "Choose an app"));
              }
          }
      },toolbar,remove1,savecard);

    }

    void populateViews () {

        // The cast requires the extra to be a Response_WalletDechargePayment_additionalData, and
        // every later line dereferences it, so the launching screen must always supply it.
        dechargeResult = (Response_WalletDechargePayment_additionalData) getIntent ().getSerializableExtra ("WalletDechargeResult");

        backIcon.setOnClickListener (this::onBackIconClick);
        // Success uses a green icon and colour, failure a red one; in both cases the heading
        // wording depends on whether desMobileNumber is set.
        if (dechargeResult.isSuccess) {
            transaction_state_icon.setImageDrawable (getResources ().getDrawable (R.drawable.success_state));
            transaction_state.setTextColor (Color.parseColor ("#43E97B"));
            if(!TextUtils.isEmpty(getIntent ().getStringExtra ("desMobileNumber"))) {
                transaction_state.setText ("انتقال اعتبار از کیف پول با موفقیت انجام شد");
            } else {
                transaction_state.setText ("پرداخت اعتبار از کیف پول با موفقیت انجام شد");
            }

        } else if (!dechargeResult.isSuccess) {
            transaction_state_icon.setImageDrawable (getResources ().getDrawable (R.drawable.fail_state));
            transaction_state.setTextColor (Color.parseColor ("#C52D40"));
            if(!TextUtils.isEmpty(getIntent ().getStringExtra ("desMobileNumber"))) {
                transaction_state.setText ("انتقال اعتبار از کیف پول ناموفق بود");
            } else {
                transaction_state.setText ("پرداخت اعتبار از کیف پول ناموفق بود");
            }

        }

        // Each optional row follows the same rule: it is made visible with its value when that
        // value is non-empty, and set to GONE otherwise.
        if(!TextUtils.isEmpty (dechargeResult.getMessageNumber ())) {
            llCodePeygiri.setVisibility (View.VISIBLE);
            messagenumber.setText (dechargeResult.getMessageNumber ());
        } else {
            llCodePeygiri.setVisibility (View.GONE);
        }

        if(!TextUtils.isEmpty (dechargeResult.getLocalDateTime ())) {
            llTransactionTime.setVisibility (View.VISIBLE);
            transaction_time.setText (dechargeResult.getLocalDateTime ());
        } else {
            llTransactionTime.setVisibility (View.GONE);
        }

        // The raw Amount field decides visibility, while the displayed text is getAmount passed
        // through AmountFormatter; the title switches to the transfer wording only when
        // desMobileNumber is set.
        if(!TextUtils.isEmpty (dechargeResult.Amount)) {
            llAmount.setVisibility (View.VISIBLE);
            amount.setText(AmountFormatter.formatAmount(dechargeResult.getAmount()));
            if(!TextUtils.isEmpty(getIntent ().getStringExtra ("desMobileNumber"))) {
                tv_amountTitle.setText ("مبلغ انتقال");
            }
        } else {
            llAmount.setVisibility (View.GONE);
        }

        // One row serves both cases. It shows the Sheba number if present; if not, and
        // desMobileNumber is set, the row is retitled and shows the wallet number formatted by
        // formatCardNumber. It is hidden only when both extras are empty.
        if(!TextUtils.isEmpty(getIntent ().getStringExtra ("ShebaNumber"))) {
            llShebaNumber.setVisibility (View.VISIBLE);
            ShebaNumber.setText (getIntent ().getStringExtra ("ShebaNumber"));
            ShebaNumber.setSelected (true);
        } else {
            if(!TextUtils.isEmpty(getIntent ().getStringExtra ("desMobileNumber"))) {
                tv_CardPanTitle.setText("شماره کیف پول مقصد");
                ShebaNumber.setText(AmountFormatter.formatCardNumber(getIntent ().getStringExtra ("desMobileNumber")));
                ShebaNumber.setSelected(true);
            } else {
                llShebaNumber.setVisibility (View.GONE);
            }

        }

        if(!TextUtils.isEmpty (dechargeResult.getMessage ())) {
            transaction_status_row.setVisibility (View.VISIBLE);
            transaction_status.setText (dechargeResult.getMessage ());
        } else {
            transaction_status_row.setVisibility (View.GONE);
        }
        // The RRN row is hidden in every case.
        llRnnlayout.setVisibility (View.GONE);


        // The debounced listener ignores rapid repeat taps; each accepted tap registers the label
        // for a context menu and opens it, which leads to onCreateContextMenu.
        screenshot.setOnClickListener (new DebouncedClickListener () {
            @Override
            public void onDebouncedClick (View v) {
                registerForContextMenu (screenshot);
                openContextMenu (screenshot);
            }
        });
    }

    private void onBackIconClick (View view) {
        onBackPressed ();
    }

    // A second back press within two seconds leaves to the main screen
    @Override
    public void onBackPressed () {

        // On the second press, the default back handling runs first, then newMainActivity is
        // started with CLEAR_TOP, and this screen finishes.
        if (exitPending) {
            super.onBackPressed ();
            Intent intent = new Intent (this, newMainActivity.class);
            intent.setFlags (Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity (intent);
            finish ();
        } else {
            // On the first press, a toast asks the user to press again, and the flag is reset
            // after 2000 ms, so a second press only counts inside that window.
            exitPending = true;
            Toast.makeText (this, "لطفا دوباره بزنید", Toast.LENGTH_SHORT).show ();
            new Handler ().postDelayed (this::resetExitPending, 2000);
        }

    }

    private void resetExitPending () {
        exitPending = false;
    }
}
