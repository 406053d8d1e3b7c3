/*
 * Shows a merchant's daily report totals for purchases, bills and charges. onCreate binds the
 * views and calls loadReport with an id taken from either the "merchantID" extra (a JSON string
 * parsed into MerchantIdModel) or the plain "ID" extra. loadReport shows a loading dialog and
 * requests the report through ApiRequests. On success, showReport fills each count or sum row
 * whose value is present, hides the others, and shades the visible rows alternately using the
 * shared rowCount. On a null report or a request error, it shows a dialog whose button closes the
 * activity.
 */
package ir.brinevia.parna.mbank.Screens.merchant.DailyReport;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;

import com.google.gson.Gson;

import ir.brinevia.parna.mbank.Models.merchanttransaction.Response_MerchantReport_AdditionalData;
import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.RestApi.ApiRequests;
import ir.brinevia.parna.mbank.RestApi.ResponseCallback;
import ir.brinevia.parna.mbank.Screens.basemvp.BaseMvpViewActivity;
import ir.brinevia.parna.mbank.Screens.basemvp.Dialog_Loading;
import ir.brinevia.parna.mbank.Screens.basemvp.MessageDialog;
import ir.brinevia.parna.mbank.Utils.AmountFormatter;

public class merchantShowDailyReport_view extends BaseMvpViewActivity {
    @BindView(R.id.PurchaseCount)
    TextView PurchaseCount;
    @BindView(R.id.PurchaseCountHolder)
    LinearLayout PurchaseCountHolder;

    @BindView(R.id.PurchaseSum)
    TextView PurchaseSum;
    @BindView(R.id.PurchaseSumHolder)
    LinearLayout PurchaseSumHolder;

    @BindView(R.id.BillCount)
    TextView BillCount;
    @BindView(R.id.BillCountHolder)
    LinearLayout BillCountHolder;

    @BindView(R.id.BillSum)
    TextView BillSum;
    @BindView(R.id.BillSumHolder)
    LinearLayout BillSumHolder;

    @BindView(R.id.ChargeCount)
    TextView ChargeCount;
    @BindView(R.id.ChargeCountHolder)
    LinearLayout ChargeCountHolder;

    @BindView(R.id.ChargeSum)
    TextView ChargeSum;
    @BindView(R.id.ChargeSumHolder)
    LinearLayout ChargeSumHolder;

    /**
     * rowCount counts the rows made visible so far and is never reset, so its parity carries
     * across showReport calls. Example: bill count empty, bill sum shown at 0 gets the tint, then
     * charge count at 1 gets white.
     */
    int rowCount = 0;

    @Override
    public void showMessageDialog(String message, String buttonText, Boolean isCancelable, MessageDialog.MessageDialogListener listener) {
        new MessageDialog(this, message, buttonText, isCancelable, listener).show();
    }

    /**
     * Even counts get the tinted colour and odd counts get white. A row's shade therefore depends
     * on how many rows were shown before it, not on its fixed place in the layout.
     */
    private void alternateRowBackground(View v) {
        if (rowCount % 2 == 0) {
            v.setBackgroundColor(Color.parseColor("#EDE9F8"));
        } else {
            v.setBackgroundColor(Color.parseColor("#ffffff"));
        }
        rowCount++;
    }

    private void showReport(Response_MerchantReport_AdditionalData report) {
        // Any exception raised while filling views or building the dialog is caught and discarded,
        // so the screen keeps whatever was set before it.
        try{
        if (report != null) {

            // A row is filled only when its string is non-null and non-empty. Otherwise its holder
            // is set to GONE, which also keeps it out of the rowCount shading sequence.
            if (!TextUtils.isEmpty(report.getBillCount())) {
                BillCount.setText(report.getBillCount());
                alternateRowBackground(BillCountHolder);
            } else BillCountHolder.setVisibility(View.GONE);


            if (!TextUtils.isEmpty(report.getBillSum())) {
                // Sum values are passed through AmountFormatter.formatAmount and then get a fixed
                // suffix string appended after two spaces.
                BillSum.setText(AmountFormatter.formatAmount(report.getBillSum()) + "  \u0631\u06cc\u0627\u0644");
                alternateRowBackground(BillSumHolder);
            } else BillSumHolder.setVisibility(View.GONE);

            if (!TextUtils.isEmpty(report.getChargeCount())) {
                ChargeCount.setText(report.getChargeCount());
                alternateRowBackground(ChargeCountHolder);
            } else ChargeCountHolder.setVisibility(View.GONE);


            // The charge sum is read through getSchargeSum, unlike the count, which uses
            // getChargeCount.
            if (!TextUtils.isEmpty(report.getSchargeSum())) {
                ChargeSum.setText(AmountFormatter.formatAmount(report.getSchargeSum()) + "  \u0631\u06cc\u0627\u0644");
                alternateRowBackground(ChargeSumHolder);
            } else ChargeSumHolder.setVisibility(View.GONE);


            if (!TextUtils.isEmpty(report.getPurchaseCount())) {
                PurchaseCount.setText(report.getPurchaseCount());
                alternateRowBackground(PurchaseCountHolder);
            } else PurchaseCountHolder.setVisibility(View.GONE);


            if (!TextUtils.isEmpty(report.getPurchaseSum())) {
                PurchaseSum.setText(AmountFormatter.formatAmount(report.getPurchaseSum()) + "  \u0631\u06cc\u0627\u0644");
                alternateRowBackground(PurchaseSumHolder);
            } else PurchaseSumHolder.setVisibility(View.GONE);

        }
        else {
            // A null report opens a non-cancelable custom dialog, so the only way out is its OK
            // button, which dismisses it and finishes the activity.
            final    MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(this);
            dialogBuilder.customView(R.layout.error_dialog_custom, false);
            dialogBuilder.cancelable(false);
            final MaterialDialog dialog = dialogBuilder.show();

            View dialogViewResult = dialog.getCustomView();
            TextView title = (TextView) dialogViewResult.findViewById(R.id.title);
            TextView text = (TextView) dialogViewResult.findViewById(R.id.body);
            Button btnOk = (Button) dialogViewResult.findViewById(R.id.btnOk);


            // The title and body are fixed strings, not taken from the response.
            title.setText("\u067e\u06cc\u063a\u0627\u0645");
            text.setText("\u06af\u0632\u0627\u0631\u0634\u06cc \u0645\u0648\u062c\u0648\u062f \u0646\u0645\u06cc \u0628\u0627\u0634\u062f");

            btnOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    finish();
                }
            });

        }
    }
    catch(Exception ex){}
    }

    private void loadReport(String reportId) {
        // Each call creates a new loading dialog. The callback dismisses it in both the error and
        // the success branch before showing anything else.
        loadingDialog2 = new Dialog_Loading(this);
        loadingDialog2.show();
        ApiRequests.getMerchantReportAdditionalData(this, reportId, new ResponseCallback<Response_MerchantReport_AdditionalData>() {
            @Override
            public void onError(String errorMessage) {
                loadingDialog2.dismiss();
                // The error dialog is non-cancelable and its confirm finishes the activity, so a
                // failed request always ends on leaving this screen.
                showMessageDialog(errorMessage, "\u0628\u0627\u0634\u0647", false, new MessageDialog.MessageDialogListener() {
                    @Override
                    public void onMessageDialogConfirm() {
                        finish();
                    }
                });
            }

            @Override
            public void onSuccess(Response_MerchantReport_AdditionalData responseMerchantReport) {
                loadingDialog2.dismiss();
                // This null check guards only the log line; showReport handles a null report
                // itself with the no-report dialog.
                if (responseMerchantReport != null) {
                    Log.d("reportResponse", responseMerchantReport.toString());
                }
                showReport(responseMerchantReport);
            }
        });
    }

    public Dialog_Loading loadingDialog2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchant_daily_report);
        ButterKnife.bind(this);

        // Precondition: the launching Intent must carry an extras Bundle, since getExtras is
        // dereferenced directly.
        if(getIntent().getExtras().getString("merchantID")!= null){
            Gson g = new  Gson();
            String  data = getIntent().getExtras().getString("merchantID");
            MerchantIdModel merchantIdModle = g.fromJson(data, MerchantIdModel.class);
            loadReport(merchantIdModle.getMerchantId());
        }


        // The two extras are checked independently. If both are present, loadReport runs twice and
        // both responses fill the same views, sharing one rowCount sequence.
        if(getIntent().getExtras().getString("ID")!= null) loadReport(getIntent().getExtras().getString("ID"));
    }
}
