/*
 * Connects Activity_AllBills' annotated view fields to the inflated layout and disconnects them
 * again. The constructor looks up each id in the given root view and writes the typed view
 * straight into the activity's package-visible field. unbind drops its own activity reference
 * first and then nulls every field, so the views are no longer held through the activity.
 */
package ir.brinevia.parna.mbank.Screens.bill;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.brinevia.parna.mbank.R;

public class Activity_AllBills_ViewBinding implements Unbinder {
    private Activity_AllBills target;

    public Activity_AllBills_ViewBinding(Activity_AllBills target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an error naming the quoted field when the id is absent
        // from the source view or the view is not of the given class.
        target.backIcon = Utils.findRequiredViewAsType(source, R.id.backIcon, "field 'backIcon'", RelativeLayout.class);
        target.cv_mobileBill = Utils.findRequiredViewAsType(source, R.id.cv_mobileBill, "field 'cv_mobileBill'", CardView.class);
        target.cv_estelamothers = Utils.findRequiredViewAsType(source, R.id.cv_estelamothers, "field 'cv_estelamothers'", CardView.class);
        target.cv_khadamatiBill = Utils.findRequiredViewAsType(source, R.id.cv_khadamatiBill, "field 'cv_khadamatiBill'", CardView.class);
        target.cv_municipalityBill = Utils.findRequiredViewAsType(source, R.id.cv_municipalityBill, "field 'cv_municipalityBill'", CardView.class);
        target.tv_billtransactionsHistory = Utils.findRequiredViewAsType(source, R.id.tv_billtransactionsHistory, "field 'tv_billtransactionsHistory'", TextView.class);
    }

    @Override
    public void unbind() {
        Activity_AllBills target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.backIcon = null;
        target.cv_mobileBill = null;
        target.cv_estelamothers = null;
        target.cv_khadamatiBill = null;
        target.cv_municipalityBill = null;
        target.tv_billtransactionsHistory = null;
    }
}
