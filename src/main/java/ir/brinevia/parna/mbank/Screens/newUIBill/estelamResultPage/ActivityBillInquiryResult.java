/*
 * Shows the result of a bill inquiry that arrives in the launching Intent, and lets the user go on
 * to payment. onCreate inflates the layout and binds the views. populateResult then reads the
 * serialized response, copies amount, bill id and pay id into the shared
 * StaticValue.billPaymentRequestShare, styles the screen by bill type and fills the fixed fields
 * plus one row per info entry. The submit button hands the same response to openBillPayPass, which
 * packs a type code, the formatted amount, a forwarded parameter and a title into an Intent for
 * BillPayPassActivity.
 */
package ir.brinevia.parna.mbank.Screens.newUIBill.estelamResultPage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.brinevia.parna.mbank.Framework.WebService.StaticValue;
import ir.brinevia.parna.mbank.Models.billinquiry.InfoData;
import ir.brinevia.parna.mbank.Models.billinquiry.Response_BillInquiryData;
import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.basemvp.BaseMvpViewActivity;
import ir.brinevia.parna.mbank.Screens.bill.BillPayPassActivity;

public class ActivityBillInquiryResult extends BaseMvpViewActivity<BillInquiryResultPresenter> implements BillInquiryResultView {

    @BindView(R.id.imgIcon)
    ImageView imageIcon;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.parameter)
    TextView parameter;
    @BindView(R.id.amount)
    TextView amount;
    @BindView(R.id.billId)
    TextView billId;
    @BindView(R.id.payId)
    TextView payId;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;

    @BindView(R.id.paymentDeadline)
    TextView paymentDeadline;
    @BindView(R.id.deadlineDateLayout)
    LinearLayout deadlineDateLayout;
    @BindView(R.id.payIdLayout)
    LinearLayout payIdLayout;
    @BindView(R.id.billIdLayout)
    LinearLayout billIdLayout;

    /**
     * Shown only for type 2 with a non-empty parameter, and hidden for types 0 and 1.
     */
    @BindView(R.id.firstbillidholder)
    LinearLayout ll_firstBillIdHolder;

    /**
     * populateResult appends inflated info rows here; this file only adds rows and never removes
     * them.
     */
    @BindView(R.id.dynamic_linearLayout)
    LinearLayout dynamic_linearLayout;

    @BindView(R.id.amountLayout)
    LinearLayout amountLayout;

    @BindView(R.id.ll_toppanel)
    LinearLayout ll_toppanel;

    @BindView(R.id.titlebill)
    TextView titleBill;


    private void openBillPayPass(Response_BillInquiryData model, View v) {
        Intent intent = new Intent(this, BillPayPassActivity.class);

        // Maps the 0-based bill type to a 1-based billcode string, so type 2 gives "3"; any other
        // type leaves billcode unset.
        switch (model.getType()) {
            case 0:
                intent.putExtra("billcode", "1");
                break;
            case 1:
                intent.putExtra("billcode", "2");
                break;
            case 2:
                intent.putExtra("billcode", "3");
                break;
        }

        // Groups digits with the default locale's separator, so 1250000 becomes "1,250,000" in an
        // English locale.
        intent.putExtra("billamount", String.format("%,d", (model.getAmount())));
        // Forwards the "parameter" extra this activity was itself started with, not the parameter
        // field of the response.
        intent.putExtra("IdentityId", getIntent().getStringExtra("parameter"));

        // This default stays when no info key contains the searched text; null keys are skipped,
        // and when several keys match, the value of the last one wins.
        String title = "بدون عنوان";
        for (InfoData data : model.getInfo()) {
            if (data.getKey() != null && data.getKey().contains("نام")) {
                title = data.getValue();
            }
        }
        intent.putExtra("Title", title);
        startActivity(intent);
    }

    /**
     * Needs ButterKnife.bind to have run first, and throws NullPointerException if the "response"
     * extra is missing, because model is dereferenced straight away.
     */
    void populateResult() {
        Response_BillInquiryData billInquiryData = new Response_BillInquiryData();
        Response_BillInquiryData model = (Response_BillInquiryData) getIntent().getSerializableExtra("response");


        // Stores the values in a static shared request object that outlives this activity; the
        // amount is kept as a plain decimal string with no grouping.
        StaticValue.billPaymentRequestShare.setAmount(String.valueOf(model.getAmount()));
        StaticValue.billPaymentRequestShare.setBillId(model.getBillId());
        StaticValue.billPaymentRequestShare.setPaymentId(model.getPayId());


        // A zero amount hides the submit button with INVISIBLE, which keeps its space; the three
        // layouts hidden here are set VISIBLE again below when their value text is non-empty.
        if (model.getAmount() == 0) {
            btnSubmit.setVisibility(View.INVISIBLE);
            billIdLayout.setVisibility(View.INVISIBLE);
            payIdLayout.setVisibility(View.INVISIBLE);
            deadlineDateLayout.setVisibility(View.INVISIBLE);
        }
        // The int type is switched on as a string; types other than 0, 1 and 2 keep the layout's
        // default icon, title and backgrounds.
        String mBillType = model.getType() + "";
        switch (mBillType) {
            case "0":
                imageIcon.setImageResource(R.drawable.ab);
                ll_firstBillIdHolder.setVisibility(View.GONE);
                ll_toppanel.setBackgroundResource(R.drawable.bg_bill_ab_gradiant_price);
                amountLayout.setBackgroundResource(R.drawable.bg_bill_ab_gradiant_price);
                titleBill.setText("قبض آب");
                break;
            case "1":
                imageIcon.setImageResource(R.drawable.bargh);

                ll_firstBillIdHolder.setVisibility(View.GONE);
                ll_toppanel.setBackgroundResource(R.drawable.bg_bill_bargh_gradiant_price);
                amountLayout.setBackgroundResource(R.drawable.bg_bill_bargh_gradiant_price);
                titleBill.setText("قبض برق");
                break;
            case "2":
                imageIcon.setImageResource(R.drawable.gaz);
                titleBill.setText("قبض گاز");

                // Gas bills show the extra parameter row only when the parameter has text.
                if(TextUtils.isEmpty(model.getParameter())){
                    ll_firstBillIdHolder.setVisibility(View.GONE);
                }else {
                    ll_firstBillIdHolder.setVisibility(View.VISIBLE);
                    parameter.setText(model.getParameter());
                }

                ll_toppanel.setBackgroundResource(R.drawable.bg_bill_gaz_gradiant_price);
                amountLayout.setBackgroundResource(R.drawable.bg_bill_gaz_gradiant_price);
                break;
        }

        if (TextUtils.isEmpty(String.valueOf(model.getBillId())))
            billIdLayout.setVisibility(View.GONE);
        else {
            billIdLayout.setVisibility(View.VISIBLE);
            billId.setText(model.getBillId());
        }
        if (TextUtils.isEmpty(String.valueOf(model.getPayId())))
            payIdLayout.setVisibility(View.GONE);
        else {
            payIdLayout.setVisibility(View.VISIBLE);
            payId.setText(model.getPayId());
        }
        if (TextUtils.isEmpty(String.valueOf(model.getPaymentDeadline())))
            deadlineDateLayout.setVisibility(View.GONE);
        else {
            deadlineDateLayout.setVisibility(View.VISIBLE);
            paymentDeadline.setText(model.getPaymentDeadline());
        }

        if (TextUtils.isEmpty(String.valueOf(model.getAmount())))
            amountLayout.setVisibility(View.GONE);
        else {
            amountLayout.setVisibility(View.VISIBLE);
            amount.setText(String.format("%,d", model.getAmount()));
        }

        // One key/value row per non-empty info entry
        if (model.getInfo().size() != 0) {
            for (int i = 0; i < model.getInfo().size(); i++) {

                // Entries with a null or empty key or value are skipped, so no blank rows are
                // added.
                if (!TextUtils.isEmpty(model.getInfo().get(i).getKey()) && !TextUtils.isEmpty(model.getInfo().get(i).getValue())) {

                    LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    // The row is inflated with no parent, so its root layout_* attributes are
                    // ignored and addView gives it the container's default layout params.
                    View row = inflater.inflate(R.layout.activity_billinquiry_result_dynamic_feild, null);

                    TextView key = (TextView) row.findViewById(R.id.key);
                    TextView value = (TextView) row.findViewById(R.id.value);
                    value.setSelected(true);
                    key.setText(model.getInfo().get(i).getKey());
                    value.setText(model.getInfo().get(i).getValue());

                    dynamic_linearLayout.addView(row);
                }

            }
        }


        // The lambda captures this response, so a click pays for the bill shown on screen.
        btnSubmit.setOnClickListener(v -> openBillPayPass(model, v));

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_billinqury_inquiryresult);
        // Views must be bound before populateResult touches them; the presenter is set afterwards
        // and plays no part in filling the screen.
        ButterKnife.bind(this);
        populateResult();
        setPresenter(new BillInquiryResultPresenter(this));
    }
}
