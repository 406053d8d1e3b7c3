/*
 * Connects MobileTelInquiryResult's view fields to the views in its layout and later detaches
 * them. The constructor lets the base binding attach its own fields first, then looks up nine
 * views by id and stores each in the matching field of the target. unbind clears those same nine
 * fields and then calls the base unbind. Calling unbind a second time throws
 * IllegalStateException, because the target reference is cleared on the first call.
 */
package ir.brinevia.parna.mbank.Screens.newUIBill.MobileTelInquiry;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;

import butterknife.internal.Utils;

import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.basemvp.BaseMvpViewActivity_ViewBinding;

public class MobileTelInquiryResult_ViewBinding extends BaseMvpViewActivity_ViewBinding {
    /**
     * Non-null from construction until the first unbind, and used by unbind to detect a repeated
     * call.
     */
    private MobileTelInquiryResult target;

    /**
     * Each lookup throws if its id is missing from source or has an unexpected type, so the layout
     * must contain all nine views.
     */
    public MobileTelInquiryResult_ViewBinding(MobileTelInquiryResult target, View source) {
        super(target, source);

        this.target = target;

        target.rb_miandore = Utils.findRequiredViewAsType(source, R.id.rb_miandore, "field 'rb_miandore'", AppCompatRadioButton.class);
        // The field rb_payandpore is bound to the id rb_payandore; the two spellings differ and
        // must be kept as they are.
        target.rb_payandpore = Utils.findRequiredViewAsType(source, R.id.rb_payandore, "field 'rb_payandpore'", AppCompatRadioButton.class);
        target.txt_priceMianDore = Utils.findRequiredViewAsType(source, R.id.txt_miandorePrice, "field 'txt_priceMianDore'", TextView.class);
        target.txt_pricePayanDore = Utils.findRequiredViewAsType(source, R.id.txt_payandorePrice, "field 'txt_pricePayanDore'", TextView.class);
        target.holderMianDore = Utils.findRequiredViewAsType(source, R.id.holderMianDore, "field 'holderMianDore'", LinearLayout.class);
        target.holderPayanDore = Utils.findRequiredViewAsType(source, R.id.holderPayanDore, "field 'holderPayanDore'", LinearLayout.class);
        target.backIcon = Utils.findRequiredViewAsType(source, R.id.backIcon, "field 'backIcon'", RelativeLayout.class);
        target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btnConfirm, "field 'btnConfirm'", Button.class);
        target.tv_telNumber = Utils.findRequiredViewAsType(source, R.id.tv_telnumber, "field 'tv_telNumber'", TextView.class);

    }

    @Override
    public void unbind() {
        MobileTelInquiryResult target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields are nulled, so a second unbind fails at the check above.
        this.target = null;

        target.rb_miandore = null;
        target.rb_payandpore = null;
        target.txt_priceMianDore = null;
        target.txt_pricePayanDore = null;
        target.holderMianDore = null;
        target.holderPayanDore = null;
        target.backIcon = null;
        target.btnConfirm = null;
        target.tv_telNumber = null;

        // The base binding is released only after this class's fields, reversing the constructor's
        // order.
        super.unbind();
    }
}
