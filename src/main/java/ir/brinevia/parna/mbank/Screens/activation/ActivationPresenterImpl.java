/*
 * Runs the activation screen's two server calls and reports each outcome back through the view.
 * resendActivationCode sends the registration request again using stored values from the
 * FUNCInterface, and on success it saves the returned temporary GUID and tells the view to restart
 * its countdown and SMS listening. activate sends that temporary GUID together with the entered
 * OTP, so it depends on a GUID saved earlier by registration or by a resend. A successful
 * activation returns a modulus, an exponent and a user application id. These are stored only if
 * Security builds a public key from them, and the main screen opens after that.
 */
package ir.brinevia.parna.mbank.Screens.activation;

import ir.brinevia.parna.mbank.Framework.Security.Security;
import ir.brinevia.parna.mbank.Framework.WebService.FUNCInterface;
import ir.brinevia.parna.mbank.Framework.WebService.Functionimpl;
import ir.brinevia.parna.mbank.Models.activation.Request_Activation;
import ir.brinevia.parna.mbank.Models.activation.Response_Activation;
import ir.brinevia.parna.mbank.Models.base.Response_Base_StringAddtionalData;
import ir.brinevia.parna.mbank.Models.register.Request_Register;
import ir.brinevia.parna.mbank.RestApi.ApiRequests;
import ir.brinevia.parna.mbank.RestApi.ResponseCallback;
import ir.brinevia.parna.mbank.Screens.basemvp.BasePresenter;
import ir.brinevia.parna.mbank.Screens.basemvp.MessageDialog;
import ir.brinevia.parna.mbank.Screens.basemvp.RetryDialog;

import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;

import java.security.PublicKey;

public class ActivationPresenterImpl extends BasePresenter<ActivationView> implements ActivationPresenter {
    /**
     * Created once per presenter and shared with ActivateResponseCallback, which reads and writes
     * stored values through it.
     */
    public FUNCInterface webFunctions;
    public ActivationPresenterImpl(ActivationView view) {
        super(view);
        webFunctions = new Functionimpl();
    }

    @Override
    public void resendActivationCode() {
        getView().showLoading(true);
        // The request is rebuilt from stored mobile number, getImeiDecrypted and FCM values, not
        // from anything on screen.
        ApiRequests.registerUser(getContext2(), new Request_Register(webFunctions.getMobileNumberDecrypted(getContext2()),
                        webFunctions.getImeiDecrypted(getContext2()),
                webFunctions.getFCMID(getContext2()),"0"), new ResponseCallback<Response_Base_StringAddtionalData>() {
            @Override
            public void onError(String error) {
                getView().showLoading(false);
                // Confirming re-runs the whole resend, so loading shows again; cancelling leaves
                // the screen as it is.
                getView().showRetryDialog(error,"تلاش دوباره",false, new RetryDialog.RetryDialogListener() {
                    @Override
                    public void onMessageDialogConfirm() {
                        resendActivationCode();
                    }

                    @Override
                    public void onMessageDialogCancel() {

                    }
                });
            }

            @Override
            public void onSuccess(Response_Base_StringAddtionalData response) {
                getView().showLoading(false);
                if(response.isSuccess()){
                    // The returned additional data overwrites the temporary GUID, so the next
                    // activate call sends this new value.
                    webFunctions.setTemprorayGUID(getContext2(),response.getAdditionalData());
                    getView().showMessageDialog("کد فعال‌سازی مجددا برای شماره‌ی " + webFunctions.getMobileNumberDecrypted(getContext2()) + " ارسال شد", "باشه", false, new MessageDialog.MessageDialogListener() {
                        @Override
                        public void onMessageDialogConfirm() {

                        }
                    });

                    // Restarts the countdown and SMS consent listening, so the user must wait the
                    // full timeout before resending again.
                    getView().restartOtpFlow();
                }else {
                    // A response that reached the server but was refused still offers a retry of
                    // the same resend.
                    getView().showRetryDialog(response.getMessage(),"تلاش دوباره",false, new RetryDialog.RetryDialogListener() {
                        @Override
                        public void onMessageDialogConfirm() {
                            resendActivationCode();
                        }

                        @Override
                        public void onMessageDialogCancel() {

                        }
                    });
                }

            }
        });

    }

    @Override
    public void activate(String otp) {
        getView().showLoading(true);
        // Reads the temporary GUID saved by registration or resendActivationCode; otp is passed
        // unchanged because the view has already checked its length.
        ApiRequests.activate(getContext2(), new Request_Activation(
                webFunctions.getTemprorayGUID(getContext2()), otp)
                , new ActivateResponseCallback(this, otp));
    }

    /**
     * Static nested class with explicit references to the presenter and the OTP, so a retry
     * resends the exact same code without reading the input again.
     */
    static class ActivateResponseCallback implements ResponseCallback<String> {
        final ActivationPresenterImpl presenter;
        final String otp;

        ActivateResponseCallback(ActivationPresenterImpl presenter, String otp) {
            this.presenter = presenter;
            this.otp = otp;
        }

        @Override
        public void onError(String error) {
            presenter.getView().showLoading(false);
            // Retry goes through RetryActivationListener, which calls activate again with the
            // stored otp.
            presenter.getView().showRetryDialog(error, "تلاش دوباره", false, new RetryActivationListener(this));
        }

        @Override
        public void onSuccess(String response) {
            presenter.getView().showLoading(false);

            // The callback is typed String, so the JSON body is parsed here into
            // Response_Activation.
            Gson g = new Gson();
            Response_Activation response_activation = g.fromJson(response, Response_Activation.class);
            if (response_activation.isSuccess()) {

                // Gson maps an untyped JSON object to LinkedTreeMap, so fields are read by key;
                // modulus, exponent and userApplicationId are each cast to String.
                LinkedTreeMap data = (LinkedTreeMap) response_activation.getAdditionalData();
                PublicKey result = Security.SetPublicKeyXML(presenter.getContext2(), (String) data.get("modulus"), (String) data.get("exponent"));
                // The values are stored and the main screen opened only when a key was built; a
                // null result leaves the user on this screen with loading hidden.
                if (result != null) {
                    presenter.webFunctions.setEXPONENTEncrypted(presenter.getContext2(), (String) data.get("exponent"));
                    presenter.webFunctions.setMODULUSEncrypted(presenter.getContext2(), (String) data.get("modulus"));
                    presenter.webFunctions.setGUIDEncrypted(presenter.getContext2(), (String) data.get("userApplicationId"));

                    presenter.getView().goToMainScreen();
                }

            } else {

                // A refusal from the server shows its message with a single confirm button and no
                // retry, unlike the network error path.
                presenter.getView().showMessageDialog(response_activation.getMessage(), "باشه", false, new MessageDialog.MessageDialogListener() {
                    @Override
                    public void onMessageDialogConfirm() {

                    }
                });
            }
        }

        /**
         * Reaches both the presenter and the otp through the callback it holds.
         */
        static class RetryActivationListener implements RetryDialog.RetryDialogListener {
            final ActivateResponseCallback callback;

            RetryActivationListener(ActivateResponseCallback callback) {
                this.callback = callback;
            }

            @Override
            public void onMessageDialogConfirm() {
                callback.presenter.activate(callback.otp);
            }

            @Override
            public void onMessageDialogCancel() {

            }
        }
    }


}
