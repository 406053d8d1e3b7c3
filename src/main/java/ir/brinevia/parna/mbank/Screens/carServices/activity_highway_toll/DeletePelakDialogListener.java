package ir.brinevia.parna.mbank.Screens.carServices.activity_highway_toll;

import c.a.a.b_2;

import io.realm.Realm;

/**
 * Confirm callback of the delete dialog. It opens the default Realm on the adapter and runs the
 * delete for the stored position.
 */
class DeletePelakDialogListener implements c.a.a.f_2.m {
    final PelakHistoryAdapter adapter;
    final int position;

    DeletePelakDialogListener(PelakHistoryAdapter adapter, int position){
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(c.a.a.f_2 dialog, b_2 which) {
        adapter.realm = Realm.getDefaultInstance();
        adapter.realm.executeTransaction(new DeletePelakTransaction(this));
    }
}
