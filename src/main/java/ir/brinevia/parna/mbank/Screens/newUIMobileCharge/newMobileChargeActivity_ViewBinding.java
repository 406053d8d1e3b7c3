/*
 * Binds the views of newMobileChargeActivity's layout into that activity's fields, and clears them
 * again. The constructor calls the BaseMvpViewActivity_ViewBinding constructor first, then looks
 * up thirty-three IDs in source and stores each typed view on the target. The bound views are a
 * phone-number field with three buttons beside it, five option slots grouped under three holders,
 * a charge-type row with two buttons, a checkbox with its holder and message, a next button and an
 * error text. unbind nulls the stored target, then the same thirty-three fields, and finally calls
 * the base unbind, so it may run only once per binding.
 */
package ir.brinevia.parna.mbank.Screens.newUIMobileCharge;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.basemvp.BaseMvpViewActivity_ViewBinding;

public class newMobileChargeActivity_ViewBinding extends BaseMvpViewActivity_ViewBinding {
  /**
   * The activity being bound. A null value here marks the binding as already cleared.
   */
  private newMobileChargeActivity target;

  /**
   * ButterKnife's required lookups throw at construction if any ID is absent from source or has
   * the wrong view class. A layout without one of these views therefore fails when it is bound,
   * not later when the field is used.
   */
  public newMobileChargeActivity_ViewBinding(newMobileChargeActivity target, View source) {
    super(target, source);

    this.target = target;

    // Here field names match their layout IDs one to one, so the quoted string in each call is the
    // field name and also appears in the error if the lookup fails.
    target.editTX_mobileCharge_phonenumber = Utils.findRequiredViewAsType(source, R.id.editTX_mobileCharge_phonenumber, "field 'editTX_mobileCharge_phonenumber'", EditText.class);
    target.fab_mobileCharge_simcard = Utils.findRequiredViewAsType(source, R.id.fab_mobileCharge_simcard, "field 'fab_mobileCharge_simcard'", FloatingActionButton.class);
    target.fab_mobileCharge_contactList = Utils.findRequiredViewAsType(source, R.id.fab_mobileCharge_contactList, "field 'fab_mobileCharge_contactList'", FloatingActionButton.class);
    target.fab_mobileCharge_mci = Utils.findRequiredViewAsType(source, R.id.fab_mobileCharge_mci, "field 'fab_mobileCharge_mci'", FloatingActionButton.class);
    target.fab_mobileCharge_mtn = Utils.findRequiredViewAsType(source, R.id.fab_mobileCharge_mtn, "field 'fab_mobileCharge_mtn'", FloatingActionButton.class);
    target.fab_mobileCharge_rightel = Utils.findRequiredViewAsType(source, R.id.fab_mobileCharge_rightel, "field 'fab_mobileCharge_rightel'", FloatingActionButton.class);
    // Options one to five each get a TextView, an AppCompatImageView and a CardView, listed under
    // holders ll_holderOption12, ll_holderOption34 and ll_holderOption5. Adding an option means
    // adding its three lookups here, its fields on the activity and its three nulls in unbind.
    target.cv_OptionsHolder = Utils.findRequiredViewAsType(source, R.id.cv_OptionsHolder, "field 'cv_OptionsHolder'", CardView.class);
    target.ll_holderOption12 = Utils.findRequiredViewAsType(source, R.id.ll_holderOption12, "field 'll_holderOption12'", LinearLayout.class);
    target.tv_option1 = Utils.findRequiredViewAsType(source, R.id.tv_option1, "field 'tv_option1'", TextView.class);
    target.tv_option2 = Utils.findRequiredViewAsType(source, R.id.tv_option2, "field 'tv_option2'", TextView.class);
    target.imgV_option1 = Utils.findRequiredViewAsType(source, R.id.imgV_option1, "field 'imgV_option1'", AppCompatImageView.class);
    target.imgV_option2 = Utils.findRequiredViewAsType(source, R.id.imgV_option2, "field 'imgV_option2'", AppCompatImageView.class);
    target.cv_option1 = Utils.findRequiredViewAsType(source, R.id.cv_option1, "field 'cv_option1'", CardView.class);
    target.cv_option2 = Utils.findRequiredViewAsType(source, R.id.cv_option2, "field 'cv_option2'", CardView.class);
    target.ll_holderOption34 = Utils.findRequiredViewAsType(source, R.id.ll_holderOption34, "field 'll_holderOption34'", LinearLayout.class);
    target.tv_option3 = Utils.findRequiredViewAsType(source, R.id.tv_option3, "field 'tv_option3'", TextView.class);
    target.tv_option4 = Utils.findRequiredViewAsType(source, R.id.tv_option4, "field 'tv_option4'", TextView.class);
    target.imgV_option3 = Utils.findRequiredViewAsType(source, R.id.imgV_option3, "field 'imgV_option3'", AppCompatImageView.class);
    target.imgV_option4 = Utils.findRequiredViewAsType(source, R.id.imgV_option4, "field 'imgV_option4'", AppCompatImageView.class);
    target.cv_option3 = Utils.findRequiredViewAsType(source, R.id.cv_option3, "field 'cv_option3'", CardView.class);
    target.cv_option4 = Utils.findRequiredViewAsType(source, R.id.cv_option4, "field 'cv_option4'", CardView.class);
    target.ll_holderOption5 = Utils.findRequiredViewAsType(source, R.id.ll_holderOption5, "field 'll_holderOption5'", LinearLayout.class);
    target.tv_option5 = Utils.findRequiredViewAsType(source, R.id.tv_option5, "field 'tv_option5'", TextView.class);
    target.imgV_option5 = Utils.findRequiredViewAsType(source, R.id.imgV_option5, "field 'imgV_option5'", AppCompatImageView.class);
    target.cv_option5 = Utils.findRequiredViewAsType(source, R.id.cv_option5, "field 'cv_option5'", CardView.class);
    // The type holder and its two buttons, topUp and pinCharge, are bound as separate views, so
    // the activity can toggle them independently.
    target.ll_mobileCharge_typeHolder = Utils.findRequiredViewAsType(source, R.id.ll_mobileCharge_typeHolder, "field 'll_mobileCharge_typeHolder'", LinearLayout.class);
    target.btn_mobileCharge_topUp = Utils.findRequiredViewAsType(source, R.id.btn_mobileCharge_topUp, "field 'btn_mobileCharge_topUp'", Button.class);
    target.btn_mobileCharge_pinCharge = Utils.findRequiredViewAsType(source, R.id.btn_mobileCharge_pinCharge, "field 'btn_mobileCharge_pinCharge'", Button.class);
    target.checkB_shegeft = Utils.findRequiredViewAsType(source, R.id.checkB_shegeft, "field 'checkB_shegeft'", CheckBox.class);
    target.ll_shegeftHolder = Utils.findRequiredViewAsType(source, R.id.ll_shegeftHolder, "field 'll_shegeftHolder'", LinearLayout.class);
    target.btn_mobileCharge_next = Utils.findRequiredViewAsType(source, R.id.btn_mobileCharge_next, "field 'btn_mobileCharge_next'", Button.class);
    target.tv_mobileCharge_error = Utils.findRequiredViewAsType(source, R.id.tv_mobileCharge_error, "field 'tv_mobileCharge_error'", TextView.class);
    // This field is named getTv_mobileCharge_shegeftMessage, while its ID lacks the get prefix.
    // The quoted name follows the field, not the ID.
    target.getTv_mobileCharge_shegeftMessage = Utils.findRequiredViewAsType(source, R.id.tv_mobileCharge_shegeftMessage, "field 'getTv_mobileCharge_shegeftMessage'", TextView.class);
  }

  @Override
  public void unbind() {
    newMobileChargeActivity target = this.target;
    // Reading this.target into a local and nulling it first means a repeated unbind throws here
    // before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled in the same order as they were bound. Any field bound in the
    // constructor but missing here would keep its view after unbind.
    target.editTX_mobileCharge_phonenumber = null;
    target.fab_mobileCharge_simcard = null;
    target.fab_mobileCharge_contactList = null;
    target.fab_mobileCharge_mci = null;
    target.fab_mobileCharge_mtn = null;
    target.fab_mobileCharge_rightel = null;
    target.cv_OptionsHolder = null;
    target.ll_holderOption12 = null;
    target.tv_option1 = null;
    target.tv_option2 = null;
    target.imgV_option1 = null;
    target.imgV_option2 = null;
    target.cv_option1 = null;
    target.cv_option2 = null;
    target.ll_holderOption34 = null;
    target.tv_option3 = null;
    target.tv_option4 = null;
    target.imgV_option3 = null;
    target.imgV_option4 = null;
    target.cv_option3 = null;
    target.cv_option4 = null;
    target.ll_holderOption5 = null;
    target.tv_option5 = null;
    target.imgV_option5 = null;
    target.cv_option5 = null;
    target.ll_mobileCharge_typeHolder = null;
    target.btn_mobileCharge_topUp = null;
    target.btn_mobileCharge_pinCharge = null;
    target.checkB_shegeft = null;
    target.ll_shegeftHolder = null;
    target.btn_mobileCharge_next = null;
    target.tv_mobileCharge_error = null;
    target.getTv_mobileCharge_shegeftMessage = null;

    // The base class's views are released last, after every field this subclass owns is cleared.
    super.unbind();
  }
}
