/*
 * Binds and releases the backIcon view of AllTransactionActivity. The constructor looks it up by
 * id and stores it in the activity's field, and unbind clears both that field and the target.
 */
package ir.brinevia.parna.mbank.Screens.transactions;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.brinevia.parna.mbank.R;

public class AllTransactionActivity_ViewBinding implements Unbinder {
    private AllTransactionActivity target;

    public AllTransactionActivity_ViewBinding(AllTransactionActivity allTransactionActivity, View view) {
        this.target = allTransactionActivity;
        allTransactionActivity.backIcon = Utils.findRequiredViewAsType(view, R.id.backIcon, "field 'backIcon'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        AllTransactionActivity allTransactionActivity = this.target;
        if (allTransactionActivity != null) {
            this.target = null;
            allTransactionActivity.backIcon = null;
            return;
        }
        // Reached on a second unbind, because the first one set target to null.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
