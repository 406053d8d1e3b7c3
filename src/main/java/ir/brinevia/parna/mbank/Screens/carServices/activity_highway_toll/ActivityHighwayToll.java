/*
 * Shows the pelak records saved in Realm as a list and starts a toll inquiry for the one the user
 * picks. onCreate binds views, attaches a HighwayTollPresenterImpl and asks it to load the
 * alphabet lookup. onResume then rebuilds the list through refreshPelaks, so records added in
 * ActivityAddPelak appear on return. Picking a row stores its four parts in fields and hands them
 * to the presenter. The presenter later calls showPaymentScreen, which reads the stored parts and
 * opens HighwayTollPaymentActivityNew. The Realm instance is opened lazily in loadPelaks and
 * closed in onDestroy.
 */
package ir.brinevia.parna.mbank.Screens.carServices.activity_highway_toll;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.realm.Realm;
import io.realm.RealmResults;

import ir.brinevia.parna.mbank.Framework.Database.PelakHistory;
import ir.brinevia.parna.mbank.Framework.WebService.StaticValue;
import ir.brinevia.parna.mbank.Models.HighwayServicesModel.PelakModel;
import ir.brinevia.parna.mbank.Models.ShomalHighwayModel.Response_shomalHighway_TollInquiry_additionalData;
import ir.brinevia.parna.mbank.Models.carservices.Response_HighwayTollInquiryPrice;
import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.basemvp.BaseMvpViewActivity;
import ir.brinevia.parna.mbank.Screens.carServices.activity_add_pelak.ActivityAddPelak;
import ir.brinevia.parna.mbank.Screens.carServices.activity_highway_toll_payment.HighwayTollPaymentActivityNew;

import java.util.ArrayList;

public class ActivityHighwayToll extends BaseMvpViewActivity<HighwayTollPresenter> implements HighwayTollView, PelakHistoryAdapter.PelakDeletedListener {

    @BindView(R.id.backIcon)
    RelativeLayout backIcon;
    @BindView(R.id.tv_addpelakplz)
    TextView tv_addPelakPlz;
    /**
     * Looked up with findViewById in onCreate rather than bound by ButterKnife, so it is null
     * until onCreate has run after setContentView.
     */
    RecyclerView recyclerView;
    private PelakHistoryAdapter pelakAdapter;
    private RecyclerView.LayoutManager layoutManager;
    Button addPelakButton;
    Realm realm;
    /**
     * The four parts of the most recently selected pelak. They are set in onPelakSelected and read
     * later in showPaymentScreen, after the presenter's asynchronous inquiry finishes.
     */
    String platePart1;
    String platePart2;
    String platePart3;
    String platePart4;

    private void onAddPelakClick(View view) {
        this.startActivity(new Intent(this, ActivityAddPelak.class));
    }

    /**
     * Indexes into the same filtered list the adapter shows, so position matches the row. P2 is
     * passed twice: once as stored, and once translated through StaticValue.SpinnerMap, the lookup
     * that loadPelakAlphabets fills from the server.
     */
    private void onPelakSelected(final ArrayList<PelakModel> pelaks, int position) {
        platePart1 = pelaks.get(position).getP1();
        platePart2 = pelaks.get(position).getP2();
        String plestNumber2 = StaticValue.SpinnerMap.get(pelaks.get(position).getP2());
        platePart3 = pelaks.get(position).getP3();
        platePart4 = pelaks.get(position).getP4();
        String alphabetValue = StaticValue.SpinnerMap.get(pelaks.get(position).getP2());
        getPresenter().requestPelakInquiry(pelaks.get(position).getP1(),
                                            pelaks.get(position).getP2(),
                                            alphabetValue,
                                            pelaks.get(position).getP3(),
                                            pelaks.get(position).getP4());
    }

    /**
     * Rebuilds the list from every PelakHistory record, copying each into a PelakModel and
     * creating a new adapter on each call.
     */
    private void loadPelaks() {
        // Opened on the first call; later calls reuse the open instance rather than opening
        // another.
        if (realm == null || realm.isClosed()) {
            realm = Realm.getDefaultInstance();
        }
        final ArrayList<PelakModel> pelaks = new ArrayList<>();
        RealmResults<PelakHistory> result = realm.where(PelakHistory.class).findAll();
        // With no records the adapter stays null, since refreshPelaks cleared it, and only the
        // prompt text shows. If records exist but all are skipped below, the prompt stays hidden
        // and the list is empty.
        if (result.size() != 0) {
            tv_addPelakPlz.setVisibility(View.GONE);
            for (PelakHistory pelak : result) {
                PelakModel pelakModel = new PelakModel();
                pelakModel.setAmount(pelak.getAmount());
                pelakModel.setHighwayDebt(pelak.getHighwayDebt());
                pelakModel.setTrafficDebt(pelak.getTrafficDebt());
                pelakModel.setETCserial(pelak.getETCserial());
                pelakModel.setPelakid(pelak.getPelakid());
                pelakModel.setP1(pelak.getP1());
                pelakModel.setP2(pelak.getP2());
                pelakModel.setP3(pelak.getP3());
                pelakModel.setP4(pelak.getP4());
                // Records missing any of the four parts are left out, so adapter positions count
                // only complete records.
                if (!TextUtils.isEmpty(pelak.getP1()) &&
                        !TextUtils.isEmpty(pelak.getP2()) &&
                        !TextUtils.isEmpty(pelak.getP3()) &&
                        !TextUtils.isEmpty(pelak.getP4()))
                    pelaks.add(pelakModel);
            }
            // The activity serves as both context and delete listener, so a deletion in the
            // adapter calls back into refreshPelaks.
            pelakAdapter = new PelakHistoryAdapter(
                    ActivityHighwayToll.this,
                    pelaks,
                    ActivityHighwayToll.this,
                    new PelakHistoryAdapter.PelakInquiryListener() {
                        @Override
                        public void onInquire(int position) {
                            onPelakSelected(pelaks, position);
                        }
                    });
            recyclerView.setAdapter(pelakAdapter);
        } else {
            tv_addPelakPlz.setVisibility(View.VISIBLE);
        }
    }

    private void onBackClick(View view) {
        this.finish();
    }

    /**
     * Detaches the old adapter before loading, so the list ends up empty when no records remain.
     */
    public void refreshPelaks() {
        recyclerView.setAdapter(null);
        loadPelaks();
    }

    @Override
    public void onPelakDeleted() {
        refreshPelaks();
    }

    @Override
    public void closeView() {
        finish();
    }

    /**
     * Either response can be null, depending on which inquiries the presenter ran and how they
     * ended. Both go to the payment screen as extras alongside the stored parts.
     */
    @Override
    public void showPaymentScreen(Response_HighwayTollInquiryPrice priceResponse, Response_shomalHighway_TollInquiry_additionalData shomalAdditionalData) {
        Intent i = new Intent(this, HighwayTollPaymentActivityNew.class);
        i.putExtra("p1",platePart1);
        i.putExtra("p2",platePart2);
        i.putExtra("p3",platePart3);
        i.putExtra("p4",platePart4);
        i.putExtra("HighwayResponse",priceResponse);
        i.putExtra("shomalHighwayResponse",shomalAdditionalData);
        this.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.highwayttollactivity);

        // Must come before backIcon is used below, because backIcon is bound by ButterKnife. The
        // presenter is set before loadPelakAlphabets because that call goes back to the view.
        ButterKnife.bind(this);
        setPresenter(new HighwayTollPresenterImpl(this));
        getPresenter().loadPelakAlphabets();
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar returns null when the theme has no action bar; the empty catch lets
        // onCreate continue in that case.
        try {
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayShowHomeEnabled(false);
        } catch (Exception e) {

        }
        backIcon.setOnClickListener(this::onBackClick);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        addPelakButton = (Button) findViewById(R.id.fbAddPelak);
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(ActivityHighwayToll.this);
        recyclerView.setLayoutManager(layoutManager);
        // Clears the shared StaticValue.etctag each time this screen is created.
        StaticValue.etctag = "";
        addPelakButton.setOnClickListener(this::onAddPelakClick);
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshPelaks();
    }

    @Override
    protected void onDestroy() {
        if (realm != null && !realm.isClosed()) {
            realm.close();
        }
        super.onDestroy();
    }
}
