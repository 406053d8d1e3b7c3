/*
 * ButterKnife binding that fills the fragment's six annotated view fields from an inflated layout
 * and clears them again. The constructor looks up each id in the given view. unbind nulls the
 * fields and drops the target, so a second unbind is rejected.
 */
package ir.brinevia.parna.mbank.Screens.qrCode.Activity_merchant_location;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.brinevia.parna.mbank.R;

public class ModalMapBottomSheetDialogFragment_ViewBinding implements Unbinder {
    private ModalMapBottomSheetDialogFragment target;

    public ModalMapBottomSheetDialogFragment_ViewBinding(ModalMapBottomSheetDialogFragment target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field if the id is missing or the view
        // has the wrong type.
        target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btnCancel, "field 'btnCancel'", AppCompatImageView.class);
        target.btnShare = Utils.findRequiredViewAsType(source, R.id.btnShare, "field 'btnShare'", LinearLayout.class);
        target.btnDirection = Utils.findRequiredViewAsType(source, R.id.btnDirection, "field 'btnDirection'", AppCompatImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
        target.tvMobileNumber = Utils.findRequiredViewAsType(source, R.id.tvMobileNumber, "field 'tvMobileNumber'", TextView.class);
    }

    @Override
    public void unbind() {
        ModalMapBottomSheetDialogFragment target = this.target;
        // A cleared target marks an earlier unbind, so repeating it throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnCancel = null;
        target.btnShare = null;
        target.btnDirection = null;
        target.tvTitle = null;
        target.tvAddress = null;
        target.tvMobileNumber = null;
    }
}
