/*
 * Attaches and detaches the result screen's view fields; ButterKnife.bind(this) in the activity's
 * onCreate reaches it through the constructor. The constructor lets the base class bind first,
 * then looks up each view by id in source and assigns it to the matching field on target. unbind
 * reverses this: it nulls those fields and then lets the base class unbind. Because every lookup
 * is required and typed, the layout must contain each id with a compatible view class, or binding
 * fails while the screen is being created.
 */
package ir.brinevia.parna.mbank.Screens.wallet.wallet_dechargeShowResults;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.Utils;

import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.basemvp.BaseMvpViewActivity_ViewBinding;

public class View_walletDechargeShowResult_ViewBinding extends BaseMvpViewActivity_ViewBinding {
    /**
     * Kept until unbind; setting it to null marks the binding as cleared.
     */
    private View_walletDechargeShowResult target;

    public View_walletDechargeShowResult_ViewBinding(View_walletDechargeShowResult target, View source) {
        // The base class binds its own fields before this class binds the screen's fields.
        super(target, source);

        this.target = target;

        // Each findRequiredViewAsType call throws if the id is absent or the view is not of the
        // given class, and the quoted field description appears in the exception message to
        // identify which field failed.
        target.transaction_state_icon = Utils.findRequiredViewAsType(source, R.id.transaction_state_icon, "field 'transaction_state_icon'", ImageView.class);
        target.ShebaNumber = Utils.findRequiredViewAsType(source, R.id.ShebaNumber, "field 'ShebaNumber'", TextView.class);
        target.messagenumber = Utils.findRequiredViewAsType(source, R.id.messagenumber, "field 'messagenumber'", TextView.class);
        target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", TextView.class);
        target.transaction_time = Utils.findRequiredViewAsType(source, R.id.transaction_time, "field 'transaction_time'", TextView.class);
        target.transaction_status = Utils.findRequiredViewAsType(source, R.id.transaction_status, "field 'transaction_status'", TextView.class);
        target.marjabank = Utils.findRequiredViewAsType(source, R.id.marjabank, "field 'marjabank'", TextView.class);
        target.sourcepan = Utils.findRequiredViewAsType(source, R.id.sourcepan, "field 'sourcepan'", TextView.class);
        target.transaction_state = Utils.findRequiredViewAsType(source, R.id.transaction_state, "field 'transaction_state'", TextView.class);
        target.transaction_date = Utils.findRequiredViewAsType(source, R.id.transaction_date, "field 'transaction_date'", TextView.class);
        target.screenshot = Utils.findRequiredViewAsType(source, R.id.screenshot, "field 'screenshot'", TextView.class);
        target.tv_CardPanTitle = Utils.findRequiredViewAsType(source, R.id.tv_CardPanTitle, "field 'tv_CardPanTitle'", TextView.class);
        target.savecard = Utils.findRequiredViewAsType(source, R.id.savecard, "field 'savecard'", Button.class);
        target.backIcon = Utils.findRequiredViewAsType(source, R.id.backIcon, "field 'backIcon'", RelativeLayout.class);
        target.transaction_status_row = Utils.findRequiredViewAsType(source, R.id.transaction_status_row, "field 'transaction_status_row'", LinearLayout.class);
        target.llShebaNumber = Utils.findRequiredViewAsType(source, R.id.llShebaNumber, "field 'llShebaNumber'", LinearLayout.class);
        target.llRnnlayout = Utils.findRequiredViewAsType(source, R.id.llRnnlayout, "field 'llRnnlayout'", LinearLayout.class);
        target.llTransactionTime = Utils.findRequiredViewAsType(source, R.id.llTransactionTime, "field 'llTransactionTime'", LinearLayout.class);
        target.llCodePeygiri = Utils.findRequiredViewAsType(source, R.id.llCodePeygiri, "field 'llCodePeygiri'", LinearLayout.class);
        target.llAmount = Utils.findRequiredViewAsType(source, R.id.llAmount, "field 'llAmount'", LinearLayout.class);
        target.tv_amountTitle = Utils.findRequiredViewAsType(source, R.id.tv_amountTitle, "field 'tv_amountTitle'", TextView.class);
        target.llsourcepan = Utils.findRequiredViewAsType(source, R.id.llsourcepan, "field 'llsourcepan'", LinearLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // toolbar and remove1, along with savecard, are the views handed to the screenshot
        // capture, so a missing one fails here during creation rather than at share time.
        target.remove1 = Utils.findRequiredViewAsType(source, R.id.remove1, "field 'remove1'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        View_walletDechargeShowResult target = this.target;
        // A second unbind call throws instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is dropped before the fields are nulled, so the binding no longer
        // points at the activity.
        this.target = null;

        // Nulling every field releases the activity's references to the view hierarchy; after
        // this, any activity code that touches these fields would get a NullPointerException.
        target.transaction_state_icon = null;
        target.ShebaNumber = null;
        target.messagenumber = null;
        target.amount = null;
        target.transaction_time = null;
        target.transaction_status = null;
        target.marjabank = null;
        target.sourcepan = null;
        target.transaction_state = null;
        target.transaction_date = null;
        target.screenshot = null;
        target.tv_CardPanTitle = null;
        target.savecard = null;
        target.backIcon = null;
        target.transaction_status_row = null;
        target.llShebaNumber = null;
        target.llRnnlayout = null;
        target.llTransactionTime = null;
        target.llCodePeygiri = null;
        target.llAmount = null;
        target.tv_amountTitle = null;
        target.llsourcepan = null;
        target.toolbar = null;
        target.remove1 = null;

        // The base class is unbound last, which is the reverse of the order used in the
        // constructor.
        super.unbind();
    }
}
