/*
 * Callbacks the presenter uses to end the screen, or to hand the activity a traffic toll price
 * result or an air pollution item list so it can open the matching screen.
 */
package ir.brinevia.parna.mbank.Screens.carServices.activity_traffic_toll;

import ir.brinevia.parna.mbank.Models.carservices.Response_AirPollutionData_Item;
import ir.brinevia.parna.mbank.Models.carservices.Response_TrafficTollInquiryItemPrice;
import ir.brinevia.parna.mbank.Screens.basemvp.MvpView;

import java.util.List;

public interface TrafficTollView extends MvpView<TrafficTollPresenter> {
    void closeView();
    void showTrafficTollPayment(Response_TrafficTollInquiryItemPrice response_trafficTollInquiryItems);
    void showAirPollutionList(List<Response_AirPollutionData_Item> response_trafficTollInquiryItems);
}
