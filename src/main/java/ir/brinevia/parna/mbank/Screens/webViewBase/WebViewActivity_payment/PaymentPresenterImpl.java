/*
 * Runs the three payment requests for the screen and turns each server reply into a call on
 * PaymentView. Each method turns the loading indicator on, calls an ApiRequests method with the
 * context from getContext2(), and turns the indicator off again in both the error and success
 * callbacks before doing anything else. A failure while loading payment info closes the screen
 * once the user confirms the dialog. Failures of cancel and send leave the screen open so the user
 * can retry. The callBackUrl and paymentId arguments are not sent to the server; the callbacks
 * capture them and hand them back to the view with the result.
 */
package ir.brinevia.parna.mbank.Screens.webViewBase.WebViewActivity_payment;

import com.google.gson.Gson;

import ir.brinevia.parna.mbank.Models.base.Response_Base_StringAddtionalData;
import ir.brinevia.parna.mbank.Models.webView.Request_WebViewPayment;
import ir.brinevia.parna.mbank.Models.webView.Response_WebViewPaymentCancel;
import ir.brinevia.parna.mbank.Models.webView.Response_WebViewPaymentInfo;
import ir.brinevia.parna.mbank.Models.webView.Response_WebViewPayment_additionalData;
import ir.brinevia.parna.mbank.RestApi.ApiRequests;
import ir.brinevia.parna.mbank.RestApi.ResponseCallback;
import ir.brinevia.parna.mbank.Screens.basemvp.BasePresenter;
import ir.brinevia.parna.mbank.Screens.basemvp.MessageDialog;

public class PaymentPresenterImpl extends BasePresenter<PaymentView> implements PaymentPresenter {
    public PaymentPresenterImpl(PaymentView view) {
        super(view);
    }

    /**
     * Without payment info the screen has nothing to show or pay, so both a transport error and a
     * reply with isSuccess false end in a dialog whose confirm finishes the screen.
     */
    @Override
    public void loadPaymentInfo(String transactionId) {
        getView().showLoading(true);
        ApiRequests.getWebViewPaymentInfo(getContext2(), transactionId, new ResponseCallback<Response_WebViewPaymentInfo>() {
            @Override
            public void onError(String message) {
                getView().showLoading(false);
                getView().showMessageDialog(message,
                        "باشه",
                        false,
                        new MessageDialog.MessageDialogListener() {
                            @Override
                            public void onMessageDialogConfirm() {
                                getView().finishScreen();
                            }
                        });
            }

            @Override
            public void onSuccess(Response_WebViewPaymentInfo baseResponse) {
                getView().showLoading(false);
                if (baseResponse.isSuccess()) {
                    // The view keeps this data, and the pay, wallet and cancel buttons later read
                    // the amount, merchant, callback URL and merchant transaction id from it.
                    getView().showPaymentInfo(baseResponse.getAdditionalData());
                } else {
                    getView().showMessageDialog(baseResponse.getMessage(),
                            "باشه",
                            false,
                            new MessageDialog.MessageDialogListener() {
                                @Override
                                public void onMessageDialogConfirm() {
                                    getView().finishScreen();
                                }
                            });
                }
            }
        });
    }

    /**
     * callBackUrl and paymentId are final so the anonymous callback can capture them and pass them
     * through to showCancelResult unchanged.
     */
    @Override
    public void cancelPayment(String transactionId, final String callBackUrl, final String paymentId) {
        getView().showLoading(true);
        ApiRequests.cancelWebViewPayment(getContext2(), transactionId, new ResponseCallback<Response_WebViewPaymentCancel>() {
            @Override
            public void onError(String message) {
                getView().showLoading(false);
                getView().showMessageDialog(message,
                        "باشه",
                        false,
                        new MessageDialog.MessageDialogListener() {
                            // Confirming does nothing here: the screen stays open so the user can
                            // try cancelling again or pay instead.
                            @Override
                            public void onMessageDialogConfirm() {
                            }
                        });
            }

            @Override
            public void onSuccess(Response_WebViewPaymentCancel baseResponse) {
                getView().showLoading(false);
                if (baseResponse.isSuccess()) {
                    getView().showCancelResult(baseResponse.getAdditionalData(), callBackUrl, paymentId);
                } else {
                    getView().showMessageDialog(baseResponse.getMessage(),
                            "باشه",
                            false,
                            new MessageDialog.MessageDialogListener() {
                                @Override
                                public void onMessageDialogConfirm() {
                                }
                            });
                }
            }
        });
    }

    /**
     * Only the request object goes to the server; callBackUrl and paymentId ride along in the
     * callback for the result screen.
     */
    @Override
    public void sendPayment(Request_WebViewPayment requestWebViewPayment, final String callBackUrl, final String paymentId) {
        getView().showLoading(true);
        ApiRequests.submitWebViewPayment(getContext2(), requestWebViewPayment, new ResponseCallback<Response_Base_StringAddtionalData>() {
            @Override
            public void onError(String message) {
                getView().showLoading(false);
                getView().showMessageDialog(message,
                        "باشه",
                        false,
                        new MessageDialog.MessageDialogListener() {
                            // A transport error keeps the user on the form with the entered card
                            // number still in place.
                            @Override
                            public void onMessageDialogConfirm() {
                            }
                        });
            }

            @Override
            public void onSuccess(Response_Base_StringAddtionalData baseResponse) {
                getView().showLoading(false);
                // message type 3: the user has to complete the profile first
                if (baseResponse.getResponseMessageType() == 3) {
                    getView().showCompleteProfileDialog(getContext2(), baseResponse.getMessage());
                    return;
                }
                // The additional data arrives as a JSON string. When it is present, it is parsed
                // and sent to the result screen whether or not the payment succeeded; otherwise
                // only the message is shown.
                if (baseResponse.getAdditionalData() != null) {
                    Gson gson = new Gson();
                    final Response_WebViewPayment_additionalData additionalData = gson.fromJson(baseResponse.getAdditionalData(), Response_WebViewPayment_additionalData.class);
                    // The envelope's message and success flag are copied onto the parsed object,
                    // so the result screen gets them together with the payment details.
                    additionalData.setMessage(baseResponse.getMessage());
                    additionalData.setSuccess(baseResponse.isSuccess());
                    getView().showPaymentResult(additionalData, callBackUrl, paymentId);

                } else {
                    getView().showMessageDialog(baseResponse.getMessage(),
                            "باشه",
                            false,
                            new MessageDialog.MessageDialogListener() {
                                @Override
                                public void onMessageDialogConfirm() {
                                }
                            });
                }
            }
        });
    }
}
