/*
 * View contract for the plate list screen; closeScreen lets the presenter end the screen after a
 * failed load.
 */
package ir.brinevia.parna.mbank.Screens.carServices.activity_etc;

import ir.brinevia.parna.mbank.Screens.basemvp.MvpView;

public interface EtcView extends MvpView<EtcPresenter> {

    void closeScreen();
}
