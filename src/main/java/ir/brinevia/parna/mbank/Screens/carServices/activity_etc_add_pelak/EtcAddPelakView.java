/*
 * View contract, paired with EtcAddPelakPresenter, that adds only a way to close the screen.
 */
package ir.brinevia.parna.mbank.Screens.carServices.activity_etc_add_pelak;

import ir.brinevia.parna.mbank.Screens.basemvp.MvpView;

public interface EtcAddPelakView extends MvpView<EtcAddPelakPresenter> {
    void closeScreen();
}
