/*
 * Shows the user's pending wallet debit requests in a vertical list fetched from the server.
 * onCreate builds the endpoint URL, reads the decrypted application GUID and wires the
 * RecyclerView, then calls loadInbox. loadInbox posts an encrypted request and, on a successful
 * reply, installs a new WalletInboxAdapter over the returned items. While the screen is resumed it
 * is registered on the default EventBus, so each FcmResponse event triggers a fresh loadInbox on
 * the main thread. The adapter also calls loadInbox after a failed accept or reject.
 */
package ir.brinevia.parna.mbank.Screens.wallet;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.koushikdutta.ion.Ion;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.koushikdutta.async.future.FutureCallback;

import ir.brinevia.parna.mbank.Screens.basemvp.BaseActivity;

import ir.brinevia.parna.mbank.Framework.Configuration;
import ir.brinevia.parna.mbank.Framework.Security.Security;
import ir.brinevia.parna.mbank.FirebaseNotification.FcmResponse;
import ir.brinevia.parna.mbank.Models.WalletModel.WalletInboxModel;
import ir.brinevia.parna.mbank.R;

import java.lang.reflect.Type;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WalletInboxActivity extends BaseActivity {

    private RelativeLayout backIconLayout;
    private RecyclerView recyclerView;
    private RecyclerView.Adapter adapter;
    private RecyclerView.LayoutManager layoutManager;
    private String guid;
    private String inboxUrl;
    AsyncTask<Void, Void, Object> pendingTask;
    /**
     * A key to encrypt web service request message.
     */
    String encryptedKey = null;

    private void closeScreen(View view) {
        finish();
    }
    /**
     * Each call shows a new non-cancelable spinner that stays up until the callback dismisses it.
     * The body carries the GUID, the encrypted JSON of mobile number plus a fresh requestId, and,
     * under data, the random key after Security.RSAEncrypt, which is also kept in encryptedKey.
     */
    public void loadInbox(){

        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.pleasewait));
        progressDialog.setIndeterminate(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        progressDialog.show();


        String message = null;
        JsonObject msg = new JsonObject();
            try {


                String uuid = UUID.randomUUID().toString();


                // If any step here throws, the trace is printed and the request is still sent,
                // with message null when encryption did not complete.
                encryptedKey = Security.RSAEncrypt(this, crypto.getGenerateRandomKey());
                msg.addProperty("mobileNumber", funcInterface.getMobileNumberDecrypted(this));
                msg.addProperty("requestId", uuid);
                message = crypto.Encrypt(msg.toString());

            } catch (Exception e) {
                e.printStackTrace();
            }
            JsonObject jReq = new JsonObject();
            jReq.addProperty("userApplicationId", guid);
            jReq.addProperty("message", message);
            jReq.addProperty("data", encryptedKey);

        (Ion.with(this))
                .load(inboxUrl).setJsonObjectBody(jReq).asJsonObject().setCallback(new FutureCallback<JsonObject>() {
            @Override
            public void onCompleted(Exception e, JsonObject result) {

                // Dismissing first closes the spinner on every outcome. When the request itself
                // failed, result is null, the get call throws, and the catch shows that
                // exception's message.
                try {
                    progressDialog.dismiss();
                    // toString gives true only for a JSON boolean true, since a string value would
                    // keep its quotes; any other reply is ignored without a message.
                    String fromServer = result.get("success").toString();
                    if (fromServer.equals("true")) {

                        Gson g = new Gson();
                        Type ItemListType = new TypeToken<List<WalletInboxModel>>() {
                        }.getType();
                        List<WalletInboxModel> list = (List<WalletInboxModel>) g.fromJson(result.get("additionalData"), ItemListType);
                        adapter = new WalletInboxAdapter(WalletInboxActivity.this, list);
                        recyclerView.setAdapter(adapter);
                        // An empty list still installs the adapter, which clears earlier rows,
                        // before the toast appears.
                        if(list.size()<1){
                            Toast.makeText(WalletInboxActivity.this,"اطلاعاتی وجود ندارد",Toast.LENGTH_LONG).show();
                        }
                    }
                } catch (Exception ex) {
                    Toast.makeText(WalletInboxActivity.this, ex.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
                });
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alltransaction);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        inboxUrl = Configuration.GetServerURL() + "/api/WalletTransactionDebitRequest";


        backIconLayout = (RelativeLayout) toolbar.findViewById(R.id.backIcon);
        // The GUID and the RecyclerView setup come before loadInbox, since every request body
        // needs the GUID and the asynchronous callback attaches its adapter to this view.
        guid = funcInterface.getGUIDDecrypted(getApplicationContext());
        recyclerView = (RecyclerView) findViewById(R.id.alltransaction_recycler_view);
        recyclerView.setHasFixedSize(true);

        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        loadInbox();

        backIconLayout.setOnClickListener(v -> closeScreen(v));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater();
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters here as well as in onPause, and cancels pendingTask with interruption if it
        // has not finished.
        EventBus.getDefault().unregister(this);
        if (pendingTask != null && pendingTask.getStatus() != AsyncTask.Status.FINISHED)
            pendingTask.cancel(true);

    }

    /**
     * Delivered on the main thread, and only between onResume and onPause, while the activity is
     * registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FcmResponse event) {
     loadInbox();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }

}
