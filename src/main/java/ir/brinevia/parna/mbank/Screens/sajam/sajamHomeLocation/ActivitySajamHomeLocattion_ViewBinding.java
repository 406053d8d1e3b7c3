/*
 * Connects the home-location activity's bound fields to views found inside a given root view, and
 * disconnects them again. The constructor first lets the base class bind its share, then looks up
 * each view by id and assigns it to the matching field. ButterKnife's required-view lookup fails
 * if an id is absent or the view has the wrong type. unbind may be called once per instance: it
 * drops the target, nulls every field it set, and then lets the base class clear its own.
 */
package ir.brinevia.parna.mbank.Screens.sajam.sajamHomeLocation;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.internal.Utils;

import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.basemvp.BaseMvpViewActivity_ViewBinding;

public class ActivitySajamHomeLocattion_ViewBinding extends BaseMvpViewActivity_ViewBinding {
  /**
   * Non-null only between construction and unbind. A null value is how a repeated unbind is
   * detected.
   */
  private ActivitySajamHomeLocattion target;

  public ActivitySajamHomeLocattion_ViewBinding(ActivitySajamHomeLocattion target,
      View source) {
    // Base-class bindings are made before this class's own, so fields declared higher in the
    // hierarchy are ready first.
    super(target, source);
    this.target = target;

    // The quoted description names the field in ButterKnife's error message when the view cannot
    // be found or is not a Spinner.
    target.sp_homeLocattion_city = Utils.findRequiredViewAsType(source, R.id.sp_homeLocattion_city, "field 'sp_homeLocattion_city'", Spinner.class);
    target.sp_homeLocattion_province = Utils.findRequiredViewAsType(source, R.id.sp_homeLocattion_province, "field 'sp_homeLocattion_province'", Spinner.class);
    target.editTX_homeLocattion_street = Utils.findRequiredViewAsType(source, R.id.editTX_homeLocattion_street, "field 'editTX_homeLocattion_street'", EditText.class);
    target.editTX_homeLocattion_alley = Utils.findRequiredViewAsType(source, R.id.editTX_homeLocattion_alley, "field 'editTX_homeLocattion_alley'", EditText.class);
    target.editTX_homeLocattion_No = Utils.findRequiredViewAsType(source, R.id.editTX_homeLocattion_No, "field 'editTX_homeLocattion_No'", EditText.class);
    target.editTX_homeLocattion_postalCode = Utils.findRequiredViewAsType(source, R.id.editTX_homeLocattion_postalCode, "field 'editTX_homeLocattion_postalCode'", EditText.class);
    target.editTX_homeLocattion_phone = Utils.findRequiredViewAsType(source, R.id.editTX_homeLocattion_phone, "field 'editTX_homeLocattion_phone'", EditText.class);
    target.editTX_homeLocattion_cityCode = Utils.findRequiredViewAsType(source, R.id.editTX_homeLocattion_cityCode, "field 'editTX_homeLocattion_cityCode'", EditText.class);
    target.btn_homeLocattion_next = Utils.findRequiredViewAsType(source, R.id.btn_homeLocattion_next, "field 'btn_homeLocattion_next'", Button.class);
    target.btn_homeLocattion_previous = Utils.findRequiredViewAsType(source, R.id.btn_homeLocattion_previous, "field 'btn_homeLocattion_previous'", Button.class);
  }

  @Override
  public void unbind() {
    ActivitySajamHomeLocattion target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The reference is cleared before the fields are, so a second call hits the check above and
    // throws instead of running again.
    this.target = null;

    target.sp_homeLocattion_city = null;
    target.sp_homeLocattion_province = null;
    target.editTX_homeLocattion_street = null;
    target.editTX_homeLocattion_alley = null;
    target.editTX_homeLocattion_No = null;
    target.editTX_homeLocattion_postalCode = null;
    target.editTX_homeLocattion_phone = null;
    target.editTX_homeLocattion_cityCode = null;
    target.btn_homeLocattion_next = null;
    target.btn_homeLocattion_previous = null;
    // The base class is cleared last, which reverses the order used in the constructor.
    super.unbind();
  }
}
