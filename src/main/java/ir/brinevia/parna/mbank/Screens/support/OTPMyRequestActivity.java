/*
 * Posts an encrypted request carrying the support login id to the GetRequestTerminal endpoint and
 * shows the returned requests in a RecyclerView. onCreate wires the toolbar, the list and the
 * title, then calls loadRequests. loadRequests shows a blocking progress dialog, builds the body
 * and sends it with Ion. In the callback, a failure opens a retry dialog that either calls
 * loadRequests again or finishes the activity. A success turns each MyPMRequestModel into a map of
 * strings for MyRequestAdapter. Unlike SupportRequestAdapter in OTPInboxActivity, that adapter is
 * given no refresh callback.
 */
package ir.brinevia.parna.mbank.Screens.support;

import android.app.ProgressDialog;
import android.content.Context;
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
import ir.brinevia.parna.mbank.Models.SupportModel.MyPMRequestModel;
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

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class OTPMyRequestActivity extends BaseActivity {
    private TextView titleView;
    private String serverUrl;
    private RelativeLayout backButton;
    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;
    private RecyclerView.Adapter adapter;
    private String guid;
    /**
     * Cancelled in onDestroy when it has not yet finished.
     */
    AsyncTask<Void, Void, Object> task;

    /**
     * One string map per request, keyed by the static constants below; replaced with a new list at
     * the start of every load.
     */
    ArrayList<HashMap<String, String>> items;
    JSONArray itemsArray;
    /**
     * Overwritten on each loadRequests call, so the callback dismisses the most recently created
     * dialog.
     */
    private ProgressDialog progressDialog;
    /**
     * RSA-encrypted key sent as the data field; a thrown exception during encryption leaves the
     * earlier value, initially null.
     */
    String encryptedData = null;
    /**
     * Points at each row while flattening and ends up holding the last one.
     */
    JSONObject currentItem;
    /**
     * Keys the adapter rows are stored under; they match the intermediate JSON names except Id
     * versus ID.
     */
    static String idKey = "Id";
    static String terminalCodeKey = "TerminalCode";
    static String serialNumberKey = "SerialNumber";
    static String destinationNationalCodeKey = "DestinationPmNationalCode";
    static String requestDateKey = "RequestDate";
    static String stateKey = "State";

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with Calligraphy so its font substitution applies to views this
        // activity inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alltransaction);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Every load and retry posts to this endpoint.
        serverUrl = Configuration.GetServerURL() + "/api/GetRequestTerminal";

        backButton = ((RelativeLayout) toolbar.findViewById(R.id.backIcon));

        // Decrypted once here and reused as userApplicationId on each request.
        guid = funcInterface.getGUIDDecrypted(getApplicationContext());

        recyclerView = (RecyclerView) findViewById(R.id.alltransaction_recycler_view);
        // Lets RecyclerView skip re-measuring itself when the adapter contents change, since the
        // list's own size does not follow them.
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText("درخواست\u200cهای ارسالی");

        // First fetch; within this class, loadRequests is called again only from the retry
        // dialogs.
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
        if (task != null) {
            // Only an unfinished task is cancelled; cancel(true) may interrupt a running thread.
            if (task.getStatus() != AsyncTask.Status.FINISHED) {
                task.cancel(true);
            }
        }
    }

    public void loadRequests() {
        progressDialog = new ProgressDialog(OTPMyRequestActivity.this);
        progressDialog.setMessage(getString(R.string.pleasewait));
        progressDialog.setIndeterminate(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // Blocks back presses; the callback closes it on both success and failure.
        progressDialog.setCancelable(false);
        progressDialog.show();


        String EncryptedMessage = null;
        JsonObject messageJson = new JsonObject();

        try {
            // New per call, so each retry carries its own requestId.
            String requestId = UUID.randomUUID().toString();
            // The random key is produced here, ahead of crypto.Encrypt below, and its
            // RSA-encrypted form is sent as data.
            encryptedData = Security.RSAEncrypt(OTPMyRequestActivity.this, crypto.getGenerateRandomKey());
            messageJson.addProperty("id", funcInterface.getSupportLoginId(getApplicationContext()));
            messageJson.addProperty("requestId", requestId);
            EncryptedMessage = crypto.Encrypt(messageJson.toString());

        } catch (Exception e) {
            // Encryption errors are only logged, and the request is still posted with whichever
            // fields were filled.
            e.printStackTrace();
        }

        // Reset before posting so results from an earlier load are never mixed in.
        items = new ArrayList<>();
        final JsonObject DataJson = new JsonObject();

        DataJson.addProperty("userApplicationId", guid);
        DataJson.addProperty("message", EncryptedMessage);
        DataJson.addProperty("data", encryptedData);

        LoadBuilder<Builders.Any.B> builder = Ion.with(OTPMyRequestActivity.this);

        // The URL is set on the builder, then DataJson is attached as the JSON body and the reply
        // is parsed into a JsonObject for onCompleted.
        builder.load(serverUrl);

        ((Builders.Any.F) ((Builders.Any.B) builder)
                .setJsonObjectBody(DataJson)).asJsonObject()
                .setCallback(new FutureCallback<JsonObject>() {
                    @Override
                    public void onCompleted(Exception e, JsonObject result) {
                        // A non-null e means result is unused; the spinner is dismissed before any
                        // retry dialog appears.
                        if (e != null) {

                            progressDialog.dismiss();
                            // Timeouts and other exceptions differ only in the message text; both
                            // retry dialogs behave the same.
                            if (e instanceof TimeoutException) {
                                RetryDialog dlg = new RetryDialog(OTPMyRequestActivity.this, "بروز خطا در ارتباط، لطفا اتصال اینترنت را بررسی و دوباره تلاش کنید", "تلاش دوباره", false, new RetryDialog.RetryDialogListener() {
                                    @Override
                                    public void onMessageDialogCancel() {
                                        // Declining the retry finishes the activity.
                                        finish();
                                    }

                                    @Override
                                    public void onMessageDialogConfirm() {

                                       // Repeats the full load with a fresh dialog, request id and
                                       // encryption.
                                       loadRequests();
                                    }
                                });
                                dlg.show();
                            } else {
                                RetryDialog dlg = new RetryDialog(OTPMyRequestActivity.this, "بروز خطا در ارتباط با سرور، لطفا دوباره تلاش کنید ", "تلاش دوباره", false, new RetryDialog.RetryDialogListener() {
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

                                // Matches only when success is a JSON boolean true; a quoted
                                // string "true" prints with quotes and goes to the else branch,
                                // and a missing key throws into the outer catch.
                                if (result.get("success").toString().equals("true")) {

                                    Gson gson = new Gson();
                                    // A missing or JSON null additionalData gives null here, and
                                    // iterating it throws a NullPointerException caught by the
                                    // outer handler, not the JSONException one.
                                    MyPMRequestModel[] myRequestModel = gson.fromJson(result.get("additionalData"), MyPMRequestModel[].class);


                                    try {
                                        itemsArray = new JSONArray();

                                        // Copies each model into a JSONObject; the State entry
                                        // comes from getSupportTerminalRequestState.
                                        for (MyPMRequestModel myRequest : myRequestModel) {
                                            JSONObject item = new JSONObject();
                                            item.put("ID", myRequest.getId());
                                            item.put("TerminalCode", myRequest.getTerminalCode());
                                            item.put("DestinationPmNationalCode", myRequest.getDestinationNationalCode());
                                            item.put("RequestDate", myRequest.getRequestDate());
                                            item.put("SerialNumber", myRequest.getSerialNumber());
                                            item.put("State", myRequest.getSupportTerminalRequestState());
                                            itemsArray.put(item);
                                        }

                                        // JSONObject.put with a null value removes the key. So a
                                        // null field from a model is read back as an empty string,
                                        // and every row is kept.
                                        for (int counter = 0; counter < itemsArray.length(); counter++) {
                                            HashMap<String, String> item = new HashMap<>();
                                            // optString renders any stored value as text, so a
                                            // State stored as 2 reads back as "2".
                                            JSONObject jsonObject = currentItem = itemsArray.getJSONObject(counter);
                                            item.put(idKey, jsonObject.optString("ID", ""));
                                            item.put(terminalCodeKey, jsonObject.optString("TerminalCode", ""));
                                            item.put(destinationNationalCodeKey, jsonObject.optString("DestinationPmNationalCode", ""));
                                            item.put(requestDateKey, jsonObject.optString("RequestDate", ""));
                                            item.put(serialNumberKey, jsonObject.optString("SerialNumber", ""));
                                            item.put(stateKey, jsonObject.optString("State", ""));
                                            items.add(item);
                                        }

                                    } catch (JSONException e1) {
                                    }

                                    // Gets the application context and no refresh callback, so
                                    // this list cannot ask the activity to reload.
                                    adapter = new MyRequestAdapter(getApplicationContext(), items);
                                    recyclerView.setAdapter(adapter);
                                    // With zero rows, the empty adapter stays installed and a
                                    // toast reports it.
                                    if (items.size() < 1)
                                        Toast.makeText(OTPMyRequestActivity.this, "اطلاعاتی وجود ندارد", Toast.LENGTH_LONG).show();
                                } else {
                                    // The JSON text of message is shown, so a string value keeps
                                    // its quotes.
                                    String message = result.get("message").toString();
                                    showMessage("پیام خطا", message);
                                }

                            } catch (Exception ex) {
                                // Covers any exception while reading the reply or building rows;
                                // confirm does nothing and the activity remains open.
                                MessageDialog message = new MessageDialog(OTPMyRequestActivity.this, "خطا در دریافت اطلاعات", "باشه", Boolean.FALSE, new MessageDialog.MessageDialogListener() {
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
