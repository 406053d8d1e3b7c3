/*
 * Binds the views of a Fragment_MerchantBarcodeTransactions to the target's fields in the
 * constructor by finding each view by id in the source view. It also sends clicks on the two error
 * layouts to the target's onClick_error and onClick_loadmore_error handlers. ButterKnife's Utils
 * raises an error that names the field in the quoted text when a required id is missing or has the
 * wrong type. The two clickable views are kept in fields so that unbind can remove their
 * listeners. unbind clears every bound field on the target and the listeners, and a second call
 * throws.
 */
package ir.brinevia.parna.mbank.Screens.merchant.merchant_barcode_transaction;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.brinevia.parna.mbank.R;

public class Fragment_MerchantBarcodeTransactions_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value is how unbind detects that the
   * bindings were already cleared.
   */
  private Fragment_MerchantBarcodeTransactions target;

  /**
   * Kept only so unbind can detach the click listener, because the target's own field is nulled
   * first.
   */
  private View errorCenterView;

  private View errorLoadmoreView;

  public Fragment_MerchantBarcodeTransactions_ViewBinding(
      final Fragment_MerchantBarcodeTransactions target, View source) {
    this.target = target;

    target.pb_firstload = Utils.findRequiredViewAsType(source, R.id.pb_goldreport_firstload, "field 'pb_firstload'", ProgressBar.class);
    target.pb_loadmore = Utils.findRequiredViewAsType(source, R.id.pb_goldreport_loadmore, "field 'pb_loadmore'", ProgressBar.class);
    // The center error layout is both a field and a click target, so it is found once as a plain
    // View, cast for the field, and reused for the listener.
    View view =
        Utils.findRequiredView(source, R.id.ll_goldreport_error_center, "field 'll_error_center' and method 'onClick_error'");
    target.ll_error_center = Utils.castView(view, R.id.ll_goldreport_error_center, "field 'll_error_center'", LinearLayout.class);
    errorCenterView = view;
    // DebouncingOnClickListener calls doClick and ignores further clicks that arrive before it
    // resets, so a quick double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick_error(p0);
      }
    });
    target.tv_errorText = Utils.findRequiredViewAsType(source, R.id.ll_goldreport_error_center_text, "field 'tv_errorText'", TextView.class);
    target.tv_errorTextMore = Utils.findRequiredViewAsType(source, R.id.ll_goldreport_error_center_text_more, "field 'tv_errorTextMore'", TextView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_itemGoldReport_empty, "field 'tv_empty'", TextView.class);
    // The local view is reused for the load-more error layout and handled the same way as the
    // center one.
    view = Utils.findRequiredView(source, R.id.ll_goldreport_error_loadmore, "field 'll_error_loadmore' and method 'onClick_loadmore_error'");
    target.ll_error_loadmore = Utils.castView(view, R.id.ll_goldreport_error_loadmore, "field 'll_error_loadmore'", LinearLayout.class);
    errorLoadmoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick_loadmore_error(p0);
      }
    });
    target.rv_userGoldReportList = Utils.findRequiredViewAsType(source, R.id.rv_Activity_User_Gold_Report_list, "field 'rv_userGoldReportList'", RecyclerView.class);
    target.iv_refresh = Utils.findRequiredViewAsType(source, R.id.ll_updatelist, "field 'iv_refresh'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    Fragment_MerchantBarcodeTransactions target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind call fails at the guard above.
    this.target = null;

    target.pb_firstload = null;
    target.pb_loadmore = null;
    target.ll_error_center = null;
    target.tv_errorText = null;
    target.tv_errorTextMore = null;
    target.tv_empty = null;
    target.ll_error_loadmore = null;
    target.rv_userGoldReportList = null;
    target.iv_refresh = null;

    // Removing the listeners drops the views' references to the anonymous classes, which capture
    // target.
    errorCenterView.setOnClickListener(null);
    errorCenterView = null;
    errorLoadmoreView.setOnClickListener(null);
    errorLoadmoreView = null;
  }
}
