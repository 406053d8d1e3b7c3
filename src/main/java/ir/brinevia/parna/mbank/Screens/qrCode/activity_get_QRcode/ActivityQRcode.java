/*
 * Lets the user type, scan or pass in a merchant code, sends it to the presenter for lookup, and
 * opens the payment screen with the data that comes back. Every path ends in submitMerchantCode,
 * which hands the code to QRcodePresenterImpl. The presenter replies through openPaymentScreen, or
 * through a retry dialog on failure. The scan button starts an external scanner whose result
 * arrives in onActivityResult, and ScanRouter routes it so that only merchant-type codes go on.
 * onCreate must bind the views and install the presenter before it submits a code passed in the
 * intent.
 */
package ir.brinevia.parna.mbank.Screens.qrCode.activity_get_QRcode;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import ir.brinevia.parna.mbank.Models.QRcode.QRcodeAdditionalData;
import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.basemvp.BaseMvpViewActivity;
import ir.brinevia.parna.mbank.Screens.qrCode.Activity_merchant_location.views.ViewMerchantLocation;
import ir.brinevia.parna.mbank.Screens.qrCode.activity_payment_QRcode.ActivityQRcodePayment;
import ir.brinevia.parna.mbank.Utils.AmountFormatter;
import ir.brinevia.parna.mbank.Utils.DebouncedClickListener;
import ir.brinevia.parna.mbank.Utils.ScanRouter;

public class ActivityQRcode extends BaseMvpViewActivity<QRcodePresenter> implements QRcodeView{

    /**
     * Code passed in by the launching intent under "merchantcode"; when it is present, onCreate
     * submits it straight away.
     */
    String merchantCode;

    @BindView(R.id.txtMerchantCode)
    TextView txtMerchantCode;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;
    @BindView(R.id.barcdeScanner)
    TextView barcdeScanner;
    @BindView(R.id.backIcon)
    RelativeLayout backIcon;
    @BindView(R.id.fab_merchantLocations)
    FloatingActionButton fab_merchantLocations;


    private void setupListeners() {
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        barcdeScanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentIntegrator scanIntegrator = new IntentIntegrator(ActivityQRcode.this);
                // These extras set the scanner's viewfinder size in pixels, how long a decoded
                // result stays on screen, and the prompt shown to the user.
                scanIntegrator.addExtra("SCAN_WIDTH", 800);
                scanIntegrator.addExtra("SCAN_HEIGHT", 200);
                scanIntegrator.addExtra("RESULT_DISPLAY_DURATION_MS", 3000L); // ms
                scanIntegrator.addExtra("PROMPT_MESSAGE", "لطفا بارکد مورد نظر را اسکن کنید");
                scanIntegrator.initiateScan();
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (validateMerchantCode()) {
                    submitMerchantCode(txtMerchantCode.getText().toString());
                }
            }
        });

        // Debounced so that a quick double tap does not open the merchant-location screen twice.
        fab_merchantLocations.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                Intent i = new Intent(ActivityQRcode.this, ViewMerchantLocation.class);
                startActivity(i);
            }
        });
    }

    /**
     * Rejects only an empty field and shows an error on it; the content of the code is not checked
     * here.
     */
    private Boolean validateMerchantCode() {
        if (TextUtils.isEmpty(txtMerchantCode.getText())) {
            txtMerchantCode.setError("پر شود");
            return false;
        }
        return true;
    }

    private void submitMerchantCode(String merchantCode) {
        // Typed, scanned and passed-in codes all go through AmountFormatter.toLatinDigits before the
        // request.
        getPresenter().requestQRcodeInfo(AmountFormatter.toLatinDigits(merchantCode));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        try {
            IntentResult scanningResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
            // The router decides the code type from the scanned text. For a merchant code, its
            // value's count is the length of the leading part to drop, so a count of 3 removes the
            // first three characters and the rest becomes the merchant code.
            ScanRouter.RouteResult routeResult = ScanRouter.getInstance().findRoute(this, scanningResult.getContents());
            switch (routeResult.getType()) {
                case MERCHANT:
                    txtMerchantCode.setText("" + scanningResult.getContents().substring(routeResult.getValue().getCount()));
                    submitMerchantCode(scanningResult.getContents().substring(routeResult.getValue().getCount()));
                    break;
                case TAXI:
                case ETC:
                case BILL:
                // Every other type, including no match, clears the field and shows a long toast
                // instead of submitting.
                case NONE:
                    txtMerchantCode.setText("");
                    Toast.makeText(getApplicationContext(), "بارکد اسکن شده از نوع خرید نیست", Toast.LENGTH_LONG).show();
                    break;
            }
        } catch (Exception ex) {
            txtMerchantCode.setText("");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_code);
        // Binding has to come before setupListeners, which dereferences the bound views.
        ButterKnife.bind(this);
        setupListeners();
        // The presenter must exist before the intent-supplied code below is submitted through
        // getPresenter().
        setPresenter(new QRcodePresenterImpl(this));

        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar() returns null when the theme has no action bar; the catch absorbs
        // the resulting exception.
        try {
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayShowHomeEnabled(false);
        } catch (Exception e) {
        }

        Intent intent = getIntent();
        merchantCode = intent.getStringExtra("merchantcode");

        if (!TextUtils.isEmpty(merchantCode)) {
            txtMerchantCode.setText("" + merchantCode);
            submitMerchantCode(merchantCode);
        }

    }


    @Override
    public void openPaymentScreen(QRcodeAdditionalData additionalData) {
        Intent intent = new Intent(this, ActivityQRcodePayment.class);
        intent.putExtra("additionalData", additionalData);
        startActivity(intent);
    }
}
