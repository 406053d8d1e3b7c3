/*
 * Binds wallet transaction items into rows of item_wallet_transaction. onBindViewHolder first
 * fills the fields every row shares and colours the status by whether it equals 1. It then
 * switches on the numeric type to pick an icon, show the detail rows that type uses and hide the
 * others. Because RecyclerView reuses holders, text and visibility persist from a holder's last
 * binding unless a branch sets them again. A tap on a row's share text goes to the
 * TransactionClickListener with that row's item, and maskCardNumber formats the source card for
 * type 7 rows.
 */
package ir.brinevia.parna.mbank.Screens.wallet.transaction.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ir.brinevia.parna.mbank.R
import ir.brinevia.parna.mbank.Screens.wallet.model.TransactionItem
import ir.brinevia.parna.mbank.Utils.AmountFormatter

/**
 * context supplies colours and drawables. transactions and listener are nullable, but getItemCount
 * and the share click assert them non-null, so both must be supplied for the list to show and for
 * taps to work.
 */
class WalletTransactionAdapter(private val context: Context, private var transactions: List<TransactionItem>?,
                               private var listener: TransactionClickListener?
) : RecyclerView.Adapter<TransactionDetailViewHolder>() {

    fun getListener(): TransactionClickListener? {
        return listener
    }

    override fun onBindViewHolder(holder: TransactionDetailViewHolder, position: Int) {
        // position comes from RecyclerView and stays below getItemCount, so get stays in range.
        // item is nullable only because it is read through the nullable list.
        val item = transactions?.get(position)

        holder.statusText.text = item?.statusTitle
        holder.type.text = item?.typeTitle

        // A null item or amount leaves amountText null, so the amount field shows empty.
        var amountText = item?.amount?.let { AmountFormatter.formatAmount(it.toDouble()) }
        holder.amount.text = amountText
        holder.peygiriCode.text = item?.codePeygiri
        holder.datetime.text = item?.dateTime
        holder.description.text = item?.description

        // Only status 1 counts as success, with green text and the success icon. Every other
        // value, including a null item, gets red text and the fail icon.
        if (item?.status != 1){
            holder.statusText.setTextColor(context.getResources().getColor(R.color.red))
            holder.statusIcon.setBackgroundResource(R.drawable.fail_state)
        }else{
            holder.statusText.setTextColor(context.getResources().getColor(R.color.green_main))
            holder.statusIcon.setBackgroundResource(R.drawable.success_state)
        }

        // The listener is read and asserted when the share text is tapped, so a null listener
        // throws only at that moment. The callback receives the item captured when this row was
        // last bound.
        holder.shareText.setOnClickListener { getListener()!!.onTransactionClick(item) }
        // The transaction type decides the icon and which detail rows are shown
        when (item?.type) {
            // Type values with no branch, and a null item, change neither the icon nor the detail
            // rows, so those keep their last binding. Type 7 shows the masked source card and the
            // bank reference number.
            7 -> {
                holder.image.setImageDrawable(context.getResources().getDrawable(R.drawable.wallet))
                holder.sourceCardPanHolder.setVisibility(View.VISIBLE)
                holder.sourceCardPan.text = maskCardNumber(item.sourceCard)
                holder.rrnHolder.setVisibility(View.VISIBLE)
                holder.rrn.text = item.bankRefNumber

                holder.merchantNameHolder.setVisibility(View.GONE)
                holder.withdrawalHolder.setVisibility(View.GONE)
                holder.billIdHolder.setVisibility(View.GONE)
                holder.chargeTypeHolder.visibility = View.GONE
                holder.operatorTypeHolder.visibility = View.GONE
                holder.payIdHolder.visibility = View.GONE
                holder.pelakNumberHolder.visibility = View.GONE
                holder.shebaNumberHolder.setVisibility(View.GONE)
                holder.periodHolder.setVisibility(View.GONE)
                holder.packageDescriptionHolder.setVisibility(View.GONE)
                holder.operatorHolder.setVisibility(View.GONE)
            }

            // Types 10 and 11 fill the same rows, the plate number plus the withdrawal row, and
            // differ only in their icon.
            10 -> {
                holder.image.setImageDrawable(context.getResources().getDrawable(R.drawable.highwayimg))
                holder.pelakNumber.text = item.pelakNumber
                holder.pelakNumberHolder.visibility = View.VISIBLE
                holder.withdrawalHolder.setVisibility(View.VISIBLE)

                holder.merchantNameHolder.setVisibility(View.GONE)
                holder.billIdHolder.setVisibility(View.GONE)
                holder.chargeTypeHolder.visibility = View.GONE
                holder.operatorTypeHolder.visibility = View.GONE
                holder.payIdHolder.visibility = View.GONE
                holder.shebaNumberHolder.setVisibility(View.GONE)
                holder.rrnHolder.setVisibility(View.GONE)
                holder.periodHolder.setVisibility(View.GONE)
                holder.packageDescriptionHolder.setVisibility(View.GONE)
                holder.operatorHolder.setVisibility(View.GONE)
            }

            11 -> {
                holder.image.setImageDrawable(context.getResources().getDrawable(R.drawable.trafficimg))
                holder.pelakNumber.text = item.pelakNumber
                holder.pelakNumberHolder.visibility = View.VISIBLE
                holder.withdrawalHolder.setVisibility(View.VISIBLE)

                holder.merchantNameHolder.setVisibility(View.GONE)
                holder.billIdHolder.setVisibility(View.GONE)
                holder.chargeTypeHolder.visibility = View.GONE
                holder.operatorTypeHolder.visibility = View.GONE
                holder.payIdHolder.visibility = View.GONE
                holder.shebaNumberHolder.setVisibility(View.GONE)
                holder.rrnHolder.setVisibility(View.GONE)
                holder.periodHolder.setVisibility(View.GONE)
                holder.packageDescriptionHolder.setVisibility(View.GONE)
                holder.operatorHolder.setVisibility(View.GONE)
            }

            // Type 12 puts the destination in the sheba row; both its title and its format depend
            // on typeTitle.
            12 -> {
                holder.image.setImageDrawable(context.getResources().getDrawable(R.drawable.wallet))
                holder.shebaNumberHolder.setVisibility(View.VISIBLE)
                // The == true comparison sends a null typeTitle to the else branch. A title
                // containing the wallet credit transfer phrase shows destCard with account-number
                // formatting under the destination-wallet title.
                if (item.typeTitle?.contains("انتقال اعتبار کیف پول") == true) {
                    holder.shebaNumber.text = AmountFormatter.formatAccountNumber(item.destCard)
                    // A TextView set to marquee ellipsizing scrolls long text only while it is
                    // selected.
                    holder.shebaNumber.isSelected = true
                    holder.shebaNumberTitle.text = "شماره کیف پول مقصد"
                } else {
                    // Any other title prefixes destCard with "IR-" under the sheba title, so
                    // "120000000001" reads "IR-120000000001".
                    holder.shebaNumber.text = "IR-" + item.destCard
                    holder.shebaNumber.isSelected = true
                    holder.shebaNumberTitle.text = "شماره شبا"
                }

                holder.merchantNameHolder.setVisibility(View.GONE)
                holder.withdrawalHolder.setVisibility(View.GONE)
                holder.billIdHolder.setVisibility(View.GONE)
                holder.chargeTypeHolder.visibility = View.GONE
                holder.operatorTypeHolder.visibility = View.GONE
                holder.payIdHolder.visibility = View.GONE
                holder.pelakNumberHolder.visibility = View.GONE
                holder.rrnHolder.setVisibility(View.GONE)
                holder.periodHolder.setVisibility(View.GONE)
                holder.packageDescriptionHolder.setVisibility(View.GONE)
                holder.operatorHolder.setVisibility(View.GONE)
            }

            // Type 13 shows destCard in the merchant name row, together with the withdrawal row.
            13 -> {
                holder.image.setImageDrawable(context.getResources().getDrawable(R.drawable.barcodeicon))
                holder.merchantName.text = item.destCard
                holder.merchantName.isSelected = true
                holder.merchantNameHolder.setVisibility(View.VISIBLE)
                holder.withdrawalHolder.setVisibility(View.VISIBLE)

                holder.billIdHolder.setVisibility(View.GONE)
                holder.chargeTypeHolder.visibility = View.GONE
                holder.operatorTypeHolder.visibility = View.GONE
                holder.payIdHolder.visibility = View.GONE
                holder.pelakNumberHolder.visibility = View.GONE
                holder.shebaNumberHolder.setVisibility(View.GONE)
                holder.rrnHolder.setVisibility(View.GONE)
                holder.periodHolder.setVisibility(View.GONE)
                holder.packageDescriptionHolder.setVisibility(View.GONE)
                holder.operatorHolder.setVisibility(View.GONE)
            }

            14 -> {
                holder.operatorTypeHolder.visibility = View.VISIBLE
                holder.withdrawalHolder.setVisibility(View.VISIBLE)
                holder.chargeTypeHolder.visibility = View.VISIBLE
                holder.image.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_phone_charge))

                    // operatorCode values 936, 919 and 921 each pick an operator name. Any other
                    // code sets nothing, so the text from the holder's previous binding stays.
                    if (item.operatorCode == "936") {
                        holder.operatorType.text = "ایرانسل"
                    } else if (item.operatorCode == "919") {
                        holder.operatorType.text = "همراه اول"
                    } else if (item.operatorCode == "921") {
                        holder.operatorType.text = "رایتل"
                    }

                holder.merchantNameHolder.setVisibility(View.GONE)
                holder.billIdHolder.setVisibility(View.GONE)
                holder.chargeTypeHolder.visibility = View.GONE
                holder.payIdHolder.visibility = View.GONE
                holder.pelakNumberHolder.visibility = View.GONE
                holder.shebaNumberHolder.setVisibility(View.GONE)
                holder.rrnHolder.setVisibility(View.GONE)
                holder.periodHolder.setVisibility(View.GONE)
                holder.packageDescriptionHolder.setVisibility(View.GONE)
                holder.operatorHolder.setVisibility(View.GONE)
            }

            // Type 15 shows the bill id and payment id rows alongside the withdrawal row.
            15 -> {
                holder.billIdHolder.setVisibility(View.VISIBLE)
                holder.withdrawalHolder.setVisibility(View.VISIBLE)

                holder.payIdHolder.setVisibility(View.VISIBLE)
                holder.image.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_pardakht_ghabz))
                holder.billId.setText(item.shenaseGhabz)
                holder.payId.setText(item.shenasePardakht)

                holder.merchantNameHolder.setVisibility(View.GONE)
                holder.chargeTypeHolder.visibility = View.GONE
                holder.operatorTypeHolder.visibility = View.GONE
                holder.pelakNumberHolder.visibility = View.GONE
                holder.shebaNumberHolder.setVisibility(View.GONE)
                holder.rrnHolder.setVisibility(View.GONE)
                holder.periodHolder.setVisibility(View.GONE)
                holder.packageDescriptionHolder.setVisibility(View.GONE)
                holder.operatorHolder.setVisibility(View.GONE)
            }

            // Among the detail rows, type 16 shows only the withdrawal row.
            16 -> {
                holder.withdrawalHolder.setVisibility(View.VISIBLE)
                holder.image.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_taxilogo))

                holder.merchantNameHolder.setVisibility(View.GONE)
                holder.billIdHolder.setVisibility(View.GONE)
                holder.chargeTypeHolder.visibility = View.GONE
                holder.operatorTypeHolder.visibility = View.GONE
                holder.payIdHolder.visibility = View.GONE
                holder.pelakNumberHolder.visibility = View.GONE
                holder.shebaNumberHolder.setVisibility(View.GONE)
                holder.rrnHolder.setVisibility(View.GONE)
                holder.periodHolder.setVisibility(View.GONE)
                holder.packageDescriptionHolder.setVisibility(View.GONE)
                holder.operatorHolder.setVisibility(View.GONE)
            }

            // Type 18 shows the period, package description and operator rows. The period and
            // description are trimmed of surrounding whitespace, and the withdrawal row is hidden.
            18 -> {
                holder.image.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_internet_logo))
                holder.periodHolder.setVisibility(View.VISIBLE)
                holder.packageDescriptionHolder.setVisibility(View.VISIBLE)
                holder.operatorHolder.setVisibility(View.VISIBLE)
                holder.period.text = item.period?.trim()
                holder.packageDescription.text = item.packageDescription?.trim()
                holder.packageDescription.isSelected = true
                // The three checks are independent. An operatorType that matches none of the
                // AmountFormatter constants leaves the operator text as it was.
                if (item.operatorType == AmountFormatter.OPERATOR_TYPE_B) {
                    holder.operator.text = "همراه اول"
                }
                if (item.operatorType == AmountFormatter.OPERATOR_TYPE_A) {
                    holder.operator.text = "ایرانسل"
                }
                if (item.operatorType == AmountFormatter.OPERATOR_TYPE_C) {
                    holder.operator.text = "رایتل"
                }

                holder.merchantNameHolder.setVisibility(View.GONE)
                holder.withdrawalHolder.setVisibility(View.GONE)
                holder.billIdHolder.setVisibility(View.GONE)
                holder.chargeTypeHolder.visibility = View.GONE
                holder.operatorTypeHolder.visibility = View.GONE
                holder.payIdHolder.visibility = View.GONE
                holder.pelakNumberHolder.visibility = View.GONE
                holder.shebaNumberHolder.setVisibility(View.GONE)
                holder.rrnHolder.setVisibility(View.GONE)
            }
        }
    }

    /**
     * viewType is ignored: every row inflates item_wallet_transaction, and per-type differences
     * come only from binding.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TransactionDetailViewHolder {
        val view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wallet_transaction, parent, false)
        return TransactionDetailViewHolder(view)
    }

    override fun getItemCount(): Int {
        // A null transactions list throws here as soon as RecyclerView asks for the count; an
        // empty list shows no rows.
        return transactions!!.size
    }

    /**
     * Receives the row's item when its share text is tapped; the item can be null because binding
     * reads it through a nullable list.
     */
    interface TransactionClickListener {
        fun onTransactionClick(item: TransactionItem?)
    }

    /**
     * Characters 0–3 and 4–5 are kept, 6–11 become stars and 12–15 are kept, so "1234567890123456"
     * becomes "1234-56**-****-3456". A string shorter than 16 characters makes substring throw,
     * and the empty catch then returns "".
     */
    fun maskCardNumber(cardNumber: String?): String {
        var result = ""
        try {
            result =
                cardNumber?.substring(0, 4) + "-" + cardNumber?.substring(4, 6) + "**-****-" + cardNumber?.substring(
                    12,
                    16
                )
        } catch (e: Exception) {

        }

        return result
    }
}
