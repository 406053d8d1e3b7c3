/*
 * Shows the stored bill-payment history in three category tabs. onCreate sets up the list and
 * starts TransactionLoadTask, which reads TransactionHistory rows from Realm on a background
 * thread and turns each into a string map. When the task finishes it replaces the shared
 * transactions list and clicks the phone tab, so the phone bills are the first list shown. Each
 * tab's click handler filters transactions by substrings of the type title and puts a new
 * TransactionListAdapter on the one RecyclerView. Tapping a row passes its map to
 * TransactionShareHelper.
 */
package ir.brinevia.parna.mbank.Screens.bill;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.realm.Realm;
import io.realm.Sort;

import ir.brinevia.parna.mbank.Screens.basemvp.BaseActivity;
import ir.brinevia.parna.mbank.Framework.Database.TransactionHistory;
import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.transactions.TransactionListAdapter;
import ir.brinevia.parna.mbank.Utils.TransactionShareHelper;

import java.util.ArrayList;
import java.util.HashMap;

public class BillTransactionsActivity extends BaseActivity {

    @BindView(R.id.backIcon)
    RelativeLayout backIcon;
    @BindView(R.id.bill_shahrdari)
    TextView bill_shahrdari;
    @BindView(R.id.bill_khadamati)
    TextView bill_khadamati;
    @BindView(R.id.bill_phone)
    TextView bill_phone;
    /**
     * Keys of each transaction map built in doInBackground; the tab filters read
     * TRANSACTION_TYPE_TITLE_KEY.
     */
    static String CHARGE_SERIAL_KEY = "chargeserial";
    static String TRANSACTION_ID_KEY = "transaction_id";
    static String TRANSACTION_TYPE_TITLE_KEY = "transaction_type_title";
    static String TRANSACTION_TYPE_KEY = "transaction_type";
    static String TRANSACTION_AMOUNT_KEY = "transaction_amount";
    static String TRANSACTION_STATUS_TITLE_KEY = "transaction_status_title";
    static String TRANSACTION_STATUS_KEY = "transaction_status";
    static String SOURCE_CARD_KEY = "sourcecard";
    static String DEST_CARD_KEY = "destcard";
    static String TRANSACTION_DATETIME_KEY = "transactiondatetime";
    static String DESCRIPTION_KEY = "description";
    static String CODE_PEYGIRI_KEY = "codepeygiri";
    static String MARJA_BANK_KEY = "marjabank";
    static String BILL_ID_KEY = "billid";
    static String BILL_PAYMENT_ID_KEY = "billpaymentid";
    static String OPERATOR_KEY = "operator";
    static String CHARGER_AMZ_KEY = "chargeramz";
    /**
     * Replaced on every tab click, so it always holds the list for the last tab chosen.
     */
    private RecyclerView.Adapter adapter;
    private RecyclerView.LayoutManager layoutManager;
    private RecyclerView recyclerView;


    /**
     * Starts empty and is swapped for the loaded list only in onPostExecute, so a tab tapped
     * before loading ends finds no matches and shows its empty toast.
     */
    ArrayList<HashMap<String, String>> transactions = new ArrayList<>();
    /**
     * Kept so onDestroy can cancel a load that is still running.
     */
    AsyncTask<Void, Void, LoadResult> loadTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.allbilltransaction);
        ButterKnife.bind(this);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));


        final androidx.appcompat.app.ActionBar ab = getSupportActionBar();
        // getSupportActionBar may return null; any exception from these calls is swallowed so the
        // screen still opens.
        try {
            ab.setDisplayHomeAsUpEnabled(false);
            ab.setDisplayShowTitleEnabled(false);
            ab.setDisplayShowHomeEnabled(false);
        } catch (Exception ex) {

        }


        recyclerView = findViewById(R.id.alltransaction_recycler_view);
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        // Loading starts before the tab listeners are attached, but its result is delivered on the
        // main thread after onCreate returns, so the performClick in onPostExecute always reaches
        // a listener.
        loadTask = new TransactionLoadTask().execute();


        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        bill_shahrdari.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ArrayList<HashMap<String, String>> transactionshahr=new ArrayList<>();
                for (int i=0;i<transactions.size();i++)
                {
                    // get() cannot return null here because doInBackground adds only rows with a
                    // non-empty type title; a title matches when it contains the fixed phrase
                    // anywhere.
                    if(transactions.get(i).get(TRANSACTION_TYPE_TITLE_KEY).contains("عوارض شهرداری"))
                    {
                        transactionshahr.add(transactions.get(i));
                    }
                }
                adapter = new TransactionListAdapter(BillTransactionsActivity.this, transactionshahr, new TransactionListAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(HashMap<String, String> transaction) {
                        TransactionShareHelper.getInstance(BillTransactionsActivity.this).buildShareTextFromMap(transaction);
                    }
                });
                // The adapter is set even when nothing matched, so an empty tab clears the rows of
                // the previous tab instead of leaving them on screen.
                recyclerView.setAdapter(adapter);
                if(transactionshahr.size()<1)
                {
                    Toast.makeText(BillTransactionsActivity.this,"قبض شهرداری وجود ندارد",Toast.LENGTH_LONG).show();
                }
            }
        });
        bill_khadamati.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ArrayList<HashMap<String, String>> transactionkhadamati=new ArrayList<>();
                for (int i=0;i<transactions.size();i++)
                {
                    // A row counts as a service bill if its title contains any of five fixed
                    // phrases. Titles matched by no tab's phrases are loaded but never shown.
                    if(transactions.get(i).get(TRANSACTION_TYPE_TITLE_KEY).contains("پرداخت قبض آب") || transactions.get(i).get(TRANSACTION_TYPE_TITLE_KEY).contains("پرداخت قبض برق") ||transactions.get(i).get(TRANSACTION_TYPE_TITLE_KEY).contains("پرداخت قبض گاز") ||transactions.get(i).get(TRANSACTION_TYPE_TITLE_KEY).contains("پرداخت قبض سازمان مالیات") || transactions.get(i).get(TRANSACTION_TYPE_TITLE_KEY).contains("پرداخت قبض جرائم راهنمایی رانندگی"))
                    {
                        transactionkhadamati.add(transactions.get(i));
                    }
                }
                adapter = new TransactionListAdapter(BillTransactionsActivity.this, transactionkhadamati, new TransactionListAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(HashMap<String, String> transaction) {
                        TransactionShareHelper.getInstance(BillTransactionsActivity.this).buildShareTextFromMap(transaction);
                    }
                });
                recyclerView.setAdapter(adapter);
                if(transactionkhadamati.size()<1)
                {
                    Toast.makeText(BillTransactionsActivity.this,"قبض خدماتی وجود ندارد",Toast.LENGTH_LONG).show();
                }
            }
        });
        bill_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ArrayList<HashMap<String, String>> transactionphone=new ArrayList<>();
                for (int i=0;i<transactions.size();i++)
                {
                    // Two phrases decide this tab; this is the tab onPostExecute opens first.
                    if(transactions.get(i).get(TRANSACTION_TYPE_TITLE_KEY).contains("پرداخت قبض تلفن ثابت") || transactions.get(i).get(TRANSACTION_TYPE_TITLE_KEY).contains("پرداخت قبض تلفن همراه"))
                    {
                        transactionphone.add(transactions.get(i));
                    }
                }
                adapter = new TransactionListAdapter(BillTransactionsActivity.this, transactionphone, new TransactionListAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(HashMap<String, String> transaction) {
                        TransactionShareHelper.getInstance(BillTransactionsActivity.this).buildShareTextFromMap(transaction);
                    }
                });
                recyclerView.setAdapter(adapter);
                if(transactionphone.size()<1)
                {
                    Toast.makeText(BillTransactionsActivity.this,"قبض موبایل و تلفن وجود ندارد",Toast.LENGTH_LONG).show();
                }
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
        // Cancelling with interrupt lets a load that is still running stop before it delivers a
        // result to a finished activity.
        if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
            loadTask.cancel(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();
        return super.onOptionsItemSelected(item);
    }



    /**
     * Inner class, so it reads the key constants and touches the activity's views directly. Its
     * loaded list is filled on the worker thread and read in onPostExecute; AsyncTask makes the
     * worker's writes visible on the main thread.
     */
    public class TransactionLoadTask extends AsyncTask<Void, Void, LoadResult> {

        private ArrayList<HashMap<String, String>> loaded;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();


        }

        // Loads the stored transaction history, newest first
        @Override
        protected LoadResult doInBackground(Void... strings) {
            // A new list is made on each run, so the list published to transactions is never
            // changed afterwards by this task.
            loaded = new ArrayList<>();
            // Opened and closed on the worker thread, since a Realm instance belongs to the thread
            // that opened it.
            final Realm realm = Realm.getDefaultInstance();
            // Sorting by id in descending order puts the highest id first, so each tab lists rows
            // in that order.
            for(TransactionHistory item:realm.where(TransactionHistory.class).findAll().sort("id", Sort.DESCENDING)){
                // An exception while mapping one row skips only that row, and the rest still load.
                try {
                    HashMap<String, String> tran = new HashMap<>();
                    tran.put(TRANSACTION_ID_KEY, item.getTransaction_id().toString());
                    tran.put(TRANSACTION_TYPE_TITLE_KEY, item.getTransaction_type_title());
                    tran.put(TRANSACTION_TYPE_KEY, String.valueOf(item.getTransaction_type()));
                    tran.put(TRANSACTION_AMOUNT_KEY, String.valueOf(item.getTransaction_amount()));
                    tran.put(TRANSACTION_STATUS_TITLE_KEY, item.getTransaction_status_title());
                    tran.put(TRANSACTION_STATUS_KEY, String.valueOf(item.getTransaction_status()));
                    tran.put(SOURCE_CARD_KEY, item.getSourcecard());
                    tran.put(DEST_CARD_KEY, item.getDestcard());
                    tran.put(TRANSACTION_DATETIME_KEY, item.getTransactiondatetime());
                    tran.put(DESCRIPTION_KEY, item.getDescription());
                    tran.put(CODE_PEYGIRI_KEY, item.getCodepeygiri());
                    tran.put(MARJA_BANK_KEY, item.getBank_ref_number());
                    tran.put(BILL_ID_KEY, item.getShenaseghabz());
                    tran.put(BILL_PAYMENT_ID_KEY, item.getShenasepardakht());
                    tran.put(OPERATOR_KEY, item.getOperatorCode());
                    tran.put(CHARGER_AMZ_KEY, item.getVoucherPassword());
                    tran.put(CHARGE_SERIAL_KEY, item.getVoucherSerial());

                    // Rows with a null or empty type title are dropped. This is what keeps the tab
                    // filters from meeting a null title.
                    if (!TextUtils.isEmpty(item.getTransaction_type_title()))
                        loaded.add(tran);
                }catch (Exception e){

                }
            }

            // All values have already been copied into plain maps, so nothing read from the Realm
            // objects is needed after closing.
            realm.close();


            LoadResult result2 = new LoadResult();
            // The status is set to an empty string here, so onPostExecute takes its else branch.
            result2.status = "";


            return result2;
        }

        @Override
        protected void onPostExecute(LoadResult result) {

            // Guard so a cancelled load does not update the list or click a tab.
            if (isCancelled()) return;

            // Publishes the loaded rows before the tab click below filters them.
            transactions = loaded;

            if (result.status.equals("empty"))
                Toast.makeText(BillTransactionsActivity.this, "سرور در دسترس نمی باشد لطفا دقایقی دیگر تلاش کنید", Toast.LENGTH_LONG).show();
            else {

                // Runs the phone tab's listener so the screen opens on phone bills without a user
                // tap.
                bill_phone.performClick();
            }

        }
    }

    /**
     * Carries only a status string from doInBackground to onPostExecute; the rows travel through
     * the task's loaded field.
     */
    public class LoadResult {
        public String status;
    }


}
