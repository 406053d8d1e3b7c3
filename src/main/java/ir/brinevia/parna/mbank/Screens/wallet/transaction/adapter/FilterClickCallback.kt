/*
 * Receives a filter tap with the tapped filter's id and its list position.
 */
package ir.brinevia.parna.mbank.Screens.wallet.transaction.adapter

interface FilterClickCallback{
    fun onItemClick(typeTransaction: Int?, position: Int)
}
