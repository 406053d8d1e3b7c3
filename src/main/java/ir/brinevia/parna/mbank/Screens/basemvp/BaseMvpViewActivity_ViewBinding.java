/*
 * Binding that hooks the back icon of a BaseMvpViewActivity to its backActionBar method and
 * removes that hook on unbind.
 */
package ir.brinevia.parna.mbank.Screens.basemvp;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.brinevia.parna.mbank.R;

public class BaseMvpViewActivity_ViewBinding implements Unbinder {
  private BaseMvpViewActivity target;

  private View backIconView;

  public BaseMvpViewActivity_ViewBinding(final BaseMvpViewActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the view tree has no backIcon; the description string names the bound method in
    // that error.
    view = Utils.findRequiredView(source, R.id.backIcon, "method 'backActionBar'");
    backIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backActionBar(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Bindings can be released only once, so a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target = null;

    backIconView.setOnClickListener(null);
    backIconView = null;
  }
}
