/*
 * Connects ActivityEtcAddPelak's view fields to the inflated layout and disconnects them later.
 * The constructor runs the base binding first, then looks up each of the twelve views by id and
 * required type and stores it in the activity. unbind reverses this by clearing those fields
 * before the base unbind runs.
 */
package ir.brinevia.parna.mbank.Screens.carServices.activity_etc_add_pelak;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.internal.Utils;

import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.basemvp.BaseMvpViewActivity_ViewBinding;

public class ActivityEtcAddPelak_ViewBinding extends BaseMvpViewActivity_ViewBinding {
    /**
     * Set only between construction and unbind; null marks the bindings as cleared.
     */
    private ActivityEtcAddPelak activity;

    public ActivityEtcAddPelak_ViewBinding(ActivityEtcAddPelak activity, View view) {
        super(activity, view);
        this.activity = activity;

        // findRequiredViewAsType throws, naming the field, if the id is missing or the view has
        // another type, so a layout mismatch shows up at bind time.
        activity.plest1 = Utils.findRequiredViewAsType(view, R.id.plest1, "field 'plest1'", EditText.class);
        activity.plest2 = Utils.findRequiredViewAsType(view, R.id.plest2, "field 'plest2'", Spinner.class);
        activity.plest3 = Utils.findRequiredViewAsType(view, R.id.plest3, "field 'plest3'", EditText.class);
        activity.plest4 = Utils.findRequiredViewAsType(view, R.id.plest4, "field 'plest4'", EditText.class);
        activity.btnAddPelak = Utils.findRequiredViewAsType(view, R.id.btnAddPelak, "field 'btnAddPelak'", Button.class);
        activity.btn_sabtpelak = Utils.findRequiredViewAsType(view, R.id.btn_sabtpelak, "field 'btn_sabtpelak'", Button.class);
        activity.btn_sabtbarchasb = Utils.findRequiredViewAsType(view, R.id.btn_sabtbarchasb, "field 'btn_sabtbarchasb'", Button.class);
        activity.txt = Utils.findRequiredViewAsType(view, R.id.txt, "field 'txt'", TextView.class);
        activity.pelakframe = Utils.findRequiredViewAsType(view, R.id.pelakframe, "field 'pelakframe'", LinearLayout.class);
        activity.tagframe = Utils.findRequiredViewAsType(view, R.id.tagframe, "field 'tagframe'", LinearLayout.class);
        activity.billbarcode_layoutll = Utils.findRequiredViewAsType(view, R.id.billbarcode_layoutll, "field 'billbarcode_layoutll'", RelativeLayout.class);
        activity.et_etcserial = Utils.findRequiredViewAsType(view, R.id.et_etcserial, "field 'et_etcserial'", EditText.class);
    }

    @Override
    public void unbind() {
        // A second unbind finds activity null and throws instead of clearing twice.
        ActivityEtcAddPelak target = activity;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Cleared before the fields, so from here on the instance counts as unbound.
        activity = null;

        target.plest1 = null;
        target.plest2 = null;
        target.plest3 = null;
        target.plest4 = null;
        target.btnAddPelak = null;
        target.btn_sabtpelak = null;
        target.btn_sabtbarchasb = null;
        target.txt = null;
        target.pelakframe = null;
        target.tagframe = null;
        target.billbarcode_layoutll = null;
        target.et_etcserial = null;

        // The base class's bindings are released last, after this class's own.
        super.unbind();
    }
}
