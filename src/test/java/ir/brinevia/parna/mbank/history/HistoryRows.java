/*
 * Builds transaction rows the way the payment screens do and saves them through RealmHelper. Tests
 * call row to set the fields, then save to persist the result.
 */
package ir.brinevia.parna.mbank.history;

import ir.brinevia.parna.mbank.Models.transaction.transaction;
import ir.brinevia.parna.mbank.Utils.RealmHelper;

/** Rows that earlier payments left in the history, stored as the payment screens store them. */
final class HistoryRows {
    private HistoryRows() {
    }

    static transaction row(String id, int type, String title, int status, double amount, String source, String destination) {
        transaction t = new transaction();
        t.setTransaction_id(id);
        t.setTransaction_type(type);
        t.setTransaction_type_title(title);
        t.setTransaction_status(status);
        // The status title follows the code: 1 gives the success title, -1 the unknown one, and
        // any other value the failure one.
        t.setTransaction_status_title(status == 1 ? "موفق" : status == -1 ? "نامعلوم" : "ناموفق");
        t.setTransaction_amount(amount);
        t.setSourcecard(source);
        t.setDestcard(destination);
        t.setTransactiondatetime("1403/02/10 12:30");
        return t;
    }

    static void save(transaction t) {
        RealmHelper.saveTransaction(t);
    }
}
