/*
 * Binds the back icon, the pay button and its holder frame from the inflated view onto a
 * HighwayTollDirectPaymentActivity after the base class binds its own views, and clears those
 * fields again on unbind.
 */
package ir.brinevia.parna.mbank.Screens.carServices.activity_highway_toll_payment;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.basemvp.BaseMvpViewActivity_ViewBinding;

public class HighwayTollDirectPaymentActivity_ViewBinding extends BaseMvpViewActivity_ViewBinding {
  private HighwayTollDirectPaymentActivity target;

  public HighwayTollDirectPaymentActivity_ViewBinding(HighwayTollDirectPaymentActivity target,
      View source) {
    // The base views are bound first, so the fields below are set after the inherited ones.
    super(target, source);

    this.target = target;

    target.backIcon = Utils.findRequiredViewAsType(source, R.id.backIcon, "field 'backIcon'", RelativeLayout.class);
    target.kifpool = Utils.findRequiredViewAsType(source, R.id.kifpool, "field 'kifpool'", Button.class);
    target.kifpool_holder = Utils.findRequiredViewAsType(source, R.id.kifpool_holder, "field 'kifpool_holder'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    HighwayTollDirectPaymentActivity target = this.target;
    // A second unbind throws, because the target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so any later call fails the check above.
    this.target = null;

    target.backIcon = null;
    target.kifpool = null;
    target.kifpool_holder = null;

    // Base bindings are released last, the reverse of the constructor's order.
    super.unbind();
  }
}
