/*
 * View side of registration, adding the call that moves on to activation.
 */
package ir.brinevia.parna.mbank.Screens.register;

import ir.brinevia.parna.mbank.Screens.basemvp.MvpView;

public interface RegisterView extends MvpView<RegisterPresenter> {
void openActivation();
}
