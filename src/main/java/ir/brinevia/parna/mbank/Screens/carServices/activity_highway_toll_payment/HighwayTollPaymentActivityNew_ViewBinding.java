/*
 * Connects HighwayTollPaymentActivityNew to its inflated layout, ButterKnife style. The
 * constructor first lets the base binding handle the inherited views, then assigns each of the 19
 * annotated fields by its id. unbind releases them in the reverse order: it clears its own
 * reference and the fields, then calls the base unbind. Each field name and view class passed to
 * Utils.findRequiredViewAsType must match the layout, or the lookup fails while the activity is
 * being bound.
 */
package ir.brinevia.parna.mbank.Screens.carServices.activity_highway_toll_payment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.internal.Utils;

import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.basemvp.BaseMvpViewActivity_ViewBinding;

public class HighwayTollPaymentActivityNew_ViewBinding extends BaseMvpViewActivity_ViewBinding {
    /**
     * Non-null from construction until unbind. unbind uses the null value to detect a second call.
     */
    private HighwayTollPaymentActivityNew target10;

    public HighwayTollPaymentActivityNew_ViewBinding(HighwayTollPaymentActivityNew target10, View view) {
        // The base class is bound first, so its views are ready before this class assigns its own
        // fields.
        super(target10, view);
        this.target10 = target10;

        // Each lookup takes the field text for its error message and the expected view class for a
        // checked cast. Adding a @BindView field to the activity needs a matching line here and a
        // matching null assignment in unbind.
        target10.backIcon = Utils.findRequiredViewAsType(view, R.id.backIcon, "field 'backIcon'", RelativeLayout.class);
        target10.etcchargebalance = Utils.findRequiredViewAsType(view, R.id.etcchargebalance, "field 'etcchargebalance'", TextView.class);
        target10.EtcLogo = Utils.findRequiredViewAsType(view, R.id.EtcLogo, "field 'EtcLogo'", LinearLayout.class);
        target10.EtcChargeLayout = Utils.findRequiredViewAsType(view, R.id.EtcChargeLayout, "field 'EtcChargeLayout'", LinearLayout.class);
        target10.EtcRegisterLayout = Utils.findRequiredViewAsType(view, R.id.EtcRegisterLayout, "field 'EtcRegisterLayout'", LinearLayout.class);
        target10.btnETCRegister = Utils.findRequiredViewAsType(view, R.id.btnETCRegister, "field 'btnETCRegister'", Button.class);
        target10.btnEtcCharger = Utils.findRequiredViewAsType(view, R.id.btnEtcCharger, "field 'btnEtcCharger'", Button.class);
        target10.btnShomalHighwayPay = Utils.findRequiredViewAsType(view, R.id.btnShomalHighwayPay, "field 'btnShomalHighwayPay'", Button.class);
        target10.btnHighwayPay = Utils.findRequiredViewAsType(view, R.id.btnHighwayPay, "field 'btnHighwayPay'", Button.class);
        target10.HighwayPrice = Utils.findRequiredViewAsType(view, R.id.HighwayPrice, "field 'HighwayPrice'", TextView.class);
        target10.ShomalHighwayPrice = Utils.findRequiredViewAsType(view, R.id.ShomalHighwayPrice, "field 'ShomalHighwayPrice'", TextView.class);
        target10.plest1 = Utils.findRequiredViewAsType(view, R.id.plest1, "field 'plest1'", TextView.class);
        target10.plest2 = Utils.findRequiredViewAsType(view, R.id.plest2, "field 'plest2'", TextView.class);
        target10.plest3 = Utils.findRequiredViewAsType(view, R.id.plest3, "field 'plest3'", TextView.class);
        target10.plest4 = Utils.findRequiredViewAsType(view, R.id.plest4, "field 'plest4'", TextView.class);
        target10.HighWayToll = Utils.findRequiredViewAsType(view, R.id.HighWayToll, "field 'HighWayToll'", CardView.class);
        target10.HighWayToll_North = Utils.findRequiredViewAsType(view, R.id.HighWayToll_North, "field 'HighWayToll_North'", CardView.class);
        target10.HighWayToll_North_title = Utils.findRequiredViewAsType(view, R.id.HighWayToll_North_title, "field 'HighWayToll_North_title'", TextView.class);
        target10.HighWayToll_title = Utils.findRequiredViewAsType(view, R.id.HighWayToll_title, "field 'HighWayToll_title'", TextView.class);

    }

    @Override
    public void unbind() {
        HighwayTollPaymentActivityNew target10 = this.target10;
        if (target10 == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The reference is cleared before the fields, so an exception later on still leaves the
        // binding marked as cleared.
        this.target10 = null;

        target10.backIcon = null;
        target10.etcchargebalance = null;
        target10.EtcLogo = null;
        target10.EtcChargeLayout = null;
        target10.EtcRegisterLayout = null;
        target10.btnETCRegister = null;
        target10.btnEtcCharger = null;
        target10.btnShomalHighwayPay = null;
        target10.btnHighwayPay = null;
        target10.HighwayPrice = null;
        target10.ShomalHighwayPrice = null;
        target10.plest1 = null;
        target10.plest2 = null;
        target10.plest3 = null;
        target10.plest4 = null;
        target10.HighWayToll = null;
        target10.HighWayToll_North = null;
        target10.HighWayToll_North_title = null;
        target10.HighWayToll_title = null;

        // The base unbind runs last, which mirrors the constructor, where the base was bound
        // first.
        super.unbind();

    }
}
