/*
 * Hosts the cards screen: a ViewPager filled by MyCardsPagerAdapter, a TabLayout tied to it, a
 * toolbar back icon that finishes the activity and a button that opens AddCard2. The tab to show
 * comes from the shared StaticValue.CardsTabSelected string, which is read in onCreate and again
 * in onResume. selectTab then sets that value to "2", so a requested tab is applied once and later
 * resumes select the third tab. Each tab the user picks is recorded in StaticValue.CurrentTab.
 * Text rendering goes through ViewPump because the base context is wrapped in attachBaseContext.
 */
package ir.brinevia.parna.mbank.Screens.myCards;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import ir.brinevia.parna.mbank.Framework.WebService.StaticValue;
import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.profile.MyCardsPagerAdapter;

public class MyCardsActivity extends androidx.fragment.app.FragmentActivity {


    private MyCardsPagerAdapter cardsPagerAdapter;

    private ViewPager viewPager;
    TabLayout tabLayout;
    Button addCardButton;
    private RelativeLayout backIcon;

    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cards);


        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        backIcon = toolbar.findViewById(R.id.backIcon);
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyCardsActivity.this.finish();
            }
        });


        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        viewPager = (ViewPager) findViewById(R.id.pager);
        cardsPagerAdapter = new MyCardsPagerAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(cardsPagerAdapter);
        // setupWithViewPager creates one tab per pager page, so the getTabAt calls for indexes 0
        // to 2 below need at least three pages, or select is called on null.
        tabLayout.setupWithViewPager(viewPager);


        viewPager.getCurrentItem();


        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Stored in a static field that lasts beyond this activity, unlike the tab state
                // kept by the views.
                StaticValue.CurrentTab = tabLayout.getSelectedTabPosition();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


        // Preselect the tab requested by the caller
        switch (StaticValue.CardsTabSelected) {
            // Values other than "0", "1" or "2" leave the pager on its default tab.
            case "0":
                tabLayout.getTabAt(0).select();
                break;
            case "1":
                tabLayout.getTabAt(1).select();
                break;
            case "2":
                tabLayout.getTabAt(2).select();
                break;
        }


        addCardButton = (Button) findViewById(R.id.fbAddCard);
        addCardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(MyCardsActivity.this, AddCard2.class);
                startActivity(intent);

            }
        });

        // The loop runs after setupWithViewPager has created the tabs, and it replaces each tab's
        // view with a tab_textview that uses this asset font.
        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/IRANSansMobile_FaNum_.ttf");
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            TextView tv = (TextView) LayoutInflater.from(this).inflate(R.layout.tab_textview, null);
            tv.setTypeface(tf);

            tab.setCustomView(tv);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        selectTab(StaticValue.CardsTabSelected);
    }

    /**
     * Selects the tab for "0", "1" or "2" and then sets the shared value to "2". For example, "0"
     * selects the first tab, and the next resume selects the third. Any other string changes
     * nothing.
     */
    public void selectTab(String who) {
        switch (who) {
            case "0":
                tabLayout.getTabAt(0).select();
                StaticValue.CardsTabSelected = "2";
                break;
            case "1":
                tabLayout.getTabAt(1).select();
                StaticValue.CardsTabSelected = "2";
                break;
            case "2":
                tabLayout.getTabAt(2).select();
                StaticValue.CardsTabSelected = "2";
                break;
        }
    }
}
