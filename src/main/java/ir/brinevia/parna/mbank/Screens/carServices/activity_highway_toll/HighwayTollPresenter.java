/*
 * Presenter contract: run the toll inquiries for one pelak, and load the pelak alphabet lookup.
 */
package ir.brinevia.parna.mbank.Screens.carServices.activity_highway_toll;

import ir.brinevia.parna.mbank.Screens.basemvp.MvpPresenter;

public interface HighwayTollPresenter extends MvpPresenter<HighwayTollView> {
    void requestPelakInquiry(String begining,String plestNumber2, String value,String midPart, String endPart);

    void loadPelakAlphabets();
}
