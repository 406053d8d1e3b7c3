/*
 * Links View_WalletUse's five view fields to views in the given source. After the base binding
 * runs, the constructor looks up each field by id and requires it to exist with the stated type.
 * unbind nulls them and then calls the base unbind.
 */
package ir.brinevia.parna.mbank.Screens.wallet.wallet_use;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.basemvp.BaseMvpViewActivity_ViewBinding;

public class View_WalletUse_ViewBinding extends BaseMvpViewActivity_ViewBinding {
    private View_WalletUse target;

    public View_WalletUse_ViewBinding(View_WalletUse target, View source) {
        super(target, source);

        this.target = target;

        // A view that is missing, or has a different type, fails here with the quoted field name.
        target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btnConfirm, "field 'btnConfirm'", Button.class);
        target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btnCancel, "field 'btnCancel'", Button.class);
        target.walletCharge = Utils.findRequiredViewAsType(source, R.id.walletCharge, "field 'walletCharge'", TextView.class);
        target.backIcon = Utils.findRequiredViewAsType(source, R.id.backIcon, "field 'backIcon'", RelativeLayout.class);
        target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    }

    @Override
    public void unbind() {
        View_WalletUse target = this.target;
        // The first unbind clears target, so calling it again throws instead of touching the
        // activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnConfirm = null;
        target.btnCancel = null;
        target.walletCharge = null;
        target.backIcon = null;
        target.tv_desc = null;

        super.unbind();
    }
}
