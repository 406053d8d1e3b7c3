/*
 * Fills the activity's backIcon field for ButterKnife and fails if that view is missing or is not
 * a RelativeLayout. unbind clears the field and the stored target, so a second call throws
 * IllegalStateException.
 */
package ir.brinevia.parna.mbank.Screens.taxi;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.brinevia.parna.mbank.R;

public class TaxiLoginActivity_ViewBinding implements Unbinder {
  private TaxiLoginActivity target;

  public TaxiLoginActivity_ViewBinding(TaxiLoginActivity target, View source) {
    this.target = target;

    target.backIcon = Utils.findRequiredViewAsType(source, R.id.backIcon, "field 'backIcon'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    TaxiLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIcon = null;
  }
}
