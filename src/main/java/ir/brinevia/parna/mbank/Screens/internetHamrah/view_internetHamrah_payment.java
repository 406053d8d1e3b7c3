/*
 * Shows a confirmation of an internet package purchase built from intent extras and hands the
 * purchase to the wallet screen. onCreate binds the views and calls setupListeners, which reads
 * the amount, operator code, number, pack type, description and period, fills the text views and
 * picks the operator's background and logo. The wallet button forwards the same values to
 * View_WalletUse, with the amount converted to a long plus a fixed purpose text and transaction
 * type.
 */
package ir.brinevia.parna.mbank.Screens.internetHamrah;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.brinevia.parna.mbank.Models.wallet.WalletTransactionType;
import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.basemvp.BaseMvpViewActivity;
import ir.brinevia.parna.mbank.Screens.wallet.wallet_use.View_WalletUse;

public class view_internetHamrah_payment extends BaseMvpViewActivity {

    @BindView(R.id.kifpool)
    Button kifpool;
    @BindView(R.id.tv_TargetMobileNumber)
    TextView tv_TargetMobileNumber;
    @BindView(R.id.tv_Amount)
    TextView tv_Amount;
    @BindView(R.id.tv_packageDescription)
    TextView tv_packageDescription;
    @BindView(R.id.img_OperatorLogo)
    ImageView img_OperatorLogo;
    @BindView(R.id.ll_internetPriceholder)
    LinearLayout ll_internetPriceholder;

    /**
     * Copies of the extras, read once in setupListeners and reused by the wallet button.
     */
    private String targetMobileNumber;
    private String operatorType;
    private String packType;
    private String amount;
    private String packageDescription;
    private String period;



    /**
     * Maps "1" to "mtn" and "3" to "rtl", where the first screen's mapping gives "rightel"; any
     * other non-null code, including "2", gives "mci", so one of the three branches below always
     * runs.
     */
    private String toOperatorCode(String operatorType) {
        switch (operatorType) {
            case "1":
                return "mtn";
            case "3":
                return "rtl";
            default:
                return "mci";

        }
    }
    private void setupListeners() {
        amount = getIntent().getStringExtra("Amount");
        operatorType = getIntent().getStringExtra("OperatorType");
        targetMobileNumber = getIntent().getStringExtra("TargetMobileNumber");
        packType = getIntent().getStringExtra("PackType");
        packageDescription = getIntent().getStringExtra("PackageDescription");
        // The period is read under the key "peroid" and sent on under the same key.
        period = getIntent().getStringExtra("peroid");

        // The amount is shown as received, with a unit suffix appended and no number formatting.
        tv_Amount.setText(amount+" ریال");
        tv_packageDescription.setText(packageDescription);
        tv_TargetMobileNumber.setText(targetMobileNumber);


        // For example code "3" maps to "rtl" and gets the rtl background and the rightel logo.
        if(toOperatorCode(operatorType).equals("mtn")){
            setBackgroundRes(ll_internetPriceholder, R.drawable.bg_rounded_internet_mtn);
            img_OperatorLogo.setBackgroundResource(R.drawable.ic_iransell);
            img_OperatorLogo.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        else if(toOperatorCode(operatorType).equals("mci")){
            setBackgroundRes(ll_internetPriceholder, R.drawable.bg_rounded_internet_mci);
            img_OperatorLogo.setBackgroundResource(R.drawable.ic_hamrahaval);
            img_OperatorLogo.setScaleType(ImageView.ScaleType.FIT_CENTER);

        }
        else if(toOperatorCode(operatorType).equals("rtl")){
            setBackgroundRes(ll_internetPriceholder, R.drawable.bg_rounded_internet_rtl);
            img_OperatorLogo.setBackgroundResource(R.drawable.ic_rightel);
            img_OperatorLogo.setScaleType(ImageView.ScaleType.FIT_CENTER);

        }
        kifpool.setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View view) {

                Intent intent = new Intent(view_internetHamrah_payment.this, View_WalletUse.class);
                // The amount extra must parse as a long, so "50000" becomes 50000L, while
                // non-numeric text throws NumberFormatException here.
                intent.putExtra("amount", Long.valueOf(amount));
                intent.putExtra("operatorType", operatorType);
                intent.putExtra("targetMobileNumber", targetMobileNumber);
                intent.putExtra("packType", packType);
                intent.putExtra("PackageDescription", packageDescription);
                intent.putExtra("peroid", period);
                intent.putExtra("forwhat", "خرید بسته‌ اینترنت");
                intent.putExtra("wallettransactiontype", WalletTransactionType.INTERNET);

                startActivity(intent);

            }
        });


    }

    /**
     * Sets a drawable background on a view; here it is used for the price holder.
     */
    void setBackgroundRes(View view, int drawableRes) {
        view.setBackgroundResource(drawableRes);
    }

    @Override

    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_internethamrah_paymentpage);
        ButterKnife.bind(this);
        // setupListeners reads the extras and fills the bound views, so it must run after binding.
        setupListeners();
    }
}
