/*
 * Handles the answer to the ETC registration question shown after a save without a serial.
 * Confirming opens ActivityETCRegister with the four plate parts as extras p1 to p4, and declining
 * closes the screen.
 */
package ir.brinevia.parna.mbank.Screens.carServices.activity_etc_add_pelak;

import android.content.Intent;

import ir.brinevia.parna.mbank.Screens.basemvp.YesNoDialog;
import ir.brinevia.parna.mbank.Screens.carServices.etccharge.ActivityETCRegister;

class RegisterNavListener implements YesNoDialog.YesNoDialogListener {
    final PelakSaveCallback callback;

    RegisterNavListener(PelakSaveCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onMessageDialogConfirm() {
        // The presenter's context both builds and starts the intent; the car type id is not passed
        // on.
        Intent intent = new Intent(callback.presenter.getContext2(), ActivityETCRegister.class);
        intent.putExtra("p1", callback.part1);
        intent.putExtra("p2", callback.part2);
        intent.putExtra("p3", callback.part3);
        intent.putExtra("p4", callback.part4);
        callback.presenter.getContext2().startActivity(intent);
    }

    @Override
    public void onMessageDialogCancel() {
        callback.presenter.getView().closeScreen();
    }
}
