/*
 * Wires the views of ActivityBillInquiryResult to its fields and clears them again, following the
 * ButterKnife binding pattern. The constructor first lets the base binding bind the parent
 * activity's views. It then looks up each view in source by id and expected type, and stores it in
 * the target's package-visible field. unbind reverses this: it clears the stored target, nulls
 * every field, then calls the base unbind, and a second call throws.
 */
package ir.brinevia.parna.mbank.Screens.newUIBill.estelamResultPage;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.basemvp.BaseMvpViewActivity_ViewBinding;

public class ActivityBillInquiryResult_ViewBinding extends BaseMvpViewActivity_ViewBinding {
    /**
     * Set by the constructor and nulled by unbind; a null value marks the bindings as already
     * cleared.
     */
    private ActivityBillInquiryResult target;

    public ActivityBillInquiryResult_ViewBinding(ActivityBillInquiryResult target, View source) {
        super(target, source);
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another class, and the
        // quoted field name appears in that error message.
        target.imageIcon = Utils.findRequiredViewAsType(source, R.id.imgIcon, "field 'imageIcon'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.parameter = Utils.findRequiredViewAsType(source, R.id.parameter, "field 'parameter'", TextView.class);
        target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", TextView.class);
        target.billId = Utils.findRequiredViewAsType(source, R.id.billId, "field 'billId'", TextView.class);
        target.payId = Utils.findRequiredViewAsType(source, R.id.payId, "field 'payId'", TextView.class);
        target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
        target.paymentDeadline = Utils.findRequiredViewAsType(source, R.id.paymentDeadline, "field 'paymentDeadline'", TextView.class);
        target.deadlineDateLayout = Utils.findRequiredViewAsType(source, R.id.deadlineDateLayout, "field 'deadlineDateLayout'", LinearLayout.class);
        target.payIdLayout = Utils.findRequiredViewAsType(source, R.id.payIdLayout, "field 'payIdLayout'", LinearLayout.class);
        target.billIdLayout = Utils.findRequiredViewAsType(source, R.id.billIdLayout, "field 'billIdLayout'", LinearLayout.class);
        target.ll_firstBillIdHolder = Utils.findRequiredViewAsType(source, R.id.firstbillidholder, "field 'll_firstBillIdHolder'", LinearLayout.class);
        target.dynamic_linearLayout = Utils.findRequiredViewAsType(source, R.id.dynamic_linearLayout, "field 'dynamic_linearLayout'", LinearLayout.class);
        target.amountLayout = Utils.findRequiredViewAsType(source, R.id.amountLayout, "field 'amountLayout'", LinearLayout.class);
        target.ll_toppanel = Utils.findRequiredViewAsType(source, R.id.ll_toppanel, "field 'll_toppanel'", LinearLayout.class);
        target.titleBill = Utils.findRequiredViewAsType(source, R.id.titlebill, "field 'titleBill'", TextView.class);
    }

    @Override
    public void unbind() {
        ActivityBillInquiryResult target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so a repeat call fails at the check above.
        this.target = null;

        target.imageIcon = null;
        target.title = null;
        target.parameter = null;
        target.amount = null;
        target.billId = null;
        target.payId = null;
        target.btnSubmit = null;
        target.paymentDeadline = null;
        target.deadlineDateLayout = null;
        target.payIdLayout = null;
        target.billIdLayout = null;
        target.ll_firstBillIdHolder = null;
        target.dynamic_linearLayout = null;
        target.amountLayout = null;
        target.ll_toppanel = null;
        target.titleBill = null;

        // The base class's fields are cleared last, after this subclass's own fields.
        super.unbind();
    }
}
