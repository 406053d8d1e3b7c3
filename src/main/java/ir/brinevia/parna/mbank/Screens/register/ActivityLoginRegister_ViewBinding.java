/*
 * Connects ActivityLoginRegister's four view fields to views found by id in the inflated layout,
 * and clears them again on unbind. The constructor calls the parent binding first, then looks up
 * each view as a required view of its declared type. unbind reverses this, fails if called twice,
 * and ends by delegating to the parent.
 */
package ir.brinevia.parna.mbank.Screens.register;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.mukesh.OtpView;

import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.basemvp.BaseMvpViewActivity_ViewBinding;

public class ActivityLoginRegister_ViewBinding extends BaseMvpViewActivity_ViewBinding {
    /**
     * Kept only so unbind can reach the activity; set to null on unbind, which is how a second
     * call is detected.
     */
    private ActivityLoginRegister target29;

    public ActivityLoginRegister_ViewBinding(ActivityLoginRegister target, View source) {
        super(target, source);
        this.target29 = target;


        target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", OtpView.class);
        target.btnRegister = Utils.findRequiredViewAsType(source, R.id.btnRegister, "field 'btnRegister'", Button.class);
        target.termsAndConditions = Utils.findRequiredViewAsType(source, R.id.termsandcondictions, "field 'termsAndConditions'", TextView.class);
        target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckBox.class);
    }

    @Override
    public void unbind() {
        ActivityLoginRegister target = this.target29;
        // A second unbind throws rather than silently nulling fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target29 = null;
        target.mobile = null;
        target.btnRegister = null;
        target.termsAndConditions = null;
        target.checkBox = null;
        super.unbind();
    }
}
