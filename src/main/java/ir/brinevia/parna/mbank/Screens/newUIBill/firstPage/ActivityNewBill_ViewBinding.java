/*
 * Connects ActivityNewBill's annotated view fields to the views of an inflated layout and clears
 * them again. The constructor runs the base binding first and then looks up each of the ten views
 * by id. findRequiredViewAsType fails if an id is missing or the view has a different type, and
 * its message names the field. unbind clears the stored target before touching the fields, so a
 * second call throws IllegalStateException. It then nulls every field and finally lets the base
 * class unbind its own views.
 */
package ir.brinevia.parna.mbank.Screens.newUIBill.firstPage;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.basemvp.BaseMvpViewActivity_ViewBinding;

public class ActivityNewBill_ViewBinding extends BaseMvpViewActivity_ViewBinding {
  /**
   * Holds the activity until unbind, and null afterwards marks the binding as cleared.
   */
  private ActivityNewBill target;

  public ActivityNewBill_ViewBinding(ActivityNewBill target, View source) {
    super(target, source);

    this.target = target;

    target.backIcon = Utils.findRequiredViewAsType(source, R.id.backIcon, "field 'backIcon'", RelativeLayout.class);
    target.tv_noBillFound = Utils.findRequiredViewAsType(source, R.id.tv_activitynewbill_nobillfound, "field 'tv_noBillFound'", TextView.class);
    target.rv_savedBills = Utils.findRequiredViewAsType(source, R.id.rv_activitynewbill_savedbills, "field 'rv_savedBills'", RecyclerView.class);
    target.ll_bargh = Utils.findRequiredViewAsType(source, R.id.ll_activitynewbill_bargh, "field 'll_bargh'", LinearLayout.class);
    target.ll_gaz = Utils.findRequiredViewAsType(source, R.id.ll_activitynewbill_gaz, "field 'll_gaz'", LinearLayout.class);
    target.ll_ab = Utils.findRequiredViewAsType(source, R.id.ll_activitynewbill_ab, "field 'll_ab'", LinearLayout.class);
    target.ll_tel = Utils.findRequiredViewAsType(source, R.id.ll_activitynewbill_tel, "field 'll_tel'", LinearLayout.class);
    target.ll_hamraheAval = Utils.findRequiredViewAsType(source, R.id.ll_activitynewbill_hamrahaval, "field 'll_hamraheAval'", LinearLayout.class);
    target.ll_otherBills = Utils.findRequiredViewAsType(source, R.id.ll_activitynewbill_otherbills, "field 'll_otherBills'", LinearLayout.class);
    target.ll_barcodeScanner = Utils.findRequiredViewAsType(source, R.id.ll_activitynewbill_barcodescanner, "field 'll_barcodeScanner'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ActivityNewBill target = this.target;
    // Reading and nulling target first makes unbind a one-time call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIcon = null;
    target.tv_noBillFound = null;
    target.rv_savedBills = null;
    target.ll_bargh = null;
    target.ll_gaz = null;
    target.ll_ab = null;
    target.ll_tel = null;
    target.ll_hamraheAval = null;
    target.ll_otherBills = null;
    target.ll_barcodeScanner = null;

    // The base class unbinds after this class's own fields are nulled.
    super.unbind();
  }
}
