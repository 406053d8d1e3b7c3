/*
 * Renders each toll item as a row with its date, a formatted price and a checkbox, and reports
 * user checkbox changes through two listener interfaces. The checkbox writes straight into the
 * item's selected flag, so the activity and the adapter share selection state through the item
 * objects. Only changes made while the box is pressed reach the listeners, which lets programmatic
 * rebinding update rows without touching the activity's total.
 */
package ir.brinevia.parna.mbank.Screens.carServices.activity_highway_toll_payment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.brinevia.parna.mbank.Models.ShomalHighwayModel.Response_shomalHighway_TollInquiry_item;
import ir.brinevia.parna.mbank.R;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

public class ShomalTollItemAdapter extends RecyclerView.Adapter<ShomalTollItemAdapter.ItemViewHolder> {
    /**
     * The caller's list is stored by reference, so item count and contents follow it.
     */
    List<Response_shomalHighway_TollInquiry_item> items;
    OnItemSelectListener selectListener;
    OnItemDeselectListener deselectListener;

    // Pass in the items and the listeners into the constructor
    public ShomalTollItemAdapter(Context context,
                                 List<Response_shomalHighway_TollInquiry_item> items,
                                 OnItemSelectListener selectListener,
                                 OnItemDeselectListener deselectListener
    ) {
        this.items = items;
        this.selectListener = selectListener;
        this.deselectListener = deselectListener;
    }

    /**
     * Looks up the row's views once per inflated row, so binding avoids repeated findViewById
     * calls.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        // Your holder should contain a member variable
        // for any view that will be set as you render a row

        TextView priceText;
        TextView dateText;
        CheckBox checkBox;

        public ItemViewHolder(View itemView) {
            // Stores the itemView in a public final member variable that can be used
            // to access the context from any ViewHolder instance.
            super(itemView);

            priceText = itemView.findViewById(R.id.price);
            checkBox = itemView.findViewById(R.id.checkbox);
            LinearLayout itemsLayout = itemView.findViewById(R.id.item);
            dateText = itemView.findViewById(R.id.traversedate);
        }

        @Override
        public void onClick(View v) {
        }
    }

    @Override
    public void onBindViewHolder(ItemViewHolder viewHolder, int position) {

        Response_shomalHighway_TollInquiry_item item = items.get(position);
        // A recycled holder still carries the listener for its previous item. Removing it first
        // stops setChecked below from writing that item's flag or firing callbacks.
        viewHolder.checkBox.setOnCheckedChangeListener(null);
        if (item.getSelected())
            viewHolder.checkBox.setChecked(true);
        else
            viewHolder.checkBox.setChecked(false);
        viewHolder.dateText.setText(items.get(position).getDateTime());

        // US locale grouping turns 25000 into "25,000 ریال".
        viewHolder.priceText.setText(NumberFormat.getNumberInstance(Locale.US).format(items.get(position).getPrice()) + " ریال");

        viewHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The flag updates on any change made while this listener is attached, not only on
                // taps.
                item.setSelected(isChecked);
                // if user initiate Checkbox select change
                if (buttonView.isPressed()) {
                    if (isChecked) {
                        selectListener.onSelect(item);
                    } else {
                        deselectListener.onDeselect(item);
                    }
                }
            }
        });
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        // Inflate the custom layout
        View contactView = inflater.inflate(R.layout.highway_pay_item, parent, false);

        // Return a new holder instance
        return new ItemViewHolder(contactView);
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface OnItemSelectListener {
        void onSelect(Response_shomalHighway_TollInquiry_item item);
    }

    public interface OnItemDeselectListener {
        void onDeselect(Response_shomalHighway_TollInquiry_item item);
    }
}
