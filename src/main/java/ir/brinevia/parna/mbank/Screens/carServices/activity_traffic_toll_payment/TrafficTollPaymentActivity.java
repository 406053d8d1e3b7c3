/*
 * Lists the traffic toll items from the Intent and lets the user choose which ones to pay.
 * onCreate marks every item selected, adds up their prices into currentTotal and keeps that sum as
 * originalTotal. After that, the adapter's select and deselect callbacks add or subtract one
 * item's price, and the select-all row sets every item at once. The pay button stays disabled
 * while the total is zero; otherwise it sends the plate, the selected items and the total to
 * TrafficTollDirectPaymentActivity.
 */
package ir.brinevia.parna.mbank.Screens.carServices.activity_traffic_toll_payment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.brinevia.parna.mbank.Screens.basemvp.BaseActivity;

import ir.brinevia.parna.mbank.Framework.WebService.StaticValue;
import ir.brinevia.parna.mbank.Models.carservices.Response_TrafficTollInquiryItem;
import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Utils.AmountFormatter;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class TrafficTollPaymentActivity extends BaseActivity {

    @BindView(R.id.backIcon)
    RelativeLayout backIcon;

    @BindView(R.id.rv_trafficlist)
    RecyclerView rv_trafficList;

    TrafficTollAdapter adapter;
    TextView priceText;
    Button payButton;
    TextView plate1Text;
    TextView plate2Text;
    TextView plate3Text;
    TextView plate4Text;
    /**
     * Sum of every item's price at start. Select-all sets currentTotal back to it, and a running
     * total equal to it checks the select-all box.
     */
    long originalTotal;
    /**
     * Running sum of the selected items' prices, kept in step with priceText and the pay button
     * state.
     */
    private long currentTotal = 0;
    List<Response_TrafficTollInquiryItem> trafficList = new ArrayList<>();

    @BindView(R.id.allcheckbox)
    CheckBox allCheckbox;
    @BindView(R.id.allcheckboxholder)
    LinearLayout allcheckboxHolder;

    private void onBackClicked(View view) {
        finish();
    }

    private void onSelectAllClicked(View view) {
        toggleSelectAll();
    }

    private void onItemSelected(DecimalFormat decimalFormat, Response_TrafficTollInquiryItem item) {
        item.setSelected(true);
        currentTotal += item.getPrice();
        priceText.setText(decimalFormat.format(currentTotal));
        updatePayButton(currentTotal);
        // For example, with items priced 1,000 and 2,500 the original total is 3,500. Deselecting
        // the second leaves 1,000, and selecting it again brings the total back to 3,500 and
        // checks the box again.
        if (currentTotal == originalTotal) {
            allCheckbox.setChecked(true);
        }
    }

    private void onItemDeselected(DecimalFormat decimalFormat, Response_TrafficTollInquiryItem item) {
        item.setSelected(false);
        currentTotal -= item.getPrice();
        priceText.setText(decimalFormat.format(currentTotal));
        updatePayButton(currentTotal);
        if (trafficList.size() == 0) {
            allCheckbox.setChecked(false);
        }
        if (currentTotal == 0) {
            allCheckbox.setChecked(false);
        }

        // Any total that differs from originalTotal unchecks select-all, and that includes a total
        // of zero.
        if (currentTotal != originalTotal) {
            allCheckbox.setChecked(false);
        }
    }

    private void onPayClicked(View view) {
        // StaticValue.pelak holds the plate parts in reverse order, p4 first, separated by spaces.
        StaticValue.pelak = getIntent().getStringExtra("p4") + " " + getIntent().getStringExtra("p3") + " " + getIntent().getStringExtra("p2") + " " + getIntent().getStringExtra("p1");
        Intent intent = new Intent(this, TrafficTollDirectPaymentActivity.class);
        // The plaque extra joins p1, the SpinnerMap value for p2, p3 and p4 with "#". If p2 has no
        // entry in SpinnerMap, the string contains "null" and the next screen sends no payment.
        intent.putExtra("plaque", getIntent().getStringExtra("p1") + "#" + StaticValue.SpinnerMap.get(getIntent().getStringExtra("p2")) + "#" + getIntent().getStringExtra("p3") + "#" + getIntent().getStringExtra("p4"));
        List<Response_TrafficTollInquiryItem> list = new ArrayList<>();
        // Only items still marked selected are passed on, and debtAmount is the running total of
        // exactly those items.
        for (Response_TrafficTollInquiryItem item : trafficList) {
            if (item.isSelected())
                list.add(item);
        }
        intent.putExtra("trafficList", (Serializable) list);
        intent.putExtra("debtAmount", String.valueOf(currentTotal));
        startActivity(intent);
    }

    void toggleSelectAll() {
        // The current checkbox state decides the direction. A checked box clears every item and
        // the total; an unchecked box selects every item and sets the total back to originalTotal.
        if (allCheckbox.isChecked()) {
            allCheckbox.setChecked(false);
            for (Response_TrafficTollInquiryItem item : trafficList) {
                item.setSelected(false);
            }
            // The adapter is told the whole data set changed, so every row is bound again after
            // its item's flag changes.
            adapter.notifyDataSetChanged();
            updatePayButton(0);
            priceText.setText("0");
            currentTotal = 0;
        } else {
            allCheckbox.setChecked(true);
            for (Response_TrafficTollInquiryItem item : trafficList) {
                item.setSelected(true);
            }
            adapter.notifyDataSetChanged();
            priceText.setText("" + AmountFormatter.formatAmount(originalTotal));
            updatePayButton(originalTotal);
            currentTotal = originalTotal;
        }
    }

    void updatePayButton(long newAmount) {
        // Zero, which includes an empty list at start, dims the button to 20% opacity and disables
        // it; any other amount turns it back on.
        if (newAmount == 0) {
            payButton.setAlpha(.2f);
            payButton.setEnabled(false);
            payButton.setClickable(false);
        } else {
            payButton.setAlpha(1f);
            payButton.setEnabled(true);
            payButton.setClickable(true);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tarhetraffic_payment_activity);
        ButterKnife.bind(this);
        // The items come from the Intent's "trafficList" extra, and these same objects carry the
        // selected flags that the adapter and this activity change.
        trafficList = (List<Response_TrafficTollInquiryItem>) getIntent().getSerializableExtra("trafficList");
        trafficList.size();
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        try
        {
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayShowHomeEnabled(false);
        }
        catch (Exception e)
        {

        }
        backIcon.setOnClickListener(this::onBackClicked);


        Button etcChargerButton = (Button) findViewById(R.id.btnEtcCharger);

        LinearLayout carBillPayLayout = (LinearLayout) findViewById(R.id.CarBillPayLayout);
        TextView debtAmountText = (TextView) findViewById(R.id.debtAmount);
        priceText = (TextView) findViewById(R.id.TrafficPrice);
        payButton = (Button) findViewById(R.id.btnCarBillPay);
        Button etcRegisterButton = (Button) findViewById(R.id.btnETCRegister);
        plate1Text = (TextView) findViewById(R.id.plest1);
        plate2Text = (TextView) findViewById(R.id.plest2);
        plate3Text = (TextView) findViewById(R.id.plest3);
        plate4Text = (TextView) findViewById(R.id.plest4);
        LinearLayout nestedscrollLayout = (LinearLayout) findViewById(R.id.nestedsc);
        plate1Text.setText(getIntent().getStringExtra("p1"));
        plate2Text.setText(getIntent().getStringExtra("p2"));
        plate3Text.setText(getIntent().getStringExtra("p3"));
        plate4Text.setText(getIntent().getStringExtra("p4"));


        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);

        // Every item starts selected, so the initial total is the full debt
        for (Response_TrafficTollInquiryItem item : trafficList) {
            item.setSelected(true);
            currentTotal += item.getPrice();
        }

        // Taken after the loop, so it is the sum of every price before any item is deselected.
        originalTotal = currentTotal;
        DecimalFormat amountFormat = new DecimalFormat("#,###");
        priceText.setText(amountFormat.format(currentTotal));
        updatePayButton(currentTotal);


        allcheckboxHolder.setOnClickListener(this::onSelectAllClicked);

        // The two lambdas send the adapter's per-item callbacks to onItemSelected and
        // onItemDeselected, both using the shared "#,###" format.
        adapter = new TrafficTollAdapter(this, trafficList, item -> onItemSelected(amountFormat, item), item -> onItemDeselected(amountFormat, item));

        // Stacking from the end makes the list fill from the bottom of the RecyclerView.
        mLayoutManager.setStackFromEnd(true);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_trafficList.setLayoutManager(mLayoutManager);
        rv_trafficList.setAdapter(adapter);
        // The view cache holds as many rows as there are items, so rows scrolled back into view
        // come from the cache without being bound again.
        rv_trafficList.setItemViewCacheSize(adapter.getItemCount());
        rv_trafficList.setDrawingCacheEnabled(true);
        rv_trafficList.setDrawingCacheQuality(RecyclerView.DRAWING_CACHE_QUALITY_LOW);

        payButton.setOnClickListener(this::onPayClicked);
    }
}
