/*
 * Responds to the retry dialog shown after a failed save: confirming resubmits the same plate
 * parts and car type through the presenter, and cancelling closes the screen.
 */
package ir.brinevia.parna.mbank.Screens.carServices.activity_etc_add_pelak;

import ir.brinevia.parna.mbank.Screens.basemvp.RetryDialog;

class RetryDialogListener implements RetryDialog.RetryDialogListener {
    final PelakSaveCallback callback;

    RetryDialogListener(PelakSaveCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onMessageDialogConfirm() {
        callback.presenter.submitPelak(callback.part1, callback.part2, callback.carTypeId, callback.part3, callback.part4);
    }

    @Override
    public void onMessageDialogCancel() {
        callback.presenter.getView().closeScreen();
    }
}
