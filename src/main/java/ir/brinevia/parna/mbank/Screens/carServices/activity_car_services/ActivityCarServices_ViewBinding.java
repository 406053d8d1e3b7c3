/*
 * Fills the five view fields of ActivityCarServices from the layout and clears them again on
 * unbind. ButterKnife.bind reaches this class for that activity.
 */
package ir.brinevia.parna.mbank.Screens.carServices.activity_car_services;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import butterknife.internal.Utils;

import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.basemvp.BaseMvpViewActivity_ViewBinding;

public class ActivityCarServices_ViewBinding extends BaseMvpViewActivity_ViewBinding {
  private ActivityCarServices target6;

  public ActivityCarServices_ViewBinding(ActivityCarServices target6, View view) {
    super(target6, view);
    this.target6 = target6;

    // findRequiredViewAsType throws, naming the field, when the id is absent or the view has
    // another type, so a layout mismatch shows up at bind time.
    target6.backIcon = Utils.findRequiredViewAsType(view, R.id.backIcon, "field 'backIcon'", RelativeLayout.class);
    target6.cv_tarhetraffic = Utils.findRequiredViewAsType(view, R.id.cv_tarhetraffic, "field 'cv_tarhetraffic'", CardView.class);
    target6.cv_etc = Utils.findRequiredViewAsType(view, R.id.cv_etc, "field 'cv_etc'", CardView.class);
    target6.cv_autobahn = Utils.findRequiredViewAsType(view, R.id.cv_autobahn, "field 'cv_autobahn'", CardView.class);
    target6.cv_airPollution = Utils.findRequiredViewAsType(view, R.id.cv_airPollution, "field 'cv_airPollution'", CardView.class);
  }

  @Override
  public void unbind() {
    ActivityCarServices target6 = this.target6;
    // A second unbind throws, because the first call nulls the target reference.
    if (target6 == null) throw new IllegalStateException("Bindings already cleared.");
    this.target6 = null;

    target6.backIcon = null;
    target6.cv_tarhetraffic = null;
    target6.cv_etc = null;
    target6.cv_autobahn = null;
    target6.cv_airPollution = null;

    // Runs last, after this class's own fields are cleared.
    super.unbind();
  }
}
