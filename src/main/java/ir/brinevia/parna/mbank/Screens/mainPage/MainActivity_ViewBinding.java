/*
 * Binds four of MainActivity's view fields to views in its layout and later clears them. The
 * constructor looks up each view by id, failing when one is missing or has the wrong type. unbind
 * sets those fields and the target back to null.
 */
package ir.brinevia.parna.mbank.Screens.mainPage;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ir.brinevia.parna.mbank.R;

import me.relex.circleindicator.CircleIndicator;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    public MainActivity_ViewBinding(MainActivity mainActivity, View view) {
        this.target = mainActivity;
        // The quoted field name is used in the error message when the view is absent.
        mainActivity.tv_barcodeScanner = (ImageView) Utils.findRequiredViewAsType(view, R.id.tv_barcodescanner, "field 'tv_barcodeScanner'", ImageView.class);
        mainActivity.fab_barcodescanner = (FloatingActionButton) Utils.findRequiredViewAsType(view, R.id.fab_barcodescanner, "field 'fab_barcodescanner'", FloatingActionButton.class);
        mainActivity.menuPager = (ViewPager) Utils.findRequiredViewAsType(view, R.id.menupager, "field 'menuPager'", ViewPager.class);
        mainActivity.indicator = (CircleIndicator) Utils.findRequiredViewAsType(view, R.id.indicator, "field 'indicator'", CircleIndicator.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        MainActivity mainActivity = this.target;
        // A null target means unbind already ran, so a second call throws IllegalStateException
        // instead of clearing again.
        if (mainActivity != null) {
            this.target = null;
            mainActivity.tv_barcodeScanner = null;
            mainActivity.fab_barcodescanner = null;
            mainActivity.menuPager = null;
            mainActivity.indicator = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
