/*
 * Lets the user browse mobile internet packages and pick one for payment. The view model loads
 * packages for the "operatorType" and "simType" extras of the launching intent, and the activity
 * watches its LiveData streams. A package list rebuilds the list adapter, the loaded and success
 * flags fill the period and type spinners, and the two error streams open dialogs that close the
 * screen or retry the load. A change to either spinner calls filterPackages with the labels of
 * both spinners. Tapping a package opens the payment screen with that package's fields.
 */
package ir.brinevia.parna.mbank.Screens.internetHamrah.internetHamrah_selectItem.views;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.basemvp.Dialog_Loading;
import ir.brinevia.parna.mbank.Screens.basemvp.MessageDialog;
import ir.brinevia.parna.mbank.Screens.basemvp.RetryDialog;
import ir.brinevia.parna.mbank.Screens.internetHamrah.adapter.InternetHamrahAdapter;
import ir.brinevia.parna.mbank.Screens.internetHamrah.model.InternetHamrahPackage;
import ir.brinevia.parna.mbank.Screens.internetHamrah.viewmodel.InternetHamrahViewModel;
import ir.brinevia.parna.mbank.Screens.internetHamrah.view_internetHamrah_payment;
import ir.brinevia.parna.mbank.Utils.KeyboardUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registers itself as the adapter's item click listener, so a tapped row comes back to onItemClick
 * with its position.
 */
public class ViewInternetHamrah extends AppCompatActivity implements InternetHamrahAdapter.OnItemClickListener {

    @BindView(R.id.sp_types)
    Spinner sp_types;

    @BindView(R.id.sp_times)
    Spinner sp_times;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.progressbar)
    ProgressBar progressbar;

    /**
     * Replaced on every package emission, because setupRecyclerView builds a new adapter each
     * time.
     */
    private RecyclerView.Adapter adapter;

    private InternetHamrahViewModel viewModel;
    public Dialog_Loading loadingDialog;
    Map<String, List<InternetHamrahPackage>> moduleFilterMap = new HashMap<>();
    private List<InternetHamrahPackage> allModules = new ArrayList<>();

    /**
     * The adapter gets the list value held at call time, so a later emission needs another call;
     * it is attached only when that value is non-null.
     */
    private void setupRecyclerView() {
        adapter = new InternetHamrahAdapter(viewModel.getPackages().getValue(), getIntent().getStringExtra("operatorType"), this, this::onItemClick);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        if (viewModel.getPackages().getValue() != null)
            recyclerView.setAdapter(adapter);
    }

    /**
     * The fixed first label sits at position 0, so each period is one place lower in the spinner
     * than in the view model list; two periods give three entries. The spinner passes this first
     * label to filterPackages like any other entry.
     */
    private void fillTimesSpinner() {
        if (viewModel.getPeriods() != null) {
            List<String> filterItems = new ArrayList<>();
            filterItems.add("مدت (همه)");
            for (int i = 0; i < viewModel.getPeriods().size(); i++) {
                filterItems.add(viewModel.getPeriods().get(i));
            }
            ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<>(this, R.layout.spinner_item_internet_packages_filter, filterItems);
            sp_times.setAdapter(dataAdapter1);
        }
    }

    /**
     * Built the same way as the period spinner: a fixed first entry, then each filter label from
     * the view model in order.
     */
    private void fillTypesSpinner() {
        if (viewModel.getFilters() != null) {
            List<String> filterItems = new ArrayList<>();
            filterItems.add("نوع (همه)");
            for (int i = 0; i < viewModel.getFilters().size(); i++) {
                filterItems.add(viewModel.getFilters().get(i));
            }
            ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<>(this, R.layout.spinner_item_internet_packages_filter, filterItems);
            sp_types.setAdapter(dataAdapter1);
        }
    }

    public void showMessageDialog(String message, String buttonText, Boolean showCancelButton, MessageDialog.MessageDialogListener mListener) {
        MessageDialog m = new MessageDialog(this, message, buttonText, showCancelButton, mListener);
        m.show();
    }

    /**
     * Any exception thrown while building or showing the dialog is caught and ignored, so no
     * dialog appears.
     */
    public void showRetryDialog(String message, String buttonText, boolean showCancelButton, RetryDialog.RetryDialogListener mListener) {
        try {
            RetryDialog m = new RetryDialog(this, message, buttonText, showCancelButton, mListener);
            m.show();
        } catch (Exception ex) {
        }
    }

    /**
     * A single Dialog_Loading is created on first use and reused, so show and dismiss always act
     * on the same instance.
     */
    public void setLoadingVisible(boolean showLoading) {
        if (loadingDialog == null) {
            loadingDialog = new Dialog_Loading(this);
        }
        if (showLoading) {
            loadingDialog.show();
        } else {
            loadingDialog.dismiss();
        }
    }

    /**
     * Wrapping the base context with ViewPump lets its inflation interceptors act on every view
     * this activity inflates.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @OnClick(R.id.backIcon)
    void backActionBar(View view) {
        // Hiding the keyboard uses whichever view has focus after the back handling has run.
        onBackPressed();
        KeyboardUtils.hideKeyboard(getCurrentFocus(), this);
    }

    @Override
    public void onItemClick(int position) {
        // The position indexes the view model's current package list, the same LiveData the
        // adapter was built from.
        Intent intent = new Intent(this, view_internetHamrah_payment.class);
        // The operator type arrives as "operatorType" and is forwarded under the capitalised key
        // "OperatorType".
        intent.putExtra("OperatorType", getIntent().getStringExtra("operatorType"));
        intent.putExtra("TargetMobileNumber", getIntent().getStringExtra("TargetMobileNumber"));
        intent.putExtra("PackType", viewModel.getPackages().getValue().get(position).getPackageType());
        intent.putExtra("Amount", viewModel.getPackages().getValue().get(position).getPackageCost());
        intent.putExtra("PackageDescription", viewModel.getPackages().getValue().get(position).getPackageDescription());
        intent.putExtra("peroid", viewModel.getPackages().getValue().get(position).getPeriod());

        startActivity(intent);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_internethamrah_selectitem);
        ButterKnife.bind(this);

        // The view model is scoped to this activity, so it survives configuration changes and the
        // observers below attach again to the same streams.
        viewModel = ViewModelProviders.of(this).get(InternetHamrahViewModel.class);

        try {
            // Loading starts before the observers are registered; any exception thrown here is
            // ignored.
            viewModel.loadPackages(this, getIntent().getStringExtra("operatorType"), getIntent().getStringExtra("simType"));

        } catch (Exception exception) {
        }
        viewModel.getPackages().observe(this, new Observer<List<InternetHamrahPackage>>() {
            @Override
            public void onChanged(List<InternetHamrahPackage> packages) {
                // Null emissions are skipped, so the previous adapter stays in place until a real
                // list arrives.
                if (packages != null)
                    setupRecyclerView();
            }
        });
        viewModel.isLoading().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isLoading) {
                if (isLoading) {
                    setLoadingVisible(true);
                } else {
                    setLoadingVisible(false);
                }
            }
        });
        // The period spinner is filled only when isLoaded emits true.
        viewModel.isLoaded().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isLoaded) {
                if (isLoaded) {
                    fillTimesSpinner();
                }
            }
        });
        // The type spinner waits for a separate flag, isSuccess, so the two spinners can be filled
        // at different times.
        viewModel.isSuccess().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isSuccess) {
                if (isSuccess) {
                    fillTypesSpinner();
                }
            }
        });

        viewModel.getErrorMessage().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // Confirming this dialog finishes the activity.
                showMessageDialog(s, "باشه", false, new MessageDialog.MessageDialogListener() {
                    @Override
                    public void onMessageDialogConfirm() {
                        finish();
                    }
                });
            }
        });
        viewModel.getConnectionErrorMessage().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                showRetryDialog(s, "تلاش مجدد", false, new RetryDialog.RetryDialogListener() {
                    @Override
                    public void onMessageDialogCancel() {
                        finish();
                    }

                    @Override
                    public void onMessageDialogConfirm() {
                        // Retry repeats the first load with the same intent extras; cancelling
                        // finishes the activity.
                        viewModel.loadPackages(ViewInternetHamrah.this, getIntent().getStringExtra("operatorType"), getIntent().getStringExtra("simType"));
                    }
                });
            }
        });

        // Each selection sends the chosen type together with the period spinner's current label,
        // so the filter always combines both spinners.
        sp_types.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapter, View v, int position, long id) {
                String typeFilter = adapter.getItemAtPosition(position).toString();
                viewModel.filterPackages(sp_times.getSelectedItem().toString(), typeFilter);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Mirrors the type listener, with the period taken from this selection and the type read
        // from the other spinner.
        sp_times.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapter, View v, int position, long id) {
                String pFilter = adapter.getItemAtPosition(position).toString();
                viewModel.filterPackages(pFilter, sp_types.getSelectedItem().toString());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }
}
