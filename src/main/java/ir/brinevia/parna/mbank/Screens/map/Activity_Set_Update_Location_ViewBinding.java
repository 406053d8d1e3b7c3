/*
 * Wires the activity's views. It stores the confirm button in its field and gives the my-location
 * button a debouncing listener that calls onClickMyLocation; unbind reverses both.
 */
package ir.brinevia.parna.mbank.Screens.map;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.brinevia.parna.mbank.R;

public class Activity_Set_Update_Location_ViewBinding implements Unbinder {
  private Activity_Set_Update_Location target;

  /**
   * Kept so unbind can remove the listener it attached.
   */
  private View myLocationView;

  @UiThread
  public Activity_Set_Update_Location_ViewBinding(final Activity_Set_Update_Location target,
      View source) {
    this.target = target;

    View view;
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btnconfirm, "field 'btnConfirm'", Button.class);
    view = Utils.findRequiredView(source, R.id.fab_myLocationTerminalMap, "method 'onClickMyLocation'");
    myLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickMyLocation(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_Set_Update_Location target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnConfirm = null;

    // Removes the listener so the view no longer calls into the activity.
    myLocationView.setOnClickListener(null);
    myLocationView = null;
  }
}
