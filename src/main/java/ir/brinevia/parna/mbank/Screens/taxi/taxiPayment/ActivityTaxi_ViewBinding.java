/*
 * Binds ActivityTaxi's tv_taxiMessage field to the view with that id, and unbind clears it again.
 * findRequiredViewAsType throws if the view is missing or is not a TextView.
 */
package ir.brinevia.parna.mbank.Screens.taxi.taxiPayment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.brinevia.parna.mbank.R;

public class ActivityTaxi_ViewBinding implements Unbinder {
  private ActivityTaxi target;

  public ActivityTaxi_ViewBinding(ActivityTaxi target, View source) {
    this.target = target;

    target.tv_taxiMessage = Utils.findRequiredViewAsType(source, R.id.tv_taxiMessage, "field 'tv_taxiMessage'", TextView.class);
  }

  @Override
  public void unbind() {
    ActivityTaxi target = this.target;
    // target is cleared on the first unbind, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_taxiMessage = null;
  }
}
