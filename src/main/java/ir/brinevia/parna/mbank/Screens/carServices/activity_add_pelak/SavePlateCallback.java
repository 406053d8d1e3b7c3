/*
 * Handles the server reply for one plate save and keeps the five parts so a retry can resend them
 * unchanged. A reply marked successful and one marked unsuccessful both write a PelakHistory
 * record in a transaction on the presenter's Realm and then close the screen. A transport error
 * instead shows a retry dialog.
 */
package ir.brinevia.parna.mbank.Screens.carServices.activity_add_pelak;

import io.realm.Realm;
import io.realm.RealmQuery;

import ir.brinevia.parna.mbank.Framework.Database.PelakHistory;
import ir.brinevia.parna.mbank.Models.base.Response_Base;
import ir.brinevia.parna.mbank.RestApi.ResponseCallback;

class SavePlateCallback implements ResponseCallback<Response_Base> {

    final AddPelakPresenterImpl presenter;
    final String p1;
    final String p2;
    final String p3;
    final String p4;
    final String p5;

    SavePlateCallback(AddPelakPresenterImpl presenter, String p1, String p2, String p3, String p4, String p5) {
        this.presenter = presenter;
        this.p1 = p1;
        this.p2 = p2;
        this.p3 = p3;
        this.p4 = p4;
        this.p5 = p5;
    }

    /**
     * Creates the record keyed by the presenter's current pelakId, so savePlate must have set it;
     * the server message becomes the stored serial.
     */
    private void saveHistoryWithSerial(String p1, String p2, String p3, String p4, Response_Base response_base, Realm m) {
        PelakHistory history = m.createObject(PelakHistory.class, presenter.pelakId);

        history.setP1(p1);
        history.setP2(p2);
        history.setP3(p3);
        history.setP4(p4);
        history.setETCserial(response_base.getMessage());
    }

    private void saveHistory(String p1, String p2, String p3, String p4, Realm m) {
        PelakHistory history = m.createObject(PelakHistory.class, presenter.pelakId);

        history.setP1(p1);
        history.setP2(p2);
        history.setP3(p3);
        history.setP4(p4);
    }

    @Override
    public void onError(String errorMessage) {

        presenter.getView().showLoading(false);
        presenter.getView().showRetryDialog(errorMessage, "تلاش مجدد", false, new SavePlateRetryListener(this));
    }

    @Override
    public void onSuccess(Response_Base response) {
        presenter.getView().showLoading(false);

        if(response.isSuccess()){
            // A record already carrying the returned serial is updated in place with the new parts
            // instead of a second record being created with that serial.
            RealmQuery<PelakHistory> queryexist = presenter.realm.where(PelakHistory.class);
            queryexist.equalTo("ETCserial", response.getMessage());

            PelakHistory emt = queryexist.findFirst();
            if (emt != null) {
                PelakHistory finalEmt = emt;
                presenter.realm.executeTransaction(m -> {
                    finalEmt.setP1(p1);
                    finalEmt.setP2(p2);
                    // Stored fields p3 and p4 take parts p4 and p5, the same layout savePlate used
                    // for its duplicate check.
                    finalEmt.setP3(p4);
                    finalEmt.setP4(p5);
                });


            } else {
                presenter.realm.executeTransaction(m -> {
                    saveHistoryWithSerial(p1, p2, p4, p5, response, m);
                });

            }

            presenter.getView().close();
        }else {
            // An unsuccessful reply still stores the plate, without a serial.
            presenter.realm.executeTransaction(m -> {
                saveHistory(p1, p2, p4, p5, m);
            });

            presenter.getView().close();
        }

    }
}
