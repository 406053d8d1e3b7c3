/*
 * Assigns three views from a source view into MerchantActivity's package-visible fields.
 * Utils.findRequiredViewAsType fails if a view is missing or has the wrong type. unbind nulls the
 * three fields and the target.
 */
package ir.brinevia.parna.mbank.Screens.merchant;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.brinevia.parna.mbank.R;

public class MerchantActivity_ViewBinding implements Unbinder {
    private MerchantActivity target;

    public MerchantActivity_ViewBinding(MerchantActivity target, View source) {
        this.target = target;

        target.qrcodetransactionswallet = Utils.findRequiredViewAsType(source, R.id.qrcodetransactionswallet, "field 'qrcodetransactionswallet'", RelativeLayout.class);
        target.CRM_Support_Layout = Utils.findRequiredViewAsType(source, R.id.CRM_Support_Layout, "field 'CRM_Support_Layout'", RelativeLayout.class);
        target.daily_Report_Layout = Utils.findRequiredViewAsType(source, R.id.daily_Report_Layout, "field 'daily_Report_Layout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        MerchantActivity target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.qrcodetransactionswallet = null;
        target.CRM_Support_Layout = null;
        target.daily_Report_Layout = null;
    }
}
