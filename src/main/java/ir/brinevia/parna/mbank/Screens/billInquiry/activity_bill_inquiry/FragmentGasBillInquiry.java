/*
 * Lists the saved bill entries stored in Realm with BillType 2 and lets the user query, delete or
 * edit each one through the adapter's ItemActionListener callbacks. A tap builds a JSON request
 * and encrypts it with a freshly generated random key, which is itself RSA-encrypted. It wraps
 * both with the device GUID in a Request_Base and sends them through ApiRequests.inquireBill.
 * BillInquiryCallback then either shows a dialog or opens the result screen. Delete removes
 * matching rows in a Realm transaction and reloads, and the list is also rebuilt in onCreateView
 * and on every onResume, so changes made in other screens appear on return.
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
import java.util.UUID;

/**
 * Acts as the adapter's ItemActionListener by passing itself as the third constructor argument in
 * loadBills.
 */
public class FragmentGasBillInquiry extends Fragment implements FragmentGasBillInquiryAdapter.ItemActionListener {
    private FragmentGasBillInquiryAdapter adapter;
    private RecyclerView.LayoutManager layoutManager;
    private Unbinder unbinder;
    /**
     * Static, so every instance of this fragment shares the same web service helper and Crypto
     * object.
     */
    public static FUNCInterface webService = new Functionimpl();
    public static Crypto crypto = new Crypto();
    /**
     * Created lazily by showLoading on first use and then reused for every show and dismiss.
     */
    public Dialog_Loading loadingDialog;
    /**
     * Reassigned from Realm.getDefaultInstance() on each load and each confirmed delete.
     */
    Realm realm;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.billdesc)
    TextView tv_billDesc;

    /**
     * Sends one inquiry for the given number; the result is handled asynchronously by
     * BillInquiryCallback, which may call this method again on retry.
     */
    @Override
    public void onItemClick(String billInquiryNumber) {
        showLoading(true);

        // A new random requestId is created on every call, so a retry sends a request with a
        // different id.
        JsonObject jsonObj = new JsonObject();
        jsonObj.addProperty("requestId", UUID.randomUUID().toString());
        jsonObj.addProperty("Parameter", billInquiryNumber);
        // The type value 2 matches the BillType filter used in loadBills and onDeleteClick, and
        // the billType the adapter passes to onEditClick.
        jsonObj.addProperty("Type", 2);
        jsonObj.addProperty("mobileNumber", webService.getMobileNumberDecrypted(getActivity()));

        String Messageobj = null;
        String RandomKey = null;
        // The random key is generated and RSA-encrypted before the message is encrypted, and this
        // order is kept inside the try.
        try {
            RandomKey = Security.RSAEncrypt(getContext(), crypto.getGenerateRandomKey());
            Messageobj = crypto.Encrypt(jsonObj.toString());
        } catch (Exception e) {
            // On any encryption failure, the method hides the loader, shows a non-cancelable
            // dialog whose buttons do nothing, and returns without sending a request.
            showLoading(false);
            showMessage("بروز خطای نامشخص", "بازگشت", false, new RetryDialog.RetryDialogListener() {
                @Override
                public void onMessageDialogConfirm() {

                }

                @Override
                public void onMessageDialogCancel() {

                }
            });
            return;
        }

        // Carries the decrypted GUID, the encrypted JSON and the RSA-encrypted key; Messageobj and
        // RandomKey are both non-null here because the catch block returns.
        Request_Base requestBase = new Request_Base(webService.getGUIDDecrypted(getContext()), Messageobj, RandomKey);

        // The callback keeps the fragment and the bill number so that a retry can rebuild and
        // resend the whole request.
        ApiRequests.inquireBill(getActivity(), requestBase, new BillInquiryCallback(FragmentGasBillInquiry.this, billInquiryNumber));
    }

    /**
     * Static nested class that reaches the fragment only through its own field; it holds both the
     * fragment and the number that was queried.
     */
    private static class BillInquiryCallback implements ResponseCallback<Response_BillInquiry> {
        private final FragmentGasBillInquiry fragment;
        private final String billInquiryNumber;

        BillInquiryCallback(FragmentGasBillInquiry fragment, String billInquiryNumber) {
            this.fragment = fragment;
            this.billInquiryNumber = billInquiryNumber;
        }

        @Override
        public void onError(String errorMessage) {
            // If the fragment is no longer attached to an activity, the response is dropped and no
            // dialog is shown.
            if (fragment.getActivity() == null) return;
            fragment.showLoading(false);
            // The dialog is non-cancelable; confirming it runs onItemClick again with the same
            // number, which generates new encryption and a new requestId.
            fragment.showMessage(errorMessage, "تلاش دوباره", false, new BillInquiryCallback.RetryListener(this));
        }

        /**
         * Confirm triggers a retry and cancel does nothing.
         */
        private static class RetryListener implements RetryDialog.RetryDialogListener {

            private final BillInquiryCallback callback;

            RetryListener(BillInquiryCallback callback) {
                this.callback = callback;
            }

            @Override
            public void onMessageDialogConfirm() {
                callback.fragment.onItemClick(callback.billInquiryNumber);
            }

            @Override
            public void onMessageDialogCancel() {

            }
        }

        @Override
        public void onSuccess(Response_BillInquiry model) {
            if (fragment.getActivity() == null) return;
            fragment.showLoading(false);
            // Outcome by case: isSuccess false, or no additional data, shows getMessage; a status
            // of true with amount 0 shows a fixed message; a status of true with any other amount,
            // for example 12000, opens ActivityBillInquiryResult; a status of false shows
            // getDescription.
            if (model.isSuccess() == true) {
                if (model.getAdditionalData() != null) {
                    if (model.getAdditionalData().getStatusType() == true) {

                        if (model.getAdditionalData().getAmount() == 0) {
                            fragment.showMessage("این شماره اشتراک بدهی ندارد ", "باشه", true, new RetryDialog.RetryDialogListener() {
                                @Override
                                public void onMessageDialogConfirm() {

                                }

                                @Override
                                public void onMessageDialogCancel() {

                                }
                            });

                        } else {
                            // The additional data object travels to the result screen as the
                            // "response" extra.
                            Intent intent = new Intent(fragment.getActivity(), ActivityBillInquiryResult.class);
                            intent.putExtra("response", model.getAdditionalData());
                            fragment.startActivity(intent);
                        }
                    }
                    // Written as a separate if rather than an else, so getStatusType is read a
                    // second time after the true branch.
                    if (model.getAdditionalData().getStatusType() == false) {
                        fragment.showMessage(model.getAdditionalData().getDescription(), "باشه", true, new RetryDialog.RetryDialogListener() {
                            @Override
                            public void onMessageDialogConfirm() {

                            }

                            @Override
                            public void onMessageDialogCancel() {

                            }
                        });
                    }
                } else {
                    fragment.showMessage(model.getMessage(), "باشه", true, new RetryDialog.RetryDialogListener() {
                        @Override
                        public void onMessageDialogConfirm() {

                        }

                        @Override
                        public void onMessageDialogCancel() {

                        }
                    });
                }
            } else {
                fragment.showMessage(model.getMessage(), "باشه", true, new RetryDialog.RetryDialogListener() {
                    @Override
                    public void onMessageDialogConfirm() {

                    }

                    @Override
                    public void onMessageDialogCancel() {

                    }
                });
            }
        }
    }

    /**
     * Shows a non-cancelable yes/no dialog, and only its confirm callback touches the database.
     */
    @Override
    public void onDeleteClick(String billInquiryNumber) {

        showConfirm("آیا از حذف قبض انتخاب شده مطمئن هستید؟", "بله", "خیر", false, new YesNoDialog.YesNoDialogListener() {
            @Override
            public void onMessageDialogConfirm() {
                realm = Realm.getDefaultInstance();
                RealmQuery<BillInquiryHistory> query = realm.where(BillInquiryHistory.class);
                // Both BillType and the number must match, so every duplicate row for that number
                // is removed together.
                query.equalTo("BillType", 2);
                query.equalTo("BillInquiryNumber", billInquiryNumber);
                // The results are fetched before the transaction and then deleted inside it,
                // because Realm only allows writes within a transaction.
                RealmResults<BillInquiryHistory> result = query.findAll();
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        result.deleteAllFromRealm();
                    }
                });
                // Runs after executeTransaction has returned, so the reload no longer sees the
                // deleted rows.
                refresh();
            }

            @Override
            public void onMessageDialogCancel() {
            }
        });
    }

    /**
     * Opens the add screen in edit mode using these extras; the list picks up any change through
     * onResume when the user comes back.
     */
    @Override
    public void onEditClick(String billInquiryNumber, String title, Integer billType) {
        Intent intent = new Intent(getActivity(), ActivityAddBillInquiry.class);
        intent.putExtra("billInquiryNumber", billInquiryNumber);
        intent.putExtra("title", title);
        intent.putExtra("billType", billType);
        intent.putExtra("referenceType", "edite");
        startActivity(intent);
    }

    public void refresh() {
        loadBills();
    }

    /**
     * Copies each Realm row into a plain BillInquiry, keeping only the number, type and title, and
     * then installs a fresh adapter.
     */
    void loadBills() {
        realm = Realm.getDefaultInstance();
        ArrayList<BillInquiry> billInquiryEntities = new ArrayList<>();
        RealmQuery<BillInquiryHistory> query = realm.where(BillInquiryHistory.class);
        query.equalTo("BillType", 2);
        final RealmResults<BillInquiryHistory> result = query.findAll();
        // The description view is made visible only when rows exist; on an empty result its
        // visibility is left unchanged and the adapter gets an empty list.
        if (result.size() != 0) {
            tv_billDesc.setVisibility(View.VISIBLE);
            for (BillInquiryHistory b : result) {
                BillInquiry billInquiry = new BillInquiry();
                billInquiry.setBillInquiryNumber(b.getBillInquiryNumber());
                billInquiry.setBillType(b.getBillType());
                billInquiry.setTitle(b.getTitle());
                billInquiryEntities.add(billInquiry);
            }

        }

        // A new adapter is created on every load rather than the old one being updated.
        adapter = new FragmentGasBillInquiryAdapter(getActivity(), billInquiryEntities, this);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Shows or hides the single shared loading dialog.
     */
    public void showLoading(boolean show) {
        if (loadingDialog == null) {
            loadingDialog = new Dialog_Loading(getActivity());
        }
        if (show) loadingDialog.show();
        else loadingDialog.dismiss();
    }

    /**
     * Creates a new RetryDialog on each call, so each message gets its own instance.
     */
    public void showMessage(String text, String button, boolean cancelable, RetryDialog.RetryDialogListener listener) {
        new RetryDialog(getActivity(), text, button, cancelable, listener).show();
    }

    /**
     * YesNoDialog takes the cancel label before the listener and the confirm label last, so the
     * arguments are reordered here.
     */
    public void showConfirm(String text, String Confirm, String Cancel, boolean cancelable, YesNoDialog.YesNoDialogListener listener) {
        new YesNoDialog(getActivity(), text, Cancel, cancelable, listener, Confirm).show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_cards_my, container, false);
        // Binding has to happen before recyclerView and tv_billDesc are used below, because their
        // fields are null until this call.
        unbinder = ButterKnife.bind(this, view);

        // A LinearLayoutManager is attached before loadBills sets the adapter.
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        loadBills();

        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads every time the fragment resumes, including right after onCreateView on the first
        // display.
        loadBills();
    }
}
