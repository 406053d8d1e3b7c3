/*
 * ButterKnife binding for the result screen. The constructor first lets the base binding bind its
 * own views. It then looks up each @BindView id in the source view and assigns it, with a type
 * check, to the matching field of the activity. unbind clears these fields, then hands over to the
 * base class, undoing the constructor's steps in reverse order.
 */
package ir.brinevia.parna.mbank.Screens.qrCode.activity_showresult_QRcode;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.basemvp.BaseMvpViewActivity_ViewBinding;

public class ActivityQRcodeResultShow_ViewBinding extends BaseMvpViewActivity_ViewBinding {
  /**
   * Holds the bound activity until unbind; null afterwards marks the bindings as cleared.
   */
  private ActivityQRcodeResultShow target;

  public ActivityQRcodeResultShow_ViewBinding(ActivityQRcodeResultShow target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or the view has another
    // type, naming the field in the message, so every view here must exist in the layout.
    target.transaction_state_icon = Utils.findRequiredViewAsType(source, R.id.transaction_state_icon, "field 'transaction_state_icon'", ImageView.class);
    target.merchantName = Utils.findRequiredViewAsType(source, R.id.merchantName, "field 'merchantName'", TextView.class);
    target.messagenumber = Utils.findRequiredViewAsType(source, R.id.messagenumber, "field 'messagenumber'", TextView.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", TextView.class);
    target.transaction_time = Utils.findRequiredViewAsType(source, R.id.transaction_time, "field 'transaction_time'", TextView.class);
    target.transaction_status = Utils.findRequiredViewAsType(source, R.id.transaction_status, "field 'transaction_status'", TextView.class);
    target.marjabank = Utils.findRequiredViewAsType(source, R.id.marjabank, "field 'marjabank'", TextView.class);
    target.sourcepan = Utils.findRequiredViewAsType(source, R.id.sourcepan, "field 'sourcepan'", TextView.class);
    target.transaction_state = Utils.findRequiredViewAsType(source, R.id.transaction_state, "field 'transaction_state'", TextView.class);
    target.transaction_date = Utils.findRequiredViewAsType(source, R.id.transaction_date, "field 'transaction_date'", TextView.class);
    target.screenshot = Utils.findRequiredViewAsType(source, R.id.screenshot, "field 'screenshot'", TextView.class);
    target.savecard = Utils.findRequiredViewAsType(source, R.id.savecard, "field 'savecard'", Button.class);
    target.ll_savecard = Utils.findRequiredViewAsType(source, R.id.ll_savecard, "field 'll_savecard'", LinearLayout.class);
    target.backIcon = Utils.findRequiredViewAsType(source, R.id.backIcon, "field 'backIcon'", RelativeLayout.class);
    target.transaction_status_row = Utils.findRequiredViewAsType(source, R.id.transaction_status_row, "field 'transaction_status_row'", LinearLayout.class);
    target.merchantNameHolder = Utils.findRequiredViewAsType(source, R.id.merchantNameHolder, "field 'merchantNameHolder'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ActivityQRcodeResultShow target = this.target;
    // A second unbind call fails here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding no longer holds the
    // activity.
    this.target = null;

    target.transaction_state_icon = null;
    target.merchantName = null;
    target.messagenumber = null;
    target.amount = null;
    target.transaction_time = null;
    target.transaction_status = null;
    target.marjabank = null;
    target.sourcepan = null;
    target.transaction_state = null;
    target.transaction_date = null;
    target.screenshot = null;
    target.savecard = null;
    target.ll_savecard = null;
    target.backIcon = null;
    target.transaction_status_row = null;
    target.merchantNameHolder = null;

    // The base class fields are released last, the reverse of the constructor, which bound them
    // first.
    super.unbind();
  }
}
