/*
 * Models one transaction-type filter option: getId returns the integer given as the first
 * argument, alongside a title and a nullable selection flag that can be changed later.
 */
package ir.brinevia.parna.mbank.Screens.wallet.model

class FilterItem(
    private val selected: Int,
    private val title: String,
    private var isSelected: Boolean?
) {
    fun getSelected(): Boolean? {
        return isSelected
    }

    public fun getId(): Int {
        return selected
    }

    fun getTitle(): String {
        return title
    }

    fun setSelected(selected: Boolean?) {
        isSelected = selected
    }

}
