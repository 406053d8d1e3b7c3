/*
 * Connects the bottom sheet's view fields to views in an inflated layout and releases them again:
 * the constructor assigns each field from its resource id, and unbind sets them all to null once.
 */
package ir.brinevia.parna.mbank.Utils;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.brinevia.parna.mbank.R;

public class BottomSheetDialogFragmnet_ViewBinding implements Unbinder {

    private BottomSheetDialogFragmnet target;

    /**
     * Each lookup fails with an exception naming the field when the id is missing or the view has
     * another type, so the layout must contain all seven views.
     */
    public BottomSheetDialogFragmnet_ViewBinding(BottomSheetDialogFragmnet target, View source) {
        this.target = target;

        target.pin = Utils.findRequiredViewAsType(source, R.id.pin, "field 'pin'", EditText.class);
        target.cvv2 = Utils.findRequiredViewAsType(source, R.id.cvv2, "field 'cvv2'", EditText.class);
        target.expire_year = Utils.findRequiredViewAsType(source, R.id.year, "field 'expire_year'", EditText.class);
        target.expire_month = Utils.findRequiredViewAsType(source, R.id.month, "field 'expire_month'", EditText.class);
        target.btnEstelam = Utils.findRequiredViewAsType(source, R.id.btnEstelam, "field 'btnEstelam'", Button.class);
        target.btnpinrequest = Utils.findRequiredViewAsType(source, R.id.btnpinrequest, "field 'btnpinrequest'", Button.class);
        target.linearLayout = Utils.findRequiredViewAsType(source, R.id.root, "field 'linearLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        BottomSheetDialogFragmnet target = this.target;
        // Clearing target first makes a second unbind throw instead of silently running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pin = null;
        target.cvv2 = null;
        target.expire_year = null;
        target.expire_month = null;
        target.btnEstelam = null;
        target.btnpinrequest = null;
        target.linearLayout = null;
    }
}
