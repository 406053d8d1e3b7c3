/*
 * Connects BillTransactionsActivity's four annotated view fields to views found in the layout, and
 * releases them again in unbind.
 */
package ir.brinevia.parna.mbank.Screens.bill;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.brinevia.parna.mbank.R;

public class BillTransactionsActivity_ViewBinding implements Unbinder {
  private BillTransactionsActivity target;

  /**
   * Each lookup finds the view by id and checks its type, and the description string names the
   * field when the view is missing or of the wrong type.
   */
  public BillTransactionsActivity_ViewBinding(BillTransactionsActivity target, View source) {
    this.target = target;

    target.backIcon = Utils.findRequiredViewAsType(source, R.id.backIcon, "field 'backIcon'", RelativeLayout.class);
    target.bill_shahrdari = Utils.findRequiredViewAsType(source, R.id.bill_shahrdari, "field 'bill_shahrdari'", TextView.class);
    target.bill_khadamati = Utils.findRequiredViewAsType(source, R.id.bill_khadamati, "field 'bill_khadamati'", TextView.class);
    target.bill_phone = Utils.findRequiredViewAsType(source, R.id.bill_phone, "field 'bill_phone'", TextView.class);
  }

  @Override
  public void unbind() {
    BillTransactionsActivity target = this.target;
    // Clearing target first makes a second unbind call fail at once instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIcon = null;
    target.bill_shahrdari = null;
    target.bill_khadamati = null;
    target.bill_phone = null;
  }
}
