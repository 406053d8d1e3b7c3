/*
 * Shows the toll debts for one vehicle plate and links to the payment and ETC-tag screens. The
 * plate comes in as four intent extras, "p1" to "p4". onCreate inflates the layout, binds the
 * views, then runs setupContent. setupContent fills in the plate, looks up the stored PelakHistory
 * row in Realm to choose the ETC section and start a balance request, and reads two serializable
 * inquiry responses from the intent to set the prices and the pay buttons. setupContent also
 * stores the highway price in debtAmount, which the two ETC launchers read later. It writes the
 * static StaticValue.etctag and, on a pay click, StaticValue.pelak, so other screens can read
 * them.
 */
package ir.brinevia.parna.mbank.Screens.carServices.activity_highway_toll_payment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonObject;

import io.realm.Realm;
import io.realm.RealmQuery;

import ir.brinevia.parna.mbank.Framework.Database.PelakHistory;
import ir.brinevia.parna.mbank.Framework.Security.Security;
import ir.brinevia.parna.mbank.Framework.WebService.StaticValue;
import ir.brinevia.parna.mbank.Models.ShomalHighwayModel.Response_shomalHighway_TollInquiry_additionalData;
import ir.brinevia.parna.mbank.Models.base.Request_Base;
import ir.brinevia.parna.mbank.Models.base.Response_Base;
import ir.brinevia.parna.mbank.Models.carservices.Response_HighwayTollInquiryPrice;
import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.RestApi.ApiRequests;
import ir.brinevia.parna.mbank.RestApi.ResponseCallback;
import ir.brinevia.parna.mbank.Screens.basemvp.BaseMvpViewActivity;
import ir.brinevia.parna.mbank.Screens.basemvp.MessageDialog;
import ir.brinevia.parna.mbank.Screens.carServices.etccharge.ActivityETCChargePass;
import ir.brinevia.parna.mbank.Screens.carServices.etccharge.ActivityETCRegister;
import ir.brinevia.parna.mbank.Utils.AmountFormatter;
import ir.brinevia.parna.mbank.Utils.DebouncedClickListener;

import java.util.UUID;

/**
 * Uses showLoading, showMessageDialog, functionService and crypto, none of which is declared here,
 * so they must come from BaseMvpViewActivity.
 */
public class HighwayTollPaymentActivityNew extends BaseMvpViewActivity {

    @BindView(R.id.backIcon)
    RelativeLayout backIcon;
    @BindView(R.id.etcchargebalance)
    TextView etcchargebalance;

    @BindView(R.id.EtcLogo)
    LinearLayout EtcLogo;
    @BindView(R.id.EtcChargeLayout)
    LinearLayout EtcChargeLayout;
    @BindView(R.id.EtcRegisterLayout)
    LinearLayout EtcRegisterLayout;
    @BindView(R.id.btnETCRegister)
    Button btnETCRegister;
    @BindView(R.id.btnEtcCharger)
    Button btnEtcCharger;
    @BindView(R.id.btnShomalHighwayPay)
    Button btnShomalHighwayPay;
    @BindView(R.id.btnHighwayPay)
    Button btnHighwayPay;
    @BindView(R.id.HighwayPrice)
    TextView HighwayPrice;
    @BindView(R.id.ShomalHighwayPrice)
    TextView ShomalHighwayPrice;

    @BindView(R.id.plest1)
    TextView plest1;
    @BindView(R.id.plest2)
    TextView plest2;
    @BindView(R.id.plest3)
    TextView plest3;
    @BindView(R.id.plest4)
    TextView plest4;

    @BindView(R.id.HighWayToll)
    CardView HighWayToll;
    @BindView(R.id.HighWayToll_North)
    CardView HighWayToll_North;
    @BindView(R.id.HighWayToll_North_title)
    TextView HighWayToll_North_title;
    @BindView(R.id.HighWayToll_title)
    TextView HighWayToll_title;

    /**
     * Both defaults are replaced in setupContent by the intent extras, and become null when an
     * extra is missing.
     */
    Response_shomalHighway_TollInquiry_additionalData shomalHighwayResponse = new Response_shomalHighway_TollInquiry_additionalData();
    Response_HighwayTollInquiryPrice highwayResponse = new Response_HighwayTollInquiryPrice();
    /**
     * Stays 0 until setupContent runs, and stays 0 when there is no highway inquiry response; the
     * price of the other (Shomal) highway never feeds it.
     */
    private long debtAmount = 0;

    /**
     * Worked examples of the count below: 30000 gives 3, 25000 gives 2 + 1 = 3, 15000 gives 2
     * because 15000 / 10000 is 1, and 10000 gives 2 for the same reason.
     */
    private void openEtcChargePass(View v) {
        Intent it = new Intent(this, ActivityETCChargePass.class);
        it.putExtra("headerflag", 1);
        // number of 10000 units covering the debt, never less than 2
        if (debtAmount != 0) {
            if (debtAmount % 10000 == 0) {
                if (debtAmount / 10000 > 1) {
                    it.putExtra("number", (int) (debtAmount / 10000));
                } else {
                    it.putExtra("number", 2);
                }
            } else {
                if (debtAmount / 10000 > 1) {
                    it.putExtra("number", (int) ((debtAmount / 10000) + 1));
                } else {
                    it.putExtra("number", 2);
                }
            }
        } else
            it.putExtra("number", 2);
        // The exact debt is sent next to the rounded "number", so the next screen gets both.
        it.putExtra("debtAmount", debtAmount);
        startActivity(it);
    }

    /**
     * Forwards the four plate parts unchanged and works out "number" the same way as
     * openEtcChargePass, but sends neither "headerflag" nor "debtAmount".
     */
    private void openEtcRegister(View v) {
        Intent it = new Intent(this, ActivityETCRegister.class);
        it.putExtra("p1", getIntent().getStringExtra("p1"));
        it.putExtra("p2", getIntent().getStringExtra("p2"));
        it.putExtra("p3", getIntent().getStringExtra("p3"));
        it.putExtra("p4", getIntent().getStringExtra("p4"));
        // number of 10000 units covering the debt, never less than 2
        if (debtAmount != 0) {
            if (debtAmount % 10000 == 0) {
                if (debtAmount / 10000 > 1) {
                    it.putExtra("number", (int) (debtAmount / 10000));
                } else {
                    it.putExtra("number", 2);
                }
            } else {
                if (debtAmount / 10000 > 1) {
                    it.putExtra("number", (int) ((debtAmount / 10000) + 1));
                } else {
                    it.putExtra("number", 2);
                }
            }
        } else
            it.putExtra("number", 2);
        startActivity(it);
    }


    private void setupContent() {

        // Any exception in this block, including one from a missing action bar, is swallowed so
        // the rest of setup still runs.
        ActionBar actionBar = getSupportActionBar();
        try {

            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayShowHomeEnabled(false);

        } catch (Exception ex) {

        }


        backIcon.setOnClickListener(this::closeScreen);

        plest1.setText(getIntent().getStringExtra("p1"));
        plest2.setText(getIntent().getStringExtra("p2"));
        plest3.setText(getIntent().getStringExtra("p3"));
        plest4.setText(getIntent().getStringExtra("p4"));


        Realm.getDefaultInstance();
        PelakHistory pelakHistory = new PelakHistory();
        // The query matches all four plate parts. A matching row must already exist, because the
        // result is dereferenced right away.
        RealmQuery<PelakHistory> realmQuery = Realm.getDefaultInstance().where(PelakHistory.class);
        realmQuery.equalTo("p1", getIntent().getStringExtra("p1"));
        realmQuery.equalTo("p2", getIntent().getStringExtra("p2"));
        realmQuery.equalTo("p3", getIntent().getStringExtra("p3"));
        realmQuery.equalTo("p4", getIntent().getStringExtra("p4"));
        pelakHistory = realmQuery.findFirst();

        // For any serial other than "0", the serial is kept in StaticValue.etctag, the logo is
        // shown and the balance is fetched. For "0", the logo, charge layout and balance text are
        // hidden, and the register layout keeps its state from the layout file.
        if (!pelakHistory.getETCserial().equals("0")) {
            StaticValue.etctag = pelakHistory.getETCserial();
            EtcLogo.setVisibility(View.VISIBLE);
            EtcRegisterLayout.setVisibility(View.GONE);

            requestEtcBalance(StaticValue.etctag);
            etcchargebalance.setVisibility(View.VISIBLE);
        } else {
            EtcLogo.setVisibility(View.GONE);
            EtcChargeLayout.setVisibility(View.GONE);
            etcchargebalance.setVisibility(View.GONE);
        }

        // Each cast yields null when its extra is absent, and the branches below handle that case.
        shomalHighwayResponse = (Response_shomalHighway_TollInquiry_additionalData) getIntent().getSerializableExtra("shomalHighwayResponse");
        highwayResponse = (Response_HighwayTollInquiryPrice) getIntent().getSerializableExtra("HighwayResponse");
        // A pay button is dimmed to 0.2 alpha and disabled both when its response is missing and
        // when its price is 0, so it only works for a positive or negative nonzero price.
        if (shomalHighwayResponse == null) {
            ShomalHighwayPrice.setText("نامشخص");
            btnShomalHighwayPay.setAlpha(.2f);
            btnShomalHighwayPay.setEnabled(false);
            btnShomalHighwayPay.setClickable(false);
        } else {
            ShomalHighwayPrice.setText("" + AmountFormatter.formatAmount(shomalHighwayResponse.getPrice()));
            if (shomalHighwayResponse.getPrice() == 0) {
                btnShomalHighwayPay.setAlpha(.2f);
                btnShomalHighwayPay.setEnabled(false);
                btnShomalHighwayPay.setClickable(false);
            } else {
                btnShomalHighwayPay.setAlpha(1f);
                btnShomalHighwayPay.setEnabled(true);
                btnShomalHighwayPay.setClickable(true);
            }
        }

        if (highwayResponse == null) {
            HighwayPrice.setText("نامشخص");
            btnHighwayPay.setAlpha(.2f);
            btnHighwayPay.setEnabled(false);
            btnHighwayPay.setClickable(false);
            debtAmount = 0;
        } else {
            // Only this highway price feeds the ETC "number" and "debtAmount" calculations.
            debtAmount = highwayResponse.getPrice();
            HighwayPrice.setText("" + AmountFormatter.formatAmount(highwayResponse.getPrice()));
            if (highwayResponse.getPrice() == 0) {
                btnHighwayPay.setAlpha(.2f);
                btnHighwayPay.setEnabled(false);
                btnHighwayPay.setClickable(false);
            } else {
                btnHighwayPay.setAlpha(1f);
                btnHighwayPay.setEnabled(true);
                btnHighwayPay.setClickable(true);
            }
        }
        btnHighwayPay.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Builds the display plate in reverse part order: with parts A, B, C and D, it
                // reads "D C B A".
                StaticValue.pelak = getIntent().getStringExtra("p4") + " " + getIntent().getStringExtra("p3") + " " + getIntent().getStringExtra("p2") + " " + getIntent().getStringExtra("p1");
                Intent it = new Intent(HighwayTollPaymentActivityNew.this, HighwayTollDirectPaymentActivity.class);
                // The plate is sent as p1#mapped p2#p3#p4, with p2 replaced by its
                // StaticValue.SpinnerMap entry. The debt is parsed back from the displayed price
                // text, not taken from debtAmount.
                it.putExtra("plaque", getIntent().getStringExtra("p1") + "#" + StaticValue.SpinnerMap.get(getIntent().getStringExtra("p2")) + "#" + getIntent().getStringExtra("p3") + "#" + getIntent().getStringExtra("p4"));
                it.putExtra("debtAmount", AmountFormatter.parseAmount(HighwayPrice.getText().toString()));
                startActivity(it);
            }
        });
        btnShomalHighwayPay.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                StaticValue.pelak = getIntent().getStringExtra("p4") + " " + getIntent().getStringExtra("p3") + " " + getIntent().getStringExtra("p2") + " " + getIntent().getStringExtra("p1");
                Intent it = new Intent(HighwayTollPaymentActivityNew.this, ShomalHighwayTollPaymentActivity.class);
                // Unlike the other pay button, this plate is joined with no separators. The spaced
                // display form goes in "plaqueWithChar", and the whole inquiry response is passed
                // on.
                it.putExtra("plaque", getIntent().getStringExtra("p1") + StaticValue.SpinnerMap.get(getIntent().getStringExtra("p2")) + getIntent().getStringExtra("p3") + getIntent().getStringExtra("p4"));
                it.putExtra("plaqueWithChar", StaticValue.pelak);
                it.putExtra("shomalHighwayResponse", shomalHighwayResponse);
                startActivity(it);
            }
        });
        btnEtcCharger.setOnClickListener(v -> openEtcChargePass(v));
        btnETCRegister.setOnClickListener(v -> openEtcRegister(v));
    }

    private void closeScreen(View v) {
        this.finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind, and binding must come before
        // setupContent, because setupContent uses the bound views at once.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.highway_toll_payment_activity);
        ButterKnife.bind(this);

        setupContent();
    }

    /**
     * Fetches the ETC tag balance and shows it in etcchargebalance. The loading indicator shown
     * first is hidden in both callbacks.
     */
    void requestEtcBalance(String etcCode) {

        showLoading(true);

        JsonObject body = new JsonObject();
        // The body holds the decrypted mobile number, the tag code and a fresh random UUID as
        // requestId.
        body.addProperty("mobileNumber", functionService.getMobileNumberDecrypted(this));
        body.addProperty("EtcCode", etcCode);
        body.addProperty("requestId", UUID.randomUUID().toString());

        String publicKeyBase64 = null;
        String encryptedBody = null;
        try {
            // The key field holds the RSA-encrypted output of crypto.getGenerateRandomKey(), and
            // the JSON body goes through crypto.Encrypt. Both go into Request_Base along with the
            // decrypted GUID.
            publicKeyBase64 = Security.RSAEncrypt(this, crypto.getGenerateRandomKey());
            encryptedBody = crypto.Encrypt(body.toString());
        } catch (Exception ex) {
            etcchargebalance.setText("نامشخص");

        }
        Request_Base requestBase = new Request_Base(functionService.getGUIDDecrypted(this), encryptedBody, publicKeyBase64);
        ApiRequests.sendBaseRequest(this, requestBase, new ResponseCallback<Response_Base>() {
            @Override
            public void onError(String message) {
                showLoading(false);
                etcchargebalance.setText("نامشخص");
                showMessageDialog(message, "تایید", true, new MessageDialog.MessageDialogListener() {
                    @Override
                    public void onMessageDialogConfirm() {

                    }
                });
            }

            @Override
            public void onSuccess(Response_Base data) {
                showLoading(false);
                if (data.isSuccess()) {
                    // On success, the message field carries the balance amount, which is formatted
                    // and wrapped in the label text.
                    etcchargebalance.setText("میزان شارژ برچسب: " + AmountFormatter.formatAmount(data.getMessage()) + " ریال");
                } else {
                    etcchargebalance.setText("نامشخص");
                    // Shows the server message, or a fixed fallback text when that message is null
                    // or empty.
                    showMessageDialog(!TextUtils.isEmpty(data.getMessage()) ? data.getMessage() : "بروز خطای نامشخص", "تایید", true, new MessageDialog.MessageDialogListener() {
                        @Override
                        public void onMessageDialogConfirm() {

                        }
                    });
                }
            }
        });

    }
}
