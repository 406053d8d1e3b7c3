/*
 * Declares what the profile screen asks of its presenter: load the provinces and the profile for
 * display, and save an edited profile. The presenter answers through ProfileView.
 */
package ir.brinevia.parna.mbank.Screens.profile;

import ir.brinevia.parna.mbank.Models.profile.Request_setUserProfile;
import ir.brinevia.parna.mbank.Screens.basemvp.MvpPresenter;

public interface ProfilePresenter extends MvpPresenter<ProfileView> {

    /**
     * Sends the edited profile. The province and city names are kept with the cached profile, since
     * the request carries only their ids.
     */
    public void saveProfile(Request_setUserProfile profile, String province, String city);

    /**
     * Shows the provinces first and then the profile, each from the cache when it is there.
     */
    public void loadProfile();
}
