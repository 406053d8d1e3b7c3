/*
 * Loads the user's private messages with one encrypted POST when the view is created, and shows a
 * blocking progress dialog until the reply arrives. The reply's additionalData is parsed into
 * RootMessageModel, and its result list goes to a new PrivateMessageAdapter. Connection failures
 * and parse failures each end in a dialog. skip and count stay at 0 and 100 and the load-more
 * callback is empty, so only this first batch is ever requested.
 */
package ir.brinevia.parna.mbank.Screens.inbox;

import com.koushikdutta.ion.builder.LoadBuilder;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.Theme;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import ir.brinevia.parna.mbank.Framework.Configuration;
import ir.brinevia.parna.mbank.Framework.Security.Crypto;
import ir.brinevia.parna.mbank.Framework.Security.Security;
import ir.brinevia.parna.mbank.Framework.WebService.FUNCInterface;
import ir.brinevia.parna.mbank.Framework.WebService.Functionimpl;
import ir.brinevia.parna.mbank.Framework.WebService.WebService;
import ir.brinevia.parna.mbank.Models.inbox.RootMessageModel;
import ir.brinevia.parna.mbank.Models.inbox.privateInboxModel;
import ir.brinevia.parna.mbank.R;

import java.util.UUID;
import com.afollestad.materialdialogs.MaterialDialog;

public class PrivateMessageFragment extends Fragment {
    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;
    private RecyclerView.Adapter adapter;
    private ProgressDialog progressDialog;
    public FUNCInterface functionService;
    public Crypto crypto;


    int skip = 0;
    int count = 100;

    AsyncTask<Void, Void, Object> task;


    public PrivateMessageFragment() {
        new WebService();
        functionService = new Functionimpl();
        crypto = new Crypto();


    }

    /**
     * Runs as the Ion callback. Every branch dismisses progressDialog, so this relies on
     * loadPrivateMessages having created it.
     */
    private void onPrivateMessagesLoaded(Exception e, JsonObject result) {
        if (e != null) {
            progressDialog.dismiss();
            MaterialDialog.Builder meg = new MaterialDialog.Builder(getActivity())
                    .title("پیغام")
                    .content("خطا در ارتباط با سرور")
                    .positiveText("باشه")
                    .positiveColorRes(R.color.colorAccent)
                    .theme(Theme.LIGHT);
            meg.show();
            e.printStackTrace();

        } else {

            try {
                progressDialog.dismiss();
                // Any failure here falls to the catch below, including a missing additionalData
                // that leaves data null.
                RootMessageModel data = new Gson().fromJson(result.get("additionalData"), RootMessageModel.class);
                adapter = new PrivateMessageAdapter(getActivity(), data.getResult());
                recyclerView.setAdapter(adapter);

            } catch (Exception ex) {
                progressDialog.dismiss();
                JsonElement msgEl = result.get("message");
                // Uses the server's message only when it is a JSON primitive. If the field is
                // missing, null or empty, the fixed error text is shown instead.
                String msg = msgEl != null && msgEl.isJsonPrimitive() ? msgEl.getAsString() : null;
                MaterialDialog.Builder meg = new MaterialDialog.Builder(getActivity())
                        .title("پیغام")
                        .content(!TextUtils.isEmpty(msg) ? msg : "بروز خطا در دریافت اطلاعات")
                        .positiveText("باشه")
                        .positiveColorRes(R.color.colorAccent)
                        .theme(Theme.LIGHT);
                meg.show();


            }
        }


    }

    void loadPrivateMessages(int skip, int count) {
        // A new dialog is made on each call and stored in the field the callback dismisses. The
        // user cannot cancel it.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(getString(R.string.pleasewait));
        progressDialog.setIndeterminate(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        progressDialog.show();


        Gson gson = new GsonBuilder().create();
        // Holds the page request: skip, count, a random requestId and the decrypted user id. Gson
        // serializes it, and the result becomes the encrypted payload.
        privateInboxModel mes = new privateInboxModel();
        mes.setSkip(skip);
        mes.setCount(count);
        String id = UUID.randomUUID().toString();
        mes.setRequestId(id);
        mes.setUserApplicationId(functionService.getGUIDDecrypted(getActivity()));
        String data = gson.toJson(mes);

        try {
            // The key is generated and passed through RSAEncrypt before Encrypt runs on the same
            // Crypto instance. The RSA result is sent as data next to the encrypted message.
            String key = crypto.getGenerateRandomKey();
            String watermark = Security.RSAEncrypt(getActivity(), key);
            String message = crypto.Encrypt(data);
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("userApplicationId", functionService.getGUIDDecrypted(getActivity()));
            jsonObject.addProperty("message", message);
            jsonObject.addProperty("data", watermark);
            LoadBuilder<Builders.Any.B> builder = Ion.with(this);
            builder.load("POST", Configuration.GetServerURL() + "/api/GetPrivateMessage");

            Builders.Any.F request = (Builders.Any.F) ((Builders.Any.B) builder).setJsonObjectBody(jsonObject);
            // The reply is handled in onPrivateMessagesLoaded.
            request.asJsonObject().setCallback((e, result) -> onPrivateMessagesLoaded(e, result));

        } catch (Exception ex) {
            // An exception before the request is built is only logged, and no request is sent.
            ex.printStackTrace();
        }


    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.inbox_list, container, false);

        recyclerView = rootView.findViewById(R.id.my_recycler_view);

        // use a linear layout manager
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        // onLoadMore is empty here, so rows being attached never trigger further requests.
        recyclerView.addOnChildAttachStateChangeListener(new LoadMoreListener() {
            @Override
            public void onLoadMore(View view) {

            }
        });

        // Loading starts from onCreateView, so it runs again each time the view is recreated.
        this.loadPrivateMessages(this.skip, this.count);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (task != null && task.getStatus() != AsyncTask.Status.FINISHED) {
            task.cancel(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        return super.onOptionsItemSelected(item);
    }
}
