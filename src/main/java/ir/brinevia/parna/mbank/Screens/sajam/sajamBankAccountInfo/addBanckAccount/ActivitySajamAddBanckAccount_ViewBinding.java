/*
 * Binds the four views of ActivitySajamAddBanckAccount by id on construction and nulls them again
 * in unbind.
 */
package ir.brinevia.parna.mbank.Screens.sajam.sajamBankAccountInfo.addBanckAccount;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.Utils;

import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.basemvp.BaseMvpViewActivity_ViewBinding;

public class ActivitySajamAddBanckAccount_ViewBinding extends BaseMvpViewActivity_ViewBinding {
  private ActivitySajamAddBanckAccount target;

  public ActivitySajamAddBanckAccount_ViewBinding(ActivitySajamAddBanckAccount target,
      View source) {
    super(target, source);

    // Kept so unbind can reach the same activity.
    this.target = target;

    // Each call throws, with the quoted field name in its message, when the id is absent or the
    // view is not of the requested type.
    target.editTX_addBankAcount_number = Utils.findRequiredViewAsType(source, R.id.editTX_addBankAcount_number, "field 'editTX_addBankAcount_number'", EditText.class);
    target.editTX_addBankAcount_sheba = Utils.findRequiredViewAsType(source, R.id.editTX_addBankAcount_sheba, "field 'editTX_addBankAcount_sheba'", EditText.class);
    target.editTX_addBankAcount_branchName = Utils.findRequiredViewAsType(source, R.id.editTX_addBankAcount_branchName, "field 'editTX_addBankAcount_branchName'", EditText.class);
    target.btn_addBankAcount_add = Utils.findRequiredViewAsType(source, R.id.btn_addBankAcount_add, "field 'btn_addBankAcount_add'", Button.class);
  }

  @Override
  public void unbind() {
    ActivitySajamAddBanckAccount target = this.target;
    // Unbinding twice throws, since the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editTX_addBankAcount_number = null;
    target.editTX_addBankAcount_sheba = null;
    target.editTX_addBankAcount_branchName = null;
    target.btn_addBankAcount_add = null;

    // The parent is unbound after this class's own fields are cleared.
    super.unbind();
  }
}
