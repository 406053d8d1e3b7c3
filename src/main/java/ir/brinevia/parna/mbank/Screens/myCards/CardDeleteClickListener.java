/*
 * Handles a tap on a card's delete icon by showing a yes/no MaterialDialog on the adapter's
 * context. Only the positive button gets a callback, a ConfirmDeleteListener, which later reads
 * this object's adapter and position to find the card to delete.
 */
package ir.brinevia.parna.mbank.Screens.myCards;

import android.view.View;
import com.afollestad.materialdialogs.MaterialDialog;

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
        MaterialDialog.Builder dlg = new MaterialDialog.Builder(adapter.context);
        dlg.positiveText("بله");
        dlg.negativeText("خیر");
        dlg.title("توجه");
        dlg.content("آیا از حذف کارت اطمینان دارید؟");
        dlg.onPositive(new ConfirmDeleteListener(this));
        dlg.show();
    }
}
