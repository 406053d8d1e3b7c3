/*
 * Collects a bill id and a payment id, either typed or read from a barcode scan, checks them and
 * hands the bill on to the payment screen. The scan button starts a ZXing scan, and its result
 * returns in onActivityResult, which splits the barcode and feeds it to parseScannedBill. The
 * submit button validates the two inputs and then calls the same method on the typed text.
 * parseScannedBill is the shared step: it derives billCode and the formatted billAmount, writes
 * the amount and ids into the shared StaticValue.billPaymentRequestShare, and leaves billAmount
 * null on failure, which tells the submit path not to open BillPayPassActivity.
 */
package ir.brinevia.parna.mbank.Screens.bill;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import ir.brinevia.parna.mbank.Screens.basemvp.BaseActivity;
import ir.brinevia.parna.mbank.Framework.WebService.StaticValue;
import ir.brinevia.parna.mbank.Models.Exception.UnCaughtException;
import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Utils.AmountFormatter;
import ir.brinevia.parna.mbank.Utils.ScanRouter;

public class BillActivity extends BaseActivity {
    @BindView(R.id.topimg)
    ImageView iv_topimg;
    @BindView(R.id.pagetitle)
    TextView tv_pageTitle;
    @BindView(R.id.billbarcode_layout)
    TextView rl_barcodeScanner;
    @BindView(R.id.backIcon)
    RelativeLayout backIcon;
    private EditText billNumberInput;
    private EditText payNumberInput;
    /**
     * Both values are set by parseScannedBill and passed as extras to BillPayPassActivity.
     * billAmount is the grouped display string, while the shared request gets the ungrouped
     * digits.
     */
    String billCode;
    String billAmount;

    public void parseScannedBill(String billNumber, String paynumber) {
        try {
            // bill type is the second-to-last digit of the bill id
            billCode = billNumber.substring(billNumber.length() - 2, billNumber.length() - 1);
            // Strips leading zeros but keeps one zero when the whole string is zeros, so "000"
            // becomes "0".
            paynumber = paynumber.replaceFirst("^0+(?!$)", "");
            // payment id without its last five digits is the amount in thousands
            String amount = paynumber.substring(0, paynumber.length() - 5);
            // Example: payment id "0001234560" becomes "1234560", and its first two digits give
            // "12". The amount becomes "12000", and billAmount becomes "12,000" in a locale that
            // groups with commas.
            amount = amount.concat("000");
            // An amount too long for a long, or a payment id under five digits, throws here
            // or above and reaches the toast. The shared request and inputs then stay unchanged,
            // though billCode may already be set.
            billAmount = String.format("%,d", Long.valueOf(amount));

            // The shared request gets the amount without grouping, the bill id as given and the
            // payment id with its leading zeros removed.
            StaticValue.billPaymentRequestShare.setAmount(amount);
            StaticValue.billPaymentRequestShare.setBillId(billNumber);
            StaticValue.billPaymentRequestShare.setPaymentId(paynumber);
            billNumberInput.setText(billNumber);
            payNumberInput.setText(paynumber);
        } catch (Exception ex) {
            // The submit button checks this null to stop before opening the payment screen.
            billAmount = null;
            Toast.makeText(getApplicationContext(), "بارکد اسکن شده برای قبض معتبر نیست", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        String numb = "";
        String contents = "";
        try {
            // Any exception in parsing, routing or splitting lands in the catch below, which
            // clears both inputs without a toast. A bill barcode shorter than 13 characters is one
            // such case.
            IntentResult result =
                    IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
            // ScanRouter classifies the raw scanned text, and only a BILL result is treated as
            // bill data here.
            ScanRouter.RouteResult routeResult = ScanRouter.getInstance().findRoute(this, result.getContents());

            switch (routeResult.getType()) {
                case BILL:
                    contents = result.getContents();
                    // A bill barcode is split at a fixed place: the first 13 characters are the
                    // bill id and everything after them is the payment id.
                    numb = contents.substring(0, 13);
                    numb.substring(11, 12);
                    contents = contents.substring(13);
                    parseScannedBill(numb, contents);
                    break;
                case TAXI:
                case MERCHANT:
                case ETC:
                case NONE:
                    billNumberInput.setText("");
                    payNumberInput.setText("");
                    Toast.makeText(getApplicationContext(), "بارکد اسکن شده از نوع قبض نیست", Toast.LENGTH_LONG).show();
                    break;
                default:

            }
        } catch (Exception ex) {
            billNumberInput.setText("");
            payNumberInput.setText("");
        }


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Thread.setDefaultUncaughtExceptionHandler is process-wide. From here on, uncaught
        // exceptions on any thread without its own handler go to an UnCaughtException built with
        // this activity.
        Thread.setDefaultUncaughtExceptionHandler(new UnCaughtException(BillActivity.this, true));
        setContentView(R.layout.activity_bill);
        // Binding needs the content view set first. The two input fields are not annotated, so
        // they are fetched separately below with findViewById.
        ButterKnife.bind(this);
        setTitle(R.string.app_name);

        this.billNumberInput = (EditText) findViewById(R.id.txtBillNumber);
        this.payNumberInput = (EditText) findViewById(R.id.txtBillPayNumber);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        // Any exception while hiding the action bar's title and home parts is ignored, including
        // one caused by getSupportActionBar returning null, so the screen still opens.
        try {
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayShowHomeEnabled(false);
        } catch (Exception ex) {
        }

        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BillActivity.this.finish();
            }
        });

        // The launching intent must carry a non-null "page" extra, since equals is called on it
        // here and again on submit. Any other value leaves the layout's default header in place.
        if (getIntent().getStringExtra("page").equals("khadamati")){
            iv_topimg.setBackgroundResource(R.drawable.bill_khadamati);
            tv_pageTitle.setText("قبض خدماتی");
        }else if (getIntent().getStringExtra("page").equals("shahrdari")){
            iv_topimg.setBackgroundResource(R.drawable.bill_municipality);
            tv_pageTitle.setText("قبض شهرداری");
        }
        ((Button) findViewById(R.id.btnSubmitBill)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The checks run in order, and a later check overwrites an earlier error on the
                // same field, so focusView ends on the last field that failed. For example, when
                // both fields are empty they first get the required-field error, then the length
                // checks replace it, and focus goes to the payment field.
                BillActivity.this.billNumberInput.setError(null);
                BillActivity.this.payNumberInput.setError(null);
                View focusView = null;
                // hasError starts true and is replaced by fieldError only when every check-digit
                // test passes or when a field is empty. Every path that leaves it true has set
                // focusView, so requestFocus below always has a view.
                boolean hasError = true;
                boolean fieldError;
                if (!TextUtils.isEmpty(BillActivity.this.billNumberInput.getText()) && !TextUtils.isEmpty(BillActivity.this.payNumberInput.getText())) {
                    fieldError = false;
                } else {
                    BillActivity.this.billNumberInput.setError(BillActivity.this.getString(R.string.field_required));
                    BillActivity.this.payNumberInput.setError(BillActivity.this.getString(R.string.field_required));
                    focusView = BillActivity.this.billNumberInput;
                    fieldError = true;
                }
                if (BillActivity.this.billNumberInput.getText().length() < 12) {
                    BillActivity.this.billNumberInput.setError(BillActivity.this.getString(R.string.billminimumTxt));
                    focusView = BillActivity.this.billNumberInput;
                    fieldError = true;
                }
                if (BillActivity.this.payNumberInput.getText().length() < 6) {
                    BillActivity.this.payNumberInput.setError(BillActivity.this.getString(R.string.BillPayNumber));
                    focusView = BillActivity.this.payNumberInput;
                    fieldError = true;
                }
                // Check digits are tested only when both fields have text, and on the values with
                // leading zeros removed. The tests are, in order: the whole bill id, the payment
                // id without its last digit, and the bill id and payment id joined together.
                if (!(TextUtils.isEmpty(BillActivity.this.billNumberInput.getText()) || TextUtils.isEmpty(BillActivity.this.payNumberInput.getText()))) {
                    String billId = BillActivity.this.billNumberInput.getText().toString().replaceFirst("^0+(?!$)", "");
                    String paymentId = BillActivity.this.payNumberInput.getText().toString().replaceFirst("^0+(?!$)", "");
                    if (!AmountFormatter.isValidCheckDigit(billId)) {
                        BillActivity.this.billNumberInput.setError(BillActivity.this.getString(R.string.not_validate_bill));
                        focusView = BillActivity.this.billNumberInput;
                    } else if (!AmountFormatter.isValidCheckDigit(paymentId.substring(0, paymentId.length() - 1))) {
                        BillActivity.this.payNumberInput.setError(BillActivity.this.getString(R.string.not_validate_pay));
                        focusView = BillActivity.this.payNumberInput;
                    } else if (!AmountFormatter.isValidCheckDigit(billId + paymentId)) {
                        BillActivity.this.payNumberInput.setError(BillActivity.this.getString(R.string.not_validate_pay));
                        focusView = BillActivity.this.payNumberInput;
                    } else if (BillActivity.this.getIntent().getStringExtra("page").equals("carservice") && (!BillActivity.this.billNumberInput.getText().toString().substring(11, 12).equals("9"))) {
                        BillActivity.this.billNumberInput.setError(BillActivity.this.getString(R.string.not_validate_bill));
                        focusView = BillActivity.this.billNumberInput;
                    } else {
                        hasError = fieldError;
                    }
                } else {
                    hasError = fieldError;
                }
                if (hasError) {
                    focusView.requestFocus();
                } else {
                    // parseScannedBill receives the raw typed text, leading zeros included. If no
                    // amount can be derived, it has already shown a toast and left billAmount
                    // null.
                    BillActivity.this.parseScannedBill(BillActivity.this.billNumberInput.getText().toString(), BillActivity.this.payNumberInput.getText().toString());
                    if (BillActivity.this.billAmount == null) {
                        return;
                    }
                    Intent intent = new Intent(view.getContext(), BillPayPassActivity.class);
                    intent.putExtra("billcode", BillActivity.this.billCode);
                    intent.putExtra("billamount", BillActivity.this.billAmount);
                    BillActivity.this.startActivity(intent);
                }
            }
        });
        this.rl_barcodeScanner.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                IntentIntegrator integrator = new IntentIntegrator(BillActivity.this);
                // These extras are passed through to the scanner: a wide, short scan window and a
                // three-second result display given as a long.
                integrator.addExtra("SCAN_WIDTH", 800);
                integrator.addExtra("SCAN_HEIGHT", 200);
                int i = 3000;
                integrator.addExtra("RESULT_DISPLAY_DURATION_MS", (long) i);
                integrator.addExtra("PROMPT_MESSAGE", "لطفا بارکد مورد نظر را اسکن کنید");
                integrator.initiateScan();
            }
        });
    }
}
