/*
 * Connects the screen's fields to the views under a given root and detaches them again. The
 * constructor lets the parent binding run first, then looks up each of the seven ids in source and
 * assigns it, cast to the field's type, to the matching field on the activity.
 * findRequiredViewAsType is given a description of the field for the exception it throws when a
 * required view is missing. unbind clears the activity's fields before delegating to the parent,
 * and can succeed only once.
 */
package ir.brinevia.parna.mbank.Screens.wallet.wallet_addShebaNumber;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import butterknife.internal.Utils;

import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.basemvp.BaseMvpViewActivity_ViewBinding;

public class View_walletAddShebaNumber_ViewBinding extends BaseMvpViewActivity_ViewBinding {
    /**
     * Held so unbind can reach the activity; it is set to null on the first unbind, which is how a
     * second call is detected and rejected.
     */
    private View_walletAddShebaNumber target41;

    public View_walletAddShebaNumber_ViewBinding(View_walletAddShebaNumber target41, View source) {
        super(target41, source);
        this.target41 = target41;
        target41.tv_shebaAccountName = Utils.findRequiredViewAsType(source, R.id.tv_shebaAccountName, "field 'tv_shebaAccountName'", TextView.class);
        target41.cv_accountNameHolder = Utils.findRequiredViewAsType(source, R.id.cv_accountNameHolder, "field 'cv_accountNameHolder'", CardView.class);
        target41.iv_shebaBankIcon = Utils.findRequiredViewAsType(source, R.id.iv_shebaBankIcon, "field 'iv_shebaBankIcon'", AppCompatImageView.class);
        target41.ShebaNumber = Utils.findRequiredViewAsType(source, R.id.ShebaNumber, "field 'ShebaNumber'", EditText.class);
        target41.btnAddCard = Utils.findRequiredViewAsType(source, R.id.btnAddCard, "field 'btnAddCard'", Button.class);
        target41.backIcon = Utils.findRequiredViewAsType(source, R.id.backIcon, "field 'backIcon'", RelativeLayout.class);
        target41.tv_shebaBankTitle = Utils.findRequiredViewAsType(source, R.id.tv_shebaBankTitle, "field 'tv_shebaBankTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        View_walletAddShebaNumber target41 = this.target41;
        if (target41 == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target41 = null;
            target41.tv_shebaAccountName = null;
            target41.cv_accountNameHolder = null;
            target41.iv_shebaBankIcon = null;
            target41.ShebaNumber = null;
            target41.btnAddCard = null;
            target41.backIcon = null;
            target41.tv_shebaBankTitle = null;
            super.unbind();
        }
    }
}
