/*
 * Runs the network calls behind the plate screen: it fills the shared plate letter list and map,
 * and sends traffic toll or air pollution inquiries for one plate. Each inquiry builds a JSON body
 * with a fresh request id, the plate string and the decrypted mobile number. It encrypts that body
 * and sends it in a Request_Base with an RSA-encrypted random key and the decrypted GUID. Results
 * go back to the view, which opens the payment or pollution screen. Most failures show a retry
 * dialog whose confirm button repeats the same call with the same arguments.
 */
package ir.brinevia.parna.mbank.Screens.carServices.activity_traffic_toll;

import com.google.gson.JsonObject;

import ir.brinevia.parna.mbank.Framework.Security.Crypto;
import ir.brinevia.parna.mbank.Framework.Security.Security;
import ir.brinevia.parna.mbank.Framework.WebService.FUNCInterface;
import ir.brinevia.parna.mbank.Framework.WebService.Functionimpl;
import ir.brinevia.parna.mbank.Framework.WebService.StaticValue;
import ir.brinevia.parna.mbank.Models.base.Request_Base;
import ir.brinevia.parna.mbank.Models.carservices.PelakAlphabet;
import ir.brinevia.parna.mbank.Models.carservices.Response_AirPollutionData;
import ir.brinevia.parna.mbank.Models.carservices.Response_TrafficTollInquiry;
import ir.brinevia.parna.mbank.RestApi.ApiRequests;
import ir.brinevia.parna.mbank.RestApi.ResponseCallback;
import ir.brinevia.parna.mbank.Screens.basemvp.BasePresenter;
import ir.brinevia.parna.mbank.Screens.basemvp.MessageDialog;
import ir.brinevia.parna.mbank.Screens.basemvp.RetryDialog;

import java.util.ArrayList;
import java.util.UUID;

public class TrafficTollPresenterImpl extends BasePresenter<TrafficTollView> implements TrafficTollPresenter {
    public TrafficTollPresenterImpl(TrafficTollView objects) {
        super(objects);
    }
    /**
     * Static, so each instance of this presenter shares one web service helper and one Crypto
     * object.
     */
    public static FUNCInterface webService = new Functionimpl();
    public static Crypto crypto = new Crypto();


    @Override
    public void loadAlphabet() {

        // The request is skipped only when both the list and the map already hold entries. If
        // either is empty, results are appended to the list and put into the map, so a title that
        // repeats keeps its last value in the map.
        if (StaticValue.spinList.size() == 0 || StaticValue.SpinnerMap.size() == 0) {
            getView().showLoading(true);

            ApiRequests.getPelakAlphabet(getContext2(), new ResponseCallback<ArrayList<PelakAlphabet>>() {
                @Override
                public void onError(String message) {

                    TrafficTollPresenterImpl.this.getView().showLoading(false);
                    TrafficTollPresenterImpl.this.getView().showRetryDialog(message, "تلاش مجدد", false, new RetryDialog.RetryDialogListener() {
                        @Override
                        public void onMessageDialogCancel() {
                            // Cancelling closes the screen; confirming calls loadAlphabet again,
                            // which repeats the empty check first.
                            getView().closeView();
                        }

                        @Override
                        public void onMessageDialogConfirm() {
                            loadAlphabet();
                        }
                    });
                }

                @Override
                public void onSuccess(ArrayList<PelakAlphabet> alphabetList) {
                    for (int i = 0; i < alphabetList.size(); i++) {
                        // Titles go into spinList in the order the server sends them, and each
                        // title maps to its value in SpinnerMap. The activity uses that map to
                        // turn a plate's P2 into the letter passed here as p2.
                        StaticValue.spinList.add(alphabetList.get(i).getTitle());
                        StaticValue.SpinnerMap.put(alphabetList.get(i).getTitle(), alphabetList.get(i).getValue());
                    }


                        getView().showLoading(false);


                }

            });
        }

    }

    /**
     * p1 holds the plate's raw P2 and p2 holds the value mapped from it. Only p2 goes into the
     * plaque; p1 is only carried along to retries.
     */
    @Override
    public void inquireTrafficToll(String p0, String p1, String p2, String p3, String p4) {
        getView().showLoading(true);
        JsonObject jebj = new JsonObject();
        jebj.addProperty("requestId", UUID.randomUUID().toString());
        // The parts are joined with '#': for example p0 "12", p2 "B", p3 "345" and p4 "67" give
        // "12#B#345#67".
        jebj.addProperty("plaque", p0+"#"+p2+"#"+p3+"#"+p4);
        jebj.addProperty("mobileNumber", webService.getMobileNumberDecrypted(getContext2()));

        String encryptstring = null;
        String aesEnckey = null;
        try {
            // The random key comes from the shared crypto object and is RSA-encrypted for the
            // request; Encrypt then runs on that same object.
            String key = crypto.getGenerateRandomKey();
            aesEnckey = Security.RSAEncrypt(getContext2(), key);
            encryptstring = crypto.Encrypt(jebj.toString());
        } catch (Exception ex) {
            getView().showLoading(false);
            getView().showRetryDialog("بروز خطای نامشخص", "بازگشت", false, new RetryDialog.RetryDialogListener() {
                @Override
                public void onMessageDialogCancel() {

                }

                @Override
                public void onMessageDialogConfirm() {

                }
            });
            return;
        }

        ApiRequests.inquireTrafficToll(getContext2(), new Request_Base(webService.getGUIDDecrypted(getContext2()), encryptstring, aesEnckey), new ResponseCallback<Response_TrafficTollInquiry>() {
            @Override
            public void onError(String message) {
                getView().showLoading(false);

                getView().showRetryDialog(message, "تلاش مجدد", false, new RetryDialog.RetryDialogListener() {
                    @Override
                    public void onMessageDialogCancel() {

                    }

                    @Override
                    public void onMessageDialogConfirm() {
                        inquireTrafficToll(p0,p1,p2,p3,p4);
                    }
                });
            }

            @Override
            public void onSuccess(Response_TrafficTollInquiry response) {
                getView().showLoading(false);
                if (response.isSuccess()) {
                    // A zero total shows a notice instead of the payment screen; any other total
                    // hands the price data to the view.
                    if(response.getAdditionalData().getTotalPrice() == 0) {
                        getView().showMessageDialog("بدهی طرح ترافیک صفر می‌باشد", "باشه", Boolean.FALSE, new MessageDialog.MessageDialogListener() {
                            @Override
                            public void onMessageDialogConfirm() {
                            }
                        });
                    }else{
                        getView().showTrafficTollPayment(response.getAdditionalData());
                    }
                } else {
                    // A response marked unsuccessful is handled like a network error: its message
                    // is shown with a retry that repeats the inquiry.
                    getView().showRetryDialog(response.getMessage(), "تلاش مجدد", false, new RetryDialog.RetryDialogListener() {
                        @Override
                        public void onMessageDialogCancel() {

                        }

                        @Override
                        public void onMessageDialogConfirm() {
                            inquireTrafficToll(p0,p1,p2,p3,p4);

                        }
                    });

                }

            }
        });
    }

    @Override
    public void inquireAirPollution(String p0, String p1, String p2, String p3, String p4) {
        getView().showLoading(true);
        JsonObject jebj = new JsonObject();
        jebj.addProperty("requestId", UUID.randomUUID().toString());
        // Unlike the traffic toll body, the parts are joined with no separator: "12", "B", "345"
        // and "67" give "12B34567".
        jebj.addProperty("plaque", p0+p2+p3+p4);
        jebj.addProperty("mobileNumber", webService.getMobileNumberDecrypted(getContext2()));

        String encryptstring = null;
        String aesEnckey = null;
        try {
            String key = crypto.getGenerateRandomKey();
            aesEnckey = Security.RSAEncrypt(getContext2(), key);
            encryptstring = crypto.Encrypt(jebj.toString());
        } catch (Exception ex) {
            getView().showLoading(false);
            getView().showRetryDialog("بروز خطای نامشخص", "بازگشت", false, new RetryDialog.RetryDialogListener() {
                @Override
                public void onMessageDialogCancel() {

                }

                @Override
                public void onMessageDialogConfirm() {

                }
            });
            return;
        }

        ApiRequests.getAirPollutionData(getContext2(), new Request_Base(webService.getGUIDDecrypted(getContext2()), encryptstring, aesEnckey), new ResponseCallback<Response_AirPollutionData>() {
            @Override
            public void onError(String message) {
                getView().showLoading(false);

                getView().showRetryDialog(message, "تلاش مجدد", false, new RetryDialog.RetryDialogListener() {
                    @Override
                    public void onMessageDialogCancel() {

                    }

                    @Override
                    public void onMessageDialogConfirm() {
                        inquireAirPollution(p0,p1,p2,p3,p4);
                    }
                });
            }

            @Override
            public void onSuccess(Response_AirPollutionData response) {
                getView().showLoading(false);
                if (response.isSuccess()) {
                    // A successful response without data is treated like a failure, so this path
                    // never hands the view a null list.
                    if(response.getAdditionalData() != null) {
                        getView().showAirPollutionList(response.getAdditionalData());
                    }else{
                        getView().showRetryDialog(response.getMessage(), "تلاش مجدد", false, new RetryDialog.RetryDialogListener() {
                            @Override
                            public void onMessageDialogCancel() {

                            }

                            @Override
                            public void onMessageDialogConfirm() {
                                inquireAirPollution(p0,p1,p2,p3,p4);

                            }
                        });

                    }
                } else {
                    getView().showRetryDialog(response.getMessage(), "تلاش مجدد", false, new RetryDialog.RetryDialogListener() {
                        @Override
                        public void onMessageDialogCancel() {

                        }

                        @Override
                        public void onMessageDialogConfirm() {
                            inquireAirPollution(p0,p1,p2,p3,p4);

                        }
                    });

                }

            }
        });
    }
}
