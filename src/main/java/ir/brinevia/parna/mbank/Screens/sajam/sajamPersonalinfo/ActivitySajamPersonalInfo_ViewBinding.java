/*
 * Connects ActivitySajamPersonalInfo's view fields to the views of its layout and later detaches
 * them. The constructor runs the parent binding first, then looks up each field's view by id in
 * source and casts it to the field's type. unbind reverses this, clearing every field before
 * handing over to the parent's unbind. The activity is kept in target between the two calls, and
 * one instance can be unbound only once.
 */
package ir.brinevia.parna.mbank.Screens.sajam.sajamPersonalinfo;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.internal.Utils;

import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.basemvp.BaseMvpViewActivity_ViewBinding;

public class ActivitySajamPersonalInfo_ViewBinding extends BaseMvpViewActivity_ViewBinding {
  /**
   * The activity being bound; set in the constructor and cleared by unbind, which uses null here
   * to detect a second call.
   */
  private ActivitySajamPersonalInfo target;

  public ActivitySajamPersonalInfo_ViewBinding(ActivitySajamPersonalInfo target, View source) {
    // The parent binding runs first, so the base activity's views are bound before this class's
    // own fields.
    super(target, source);

    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if no view has the id or the view has another
    // type, naming the field from the description string; a layout without btn__personalInfo_next,
    // for example, fails here at bind time rather than leaving a null field.
    target.btn__personalInfo_next = Utils.findRequiredViewAsType(source, R.id.btn__personalInfo_next, "field 'btn__personalInfo_next'", Button.class);
    target.editTX_personalInfo_name = Utils.findRequiredViewAsType(source, R.id.editTX_personalInfo_name, "field 'editTX_personalInfo_name'", EditText.class);
    target.editTX_personalInfo_lastname = Utils.findRequiredViewAsType(source, R.id.editTX_personalInfo_lastname, "field 'editTX_personalInfo_lastname'", EditText.class);
    target.editTX_personalInfo_fathername = Utils.findRequiredViewAsType(source, R.id.editTX_personalInfo_fathername, "field 'editTX_personalInfo_fathername'", EditText.class);
    target.editTX_personalInfo_birthData = Utils.findRequiredViewAsType(source, R.id.editTX_personalInfo_birthData, "field 'editTX_personalInfo_birthData'", EditText.class);
    target.editTX_personalInfo_nationalCode = Utils.findRequiredViewAsType(source, R.id.editTX_personalInfo_nationalCode, "field 'editTX_personalInfo_nationalCode'", EditText.class);
    target.editTX__personalInfo_shenasnamehNo = Utils.findRequiredViewAsType(source, R.id.editTX__personalInfo_shenasnamehNo, "field 'editTX__personalInfo_shenasnamehNo'", EditText.class);
    target.editTX__personalInfo_seriesLetter = Utils.findRequiredViewAsType(source, R.id.editTX__personalInfo_seriesLetter, "field 'editTX__personalInfo_seriesLetter'", EditText.class);
    target.editTX__personalInfo_serialNumber1 = Utils.findRequiredViewAsType(source, R.id.editTX__personalInfo_serialNumber1, "field 'editTX__personalInfo_serialNumber1'", EditText.class);
    target.editTX__personalInfo_serialNumber2 = Utils.findRequiredViewAsType(source, R.id.editTX__personalInfo_serialNumber2, "field 'editTX__personalInfo_serialNumber2'", EditText.class);
    // The spinners are bound the same way as the other views; the order of these lookups does not
    // matter because each one writes a different field.
    target.sp__personalInfo_birthCityList = Utils.findRequiredViewAsType(source, R.id.sp__personalInfo_birthCityList, "field 'sp__personalInfo_birthCityList'", Spinner.class);
    target.sp__personalInfo_publishCityList = Utils.findRequiredViewAsType(source, R.id.sp__personalInfo_publishCityList, "field 'sp__personalInfo_publishCityList'", Spinner.class);
    target.tv_personalInfo_femal = Utils.findRequiredViewAsType(source, R.id.tv_personalInfo_femal, "field 'tv_personalInfo_femal'", TextView.class);
    target.tv_personalInfo_male = Utils.findRequiredViewAsType(source, R.id.tv_personalInfo_male, "field 'tv_personalInfo_male'", TextView.class);
    target.img_personalInfo_femalBack = Utils.findRequiredViewAsType(source, R.id.img_personalInfo_femalBack, "field 'img_personalInfo_femalBack'", LinearLayout.class);
    target.img_personalInfo_maleBack = Utils.findRequiredViewAsType(source, R.id.img_personalInfo_maleBack, "field 'img_personalInfo_maleBack'", LinearLayout.class);
    target.rl_personalInfo_female = Utils.findRequiredViewAsType(source, R.id.rl_personalInfo_female, "field 'rl_personalInfo_female'", RelativeLayout.class);
    target.rl_personalInfo_male = Utils.findRequiredViewAsType(source, R.id.rl_personalInfo_male, "field 'rl_personalInfo_male'", RelativeLayout.class);
    target.tv_personalInfo_genderError = Utils.findRequiredViewAsType(source, R.id.tv_personalInfo_genderError, "field 'tv_personalInfo_genderError'", TextView.class);
    target.rl_personalInfo_DataPicker = Utils.findRequiredViewAsType(source, R.id.rl_personalInfo_DataPicker, "field 'rl_personalInfo_DataPicker'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ActivitySajamPersonalInfo target = this.target;
    // A second call throws IllegalStateException, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each bound field drops the activity's references to its views once binding ends.
    target.btn__personalInfo_next = null;
    target.editTX_personalInfo_name = null;
    target.editTX_personalInfo_lastname = null;
    target.editTX_personalInfo_fathername = null;
    target.editTX_personalInfo_birthData = null;
    target.editTX_personalInfo_nationalCode = null;
    target.editTX__personalInfo_shenasnamehNo = null;
    target.editTX__personalInfo_seriesLetter = null;
    target.editTX__personalInfo_serialNumber1 = null;
    target.editTX__personalInfo_serialNumber2 = null;
    target.sp__personalInfo_birthCityList = null;
    target.sp__personalInfo_publishCityList = null;
    target.tv_personalInfo_femal = null;
    target.tv_personalInfo_male = null;
    target.img_personalInfo_femalBack = null;
    target.img_personalInfo_maleBack = null;
    target.rl_personalInfo_female = null;
    target.rl_personalInfo_male = null;
    target.tv_personalInfo_genderError = null;
    target.rl_personalInfo_DataPicker = null;

    // The parent's unbind runs last, after this class has cleared its own fields, the reverse of
    // the constructor's order.
    super.unbind();
  }
}
