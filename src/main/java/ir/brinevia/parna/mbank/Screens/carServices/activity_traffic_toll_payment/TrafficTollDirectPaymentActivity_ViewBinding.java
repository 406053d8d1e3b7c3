/*
 * Binds the back icon and wallet button of TrafficTollDirectPaymentActivity by id and leaves the
 * base activity's views to BaseMvpViewActivity_ViewBinding. findRequiredViewAsType throws when a
 * view is missing or has another type.
 */
package ir.brinevia.parna.mbank.Screens.carServices.activity_traffic_toll_payment;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.basemvp.BaseMvpViewActivity_ViewBinding;

public class TrafficTollDirectPaymentActivity_ViewBinding extends BaseMvpViewActivity_ViewBinding {
    private TrafficTollDirectPaymentActivity target;

    public TrafficTollDirectPaymentActivity_ViewBinding(TrafficTollDirectPaymentActivity activity, View bindingSource) {
        super(activity, bindingSource);

        this.target = activity;

        activity.backIcon = Utils.findRequiredViewAsType(bindingSource, R.id.backIcon, "field 'backIcon'", RelativeLayout.class);
        activity.kifpool = Utils.findRequiredViewAsType(bindingSource, R.id.kifpool, "field 'kifpool'", Button.class);
    }

    @Override
    public void unbind() {
        TrafficTollDirectPaymentActivity activity = this.target;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // The target is cleared first, before the fields and the base unbind, so a second
            // unbind call reaches the IllegalStateException branch.
            this.target = null;
            activity.backIcon = null;
            activity.kifpool = null;

            super.unbind();
        }
    }
}
