/*
 * Connects BillPayPassActivity's backIcon and kifpool fields to their views for ButterKnife.bind.
 * The constructor finds each id under the given root and fails if a view is missing or of the
 * wrong type. unbind nulls both fields and the target, and calling it again throws
 * IllegalStateException.
 */
package ir.brinevia.parna.mbank.Screens.bill;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.brinevia.parna.mbank.R;

public class BillPayPassActivity_ViewBinding implements Unbinder {
    private BillPayPassActivity target;

    public BillPayPassActivity_ViewBinding(BillPayPassActivity target, View source) {
        this.target = target;

        target.backIcon = Utils.findRequiredViewAsType(source, R.id.backIcon, "field 'backIcon'", RelativeLayout.class);
        target.kifpool = Utils.findRequiredViewAsType(source, R.id.kifpool, "field 'kifpool'", Button.class);
    }

    @Override
    public void unbind() {
        BillPayPassActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backIcon = null;
        target.kifpool = null;
    }
}
