/*
 * Shows the wallet transaction history as a horizontal row of type filters above a vertical list.
 * onCreate initializes the view model, observes its transaction and filter LiveData, and loads the
 * unfiltered list with id 0. Only after that does it build the filter adapter from the already
 * populated filter list. A filter tap comes back through onItemClick, which reloads transactions
 * for that id; the transaction observer then switches between the list and an empty message and
 * rebuilds the list adapter.
 */
package ir.brinevia.parna.mbank.Screens.wallet.wallet_allTransactions.views

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import ir.brinevia.parna.mbank.R
import ir.brinevia.parna.mbank.Screens.wallet.model.FilterItem
import ir.brinevia.parna.mbank.Screens.wallet.model.TransactionItem
import ir.brinevia.parna.mbank.Screens.wallet.transaction.adapter.FilterClickCallback
import ir.brinevia.parna.mbank.Screens.wallet.transaction.adapter.TransactionFilterAdapter
import ir.brinevia.parna.mbank.Screens.wallet.transaction.adapter.WalletTransactionAdapter
import ir.brinevia.parna.mbank.Screens.wallet.viewmodel.WalletTransactionsViewModel
import ir.brinevia.parna.mbank.Utils.TransactionShareHelper

class View_WalletAllTransactions : AppCompatActivity(), FilterClickCallback {
    private var viewModel: WalletTransactionsViewModel? = null
    private var transactionsAdapter: WalletTransactionAdapter? = null
    private var filtersAdapter: TransactionFilterAdapter? = null
    /**
     * These lazy lookups resolve on first use, so they must not be touched before setContentView;
     * the !! throws if the layout lacks the id.
     */
    private val backButton by lazy { findViewById<View>(R.id.backButton)!! }
    private val rv_filters by lazy { findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_filters)!! }
    private val rv_walletTransactionsList by lazy { findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_walletTransactionsList)!! }
    private val tv_noTransactions by lazy { findViewById<android.widget.TextView>(R.id.tv_noTransactions)!! }

    /**
     * Reads the filter list's current value once; later changes reach the adapter only through
     * notifyDataSetChanged in the filter observer.
     */
    fun setupFilters() {
        filtersAdapter = TransactionFilterAdapter(
            this,
            viewModel?.getFilters()?.getValue(),
            this
        )
        // Setting reverseLayout to true lays the filters out from the end of the row, so the first
        // item, id 0, sits at the far end.
        rv_filters.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true)
        rv_filters.adapter = filtersAdapter
    }

    fun setTransactionsAdapter(adapter: WalletTransactionAdapter?) {
        transactionsAdapter = adapter
    }

    /**
     * Wraps the base context with ViewPump so that view inflation passes through its interceptors;
     * the !! throws on a null context.
     */
    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase!!))
    }

    /**
     * Only the filter id is used and position is ignored; the new list reaches the transaction
     * observer through the view model's LiveData.
     */
    override fun onItemClick(id: Int?, position: Int) {
        viewModel?.filterTransactions(id)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wallet_all_transactions)

        backButton.setOnClickListener({
            finish()
        })

        // ViewModelProviders returns the same view model across configuration changes. However,
        // initialize runs on every onCreate and replaces its LiveData, so a recreated screen
        // starts again from the all-types filter.
        viewModel = ViewModelProviders
            .of(this)
            .get(WalletTransactionsViewModel::class.java)
        viewModel?.initialize()

        // This must follow initialize; otherwise getTransactions returns null and no observer is
        // attached.
        viewModel
            ?.getTransactions()
            ?.observe(this, object : Observer<List<TransactionItem>> {
                override fun onChanged(walletTransaction: List<TransactionItem>) {
                    // An empty result hides the list and shows the no-transactions text. Any other
                    // result builds a fresh adapter each time instead of updating the old one.
                    if (viewModel?.getTransactions()!!.getValue()?.size == 0) {
                        rv_walletTransactionsList.visibility = View.GONE
                        tv_noTransactions.visibility = View.VISIBLE
                    } else {
                        rv_walletTransactionsList.visibility = View.VISIBLE
                        tv_noTransactions.visibility = View.GONE
                        setTransactionsAdapter(WalletTransactionAdapter(
                            this@View_WalletAllTransactions,
                            viewModel?.getTransactions()?.getValue(),
                            object : WalletTransactionAdapter.TransactionClickListener {
                                override fun onTransactionClick(model: TransactionItem?) {
                                    // A tapped row is handed to TransactionShareHelper, which
                                    // builds share text for that transaction.
                                    TransactionShareHelper.getInstance(this@View_WalletAllTransactions)
                                        .buildShareTextFromResponse(model)
                                }

                            }
                        ))
                        // The layout manager is also replaced on every non-empty result.
                        rv_walletTransactionsList.layoutManager =
                            LinearLayoutManager(this@View_WalletAllTransactions, LinearLayoutManager.VERTICAL, false)
                        rv_walletTransactionsList.adapter = transactionsAdapter
                    }
                }

            })

        // LiveData delivers only once the activity is started, and by then setupFilters has
        // already created the adapter.
        viewModel
            ?.getFilters()
            ?.observe(this, object : Observer<List<FilterItem>> {
                override fun onChanged(filters: List<FilterItem>) {
                    filtersAdapter?.notifyDataSetChanged()
                }

            })


        // Loads the all-types list. The value is set now, but the observer receives it only once
        // the activity is started.
        onItemClick(0, 0)


        // Runs after initialize, so getFilters already holds the list built by the repository.
        setupFilters()

    }

    /**
     * Accessors for the view model and adapters; transactionsAdapter stays null until the first
     * non-empty transaction list arrives.
     */
    fun getViewModel(): WalletTransactionsViewModel? {
        return viewModel
    }
     fun getTransactionsAdapter():WalletTransactionAdapter?
     {
         return transactionsAdapter
     }

    fun getFiltersAdapter(): TransactionFilterAdapter? {
        return filtersAdapter
    }
}
