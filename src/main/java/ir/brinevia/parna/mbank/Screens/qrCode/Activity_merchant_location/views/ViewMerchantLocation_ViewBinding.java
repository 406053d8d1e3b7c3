/*
 * Wires the merchant-location screen's views into its fields and forwards taps on the my-location
 * button to the screen's onClickMyLocation handler. The constructor looks up every view by id in
 * the given root and fails if one is missing or has the wrong type. unbind reverses this and may
 * run only once; a second call throws.
 */
package ir.brinevia.parna.mbank.Screens.qrCode.Activity_merchant_location.views;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ir.brinevia.parna.mbank.R;

public class ViewMerchantLocation_ViewBinding implements Unbinder {
    private ViewMerchantLocation target;

    /**
     * Kept so unbind can detach the click listener, because the button has no field on the screen
     * itself.
     */
    private View viewFabMyLocation;

    public ViewMerchantLocation_ViewBinding(final ViewMerchantLocation target, View source) {
        this.target = target;

        View view;
        target.backIcon = Utils.findRequiredViewAsType(source, R.id.backIcon, "field 'backIcon'", RelativeLayout.class);
        target.recyclerView_filters = Utils.findRequiredViewAsType(source, R.id.recyclerView_filters, "field 'recyclerView_filters'", RecyclerView.class);
        target.fab_search = Utils.findRequiredViewAsType(source, R.id.fab_search, "field 'fab_search'", FloatingActionButton.class);
        target.editTX_search = Utils.findRequiredViewAsType(source, R.id.editTX_search, "field 'editTX_search'", EditText.class);
        target.myloc = Utils.findRequiredViewAsType(source, R.id.myloc, "field 'myloc'", LinearLayout.class);
        target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
        view = Utils.findRequiredView(source, R.id.fab_myLocationTerminalMap, "method 'onClickMyLocation'");
        viewFabMyLocation = view;
        // The debouncing listener filters out rapid repeated taps, so onClickMyLocation is not run
        // twice for one quick double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickMyLocation(v);
            }
        });
    }

    @Override
    public void unbind() {
        ViewMerchantLocation target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind call throw instead of touching the views
        // again.
        this.target = null;

        target.backIcon = null;
        target.recyclerView_filters = null;
        target.fab_search = null;
        target.editTX_search = null;
        target.myloc = null;
        target.progressbar = null;

        viewFabMyLocation.setOnClickListener(null);
        viewFabMyLocation = null;
    }
}
