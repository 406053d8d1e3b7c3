/*
 * Connects the job-info activity's bound fields to views inside a given root view and clears them
 * on unbind. The constructor lets the base class bind first, then looks up each view by id.
 * ButterKnife fails the lookup if a view is missing or has the wrong type. unbind works once per
 * instance: it nulls the target, resets each field, then defers to the base class.
 */
package ir.brinevia.parna.mbank.Screens.sajam.sajamJobInfo;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.Utils;

import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.basemvp.BaseMvpViewActivity_ViewBinding;

public class ActivitySajamJobInfo_ViewBinding extends BaseMvpViewActivity_ViewBinding {
  /**
   * Set in the constructor and nulled by unbind, and that null state is how a second unbind is
   * detected.
   */
  private ActivitySajamJobInfo target;

  public ActivitySajamJobInfo_ViewBinding(ActivitySajamJobInfo target,
      View source) {
    super(target, source);
    this.target = target;

    // The quoted field description appears in ButterKnife's error when the id is absent from the
    // layout or the view is not an EditText.
    target.editTX_jobInfo_jobTitle = Utils.findRequiredViewAsType(source, R.id.editTX_jobInfo_jobTitle, "field 'editTX_jobInfo_jobTitle'", EditText.class);
    target.editTX_jobInfo_address = Utils.findRequiredViewAsType(source, R.id.editTX_jobInfo_address, "field 'editTX_jobInfo_address'", EditText.class);
    target.editTX_jobInfo_postalCode = Utils.findRequiredViewAsType(source, R.id.editTX_jobInfo_postalCode, "field 'editTX_jobInfo_postalCode'", EditText.class);
    target.editTX_jobInfo_phone = Utils.findRequiredViewAsType(source, R.id.editTX_jobInfo_phone, "field 'editTX_jobInfo_phone'", EditText.class);
    target.editTX_jobInfo_cityCode = Utils.findRequiredViewAsType(source, R.id.editTX_jobInfo_cityCode, "field 'editTX_jobInfo_cityCode'", EditText.class);
    target.btn_jobInfo_next = Utils.findRequiredViewAsType(source, R.id.btn_jobInfo_next, "field 'btn_jobInfo_next'", Button.class);
    target.btn_jobInfo_previous = Utils.findRequiredViewAsType(source, R.id.btn_jobInfo_previous, "field 'btn_jobInfo_previous'", Button.class);
  }

  @Override
  public void unbind() {
    ActivitySajamJobInfo target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the reference before the fields means a repeated call throws at the check above
    // rather than running again.
    this.target = null;

    target.editTX_jobInfo_jobTitle = null;
    target.editTX_jobInfo_address = null;
    target.editTX_jobInfo_postalCode = null;
    target.editTX_jobInfo_phone = null;
    target.editTX_jobInfo_cityCode = null;
    target.btn_jobInfo_next = null;
    target.btn_jobInfo_previous = null;
    super.unbind();
  }
}
