/*
 * Looks up each view of ActivityQRcodePayment by id and stores it in the matching field, and
 * clears those fields again on unbind. The base binding handles the superclass's own fields in
 * both steps.
 */
package ir.brinevia.parna.mbank.Screens.qrCode.activity_payment_QRcode;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;

import br.com.sapereaude.maskedEditText.MaskedEditText;

import butterknife.internal.Utils;

import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.basemvp.BaseMvpViewActivity_ViewBinding;

public class ActivityQRcodePayment_ViewBinding extends BaseMvpViewActivity_ViewBinding {
    /**
     * Non-null only between construction and unbind; null afterwards marks this binding as
     * cleared.
     */
    private ActivityQRcodePayment target;

    public ActivityQRcodePayment_ViewBinding(ActivityQRcodePayment target, View source) {
        // The base binding runs first so the superclass's views are set before these.
        super(target, source);
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has another type. The
        // quoted field name is used in that error message.
        target.backIcon = Utils.findRequiredViewAsType(source, R.id.backIcon, "field 'backIcon'", RelativeLayout.class);

        target.selectcard = Utils.findRequiredViewAsType(source, R.id.selectcard, "field 'selectcard'", LinearLayout.class);
        target.sourcepancard = Utils.findRequiredViewAsType(source, R.id.sourcepancard, "field 'sourcepancard'", MaskedEditText.class);
        target.sourcedropdown = Utils.findRequiredViewAsType(source, R.id.sourcedropdown, "field 'sourcedropdown'", LinearLayout.class);
        target.bankiconsource = Utils.findRequiredViewAsType(source, R.id.bankiconsource, "field 'bankiconsource'", AppCompatImageView.class);
        // The field name differs from the id (et_amount to amountval, and kifpoolbtn to kifpollbtn
        // below), so renaming either side means updating these lines.
        target.amountval = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'amountval'", AppCompatEditText.class);
        target.btnSendData = Utils.findRequiredViewAsType(source, R.id.btnSendData, "field 'btnSendData'", Button.class);
        target.kifpool = Utils.findRequiredViewAsType(source, R.id.kifpool, "field 'kifpool'", FrameLayout.class);
        target.firstName = Utils.findRequiredViewAsType(source, R.id.firstName, "field 'firstName'", TextView.class);
        target.lastName = Utils.findRequiredViewAsType(source, R.id.lastName, "field 'lastName'", TextView.class);
        target.kifpollbtn = Utils.findRequiredViewAsType(source, R.id.kifpoolbtn, "field 'kifpollbtn'", Button.class);
        target.merchantCode = Utils.findRequiredViewAsType(source, R.id.merchantCode, "field 'merchantCode'", TextView.class);
        target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
        target.merchantTitle = Utils.findRequiredViewAsType(source, R.id.merchantTitle, "field 'merchantTitle'", TextView.class);
        target.firstNameHolder = Utils.findRequiredViewAsType(source, R.id.firstNameHolder, "field 'firstNameHolder'", LinearLayout.class);
        target.lastNameHolder = Utils.findRequiredViewAsType(source, R.id.lastNameHolder, "field 'lastNameHolder'", LinearLayout.class);
        target.merchantCodeHolder = Utils.findRequiredViewAsType(source, R.id.merchantCodeHolder, "field 'merchantCodeHolder'", LinearLayout.class);
        target.descriptionHolder = Utils.findRequiredViewAsType(source, R.id.descriptionHolder, "field 'descriptionHolder'", LinearLayout.class);
        target.merchantTitleHolder = Utils.findRequiredViewAsType(source, R.id.merchantTitleHolder, "field 'merchantTitleHolder'", LinearLayout.class);
        target.tv_horoof = Utils.findRequiredViewAsType(source, R.id.tv_horoof, "field 'tv_horoof'", TextView.class);
    }

    /**
     * Can run only once; the target check makes a second call throw.
     */
    @Override
    public void unbind() {
        ActivityQRcodePayment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the fields, so even a call that fails partway makes any
        // later call fail the check above.
        this.target = null;

        target.backIcon = null;

        target.selectcard = null;
        target.sourcepancard = null;
        target.sourcedropdown = null;
        target.bankiconsource = null;
        target.amountval = null;
        target.btnSendData = null;
        target.kifpool = null;
        target.firstName = null;
        target.lastName = null;
        target.kifpollbtn = null;
        target.merchantCode = null;
        target.description = null;
        target.merchantTitle = null;
        target.firstNameHolder = null;
        target.lastNameHolder = null;
        target.merchantCodeHolder = null;
        target.descriptionHolder = null;
        target.merchantTitleHolder = null;
        target.tv_horoof = null;
        // The base fields are cleared last, after this class's own.
        super.unbind();
    }
}
