/*
 * Fills and clears the view fields of ActivitySajamFinancialInfo. The constructor first lets the
 * base binding handle its own views, then looks up each required view in source by id, with its
 * expected type, and assigns it to the activity's package-private field. unbind nulls the same
 * sixteen fields, drops the target so a second call fails, and then lets the base binding clear
 * its part. The five forecast fields are bound to ids that name amount ranges rather than numbers.
 */
package ir.brinevia.parna.mbank.Screens.sajam.sajamFinancialInfo;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.internal.Utils;

import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.basemvp.BaseMvpViewActivity_ViewBinding;

public class ActivitySajamFinancialInfo_ViewBinding extends BaseMvpViewActivity_ViewBinding {
  /**
   * Holds the bound activity until unbind; null afterwards, which is how a repeated unbind is
   * detected.
   */
  private ActivitySajamFinancialInfo target;

  public ActivitySajamFinancialInfo_ViewBinding(ActivitySajamFinancialInfo target, View source) {
    // The base binding runs first, so its fields are set before this subclass assigns its own.
    super(target, source);

    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is absent from source or the view has
    // another type, and the quoted field text names the failing field in that error.
    target.rg_financialInfo_infoLevel = Utils.findRequiredViewAsType(source, R.id.rg_financialInfo_infoLevel, "field 'rg_financialInfo_infoLevel'", RadioGroup.class);
    target.rb_financialInfo_great = Utils.findRequiredViewAsType(source, R.id.rb_financialInfo_great, "field 'rb_financialInfo_great'", RadioButton.class);
    target.rb_financialInfo_good = Utils.findRequiredViewAsType(source, R.id.rb_financialInfo_good, "field 'rb_financialInfo_good'", RadioButton.class);
    target.rb_financialInfo_average = Utils.findRequiredViewAsType(source, R.id.rb_financialInfo_average, "field 'rb_financialInfo_average'", RadioButton.class);
    target.rb_financialInfo_low = Utils.findRequiredViewAsType(source, R.id.rb_financialInfo_low, "field 'rb_financialInfo_low'", RadioButton.class);
    target.rb_financialInfo_veryLow = Utils.findRequiredViewAsType(source, R.id.rb_financialInfo_veryLow, "field 'rb_financialInfo_veryLow'", RadioButton.class);
    target.rg_financialInfo_forcastInvestment = Utils.findRequiredViewAsType(source, R.id.rg_financialInfo_forcastInvestment, "field 'rg_financialInfo_forcastInvestment'", RadioGroup.class);
    // forcast1 through forcast5 take the range ids in ascending order, from lowerThan250 up to
    // moreThan1000.
    target.rb_financialInfo_forcast1 = Utils.findRequiredViewAsType(source, R.id.rb_financialInfo_lowerThan250, "field 'rb_financialInfo_forcast1'", RadioButton.class);
    target.rb_financialInfo_forcast2 = Utils.findRequiredViewAsType(source, R.id.rb_financialInfo_between250and500, "field 'rb_financialInfo_forcast2'", RadioButton.class);
    target.rb_financialInfo_forcast3 = Utils.findRequiredViewAsType(source, R.id.rb_financialInfo_between500and700, "field 'rb_financialInfo_forcast3'", RadioButton.class);
    target.rb_financialInfo_forcast4 = Utils.findRequiredViewAsType(source, R.id.rb_financialInfo_betwen750and1000, "field 'rb_financialInfo_forcast4'", RadioButton.class);
    target.rb_financialInfo_forcast5 = Utils.findRequiredViewAsType(source, R.id.rb_financialInfo_moreThan1000, "field 'rb_financialInfo_forcast5'", RadioButton.class);
    target.btn_financialInfo_next = Utils.findRequiredViewAsType(source, R.id.btn_financialInfo_next, "field 'btn_financialInfo_next'", Button.class);
    target.btn_financialInfo_previous = Utils.findRequiredViewAsType(source, R.id.btn_financialInfo_previous, "field 'btn_financialInfo_previous'", Button.class);
    target.tv_financialInfo_forcastInvestment_error = Utils.findRequiredViewAsType(source, R.id.tv_financialInfo_forcastInvestment_error, "field 'tv_financialInfo_forcastInvestment_error'", TextView.class);
    target.tv_financialInfo_infoLevel_error = Utils.findRequiredViewAsType(source, R.id.tv_financialInfo_infoLevel_error, "field 'tv_financialInfo_infoLevel_error'", TextView.class);
  }

  @Override
  public void unbind() {
    ActivitySajamFinancialInfo target = this.target;
    // Calling unbind twice reaches this throw, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so the local copy is the only reference used
    // below.
    this.target = null;

    target.rg_financialInfo_infoLevel = null;
    target.rb_financialInfo_great = null;
    target.rb_financialInfo_good = null;
    target.rb_financialInfo_average = null;
    target.rb_financialInfo_low = null;
    target.rb_financialInfo_veryLow = null;
    target.rg_financialInfo_forcastInvestment = null;
    target.rb_financialInfo_forcast1 = null;
    target.rb_financialInfo_forcast2 = null;
    target.rb_financialInfo_forcast3 = null;
    target.rb_financialInfo_forcast4 = null;
    target.rb_financialInfo_forcast5 = null;
    target.btn_financialInfo_next = null;
    target.btn_financialInfo_previous = null;
    target.tv_financialInfo_forcastInvestment_error = null;
    target.tv_financialInfo_infoLevel_error = null;

    // The base binding clears its own views last, after this subclass has released its fields.
    super.unbind();
  }
}
