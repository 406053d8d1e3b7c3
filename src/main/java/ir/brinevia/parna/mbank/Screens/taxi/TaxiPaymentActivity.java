/*
 * Lets a passenger enter a taxi fare for the driver in the TaxiBarcodeResponce passed as the
 * "EXTRA" extra, then hands that fare to the wallet payment screen. The fare is prefilled from the
 * driver's taxi line when there is one. The plus and minus buttons multiply a remembered single
 * fare by a passenger count from 1 to 10. A text watcher, a focus listener and the two buttons
 * share amount and passengerCount: amount is updated from the text only while the count is 1. The
 * pay button passes the amount, with commas removed, to View_WalletUse only when the
 * "paymentTaxiWallet" menu entry is enabled.
 */
package ir.brinevia.parna.mbank.Screens.taxi;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;

import ir.brinevia.parna.mbank.Screens.basemvp.BaseActivity;
import ir.brinevia.parna.mbank.Framework.WebService.StaticValue;
import ir.brinevia.parna.mbank.Models.AndroidMenu;
import ir.brinevia.parna.mbank.Models.TaxiModel.TaxiBarcodeResponce;
import ir.brinevia.parna.mbank.Models.wallet.WalletTransactionType;
import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.basemvp.MessageDialog;
import ir.brinevia.parna.mbank.Screens.wallet.wallet_use.View_WalletUse;
import ir.brinevia.parna.mbank.Utils.AmountFormatter;
import ir.brinevia.parna.mbank.Utils.AmountTextWatcher;
import ir.brinevia.parna.mbank.Utils.PersianNumberToWords;

public class TaxiPaymentActivity extends BaseActivity{

    private RelativeLayout backButton;
    TextView driverNameView;
    TextView lineNameView;
    AppCompatEditText amountField;
    RelativeLayout payButton;
    /**
     * Single-passenger fare; the field shows this value times passengerCount.
     */
    long amount;
    Button plusButton;
    Button minusButton;
    LinearLayout mainLayout;
    TextView amountInWordsView;
    /**
     * Kept between 1 and 10 by the guards on the plus and minus buttons.
     */
    Integer passengerCount = 1;
    TextView passengerCountView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.taxi_payment);
        amountInWordsView= (TextView) findViewById(R.id.tv_horoof);
        ActionBar actionBar;
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        try {
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayShowHomeEnabled(false);
        }catch (Exception ex){

        }
        backButton= (RelativeLayout) toolbar.findViewById(R.id.backIcon);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        driverNameView = (TextView)findViewById(R.id.TaxiDriverName);
        lineNameView = (TextView)findViewById(R.id.LineName);
        payButton = (RelativeLayout)findViewById(R.id.btnpay);
        amountField = (AppCompatEditText) findViewById(R.id.et_amount);
        amountField.addTextChangedListener(new AmountTextWatcher(amountField));
        plusButton = (Button) findViewById(R.id.btnPlus);
        minusButton = (Button)findViewById(R.id.btnMinus);
        passengerCountView = (TextView)findViewById(R.id.passangerNumber);
        passengerCountView.setText("1");
        mainLayout = (LinearLayout)findViewById(R.id.mainLayout);

        final TaxiBarcodeResponce barcode = (TaxiBarcodeResponce) getIntent().getSerializableExtra("EXTRA");

        driverNameView.setText(barcode.getFirstName() + " " + barcode.getLastName());

        if (barcode.getHasTaxiLine() ){
            // The line's amount is narrowed to int before it is stored as the single fare. Only
            // the watcher added above is attached at this point, so amount is set directly here
            // rather than through the watchers added below.
            int am = barcode.getTaxiLine().getAmount().intValue();
            amount = am;
            amountField.setText(String.valueOf(amount));
            lineNameView.setText(barcode.getTaxiLine().getTitle());
        }else
        {
            lineNameView.setText("");
        }

        // Remembers the single-fare amount while one passenger is selected.
        amountField.addTextChangedListener(new AmountTextWatcher(amountField){
            @Override
            public void afterTextChanged(Editable editable) {
                // None of these overrides call super, so this instance does none of
                // AmountTextWatcher's own work in these methods. The count check protects the
                // single fare when a button writes a multiplied total. With a fare of 50000,
                // pressing plus twice sets the count to 3 before the field becomes 150000, so
                // amount stays 50000.
                if(passengerCount == 1 && editable.length() >=  1) {
                    try {
                        // Text that does not parse, such as a lone comma, leaves amount unchanged.
                        amount = Long.valueOf(amountField.getText().toString().replaceAll(",", ""));
                    } catch (NumberFormatException e) {
                    }

                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });


       amountField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {


                // Commas are removed before parsing, so "1,250,000" is spelled out as 1250000
                // followed by the rial word. Text that cannot be parsed as a long, for example 20
                // digits, clears the words instead.
                if (!TextUtils.isEmpty(String.valueOf(editable))){
                    try {
                        amountInWordsView.setText(PersianNumberToWords.toPersianWords(Long.valueOf(String.valueOf(editable).replaceAll(",","")))+" "+"ریال");
                    } catch (NumberFormatException e) {
                        amountInWordsView.setText("");
                    }
                }else{
                    amountInWordsView.setText("");
                }
            }
        });

       amountField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focus comes back here after the buttons have moved it to mainLayout. Whatever
                // total is showing becomes the new single fare, so a field showing 150000 for
                // three passengers restarts at one passenger with amount 150000.
                if(hasFocus) {
                    passengerCount = 1;
                    passengerCountView.setText("1");
                    if (!TextUtils.isEmpty(amountField.getText())) {
                        try {
                            amount = Long.valueOf(amountField.getText().toString().replaceAll(",", ""));
                        } catch (NumberFormatException e) {
                        }
                    }
                }
            }
        });

        plusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taking focus off the field first means that the next time the user taps it, the
                // focus listener resets the count.
                mainLayout.requestFocus();
                // The 10-passenger cap is checked before the count goes up. The count changes
                // before setText, so the watcher above sees a count above 1 and leaves amount
                // alone.
                if (!TextUtils.isEmpty(amountField.getText())  && passengerCount < 10) {
                    passengerCount++;
                    passengerCountView.setText(String.valueOf(passengerCount));
                    long newAmount = amount * passengerCount;
                    amountField.setText(String.valueOf(newAmount));
                }
            }
        });

        minusButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                mainLayout.requestFocus();
                if(!TextUtils.isEmpty(amountField.getText())  && passengerCount > 1){
                    passengerCount--;
                    passengerCountView.setText(String.valueOf(passengerCount));
                    long newAmount = amount * passengerCount;
                    amountField.setText(String.valueOf(newAmount));
                }
            }
        });

        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AndroidMenu menu = StaticValue.menuDictionary.get("paymentTaxiWallet");
                if(menu.getEnabled()) {
                    // The stripped text is stored in AmountFormatter's static field before
                    // validation, so it is written even when the field turns out to be empty.
                    AmountFormatter.rawAmount = amountField.getText().toString().replaceAll(",", "");
                    // Reset errors.
                    amountField.setError(null);

                    boolean cancel = false;
                    View focusView = null;

                    if (TextUtils.isEmpty(amountField.getText())) {
                        amountField.setError(getString(R.string.field_required));
                        focusView = amountField;
                        cancel = true;
                    }

                    if (cancel) {
                        focusView.requestFocus();
                    } else {

                        Intent intent = new Intent(TaxiPaymentActivity.this, View_WalletUse.class);
                        // The amount extra is a Long parsed from the comma-free text. It is sent
                        // with the driver's id, a fixed description and the TAXI transaction type.
                        intent.putExtra("amount", Long.valueOf(amountField.getText().toString().replaceAll(",", "")));
                        intent.putExtra("merchantTaxiId", barcode.getId());
                        intent.putExtra("forwhat", "پرداخت کرایه تاکسی");
                        intent.putExtra("wallettransactiontype", WalletTransactionType.TAXI);
                        startActivity(intent);
                    }
                }
                else{
                    // When the menu entry is disabled, the entry's own message is shown and
                    // confirming the dialog does nothing more.
                    MessageDialog dialog = new MessageDialog(TaxiPaymentActivity.this, menu.getMessage(), "باشه", false, new MessageDialog.MessageDialogListener(){

                        @Override
                        public void onMessageDialogConfirm() {

                        }

                    });
                    dialog.show();
                }
            }
        });
    }




}
