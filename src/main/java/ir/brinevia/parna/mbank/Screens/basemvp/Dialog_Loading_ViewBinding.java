/*
 * Binding that fills Dialog_Loading.holder from the dialog's layout and clears it on unbind.
 * Creation throws if holder_loading is missing or is not a ViewGroup.
 */
package ir.brinevia.parna.mbank.Screens.basemvp;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.brinevia.parna.mbank.R;

public class Dialog_Loading_ViewBinding implements Unbinder {
  private Dialog_Loading target;

  public Dialog_Loading_ViewBinding(Dialog_Loading target, View source) {
    this.target = target;

    target.holder = Utils.findRequiredViewAsType(source, R.id.holder_loading, "field 'holder'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    Dialog_Loading target = this.target;
    // Bindings can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.holder = null;
  }
}
