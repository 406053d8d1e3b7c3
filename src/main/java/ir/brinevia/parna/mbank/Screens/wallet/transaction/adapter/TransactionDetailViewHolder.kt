/*
 * Caches the views of one wallet transaction detail row so a binder can fill them without repeated
 * lookups. Every reference is resolved once, in the constructor, against the inflated item view.
 * Most value TextViews come with a LinearLayout field named for the same row.
 */
package ir.brinevia.parna.mbank.Screens.wallet.transaction.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ir.brinevia.parna.mbank.R

/**
 * Every property has a non-null type, so if the inflated layout lacks any of these ids,
 * construction throws a NullPointerException instead of failing later during binding.
 */
class TransactionDetailViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val image:ImageView=view.findViewById(R.id.iv_walletTransactionImg)
    val type:TextView=view.findViewById(R.id.tv_walletTransactionType)
    /**
     * Status has two views, this icon and statusText, looked up separately; nothing here keeps
     * them in step.
     */
    val statusIcon:ImageView=view.findViewById(R.id.iv_walletTransactionStatus)
    val peygiriCode:TextView=view.findViewById(R.id.tv_walletTransactionCodePeygiri)
    val statusText:TextView=view.findViewById(R.id.tv_walletTransactionStatus)
    val amount:TextView=view.findViewById(R.id.tv_walletTransactionAmount)
    val datetime:TextView=view.findViewById(R.id.tv_walletTransactionDatetime)
    val description:TextView=view.findViewById(R.id.tv_walletTransactionDescription)
    val sourceCardPanHolder:LinearLayout=view.findViewById(R.id.ll_walletTransactionSourceCardPan)
    val sourceCardPan:TextView=view.findViewById(R.id.tv_walletTransactionSourceCardPan)
    val rrnHolder:LinearLayout=view.findViewById(R.id.ll_walletTransactionRrn)
    val rrn:TextView=view.findViewById(R.id.tv_walletTransactionRrn)
    /**
     * chargeTypeHolder and withdrawalHolder are the only containers without a matching TextView
     * field, so only the container itself is reachable for those rows.
     */
    val chargeTypeHolder:LinearLayout=view.findViewById(R.id.ll_walletTransactionChargeTypeHolder)
    val operatorType:TextView=view.findViewById(R.id.tv_walletTransactionOperatorType)
    val operatorTypeHolder:LinearLayout=view.findViewById(R.id.ll_walletTransactionOperatorTypeHolder)
    val shebaNumber:TextView=view.findViewById(R.id.tv_walletTransactionShebaNumber)
    val shebaNumberHolder:LinearLayout=view.findViewById(R.id.ll_walletTransactionShebaNumberHolder)
    /**
     * Only the sheba row exposes its title as well as its value, so only that row can be
     * relabelled through this holder.
     */
    val shebaNumberTitle:TextView=view.findViewById(R.id.tv_walletTransactionShebaNumberTitle)
    val pelakNumberHolder:LinearLayout=view.findViewById(R.id.ll_walletTransactionPelakNumberHolder)
    val pelakNumber:TextView=view.findViewById(R.id.tv_walletTransactionPelakNumber)
    val merchantNameHolder:LinearLayout=view.findViewById(R.id.ll_walletTransactionMerchantName)
    val merchantName:TextView=view.findViewById(R.id.tv_walletTransactionMerchantName)
    val billIdHolder:LinearLayout=view.findViewById(R.id.ll_walletTransactionBillIdHolder)
    val billId:TextView=view.findViewById(R.id.tv_walletTransactionBillId)
    val payIdHolder:LinearLayout=view.findViewById(R.id.ll_walletTransactionPayIdHolder)
    val payId:TextView=view.findViewById(R.id.tv_walletTransactionPayId)
    /**
     * These containers are declared before their TextViews, unlike the rows above; the order has
     * no effect because each lookup is independent.
     */
    val periodHolder:LinearLayout=view.findViewById(R.id.ll_walletTransactionPeriodHolder)
    val packageDescriptionHolder:LinearLayout=view.findViewById(R.id.ll_walletTransactionPackageDescriptionHolder)
    val operatorHolder:LinearLayout=view.findViewById(R.id.ll_walletTransactionOperatorHolder)
    val operator:TextView=view.findViewById(R.id.tv_walletTransactionOperator)
    val packageDescription:TextView=view.findViewById(R.id.tv_walletTransactionPackageDescription)
    val period:TextView=view.findViewById(R.id.tv_walletTransactionPeriod)
    val withdrawalHolder:LinearLayout=view.findViewById(R.id.ll_walletTransactionBardashtAz)
    /**
     * shareText is looked up by R.id.share, outside the walletTransaction id naming every other
     * field uses.
     */
    val shareText:TextView=view.findViewById(R.id.share)
}
