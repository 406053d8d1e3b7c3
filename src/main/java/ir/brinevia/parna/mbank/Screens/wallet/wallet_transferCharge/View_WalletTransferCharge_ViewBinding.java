/*
 * Connects the transfer screen's layout views to the fields of View_WalletTransferCharge and later
 * disconnects them. The constructor calls the base binding first and then looks up each required
 * id in the source view, casting it to the field's type; a missing id or a wrong view type throws.
 * unbind may run only once: it clears its own target, nulls every field that the constructor set,
 * and calls the base unbind last.
 */
package ir.brinevia.parna.mbank.Screens.wallet.wallet_transferCharge;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.internal.Utils;

import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.basemvp.BaseMvpViewActivity_ViewBinding;

public class View_WalletTransferCharge_ViewBinding extends BaseMvpViewActivity_ViewBinding {
  private View_WalletTransferCharge target;

  public View_WalletTransferCharge_ViewBinding(View_WalletTransferCharge target, View source) {
    super(target, source);

    this.target = target;

    target.backIcon = Utils.findRequiredViewAsType(source, R.id.backIcon, "field 'backIcon'", RelativeLayout.class);
    // The id et_phonenumber is bound to the field et_phoneNumber, and et_amount is bound to
    // ed_transferChargeValue, so the id names differ from the field names.
    target.et_phoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phonenumber, "field 'et_phoneNumber'", EditText.class);
    target.tv_simcardIcon = Utils.findRequiredViewAsType(source, R.id.simcardicon, "field 'tv_simcardIcon'", TextView.class);
    target.tv_contactsIcon = Utils.findRequiredViewAsType(source, R.id.contactsicon, "field 'tv_contactsIcon'", TextView.class);
    target.ed_transferChargeValue = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'ed_transferChargeValue'", AppCompatEditText.class);
    target.btnInquiry = Utils.findRequiredViewAsType(source, R.id.btnInquiry, "field 'btnInquiry'", Button.class);
    target.tv_WalletBalance = Utils.findRequiredViewAsType(source, R.id.tv_WalletBalance, "field 'tv_WalletBalance'", TextView.class);
    target.tv_Balance = Utils.findRequiredViewAsType(source, R.id.tv_Balance, "field 'tv_Balance'", TextView.class);
  }

  @Override
  public void unbind() {
    // Clearing this.target before the fields makes a repeated unbind throw instead of running
    // again.
    View_WalletTransferCharge target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIcon = null;
    target.et_phoneNumber = null;
    target.tv_simcardIcon = null;
    target.tv_contactsIcon = null;
    target.ed_transferChargeValue = null;
    target.btnInquiry = null;
    target.tv_WalletBalance = null;
    target.tv_Balance = null;

    super.unbind();
  }
}
