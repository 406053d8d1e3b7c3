/*
 * Shows public messages in pages fetched with plain GET requests through Ion. onCreateView builds
 * the first-page URL, then loadFirstPage shows a blocking progress dialog and onFirstPageLoaded
 * installs a PublicMessageAdapter from the reply. Later pages come from loadNextPage, called
 * through the LoadMoreListener, and onPageLoaded appends them to the adapter's list. skip counts
 * the pages fetched after the first, and count is the page size of 10.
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
import com.google.gson.JsonObject;

import ir.brinevia.parna.mbank.Framework.Configuration;
import ir.brinevia.parna.mbank.Framework.Security.Crypto;
import ir.brinevia.parna.mbank.Framework.WebService.Functionimpl;
import ir.brinevia.parna.mbank.Framework.WebService.WebService;
import ir.brinevia.parna.mbank.Models.inbox.MessageModel;
import ir.brinevia.parna.mbank.Models.inbox.RootMessageModel;
import ir.brinevia.parna.mbank.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import com.afollestad.materialdialogs.MaterialDialog;

public class PublicMessageFragment extends Fragment {
    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;
    private RecyclerView.Adapter adapter;
    private ProgressDialog progressDialog;
    private String url;
    int skip = 0;
    int count=10;

    AsyncTask<Void, Void, Object> task;

    public PublicMessageFragment() {
        new WebService();
        new Functionimpl();
        new Crypto();
        new ArrayList<>();
    }

    /**
     * Appends a later page. The list is read from the reply's result field and added to the
     * current adapter's list, so an adapter from onFirstPageLoaded must already be set. Without
     * one, p is null and the exception is caught and only logged, like a transport error, so a
     * failed page shows nothing.
     */
    private void onPageLoaded(Exception e, JsonObject result) {
        try {
            if (e != null) {
                e.printStackTrace();
            } else {
                Type listType = new com.google.gson.reflect.TypeToken<ArrayList<MessageModel>>() {
                }.getType();
                List<MessageModel> data = new Gson().fromJson(result.get("result"), listType);
                PublicMessageAdapter p = (PublicMessageAdapter) this.recyclerView.getAdapter();
                p.messages.addAll(data);
                p.notifyDataSetChanged();

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Unlike later pages, the whole first reply is parsed into RootMessageModel. Every branch
     * dismisses the dialog from loadFirstPage. On a parse exception the server's message is shown
     * if it is non-empty text, otherwise a fixed error text.
     */
    private void onFirstPageLoaded(Exception e, JsonObject result) {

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
                RootMessageModel data = new Gson().fromJson(result, RootMessageModel.class);

                this.adapter = new PublicMessageAdapter(getActivity(), data.getResult());
                recyclerView.setAdapter(adapter);
            } catch (Exception ex) {
                progressDialog.dismiss();
                MaterialDialog.Builder meg = new MaterialDialog.Builder(getActivity())
                        .title("پیغام")
                        .content(result != null && result.has("message") && result.get("message").isJsonPrimitive() && !TextUtils.isEmpty(result.get("message").getAsString()) ? result.get("message").getAsString() : "بروز خطا در دریافت اطلاعات")
                        .positiveText("باشه")
                        .positiveColorRes(R.color.colorAccent)
                        .theme(Theme.LIGHT);
                meg.show();
            }

        }


    }

    public void loadNextPage() {
        // skip is raised before the URL is built, so the first call asks for offset 10 (skip 1
        // times 10) and the next for 20. A page that fails is not requested again, because skip
        // has already moved on.
        skip++;

        LoadBuilder<Builders.Any.B> builder = Ion.with(getActivity());
        String url = Configuration.GetServerURL() + "/api/PublicMessage?" + "&skip=" + (skip * 10) + "&count=" + count;

        builder.load(url);

        ((Builders.Any.B) builder).asJsonObject().setCallback((e, result) -> onPageLoaded(e, result));
    }

    /**
     * Reads the url field, so onCreateView must set it first. The dialog cannot be cancelled and
     * is closed only in onFirstPageLoaded.
     */
    public void loadFirstPage() {


        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(getString(R.string.pleasewait));
        progressDialog.setIndeterminate(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        progressDialog.show();


        LoadBuilder<Builders.Any.B> builder = Ion.with(this);
        builder.load("GET", url);

        ((Builders.Any.B) builder).asJsonObject().setCallback((e, result) -> onFirstPageLoaded(e, result));

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.inbox_list, container, false);

        // Built while skip is 0 and count is 10, so the first page covers offset 0 and holds up to
        // 10 items.
        url = Configuration.GetServerURL() + "/api/PublicMessage?" + "&skip=" + skip + "&count=" + count;

        recyclerView = rootView.findViewById(R.id.my_recycler_view);
        recyclerView.setHasFixedSize(true);

        // use a linear layout manager
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.addOnChildAttachStateChangeListener(new LoadMoreListener() {
            @Override
            public void onLoadMore(View view) {
                // Each onLoadMore call starts another page request.
                loadNextPage();
            }
        });

        // Runs after url is set and the listener is attached.
        this.loadFirstPage();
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
