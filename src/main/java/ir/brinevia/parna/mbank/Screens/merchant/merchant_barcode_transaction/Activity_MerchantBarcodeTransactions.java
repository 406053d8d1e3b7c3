/*
 * Hosts a tabbed screen: a ViewPager filled by MerchantBarcodePagerAdapter is linked to a
 * TabLayout, each tab title's TextView gets a font loaded from the app assets, and the back
 * control closes the screen. onCreate must call setContentView, then ButterKnife.bind, then
 * setupPager, because the pager and tabs fields stay null until bind fills them from the inflated
 * layout.
 */
package ir.brinevia.parna.mbank.Screens.merchant.merchant_barcode_transaction;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import ir.brinevia.parna.mbank.R;

public class Activity_MerchantBarcodeTransactions extends AppCompatActivity {

    MerchantBarcodePagerAdapter pagerAdapter;

    @BindView(R.id.backIcon)
    RelativeLayout backIcon;
    @BindView(R.id.tl_activity_user_gold_tabs)
    TabLayout tabs;
    @BindView(R.id.vp_activity_user_gold_pager)
    ViewPager pager;

    private void onBackIconClick(View view) {
        finish();
    }

    private void setupPager(ViewPager pager) {
        pagerAdapter = new MerchantBarcodePagerAdapter(getSupportFragmentManager());
        pager.setAdapter(pagerAdapter);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets the ViewPump library intercept view inflation for this
        // activity.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super so these two animations replace the default transition when the screen
        // finishes.
        overridePendingTransition(R.anim.come_out, R.anim.go_in);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchantbarcodetransactions);
        ButterKnife.bind(this);
        setupPager(pager);
        // Keeps one page on each side of the current one alive instead of rebuilding it on every
        // swipe.
        pager.setOffscreenPageLimit(1);
        tabs.setupWithViewPager(pager);

        // apply the app font to every tab title
        ViewGroup
                viewGroup = (ViewGroup) tabs.getChildAt(0);
        // The walk must come after setupWithViewPager, because only then does the TabLayout's
        // first child hold one view per adapter page. Any child of a tab that is not a TextView is
        // left untouched.
        int
                tabsCount = viewGroup.getChildCount();
        for (int j = 0; j < tabsCount; j++) {
            ViewGroup
                    viewGroupTab = (ViewGroup) viewGroup.getChildAt(j);
            int
                    tabChildsCount = viewGroupTab.getChildCount();
            for (int i = 0; i < tabChildsCount; i++) {
                View
                        tabViewChild = viewGroupTab.getChildAt(i);
                if (tabViewChild instanceof TextView) {
                    ((TextView) tabViewChild).setTypeface(Typeface.createFromAsset(getResources().getAssets(), "fonts/IRANSansMobile_FaNum_.ttf"));
                }
            }
        }

        backIcon.setOnClickListener(this::onBackIconClick);

    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
