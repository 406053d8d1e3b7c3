/*
 * Presenter contract for the activation screen: resend the code, or activate with an OTP.
 */
package ir.brinevia.parna.mbank.Screens.activation;

import ir.brinevia.parna.mbank.Screens.basemvp.MvpPresenter;

public interface ActivationPresenter extends MvpPresenter<ActivationView> {
    void resendActivationCode();

    void activate(String otp);

}
