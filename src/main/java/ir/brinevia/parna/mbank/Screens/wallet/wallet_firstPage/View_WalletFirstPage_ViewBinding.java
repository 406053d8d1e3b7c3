/*
 * Looks up the seven view fields of View_WalletFirstPage by resource id once the base binding has
 * run, and clears them again on unbind.
 */
package ir.brinevia.parna.mbank.Screens.wallet.wallet_firstPage;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.basemvp.BaseMvpViewActivity_ViewBinding;

public class View_WalletFirstPage_ViewBinding extends BaseMvpViewActivity_ViewBinding {
    private View_WalletFirstPage target;

    /**
     * Utils.findRequiredViewAsType throws if a view id is absent from the layout or has a
     * different type. A layout change that drops or retypes one of these views therefore fails at
     * bind time, not on first use.
     */
    public View_WalletFirstPage_ViewBinding(View_WalletFirstPage target, View source) {
        super(target, source);
        this.target = target;
        target.tv_history = Utils.findRequiredViewAsType(source,R.id.tv_history,"field 'tv_history'", TextView.class);
        target.btnWalletCharge = Utils.findRequiredViewAsType(source,R.id.btnWalletCharge,"field 'btnWalletCharge'", Button.class);
        target.walletCharge = Utils.findRequiredViewAsType(source,R.id.walletCharge,"field 'walletCharge'", TextView.class);
        target.wallettv_BalanceDechargeableCharge = Utils.findRequiredViewAsType(source,R.id.tv_BalanceDechargeable,"field 'wallettv_BalanceDechargeableCharge'", TextView.class);
        target.btnWalletDeCharge = Utils.findRequiredViewAsType(source,R.id.btnWalletDeCharge,"field 'btnWalletDeCharge'", LinearLayout.class);
        target.btnWalletTransfer = Utils.findRequiredViewAsType(source,R.id.btnWalletTransfer,"field 'btnWalletTransfer'", LinearLayout.class);
        target.backIcon = Utils.findRequiredViewAsType(source,R.id.backIcon,"field 'backIcon'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        View_WalletFirstPage target = this.target;
        // A second unbind throws, because the first one has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // This screen's fields are cleared before super.unbind releases the base class bindings.
        target.tv_history = null;
        target.btnWalletCharge = null;
        target.walletCharge = null;
        target.wallettv_BalanceDechargeableCharge = null;
        target.btnWalletDeCharge = null;
        target.btnWalletTransfer = null;
        target.backIcon = null;
        super.unbind();
    }
}
