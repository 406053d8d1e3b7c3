/*
 * Shows selectable transaction filters and reports taps to a FilterClickCallback. Row styling
 * follows each FilterItem's selected flag, so selection state lives in the items, not the adapter.
 */
package ir.brinevia.parna.mbank.Screens.wallet.transaction.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import ir.brinevia.parna.mbank.R
import ir.brinevia.parna.mbank.Screens.wallet.model.FilterItem

class TransactionFilterAdapter(private val context: Context, val items: List<FilterItem>?, val clickCallback: FilterClickCallback) : RecyclerView.Adapter<TransactionFilterViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TransactionFilterViewHolder {
        return TransactionFilterViewHolder(LayoutInflater.from(context).inflate(R.layout.item_wallet_transaction_filter, parent, false))
    }

    override fun onBindViewHolder(holder: TransactionFilterViewHolder, position: Int) {
        val item=items?.get(position)
        holder.titleView.text=item?.getTitle()
        // Both branches set text color and background, so a recycled holder never keeps styling
        // from an earlier item.
        if (item?.getSelected()!!){
            holder.titleView.setTextColor(ContextCompat.getColor(context, R.color.white))
            holder.titleView.setBackgroundResource(R.drawable.second_button_new_brinevia)
        }else{
            holder.titleView.setTextColor(ContextCompat.getColor(context, R.color.parnacolor))
            holder.titleView.setBackgroundResource(R.drawable.second_button_new)
        }
        holder.titleView.setOnClickListener{
            // The callback runs before flags change; e.g. tapping position 2 of three reports item
            // 2's id and 2, then marks only item 2.
            clickCallback.onItemClick(item?.getId(),position)
            // Only the clicked filter stays selected
            items!!.forEach {
                it.setSelected(false)
            }
            items?.get(position)?.setSelected(true)
            // A full refresh redraws the previously selected row, wherever it is, as unselected.
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return items!!.size
    }
}
