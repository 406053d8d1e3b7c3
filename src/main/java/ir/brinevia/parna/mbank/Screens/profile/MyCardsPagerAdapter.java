/*
 * Supplies the three card pages and their titles to a ViewPager. getItem makes a new fragment for
 * a position, and getCount fixes the number of pages at three. The cases in getItem and
 * getPageTitle must therefore cover the same positions, 0 to 2.
 */
package ir.brinevia.parna.mbank.Screens.profile;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import ir.brinevia.parna.mbank.Screens.myCards.CreditCardsFragment;
import ir.brinevia.parna.mbank.Screens.myCards.LoanCardsFragment;
import ir.brinevia.parna.mbank.Screens.myCards.OtherCardsFragment;

/**
 * Three fixed pages, numbered as StaticValue.CardsTabSelected numbers them: loan cards at 0, other
 * people's (destination) cards at 1 and the user's own (source) cards at 2.
 */
public class MyCardsPagerAdapter extends FragmentPagerAdapter {
    public MyCardsPagerAdapter(Context c, FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Positions must agree with getPageTitle and getCount. Any other position returns null.
        switch (position) {
            case 0:
                return new LoanCardsFragment();
            case 1:
                return new OtherCardsFragment();
            case 2:
                return new CreditCardsFragment();
        }
        return null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The titles follow the same order of positions as getItem.
        switch (position) {
            case 0:
                return "کارت قسط";
            case 1:
                return "کارت مقصد";
            case 2:
                return "کارت مبدأ";
        }
        return null;
    }

    @Override
    public int getCount() {
        // Must stay equal to the number of cases handled above.
        return 3;
    }
}
