/*
 * Binds the back button and the empty-list hint of ActivityEtc and clears them on unbind. The
 * RecyclerView and the add button are looked up by ActivityEtc itself.
 */
package ir.brinevia.parna.mbank.Screens.carServices.activity_etc;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.basemvp.BaseMvpViewActivity_ViewBinding;

public class ActivityEtc_ViewBinding extends BaseMvpViewActivity_ViewBinding {
  private ActivityEtc target7;

  public ActivityEtc_ViewBinding(ActivityEtc target7, View view) {
    super(target7, view);
    this.target7 = target7;

    target7.backIcon = Utils.findRequiredViewAsType(view, R.id.backIcon, "field 'backIcon'", RelativeLayout.class);
    target7.tv_addPelakPlz = Utils.findRequiredViewAsType(view, R.id.tv_addpelakplz, "field 'tv_addPelakPlz'", TextView.class);
  }

  @Override
  public void unbind() {
    ActivityEtc target7 = this.target7;
    // Guards against a second unbind once the target has been released.
    if (target7 == null) throw new IllegalStateException("Bindings already cleared.");
    this.target7 = null;

    target7.backIcon = null;
    target7.tv_addPelakPlz = null;

    // Parent bindings are released after this class's own fields.
    super.unbind();
  }
}
