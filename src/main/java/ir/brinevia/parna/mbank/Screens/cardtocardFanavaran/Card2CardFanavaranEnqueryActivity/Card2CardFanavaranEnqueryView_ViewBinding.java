/*
 * Connects the activity's annotated view fields to the inflated layout and later releases them.
 * The constructor looks up each id in the source view and casts it to the field's declared type,
 * failing at once if a view is missing or has another type. unbind clears the same fields, then
 * lets the base binding clear its own fields.
 */
package ir.brinevia.parna.mbank.Screens.cardtocardFanavaran.Card2CardFanavaranEnqueryActivity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.basemvp.BaseMvpViewActivity_ViewBinding;

public class Card2CardFanavaranEnqueryView_ViewBinding extends BaseMvpViewActivity_ViewBinding {
  /**
   * Holds the activity from construction until unbind, which sets it to null; a null value is how
   * a repeated unbind is detected.
   */
  private Card2CardFanavaranEnqueryView target;

  public Card2CardFanavaranEnqueryView_ViewBinding(Card2CardFanavaranEnqueryView target, View source) {
    // The base binding handles the parent activity's fields first, before this class binds its
    // own.
    super(target, source);
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, naming the field given in the
    // description string, when the id is absent or the view has a different class. Every one of
    // these ids must therefore exist in the layout with a matching type.
    target.fltingButton_card2card_fanavaran_enquery_srcCard_bnkIcon = 
        Utils.findRequiredViewAsType(source, R.id.fltingButton_card2card_fanavaran_enquery_srcCard_bnkIcon, "field 'fltingButton_card2card_fanavaran_enquery_srcCard_bnkIcon'", FloatingActionButton.class);
    target.fltingButton_card2card_fanavaran_enquery_desCard_bnkIcon = 
        Utils.findRequiredViewAsType(source, R.id.fltingButton_card2card_fanavaran_enquery_desCard_bnkIcon, "field 'fltingButton_card2card_fanavaran_enquery_desCard_bnkIcon'", FloatingActionButton.class);
    target.tv_card2card_fanavaran_enquery_srcBankTitle = 
        Utils.findRequiredViewAsType(source, R.id.tv_card2card_fanavaran_enquery_srcBankTitle, "field 'tv_card2card_fanavaran_enquery_srcBankTitle'", TextView.class);
    target.tv_card2card_fanavaran_enquery_srcCardNo = 
        Utils.findRequiredViewAsType(source, R.id.tv_card2card_fanavaran_enquery_srcCardNo, "field 'tv_card2card_fanavaran_enquery_srcCardNo'", TextView.class);
    target.tv_card2card_fanavaran_enquery_srcCardName = 
        Utils.findRequiredViewAsType(source, R.id.tv_card2card_fanavaran_enquery_srcCardName, "field 'tv_card2card_fanavaran_enquery_srcCardName'", TextView.class);
    target.tv_card2card_fanavaran_enquery_srcExpDate = 
        Utils.findRequiredViewAsType(source, R.id.tv_card2card_fanavaran_enquery_srcExpDate, "field 'tv_card2card_fanavaran_enquery_srcExpDate'", TextView.class);
    target.tv_card2card_fanavaran_enquery_desBankTitle = 
        Utils.findRequiredViewAsType(source, R.id.tv_card2card_fanavaran_enquery_desBankTitle, "field 'tv_card2card_fanavaran_enquery_desBankTitle'", TextView.class);
    target.tv_card2card_fanavaran_enquery_desCardNo = 
        Utils.findRequiredViewAsType(source, R.id.tv_card2card_fanavaran_enquery_desCardNo, "field 'tv_card2card_fanavaran_enquery_desCardNo'", TextView.class);
    target.tv_card2card_fanavaran_enquery_desCardName = 
        Utils.findRequiredViewAsType(source, R.id.tv_card2card_fanavaran_enquery_desCardName, "field 'tv_card2card_fanavaran_enquery_desCardName'", TextView.class);
    target.tv_card2card_fanavaran_enquery_desExpDate = 
        Utils.findRequiredViewAsType(source, R.id.tv_card2card_fanavaran_enquery_desExpDate, "field 'tv_card2card_fanavaran_enquery_desExpDate'", TextView.class);
    target.tv_card2card_fanavaran_enquery_amount = 
        Utils.findRequiredViewAsType(source, R.id.tv_card2card_fanavaran_enquery_amount, "field 'tv_card2card_fanavaran_enquery_amount'", TextView.class);
    target.btn_card2card_fanavaran_enquery_payment = 
        Utils.findRequiredViewAsType(source, R.id.btn_card2card_fanavaran_enquery_payment, "field 'btn_card2card_fanavaran_enquery_payment'", Button.class);
    target.backIcon = 
        Utils.findRequiredViewAsType(source, R.id.backIcon, "field 'backIcon'", RelativeLayout.class);
    // Both bank panel containers are bound as LinearLayout, matching their field types in the
    // activity, and setBankStyle later paints their backgrounds.
    target.ll_card2card_fanavaran_enquery_desBankBack = 
        Utils.findRequiredViewAsType(source, R.id.ll_card2card_fanavaran_enquery_desBankBack, "field 'll_card2card_fanavaran_enquery_desBankBack'", LinearLayout.class);
    target.ll_card2card_fanavaran_enquery_srcBankBack = 
        Utils.findRequiredViewAsType(source, R.id.ll_card2card_fanavaran_enquery_srcBankBack, "field 'll_card2card_fanavaran_enquery_srcBankBack'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    Card2CardFanavaranEnqueryView target = this.target;
    // Calling unbind a second time throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity no longer holds references to the view tree once these fields are nulled, so
    // none of them may be used after unbind.
    target.fltingButton_card2card_fanavaran_enquery_srcCard_bnkIcon = null;
    target.fltingButton_card2card_fanavaran_enquery_desCard_bnkIcon = null;
    target.tv_card2card_fanavaran_enquery_srcBankTitle = null;
    target.tv_card2card_fanavaran_enquery_srcCardNo = null;
    target.tv_card2card_fanavaran_enquery_srcCardName = null;
    target.tv_card2card_fanavaran_enquery_srcExpDate = null;
    target.tv_card2card_fanavaran_enquery_desBankTitle = null;
    target.tv_card2card_fanavaran_enquery_desCardNo = null;
    target.tv_card2card_fanavaran_enquery_desCardName = null;
    target.tv_card2card_fanavaran_enquery_desExpDate = null;
    target.tv_card2card_fanavaran_enquery_amount = null;
    target.btn_card2card_fanavaran_enquery_payment = null;
    target.backIcon = null;
    target.ll_card2card_fanavaran_enquery_desBankBack = null;
    target.ll_card2card_fanavaran_enquery_srcBankBack = null;

    // The parent binding is released last, after this class has cleared its own fields.
    super.unbind();
  }
}
