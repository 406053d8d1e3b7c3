/*
 * Handles the server reply to a profile save, keeping the submitted request and the province and
 * city names so the result can be applied locally or the save repeated. On any reply the loading
 * indicator is hidden first. A transport error opens a retry dialog whose listener calls
 * saveProfile again with the same data. A successful reply copies the submitted fields into the
 * shared cached profile in StaticValue, and a rejected one just shows the server message.
 */
package ir.brinevia.parna.mbank.Screens.profile;

import android.text.TextUtils;

import ir.brinevia.parna.mbank.Framework.WebService.StaticValue;
import ir.brinevia.parna.mbank.Models.base.Response_Base;
import ir.brinevia.parna.mbank.Models.profile.Request_setUserProfile;
import ir.brinevia.parna.mbank.Models.profile.Response_UserCity;
import ir.brinevia.parna.mbank.Models.profile.Response_UserProvince;
import ir.brinevia.parna.mbank.Models.profile.UserAddress;
import ir.brinevia.parna.mbank.RestApi.ResponseCallback;
import ir.brinevia.parna.mbank.Screens.basemvp.MessageDialog;

class UpdateProfileCallback implements ResponseCallback<Response_Base> {
    final UserProfilePresenter presenter;
    final Request_setUserProfile profile;
    final String provinceName;
    final String cityName;

    UpdateProfileCallback(UserProfilePresenter userProfilePresenter, Request_setUserProfile profile, String province, String city) {
        this.presenter = userProfilePresenter;
        this.profile = profile;
        this.provinceName = province;
        this.cityName = city;
    }

    @Override
    public void onError(String errorMessage) {
        presenter.getView().showLoading(false);
        presenter.getView().showRetryDialog(errorMessage, "تلاش مجدد", false, new RetryListener(this));
    }

    @Override
    public void onSuccess(Response_Base response) {
        presenter.getView().showLoading(false);
        if (response.isSuccess()) {
            StaticValue.staticResponseGetUserProfile.setBirthDate(profile.getBirthDate());
            StaticValue.staticResponseGetUserProfile.setEmail(profile.getEmail());
            StaticValue.staticResponseGetUserProfile.setFirstName(profile.getFirstName());
            StaticValue.staticResponseGetUserProfile.setLastName(profile.getLastName());
            StaticValue.staticResponseGetUserProfile.setGender(profile.getGender());
            StaticValue.staticResponseGetUserProfile.setNationalCode(profile.getNationalCode());

            // The cached address pairs each display name passed in with the request's numeric id
            // turned into a string, so a province id of 8 is stored as "8".
            Response_UserProvince province = new Response_UserProvince(provinceName,String.valueOf(profile.getUserProfileAddress().getProvinceId()));
            Response_UserCity city = new Response_UserCity(this.cityName, String.valueOf(profile.getUserProfileAddress().getCityId()));

            UserAddress address = new UserAddress(province, city, profile.getUserProfileAddress().getAddressText());
            StaticValue.staticResponseGetUserProfile.setUserProfileAddress(address);
            // The success dialog, and with it the jump to the main screen through DismissListener,
            // appears only when the server sent a non-empty message; otherwise the user stays on
            // the profile screen.
            if (!TextUtils.isEmpty(response.getMessage())) {
                presenter.getView().showMessageDialog(response.getMessage(), "باشه", Boolean.FALSE, new DismissListener(this));
            }
        }else {
            presenter.getView().showMessageDialog(response.getMessage(), "باشه", Boolean.FALSE, new MessageDialog.MessageDialogListener() {
                @Override
                public void onMessageDialogConfirm() {

                }
            });
        }
    }
}
