/*
 * Connects the activity's three view fields to views inside a given root. The constructor looks
 * each one up by id and assigns it, and unbind sets them back to null.
 */
package ir.brinevia.parna.mbank.Screens.merchant.merchant_barcode_transaction;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import ir.brinevia.parna.mbank.R;

public class Activity_MerchantBarcodeTransactions_ViewBinding implements Unbinder {
  private Activity_MerchantBarcodeTransactions target;

  public Activity_MerchantBarcodeTransactions_ViewBinding(
      Activity_MerchantBarcodeTransactions target, View source) {
    this.target = target;

    // If no view has this id, or the view has another type, an exception naming the field is
    // thrown instead of a null being assigned.
    target.backIcon = Utils.findRequiredViewAsType(source, R.id.backIcon, "field 'backIcon'", RelativeLayout.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tl_activity_user_gold_tabs, "field 'tabs'", TabLayout.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.vp_activity_user_gold_pager, "field 'pager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    Activity_MerchantBarcodeTransactions target = this.target;
    // A second unbind fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIcon = null;
    target.tabs = null;
    target.pager = null;
  }
}
