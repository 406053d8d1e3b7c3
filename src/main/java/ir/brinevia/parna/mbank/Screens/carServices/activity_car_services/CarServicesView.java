/*
 * View contract for the car services screen, adding nothing to MvpView.
 */
package ir.brinevia.parna.mbank.Screens.carServices.activity_car_services;

import ir.brinevia.parna.mbank.Screens.basemvp.MvpView;

public interface CarServicesView extends MvpView<CarServicesPresenter> {

}
