/*
 * Runs up to two toll inquiries for one pelak and ends either by calling showPaymentScreen with
 * whichever results arrived or by showing a dialog. requestPelakInquiry checks the menu flags in
 * StaticValue.menuDictionary. The highway inquiry is sent encrypted through ApiRequests, and its
 * callbacks either finish or chain into requestShomalInquiry. The fields priceResponse and
 * shomalAdditionalData carry results between these callbacks and are set to null on paths where a
 * result is missing. loadPelakAlphabets fills the shared StaticValue alphabet lookup that the
 * activity needs before the user picks a pelak.
 */
package ir.brinevia.parna.mbank.Screens.carServices.activity_highway_toll;

import android.text.TextUtils;

import com.google.gson.JsonObject;

import ir.brinevia.parna.mbank.Framework.Security.Crypto;
import ir.brinevia.parna.mbank.Framework.Security.Security;
import ir.brinevia.parna.mbank.Framework.WebService.FUNCInterface;
import ir.brinevia.parna.mbank.Framework.WebService.Functionimpl;
import ir.brinevia.parna.mbank.Framework.WebService.StaticValue;
import ir.brinevia.parna.mbank.Models.AndroidMenu;
import ir.brinevia.parna.mbank.Models.ShomalHighwayModel.Response_shomalHighway_TollInquiry;
import ir.brinevia.parna.mbank.Models.ShomalHighwayModel.Response_shomalHighway_TollInquiry_additionalData;
import ir.brinevia.parna.mbank.Models.base.Request_Base;
import ir.brinevia.parna.mbank.Models.carservices.PelakAlphabet;
import ir.brinevia.parna.mbank.Models.carservices.Response_HighwayTollInquiry;
import ir.brinevia.parna.mbank.Models.carservices.Response_HighwayTollInquiryPrice;
import ir.brinevia.parna.mbank.RestApi.ApiRequests;
import ir.brinevia.parna.mbank.RestApi.ResponseCallback;
import ir.brinevia.parna.mbank.Screens.basemvp.BasePresenter;
import ir.brinevia.parna.mbank.Screens.basemvp.MessageDialog;
import ir.brinevia.parna.mbank.Screens.basemvp.RetryDialog;

import java.util.ArrayList;
import java.util.UUID;

public class HighwayTollPresenterImpl extends BasePresenter<HighwayTollView> implements HighwayTollPresenter {

    public HighwayTollPresenterImpl(HighwayTollView view) {
        super(view);
    }

    /**
     * Static, so every presenter instance shares one helper and one crypto instance.
     */
    public static FUNCInterface functions = new Functionimpl();
    public static Crypto crypto = new Crypto();

    /**
     * Results shared across the callbacks of one inquiry. They start as empty objects, and any
     * path that lacks a result sets its field to null before passing both to the view.
     */
    Response_shomalHighway_TollInquiry_additionalData shomalAdditionalData = new Response_shomalHighway_TollInquiry_additionalData();
    Response_HighwayTollInquiryPrice priceResponse = new Response_HighwayTollInquiryPrice();
    /**
     * Sends the parts joined with no separator, so begining 12, value X, midPart 345, endPart 67
     * gives 12X34567. Every outcome hides the loading state. A failed response of type 3 shows its
     * message, or a fixed fallback when that is empty, and closes the view on confirm. Any other
     * failure or error clears shomalAdditionalData and still opens the payment screen with
     * priceResponse.
     */
    private void requestShomalInquiry(String begining,String plestNumber2, String value,String midPart, String endPart) {
        String plaque = begining +value+midPart+endPart;
        ApiRequests.inquireTollByPlaque(getContext2(), plaque, new ResponseCallback<Response_shomalHighway_TollInquiry>() {
            @Override
            public void onError(String message) {
                getView().showLoading(false);
                shomalAdditionalData = null;
                getView().showPaymentScreen(priceResponse,shomalAdditionalData);
            }

            @Override
            public void onSuccess(Response_shomalHighway_TollInquiry response) {
                getView().showLoading(false);
                if (response.isSuccess()) {
                    shomalAdditionalData = response.getAdditionalData();
                    getView().showPaymentScreen(priceResponse, shomalAdditionalData);
                } else {
                    if ( response.getResponseMessageType() == 3 ) {
                        getView().showMessageDialog(TextUtils.isEmpty(response.getMessage()) ? "بروز خطا در دریافت اطلاعات" : response.getMessage()
                                , "بازگشت", false, new MessageDialog.MessageDialogListener() {
                            @Override
                            public void onMessageDialogConfirm() {
                                getView().closeView();
                            }
                        });
                    } else {
                        shomalAdditionalData = null;
                        getView().showPaymentScreen(priceResponse,shomalAdditionalData);
                    }
                }
            }
        });
    }

    // Highway toll inquiry first; the Shomal highway inquiry follows when its menu is enabled.
    @Override
    public void requestPelakInquiry(String begining, String plestNumber2, String value, String midPart, String endPart) {
        getView().showLoading(true);
        AndroidMenu menu = StaticValue.menuDictionary.get("highwayToll");
        AndroidMenu shomalMenu = StaticValue.menuDictionary.get("ShomalHighwayToll");
        // When the highway toll menu is disabled, the Shomal inquiry runs whatever its own flag
        // says, with priceResponse null.
        if (!menu.getEnabled()) {
            priceResponse = null;
            requestShomalInquiry(begining,plestNumber2,value,midPart,endPart);
        } else {
            JsonObject mJsonObject = new JsonObject();
            mJsonObject.addProperty("requestId", UUID.randomUUID().toString());
            // Parts are joined with '#': 12, X, 345, 67 becomes 12#X#345#67. Here value is the
            // mapped letter rather than the P2 title.
            mJsonObject.addProperty("plaque",begining+"#"+value+"#"+midPart+"#"+endPart);
            mJsonObject.addProperty("mobileNumber", functions.getMobileNumberDecrypted(getContext2()));
            String encrypted = null;
            String key = null;
            try {
                // A random key is generated and RSA-encrypted to send as key, and the JSON is
                // encrypted to send as payload. Both go into Request_Base together with the
                // decrypted GUID.
                key = Security.RSAEncrypt(getContext2(), crypto.getGenerateRandomKey());
                encrypted = crypto.Encrypt(mJsonObject.toString());
            } catch (Exception ex) {
                getView().showLoading(false);
                getView().showRetryDialog("بروز خطای نامشخص", "بازگشت", false, new RetryDialog.RetryDialogListener() {
                    @Override
                    public void onMessageDialogConfirm() {

                    }

                    @Override
                    public void onMessageDialogCancel() {

                    }
                });
                return;
            }
            ApiRequests.inquireHighwayToll(
                    getContext2(),
                    new Request_Base(functions.getGUIDDecrypted(getContext2()), encrypted, key),
                    new ResponseCallback<Response_HighwayTollInquiry>() {
                        @Override
                        public void onError(String message) {
                            priceResponse = null;
                            if (!shomalMenu.getEnabled()) {
                                getView().showLoading(false);
                                shomalAdditionalData = null;
                                getView().showPaymentScreen(priceResponse,shomalAdditionalData);
                            } else {
                                requestShomalInquiry(begining,plestNumber2,value,midPart,endPart);
                            }
                        }

                        @Override
                        public void onSuccess(Response_HighwayTollInquiry response) {
                            // On success the price is kept and the same Shomal choice follows.
                            if (response.isSuccess()) {
                                priceResponse = response.getAdditionalData();
                                if (!shomalMenu.getEnabled()) {
                                    getView().showLoading(false);
                                    shomalAdditionalData = null;
                                    getView().showPaymentScreen(priceResponse,shomalAdditionalData);
                                } else {
                                    requestShomalInquiry(begining,plestNumber2,value,midPart,endPart);
                                }
                            } else {
                                getView().showLoading(false);
                                // Type 3 is treated as final: the message, or the fixed fallback,
                                // is shown, and confirming closes the screen without opening a
                                // payment screen.
                                if ( response.getResponseMessageType() == 3 ) {
                                    getView().showMessageDialog(TextUtils.isEmpty(response.getMessage()) ? "بروز خطا در دریافت اطلاعات" : response.getMessage()
                                            , "بازگشت", false, new MessageDialog.MessageDialogListener() {
                                                @Override
                                                public void onMessageDialogConfirm() {
                                                    getView().closeView();
                                                }
                                            });
                                } else {
                                    // Other failures keep priceResponse as it stands and still go
                                    // on to the payment screen or the Shomal inquiry.
                                    if (!shomalMenu.getEnabled()) {
                                        getView().showLoading(false);
                                        shomalAdditionalData = null;
                                        getView().showPaymentScreen(priceResponse,shomalAdditionalData);
                                    } else {
                                        shomalAdditionalData = null;
                                        requestShomalInquiry(begining,plestNumber2,value,midPart,endPart);
                                    }
                                }
                            }
                        }
                    }
            );
        }
    }

    @Override
    public void loadPelakAlphabets() {
        if (StaticValue.spinList.size() == 0 || StaticValue.SpinnerMap.size() == 0) {
            getView().showLoading(true);
            ApiRequests.getPelakAlphabet(getContext2(), new ResponseCallback<ArrayList<PelakAlphabet>>() {
                @Override
                public void onError(String message) {
                    getView().showLoading(false);
                    // Retrying calls this method again; cancelling closes the view.
                    getView().showRetryDialog(message, "تلاش مجدد", false, new RetryDialog.RetryDialogListener() {
                        @Override
                        public void onMessageDialogCancel() {
                            getView().closeView();
                        }

                        @Override
                        public void onMessageDialogConfirm() {
                            loadPelakAlphabets();
                        }
                    });
                }

                @Override
                public void onSuccess(ArrayList<PelakAlphabet> response) {
                    // Each entry adds its title to spinList and maps that title to its value in
                    // SpinnerMap. onPelakSelected later uses the map to turn P2 into the value
                    // sent to the server.
                    for (int i=0;i<response.size();i++)
                    {
                        StaticValue.spinList.add(response.get(i).getTitle());
                        StaticValue.SpinnerMap.put(response.get(i).getTitle(),response.get(i).getValue());
                    }
                    getView().showLoading(false);
                }
            });
        }
    }
}
