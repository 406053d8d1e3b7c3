/*
 * Sends both CRM calls through ApiRequests and turns each outcome into calls on the view. Each
 * method shows the loading indicator before the request and hides it first in either callback. A
 * success that carries additional data goes to the view's result method. A success without data
 * shows a generic retry message, and a failure shows the server message or a generic fallback. A
 * transport error shows its text as is, while a null response only hides the loading indicator.
 */
package ir.brinevia.parna.mbank.Screens.merchant.CRMRequest;

import android.text.TextUtils;

import com.google.gson.JsonObject;

import ir.brinevia.parna.mbank.Models.merchanttransaction.Response_CRMRequest;
import ir.brinevia.parna.mbank.Models.merchanttransaction.Response_CRMRequestInquiry;
import ir.brinevia.parna.mbank.RestApi.ApiRequests;
import ir.brinevia.parna.mbank.RestApi.ResponseCallback;
import ir.brinevia.parna.mbank.Screens.basemvp.BasePresenter;
import ir.brinevia.parna.mbank.Screens.basemvp.MessageDialog;

public class CRMRequestPresenterImpl extends BasePresenter<CRMRequestView> implements CRMRequestPresenter {

    public CRMRequestPresenterImpl(CRMRequestView view) {
        super(view);
    }


    @Override
    public void inquire(JsonObject data) {
        getView().showLoading(true);
        // getView is read again inside the callbacks, when the response arrives.
        ApiRequests.sendCrmRequestInquiry(getContext2(), data, new ResponseCallback<Response_CRMRequestInquiry>() {
            @Override
            public void onSuccess(Response_CRMRequestInquiry response) {
                getView().showLoading(false);
                // A null response leaves no dialog, only the hidden loading indicator.
                if (response != null) {
                    // The brace-less else clauses bind to the nearest if: the first pairs with the
                    // additional-data check and the second with isSuccess.
                    if (response.isSuccess())
                        if (response.getAdditionalData() != null)
                            getView().showInquiryResult(response.getAdditionalData());
                        else
                            getView().showMessageDialog("بروز خطای نامشخص, لطفا دوباره سعی کنید", "باشه", false, new MessageDialog.MessageDialogListener() {
                                @Override
                                public void onMessageDialogConfirm() {
                                }
                            });
                    else
                        getView().showMessageDialog(!TextUtils.isEmpty(response.getMessage()) ? response.getMessage() : "بروز خطای نامشخص", "باشه", false, new MessageDialog.MessageDialogListener() {
                            @Override
                            public void onMessageDialogConfirm() {
                            }
                        });
                }
            }

            @Override
            public void onError(String error) {
                getView().showLoading(false);
                // The error string from ApiRequests becomes the dialog text unchanged.
                getView().showMessageDialog(error, "باشه", false, new MessageDialog.MessageDialogListener() {
                    @Override
                    public void onMessageDialogConfirm() {

                    }
                });
            }
        });
    }

    @Override
    public void submitRequest(JsonObject data) {
        getView().showLoading(true);
        // Same routing as inquire, except that success data goes to showRequestResult.
        ApiRequests.sendCrmRequest(getContext2(), data, new ResponseCallback<Response_CRMRequest>() {
            @Override
            public void onSuccess(Response_CRMRequest response) {
                getView().showLoading(false);
                if (response != null) {
                    if (response.isSuccess())
                        if (response.getAdditionalData() != null)
                            getView().showRequestResult(response.getAdditionalData());
                        else
                            getView().showMessageDialog("بروز خطای نامشخص, لطفا دوباره سعی کنید", "باشه", false, new MessageDialog.MessageDialogListener() {
                                @Override
                                public void onMessageDialogConfirm() {
                                }
                            });
                    else
                        getView().showMessageDialog(!TextUtils.isEmpty(response.getMessage()) ? response.getMessage() : "بروز خطای نامشخص", "باشه", false, new MessageDialog.MessageDialogListener() {
                            @Override
                            public void onMessageDialogConfirm() {
                            }
                        });
                }
            }

            @Override
            public void onError(String error) {
                getView().showLoading(false);
                getView().showMessageDialog(error, "باشه", Boolean.valueOf(false), new MessageDialog.MessageDialogListener() {
                    @Override
                    public void onMessageDialogConfirm() {

                    }
                });
            }
        });
    }
}
