/*
 * Connects the payment activity's view fields to its layout and clears them again. The constructor
 * calls the superclass binding, stores the activity and finds each view by id as its declared
 * type, throwing if a view is absent or of the wrong type. unbind nulls those fields before the
 * superclass unbinds, and throws if it is called a second time.
 */
package ir.brinevia.parna.mbank.Screens.internetHamrah;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.basemvp.BaseMvpViewActivity_ViewBinding;

public class view_internetHamrah_payment_ViewBinding extends BaseMvpViewActivity_ViewBinding {
  private view_internetHamrah_payment target;

  public view_internetHamrah_payment_ViewBinding(view_internetHamrah_payment target, View source) {
    super(target, source);

    this.target = target;

    // The button bound to kifpool is the one whose click listener, set in the activity, opens the
    // wallet screen.
    target.kifpool = Utils.findRequiredViewAsType(source, R.id.kifpool, "field 'kifpool'", Button.class);
    target.tv_TargetMobileNumber = Utils.findRequiredViewAsType(source, R.id.tv_TargetMobileNumber, "field 'tv_TargetMobileNumber'", TextView.class);
    target.tv_Amount = Utils.findRequiredViewAsType(source, R.id.tv_Amount, "field 'tv_Amount'", TextView.class);
    target.tv_packageDescription = Utils.findRequiredViewAsType(source, R.id.tv_packageDescription, "field 'tv_packageDescription'", TextView.class);
    target.img_OperatorLogo = Utils.findRequiredViewAsType(source, R.id.img_OperatorLogo, "field 'img_OperatorLogo'", ImageView.class);
    target.ll_internetPriceholder = Utils.findRequiredViewAsType(source, R.id.ll_internetPriceholder, "field 'll_internetPriceholder'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    view_internetHamrah_payment target = this.target;
    // The target is cleared before the fields, so a repeated call stops at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.kifpool = null;
    target.tv_TargetMobileNumber = null;
    target.tv_Amount = null;
    target.tv_packageDescription = null;
    target.img_OperatorLogo = null;
    target.ll_internetPriceholder = null;

    super.unbind();
  }
}
