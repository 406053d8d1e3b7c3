/*
 * Shows a scrollable list of CRM request records handed over by the launching screen. onCreate
 * inflates the layout and binds rv_CRMList through ButterKnife. setupList then reads the
 * serializable "CRMRequestList" extra from the Intent and gives it to a CRMRequestAdapter, using a
 * default vertical LinearLayoutManager.
 */
package ir.brinevia.parna.mbank.Screens.merchant.CRMRequest.CRMRequestList;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.brinevia.parna.mbank.Models.merchanttransaction.Response_CRMRquestInquiry_AdditionalData;
import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.basemvp.BaseMvpViewActivity;

import java.util.ArrayList;

public class ActivityCRMRequestListShow extends BaseMvpViewActivity {

    @BindView(R.id.rv_CRMList)
    RecyclerView rv_CRMList;
    CRMRequestAdapter adapter;
    private ArrayList<Response_CRMRquestInquiry_AdditionalData> crmRequests = new ArrayList<>();

    private void setupList() {
         // The cast assumes the sender stored an ArrayList of these records under this key. If the
         // extra is absent, the result is null and the adapter is given null as its list.
         crmRequests =  (ArrayList<Response_CRMRquestInquiry_AdditionalData>) getIntent().getSerializableExtra("CRMRequestList");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv_CRMList.setLayoutManager(layoutManager);
        adapter = new CRMRequestAdapter(crmRequests);
        rv_CRMList.setAdapter(adapter);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchant_crm_request_list);
        ButterKnife.bind(this);
        // setupList has to come after ButterKnife.bind, because rv_CRMList stays null until the
        // binding has filled it.
        setupList();
    }
}
