/*
 * Retry dialog listener: confirm calls savePlate again with the same five parts, which recomputes
 * the key, repeats the duplicate check and resends; cancel closes the screen.
 */
package ir.brinevia.parna.mbank.Screens.carServices.activity_add_pelak;

import ir.brinevia.parna.mbank.Screens.basemvp.RetryDialog;

class SavePlateRetryListener implements RetryDialog.RetryDialogListener {

    final SavePlateCallback callback;

    SavePlateRetryListener(SavePlateCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onMessageDialogCancel() {

        callback.presenter.getView().close();
    }

    @Override
    public void onMessageDialogConfirm() {


        callback.presenter.savePlate(callback.p1, callback.p2, callback.p3, callback.p4, callback.p5);
    }
}
