/*
 * Binds and releases the single RecyclerView field of ActivityCRMRequestListShow. The constructor
 * looks up rv_CRMList in the source view and fails if the id is missing or has another type.
 * unbind clears the field before letting the base binding release its own fields.
 */
package ir.brinevia.parna.mbank.Screens.merchant.CRMRequest.CRMRequestList;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.basemvp.BaseMvpViewActivity_ViewBinding;

public class ActivityCRMRequestListShow_ViewBinding extends BaseMvpViewActivity_ViewBinding {
  private ActivityCRMRequestListShow target;

  public ActivityCRMRequestListShow_ViewBinding(ActivityCRMRequestListShow target, View source) {
    super(target, source);

    this.target = target;

    target.rv_CRMList = Utils.findRequiredViewAsType(source, R.id.rv_CRMList, "field 'rv_CRMList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ActivityCRMRequestListShow target = this.target;
    // target is nulled right after this check, so a second unbind call throws instead of clearing
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_CRMList = null;

    super.unbind();
  }
}
