/*
 * Sends the registration request and turns its outcome into view actions. register reads a
 * messaging id through webService, shows loading, and passes a Request_Register to ApiRequests
 * with a RegisterCallback that remembers the mobile number and device id. On an accepted response
 * the callback stores the returned additional data and the number through webService, then calls
 * openActivation. A rejected response shows the server message, and an error shows a retry dialog
 * whose confirm repeats register with the same arguments.
 */
package ir.brinevia.parna.mbank.Screens.register;

import ir.brinevia.parna.mbank.Framework.WebService.FUNCInterface;
import ir.brinevia.parna.mbank.Framework.WebService.Functionimpl;
import ir.brinevia.parna.mbank.Models.base.Response_Base_StringAddtionalData;
import ir.brinevia.parna.mbank.Models.register.Request_Register;
import ir.brinevia.parna.mbank.RestApi.ApiRequests;
import ir.brinevia.parna.mbank.RestApi.ResponseCallback;
import ir.brinevia.parna.mbank.Screens.basemvp.BasePresenter;
import ir.brinevia.parna.mbank.Screens.basemvp.MessageDialog;
import ir.brinevia.parna.mbank.Screens.basemvp.RetryDialog;

public class RegisterPresenterImpl extends BasePresenter<RegisterView> implements RegisterPresenter {

    /**
     * Created in the constructor and read by RegisterCallback to store the results of an accepted
     * response.
     */
    public FUNCInterface webService;


    public RegisterPresenterImpl(RegisterView view) {
        super(view);
        webService = new Functionimpl();
    }

    @Override
    public void register(String mobileNumber, String deviceId) {
        // Fetched on every call, retries included, so each request carries the value current at
        // that moment.
        String fcmid = webService.getFCMID(getContext2());
        // Loading stays visible until one of the callback methods hides it.
        getView().showLoading(true);
        ApiRequests.registerUser(
                getContext2(),
                new Request_Register(mobileNumber, deviceId, fcmid, "0"),
                new RegisterCallback(this, mobileNumber, deviceId)
        );
    }

    /**
     * Static, so it holds its presenter explicitly; keeping the mobile number and device id lets a
     * retry rebuild the same request.
     */
    static class RegisterCallback implements ResponseCallback<Response_Base_StringAddtionalData> {

        final RegisterPresenterImpl presenter;
        final String mobileNumber;
        final String deviceId;


        RegisterCallback(RegisterPresenterImpl presenter, String mobileNumber, String deviceId) {
            this.presenter = presenter;
            this.mobileNumber = mobileNumber;
            this.deviceId = deviceId;
        }

        @Override
        public void onError(String message) {
            // Loading is hidden before the dialog appears, so the spinner does not stay up behind
            // it.
            presenter.getView().showLoading(false);
            presenter.getView().showRetryDialog(
                    message,
                    "تلاش دوباره", false, new ConfirmDialogListener(this)
            );
        }


        @Override
        public void onSuccess(Response_Base_StringAddtionalData data) {
            presenter.getView().showLoading(false);
            // A delivered response can still be a rejection; isSuccess picks between storing the
            // results and showing the message.
            if (data.isSuccess()) {
                // The additional data and the mobile number are both stored before openActivation
                // starts the next screen.
                presenter.webService.setTemprorayGUID(presenter.getContext2(), data.getAdditionalData());
                presenter.webService.setMobileNumberEncrypted(presenter.getContext2(), mobileNumber);
                presenter.getView().openActivation();
            } else {
                // The confirm handler is empty: the dialog only informs, and the user stays on
                // this screen to edit the number.
                presenter.getView().showMessageDialog(data.getMessage(), "باشه", Boolean.FALSE, new MessageDialog.MessageDialogListener() {
                    @Override
                    public void onMessageDialogConfirm() {
                    }
                });
            }
        }

        // retries the registration when the user confirms the retry dialog
        static class ConfirmDialogListener implements RetryDialog.RetryDialogListener {
            final RegisterCallback callback;

            ConfirmDialogListener(RegisterCallback callback) {
                this.callback = callback;
            }

            @Override
            public void onMessageDialogConfirm() {
                // A retry goes through register again, so it refetches the messaging id and shows
                // loading anew.
                callback.presenter.register(callback.mobileNumber, callback.deviceId);
            }

            @Override
            public void onMessageDialogCancel() {

            }
        }
    }

}
