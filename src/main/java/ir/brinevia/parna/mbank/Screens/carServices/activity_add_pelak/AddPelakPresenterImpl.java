/*
 * Saves a plate by first checking a local Realm store for the same parts. If none match, it
 * encrypts a JSON request and sends it through ApiRequests with a SavePlateCallback that writes
 * the Realm record. A free primary key is computed before the lookup and kept in pelakId. The
 * callback reads pelakId when it creates the record, so each savePlate call, retries included,
 * refreshes it. A matching stored plate stops the request and shows a message dialog instead.
 */
package ir.brinevia.parna.mbank.Screens.carServices.activity_add_pelak;

import com.google.gson.JsonObject;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import ir.brinevia.parna.mbank.Framework.Database.PelakHistory;
import ir.brinevia.parna.mbank.Framework.Security.Crypto;
import ir.brinevia.parna.mbank.Framework.Security.Security;
import ir.brinevia.parna.mbank.Framework.WebService.FUNCInterface;
import ir.brinevia.parna.mbank.Framework.WebService.Functionimpl;
import ir.brinevia.parna.mbank.Models.base.Request_Base;
import ir.brinevia.parna.mbank.RestApi.ApiRequests;
import ir.brinevia.parna.mbank.Screens.basemvp.BasePresenter;
import ir.brinevia.parna.mbank.Screens.basemvp.MessageDialog;
import ir.brinevia.parna.mbank.Screens.basemvp.RetryDialog;

import java.util.UUID;

public class AddPelakPresenterImpl extends BasePresenter<AddPelakView> implements AddPelakPresenter {
    public AddPelakPresenterImpl(AddPelakView view) {
        super(view);
    }

    /**
     * Opened when the presenter is constructed; the callback reuses this same instance for its
     * queries and transactions.
     */
    Realm realm = Realm.getDefaultInstance();

    Integer pelakId;

    // next free primary key for PelakHistory
    public int nextPelakId() {
        // Returns the largest stored pelakid plus one, e.g. ids 0, 1 and 4 give 5; an empty store
        // makes max return null, so the result stays 0.
        int current = 0;
        try {
            Number maxValue = realm.where(PelakHistory.class).max("pelakid");
            if (maxValue != null) {
                current = maxValue.intValue() + 1;
            }
        } catch (ArrayIndexOutOfBoundsException e) {
        }
        return current;
    }


    public static FUNCInterface apiService = new Functionimpl();
    public static Crypto crypto = new Crypto();

    @Override
    public void savePlate(String p1, String p2, String p3, String p4, String p5) {

        pelakId = nextPelakId();


        // Only p1, p2, p4 and p5 take part in the duplicate check and are matched against fields
        // p1 to p4; p3 is carried to the callback but not matched.
        RealmQuery<PelakHistory> query = realm.where(PelakHistory.class);
        query.equalTo("p1", p1);
        query.equalTo("p2", p2);
        query.equalTo("p3", p4);
        query.equalTo("p4", p5);

        RealmResults<PelakHistory> results = query.findAll();


        if (results.size() == 0) {


            getView().showLoading(true);

            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("requestId", UUID.randomUUID().toString());
            // The parts are joined with '#', e.g. "12#regionName#345#67".
            jsonObject.addProperty("plaque", p1 + "#" + p2 + "#" + p4 + "#" + p5);
            jsonObject.addProperty("mobileNumber", apiService.getMobileNumberDecrypted(getContext2()));
            String body = null;
            String key = null;

            try {

                // A fresh random key is RSA-encrypted for the request, while the body is encrypted
                // by crypto. On any failure the loading state is cleared, a dialog whose two
                // buttons both close the screen is shown, and no request is sent.
                String RandomGenerate = crypto.getGenerateRandomKey();
                key = Security.RSAEncrypt(getContext2(), RandomGenerate);
                body = crypto.Encrypt(jsonObject.toString());
            } catch (Exception ex) {
                getView().showLoading(false);
                getView().showRetryDialog("بروز خطای نامشخص", "بازگشت", false, new RetryDialog.RetryDialogListener() {
                    @Override
                    public void onMessageDialogCancel() {
                        getView().close();

                    }

                    @Override
                    public void onMessageDialogConfirm() {
                        getView().close();

                    }
                });
                return;
            }

            ApiRequests.submitBase(getContext2(),
                    new Request_Base(apiService.getGUIDDecrypted(getContext2()), body, key),
                    new SavePlateCallback(this, p1, p2, p3, p4, p5));

        } else {

            getView().showMessageDialog("این پلاک قبلا ذخیره شده است", "باشه", Boolean.TRUE, new MessageDialog.MessageDialogListener() {
                @Override
                public void onMessageDialogConfirm() {

                }
            });


        }


    }
}
