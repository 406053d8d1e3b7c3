/*
 * Fills the ActivityBillInquiry view fields from the inflated layout and clears them again on
 * unbind, after the base class has handled its own bindings.
 */
package ir.brinevia.parna.mbank.Screens.billInquiry.activity_bill_inquiry;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.basemvp.BaseMvpViewActivity_ViewBinding;

public class ActivityBillInquiry_ViewBinding extends BaseMvpViewActivity_ViewBinding {
  private ActivityBillInquiry target4;

  public ActivityBillInquiry_ViewBinding(ActivityBillInquiry target4, View source) {
    // The base binding runs first, so the base class fields are set before these four are looked
    // up.
    super(target4, source);

    this.target4 = target4;

    // Each lookup throws an exception naming the quoted field if the id is missing or the view has
    // another type.
    target4.backIcon = Utils.findRequiredViewAsType(source, R.id.backIcon, "field 'backIcon'", RelativeLayout.class);
    target4.tab_layout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tab_layout'", TabLayout.class);
    target4.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target4.fbAddCard = Utils.findRequiredViewAsType(source, R.id.fbAddCard, "field 'fbAddCard'", Button.class);
  }

  @Override
  public void unbind() {
    ActivityBillInquiry target4 = this.target4;
    // A second unbind call lands here, since the first one set target4 to null.
    if (target4 == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target4 = null;

    target4.backIcon = null;
    target4.tab_layout = null;
    target4.pager = null;
    target4.fbAddCard = null;

    // This class clears its own fields before the base class clears its part.
    super.unbind();
  }
}
