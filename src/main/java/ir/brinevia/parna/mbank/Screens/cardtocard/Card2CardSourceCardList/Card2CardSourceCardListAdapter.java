/*
 * Shows saved cards as rows with bank name, icons, masked pan and expiry date, and reports row
 * taps and delete taps through CardListListener. The adapter keeps the list reference it is given,
 * so the activity builds a new adapter whenever the shown list changes. Each view holder finds the
 * tapped card from its current adapter position at click time. During binding, CardUtils looks up
 * bank details from each card's masked pan.
 */
package ir.brinevia.parna.mbank.Screens.cardtocard.Card2CardSourceCardList;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import ir.brinevia.parna.mbank.Models.card2card.Response_GetCardsList_additionalDataList;
import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Utils.CardUtils;
import ir.brinevia.parna.mbank.Utils.DebouncedClickListener;

import java.util.ArrayList;
import java.util.List;

public class Card2CardSourceCardListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private Context context;
    /**
     * The empty default is always replaced by the constructor argument.
     */
    private List<Response_GetCardsList_additionalDataList> cards = new ArrayList<>();
    private CardListListener listener;

    public Card2CardSourceCardListAdapter(Context context, List<Response_GetCardsList_additionalDataList> cards, CardListListener listener) {
        this.context = context;
        this.cards = cards;
        this.listener = listener;
    }

    /**
     * The activity implements this: selecting returns the card to the caller, and deleting first
     * asks for confirmation.
     */
    public interface CardListListener {
        void onCardSelected(Response_GetCardsList_additionalDataList card);
        void onDeleteCard(Response_GetCardsList_additionalDataList card);
    }

    private class CardViewHolder
            extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        private TextView bankNameView, cardNumberView, expiryView,deleteView;
        AppCompatImageView bankIconView, bankIconBackView;
        private CardListListener listener;

        public CardViewHolder(View view, CardListListener listener) {
            super(view);
            bankNameView = view.findViewById(R.id.tv_card2card_cardlist_bankname);
            cardNumberView = view.findViewById(R.id.tv_card2card_cardlist_cardNumber);
            expiryView = view.findViewById(R.id.tv_card2card_cardlist_expiredate);
            deleteView = view.findViewById(R.id.txtV_card2card_cardlist_deletIcon);
            bankIconView = view.findViewById(R.id.imgV_card2card_cardlist_bankicon);
            bankIconBackView = view.findViewById(R.id.imgV_card2card_cardlist_bankiconBack);
            this.listener = listener;
            // The whole row is the tap target for selection; the delete view has its own debounced
            // listener.
            view.setOnClickListener(this::onClick);
            deleteView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    // The position is read at tap time, so the card matches the row even after it
                    // is rebound.
                    listener.onDeleteCard(cards.get(CardViewHolder.this.getAdapterPosition()));
                }
            });
        }

        @Override
        public void onClick(View v) {
            // Exceptions are swallowed, so a tap while the row has no position, where
            // getAdapterPosition gives -1 and get throws, does nothing.
            try {
                listener.onCardSelected(cards.get(getAdapterPosition()));

            } catch (Exception e) {
            }


        }
    }

    /**
     * Loads a drawable by resource id through the given context's resources.
     */
    private Drawable loadIcon(Context ctx, int id) {
        Drawable img = ctx.getResources().getDrawable(id);

        return img;
    }


    @Override
    public int getItemCount() {
        return cards.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The cast holds because onCreateViewHolder only creates CardViewHolder instances.
        CardViewHolder cardVh = (CardViewHolder) holder;
        cardVh.bankNameView.setText(CardUtils.getBankInfo(
                cards.get(position).getMaskedPan(),
                context).getName()
        );
        cardVh.cardNumberView.setText(cards.get(position).getMaskedPan());
        cardVh.bankIconView.setImageDrawable(loadIcon(
                context,
                CardUtils.getBankInfo(
                        cards.get(position).getMaskedPan(), context).getIconResId()
        ));
        // The back view gets the same bank icon as the front icon.
        cardVh.bankIconBackView.setImageDrawable(loadIcon(
                context,
                CardUtils.getBankInfo(
                        cards.get(position).getMaskedPan(), context).getIconResId()
        ));
        cardVh.expiryView.setText(cards.get(position).getExpireDate());



    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the item view itself; the parent is
        // still passed so the item layout's layout params apply.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.activity_card2card_cardslist_item,
                        parent,
                        false);
        return new CardViewHolder(itemView, listener);
    }
}
