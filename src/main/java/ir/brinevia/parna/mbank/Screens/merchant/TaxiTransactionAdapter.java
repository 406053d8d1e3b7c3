/*
 * Binds a list of taxi wallet transactions to rows of the QR-by-wallet item layout. Each row shows
 * the grouped amount in rials, a masked wallet mobile number, the creation time, and a settlement
 * label with matching icon and color. The list is used as passed in and never copied. There is one
 * view type, and row clicks do nothing.
 */
package ir.brinevia.parna.mbank.Screens.merchant;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.brinevia.parna.mbank.Models.TaxiModel.TaxiTransactionModel;
import ir.brinevia.parna.mbank.R;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

public class TaxiTransactionAdapter extends RecyclerView.Adapter<TaxiTransactionAdapter.TaxiTransactionViewHolder> {

    List<TaxiTransactionModel> taxiTransactions;
    /**
     * Static, so every adapter instance shares the context set by the most recently constructed
     * one; it is used only for color lookups in onBindViewHolder.
     */
    static Context context;

    public static class TaxiTransactionViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        TextView amountText;
        TextView walletMobileNumberText;
        TextView dateTimeText;
        TextView settlementText;
        ImageView settlementStateIcon;

        public TaxiTransactionViewHolder(View view) {
            super(view);

            amountText = (TextView) view.findViewById(R.id.Amount);
            walletMobileNumberText = (TextView) view.findViewById(R.id.WalletMobileNumber);
            dateTimeText = (TextView) view.findViewById(R.id.dateTime);
            settlementText = (TextView) view.findViewById(R.id.issettlemetn);
            settlementStateIcon = (ImageView) view.findViewById(R.id.issettlemetn_state_icon);

            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
        }

    }

    public TaxiTransactionAdapter(Context context, List<TaxiTransactionModel> taxiTransactions) {
        this.context = context;
        this.taxiTransactions = taxiTransactions;
    }

    @Override
    public void onBindViewHolder(TaxiTransactionViewHolder holder, int position) {
        // Grouping uses Locale.US separators whatever the device locale, so an amount of 25000
        // shows as "25,000  ریال".
        holder.amountText.setText(NumberFormat.getNumberInstance(Locale.US).format(taxiTransactions.get(position).getAmount()) + "  ریال");
        // Keeps characters 0–3 and 8–10 and replaces 4–7 with four stars, so "09121234567" becomes
        // "0912****567". The number must have at least 11 characters, or substring throws.
        holder.walletMobileNumberText.setText(taxiTransactions.get(position).getWalletMobileNumber().substring(0, 4) + "****" + taxiTransactions.get(position).getWalletMobileNumber().substring(8, 11));
        holder.dateTimeText.setText(taxiTransactions.get(position).getCreationTime());

        // Both branches set the text, icon and color, so a recycled row never keeps a previous
        // item's settlement look.
        if (taxiTransactions.get(position).isSettlement()) {
            holder.settlementText.setText("تسویه شده");
            holder.settlementStateIcon.setBackgroundResource(R.drawable.success_state);
            holder.settlementText.setTextColor(context.getResources().getColor(R.color.confirm));
        } else {
            holder.settlementText.setText("تسویه نشده");
            holder.settlementStateIcon.setBackgroundResource(R.drawable.fail_state);
            holder.settlementText.setTextColor(context.getResources().getColor(R.color.red));
        }

    }

    @Override
    public TaxiTransactionViewHolder onCreateViewHolder(ViewGroup p, int type) {
        View v;
        v = LayoutInflater.from(p.getContext()).inflate(R.layout.qrbywallet_transaction_item_recyclerview, p, false);

        return new TaxiTransactionViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return taxiTransactions.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Always 0, so every row uses the single layout inflated in onCreateViewHolder.
        return 0;
    }

}
