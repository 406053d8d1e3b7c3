/*
 * Assigns the fragment's four text view fields from an inflated layout and later clears them;
 * unbind nulls the target first, so each binding can be released only once.
 */
package ir.brinevia.parna.mbank.Utils;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.brinevia.parna.mbank.R;

public class BottomSheetDialogFragmentPicker_ViewBinding implements Unbinder {
  private BottomSheetDialogFragmentPicker target;

  public BottomSheetDialogFragmentPicker_ViewBinding(BottomSheetDialogFragmentPicker target,
      View source) {
    this.target = target;

    // Throws if the id is missing from the layout or the view is not a TextView, naming the field
    // in the message.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_Daemi = Utils.findRequiredViewAsType(source, R.id.tv_Daemi, "field 'tv_Daemi'", TextView.class);
    target.tv_Etebari = Utils.findRequiredViewAsType(source, R.id.tv_Etebari, "field 'tv_Etebari'", TextView.class);
    target.tv_Data = Utils.findRequiredViewAsType(source, R.id.tv_Data, "field 'tv_Data'", TextView.class);
  }

  @Override
  public void unbind() {
    BottomSheetDialogFragmentPicker target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_Daemi = null;
    target.tv_Etebari = null;
    target.tv_Data = null;
  }
}
