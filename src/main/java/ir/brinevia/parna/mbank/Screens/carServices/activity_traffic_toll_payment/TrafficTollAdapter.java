/*
 * Shows toll inquiry items in a RecyclerView, one row each with a date, a formatted price and a
 * check box. Each bind sets the box from the item's selected flag, and tapping the box reports
 * that row's item to one of the two listeners given to the constructor, picked by the box's new
 * state. The adapter itself never writes the selection back to the item; keeping isSelected in
 * step is left to whoever handles the listeners.
 */
package ir.brinevia.parna.mbank.Screens.carServices.activity_traffic_toll_payment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.brinevia.parna.mbank.Models.carservices.Response_TrafficTollInquiryItem;
import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Utils.DebouncedClickListener;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

public class TrafficTollAdapter extends RecyclerView.Adapter<TrafficTollAdapter.TollItemViewHolder> {


    /**
     * Held by reference from the constructor, so changes made to the caller's list show up after
     * the next notify call.
     */
    List<Response_TrafficTollInquiryItem> items;

       OnItemCheckedListener checkedListener;


    OnItemUncheckedListener uncheckedListener;

    public TrafficTollAdapter(Context context, List<Response_TrafficTollInquiryItem> items, OnItemCheckedListener checkedlistener, OnItemUncheckedListener unchecklistener) {
        this.items = items;
        checkedListener=checkedlistener;
        uncheckedListener=unchecklistener;
    }



    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(TollItemViewHolder holder, final int position) {

        final Response_TrafficTollInquiryItem item=items.get(position);

        // Set on every bind because holders are recycled and would otherwise keep the check state
        // of the row they showed before.
        if (item.isSelected())
            holder.checkBox.setChecked(true);
        else
            holder.checkBox.setChecked(false);

        holder.dateText.setText(items.get(position).getPersianDate());

        // Formats the price with US digit grouping, so 1500000 is shown as 1,500,000 followed by
        // the rial label.
        holder.priceText.setText(NumberFormat.getNumberInstance(Locale.US).format(Long.valueOf(items.get(position).getPrice()))+" ریال");

        // A new listener is attached on each bind so it captures this row's item. It reads the box
        // after the click has toggled it, so a box that is now ticked calls onItemChecked.
        holder.checkBox.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (holder.checkBox.isChecked())
                    checkedListener.onItemChecked(item);

                else
                    uncheckedListener.onItemUnchecked(item);
            }
        });

    }

    @Override
    public TollItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view  = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.pelak_pay_debt_item, parent, false);
        return new TollItemViewHolder(view);
    }

    public class TollItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView dateText, priceText;
        CheckBox checkBox;

        public TollItemViewHolder(View itemView) {
            super(itemView);

            dateText = itemView.findViewById(R.id.persian_date);
            priceText = itemView.findViewById(R.id.price);
            checkBox = itemView.findViewById(R.id.checkbox);
            LinearLayout item=itemView.findViewById(R.id.item);


        }

        @Override
        public void onClick(View v) {


        }
    }

    /**
     * Called with the row's item when its box becomes ticked.
     */
    public interface OnItemCheckedListener {
        void onItemChecked(Response_TrafficTollInquiryItem item);
    }

    /**
     * Called with the row's item when its box is cleared.
     */
    public interface OnItemUncheckedListener {
        void onItemUnchecked(Response_TrafficTollInquiryItem item);
    }
}
