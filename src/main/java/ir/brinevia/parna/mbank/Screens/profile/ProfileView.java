/*
 * The calls a profile presenter makes to drive the screen: the province list, the stored profile,
 * and the exit to the home screen.
 */
package ir.brinevia.parna.mbank.Screens.profile;

import ir.brinevia.parna.mbank.Models.profile.Response_GetUserProfile;
import ir.brinevia.parna.mbank.Models.profile.Response_Province;
import ir.brinevia.parna.mbank.Screens.basemvp.MvpView;

import java.util.List;

public interface ProfileView extends MvpView<ProfilePresenter> {

    /**
     * Leaves the profile screen for the home screen.
     */
    void openMainScreen();

    /**
     * profile may be null when the server has none yet.
     */
    void showProfile(Response_GetUserProfile profile);

    /**
     * Comes before showProfile, which looks the profile's province up in this list.
     */
    void showProvinces(List<Response_Province> provinces);
}
