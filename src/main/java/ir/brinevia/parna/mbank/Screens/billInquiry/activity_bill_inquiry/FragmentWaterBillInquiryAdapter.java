/*
 * Shows each BillInquiry as a card with its title, its number and a fixed icon, and forwards taps
 * to a BillActionListener. A tap on the card calls inquire, the delete icon calls delete, and the
 * edit icon calls edit with type 0. Each call passes the bill number at the bound position. Row
 * views are bound through ButterKnife in DataObjectHolder.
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

public class FragmentWaterBillInquiryAdapter extends RecyclerView.Adapter<FragmentWaterBillInquiryAdapter.DataObjectHolder> {
    private Unbinder unbinder;
    ArrayList<BillInquiry> bills = null;
    BillActionListener listener;

    /**
     * Keeps the given list by reference. The fragment builds a new list and a new adapter on each
     * refresh instead of changing this list.
     */
    public FragmentWaterBillInquiryAdapter(Context context, ArrayList<BillInquiry> bills, BillActionListener listener) {
        this.bills = bills;
        this.listener = listener;
    }

    @Override
    public DataObjectHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.activity_billinquiry_recyclerview_item, viewGroup, false);
        return new DataObjectHolder(v);
    }

    @Override
    public void onBindViewHolder(final FragmentWaterBillInquiryAdapter.DataObjectHolder dataObjectHolder, final int position) {
        dataObjectHolder.BillInquiryNumber.setText(bills.get(position).getBillInquiryNumber());
        dataObjectHolder.title.setText(bills.get(position).getTitle());

        // Every row shows the same drawable, whatever the bill's type.
        dataObjectHolder.ImageIcon.setImageResource(R.drawable.ab);

        dataObjectHolder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                listener.inquire(bills.get(position).getBillInquiryNumber());

            }
        });

        dataObjectHolder.deletIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.delete(bills.get(position).getBillInquiryNumber());
            }
        });
        dataObjectHolder.editIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The type passed to edit is always 0 here, the same BillType the fragment lists.
                listener.edit(bills.get(position).getBillInquiryNumber(), bills.get(position).getTitle(), 0);
            }
        });
    }

    @Override
    public int getItemCount() {
        return bills.size();
    }

    /**
     * Implemented by FragmentWaterBillInquiry; every method receives the bill number as stored in
     * the list.
     */
    public interface BillActionListener {
        void inquire(String billInquiryNumber);

        void delete(String billInquiryNumber);

        void edit(String billInquiryNumber, String Title, Integer Type);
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

            // Fills the @BindView fields below from the inflated row view.
            unbinder = ButterKnife.bind(this, itemView);


        }
    }
}
