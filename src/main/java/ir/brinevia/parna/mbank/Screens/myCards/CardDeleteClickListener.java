package ir.brinevia.parna.mbank.Screens.myCards;

import android.view.View;

/**
 * Keeps the adapter and bind-time position so the confirmation chain can find which card to
 * delete.
 */
class CardDeleteClickListener implements View.OnClickListener {
    final LoanCardsAdapter adapter;
    final int position;

    CardDeleteClickListener(LoanCardsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Ask for confirmation before deleting the card
        c.a.a.f_2.d_2 dlg = new c.a.a.f_2.d_2(adapter.context);
        dlg.u("بله");
        dlg.p("خیر");
        dlg.y("توجه");
        dlg.f("آیا از حذف کارت اطمینان دارید؟");
        dlg.q(new ConfirmDeleteListener(this));
        dlg.v();
    }
}
