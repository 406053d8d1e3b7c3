/*
 * Lists merchant search results as rows showing a title and an address, and passes the position of
 * a tapped row to a listener. The list passed in is kept by reference, so any change to it is
 * shown only after the adapter is notified.
 */
package ir.brinevia.parna.mbank.Screens.qrCode.Activity_merchant_location.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.brinevia.parna.mbank.Models.merchantLocation.Response_MerchantLocationListItem;
import ir.brinevia.parna.mbank.R;

import java.util.List;

public class MerchantLocationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<Response_MerchantLocationListItem> items;


    private OnItemClickListener listener;


    public MerchantLocationAdapter(Context context, List<Response_MerchantLocationListItem> items, OnItemClickListener listener) {
        this.listener = listener;
        this.items = items;
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Each row takes the item at its position. The cast holds because onCreateViewHolder always
     * returns a MerchantViewHolder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((MerchantViewHolder) holder).titleText.setText(items.get(position).getTitle());
        ((MerchantViewHolder) holder).addressText.setText(items.get(position).getAddress());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_qr_merchant_location_search_item, parent, false);

        return new MerchantViewHolder(itemView, listener);
    }

    private class MerchantViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView titleText;
        private TextView addressText;
        private OnItemClickListener listener;

        public MerchantViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView);

            titleText = itemView.findViewById(R.id.tvTitle);
            addressText = itemView.findViewById(R.id.tvAddress);
            this.listener = listener;
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
            // Any exception thrown by the listener, including the one from calling a null
            // listener, is caught and ignored, so the tap does nothing.
            try {
                listener.onItemClick(getAdapterPosition());
            } catch (Exception ignored) {
            }

        }
    }


    /**
     * Only the position is passed, so the receiver must look up the merchant in the same list the
     * adapter shows.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
