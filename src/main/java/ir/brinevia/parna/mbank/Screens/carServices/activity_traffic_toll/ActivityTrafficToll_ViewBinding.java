/*
 * Binds three views of ActivityTrafficToll to its fields, and clears them again, on top of the
 * base activity's own bindings. Each lookup fails at bind time if the layout lacks that view or
 * holds it under another type.
 */
package ir.brinevia.parna.mbank.Screens.carServices.activity_traffic_toll;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.basemvp.BaseMvpViewActivity_ViewBinding;

public class ActivityTrafficToll_ViewBinding extends BaseMvpViewActivity_ViewBinding {
  private ActivityTrafficToll target1;

  public ActivityTrafficToll_ViewBinding(ActivityTrafficToll target1, View source) {
    super(target1, source);

    this.target1 = target1;

    target1.backIcon = Utils.findRequiredViewAsType(source, R.id.backIcon, "field 'backIcon'", RelativeLayout.class);
    target1.tv_addPelakPlz = Utils.findRequiredViewAsType(source, R.id.tv_addpelakplz, "field 'tv_addPelakPlz'", TextView.class);
    target1.tv_title_toolbar = Utils.findRequiredViewAsType(source, R.id.tv_title_toolbar, "field 'tv_title_toolbar'", TextView.class);
  }

  @Override
  public void unbind() {
    ActivityTrafficToll target1 = this.target1;
    // A second unbind throws, because the first one nulls target1; this class's fields are cleared
    // before the base bindings are released.
    if (target1 == null) throw new IllegalStateException("Bindings already cleared.");
    this.target1 = null;

    target1.backIcon = null;
    target1.tv_addPelakPlz = null;
    target1.tv_title_toolbar = null;

    super.unbind();
  }
}
