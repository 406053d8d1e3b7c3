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

/**
 * Lists every stored TransactionHistory row, highest id first, as string maps handed to
 * TransactionListAdapter. Tapping a row passes that row's map to
 * TransactionShareHelper.buildShareTextFromMap.
 */
public class AllTransactionActivity extends androidx.appcompat.app.AppCompatActivity {

    @BindView(R.id.backIcon)
    RelativeLayout backIcon;
    private RecyclerView recyclerView;
    private RecyclerView.Adapter adapter;
    private RecyclerView.LayoutManager layoutManager;
    /**
     * Each load task replaces this with a new list in doInBackground. The adapter built in
     * onPostExecute holds that same list reference.
     */
    ArrayList<HashMap<String, String>> transactions;
    AsyncTask<Void, Void, AllTransactionLoadResult> loadTask;

    // Transaction details keys
    static String transactionIdKey = "transaction_id";
    /**
     * Every row map is stored under these keys. Changing a value changes the keys inside the maps
     * given to the adapter and the share helper.
     */
    static String transactionTypeTitleKey = "transaction_type_title";
    static String transactionTypeKey = "transaction_type";
    static String transactionAmountKey = "transaction_amount";
    static String transactionStatusTitleKey = "transaction_status_title";
    static String transactionStatusKey = "transaction_status";
    static String sourceCardKey = "sourcecard";
    static String destCardKey = "destcard";
    static String transactionDateTimeKey = "transactiondatetime";
    static String descriptionKey = "description";
    static String codePeygiriKey = "codepeygiri";
    static String marjaBankKey = "marjabank";
    static String billIdKey = "billid";
    static String billPaymentIdKey = "billpaymentid";
    static String operatorKey = "operator";
    static String chargerAmzKey = "chargeramz";
    static String chargeSerialKey = "chargeserial";
    static String mobileNumberKey = "mobilenumber";

    static String pelakNumberKey = "pelaknumber";
    static String internetPeriodKey = "internetperiod";
    static String internetPackageDescriptionKey = "internetpackagedescription";
    static String internetOperatorTypeKey = "internetoperatortype";

    // Clears the list and loads the transactions again
    public void reloadTransactions() {
        // This empties the list the current adapter holds. The new task then builds a fresh list
        // and a fresh adapter. Only the newest task is kept in loadTask, so onDestroy cancels only
        // that one.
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
        // The layout manager is already set at this point. The adapter is attached later, on the
        // main thread, in onPostExecute.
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
        getMenuInflater();
        return true;
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        // cancel(true) may interrupt the background thread. After cancelling, AsyncTask skips
        // onPostExecute, so no adapter is attached to a destroyed activity.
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

    /**
     * As an inner class, the task holds a reference to the activity until it finishes. That is why
     * onDestroy cancels it.
     */
    public class AllTransactionLoadTask extends AsyncTask<Void, Void, AllTransactionLoadResult> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected AllTransactionLoadResult doInBackground(Void... params) {


            // This runs on the background thread, and onPostExecute reads the list on the main
            // thread.
            transactions = new ArrayList<>();
            Realm realm = Realm.getDefaultInstance();


            RealmQuery<TransactionHistory> query = realm.where(TransactionHistory.class);
            // Sorting by "id" descending puts the row with the highest id first.
            RealmResults<TransactionHistory> result = query.findAll().sort("id", Sort.DESCENDING);


            // Each row is copied into a plain map while the Realm is open. Realm objects are bound
            // to the thread and instance that produced them, but the maps stay usable after
            // close() and on the main thread.
            for (TransactionHistory row : result) {
                HashMap<String, String> map = new HashMap<>();
                map.put(transactionIdKey, row.getTransaction_id());
                map.put(transactionTypeTitleKey, row.getTransaction_type_title());
                map.put(transactionTypeKey, String.valueOf(row.getTransaction_type()));
                // Numbers are stored as text, e.g. an amount of 50000 becomes "50000".
                map.put(transactionAmountKey, String.valueOf(row.getTransaction_amount()));
                map.put(transactionStatusTitleKey, row.getTransaction_status_title());
                map.put(transactionStatusKey, String.valueOf(row.getTransaction_status()));
                map.put(sourceCardKey, row.getSourcecard());
                map.put(destCardKey, row.getDestcard());
                map.put(transactionDateTimeKey, row.getTransactiondatetime());
                map.put(descriptionKey, row.getDescription());
                map.put(codePeygiriKey, row.getCodepeygiri());
                // The key name and the getter differ: marjaBankKey holds the bank reference
                // number.
                map.put(marjaBankKey, row.getBank_ref_number());
                map.put(billIdKey, row.getShenaseghabz());
                map.put(billPaymentIdKey, row.getShenasepardakht());
                map.put(operatorKey, row.getOperatorCode());
                // chargerAmzKey holds the voucher password, and chargeSerialKey holds the voucher
                // serial.
                map.put(chargerAmzKey, row.getVoucherPassword());
                map.put(chargeSerialKey, row.getVoucherSerial());
                map.put(mobileNumberKey, row.getMobilenumber());
                map.put(pelakNumberKey, row.getPelakNumber());
                map.put(internetPeriodKey, row.getPeriod());
                map.put(internetPackageDescriptionKey, row.getPackageDescription());
                map.put(internetOperatorTypeKey, row.getOperatorType());

                transactions.add(map);



            }
            // This closes the Realm on the same thread that opened it, once every row has been
            // copied.
            realm.close();


            AllTransactionLoadResult allTransactionLoadResult = new AllTransactionLoadResult();
            // status must not be null, because onPostExecute calls equals on it.
            allTransactionLoadResult.status = "";

            return allTransactionLoadResult;
        }

        @Override
        protected void onPostExecute(AllTransactionLoadResult result) {
            // Extra guard in case cancellation races with completion.
            if (isCancelled()) {
                // The task has been cancelled, so don't proceed
                return;
            }

            if (result.status.equals("empty")) {
                Toast.makeText(AllTransactionActivity.this, "سرور در دسترس نمی باشد لطفا دقایقی دیگر تلاش کنید", Toast.LENGTH_LONG).show();
            } else {
                // A new adapter is built on every load rather than refreshing the old one.
                adapter = new TransactionListAdapter(AllTransactionActivity.this, transactions,new TransactionListAdapter.OnItemClickListener()
                {
                    @Override
                    public void onItemClick(HashMap<String, String> item) {
                        TransactionShareHelper shareHelper=TransactionShareHelper.getInstance(AllTransactionActivity.this);
                        shareHelper.buildShareTextFromMap(item);
                    }
                });

                // specify the adapter
                recyclerView.setAdapter(adapter);
                // An empty list still gets an adapter, so any old rows disappear before the
                // no-data toast appears.
                if (transactions.size() < 1) {
                    Toast.makeText(AllTransactionActivity.this, "اطلاعاتی وجود ندارد", Toast.LENGTH_LONG)
                            .show();
                }
            }

        }
    }

    /**
     * Carries the load outcome to onPostExecute. Only "empty" triggers the server-unavailable
     * toast.
     */
    public class AllTransactionLoadResult {
        public String status;
    }
}
