/*
 * Saves a vehicle in one of two ways. submitPelak looks in Realm for a record with the same four
 * plate parts and, when none exists, sends the joined plate to the server. submitEtcSerial looks
 * for the same serial and passes new ones to registerEtc. Both reserve pelakId from nextPelakId
 * before the check, and the reply handlers create the PelakHistory record under that id. Every
 * request follows one pattern: a JSON body with a fresh requestId, encrypted by the shared Crypto,
 * placed with the RSA-wrapped key and the decrypted GUID into a Request_Base.
 */
package ir.brinevia.parna.mbank.Screens.carServices.activity_etc_add_pelak;

import android.text.TextUtils;

import com.google.gson.JsonObject;

import io.realm.Realm;
import io.realm.RealmQuery;

import ir.brinevia.parna.mbank.Framework.Database.PelakHistory;
import ir.brinevia.parna.mbank.Framework.Security.Crypto;
import ir.brinevia.parna.mbank.Framework.Security.Security;
import ir.brinevia.parna.mbank.Framework.WebService.FUNCInterface;
import ir.brinevia.parna.mbank.Framework.WebService.Functionimpl;
import ir.brinevia.parna.mbank.Models.base.Request_Base;
import ir.brinevia.parna.mbank.Models.base.Response_Base;
import ir.brinevia.parna.mbank.RestApi.ApiRequests;
import ir.brinevia.parna.mbank.RestApi.ResponseCallback;
import ir.brinevia.parna.mbank.Screens.basemvp.BasePresenter;
import ir.brinevia.parna.mbank.Screens.basemvp.MessageDialog;
import ir.brinevia.parna.mbank.Screens.basemvp.RetryDialog;

import java.util.UUID;

/**
 * Presenter for adding a plate or an ETC serial. Each stored record is a PelakHistory created with
 * pelakId as its primary key, and the Realm instance is opened once in the constructor.
 */
public class EtcAddPelakPresenterImpl extends BasePresenter<EtcAddPelakView> implements EtcAddPelakPresenter {

    /**
     * Static, so every presenter instance shares the same web service and Crypto objects.
     */
    public static FUNCInterface webService = new Functionimpl();
    /**
     * Used for both steps of each request: creating the random key and encrypting the JSON body.
     */
    public static Crypto crypto = new Crypto();

    Realm realm;
    /**
     * Set at the start of each submit and read only when a response arrives, so it holds the id
     * from the latest submit.
     */
    Integer pelakId;

    public EtcAddPelakPresenterImpl(EtcAddPelakView view) {
        super(view);
        // Realm instances are bound to the thread that opened them, so the queries here and the
        // transactions in the reply handlers must run on this same thread.
        realm = Realm.getDefaultInstance();
    }

    /**
     * Writes nothing to Realm itself. A duplicate plate only produces a dialog, and a new plate
     * shows loading and sends the request.
     */
    @Override
    public void submitPelak(final String part1, final String part2, final String cartype, final String part3, final String part4) {
        // The id is reserved up front because the response callback creates the record with it.
        pelakId = nextPelakId();
        // The query ignores cartype and ETCserial, so the same plate with another car type still
        // counts as a duplicate.
        RealmQuery<PelakHistory> query = realm.where(PelakHistory.class);
        // Realm's string equality is case-sensitive by default, so the same plate typed with
        // different letter case counts as new.
        query.equalTo("p1", part1);
        query.equalTo("p2", part2);
        query.equalTo("p3", part3);
        query.equalTo("p4", part4);
        // The request is sent only when this query returns no records. Otherwise the already-saved
        // dialog is shown and nothing is sent.
        if (query.findAll().size() == 0) {
            getView().showLoading(true);
            JsonObject requestjsonPlain = new JsonObject();
            // A new UUID on every call, so two submits of the same plate never share a requestId.
            requestjsonPlain.addProperty("requestId", UUID.randomUUID().toString());
            // The parts are joined in order 1,2,3,4 with '#'. For example "12", "B", "345", "67"
            // give "12#B#345#67". cartype is not sent.
            requestjsonPlain.addProperty("plaque", part1 + "#" + part2 + "#" + part3 + "#" + part4);
            // The stored mobile number is decrypted for each request and put into the JSON in
            // plain form; it is then encrypted along with the whole body.
            requestjsonPlain.addProperty("mobileNumber", webService.getMobileNumberDecrypted(getContext2()));
            String encryptedData = null;
            String requestRSAPayload = null;


            // A fresh random key is RSA-encrypted and the JSON body is encrypted with Crypto. Both
            // go into Request_Base with the decrypted GUID.
            try {
                requestRSAPayload = Security.RSAEncrypt(getContext2(), crypto.getGenerateRandomKey());
                encryptedData = crypto.Encrypt(requestjsonPlain.toString());
            } catch (Exception e) {
                // Either button closes the screen.
                getView().showRetryDialog("بروز خطای نامشخص", "بازگشت", false,
                        new RetryDialog.RetryDialogListener() {
                            @Override
                            public void onMessageDialogConfirm() {
                                getView().closeScreen();
                            }

                            @Override
                            public void onMessageDialogCancel() {
                                getView().closeScreen();
                            }
                        });


            }

            Request_Base request_base = new Request_Base(webService.getGUIDDecrypted(getContext2()),
                    encryptedData,
                    requestRSAPayload);
            // cartype travels only in the callback, so a retry can resubmit with the same
            // arguments.
            ResponseCallback<Response_Base> submitBaseCallback = new PelakSaveCallback(this,
                    part1
                    , part2
                    , cartype
                    , part3
                    , part4);
            ApiRequests.submitBase(getContext2(), request_base, submitBaseCallback);


        } else {
            // The dialog is cancelable and its confirm does nothing, so the user stays on the form
            // to change the plate.
            getView().showMessageDialog("این پلاک قبلا ذخیره شده است", "باشه", true, new MessageDialog.MessageDialogListener() {
                @Override
                public void onMessageDialogConfirm() {
                }
            });
        }


    }





    /**
     * Sends the ETC serial to the server. On success with a non-empty message, it stores a record
     * that has empty plate parts and this serial.
     */
    void registerEtc(final String etcCode) {

        // Loading stays on until onSuccess or onError hides it.
        getView().showLoading(true);
        JsonObject requestjsonPlain = new JsonObject();
        requestjsonPlain.addProperty("mobileNumber", webService.getMobileNumberDecrypted(getContext2()));
        // JSON keys are case-sensitive, and this one is capitalised unlike its neighbours, so it
        // must be kept exactly as EtcCode.
        requestjsonPlain.addProperty("EtcCode", etcCode);
        requestjsonPlain.addProperty("requestId", UUID.randomUUID().toString());


        String encryptedData = null;
        String requestRSAPayload = null;


        // The random key is generated inside the RSA call before Encrypt runs; data must carry the
        // same key that message was encrypted with, so keep this order.
        try {
            requestRSAPayload = Security.RSAEncrypt(getContext2(), crypto.getGenerateRandomKey());
            encryptedData = crypto.Encrypt(requestjsonPlain.toString());
        } catch (Exception e) {

        }

        Request_Base request_base = new Request_Base(webService.getGUIDDecrypted(getContext2()),
                encryptedData,
                requestRSAPayload);


        // Both reply handlers hide loading first, so every reply path ends with loading dismissed.
        ResponseCallback<Response_Base> submitBaseCallBack = new ResponseCallback<Response_Base>() {


            @Override
            public void onSuccess(Response_Base response) {
                getView().showLoading(false);

                if (response.isSuccess()) {
                    // An empty message counts as no serial, even when isSuccess() is true.
                    if (!TextUtils.isEmpty(response.getMessage())) {//if serial number is set
                        // Without an id no record can be created, so the error dialog closes the
                        // screen instead.
                        if(pelakId!=null) {
                            // The record stores etcCode as it was sent, not the server's message.
                            realm.executeTransaction(realm -> clearPelakAndSetSerial(etcCode, realm));
                            // executeTransaction commits synchronously, so the record exists
                            // before this dialog appears and before its confirm closes the screen.
                            getView().showMessageDialog("شماره سریال با موفقیت ثبت شد", "باشه", true, new MessageDialog.MessageDialogListener() {
                                        @Override
                                        public void onMessageDialogConfirm() {
                                            getView().closeScreen();
                                        }
                                    }
                            );
                        }
                        else {
                            getView().showMessageDialog("بروز خطا در ثبت سریال تگ", "باشه", false, () -> closeView());

                        }

                    } else { // no serial number set
                        // Confirm does nothing and nothing is stored, so the user stays on the
                        // form.
                        getView().showMessageDialog("بروز خطا در دریافت اطلاعات تگ ETC", "باشه", false, new MessageDialog.MessageDialogListener() {
                            @Override
                            public void onMessageDialogConfirm() {
                            }
                        });
                    }

                } else {
                    // Both branches show the server message when there is one. When it is empty,
                    // type 3 falls back to the generic text and other failures fall back to the
                    // serial-not-found text.
                    if (response.getResponseMessageType() == 3) {
                        getView().showMessageDialog(!TextUtils.isEmpty(response.getMessage()) ? response.getMessage() : "بروز خطا", "باشه", false, new MessageDialog.MessageDialogListener() {
                            @Override
                            public void onMessageDialogConfirm() {
                            }
                        });
                        // The return keeps the type 3 case from also showing the fallback dialog
                        // below.
                        return;
                    }
                    getView().showMessageDialog(!TextUtils.isEmpty(response.getMessage()) ? response.getMessage() : "این شماره سریال وجود ندارد", "باشه", false, new MessageDialog.MessageDialogListener() {
                        @Override
                        public void onMessageDialogConfirm() {

                        }
                    });
                }


            }
            // Used by the lambda in the branch that has no reserved id; it only closes the screen.
            private void closeView()
            {
                getView().closeScreen();
            }

            @Override
            public void onError(String message) {
                // The error text is shown unchanged and confirm does nothing, so the screen stays
                // open and nothing is stored.
                getView().showLoading(false);
                getView().showMessageDialog(message, "باشه", false, new MessageDialog.MessageDialogListener() {
                    @Override
                    public void onMessageDialogConfirm() {

                    }
                });
            }


            // Builds a serial-only record with all four plate parts set to empty strings. The
            // local new PelakHistory() is discarded in favour of the created object.
            private void clearPelakAndSetSerial(String etcCode, Realm realm) {
                // createObject with an explicit key throws when a record with that primary key
                // already exists, so pelakId must still be unused when the reply arrives.
                PelakHistory history = realm.createObject(PelakHistory.class, pelakId);
                // Empty strings rather than null, so a plate query for four empty parts matches
                // this record.
                history.setP1("");
                history.setP2("");
                history.setP3("");
                history.setP4("");
                // submitEtcSerial's lookup matches this field, so submitting the same code again
                // shows the already-saved dialog.
                history.setETCserial(etcCode);
            }
        };
        // The callback above receives the reply; nothing touches Realm until it does.
        ApiRequests.sendBaseRequest(getContext2(), request_base, submitBaseCallBack);
    }


    /**
     * Returns the queried number plus one, for example 7 gives 8. Returns 0 when the number is
     * null or the lookup throws ArrayIndexOutOfBoundsException.
     */
    public int nextPelakId() {


        int id = 0;
        try {
            // With no records, max returns null and the first id is 0. With ids 0, 1 and 5 stored,
            // the result is 6, so gaps are never reused.
            Number num = realm.where(PelakHistory.class).max("pelakid");
            if (num != null) {
                // At Integer.MAX_VALUE the addition wraps to a negative id.
                id = num.intValue() + 1;
            }
        } catch (ArrayIndexOutOfBoundsException e) {
        }
        return id;

    }

    @Override
    public void submitEtcSerial(String etcCode) {
        // The id is reserved before the duplicate check, so it changes even when nothing is sent.
        pelakId = nextPelakId();
        RealmQuery<PelakHistory> query = realm.where(PelakHistory.class);
        // Exact, case-sensitive match, so the same serial typed in another case is sent again.
        query.equalTo("ETCserial", etcCode);
        // Only a serial with no stored record is sent to the server.
        if(query.findAll().size()==0)
        {
            registerEtc(etcCode);
        }
        else
        {
            // Cancelable, and confirm does nothing, so the form stays open for another serial.
            getView().showMessageDialog("این شماره سریال قبلا ذخیره شده است", "باشه", true, new MessageDialog.MessageDialogListener() {
                @Override
                public void onMessageDialogConfirm() {
                }
            });
        }


    }
}
