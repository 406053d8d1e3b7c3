/*
 * Shows saved wallet Sheba entries as rows in a RecyclerView and reports taps back to a listener.
 * onCreateViewHolder inflates a row layout and lets ButterKnife fill the holder's fields.
 * onBindViewHolder writes the entry's text into them and attaches click handlers that forward the
 * entry's values to the CardActionListener given at construction. The list is held as given and
 * never changed here; the screen builds a new adapter whenever the entries change.
 */
package ir.brinevia.parna.mbank.Screens.wallet.wallet_decharge;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import ir.brinevia.parna.mbank.Models.WalletModel.WalletDechargecard;
import ir.brinevia.parna.mbank.R;

import java.util.ArrayList;

public class RecyclerviewAdapter_WalletDecharge extends RecyclerView.Adapter<RecyclerviewAdapter_WalletDecharge.DataObjectHolder> {

    private Unbinder unbinder;

    ArrayList<WalletDechargecard> cards = null;
    CardActionListener listener = null;

    /**
     * The context is not kept, and cards must be non-null because getItemCount reads its size.
     */
    public RecyclerviewAdapter_WalletDecharge(Context context, ArrayList<WalletDechargecard> c, CardActionListener listener) {
        this.cards = c;
        this.listener = listener;

    }

    @Override
    public void onBindViewHolder(DataObjectHolder holder, int position) {

        holder.title.setText(cards.get(position).getIs_Sheba());
        // A TextView runs marquee scrolling only while selected, so this lets a long title scroll
        // if the layout enables it.
        holder.title.setSelected(true);
        // The IR- prefix is for display only, so a stored 0123 shows as IR-0123 while the listener
        // still receives the bare number.
        holder.ShebaNumber.setText("IR-"+cards.get(position).getWalletCardNumber());
        holder.CardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the number first and the getIs_Sheba value second, and the screen uses
                // that second value as the title for the balance request.
                listener.onCardSelected(cards.get(position).getWalletCardNumber(),cards.get(position).getIs_Sheba());

            }
        });
        holder.deletIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDeleteClicked(cards.get(position).getWalletCardNumber());

            }
        });
        holder.editIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onEditClicked(cards.get(position).getIs_Sheba(), cards.get(position).getWalletCardNumber());

            }
        });

    }
    @Override
    public RecyclerviewAdapter_WalletDecharge.DataObjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.activity_wallet_decharge_recyclerview_item, parent, false);


        return new RecyclerviewAdapter_WalletDecharge.DataObjectHolder(view);
    }
    public class DataObjectHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ShebaNumber)
        TextView ShebaNumber;

        @BindView(R.id.title)
        TextView title;

        @BindView(R.id.editIcon)
        TextView editIcon;

        @BindView(R.id.deletIcon)
        TextView deletIcon;

        @BindView(R.id.CardView)
        CardView CardView;

        public DataObjectHolder(View itemView) {
            super(itemView);
            // Each new holder's Unbinder replaces the one kept in the adapter's field.
            unbinder = ButterKnife.bind(this, itemView);

        }
    }
    @Override
    public int getItemCount() {
        return cards.size();
    }

    public interface CardActionListener{
        void onCardSelected(String shebaNumerString,String title);
        void onEditClicked(String title, String creditcardString);
        void onDeleteClicked(String creditcardString);
    }

}
