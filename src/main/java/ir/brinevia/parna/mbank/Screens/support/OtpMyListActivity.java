/*
 * Lists the support user's terminals, taken from the merchants in StaticValue.pminfoModelShare,
 * and opens OTPShowActivity for the tapped one. If there is no merchant list, onCreate disables
 * search and shows an error text. Otherwise it starts LoadMerchantsTask, which turns each
 * MerchantsInfoModel into a string map, stores the maps in the items field and binds an
 * OtpListAdapter. The search box refilters items on every edit, and onDestroy cancels a task that
 * is still running.
 */
package ir.brinevia.parna.mbank.Screens.support;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ir.brinevia.parna.mbank.Screens.basemvp.BaseActivity;
import ir.brinevia.parna.mbank.Framework.WebService.StaticValue;
import ir.brinevia.parna.mbank.Models.Exception.UnCaughtException;
import ir.brinevia.parna.mbank.Models.SupportModel.MerchantsInfoModel;
import ir.brinevia.parna.mbank.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class OtpMyListActivity extends BaseActivity {
    /**
     * Map keys shared by the loader and the filter; the click handler looks up the same literal
     * strings, so renaming a key here breaks that lookup.
     */
    static String terminalCodeKey = "terminalcode";
    static String merchantTypeKey = "merchanttype";
    static String serialNumberKey = "serialnumber";

    AsyncTask<Void, Void, LoadResult> loadTask;
    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;
    private RecyclerView.Adapter adapter;
    /**
     * Full, unfiltered list built by the task; it stays null until the task runs, which is why
     * search is disabled when there are no merchants.
     */
    ArrayList<HashMap<String, String>> items;
    List<MerchantsInfoModel> merchants;
    static Boolean emptyFlag;
    JSONObject currentItem;
    EditText searchBox;
    JSONArray merchantsJson;
    private RelativeLayout backIconLayout;

    private void onBackClicked(View view) {
        finish();
    }

    /**
     * Always filters the full items list, so deleting characters widens the result again. Matching
     * is a case-sensitive substring test on the terminal code, and an empty filter keeps every
     * row.
     */
    void filterItems(String filter) {
        ArrayList<HashMap<String, String>> filteredItems = new ArrayList<>();
        for (HashMap<String, String> item : items) {
            if (item.get(terminalCodeKey).contains(filter))
                filteredItems.add(item);
        }
        showItems(filteredItems);
    }

    public void showItems(ArrayList<HashMap<String, String>> items) {

        // Binds a new adapter on each call instead of updating the existing one.
        adapter = new OtpListAdapter(getApplicationContext(), items);
        recyclerView.setAdapter(adapter);

        adapter.notifyDataSetChanged();

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the context for Calligraphy so its custom fonts apply to this screen's views.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Thread.setDefaultUncaughtExceptionHandler(new UnCaughtException(this, true));

        setContentView(R.layout.myotp_list);
        Toolbar toolbar = findViewById(R.id.toolbar);
        backIconLayout = toolbar.findViewById(R.id.backIcon);
        final TextView errorText = (TextView) findViewById(R.id.errorText);
        searchBox = (EditText) findViewById(R.id.etSearchbox);
        // SECTION RECYCLERVIEW
        merchants = StaticValue.pminfoModelShare.getMerchantsInfo();

        recyclerView = (RecyclerView) findViewById(R.id.myotp_recycler_view);
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // A null list means no data, so an error text is shown. An empty list still runs the task
        // and ends in a toast instead.
        if (merchants != null) {
            loadTask = new LoadMerchantsTask().execute();
        } else {
            searchBox.setEnabled(false);
            errorText.setVisibility(View.VISIBLE);
            errorText.setText("این پشتیبان پایانه ای ندارد");

        }
        backIconLayout.setOnClickListener(this::onBackClicked);
        searchBox.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                filterItems(s.toString());
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels, with interruption, a task that has not finished; AsyncTask then skips
        // onPostExecute, so no adapter is bound to a destroyed screen.
        if ((loadTask != null) && (loadTask.getStatus() != AsyncTask.Status.FINISHED)) {
            loadTask.cancel(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating anything, so the options menu is empty.
        return true;
    }

    public class LoadResult {
        public String status;
    }

    private class LoadMerchantsTask extends AsyncTask<Void, Void, LoadResult> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected LoadResult doInBackground(Void... voids) {
            // Runs on a worker thread but writes the activity's items, merchantsJson and
            // currentItem fields, which the UI thread uses in onPostExecute.
            items = new ArrayList<>();
            try {
                merchantsJson = new JSONArray();

                for (MerchantsInfoModel m : merchants) {
                    JSONObject object = new JSONObject();
                    // org.json's put with a null value removes the key, so a merchant missing any
                    // of these fields makes getString below throw JSONException, and the whole
                    // load returns null.
                    object.put("TERMINALCODE", m.getTerminalCode());
                    object.put("MERCHANTTYPE", m.getMerchantType());
                    object.put("SERIALNUMBER", m.getSerialNumber());

                    merchantsJson.put(object);
                }

                if (merchantsJson.length() < 1) {
                    emptyFlag = true;

                }
                for (int i = 0; i < merchantsJson.length(); i++) {
                    HashMap<String, String> map = new HashMap<String, String>();

                    currentItem = merchantsJson.getJSONObject(i);
                    map.put(terminalCodeKey, currentItem.getString("TERMINALCODE"));
                    map.put(merchantTypeKey, currentItem.getString("MERCHANTTYPE"));
                    map.put(serialNumberKey, currentItem.getString("SERIALNUMBER"));

                    items.add(map);
                }
            } catch (JSONException exc) {

                // A null result makes onPostExecute skip binding, leaving the list blank with no
                // message.
                return null;
            }

            LoadResult res = new LoadResult();
            // Status is always empty here, so the "empty" check in onPostExecute passes for every
            // successful load.
            res.status = "";

            return res;
        }

        @Override
        protected void onPostExecute(LoadResult res) {
            if (isCancelled()) {
                return;
            }

            if (res != null && !res.status.equals("empty")) {
                adapter = new OtpListAdapter(getApplicationContext(), items);
                recyclerView.setAdapter(adapter);
                // Reached when the merchant list exists but has no entries; a fixed toast is shown
                // while the empty adapter stays set.
                if (items.size() < 1) {
                    Toast.makeText(OtpMyListActivity.this, "در این تاریخ اطلاعاتی وجود ندارد", Toast.LENGTH_LONG).show();
                }
                ((OtpListAdapter) adapter).setOnItemClickListener(new OtpListAdapter.OtpItemClickListener() {
                    @Override
                    public void onItemClick(int position, View v) {
                        // Passes the two extras that OTPShowActivity reads; position refers to the
                        // adapter bound in this method.
                        Intent intent = new Intent(OtpMyListActivity.this, OTPShowActivity.class);
                        intent.putExtra("TerminalCode", ((OtpListAdapter) adapter).getItem(position).get("terminalcode"));
                        intent.putExtra("SerialNumber", ((OtpListAdapter) adapter).getItem(position).get("serialnumber"));
                        startActivity(intent);
                    }
                });
            }
        }
    }
}
