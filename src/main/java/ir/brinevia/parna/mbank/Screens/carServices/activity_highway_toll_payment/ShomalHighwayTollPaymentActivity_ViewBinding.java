/*
 * Connects the view fields of ShomalHighwayTollPaymentActivity to views in its layout and releases
 * them again. The constructor lets the base binding run first, then looks up each id in source and
 * casts it to the field's type. unbind clears this class's fields before calling the base, so the
 * two calls pair up and unbind may run only once.
 */
package ir.brinevia.parna.mbank.Screens.carServices.activity_highway_toll_payment;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.basemvp.BaseMvpViewActivity_ViewBinding;

public class ShomalHighwayTollPaymentActivity_ViewBinding extends BaseMvpViewActivity_ViewBinding {
    private ShomalHighwayTollPaymentActivity target;

    public ShomalHighwayTollPaymentActivity_ViewBinding(ShomalHighwayTollPaymentActivity target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has a different type. The
        // quoted field name identifies the failing field in that message.
        target.backIcon = Utils.findRequiredViewAsType(source, R.id.backIcon, "field 'backIcon'", RelativeLayout.class);
        target.RecyV_highway_north_toll_payment = Utils.findRequiredViewAsType(source, R.id.RecyV_highway_north_toll_payment, "field 'RecyV_highway_north_toll_payment'", RecyclerView.class);
        target.TxtV_highway_north_toll_payment_price = Utils.findRequiredViewAsType(source, R.id.TxtV_highway_north_toll_payment_price, "field 'TxtV_highway_north_toll_payment_price'", TextView.class);
        target.btn_highway_north_toll_payment = Utils.findRequiredViewAsType(source, R.id.btn_highway_north_toll_payment, "field 'btn_highway_north_toll_payment'", Button.class);
        target.checkB_allItems_highway_north_toll_payment = Utils.findRequiredViewAsType(source, R.id.checkB_allItems_highway_north_toll_payment, "field 'checkB_allItems_highway_north_toll_payment'", AppCompatCheckBox.class);
        target.CheckBox_allItems_highway_north_toll_payment_holder = Utils.findRequiredViewAsType(source, R.id.CheckBox_allItems_highway_north_toll_payment_holder, "field 'CheckBox_allItems_highway_north_toll_payment_holder'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        ShomalHighwayTollPaymentActivity target = this.target;
        // A second unbind fails here, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing target before the fields makes any repeat call hit the check above.
        this.target = null;

        target.backIcon = null;
        target.RecyV_highway_north_toll_payment = null;
        target.TxtV_highway_north_toll_payment_price = null;
        target.btn_highway_north_toll_payment = null;
        target.checkB_allItems_highway_north_toll_payment = null;
        target.CheckBox_allItems_highway_north_toll_payment_holder = null;

        // The base unbinds last, reversing the constructor's order.
        super.unbind();
    }
}
