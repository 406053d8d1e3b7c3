/*
 * Shows the wallet balance, the withdrawable balance and the destination Sheba account, all taken
 * from Intent extras, and sends a withdrawal request to the presenter. onCreate binds the views,
 * installs WalletDechargePaymentPresenterImpl and then runs setupViews, which fills the labels and
 * wires both click handlers. Submitting validates the amount field, checks connectivity and calls
 * requestDecharge. The presenter later calls showResult, which opens the result screen.
 */
package ir.brinevia.parna.mbank.Screens.wallet.wallet_dechargePayment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.brinevia.parna.mbank.Models.wallet.Response_WalletDechargePayment_additionalData;
import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.RestApi.ConnectivityChecker;
import ir.brinevia.parna.mbank.Screens.basemvp.BaseMvpViewActivity;
import ir.brinevia.parna.mbank.Screens.basemvp.MessageDialog;
import ir.brinevia.parna.mbank.Screens.wallet.wallet_dechargeShowResults.View_walletDechargeShowResult;
import ir.brinevia.parna.mbank.Utils.AmountTextWatcher;
import ir.brinevia.parna.mbank.Utils.AmountFormatter;

public class View_WalletDechargePayment extends BaseMvpViewActivity<WalletDechargePaymentPresenter> implements WalletDechargePaymentView {

    @BindView(R.id.tv_WalletBalance)
    TextView tv_WalletBalance;
    @BindView(R.id.tv_Balance)
    TextView tv_Balance;
    @BindView(R.id.tv_ShebaNumber)
    TextView tv_ShebaNumber;
    @BindView(R.id.tv_ShebaTitle)
    TextView tv_ShebaTitle;
    /**
     * Bound to R.id.et_amount; it holds the amount to withdraw and starts out filled with the
     * whole withdrawable balance.
     */
    @BindView(R.id.et_amount)
    AppCompatEditText ed_dechargeValue;
    @BindView(R.id.btn_Decharge)
    Button btn_Decharge;
    @BindView(R.id.backIcon)
    RelativeLayout backIcon;

    private void onBackClicked(View view) {
        finish();
    }

    private void onSubmitClicked(View view) {
        // Only emptiness is checked here; a failing check leaves an error on the field and sends
        // nothing.
        if (validateAmount()) {
            if (ConnectivityChecker.isConnected(this)) {
                // The text becomes a Long through AmountFormatter.parseAmount, and the Sheba
                // number is sent without the IR- prefix shown on screen; the extra keys differ in
                // case, ShebaNumber versus shebaTitle.
                getPresenter().requestDecharge(AmountFormatter.parseAmount(ed_dechargeValue.getText().toString()),
                        getIntent().getStringExtra("ShebaNumber"), getIntent().getStringExtra("shebaTitle"));
            } else {
                // When offline, a dialog with a do-nothing confirm callback keeps the user on this
                // screen.
                showMessageDialog("بروز خطا در ارتباط، لطفا اتصال اینترنت را بررسی و دوباره تلاش کنید", "باشه",
                        false, new MessageDialog.MessageDialogListener() {
                            @Override
                            public void onMessageDialogConfirm() {
                            }
                        });
            }
        }
    }

    private void setupViews() {
        final EditText editText = ed_dechargeValue;
        // The watcher is attached before the field is prefilled, so it also receives the prefilled
        // balance text.
        editText.addTextChangedListener(new AmountTextWatcher(editText));

        if (getIntent().getExtras() != null) {
            tv_WalletBalance.setText(getIntent().getStringExtra("WalletBalance") + " ریال");
            tv_ShebaTitle.setText(getIntent().getStringExtra("shebaTitle"));
            tv_Balance.setText(getIntent().getStringExtra("WalletBalanceDechargeable") + " ریال");
            tv_ShebaNumber.setText("IR-" + getIntent().getStringExtra("ShebaNumber"));
            ed_dechargeValue.setText(getIntent().getStringExtra("WalletBalanceDechargeable"));
        }

        backIcon.setOnClickListener(this::onBackClicked);
        btn_Decharge.setOnClickListener(this::onSubmitClicked);

    }

    private Boolean validateAmount() {
        Boolean returnValue = true;
        if (TextUtils.isEmpty(ed_dechargeValue.getText())) {
            ed_dechargeValue.setError("لطفا مبلغ را وارد کنید ");
            ed_dechargeValue.requestFocus();
            returnValue = false;
        }
        return returnValue;
    }

    @Override
    public void showResult(Response_WalletDechargePayment_additionalData data) {
        Intent intent = new Intent(this, View_walletDechargeShowResult.class);
        intent.putExtra("WalletDechargeResult", data);
        // The result screen gets the Sheba number with the same IR- prefix as the label; this
        // activity is not finished, so pressing back returns here.
        intent.putExtra("ShebaNumber", "IR-" + getIntent().getStringExtra("ShebaNumber"));
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_decharge_payment);
        // Binding must come before setupViews, which uses the bound fields, and the presenter is
        // set before any click can reach getPresenter().
        ButterKnife.bind(this);
        setPresenter(new WalletDechargePaymentPresenterImpl(this));
        setupViews();

    }
}
