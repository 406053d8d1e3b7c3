/*
 * Lets a merchant pick one of their terminal numbers and a request type, add an optional
 * description, and submit a support request. It can also list the requests already filed for the
 * selected terminal. setupViews fills both spinners from intent extras and builds a map from each
 * request-type title to the code the server expects. The submit button and the history row build a
 * JsonObject from the current selections and pass it to the presenter. The presenter answers
 * through showRequestResult or showInquiryResult, and confirming the submission result dialog runs
 * the same inquiry as the history row.
 */
package ir.brinevia.parna.mbank.Screens.merchant.CRMRequest;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonObject;

import ir.brinevia.parna.mbank.Models.merchanttransaction.Response_CRMRequestTypes_Item;
import ir.brinevia.parna.mbank.Models.merchanttransaction.Response_CRMRequest_AdditionalData;
import ir.brinevia.parna.mbank.Models.merchanttransaction.Response_CRMRquestInquiry_AdditionalData;
import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.basemvp.BaseMvpViewActivity;
import ir.brinevia.parna.mbank.Screens.basemvp.MessageDialog;
import ir.brinevia.parna.mbank.Screens.basemvp.YesNoDialog;
import ir.brinevia.parna.mbank.Screens.merchant.CRMRequest.CRMRequestList.ActivityCRMRequestListShow;
import ir.brinevia.parna.mbank.Utils.DebouncedClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class ActivityCRMRequest extends BaseMvpViewActivity<CRMRequestPresenter> implements CRMRequestView {
    @BindView(R.id.sp_MerchantNumber)
    Spinner sp_MerchantNumber;
    @BindView(R.id.sp_RequestType)
    Spinner sp_RequestType;
    @BindView(R.id.tv_Description)
    TextView tv_Description;
    @BindView(R.id.btn_Submit)
    Button btn_Submit;
    @BindView(R.id.ll_requestHistory)
    LinearLayout ll_requestHistory;


    /**
     * Terminal numbers from the intent, shown in the same order in sp_MerchantNumber.
     */
    private String[] merchantNumbers;
    private ArrayList<String> requestTitles = new ArrayList<>();
    /**
     * Maps each request-type title to its code, and submit looks up the selected spinner title
     * here. When two types share a title, the later item's code overwrites the earlier one, yet
     * both titles still appear in the spinner.
     */
    HashMap<String, String> requestCodes = new HashMap<>();
    /**
     * Replaced by the intent's list in setupViews, and only read there.
     */
    List<Response_CRMRequestTypes_Item> requestTypes = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchant_crm_request);
        // Binding must come before setupViews, because setupViews dereferences every bound view
        // straight away.
        ButterKnife.bind(this);
        setupViews();
        // The presenter is attached after the listeners are installed, which is fine because
        // getPresenter is only called when a click or dialog button fires.
        setPresenter(new CRMRequestPresenterImpl(this));
    }

    private void setupViews() {
        // The intent must carry extras with this key and at least one entry.
        merchantNumbers = getIntent().getExtras().getStringArray("MechantNumberList");

        // Copied into a list so indexOf can locate the default terminal below.
        ArrayList<String> spinner = new ArrayList<>(Arrays.asList(merchantNumbers));

        // SPINNER
        ArrayAdapter dataAdapter = new ArrayAdapter(getApplicationContext(), R.layout.spinner_item_crm_request, spinner);

        sp_MerchantNumber.setAdapter(dataAdapter);

        //Finding Default Merchant Number and Select It
        int defaultIndex = spinner.indexOf(functionService.getDefaultSwitchid(this));
        if (defaultIndex >= 0) {
            sp_MerchantNumber.setSelection(defaultIndex);
        }

        sp_MerchantNumber.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                //Do Nothing
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                //Do Nothing

            }
        });

        //Analyze/Load CRMRequest Types
        List<Response_CRMRequestTypes_Item> results = (List<Response_CRMRequestTypes_Item>) getIntent().getSerializableExtra("CRMRequestTypsList");
        requestTypes = results;
        // Titles are added in list order, so spinner position i shows the title of the i-th type.
        for (Response_CRMRequestTypes_Item item : requestTypes) {
            requestCodes.put(item.getTitle(), item.getCode());
            requestTitles.add(item.getTitle());
        }

        //Setting Request Types Adapter
        ArrayAdapter<String> requestTitleAdapter = new ArrayAdapter<>(this, R.layout.spinner_item_crm_request, requestTitles);
        sp_RequestType.setAdapter(requestTitleAdapter);
        sp_RequestType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                //Do Nothing
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                //Do Nothing
            }
        });

        // Tapping the history row asks for the requests of whichever terminal is selected at that
        // moment.
        ll_requestHistory.setOnClickListener(new DebouncedClickListener(){

            @Override
            public void onDebouncedClick(View v) {
                inquireRequests();
            }
        });

        btn_Submit.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {

                // The request body is built from the decrypted mobile number, the selected
                // terminal and the code mapped from the selected title, all read at click time.
                JsonObject data = new JsonObject();
                data.addProperty("MobileNumber", functionService.getMobileNumberDecrypted(ActivityCRMRequest.this));
                data.addProperty("PosNumber", sp_MerchantNumber.getSelectedItem().toString());
                data.addProperty("RequestType", requestCodes.get(sp_RequestType.getSelectedItem().toString()));

                // An empty description is sent as an empty string instead of being left out, so
                // the property is always present.
                if (!TextUtils.isEmpty(tv_Description.getText())) {
                    data.addProperty("Description", tv_Description.getText().toString());
                } else data.addProperty("Description", "");
                getPresenter().submitRequest(data);
            }
        });
    }

    private void inquireRequests() {
        JsonObject data = new JsonObject();
        data.addProperty("PosNumber", sp_MerchantNumber.getSelectedItem().toString());
        getPresenter().inquire(data);
    }

    @Override
    public void showInquiryResult(ArrayList<Response_CRMRquestInquiry_AdditionalData> requests) {

        // A non-empty list opens the list screen and is passed as a serializable extra under
        // "CRMRequestList". An empty list shows a message dialog and stays on this screen.
        if (requests.size() > 0) {
            Intent intent = new Intent(ActivityCRMRequest.this, ActivityCRMRequestListShow.class);
            intent.putExtra("CRMRequestList", requests);
            startActivity(intent);
        } else {
            showMessageDialog("درخواستی برای این شماره پایانه ثبت نشده است", "باشه", false, new MessageDialog.MessageDialogListener() {
                @Override
                public void onMessageDialogConfirm() {
                    //Do Nothing
                }
            });
        }
    }

    @Override
    public void showRequestResult(Response_CRMRequest_AdditionalData result) {

        // A non-empty server message replaces the composed summary of ticket number, terminal and
        // creation time. The terminal in that summary is read from the spinner when the result
        // arrives.
        showYesNoDialog(!TextUtils.isEmpty(result.getMessage()) ? result.getMessage() :
                        "\nشماره پیگیری : " + result.getTicketNumber()
                                + "\nشماره ترمینال : " + sp_MerchantNumber.getSelectedItem().toString()
                                + "\nزمان درخواست : " + result.getCreationTime()
                ,
                "لیست درخواست ها",
                " بازگشت ",
                false, new YesNoDialog.YesNoDialogListener() {
                    @Override
                    public void onMessageDialogConfirm() {
                        // Confirming opens the request history through the same inquiry as the
                        // history row.
                        inquireRequests();
                    }

                    @Override
                    public void onMessageDialogCancel() {

                    }
                });
    }
}
