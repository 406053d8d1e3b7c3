/*
 * Gives a ViewPager exactly one page, a new Fragment_MerchantBarcodeTransactions with an empty
 * title. Because getCount returns 1, only position 0 is requested, and any other position yields
 * null for both the fragment and the title.
 */
package ir.brinevia.parna.mbank.Screens.merchant.merchant_barcode_transaction;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public class MerchantBarcodePagerAdapter extends FragmentStatePagerAdapter {
    public MerchantBarcodePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new Fragment_MerchantBarcodeTransactions();
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return 1;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return "";
            default:
                return null;
        }
    }
}
