/*
 * Fetches the requests returned by the GetRequestTerminalReceived endpoint for the current support
 * login id and lists them in a RecyclerView. onCreate wires the views and calls loadRequests.
 * loadRequests shows a blocking progress dialog, builds an encrypted JSON body and posts it with
 * Ion. In the completion callback, a network failure opens a retry dialog that either runs
 * loadRequests again or closes the screen. A successful reply is turned from model objects into
 * JSON objects and then into string maps for SupportRequestAdapter. The adapter's refresh callback
 * and every retry go back through loadRequests, which rebuilds the list and the adapter from
 * scratch.
 */
package ir.brinevia.parna.mbank.Screens.support;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;
import com.koushikdutta.ion.builder.LoadBuilder;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;

import ir.brinevia.parna.mbank.Screens.basemvp.BaseActivity;
import ir.brinevia.parna.mbank.Framework.Configuration;
import ir.brinevia.parna.mbank.Framework.Security.Security;
import ir.brinevia.parna.mbank.Models.SupportModel.PmReceivedModel;
import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.basemvp.MessageDialog;
import ir.brinevia.parna.mbank.Screens.basemvp.RetryDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;
import java.util.concurrent.TimeoutException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OTPInboxActivity extends BaseActivity {
    private TextView titleView;
    private String serverUrl;
    private RelativeLayout backButton;
    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;
    private RecyclerView.Adapter adapter;
    private String guid;
    /**
     * Cancelled in onDestroy if it is still running.
     */
    AsyncTask<Void, Void, Object> task;

    /**
     * Rows handed to the adapter, one map per request keyed by the static key constants below; a
     * new list replaces it at the start of each load.
     */
    ArrayList<HashMap<String, String>> items;
    /**
     * Intermediate copy of the server rows as JSON objects, rebuilt on each successful load before
     * being flattened into items.
     */
    JSONArray itemsArray;
    /**
     * Replaced on every loadRequests call; the callback dismisses whichever dialog the field holds
     * when it runs.
     */
    private ProgressDialog progressDialog;
    /**
     * Holds the RSA-encrypted key sent as the data field; if encryption throws, it keeps its
     * previous value, which is null on the first load.
     */
    String encryptedData = null;
    /**
     * Set to each row in turn while flattening, so after a load it holds the last row.
     */
    JSONObject currentItem;
    /**
     * Map keys read back from items; the Id key differs in case from the ID key used in the
     * intermediate JSON objects.
     */
    static String idKey = "Id";
    static String terminalCodeKey = "TerminalCode";
    static String pmRequestTerminalStateKey = "PmRequestTerminalState";
    static String firstNameKey = "FirstName";
    static String requestDateKey = "RequestDate";
    static String lastNameKey = "LastName";
    static String isExpiredKey = "IsExpired";
    static String supportIdKey = "SupportId";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alltransaction);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Fixed for the activity's lifetime; every load and retry posts to this URL.
        serverUrl = Configuration.GetServerURL() + "/api/GetRequestTerminalReceived";

        backButton = ((RelativeLayout) toolbar.findViewById(R.id.backIcon));

        // Read once here and sent as userApplicationId on every load, including retries.
        guid = funcInterface.getGUIDDecrypted(getApplicationContext());

        recyclerView = (RecyclerView) findViewById(R.id.alltransaction_recycler_view);
        // The list's own size does not depend on its contents, so RecyclerView can skip
        // re-measuring itself when the adapter changes.
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText("درخواست\u200cهای دریافتی");
        // Starts the first fetch once the list and title exist; later fetches come from retries
        // and the adapter's refresh callback.
        loadRequests();

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();


        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels only a task that exists and has not finished; cancel(true) also interrupts its
        // thread if it is running.
        if (task != null) {
            if (task.getStatus() != AsyncTask.Status.FINISHED) {
                task.cancel(true);
            }
        }
    }

    public void loadRequests() {
        progressDialog = new ProgressDialog(OTPInboxActivity.this);
        progressDialog.setMessage(getString(R.string.pleasewait));
        progressDialog.setIndeterminate(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // Not cancelable, so back cannot close it; only the dismiss calls in the callback do.
        progressDialog.setCancelable(false);
        progressDialog.show();


        String EncryptedMessage = null;
        JsonObject messageJson = new JsonObject();

        try {
            // A fresh random id on each call, so a retry sends a different requestId from the
            // attempt it repeats.
            String requestId = UUID.randomUUID().toString();
            // The random key comes from crypto before crypto.Encrypt runs below, and its
            // RSA-encrypted form travels as the data field.
            encryptedData = Security.RSAEncrypt(OTPInboxActivity.this, crypto.getGenerateRandomKey());
            messageJson.addProperty("id", funcInterface.getSupportLoginId(getApplicationContext()));
            messageJson.addProperty("requestId", requestId);
            EncryptedMessage = crypto.Encrypt(messageJson.toString());

        } catch (Exception e) {
            // A failure here is only logged; the request is still sent with whatever was set, for
            // example with EncryptedMessage still null.
            e.printStackTrace();
        }

        // Cleared before the request, so a reload never appends to the previous rows.
        items = new ArrayList<>();
        final JsonObject DataJson = new JsonObject();

        DataJson.addProperty("userApplicationId", guid);
        DataJson.addProperty("message", EncryptedMessage);
        DataJson.addProperty("data", encryptedData);

        LoadBuilder<Builders.Any.B> builder = Ion.with(OTPInboxActivity.this);

        // DataJson becomes the JSON body; the reply is parsed as a JsonObject and passed to
        // onCompleted together with any exception.
        builder.load(serverUrl);

        ((Builders.Any.F) ((Builders.Any.B) builder)
                .setJsonObjectBody(DataJson)).asJsonObject()
                .setCallback(new FutureCallback<JsonObject>() {
                    @Override
                    public void onCompleted(Exception e, JsonObject result) {
                        // When e is set, result is not used; the progress dialog is dismissed
                        // first so it does not stay under the retry dialog.
                        if (e != null) {

                            progressDialog.dismiss();
                            // A timeout gets a connectivity message and any other exception a
                            // server error message; both dialogs offer the same two actions.
                            if (e instanceof TimeoutException) {
                                RetryDialog dlg = new RetryDialog(OTPInboxActivity.this, "بروز خطا در ارتباط، لطفا اتصال اینترنت را بررسی و دوباره تلاش کنید", "تلاش دوباره", false, new RetryDialog.RetryDialogListener() {
                                    @Override
                                    public void onMessageDialogCancel() {
                                        // Cancelling the retry closes the screen instead of
                                        // leaving an empty list.
                                        finish();
                                    }

                                    @Override
                                    public void onMessageDialogConfirm() {

                                        // Runs the whole load again with a new progress dialog,
                                        // request id and encryption.
                                        loadRequests();
                                    }
                                });
                                dlg.show();
                            } else {
                                RetryDialog dlg = new RetryDialog(OTPInboxActivity.this, "بروز خطا در ارتباط با سرور، لطفا دوباره تلاش کنید ", "تلاش دوباره", false, new RetryDialog.RetryDialogListener() {
                                    @Override
                                    public void onMessageDialogCancel() {
                                        finish();
                                    }

                                    @Override
                                    public void onMessageDialogConfirm() {
                                        loadRequests();
                                    }
                                });
                                dlg.show();
                            }

                            e.printStackTrace();

                        } else {

                            try {
                                progressDialog.dismiss();

                                // Compares the JSON text of success: a boolean true prints as true
                                // and matches, while a string "true" prints with quotes and takes
                                // the else branch. A missing key makes get return null, and the
                                // NullPointerException lands in the outer catch.
                                if (result.get("success").toString().equals("true")) {

                                    Gson gson = new Gson();
                                    // If additionalData is missing or JSON null, fromJson returns
                                    // null, and the loop below throws a NullPointerException that
                                    // reaches the outer catch rather than the JSONException one.
                                    PmReceivedModel[] pmReceivedModel = gson.fromJson(result.get("additionalData"), PmReceivedModel[].class);


                                    try {
                                        itemsArray = new JSONArray();

                                        // Each model becomes a JSONObject under the server-side
                                        // names; the state value comes from
                                        // getSupportTerminalRequestState.
                                        for (PmReceivedModel pmRequest : pmReceivedModel) {
                                            JSONObject item = new JSONObject();
                                            item.put("ID", pmRequest.getId());
                                            item.put("TerminalCode", pmRequest.getTerminalCode());
                                            item.put("PmRequestTerminalState", pmRequest.getSupportTerminalRequestState());
                                            item.put("RequestDate", pmRequest.getRequestDate());
                                            item.put("FirstName", pmRequest.getFirstName());
                                            item.put("LastName", pmRequest.getLastName());
                                            item.put("IsExpired", pmRequest.getIsExpired());
                                            item.put("SupportId", pmRequest.getSupportId());
                                            itemsArray.put(item);
                                        }

                                        // JSONObject.put with a null value removes the key. So a
                                        // null field from a model is read back as an empty string,
                                        // and every row is kept.
                                        for (int counter = 0; counter < itemsArray.length(); counter++) {
                                            HashMap<String, String> item = new HashMap<>();
                                            // optString turns any stored value into text, e.g. an
                                            // IsExpired of true becomes "true" and a numeric id 15
                                            // becomes "15".
                                            JSONObject jsonObject = currentItem = itemsArray.getJSONObject(counter);
                                            item.put(idKey, jsonObject.optString("ID", ""));
                                            item.put(terminalCodeKey, jsonObject.optString("TerminalCode", ""));
                                            item.put(pmRequestTerminalStateKey, jsonObject.optString("PmRequestTerminalState", ""));
                                            item.put(requestDateKey, jsonObject.optString("RequestDate", ""));
                                            item.put(firstNameKey, jsonObject.optString("FirstName", ""));
                                            item.put(lastNameKey, jsonObject.optString("LastName", ""));
                                            item.put(isExpiredKey, jsonObject.optString("IsExpired", ""));
                                            item.put(supportIdKey, jsonObject.optString("SupportId", ""));
                                            items.add(item);
                                        }

                                    } catch (JSONException e1) {
                                    }

                                    // Still built after a JSONException and shows the rows
                                    // collected up to that point; refresh reloads through
                                    // loadRequests, which replaces this adapter and its list.
                                    adapter = new SupportRequestAdapter(OTPInboxActivity.this, items, new SupportRequestAdapter.RefreshListener() {
                                        @Override
                                        public void refresh() {
                                            loadRequests();
                                        }
                                    });

                                    recyclerView.setAdapter(adapter);
                                    // An empty result still installs the empty adapter; the toast
                                    // is the only extra signal.
                                    if (items.size() < 1)
                                        Toast.makeText(OTPInboxActivity.this, "اطلاعاتی وجود ندارد", Toast.LENGTH_LONG).show();
                                } else {
                                    // toString gives the raw JSON text, so a string message is
                                    // shown with its surrounding quotes.
                                    String message = result.get("message").toString();
                                    showMessage("پیام خطا", message);
                                }

                            } catch (Exception ex) {
                                // Any exception from parsing or building the rows ends here;
                                // confirm does nothing, so the screen stays open with the adapter
                                // it already had.
                                MessageDialog message = new MessageDialog(OTPInboxActivity.this, "خطا در دریافت اطلاعات", "باشه", Boolean.FALSE, new MessageDialog.MessageDialogListener() {
                                    @Override
                                    public void onMessageDialogConfirm() {
                                    }
                                });
                                message.show();

                            }
                        }
                    }
                });
    }
}
