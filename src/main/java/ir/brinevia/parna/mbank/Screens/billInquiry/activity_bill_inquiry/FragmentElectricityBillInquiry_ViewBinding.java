/*
 * Looks up the fragment's list view and description view by id in its root view and clears them on
 * unbind; onCreateView reaches this class through ButterKnife.bind.
 */
package ir.brinevia.parna.mbank.Screens.billInquiry.activity_bill_inquiry;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.brinevia.parna.mbank.R;

public class FragmentElectricityBillInquiry_ViewBinding implements Unbinder {
  private FragmentElectricityBillInquiry target;

  public FragmentElectricityBillInquiry_ViewBinding(FragmentElectricityBillInquiry target,
      View source) {
    this.target = target;

    // Throws with the quoted field name if the id is absent or the view has another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tv_billDesc = Utils.findRequiredViewAsType(source, R.id.billdesc, "field 'tv_billDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    FragmentElectricityBillInquiry target = this.target;
    // Guards against a second unbind, since the first one cleared target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.recyclerView = null;
    target.tv_billDesc = null;
  }
}
