/*
 * Adapts a list of BillInquiry items into rows that show the number, the title and a fixed icon.
 * Each row forwards taps on the card, the delete view and the edit view to an ItemActionListener,
 * passing the item's number, and for edit also its title and type. The list and the listener are
 * supplied once in the constructor and never replaced.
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

public class FragmentGasBillInquiryAdapter extends RecyclerView.Adapter<FragmentGasBillInquiryAdapter.DataObjectHolder> {
    /**
     * Must be non-null before the RecyclerView asks for the count; the fragment always passes a
     * list, which may be empty.
     */
    ArrayList<BillInquiry> items = null;

    private Unbinder unbinder;

    ItemActionListener listener;


    public FragmentGasBillInquiryAdapter(Context context, ArrayList<BillInquiry> items, ItemActionListener listener) {
        this.items = items;
        this.listener = listener;
    }

    /**
     * Implemented by the screen that owns the list; every callback identifies the row by its bill
     * number.
     */
    public interface ItemActionListener {
        void onItemClick(String billInquiryNumber);

        void onDeleteClick(String billInquiryNumber);

        void onEditClick(String billInquiryNumber, String title, Integer billType);
    }

    @Override
    public DataObjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_billinquiry_recyclerview_item, parent, false);

        DataObjectHolder holder = new DataObjectHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(DataObjectHolder holder, final int position) {
        holder.BillInquiryNumber.setText(items.get(position).getBillInquiryNumber());
        holder.title.setText(items.get(position).getTitle());
        // The same drawable is used for every row.
        holder.ImageIcon.setImageResource(R.drawable.gaz);

        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(items.get(position).getBillInquiryNumber());

            }
        });

        holder.deletIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                listener.onDeleteClick(items.get(position).getBillInquiryNumber());

            }
        });

        holder.editIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The type is always 2 here, which matches the BillType filter the fragment uses.
                listener.onEditClick(items.get(position).getBillInquiryNumber(), items.get(position).getTitle(), 2);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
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


        /**
         * Binds the annotated fields from the row view; the adapter's single unbinder field keeps
         * the binding of the most recently created holder.
         */
        public DataObjectHolder(final View itemView) {
            super(itemView);
            unbinder = ButterKnife.bind(this, itemView);
        }

    }


}
