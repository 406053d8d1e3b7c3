/*
 * Binds the two @BindView fields of ActivityHighwayToll to their views and clears them again on
 * unbind, after the base binding handles its own fields.
 */
package ir.brinevia.parna.mbank.Screens.carServices.activity_highway_toll;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.basemvp.BaseMvpViewActivity_ViewBinding;

public class ActivityHighwayToll_ViewBinding extends BaseMvpViewActivity_ViewBinding {
  private ActivityHighwayToll target;

  public ActivityHighwayToll_ViewBinding(ActivityHighwayToll target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the layout lacks the id or the view has another type.
    target.backIcon = Utils.findRequiredViewAsType(source, R.id.backIcon, "field 'backIcon'", RelativeLayout.class);
    target.tv_addPelakPlz = Utils.findRequiredViewAsType(source, R.id.tv_addpelakplz, "field 'tv_addPelakPlz'", TextView.class);
  }

  @Override
  public void unbind() {
    ActivityHighwayToll target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIcon = null;
    target.tv_addPelakPlz = null;

    super.unbind();
  }
}
