/*
 * Runs when the user confirms the delete dialog, deleting the pelak at the stored position through
 * a Realm transaction.
 */
package ir.brinevia.parna.mbank.Screens.carServices.activity_highway_toll;

import com.afollestad.materialdialogs.DialogAction;

import io.realm.Realm;
import com.afollestad.materialdialogs.MaterialDialog;

class DeletePelakDialogListener implements MaterialDialog.SingleButtonCallback {
    final PelakHistoryAdapter adapter;
    final int position;

    DeletePelakDialogListener(PelakHistoryAdapter adapter, int position){
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        // Stores a Realm instance on the adapter and runs DeletePelakTransaction on it
        // synchronously.
        adapter.realm = Realm.getDefaultInstance();
        adapter.realm.executeTransaction(new DeletePelakTransaction(this));
    }
}
