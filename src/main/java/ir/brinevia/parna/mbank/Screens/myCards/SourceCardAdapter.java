/*
 * Displays source cards as a RecyclerView list, each row showing a masked number, title, bank name
 * and icon, and an expiry of year and month. The delete icon asks for confirmation, then removes
 * every CardHistory record with the card's id in a Realm transaction and tells the
 * OnCardsChangedListener so the owner can rebuild the list. The edit icon opens AddCard2 with the
 * card's title, number, id, year, month and an is_source flag of "1". Tapping the card, when the
 * hosting Activity was started for a result, returns the card number and any expiry as JSON and
 * finishes the Activity.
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

public class SourceCardAdapter extends RecyclerView.Adapter<SourceCardAdapter.SourceCardViewHolder> {
    /**
     * Notified after a confirmed deletion so the owner can reload the list.
     */
    OnCardsChangedListener listener;
    /**
     * Backing list indexed by adapter position; it is the caller's list, not a copy.
     */
    ArrayList<CreditCardModel> cards;
    /**
     * Must be an Activity, since a row tap casts it to set a result and finish.
     */
    Context context;
    Realm realm;

    public SourceCardAdapter(Context context,ArrayList<CreditCardModel> cardsData,OnCardsChangedListener listener) {
        this.context = context;
        cards = cardsData;
        this.listener = listener;

    }


    @Override
    public SourceCardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recyclerview_item_ghest_cards, parent, false);
        SourceCardViewHolder vh = new SourceCardViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(SourceCardViewHolder holder, final int position) {
        holder.cardNumberView.setText(maskCardNumber(cards.get(position).getCardpan()));
        holder.titleView.setText(cards.get(position).getCard_title());
        holder.titleView.setSelected(true);
        // Set to VISIBLE on every bind because the shared row layout may arrive hidden, and
        // recycled holders keep earlier state.
        holder.expireDateLayout.setVisibility(View.VISIBLE);
        // Year and month are joined by a slash; if either is null the row shows " / " rather than
        // half a date.
        if(cards.get(position).getYear()!=null&&cards.get(position).getMonth()!=null) {
            holder.expireDateView.setText(cards.get(position).getYear() + "/" + cards.get(position).getMonth());
        }else {
            holder.expireDateView.setText(" / ");
        }
        ImageView icon = holder.bankIcon;
        ImageView iconBack = holder.bankIconBack;
        setBankInfo(holder.bankNameView, icon, iconBack, cards.get(position).getBankNumber());

        // Listeners are set again on each bind, and each captures that bind's position.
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
                        realm.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                RealmQuery<CardHistory> query = realm.where(CardHistory.class);

                                // Every record with this card id is removed, not only the row that
                                // was tapped.
                                query.equalTo("cardid", cards.get(position).getCardid());
                                query.findAll().deleteAllFromRealm();
                                // The owner reloads from the database instead of the adapter
                                // removing a single row.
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
                intent.putExtra("cartTitle", cards.get(position).getCard_title());
                intent.putExtra("cardnumber", cards.get(position).getCardpan());
                intent.putExtra("cardid", cards.get(position).getCardid().toString());
                // AddCard2 gets "1" here as the flag and also receives the expiry, which may be
                // null.
                intent.putExtra("is_source","1");
                intent.putExtra("year",cards.get(position).getYear());
                intent.putExtra("month",cards.get(position).getMonth());
                context.startActivity(intent);


            }
        });
        holder.cardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only an Activity started for a result gets a card back; otherwise the tap is
                // ignored.
                if (((Activity) context).getCallingActivity() != null) {
                    Intent result = new Intent();
                    CardHistory card = new CardHistory();
                    card.setCardpan(cards.get(position).getCardpan());
                    // The expiry is copied only when both parts exist; Gson leaves null fields out
                    // of the JSON by default, so then only the card number is sent.
                    if(cards.get(position).getMonth()!=null&&cards.get(position).getYear()!=null){
                        card.setYear(cards.get(position).getYear());
                        card.setMonth(cards.get(position).getMonth());
                    }
                    result.putExtra("card", new Gson().toJson(card));
                    ((Activity) context).setResult(Activity.RESULT_OK, result);
                    ((Activity) context).finish();
                }
            }
        });
    }
    /**
     * Shows the first six and last four digits, e.g. "1234567812345678" becomes "1234 56**  ****
     * 5678"; a number under 16 characters throws.
     */
    public String maskCardNumber(String card_number){
        String newNumber = card_number.substring(0,4)+" "+card_number.substring(4,6)+"**  **** "+card_number.substring(12,16);
        return newNumber;
    }
    /**
     * CardUtils maps the bank code to a BankInfo whose icon goes on both image views and whose
     * name goes in the text view.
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
     * Caches a row's views, including the expiry text that OtherCardAdapter's holder does not look
     * up.
     */
    public class SourceCardViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView cardNumberView;
        TextView deleteIcon;
        TextView editIcon;
        RelativeLayout cardLayout;
        ImageView bankIconBack;
        TextView titleView;
        LinearLayout expireDateLayout;
        TextView expireDateView;
        TextView bankNameView;
        ImageView bankIcon;

        public SourceCardViewHolder(View itemView) {
            super(itemView);
            cardNumberView = itemView.findViewById(R.id.cardNumber);
            deleteIcon = itemView.findViewById(R.id.deletIcon);
            editIcon = itemView.findViewById(R.id.editIcon);
            cardLayout = itemView.findViewById(R.id.CardView);
            // The holder's onClick is empty, so the row's own click does nothing; card taps are
            // handled by cardLayout's listener.
            itemView.setOnClickListener(this);
            bankIconBack = (ImageView)itemView.findViewById(R.id.bankiconBack);
            titleView = (TextView)itemView.findViewById(R.id.Title);
            expireDateLayout = (LinearLayout) itemView.findViewById(R.id.expireDateLayout);
            expireDateView = (TextView) itemView.findViewById(R.id.expiredate);
            bankNameView = (TextView) itemView.findViewById(R.id.bankname);
            bankIcon = (ImageView)itemView.findViewById(R.id.bankicon);


        }


        @Override
        public void onClick(View view) {

        }
    }
    /**
     * Implemented by the list's owner to reload the cards after a deletion.
     */
    public interface OnCardsChangedListener {
        void onCardsChanged();
    }

}
