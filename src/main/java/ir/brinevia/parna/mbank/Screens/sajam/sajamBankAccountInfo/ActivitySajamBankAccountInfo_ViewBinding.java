/*
 * Connects ActivitySajamBankAccountInfo to its layout. The constructor looks up each of the eight
 * annotated views by id under the given root view and stores it in the activity's field, and
 * unbind reverses this by nulling the same fields. ButterKnife.bind in the activity finds this
 * class from the activity's class name plus the _ViewBinding suffix.
 */
package ir.brinevia.parna.mbank.Screens.sajam.sajamBankAccountInfo;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.basemvp.BaseMvpViewActivity_ViewBinding;

public class ActivitySajamBankAccountInfo_ViewBinding extends BaseMvpViewActivity_ViewBinding {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private ActivitySajamBankAccountInfo target;

  public ActivitySajamBankAccountInfo_ViewBinding(ActivitySajamBankAccountInfo target, View source) {
    // The parent's binding runs first, before any field of this class is assigned.
    super(target, source);

    this.target = target;

    // Each lookup throws an exception naming the field from the quoted text when the id is missing
    // from the layout or the view is of another type.
    target.ll_bankAccount_titleBoard = Utils.findRequiredViewAsType(source, R.id.ll_bankAccount_titleBoard, "field 'll_bankAccount_titleBoard'", LinearLayout.class);
    target.ll_bankAccount_infoBoard = Utils.findRequiredViewAsType(source, R.id.ll_bankAccount_infoBoard, "field 'll_bankAccount_infoBoard'", LinearLayout.class);
    target.tv_bankAccount_name = Utils.findRequiredViewAsType(source, R.id.tv_bankAccount_name, "field 'tv_bankAccount_name'", TextView.class);
    target.tv_bankAccount_number = Utils.findRequiredViewAsType(source, R.id.tv_bankAccount_number, "field 'tv_bankAccount_number'", TextView.class);
    target.tv_bankAccount_sheba = Utils.findRequiredViewAsType(source, R.id.tv_bankAccount_sheba, "field 'tv_bankAccount_sheba'", TextView.class);
    target.fab_bankAccount_addAccount = Utils.findRequiredViewAsType(source, R.id.fab_bankAccount_addAccount, "field 'fab_bankAccount_addAccount'", FloatingActionButton.class);
    target.btn_bankAccount_next = Utils.findRequiredViewAsType(source, R.id.btn_bankAccount_next, "field 'btn_bankAccount_next'", Button.class);
    target.btn_bankAccount_previous = Utils.findRequiredViewAsType(source, R.id.btn_bankAccount_previous, "field 'btn_bankAccount_previous'", Button.class);
  }

  @Override
  public void unbind() {
    ActivitySajamBankAccountInfo target = this.target;
    // A second unbind call throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_bankAccount_titleBoard = null;
    target.ll_bankAccount_infoBoard = null;
    target.tv_bankAccount_name = null;
    target.tv_bankAccount_number = null;
    target.tv_bankAccount_sheba = null;
    target.fab_bankAccount_addAccount = null;
    target.btn_bankAccount_next = null;
    target.btn_bankAccount_previous = null;

    // The parent is cleared last, the reverse of the constructor order.
    super.unbind();
  }
}
