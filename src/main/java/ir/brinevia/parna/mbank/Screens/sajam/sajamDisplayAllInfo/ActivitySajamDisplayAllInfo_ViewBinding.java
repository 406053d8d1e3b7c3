/*
 * Connects ActivitySajamDisplayAllInfo to its layout. The constructor resolves all twenty-nine
 * annotated views, twenty-seven TextViews and two Buttons, by id under the given root and stores
 * each in the activity's field. unbind sets the same twenty-nine fields back to null. The
 * activity's ButterKnife.bind call creates this object, so every id listed here must exist in
 * activity_sajam_display_allinfo with the matching type, or binding fails during onCreate.
 */
package ir.brinevia.parna.mbank.Screens.sajam.sajamDisplayAllInfo;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.Utils;

import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.basemvp.BaseMvpViewActivity_ViewBinding;

public class ActivitySajamDisplayAllInfo_ViewBinding extends BaseMvpViewActivity_ViewBinding {
  /**
   * Set in the constructor and cleared first thing in unbind; a null value is how unbind detects a
   * repeat call.
   */
  private ActivitySajamDisplayAllInfo target;

  public ActivitySajamDisplayAllInfo_ViewBinding(ActivitySajamDisplayAllInfo target, View source) {
    // The parent binding runs before any field here is assigned.
    super(target, source);

    this.target = target;

    // Personal section, nine views. Each call looks the id up under source and casts it; an absent
    // id or a view of another class raises an exception whose message names the field from the
    // quoted text.
    target.tv_AllInfo_personal_name = Utils.findRequiredViewAsType(source, R.id.tv_AllInfo_personal_name, "field 'tv_AllInfo_personal_name'", TextView.class);
    target.tv_AllInfo_personal_fatherName = Utils.findRequiredViewAsType(source, R.id.tv_AllInfo_personal_fatherName, "field 'tv_AllInfo_personal_fatherName'", TextView.class);
    target.tv_AllInfo_personal_birthData = Utils.findRequiredViewAsType(source, R.id.tv_AllInfo_personal_birthData, "field 'tv_AllInfo_personal_birthData'", TextView.class);
    target.tv_AllInfo_personal_birthPlace = Utils.findRequiredViewAsType(source, R.id.tv_AllInfo_personal_birthPlace, "field 'tv_AllInfo_personal_birthPlace'", TextView.class);
    target.tv_AllInfo_personal_gender = Utils.findRequiredViewAsType(source, R.id.tv_AllInfo_personal_gender, "field 'tv_AllInfo_personal_gender'", TextView.class);
    target.tv_AllInfo_personal_issuePlace = Utils.findRequiredViewAsType(source, R.id.tv_AllInfo_personal_issuePlace, "field 'tv_AllInfo_personal_issuePlace'", TextView.class);
    target.tv_AllInfo_personal_nationalCod = Utils.findRequiredViewAsType(source, R.id.tv_AllInfo_personal_nationalCod, "field 'tv_AllInfo_personal_nationalCod'", TextView.class);
    target.tv_AllInfo_personal_shenasnamehNO = Utils.findRequiredViewAsType(source, R.id.tv_AllInfo_personal_shenasnamehNO, "field 'tv_AllInfo_personal_shenasnamehNO'", TextView.class);
    target.tv_AllInfo_personal_shenasnamehSerial = Utils.findRequiredViewAsType(source, R.id.tv_AllInfo_personal_shenasnamehSerial, "field 'tv_AllInfo_personal_shenasnamehSerial'", TextView.class);
    // Address section, seven views from province through postal code.
    target.tv_AllInfo_home_province = Utils.findRequiredViewAsType(source, R.id.tv_AllInfo_home_province, "field 'tv_AllInfo_home_province'", TextView.class);
    target.tv_AllInfo_home_city = Utils.findRequiredViewAsType(source, R.id.tv_AllInfo_home_city, "field 'tv_AllInfo_home_city'", TextView.class);
    target.tv_AllInfo_home_street = Utils.findRequiredViewAsType(source, R.id.tv_AllInfo_home_street, "field 'tv_AllInfo_home_street'", TextView.class);
    target.tv_AllInfo_home_alley = Utils.findRequiredViewAsType(source, R.id.tv_AllInfo_home_alley, "field 'tv_AllInfo_home_alley'", TextView.class);
    target.tv_AllInfo_home_No = Utils.findRequiredViewAsType(source, R.id.tv_AllInfo_home_No, "field 'tv_AllInfo_home_No'", TextView.class);
    target.tv_AllInfo_home_phoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_AllInfo_home_phoneNumber, "field 'tv_AllInfo_home_phoneNumber'", TextView.class);
    target.tv_AllInfo_home_postalCode = Utils.findRequiredViewAsType(source, R.id.tv_AllInfo_home_postalCode, "field 'tv_AllInfo_home_postalCode'", TextView.class);
    // Work section, four views.
    target.tv_AllInfo_jobTitle = Utils.findRequiredViewAsType(source, R.id.tv_AllInfo_jobTitle, "field 'tv_AllInfo_jobTitle'", TextView.class);
    target.tv_AllInfo_jobAddress = Utils.findRequiredViewAsType(source, R.id.tv_AllInfo_jobAddress, "field 'tv_AllInfo_jobAddress'", TextView.class);
    target.tv_AllInfo_jobPostalCode = Utils.findRequiredViewAsType(source, R.id.tv_AllInfo_jobPostalCode, "field 'tv_AllInfo_jobPostalCode'", TextView.class);
    target.tv_AllInfo_JobPhone = Utils.findRequiredViewAsType(source, R.id.tv_AllInfo_JobPhone, "field 'tv_AllInfo_JobPhone'", TextView.class);
    // Bank section, seven views ending with the sheba view.
    target.tv_AllInfo_bankCity = Utils.findRequiredViewAsType(source, R.id.tv_AllInfo_bankCity, "field 'tv_AllInfo_bankCity'", TextView.class);
    target.tv_AllInfo_bankName = Utils.findRequiredViewAsType(source, R.id.tv_AllInfo_bankName, "field 'tv_AllInfo_bankName'", TextView.class);
    target.tv_AllInfo_bankProvince = Utils.findRequiredViewAsType(source, R.id.tv_AllInfo_bankProvince, "field 'tv_AllInfo_bankProvince'", TextView.class);
    target.tv_AllInfo_accountNo = Utils.findRequiredViewAsType(source, R.id.tv_AllInfo_accountNo, "field 'tv_AllInfo_accountNo'", TextView.class);
    target.tv_AllInfo_accountType = Utils.findRequiredViewAsType(source, R.id.tv_AllInfo_accountType, "field 'tv_AllInfo_accountType'", TextView.class);
    target.tv_AllInfo_branchNameCode = Utils.findRequiredViewAsType(source, R.id.tv_AllInfo_branchNameCode, "field 'tv_AllInfo_branchNameCode'", TextView.class);
    target.tv_AllInfo_Sheba = Utils.findRequiredViewAsType(source, R.id.tv_AllInfo_Sheba, "field 'tv_AllInfo_Sheba'", TextView.class);
    // The two buttons are bound last; the activity's initClickListeners reads them, so they must
    // be set before it runs.
    target.btn_AllInfo_next = Utils.findRequiredViewAsType(source, R.id.btn_AllInfo_next, "field 'btn_AllInfo_next'", Button.class);
    target.btn_AllInfo_previous = Utils.findRequiredViewAsType(source, R.id.btn_AllInfo_previous, "field 'btn_AllInfo_previous'", Button.class);
  }

  @Override
  public void unbind() {
    // Copies the field to a local so the activity's fields can still be cleared after this.target
    // is nulled.
    ActivitySajamDisplayAllInfo target = this.target;
    // A second unbind throws IllegalStateException rather than clearing an already cleared
    // activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared in the same order they were bound, section by section, so any added view
    // needs a line in both the constructor and here.
    target.tv_AllInfo_personal_name = null;
    target.tv_AllInfo_personal_fatherName = null;
    target.tv_AllInfo_personal_birthData = null;
    target.tv_AllInfo_personal_birthPlace = null;
    target.tv_AllInfo_personal_gender = null;
    target.tv_AllInfo_personal_issuePlace = null;
    target.tv_AllInfo_personal_nationalCod = null;
    target.tv_AllInfo_personal_shenasnamehNO = null;
    target.tv_AllInfo_personal_shenasnamehSerial = null;
    target.tv_AllInfo_home_province = null;
    target.tv_AllInfo_home_city = null;
    target.tv_AllInfo_home_street = null;
    target.tv_AllInfo_home_alley = null;
    target.tv_AllInfo_home_No = null;
    target.tv_AllInfo_home_phoneNumber = null;
    target.tv_AllInfo_home_postalCode = null;
    target.tv_AllInfo_jobTitle = null;
    target.tv_AllInfo_jobAddress = null;
    target.tv_AllInfo_jobPostalCode = null;
    target.tv_AllInfo_JobPhone = null;
    target.tv_AllInfo_bankCity = null;
    target.tv_AllInfo_bankName = null;
    target.tv_AllInfo_bankProvince = null;
    target.tv_AllInfo_accountNo = null;
    target.tv_AllInfo_accountType = null;
    target.tv_AllInfo_branchNameCode = null;
    target.tv_AllInfo_Sheba = null;
    // The buttons are cleared last, matching their place in the constructor.
    target.btn_AllInfo_next = null;
    target.btn_AllInfo_previous = null;

    // The parent unbinds after this class, the reverse of the constructor, where the parent bound
    // first.
    super.unbind();
  }
}
