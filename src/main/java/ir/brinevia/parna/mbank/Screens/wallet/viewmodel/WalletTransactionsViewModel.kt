/*
 * Holds the wallet screen's transaction and filter LiveData and forwards filter choices to the
 * repository, which writes its results into the transactions LiveData. initialize must be called
 * first; before that, both getters return null and filterTransactions publishes nothing.
 */
package ir.brinevia.parna.mbank.Screens.wallet.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import ir.brinevia.parna.mbank.Screens.wallet.model.FilterItem
import ir.brinevia.parna.mbank.Screens.wallet.model.TransactionItem
import ir.brinevia.parna.mbank.Screens.wallet.repository.WalletTransactionRepository

class WalletTransactionsViewModel : ViewModel() {

    private var repository: WalletTransactionRepository
    private var transactions: MutableLiveData<List<TransactionItem>>? = null
    private var filters: MutableLiveData<List<FilterItem>>? = null

    init {
        repository = WalletTransactionRepository()
    }

    fun filterTransactions(type: Int?) {
        repository.loadTransactions(type, transactions)
    }

    fun getTransactions(): LiveData<List<TransactionItem>>? {
        return transactions
    }

    fun getFilters(): LiveData<List<FilterItem>>? {
        return filters
    }

    /**
     * Calling this again replaces both LiveData objects, so observers attached to the old ones
     * stop receiving updates.
     */
    fun initialize() {
        filters = repository.getFilters()
        transactions = MutableLiveData<List<TransactionItem>>()
    }

}
