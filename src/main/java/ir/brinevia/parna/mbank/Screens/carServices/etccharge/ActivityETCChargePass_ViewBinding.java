/*
 * Binds the views of ActivityETCChargePass into its fields: the back icon, six amount buttons, the
 * options layout and card, and the toolbar title. The superclass binding is set up first, and each
 * lookup throws if the view is missing or has a different type. unbind clears these fields and
 * then lets the superclass clear its own.
 */
package ir.brinevia.parna.mbank.Screens.carServices.etccharge;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.internal.Utils;

import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.basemvp.BaseMvpViewActivity_ViewBinding;

public class ActivityETCChargePass_ViewBinding extends BaseMvpViewActivity_ViewBinding {
  private ActivityETCChargePass target;

  public ActivityETCChargePass_ViewBinding(ActivityETCChargePass target, View source) {
    // Runs first so the base activity's fields are bound before this class's fields.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails at once, naming the field in its message, if the id is absent
    // from the layout or is not the stated view class.
    target.backIcon = Utils.findRequiredViewAsType(source, R.id.backIcon, "field 'backIcon'", RelativeLayout.class);
    target.btn_50 = Utils.findRequiredViewAsType(source, R.id.btn_50, "field 'btn_50'", Button.class);
    target.btn_100 = Utils.findRequiredViewAsType(source, R.id.btn_100, "field 'btn_100'", Button.class);
    target.btn_200 = Utils.findRequiredViewAsType(source, R.id.btn_200, "field 'btn_200'", Button.class);
    target.btn_300 = Utils.findRequiredViewAsType(source, R.id.btn_300, "field 'btn_300'", Button.class);
    target.btn_400 = Utils.findRequiredViewAsType(source, R.id.btn_400, "field 'btn_400'", Button.class);
    target.btn_500 = Utils.findRequiredViewAsType(source, R.id.btn_500, "field 'btn_500'", Button.class);
    target.dynamic_linearLayout_optionsHolder = Utils.findRequiredViewAsType(source, R.id.dynamic_linearLayout_optionsHolder, "field 'dynamic_linearLayout_optionsHolder'", LinearLayout.class);
    target.dynamic_CardView_optionsHolder = Utils.findRequiredViewAsType(source, R.id.dynamic_CardView_optionsHolder, "field 'dynamic_CardView_optionsHolder'", CardView.class);
    target.toolbartitle = Utils.findRequiredViewAsType(source, R.id.toolbartitle, "field 'toolbartitle'", TextView.class);
  }

  @Override
  public void unbind() {
    ActivityETCChargePass target = this.target;
    // A second call to unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each view field so the activity no longer holds views after unbinding.
    target.backIcon = null;
    target.btn_50 = null;
    target.btn_100 = null;
    target.btn_200 = null;
    target.btn_300 = null;
    target.btn_400 = null;
    target.btn_500 = null;
    target.dynamic_linearLayout_optionsHolder = null;
    target.dynamic_CardView_optionsHolder = null;
    target.toolbartitle = null;

    // Called last, after this class's fields are cleared, which mirrors the order used when
    // binding.
    super.unbind();
  }
}
