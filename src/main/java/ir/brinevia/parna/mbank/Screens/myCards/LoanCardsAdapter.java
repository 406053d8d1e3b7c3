/*
 * Shows loan cards in a RecyclerView, one row per LoanModel. Each row has a masked card number,
 * the card title and a fixed bank image and name, and its expiry area is hidden. The row's delete
 * icon starts a chain of CardDeleteClickListener, ConfirmDeleteListener and DeleteCardTransaction,
 * which read this adapter's context, cards, listener and realm fields directly. The edit icon
 * opens AddCard2 with the card's title, number and id. Tapping the card, when the activity was
 * started for a result, returns that card as JSON and finishes the activity.
 */
package ir.brinevia.parna.mbank.Screens.myCards;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import io.realm.Realm;

import ir.brinevia.parna.mbank.Framework.Database.LoanCardHistory;
import ir.brinevia.parna.mbank.Models.LoanModel.LoanModel;
import ir.brinevia.parna.mbank.R;

import java.util.ArrayList;

public class LoanCardsAdapter extends RecyclerView.Adapter<LoanCardsAdapter.LoanCardViewHolder> {

    /**
     * It is cast to Activity for getCallingActivity, setResult and finish, so a context that is
     * not an Activity fails with ClassCastException on a card tap.
     */
    Context context;
    ArrayList<LoanModel> cards;
    LoanCardChangeListener listener;
    LoanModel selectedCard;
    /**
     * Not set by the adapter itself; ConfirmDeleteListener assigns it when a delete is confirmed.
     */
    Realm realm;




    public LoanCardsAdapter(Context context, ArrayList<LoanModel> cards, LoanCardChangeListener listener) {
        this.context = context;
        this.cards = cards;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(LoanCardViewHolder holder, final int position) {

        // maskCardNumber needs a PAN of at least 16 characters.
        holder.cardNumberText.setText(maskCardNumber(cards.get(position).getCardpan()));

        holder.bankBackground.setImageResource(R.drawable.ic_img_bank_maskan);


        holder.titleText.setText(cards.get(position).getCard_title());
        // Selecting the title lets it scroll as a marquee when the layout sets that ellipsize mode
        // and the text is too long.
        holder.titleText.setSelected(true);

        holder.expireDateLayout.setVisibility(View.INVISIBLE);
        holder.bankIcon.setImageResource(R.drawable.ic_img_bank_maskan);
        holder.bankNameText.setText("بانک مسکن");



        // The position is captured at bind time. After a delete, LoanCardsFragment replaces the
        // whole adapter, so rows are never shifted under this stored index.
        holder.deleteIcon.setOnClickListener(new CardDeleteClickListener(this, position));


        holder.editIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AddCard2.class);
                intent.putExtra("cartTitle",cards.get(position).getCard_title());
                intent.putExtra("cardnumber",cards.get(position).getCardpan());
                // The id is sent as a string through toString, and the is_Ghest flag is also
                // passed as the string "1".
                intent.putExtra("cardid",cards.get(position).getCardid().toString());
                intent.putExtra("is_Ghest","1");

                context.startActivity(intent);
            }
        });


        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only return a result when opened for picking a card
                if (((Activity) context).getCallingActivity() != null) {


                    Intent intent = new Intent();
                    selectedCard = cards.get(position);
                    // Only the PAN is set on this new LoanCardHistory before Gson serializes it,
                    // so the result carries the card number but no title or id.
                    LoanCardHistory card = new LoanCardHistory();
                    card.setCardpan(selectedCard.getCardpan());

                    Gson g = new Gson();
                    String cardJson = g.toJson(card);
                    intent.putExtra("card", cardJson);
                    ((Activity) context).setResult(Activity.RESULT_OK, intent);
                    ((Activity) context).finish();

                }


            }
        });
    }

    @Override
    public LoanCardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_item_ghest_cards, parent, false);
        LoanCardViewHolder vh = new LoanCardViewHolder(v);
        return vh;
    }


    public String maskCardNumber(String cardNumber) {
        // Keeps the first six and last four digits, so 1234567890123456 becomes "1234 56**  ****
        // 3456". Characters 6 to 11 are hidden, anything past 16 is ignored, and a shorter string
        // throws StringIndexOutOfBoundsException.
        String MaskedCard = cardNumber.substring(0,4) + " " + cardNumber.substring(4,6) + "**  **** " + cardNumber.substring(12,16);

        return MaskedCard;
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    public class LoanCardViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        RelativeLayout cardView;

        ImageView bankBackground, bankIcon;
        TextView cardNumberText, titleText, bankNameText, deleteIcon, editIcon;
        LinearLayout expireDateLayout;

        public LoanCardViewHolder(View itemView) {
            super(itemView);

            cardNumberText = (TextView) itemView.findViewById(R.id.cardNumber);
            deleteIcon = (TextView) itemView.findViewById(R.id.deletIcon);
            editIcon = (TextView) itemView.findViewById(R.id.editIcon);
            cardView = (RelativeLayout) itemView.findViewById(R.id.CardView);

            itemView.setOnClickListener(this);
            bankBackground = (ImageView) itemView.findViewById(R.id.bankiconBack);
            titleText = (TextView) itemView.findViewById(R.id.Title);
            expireDateLayout = (LinearLayout) itemView.findViewById(R.id.expireDateLayout);
            bankNameText = (TextView) itemView.findViewById(R.id.bankname);
            bankIcon = (ImageView) itemView.findViewById(R.id.bankicon);

        }

        @Override
        public void onClick(View view) {

        }
    }

    /**
     * Implemented by LoanCardsFragment, which rebuilds its list after DeleteCardTransaction
     * reports a delete.
     */
    public interface LoanCardChangeListener {
        void onCardDeleted();
    }
}
