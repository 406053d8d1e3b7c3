/*
 * Binds backIcon for merchantWalletQrActivity from the given view and sets it back to null on
 * unbind.
 */
package ir.brinevia.parna.mbank.Screens.merchant;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.brinevia.parna.mbank.R;

public class merchantWalletQrActivity_ViewBinding implements Unbinder {
  private merchantWalletQrActivity target;

  public merchantWalletQrActivity_ViewBinding(merchantWalletQrActivity target, View source) {
    this.target = target;

    // Fails when the layout has no RelativeLayout with the backIcon id.
    target.backIcon = Utils.findRequiredViewAsType(source, R.id.backIcon, "field 'backIcon'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    merchantWalletQrActivity target = this.target;
    // A second unbind throws, because target is cleared before the field is nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIcon = null;
  }
}
