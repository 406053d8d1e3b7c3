/*
 * Connects ViewInternetHamrah to its layout the way ButterKnife does. The constructor finds the
 * two spinners, the list and the progress bar by id and stores them in the activity's fields. It
 * sends back icon clicks to backActionBar. unbind clears those fields and the click listener.
 */
package ir.brinevia.parna.mbank.Screens.internetHamrah.internetHamrah_selectItem.views;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.brinevia.parna.mbank.R;

public class ViewInternetHamrah_ViewBinding implements Unbinder
{
  private ViewInternetHamrah target;

  private View backIconView;

  public ViewInternetHamrah_ViewBinding(final ViewInternetHamrah target, View source)
  {
    this.target = target;

    View view;
    // Each lookup fails at once if the view is missing or has another type, and the description
    // string names the field in that error.
    target.sp_types = Utils.findRequiredViewAsType(source, R.id.sp_types, "field 'sp_types'", Spinner.class);
    target.sp_times = Utils.findRequiredViewAsType(source, R.id.sp_times, "field 'sp_times'", Spinner.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.backIcon, "method 'backActionBar'");
    backIconView = view;
    // The debouncing listener drops clicks that follow too closely, so a double tap runs
    // backActionBar only once.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.backActionBar(p0);
      }
    });
  }

  @Override
  public void unbind()
  {
    ViewInternetHamrah target = this.target;
    // A second unbind call throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sp_types = null;
    target.sp_times = null;
    target.recyclerView = null;
    target.progressbar = null;

    backIconView.setOnClickListener(null);
    backIconView = null;
  }
}
