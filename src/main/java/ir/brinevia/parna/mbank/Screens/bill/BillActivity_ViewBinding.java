/*
 * Connects BillActivity's four annotated view fields to the inflated layout and releases them
 * again. The constructor finds each id in the given root view, checks its type and assigns it to
 * the activity's field; the two input fields are not handled here. unbind nulls its own activity
 * reference and then each field, and it throws if called a second time.
 */
package ir.brinevia.parna.mbank.Screens.bill;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.brinevia.parna.mbank.R;

public class BillActivity_ViewBinding implements Unbinder {
    private BillActivity target;

    public BillActivity_ViewBinding(BillActivity target, View source) {
        this.target = target;

        // The billbarcode_layout id is checked as a TextView, which matches the field's declared
        // type.
        target.rl_barcodeScanner = Utils.findRequiredViewAsType(source, R.id.billbarcode_layout, "field 'rl_barcodeScanner'", TextView.class);
        target.backIcon = Utils.findRequiredViewAsType(source, R.id.backIcon, "field 'backIcon'", RelativeLayout.class);

        target.iv_topimg = Utils.findRequiredViewAsType(source, R.id.topimg, "field 'iv_topimg'", ImageView.class);
        target.tv_pageTitle = Utils.findRequiredViewAsType(source, R.id.pagetitle, "field 'tv_pageTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        BillActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rl_barcodeScanner = null;
        target.backIcon = null;
        target.iv_topimg = null;
        target.tv_pageTitle = null;
    }
}
