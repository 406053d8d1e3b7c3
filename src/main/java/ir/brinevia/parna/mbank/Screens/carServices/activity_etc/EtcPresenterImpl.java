/*
 * Loads the plate alphabet from the server into shared StaticValue state and shows a loader
 * meanwhile. On failure it offers a retry dialog. Confirming calls the load again; cancelling
 * closes the screen through the view.
 */
package ir.brinevia.parna.mbank.Screens.carServices.activity_etc;

import ir.brinevia.parna.mbank.Framework.Security.Crypto;
import ir.brinevia.parna.mbank.Framework.WebService.Functionimpl;
import ir.brinevia.parna.mbank.Framework.WebService.StaticValue;
import ir.brinevia.parna.mbank.Models.carservices.PelakAlphabet;
import ir.brinevia.parna.mbank.RestApi.ApiRequests;
import ir.brinevia.parna.mbank.RestApi.ResponseCallback;
import ir.brinevia.parna.mbank.Screens.basemvp.BasePresenter;
import ir.brinevia.parna.mbank.Screens.basemvp.RetryDialog;

import java.util.ArrayList;

public class EtcPresenterImpl extends BasePresenter<EtcView> implements EtcPresenter {

    static {
        new Functionimpl();
        new Crypto();
    }

    public EtcPresenterImpl(EtcView view) {
        super(view);
    }

    @Override
    public void loadSpinnerData() {
        // The request is skipped when both the list and the map already hold entries. Once both
        // are filled, later calls do nothing unless one of them is emptied.
        if (StaticValue.spinList.size() == 0 || StaticValue.SpinnerMap.size() == 0) {
            getView().showLoading(true);

            ApiRequests.getPelakAlphabet(getContext2(), new ResponseCallback<ArrayList<PelakAlphabet>>() {
                @Override
                public void onError(String error) {
                    getView().showLoading(false);
                    getView().showRetryDialog(error, "تلاش مجدد", false, new RetryDialog.RetryDialogListener() {
                        @Override
                        public void onMessageDialogConfirm() {
                            // Retrying calls this method again, which rechecks the cache and
                            // starts a new request.
                            loadSpinnerData();
                        }

                        @Override
                        public void onMessageDialogCancel() {
                            getView().closeScreen();
                        }
                    });

                }

                @Override
                public void onSuccess(ArrayList<PelakAlphabet> data) {
                    // Each item adds its title to spinList and maps that title to its value. A
                    // repeated title appears twice in the list, while the map keeps the later
                    // value.
                    for (int i = 0; i < data.size(); i++) {
                        StaticValue.spinList.add(data.get(i).getTitle());
                        StaticValue.SpinnerMap.put(data.get(i).getTitle(), data.get(i).getValue());
                    }

                    getView().showLoading(false);
                }
            });
        }

    }


}
