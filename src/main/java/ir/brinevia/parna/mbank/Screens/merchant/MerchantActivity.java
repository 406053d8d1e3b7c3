/*
 * Merchant home screen. On create it binds three annotated layouts and wires tap handlers for the
 * transaction queries, tracking-number lookup, support, profile, settings, daily report, CRM
 * requests and the two QR screens. It then opens a dialog that cannot be dismissed until a
 * merchant number is picked. Most query handlers re-read the stored merchant JSON through
 * funcInterface and parse it with Gson into merchantResModel. After a connectivity check they pass
 * the model's switch code and the stored default switch id to webService. merchantNumbers and the
 * default switch id are state shared across handlers, and the application's broadcast receiver is
 * registered in onResume and unregistered in onPause.
 */
package ir.brinevia.parna.mbank.Screens.merchant;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;

import ir.brinevia.parna.mbank.Screens.basemvp.BaseActivity;
import ir.hamsaa.persiandatepicker.PersianDatePickerDialog;
import ir.brinevia.parna.mbank.Application.App;
import ir.brinevia.parna.mbank.Framework.WebService.StaticValue;
import ir.brinevia.parna.mbank.FirebaseNotification.NotificationHelper;
import ir.brinevia.parna.mbank.Models.Exception.UnCaughtException;
import ir.brinevia.parna.mbank.Models.MerchantResModel;
import ir.brinevia.parna.mbank.Models.merchanttransaction.Response_CRMRequestTypes_Item;
import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.RestApi.ApiRequests;
import ir.brinevia.parna.mbank.RestApi.ResponseCallback;
import ir.brinevia.parna.mbank.Screens.basemvp.RetryDialog;
import ir.brinevia.parna.mbank.Screens.merchant.CRMRequest.ActivityCRMRequest;
import ir.brinevia.parna.mbank.Screens.merchant.DailyReport.merchantShowDailyReport_view;
import ir.brinevia.parna.mbank.Screens.merchant.merchant_barcode_transaction.Activity_MerchantBarcodeTransactions;
import ir.brinevia.parna.mbank.Utils.DebouncedClickListener;
import ir.brinevia.parna.mbank.Utils.ToastHelper;

import java.util.ArrayList;
import java.util.Arrays;

public class MerchantActivity extends BaseActivity {

    /**
     * Recreated on every tap of the daily-transaction row, so each tap starts from today's date.
     */
    private PersianDatePickerDialog datePickerDialog;
    /**
     * Starts as six null entries. setupSwitchSpinner, called at the end of onCreate, replaces it
     * with the launching intent's "EXTRA" array. The daily query and the CRM screen read this
     * array later.
     */
    String[] merchantNumbers = new String[6];
    /**
     * ButterKnife fills these three fields during ButterKnife.bind in onCreate.
     * MerchantActivity_ViewBinding assigns them directly, so they cannot be private.
     */
    @BindView(R.id.qrcodetransactionswallet)
    RelativeLayout qrcodetransactionswallet;
    @BindView(R.id.CRM_Support_Layout)
    RelativeLayout CRM_Support_Layout;
    @BindView(R.id.daily_Report_Layout)
    RelativeLayout daily_Report_Layout;
    private RelativeLayout transactionLayout;
    private RelativeLayout peygiriLayout;
    private RelativeLayout dayTransactionLayout;
    private RelativeLayout qrcodeTransactionsLayout;
    private RelativeLayout backIconLayout;
    private LinearLayout settingLayout;
    private LinearLayout supportLayout;
    private LinearLayout profileLayout;
    private TextView merchantNameView;
    /**
     * Every handler that uses it overwrites it from stored JSON first, except showProfileDialog.
     * That method relies on the value bindMerchantName set during initViews.
     */
    MerchantResModel merchantResModel;
    /**
     * The tracking-number dialog and the profile dialog share mainDialog and dialogView, and each
     * show replaces the previous reference.
     */
    private MaterialDialog mainDialog;
    private View dialogView;
    private View supportView;
    private MaterialDialog supportDialog;
    private MaterialDialog switchDialog;

    /**
     * Opens a cancelable dialog with a tracking-number field. Its button validates the input and
     * then sends a lookup for that number.
     */
    private void showPeygiriDialog() {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.titleGravity(GravityEnum.END);
        builder.customView(R.layout.dialog_merchant_transaction_peygiri, true);
        builder.cancelable(true);
        mainDialog = builder.show();
        dialogView = mainDialog.getCustomView();
        final AppCompatEditText peygiriNumber = (AppCompatEditText) dialogView.findViewById(R.id.TransactionPeygiriNumber);
        Button btn = (Button) dialogView.findViewById(R.id.btnShowList);
        btn.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // An empty field gets an inline error, and no request is sent.
                if (TextUtils.isEmpty(peygiriNumber.getText())) {
                    peygiriNumber.setError("پرشود");
                    return;
                }

                // Re-parses the stored merchant on every click so the request uses the latest
                // saved data.
                String json = funcInterface.getMerchant(MerchantActivity.this);
                Gson gson = new Gson();
                merchantResModel = gson.fromJson(json, MerchantResModel.class);
                if (isNetworkAvailable(getApplicationContext())) {
                    // Sends the merchant's switch code, the currently stored default switch id and
                    // the entered text as typed.
                    webService.MerchantTransactionMessageNumber(MerchantActivity.this,merchantResModel.getCodeswitch(), funcInterface.getDefaultSwitchid(MerchantActivity.this), peygiriNumber.getText().toString());
                } else {
                    showMessage("پیغام", "مشکل در ارتباط با اینترنت");
                }
            }
        });
    }




    /**
     * Parses the stored merchant JSON and shows "firstname lastname" in the header. It also
     * publishes the parsed model through StaticValue.merchantResModelShare for other screens.
     */
    private void bindMerchantName() {
        merchantNameView = (TextView) findViewById(R.id.merchant_name);
        String json = funcInterface.getMerchant(MerchantActivity.this);
        Gson gson = new Gson();
        merchantResModel = gson.fromJson(json, MerchantResModel.class);
        StaticValue.merchantResModelShare=merchantResModel;
        merchantNameView.setText(merchantResModel.getFirstname() + " " + merchantResModel.getLastname());
    }

    private void initViews() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar can return null. Any exception here is swallowed so that the rest of
        // the setup still runs.
        try {
            actionBar.setDisplayShowHomeEnabled(false);
        } catch (Exception exc) {

        }

        // This must run before a profile tap is possible, because showProfileDialog reads
        // merchantResModel without parsing it.
        bindMerchantName();



        transactionLayout = (RelativeLayout) findViewById(R.id.transaction_layout);
        dayTransactionLayout = (RelativeLayout) findViewById(R.id.daytransaction_layout);
        peygiriLayout = (RelativeLayout) findViewById(R.id.peygiri_layout);


        settingLayout = (LinearLayout) findViewById(R.id.ll_setting);
        supportLayout = (LinearLayout) findViewById(R.id.ll_support);
        profileLayout = (LinearLayout) findViewById(R.id.ll_profile);


        profileLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                showProfileDialog();
            }
        });

        settingLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {

                Intent intent = new Intent(MerchantActivity.this, merchantSettingsActivity.class);
                // Forwards the launching intent's "ID" extra. It requires the launching intent to
                // carry extras, because getExtras() is dereferenced directly.
                intent.putExtra("ID", (String) (getIntent().getExtras().getString("ID")));
                startActivity(intent);
            }
        });


        // Builds a support dialog showing the support contact's first name, last name and mobile
        // from the freshly parsed merchant.
        supportLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {

                MaterialDialog.Builder builder = new MaterialDialog.Builder(MerchantActivity.this);
                builder.titleGravity(GravityEnum.END);
                builder.customView(R.layout.dialog_support, true);
                builder.cancelable(true);
                supportDialog = builder.show();
                supportView=supportDialog.getCustomView();
                TextView poshtibanFirstName = (TextView) supportView.findViewById(R.id.poshtibanFirstName);
                TextView poshtibanLastName = (TextView) supportView.findViewById(R.id.poshtibanLastName);
                TextView poshtibanPhone = (TextView) supportView.findViewById(R.id.poshtmobtext);
                String json = funcInterface.getMerchant(MerchantActivity.this);
                Gson gson = new Gson();
                merchantResModel = gson.fromJson(json, MerchantResModel.class);

                // This fixed text is kept for any name part that is null in the model.
                String firstname = "وجود ندارد";
                String lastname = "وجود ندارد";
                if (merchantResModel.getPmFirstname() != null) {
                    firstname = merchantResModel.getPmFirstname();
                }

                if (merchantResModel.getPmLastname() != null) {
                    lastname = merchantResModel.getPmLastname();
                }

                poshtibanFirstName.setText(firstname + " ");
                poshtibanLastName.setText(" " + lastname);
                poshtibanPhone.setText(merchantResModel.getPmMobile());

                Button telbtn = (Button) supportView.findViewById(R.id.btnCall);
                telbtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A null mobile number shows a toast instead of building a dial intent.
                        if (merchantResModel.getPmMobile() == null) {
                            (new ToastHelper()).showToast(MerchantActivity.this, "شماره پشتیبان وجود ندارد");
                        } else {
                            try {
                                // ACTION_DIAL opens the dialer with the number filled in but does
                                // not place the call. A failure such as having no dialer app only
                                // prints a stack trace.
                                Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", merchantResModel.getPmMobile(), null));
                                startActivity(callIntent);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    }
                });

            }
        });


        // Unlike most rows this uses a plain listener, so every tap triggers a period query.
        transactionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String json = funcInterface.getMerchant(MerchantActivity.this);
                Gson gson = new Gson();
                merchantResModel = gson.fromJson(json, MerchantResModel.class);
                if (isNetworkAvailable(getApplicationContext())) {
                    webService.MerchantTransactionPeriod(MerchantActivity.this,merchantResModel.getCodeswitch(), funcInterface.getDefaultSwitchid(MerchantActivity.this));
                } else {
                    showMessage("پیغام", "مشکل در ارتباط با اینترنت");
                }

            }
        });


        dayTransactionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A PersianCalendar holding the current date. The dialog uses it as the initial
                // selection and as the upper bound for the year.
                ir.hamsaa.persiandatepicker.util.PersianCalendar initDate = new ir.hamsaa.persiandatepicker.util.PersianCalendar();
                initDate.setPersianDate(initDate.getPersianYear(), initDate.getPersianMonth(), initDate.getPersianDay());

                datePickerDialog = new PersianDatePickerDialog(MerchantActivity.this);
                datePickerDialog.setPositiveString("جستجو");
                datePickerDialog.setNegativeString("انصراف");
                datePickerDialog.setTodayButton("امروز");
                datePickerDialog.setTodayButtonVisible(true);
                datePickerDialog.setInitDate(initDate);

                // Years are limited from 1300 up to the current Persian year.
                datePickerDialog.setMaxYear(initDate.getPersianYear());
                datePickerDialog.setMinYear(1300);
                datePickerDialog.setActionTextColor(Color.parseColor("#3D496B"));
                datePickerDialog.setTitleColor(Color.parseColor("#FFFF875F"));
                datePickerDialog.setListener(new ir.hamsaa.persiandatepicker.Listener() {
                    @Override
                    public void onDateSelected(ir.hamsaa.persiandatepicker.util.PersianCalendar date) {
                        // Built as year/month/day with no zero padding, so single-digit months and
                        // days appear as one digit.
                        String mStr = date.getPersianYear() + "/" + date.getPersianMonth() + "/" + date.getPersianDay();
                        String json = funcInterface.getMerchant(MerchantActivity.this);
                        Gson gson = new Gson();
                        merchantResModel = gson.fromJson(json, MerchantResModel.class);
                        if (isNetworkAvailable(getApplicationContext())) {
                            // Sends the whole merchantNumbers array, an empty string and the
                            // chosen date string along with the switch code and default switch id.
                            webService.MerchantTransactionDaily(MerchantActivity.this,merchantResModel.getCodeswitch(), funcInterface.getDefaultSwitchid(MerchantActivity.this), merchantNumbers, "", mStr);
                        } else {
                            showMessage("پیغام", "مشکل در ارتباط با اینترنت");
                        }

                    }

                    @Override
                    public void onDismissed() {

                    }
                });
                datePickerDialog.show();
            }
        });


        peygiriLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPeygiriDialog();
            }
        });

        // Fetches CRM request types before opening the CRM screen, and the list is passed along as
        // an extra.
        CRM_Support_Layout.setOnClickListener(new DebouncedClickListener() {


            @Override
            public void onDebouncedClick(View v) {
                loadCrmRequestTypes();
            }
        });

        daily_Report_Layout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                Intent intent = new Intent(MerchantActivity.this, merchantShowDailyReport_view.class);
                // Forwards the same "ID" extra as the settings row and has the same requirement
                // that the launching intent carries extras.
                intent.putExtra("ID", (String) (getIntent().getExtras().getString("ID")));
                startActivity(intent);

            }
        });


    }

    /**
     * Fills the profile dialog from the merchantResModel already in memory rather than parsing the
     * stored JSON again.
     */
    private void showProfileDialog() {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.titleGravity(GravityEnum.END);
        builder.customView(R.layout.merchant_profile, true);
        // The dialog is not cancelable, so btnBack is the only way to close it.
        builder.cancelable(false);
        mainDialog = builder.show();
        dialogView = mainDialog.getCustomView();


        TextView username = (TextView) dialogView.findViewById(R.id.username);
        TextView lastName = (TextView) dialogView.findViewById(R.id.lastname);
        TextView mailText = (TextView) dialogView.findViewById(R.id.mailtext);
        TextView userTypeText = (TextView) dialogView.findViewById(R.id.karbaritext);
        TextView mobileText = (TextView) dialogView.findViewById(R.id.mobile);
        Button backButton = (Button) dialogView.findViewById(R.id.btnBack);

        username.setText(merchantResModel.getFirstname());
        lastName.setText(merchantResModel.getLastname());
        // The mail field always shows "--" because the model is not consulted for it.
        mailText.setText("--");
        userTypeText.setText(merchantResModel.getMerchantType());
        mobileText.setText(merchantResModel.getMobile());


        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mainDialog.dismiss();
            }
        });


    }

    /**
     * Shows the loading indicator and fetches CRM request types. On success with a non-null list
     * it opens ActivityCRMRequest. An error or a null list shows a retry dialog whose confirm
     * calls this method again, and cancel does nothing.
     */
    public void loadCrmRequestTypes() {
        showLoading(true);
        ApiRequests.getCrmRequestTypes(MerchantActivity.this, new ResponseCallback<ArrayList<Response_CRMRequestTypes_Item>>() {
            @Override
            public void onError(String ex) {

                // Hides the loading indicator before the dialog so that retrying shows it again
                // cleanly.
                showLoading(false);
                showMessageDialog(ex, "تلاش دوباره", false, new RetryDialog.RetryDialogListener() {
                    @Override
                    public void onMessageDialogConfirm() {
                        loadCrmRequestTypes();
                    }

                    @Override
                    public void onMessageDialogCancel() {

                    }
                });
            }

            @Override
            public void onSuccess(ArrayList<Response_CRMRequestTypes_Item> response) {
                showLoading(false);

                if (response != null) {
                    Intent intent = new Intent(MerchantActivity.this, ActivityCRMRequest.class);
                    intent.putExtra("MechantNumberList", merchantNumbers);
                    // ArrayList implements Serializable, so the list goes through the Serializable
                    // putExtra overload.
                    intent.putExtra("CRMRequestTypsList", response);

                    startActivity(intent);
                } else {
                    showMessageDialog("بروز خطای نامشخص لطفا دوباره تلاش کنید", "تلاش دوباره", false, new RetryDialog.RetryDialogListener() {
                        @Override
                        public void onMessageDialogConfirm() {
                            loadCrmRequestTypes();
                        }

                        @Override
                        public void onMessageDialogCancel() {

                        }
                    });
                }
            }
        });

    }

    /**
     * Loads merchantNumbers from the intent, fills the spinner and shows a list dialog that must
     * be answered. Picking in the dialog stores the default switch id and moves the spinner to
     * match. Picking in the spinner stores its entry directly.
     */
    public void setupSwitchSpinner() {

        // Replaces the six-entry array, so this must run before any handler that reads
        // merchantNumbers.
        merchantNumbers = getIntent().getExtras().getStringArray("EXTRA");

        final String merchantTypeId = getIntent().getExtras().getString("ID");
        final Spinner spinner = (Spinner) findViewById(R.id.spinnerSwitch);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getApplicationContext(),
                R.layout.spinner_item, merchantNumbers);


        spinner.setAdapter(adapter);


        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.title(R.string.select);
        builder.titleGravity(GravityEnum.END);
        builder.items(merchantNumbers);
        builder.itemsCallback(new MaterialDialog.ListCallback() {
            @Override
            public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                funcInterface.setDefaultSwitchid(MerchantActivity.this, text.toString());
                // indexOf finds the first matching entry, so with duplicate numbers the spinner
                // moves to the earliest one.
                spinner.setSelection(Arrays.asList(merchantNumbers).indexOf(text.toString()));
                // switchDialog is assigned when the builder shows, which happens before any item
                // can be tapped.
                switchDialog.dismiss();
            }
        });
        // With cancel disabled, outside touches ignored and back consumed below, choosing an item
        // is the only way out of the dialog.
        builder.cancelable(false);
        switchDialog = builder.show();
        switchDialog.setCanceledOnTouchOutside(false);
        switchDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // consume the back key so the selection dialog stays open
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });

        // Spinner also reports its initial selection once laid out, so the first number may be
        // stored as the default before the user picks in the dialog.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                funcInterface.setDefaultSwitchid(MerchantActivity.this, merchantNumbers[position]);

            }

            public void onNothingSelected(AdapterView<?> parent) {
                // Do nothing.
            }
        });
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration paramConfiguration) {
        super.onConfigurationChanged(paramConfiguration);

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Installs UnCaughtException as the process-wide default handler for uncaught exceptions,
        // replacing any earlier one each time this screen is created.
        Thread.setDefaultUncaughtExceptionHandler(new UnCaughtException(this, true));
        setContentView(R.layout.activity_merchant_new);
        // Binding must come before initViews, which attaches listeners to CRM_Support_Layout and
        // daily_Report_Layout.
        ButterKnife.bind(this);
        initViews();
        // Sets the toolbar again after initViews and hides the home, up and title parts of the
        // action bar.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        try {
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayShowHomeEnabled(false);
        } catch (Exception exc) {

        }


        qrcodeTransactionsLayout = (RelativeLayout) findViewById(R.id.qrcodetransactions);

        qrcodeTransactionsLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {

                Intent intent = new Intent(MerchantActivity.this, Activity_MerchantBarcodeTransactions.class);
                startActivity(intent);

            }
        });

        qrcodetransactionswallet.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {

                Intent intent = new Intent(MerchantActivity.this, merchantWalletQrActivity.class);
                startActivity(intent);

            }
        });





        // The back control is looked up inside the toolbar, and tapping it simply finishes this
        // screen.
        backIconLayout = (RelativeLayout) toolbar.findViewById(R.id.backIcon);
        backIconLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MerchantActivity.this.finish();
            }
        });

        // Runs last so the mandatory switch dialog appears over a fully wired screen.
        setupSwitchSpinner();


    }


    @Override
    protected void onPause() {
        // Paired with the registrations in onResume. LocalBroadcastManager.unregisterReceiver
        // removes every filter the receiver was registered with.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(((App) getApplication()).broadcastReceiver);
        super.onPause();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The same receiver is registered once for each of the two actions, so it hears both.
        LocalBroadcastManager.getInstance(this).registerReceiver(((App) getApplication()).broadcastReceiver, new IntentFilter("registrationComplete"));

        LocalBroadcastManager.getInstance(this).registerReceiver(((App) getApplication()).broadcastReceiver, new IntentFilter("pushNotification"));
        // Each time the screen resumes, all of the app's shown notifications are cleared.
        NotificationHelper.cancelAllNotifications(getApplicationContext());

    }
}
