/*
 * Connects View_WalletDechargePayment's view fields to the inflated layout. The constructor looks
 * up each view by id under the source view and stores it in the target's matching field, and
 * unbind releases those fields. The base binding is constructed first and unbound last, so it
 * wraps this class's own work.
 */
package ir.brinevia.parna.mbank.Screens.wallet.wallet_dechargePayment;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.internal.Utils;

import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.basemvp.BaseMvpViewActivity_ViewBinding;

public class View_WalletDechargePayment_ViewBinding extends BaseMvpViewActivity_ViewBinding {
  private View_WalletDechargePayment target;

  public View_WalletDechargePayment_ViewBinding(View_WalletDechargePayment target,
      View source) {
    super(target, source);
    this.target = target;

    // Each lookup requires the view to exist and to be of the given class.
    target.tv_WalletBalance = Utils.findRequiredViewAsType(source, R.id.tv_WalletBalance, "field 'tv_WalletBalance'", TextView.class);
    target.tv_Balance = Utils.findRequiredViewAsType(source, R.id.tv_Balance, "field 'tv_Balance'", TextView.class);
    target.tv_ShebaNumber = Utils.findRequiredViewAsType(source, R.id.tv_ShebaNumber, "field 'tv_ShebaNumber'", TextView.class);
    target.tv_ShebaTitle = Utils.findRequiredViewAsType(source, R.id.tv_ShebaTitle, "field 'tv_ShebaTitle'", TextView.class);
    // The amount field's id is et_amount even though the field is named ed_dechargeValue; the
    // description string names the field.
    target.ed_dechargeValue = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'ed_dechargeValue'", AppCompatEditText.class);
    target.btn_Decharge = Utils.findRequiredViewAsType(source, R.id.btn_Decharge, "field 'btn_Decharge'", Button.class);
    target.backIcon = Utils.findRequiredViewAsType(source, R.id.backIcon, "field 'backIcon'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    View_WalletDechargePayment target = this.target;
    // A second unbind call fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_WalletBalance = null;
    target.tv_Balance = null;
    target.tv_ShebaNumber = null;
    target.tv_ShebaTitle = null;
    target.ed_dechargeValue = null;
    target.btn_Decharge = null;
    target.backIcon = null;

    super.unbind();
  }
}
