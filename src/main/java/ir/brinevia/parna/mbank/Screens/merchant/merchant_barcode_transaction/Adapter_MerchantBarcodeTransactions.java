/*
 * Shows merchant barcode transactions in a RecyclerView, one row per item, and asks its
 * OnLoadMoreListener for another page when the last row is bound. Rows are appended through
 * addItem or addItems, and each insertion is notified on its own. onBindViewHolder shows only the
 * attributes an item has and hides the rest. The hasMore flag, set from outside, decides whether
 * reaching the end still triggers a load.
 */
package ir.brinevia.parna.mbank.Screens.merchant.merchant_barcode_transaction;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.brinevia.parna.mbank.Models.merchanttransaction.Response_MerchantBarcodeTransaction_AdditionalData;
import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Utils.AmountFormatter;

import java.util.ArrayList;
import java.util.List;

public class Adapter_MerchantBarcodeTransactions extends RecyclerView.Adapter<Adapter_MerchantBarcodeTransactions.GoldReportViewHolder> {

    /**
     * Shared with whoever passed it to the constructor, which keeps the list itself rather than a
     * copy; getItemCount and getItem read it directly.
     */
    public List<Response_MerchantBarcodeTransaction_AdditionalData> items = new ArrayList<>();
    Activity activity;
    /**
     * Starts true, so binding the last row keeps calling the listener until setHasMore(false) is
     * called.
     */
    private boolean hasMore = true;
    OnLoadMoreListener listener;

    /**
     * Called from onBindViewHolder whenever the last row is bound while hasMore is true. That can
     * happen more than once for the same page, so the implementation has to ignore repeat calls.
     */
    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public Adapter_MerchantBarcodeTransactions(Activity activity, List<Response_MerchantBarcodeTransaction_AdditionalData> items,OnLoadMoreListener listener) {
        this.activity = activity;
        this.items = items;
        this.listener=listener;
    }

    /**
     * Notifies the index the item now occupies. With 20 rows, the new item lands at index 20, and
     * only that position is announced.
     */
    public void addItem(Response_MerchantBarcodeTransaction_AdditionalData item) {
        items.add(item);
        notifyItemInserted(items.size() - 1);
    }

    /**
     * Adds one item at a time, so a page of n items produces n single-insert notifications. A null
     * list throws from the loop.
     */
    public void addItems(List<Response_MerchantBarcodeTransaction_AdditionalData> items) {
        for (Response_MerchantBarcodeTransaction_AdditionalData item : items) {
            addItem(item);
        }
    }



    public Response_MerchantBarcodeTransaction_AdditionalData getItem(int pos) {
        return items.get(pos);
    }

    /**
     * Every attribute sets its visibility in both branches because holders are recycled. A row
     * that hid its rrn panel may later be reused for an item that has an rrn, and it must show the
     * panel again.
     */
    @Override
    public void onBindViewHolder(GoldReportViewHolder holder, int position) {
        Response_MerchantBarcodeTransaction_AdditionalData item = getItem(position);
        // TextUtils.isEmpty treats null and "" alike, so either one hides the panel.
        if (!TextUtils.isEmpty(item.getPaymentId())) {
            holder.paymentIdHolder.setVisibility(View.VISIBLE);
            holder.paymentIdvalue.setText("" + item.getPaymentId());
        } else {
            holder.paymentIdHolder.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(item.getMobileNumber())) {
            holder.mobileNumberHolder.setVisibility(View.VISIBLE);
            holder.mobileNumbervalue.setText("" + item.getMobileNumber());
        } else {
            holder.mobileNumberHolder.setVisibility(View.GONE);
        }

        // A zero amount counts as absent and hides the panel, just like empty text.
        if (item.getAmount() != 0) {
            holder.amountHolder.setVisibility(View.VISIBLE);
            try {
                holder.amountvalue.setText("" + AmountFormatter.formatAmount(item.getAmount()));
            } catch (Exception e) {
                // If formatting throws, the raw amount is shown instead, so a recycled row never
                // keeps the amount text of the item it showed before.
                holder.amountvalue.setText("" + item.getAmount());
            }
        } else {
            holder.amountHolder.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(item.getMessageNumber())) {
            holder.messageNumberHolder.setVisibility(View.VISIBLE);
            holder.messageNumbervalue.setText("" + item.getMessageNumber());
        } else {
            holder.messageNumberHolder.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(item.getRrn())) {
            holder.rrnHolder.setVisibility(View.VISIBLE);
            holder.rrnvalue.setText("" + item.getRrn());
        } else {
            holder.rrnHolder.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(item.getLocalDateTime())) {
            holder.localDateTimeHolder.setVisibility(View.VISIBLE);
            holder.localDateTimevalue.setText("" + item.getLocalDateTime());
        } else {
            holder.localDateTimeHolder.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(item.getStatus())) {
            holder.statusHolder.setVisibility(View.VISIBLE);
            holder.statusvalue.setText("" + item.getStatus());
            // The colour comes from an exact match against two fixed status texts: one gives
            // red_error and the other green_main. Any other status falls back to black, which also
            // resets a colour left over from a recycled row.
            if (item.getStatus().equals("ناموفق")) {
                holder.statusvalue.setTextColor(activity.getResources().getColor(R.color.red_error));
            } else if (item.getStatus().equals("موفق")) {
                holder.statusvalue.setTextColor(activity.getResources().getColor(R.color.green_main));
            } else {
                holder.statusvalue.setTextColor(activity.getResources().getColor(R.color.black));
            }

        } else {
            holder.statusHolder.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(item.getSwitchMessageNumber())) {
            holder.switchMessageNumberHolder.setVisibility(View.VISIBLE);
            holder.switchMessageNumbervalue.setText("" + item.getSwitchMessageNumber());
        } else {
            holder.switchMessageNumberHolder.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(item.getSwitchRrn())) {
            holder.switchRrnHolder.setVisibility(View.VISIBLE);
            holder.switchRrnvalue.setText("" + item.getSwitchRrn());
        } else {
            holder.switchRrnHolder.setVisibility(View.GONE);
        }


        // reaching the last row asks for the next page
        if (hasMore&&position == items.size() - 1) {
            // For example, with 20 rows loaded, binding position 19 calls onLoadMore. Whether
            // another page is really requested is up to the listener.
            listener.onLoadMore();
        }
    }


    @Override
    public GoldReportViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, because the RecyclerView adds the row itself.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_merchantbarcodetransactionreport, parent, false);
        return new GoldReportViewHolder(v);
    }

    /**
     * Passing false stops later bindings from calling onLoadMore. Nothing in this class sets the
     * flag back to true.
     */
    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    /**
     * The id is just the position, so it changes whenever an item moves to another index.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }


    /**
     * A non-static inner class, so each holder also keeps a reference to its adapter. Its fields
     * are package-visible so the holder's ViewBinding can assign them.
     */
    public class GoldReportViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.paymentIdHolder)
        LinearLayout paymentIdHolder;
        @BindView(R.id.paymentIdvalue)
        TextView paymentIdvalue;
        @BindView(R.id.mobileNumberHolder)
        LinearLayout mobileNumberHolder;
        @BindView(R.id.mobileNumbervalue)
        TextView mobileNumbervalue;
        @BindView(R.id.amountHolder)
        LinearLayout amountHolder;
        @BindView(R.id.amountvalue)
        TextView amountvalue;
        @BindView(R.id.messageNumberHolder)
        LinearLayout messageNumberHolder;
        @BindView(R.id.messageNumbervalue)
        TextView messageNumbervalue;
        @BindView(R.id.rrnHolder)
        LinearLayout rrnHolder;
        @BindView(R.id.rrnvalue)
        TextView rrnvalue;
        @BindView(R.id.localDateTimeHolder)
        LinearLayout localDateTimeHolder;
        @BindView(R.id.localDateTimevalue)
        TextView localDateTimevalue;
        @BindView(R.id.statusHolder)
        LinearLayout statusHolder;
        @BindView(R.id.statusvalue)
        TextView statusvalue;
        @BindView(R.id.switchMessageNumberHolder)
        LinearLayout switchMessageNumberHolder;
        @BindView(R.id.switchMessageNumbervalue)
        TextView switchMessageNumbervalue;
        @BindView(R.id.switchRrnHolder)
        LinearLayout switchRrnHolder;
        @BindView(R.id.switchRrnvalue)
        TextView switchRrnvalue;

        /**
         * Fills all eighteen fields from v. This must happen before the holder is first bound, or
         * onBindViewHolder meets null views.
         */
        public GoldReportViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
}
