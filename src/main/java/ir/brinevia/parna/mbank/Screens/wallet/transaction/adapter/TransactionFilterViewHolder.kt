/*
 * Holds the single title view of a filter row; the lookup is typed as Button but stored as
 * TextView, which Button extends.
 */
package ir.brinevia.parna.mbank.Screens.wallet.transaction.adapter

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ir.brinevia.parna.mbank.R

class TransactionFilterViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val titleView: TextView=view.findViewById<Button>(R.id.tv_walletTransactionItemFilterTitle)
}
