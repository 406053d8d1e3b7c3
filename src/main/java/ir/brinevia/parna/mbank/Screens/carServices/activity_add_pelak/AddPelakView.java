/*
 * View contract for the plate screen, adding close to end it.
 */
package ir.brinevia.parna.mbank.Screens.carServices.activity_add_pelak;

import ir.brinevia.parna.mbank.Screens.basemvp.MvpView;

public interface AddPelakView extends MvpView<AddPelakPresenter> {

    void close();
    
}
