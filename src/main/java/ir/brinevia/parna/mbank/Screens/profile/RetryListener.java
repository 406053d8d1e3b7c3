/*
 * Retry handler for a failed profile save: confirming resubmits the same profile, province name
 * and city name held by the callback, and cancelling does nothing.
 */
package ir.brinevia.parna.mbank.Screens.profile;

import ir.brinevia.parna.mbank.Screens.basemvp.RetryDialog;

class RetryListener implements RetryDialog.RetryDialogListener {
    final UpdateProfileCallback callback;

    RetryListener(UpdateProfileCallback updateProfileCallback) {
        this.callback = updateProfileCallback;
    }

    @Override
    public void onMessageDialogConfirm() {
        UpdateProfileCallback c = this.callback;
        c.presenter.saveProfile(c.profile, c.provinceName, c.cityName);
    }

    @Override
    public void onMessageDialogCancel() {
    }
}
