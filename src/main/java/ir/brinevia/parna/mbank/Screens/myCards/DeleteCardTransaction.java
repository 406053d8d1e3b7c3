/*
 * Deletes every LoanCardHistory row whose cardid matches the card at the stored adapter position,
 * then calls the adapter's listener so the list is rebuilt. It runs inside the Realm transaction
 * opened by ConfirmDeleteListener and reaches the adapter through the two listener objects that
 * link back to it.
 */
package ir.brinevia.parna.mbank.Screens.myCards;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import ir.brinevia.parna.mbank.Framework.Database.LoanCardHistory;

class DeleteCardTransaction implements Realm.Transaction {
    final ConfirmDeleteListener confirmListener;

    DeleteCardTransaction(ConfirmDeleteListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public void execute(Realm realm) {
        RealmQuery<LoanCardHistory> query = realm.where(LoanCardHistory.class);
        query.equalTo("cardid", confirmListener.clickListener.adapter.cards.get(confirmListener.clickListener.position).getCardid());
        RealmResults<LoanCardHistory> result = query.findAll();
        result.deleteAllFromRealm();
        realm.close();
        confirmListener.clickListener.adapter.listener.onCardDeleted();
    }
}
