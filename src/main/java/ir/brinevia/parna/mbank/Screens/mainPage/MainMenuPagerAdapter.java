/*
 * Pages a flat menu list into a ViewPager, four entries per page. The constructor splits the list
 * into groups keyed by page index. instantiateItem inflates one page, shows as many of its four
 * slots as the group has, and fills in titles and icons. It routes slot taps to onItem1Click
 * through onItem4Click, which hand the chosen AndroidMenu to the listener.
 */
package ir.brinevia.parna.mbank.Screens.mainPage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import ir.brinevia.parna.mbank.Models.AndroidMenu;
import ir.brinevia.parna.mbank.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MainMenuPagerAdapter extends PagerAdapter {
    Context context;
    LayoutInflater inflater;
    /**
     * Maps a page index to the entries shown on that page; its size is the page count.
     */
    HashMap<Integer, List<AndroidMenu>> groupsByPosition;
    OnMenuItemClickListener itemListener;
    /**
     * currentGroup and groupCount are working state for the constructor's split loop.
     */
    List<AndroidMenu> currentGroup;
    int groupCount = 0;

    public MainMenuPagerAdapter(Context context, List<AndroidMenu> menu, OnMenuItemClickListener onItemListener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.itemListener = onItemListener;
        groupsByPosition = new HashMap<>();
        // Split the menu into pages of four items each
        for (int i = 0; i < menu.size(); ++i) {
            // pos is the entry's slot on its page, from 0 to 3.
            int pos = i % 4;
            if (pos == 0) {
                currentGroup = new ArrayList<>();
            }
            currentGroup.add(menu.get(i));
            // A full group is stored when its fourth entry arrives, and groupCount then moves on
            // to the next page.
            if (pos == 3) {
                groupsByPosition.put(groupCount, currentGroup);
                ++groupCount;
            }
            // A partial group is stored after every entry, so a last page with fewer than four
            // entries still appears. For six entries, entries 0 to 3 fill page 0, entry 4 starts
            // page 1 and is stored at once, and entry 5 joins it, giving pages of 4 and 2. For
            // eight entries the second group fills and no empty page is added; an empty menu gives
            // zero pages.
            if (currentGroup.size() < 4) {
                groupsByPosition.put(groupCount, currentGroup);
            }
        }
    }

    private void onItem1Click(int position, View v) {
        // position is the page index captured when the page was built, and the fixed index picks
        // the slot on that page.
        this.itemListener.onMenuItemClick(groupsByPosition.get(position).get(0));
    }

    private void onItem2Click(int position, View v) {
        this.itemListener.onMenuItemClick(groupsByPosition.get(position).get(1));
    }

    private void onItem3Click(int position, View v) {
        this.itemListener.onMenuItemClick(groupsByPosition.get(position).get(2));
    }

    private void onItem4Click(int position, View v) {
        this.itemListener.onMenuItemClick(groupsByPosition.get(position).get(3));
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the page view returned by instantiateItem, so removing it undoes the
        // addView done there.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return groupsByPosition.size();
    }

    /**
     * Maps a menu key to a drawable; an unmatched key leaves the ImageView's layout image as it
     * is. The second parameter, named context, is the target ImageView.
     */
    void setMenuIcon(AndroidMenu androidMenu, ImageView context) {
        switch (androidMenu.getKey()) {
            case "tourism":
                context.setImageResource(R.drawable.ic_tourismicon);
                break;
            case "highwayToll":
                context.setImageResource(R.drawable.ic_highway);
                break;
            case "bill":
                context.setImageResource(R.drawable.ic_pardakht_ghabz);
                break;
            case "insurance":
                context.setImageResource(R.drawable.ic_insuranceicon);
                break;
            case "nikoo":
                context.setImageResource(R.drawable.ic_nikokari);
                break;
            case "Internet":
                context.setImageResource(R.drawable.ic_internet_logo);
                break;
        }
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        View itemView = inflater.inflate(R.layout.item_mainmenupager, container, false);
        LinearLayout holder1 = itemView.findViewById(R.id.holder1);
        LinearLayout holder2 = itemView.findViewById(R.id.holder2);
        LinearLayout holder3 = itemView.findViewById(R.id.holder3);
        LinearLayout holder4 = itemView.findViewById(R.id.holder4);
        TextView item1Title = itemView.findViewById(R.id.item1Title);
        ImageView item1Img = itemView.findViewById(R.id.item1Img);

        TextView item2Title = itemView.findViewById(R.id.item2Title);
        ImageView item2Img = itemView.findViewById(R.id.item2Img);

        TextView item3Title = itemView.findViewById(R.id.item3Title);
        ImageView item3Img = itemView.findViewById(R.id.item3Img);

        TextView item4Title = itemView.findViewById(R.id.item4Title);
        ImageView item4Img = itemView.findViewById(R.id.item4Img);

        // INVISIBLE rather than GONE keeps the unused slots' space, so filled slots stay in the
        // same places on every page.
        if (groupsByPosition.get(position).size() == 0) {
            holder1.setVisibility(View.INVISIBLE);
            holder2.setVisibility(View.INVISIBLE);
            holder3.setVisibility(View.INVISIBLE);
            holder4.setVisibility(View.INVISIBLE);

        } else if (groupsByPosition.get(position).size() == 1) {
            holder1.setVisibility(View.VISIBLE);
            holder2.setVisibility(View.INVISIBLE);
            holder3.setVisibility(View.INVISIBLE);
            holder4.setVisibility(View.INVISIBLE);

        } else if (groupsByPosition.get(position).size() == 2) {
            holder1.setVisibility(View.VISIBLE);
            holder2.setVisibility(View.VISIBLE);
            holder3.setVisibility(View.INVISIBLE);
            holder4.setVisibility(View.INVISIBLE);

        } else if (groupsByPosition.get(position).size() == 3) {
            holder1.setVisibility(View.VISIBLE);
            holder2.setVisibility(View.VISIBLE);
            holder3.setVisibility(View.VISIBLE);
            holder4.setVisibility(View.INVISIBLE);

        } else if (groupsByPosition.get(position).size() == 4) {
            holder1.setVisibility(View.VISIBLE);
            holder2.setVisibility(View.VISIBLE);
            holder3.setVisibility(View.VISIBLE);
            holder4.setVisibility(View.VISIBLE);

        }


        // Slots are filled in order, and on a page with fewer than four entries the first missing
        // index throws. The empty catch stops filling there, so a two-entry page gets titles,
        // icons and listeners for slots 1 and 2 only.
        try {
            //item1
            item1Title.setText(groupsByPosition.get(position).get(0).getTitle());
            holder1.setOnClickListener(v -> MainMenuPagerAdapter.this.onItem1Click(position, v));
            setMenuIcon(groupsByPosition.get(position).get(0), item1Img);
            //item2
            item2Title.setText(groupsByPosition.get(position).get(1).getTitle());
            holder2.setOnClickListener(v -> MainMenuPagerAdapter.this.onItem2Click(position, v));
            setMenuIcon(groupsByPosition.get(position).get(1), item2Img);
            //item3
            item3Title.setText(groupsByPosition.get(position).get(2).getTitle());
            holder3.setOnClickListener(v -> MainMenuPagerAdapter.this.onItem3Click(position, v));
            setMenuIcon(groupsByPosition.get(position).get(2), item3Img);
            //item4
            item4Title.setText(groupsByPosition.get(position).get(3).getTitle());
            holder4.setOnClickListener(v -> MainMenuPagerAdapter.this.onItem4Click(position, v));
            setMenuIcon(groupsByPosition.get(position).get(3), item4Img);

        } catch (Exception ex) {
        }

        // The page is added to the container and returned as its own key, which isViewFromObject
        // checks by identity.
        container.addView(itemView);
        return itemView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Implemented by the pager's owner to receive the AndroidMenu entry whose slot was tapped.
     */
    public interface OnMenuItemClickListener {
        void onMenuItemClick(AndroidMenu menuItem);
    }
}
