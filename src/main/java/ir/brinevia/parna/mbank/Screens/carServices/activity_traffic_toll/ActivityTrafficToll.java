/*
 * Lists the vehicle plates saved in the local Realm database and, when one is tapped, asks the
 * presenter for either a traffic toll or an air pollution inquiry, picked by the "TollType" intent
 * extra. At start the presenter loads the plate letter table into StaticValue, and that table
 * turns a plate's P2 into the value sent with the inquiry. The parts of the tapped plate are kept
 * in fields, so that when the presenter reports a result they can be forwarded with it to the next
 * screen.
 */
package ir.brinevia.parna.mbank.Screens.carServices.activity_traffic_toll;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.realm.Realm;
import io.realm.RealmResults;

import ir.brinevia.parna.mbank.Framework.Database.PelakHistory;
import ir.brinevia.parna.mbank.Framework.WebService.StaticValue;
import ir.brinevia.parna.mbank.Models.HighwayServicesModel.PelakModel;
import ir.brinevia.parna.mbank.Models.carservices.Response_AirPollutionData_Item;
import ir.brinevia.parna.mbank.Models.carservices.Response_TrafficTollInquiryItemPrice;
import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.basemvp.BaseMvpViewActivity;
import ir.brinevia.parna.mbank.Screens.carServices.activity_add_pelak.ActivityAddPelak;
import ir.brinevia.parna.mbank.Screens.carServices.activity_air_pollution_inquiry.ActivityAirPollutionToll;
import ir.brinevia.parna.mbank.Screens.carServices.activity_traffic_toll_payment.TrafficTollPaymentActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ActivityTrafficToll extends BaseMvpViewActivity<TrafficTollPresenter> implements TrafficTollView , PelakListAdapter.OnPelakDeletedListener {

    @BindView(R.id.backIcon)
    RelativeLayout backIcon;
    @BindView(R.id.tv_addpelakplz)
    TextView tv_addPelakPlz;
    @BindView(R.id.tv_title_toolbar)
    TextView tv_title_toolbar;
    RecyclerView recyclerView;
    Button addPelakButton;
    private RecyclerView.LayoutManager layoutManager;
    private PelakListAdapter adapter;
    Realm realm;
    /**
     * Parts of the last tapped plate. onPelakSelected sets them before the inquiry starts, and
     * showTrafficTollPayment and showAirPollutionList read them to fill the p1 to p4 extras.
     */
    String selectedP1, selectedP2, selectedP3, selectedP4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tarhetrafficactivity);
        ButterKnife.bind(this);

        setPresenter(new TrafficTollPresenterImpl(this));
        // Fills StaticValue's letter list and map unless both already hold entries;
        // onPelakSelected later looks up P2 in that map.
        getPresenter().loadAlphabet();

        ActionBar ab = getSupportActionBar();

        try {
            ab.setDisplayHomeAsUpEnabled(false);
            ab.setDisplayShowTitleEnabled(false);
            ab.setDisplayShowHomeEnabled(false);
        } catch (Exception ex) {
            // the support action bar may be missing
        }
        // Relies on ButterKnife.bind above, which assigns backIcon.
        backIcon.setOnClickListener(this::onBackIconClicked);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        addPelakButton = (Button) findViewById(R.id.fbAddPelak);
        StaticValue.etctag = "";
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(ActivityTrafficToll.this);
        recyclerView.setLayoutManager(layoutManager);
        addPelakButton.setOnClickListener(this::openAddPelakScreen);
        String tollType =getIntent().getStringExtra("TollType");
        // Only the two known TollType values set a title; any other value leaves the title as the
        // layout defines it.
        switch (tollType){
            case "trafficToll":
                tv_title_toolbar.setText("طرح ترافیک");
                break;
            case "AirPollutionData":
                tv_title_toolbar.setText("طرح آلودگی هوا");
                break;
        }
    }

    private void openAddPelakScreen(View view) {
        startActivity(new Intent(ActivityTrafficToll.this, ActivityAddPelak.class));
    }

    /**
     * Reads the four parts of the plate at index and keeps them in the selected fields. It maps P2
     * through StaticValue.SpinnerMap, then passes the raw parts plus the mapped letter to the
     * inquiry that matches TollType. The presenter answers later through showTrafficTollPayment or
     * showAirPollutionList.
     */
    private void onPelakSelected(ArrayList pelakList, int index) {
        selectedP1 = ((PelakModel) pelakList.get(index)).getP1();
        selectedP2 = ((PelakModel) pelakList.get(index)).getP2();
        selectedP3 = ((PelakModel) pelakList.get(index)).getP3();
        selectedP4 = ((PelakModel) pelakList.get(index)).getP4();
        String selectedCarAlphabet = StaticValue.SpinnerMap.get(((PelakModel) pelakList.get(index)).getP2());
        String tollType =getIntent().getStringExtra("TollType");
        switch (tollType){
            case "trafficToll":
                getPresenter().inquireTrafficToll(((PelakModel) pelakList.get(index)).getP1(), ((PelakModel) pelakList.get(index)).getP2(), selectedCarAlphabet, ((PelakModel) pelakList.get(index)).getP3(), ((PelakModel) pelakList.get(index)).getP4());
                break;
            case "AirPollutionData":
                getPresenter().inquireAirPollution(((PelakModel) pelakList.get(index)).getP1(), ((PelakModel) pelakList.get(index)).getP2(), selectedCarAlphabet, ((PelakModel) pelakList.get(index)).getP3(), ((PelakModel) pelakList.get(index)).getP4());
                break;
        }
    }

    private void onBackIconClicked(View view) {
        finish();
    }


    /**
     * Rebuilds the list from every PelakHistory row. With no rows it shows the add-plate hint and
     * sets no adapter. Rows missing any of P1 to P4 are skipped, so if every row is incomplete the
     * hint stays hidden while the list is empty.
     */
    private void loadPelakList() {
        realm = Realm.getDefaultInstance();
        ArrayList<PelakModel> pelakList = new ArrayList<>();
        RealmResults<PelakHistory> results = realm.where(PelakHistory.class).findAll();
        if (results.size() == 0) {
            tv_addPelakPlz.setVisibility(View.VISIBLE);
        } else {
            tv_addPelakPlz.setVisibility(View.GONE);
            for (PelakHistory pelak : results) {
                PelakModel pelakItem = new PelakModel();
                pelakItem.setAmount(pelak.getAmount());
                pelakItem.setHighwayDebt(pelak.getHighwayDebt());
                pelakItem.setTrafficDebt(pelak.getTrafficDebt());
                pelakItem.setETCserial(pelak.getETCserial());
                pelakItem.setPelakid(pelak.getPelakid());
                pelakItem.setP1(pelak.getP1());
                pelakItem.setP2(pelak.getP2());
                pelakItem.setP3(pelak.getP3());
                pelakItem.setP4(pelak.getP4());
                if (!TextUtils.isEmpty(pelak.getP1()) && !TextUtils.isEmpty(pelak.getP2()) && !TextUtils.isEmpty(pelak.getP3()) && !TextUtils.isEmpty(pelak.getP4()))
                    pelakList.add(pelakItem);
            }

            // The click callback captures this call's pelakList, so an index always refers to the
            // list built here. The activity is also passed as the delete listener, which leads
            // back to onDeleted.
            adapter = new PelakListAdapter(ActivityTrafficToll.this, pelakList, getIntent().getStringExtra("TollType"), this, (i) -> {
                onPelakSelected(pelakList, i);
            });
            recyclerView.setAdapter(adapter);
        }
    }

    public void refreshPelakList() {
        // Detaching the old adapter first leaves no stale rows on screen when the database turns
        // out empty, since loadPelakList sets no adapter in that case.
        recyclerView.setAdapter(null);
        loadPelakList();
    }

    @Override
    public void showTrafficTollPayment(Response_TrafficTollInquiryItemPrice obj) {
        Intent intent = new Intent(ActivityTrafficToll.this, TrafficTollPaymentActivity.class);
        // The cast throws ClassCastException if the items list object is not Serializable.
        intent.putExtra("trafficList", (Serializable) obj.getItems());
        intent.putExtra("p1", selectedP1);
        intent.putExtra("p2", selectedP2);
        intent.putExtra("p3", selectedP3);
        intent.putExtra("p4", selectedP4);
        startActivity(intent);
    }

    @Override
    public void showAirPollutionList(List<Response_AirPollutionData_Item> obj) {
        Intent intent = new Intent(ActivityTrafficToll.this, ActivityAirPollutionToll.class);
        intent.putExtra("airPollutionList", (Serializable) obj);
        intent.putExtra("p1", selectedP1);
        intent.putExtra("p2", selectedP2);
        intent.putExtra("p3", selectedP3);
        intent.putExtra("p4", selectedP4);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume picks up plates added in ActivityAddPelak, which is started
        // without waiting for a result.
        refreshPelakList();
    }

    @Override
    public void onDeleted() {
        // Called by the adapter after a plate is removed, so the list is rebuilt from the
        // database.
        refreshPelakList();
    }

    @Override
    public void closeView() {
        finish();
    }
}
