/*
 * Closes the profile flow after a successful save: confirming the success message dialog sends the
 * view, reached through the callback's presenter, to the main screen.
 */
package ir.brinevia.parna.mbank.Screens.profile;

import ir.brinevia.parna.mbank.Screens.basemvp.MessageDialog;

class DismissListener implements MessageDialog.MessageDialogListener {
    final UpdateProfileCallback callback;

    DismissListener(UpdateProfileCallback updateProfileCallback) {
        this.callback = updateProfileCallback;
    }

    @Override
    public void onMessageDialogConfirm() {
        this.callback.presenter.getView().openMainScreen();
    }
}
