/*
 * Supplies a RecyclerView with one image row per entry in a list of drawable resource ids. Each
 * row is inflated from card2card1_bank_icon_listitem, and its bankIcon image is set to the id at
 * that row's position.
 */
package ir.brinevia.parna.mbank.Screens.cardtocard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import ir.brinevia.parna.mbank.R;

import java.util.List;

public class BankIconAdapter extends RecyclerView.Adapter<BankIconAdapter.BankIconViewHolder> {
    /**
     * The caller's list is kept by reference, not copied, so the rows follow that list's current
     * contents.
     */
    private List<Integer> icons;

    public BankIconAdapter(Context context, List<Integer> icons) {
        this.icons = icons;
    }

    @Override
    public void onBindViewHolder(BankIconViewHolder holder, int position) {
        // The row count comes from the size of the same list, so position always indexes an
        // existing entry.
        holder.iconView.setImageResource(icons.get(position));
    }

    @Override
    public BankIconViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card2card1_bank_icon_listitem, parent, false);
        return new BankIconViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return icons.size();
    }

    public class BankIconViewHolder extends RecyclerView.ViewHolder {
        ImageView iconView;

        public BankIconViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.bankIcon);
        }
    }
}
