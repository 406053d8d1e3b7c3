/*
 * Looks up each bound view of BottomSheetDialogFragmentUtil by id in the inflated layout and
 * assigns it to the matching field. unbind later clears those fields, so the two steps must run in
 * that order and only once each.
 */
package ir.brinevia.parna.mbank.Utils;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.brinevia.parna.mbank.R;

public class BottomSheetDialogFragmentUtil_ViewBinding implements Unbinder {
    private ir.brinevia.parna.mbank.Utils.BottomSheetDialogFragmentUtil target;

    /**
     * findRequiredViewAsType throws if an id is missing or its view has another type, and the
     * quoted field name appears in that error.
     */
    public BottomSheetDialogFragmentUtil_ViewBinding(ir.brinevia.parna.mbank.Utils.BottomSheetDialogFragmentUtil target, View source) {
        this.target = target;
        target.pin = Utils.findRequiredViewAsType(source, R.id.pin, "field 'pin'", EditText.class);
        target.cvv2 = Utils.findRequiredViewAsType(source, R.id.cvv2, "field 'cvv2'", EditText.class);
        target.expire_year = Utils.findRequiredViewAsType(source, R.id.year, "field 'expire_year'", EditText.class);
        target.expire_month = Utils.findRequiredViewAsType(source, R.id.month, "field 'expire_month'", EditText.class);
        target.btnEstelam = Utils.findRequiredViewAsType(source, R.id.btnEstelam, "field 'btnEstelam'", Button.class);
        target.btnpinrequest = Utils.findRequiredViewAsType(source, R.id.btnpinrequest, "field 'btnpinrequest'", Button.class);
        target.linearLayout = Utils.findRequiredViewAsType(source, R.id.root, "field 'linearLayout'", LinearLayout.class);
        target.pin2MoreInfo = Utils.findRequiredViewAsType(source, R.id.moreinfo, "field 'pin2MoreInfo'", TextView.class);
    }

    /**
     * A second call throws because the first one nulls target. Nulling every field leaves the
     * fragment holding no views after unbinding.
     */
    @Override
    public void unbind() {
        ir.brinevia.parna.mbank.Utils.BottomSheetDialogFragmentUtil target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.pin = null;
            target.cvv2 = null;
            target.expire_year = null;
            target.expire_month = null;
            target.btnEstelam = null;
            target.btnpinrequest = null;
            target.linearLayout = null;
            target.pin2MoreInfo = null;
        }
    }
}
