/*
 * Presenter contract for saving a plate, given as five strings in the order the activity supplies
 * them.
 */
package ir.brinevia.parna.mbank.Screens.carServices.activity_add_pelak;

import ir.brinevia.parna.mbank.Screens.basemvp.MvpPresenter;

public interface AddPelakPresenter extends MvpPresenter<AddPelakView> {

        void savePlate(String p1, String p2, String p3, String p4, String p5);
        
    }
