/*
 * Maps three fixed pager positions to a new fragment and a tab title each. getItem, getPageTitle
 * and getCount must change together when a bill type is added.
 */
package ir.brinevia.parna.mbank.Screens.billInquiry.activity_bill_inquiry;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * One page per bill type, numbered as BillInquiryHistory's BillType: water at 0, electricity at 1
 * and gas at 2.
 */
public class BillInquiryPagerAdapter extends FragmentPagerAdapter {
    public BillInquiryPagerAdapter(FragmentManager fm, Context c) {
        // FragmentPagerAdapter calls getItem only when it holds no fragment for a position, and
        // then keeps that fragment.
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Positions must agree with getPageTitle and getCount. Any other position returns null.
        switch (position) {
            case 0:
                return new FragmentWaterBillInquiry();
            case 1:
                return new FragmentElectricityBillInquiry();
            case 2:
                return new FragmentGasBillInquiry();
        }
        return null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return "قبض آب";
            case 1:
                return "قبض برق";
            case 2:
                return "قبض گاز";
        }
        return null;
    }

    @Override
    public int getCount() {
        // Fixed at three; raising it without adding cases to both switches makes getItem return
        // null for the extra page.
        return 3;
    }
}
