/*
 * Presenter for the profile screen that loads the province list and the user's profile, then
 * submits edits. loadProfile fetches provinces only when the shared StaticValue cache has none and
 * shows them. It then shows the cached profile, or calls loadUserProfile to fetch it. saveProfile
 * hands the server reply to UpdateProfileCallback. Both caches live in StaticValue, so a filled
 * cache skips the network. Each network failure here offers a retry dialog that reruns the same
 * method, and cancelling it returns to the main screen.
 */
package ir.brinevia.parna.mbank.Screens.profile;

import android.os.Handler;
import android.text.TextUtils;

import ir.brinevia.parna.mbank.Framework.Security.Crypto;
import ir.brinevia.parna.mbank.Framework.WebService.Functionimpl;
import ir.brinevia.parna.mbank.Framework.WebService.StaticValue;
import ir.brinevia.parna.mbank.Models.profile.Request_setUserProfile;
import ir.brinevia.parna.mbank.Models.profile.Response_GetUserProfile;
import ir.brinevia.parna.mbank.Models.profile.Response_ProvinceList;
import ir.brinevia.parna.mbank.Models.profile.Response_getUserProfile_Base;
import ir.brinevia.parna.mbank.RestApi.ApiRequests;
import ir.brinevia.parna.mbank.RestApi.ResponseCallback;
import ir.brinevia.parna.mbank.Screens.basemvp.BasePresenter;
import ir.brinevia.parna.mbank.Screens.basemvp.MessageDialog;
import ir.brinevia.parna.mbank.Screens.basemvp.RetryDialog;

public class UserProfilePresenter extends BasePresenter<ProfileView> implements ProfilePresenter {

    static {
        new Functionimpl();
        new Crypto();
    }

    public UserProfilePresenter(ProfileView view) {
        super(view);
    }

    @Override
    public void saveProfile(Request_setUserProfile profile, String province, String city) {
        // The loading indicator stays visible until UpdateProfileCallback hides it on either
        // outcome.
        getView().showLoading(true);
        ApiRequests.setUserProfile(getContext2(), profile, new UpdateProfileCallback(this, profile, province, city));
    }


    public void loadUserProfile() {
        ApiRequests.getUserProfile(getContext2(), new ResponseCallback<Response_getUserProfile_Base>() {

            @Override
            public void onError(String errorMessage) {
                getView().showLoading(false);
                getView().showRetryDialog(errorMessage, "تلاش مجدد", false, new RetryDialog.RetryDialogListener() {
                    @Override
                    public void onMessageDialogConfirm() {
                        loadUserProfile();
                    }

                    @Override
                    public void onMessageDialogCancel() {
                        getView().openMainScreen();
                    }
                });
            }

            @Override
            public void onSuccess(Response_getUserProfile_Base response) {
                getView().showLoading(false);
                if (response.isSuccess()) {
                    // A successful reply with no profile data still fills the cache with an empty
                    // profile object, so later calls of loadProfile take the cached path instead
                    // of fetching again.
                    if (response.getAdditionalData() != null) {
                        StaticValue.staticResponseGetUserProfile = response.getAdditionalData();
                    } else {
                        StaticValue.staticResponseGetUserProfile = new Response_GetUserProfile();
                    }

                    getView().showProfile(response.getAdditionalData());
                } else {
                    // Falls back to a fixed message when the server gave none.
                    getView().showMessageDialog(!TextUtils.isEmpty(response.getMessage()) ? response.getMessage() : "بروز خطا لطفا دوباره تلاش کنید", "تایید", Boolean.TRUE, new MessageDialog.MessageDialogListener() {
                        @Override
                        public void onMessageDialogConfirm() {

                        }
                    });
                }
            }
        });

    }

    @Override
    public void loadProfile() {
        // The province cache counts as empty when its result list is null; the cache object itself
        // is dereferenced here, so it must be set before this runs.
        if (StaticValue.staticResponseProvinceCityList.getResult() == null) {
            getView().showLoading(true);
            ApiRequests.getProvinceList(getContext2(), new ResponseCallback<Response_ProvinceList>() {

                @Override
                public void onError(String errorMessage) {
                    getView().showLoading(false);
                    getView().showRetryDialog(errorMessage, "تلاش مجدد", false, new RetryDialog.RetryDialogListener() {
                        @Override
                        public void onMessageDialogConfirm() {
                            loadProfile();
                        }

                        @Override
                        public void onMessageDialogCancel() {
                            getView().openMainScreen();
                        }
                    });
                }

                @Override
                public void onSuccess(Response_ProvinceList response) {
                    // The response is cached as it came, so a later call skips this request only
                    // if its result list is non-null.
                    StaticValue.staticResponseProvinceCityList = response;
                    getView().showProvinces(response.getResult());
                    if (StaticValue.staticResponseGetUserProfile == null) {
                        loadUserProfile();
                    } else {
                        getView().showProfile(StaticValue.staticResponseGetUserProfile);
                    }

                }
            });
        } else {
            getView().showProvinces(StaticValue.staticResponseProvinceCityList.getResult());

            // With provinces already cached, the profile step is posted 200 ms later on the
            // calling thread's looper instead of running at once, so it happens after this call
            // has returned.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (StaticValue.staticResponseGetUserProfile == null) {
                        loadUserProfile();
                    } else {
                        getView().showProfile(StaticValue.staticResponseGetUserProfile);
                    }
                }
            }, 200);

        }

    }


}
