/*
 * Connects the activity's view fields to the inflated layout and releases them later. The
 * constructor lets the base binding handle its own fields first. It then finds each view by its
 * R.id in source, checks its type and stores it on the target, so a missing required view fails at
 * binding time rather than later.
 */
package ir.brinevia.parna.mbank.Screens.webViewBase.WebViewActivity_payment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.sapereaude.maskedEditText.MaskedEditText;

import butterknife.internal.Utils;

import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.basemvp.BaseMvpViewActivity_ViewBinding;

public class View_WebViewPayment_ViewBinding extends BaseMvpViewActivity_ViewBinding {
  /**
   * Non-null from construction until unbind; null afterwards marks the binding as cleared.
   */
  private View_WebViewPayment target;

  public View_WebViewPayment_ViewBinding(View_WebViewPayment target, View source) {
    super(target, source);

    this.target = target;

    target.btnPay = Utils.findRequiredViewAsType(source, R.id.btnPay, "field 'btnPay'", Button.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btnCancel, "field 'btnCancel'", Button.class);
    target.tv_amount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tv_amount'", TextView.class);
    target.tv_CompanyName = Utils.findRequiredViewAsType(source, R.id.tv_CompanyName, "field 'tv_CompanyName'", TextView.class);
    target.tv_description = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tv_description'", TextView.class);
    target.sourcepancard = Utils.findRequiredViewAsType(source, R.id.sourcepancard, "field 'sourcepancard'", MaskedEditText.class);
    target.sourcedropdown = Utils.findRequiredViewAsType(source, R.id.sourcedropdown, "field 'sourcedropdown'", LinearLayout.class);
    target.bankiconsource = Utils.findRequiredViewAsType(source, R.id.bankiconsource, "field 'bankiconsource'", ImageView.class);
    target.kifpool = Utils.findRequiredViewAsType(source, R.id.kifpool, "field 'kifpool'", Button.class);
    target.tv_titleAmount = Utils.findRequiredViewAsType(source, R.id.tv_titleAmount, "field 'tv_titleAmount'", TextView.class);
  }

  @Override
  public void unbind() {
    View_WebViewPayment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnPay = null;
    target.btnCancel = null;
    target.tv_amount = null;
    target.tv_CompanyName = null;
    target.tv_description = null;
    target.sourcepancard = null;
    target.sourcedropdown = null;
    target.bankiconsource = null;
    target.kifpool = null;
    target.tv_titleAmount = null;

    super.unbind();
  }
}
