/*
 * Gives the inbox pager exactly two pages: private messages at position 0 and public messages at
 * position 1. Each page is titled from a string resource, read through the Context stored by the
 * constructor.
 */
package ir.brinevia.parna.mbank.Screens.inbox;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import ir.brinevia.parna.mbank.R;

public class InboxPagerAdapter extends FragmentPagerAdapter {
    private Context context;
    public InboxPagerAdapter(Context c, FragmentManager fm) {
        super(fm);
        context = c;
    }
    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new PrivateMessageFragment();
            case 1:
                return new PublicMessageFragment();

        }
        // getCount returns 2, so the pager only asks for positions 0 and 1; any other position
        // falls through to null here and in getPageTitle.
        return null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return context.getString(R.string.privatemessage);
            case 1:
                return context.getString(R.string.publicmessage);

        }

        return null;
    }

    @Override
    public int getCount() {
        return 2;
    }


}
