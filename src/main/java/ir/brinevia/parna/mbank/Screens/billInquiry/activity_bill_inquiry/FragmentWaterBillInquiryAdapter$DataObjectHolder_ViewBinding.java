/*
 * Fills the six view fields of a DataObjectHolder from its row view, and clears them again. The
 * constructor looks up each view by id with findRequiredViewAsType, which throws an exception
 * naming the field if the id is missing or the view has another type. unbind nulls every field and
 * drops the target, so a second unbind throws IllegalStateException.
 */
package ir.brinevia.parna.mbank.Screens.billInquiry.activity_bill_inquiry;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import ir.brinevia.parna.mbank.R;

public class FragmentWaterBillInquiryAdapter$DataObjectHolder_ViewBinding implements Unbinder {
  private FragmentWaterBillInquiryAdapter.DataObjectHolder target;

  public FragmentWaterBillInquiryAdapter$DataObjectHolder_ViewBinding(FragmentWaterBillInquiryAdapter.DataObjectHolder target, View source) {
    this.target = target;

    // The quoted description is used only in the error message when the view cannot be found.
    target.ImageIcon = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ImageIcon, "field 'ImageIcon'", ImageView.class);
    target.title = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.BillInquiryNumber = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.BillInquiryNumber, "field 'BillInquiryNumber'", TextView.class);
    target.deletIcon = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.deletIcon, "field 'deletIcon'", TextView.class);
    target.editIcon = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.editIcon, "field 'editIcon'", TextView.class);
    // The layout id is R.id.CardView, with a capital C, while the field it fills is cardView.
    target.cardView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.CardView, "field 'cardView'", CardView.class);
  }

  @Override
  public void unbind() {
    FragmentWaterBillInquiryAdapter.DataObjectHolder target = this.target;
    // The target reference works as the "still bound" flag; it is cleared before the fields are
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ImageIcon = null;
    target.title = null;
    target.BillInquiryNumber = null;
    target.deletIcon = null;
    target.editIcon = null;
    target.cardView = null;
  }
}
