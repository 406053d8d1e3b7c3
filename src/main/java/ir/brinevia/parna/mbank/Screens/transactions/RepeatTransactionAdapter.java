/*
 * Fills a RecyclerView with saved transactions, one map of string fields per row, so the user can
 * repeat one. Each row's type string decides which of two layouts is shown, which titles and icons
 * appear, and which screen a tap opens, with the row's fields passed as intent extras.
 * onBindViewHolder stores the row in the shared currentItem field and then calls the row binders
 * and loadBankIcon. Those read both currentItem and items for the same position, so they must run
 * only from inside that bind. Amounts are parsed as numbers and shown with US-style grouping, and
 * card numbers are shown partly hidden.
 */
package ir.brinevia.parna.mbank.Screens.transactions;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.brinevia.parna.mbank.Framework.WebService.StaticValue;
import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.cardtocard.Card2cardActivity;
import ir.brinevia.parna.mbank.Screens.charge.Activity_Charge;
import ir.brinevia.parna.mbank.Screens.charge.Activity_Charge_Confirm;
import ir.brinevia.parna.mbank.Screens.charity.CharityPassActivityNew;
import ir.brinevia.parna.mbank.Screens.loanPayment.LoanPaymentActivity;
import ir.brinevia.parna.mbank.Utils.BankInfo;
import ir.brinevia.parna.mbank.Utils.CardUtils;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class RepeatTransactionAdapter extends RecyclerView.Adapter<RepeatTransactionAdapter.ViewHolder> {

    Context context;
    ArrayList<HashMap<String, String>> items;

    /**
     * Reassigned by getItemViewType and onBindViewHolder for the position being handled.
     * bindCardRow reads the destination card from it, so it must point at the same row as the
     * position passed in.
     */
    HashMap<String, String> currentItem = new HashMap<>();

    public RepeatTransactionAdapter(Context context, ArrayList<HashMap<String, String>> items) {
        // The list is kept by reference and read on every count, bind and click, so positions must
        // stay valid while rows are shown.
        this.items = items;
        this.context = context;
    }

    /**
     * Holds the row's views, looked up once when the holder is created. A click on the whole row
     * view goes to onClick, while onBindViewHolder sets a separate listener on the item layout
     * that does the navigation.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        // Views of a single repeat-transaction row
        TextView title1;
        TextView title2;
        TextView sourceCardPan;
        TextView transactionAmount;
        TextView amount;
        TextView destinationCard;
        ImageView bankIcon;
        ImageView avatar;

        ImageView trnIcon;
        RelativeLayout item;

        ImageView destinationBankIcon;

        // Layouts toggled between the card row and the amount-only row
        LinearLayout imageLayout;
        LinearLayout textViewLayout;
        LinearLayout destinationCardLayout;
        LinearLayout transactionAmountLayout;

        public ViewHolder(View view) {

            super(view);
            title1 = view.findViewById(R.id.title1);
            title2 = view.findViewById(R.id.title2);
            transactionAmount = view.findViewById(R.id.transactionamount);
            trnIcon = view.findViewById(R.id.trnIcon);
            avatar = view.findViewById(R.id.avatar);
            sourceCardPan = view.findViewById(R.id.sourcecardpan);
            destinationCard = view.findViewById(R.id.DestinationCard);
            TextView operator = view.findViewById(R.id.operator);  // Looked up but not used
            bankIcon = view.findViewById(R.id.bankicon);
            destinationBankIcon = view.findViewById(R.id.DestinationBankIcon);
            imageLayout = view.findViewById(R.id.ImageLayout);
            amount = view.findViewById(R.id.amount);
            textViewLayout = view.findViewById(R.id.TextViewLayout);
            destinationCardLayout = view.findViewById(R.id.DestinationCardLayout);
            transactionAmountLayout = view.findViewById(R.id.TransactionAmountLayout);
            item = view.findViewById(R.id.item);

            view.setOnClickListener(this); // bind the listener
        }
        @Override
        public void onClick(View v) { }  // Does nothing
    }

    // Function to create the ViewHolder by inflating the layout (this only inflates, doesn't bind any data)
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because the RecyclerView adds the row itself; the parent is still
        // passed so the XML layout params apply.
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.repeattransactionitem, viewGroup, false);
        return new ViewHolder(v);
    }

    // Function to return the total number of items in the list
    @Override
    public int getItemCount() {
        // The size is read from the list each time, so changes to the list show only after the
        // adapter is notified.
        return items.size();
    }

    // Returns the transaction type code of the item as its view type
    @Override
    public int getItemViewType(int position) {
        currentItem = items.get(position);
        // Type "5" gives 5, and an unknown type such as "2" gives 0. Each item must carry the type
        // key, since a missing one makes get return null and equals throw NullPointerException.
        return currentItem.get(RepeatTransactionActivity.transactionTypeKey).equals("1") ? 1 :
                currentItem.get(RepeatTransactionActivity.transactionTypeKey).equals("4") ? 4 :
                        currentItem.get(RepeatTransactionActivity.transactionTypeKey).equals("3") ? 3 :
                                currentItem.get(RepeatTransactionActivity.transactionTypeKey).equals("5") ? 5 :
                                        currentItem.get(RepeatTransactionActivity.transactionTypeKey).equals("6") ? 6 : 0;
    }

    // This function binds the data from the item to the view and applies layout customization based on the transaction type
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        currentItem = items.get(position);

        // Set mobile number or masked source card pan
        if (currentItem.get(RepeatTransactionActivity.transactionTypeKey).equals("3")) {
            // Type "3" rows reuse the source-card field for the mobile number and load no source
            // bank icon.
            holder.sourceCardPan.setText(items.get(position).get(RepeatTransactionActivity.mobileNumberKey));
        } else {
            holder.sourceCardPan.setText(maskCardNumber(items.get(position).get(RepeatTransactionActivity.sourceCardKey)));
            // Only the first six characters are passed to pick the icon. A source card shorter
            // than six characters makes substring throw, unlike maskCardNumber, which catches that
            // case.
            loadBankIcon(currentItem.get(RepeatTransactionActivity.sourceCardKey).substring(0, 6), holder.bankIcon);
        }

        // Set the transaction type icon and title depending on type
        switch (currentItem.get(RepeatTransactionActivity.transactionTypeKey)) {
            // Types "3" and "6" use the amount-only layout, while "1" and "4" use the card layout.
            // The titles are fixed Persian strings.
            case "3": {
                holder.trnIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.phone_charge));
                holder.title1.setText("شماره موبایل");
                holder.title2.setText("میزان شارژ");
                bindAmountOnlyRow(holder, position);
                break;
            }
            case "1": {
                holder.trnIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.card_to_card));
                holder.title1.setText("برداشت از ");
                holder.title2.setText("واریز به کارت");
                bindCardRow(holder, position);
                break;
            }
            case "4": {
                holder.trnIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ghest));
                holder.title1.setText("برداشت از ");
                holder.title2.setText("کارت قسط");
                bindCardRow(holder, position);
                break;
            }
            case "6": {
                holder.trnIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.nikokari));
                holder.title1.setText("برداشت از ");
                holder.title2.setText("مبلغ واریزی");
                bindAmountOnlyRow(holder, position);
                break;
            }
        }

        // Stays null unless the row is type "3" with a recognised operator code. In that case the
        // null is passed on to the charge confirm screen.
        String mobileCode = null;

        // Set avatar and mobile code based on operator
        if (currentItem.get(RepeatTransactionActivity.transactionTypeKey).equals("3") && items.get(position).get(RepeatTransactionActivity.operatorKey) != null) {
            // Maps the stored operator code string to an avatar and a three-letter code that is
            // later sent as the mobileCode extra. An unmatched code leaves the avatar unchanged
            // and mobileCode null.
            switch (items.get(position).get(RepeatTransactionActivity.operatorKey)) {
                case "919": {
                    holder.avatar.setImageDrawable(context.getResources().getDrawable(R.drawable.mci));
                    mobileCode = "MCI";
                    break;
                }
                case "936": {
                    holder.avatar.setImageDrawable(context.getResources().getDrawable(R.drawable.irancell));
                    mobileCode = "MTN";
                    break;
                }
                case "921": {
                    holder.avatar.setImageDrawable(context.getResources().getDrawable(R.drawable.rightell));
                    mobileCode = "RTL";
                    break;
                }
            }
        }

        // Set avatar for charity
        if (currentItem.get(RepeatTransactionActivity.transactionTypeKey).equals("6")) {
            // Matches the destination field, which for charity rows holds the charity name as a
            // Persian string, against fixed names to pick the avatar. A null name throws, because
            // a switch on a null String throws NullPointerException.
            switch (items.get(position).get(RepeatTransactionActivity.destCardKey)) {
                case "محک": {
                    holder.avatar.setImageDrawable(context.getResources().getDrawable(R.drawable.mahhak));
                    break;
                }
                case "کهریزک": {
                    holder.avatar.setImageDrawable(context.getResources().getDrawable(R.drawable.kahrizak));
                    break;
                }
                case "بهزیستی": {
                    holder.avatar.setImageDrawable(context.getResources().getDrawable(R.drawable.charityavatar));
                    break;
                }
                case "کمیته امداد": {
                    holder.avatar.setImageDrawable(context.getResources().getDrawable(R.drawable.emdad));
                    break;
                }
                case "بنیاد مسکن انقلاب": {
                    holder.avatar.setImageDrawable(context.getResources().getDrawable(R.drawable.maskaneenghelab));
                    break;
                }
                case "اشرف الانبیاء": {
                    holder.avatar.setImageDrawable(context.getResources().getDrawable(R.drawable.ashraf));
                    break;
                }
                case "همت جوانان": {
                    holder.avatar.setImageDrawable(context.getResources().getDrawable(R.drawable.young));
                    break;
                }
            }
        }

        // Set avatar for loan payments
        if (currentItem.get(RepeatTransactionActivity.transactionTypeKey).equals("4")) {
            holder.avatar.setImageDrawable(context.getResources().getDrawable(R.drawable.ghest2));
            // Written on every bind of a type-4 row, so the static value holds the destination of
            // the loan row bound most recently, which scrolling can change.
            StaticValue.loanpannumber = items.get(position).get(AllTransactionActivity.KEY_DESTINATION);
        }

        // Set click listener to navigate based on transaction type
        final String finalMobileCode = mobileCode;
        // The position and mobile code are captured when the row is bound. The local copy is
        // needed because a lambda may only capture effectively final variables, and mobileCode is
        // reassigned above.
        holder.item.setOnClickListener(v -> openTransactionScreen(position, finalMobileCode, v));
    }

    // Binds data to layout used for card-to-card and loan transactions
    private void bindCardRow(ViewHolder holder, int position) {
        // All four visibilities are set here and inverted in bindAmountOnlyRow, because a recycled
        // holder may last have shown the other layout.
        holder.textViewLayout.setVisibility(View.VISIBLE);
        holder.imageLayout.setVisibility(View.GONE);
        holder.destinationCardLayout.setVisibility(View.VISIBLE);
        holder.transactionAmountLayout.setVisibility(View.GONE);

        // The amount string must parse as a number: "1500000" becomes 1500000.0 and is shown as
        // "1,500,000". Non-numeric text makes Double.valueOf throw NumberFormatException.
        holder.amount.setText(NumberFormat.getNumberInstance(Locale.US)
                .format(Double.valueOf(items.get(position).get(RepeatTransactionActivity.transactionAmountKey))));

        holder.destinationCard.setText(maskCardNumber(items.get(position).get(RepeatTransactionActivity.destCardKey)));
        // Reads the destination from currentItem rather than items, so it relies on
        // onBindViewHolder having just set currentItem to this position.
        loadBankIcon(currentItem.get(RepeatTransactionActivity.destCardKey).substring(0, 6), holder.destinationBankIcon);
    }

    // Binds data to layout used for amount-only transactions (e.g., charge, charity)
    private void bindAmountOnlyRow(ViewHolder holder, int position) {
        holder.textViewLayout.setVisibility(View.GONE);
        holder.imageLayout.setVisibility(View.VISIBLE);
        holder.destinationCardLayout.setVisibility(View.GONE);
        holder.transactionAmountLayout.setVisibility(View.VISIBLE);

        // Uses the same parsing and grouping as bindCardRow, but writes to the transactionAmount
        // view of the amount-only layout.
        holder.transactionAmount.setText(NumberFormat.getNumberInstance(Locale.US)
                .format(Double.valueOf(items.get(position).get(RepeatTransactionActivity.transactionAmountKey))));
    }

    // Launch correct screen when an item is clicked
    private void openTransactionScreen(int position, String finalMobileCode, View v) {
        // Types are checked in the order 3, 6, 4, 1, and any other type, such as "5", starts no
        // screen.
        if (items.get(position).get(RepeatTransactionActivity.transactionTypeKey).equals("3")) {
            // TextUtils.isEmpty is true for both null and "", so a charge row without a mobile
            // number opens the plain charge screen with no extras.
            if (!TextUtils.isEmpty(items.get(position).get(RepeatTransactionActivity.mobileNumberKey))) {
                Intent intent = new Intent(context, Activity_Charge_Confirm.class);
                intent.putExtra("mobileNumber", items.get(position).get(RepeatTransactionActivity.mobileNumberKey));
                // The amount is sent already grouped, e.g. "20000" as "20,000", so the receiving
                // screen gets text with commas.
                intent.putExtra("chargeAmount", NumberFormat.getNumberInstance(Locale.US)
                        .format(Double.valueOf(items.get(position).get(RepeatTransactionActivity.transactionAmountKey))));
                intent.putExtra("mobileCode", finalMobileCode);
                intent.putExtra("sourcecardpan", items.get(position).get(RepeatTransactionActivity.sourceCardKey));
                context.startActivity(intent);
            } else {
                Intent intent = new Intent(context, Activity_Charge.class);
                context.startActivity(intent);
            }
        }
        // Charity Transaction
        else if (items.get(position).get(RepeatTransactionActivity.transactionTypeKey).equals("6")) {
            Intent intent = new Intent(context, CharityPassActivityNew.class);
            // The charity amount is passed raw, without the grouping applied in the charge and
            // card-to-card branches.
            intent.putExtra("charityamount", items.get(position).get(RepeatTransactionActivity.transactionAmountKey));
            intent.putExtra("charityname", items.get(position).get(RepeatTransactionActivity.destCardKey));
            intent.putExtra("charitytypecode", items.get(position).get(RepeatTransactionActivity.charityTypeCodeKey));
            intent.putExtra("InstituteCode", items.get(position).get(RepeatTransactionActivity.instituteCodeKey));
            intent.putExtra("sourcecardpan", items.get(position).get(RepeatTransactionActivity.sourceCardKey));
            context.startActivity(intent);
        }
        // Loan Payment Transaction
        else if (items.get(position).get(RepeatTransactionActivity.transactionTypeKey).equals("4")) {
            Intent intent = new Intent(context, LoanPaymentActivity.class);
            // The loan number is taken from the destination field of the row.
            intent.putExtra("LoanNumber", items.get(position).get(RepeatTransactionActivity.destCardKey));
            intent.putExtra("loanpansourcenumber", items.get(position).get(RepeatTransactionActivity.sourceCardKey));
            context.startActivity(intent);
        }
        // Card to Card Transaction
        else if (items.get(position).get(RepeatTransactionActivity.transactionTypeKey).equals("1")) {

            Intent intent = new Intent(context, Card2cardActivity.class);
            intent.putExtra("SourcePan", items.get(position).get(RepeatTransactionActivity.sourceCardKey));
            intent.putExtra("DestCard", items.get(position).get(RepeatTransactionActivity.destCardKey));
            intent.putExtra("Amount", NumberFormat.getNumberInstance(Locale.US)
                    .format(Double.valueOf(items.get(position).get(RepeatTransactionActivity.transactionAmountKey))));
            context.startActivity(intent);
        }
    }

    // Loads the bank icon based on the card prefix
    private void loadBankIcon(String cardPan, View view) {
        // The view is cast to ImageView, so callers must pass an image view. The icon resource
        // comes from the BankInfo returned for the prefix.
        BankInfo info = CardUtils.getBankInfo(cardPan, context);
        ((ImageView) view).setImageResource(info.getIconResId());
    }

    // Masks the card number in the format: 6037-99**-****-1234
    public String maskCardNumber(String cardNumber) {
        // A number shorter than 16 characters, or null, throws inside the try and yields an empty
        // string; for example, a 12-digit number fails at substring(12, 16). Characters beyond the
        // sixteenth are dropped.
        try {
            return cardNumber.substring(0, 4) + "-" +
                    cardNumber.substring(4, 6) + "**-****-" +
                    cardNumber.substring(12, 16);
        } catch (Exception ex) {
            return "";
        }
    }
}
