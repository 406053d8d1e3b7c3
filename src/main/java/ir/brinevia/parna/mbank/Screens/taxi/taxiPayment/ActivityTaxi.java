/*
 * Sends a taxi code to webService.taxiBarcodeScan by one of three paths: text typed in the field
 * and submitted with the scan button, a ZXing scan result classified by ScanRouter, or a
 * "taxicode" intent extra that is auto-submitted. ButterKnife binds tv_taxiMessage through
 * ActivityTaxi_ViewBinding, and the other views are looked up by id. The base context is wrapped
 * by Calligraphy.
 */
package ir.brinevia.parna.mbank.Screens.taxi.taxiPayment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Utils.ScanRouter;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Entry screen for a taxi payment. It takes a taxi code that is typed, scanned or passed in the
 * intent and hands it to webService.
 */
public class ActivityTaxi extends BaseActivity {

    RelativeLayout barcodeReaderLayout, backIconLayout;
    EditText barcodeEdit;
    Button scanButton;
    /**
     * onCreate overwrites this with the "taxicode" extra, which may be null; TextUtils.isEmpty
     * treats null and "" alike.
     */
    String taxiCode = "";
    @BindView(R.id.tv_taxiMessage)
    TextView tv_taxiMessage;

    private void onScanClick(View view) {

        // An empty field shows an error on the field and sends nothing. Any non-empty text is sent
        // exactly as typed, without trimming.
        if (barcodeEdit.length() <= 0)
            barcodeEdit.setError("بارکد نامعتبر است");
        else {
            webService.taxiBarcodeScan(ActivityTaxi.this, barcodeEdit.getText().toString());
        }
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onBarcodeReaderClick(View view) {

        // The extras set the scanner's frame size, the result display time and the prompt text;
        // the scan result comes back through onActivityResult.
        IntentIntegrator integrator = new IntentIntegrator(ActivityTaxi.this);
        integrator.addExtra("SCAN_WIDTH", 800);
        integrator.addExtra("SCAN_HEIGHT", 200);
        integrator.addExtra("RESULT_DISPLAY_DURATION_MS", (long) 3000);
        integrator.addExtra("PROMPT_MESSAGE", "لطفا بارکد مورد نظر را اسکن کنید");
        integrator.initiateScan();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets Calligraphy apply its font attributes when this
        // activity's layouts are inflated.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);

        ScanRouter scanRouter = ScanRouter.getInstance();
        // ScanRouter classifies the scanned text. For TAXI, the first getValue().getCount()
        // characters are dropped and the rest is sent as the serial number. For example, a count
        // of 3 turns "ABC12345" into "12345".
        ScanRouter.RouteResult findRouteResult = scanRouter.findRoute(this, result.getContents());

        switch (findRouteResult.getType()) {

            case TAXI:
                String serialNumber = result.getContents().substring(findRouteResult.getValue().getCount());
                webService.taxiBarcodeScan(ActivityTaxi.this, serialNumber);
                break;

            case MERCHANT:
            // Every other listed route type gets the same toast, and any type not listed is
            // ignored by the default case.
            case ETC:
            case BILL:
            case NONE:
                Toast.makeText(getApplicationContext(), "بارکد اسکن شده از نوع تاکسی نیست", Toast.LENGTH_LONG).show();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_taxi);
        // Binding has to follow setContentView so the views exist, and has to come before
        // tv_taxiMessage is used below.
        ButterKnife.bind(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        try {
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayShowHomeEnabled(false);
        } catch (Exception e) {
        }

        taxiCode = getIntent().getStringExtra("taxicode");

        tv_taxiMessage.setText(funcInterface.getTaxiMessage(ActivityTaxi.this));

        scanButton = (Button)findViewById(R.id.btnBarcode);
        backIconLayout = (RelativeLayout) findViewById(R.id.backIcon);
        barcodeReaderLayout = (RelativeLayout) findViewById(R.id.barcodeReader_layout);
        barcodeEdit = (EditText) findViewById(R.id.barcode);

        // The listener must be attached before the performClick below, or the auto-submit would
        // find no listener.
        scanButton.setOnClickListener(v -> onScanClick(v));

        // a taxi code passed in the intent is submitted right away
        if(!TextUtils.isEmpty(taxiCode)){

            barcodeEdit.setText("" + taxiCode);
            // performClick runs onScanClick synchronously, so the code is submitted before the
            // back and reader listeners are attached.
            scanButton.performClick();
        }

        backIconLayout.setOnClickListener(v -> onBackClick(v));
        barcodeReaderLayout.setOnClickListener(v -> onBarcodeReaderClick(v));
    }
}
