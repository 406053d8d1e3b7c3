/*
 * Reacts to the server's reply to a plate submission. A failure hides loading and offers a retry,
 * while a success writes the four plate parts into a Realm PelakHistory record inside a
 * transaction. When the reply reports success, its message is used as the ETC serial: a record
 * holding that serial gets the new parts, otherwise a new record keyed by the presenter's pelakId
 * is created, and then the screen closes. Otherwise a record without a serial is created and a
 * yes/no dialog offers registration. The stored parts and car type id are later read by
 * RetryDialogListener and RegisterNavListener.
 */
package ir.brinevia.parna.mbank.Screens.carServices.activity_etc_add_pelak;

import io.realm.Realm;
import io.realm.RealmQuery;

import ir.brinevia.parna.mbank.Framework.Database.PelakHistory;
import ir.brinevia.parna.mbank.Models.base.Response_Base;
import ir.brinevia.parna.mbank.RestApi.ResponseCallback;

class PelakSaveCallback implements ResponseCallback<Response_Base> {
    /**
     * Supplies the view, the Realm instance and the pelakId key used below.
     */
    final EtcAddPelakPresenterImpl presenter;
    final String part1;
    final String part2;
    final String carTypeId;
    final String part3;
    final String part4;

    PelakSaveCallback(EtcAddPelakPresenterImpl presenter, String part1, String part2, String carTypeId, String part3, String part4) {
        this.presenter = presenter;
        this.part1 = part1;
        this.part2 = part2;
        this.carTypeId = carTypeId;
        this.part3 = part3;
        this.part4 = part4;
    }


    /**
     * Must run inside a Realm write transaction; the record's primary key is presenter.pelakId and
     * the response message becomes its ETC serial.
     */
    private void saveNewHistory(String part1, String part2, String part3, String part4, Response_Base response, Realm realm) {
        PelakHistory history;
        history = new PelakHistory();
        history = realm.createObject(PelakHistory.class, presenter.pelakId);
        history.setP1(part1);
        history.setP2(part2);
        history.setP3(part3);
        history.setP4(part4);
        history.setETCserial(response.getMessage());
    }

    private void updateHistory(String part1, String part2, String part3, String part4, Realm realm) {
        PelakHistory history;
        history = new PelakHistory();
        history = realm.createObject(PelakHistory.class, presenter.pelakId);

        history.setP1(part1);
        history.setP2(part2);
        history.setP3(part3);
        history.setP4(part4);
    }

    @Override
    public void onError(String message) {
        presenter.getView().showLoading(false);
        presenter.getView().showRetryDialog(message, "تلاش مجدد", false, new RetryDialogListener(this));
    }

    @Override
    public void onSuccess(Response_Base response) {
        presenter.getView().showLoading(false);
        if (response.isSuccess()) {//has ETC serial
            /*
             *
             * search for tag in db. if there is a record update its pelak, otherwise add the tag to db
             *
             */
            RealmQuery<PelakHistory> query = presenter.realm.where(PelakHistory.class);
            // A successful response carries the serial in its message, so an earlier record is
            // matched by that value.
            query.equalTo("ETCserial", response.getMessage());
            PelakHistory history = query.findFirst();

            if (history != null) { // the tag is stored before
                // The found object is managed by Realm, so its fields may only be changed inside a
                // write transaction.
                presenter.realm.executeTransaction(realm -> {
                    // change pelak string to recent added pelak
                    history.setP1(part1);
                    history.setP2(part2);
                    history.setP3(part3);
                    history.setP4(part4);

                });

            } else { // the tag has not been stored before. create a record
                presenter.realm.executeTransaction(realm -> saveNewHistory(part1, part2, part3, part4, response, realm));
            }

            presenter.getView().closeScreen();

        } else { // no serial number set
            // Records the plate without a serial before asking; the answer to the dialog is
            // handled by RegisterNavListener.
            presenter.realm.executeTransaction(realm -> updateHistory(part1, part2, part3, part4, realm));
            presenter.getView().showYesNoDialog("شماره پلاک شما ETC ندارد، آیا مایل به ثبت نام در ETC هستید؟", "ثبت نام", "فعلا نه", false, new RegisterNavListener(this));

        }
    }
}
