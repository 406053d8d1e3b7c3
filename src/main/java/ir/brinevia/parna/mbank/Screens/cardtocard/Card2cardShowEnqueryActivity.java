/*
 * Shows the confirmation step of a card-to-card transfer, built from enquiry data that must
 * already sit in StaticValue's shared request and result objects. It displays the masked source
 * card, the formatted destination card, both banks' names and icons, the destination name and the
 * amount. The pay button opens a bottom sheet for card details, which come back through
 * onCardDetailsSubmitted. That callback stores them in the shared request, then
 * sendCardToCardRequest builds and encrypts the payload, writes a pending Realm history row and
 * calls the web service.
 */
package ir.brinevia.parna.mbank.Screens.cardtocard;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.JsonObject;

import io.realm.Realm;

import ir.brinevia.parna.mbank.Screens.basemvp.BaseActivity;
import ir.brinevia.parna.mbank.Framework.Database.TransactionHistory;
import ir.brinevia.parna.mbank.Framework.Security.Security;
import ir.brinevia.parna.mbank.Framework.WebService.StaticValue;
import ir.brinevia.parna.mbank.Models.Exception.UnCaughtException;
import ir.brinevia.parna.mbank.Models.harim.HarimTransactionType;
import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Utils.AmountFormatter;
import ir.brinevia.parna.mbank.Utils.BankInfo;
import ir.brinevia.parna.mbank.Utils.CardUtils;
import ir.brinevia.parna.mbank.Utils.DebouncedClickListener;
import ir.brinevia.parna.mbank.Utils.ModalBottomSheetDialogFragment;

import java.text.NumberFormat;
import java.util.Locale;
import java.util.UUID;

public class Card2cardShowEnqueryActivity extends BaseActivity implements ModalBottomSheetDialogFragment.CardDetailsListener {
    TextView sourcePanText;
    TextView descPanText;
    TextView destNameText;
    TextView amountText;
    Button payButton;
    ImageView srcBankIcon, desBankIcon;
    TextView srcBankNameText, desBankNameText;
    TextView expireMonthText, expireYearText;
    Realm realm;
    private RelativeLayout backIconLayout;

    private void onBackIconClick(View view) {
        finish();
    }

    /**
     * Reads every field from the shared request and result, so onCardDetailsSubmitted must store
     * the PIN, CVV2 and expiry first.
     */
    void sendCardToCardRequest() {

        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("pin", StaticValue.cardEnqueryRequestShare.getPin());
        requestParams.addProperty("cvv2", StaticValue.cardEnqueryRequestShare.getCvv2());
        requestParams.addProperty("transactionId", StaticValue.cardEnqueryResultShare.getTransactionId());
        requestParams.addProperty("pan", StaticValue.cardEnqueryRequestShare.getSource_card_pan());
        requestParams.addProperty("clientAgent", StaticValue.cardEnqueryRequestShare.getClientAgent());
        requestParams.addProperty("deviceID", StaticValue.cardEnqueryRequestShare.getDeviceID());
        requestParams.addProperty("ipAddress", StaticValue.getLocalIpAddress());
        requestParams.addProperty("TransferData", StaticValue.cardEnqueryResultShare.getTransferData());
        // A fresh random UUID is made on every call, so each submission carries its own requestId
        // even when transactionId is the same.
        requestParams.addProperty("requestId", UUID.randomUUID().toString());
        requestParams.addProperty("expireYear", StaticValue.cardEnqueryRequestShare.getExpire_year());
        requestParams.addProperty("expireMonth", StaticValue.cardEnqueryRequestShare.getExpire_month());
        String Object = null, key = null;
        try {
            // The random key from crypto is RSA-encrypted, the JSON payload is encrypted by
            // crypto, and both are later passed to the web service as separate arguments.
            key = Security.RSAEncrypt(Card2cardShowEnqueryActivity.this, crypto.getGenerateRandomKey());
            Object = crypto.Encrypt(requestParams.toString());

        } catch (Exception e) {
            e.printStackTrace();
        }

        if (BaseActivity.isNetworkAvailable(Card2cardShowEnqueryActivity.this)) {
            // Stored in the field because nextTransactionId reads it; it is opened, used for one
            // write transaction and closed before the web service call.
            realm = Realm.getDefaultInstance();

            realm.beginTransaction();

            // The primary key is computed from the current maximum id inside the same open
            // transaction.
            TransactionHistory cardTransactionHistory = realm.createObject(TransactionHistory.class, nextTransactionId());
            cardTransactionHistory.setTransactiondatetime(AmountFormatter.getCurrentDateTime());
            cardTransactionHistory.setTransaction_id(StaticValue.cardEnqueryResultShare.getTransactionId());
            // The amount string is parsed as a Double, so a non-numeric amount throws
            // NumberFormatException while the transaction is open.
            cardTransactionHistory.setTransaction_amount(Double.valueOf(StaticValue.cardEnqueryResultShare.getAmount()));
            cardTransactionHistory.setSourcecard(StaticValue.cardEnqueryRequestShare.getSource_card_pan());
            cardTransactionHistory.setDestcard(StaticValue.cardEnqueryRequestShare.getDestionation_card_pan());
            // The row is written with status -1 and the title "unknown", and with type 1 titled
            // "card to card", before the web service is called.
            cardTransactionHistory.setTransaction_status_title("نامعلوم");
            cardTransactionHistory.setTransaction_status(-1);
            cardTransactionHistory.setTransaction_type(1);
            cardTransactionHistory.setTransaction_type_title("کارت به کارت");

            realm.commitTransaction();
            realm.close();

            webService.Card2CardTransfer(Card2cardShowEnqueryActivity.this, Object, key, StaticValue.cardEnqueryResultShare.getTransactionId());
        } else {
            showMessageDialog("پیغام", "مشکل در ارتباط با اینترنت");

        }
    }

    /**
     * Returns the highest stored id plus one, for example 5 when ids 0 to 4 exist. It returns 0
     * for an empty table, where max gives null, and also when ArrayIndexOutOfBoundsException is
     * caught. The realm field must be open.
     */
    public int nextTransactionId() {
        Number lastTransactionId = 0;
        try {
            lastTransactionId = realm.where(TransactionHistory.class).max("id");
            if (lastTransactionId != null) {
                return lastTransactionId.intValue() + 1;
            } else {
                return 0;
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            return 0;
        }
    }

    // Shows only the first six and last four digits of the card number
    public String maskPan(String pan) {
        // Example: "1234567890123456" becomes "1234-56**-****-3456". Input shorter than 16
        // characters throws StringIndexOutOfBoundsException, and characters after the sixteenth
        // are dropped.
        return pan.substring(0, 4) + "-" + pan.substring(4, 6) + "**-****-" + pan.substring(12, 16);
    }

    /**
     * Looks up the bank from the given string through CardUtils, sets its icon and name, and
     * always returns true.
     */
    public boolean setBankInfo(ImageView imageView, TextView textView, String pan) {
        BankInfo bankInfo = CardUtils.getBankInfo(pan, this);
        imageView.setImageResource(bankInfo.getIconResId());
        textView.setText(bankInfo.getName());
        return true;
    }

    @Override
    public void onCardDetailsSubmitted(String pin, String cvv2, String expireMonth, String expireYear) {
        // The details are written into the shared request before sending, because
        // sendCardToCardRequest reads them back from there.
        StaticValue.cardEnqueryRequestShare.setCvv2(cvv2);
        StaticValue.cardEnqueryRequestShare.setPin(pin);
        StaticValue.cardEnqueryRequestShare.setExpire_month(expireMonth);
        StaticValue.cardEnqueryRequestShare.setExpire_year(expireYear);
        sendCardToCardRequest();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces the process-wide default handler, so uncaught exceptions on any thread go to
        // UnCaughtException.
        Thread.setDefaultUncaughtExceptionHandler(new UnCaughtException(this, true));
        setContentView(R.layout.cart2cart3);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        final ActionBar actionBar = getSupportActionBar();
        // Any exception from the action bar calls is ignored, so the rest of the screen is still
        // set up.
        try {
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayShowHomeEnabled(false);
        } catch (Exception e) {
        }

        AmountFormatter.initialize();

        backIconLayout = (RelativeLayout) toolbar.findViewById(R.id.backIcon);
        sourcePanText = (TextView) findViewById(R.id.sourcepancard);
        descPanText = (TextView) findViewById(R.id.descpancard);
        destNameText = (TextView) findViewById(R.id.destname);
        amountText = (TextView) findViewById(R.id.amount);
        srcBankNameText = (TextView) findViewById(R.id.Src_bankname);
        desBankNameText = (TextView) findViewById(R.id.Des_bankname);
        srcBankIcon = (ImageView) findViewById(R.id.Src_bankicon);
        desBankIcon = (ImageView) findViewById(R.id.Des_bankicon);
        expireMonthText = (TextView) findViewById(R.id.month);
        expireYearText = (TextView) findViewById(R.id.year);

        backIconLayout.setOnClickListener(this::onBackIconClick);

        String srcPan = StaticValue.cardEnqueryRequestShare.getSource_card_pan();
        String desPan = StaticValue.cardEnqueryRequestShare.getDestionation_card_pan();

        sourcePanText.setText(maskPan(srcPan));
        // Only the first six digits are passed for the bank lookup.
        setBankInfo(srcBankIcon, srcBankNameText, srcPan.substring(0, 6));

        // If formatting throws, the unformatted destination number is shown instead.
        try {
            descPanText.setText(CardUtils.formatCardNumber(desPan));
        } catch (Exception ex) {
            descPanText.setText(desPan);
        }

        // A destination number shorter than six characters throws here.
        setBankInfo(desBankIcon, desBankNameText, desPan.substring(0, 6));
        destNameText.setText(StaticValue.cardEnqueryResultShare.getDestinationName());
        // The result amount is parsed as an Integer and grouped with US separators, so "2500000"
        // is shown as "2,500,000".
        amountText.setText(NumberFormat.getNumberInstance(Locale.US).format(Integer.valueOf(StaticValue.cardEnqueryResultShare.getAmount())));

        // Both expiry fields are filled only when a month is already known; the year is read
        // without its own null check.
        if (StaticValue.cardEnqueryRequestShare.getExpire_month() != null) {
            expireMonthText.setText(StaticValue.cardEnqueryRequestShare.getExpire_month());
            expireYearText.setText(StaticValue.cardEnqueryRequestShare.getExpire_year());
        }

        payButton = (Button) findViewById(R.id.btnpay);

        // The sheet is opened from onDebouncedClick of DebouncedClickListener, not from a plain
        // onClick.
        payButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {

                // Passes the expiry, source card, request amount parsed as a Long, HARIM_CARD2CARD
                // and the destination card; all other positions are null or -1. This activity
                // implements the sheet's CardDetailsListener, whose callback starts the send.
                final ModalBottomSheetDialogFragment bottomSheetDialog = ModalBottomSheetDialogFragment.newInstance(StaticValue.cardEnqueryRequestShare.getExpire_month(), StaticValue.cardEnqueryRequestShare.getExpire_year()
                        , StaticValue.cardEnqueryRequestShare.getSource_card_pan(), Long.valueOf(StaticValue.cardEnqueryRequestShare.getAmount()), HarimTransactionType.HARIM_CARD2CARD, null, StaticValue.cardEnqueryRequestShare.getDestionation_card_pan(), null, null, null, -1, null, null
                        , null, null, null, null, null, null, -1, null, null);


                // The sheet is shown with its own tag on the activity's support fragment manager.
                bottomSheetDialog.show(getSupportFragmentManager(), bottomSheetDialog.getTag());

            }
        });
    }


}
