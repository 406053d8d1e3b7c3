/*
 * Shows a list of past transactions, each a map of string fields, in a RecyclerView, with a row
 * layout and binding chosen by the row's service-type string. getItemViewType turns that string
 * into a view type, onCreateViewHolder inflates the layout for it, and onBindViewHolder fills
 * shared fields first, then the fields of the one matching type. getItemViewType and
 * onBindViewHolder both write the shared currentItem field, and each reassigns it from the
 * position it is given. Almost every binding step is wrapped in its own try block, so a missing
 * key or view skips only that step. Tapping a row can start a status query through webService, and
 * the share button hands the row's map to the OnItemClickListener.
 */
package ir.brinevia.parna.mbank.Screens.transactions;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.brinevia.parna.mbank.Framework.WebService.WSInterface;
import ir.brinevia.parna.mbank.Framework.WebService.WebService;
import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Utils.AmountFormatter;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

/**
 * The view type equals the numeric service type, so RecyclerView keeps separate holder pools and
 * reuses a holder only for rows of the same type, or for rows that all fall to type 0.
 */
public class TransactionListAdapter extends RecyclerView.Adapter<TransactionListAdapter.ViewHolder> {

    //Objects
    Context context;
    /**
     * Used only by ViewHolder.onClick to send status queries for rows whose status is "-1".
     */
    public WSInterface webService = new WebService();
    /**
     * Scratch reference to the row last handled: getItemViewType and onBindViewHolder both
     * overwrite it, so the type checks in onBindViewHolder read it only after it has been
     * reassigned at the start of that call.
     */
    HashMap<String, String> currentItem = new HashMap<String, String>();
    /**
     * The caller's list, stored by reference: getItemCount and every lookup read it live, so the
     * caller must notify the adapter after changing it.
     */
    ArrayList<HashMap<String, String>> items;
    /**
     * Receives the row map when a row's share button is tapped.
     */
    OnItemClickListener listener;

    /**
     * Stores the three arguments as given; nothing is checked or copied, and a null items list
     * fails later in getItemCount.
     */
    public TransactionListAdapter(Context context, ArrayList<HashMap<String, String>> items, OnItemClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    /**
     * Builds the masked card text from fixed character positions, so it expects at least 16
     * characters.
     */
    public String maskCardNumber(String cardNumber) {
        String maskedCardNumber = "";
        try {
            // Keeps characters 0-3, 4-5 and 12-15 and writes a fixed mask for 6-11; for example
            // "6037991234567890" becomes "6037-99**-****-7890". Input shorter than 16 characters,
            // or null, throws here, and the empty catch leaves the result as "".
            maskedCardNumber = cardNumber.substring(0, 4) + "-" +
                    cardNumber.substring(4, 6) + "**-" + "****-" +
                    cardNumber.substring(12, 16);
        } catch (Exception e) {

        }
        // Returns "" whenever the substrings could not be taken, so callers show an empty field
        // and not an error.
        return maskedCardNumber;
    }

    /**
     * Applies common fields first, then a run of independent service-type checks, each guarded by
     * its own try, so one failing field does not stop the rest. Because holders are recycled
     * within a view type, each visibility that a branch sets to GONE or VISIBLE is set again on
     * the next bind of that holder only if the same branch runs.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Must come first: all the service-type checks below read currentItem, while the field
        // lookups read items.get(position), and both refer to the same map only because of this
        // assignment.
        currentItem = items.get(position);
        try {
            holder.transactionId.setText(items.get(position).get(AllTransactionActivity.KEY_TRANSACTION_ID));
        } catch (Exception ignored) {

        }
        try {
            holder.transactionState.setText(items.get(position).get(AllTransactionActivity.KEY_STATE_TITLE));
        } catch (Exception ignored) {

        }
        try {
            holder.transactionType.setText(items.get(position).get(AllTransactionActivity.KEY_TRANSACTION_TYPE));
        } catch (Exception ignored) {

        }
        try {
            // Skips blank amounts and the literal text "null". The value is parsed as a double and
            // grouped with US separators, so "1500000" shows as "1,500,000". Non-numeric text
            // throws and is caught, so the amount is left blank for this row.
            holder.transactionAmount.setText("");
            if (!TextUtils.isEmpty(items.get(position).get(AllTransactionActivity.KEY_AMOUNT)) &&
                    !items.get(position).get(AllTransactionActivity.KEY_AMOUNT).equals("null")) {
                holder.transactionAmount.setText(NumberFormat.getNumberInstance(Locale.US).format(Double.valueOf(items.get(position).get(AllTransactionActivity.KEY_AMOUNT))));
            }
        } catch (Exception ignored) {

        }
        try {
            // A missing tracking code yields null, which TextView shows as empty text.
            holder.paymentCode.setText(items.get(position).get(AllTransactionActivity.KEY_TRACKING_CODE));
        } catch (Exception ignored) {

        }
        // An empty or absent tracking code hides the row with INVISIBLE, which keeps its space in
        // the layout, unlike the GONE used for the other optional rows. If the holder's layer view
        // is absent, the catch also throws, and that exception leaves onBindViewHolder.
        try {
            if (!TextUtils.isEmpty(items.get(position).get(AllTransactionActivity.KEY_TRACKING_CODE) ) &&
                    items.get(position).get(AllTransactionActivity.KEY_TRACKING_CODE) != null &&
                    items.get(position).get(AllTransactionActivity.KEY_TRACKING_CODE) != "") {
                holder.paymentCodeLayer.setVisibility(View.VISIBLE);
            } else {
                holder.paymentCodeLayer.setVisibility(View.INVISIBLE);
            }
        } catch (Exception ignored) {
            holder.paymentCodeLayer.setVisibility(View.INVISIBLE);
        }
        // The time row is shown only when the date-time value is non-empty; otherwise the whole
        // layer is GONE and the text is left as it was.
        try {
            if (!TextUtils.isEmpty(items.get(position).get(AllTransactionActivity.KEY_DATE_TIME))) {
                holder.transactionTimeLayer.setVisibility(View.VISIBLE);
                holder.dateTime.setText(items.get(position).get(AllTransactionActivity.KEY_DATE_TIME));
            } else {
                holder.transactionTimeLayer.setVisibility(View.GONE);
            }
        } catch (Exception ignored) {
        }
        try {
            holder.description.setText(items.get(position).get(AllTransactionActivity.KEY_DESCRIPTION));
        } catch (Exception ignored) {

        }
        // The reference-bank text is set first and the layer is then shown only for a non-null,
        // non-empty value; the catch clears the text and hides the layer, guarded again in case
        // those views are absent.
        try {
            holder.marjaBank.setText(items.get(position).get(AllTransactionActivity.KEY_REFERENCE_BANK));
            if(items.get(position).get(AllTransactionActivity.KEY_REFERENCE_BANK) == null || items.get(position).get(AllTransactionActivity.KEY_REFERENCE_BANK).isEmpty()) {
                holder.marjaBankLayer.setVisibility(View.GONE);
            } else {
                holder.marjaBankLayer.setVisibility(View.VISIBLE);
            }
        } catch (Exception ignored) {
            // Nested try so that a null marjaBank or marjaBankLayer here cannot raise out of the
            // outer catch.
            try {
                holder.marjaBank.setText(null);
                holder.marjaBankLayer.setVisibility(View.GONE);
            } catch (Exception ignored1) {

            }
        }
        // Any source card value shorter than 16 characters shows as empty through maskCardNumber;
        // only this block prints the stack trace of a failure.
        try {
            holder.sourceCardPan.setText(maskCardNumber(items.get(position).get(AllTransactionActivity.KEY_SOURCE_CARD)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Status "1" gives green text and the success icon, "-1" yellow and the unknown icon, and
        // any other value red and the fail icon. A null status throws at equals, and the color and
        // icon are left unchanged.
        try {
            if (currentItem.get(AllTransactionActivity.KEY_STATUS).equals("1")) {
                holder.transactionState.setTextColor(context.getResources().getColor(R.color.green_main));

                holder.transactionStateIcon.setBackgroundResource(R.drawable.success_state);
            } else {
                if (currentItem.get(AllTransactionActivity.KEY_STATUS).equals("-1")) {
                    holder.transactionState.setTextColor(context.getResources().getColor(R.color.yellow));
                    holder.transactionStateIcon.setBackgroundResource(R.drawable.ic_unknown_state);
                } else {
                    holder.transactionState.setTextColor(context.getResources().getColor(R.color.red));
                    holder.transactionStateIcon.setBackgroundResource(R.drawable.fail_state);
                }
            }
        } catch (Exception ignored) {
        }
        // Type 1 masks the destination the same way as the source card, for example a 16-digit
        // destination shows as "dddd-dd**-****-dddd".
        try {
            if (currentItem.get(AllTransactionActivity.KEY_SERVICE_TYPE).equals("1")) {
                holder.icon.setImageResource(R.drawable.card_to_card);
                holder.destCardPan.setText(maskCardNumber(items.get(position).get(AllTransactionActivity.KEY_DESTINATION)));
            }
        } catch (Exception ignored) {
        }
        //PayBills
        try {

            // Type 2 copies the bill id and payment id straight into their views; absent keys show
            // as empty text.
            if (currentItem.get(AllTransactionActivity.KEY_SERVICE_TYPE).equals("2")) {
                holder.icon.setImageResource(R.drawable.pardakht_ghabz);
                holder.billId.setText(items.get(position).get(AllTransactionActivity.KEY_BILL_ID));
                holder.billPaymentId.setText(items.get(position).get(AllTransactionActivity.KEY_PAYMENT_ID));
            }
        } catch (Exception ignored) {
        }

        //Charge
        try {

            // Type 3 maps three operator codes to fixed Persian labels; any other code leaves the
            // operator text unchanged.
            if (currentItem.get(AllTransactionActivity.KEY_SERVICE_TYPE).equals("3")) {
                String cdopr = items.get(position).get(AllTransactionActivity.KEY_OPERATOR_CODE);

                // A switch on a null string throws, so a missing operator code skips the icon and
                // the charge-pin step below as well.
                switch (cdopr) {
                    case "921":

                        holder.operator.setText("رایتل");

                        break;
                    case "936":

                        holder.operator.setText("ایرانسل");

                        break;
                    case "919":

                        holder.operator.setText("همراه اول");

                        break;
                }
                // Set after the switch so the icon is applied for every operator code, known or
                // not.
                holder.icon.setImageResource(R.drawable.phone_charge);

                // The charge-pin layer is shown only when that value is non-null and non-empty;
                // its text is set even when it is then hidden.
                holder.chargerAmount.setText(items.get(position).get(AllTransactionActivity.KEY_CHARGE_PIN));
                if(items.get(position).get(AllTransactionActivity.KEY_CHARGE_PIN) == null || items.get(position).get(AllTransactionActivity.KEY_CHARGE_PIN).isEmpty()) {
                    holder.chargerAmountLayer.setVisibility(View.GONE);
                } else {
                    holder.chargerAmountLayer.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception ignored) {
        }

        // Type 4 shows the masked destination card, with the same 16-character rule as
        // maskCardNumber.
        try {
            if (currentItem.get(AllTransactionActivity.KEY_SERVICE_TYPE).equals("4")) {
                holder.icon.setImageResource(R.drawable.ghest);
                holder.destCardPan.setText(maskCardNumber(items.get(position).get(AllTransactionActivity.KEY_DESTINATION)));
            }
        } catch (Exception ignored) {
        }
        //Avarez
        try {
            // Type 5 shows the destination unmasked, unlike types 1 and 4, and shows the plate row
            // only for a non-blank plate.
            if (currentItem.get(AllTransactionActivity.KEY_SERVICE_TYPE).equals("5")) {
                holder.icon.setImageResource(R.drawable.etcicon);
                // Separate try so a failure on the destination hides only the tag layer and still
                // lets the plate step run.
                try {
                    if (!TextUtils.isEmpty(items.get(position).get(AllTransactionActivity.KEY_DESTINATION))) {
                        holder.destCardPan.setText(items.get(position).get(AllTransactionActivity.KEY_DESTINATION));
                        holder.etcTagLayer.setVisibility(View.VISIBLE);
                    } else {
                        holder.etcTagLayer.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    holder.etcTagLayer.setVisibility(View.GONE);
                }
                // trim() makes a whitespace-only plate count as empty, and a null plate throws
                // here, which the catch also turns into a hidden plate row.
                try {
                    if (!TextUtils.isEmpty(items.get(position).get(AllTransactionActivity.KEY_PLATE_NUMBER).trim())) {
                        SpannableStringBuilder builder = new SpannableStringBuilder();
                        // The Unicode right-to-left mark is put before the plate text so the mixed
                        // plate text is laid out right to left.
                        builder.append('\u200f');
                        builder.append(items.get(position).get(AllTransactionActivity.KEY_PLATE_NUMBER));
                        holder.plateNumber.setText(builder);
                        holder.plateNumberHolder.setVisibility(View.VISIBLE);
                    } else {
                        holder.plateNumberHolder.setVisibility(View.GONE);
                    }
                } catch (Exception ignored) {
                    holder.plateNumberHolder.setVisibility(View.GONE);

                }
            }
        } catch (Exception ignored) {
        }
        //Charity
        try {
            // Type 6 only changes the icon; the common fields above fill the rest of the row.
            if (currentItem.get(AllTransactionActivity.KEY_SERVICE_TYPE).equals("6")) {
                holder.icon.setImageResource(R.drawable.nikokari);
            }
        } catch (Exception ignored) {
        }
        //Wallet
        if (currentItem.get(AllTransactionActivity.KEY_SERVICE_TYPE).equals("7") || currentItem.get(AllTransactionActivity.KEY_SERVICE_TYPE).equals("12")) {
            holder.icon.setImageResource(R.drawable.wallet);
            if (holder.transactionType.getText().equals("شارژ کیف پول")) {

            }

        }
        // Type 7 compares the destination with a fixed Persian label; a match switches to the taxi
        // icon, replaces the type text set earlier, hides the source card row and shows the
        // pay-way row, and any other value shows the source card row and hides the pay-way row.
        // This block and those below it up to type 12 have no try, so a null service type or a
        // missing view here raises out of onBindViewHolder.
        if (currentItem.get(AllTransactionActivity.KEY_SERVICE_TYPE).equals("7")) {
            if ("پرداخت برای تاکسی".equals(items.get(position).get(AllTransactionActivity.KEY_DESTINATION))) {
                holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_taxipayment));
                holder.sourceCardHolder.setVisibility(View.GONE);
                holder.transactionType.setText("پرداخت تاکسی");
                holder.payWayHolder.setVisibility(View.VISIBLE);

            } else {
                holder.sourceCardHolder.setVisibility(View.VISIBLE);
                holder.payWayHolder.setVisibility(View.GONE);
            }
        }
        // Type 16 is always shown the taxi way, replacing the type text that was set from the map.
        if (currentItem.get(AllTransactionActivity.KEY_SERVICE_TYPE).equals("16")) {
            holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_taxilogo));
            holder.sourceCardHolder.setVisibility(View.GONE);
            holder.transactionType.setText("پرداخت تاکسی");
            holder.payWayHolder.setVisibility(View.VISIBLE);

        }
        // Type 17 uses the same icon as type 6 but also hides the source card row and shows the
        // pay-way row.
        if (currentItem.get(AllTransactionActivity.KEY_SERVICE_TYPE).equals("17")) {
            holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.nikokari));
            holder.sourceCardHolder.setVisibility(View.GONE);
            holder.payWayHolder.setVisibility(View.VISIBLE);
        }
        // Type 18 shows up to three optional rows: period, package description and operator, each
        // hidden when its value is empty or when its step fails.
        if (currentItem.get(AllTransactionActivity.KEY_SERVICE_TYPE).equals("18")) {
            holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_internet_logo));
            holder.sourceCardHolder.setVisibility(View.GONE);
            holder.payWayHolder.setVisibility(View.VISIBLE);
            try {
                if (!TextUtils.isEmpty(items.get(position).get(AllTransactionActivity.KEY_PERIOD))) {
                    holder.periodHolder.setVisibility(View.VISIBLE);
                    holder.period.setText(items.get(position).get(AllTransactionActivity.KEY_PERIOD));
                } else {
                    holder.periodHolder.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                holder.periodHolder.setVisibility(View.GONE);
            }
            try {
                // Like the period block above, an empty description sets the holder to GONE.
                if (!TextUtils.isEmpty(items.get(position).get(AllTransactionActivity.KEY_PACKAGE_DESCRIPTION))) {
                    holder.packageDescription.setText(items.get(position).get(AllTransactionActivity.KEY_PACKAGE_DESCRIPTION));
                    holder.packageDescriptionHolder.setVisibility(View.VISIBLE);
                } else {
                    holder.packageDescriptionHolder.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                holder.packageDescriptionHolder.setVisibility(View.GONE);
            }

            // The operator row is shown for any non-empty code, but the text changes only for the
            // three codes kept in AmountFormatter; any other code leaves whatever text the reused
            // holder held.
            try {
                if (!TextUtils.isEmpty(items.get(position).get(AllTransactionActivity.KEY_INTERNET_OPERATOR))) {
                    holder.operatorTypeHolder.setVisibility(View.VISIBLE);
                    if (items.get(position).get(AllTransactionActivity.KEY_INTERNET_OPERATOR).equals(AmountFormatter.HAMRAH_AVAL_CODE)) {
                        holder.internetOperatorType.setText("همراه اول");
                    }
                    if (items.get(position).get(AllTransactionActivity.KEY_INTERNET_OPERATOR).equals(AmountFormatter.IRANCELL_CODE)) {
                        holder.internetOperatorType.setText("ایرانسل");
                    }
                    if (items.get(position).get(AllTransactionActivity.KEY_INTERNET_OPERATOR).equals(AmountFormatter.RIGHTEL_CODE)) {
                        holder.internetOperatorType.setText("رایتل");
                    }
                } else {
                    holder.operatorTypeHolder.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                holder.operatorTypeHolder.setVisibility(View.GONE);
            }
        }
        // Type 12 fills the destination row two ways, chosen by whether the transaction type
        // equals one fixed Persian label; an empty destination hides the row in both cases. A null
        // transaction type throws at equals, outside any try.
        if (currentItem.get(AllTransactionActivity.KEY_SERVICE_TYPE).equals("12")) {
            // On a match, the destination is shown through AmountFormatter.formatWalletNumber with
            // its matching title.
            if (currentItem.get(AllTransactionActivity.KEY_TRANSACTION_TYPE).equals("انتقال اعتبار کیف پول")) {
                if (!TextUtils.isEmpty(currentItem.get(AllTransactionActivity.KEY_DESTINATION))) {
                    holder.shebaNumber.setText(AmountFormatter.formatWalletNumber(currentItem.get(AllTransactionActivity.KEY_DESTINATION)));
                    holder.shebaNumber.setSelected(true);
                    holder.walletChargeDestTitle.setText("شماره کیف پول مقصد");
                } else {
                    holder.shebaNumberLayer.setVisibility(View.GONE);
                }
            } else {
                // Otherwise the destination gets an "IR-" prefix, so "123" shows as "IR-123", with
                // a different title.
                if (!TextUtils.isEmpty(currentItem.get(AllTransactionActivity.KEY_DESTINATION))) {
                    holder.shebaNumber.setText("IR-" + currentItem.get(AllTransactionActivity.KEY_DESTINATION));
                    holder.shebaNumber.setSelected(true);
                    holder.walletChargeDestTitle.setText("شماره شبا");
                } else {
                    holder.shebaNumberLayer.setVisibility(View.GONE);
                }
            }
        }
        // Type 8 picks one of three icons from fixed Persian transaction-type labels, and uses the
        // highway icon for any other label.
        try {
            if (currentItem.get(AllTransactionActivity.KEY_SERVICE_TYPE).equals("8")) {
                if (items.get(position).get(AllTransactionActivity.KEY_TRANSACTION_TYPE).equals("پرداخت طرح ترافیک")) {
                    holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.trafficimg));
                } else if (items.get(position).get(AllTransactionActivity.KEY_TRANSACTION_TYPE).equals("پرداخت عوارض بزرگراهی")) {
                    holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.highwayimg));
                } else if (items.get(position).get(AllTransactionActivity.KEY_TRANSACTION_TYPE).equals("پرداخت عوارض آزادراه تهران-شمال")) {
                    holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.shomalhighway));
                } else {
                    holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.highwayimg));
                }
                // Unlike types 5, 10 and 11, the plate is not trimmed here, so a whitespace-only
                // plate still shows the plate row.
                if (!TextUtils.isEmpty(items.get(position).get(AllTransactionActivity.KEY_PLATE_NUMBER))) {
                    holder.plateNumberHolder.setVisibility(View.VISIBLE);
                    SpannableStringBuilder builder = new SpannableStringBuilder();
                    builder.append('\u200f');
                    builder.append(items.get(position).get(AllTransactionActivity.KEY_PLATE_NUMBER));
                    holder.plateNumber.setText(builder);
                } else {
                    holder.plateNumberHolder.setVisibility(View.GONE);

                }

            }
        } catch (Exception ignored) {
        }
        try {
            // Type 19 checks only one label for its icon and otherwise uses the highway icon; its
            // plate handling matches type 8, with no trim.
            if (currentItem.get(AllTransactionActivity.KEY_SERVICE_TYPE).equals("19")) {
                if (items.get(position).get(AllTransactionActivity.KEY_TRANSACTION_TYPE).equals("پرداخت عوارض آزادراه تهران-شمال")) {
                    holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.shomalhighway));
                } else {
                    holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.highwayimg));
                }
                if (!TextUtils.isEmpty(items.get(position).get(AllTransactionActivity.KEY_PLATE_NUMBER))) {
                    holder.plateNumberHolder.setVisibility(View.VISIBLE);
                    SpannableStringBuilder builder = new SpannableStringBuilder();
                    builder.append('\u200f');
                    builder.append(items.get(position).get(AllTransactionActivity.KEY_PLATE_NUMBER));
                    holder.plateNumber.setText(builder);
                } else {
                    holder.plateNumberHolder.setVisibility(View.GONE);

                }
            }
        } catch (Exception e) {
        }
        try {
            // Type 9 shows the destination unmasked in the destination-card view.
            if (currentItem.get(AllTransactionActivity.KEY_SERVICE_TYPE).equals("9")) {
                holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.barcodeicon));
                holder.destCardPan.setText(items.get(position).get(AllTransactionActivity.KEY_DESTINATION));
                holder.destCardPan.setSelected(true);
            }
        } catch (Exception ignored) {
        }

        /*Highway*/
        try {
            // Type 10 writes the date-time text again without the emptiness check above, so the
            // text is updated while the layer's visibility stays as set earlier.
            if (currentItem.get(AllTransactionActivity.KEY_SERVICE_TYPE).equals("10")) {
                holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.highwayimg));
                holder.dateTime.setText(items.get(position).get(AllTransactionActivity.KEY_DATE_TIME));
                try {
                    if (!TextUtils.isEmpty(items.get(position).get(AllTransactionActivity.KEY_PLATE_NUMBER).trim())) {
                        holder.plateNumberHolder.setVisibility(View.VISIBLE);
                        SpannableStringBuilder builder = new SpannableStringBuilder();
                        builder.append('\u200f');
                        builder.append(items.get(position).get(AllTransactionActivity.KEY_PLATE_NUMBER));
                        holder.plateNumber.setText(builder);
                    } else {
                        holder.plateNumberHolder.setVisibility(View.GONE);
                    }
                } catch (Exception ignored) {
                    holder.plateNumberHolder.setVisibility(View.GONE);
                }
            }
        } catch (Exception ignored) {
        }

        /*Traffic*/
        try {
            // Type 11 binds the same way as type 10 and shares its layout; only the icon differs.
            if (currentItem.get(AllTransactionActivity.KEY_SERVICE_TYPE).equals("11")) {
                holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.trafficimg));
                holder.dateTime.setText(items.get(position).get(AllTransactionActivity.KEY_DATE_TIME));
                try {
                    if (!TextUtils.isEmpty(items.get(position).get(AllTransactionActivity.KEY_PLATE_NUMBER).trim())) {
                        holder.plateNumberHolder.setVisibility(View.VISIBLE);
                        SpannableStringBuilder builder = new SpannableStringBuilder();
                        builder.append('\u200f');
                        builder.append(items.get(position).get(AllTransactionActivity.KEY_PLATE_NUMBER));
                        holder.plateNumber.setText(builder);
                    } else {
                        holder.plateNumberHolder.setVisibility(View.GONE);

                    }
                } catch (Exception ignored) {
                    holder.plateNumberHolder.setVisibility(View.GONE);
                }
            }
        } catch (Exception ignored) {
        }
        try {
            // Type 13 binds like type 9 but uses its own layout.
            if (currentItem.get(AllTransactionActivity.KEY_SERVICE_TYPE).equals("13")) {
                holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.barcodeicon));
                holder.destCardPan.setText(items.get(position).get(AllTransactionActivity.KEY_DESTINATION));
                holder.destCardPan.setSelected(true);
            }
        } catch (Exception ignored) {
        }
        try {
            // Type 14 maps the same three operator codes as type 3, but with an if-else chain, so
            // a null code throws at equals and the icon set just before is kept.
            if (currentItem.get(AllTransactionActivity.KEY_SERVICE_TYPE).equals("14")) {
                holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_phone_charge));

                if (currentItem.get(AllTransactionActivity.KEY_OPERATOR_CODE).equals("936")) {
                    holder.operatorType.setText("ایرانسل");
                } else if (currentItem.get(AllTransactionActivity.KEY_OPERATOR_CODE).equals("919")) {
                    holder.operatorType.setText("همراه اول");
                } else if (currentItem.get(AllTransactionActivity.KEY_OPERATOR_CODE).equals("921")) {
                    holder.operatorType.setText("رایتل");
                }
            }
        } catch (Exception ignored) {
        }
        try {
            // Type 15 writes the bill and payment ids into their own text views, not the ones used
            // by type 2.
            if (currentItem.get(AllTransactionActivity.KEY_SERVICE_TYPE).equals("15")) {
                holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_pardakht_ghabz));
                // Joining with "" turns a missing value into the text "null".
                holder.billIdText.setText(items.get(position).get(AllTransactionActivity.KEY_BILL_ID) + "");
                holder.payIdText.setText(items.get(position).get(AllTransactionActivity.KEY_PAYMENT_ID) + "");
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * The numbers tested here are those returned by getItemViewType, and each picks a layout;
     * types 10 and 11, types 8 and 19, and types 7, 16, 17, 18 and 0 share layouts.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View row;
        if (viewType == 1) {
            row = LayoutInflater.from(parent.getContext()).inflate(R.layout.all_transaction_listrow, parent, false);
        } else if (viewType == 2) {
            row = LayoutInflater.from(parent.getContext()).inflate(R.layout.all_transaction_bill_listrow, parent, false);
        } else if (viewType == 3) {
            row = LayoutInflater.from(parent.getContext()).inflate(R.layout.all_transaction_charge_listrow, parent, false);
        } else if (viewType == 4) {
            row = LayoutInflater.from(parent.getContext()).inflate(R.layout.all_transaction_loan_listrow, parent, false);
        } else if (viewType == 5) {
            row = LayoutInflater.from(parent.getContext()).inflate(R.layout.all_traansaction_etc_listrow, parent, false);
        } else if (viewType == 6) {
            row = LayoutInflater.from(parent.getContext()).inflate(R.layout.all_transaction_charity_listrow, parent, false);
        } else if (viewType == 7) {
            row = LayoutInflater.from(parent.getContext()).inflate(R.layout.all_transaction_wallet_listrow, parent, false);
        } else if (viewType == 8) {
            row = LayoutInflater.from(parent.getContext()).inflate(R.layout.all_transaction_directtollpay_listrow, parent, false);
        } else if (viewType == 9) {
            row = LayoutInflater.from(parent.getContext()).inflate(R.layout.all_transaction_qr_code_listrow, parent, false);
        } else if (viewType == 10) {
            row = LayoutInflater.from(parent.getContext()).inflate(R.layout.all_transaction_wallet_highway_traffic, parent, false);
        } else if (viewType == 11) {
            row = LayoutInflater.from(parent.getContext()).inflate(R.layout.all_transaction_wallet_highway_traffic, parent, false);
        } else if (viewType == 12) {
            row = LayoutInflater.from(parent.getContext()).inflate(R.layout.all_transaction_wallet_decharge_listrow, parent, false);
        } else if (viewType == 13) {
            row = LayoutInflater.from(parent.getContext()).inflate(R.layout.all_transaction_wallet_qr, parent, false);
        } else if (viewType == 14) {
            row = LayoutInflater.from(parent.getContext()).inflate(R.layout.all_transaction_wallet_topup, parent, false);
        } else if (viewType == 15) {
            row = LayoutInflater.from(parent.getContext()).inflate(R.layout.all_transaction_wallet_bill, parent, false);
        } else if (viewType == 16) {
            row = LayoutInflater.from(parent.getContext()).inflate(R.layout.all_transaction_wallet_listrow, parent, false);
        } else if (viewType == 17) {
            row = LayoutInflater.from(parent.getContext()).inflate(R.layout.all_transaction_wallet_listrow, parent, false);
        } else if (viewType == 18) {
            row = LayoutInflater.from(parent.getContext()).inflate(R.layout.all_transaction_wallet_listrow, parent, false);
        } else if (viewType == 19) {
            row = LayoutInflater.from(parent.getContext()).inflate(R.layout.all_transaction_directtollpay_listrow, parent, false);
        } else {
            // Type 0, the case of any unknown service type, falls back to the wallet row layout.
            row = LayoutInflater.from(parent.getContext()).inflate(R.layout.all_transaction_wallet_listrow, parent, false);
        }

        // ViewHolder looks up every view id for each layout, so fields whose id is not in that
        // layout are null, and the try blocks in onBindViewHolder absorb the resulting exceptions.
        return new ViewHolder(row);
    }

    /**
     * Reads the live list, so its size counts only once the caller has notified the adapter of a
     * change.
     */
    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Returns the service type as its own number for "1" through "19", for example "12" gives 12,
     * and 0 for any other value.
     */
    @Override
    public int getItemViewType(int position) {

        // Also overwrites the shared currentItem; onBindViewHolder reassigns it, so this write
        // does not affect binding.
        currentItem = items.get(position);

        // A row with no service-type key throws a NullPointerException here, since no try guards
        // this method.
        if (((String) currentItem.get(AllTransactionActivity.KEY_SERVICE_TYPE)).equals("1")) {
            return 1;
        } else if (currentItem.get(AllTransactionActivity.KEY_SERVICE_TYPE).equals("2")) {
            return 2;
        } else if (currentItem.get(AllTransactionActivity.KEY_SERVICE_TYPE).equals("3")) {
            return 3;
        } else if (currentItem.get(AllTransactionActivity.KEY_SERVICE_TYPE).equals("4")) {
            return 4;
        } else if (currentItem.get(AllTransactionActivity.KEY_SERVICE_TYPE).equals("5")) {
            return 5;
        } else if (currentItem.get(AllTransactionActivity.KEY_SERVICE_TYPE).equals("6")) {
            return 6;
        } else if (currentItem.get(AllTransactionActivity.KEY_SERVICE_TYPE).equals("7")) {
            return 7;
        } else if (currentItem.get(AllTransactionActivity.KEY_SERVICE_TYPE).equals("8")) {
            return 8;
        } else if (currentItem.get(AllTransactionActivity.KEY_SERVICE_TYPE).equals("9")) {
            return 9;
        } else if (currentItem.get(AllTransactionActivity.KEY_SERVICE_TYPE).equals("10")) {
            return 10;
        } else if (currentItem.get(AllTransactionActivity.KEY_SERVICE_TYPE).equals("11")) {
            return 11;
        } else if (currentItem.get(AllTransactionActivity.KEY_SERVICE_TYPE).equals("12")) {
            return 12;
        } else if (currentItem.get(AllTransactionActivity.KEY_SERVICE_TYPE).equals("13")) {
            return 13;
        } else if (currentItem.get(AllTransactionActivity.KEY_SERVICE_TYPE).equals("14")) {
            return 14;
        } else if (currentItem.get(AllTransactionActivity.KEY_SERVICE_TYPE).equals("15")) {
            return 15;
        } else if (currentItem.get(AllTransactionActivity.KEY_SERVICE_TYPE).equals("16")) {
            return 16;
        } else if (currentItem.get(AllTransactionActivity.KEY_SERVICE_TYPE).equals("17")) {
            return 17;
        } else if (currentItem.get(AllTransactionActivity.KEY_SERVICE_TYPE).equals("18")) {
            return 18;
        } else if (currentItem.get(AllTransactionActivity.KEY_SERVICE_TYPE).equals("19")) {
            return 19;
        } else {
            // Unknown service types share view type 0, and so share its holder pool and the
            // default layout.
            return 0;
        }

    }

    /**
     * Implemented by the screen that owns the list; it receives the row's map itself, not a copy.
     */
    public interface OnItemClickListener {
        public void onItemClick(HashMap<String, String> item);
    }

    /**
     * Holds the views looked up from whichever row layout was inflated; each field is null when
     * its id is absent from that layout.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView transactionId, transactionState;
        ImageView transactionStateIcon;
        TextView transactionType;
        TextView transactionAmount;
        TextView paymentCode;
        TextView dateTime;
        TextView description;
        TextView marjaBank;
        TextView plateNumber;
        LinearLayout plateNumberHolder;
        TextView billId;
        TextView billPaymentId;
        ImageView icon;
        TextView sourceCardPan, destCardPan, operator, chargerAmount;
        LinearLayout paymentCodeLayer, marjaBankLayer,
                chargerAmountLayer, transactionTimeLayer, shebaNumberLayer;
        TextView shebaNumber, walletChargeDestTitle;
        LinearLayout etcTagLayer, sourceCardHolder, payWayHolder;
        TextView operatorType, billIdText, payIdText;
        LinearLayout packageDescriptionHolder, periodHolder, operatorTypeHolder;
        TextView packageDescription, period, internetOperatorType;
        TextView shareButton;

        /**
         * The share-button listener and the row click are both attached here once per holder, and
         * both look up the row by the holder's current adapter position.
         */
        public ViewHolder(View itemView) {
            super(itemView);

            transactionId = (TextView) itemView.findViewById(R.id.transaction_id);
            transactionState = (TextView) itemView.findViewById(R.id.transaction_state);
            transactionStateIcon = itemView.findViewById(R.id.iv_transactionstate);
            transactionType = (TextView) itemView.findViewById(R.id.transactiontype);
            transactionAmount = (TextView) itemView.findViewById(R.id.transactionamount);
            paymentCode = (TextView) itemView.findViewById(R.id.codepeygiri);
            dateTime = (TextView) itemView.findViewById(R.id.datetime);
            description = (TextView) itemView.findViewById(R.id.description);
            marjaBank = (TextView) itemView.findViewById(R.id.marjabank);
            plateNumber = (TextView) itemView.findViewById(R.id.pelaknumber);
            plateNumberHolder = itemView.findViewById(R.id.pelaknumberHolder);
            billId = (TextView) itemView.findViewById(R.id.billid);
            billPaymentId = (TextView) itemView.findViewById(R.id.billpaymentid);
            icon = (ImageView) itemView.findViewById(R.id.icon);
            sourceCardPan = itemView.findViewById(R.id.sourcecardpan);
            destCardPan = itemView.findViewById(R.id.descardpan);
            operator = itemView.findViewById(R.id.operator);
            chargerAmount = itemView.findViewById(R.id.chargeramz);

            paymentCodeLayer = itemView.findViewById(R.id.codepeygirilayer);
            marjaBankLayer = itemView.findViewById(R.id.marjaLayer);
            chargerAmountLayer = itemView.findViewById(R.id.chargeramzLayer);
            transactionTimeLayer = itemView.findViewById(R.id.ll_transactionTime);

            shebaNumberLayer = itemView.findViewById(R.id.ll_shebaNumber);
            shebaNumber = itemView.findViewById(R.id.tv_ShebaNumber);
            walletChargeDestTitle = itemView.findViewById(R.id.tv_walletChrgTrnfdestTitle);

            etcTagLayer = itemView.findViewById(R.id.ll_etcTag);
            sourceCardHolder = itemView.findViewById(R.id.sourcecardholder);
            payWayHolder = itemView.findViewById(R.id.paywayholder);
            this.operatorType = itemView.findViewById(R.id.tv_operatorType);
            this.billIdText = itemView.findViewById(R.id.tv_billid);
            this.payIdText = itemView.findViewById(R.id.tv_payid);
            packageDescriptionHolder = itemView.findViewById(R.id.ll_PackageDescriptionholder);
            periodHolder = itemView.findViewById(R.id.ll_periodholder);
            operatorTypeHolder = itemView.findViewById(R.id.ll_operatorTypeholder);
            packageDescription = itemView.findViewById(R.id.tv_packageDescription);
            period = itemView.findViewById(R.id.tv_period);
            internetOperatorType = itemView.findViewById(R.id.tv_InternetoperatorType);
            // setOnClickListener below is called on this result, so each layout must contain a
            // share view for the holder to be built.
            shareButton = itemView.findViewById(R.id.share);
            // The listener is passed the map for the row picked by getAdapterPosition(), not a copy held by the
            // holder.
            shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(items.get(getAdapterPosition()));
                }
            });
            // Uses this holder's onClick, so a tap on the whole row is handled separately from the
            // share button.
            itemView.setOnClickListener(this);
        }

        /**
         * Acts only on rows whose status is "-1"; for service types 2, 3 and 6 it passes the
         * context and transaction id to the matching webService call, and other types do nothing.
         */
        @Override
        public void onClick(View v) {
            // The row is looked up again at each check through getAdapterPosition(), so all checks
            // use the current contents of items.
            if (items.get(getAdapterPosition()).get(AllTransactionActivity.KEY_STATUS).equals("-1")) {
                if (items.get(getAdapterPosition()).get(AllTransactionActivity.KEY_SERVICE_TYPE).equals("2")) {
                    webService.BillState(context, items.get(getAdapterPosition()).get(AllTransactionActivity.KEY_TRANSACTION_ID));
                }
                if (items.get(getAdapterPosition()).get(AllTransactionActivity.KEY_SERVICE_TYPE).equals("3")) {
                    webService.VoucherState(context, items.get(getAdapterPosition()).get(AllTransactionActivity.KEY_TRANSACTION_ID));
                }

                if (items.get(getAdapterPosition()).get(AllTransactionActivity.KEY_SERVICE_TYPE).equals("6")) {
                    webService.PopularSupportState(context, items.get(getAdapterPosition()).get(AllTransactionActivity.KEY_TRANSACTION_ID));
                }
            }

        }
    }
}
