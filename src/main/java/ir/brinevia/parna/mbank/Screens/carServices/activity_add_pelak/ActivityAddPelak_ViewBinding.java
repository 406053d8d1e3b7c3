/*
 * Wires ActivityAddPelak's five annotated views from the given root view and clears them again on
 * unbind; the base binding runs first when binding and last when unbinding.
 */
package ir.brinevia.parna.mbank.Screens.carServices.activity_add_pelak;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.internal.Utils;

import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.basemvp.BaseMvpViewActivity_ViewBinding;

public class ActivityAddPelak_ViewBinding extends BaseMvpViewActivity_ViewBinding {
  private ActivityAddPelak target;

  public ActivityAddPelak_ViewBinding(ActivityAddPelak target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup fails if the id is absent or the view is not of the requested type, so the
    // layout must hold all five views.
    target.plest1 = Utils.findRequiredViewAsType(source, R.id.plest1, "field 'plest1'", EditText.class);
    target.plest2 = Utils.findRequiredViewAsType(source, R.id.plest2, "field 'plest2'", Spinner.class);
    target.plest3 = Utils.findRequiredViewAsType(source, R.id.plest3, "field 'plest3'", EditText.class);
    target.plest4 = Utils.findRequiredViewAsType(source, R.id.plest4, "field 'plest4'", EditText.class);
    target.btnAddPelak = Utils.findRequiredViewAsType(source, R.id.btnAddPelak, "field 'btnAddPelak'", Button.class);
  }

  @Override
  public void unbind() {
    ActivityAddPelak target = this.target;
    // A second unbind throws because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.plest1 = null;
    target.plest2 = null;
    target.plest3 = null;
    target.plest4 = null;
    target.btnAddPelak = null;

    super.unbind();
  }
}
