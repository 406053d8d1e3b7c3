/*
 * Contract for the registration presenter: one call sends a mobile number and device id.
 */
package ir.brinevia.parna.mbank.Screens.register;

import ir.brinevia.parna.mbank.Screens.basemvp.MvpPresenter;

public interface RegisterPresenter extends MvpPresenter<RegisterView> {

    public void register(String mobileNumber, String deviceId);
}
