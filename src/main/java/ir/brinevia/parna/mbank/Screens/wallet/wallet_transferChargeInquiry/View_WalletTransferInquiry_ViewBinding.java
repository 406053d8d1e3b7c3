/*
 * Links View_WalletTransferInquiry's view fields to views in the given source. The base binding
 * runs first. The constructor then looks up each of the five fields by id and requires it to exist
 * with the stated type. unbind nulls those fields before calling the base unbind.
 */
package ir.brinevia.parna.mbank.Screens.wallet.wallet_transferChargeInquiry;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.basemvp.BaseMvpViewActivity_ViewBinding;

public class View_WalletTransferInquiry_ViewBinding extends BaseMvpViewActivity_ViewBinding {
    private View_WalletTransferInquiry target;

    public View_WalletTransferInquiry_ViewBinding(View_WalletTransferInquiry target, View source) {
        super(target, source);

        this.target = target;

        // The description string names the field in the error raised when a required view is
        // missing or has the wrong type.
        target.descMobileNumber = Utils.findRequiredViewAsType(source, R.id.descMobileNumber, "field 'descMobileNumber'", TextView.class);
        target.sourceMobileNumber = Utils.findRequiredViewAsType(source, R.id.sourceMobileNumber, "field 'sourceMobileNumber'", TextView.class);
        target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", TextView.class);
        target.btnTransfer = Utils.findRequiredViewAsType(source, R.id.btnTransfer, "field 'btnTransfer'", Button.class);
        target.backIcon = Utils.findRequiredViewAsType(source, R.id.backIcon, "field 'backIcon'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        View_WalletTransferInquiry target = this.target;
        // target is cleared on the first unbind, so a second call throws IllegalStateException
        // instead of nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.descMobileNumber = null;
        target.sourceMobileNumber = null;
        target.amount = null;
        target.btnTransfer = null;
        target.backIcon = null;

        super.unbind();
    }
}
