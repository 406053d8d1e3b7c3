/*
 * RecyclerView adapter that shows each saved bill as an icon and a two-line title whose label
 * depends on the bill type. A tap on the title passes the bound item to listener.onItemClick. The
 * row's menu button opens a context menu with edit and delete entries, which report the row
 * position rather than the item, so the listener must index its own copy of the list.
 */
package ir.brinevia.parna.mbank.Screens.newUIBill.firstPage;

import android.content.Context;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.brinevia.parna.mbank.Models.BillModel.userbills.billItem;
import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Utils.DebouncedClickListener;

import java.util.List;

public class BillListAdapter extends RecyclerView.Adapter<BillListAdapter.BillViewHolder> {

    /**
     * Stored as passed in; getItemCount and binding read it directly, so changes to this list show
     * up only after the adapter is notified.
     */
    List<billItem> items;
    BillItemListener listener;

    public BillListAdapter(List<billItem> items, Context context, BillItemListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(BillViewHolder holder, int position) {

        final billItem item = items.get(position);

        // Rebinding replaces the listener, so a recycled holder always reports the item it
        // currently shows.
        holder.title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(item);
            }
        });
        // Types 1 and 2 use the bill-id label, 3 the subscription-number label, 4 phone number and
        // 5 mobile number; e.g. type 4 with title "Home" shows "Home" on one line and the phone
        // label plus the identity id on the next. Other type values set neither image nor text.
        if (item.getType() == 1) {
            holder.image.setImageResource(R.drawable.ic_abo_fazelab);
            holder.title.setText(item.getTitle() + "\n" + "شناسه قبض: " + item.getIdentityId());
        }
        if (item.getType() == 2) {
            holder.image.setImageResource(R.drawable.ic_bargh);
            holder.title.setText(item.getTitle() + "\n" + "شناسه قبض: " + item.getIdentityId());
        }
        if (item.getType() == 3) {
            holder.image.setImageResource(R.drawable.ic_gaz);
            holder.title.setText(item.getTitle() + "\n" + "شماره اشتراک: " + item.getIdentityId());
        }
        if (item.getType() == 4) {
            holder.image.setImageResource(R.drawable.ic_mokhaberat);
            holder.title.setText(item.getTitle() + "\n" + "شماره تلفن: " + item.getIdentityId());
        }
        if (item.getType() == 5) {
            holder.image.setImageResource(R.drawable.ic_hamrahaval_svg);
            holder.title.setText(item.getTitle() + "\n" + "شماره موبایل: " + item.getIdentityId());
        }


    }

    @Override
    public BillViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mybill, parent, false);
        return new BillViewHolder(view);
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Edit and delete receive an adapter position, not a billItem.
     */
    public interface BillItemListener {
        void onItemClick(billItem item);

        void onEditClick(int position);

        void onDeleteClick(int position);
    }

    public class BillViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView menuButton;
        public ImageView image;


        public BillViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.tv_item_mybill_title);
            menuButton = (ImageView) view.findViewById(R.id.iv_item_mybill_menu);
            image = (ImageView) view.findViewById(R.id.iv_item_mybill_img);
            // Debounced so a quick double tap does not open the menu twice; the menu's contents
            // come from the listener registered just below.
            menuButton.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View view) {
                    menuButton.showContextMenu();
                }
            });

            menuButton.setOnCreateContextMenuListener((menu, v, menuInfo) -> populateContextMenu(menu, v, menuInfo));

        }

        private void populateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
            // The adapter position is stored as the menu item's order, and the click handlers read
            // it back with getOrder; item ids 1 and 2 tell edit and delete apart.
            MenuItem mi1 = menu.add(0, 1, getAdapterPosition(), "ویرایش");
            MenuItem mi2 = menu.add(0, 2, getAdapterPosition(), "حذف");
            mi1.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    listener.onEditClick(item.getOrder());
                    // Returning false leaves the click unconsumed, so normal menu handling still
                    // runs after the listener.
                    return false;
                }
            });
            mi2.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    listener.onDeleteClick(item.getOrder());
                    return false;
                }
            });


        }


    }


}
