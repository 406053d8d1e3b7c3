/*
 * Lists the saved bill inquiry numbers whose BillType is 0, read from Realm, and lets the user
 * inquire, edit or delete each one. refresh rebuilds the list when the view is created, on resume
 * and after a delete. The adapter calls back into inquire, edit and delete through
 * BillActionListener. inquire builds a JSON request, encrypts it with the shared static Crypto,
 * sends it through ApiRequests and routes the reply either to a dialog or to
 * ActivityBillInquiryResult. Each dialog helper builds a new dialog per call, except the loading
 * dialog, which is one instance created on first use and reused.
 */
package ir.brinevia.parna.mbank.Screens.billInquiry.activity_bill_inquiry;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.JsonObject;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import ir.brinevia.parna.mbank.Framework.Database.BillInquiryHistory;
import ir.brinevia.parna.mbank.Framework.Security.Crypto;
import ir.brinevia.parna.mbank.Framework.Security.Security;
import ir.brinevia.parna.mbank.Framework.WebService.FUNCInterface;
import ir.brinevia.parna.mbank.Framework.WebService.Functionimpl;
import ir.brinevia.parna.mbank.Models.base.Request_Base;
import ir.brinevia.parna.mbank.Models.billinquiry.BillInquiry;
import ir.brinevia.parna.mbank.Models.billinquiry.Response_BillInquiry;
import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.RestApi.ApiRequests;
import ir.brinevia.parna.mbank.RestApi.ResponseCallback;
import ir.brinevia.parna.mbank.Screens.basemvp.Dialog_Loading;
import ir.brinevia.parna.mbank.Screens.basemvp.RetryDialog;
import ir.brinevia.parna.mbank.Screens.basemvp.YesNoDialog;
import ir.brinevia.parna.mbank.Screens.billInquiry.activity_bill_inquiry_addbill.ActivityAddBillInquiry;
import ir.brinevia.parna.mbank.Screens.newUIBill.estelamResultPage.ActivityBillInquiryResult;

import java.util.ArrayList;

/**
 * Serves as the adapter's BillActionListener, so each row's card tap, delete icon and edit icon
 * arrive here with that row's bill number.
 */
public class FragmentWaterBillInquiry extends Fragment implements FragmentWaterBillInquiryAdapter.BillActionListener {
    /**
     * Static, so every instance of this fragment shares one web service helper and one Crypto.
     * inquire uses them for the mobile number, the GUID and the payload encryption.
     */
    public static FUNCInterface webService = new Functionimpl();
    public static Crypto crypto = new Crypto();
    private Unbinder unbinder;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private FragmentWaterBillInquiryAdapter adapter;
    private RecyclerView.LayoutManager layoutManager;
    @BindView(R.id.billdesc)
    TextView tv_billDesc;
    /**
     * Reassigned from Realm.getDefaultInstance() on every refresh and on each confirmed delete.
     */
    Realm realm;

    /**
     * Created by the first showLoading call and kept, so hiding always dismisses the same dialog
     * that was shown.
     */
    public Dialog_Loading loadingDialog;

    public FragmentWaterBillInquiry() {
    }

    @Override
    public void edit(String billInquiryNumber, String Title, Integer Type) {
        Intent intent = new Intent(getActivity(), ActivityAddBillInquiry.class);
        intent.putExtra("billInquiryNumber", billInquiryNumber);
        intent.putExtra("title", Title);
        intent.putExtra("billType", Type);
        intent.putExtra("referenceType", "edite");
        startActivity(intent);
    }

    @Override
    public void delete(String billInquiryNumber) {
        // Nothing is removed until the user confirms, and cancelling does nothing. Confirm and
        // cancel texts are given in showYesNoDialog's order, and that method reorders them for
        // YesNoDialog.
        showYesNoDialog("آیا از حذف قبض انتخاب شده مطمئن هستید؟", "بله", "خیر", false, new YesNoDialog.YesNoDialogListener() {

            @Override
            public void onMessageDialogConfirm() {

                realm = Realm.getDefaultInstance();

                // Matches every record with BillType 0 and this number, so several saved copies of
                // the same number are all removed together.
                RealmQuery<BillInquiryHistory> getBillList_Q = realm.where(BillInquiryHistory.class);
                getBillList_Q.equalTo("BillType", 0);
                getBillList_Q.equalTo("BillInquiryNumber", billInquiryNumber);

                final RealmResults<BillInquiryHistory> getBillList_D = getBillList_Q.findAll();

                // Realm accepts writes only inside a transaction; deleting the results outside
                // executeTransaction would throw.
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        getBillList_D.deleteAllFromRealm();
                    }
                });
                // Rebuilds the adapter so the removed row disappears from the list.
                refresh();
            }

            @Override
            public void onMessageDialogCancel() {
            }
        });
    }

    @Override
    public void inquire(String parameter) {
        // The loading dialog stays up until onSuccess or onError hides it.
        showLoading(true);

        JsonObject json = new JsonObject();
        // A new random requestId is made on each call, so a retry started from onError sends a
        // fresh id with the same parameter.
        json.addProperty("requestId", java.util.UUID.randomUUID().toString());
        json.addProperty("Parameter", parameter);
        // The same value 0 that refresh filters BillType by.
        json.addProperty("Type", 0);
        json.addProperty("mobileNumber", webService.getMobileNumberDecrypted(getActivity()));

        String RequestData = null;
        String privateKey = null;
        // The random key is wrapped by Security.RSAEncrypt into privateKey, and the JSON text is
        // encrypted by the shared crypto. Both then go into Request_Base together with the
        // decrypted GUID.
        try {
            privateKey = Security.RSAEncrypt(getContext(), crypto.getGenerateRandomKey());
            RequestData = crypto.Encrypt(json.toString());
        } catch (Exception e) {
            String Message = "بروز خطای نامشخص";
            // The dialog offers only a back button, and both of its callbacks are empty.
            showRetryDialog(Message, "بازگشت", false, new RetryDialog.RetryDialogListener() {
                @Override
                public void onMessageDialogConfirm() {
                }

                @Override
                public void onMessageDialogCancel() {
                }
            });
        }
        Request_Base request_base_ = new Request_Base(webService.getGUIDDecrypted(getContext()), RequestData, privateKey);
        ApiRequests.inquireBill(getActivity(), request_base_, new ResponseCallback<Response_BillInquiry>() {
            @Override
            public void onSuccess(Response_BillInquiry response) {
                // The reply can arrive after the fragment has left its activity. With no activity,
                // no dialog or intent can be built, so the reply is dropped.
                if (getActivity() == null) return;

                showLoading(false);
                // Routing works as follows. Success with status true and amount 0 shows a no-debt
                // dialog. Status true with any other amount, for example 12000, opens the result
                // screen. Status false shows the server's description. Missing additional data, or
                // success false, shows response.getMessage().
                if (response.isSuccess()) {
                    if (response.getAdditionalData() != null) {
                        if (response.getAdditionalData().getStatusType()) {
                            if (response.getAdditionalData().getAmount() == 0) {
                                showRetryDialog("این شناسه قبض بدهی ندارد ", "باشه", true, new RetryDialog.RetryDialogListener() {
                                    @Override
                                    public void onMessageDialogCancel() {

                                    }

                                    @Override
                                    public void onMessageDialogConfirm() {

                                    }
                                });
                            } else {
                                Intent intent = new Intent(getActivity(), ActivityBillInquiryResult.class);
                                // The result screen receives the additional data object itself,
                                // plus the string "true" (not a boolean) under the key "water".
                                intent.putExtra("response", response.getAdditionalData());
                                intent.putExtra("water", "true");
                                startActivity(intent);
                            }

                        }
                        // Checked separately from the status-true branch above; for a given status
                        // only one of the two runs.
                        if (!response.getAdditionalData().getStatusType()) {
                            showRetryDialog(response.getAdditionalData().getDescription(), "باشه", true,
                                    new RetryDialog.RetryDialogListener() {
                                        @Override
                                        public void onMessageDialogConfirm() {

                                        }

                                        @Override
                                        public void onMessageDialogCancel() {

                                        }
                                    });
                        }

                    } else {
                        showRetryDialog(response.getMessage(), "باشه", true, new RetryDialog.RetryDialogListener() {
                            @Override
                            public void onMessageDialogConfirm() {

                            }

                            @Override
                            public void onMessageDialogCancel() {

                            }
                        });
                    }
                } else {

                    showRetryDialog(response.getMessage(), "باشه", true, new RetryDialog.RetryDialogListener() {
                        @Override
                        public void onMessageDialogConfirm() {

                        }

                        @Override
                        public void onMessageDialogCancel() {

                        }
                    });
                }
            }

            @Override
            public void onError(String error) {
                if (getActivity() == null) return;
                showLoading(false);

                // Confirming repeats the whole inquiry with the same parameter, which shows the
                // loading dialog again and builds a new request.
                showRetryDialog(error, "تلاش دوباره", false, new RetryDialog.RetryDialogListener() {
                    @Override
                    public void onMessageDialogConfirm() {
                        inquire(parameter);
                    }

                    @Override
                    public void onMessageDialogCancel() {

                    }
                });
            }
        });

    }

    /**
     * Reads every record with BillType 0, copies its number, type and title into plain BillInquiry
     * objects and installs a new adapter. When there are no records, the adapter gets an empty
     * list.
     */
    void refresh() {
        realm = Realm.getDefaultInstance();

        ArrayList<BillInquiry> bills = new ArrayList<>();

        RealmQuery<BillInquiryHistory> getBillList_Q = realm.where(BillInquiryHistory.class);
        getBillList_Q.equalTo("BillType", 0);

        RealmResults<BillInquiryHistory> getBillList_D1 = getBillList_Q.findAll();


        // The description label is made visible only when at least one record exists; this method
        // never hides it.
        if (getBillList_D1.size() != 0) {
            tv_billDesc.setVisibility(View.VISIBLE);
            for (BillInquiryHistory item : getBillList_D1) {
                BillInquiry b_ = new BillInquiry();
                b_.setBillInquiryNumber(item.getBillInquiryNumber());
                b_.setBillType(item.getBillType());
                b_.setTitle(item.getTitle());
                bills.add(b_);

            }
        }


        // A new adapter on each call replaces the old one, so no notify call is needed after the
        // list changes.
        adapter = new FragmentWaterBillInquiryAdapter(getActivity(), bills, this);
        recyclerView.setAdapter(adapter);
    }


    public void showLoading(boolean show) {
        // Calling show(false) before any show still creates the dialog and then dismisses it.
        if (loadingDialog == null)
            loadingDialog = new Dialog_Loading(this.getActivity());
        if (show)
            loadingDialog.show();
        else
            loadingDialog.dismiss();
    }

    public void showRetryDialog(String message, String buttonText, boolean CancelAvailable, RetryDialog.RetryDialogListener listener) {
        RetryDialog dialog = new RetryDialog(this.getActivity(), message, buttonText, CancelAvailable, listener);
        dialog.show();
    }

    public void showYesNoDialog(String message, String buttonTextConfirm, String buttonTextCancel, boolean CancelAvailable, YesNoDialog.YesNoDialogListener listener) {
        // YesNoDialog takes the cancel text before CancelAvailable and the confirm text last, so
        // the arguments are reordered here.
        YesNoDialog dialog = new YesNoDialog(this.getActivity(), message, buttonTextCancel, CancelAvailable, listener, buttonTextConfirm);
        dialog.show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_cards_my, container, false);

        // Binding has to happen before refresh, because refresh writes to recyclerView and
        // tv_billDesc.
        unbinder = ButterKnife.bind(this, view);

        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        // refresh runs here and again in onResume, so the list is built twice when the fragment is
        // first shown.
        refresh();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

}
