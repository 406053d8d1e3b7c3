/*
 * Binds the activity's five view fields to their layout views and releases them again. The
 * constructor resolves each id under the given source view. unbind nulls the fields before handing
 * over to the base binding.
 */
package ir.brinevia.parna.mbank.Screens.billInquiry.activity_bill_inquiry_addbill;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.basemvp.BaseMvpViewActivity_ViewBinding;

public class ActivityAddBillInquiry_ViewBinding extends BaseMvpViewActivity_ViewBinding {
  private ActivityAddBillInquiry activity;

  public ActivityAddBillInquiry_ViewBinding(ActivityAddBillInquiry target, View source) {
    super(target, source);

    this.activity = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, and the
    // quoted field name appears in its message.
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.imgIcon, "field 'imgIcon'", ImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", EditText.class);
    target.txtBillPayNumber = Utils.findRequiredViewAsType(source, R.id.txtBillPayNumber, "field 'txtBillPayNumber'", EditText.class);
    target.billNumberTitle = Utils.findRequiredViewAsType(source, R.id.billNumberTitle, "field 'billNumberTitle'", TextView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
  }

  @Override
  public void unbind() {
    ActivityAddBillInquiry target = this.activity;
    // A second call finds activity already null and throws, so unbind may run at most once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.imgIcon = null;
    target.txtTitle = null;
    target.txtBillPayNumber = null;
    target.billNumberTitle = null;
    target.btnSubmit = null;

    super.unbind();
  }
}
