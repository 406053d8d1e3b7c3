/*
 * Connects the wallet receipt screen's layout views to the fields of View_WalletReceipt and later
 * disconnects them. The constructor first lets the base binding handle the fields declared in the
 * base activity. It then looks up each layout id in the given source view and casts the result to
 * the field's type. unbind reverses this by nulling the same fields and calls the base unbind
 * last. An instance holds its target from construction until unbind, and unbind may run only once.
 */
package ir.brinevia.parna.mbank.Screens.wallet.wallet_receipt;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.Utils;

import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.basemvp.BaseMvpViewActivity_ViewBinding;

public class View_WalletReceipt_ViewBinding extends BaseMvpViewActivity_ViewBinding {
  /**
   * The target stays referenced until unbind, which sets this field to null; a null here means the
   * bindings were already cleared.
   */
  private View_WalletReceipt target;

  public View_WalletReceipt_ViewBinding(View_WalletReceipt target, View source) {
    // Runs first so the base binding has filled the base activity's fields before this class fills
    // its own.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the source view or the view is not
    // of the given class, and the quoted field text appears in that exception's message; the
    // layout must therefore contain every id used here with a matching view type.
    target.transaction_state_label = Utils.findRequiredViewAsType(source, R.id.transaction_state_label, "field 'transaction_state_label'", TextView.class);
    target.ll_chargeTypeHolder = Utils.findRequiredViewAsType(source, R.id.ll_chargeTypeHolder, "field 'll_chargeTypeHolder'", LinearLayout.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", TextView.class);
    // Field names and id names do not always match, as with tv_transactionState bound from
    // R.id.transaction_state and tv_screenShot from R.id.screenshot, so search by id when tracing
    // a view back to the layout.
    target.tv_transactionState = Utils.findRequiredViewAsType(source, R.id.transaction_state, "field 'tv_transactionState'", TextView.class);
    target.tv_messagenumber = Utils.findRequiredViewAsType(source, R.id.messagenumber, "field 'tv_messagenumber'", TextView.class);
    target.transaction_time = Utils.findRequiredViewAsType(source, R.id.transaction_time, "field 'transaction_time'", TextView.class);
    target.tv_screenShot = Utils.findRequiredViewAsType(source, R.id.screenshot, "field 'tv_screenShot'", TextView.class);
    target.iv_transactionStateImg = Utils.findRequiredViewAsType(source, R.id.transaction_state_icon, "field 'iv_transactionStateImg'", ImageView.class);
    // backIcon is bound as a RelativeLayout, so the view with that id in the layout must be a
    // RelativeLayout or a subclass of it, or the cast fails at bind time.
    target.backIcon = Utils.findRequiredViewAsType(source, R.id.backIcon, "field 'backIcon'", RelativeLayout.class);
    target.ll_messageNumberHolder = Utils.findRequiredViewAsType(source, R.id.ll_messagenumberHolder, "field 'll_messageNumberHolder'", LinearLayout.class);
    target.ll_datetimeholder = Utils.findRequiredViewAsType(source, R.id.datetimeholder, "field 'll_datetimeholder'", LinearLayout.class);
    target.ll_amountHolder = Utils.findRequiredViewAsType(source, R.id.ll_amountHolder, "field 'll_amountHolder'", LinearLayout.class);
    target.ll_transactionStateHolder = Utils.findRequiredViewAsType(source, R.id.ll_transactionStateHolder, "field 'll_transactionStateHolder'", LinearLayout.class);

    target.tv_walletDesc = Utils.findRequiredViewAsType(source, R.id.walletDesc, "field 'tv_walletDesc'", TextView.class);
    target.tv_pelaknumber = Utils.findRequiredViewAsType(source, R.id.tv_pelaknumber, "field 'tv_pelaknumber'", TextView.class);
    target.tv_operatorType = Utils.findRequiredViewAsType(source, R.id.tv_operatorType, "field 'tv_operatorType'", TextView.class);
    target.tv_PackageDescription = Utils.findRequiredViewAsType(source, R.id.tv_PackageDescription, "field 'tv_PackageDescription'", TextView.class);
    target.tv_peroid = Utils.findRequiredViewAsType(source, R.id.tv_peroid, "field 'tv_peroid'", TextView.class);
    target.ll_pelakNumberHolder = Utils.findRequiredViewAsType(source, R.id.ll_pelakNumberHolder, "field 'll_pelakNumberHolder'", LinearLayout.class);
    target.ll_operatorType = Utils.findRequiredViewAsType(source, R.id.ll_operatorType, "field 'll_operatorType'", LinearLayout.class);
    target.ll_PackageDescription = Utils.findRequiredViewAsType(source, R.id.ll_PackageDescription, "field 'll_PackageDescription'", LinearLayout.class);
    target.ll_peroid = Utils.findRequiredViewAsType(source, R.id.ll_peroid, "field 'll_peroid'", LinearLayout.class);
    target.btn_edame = Utils.findRequiredViewAsType(source, R.id.btn_edame, "field 'btn_edame'", Button.class);
    target.btn_edameHolder = Utils.findRequiredViewAsType(source, R.id.btn_edameHolder, "field 'btn_edameHolder'", LinearLayout.class);
    target.tv_edameCounter = Utils.findRequiredViewAsType(source, R.id.tv_edameCounter, "field 'tv_edameCounter'", TextView.class);

    target.merchantName = Utils.findRequiredViewAsType(source, R.id.merchantname, "field 'merchantName'", TextView.class);
    target.merchantnameholder = Utils.findRequiredViewAsType(source, R.id.merchantnameholder, "field 'merchantnameholder'", LinearLayout.class);
    target.ll_billIdHolder = Utils.findRequiredViewAsType(source, R.id.ll_billIdHolder, "field 'll_billIdHolder'", LinearLayout.class);
    target.ll_payIdHolder = Utils.findRequiredViewAsType(source, R.id.ll_payIdHolder, "field 'll_payIdHolder'", LinearLayout.class);
    target.tv_billid = Utils.findRequiredViewAsType(source, R.id.tv_billid, "field 'tv_billid'", TextView.class);
    target.tv_payid = Utils.findRequiredViewAsType(source, R.id.tv_payid, "field 'tv_payid'", TextView.class);

    target.ll_MobileNumber = Utils.findRequiredViewAsType(source, R.id.ll_MobileNumber, "field 'll_MobileNumber'", LinearLayout.class);
    target.tv_MobileNumber = Utils.findRequiredViewAsType(source, R.id.tv_MobileNumber, "field 'tv_MobileNumber'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.remove1 = Utils.findRequiredViewAsType(source, R.id.remove1, "field 'remove1'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // this.target is copied to a local and then cleared before any field is nulled, so a second
    // unbind call finds null and throws instead of running again.
    View_WalletReceipt target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This list must mirror the constructor; a field that is bound there but left out here keeps
    // referencing its view after unbind.
    target.transaction_state_label = null;
    target.ll_chargeTypeHolder = null;
    target.amount = null;
    target.tv_transactionState = null;
    target.tv_messagenumber = null;
    target.transaction_time = null;
    target.tv_screenShot = null;
    target.iv_transactionStateImg = null;
    target.backIcon = null;
    target.ll_messageNumberHolder = null;
    target.ll_datetimeholder = null;
    target.ll_amountHolder = null;
    target.ll_transactionStateHolder = null;

    target.tv_walletDesc = null;
    target.tv_pelaknumber = null;
    target.tv_operatorType = null;
    target.tv_PackageDescription = null;
    target.tv_peroid = null;
    target.ll_pelakNumberHolder = null;
    target.ll_operatorType = null;
    target.ll_PackageDescription = null;
    target.ll_peroid = null;
    target.btn_edame = null;
    target.btn_edameHolder = null;
    target.tv_edameCounter = null;

    target.merchantName = null;
    target.merchantnameholder = null;
    target.ll_billIdHolder = null;
    target.ll_payIdHolder = null;
    target.tv_billid = null;
    target.tv_payid = null;

    target.ll_MobileNumber = null;
    target.tv_MobileNumber = null;
    target.toolbar = null;
    target.remove1 = null;

    // The base unbind runs last, after this class has released its own fields.
    super.unbind();
  }
}
