/*
 * Binds five views of HighwayTollPaymentActivity after the base binding, following the same
 * pattern as the binding for the newer activity. unbind throws on a second call and nulls the
 * fields before calling the base unbind.
 */
package ir.brinevia.parna.mbank.Screens.carServices.activity_highway_toll_payment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.basemvp.BaseMvpViewActivity_ViewBinding;

public class HighwayTollPaymentActivity_ViewBinding extends BaseMvpViewActivity_ViewBinding {
    private HighwayTollPaymentActivity target;

    public HighwayTollPaymentActivity_ViewBinding(HighwayTollPaymentActivity target, View view) {
        super(target, view);
        this.target = target;

        target.backIcon = Utils.findRequiredViewAsType(view, R.id.backIcon, "field 'backIcon'", RelativeLayout.class);
        target.etcchargebalance = Utils.findRequiredViewAsType(view, R.id.etcchargebalance, "field 'etcchargebalance'", TextView.class);
        // Field names need not match the layout ids: allCheckbox comes from allcheckbox and
        // allcheckboxHolder from allcheckboxholder.
        target.allCheckbox = Utils.findRequiredViewAsType(view, R.id.allcheckbox, "field 'allCheckbox'", CheckBox.class);
        target.allcheckboxHolder = Utils.findRequiredViewAsType(view, R.id.allcheckboxholder, "field 'allcheckboxHolder'", LinearLayout.class);
        // The list field rv_highwayList is bound to the view with id rv_trafficlist.
        target.rv_highwayList = Utils.findRequiredViewAsType(view, R.id.rv_trafficlist, "field 'rv_highwayList'", RecyclerView.class);

    }

    @Override
    public void unbind() {
        HighwayTollPaymentActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any later unbind call fail with IllegalStateException.
        this.target = null;

        target.backIcon = null;
        target.etcchargebalance = null;
        target.allCheckbox = null;
        target.allcheckboxHolder = null;
        target.rv_highwayList = null;

        // Runs after this class has released its own fields, the reverse of the constructor's
        // order.
        super.unbind();

    }
}
