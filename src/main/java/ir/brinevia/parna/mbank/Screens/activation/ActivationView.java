/*
 * Activation view contract: adds navigation to the main screen and restarting the OTP flow.
 */
package ir.brinevia.parna.mbank.Screens.activation;

import ir.brinevia.parna.mbank.Screens.basemvp.MvpView;

public interface ActivationView extends MvpView<ActivationPresenter> {
    void goToMainScreen();

    void restartOtpFlow();
}
