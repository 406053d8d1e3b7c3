/*
 * Shows one taxi driver's name, wallet balance and a paged list of taxi transactions, all keyed by
 * the code of the TaxiBarcodeResponce passed in the "EXTRA" intent extra, and lets the driver
 * request a settlement. onCreate reads that barcode before calling loadBalance and
 * reloadTransactions, because both build their request URLs from its code. reloadTransactions
 * resets the page counter and installs a fresh TaxiTransactionAdapter. loadMoreTransactions
 * advances the counter and appends to whatever adapter the list holds, so the two share page,
 * pageSize and the list's adapter. The screen listens on EventBus only between onResume and
 * onPause, and a notification of type "2" refreshes both the balance and the list.
 */
package ir.brinevia.parna.mbank.Screens.taxi;

import com.koushikdutta.ion.builder.Builders;
import com.koushikdutta.ion.builder.LoadBuilder;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.koushikdutta.ion.Ion;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;

import ir.brinevia.parna.mbank.Screens.basemvp.BaseActivity;
import ir.brinevia.parna.mbank.FirebaseNotification.FcmResponse;
import ir.brinevia.parna.mbank.Framework.Configuration;
import ir.brinevia.parna.mbank.Framework.Security.Security;
import ir.brinevia.parna.mbank.Models.TaxiModel.TaxiBarcodeResponce;
import ir.brinevia.parna.mbank.Models.TaxiModel.TransactionResponsModel;
import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.inbox.LoadMoreListener;

import java.text.NumberFormat;
import java.util.Locale;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.afollestad.materialdialogs.DialogAction;

public class TaxiLoginActivity extends BaseActivity {


    @BindView(R.id.backIcon)
    RelativeLayout backIcon;

    TextView driverNameView;
    TextView walletBalanceView;
    TaxiBarcodeResponce barcode;
    private Button settlementButton;
    private RecyclerView transactionList;
    private RecyclerView.Adapter transactionAdapter;
    private RecyclerView.LayoutManager layoutManager;


    /**
     * page counts the pages already requested and is sent as the skip parameter; pageSize is sent
     * as count.
     */
    int page =0;
    int pageSize = 10;
    public void loadBalance(){

        // The user cannot cancel this spinner, so it stays up until the request callback runs and
        // dismisses it, whatever the outcome.
        final ProgressDialog loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage(getString(R.string.pleasewait));
        loadingDialog.setIndeterminate(false);
        loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        loadingDialog.setCancelable(false);
        loadingDialog.show();

        LoadBuilder requestBuilder = Ion.with(this);
        // The return value of load is discarded. The request is made on the same builder object,
        // cast to Builders.Any.B on the next line.
        requestBuilder.load(Configuration.taxiDriverAcountBalanceUrl() + "/" + barcode.getCode());
        ((Builders.Any.B) requestBuilder).asJsonObject().setCallback(new FutureCallback<JsonObject>() {
            @Override
            public void onCompleted(Exception e, JsonObject result) {
                loadingDialog.dismiss();
                // On a network or parse failure the error is only printed. The balance text keeps
                // its previous value and no dialog is shown.
                if (e != null) {
                    e.printStackTrace();
                    return;
                }
                if(result.get("success").getAsBoolean()) {
                    // additionalData is read as a whole number and grouped with US separators, so
                    // 1250000 is shown as "1,250,000  ریال".
                    walletBalanceView.setText(String.valueOf(NumberFormat.getNumberInstance(Locale.US).format(result.get("additionalData").getAsLong()) + "  ریال"));
                } else {
                    MaterialDialog.Builder dialog = new MaterialDialog.Builder(TaxiLoginActivity.this);
                    dialog.title("پیغام خطا");
                    dialog.content(result.get("message").toString());
                    dialog.show();

                }
            }
        });

    }

    public  void loadMoreTransactions(){
       // The counter goes up before the request is sent and is not rolled back if the request
       // fails, so the next call asks for the page after this one. skip carries the page number
       // rather than an item offset, so the first call after a reload sends skip=1&count=10.
       page++;
        LoadBuilder requestBuilder = Ion.with(this);
        requestBuilder.load("GET",Configuration.GetServerURL() + "/api/MerchantTaxiTransaction?code=" + barcode.getCode() + "&skip=" + page + "&count=" + pageSize);
        ((Builders.Any.B) requestBuilder).asJsonObject().setCallback(new FutureCallback<JsonObject>() {
            @Override
            public void onCompleted(Exception e, JsonObject result) {
               try {

                   if (e != null) {
                       MaterialDialog.Builder dialog = new MaterialDialog.Builder(TaxiLoginActivity.this);
                       dialog.title("پیغام");
                       dialog.content("خطا در ارتباط با سرور");
                       dialog.positiveText("باشه");
                       dialog.positiveColorRes(R.color.colorAccent);
                       dialog.theme(Theme.LIGHT);
                       dialog.show();
                       e.printStackTrace();
                   } else {


                       // The new page is appended to the adapter already attached to the list, not
                       // to the transactionAdapter field, which this local variable shadows. Any
                       // exception here, including the list having no adapter yet, goes to the
                       // catch below and is only printed.
                       TransactionResponsModel transactionResponsModel = new Gson().fromJson(result.get("additionalData"), TransactionResponsModel.class);
                       TaxiTransactionAdapter transactionAdapter = (TaxiTransactionAdapter)transactionList.getAdapter();
                       transactionAdapter.transactions.addAll(transactionResponsModel.getData());
                       transactionAdapter.notifyDataSetChanged();

                   }
               }catch (Exception ex){
                    ex.printStackTrace();
               }

            }

        });


    }

    public  void reloadTransactions(){
        page = 0;

        final ProgressDialog transactionsDialog = new ProgressDialog(this);
        transactionsDialog.setMessage(getString(R.string.pleasewait));
        transactionsDialog.setIndeterminate(false);
        transactionsDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        transactionsDialog.setCancelable(false);
        transactionsDialog.show();

        LoadBuilder requestBuilder = Ion.with(this);
        requestBuilder.load("GET",Configuration.GetServerURL() + "/api/MerchantTaxiTransaction?code=" + barcode.getCode() + "&skip=" + page + "&count=" + pageSize);
        ((Builders.Any.B) requestBuilder).asJsonObject().setCallback(new FutureCallback<JsonObject>() {
            @Override
            public void onCompleted(Exception e, JsonObject result) {
               transactionsDialog.dismiss();
               try {

                   if (e != null) {
                       transactionsDialog.dismiss();
                       MaterialDialog.Builder dialog = new MaterialDialog.Builder(TaxiLoginActivity.this);
                       dialog.title("پیغام");
                       dialog.content("خطا در ارتباط با سرور");
                       dialog.positiveText("باشه");
                       dialog.positiveColorRes(R.color.colorAccent);
                       dialog.theme(Theme.LIGHT);
                       dialog.show();
                       e.printStackTrace();
                   } else {
                       transactionsDialog.dismiss();

                       TransactionResponsModel transactionResponsModel = new Gson().fromJson(result.get("additionalData"), TransactionResponsModel.class);
                       // A new adapter replaces the old one, so pages added by
                       // loadMoreTransactions are dropped and the list shows only this response's
                       // rows.
                       transactionAdapter = new TaxiTransactionAdapter(TaxiLoginActivity.this, transactionResponsModel.getData());
                       transactionList.setAdapter(transactionAdapter);
                   }
               }catch (Exception ex){
                    ex.printStackTrace();
               }
            }

        });


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.taxi_driver_login);
        // Binding fills backIcon through TaxiLoginActivity_ViewBinding. It must run after
        // setContentView, so the view can be found, and before backIcon is used below.
        ButterKnife.bind(this);
        androidx.appcompat.app.ActionBar actionBar = this.getSupportActionBar();
        // The catch absorbs the NullPointerException raised when there is no support action bar.
        try {
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayShowHomeEnabled(false);
        }catch(Exception ex){}

        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               finish();
                    }
        });

        walletBalanceView = (TextView)findViewById(R.id.WalletBalance);
        driverNameView = (TextView)findViewById(R.id.TaxiDriverName);
        settlementButton = (Button) findViewById(R.id.fbSettlement);
        // Everything below needs this extra to be a TaxiBarcodeResponce, because its code is part
        // of every request URL on this screen.
        barcode = (TaxiBarcodeResponce) getIntent().getSerializableExtra("EXTRA");

        driverNameView.setText(barcode.getFirstName() + " " + barcode.getLastName());
        loadBalance();

        String baseUrl = Configuration.GetServerURL() + "api/MerchantTaxiTransaction?code=" + barcode.getCode() + "&skip=" + page + "&count=" + pageSize;

        transactionList = (RecyclerView) findViewById(R.id.TaxiTransactionList);
        layoutManager=new LinearLayoutManager(this);
        transactionList.setLayoutManager(layoutManager);
        // LoadMoreListener is registered to watch list children being attached and detached. Each
        // time it calls onLoadMore, one more page is requested.
        transactionList.addOnChildAttachStateChangeListener(new LoadMoreListener() {
            @Override
            public void onLoadMore(View v) {
                loadMoreTransactions();
            }
        });
         // The list has its layout manager before this call, and the adapter itself is attached
         // only in the request callback.
         reloadTransactions();

        settlementButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MaterialDialog.Builder dialog = new MaterialDialog.Builder(TaxiLoginActivity.this);
                dialog.content("آیا برای تسویه حساب مطمئن هستید ؟");
                dialog.positiveText("بله");

                dialog.negativeText("خیر");

                dialog.onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {

                        JsonObject jsonObject = new JsonObject();
                        try {

                            jsonObject.addProperty("code", barcode.getCode());
                            // A new random requestId is made for each confirmation, so two
                            // confirmations produce two distinct requests.
                            jsonObject.addProperty("requestId", UUID.randomUUID().toString());

                            // The payload is encrypted with a random key, which is sent RSA-encrypted alongside it.
                            String encresult = crypto.Encrypt(jsonObject.toString());
                            String key = Security.RSAEncrypt(TaxiLoginActivity.this, crypto.getGenerateRandomKey());
                            webService.taxiSettlement(TaxiLoginActivity.this, encresult, key);
                        } catch (Exception ex) {

                            // A failure while encrypting or sending is only printed; nothing is
                            // shown to the user.
                            ex.printStackTrace();
                        }


                        return;
                    }
                });

                dialog.dismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {

                    }
                });

                dialog.show();


            }
        });
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because of ThreadMode.MAIN, so both refreshes can touch views
     * directly. Other notification types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FcmResponse event) {
        if(event.getNotificationType().equals("2")){
            loadBalance();
            reloadTransactions();
        }

    }

    @Override
    protected void onPause()
    {
        super.onPause();
        EventBus.getDefault().unregister(this);

    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Registering on resume and unregistering on pause means notifications that arrive while
        // the screen is in the background are not delivered to it, so they cause no refresh.
        EventBus.getDefault().register(this);

    }
}
