/*
 * Presenter contract for the plate screen: it loads the plate letter table and starts either
 * inquiry from a plate's parts plus its mapped letter.
 */
package ir.brinevia.parna.mbank.Screens.carServices.activity_traffic_toll;

import ir.brinevia.parna.mbank.Screens.basemvp.MvpPresenter;

public interface TrafficTollPresenter extends MvpPresenter<TrafficTollView> {
    void loadAlphabet();

    void inquireTrafficToll(String p0,String p1,String p2,String p3,String p4);
    void inquireAirPollution(String p0,String p1,String p2,String p3,String p4);
}
