/*
 * Binds the back icon, toll list, select-all checkbox and its holder row of
 * TrafficTollPaymentActivity by id, each through findRequiredViewAsType, which throws when a view
 * is missing or has another type. The class implements Unbinder directly, so unbind only clears
 * target and these four fields, with no base unbind to call. Clearing target first makes a second
 * unbind call throw IllegalStateException.
 */
package ir.brinevia.parna.mbank.Screens.carServices.activity_traffic_toll_payment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.brinevia.parna.mbank.R;

public class TrafficTollPaymentActivity_ViewBinding implements Unbinder {
    private TrafficTollPaymentActivity target;

    public TrafficTollPaymentActivity_ViewBinding(TrafficTollPaymentActivity target, View source) {
        this.target = target;

        target.backIcon = Utils.findRequiredViewAsType(source, R.id.backIcon, "field 'backIcon'", RelativeLayout.class);
        target.rv_trafficList = Utils.findRequiredViewAsType(source, R.id.rv_trafficlist, "field 'rv_trafficList'", RecyclerView.class);
        target.allCheckbox = Utils.findRequiredViewAsType(source, R.id.allcheckbox, "field 'allCheckbox'", CheckBox.class);
        target.allcheckboxHolder = Utils.findRequiredViewAsType(source, R.id.allcheckboxholder, "field 'allcheckboxHolder'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        TrafficTollPaymentActivity activity = this.target;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;

            activity.backIcon = null;
            activity.rv_trafficList = null;
            activity.allCheckbox = null;
            activity.allcheckboxHolder = null;
        }
    }
}
