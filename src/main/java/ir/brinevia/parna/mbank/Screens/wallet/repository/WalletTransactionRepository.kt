/*
 * Reads stored wallet transactions from the default Realm, keeps those that match a chosen
 * transaction type, and pushes the resulting list into a LiveData that the caller supplies. It
 * also builds the fixed list of filter options, whose ids are the types that loadTransactions
 * accepts. Id 0 stands for every type in the wallet set, and any other id selects that exact type.
 * Both methods call LiveData.setValue, so they must run on the main thread.
 */
package ir.brinevia.parna.mbank.Screens.wallet.repository

import androidx.lifecycle.MutableLiveData
import io.realm.Realm
import io.realm.Sort
import ir.brinevia.parna.mbank.Framework.Database.TransactionHistory
import ir.brinevia.parna.mbank.Screens.wallet.model.FilterItem
import ir.brinevia.parna.mbank.Screens.wallet.model.TransactionItem

class WalletTransactionRepository {
    /**
     * Replaced by a new list on each loadTransactions call, and that same list instance is handed
     * to the LiveData.
     */
    private var transactions : ArrayList<TransactionItem>? = null;
    /**
     * Rebuilt from scratch on each getFilters call, so selection flags set on an earlier list are
     * not carried over.
     */
    private var filters : ArrayList<FilterItem>? = null;

    fun loadTransactions(filterId:Int?,liveData: MutableLiveData<List<TransactionItem>>?)
    {
        var realm = Realm.getDefaultInstance()
        // Sorting by id descending puts the highest id first: ids 3, 9 and 5 come out as 9, 5, 3.
        var results = realm.where(TransactionHistory::class.java).findAll().sort("id",  Sort.DESCENDING)
        transactions = ArrayList()
        for (transaction in results)
        {
            // Filter id 0 is the all-types case. Any other id, including null, falls through to
            // the exact-type comparison below.
            if(filterId!=null && filterId == 0)
            {
                // These nine types are the non-zero ids offered by getFilters. Under id 0, a
                // transaction of type 7 or 15 is kept and one of type 3 is dropped.
                if(transaction.transaction_type in arrayListOf<Int>(
                        7,
                        10,
                        11,
                        12,
                        13,
                        14,
                        15,
                        16,
                        18)
                )
                    // Fields are copied into a plain TransactionItem while the Realm is still
                    // open, so the list stays readable after close.
                    transactions?.add(
                        TransactionItem(
                            transaction.id,
                            transaction.transaction_id, transaction.transaction_type_title, transaction.transaction_type, transaction.transaction_amount,
                            transaction.transaction_status_title, transaction.transaction_status,
                            transaction.sourcecard,transaction.destcard,transaction.transactiondatetime,transaction.description,
                            transaction.shenaseghabz,transaction.shenasepardakht,
                            transaction.codepeygiri,transaction.bank_ref_number,transaction.mobilenumber,transaction.operatorCode,
                            transaction.voucherDescription,transaction.voucherSerial,transaction.voucherPassword,
                            transaction.charityTypeCode,transaction.instituteCode,transaction.pelakNumber,transaction.operatorType,
                            transaction.packageDescription,transaction.period
                        )
                    )

            }
            else if (filterId == transaction.transaction_type)
            {
                // Exact match: with filterId 11, only transactions whose transaction_type is 11
                // are copied.
                transactions?.add(
                    TransactionItem(
                        transaction.id,
                        transaction.transaction_id, transaction.transaction_type_title, transaction.transaction_type, transaction.transaction_amount,
                        transaction.transaction_status_title, transaction.transaction_status,
                        transaction.sourcecard,transaction.destcard,transaction.transactiondatetime,transaction.description,
                        transaction.shenaseghabz,transaction.shenasepardakht,
                        transaction.codepeygiri,transaction.bank_ref_number,transaction.mobilenumber,transaction.operatorCode,
                        transaction.voucherDescription,transaction.voucherSerial,transaction.voucherPassword,
                        transaction.charityTypeCode,transaction.instituteCode,transaction.pelakNumber,transaction.operatorType,
                        transaction.packageDescription,transaction.period

                    )
                )
            }
        }
        // Close only after the loop has copied everything, because objects from a closed Realm
        // instance can no longer be read.
        realm.close()
        // A null liveData skips publishing; the filtered list is still kept in the transactions
        // field.
        liveData?.setValue(transactions)
    }

    fun getFilters(): MutableLiveData<List<FilterItem>> {
        // Display order follows insertion order rather than numeric order, so id 13 appears before
        // id 12.
        filters = ArrayList()
        // Id 0 is the only entry selected at the start, which matches the unfiltered load that the
        // screen performs first.
        filters?.add(FilterItem(0,"همه",true))
        filters?.add(FilterItem(7,"شارژ کیف پول",false))
        filters?.add(FilterItem(10,"عوارض بزرگراهی",false))
        filters?.add(FilterItem(11,"طرح ترافیک",false))
        filters?.add(FilterItem(13,"بارکد",false))
        filters?.add(FilterItem(12,"دشارژ و انتقال از کیف پول",false))
        filters?.add(FilterItem(14,"شارژ مستقیم",false))
        filters?.add(FilterItem(15,"قبض",false))
        filters?.add(FilterItem(16,"کرایه تاکسی",false))
        filters?.add(FilterItem(18,"اینترنت همراه",false))
        // Each call returns a new LiveData that already holds the list, so an observer gets the
        // list as soon as it becomes active.
        var liveData = MutableLiveData<List<FilterItem>>()
        liveData.setValue(filters)
        return liveData
    }

}
