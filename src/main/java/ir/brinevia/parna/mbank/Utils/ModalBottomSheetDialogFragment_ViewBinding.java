/*
 * Binds the modal sheet's view fields from an inflated layout and clears them on unbind. It
 * matches the other sheet binding but also binds the more-info text view, eight views in all.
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

public class ModalBottomSheetDialogFragment_ViewBinding implements Unbinder {

    private ModalBottomSheetDialogFragment target;

    /**
     * Each required lookup throws, naming the field, if its id is absent from source or the view
     * is of another type.
     */
    public ModalBottomSheetDialogFragment_ViewBinding(ModalBottomSheetDialogFragment target, View source) {
        this.target = target;

        target.pin = Utils.findRequiredViewAsType(source, R.id.pin, "field 'pin'", EditText.class);
        target.cvv2 = Utils.findRequiredViewAsType(source, R.id.cvv2, "field 'cvv2'", EditText.class);
        target.expire_year = Utils.findRequiredViewAsType(source, R.id.year, "field 'expire_year'", EditText.class);
        target.expire_month = Utils.findRequiredViewAsType(source, R.id.month, "field 'expire_month'", EditText.class);
        target.btnEstelam = Utils.findRequiredViewAsType(source, R.id.btnEstelam, "field 'btnEstelam'", Button.class);
        target.btnpinrequest = Utils.findRequiredViewAsType(source, R.id.btnpinrequest, "field 'btnpinrequest'", Button.class);
        target.linearLayout = Utils.findRequiredViewAsType(source, R.id.root, "field 'linearLayout'", LinearLayout.class);
        // Resolved under the moreinfo id as a TextView, so the layout used with this sheet needs
        // that view too.
        target.pin2MoreInfo = Utils.findRequiredViewAsType(source, R.id.moreinfo, "field 'pin2MoreInfo'", TextView.class);

    }

    @Override
    public void unbind() {
        ModalBottomSheetDialogFragment target = this.target;
        // A second unbind throws because target has already been cleared; the fields are nulled
        // only on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pin = null;
        target.cvv2 = null;
        target.expire_year = null;
        target.expire_month = null;
        target.btnEstelam = null;
        target.btnpinrequest = null;
        target.linearLayout = null;
        target.pin2MoreInfo=null;

    }
}
