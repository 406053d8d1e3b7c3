/*
 * Runs when the delete dialog's positive button is pressed. It stores a default Realm in the
 * adapter's realm field and refreshes it so that it sees the latest data. It then runs a
 * DeleteCardTransaction synchronously on that Realm.
 */
package ir.brinevia.parna.mbank.Screens.myCards;

import io.realm.Realm;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class ConfirmDeleteListener implements MaterialDialog.SingleButtonCallback {
    final CardDeleteClickListener clickListener;

    ConfirmDeleteListener(CardDeleteClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        clickListener.adapter.realm = Realm.getDefaultInstance();
        clickListener.adapter.realm.refresh();
        clickListener.adapter.realm.executeTransaction(new DeleteCardTransaction(this));
    }
}
