/*
 * Adapts a list of saved bills to row views and forwards row taps to a BillItemListener, which
 * here is the fragment. onCreateViewHolder inflates a row and binds its views. onBindViewHolder
 * fills in the number and title, sets a fixed icon, and wires three click listeners: the card
 * starts an inquiry, one icon deletes and the other edits. The list is given once in the
 * constructor, and the adapter never changes it.
 */
package ir.brinevia.parna.mbank.Screens.billInquiry.activity_bill_inquiry;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import ir.brinevia.parna.mbank.Models.billinquiry.BillInquiry;
import ir.brinevia.parna.mbank.R;

import java.util.ArrayList;

public class FragmentElectricityBillInquiryAdapter extends RecyclerView.Adapter<FragmentElectricityBillInquiryAdapter.DataObjectHolder> {

    private Unbinder unbinder;

    ArrayList<BillInquiry> items = null;
    BillItemListener listener;

    public FragmentElectricityBillInquiryAdapter(Context context, ArrayList<BillInquiry> items, BillItemListener listener) {
        // The list is kept by reference; the fragment builds a new list and a new adapter on every
        // reload.
        this.items = items;
        this.listener = listener;
    }

    /**
     * Callbacks that the fragment implements; each one receives the bill inquiry number of the
     * tapped row.
     */
    public interface BillItemListener {
        public void onInquire(String billInquiryNumber);

        public void onDelete(String billInquiryNumber);

        public void onEdit(String billInquiryNumber, String title, Integer billType);
    }

    @Override
    public void onBindViewHolder(final DataObjectHolder holder, final int position) {
        holder.BillInquiryNumber.setText(items.get(position).getBillInquiryNumber());
        holder.title.setText(items.get(position).getTitle());
        holder.ImageIcon.setImageResource(R.drawable.bargh);

        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured at bind time, which stays valid because the fragment
                // replaces the whole adapter instead of changing items in place.
                listener.onInquire(items.get(position).getBillInquiryNumber());
            }
        });
        holder.deletIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDelete(items.get(position).getBillInquiryNumber());
            }
        });
        holder.editIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bill type is always passed as 1, matching the type-1 rows that this list is
                // filled from.
                listener.onEdit(items.get(position).getBillInquiryNumber(),items.get(position).getTitle(),1);
            }
        });
    }

    public class DataObjectHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ImageIcon)
        ImageView ImageIcon;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.BillInquiryNumber)
        TextView BillInquiryNumber;
        @BindView(R.id.deletIcon)
        TextView deletIcon;
        @BindView(R.id.editIcon)
        TextView editIcon;
        @BindView(R.id.CardView)
        CardView cardView;

        public DataObjectHolder(View itemView) {
            super(itemView);
            // Binding fills the holder's six view fields; the returned Unbinder replaces the
            // previous one in the adapter field, so only the latest row's Unbinder is kept.
            unbinder = ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public DataObjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_billinquiry_recyclerview_item, parent, false);

        DataObjectHolder dataObjectHolder = new DataObjectHolder(view);
        return dataObjectHolder;
    }

    @Override
    public int getItemCount() {
        // An empty list from the fragment gives zero rows.
        return items.size();
    }
}
