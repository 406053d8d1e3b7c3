/*
 * Shows one row per MapFilter with its trimmed type and a clear icon, and turns a tap on a row
 * into a toggle of that filter's selected flag. The adapter keeps the caller's list itself, not a
 * copy, so each toggle changes the caller's MapFilter objects directly. After flipping the flag,
 * the tap handler reports the row position, the untrimmed type and the new state to the listener.
 * Binding styles each row from the flag alone, so a later rebind shows whatever state the shared
 * objects hold at that time.
 */
package ir.brinevia.parna.mbank.Screens.qrCode.Activity_merchant_location.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.qrCode.Activity_merchant_location.model.MapFilter;

import java.util.ArrayList;
import java.util.List;

public class FilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<MapFilter> items = new ArrayList<>();

    private OnFilterSelectedListener listener;


    public FilterAdapter(Context context, List<MapFilter> items, OnFilterSelectedListener listener) {
        this.listener=listener;
        this.items=items;
    }

    @Override
    public FilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.activity_qr_filter_items, parent, false);

        return new FilterViewHolder(itemView, listener);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((FilterViewHolder)holder).filterText.setText(items.get(position).getType().trim());
        // An unselected row shows its text at half opacity and the icon as INVISIBLE rather than
        // GONE, so the icon keeps its layout space and the text does not move when the state
        // changes. getSelected returns a Boolean that is unboxed here, so a filter built with a
        // null flag throws at this point.
        if(!items.get(position).getSelected()){
            ((FilterViewHolder) holder).filterText.setAlpha(0.5f);
            ((FilterViewHolder) holder).clearButton.setVisibility(View.INVISIBLE);
        }else{
            ((FilterViewHolder) holder).filterText.setAlpha(1);
            ((FilterViewHolder) holder).clearButton.setVisibility(View.VISIBLE);

        }
    }


    /**
     * Reads items from the enclosing adapter, which is why it is an inner class and not a static
     * nested one.
     */
    private class FilterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView filterText;

        private AppCompatImageView clearButton;

        private OnFilterSelectedListener listener;

        public FilterViewHolder(View itemView, OnFilterSelectedListener listener) {
            super(itemView);
            filterText=itemView.findViewById(R.id.tv_filterType);
            clearButton = itemView.findViewById(R.id.btn_cross);
            this.listener = listener;
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
            // Flips the stored flag and changes only the icon's visibility. The text opacity is
            // reset from the flag the next time this row is bound.
            if(items.get(getAdapterPosition()).getSelected()) {
                items.get(getAdapterPosition()).setSelected(false);
                clearButton.setVisibility(View.INVISIBLE);
                listener.onFilterSelected(getAdapterPosition(), items.get(getAdapterPosition()).getType(),false);
            }else {
                items.get(getAdapterPosition()).setSelected(true);
                clearButton.setVisibility(View.VISIBLE);
                listener.onFilterSelected(getAdapterPosition(), items.get(getAdapterPosition()).getType(),true);

            }

        }
    }




    /**
     * Gets the raw type from getType, which can differ from the trimmed text on screen if the type
     * has surrounding spaces.
     */
    public interface OnFilterSelectedListener{
        void onFilterSelected(int position, String text, boolean isSelected);
    }
}
