/*
 * Fills the row holder's eighteen view fields from an inflated row view and clears them again on
 * unbind. The fields come in nine pairs, a LinearLayout holder and a TextView value for each
 * transaction attribute. The list adapter relies on this pairing when it hides a holder or sets
 * its value text.
 */
package ir.brinevia.parna.mbank.Screens.merchant.merchant_barcode_transaction;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.brinevia.parna.mbank.R;

public class Adapter_MerchantBarcodeTransactions$GoldReportViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder being bound. unbind sets it to null, and that null is what marks the binding
   * as cleared.
   */
  private Adapter_MerchantBarcodeTransactions.GoldReportViewHolder target;

  /**
   * Each lookup searches source, the row view, by id. A missing view, or one of the wrong type,
   * throws an exception naming the field, so a row layout that lacks one of the eighteen ids fails
   * here when the binding is built, not later while rows are bound.
   */
  public Adapter_MerchantBarcodeTransactions$GoldReportViewHolder_ViewBinding(
      Adapter_MerchantBarcodeTransactions.GoldReportViewHolder target, View source) {
    this.target = target;

    // Each assignment writes straight into the holder's fields from another class in the same
    // package, so those fields in the adapter cannot be made private.
    target.paymentIdHolder = Utils.findRequiredViewAsType(source, R.id.paymentIdHolder, "field 'paymentIdHolder'", LinearLayout.class);
    target.paymentIdvalue = Utils.findRequiredViewAsType(source, R.id.paymentIdvalue, "field 'paymentIdvalue'", TextView.class);
    target.mobileNumberHolder = Utils.findRequiredViewAsType(source, R.id.mobileNumberHolder, "field 'mobileNumberHolder'", LinearLayout.class);
    target.mobileNumbervalue = Utils.findRequiredViewAsType(source, R.id.mobileNumbervalue, "field 'mobileNumbervalue'", TextView.class);
    target.amountHolder = Utils.findRequiredViewAsType(source, R.id.amountHolder, "field 'amountHolder'", LinearLayout.class);
    target.amountvalue = Utils.findRequiredViewAsType(source, R.id.amountvalue, "field 'amountvalue'", TextView.class);
    target.messageNumberHolder = Utils.findRequiredViewAsType(source, R.id.messageNumberHolder, "field 'messageNumberHolder'", LinearLayout.class);
    target.messageNumbervalue = Utils.findRequiredViewAsType(source, R.id.messageNumbervalue, "field 'messageNumbervalue'", TextView.class);
    target.rrnHolder = Utils.findRequiredViewAsType(source, R.id.rrnHolder, "field 'rrnHolder'", LinearLayout.class);
    target.rrnvalue = Utils.findRequiredViewAsType(source, R.id.rrnvalue, "field 'rrnvalue'", TextView.class);
    target.localDateTimeHolder = Utils.findRequiredViewAsType(source, R.id.localDateTimeHolder, "field 'localDateTimeHolder'", LinearLayout.class);
    target.localDateTimevalue = Utils.findRequiredViewAsType(source, R.id.localDateTimevalue, "field 'localDateTimevalue'", TextView.class);
    target.statusHolder = Utils.findRequiredViewAsType(source, R.id.statusHolder, "field 'statusHolder'", LinearLayout.class);
    target.statusvalue = Utils.findRequiredViewAsType(source, R.id.statusvalue, "field 'statusvalue'", TextView.class);
    // The two switch pairs are looked up the same way as the others; every pair needs both its
    // holder id and its value id present in the row layout.
    target.switchMessageNumberHolder = Utils.findRequiredViewAsType(source, R.id.switchMessageNumberHolder, "field 'switchMessageNumberHolder'", LinearLayout.class);
    target.switchMessageNumbervalue = Utils.findRequiredViewAsType(source, R.id.switchMessageNumbervalue, "field 'switchMessageNumbervalue'", TextView.class);
    target.switchRrnHolder = Utils.findRequiredViewAsType(source, R.id.switchRrnHolder, "field 'switchRrnHolder'", LinearLayout.class);
    target.switchRrnvalue = Utils.findRequiredViewAsType(source, R.id.switchRrnvalue, "field 'switchRrnvalue'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the field is cleared, so the eighteen fields can
    // still be nulled through it.
    Adapter_MerchantBarcodeTransactions.GoldReportViewHolder target = this.target;
    // Unbinding twice throws here, because the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the row views; reading one after unbind
    // gives null.
    target.paymentIdHolder = null;
    target.paymentIdvalue = null;
    target.mobileNumberHolder = null;
    target.mobileNumbervalue = null;
    target.amountHolder = null;
    target.amountvalue = null;
    target.messageNumberHolder = null;
    target.messageNumbervalue = null;
    target.rrnHolder = null;
    target.rrnvalue = null;
    target.localDateTimeHolder = null;
    target.localDateTimevalue = null;
    target.statusHolder = null;
    target.statusvalue = null;
    target.switchMessageNumberHolder = null;
    target.switchMessageNumbervalue = null;
    target.switchRrnHolder = null;
    target.switchRrnvalue = null;
  }
}
