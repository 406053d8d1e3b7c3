/*
 * Shows a list of packages as RecyclerView rows, each with its description, period, a formatted
 * cost followed by a rial label, and an operator logo and price background picked from the
 * operatorType string given at construction. onCreateViewHolder inflates one row layout and hands
 * the adapter's click listener to a PackageViewHolder. The holder caches the row's views and sends
 * the clicked adapter position back through that listener. The list is held by reference, so a
 * caller that changes it must notify the adapter itself.
 */
package ir.brinevia.parna.mbank.Screens.internetHamrah.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.internetHamrah.model.InternetHamrahPackage;
import ir.brinevia.parna.mbank.Utils.AmountFormatter;

import java.util.ArrayList;
import java.util.List;

public class InternetHamrahAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private OnItemClickListener listener;
    private String operatorType;
    private List<InternetHamrahPackage> packages = new ArrayList<>();

    /**
     * The field initializer's empty list is replaced by the passed list, so a null argument makes
     * getItemCount throw.
     */
    public InternetHamrahAdapter(List<InternetHamrahPackage> packages, String operatorType, Context context, OnItemClickListener listener) {
        this.packages = packages;
        this.listener = listener;
        this.operatorType = operatorType;
    }


    @Override
    public int getItemCount() {
        return packages.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PackageViewHolder packageViewHolder = (PackageViewHolder) holder;
        // Each text field is trimmed before display, so a package whose description, period or
        // cost is null throws while binding.
        packageViewHolder.descriptionText.setText(packages.get(position).getPackageDescription().trim());
        packageViewHolder.periodText.setText(packages.get(position).getPeriod().trim());
        packageViewHolder.costText.setText(AmountFormatter.formatAmount(packages.get(position).getPackageCost().trim()) + " ریال");
        // Operator codes: 1 = Irancell, 2 = Hamrah-e Aval, 3 = Rightel
        switch (operatorType) {
            case "1":
                packageViewHolder.operatorLogo.setImageResource(R.drawable.ic_iransell);
                packageViewHolder.priceContainer.setBackgroundResource(R.drawable.bg_rounded_internet_mtn);
                break;
            case "2":
                packageViewHolder.operatorLogo.setImageResource(R.drawable.ic_hamrahaval);
                packageViewHolder.priceContainer.setBackgroundResource(R.drawable.bg_rounded_internet_mci);
                break;
            case "3":
                packageViewHolder.operatorLogo.setImageResource(R.drawable.ic_rightel);
                packageViewHolder.priceContainer.setBackgroundResource(R.drawable.bg_rounded_internet_rtl);
                break;
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.activity_internethamrah_recycleitem, parent, false);

        // All holders share the single listener passed to the constructor.
        return new PackageViewHolder(itemView, listener);
    }

    private class PackageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView descriptionText, periodText, costText;
        private RelativeLayout priceContainer;
        private AppCompatImageView operatorLogo;
        private OnItemClickListener listener;


        public PackageViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView);
            this.descriptionText = itemView.findViewById(R.id.tv_packageDescription);
            this.periodText = itemView.findViewById(R.id.tv_period);
            this.costText = itemView.findViewById(R.id.tv_packageCost);
            this.priceContainer = itemView.findViewById(R.id.ll_internetPriceholder);
            this.operatorLogo = itemView.findViewById(R.id.img_OperatorLogo);
            this.listener = listener;
            CardView item = itemView.findViewById(R.id.item);
            // The whole row, not just an inner view, is the click target.
            itemView.setOnClickListener(this);

        }


        @Override
        public void onClick(View view) {
            try {
                // getAdapterPosition returns RecyclerView.NO_POSITION (-1) if the row is no longer
                // bound. Any exception from the listener, including the one a missing listener
                // causes, is caught and ignored.
                listener.onItemClick(getAdapterPosition());
            } catch (Exception e) {
            }
        }
    }
}
