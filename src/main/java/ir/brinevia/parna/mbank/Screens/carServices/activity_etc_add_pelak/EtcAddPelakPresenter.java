/*
 * Presenter contract that receives either a plate's parts or a trimmed ETC serial from the screen.
 */
package ir.brinevia.parna.mbank.Screens.carServices.activity_etc_add_pelak;

import ir.brinevia.parna.mbank.Screens.basemvp.MvpPresenter;

public interface EtcAddPelakPresenter extends MvpPresenter<EtcAddPelakView> {
    void submitPelak(String plateFirst, String letter, String letterCode, String plateThird, String plateFourth);

    void submitEtcSerial(String etc_serial);

}
