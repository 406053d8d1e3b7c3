/*
 * Binds the QR code screen's five views to its fields after the base screen binding has bound its
 * own. The constructor calls super first so the shared views are in place. unbind clears this
 * class's fields, then the base ones, and throws if it is called twice.
 */
package ir.brinevia.parna.mbank.Screens.qrCode.activity_get_QRcode;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.basemvp.BaseMvpViewActivity_ViewBinding;

public class ActivityQRcode_ViewBinding extends BaseMvpViewActivity_ViewBinding {
    private ActivityQRcode target;

    public ActivityQRcode_ViewBinding(ActivityQRcode target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup fails at bind time if the id is missing from the layout or the view has a
        // different type.
        target.txtMerchantCode = Utils.findRequiredViewAsType(source, R.id.txtMerchantCode, "field 'txtMerchantCode'", TextView.class);
        target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
        target.barcdeScanner = Utils.findRequiredViewAsType(source, R.id.barcdeScanner, "field 'barcdeScanner'", TextView.class);
        target.backIcon = Utils.findRequiredViewAsType(source, R.id.backIcon, "field 'backIcon'", RelativeLayout.class);
        target.fab_merchantLocations = Utils.findRequiredViewAsType(source, R.id.fab_merchantLocations, "field 'fab_merchantLocations'", FloatingActionButton.class);
    }

    @Override
    public void unbind() {
        ActivityQRcode target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtMerchantCode = null;
        target.btnSubmit = null;
        target.barcdeScanner = null;
        target.backIcon = null;
        target.fab_merchantLocations = null;

        // The base binding is released last, mirroring the order in the constructor.
        super.unbind();
    }
}
