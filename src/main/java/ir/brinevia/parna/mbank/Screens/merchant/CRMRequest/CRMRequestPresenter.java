/*
 * The two actions the CRM request screen asks of its presenter: submit a new request or inquire
 * existing ones.
 */
package ir.brinevia.parna.mbank.Screens.merchant.CRMRequest;

import com.google.gson.JsonObject;

import ir.brinevia.parna.mbank.Screens.basemvp.MvpPresenter;

public interface CRMRequestPresenter extends MvpPresenter<CRMRequestView> {


    void submitRequest(JsonObject data);
    void inquire(JsonObject data);
}
