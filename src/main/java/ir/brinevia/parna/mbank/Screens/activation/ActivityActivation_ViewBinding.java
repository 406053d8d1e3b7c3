/*
 * Connects ActivityActivation's five view fields to layout views, looking up each one by id and
 * expected type, and clears them again on unbind. The constructor fills the fields after the base
 * binding runs. unbind clears target2 first, so a second call throws IllegalStateException, then
 * nulls the fields before the base unbind.
 */
package ir.brinevia.parna.mbank.Screens.activation;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.mukesh.OtpView;

import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.basemvp.BaseMvpViewActivity_ViewBinding;

public class ActivityActivation_ViewBinding extends BaseMvpViewActivity_ViewBinding {
  private ActivityActivation target2;

  public ActivityActivation_ViewBinding(ActivityActivation target, View source) {
    super(target, source);

    this.target2 = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type; the string
    // names the field in that error.
    target.btnRepeatHolder = Utils.findRequiredViewAsType(source, R.id.btnRepeatHolder, "field 'btnRepeatHolder'", RelativeLayout.class);
    target.btnVerifyOtp = Utils.findRequiredViewAsType(source, R.id.btn_verify_otp, "field 'btnVerifyOtp'", Button.class);
    target.inputOtp = Utils.findRequiredViewAsType(source, R.id.inputOtp, "field 'inputOtp'", OtpView.class);
    target.btnRepeat = Utils.findRequiredViewAsType(source, R.id.btnRepeat, "field 'btnRepeat'", TextView.class);
    target.tv_timer = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'tv_timer'", TextView.class);
  }

  @Override
  public void unbind() {
    ActivityActivation target = this.target2;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target2 = null;

    target.btnRepeatHolder = null;
    target.btnVerifyOtp = null;
    target.inputOtp = null;
    target.btnRepeat = null;
    target.tv_timer = null;

    super.unbind();
  }
}
