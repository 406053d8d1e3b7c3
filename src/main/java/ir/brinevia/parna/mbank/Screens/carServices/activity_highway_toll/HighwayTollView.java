/*
 * Callbacks the presenter uses to end the flow: closeView after a fatal server message or a
 * cancelled retry, and showPaymentScreen with whatever inquiry results were obtained.
 */
package ir.brinevia.parna.mbank.Screens.carServices.activity_highway_toll;

import ir.brinevia.parna.mbank.Models.ShomalHighwayModel.Response_shomalHighway_TollInquiry_additionalData;
import ir.brinevia.parna.mbank.Models.carservices.Response_HighwayTollInquiryPrice;
import ir.brinevia.parna.mbank.Screens.basemvp.MvpView;

public interface HighwayTollView extends MvpView<HighwayTollPresenter> {

    void closeView();

    void showPaymentScreen(Response_HighwayTollInquiryPrice priceResponse, Response_shomalHighway_TollInquiry_additionalData shomalAdditionalData);
}
