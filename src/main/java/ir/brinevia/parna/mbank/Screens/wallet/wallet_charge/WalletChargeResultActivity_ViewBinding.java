/*
 * ButterKnife binding that looks up the toolbar and remove1 views for WalletChargeResultActivity's
 * @BindView fields and assigns them in the constructor. unbind nulls both fields and the stored
 * target, so a second unbind throws IllegalStateException.
 */
package ir.brinevia.parna.mbank.Screens.wallet.wallet_charge;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.brinevia.parna.mbank.R;

public class WalletChargeResultActivity_ViewBinding implements Unbinder {
    private WalletChargeResultActivity target;

    public WalletChargeResultActivity_ViewBinding(WalletChargeResultActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is missing from the layout or the view has a
        // different type.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.remove1 = Utils.findRequiredViewAsType(source, R.id.remove1, "field 'remove1'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        WalletChargeResultActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.remove1 = null;
    }
}
