/*
 * Shows a confirmation screen for a wallet credit transfer. The destination mobile number and the
 * amount come from the launching intent, and the source number is the user's stored number, read
 * in decrypted form. Pressing transfer checks connectivity and hands the raw intent values to the
 * presenter; when offline, it shows a network-error dialog instead. The presenter answers through
 * showDechargeResult, which opens the result screen. onCreate must inflate the layout and bind the
 * views before populateViews touches them.
 */
package ir.brinevia.parna.mbank.Screens.wallet.wallet_transferChargeInquiry;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.brinevia.parna.mbank.Models.wallet.Response_WalletDechargePayment_additionalData;
import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.RestApi.ConnectivityChecker;
import ir.brinevia.parna.mbank.Screens.basemvp.BaseMvpViewActivity;
import ir.brinevia.parna.mbank.Screens.basemvp.MessageDialog;
import ir.brinevia.parna.mbank.Screens.wallet.wallet_dechargeShowResults.View_walletDechargeShowResult;
import ir.brinevia.parna.mbank.Utils.AmountFormatter;
import ir.brinevia.parna.mbank.Utils.DebouncedClickListener;

public class View_WalletTransferInquiry extends BaseMvpViewActivity<WalletTransferInquiryPresenter> implements WalletTransferInquiryView {
    @BindView(R.id.descMobileNumber)
    TextView descMobileNumber;
    @BindView(R.id.sourceMobileNumber)
    TextView sourceMobileNumber;
    @BindView(R.id.amount)
    TextView amount;
    @BindView(R.id.btnTransfer)
    Button btnTransfer;
    @BindView(R.id.backIcon)
    RelativeLayout backIcon;

    /**
     * Fills the three labels from intent extras and wires the transfer button; onCreate runs it
     * once, after binding.
     */
    private void populateViews() {
        descMobileNumber.setText(getIntent().getStringExtra("mobileNumber"));
        sourceMobileNumber.setText(functionService.getMobileNumberDecrypted(this));
        // Only the displayed text is formatted; the presenter still receives the unformatted
        // "transferAmount" extra.
        amount.setText(AmountFormatter.formatAmount(getIntent().getStringExtra("transferAmount")));
        btnTransfer.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // The connectivity check happens before any request, so an offline tap never shows
                // the presenter's loading state.
                if (ConnectivityChecker.isConnected(View_WalletTransferInquiry.this)) {
                    // Re-reads both extras instead of the label text, so grouping added by the
                    // formatter never reaches the request.
                    getPresenter().requestTransfer(getIntent().getStringExtra("mobileNumber"), getIntent().getStringExtra("transferAmount"));
                } else {
                    showMessageDialog("بروز خطا در ارتباط، لطفا اتصال اینترنت را بررسی و دوباره تلاش کنید",
                            "باشه",
                            false, new MessageDialog.MessageDialogListener() {
                                // Confirm does nothing, so the user stays on this screen and can
                                // tap transfer again.
                                @Override
                                public void onMessageDialogConfirm() {
                                }
                            });
                }
            }
        });
    }

    @Override
    public void showDechargeResult(Response_WalletDechargePayment_additionalData result) {
        Intent intent = new Intent(this, View_walletDechargeShowResult.class);
        // The result screen receives the destination under the key "desMobileNumber", not
        // "mobileNumber".
        intent.putExtra("desMobileNumber", getIntent().getStringExtra("mobileNumber"));
        intent.putExtra("WalletDechargeResult", result);
        // This screen is not finished, so it stays in the back stack behind the result.
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_transfercharge_inquiry);
        // Binding must follow setContentView so the ids resolve; populateViews runs last because
        // it uses the bound fields and the presenter.
        ButterKnife.bind(this);
        setPresenter(new WalletTransferInquiryPresenterImpl(this));
        populateViews();
    }
}
