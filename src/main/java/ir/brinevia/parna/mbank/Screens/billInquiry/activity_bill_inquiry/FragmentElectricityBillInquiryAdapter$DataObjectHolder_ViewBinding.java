/*
 * Links one list row's views to a DataObjectHolder. The constructor looks up six views by id in
 * the row layout and stores them in the holder's fields, and unbind sets those fields to null
 * again.
 */
package ir.brinevia.parna.mbank.Screens.billInquiry.activity_bill_inquiry;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.brinevia.parna.mbank.R;

public class FragmentElectricityBillInquiryAdapter$DataObjectHolder_ViewBinding implements Unbinder {
  private FragmentElectricityBillInquiryAdapter.DataObjectHolder target;

  public FragmentElectricityBillInquiryAdapter$DataObjectHolder_ViewBinding(FragmentElectricityBillInquiryAdapter.DataObjectHolder target,
      View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is missing from the row layout or
    // the view has another type.
    target.ImageIcon = Utils.findRequiredViewAsType(source, R.id.ImageIcon, "field 'ImageIcon'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.BillInquiryNumber = Utils.findRequiredViewAsType(source, R.id.BillInquiryNumber, "field 'BillInquiryNumber'", TextView.class);
    target.deletIcon = Utils.findRequiredViewAsType(source, R.id.deletIcon, "field 'deletIcon'", TextView.class);
    target.editIcon = Utils.findRequiredViewAsType(source, R.id.editIcon, "field 'editIcon'", TextView.class);
    // The id and the field name differ in case: R.id.CardView fills the cardView field, matching
    // the holder's annotation.
    target.cardView = Utils.findRequiredViewAsType(source, R.id.CardView, "field 'cardView'", CardView.class);
  }

  @Override
  public void unbind() {
    FragmentElectricityBillInquiryAdapter.DataObjectHolder target = this.target;
    // A second unbind throws here, because the first one cleared target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.ImageIcon = null;
    target.title = null;
    target.BillInquiryNumber = null;
    target.deletIcon = null;
    target.editIcon = null;
    target.cardView = null;
  }
}
