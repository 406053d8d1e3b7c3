/*
 * Connects ActivitySajamConfirmCode's four view fields to views found by id in the inflated
 * layout, and clears them on unbind. The constructor calls the parent binding first, then looks up
 * each view as a required view of its declared type, failing if one is absent or of another type.
 * unbind nulls the target reference and every field, then delegates to the parent.
 */
package ir.brinevia.parna.mbank.Screens.sajam.SajamConfirmCode;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.mukesh.OtpView;

import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.basemvp.BaseMvpViewActivity_ViewBinding;

public class ActivitySajamConfirmCode_ViewBinding extends BaseMvpViewActivity_ViewBinding {
  /**
   * Held only so unbind can reach the activity; null after unbind, which lets a repeated call be
   * detected.
   */
  private ActivitySajamConfirmCode target;

  public ActivitySajamConfirmCode_ViewBinding(ActivitySajamConfirmCode target, View source) {
    super(target, source);
    this.target = target;

    target.otpV_sajamConfirmCode_code = Utils.findRequiredViewAsType(source, R.id.otpV_sajamConfirmCode_code, "field 'otpV_sajamConfirmCode_code'", OtpView.class);
    target.tv_sajamConfirmCode_counter = Utils.findRequiredViewAsType(source, R.id.tv_sajamConfirmCode_counter, "field 'tv_sajamConfirmCode_counter'", TextView.class);
    target.tv_sajamConfirmCode_repeat = Utils.findRequiredViewAsType(source, R.id.tv_sajamConfirmCode_repeat, "field 'tv_sajamConfirmCode_repeat'", TextView.class);
    target.btn_sajamConfirmCode_send = Utils.findRequiredViewAsType(source, R.id.btn_sajamConfirmCode_send, "field 'btn_sajamConfirmCode_send'", Button.class);
  }

  @Override
  public void unbind() {
    ActivitySajamConfirmCode target = this.target;
    // Calling unbind twice throws instead of clearing fields on a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.otpV_sajamConfirmCode_code = null;
    target.tv_sajamConfirmCode_counter = null;
    target.tv_sajamConfirmCode_repeat = null;
    target.btn_sajamConfirmCode_send = null;

    // The parent's bindings are cleared last, after this class's own fields.
    super.unbind();
  }
}
