/*
 * Lets the user choose which toll items from an inquiry result to pay, then hands the chosen ones
 * to HighwayTollDirectPaymentActivity. setupViews reads the inquiry from the launching intent,
 * marks every item selected, sums their prices into totalPrice and gives the items to
 * ShomalTollItemAdapter. Checkbox taps on a row come back through onItemSelected and
 * onItemDeselected, which adjust totalPrice, the price label, the select-all box and the pay
 * button. toggleSelectAll flips every item at once. Selection lives in each item's selected flag,
 * and the pay handler reads that flag when it builds the request list.
 */
package ir.brinevia.parna.mbank.Screens.carServices.activity_highway_toll_payment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import ir.brinevia.parna.mbank.Models.ShomalHighwayModel.Request_shomalHighway_TollPayment_ListItem;
import ir.brinevia.parna.mbank.Models.ShomalHighwayModel.Response_shomalHighway_TollInquiry_additionalData;
import ir.brinevia.parna.mbank.Models.ShomalHighwayModel.Response_shomalHighway_TollInquiry_item;
import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.basemvp.BaseMvpViewActivity;
import ir.brinevia.parna.mbank.Utils.AmountFormatter;
import ir.brinevia.parna.mbank.Utils.DebouncedClickListener;

import java.util.ArrayList;
import java.util.List;

public class ShomalHighwayTollPaymentActivity extends BaseMvpViewActivity {


    @BindView(R.id.backIcon)
    RelativeLayout backIcon;
    @BindView(R.id.RecyV_highway_north_toll_payment)
    RecyclerView RecyV_highway_north_toll_payment;
    @BindView(R.id.TxtV_highway_north_toll_payment_price)
    TextView TxtV_highway_north_toll_payment_price;
    @BindView(R.id.btn_highway_north_toll_payment)
    Button btn_highway_north_toll_payment;
    @BindView(R.id.checkB_allItems_highway_north_toll_payment)
    AppCompatCheckBox checkB_allItems_highway_north_toll_payment;
    @BindView(R.id.CheckBox_allItems_highway_north_toll_payment_holder)
    ConstraintLayout CheckBox_allItems_highway_north_toll_payment_holder;

    ShomalTollItemAdapter adapter;
    /**
     * Running sum in rial of the selected item prices. It starts as the sum of all items and is
     * then changed step by step, never recomputed, so it stays right only if every selection
     * change passes through these handlers.
     */
    private long totalPrice = 0;
    Gson gson = new Gson();
    /**
     * Replaced in setupViews by the intent extra; its items and its price drive both the
     * select-all logic and the payment list.
     */
    Response_shomalHighway_TollInquiry_additionalData inquiryResponse =
            new Response_shomalHighway_TollInquiry_additionalData();
    /**
     * Despite the name, setupViews adds every item here. The adapter shows this list, and it holds
     * the same objects as inquiryResponse.getItems(), so flag changes made by toggleSelectAll show
     * up in the rows.
     */
    List<Response_shomalHighway_TollInquiry_item> selectedItems =
            new ArrayList();

    final LinearLayoutManager layoutManager = new LinearLayoutManager(
            ShomalHighwayTollPaymentActivity.this);
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.highway_north_toll_payment_activity);
        // Binding has to come before setupViews, which dereferences every bound view field.
        ButterKnife.bind(this);
        setupViews();
    }


    private void onBackIconClick(View view) {
        finish();
    }


    /**
     * Reached only when the user taps a row. Example: a total of 30,000 plus a 20,000 item gives
     * 50,000. If the inquiry price is 50,000, the select-all box is checked, and any nonzero total
     * enables pay.
     */
    private void onItemSelected(Response_shomalHighway_TollInquiry_item Response_shomalHighway_TollInquiry_item) {
        totalPrice += Response_shomalHighway_TollInquiry_item.getPrice();
        gson.toJson(inquiryResponse);
        gson.toJson(selectedItems);

        // Show the total price
        TxtV_highway_north_toll_payment_price.setText(AmountFormatter.formatAmount(totalPrice) + "ریال");

        // Check the select-all box when all items are selected
        if (totalPrice == inquiryResponse.getPrice()) {
            checkB_allItems_highway_north_toll_payment.setChecked(true);
        }
        if (totalPrice != 0)
            setPayButtonEnabled(true);
    }

    /**
     * Mirrors onItemSelected. Example: 50,000 minus a 20,000 item gives 30,000, which no longer
     * matches the inquiry price, so select-all is unchecked. Pay is disabled only once the total
     * reaches exactly zero.
     */
    private void onItemDeselected(Response_shomalHighway_TollInquiry_item Response_shomalHighway_TollInquiry_item) {
        totalPrice -= Response_shomalHighway_TollInquiry_item.getPrice();

        gson.toJson(inquiryResponse);
        gson.toJson(selectedItems);

        // Show the total price
        TxtV_highway_north_toll_payment_price.setText(AmountFormatter.formatAmount(totalPrice) + "ریال");

        // Uncheck the select-all box when not all items are selected
        if (totalPrice != inquiryResponse.getPrice()) {
            checkB_allItems_highway_north_toll_payment.setChecked(false);

        }
        if (totalPrice == 0)
            setPayButtonEnabled(false);
    }

    /**
     * The direction comes from the checkbox's current state, and the click arrives from the holder
     * layout, not from the box itself.
     */
    private void toggleSelectAll() {


        if (checkB_allItems_highway_north_toll_payment.isChecked()) {

            // CheckBox Not checked
            checkB_allItems_highway_north_toll_payment.setChecked(false);
            for (Response_shomalHighway_TollInquiry_item tollItem :
                    inquiryResponse.getItems()) {
                tollItem.setSelected(false);
            }

            // Rebinding clears each row's listener before calling setChecked, so no per-item
            // callbacks fire and totalPrice is not changed a second time.
            adapter.notifyDataSetChanged();
            // Set directly rather than by subtracting item prices.
            totalPrice = 0;
            TxtV_highway_north_toll_payment_price.setText("0ریال");
            setPayButtonEnabled(false);


        } else {
            // CheckBox checked
            checkB_allItems_highway_north_toll_payment.setChecked(true);
            for (Response_shomalHighway_TollInquiry_item tollItem :
                    inquiryResponse.getItems()) {
                tollItem.setSelected(true);
            }

            // Takes the inquiry's own price instead of summing the items. Later per-item adds and
            // subtracts line up with the select-all comparison only when that price equals the
            // item sum.
            totalPrice = inquiryResponse.getPrice();
            adapter.notifyDataSetChanged();
            TxtV_highway_north_toll_payment_price.setText(AmountFormatter.formatAmount(inquiryResponse.getPrice()) + "ریال");
            setPayButtonEnabled(true);

        }
    }


    private void setupViews() {

        backIcon.setOnClickListener(view -> onBackIconClick(view));

        //Retrieve response
        inquiryResponse = (Response_shomalHighway_TollInquiry_additionalData) getIntent()
                .getSerializableExtra("shomalHighwayResponse");

        // All bills are selected by default

        for (Response_shomalHighway_TollInquiry_item item : inquiryResponse.getItems()) {
            // Every item starts selected, so paying right away includes all of them.
            item.setSelected(true);
            selectedItems.add(item);
            totalPrice += item.getPrice();
        }

        // Show the total price
        TxtV_highway_north_toll_payment_price.setText(AmountFormatter.formatAmount(totalPrice) + "ریال");


        // Both lambdas send user row taps into the handlers above, which keep the total and the
        // controls in sync.
        adapter = new ShomalTollItemAdapter(ShomalHighwayTollPaymentActivity.this, selectedItems, (item) -> {
            onItemSelected(item);

        }, (item) -> {
            onItemDeselected(item);
        });

        // stackFromEnd anchors the rows to the bottom of the list.
        layoutManager.setStackFromEnd(true);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        RecyV_highway_north_toll_payment.setLayoutManager(layoutManager);
        RecyV_highway_north_toll_payment.setAdapter(adapter);
        // A cache as large as the item count, read once here, keeps every row's view instead of
        // recycling it.
        RecyV_highway_north_toll_payment.setItemViewCacheSize(adapter.getItemCount());
        RecyV_highway_north_toll_payment.setDrawingCacheEnabled(true);
        RecyV_highway_north_toll_payment.setDrawingCacheQuality(RecyclerView.DRAWING_CACHE_QUALITY_LOW);

        CheckBox_allItems_highway_north_toll_payment_holder.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                toggleSelectAll();
            }
        });
        btn_highway_north_toll_payment.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                // The list comes from the items' selected flags, while the price comes from
                // totalPrice, so the two values sent rest on separate bookkeeping.
                ArrayList<Request_shomalHighway_TollPayment_ListItem> shomalHighwayItemsForPayment = new ArrayList<>();

                for (Response_shomalHighway_TollInquiry_item item : inquiryResponse.getItems()) {
                    if(item.getSelected())
                        shomalHighwayItemsForPayment.add(new
                            Request_shomalHighway_TollPayment_ListItem(item.getPrice(),
                            item.getBillId()));
                }

                Intent intent = new Intent(ShomalHighwayTollPaymentActivity.this, HighwayTollDirectPaymentActivity.class);
                // Plaque extras from the launching intent are passed on unchanged.
                intent.putExtra("plaque",getIntent().getStringExtra("plaque"));
                intent.putExtra("plaqueWithChar",getIntent().getStringExtra("plaqueWithChar"));
                intent.putExtra("shomalHighwayItemsForPayment",shomalHighwayItemsForPayment);
                intent.putExtra("inquiryId",inquiryResponse.getInquiryId());
                // Passes the subtotal of the selected items.
                intent.putExtra("shomalHighwayTolPrice",totalPrice);
                intent.putExtra("HighwayTollType","shomal");
                startActivity(intent);
            }
        });
    }

    /**
     * The off state dims the button to 0.2 alpha and clears both enabled and clickable; the on
     * state restores all three.
     */
    private void setPayButtonEnabled(Boolean condition) {
        if (condition) {
            btn_highway_north_toll_payment.setAlpha(1);
            btn_highway_north_toll_payment.setEnabled(true);
            btn_highway_north_toll_payment.setClickable(true);
        } else {
            btn_highway_north_toll_payment.setAlpha((float) 0.2);
            btn_highway_north_toll_payment.setEnabled(false);
            btn_highway_north_toll_payment.setClickable(false);
        }
    }
}
