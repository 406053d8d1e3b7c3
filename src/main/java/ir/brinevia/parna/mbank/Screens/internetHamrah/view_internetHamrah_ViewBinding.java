/*
 * Connects the activity's view fields to the views in its layout and releases them again. The
 * constructor runs the superclass binding, keeps the activity and looks up each view by id as its
 * declared type, failing with an exception if a view is absent or of another type. unbind nulls
 * the same fields and then defers to the superclass; it may run only once, because a cleared
 * target makes a second call throw.
 */
package ir.brinevia.parna.mbank.Screens.internetHamrah;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import butterknife.internal.Utils;

import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.basemvp.BaseMvpViewActivity_ViewBinding;

public class view_internetHamrah_ViewBinding extends BaseMvpViewActivity_ViewBinding {
  private view_internetHamrah target;

  public view_internetHamrah_ViewBinding(view_internetHamrah target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup passes the field's name so that a missing-view error says which field failed.
    target.et_phoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phonenumber, "field 'et_phoneNumber'", EditText.class);
    target.cv_simcardicon = Utils.findRequiredViewAsType(source, R.id.cv_simcardicon, "field 'cv_simcardicon'", CardView.class);
    target.cv_contactsicon = Utils.findRequiredViewAsType(source, R.id.cv_contactsicon, "field 'cv_contactsicon'", CardView.class);
    target.iv_mci = Utils.findRequiredViewAsType(source, R.id.iv_mci, "field 'iv_mci'", ImageView.class);
    target.iv_mtn = Utils.findRequiredViewAsType(source, R.id.iv_mtn, "field 'iv_mtn'", ImageView.class);
    target.iv_rightel = Utils.findRequiredViewAsType(source, R.id.iv_rightel, "field 'iv_rightel'", ImageView.class);
    target.btnInquiry = Utils.findRequiredViewAsType(source, R.id.btnInquiry, "field 'btnInquiry'", Button.class);
  }

  @Override
  public void unbind() {
    view_internetHamrah target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_phoneNumber = null;
    target.cv_simcardicon = null;
    target.cv_contactsicon = null;
    target.iv_mci = null;
    target.iv_mtn = null;
    target.iv_rightel = null;
    target.btnInquiry = null;

    super.unbind();
  }
}
