/*
 * Binds the twelve report views of merchantShowDailyReport_view: purchase, bill and charge each
 * have a count and a sum, and each of those has a value TextView and a LinearLayout holder row.
 * The constructor calls the base binding first, then looks up every field in the source view,
 * failing if any id is missing or has a different type. unbind nulls the target reference before
 * clearing the fields, so a second call throws IllegalStateException. It calls the base unbind
 * last, so these fields are released before the ones the base class holds.
 */
package ir.brinevia.parna.mbank.Screens.merchant.DailyReport;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.basemvp.BaseMvpViewActivity_ViewBinding;

public class merchantShowDailyReport_view_ViewBinding extends BaseMvpViewActivity_ViewBinding {
  private merchantShowDailyReport_view target;

  public merchantShowDailyReport_view_ViewBinding(merchantShowDailyReport_view target,
      View source) {
    super(target, source);

    this.target = target;

    // The description string names the field in the exception message when a lookup fails.
    target.PurchaseCount = Utils.findRequiredViewAsType(source, R.id.PurchaseCount, "field 'PurchaseCount'", TextView.class);
    target.PurchaseCountHolder = Utils.findRequiredViewAsType(source, R.id.PurchaseCountHolder, "field 'PurchaseCountHolder'", LinearLayout.class);
    target.PurchaseSum = Utils.findRequiredViewAsType(source, R.id.PurchaseSum, "field 'PurchaseSum'", TextView.class);
    target.PurchaseSumHolder = Utils.findRequiredViewAsType(source, R.id.PurchaseSumHolder, "field 'PurchaseSumHolder'", LinearLayout.class);
    target.BillCount = Utils.findRequiredViewAsType(source, R.id.BillCount, "field 'BillCount'", TextView.class);
    target.BillCountHolder = Utils.findRequiredViewAsType(source, R.id.BillCountHolder, "field 'BillCountHolder'", LinearLayout.class);
    target.BillSum = Utils.findRequiredViewAsType(source, R.id.BillSum, "field 'BillSum'", TextView.class);
    target.BillSumHolder = Utils.findRequiredViewAsType(source, R.id.BillSumHolder, "field 'BillSumHolder'", LinearLayout.class);
    target.ChargeCount = Utils.findRequiredViewAsType(source, R.id.ChargeCount, "field 'ChargeCount'", TextView.class);
    target.ChargeCountHolder = Utils.findRequiredViewAsType(source, R.id.ChargeCountHolder, "field 'ChargeCountHolder'", LinearLayout.class);
    target.ChargeSum = Utils.findRequiredViewAsType(source, R.id.ChargeSum, "field 'ChargeSum'", TextView.class);
    target.ChargeSumHolder = Utils.findRequiredViewAsType(source, R.id.ChargeSumHolder, "field 'ChargeSumHolder'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    merchantShowDailyReport_view target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each reference lets the views be released along with the activity's layout.
    target.PurchaseCount = null;
    target.PurchaseCountHolder = null;
    target.PurchaseSum = null;
    target.PurchaseSumHolder = null;
    target.BillCount = null;
    target.BillCountHolder = null;
    target.BillSum = null;
    target.BillSumHolder = null;
    target.ChargeCount = null;
    target.ChargeCountHolder = null;
    target.ChargeSum = null;
    target.ChargeSumHolder = null;

    super.unbind();
  }
}
