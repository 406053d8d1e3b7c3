/*
 * Deletes the chosen pelak from Realm inside a transaction and then tells the activity to reload.
 */
package ir.brinevia.parna.mbank.Screens.carServices.activity_highway_toll;

import io.realm.Realm;
import io.realm.RealmQuery;

import ir.brinevia.parna.mbank.Framework.Database.PelakHistory;

class DeletePelakTransaction implements Realm.Transaction {
    final DeletePelakDialogListener dialogListener;

    DeletePelakTransaction(DeletePelakDialogListener dialogListener){
        this.dialogListener = dialogListener;
    }

    @Override
    public void execute(Realm realm) {
        RealmQuery<PelakHistory> query = realm.where(PelakHistory.class);
        // Matches by the pelakid taken from the adapter list, so every stored record sharing that
        // id is removed.
        query.equalTo("pelakid", dialogListener.adapter.pelaks.get(dialogListener.position).getPelakid());
        query.findAll().deleteAllFromRealm();
        // Runs before executeTransaction commits the deletion.
        dialogListener.adapter.pelakDeletedListener.onPelakDeleted();
    }
}
