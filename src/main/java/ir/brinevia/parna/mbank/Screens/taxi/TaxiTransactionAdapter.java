/*
 * Binds a list of taxi transactions to RecyclerView rows with a single row type. Each row shows
 * the amount with US-style digit grouping and a currency suffix, the wallet mobile number with its
 * middle digits masked, and the creation time. The adapter keeps the caller's list reference, so
 * getItemCount and binding follow that list's current contents.
 */
package ir.brinevia.parna.mbank.Screens.taxi;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.brinevia.parna.mbank.Models.TaxiModel.TaxiTransactionModel;
import ir.brinevia.parna.mbank.R;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

public class TaxiTransactionAdapter extends RecyclerView.Adapter<TaxiTransactionAdapter.TransactionViewHolder> {

    List<TaxiTransactionModel> transactions;

    public TaxiTransactionAdapter(Context context, List<TaxiTransactionModel> transactions){
        this.transactions = transactions;
    }

    @Override
    public void onBindViewHolder(TransactionViewHolder holder, int position) {

        // Locale.US grouping gives, for example, 150000 as "150,000", followed by two spaces and
        // the fixed suffix.
        holder.amountView.setText(NumberFormat.getNumberInstance(Locale.US).format(transactions.get(position).getAmount()) + "  ریال");

        // The number needs at least 11 characters. Characters 0-3 are kept, 4-7 become four stars,
        // 8-10 are kept, and anything after index 10 is dropped. Example: "09121234567" becomes
        // "0912****567".
        String walletMoblile = transactions.get(position).getWalletMobileNumber();

        // mask the middle digits of the wallet mobile number
        holder.walletNumberView.setText(walletMoblile.substring(0  , 4) + "****"+walletMoblile.substring(8, 11));

        holder.dateTimeView.setText(transactions.get(position).getCreationTime());


    }

    @Override
    public TransactionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.taxi_transaction_item_recyclerview, parent, false);

        return  new TransactionViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return transactions.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Always 0, so every row uses the one layout inflated in onCreateViewHolder.
        return 0;
    }

    /**
     * Looks up the three row text views once per inflated row, so rebinding only sets text, and
     * registers itself as the row's click listener.
     */
    public static class TransactionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        TextView amountView, walletNumberView, dateTimeView;

        public TransactionViewHolder(View itemView) {
            super(itemView);

            amountView = (TextView) itemView.findViewById(R.id.Amount);
            walletNumberView= (TextView) itemView.findViewById(R.id.WalletMobileNumber);
            dateTimeView = (TextView) itemView.findViewById(R.id.dateTime);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
        }
    }
}
