/*
 * Binds the five @BindView fields of Activity_MobileTelBillInquiry to views in source and clears
 * them on unbind. findRequiredViewAsType looks up each id and casts the view to the given class.
 * The quoted field name is used in its error if the view is missing or has another type.
 */
package ir.brinevia.parna.mbank.Screens.billInquiry;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.basemvp.BaseMvpViewActivity_ViewBinding;

public class Activity_MobileTelBillInquiry_ViewBinding extends BaseMvpViewActivity_ViewBinding {
    private Activity_MobileTelBillInquiry target;

    public Activity_MobileTelBillInquiry_ViewBinding(Activity_MobileTelBillInquiry target, View source) {
        super(target, source);

        this.target = target;

        target.btnEstelam = Utils.findRequiredViewAsType(source, R.id.btnEstelam, "field 'btnEstelam'", Button.class);
        target.backIcon = Utils.findRequiredViewAsType(source, R.id.backIcon, "field 'backIcon'", RelativeLayout.class);
        target.et_phoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phonenumber, "field 'et_phoneNumber'", EditText.class);
        target.tv_contactsIcon = Utils.findRequiredViewAsType(source, R.id.contactsicon, "field 'tv_contactsIcon'", TextView.class);
        target.tv_simcardIcon = Utils.findRequiredViewAsType(source, R.id.simcardicon, "field 'tv_simcardIcon'", TextView.class);
    }

    @Override
    public void unbind() {
        Activity_MobileTelBillInquiry target = this.target;
        // The first unbind nulls target, so a second call throws here; the fields are cleared and
        // super.unbind runs only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields drops the activity's references to the views once they are unbound.
        target.btnEstelam = null;
        target.backIcon = null;
        target.et_phoneNumber = null;
        target.tv_contactsIcon = null;
        target.tv_simcardIcon = null;

        super.unbind();
    }
}
