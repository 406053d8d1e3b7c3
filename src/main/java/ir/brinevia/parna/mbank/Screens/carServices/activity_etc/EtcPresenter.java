/*
 * Presenter contract for the plate list screen, adding one call that loads the plate alphabet
 * data.
 */
package ir.brinevia.parna.mbank.Screens.carServices.activity_etc;

import ir.brinevia.parna.mbank.Screens.basemvp.MvpPresenter;

public interface EtcPresenter extends MvpPresenter<EtcView> {

     void loadSpinnerData();
 }
