/*
 * Binds and releases the three views of ActivitySajamRegister, on top of the bindings handled by
 * the base class. The constructor looks up each view by id in the source view and stores it, cast
 * to its type, in the activity's field. unbind clears those fields and then lets the base class
 * release its own.
 */
package ir.brinevia.parna.mbank.Screens.sajam.sajamRegister;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.mukesh.OtpView;

import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.basemvp.BaseMvpViewActivity_ViewBinding;

public class ActivitySajamRegister_ViewBinding extends BaseMvpViewActivity_ViewBinding {
  private ActivitySajamRegister target;

  public ActivitySajamRegister_ViewBinding(ActivitySajamRegister target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is missing or the view has a
    // different type.
    target.otpV_sajamRegister_mobile = Utils.findRequiredViewAsType(source, R.id.otpV_sajamRegister_mobile, "field 'otpV_sajamRegister_mobile'", OtpView.class);
    target.editTX__sajamRegister_nationalCode = Utils.findRequiredViewAsType(source, R.id.editTX__sajamRegister_nationalCode, "field 'editTX__sajamRegister_nationalCode'", EditText.class);
    target.btn_sajamRegister_activationCode = Utils.findRequiredViewAsType(source, R.id.btn_sajamRegister_activationCode, "field 'btn_sajamRegister_activationCode'", Button.class);
  }

  @Override
  public void unbind() {
    ActivitySajamRegister target = this.target;
    // Because target is nulled right after this check, a second unbind throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.otpV_sajamRegister_mobile = null;
    target.editTX__sajamRegister_nationalCode = null;
    target.btn_sajamRegister_activationCode = null;

    super.unbind();
  }
}
