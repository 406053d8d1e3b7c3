/*
 * Fills the fragment's recyclerView and tv_billDesc fields by id from the inflated layout, failing
 * if either view is missing or of the wrong type, and nulls them again in unbind.
 */
package ir.brinevia.parna.mbank.Screens.billInquiry.activity_bill_inquiry;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.brinevia.parna.mbank.R;

public class FragmentGasBillInquiry_ViewBinding implements Unbinder {
  private FragmentGasBillInquiry target;

  public FragmentGasBillInquiry_ViewBinding(FragmentGasBillInquiry target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tv_billDesc = Utils.findRequiredViewAsType(source, R.id.billdesc, "field 'tv_billDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    FragmentGasBillInquiry target = this.target;
    // Only the first unbind clears the fields; a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tv_billDesc = null;
  }
}
