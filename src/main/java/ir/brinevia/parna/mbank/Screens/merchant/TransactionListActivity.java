/*
 * Lists a terminal's transactions, received as a JSON array string in the "transaction" intent
 * extra. onCreate parses the extra with Gson into TransactionModel objects, sets the toolbar title
 * to the terminal number and starts LoadTransactionsTask. In the background the task turns each
 * model into a JSONObject and then into a string map keyed by the static key names, which
 * TransactionAdapter also reads. onPostExecute installs the adapter on the UI thread. onDestroy
 * cancels the task if it has not finished.
 */
package ir.brinevia.parna.mbank.Screens.merchant;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import ir.brinevia.parna.mbank.Screens.basemvp.BaseActivity;
import ir.brinevia.parna.mbank.Models.Exception.UnCaughtException;
import ir.brinevia.parna.mbank.Models.TransactionModel;
import ir.brinevia.parna.mbank.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TransactionListActivity extends BaseActivity {

    JSONArray transactionsJson = null;
    JSONObject currentItem = null;
    ArrayList<HashMap<String, String>> rows;

    /**
     * The key names are static and package-visible because TransactionAdapter reads the row maps
     * by these same keys.
     */
    static String statusTitleKey = "ISSUCCESSFUL_TITLE";
    static String amountKey = "AMOUNT";
    static String transactionTimeKey = "TRANSACTIONTIME";
    static String messageNumberKey = "MESSAGENUMBER";
    static String orgUnitTitleKey = "ORGUNIT_TITLE";
    static String processCodeKey = "PROCESSCOD";
    static String rrnKey = "RrnStr";
    static String switchRrnKey = "SwitchrrnStr";
    static String switchMessageNumberKey = "SwitchmessagenumberStr";
    static Boolean isEmptyList;
    TransactionModel[] transactions;

    private RecyclerView recyclerView;
    private RecyclerView.Adapter adapter;
    private RecyclerView.LayoutManager layoutManager;

    private String imei;

    private RelativeLayout backIcon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces the process-wide default handler, so uncaught exceptions on any thread go to
        // UnCaughtException from here on.
        Thread.setDefaultUncaughtExceptionHandler(new UnCaughtException(this, true));

        setContentView(R.layout.transaction_list);
        // Getting arguments passed to this activity
        Bundle args = getIntent().getExtras();
        // Getting info from args
        String transactionsJsonStr = args.getString("transaction");

        Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbar);
        backIcon = (RelativeLayout) myToolbar.findViewById(R.id.backIcon);

        TextView toolText = (TextView) myToolbar.findViewById(R.id.tooltext);
        // The extra must hold a JSON array of transaction objects; the resulting array is read by
        // the background task.
        transactions = new Gson().fromJson(transactionsJsonStr, TransactionModel[].class);
        toolText.setText("شماره پایانه " + funcInterface.getDefaultSwitchid(this));
        imei = "";

        recyclerView = (RecyclerView) findViewById(R.id.my_recycler_view);
        // Fixed size is declared because the list content is set once and not changed later.
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        // The task is kept so onDestroy can cancel it.
        loadTask = new LoadTransactionsTask().execute();

        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TransactionListActivity.this.finish();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater();

        return true;
    }

    AsyncTask<Void, Void, LoadResult> loadTask;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling keeps onPostExecute from touching the views, because it returns early when
        // isCancelled() is true.
        if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED)
            loadTask.cancel(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();

        return super.onOptionsItemSelected(item);
    }

    private class LoadTransactionsTask extends AsyncTask<Void, Void, LoadResult> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected LoadResult doInBackground(Void... arg0) {
            // Rebuilt from scratch on each run on the background thread; the UI thread reads it
            // only in onPostExecute, after this method returns.
            rows = new ArrayList<HashMap<String, String>>();
            ArrayList<NameValuePair> postParameters;
            postParameters = new ArrayList<NameValuePair>();
            postParameters.add(new BasicNameValuePair("imei", imei));

            Gson gson = new Gson();
            try {
                transactionsJson = new JSONArray();
                for (TransactionModel transactionModel : transactions) {
                    // org.json drops a key whose value is null in put, so a model with a null
                    // getter value yields an object missing that key.
                    JSONObject transactionTemp = new JSONObject();
                    transactionTemp.put("TRANSACTIONTIME", transactionModel.getTransactiontime());
                    transactionTemp.put("SWITCHRRN", transactionModel.getSwitchrrn());
                    transactionTemp.put("MESSAGENUMBER", transactionModel.getMessagenumberStr());
                    transactionTemp.put("AMOUNT", transactionModel.getAmountStr());
                    transactionTemp.put("TERMINALCODE", transactionModel.getTerminalcode());
                    transactionTemp.put("ORGUNIT_TITLE", transactionModel.getOrgunitTitle());
                    transactionTemp.put("ACCOUNTNO", transactionModel.getAccountno());
                    transactionTemp.put("PROCESSCOD", transactionModel.getProcesstype());
                    transactionTemp.put("ISSUCCESSFUL_TITLE", transactionModel.getStateTitle());
                    transactionTemp.put("RrnStr", transactionModel.getRrnStr());
                    transactionTemp.put("SwitchrrnStr", transactionModel.getSwitchrrn());
                    transactionTemp.put("SwitchmessagenumberStr", transactionModel.getSwitchmessagenumberStr());
                    transactionsJson.put(transactionTemp);
                }

                // Set only to true here and only for an empty list; the adapter is still installed
                // and shows zero rows.
                if (transactionsJson.length() < 1)
                    isEmptyList = true;
                for (int i = 0; i < transactionsJson.length(); i++) {
                    HashMap<String, String> row = new HashMap<String, String>();

                    currentItem = transactionsJson.getJSONObject(i);

                    // getString throws JSONException for a missing key, so one transaction with a
                    // null field makes the task return null and no list is shown.
                    row.put(transactionTimeKey, currentItem.getString("TRANSACTIONTIME"));
                    row.put(amountKey, currentItem.getString("AMOUNT"));
                    row.put(processCodeKey, currentItem.getString("PROCESSCOD"));
                    row.put(statusTitleKey, currentItem.getString("ISSUCCESSFUL_TITLE"));
                    row.put(orgUnitTitleKey, currentItem.getString("ORGUNIT_TITLE"));
                    row.put(messageNumberKey, currentItem.getString("MESSAGENUMBER"));
                    row.put(rrnKey, currentItem.getString("RrnStr"));
                    row.put(switchRrnKey, currentItem.getString("SwitchrrnStr"));
                    row.put(switchMessageNumberKey, currentItem.getString("SwitchmessagenumberStr"));
                    rows.add(row);

                }
            } catch (JSONException ex) {
                return null;
            }


            // A non-null result means every row was built; its status is always empty here, so
            // onPostExecute installs the adapter.
            LoadResult result = new LoadResult();
            result.status = "";

            return result;
        }

        @Override
        protected void onPostExecute(LoadResult result) {

            // A null result marks a JSON failure, and a cancelled task must not touch views after
            // the activity is destroyed.
            if (isCancelled() || result == null)
                return;


            if (!result.status.equals("empty")) {

                // Uses the application context, which the adapter uses only to look up colors.
                adapter = new TransactionAdapter(getApplicationContext(), rows);
                recyclerView.setAdapter(adapter);

                ((TransactionAdapter) adapter).setOnItemClickListener(new TransactionAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position, View view) {

                    }
                });
            }
        }
    }

    /**
     * Carries the task's outcome to onPostExecute; only the status string is present.
     */
    public class LoadResult {
        public String status;
    }
}
