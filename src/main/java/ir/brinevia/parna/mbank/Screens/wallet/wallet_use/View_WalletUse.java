/*
 * Confirms a payment from the user's wallet and starts it for the purchase type given by the
 * "wallettransactiontype" extra. The presenter reloads the balance on every resume and delivers it
 * to showWalletBalance, which updates walletBalance. The confirm button compares that balance with
 * the "amount" extra. If the balance is short, it offers the wallet top-up page; otherwise it
 * dispatches on the type to the matching presenter call, using values from the launching intent.
 * Results come back through showHighwayPaymentResult, which opens the receipt screen, or through
 * onPaymentDone, which closes this screen.
 */
package ir.brinevia.parna.mbank.Screens.wallet.wallet_use;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonObject;

import ir.brinevia.parna.mbank.Framework.Security.Security;
import ir.brinevia.parna.mbank.Models.carservices.Response_HighwayPayByWallet_additionalData;
import ir.brinevia.parna.mbank.Models.wallet.Request_transactionHighwayTollByWallet_V2;
import ir.brinevia.parna.mbank.Models.wallet.Request_transactionTrafficTollByWallet;
import ir.brinevia.parna.mbank.Models.wallet.WalletTransactionType;
import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.RestApi.ConnectivityChecker;
import ir.brinevia.parna.mbank.Screens.basemvp.BaseMvpViewActivity;
import ir.brinevia.parna.mbank.Screens.basemvp.MessageDialog;
import ir.brinevia.parna.mbank.Screens.basemvp.YesNoDialog;
import ir.brinevia.parna.mbank.Screens.wallet.wallet_firstPage.View_WalletFirstPage;
import ir.brinevia.parna.mbank.Screens.wallet.wallet_receipt.View_WalletReceipt;
import ir.brinevia.parna.mbank.Utils.AmountFormatter;
import ir.brinevia.parna.mbank.Utils.DebouncedClickListener;

import java.util.List;
import java.util.UUID;

public class View_WalletUse extends BaseMvpViewActivity<TollPaymentView> implements TollPaymentPresenter {

    /**
     * Stays 0 until the first balance arrives, so a confirm tap before loading treats any positive
     * amount as unaffordable. For example, 0 < 50000 opens the top-up dialog.
     */
    long walletBalance = 0;
    /**
     * Kept so the Qr payment call and its receipt use the same title.
     */
    String merchantTitle = "";

    @BindView(R.id.walletCharge)
    TextView walletCharge;

    @BindView(R.id.backIcon)
    RelativeLayout backIcon;

    @BindView(R.id.btnConfirm)
    Button btnConfirm;

    @BindView(R.id.btnCancel)
    Button btnCancel;

    @BindView(R.id.tv_desc)
    TextView tv_desc;

    /**
     * Read once in onCreate and used by both the confirm switch and the receipt extras; a null
     * value makes the switch throw NullPointerException.
     */
    WalletTransactionType transactionType;

    /**
     * Back and cancel both close the screen without confirmation.
     */
    private void onBackClicked(View v) {
        finish();
    }

    private void onCancelClicked(View v) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_use);
        ButterKnife.bind(this);

        // The presenter is set here, before onResume first calls loadBalance on it.
        setPresenter(new WalletPaymentPresenter(this));
        transactionType = (WalletTransactionType) getIntent().getSerializableExtra("wallettransactiontype");
        merchantTitle = getIntent().getStringExtra("merchantTitle");
        setupClickListeners();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();    // Always call the superclass method first
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading on every resume, not only in onCreate, refreshes the balance after the user
        // returns from the top-up page.
        getPresenter().loadBalance();
    }

    // The request body is encrypted with a fresh random key, which is itself sent RSA-encrypted
    private void payTaxi() {
        JsonObject object = new JsonObject();

        // Any exception while building or encrypting is printed and swallowed, so no request is
        // sent and no message is shown.
        try {
            object.addProperty("mobileNumber", functionService.getMobileNumberDecrypted(this));
            // Bundle.getLong returns 0 when the key is absent.
            object.addProperty("amount", getIntent().getExtras().getLong("amount"));
            object.addProperty("merchantTaxiId", getIntent().getStringExtra("merchantTaxiId"));
            object.addProperty("userApplicationId", functionService.getGUIDDecrypted(this));
            // Each confirm tap produces a new request id.
            object.addProperty("requestId", UUID.randomUUID().toString());

            String key = Security.RSAEncrypt(this, crypto.getGenerateRandomKey());
            String body = crypto.Encrypt(object.toString());

            // The presenter receives only the encrypted body and the wrapped key, never the plain
            // JSON.
            getPresenter().payTaxi(body, key);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void setupClickListeners() {
        backIcon.setOnClickListener(this::onBackClicked);

        btnCancel.setOnClickListener(this::onCancelClicked);

        btnConfirm.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(final View v) {
                // The balance check runs before the connectivity check, so a short balance is
                // reported even when offline.
                if (walletBalance < getIntent().getExtras().getLong("amount")) {
                    showYesNoDialog("موجودی کیف پول شما کافی نمی\u200cباشد", "افزایش اعتبار", "بازگشت",
                            false, new YesNoDialog.YesNoDialogListener() {
                                @Override
                                public void onMessageDialogConfirm() {
                                    // This screen stays open underneath, and its onResume reloads
                                    // the balance when the user comes back.
                                    Intent intent = new Intent(View_WalletUse.this, View_WalletFirstPage.class);
                                    startActivity(intent);
                                }

                                @Override
                                public void onMessageDialogCancel() {
                                }
                            });
                } else if (ConnectivityChecker.isConnected(View_WalletUse.this)) {
                    // Each case reads its own set of intent extras. Ghardeshgari passes the
                    // "TransactionId" extra to inquireTrafficToll instead of paying directly.
                    switch (transactionType) {
                        case Qr:
                            getPresenter().payBarcodeByWallet(getIntent().getExtras().getLong("amount"), getIntent().getStringExtra("code"), merchantTitle);
                            break;
                        case HighwayToll:
                            getPresenter().payHighwayTollByWallet(new Request_transactionHighwayTollByWallet_V2(View_WalletUse.this, getIntent().getExtras().getLong("amount"), getIntent().getStringExtra("plaque")));
                            break;
                        case TrafficToll:
                            // The "trafficList" extra is cast to a raw List and passed through
                            // unchanged.
                            List orders = (List) getIntent().getSerializableExtra("trafficList");
                            getPresenter().payTrafficTollByWallet(new Request_transactionTrafficTollByWallet(View_WalletUse.this, getIntent().getExtras().getLong("amount"), getIntent().getStringExtra("plaque"), orders));
                            break;
                        case Ghardeshgari:
                            getPresenter().inquireTrafficToll(getIntent().getStringExtra("TransactionId"));
                            break;
                        case TOPUP:
                            // TOPUP reads "operatorType" as an int, while INTERNET reads the same
                            // key as a string, so the launching screen must store the matching
                            // type.
                            getPresenter().buyDirectCharge(getIntent().getExtras().getLong("amount"), getIntent().getStringExtra("targetMobileNumber"),
                                    getIntent().getExtras().getInt("operatorType"), getIntent().getStringExtra("operatorCode"), getIntent().getExtras().getInt("voucherType"));
                            break;
                        case BILL:
                            getPresenter().payBillByWallet(getIntent().getExtras().getLong("amount"),
                                    getIntent().getStringExtra("billId"),
                                    getIntent().getStringExtra("paymentId"),
                                    getIntent().getStringExtra("IdentityId"),
                                    getIntent().getStringExtra("Title"));
                            break;
                        case NIKOO:
                            getPresenter().payNetworkByWallet(getIntent().getExtras().getLong("amount"),
                                    getIntent().getStringExtra("instituteCode"),
                                    getIntent().getStringExtra("charityTypeCode"));
                            break;
                        case INTERNET:
                            getPresenter().buyInternetPackage(getIntent().getExtras().getLong("amount"),
                                    getIntent().getStringExtra("operatorType"),
                                    getIntent().getStringExtra("targetMobileNumber"),
                                    getIntent().getStringExtra("packType"),
                                    getIntent().getStringExtra("PackageDescription"),
                                    getIntent().getStringExtra("peroid"));
                            break;
                        case TAXI:
                            // Only this case builds and encrypts its request in the activity
                            // itself.
                            payTaxi();
                            break;
                    }


                } else {
                    // Reached only when the balance suffices but there is no connection.
                    showMessageDialog("بروز خطا در ارتباط، لطفا اتصال اینترنت را بررسی و دوباره تلاش کنید",
                            "باشه",
                            false, new MessageDialog.MessageDialogListener() {
                                @Override
                                public void onMessageDialogConfirm() {
                                }
                            });
                }


            }
        });

        // Built once at setup from the formatted amount and the "forwhat" extra; it is not updated
        // later.
        tv_desc.setText("مبلغ " + AmountFormatter.formatAmount(getIntent().getExtras().getLong("amount")) + " ریال بابت " + getIntent().getStringExtra("forwhat") + " از حساب کیف پول شما کسر خواهد شد");
    }

    @Override
    public void showWalletBalance(String balance) {
        // Shows the balance text as received, including grouping commas.
        walletCharge.setText(balance + "");
        // Commas are stripped before parsing, so "1,250,000" becomes 1250000; text that is still
        // not numeric makes Long.valueOf throw NumberFormatException.
        walletBalance = Long.valueOf(balance.replaceAll(",", "").trim());

    }

    @Override
    public void onPaymentDone() {
        finish();
    }

    @Override
    public void showHighwayPaymentResult(Response_HighwayPayByWallet_additionalData results) {

        // A null result shows a generic wallet-payment error dialog and leaves this screen open.
        if (results != null) {
            Intent walletReceipt = new Intent(this, View_WalletReceipt.class);
            walletReceipt.putExtra("paybywalletResult", results);
            walletReceipt.putExtra("wallettransactiontype", transactionType);
            // Some extras are renamed for the receipt: "billId" becomes "billid", "paymentId"
            // becomes "payid" for BILL, and "targetMobileNumber" becomes "mobileNumber".
            // Ghardeshgari keeps "paymentId" and "callbackurl" unchanged.
            if (transactionType == WalletTransactionType.Ghardeshgari) {
                walletReceipt.putExtra("paymentId", getIntent().getStringExtra("paymentId"));
                walletReceipt.putExtra("callbackurl", getIntent().getStringExtra("callbackurl"));
            }
            if (transactionType == WalletTransactionType.Qr) {
                walletReceipt.putExtra("merchantTitle", merchantTitle);
            }
            if (transactionType == WalletTransactionType.BILL) {
                walletReceipt.putExtra("billid", getIntent().getStringExtra("billId"));
                walletReceipt.putExtra("payid", getIntent().getStringExtra("paymentId"));
            }
            if (transactionType == WalletTransactionType.TOPUP) {
                walletReceipt.putExtra("mobileNumber", getIntent().getStringExtra("targetMobileNumber"));
            }
            if (transactionType == WalletTransactionType.INTERNET) {
                walletReceipt.putExtra("operatorType", getIntent().getStringExtra("operatorType"));
                walletReceipt.putExtra("PackageDescription", getIntent().getStringExtra("PackageDescription"));
                walletReceipt.putExtra("peroid", getIntent().getStringExtra("peroid"));
            }

            // This screen is not finished here; only onPaymentDone closes it.
            startActivity(walletReceipt);
        } else {
            showMessageDialog("بروز خطا در پرداخت با کیف پول",
                    "باشه",
                    false, new MessageDialog.MessageDialogListener() {
                        @Override
                        public void onMessageDialogConfirm() {
                        }
                    });
        }

    }
}
