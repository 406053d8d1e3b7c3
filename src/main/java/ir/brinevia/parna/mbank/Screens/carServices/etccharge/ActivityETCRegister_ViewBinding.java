/*
 * Binds the back icon of ActivityETCRegister to its RelativeLayout in the layout, failing at once
 * if the view is missing or of another type. unbind clears the field, and a second unbind throws
 * IllegalStateException.
 */
package ir.brinevia.parna.mbank.Screens.carServices.etccharge;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.brinevia.parna.mbank.R;

public class ActivityETCRegister_ViewBinding implements Unbinder {
  private ActivityETCRegister target;

  public ActivityETCRegister_ViewBinding(ActivityETCRegister target, View source) {
    this.target = target;

    target.backIcon = Utils.findRequiredViewAsType(source, R.id.backIcon, "field 'backIcon'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ActivityETCRegister target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIcon = null;
  }
}
