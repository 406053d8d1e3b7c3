/*
 * Shows every stored transaction history record in a scrolling list, highest id first. onCreate
 * sets up the RecyclerView and starts AllTransactionLoadTask. Its doInBackground reads all
 * TransactionHistory rows from the default Realm and copies each one into a string map in the
 * shared transactions list. onPostExecute then wraps that list in a TransactionListAdapter, and
 * tapping a row hands its map to TransactionShareHelper. loadTask holds the running task so
 * onDestroy can cancel it, and reloadTransactions runs the load again.
 */
package ir.brinevia.parna.mbank.Screens.transactions;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import ir.brinevia.parna.mbank.Framework.Database.TransactionHistory;
import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Utils.TransactionShareHelper;

import java.util.ArrayList;
import java.util.HashMap;

public class AllTransactionActivity extends androidx.appcompat.app.AppCompatActivity {

    @BindView(R.id.backIcon)
    RelativeLayout backIcon;
    private RecyclerView recyclerView;
    private RecyclerView.Adapter adapter;
    private RecyclerView.LayoutManager layoutManager;
    /**
     * Filled by the background task and read on the UI thread in onPostExecute. doInBackground
     * replaces it with a new list on every run, so the adapter gets the list from the latest load.
     */
    ArrayList<HashMap<String, String>> transactions;
    /**
     * Held so onDestroy can cancel a load that is still running.
     */
    AsyncTask<Void, Void, AllTransactionLoadResult> loadTask;

    // Transaction details keys
    static String KEY_TRANSACTION_ID = "transaction_id";
    /**
     * Keys for each row map. The maps handed to the adapter are keyed by exactly these strings, so
     * a value is found only under the key it was stored with.
     */
    static String KEY_TRANSACTION_TYPE = "transaction_type_title";
    static String KEY_SERVICE_TYPE = "transaction_type";
    static String KEY_AMOUNT = "transaction_amount";
    static String KEY_STATE_TITLE = "transaction_status_title";
    static String KEY_STATUS = "transaction_status";
    static String KEY_SOURCE_CARD = "sourcecard";
    static String KEY_DESTINATION = "destcard";
    static String KEY_DATE_TIME = "transactiondatetime";
    static String KEY_DESCRIPTION = "description";
    static String KEY_TRACKING_CODE = "codepeygiri";
    static String KEY_REFERENCE_BANK = "marjabank";
    static String KEY_BILL_ID = "billid";
    static String KEY_PAYMENT_ID = "billpaymentid";
    static String KEY_OPERATOR_CODE = "operator";
    static String KEY_CHARGE_PIN = "chargeramz";
    static String chargeSerialKey = "chargeserial";
    static String mobileNumberKey = "mobilenumber";

    static String KEY_PLATE_NUMBER = "pelaknumber";
    static String KEY_PERIOD = "internetperiod";
    static String KEY_PACKAGE_DESCRIPTION = "internetpackagedescription";
    static String KEY_INTERNET_OPERATOR = "internetoperatortype";

    // Clears the list and loads the transactions again
    public void reloadTransactions() {
        // Empties the current list first. The new task then builds a fresh list, and the adapter
        // is rebuilt in onPostExecute.
        transactions.clear();
        loadTask = new AllTransactionLoadTask().execute();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alltransaction);
        ButterKnife.bind(this);

        recyclerView = (RecyclerView) findViewById(R.id.alltransaction_recycler_view);

        // Use this setting to improve performance if you know that changes
        // in content do not change the layout size of the RecyclerView
        recyclerView.setHasFixedSize(true);

        // Set layout manager
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        loadTask = new AllTransactionLoadTask().execute();

        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating any menu items.
        getMenuInflater();
        return true;
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        // Only a task that has not finished is cancelled. cancel(true) may also interrupt the
        // background thread, and a cancelled AsyncTask does not run onPostExecute.
        if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
            loadTask.cancel(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case android.R.id.home:
                // Both branches defer to the superclass, so the home item gets the default
                // handling.
                return super.onOptionsItemSelected(item);
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    public class AllTransactionLoadTask extends AsyncTask<Void, Void, AllTransactionLoadResult> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected AllTransactionLoadResult doInBackground(Void... params) {


            transactions = new ArrayList<>();
            // Opens a Realm instance for this background thread. Realm instances and their objects
            // are confined to the thread that opened them, which is why each row is copied into a
            // plain map before the close below.
            Realm realm = Realm.getDefaultInstance();


            RealmQuery<TransactionHistory> query = realm.where(TransactionHistory.class);
            // Highest id first. Numeric fields are turned into strings with String.valueOf, so
            // every map holds only strings.
            RealmResults<TransactionHistory> result = query.findAll().sort("id", Sort.DESCENDING);


            for (TransactionHistory row : result) {
                HashMap<String, String> map = new HashMap<>();
                map.put(KEY_TRANSACTION_ID, row.getTransaction_id());
                map.put(KEY_TRANSACTION_TYPE, row.getTransaction_type_title());
                map.put(KEY_SERVICE_TYPE, String.valueOf(row.getTransaction_type()));
                map.put(KEY_AMOUNT, String.valueOf(row.getTransaction_amount()));
                map.put(KEY_STATE_TITLE, row.getTransaction_status_title());
                map.put(KEY_STATUS, String.valueOf(row.getTransaction_status()));
                map.put(KEY_SOURCE_CARD, row.getSourcecard());
                map.put(KEY_DESTINATION, row.getDestcard());
                map.put(KEY_DATE_TIME, row.getTransactiondatetime());
                map.put(KEY_DESCRIPTION, row.getDescription());
                map.put(KEY_TRACKING_CODE, row.getCodepeygiri());
                // The key name and the getter differ: KEY_REFERENCE_BANK holds the bank reference
                // number.
                map.put(KEY_REFERENCE_BANK, row.getBank_ref_number());
                map.put(KEY_BILL_ID, row.getShenaseghabz());
                map.put(KEY_PAYMENT_ID, row.getShenasepardakht());
                map.put(KEY_OPERATOR_CODE, row.getOperatorCode());
                // KEY_CHARGE_PIN holds the voucher password, and chargeSerialKey holds the voucher
                // serial.
                map.put(KEY_CHARGE_PIN, row.getVoucherPassword());
                map.put(chargeSerialKey, row.getVoucherSerial());
                map.put(mobileNumberKey, row.getMobilenumber());
                map.put(KEY_PLATE_NUMBER, row.getPelakNumber());
                map.put(KEY_PERIOD, row.getPeriod());
                map.put(KEY_PACKAGE_DESCRIPTION, row.getPackageDescription());
                map.put(KEY_INTERNET_OPERATOR, row.getOperatorType());

                transactions.add(map);



            }
            // Closed only after the loop has copied every row, because the results cannot be read
            // after this.
            realm.close();


            AllTransactionLoadResult allTransactionLoadResult = new AllTransactionLoadResult();
            allTransactionLoadResult.status = "";

            return allTransactionLoadResult;
        }

        @Override
        protected void onPostExecute(AllTransactionLoadResult result) {
            if (isCancelled()) {
                // The task has been cancelled, so don't proceed
                return;
            }

            // A status of "empty" shows the server-unavailable message and sets no adapter. Any
            // other status builds the list.
            if (result.status.equals("empty")) {
                Toast.makeText(AllTransactionActivity.this, "سرور در دسترس نمی باشد لطفا دقایقی دیگر تلاش کنید", Toast.LENGTH_LONG).show();
            } else {
                adapter = new TransactionListAdapter(AllTransactionActivity.this, transactions,new TransactionListAdapter.OnItemClickListener()
                {
                    @Override
                    public void onItemClick(HashMap<String, String> item) {
                        TransactionShareHelper shareHelper=TransactionShareHelper.getInstance(AllTransactionActivity.this);
                        // Passes the tapped row's map, keyed by the constants above, to the
                        // singleton share helper.
                        shareHelper.buildShareTextFromMap(item);
                    }
                });

                // specify the adapter
                recyclerView.setAdapter(adapter);
                // An empty query result still installs an empty adapter, then shows a no-data
                // message.
                if (transactions.size() < 1) {
                    Toast.makeText(AllTransactionActivity.this, "اطلاعاتی وجود ندارد", Toast.LENGTH_LONG)
                            .show();
                }
            }

        }
    }

    /**
     * Carries only a status string from doInBackground to onPostExecute.
     */
    public class AllTransactionLoadResult {
        public String status;
    }
}
