/*
 * Binds the views of ActivityNewBillInput's layout into that activity's fields, and clears them
 * again. The constructor first lets BaseMvpViewActivity_ViewBinding bind the base activity's
 * views. It then looks up nineteen IDs in source and stores each typed view in the matching field
 * of the target. unbind undoes this exactly once: it drops the stored target, nulls the same
 * nineteen fields and then hands off to the base class. Between the two calls the activity can use
 * its fields; after unbind they read null.
 */
package ir.brinevia.parna.mbank.Screens.newUIBill.secondPage;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.basemvp.BaseMvpViewActivity_ViewBinding;

public class ActivityNewBillInput_ViewBinding extends BaseMvpViewActivity_ViewBinding {
  /**
   * The activity whose fields are filled. unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private ActivityNewBillInput target;

  /**
   * Every lookup below is required. If an ID is missing from source, or the view found is not of
   * the given class, ButterKnife throws at construction, and the quoted field name in its message
   * identifies the failing binding.
   */
  public ActivityNewBillInput_ViewBinding(ActivityNewBillInput target, View source) {
    super(target, source);

    this.target = target;

    // Field names and layout IDs do not match one to one (fab_billIcon comes from
    // R.id.fab_activitynewbillinput_icon), so renaming either side means updating its lookup here.
    target.backIcon = Utils.findRequiredViewAsType(source, R.id.backIcon, "field 'backIcon'", RelativeLayout.class);
    target.tv_noBillFound = Utils.findRequiredViewAsType(source, R.id.tv_activitynewbillinput_nobillfound, "field 'tv_noBillFound'", TextView.class);
    target.rv_savedBills = Utils.findRequiredViewAsType(source, R.id.rv_activitynewbillinput_savedbills, "field 'rv_savedBills'", RecyclerView.class);
    target.btn_confirm = Utils.findRequiredViewAsType(source, R.id.btn_activitynewbillinput_confirm, "field 'btn_confirm'", Button.class);
    target.btn_billIdPayId = Utils.findRequiredViewAsType(source, R.id.btn_activitynewbillinput_billidpayid, "field 'btn_billIdPayId'", Button.class);
    target.btn_estelam = Utils.findRequiredViewAsType(source, R.id.btn_activitynewbillinput_estelam, "field 'btn_estelam'", Button.class);
    target.ll_billIdPayIdHolder = Utils.findRequiredViewAsType(source, R.id.ll_activitynewbillinput_billidpayididholder, "field 'll_billIdPayIdHolder'", LinearLayout.class);
    target.ll_estelamIdHolder = Utils.findRequiredViewAsType(source, R.id.ll_activitynewbillinput_estelamidholder, "field 'll_estelamIdHolder'", LinearLayout.class);
    target.et_billId = Utils.findRequiredViewAsType(source, R.id.et_activitynewbillinput_billId, "field 'et_billId'", EditText.class);
    target.et_payId = Utils.findRequiredViewAsType(source, R.id.et_activitynewbillinput_payId, "field 'et_payId'", EditText.class);
    target.et_estelamId = Utils.findRequiredViewAsType(source, R.id.et_activitynewbillinput_estelamid, "field 'et_estelamId'", EditText.class);
    target.btn_barcodeReader = Utils.findRequiredViewAsType(source, R.id.btn_activitynewbillinput_barcodereader, "field 'btn_barcodeReader'", FloatingActionButton.class);
    target.fab_billIcon = Utils.findRequiredViewAsType(source, R.id.fab_activitynewbillinput_icon, "field 'fab_billIcon'", FloatingActionButton.class);
    target.cv_invoiceId = Utils.findRequiredViewAsType(source, R.id.cv_activitynewbillinput_invoiceid, "field 'cv_invoiceId'", CardView.class);
    target.ll_mobileNumber = Utils.findRequiredViewAsType(source, R.id.ll_mobilenumber, "field 'll_mobileNumber'", LinearLayout.class);
    target.et_phoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phonenumber, "field 'et_phoneNumber'", EditText.class);
    // tv_contactsIcon and tv_simcardIcon receive CardView instances found under cv_ IDs, so the
    // activity's declared field types must accept CardView.
    target.tv_contactsIcon = Utils.findRequiredViewAsType(source, R.id.cv_contactsicon, "field 'tv_contactsIcon'", CardView.class);
    target.tv_simcardIcon = Utils.findRequiredViewAsType(source, R.id.cv_simcardicon, "field 'tv_simcardIcon'", CardView.class);
    target.rl_barcodeHolder = Utils.findRequiredViewAsType(source, R.id.barcodeHolder, "field 'rl_barcodeHolder'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Copying to a local and nulling this.target before the fields are cleared makes any later
    // call hit the exception below instead of clearing twice.
    ActivityNewBillInput target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIcon = null;
    target.tv_noBillFound = null;
    target.rv_savedBills = null;
    target.btn_confirm = null;
    target.btn_billIdPayId = null;
    target.btn_estelam = null;
    target.ll_billIdPayIdHolder = null;
    target.ll_estelamIdHolder = null;
    target.et_billId = null;
    target.et_payId = null;
    target.et_estelamId = null;
    target.btn_barcodeReader = null;
    target.fab_billIcon = null;
    target.cv_invoiceId = null;
    target.ll_mobileNumber = null;
    target.et_phoneNumber = null;
    target.tv_contactsIcon = null;
    target.tv_simcardIcon = null;
    target.rl_barcodeHolder = null;

    // The base class's views are cleared last, the reverse of the constructor, where the base
    // bound first.
    super.unbind();
  }
}
