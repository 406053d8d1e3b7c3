/*
 * Presenter for the car services screen; it only passes the view to BasePresenter and adds no
 * behaviour.
 */
package ir.brinevia.parna.mbank.Screens.carServices.activity_car_services;

import ir.brinevia.parna.mbank.Screens.basemvp.BasePresenter;
import ir.brinevia.parna.mbank.Screens.basemvp.MvpPresenter;

public class CarServicesPresenter extends BasePresenter<CarServicesView> implements MvpPresenter<CarServicesView> {

    public CarServicesPresenter(CarServicesView view) {
        super(view);
    }
}
