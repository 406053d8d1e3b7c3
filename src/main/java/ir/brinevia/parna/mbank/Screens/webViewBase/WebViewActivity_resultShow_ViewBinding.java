/*
 * Binds and releases the views of WebViewActivity_resultShow. The constructor runs the base
 * binding first, then looks up each view by id, checks it against the field's declared type and
 * stores it on the activity. unbind must be called at most once. It drops the activity reference,
 * nulls every field it set and ends with the base unbind. The field set here must stay in step
 * with the @BindView fields on the activity, because an id missing from the layout fails the
 * lookup.
 */
package ir.brinevia.parna.mbank.Screens.webViewBase;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.basemvp.BaseMvpViewActivity_ViewBinding;

public class WebViewActivity_resultShow_ViewBinding extends BaseMvpViewActivity_ViewBinding {
    /**
     * Holds the activity until unbind. After unbind it is null, which marks the bindings as
     * cleared.
     */
    private WebViewActivity_resultShow activity;

    /**
     * The base constructor binds the inherited fields before this class binds its own. Each lookup
     * uses ButterKnife's findRequiredViewAsType, which throws if the id is absent from the view or
     * the view is not of the given class. The quoted field text only labels that error.
     */
    public WebViewActivity_resultShow_ViewBinding(WebViewActivity_resultShow activity, View view) {
        super(activity, view);
        this.activity = activity;

        activity.transaction_state_icon = Utils.findRequiredViewAsType(view, R.id.transaction_state_icon, "field 'transaction_state_icon'", ImageView.class);
        activity.ShebaNumber = Utils.findRequiredViewAsType(view, R.id.ShebaNumber, "field 'ShebaNumber'", TextView.class);
        activity.messagenumber = Utils.findRequiredViewAsType(view, R.id.messagenumber, "field 'messagenumber'", TextView.class);
        activity.amount = Utils.findRequiredViewAsType(view, R.id.amount, "field 'amount'", TextView.class);
        activity.transaction_time = Utils.findRequiredViewAsType(view, R.id.transaction_time, "field 'transaction_time'", TextView.class);
        activity.transaction_status = Utils.findRequiredViewAsType(view, R.id.transaction_status, "field 'transaction_status'", TextView.class);
        activity.marjabank = Utils.findRequiredViewAsType(view, R.id.marjabank, "field 'marjabank'", TextView.class);
        activity.sourcepan = Utils.findRequiredViewAsType(view, R.id.sourcepan, "field 'sourcepan'", TextView.class);
        activity.transaction_state = Utils.findRequiredViewAsType(view, R.id.transaction_state, "field 'transaction_state'", TextView.class);
        activity.transaction_date = Utils.findRequiredViewAsType(view, R.id.transaction_date, "field 'transaction_date'", TextView.class);
        activity.screenshot = Utils.findRequiredViewAsType(view, R.id.screenshot, "field 'screenshot'", TextView.class);
        activity.savecard = Utils.findRequiredViewAsType(view, R.id.savecard, "field 'savecard'", Button.class);
        activity.ll_savecard = Utils.findRequiredViewAsType(view, R.id.ll_savecard, "field 'll_savecard'", LinearLayout.class);
        // backIcon is declared as a RelativeLayout, so the view with id backIcon must be one, or
        // binding throws.
        activity.backIcon = Utils.findRequiredViewAsType(view, R.id.backIcon, "field 'backIcon'", RelativeLayout.class);
        activity.transaction_status_row = Utils.findRequiredViewAsType(view, R.id.transaction_status_row, "field 'transaction_status_row'", LinearLayout.class);
        activity.llShebaNumber = Utils.findRequiredViewAsType(view, R.id.llShebaNumber, "field 'llShebaNumber'", LinearLayout.class);
        activity.llRnnlayout = Utils.findRequiredViewAsType(view, R.id.llRnnlayout, "field 'llRnnlayout'", LinearLayout.class);
        activity.llTransactionTime = Utils.findRequiredViewAsType(view, R.id.llTransactionTime, "field 'llTransactionTime'", LinearLayout.class);
        activity.llCodePeygiri = Utils.findRequiredViewAsType(view, R.id.llCodePeygiri, "field 'llCodePeygiri'", LinearLayout.class);
        activity.llAmount = Utils.findRequiredViewAsType(view, R.id.llAmount, "field 'llAmount'", LinearLayout.class);
        activity.llsourcepan = Utils.findRequiredViewAsType(view, R.id.llsourcepan, "field 'llsourcepan'", LinearLayout.class);
        // The continue button, its holder and its counter are bound here even though
        // populateResult may leave them hidden; binding does not depend on visibility.
        activity.btn_edame = Utils.findRequiredViewAsType(view, R.id.btn_edame, "field 'btn_edame'", Button.class);
        activity.btn_edameHolder = Utils.findRequiredViewAsType(view, R.id.btn_edameHolder, "field 'btn_edameHolder'", LinearLayout.class);
        activity.tv_edameCounter = Utils.findRequiredViewAsType(view, R.id.tv_edameCounter, "field 'tv_edameCounter'", TextView.class);
    }

    /**
     * A second call finds activity already null and throws IllegalStateException, so callers must
     * not unbind twice.
     */
    @Override
    public void unbind() {
        WebViewActivity_resultShow activity = this.activity;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The reference is cleared before the fields are nulled, so the guard above catches any
        // repeat call.
        this.activity = null;

        // Nulling each field releases the activity's hold on the view tree. Code that touches
        // these fields after unbind, such as a late countdown tick, would see null.
        activity.transaction_state_icon = null;
        activity.ShebaNumber = null;
        activity.messagenumber = null;
        activity.amount = null;
        activity.transaction_time = null;
        activity.transaction_status = null;
        activity.marjabank = null;
        activity.sourcepan = null;
        activity.transaction_state = null;
        activity.transaction_date = null;
        activity.screenshot = null;
        activity.savecard = null;
        activity.ll_savecard = null;
        activity.backIcon = null;
        activity.transaction_status_row = null;
        activity.llShebaNumber = null;
        activity.llRnnlayout = null;
        activity.llTransactionTime = null;
        activity.llCodePeygiri = null;
        activity.llAmount = null;
        activity.llsourcepan = null;
        activity.btn_edame = null;
        activity.btn_edameHolder = null;
        activity.tv_edameCounter = null;

        // The base unbind runs last, after this class has cleared its own fields.
        super.unbind();
    }
}
