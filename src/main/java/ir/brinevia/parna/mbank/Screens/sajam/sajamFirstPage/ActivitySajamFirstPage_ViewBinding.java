/*
 * Fills the four button fields of ActivitySajamFirstPage from the inflated view and nulls them
 * again on unbind.
 */
package ir.brinevia.parna.mbank.Screens.sajam.sajamFirstPage;

import android.view.View;
import android.widget.Button;

import butterknife.internal.Utils;

import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.basemvp.BaseMvpViewActivity_ViewBinding;

public class ActivitySajamFirstPage_ViewBinding extends BaseMvpViewActivity_ViewBinding {
  /**
   * Stays set until unbind and serves as the marker that bindings are live.
   */
  private ActivitySajamFirstPage target;

  public ActivitySajamFirstPage_ViewBinding(ActivitySajamFirstPage target, View source) {
    // The base binding's views are set up first.
    super(target, source);

    this.target = target;

    // Each lookup throws, naming the quoted field, if its id is missing from source or is not a
    // Button.
    target.btn_sajamFrtPage_inquiry = Utils.findRequiredViewAsType(source, R.id.btn_sajamFrtPage_inquiry, "field 'btn_sajamFrtPage_inquiry'", Button.class);
    target.btn_sajamFrtPage_mobileEdite = Utils.findRequiredViewAsType(source, R.id.btn_sajamFrtPage_mobileEdite, "field 'btn_sajamFrtPage_mobileEdite'", Button.class);
    target.btn_sajamFrtPage_previousEdite = Utils.findRequiredViewAsType(source, R.id.btn_sajamFrtPage_previousEdite, "field 'btn_sajamFrtPage_previousEdite'", Button.class);
    target.btn_sajamFrtPage_register = Utils.findRequiredViewAsType(source, R.id.btn_sajamFrtPage_register, "field 'btn_sajamFrtPage_register'", Button.class);
  }

  @Override
  public void unbind() {
    ActivitySajamFirstPage target = this.target;
    // A second unbind throws here, since the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_sajamFrtPage_inquiry = null;
    target.btn_sajamFrtPage_mobileEdite = null;
    target.btn_sajamFrtPage_previousEdite = null;
    target.btn_sajamFrtPage_register = null;

    // The base binding clears its own views after these fields are released.
    super.unbind();
  }
}
