/*
 * Displays the stored cards that are not source cards as a RecyclerView list, each row showing a
 * masked number, a title, and a bank name and icon looked up from the card's bank number. A row's
 * delete icon asks for confirmation in a dialog, then removes every CardHistory record with that
 * card id inside a Realm transaction and calls the OnCardsChangedListener so the owner can rebuild
 * the list. The edit icon opens AddCard2 with the card's title, number and id and an is_source
 * flag of "0". Tapping the card itself returns the card number as JSON to the caller, but only
 * when the hosting Activity was started for a result.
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
import io.realm.RealmQuery;

import ir.brinevia.parna.mbank.Framework.Database.CardHistory;
import ir.brinevia.parna.mbank.Models.MyCardsModel.CreditCardModel;
import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Utils.BankInfo;
import ir.brinevia.parna.mbank.Utils.CardUtils;

import java.util.ArrayList;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

public class OtherCardAdapter extends RecyclerView.Adapter<OtherCardAdapter.OtherCardViewHolder> {
    /**
     * Notified after a confirmed deletion so the owner can reload the list and build a new
     * adapter.
     */
    OnCardsChangedListener listener;
    /**
     * Backing list indexed by adapter position; the constructor keeps the caller's list rather
     * than a copy.
     */
    ArrayList<CreditCardModel> cards;
    /**
     * Used for dialogs, intents and bank lookups, and cast to Activity when a row is tapped, so it
     * must be an Activity.
     */
    Context context;
    /**
     * Assigned from the default Realm each time a deletion is confirmed.
     */
    Realm realm;

    public OtherCardAdapter(Context context,ArrayList<CreditCardModel> cardsData,OnCardsChangedListener listener) {
        this.context = context;
        cards = cardsData;
        this.listener = listener;

    }


    @Override
    public OtherCardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recyclerview_item_ghest_cards, parent, false);
        OtherCardViewHolder vh = new OtherCardViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(OtherCardViewHolder holder, final int position) {
        // maskCardNumber needs a card number of at least 16 characters, or substring throws.
        holder.cardNumberView.setText(maskCardNumber(cards.get(position).getCardpan()));
        holder.titleView.setText(cards.get(position).getCard_title());
        holder.titleView.setSelected(true);
        // INVISIBLE keeps the expiry area's space in the shared row layout, so rows keep the same
        // size as those showing a date.
        holder.expireDateLayout.setVisibility(View.INVISIBLE);
        ImageView icon = holder.bankIcon;
        ImageView iconBack = holder.bankIconBack;
        setBankInfo(holder.bankNameView, icon, iconBack, cards.get(position).getBankNumber());
        // Listeners are set again on every bind because holders are recycled; each one captures
        // the position of this bind.
        holder.deleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MaterialDialog.Builder dlg2 = new MaterialDialog.Builder(context);
                dlg2.positiveText("بله");
                dlg2.negativeText("خیر");
                dlg2.title("توجه");
                dlg2.content("آیا از حذف کارت اطمینان دارید؟");
                dlg2.onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        realm = Realm.getDefaultInstance();
                        // Brings this Realm instance up to date with other commits before
                        // querying.
                        realm.refresh();
                        realm.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                RealmQuery<CardHistory> query = realm.where(CardHistory.class);

                                // Matching is by card id, so every record sharing that id is
                                // deleted, not just one row.
                                query.equalTo("cardid", cards.get(position).getCardid());
                                query.findAll().deleteAllFromRealm();
                                realm.close();
                                // Runs inside the transaction callback; the listener rebuilds the
                                // list from the database instead of the adapter removing a single
                                // item.
                                listener.onCardsChanged();

                            }
                        });

                    }

                });

                dlg2.show();

            }
        });
        holder.editIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, AddCard2.class);
                // The extra keys are read by AddCard2, so they must keep these exact spellings.
                intent.putExtra("cartTitle", cards.get(position).getCard_title());
                intent.putExtra("cardnumber", cards.get(position).getCardpan());
                // The id is sent as a string, and getCardid() must not be null here.
                intent.putExtra("cardid", cards.get(position).getCardid().toString());
                intent.putExtra("is_source","0");
                context.startActivity(intent);
            }
        });
        holder.cardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // getCallingActivity is non-null only when the Activity was started for a result;
                // otherwise tapping a card does nothing.
                if (((Activity) context).getCallingActivity() != null) {
                    Intent result = new Intent();
                    // Only the card number is set on a new CardHistory, so the JSON under "card"
                    // carries just the number.
                    CardHistory card = new CardHistory();
                    card.setCardpan(cards.get(position).getCardpan());
                    result.putExtra("card", new Gson().toJson(card));
                    ((Activity) context).setResult(Activity.RESULT_OK, result);
                    ((Activity) context).finish();
                }
            }
        });
    }
    /**
     * Keeps the first six digits and the last four, e.g. "1234567812345678" becomes "1234 56**
     * **** 5678"; digits 7 to 12 are never shown.
     */
    public String maskCardNumber(String card_number){
        String newNumber = card_number.substring(0,4)+" "+card_number.substring(4,6)+"**  **** "+card_number.substring(12,16);
        return newNumber;
    }
    /**
     * Looks up the bank from its code through CardUtils and puts the same icon on both image views
     * and the bank's name in the text view.
     */
    public void setBankInfo(TextView name, ImageView icon,ImageView iconBack, String bankCodes){
        BankInfo bankInfo = CardUtils.getBankInfo(bankCodes,context);
        icon.setImageResource(bankInfo.getIconResId());
        iconBack.setImageResource(bankInfo.getIconResId());
        name.setText(bankInfo.getName());
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }


    /**
     * Caches a row's views once so binding does not search the layout again.
     */
    public class OtherCardViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView cardNumberView;
        TextView deleteIcon;
        TextView editIcon;
        RelativeLayout cardLayout;
        ImageView bankIconBack;
        TextView titleView;
        LinearLayout expireDateLayout;
        TextView bankNameView;
        ImageView bankIcon;

        public OtherCardViewHolder(View itemView) {
            super(itemView);
            cardNumberView = itemView.findViewById(R.id.cardNumber);
            deleteIcon = itemView.findViewById(R.id.deletIcon);
            editIcon = itemView.findViewById(R.id.editIcon);
            cardLayout = itemView.findViewById(R.id.CardView);
            // The holder's own onClick is empty, so taps on the row outside the card layout do
            // nothing.
            itemView.setOnClickListener(this);
            bankIconBack = (ImageView)itemView.findViewById(R.id.bankiconBack);
            titleView = (TextView)itemView.findViewById(R.id.Title);
            expireDateLayout = (LinearLayout) itemView.findViewById(R.id.expireDateLayout);
            bankNameView = (TextView) itemView.findViewById(R.id.bankname);
            bankIcon = (ImageView)itemView.findViewById(R.id.bankicon);


        }


        @Override
        public void onClick(View view) {

        }
    }
    /**
     * Implemented by the list's owner to reload the cards after the database changes.
     */
    public interface OnCardsChangedListener {
        void onCardsChanged();
    }
}
