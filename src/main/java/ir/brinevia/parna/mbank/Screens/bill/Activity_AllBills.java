/*
 * Shows the bill section's menu and turns each tap into navigation. onCreate inflates the layout
 * and lets ButterKnife fill the annotated view fields, and only then attaches the listeners,
 * because setupClickListeners dereferences those fields. Two cards open BillActivity with a "page"
 * extra that picks its header. Other taps open the mobile-bill inquiry, the bill history screen or
 * the general inquiry screen, and the back icon closes this screen. The general inquiry card is
 * gated by the shared StaticValue.androidMenu list instead of opening directly.
 */
package ir.brinevia.parna.mbank.Screens.bill;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.brinevia.parna.mbank.Screens.basemvp.BaseActivity;
import ir.brinevia.parna.mbank.Framework.WebService.StaticValue;
import ir.brinevia.parna.mbank.Models.AndroidMenu;
import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.billInquiry.Activity_MobileTelBillInquiry;
import ir.brinevia.parna.mbank.Screens.billInquiry.activity_bill_inquiry.ActivityBillInquiry;

import java.util.ArrayList;

public class Activity_AllBills extends BaseActivity {

    @BindView(R.id.backIcon)
    RelativeLayout backIcon;
    @BindView(R.id.cv_mobileBill)
    CardView cv_mobileBill;
    @BindView(R.id.cv_estelamothers)
    CardView cv_estelamothers;
    @BindView(R.id.cv_khadamatiBill)
    CardView cv_khadamatiBill;
    @BindView(R.id.cv_municipalityBill)
    CardView cv_municipalityBill;
    @BindView(R.id.tv_billtransactionsHistory)
    TextView tv_billtransactionsHistory;


    void setupClickListeners() {
        // Opens the inquiry screen only when the shared menu list holds an entry keyed
        // "billinquiry" whose enabled flag is set. A disabled entry shows a dialog with the
        // message carried by that entry. A null or empty list, or one without that key, makes the
        // tap do nothing. The loop does not stop at a match, so every entry with that key is acted
        // on.
        cv_estelamothers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ArrayList<AndroidMenu> androidMenu = StaticValue.androidMenu;
                if (androidMenu != null && androidMenu.size() > 0) {
                    for (AndroidMenu menuItem : StaticValue.androidMenu) {
                        if (menuItem.getKey().equals("billinquiry")) {
                            if (menuItem.getEnabled()) {
                                Intent intent = new Intent(Activity_AllBills.this, ActivityBillInquiry.class);
                                startActivity(intent);
                            } else {
                                Activity_AllBills.this.showMessageDialog("سرویس استعلام قبوض", menuItem.getMessage());
                            }
                        }
                    }
                }
            }
        });
        cv_khadamatiBill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Activity_AllBills.this, BillActivity.class);
                // BillActivity reads "page" to choose its header image and title, and it calls
                // equals on the value, so the extra must always be present when that screen is
                // launched.
                intent.putExtra("page","khadamati");
                startActivity(intent);
            }
        });
        cv_municipalityBill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Activity_AllBills.this, BillActivity.class);
                intent.putExtra("page","shahrdari");
                startActivity(intent);
            }
        });
        cv_mobileBill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Activity_AllBills.this, Activity_MobileTelBillInquiry.class);
                startActivity(intent);
            }
        });
        tv_billtransactionsHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Activity_AllBills.this, BillTransactionsActivity.class);
                startActivity(intent);
            }
        });
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Activity_AllBills.this.finish();
            }
        });
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_allbills);
        ButterKnife.bind(this);
        // This call must come after ButterKnife.bind, because every listener is set on a bound
        // field that is null until binding has run.
        setupClickListeners();
    }
}
