/*
 * Receives the reply to one inquiry request and turns it into the fragment's UI. It hides the
 * loading dialog, then either opens the result screen or shows a dialog. On an error, the dialog's
 * confirm button goes through RetryListener. That listener reads fragment and parameter back from
 * this object and sends the same inquiry again.
 */
package ir.brinevia.parna.mbank.Screens.billInquiry.activity_bill_inquiry;

import android.content.Intent;

import ir.brinevia.parna.mbank.Models.billinquiry.Response_BillInquiry;
import ir.brinevia.parna.mbank.RestApi.ResponseCallback;
import ir.brinevia.parna.mbank.Screens.basemvp.RetryDialog;
import ir.brinevia.parna.mbank.Screens.newUIBill.estelamResultPage.ActivityBillInquiryResult;

class BillInquiryCallback implements ResponseCallback<Response_BillInquiry> {

    final FragmentElectricityBillInquiry fragment;
    /**
     * The bill inquiry number that was sent, kept so that a retry can resend it unchanged.
     */
    final String parameter;

    BillInquiryCallback(FragmentElectricityBillInquiry fragment, String parameter) {
        this.fragment = fragment;
        this.parameter = parameter;
    }

    @Override
    public void onError(String message) {
        // If the fragment is no longer attached to an activity, the reply is dropped so that no
        // dialog is built without one.
        if (fragment.getActivity() == null) return;
        fragment.showLoading(false);
        // Not cancelable, so the user has to press the retry button to dismiss it.
        fragment.showMessage(message, "تلاش دوباره", false, new RetryListener(this));

    }

    @Override
    public void onSuccess(Response_BillInquiry response) {
        if (fragment.getActivity() == null) return;
        fragment.showLoading(false);

        if (response.isSuccess()) {
            if (response.getAdditionalData() != null) {

                // When statusType is true, the amount decides the outcome: zero gives a fixed
                // notice, and any other amount opens the result screen carrying the whole
                // additional data.
                if (response.getAdditionalData().getStatusType()) {

                    if (response.getAdditionalData().getAmount() == 0) {
                        fragment.showMessage("این شناسه قبض بدهی ندارد ", "باشه", true, new RetryDialog.RetryDialogListener() {
                            @Override
                            public void onMessageDialogConfirm() {

                            }

                            @Override
                            public void onMessageDialogCancel() {

                            }
                        });
                    } else {
                        Intent i = new Intent(fragment.getActivity(), ActivityBillInquiryResult.class);
                        i.putExtra("response", response.getAdditionalData());
                        fragment.startActivity(i);

                    }
                }

                // This separate if handles the false case by showing the server's description
                // text; both checks read the same flag.
                if (!response.getAdditionalData().getStatusType()) {
                    fragment.showMessage(response.getAdditionalData().getDescription(), "باشه", true, new RetryDialog.RetryDialogListener() {
                        @Override
                        public void onMessageDialogConfirm() {

                        }

                        @Override
                        public void onMessageDialogCancel() {

                        }
                    });

                }

            } else {
                // A successful reply without additional data shows the top-level message instead.
                fragment.showMessage(response.getMessage(), "باشه", true, new RetryDialog.RetryDialogListener() {
                    @Override
                    public void onMessageDialogConfirm() {

                    }

                    @Override
                    public void onMessageDialogCancel() {

                    }
                });
            }

        } else {
            fragment.showMessage(response.getMessage(), "باشه", true, new RetryDialog.RetryDialogListener() {
                @Override
                public void onMessageDialogConfirm() {

                }

                @Override
                public void onMessageDialogCancel() {

                }
            });
        }
    }
}
