/*
 * Shows the highway toll debt for one vehicle plate and sends the user to direct payment, ETC tag
 * charging or ETC tag registration. onCreate reads the four plate parts and the amount from the
 * launching intent. It then looks up the saved plate record in Realm to decide which sections
 * appear, and starts an encrypted balance request when the record holds a tag serial. The three
 * button handlers each build an intent from the same extras. The charge and register handlers
 * derive a count from highwayAmount, which onCreate sets before any handler is attached.
 */
package ir.brinevia.parna.mbank.Screens.carServices.activity_highway_toll_payment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonObject;

import io.realm.Realm;
import io.realm.RealmQuery;

import ir.brinevia.parna.mbank.Framework.Database.PelakHistory;
import ir.brinevia.parna.mbank.Framework.Security.Security;
import ir.brinevia.parna.mbank.Framework.WebService.StaticValue;
import ir.brinevia.parna.mbank.Models.base.Request_Base;
import ir.brinevia.parna.mbank.Models.base.Response_Base;
import ir.brinevia.parna.mbank.Models.carservices.Response_HighwayTollInquiryItem;
import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.RestApi.ApiRequests;
import ir.brinevia.parna.mbank.RestApi.ResponseCallback;
import ir.brinevia.parna.mbank.Screens.basemvp.BaseMvpViewActivity;
import ir.brinevia.parna.mbank.Screens.basemvp.MessageDialog;
import ir.brinevia.parna.mbank.Screens.carServices.etccharge.ActivityETCChargePass;
import ir.brinevia.parna.mbank.Screens.carServices.etccharge.ActivityETCRegister;
import ir.brinevia.parna.mbank.Utils.AmountFormatter;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class HighwayTollPaymentActivity extends BaseMvpViewActivity {

    @BindView(R.id.backIcon)
    RelativeLayout backIcon;
    @BindView(R.id.allCheckbox)
    CheckBox allCheckbox;
    @BindView(R.id.allcheckboxHolder)
    LinearLayout allcheckboxHolder;
    @BindView(R.id.etcchargebalance)
    TextView etcchargebalance;
    /**
     * These views are looked up with findViewById in onCreate rather than through binding
     * annotations, so they stay null until those lookups run.
     */
    LinearLayout etcLogoLayout, carBillPayLayout, etcChargeLayout, etcRegisterLayout;
    Button carBillPayButton, etcRegisterButton, etcChargeButton;
    TextView HighwayPrice, plest1,plest2,plest3,plest4;
    @BindView(R.id.rv_highwayList)
    RecyclerView rv_highwayList;
    /**
     * Toll debt read from the intent extra highwayAmount in onCreate. Zero hides the payment
     * sections and gives a count of 2 in the ETC handlers.
     */
    long highwayAmount = 0;
    List<Response_HighwayTollInquiryItem> highwayItems = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.highway_toll_payment_activity);
        // Binding has to follow setContentView; otherwise the annotated views are not found and
        // backIcon is null on the next lines.
        ButterKnife.bind(this);
        ActionBar SupportActionBar = getSupportActionBar();
        // Any exception from the action bar calls, such as a missing support action bar, is
        // swallowed so the screen still loads.
        try {
            SupportActionBar.setDisplayHomeAsUpEnabled(false);
            SupportActionBar.setDisplayShowTitleEnabled(false);
            SupportActionBar.setDisplayShowHomeEnabled(false);
        } catch (Exception ignored) {

        }
        backIcon.setOnClickListener(this::onBackClicked);
        etcLogoLayout = findViewById(R.id.EtcLogo);
        etcChargeButton = findViewById(R.id.btnEtcCharger);
        carBillPayLayout = findViewById(R.id.CarBillPayLayout);
        CardView highwayTollCard = findViewById(R.id.HighWayToll);
        HighwayPrice = findViewById(R.id.HighwayPrice);
        carBillPayButton = findViewById(R.id.btnCarBillPay);
        etcRegisterButton = findViewById(R.id.btnETCRegister);
        plest1 = findViewById(R.id.plest1);
        plest2 = findViewById(R.id.plest2);
        plest3 = findViewById(R.id.plest3);
        plest4 = findViewById(R.id.plest4);
        etcRegisterLayout = findViewById(R.id.EtcRegisterLayout);
        etcChargeLayout = findViewById(R.id.EtcChargeLayout);
        plest1.setText(getIntent().getStringExtra("p1"));
        plest2.setText(getIntent().getStringExtra("p2"));
        plest3.setText(getIntent().getStringExtra("p3"));
        plest4.setText(getIntent().getStringExtra("p4"));
        // All three action sections start visible. The checks below only hide them, so the final
        // state depends on the amount and the plate record.
        carBillPayLayout.setVisibility(View.VISIBLE);
        etcChargeLayout.setVisibility(View.VISIBLE);
        etcRegisterLayout.setVisibility(View.VISIBLE);
        int itemSelectedCount = highwayItems.size();
        highwayAmount = getIntent().getExtras().getLong("highwayAmount");
        // A zero debt leaves nothing to pay, so the bill section, the select-all holder and the
        // toll list are hidden.
        if (highwayAmount == 0) {
            carBillPayLayout.setVisibility(View.GONE);
            allcheckboxHolder.setVisibility(View.GONE);
            rv_highwayList.setVisibility(View.GONE);
        }
        Realm.getDefaultInstance();
        PelakHistory pelakHistory = new PelakHistory();
        // Finds the stored plate whose four parts equal the intent extras. findFirst takes the
        // first match in the default Realm.
        RealmQuery<PelakHistory> query = Realm.getDefaultInstance().where(PelakHistory.class);
        query.equalTo("p1", getIntent().getStringExtra("p1"));
        query.equalTo("p2", getIntent().getStringExtra("p2"));
        query.equalTo("p3", getIntent().getStringExtra("p3"));
        query.equalTo("p4", getIntent().getStringExtra("p4"));
        pelakHistory = query.findFirst();
        // A serial of "0" marks a plate with no ETC tag: the tag-only views are hidden and
        // registration stays offered. Any other serial is shared through StaticValue.etctag,
        // registration is hidden and the balance is fetched.
        if (!pelakHistory.getETCserial().equals("0")) {
            etcLogoLayout.setVisibility(View.VISIBLE);
            etcRegisterLayout.setVisibility(View.GONE);
            StaticValue.etctag = pelakHistory.getETCserial();
            fetchEtcBalance(StaticValue.etctag);
            etcchargebalance.setVisibility(View.VISIBLE);
        } else {
            etcLogoLayout.setVisibility(View.GONE);
            etcChargeLayout.setVisibility(View.GONE);
            etcchargebalance.setVisibility(View.GONE);
        }

        // The formatted amount is written first so the undefined case below can overwrite it.
        HighwayPrice.setText(AmountFormatter.formatAmount(highwayAmount) + "");
        boolean isConfirm = getIntent().getBooleanExtra("undefined", false);
        // When the caller flags the amount as undefined, a fixed text replaces the price and the
        // pay button is hidden. openDirectPayment therefore cannot run against that text.
        if (isConfirm){
            HighwayPrice.setText("نامشخص");
            carBillPayButton.setVisibility(View.GONE);
        }

        carBillPayButton.setOnClickListener(this::openDirectPayment);
        etcChargeButton.setOnClickListener(this::openEtcCharge);
        etcRegisterButton.setOnClickListener(this::openEtcRegister);
    }


    private void onBackClicked(View view) {
        finish();
    }

    private void openEtcRegister(View view) {
        Intent intent = new Intent(this, ActivityETCRegister.class);
        intent.putExtra("p1",getIntent().getStringExtra("p1"));
        intent.putExtra("p2",getIntent().getStringExtra("p2"));
        intent.putExtra("p3",getIntent().getStringExtra("p3"));
        intent.putExtra("p4",getIntent().getStringExtra("p4"));
        // The count is the debt in units of 10000, rounded up, with a floor of 2. For example, 0
        // gives 2, 10000 has quotient 1 and so gives 2, and 50000 gives 5.
        if (highwayAmount == 0)
            intent.putExtra("number", 2);
        else if (highwayAmount % 10000 == 0) {
            //برای زمانی است که مبلغ قبض صفر رند باشد.
            if (highwayAmount / 10000 > 1)
                intent.putExtra("number", (int) (highwayAmount / 10000));
            else intent.putExtra("number", 2);
        } else {
            // A remainder adds one unit: 25000 gives 2 + 1 = 3. 15000 has quotient 1, which is not
            // above 1, so 2 is sent.
            if (highwayAmount / 10000 > 1)
                intent.putExtra("number", (int) ((highwayAmount / 10000) + 1));
            else intent.putExtra("number", 2);
        }

        startActivity(intent);
    }

    private void openEtcCharge(View view) {
        Intent intent = new Intent(this, ActivityETCChargePass.class);
        intent.putExtra("headerflag", 1);
        // Same count rule as openEtcRegister: 42000 gives 4 + 1 = 5, and 8000 gives 2.
        if (highwayAmount == 0)
            intent.putExtra("number", 2);
        else if (highwayAmount % 10000 == 0) {
            //برای زمانی است که مبلغ قبض صفر رند باشد.
            if (highwayAmount / 10000 > 1)
                intent.putExtra("number", (int) (highwayAmount / 10000));
            else intent.putExtra("number", 2);
        } else {
            if (highwayAmount / 10000 > 1)
                intent.putExtra("number", (int) ((highwayAmount / 10000) + 1));
            else intent.putExtra("number", 2);
        }
        // The raw debt is passed as a long, unlike openDirectPayment, which parses the displayed
        // text.
        intent.putExtra("debtAmount", highwayAmount);
        startActivity(intent);
    }

    private void openDirectPayment(View view) {
        // Stores the plate in the shared StaticValue.pelak with its parts reversed, p4 first,
        // separated by spaces.
        StaticValue.pelak = getIntent().getStringExtra("p4") + " " + getIntent().getStringExtra("p3") + " " + getIntent().getStringExtra("p2") + " " + getIntent().getStringExtra("p1");
        Intent intent = new Intent(this, HighwayTollDirectPaymentActivity.class);
        // The plaque extra joins p1, the SpinnerMap value for p2, p3 and p4 with '#', in forward
        // order.
        intent.putExtra("plaque", getIntent().getStringExtra("p1") + "#" + StaticValue.SpinnerMap.get(getIntent().getStringExtra("p2")) + "#" + getIntent().getStringExtra("p3") + "#" + getIntent().getStringExtra("p4"));
        // The amount is recovered by parsing the formatted price text, so it matches what the user
        // saw.
        intent.putExtra("debtAmount", AmountFormatter.parseAmount(HighwayPrice.getText().toString()));
        startActivity(intent);
    }

    /**
     * Requests the ETC tag balance for code and writes the result into etcchargebalance. The
     * loading indicator is shown here and cleared in both callbacks.
     */
    void fetchEtcBalance(String code) {
        showLoading(true);
        JsonObject object = new JsonObject();
        object.addProperty("mobileNumber", functionService.getMobileNumberDecrypted(HighwayTollPaymentActivity.this));
        object.addProperty("EtcCode", code);
        // A fresh random UUID gives each call its own request id.
        object.addProperty("requestId", UUID.randomUUID().toString());
        String token = null;
        String key = null;
        // A new random key is RSA-encrypted for transport, and crypto encrypts the JSON payload
        // into the token. If either step throws, the balance shows the fixed unknown text.
        try {
            key =
                    Security.RSAEncrypt(HighwayTollPaymentActivity.this, crypto.getGenerateRandomKey());
            token = crypto.Encrypt(object.toString());
        } catch (Exception ignored) {
            etcchargebalance.setText("نامشخص");
        }
        // The request carries the decrypted device GUID together with the encrypted payload and
        // key.
        Request_Base requestBase = new Request_Base(functionService.getGUIDDecrypted(HighwayTollPaymentActivity.this), token, key);
        ApiRequests.sendBaseRequest(HighwayTollPaymentActivity.this, requestBase, new ResponseCallback<Response_Base>() {
            @Override
            public void onSuccess(Response_Base response) {
                showLoading(false);
                // On success the message field holds the balance, which is formatted and wrapped
                // in a label with the currency unit.
                if (response.isSuccess()) {
                    etcchargebalance.setText("میزان شارژ برچسب: " + AmountFormatter.formatAmount(response.getMessage()) + " ریال");
                } else {
                    // A failed result shows the unknown text, plus a dialog with the server
                    // message, or a generic text when that message is empty. Confirming the dialog
                    // does nothing more.
                    etcchargebalance.setText("نامشخص");
                    showMessageDialog(TextUtils.isEmpty(response.getMessage()) ? "بروز خطای نامشخص" : response.getMessage(), "تایید", true, new MessageDialog.MessageDialogListener() {
                        @Override
                        public void onMessageDialogConfirm() {

                        }
                    });
                }
            }

            @Override
            public void onError(String error) {
                showLoading(false);
                // Transport errors reset the balance to the unknown text and show the error string
                // unchanged in a dialog.
                etcchargebalance.setText("نامشخص");
                showMessageDialog(error, "تایید", true, new MessageDialog.MessageDialogListener() {
                    @Override
                    public void onMessageDialogConfirm() {

                    }
                });
            }
        });
    }

}
