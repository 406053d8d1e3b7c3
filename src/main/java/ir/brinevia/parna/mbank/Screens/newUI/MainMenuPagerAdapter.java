/*
 * Splits a flat list of menu entries into pages of up to six and shows each page in a ViewPager as
 * a six-slot grid. The constructor builds the pages map once, and getCount, instantiateItem and
 * the slot click handlers all read it by page position without changing it. instantiateItem
 * inflates a page layout and shows one holder per entry. It fills titles and icons through
 * applyMenuIcon and wires each holder to a handler that passes the chosen entry to the
 * MenuItemListener given at construction.
 */
package ir.brinevia.parna.mbank.Screens.newUI;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ir.brinevia.parna.mbank.Models.AndroidMenu;
import ir.brinevia.parna.mbank.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MainMenuPagerAdapter extends PagerAdapter {
    Context context;
    LayoutInflater inflater;
    MenuItemListener listener;
    /**
     * Maps page position to that page's entries, in input order; keys run from zero with no gaps,
     * and each stored list holds one to six entries.
     */
    HashMap<Integer, List<AndroidMenu>> pages;
    /**
     * Index of the page being filled, used only while the constructor runs; afterwards it equals
     * the page count, or one less when the last page is partial.
     */
    int pageIndex = 0;
    /**
     * Page under construction; it outlives single loop iterations so entries keep landing in the
     * same list until a new one starts at each multiple of six.
     */
    List<AndroidMenu> currentPage;

    /**
     * An empty items list stores no pages, so getCount returns zero and the pager shows nothing.
     */
    public MainMenuPagerAdapter(Context context, List<AndroidMenu> items, MenuItemListener listener) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.listener = listener;
        pages = new HashMap<>();
        for (int i = 0; i < items.size(); i++) {
            // Slot within the current page: 0 starts a fresh list and 5 closes a full one.
            int modulus = i % 6;
            if (modulus == 0) {
                currentPage = new ArrayList<>();
            }
            currentPage.add(items.get(i));

            // The sixth entry files the full page and advances the index, so the next entry opens
            // a list under the next key.
            if (modulus == 5) {
                pages.put(pageIndex, currentPage);
                pageIndex++;
            }

            // A partial page is stored again after every entry, overwriting the same key with the
            // same list, so a trailing page of fewer than six still gets counted. With eight
            // entries, entries 0–5 fill page 0, which is filed at i=5, and pageIndex becomes 1;
            // entries 6 and 7 go to a new list under key 1, giving two pages. With exactly twelve,
            // page 1 is filed full at i=11 and no key 2 is created.
            if (currentPage.size() < 6) {
                pages.put(pageIndex, currentPage);
            }
        }
    }

    /**
     * Matches the key exactly and case-sensitively ("Internet" starts upper-case). Any other key
     * leaves the image view's current drawable untouched, which is whatever the inflated layout
     * gave it. A FloatingActionButton can be passed because it extends ImageView.
     */
    void applyMenuIcon(AndroidMenu item, ImageView itemImg) {
        switch (item.getKey()) {
            case "nikoo":
                itemImg.setImageResource(R.drawable.ic_nikokari_new);
                break;
            case "bill":
                itemImg.setImageResource(R.drawable.ic_ghobouz_new);
                break;
            case "Internet":
                itemImg.setImageResource(R.drawable.ic_internet_new);
                break;
            case "taxi":
                itemImg.setImageResource(R.drawable.ic_taxi_new);
                break;

            case "insurance":
                itemImg.setImageResource(R.drawable.ic_insuranceicon);
                break;

            case "purchase":
                itemImg.setImageResource(R.drawable.ic_shop_new);
                break;

            case "highwayToll":
                itemImg.setImageResource(R.drawable.ic_highway);
                break;

            case "tourism":
                itemImg.setImageResource(R.drawable.ic_travel_new);
                break;
        }
    }

    /**
     * Each slot handler looks the entry up again at click time by page position and fixed slot
     * index, so the first slot on page 1 passes the seventh entry of the original list.
     */
    private void onFirstItemClick(int position, View view) {
        listener.onMenuItemSelected(pages.get(position).get(0));
    }

    private void onSecondItemClick(int position, View view) {
        listener.onMenuItemSelected(pages.get(position).get(1));
    }

    private void onThirdItemClick(int position, View view) {
        listener.onMenuItemSelected(pages.get(position).get(2));
    }

    private void onFourthItemClick(int position, View view) {
        listener.onMenuItemSelected(pages.get(position).get(3));
    }

    private void onFifthItemClick(int position, View view) {
        listener.onMenuItemSelected(pages.get(position).get(4));
    }

    private void onSixthItemClick(int position, View view) {
        listener.onMenuItemSelected(pages.get(position).get(5));
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object passed in is the root view that instantiateItem returned, so removing it
        // undoes the addView done there.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // One page per started group of six: 8 entries give 2, 12 give 2, none gives 0.
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison is enough because instantiateItem uses the page view itself as its
        // key object.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated without attaching, so that it is added to the container exactly once, at the
        // end of this method.
        ViewGroup newRootV = (ViewGroup) inflater.inflate(R.layout.item_mainmenupage_new, container, false);
        LinearLayout h1 = newRootV.findViewById(R.id.holder1);
        LinearLayout h2 = newRootV.findViewById(R.id.holder2);
        LinearLayout h3 = newRootV.findViewById(R.id.holder3);
        LinearLayout h4 = newRootV.findViewById(R.id.holder4);
        LinearLayout h5 = newRootV.findViewById(R.id.holder5);
        LinearLayout h6 = newRootV.findViewById(R.id.holder6);
        TextView item1Title = newRootV.findViewById(R.id.item1Title);
        FloatingActionButton item1Img = newRootV.findViewById(R.id.item1Img);
        TextView item2Title = newRootV.findViewById(R.id.item2Title);
        FloatingActionButton item2Img = newRootV.findViewById(R.id.item2Img);
        TextView item3Title = newRootV.findViewById(R.id.item3Title);
        FloatingActionButton item3Img = newRootV.findViewById(R.id.item3Img);
        TextView item4Title = newRootV.findViewById(R.id.item4Title);
        FloatingActionButton item4Img = newRootV.findViewById(R.id.item4Img);
        TextView item5Title = newRootV.findViewById(R.id.item5Title);
        FloatingActionButton item5Img = newRootV.findViewById(R.id.item5Img);
        TextView item6Title = newRootV.findViewById(R.id.item6Title);
        FloatingActionButton item6Img = newRootV.findViewById(R.id.item6Img);

        // Holders past the page's entry count are made INVISIBLE rather than GONE, so they still
        // take up their space and the visible ones keep their grid positions; a page of three
        // entries shows holders 1–3 only.
        if (pages.get(position).size() == 0) {
            h1.setVisibility(View.INVISIBLE);
            h2.setVisibility(View.INVISIBLE);
            h3.setVisibility(View.INVISIBLE);
            h4.setVisibility(View.INVISIBLE);
            h5.setVisibility(View.INVISIBLE);
            h6.setVisibility(View.INVISIBLE);
        } else if (pages.get(position).size() == 1) {
            h1.setVisibility(View.VISIBLE);
            h2.setVisibility(View.INVISIBLE);
            h3.setVisibility(View.INVISIBLE);
            h4.setVisibility(View.INVISIBLE);
            h5.setVisibility(View.INVISIBLE);
            h6.setVisibility(View.INVISIBLE);
        } else if (pages.get(position).size() == 2) {
            h1.setVisibility(View.VISIBLE);
            h2.setVisibility(View.VISIBLE);
            h3.setVisibility(View.INVISIBLE);
            h4.setVisibility(View.INVISIBLE);
            h5.setVisibility(View.INVISIBLE);
            h6.setVisibility(View.INVISIBLE);
        } else if (pages.get(position).size() == 3) {
            h1.setVisibility(View.VISIBLE);
            h2.setVisibility(View.VISIBLE);
            h3.setVisibility(View.VISIBLE);
            h4.setVisibility(View.INVISIBLE);
            h5.setVisibility(View.INVISIBLE);
            h6.setVisibility(View.INVISIBLE);
        } else if (pages.get(position).size() == 4) {
            h1.setVisibility(View.VISIBLE);
            h2.setVisibility(View.VISIBLE);
            h3.setVisibility(View.VISIBLE);
            h4.setVisibility(View.VISIBLE);
            h5.setVisibility(View.INVISIBLE);
            h6.setVisibility(View.INVISIBLE);
        } else if (pages.get(position).size() == 5) {
            h1.setVisibility(View.VISIBLE);
            h2.setVisibility(View.VISIBLE);
            h3.setVisibility(View.VISIBLE);
            h4.setVisibility(View.VISIBLE);
            h5.setVisibility(View.VISIBLE);
            h6.setVisibility(View.INVISIBLE);
        } else if (pages.get(position).size() == 6) {
            h1.setVisibility(View.VISIBLE);
            h2.setVisibility(View.VISIBLE);
            h3.setVisibility(View.VISIBLE);
            h4.setVisibility(View.VISIBLE);
            h5.setVisibility(View.VISIBLE);
            h6.setVisibility(View.VISIBLE);
        }
        // The first index past the list's end throws IndexOutOfBoundsException, so on a four-entry
        // page slots 5 and 6 keep the layout's defaults and get no click listener.
        try {
            item1Title.setText(pages.get(position).get(0).getTitle());
            // The lambda captures position, so a tap reads the list of the page this view was
            // built for.
            h1.setOnClickListener(view -> onFirstItemClick(position, view));
            applyMenuIcon(pages.get(position).get(0), item1Img);

            item2Title.setText(pages.get(position).get(1).getTitle());
            h2.setOnClickListener(view -> onSecondItemClick(position, view));
            applyMenuIcon(pages.get(position).get(1), item2Img);

            item3Title.setText(pages.get(position).get(2).getTitle());
            h3.setOnClickListener(view -> onThirdItemClick(position, view));
            applyMenuIcon(pages.get(position).get(2), item3Img);

            item4Title.setText(pages.get(position).get(3).getTitle());
            h4.setOnClickListener(view -> onFourthItemClick(position, view));
            applyMenuIcon(pages.get(position).get(3), item4Img);

            item5Title.setText(pages.get(position).get(4).getTitle());
            h5.setOnClickListener(view -> onFifthItemClick(position, view));
            applyMenuIcon(pages.get(position).get(4), item5Img);

            item6Title.setText(pages.get(position).get(5).getTitle());
            h6.setOnClickListener(view -> onSixthItemClick(position, view));
            applyMenuIcon(pages.get(position).get(5), item6Img);
        } catch (Exception ignored) {
            // a page with fewer than six items stops filling here
        }
        // PagerAdapter expects the view to be added to the container here. Returning it makes it
        // the key object that isViewFromObject and destroyItem later receive.
        container.addView(newRootV);
        return newRootV;
    }

    /**
     * Implemented by the host to react to a tapped entry; it receives the same AndroidMenu object
     * that was passed in the constructor's list.
     */
    public interface MenuItemListener {
        void onMenuItemSelected(AndroidMenu menu);

    }
}
