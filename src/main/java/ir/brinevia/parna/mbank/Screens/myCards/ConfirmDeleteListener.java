package ir.brinevia.parna.mbank.Screens.myCards;

import io.realm.Realm;

class ConfirmDeleteListener implements c.a.a.f_2.m {
    final CardDeleteClickListener clickListener;

    ConfirmDeleteListener(CardDeleteClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(c.a.a.f_2 dialog, c.a.a.b_2 which) {
        // Opens a new default Realm, keeps it on the adapter and hands it a DeleteCardTransaction.
        clickListener.adapter.realm = Realm.getDefaultInstance();
        clickListener.adapter.realm.L();
        clickListener.adapter.realm.F0(new DeleteCardTransaction(this));
    }
}
