/*
 * Binds a wallet list row's views into the matching holder fields and clears them again. The
 * constructor looks up five views by id in the row view and assigns them to the holder, and unbind
 * nulls the same fields and can run only once.
 */
package ir.brinevia.parna.mbank.Screens.wallet.wallet_decharge;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.brinevia.parna.mbank.R;

public class RecyclerviewAdapter_WalletDecharge$DataObjectHolder_ViewBinding implements Unbinder {
  private RecyclerviewAdapter_WalletDecharge.DataObjectHolder target;

  public RecyclerviewAdapter_WalletDecharge$DataObjectHolder_ViewBinding(RecyclerviewAdapter_WalletDecharge.DataObjectHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or the view is of another type, with
    // the quoted field name in the message.
    target.ShebaNumber = Utils.findRequiredViewAsType(source, R.id.ShebaNumber, "field 'ShebaNumber'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.editIcon = Utils.findRequiredViewAsType(source, R.id.editIcon, "field 'editIcon'", TextView.class);
    target.deletIcon = Utils.findRequiredViewAsType(source, R.id.deletIcon, "field 'deletIcon'", TextView.class);
    target.CardView = Utils.findRequiredViewAsType(source, R.id.CardView, "field 'CardView'", CardView.class);
  }

  @Override
  public void unbind() {
    RecyclerviewAdapter_WalletDecharge.DataObjectHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ShebaNumber = null;
    target.title = null;
    target.editIcon = null;
    target.deletIcon = null;
    target.CardView = null;
  }
}
