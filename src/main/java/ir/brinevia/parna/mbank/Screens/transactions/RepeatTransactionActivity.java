/*
 * Lists successful past transactions of a few types so they can be repeated, with one row per
 * distinct operator, source card and destination card. onCreate finds the back icon inside the
 * toolbar and starts RepeatTransactionLoadTask. The task queries TransactionHistory in Realm and
 * copies each match into a string map in transactions. onPostExecute hands that list to a
 * RepeatTransactionAdapter. loadTask is kept so onDestroy can cancel an unfinished load.
 */
package ir.brinevia.parna.mbank.Screens.transactions;

import android.content.Context;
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

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import ir.brinevia.parna.mbank.Framework.Database.TransactionHistory;
import ir.brinevia.parna.mbank.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class RepeatTransactionActivity extends androidx.appcompat.app.AppCompatActivity {

    private RecyclerView recyclerView;
    private RecyclerView.Adapter adapter;
    private RecyclerView.LayoutManager layoutManager;
    /**
     * Looked up by hand inside the toolbar in onCreate rather than bound with ButterKnife.
     */
    private RelativeLayout backIcon;
    ArrayList<HashMap<String, String>> transactions;
    AsyncTask<Void, Void, RepeatTransactionLoadResult> loadTask;

    /**
     * Keys for the row maps. sourceCardKey and destCardKey also serve as Realm field names in the
     * distinct clause, so changing their strings changes the query.
     */
    static String mobileNumberKey = "mobilenumber";
    static String transactionTypeTitleKey = "transaction_type_title";
    static String transactionAmountKey = "transaction_amount";
    static String transactionTypeKey = "transaction_type";
    static String operatorKey = "operator";
    static String sourceCardKey = "sourcecard";
    static String destCardKey = "destcard";
    static String charityTypeCodeKey = "CharityTypeCode";
    static String instituteCodeKey = "InstituteCode";


    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so the Calligraphy library can apply its configured fonts to this
        // activity's views.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the all-transactions layout, so the toolbar and recycler view ids below come from
        // it.
        setContentView(R.layout.alltransaction);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Searched only within the toolbar view, so the layout must place backIcon there.
        // Otherwise this returns null, and setOnClickListener below throws.
        backIcon = (RelativeLayout) toolbar.findViewById(R.id.backIcon);


        recyclerView = (RecyclerView) findViewById(R.id.alltransaction_recycler_view);

        // Use this setting to improve performance if you know that changes
        // in content do not change the layout size of the RecyclerView
        recyclerView.setHasFixedSize(true);

        // Set layout manager
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        loadTask = new RepeatTransactionLoadTask().execute();

        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater();

        return true;
    }

    @Override
    public void onDestroy() {
        // Cancel the load task if the activity is destroyed
        super.onDestroy();
        // Only a task that has not yet finished is cancelled, and a cancelled AsyncTask skips
        // onPostExecute.
        if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
            loadTask.cancel(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case android.R.id.home:

                return super.onOptionsItemSelected(item);

            default:
                return super.onOptionsItemSelected(item);
        }
    }


    public class RepeatTransactionLoadTask extends AsyncTask<Void, Void, RepeatTransactionLoadResult> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected RepeatTransactionLoadResult doInBackground(Void... params) {


            transactions = new ArrayList<>();
            ArrayList<NameValuePair> nameValuePairs = new ArrayList<>();
            nameValuePairs.add(new BasicNameValuePair("", null));

            Realm realm = Realm.getDefaultInstance();


            RealmQuery<TransactionHistory> query = realm.where(TransactionHistory.class);
            // The group matches transaction_type 3, 4, 6 or 1. Outside the group,
            // transaction_status must also equal 1, so a row must meet both conditions.
            query.beginGroup();
            query.equalTo("transaction_type", 3);
            query.or();
            query.equalTo("transaction_type", 4);
            query.or();
            query.equalTo("transaction_type", 6);
            query.or();
            query.equalTo("transaction_type", 1);
            query.endGroup();
            query.equalTo("transaction_status", 1);
            // Keeps one row for each combination of operatorCode, sourcecard and destcard. For
            // example, two successful transactions with the same operator code between the same
            // two cards give one list entry. No sort is applied.
            query.distinct("operatorCode", sourceCardKey, destCardKey);
            RealmResults<TransactionHistory> result = query.findAll();


            for (TransactionHistory row : result) {
                HashMap<String, String> map = new HashMap<>();
                map.put(mobileNumberKey, row.getMobilenumber());
                // Charity and institute codes are copied as well, though they take no part in the
                // distinct clause.
                map.put(charityTypeCodeKey, row.getCharityTypeCode());
                map.put(instituteCodeKey, row.getInstituteCode());
                map.put(transactionTypeTitleKey, row.getTransaction_type_title());
                map.put(transactionTypeKey, String.valueOf(row.getTransaction_type()));
                map.put(transactionAmountKey, String.valueOf(row.getTransaction_amount()));
                map.put(operatorKey, row.getOperatorCode());
                map.put(sourceCardKey, row.getSourcecard());
                map.put(destCardKey, row.getDestcard());

                transactions.add(map);


            }
            // Every row has already been copied into a map, so the Realm can be closed before the
            // results reach the UI thread.
            realm.close();


            RepeatTransactionLoadResult repeatTransactionLoadResult = new RepeatTransactionLoadResult();
            repeatTransactionLoadResult.status = "";

            return repeatTransactionLoadResult;
        }

        @Override
        protected void onPostExecute(RepeatTransactionLoadResult result) {
            if (isCancelled()) {
                // The task has been cancelled, so don't proceed
                return;
            }

            // A status of "empty" shows the server-unavailable message and sets no adapter.
            if (result.status.equals("empty")) {
                Toast.makeText(RepeatTransactionActivity.this, "سرور در دسترس نمی\u200Cباشد لطفا دقایقی دیگر تلاش کنید", Toast.LENGTH_LONG).show();
            } else {
                adapter = new RepeatTransactionAdapter(RepeatTransactionActivity.this, transactions);
                // specify the adapter
                recyclerView.setAdapter(adapter);
                // An empty result still installs an empty adapter before the no-data message.
                if (transactions.size() < 1) {
                    Toast.makeText(RepeatTransactionActivity.this, "اطلاعاتی وجود ندارد", Toast.LENGTH_LONG)
                            .show();
                }
            }

        }
    }

    /**
     * Carries only a status string from doInBackground to onPostExecute.
     */
    public class RepeatTransactionLoadResult {
        public String status;
    }

}
