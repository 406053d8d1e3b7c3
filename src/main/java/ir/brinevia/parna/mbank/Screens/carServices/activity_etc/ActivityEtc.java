/*
 * Lists the vehicle plates stored in Realm as PelakHistory rows and lets the user add, delete,
 * charge or register ETC for them. onCreate binds views, sets up the RecyclerView and asks the
 * presenter to fetch the plate alphabet. onResume and each delete rebuild the list through
 * reloadPelaks. PelakAdapter reports deletes through onDataChanged and charge or register taps
 * through PelakActionListener. This class turns those into new screens, first writing the chosen
 * plate and ETC tag into StaticValue.
 */
package ir.brinevia.parna.mbank.Screens.carServices.activity_etc;

import android.content.Intent;
import android.os.Bundle;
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
import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.basemvp.BaseMvpViewActivity;
import ir.brinevia.parna.mbank.Screens.carServices.activity_etc_add_pelak.ActivityEtcAddPelak;
import ir.brinevia.parna.mbank.Screens.carServices.etccharge.ActivityETCChargePass;
import ir.brinevia.parna.mbank.Screens.carServices.etccharge.ActivityETCRegister;

import java.util.ArrayList;

public class ActivityEtc extends BaseMvpViewActivity<EtcPresenter> implements EtcView, PelakAdapter.DataChangeListener {
    Realm realm;
    RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;
    @BindView(R.id.backIcon)
    RelativeLayout backIcon;
    @BindView(R.id.tv_addpelakplz)
    TextView tv_addPelakPlz;


    Button addPelakButton;
    private PelakAdapter adapter;

    private void openAddPelak(View view) {
        Intent intent2 = new Intent(ActivityEtc.this, ActivityEtcAddPelak.class);
        startActivity(intent2);
    }

    /**
     * Copies each Realm row into a plain PelakModel so the adapter works on ordinary objects. When
     * no rows exist, the hint text is shown and no adapter is set.
     */
    private void loadPelaks() {
        realm = Realm.getDefaultInstance();
        ArrayList<PelakModel> ListPelaks = new ArrayList<>();
        RealmResults pelaks = realm.where(PelakHistory.class).findAll();

        // With zero rows the RecyclerView keeps no adapter, since reloadPelaks has already cleared
        // it.
        if (pelaks.size() != 0) {
            tv_addPelakPlz.setVisibility(View.GONE);

            for (PelakHistory p : (RealmResults<PelakHistory>) pelaks) {

                PelakModel pelakModel = new PelakModel();

                pelakModel.setAmount(p.getAmount());
                pelakModel.setHighwayDebt(p.getHighwayDebt());
                pelakModel.setTrafficDebt(p.getTrafficDebt());
                pelakModel.setETCserial(p.getETCserial());
                pelakModel.setPelakid(p.getPelakid());
                pelakModel.setP1(p.getP1());
                pelakModel.setP2(p.getP2());
                pelakModel.setP3(p.getP3());
                pelakModel.setP4(p.getP4());

                ListPelaks.add(pelakModel);
            }

            adapter = new PelakAdapter(ActivityEtc.this, ListPelaks, this, new PelakAdapter.PelakActionListener() {
                @Override
                public void onChargeRequested(String etcTag, String p1, String p2, String p3, String p4) {
                    StaticValue.etctag = etcTag;
                    // The plate parts are joined in reverse order with spaces. For example, p1
                    // "12", p2 "B", p3 "345" and p4 "67" give "67 345 B 12".
                    StaticValue.pelak = p4 + " " + p3 + " " + p2 + " " + p1;
                    Intent intent = new Intent(ActivityEtc.this, ActivityETCChargePass.class);
                    // ActivityETCChargePass reads this flag; what it selects is decided in that
                    // screen.
                    intent.putExtra("headerflag", 1);
                    startActivity(intent);
                }

                @Override
                public void onRegisterRequested(String p1, String p2, String p3, String p4) {
                    Intent intent = new Intent(ActivityEtc.this, ActivityETCRegister.class);
                    intent.putExtra("p1", p1);
                    intent.putExtra("p2", p2);
                    intent.putExtra("p3", p3);
                    intent.putExtra("p4", p4);
                    StaticValue.pelak = p4 + " " + p3 + " " + p2 + " " + p1;
                    // Registration carries no tag, so any tag left by an earlier charge is
                    // cleared.
                    StaticValue.etctag = "";
                    startActivity(intent);
                }
            });
            recyclerView.setAdapter(adapter);
        } else {
            tv_addPelakPlz.setVisibility(View.VISIBLE);

        }

    }

    private void onBackClicked(View view) {
        finish();
    }

    /**
     * Detaching the adapter first means that after the last plate is deleted, loadPelaks' empty
     * branch leaves an empty list rather than the old rows.
     */
    public void reloadPelaks() {
        recyclerView.setAdapter(null);
        loadPelaks();
    }

    @Override
    public void onDataChanged() {
        reloadPelaks();
    }

    @Override
    public void closeScreen() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.etcactivity);
        ButterKnife.bind(this);
        setPresenter(new EtcPresenterImpl(this));

        androidx.appcompat.app.ActionBar ab = getSupportActionBar();
        // getSupportActionBar returns null when the theme has no action bar; the catch lets
        // onCreate continue in that case.
        try {
            ab.setDisplayHomeAsUpEnabled(false);
            ab.setDisplayShowTitleEnabled(false);
            ab.setDisplayShowHomeEnabled(false);
        } catch (Exception ignored) {
        }

        backIcon.setOnClickListener(this::onBackClicked);

        recyclerView = findViewById(R.id.recyclerView);
        addPelakButton = findViewById(R.id.fbAddPelak);
        // Clears any tag left in shared state by an earlier charge flow.
        StaticValue.etctag = "";
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        setPresenter(new EtcPresenterImpl(this));
        // Fetches the plate alphabet only when the shared cache is empty; see EtcPresenterImpl.
        getPresenter().loadSpinnerData();

        addPelakButton.setOnClickListener(view -> openAddPelak(view));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, so a plate saved in ActivityEtcAddPelak appears
        // without any extra signal.
        reloadPelaks();

    }
}
