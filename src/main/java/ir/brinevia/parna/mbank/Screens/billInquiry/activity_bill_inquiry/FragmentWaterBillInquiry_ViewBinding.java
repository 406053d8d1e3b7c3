/*
 * Assigns the fragment's recyclerView and tv_billDesc from the inflated layout, and clears them on
 * unbind. A missing or wrongly typed view makes the constructor throw, and unbinding twice throws
 * IllegalStateException.
 */
package ir.brinevia.parna.mbank.Screens.billInquiry.activity_bill_inquiry;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import ir.brinevia.parna.mbank.R;

public class FragmentWaterBillInquiry_ViewBinding implements Unbinder {
  private FragmentWaterBillInquiry target;

  public FragmentWaterBillInquiry_ViewBinding(FragmentWaterBillInquiry target, View source) {
    this.target = target;

    target.recyclerView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // Filled from R.id.billdesc, the same id used by the fragment's @BindView on tv_billDesc.
    target.tv_billDesc = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.billdesc, "field 'tv_billDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    FragmentWaterBillInquiry target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tv_billDesc = null;
  }
}
