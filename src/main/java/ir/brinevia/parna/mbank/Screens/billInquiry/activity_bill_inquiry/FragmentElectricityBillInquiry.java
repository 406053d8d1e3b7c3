/*
 * Lists the saved bills of type 1 from the local Realm store and handles taps on them passed up
 * from the adapter. loadHistory rebuilds the list from the database each time the view is created
 * or the fragment resumes, so changes made on the add screen show up on return. Inquire builds a
 * JSON request, encrypts it, RSA-encrypts a fresh random key, and sends both with a callback that
 * reports back through showLoading and showMessage. Delete asks for confirmation, removes the
 * matching rows in a transaction and reloads. Edit opens the add screen with the item's values.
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
import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.RestApi.ApiRequests;
import ir.brinevia.parna.mbank.Screens.basemvp.Dialog_Loading;
import ir.brinevia.parna.mbank.Screens.basemvp.RetryDialog;
import ir.brinevia.parna.mbank.Screens.basemvp.YesNoDialog;
import ir.brinevia.parna.mbank.Screens.billInquiry.activity_bill_inquiry_addbill.ActivityAddBillInquiry;

import java.util.ArrayList;
import java.util.UUID;

public class FragmentElectricityBillInquiry extends Fragment implements FragmentElectricityBillInquiryAdapter.BillItemListener {

    private Unbinder unbinder;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.billdesc)
    TextView tv_billDesc;

    private FragmentElectricityBillInquiryAdapter adapter;
    private RecyclerView.LayoutManager layoutManager;

    Realm realm;

    /**
     * Static, so every instance of this fragment shares one instance of each.
     */
    public static FUNCInterface webService = new Functionimpl();
    public static Crypto crypto = new Crypto();

    @Override
    public void onInquire(String billInquiryNumber) {
        // Shows the loading dialog; BillInquiryCallback hides it when the reply or the error
        // arrives.
        showLoading(true);
        JsonObject jsonParam = new JsonObject();


        // Each call gets a new random UUID, so a retry through RetryListener still sends a
        // distinct requestId.
        jsonParam.addProperty("requestId", UUID.randomUUID().toString());
        jsonParam.addProperty("Parameter", billInquiryNumber);
        // Type 1 is the same bill type that the history queries filter on.
        jsonParam.addProperty("Type", 1);
        jsonParam.addProperty("mobileNumber", webService.getMobileNumberDecrypted(getActivity()));
        String encryptedData = null;
        String encryptedKey = null;
        try {
            // The random key is sent in RSA-encrypted form, while the JSON payload itself is
            // encrypted by the shared crypto object.
            encryptedKey = Security.RSAEncrypt(getContext(), crypto.getGenerateRandomKey());
            encryptedData = crypto.Encrypt(jsonParam.toString());
        } catch (Exception e) {
            showMessage("بروز خطای نامشخص", "بازگشت", false, new RetryDialog.RetryDialogListener() {
                @Override
                public void onMessageDialogConfirm() {

                }

                @Override
                public void onMessageDialogCancel() {

                }
            });
        }
        // The guid, the encrypted payload and the encrypted key travel together; the callback
        // keeps billInquiryNumber so that an error dialog can retry the same bill.
        ApiRequests.inquireBill(getActivity(), new Request_Base(webService.getGUIDDecrypted(getActivity()), encryptedData, encryptedKey), new BillInquiryCallback(this, billInquiryNumber));

    }

    @Override
    public void onDelete(String billInquiryNumber) {
        showConfirm("آیا از حذف قبض انتخاب شده مطمئن هستید؟",
                "بله",
                "خیر",
                false,
                new YesNoDialog.YesNoDialogListener() {
                    @Override
                    public void onMessageDialogConfirm() {

                        realm = Realm.getDefaultInstance();
                        RealmQuery<BillInquiryHistory> query = realm.where(BillInquiryHistory.class);
                        // Both filters must match, so only type-1 rows with this exact number are
                        // deleted; if none match, the transaction removes nothing and the list
                        // reloads unchanged.
                        query.equalTo("BillType", 1);
                        query.equalTo("BillInquiryNumber", billInquiryNumber);
                        RealmResults<BillInquiryHistory> results = query.findAll();
                        // Realm deletions must run inside a write transaction, which
                        // executeTransaction opens and commits.
                        realm.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                results.deleteAllFromRealm();
                            }
                        });
                        // Rebuilds the adapter so that the deleted row disappears from the list.
                        loadHistory();
                    }

                    @Override
                    public void onMessageDialogCancel() {

                    }
                });
    }

    @Override
    public void onEdit(String billInquiryNumber, String title, Integer billType) {
        Intent i = new Intent(getActivity(), ActivityAddBillInquiry.class);
        i.putExtra("billInquiryNumber", billInquiryNumber);
        i.putExtra("title", title);
        i.putExtra("billType", billType);
        // This referenceType tells the add screen it is editing, as opposed to the "add" value
        // that ActivityBillInquiry sends; the number and title prefill it.
        i.putExtra("referenceType", "edite");

        // Started without a request code; the list refreshes through onResume when the user comes
        // back.
        startActivity(i);
    }

    void loadHistory() {

        realm = Realm.getDefaultInstance();
        ArrayList<BillInquiry> items = new ArrayList<>();
        RealmQuery<BillInquiryHistory> query = realm.where(BillInquiryHistory.class);
        query.equalTo("BillType", 1);
        RealmResults<BillInquiryHistory> results = query.findAll();
        // The description view is only made visible when at least one saved bill exists; with
        // none, it keeps whatever visibility it already had.
        if (results.size() != 0) {
            tv_billDesc.setVisibility(View.VISIBLE);
            for (BillInquiryHistory billInquiry : results) {
                BillInquiry item = new BillInquiry();
                item.setBillInquiryNumber(billInquiry.getBillInquiryNumber());
                item.setBillType(billInquiry.getBillType());
                item.setTitle(billInquiry.getTitle());
                items.add(item);

            }
        }

        // Every reload replaces the old adapter with a new one, so each adapter holds its own
        // fixed snapshot of items.
        adapter = new FragmentElectricityBillInquiryAdapter(getActivity(), items, this);
        recyclerView.setAdapter(adapter);

    }

    public Dialog_Loading loadingDialog;

    public void showLoading(boolean show) {
        // The dialog is created on first use and then reused, so show and dismiss always act on
        // the same dialog.
        if (loadingDialog == null)
            loadingDialog = new Dialog_Loading(getActivity());
        if (show)
            loadingDialog.show();
        else
            loadingDialog.dismiss();
    }

    public void showMessage(String message, String button_text, boolean cancelable, RetryDialog.RetryDialogListener listener) {
        new RetryDialog(getActivity(), message, button_text, cancelable, listener).show();
    }

    public void showConfirm(String message, String confirm_button_text, String cancel_button_text, boolean cancelable, YesNoDialog.YesNoDialogListener listener) {
        // YesNoDialog takes the cancel text before the cancelable flag and the confirm text last,
        // which differs from this method's own parameter order.
        new YesNoDialog(getActivity(), message, cancel_button_text, cancelable, listener, confirm_button_text).show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(
                R.layout.activity_cards_my, container, false);
        unbinder = ButterKnife.bind(this, rootView);


        recyclerView.setHasFixedSize(true);

        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        // This is the first load; onResume loads again, so the list is built twice when the
        // fragment first appears.
        loadHistory();


        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadHistory();
    }
}
