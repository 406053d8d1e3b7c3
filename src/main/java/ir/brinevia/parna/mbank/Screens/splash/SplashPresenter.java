/*
 * Presenter contract for the splash screen; checkVersion starts the server-driven routing once the
 * splash animation has finished.
 */
package ir.brinevia.parna.mbank.Screens.splash;

import ir.brinevia.parna.mbank.Screens.basemvp.MvpPresenter;

public interface SplashPresenter extends MvpPresenter<SplashView> {
    void checkVersion();
}
