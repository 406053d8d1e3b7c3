/*
 * Looks up the five views that ActivityCRMRequest's fields hold by id, casting each to its widget
 * type, after the base binding has run. unbind clears those fields, then lets the base class
 * unbind its own.
 */
package ir.brinevia.parna.mbank.Screens.merchant.CRMRequest;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.internal.Utils;

import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.basemvp.BaseMvpViewActivity_ViewBinding;

public class ActivityCRMRequest_ViewBinding extends BaseMvpViewActivity_ViewBinding {
  private ActivityCRMRequest target;

  public ActivityCRMRequest_ViewBinding(ActivityCRMRequest target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails when the id is missing from the layout or has another type, and
    // the quoted text names the field in that error.
    target.sp_MerchantNumber = Utils.findRequiredViewAsType(source, R.id.sp_MerchantNumber, "field 'sp_MerchantNumber'", Spinner.class);
    target.sp_RequestType = Utils.findRequiredViewAsType(source, R.id.sp_RequestType, "field 'sp_RequestType'", Spinner.class);
    target.tv_Description = Utils.findRequiredViewAsType(source, R.id.tv_Description, "field 'tv_Description'", TextView.class);
    target.btn_Submit = Utils.findRequiredViewAsType(source, R.id.btn_Submit, "field 'btn_Submit'", Button.class);
    target.ll_requestHistory = Utils.findRequiredViewAsType(source, R.id.ll_requestHistory, "field 'll_requestHistory'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ActivityCRMRequest target = this.target;
    // A second unbind throws, because target is set to null before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sp_MerchantNumber = null;
    target.sp_RequestType = null;
    target.tv_Description = null;
    target.btn_Submit = null;
    target.ll_requestHistory = null;

    // The base class unbinds last, after this class's fields are cleared.
    super.unbind();
  }
}
