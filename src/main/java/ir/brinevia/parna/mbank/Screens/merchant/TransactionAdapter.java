/*
 * Shows terminal transactions as rows, each a string map keyed by the static key names in
 * TransactionListActivity. onBindViewHolder copies the date, status, reference and tracking codes
 * into the row. It maps the process code and status title to a type label, a state icon and a text
 * color, and formats the amount. Row clicks go through a static listener that the owner must set
 * before any row can be tapped.
 */
package ir.brinevia.parna.mbank.Screens.merchant;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.brinevia.parna.mbank.R;

import java.util.ArrayList;
import java.util.HashMap;

public class TransactionAdapter extends RecyclerView.Adapter<TransactionAdapter.TransactionViewHolder> {
    Context context;
    ArrayList<HashMap<String, String>> items;
    /**
     * Static, so the most recently set listener serves every adapter instance; the view holder
     * calls it without a null check.
     */
    private static OnItemClickListener itemClickListener;

    @Override
    public void onBindViewHolder(TransactionViewHolder holder, int position) {
        final HashMap<String, String> row = items.get(position);
        holder.transactionDateText.setText(items.get(position).get(TransactionListActivity.transactionTimeKey));
        holder.statusText.setText(items.get(position).get(TransactionListActivity.statusTitleKey));
        holder.codeMarjaText.setText(items.get(position).get(TransactionListActivity.rrnKey));
        holder.codeMarjaBankText.setText(items.get(position).get(TransactionListActivity.switchRrnKey));
        holder.codePeygiriText.setText(items.get(position).get(TransactionListActivity.messageNumberKey));
        holder.codePeygiriBankText.setText(items.get(position).get(TransactionListActivity.switchMessageNumberKey));

        // Only the four known process titles set the type text; any other value leaves the text of
        // the inflated or recycled view unchanged.
        switch (items.get(position).get(TransactionListActivity.processCodeKey)) {
            case "قبض":
                holder.transactionTypeText.setText("قبض");
                break;
            case "خرید":
                holder.transactionTypeText.setText("خرید");
                break;
            case "شارژ":
                holder.transactionTypeText.setText("شارژ");
                break;
            case "موجودی":
                holder.transactionTypeText.setText("موجودی");
                break;
        }

        // The status decides the icon and color: "موفق" gets the success icon and confirm color,
        // and both spellings of failure get the fail icon and red. Any other status gets the fail
        // icon but keeps its existing text color.
        switch (items.get(position).get(TransactionListActivity.statusTitleKey)) {
            case "موفق":
                holder.stateIcon.setBackgroundResource(R.drawable.success_state);
                holder.statusText.setTextColor(context.getResources().getColor(R.color.confirm));
                break;
            case "ناموفق":
                holder.stateIcon.setBackgroundResource(R.drawable.fail_state);
                holder.statusText.setTextColor(context.getResources().getColor(R.color.red));
                break;
            case "نا موفق":
                holder.stateIcon.setBackgroundResource(R.drawable.fail_state);
                holder.statusText.setTextColor(context.getResources().getColor(R.color.red));
                break;
            default:
                holder.stateIcon.setBackgroundResource(R.drawable.fail_state);
                break;
        }

        // An amount that parses as a long, such as "1500000", shows as "1,500,000  ریال" with the
        // default locale's grouping. Any other text is shown as given.
        String amount = items.get(position).get(TransactionListActivity.amountKey);
        try {
            holder.amountText.setText(String.format("%,d", Long.valueOf(amount)) + "  ریال");
        } catch (NumberFormatException e) {
            holder.amountText.setText(amount + "  ریال");
        }

    }

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }

    @Override
    public TransactionViewHolder onCreateViewHolder(ViewGroup p, int type) {
        View v;
        // getItemViewType returns 1, 2 or 3, but every branch inflates the same success-row
        // layout, so the type does not change the view.
        if (type == 2) {
            v = LayoutInflater.from(p.getContext()).inflate(R.layout.transactionlist_row_success, p, false);
        } else if (type == 1) {
            v = LayoutInflater.from(p.getContext()).inflate(R.layout.transactionlist_row_success, p, false);
        } else {
            v = LayoutInflater.from(p.getContext()).inflate(R.layout.transactionlist_row_success, p, false);

        }
        return new TransactionViewHolder(v);

    }

    /**
     * Writes the static field, so it replaces the listener for all instances, not just this one.
     */
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class TransactionViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        TextView transactionDateText;
        TextView statusText;
        TextView transactionTypeText;
        TextView amountText;
        TextView codeMarjaText;
        TextView codeMarjaBankText;
        TextView codePeygiriText;
        TextView codePeygiriBankText;
        ImageView stateIcon;


        public TransactionViewHolder(View view) {
            super(view);

            transactionDateText = (TextView) view.findViewById(R.id.transactiondatetext);
            statusText = (TextView) view.findViewById(R.id.statusText);
            transactionTypeText = (TextView) view.findViewById(R.id.transactionTypetext);
            amountText = (TextView) view.findViewById(R.id.amounttext);
            codeMarjaText = (TextView) view.findViewById(R.id.codemarja);
            codeMarjaBankText = (TextView) view.findViewById(R.id.codemarjabank);
            codePeygiriText = (TextView) view.findViewById(R.id.codepeygiri);
            codePeygiriBankText = (TextView) view.findViewById(R.id.codepeygiribank);
            stateIcon = (ImageView) view.findViewById(R.id.transaction_state_icon);

            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition can be RecyclerView.NO_POSITION (-1) if the row is tapped while
            // the adapter is changing; the listener receives it as is.
            itemClickListener.onItemClick(getAdapterPosition(), v);
        }

    }

    public TransactionAdapter(Context context, ArrayList<HashMap<String, String>> items) {
        new HashMap<String, String>();
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemViewType(int position) {

        HashMap<String, String> item = 	new HashMap<String, String>();
        item = items.get(position);
        String status = items.get(position).get(TransactionListActivity.statusTitleKey);

        // A status of "موفق" gives type 1, either failure spelling gives 2, and anything else
        // gives 3. A row without a status value makes equals throw.
        if (status.equals("موفق"))
            return 1;
        else if (status.equals("نا موفق") || status.equals("ناموفق"))
            return 2;
        else
            return 3;
    }
}
