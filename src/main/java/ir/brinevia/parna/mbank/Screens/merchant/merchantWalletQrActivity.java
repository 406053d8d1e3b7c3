/*
 * Shows the wallet transactions for the stored merchant's QR code in a paged list. onCreate parses
 * the merchant, sets up the RecyclerView and calls reloadTransactions, which fetches a page with
 * skip 0 and installs a TaxiTransactionAdapter. The LoadMoreListener calls loadNextPage, which
 * raises skip and appends the returned page to that same adapter. skip and pageSize are shared by
 * both requests, so a reload restarts paging. While resumed, the activity is registered on the
 * EventBus, and a notification of type "4" triggers a full reload.
 */
package ir.brinevia.parna.mbank.Screens.merchant;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;
import com.koushikdutta.ion.builder.LoadBuilder;

import ir.brinevia.parna.mbank.Framework.Configuration;
import ir.brinevia.parna.mbank.FirebaseNotification.FcmResponse;
import ir.brinevia.parna.mbank.Models.MerchantResModel;
import ir.brinevia.parna.mbank.Models.TaxiModel.TransactionResponsModel;
import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.basemvp.MessageDialog;
import ir.brinevia.parna.mbank.Screens.inbox.LoadMoreListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ir.brinevia.parna.mbank.Screens.basemvp.BaseActivity;

public class merchantWalletQrActivity extends BaseActivity {

    /**
     * Parsed in onCreate, and must be set before any request, since both request URLs read its QR
     * code.
     */
    MerchantResModel merchant ;
    @BindView(R.id.backIcon)
    RelativeLayout backIcon;
    /**
     * Page counter sent as the skip parameter. reloadTransactions sets it to 0 and each
     * loadNextPage adds one before sending, so successive calls after a reload send 1, 2, 3 and so
     * on.
     */
    int skip = 0;
    /**
     * Sent as the count parameter of every request.
     */
    int pageSize = 10;
    private RecyclerView transactionList;
    private RecyclerView.LayoutManager layoutManager;
    /**
     * Set only when the first page comes back non-empty.
     */
    private RecyclerView.Adapter adapter;

    public  void loadNextPage(){
        // The counter advances before the request is sent and is not stepped back when the request
        // fails.
        skip++;
        LoadBuilder<Builders.Any.B> builder = Ion.with(merchantWalletQrActivity.this);
        Builders.Any.B execution = builder.load("GET",  Configuration.GetServerURL() + "/api/MerchantWalletTransaction?code=" + merchant.getQRCode() + "&skip=" + skip + "&count=" + pageSize);
        execution.asJsonObject()
                .setCallback(new FutureCallback<JsonObject>() {
                    @Override
                    public void onCompleted(Exception error, JsonObject result) {

                        try {

                            if (error == null) {
                                // Only the "additionalData" member is parsed here, without
                                // checking "success".
                                TransactionResponsModel responsModelList = new Gson().fromJson(result.get("additionalData"), TransactionResponsModel.class);
                                // The append relies on the adapter installed by
                                // reloadTransactions. If none was set, the null adapter makes
                                // addAll throw, and the catch below prints the exception.
                                TaxiTransactionAdapter taxiadapter = (TaxiTransactionAdapter)transactionList.getAdapter();
                                taxiadapter.taxiTransactions.addAll(responsModelList.getData());
                                // notifyDataSetChanged redraws the whole list after the append.
                                taxiadapter.notifyDataSetChanged();
                            }
                            else
                            {
                                // On a transport error, a light-themed dialog reports the
                                // connection failure and the list stays as it was.
                                MaterialDialog.Builder dlg = new MaterialDialog.Builder(merchantWalletQrActivity.this);
                                dlg.title("پیغام");
                                dlg.content(
                                        "خطا در ارتباط با سرور"
                                );

                                dlg.positiveText("باشه");
                                dlg.positiveColorRes(R.color.colorAccent);
                                dlg.theme(Theme.LIGHT);
                                dlg.show();

                                error.printStackTrace();
                            }
                        } catch (
                                Exception e)

                        {
                            e.printStackTrace();
                        }


                    }
                });
    }
    /**
     * Shows a blocking spinner and replaces the list with the first page; the pages loadNextPage
     * asks for follow it again.
     */
    public void reloadTransactions(){
        // Resetting skip makes the next loadNextPage send 1.
        skip = 0;


        final ProgressDialog progressDialog = new ProgressDialog(merchantWalletQrActivity.this);
        progressDialog.setMessage(getString(R.string.pleasewait));
        progressDialog.setIndeterminate(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // The dialog cannot be cancelled, so the screen waits until the callback dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.show();

        LoadBuilder<Builders.Any.B> builder = Ion.with(merchantWalletQrActivity.this);
        Builders.Any.B execution = builder.load("GET", Configuration.GetServerURL() + "/api/MerchantWalletTransaction?code=" + merchant.getQRCode() + "&skip=" + skip + "&count=" + pageSize);
        execution.asJsonObject()
                .setCallback(new FutureCallback<JsonObject>() {
                    @Override
                    public void onCompleted(Exception error, JsonObject result) {

                        // Dismissed as soon as the callback runs, whatever the outcome.
                        progressDialog.dismiss();
                        try {
                            if (error != null) {
                                progressDialog.dismiss();
                                MaterialDialog.Builder dlg = new MaterialDialog.Builder(merchantWalletQrActivity.this);
                                dlg.title("پیغام");
                                dlg.content(
                                        "خطا در ارتباط با سرور"
                                );

                                dlg.positiveText("باشه");
                                dlg.positiveColorRes(R.color.colorAccent);
                                dlg.theme(Theme.LIGHT);
                                dlg.show();

                                error.printStackTrace();
                                return;
                            }

                            progressDialog.dismiss();
                        } catch (
                                Exception e)

                        {
                            e.printStackTrace();
                            return;
                        }

                        try {


                            // Gson's get returns null for a missing member, so a response without
                            // "success" throws here, and the catch at the end swallows it without
                            // a dialog.
                            boolean success = result.get("success").getAsBoolean();
                            if (!success) {

                                // Confirming the server's message closes the activity.
                                MessageDialog dlg = new MessageDialog(merchantWalletQrActivity.this, result.get("message").toString(), "تایید", false, new MessageDialog.MessageDialogListener() {
                                    @Override
                                    public void onMessageDialogConfirm() {

                                        finish();
                                    }
                                });
                                dlg.show();
                            } else {



                                TransactionResponsModel responsModelList = new Gson().fromJson(result.get("additionalData"), TransactionResponsModel.class);



                                // Null data leaves the list empty with no dialog, while an empty
                                // list shows a dialog that closes the activity on confirm.
                                if (responsModelList.getData() != null) {
                                    if (responsModelList.getData().size() == 0) {
                                        MessageDialog dlg = new MessageDialog(merchantWalletQrActivity.this, "تراکنشی ندارید", "تایید", false, new MessageDialog.MessageDialogListener() {
                                            @Override
                                            public void onMessageDialogConfirm() {

                                                finish();
                                            }
                                        });
                                        dlg.show();
                                    } else {


                                        // A new adapter replaces any earlier one, so a reload
                                        // discards the pages loadNextPage appended.
                                        adapter = new TaxiTransactionAdapter(merchantWalletQrActivity.this, responsModelList.getData());
                                        transactionList.setAdapter(adapter);
                                    }
                                }
                            }


                        } catch (Exception e) {
                        }
                    }
                });
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.merchant_wallet_qr_activity);
        ButterKnife.bind(this);



        // The stored merchant comes back as JSON and is parsed with Gson.
        String merchantJson = funcInterface.getMerchant(this);
        merchant  =new Gson().fromJson(merchantJson,MerchantResModel.class);

        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar returns null when the theme has no action bar, and the catch then
        // lets onCreate continue.
        try {
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayShowHomeEnabled(false);
        } catch (Exception x) {
        }
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                merchantWalletQrActivity.this.finish();
            }
        });




        String url= Configuration.GetServerURL() + "api/MerchantWalletTransaction?code=" + merchant.getQRCode() + "&skip=" + skip + "&count=" + pageSize;

          transactionList = (RecyclerView) findViewById(R.id.TaxiTransactionList);// Assigning the RecyclerView Object to the xml View

        layoutManager = new LinearLayoutManager(merchantWalletQrActivity.this);
        transactionList.setLayoutManager(layoutManager);
        LoadMoreListener loadMoreListener = new LoadMoreListener() {
            @Override
            public void onLoadMore(View view) {
                loadNextPage();
            }
        };
        // Attached as a child attach-state listener, so whenever it calls onLoadMore the next page
        // is requested.
        transactionList.addOnChildAttachStateChangeListener(loadMoreListener);
        // The first page is loaded once the list and its layout manager are ready.
        reloadTransactions();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so the reload can show its dialog and touch the list directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FcmResponse response) {
        // Any other notification type is ignored, and getNotificationType must be non-null here.
        if (response.getNotificationType().equals("4")) {
            reloadTransactions();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregistering in onPause, paired with registering in onResume, limits onMessageEvent to
        // the time the screen is in the foreground.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        org.greenrobot.eventbus.EventBus.getDefault().register(this);

    }
}
