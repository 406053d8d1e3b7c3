/*
 * Links a SearchResultFragment to its inflated view: the constructor finds the required
 * RecyclerView by id and assigns it to the fragment's field, and unbind clears that field. unbind
 * also drops the stored target, so calling it a second time throws IllegalStateException.
 */
package ir.brinevia.parna.mbank.Screens.qrCode.Activity_merchant_location.views;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.brinevia.parna.mbank.R;

public class SearchResultFragment_ViewBinding implements Unbinder {
  private SearchResultFragment target;

  public SearchResultFragment_ViewBinding(SearchResultFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SearchResultFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
