/*
 * Hosts a tabbed bill-inquiry screen: onCreate inflates the layout, binds the views, builds the
 * pager and tabs, then attaches a presenter. A tab listener keeps selectedTab in step with the
 * visible tab. The add button passes that index to the add-bill screen. When that screen returns
 * RESULT_OK under request code 1, the returned page number selects a tab again. That selection
 * fires the listener, which updates selectedTab.
 */
package ir.brinevia.parna.mbank.Screens.billInquiry.activity_bill_inquiry;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;

import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.basemvp.BaseMvpViewActivity;
import ir.brinevia.parna.mbank.Screens.billInquiry.activity_bill_inquiry_addbill.ActivityAddBillInquiry;

public class ActivityBillInquiry extends BaseMvpViewActivity<BillInquiryPresenter> implements BillInquiryView {

    @BindView(R.id.pager)
    ViewPager pager;

    @BindView(R.id.tab_layout)
    TabLayout tab_layout;

    @BindView(R.id.fbAddCard)
    Button fbAddCard;


    /**
     * Starts at 1 because setupTabs selects tab 1 before the selection listener is registered, so
     * that first selection never writes this field.
     */
    Integer selectedTab = 1;


    @BindView(R.id.backIcon)
    RelativeLayout backIcon;

   private void onBackClick(View view){
        finish();
    }


    private void setupTabs() {
        BillInquiryPagerAdapter pagerAdapter = new BillInquiryPagerAdapter(getSupportFragmentManager(), this);
        pager.setAdapter(pagerAdapter);

        tab_layout.setupWithViewPager(pager);

        // Loaded once and shared by every tab's custom view in the loop below.
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/IRANSansMobile_FaNum_.ttf");

        for (int i = 0; i < tab_layout.getTabCount(); i++) {
            View mTab = LayoutInflater.from(this).inflate(R.layout.tab_textview, null);
            // The inflated root is cast straight to TextView, so the tab_textview layout must have
            // a TextView as its root or this throws ClassCastException.
            TextView mTextView = (TextView) mTab;
            mTextView.setTypeface(font);
            tab_layout.getTabAt(i).setCustomView(mTab);
        }

        // This runs before the listener below exists, which is why selectedTab needs its matching
        // initial value.
        tab_layout.getTabAt(1).select();

        fbAddCard.setOnClickListener(view ->
        {
            onAddClick(view);
        });


        backIcon.setOnClickListener(view ->
        {
            onBackClick(view);
        });

        // Remember the current tab so the add screen opens with the matching bill type
        tab_layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab fVar) {
                selectedTab = tab_layout.getSelectedTabPosition();

            }

            @Override
            public void onTabUnselected(TabLayout.Tab fVar) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab fVar) {

            }
        });

    }

    private void selectTab(Integer viewPagerNumber) {
        // Only 0, 1 and 2 select a tab; any other number leaves the current selection as it is.
        switch (viewPagerNumber) {
            case 0:
                tab_layout.getTabAt(0).select();
                break;
            case 1:
                tab_layout.getTabAt(1).select();
                break;
            case 2:
                tab_layout.getTabAt(2).select();
                break;
        }
    }

    private Integer getSelectedTab() {
        return selectedTab;
    }

    private void onAddClick(View view) {
        Intent i = new Intent(this, ActivityAddBillInquiry.class);
        // Passes the index tracked by the tab listener, for example 0 after the user has tapped
        // the first tab.
        i.putExtra("selectedTab", getSelectedTab());
        i.putExtra("referenceType", "add");
        // Request code 1 is the value onActivityResult checks before reading the result.
        startActivityForResult(i, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                // A result with no viewPagerNumber extra falls back to 2, so the third tab gets
                // selected.
                Integer viewPagerNumber = Integer.valueOf(data.getIntExtra("viewPagerNumber", 2));
                selectTab(viewPagerNumber);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_billinquiry);
        ButterKnife.bind(this);
        // The tabs are built after ButterKnife.bind because setupTabs uses the bound pager, tab
        // layout and buttons, which would still be null before binding.
        setupTabs();
        setPresenter(new BillInquiryPresenter(this));
    }
}
