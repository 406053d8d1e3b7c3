/*
 * Navigation callbacks that the presenter drives; the presenter calls finishScreen just before
 * each open method, so the splash does not stay behind the next screen.
 */
package ir.brinevia.parna.mbank.Screens.splash;

import ir.brinevia.parna.mbank.Screens.basemvp.MvpView;

public interface SplashView extends MvpView<SplashPresenter> {
    void finishScreen();

    void openNextScreen();

    void openLoginScreen(String deviceId);
}
