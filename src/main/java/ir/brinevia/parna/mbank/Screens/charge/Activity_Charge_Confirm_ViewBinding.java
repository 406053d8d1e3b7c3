/*
 * Attaches views from an inflated layout to fields of Activity_Charge_Confirm, and later detaches
 * them. The constructor looks up each required view under source by resource id, checks its class
 * and stores it on the target. unbind sets the same fifteen fields back to null. The activity can
 * read these fields only after the constructor has finished, and unbind may run just once for each
 * binding object.
 */
package ir.brinevia.parna.mbank.Screens.charge;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.brinevia.parna.mbank.R;

public class Activity_Charge_Confirm_ViewBinding implements Unbinder {
    /**
     * Kept only so unbind can reach the activity; it becomes null after unbind, and that is how a
     * repeated call is caught.
     */
    private Activity_Charge_Confirm target;

    /**
     * Each lookup throws IllegalStateException if source has no view with that id or the view is
     * not of the given class; the quoted field description goes into the message. Fields assigned
     * before a failing lookup stay set on the target.
     */
    public Activity_Charge_Confirm_ViewBinding(Activity_Charge_Confirm target, View source) {
        this.target = target;

        target.error_log = Utils.findRequiredViewAsType(source, R.id.error_log, "field 'error_log'", TextView.class);
        target.tv_phoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phoneNumber, "field 'tv_phoneNumber'", TextView.class);
        target.tv_amount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tv_amount'", TextView.class);
        target.backIcon = Utils.findRequiredViewAsType(source, R.id.backIcon, "field 'backIcon'", RelativeLayout.class);
        target.btnSendData = Utils.findRequiredViewAsType(source, R.id.btnSendData, "field 'btnSendData'", Button.class);
        // The resource id btn_pincharge is spelled differently from the field btn_pinCharge, and
        // so are cb_shegft and kifpoolHolder, so renaming one side does not rename the other.
        target.btn_pinCharge = Utils.findRequiredViewAsType(source, R.id.btn_pincharge, "field 'btn_pinCharge'", Button.class);
        target.btn_topup = Utils.findRequiredViewAsType(source, R.id.btn_topup, "field 'btn_topup'", Button.class);
        target.kifpool = Utils.findRequiredViewAsType(source, R.id.kifpool, "field 'kifpool'", Button.class);
        target.ll_shegeftHolder = Utils.findRequiredViewAsType(source, R.id.ll_shegeftHolder, "field 'll_shegeftHolder'", LinearLayout.class);
        target.cb_shegeft = Utils.findRequiredViewAsType(source, R.id.cb_shegft, "field 'cb_shegeft'", CheckBox.class);
        target.tv_shegeftMessage = Utils.findRequiredViewAsType(source, R.id.tv_shegeftMessage, "field 'tv_shegeftMessage'", TextView.class);
        target.tv_chargeprice = Utils.findRequiredViewAsType(source, R.id.tv_chargeprice, "field 'tv_chargeprice'", TextView.class);
        target.img_chargelogo = Utils.findRequiredViewAsType(source, R.id.img_chargelogo, "field 'img_chargelogo'", ImageView.class);
        target.ll_chargepriceholder = Utils.findRequiredViewAsType(source, R.id.ll_chargepriceholder, "field 'll_chargepriceholder'", LinearLayout.class);
        target.kifPoolHolder = Utils.findRequiredViewAsType(source, R.id.kifpoolHolder, "field 'kifPoolHolder'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        // Clearing this.target before the fields means a second unbind hits the null check and
        // throws instead of quietly repeating.
        Activity_Charge_Confirm target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity's view fields are null, so any read of them once unbind has run
        // gets null.
        target.error_log = null;
        target.tv_phoneNumber = null;
        target.tv_amount = null;
        target.backIcon = null;
        target.btnSendData = null;
        target.btn_pinCharge = null;
        target.btn_topup = null;
        target.kifpool = null;
        target.ll_shegeftHolder = null;
        target.cb_shegeft = null;
        target.tv_shegeftMessage = null;
        target.tv_chargeprice = null;
        target.img_chargelogo = null;
        target.ll_chargepriceholder = null;
        target.kifPoolHolder = null;
    }
}
