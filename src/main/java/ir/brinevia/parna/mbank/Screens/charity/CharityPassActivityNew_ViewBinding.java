/*
 * Binds the kifpool button of CharityPassActivityNew from a root view, requiring that view to
 * exist as a Button, and clears the field on unbind, which may run only once.
 */
package ir.brinevia.parna.mbank.Screens.charity;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.brinevia.parna.mbank.R;

public class CharityPassActivityNew_ViewBinding implements Unbinder {
  private CharityPassActivityNew target;

  public CharityPassActivityNew_ViewBinding(CharityPassActivityNew target, View source) {
    this.target = target;

    target.kifpool = Utils.findRequiredViewAsType(source, R.id.kifpool, "field 'kifpool'", Button.class);
  }

  @Override
  public void unbind() {
    CharityPassActivityNew target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.kifpool = null;
  }
}
