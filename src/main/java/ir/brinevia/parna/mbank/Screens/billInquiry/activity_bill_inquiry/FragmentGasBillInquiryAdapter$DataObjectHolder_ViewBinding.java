/*
 * Fills the six view fields of a bill row holder by looking each one up by id in the row view.
 * Each lookup fails with an error naming the field if the view is absent or of another type.
 * unbind nulls the same six fields, and it throws if called a second time.
 */
package ir.brinevia.parna.mbank.Screens.billInquiry.activity_bill_inquiry;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.brinevia.parna.mbank.R;

public class FragmentGasBillInquiryAdapter$DataObjectHolder_ViewBinding implements Unbinder {
  private FragmentGasBillInquiryAdapter.DataObjectHolder target;

  public FragmentGasBillInquiryAdapter$DataObjectHolder_ViewBinding(
      FragmentGasBillInquiryAdapter.DataObjectHolder target, View source) {
    this.target = target;

    // Each lookup casts to the field's declared type; CardView is looked up by the id
    // R.id.CardView but stored in the lowercase field cardView.
    target.ImageIcon = Utils.findRequiredViewAsType(source, R.id.ImageIcon, "field 'ImageIcon'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.BillInquiryNumber = Utils.findRequiredViewAsType(source, R.id.BillInquiryNumber, "field 'BillInquiryNumber'", TextView.class);
    target.deletIcon = Utils.findRequiredViewAsType(source, R.id.deletIcon, "field 'deletIcon'", TextView.class);
    target.editIcon = Utils.findRequiredViewAsType(source, R.id.editIcon, "field 'editIcon'", TextView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.CardView, "field 'cardView'", CardView.class);
  }

  @Override
  public void unbind() {
    FragmentGasBillInquiryAdapter.DataObjectHolder target = this.target;
    // A second unbind throws, because the first call sets target to null.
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
