/*
 * Binds the wallet list screen's four views to its fields after the base class binds its own, and
 * clears them in reverse order. Lookups throw if a view id is missing or has another type, and
 * unbind throws if called a second time.
 */
package ir.brinevia.parna.mbank.Screens.wallet.wallet_decharge;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.basemvp.BaseMvpViewActivity_ViewBinding;

public class View_WalletDecharge_ViewBinding extends BaseMvpViewActivity_ViewBinding {
  private View_WalletDecharge target;

  public View_WalletDecharge_ViewBinding(View_WalletDecharge target, View source) {
    super(target, source);

    this.target = target;

    target.backIcon = Utils.findRequiredViewAsType(source, R.id.backIcon, "field 'backIcon'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.fbAddCard = Utils.findRequiredViewAsType(source, R.id.fbAddCard, "field 'fbAddCard'", Button.class);
    target.tv_shebaempty = Utils.findRequiredViewAsType(source, R.id.tv_shebaempty, "field 'tv_shebaempty'", TextView.class);
  }

  @Override
  public void unbind() {
    View_WalletDecharge target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIcon = null;
    target.recyclerView = null;
    target.fbAddCard = null;
    target.tv_shebaempty = null;

    // The base fields are cleared only after this class's own, the reverse of the constructor,
    // which binds the base first.
    super.unbind();
  }
}
