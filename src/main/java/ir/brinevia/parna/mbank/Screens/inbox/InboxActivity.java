/*
 * Shows the inbox screen. A ViewPager gets its two message pages from InboxPagerAdapter and is
 * linked to a TabLayout. Each tab gets a custom text view in a font loaded from assets. A back
 * control closes the activity.
 */
package ir.brinevia.parna.mbank.Screens.inbox;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import ir.brinevia.parna.mbank.R;

public class InboxActivity extends FragmentActivity {
    private ViewPager pager;
    private InboxPagerAdapter pagerAdapter;
    RelativeLayout backIcon;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump, so view inflation in this activity goes through
        // ViewPump's interceptors.
        super.attachBaseContext(io.github.inflationx.viewpump.ViewPumpContextWrapper.wrap(newBase));
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.inbox_activity);
        pager = findViewById(R.id.pager);
        backIcon = findViewById(R.id.backIcon);
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        pagerAdapter = new InboxPagerAdapter(this, getSupportFragmentManager());

        // The adapter has to be on the pager before setupWithViewPager. The TabLayout builds one
        // tab per adapter page and takes each title from getPageTitle.
        pager.setAdapter(pagerAdapter);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        tabLayout.setupWithViewPager(pager);

        // Created once and shared by every tab's text view.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/IRANSansMobile_FaNum_.ttf");

        for (int i = 0; i < tabLayout.getTabCount(); i++) {

            // Inflated with a null parent, so layout params on the layout's root are not applied.
            // The loop runs after setupWithViewPager because the tabs only exist from then on.
            TextView tv = (TextView) LayoutInflater.from(this).inflate(R.layout.tab_textview, null);
            tv.setTypeface(typeface);
            tabLayout.getTabAt(i).setCustomView(tv);
        }
    }
}
