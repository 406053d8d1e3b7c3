/*
 * Shows four car-service cards and a back button. Each card looks up its feature flag in the menu
 * data held in StaticValue. If the flag is on, it starts the matching screen; if not, it shows a
 * retry dialog with that entry's message. The traffic and air-pollution cards both open
 * ActivityTrafficToll and tell it apart with the "TollType" extra. onCreate must inflate the
 * layout and bind views before initClickListeners runs, because the listeners are set on the bound
 * fields.
 */
package ir.brinevia.parna.mbank.Screens.carServices.activity_car_services;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.brinevia.parna.mbank.Framework.WebService.StaticValue;
import ir.brinevia.parna.mbank.Models.AndroidMenu;
import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.basemvp.BaseMvpViewActivity;
import ir.brinevia.parna.mbank.Screens.basemvp.RetryDialog;
import ir.brinevia.parna.mbank.Screens.carServices.activity_etc.ActivityEtc;
import ir.brinevia.parna.mbank.Screens.carServices.activity_highway_toll.ActivityHighwayToll;
import ir.brinevia.parna.mbank.Screens.carServices.activity_traffic_toll.ActivityTrafficToll;
import ir.brinevia.parna.mbank.Utils.DebouncedClickListener;

public class ActivityCarServices extends BaseMvpViewActivity<CarServicesPresenter> implements CarServicesView {

    @BindView(R.id.backIcon)
    RelativeLayout backIcon;
    @BindView(R.id.cv_tarhetraffic)
    CardView cv_tarhetraffic;
    @BindView(R.id.cv_etc)
    CardView cv_etc;
    @BindView(R.id.cv_autobahn)
    CardView cv_autobahn;
    @BindView(R.id.cv_airPollution)
    CardView cv_airPollution;

    /**
     * Scans every StaticValue.androidMenu entry for the key "etc". If none matches, the click does
     * nothing; if several match, each acts on its own enabled flag.
     */
    private void openEtc(View view) {
        for (AndroidMenu androidMenu : StaticValue.androidMenu) {
            if (androidMenu.getKey().equals("etc")) {
                if (androidMenu.getEnabled()) {
                    startActivity(new Intent(ActivityCarServices.this, ActivityEtc.class));
                } else {
                    // The dialog only informs: both listener methods are empty, so confirming or
                    // cancelling just dismisses it.
                    showRetryDialog(androidMenu.getMessage(), "باشه", true,
                            new RetryDialog.RetryDialogListener() {
                                @Override
                                public void onMessageDialogConfirm() {

                                }

                                @Override
                                public void onMessageDialogCancel() {

                                }
                            });
                }

            }
        }
    }

    /**
     * Uses the keyed menuDictionary instead of a scan. Both "highwayToll" and "ShomalHighwayToll"
     * must be present, because both results are dereferenced below.
     */
    private void openHighwayToll(View view) {
        AndroidMenu HighwayToll = StaticValue.menuDictionary.get("highwayToll");
        AndroidMenu ShomalHighwayToll = StaticValue.menuDictionary.get("ShomalHighwayToll");

        // The screen opens when at least one of the two entries is enabled. For example,
        // highwayToll off and ShomalHighwayToll on still starts ActivityHighwayToll.
        if (HighwayToll.getEnabled() || ShomalHighwayToll.getEnabled()) {
            startActivity(new Intent(ActivityCarServices.this, ActivityHighwayToll.class));
        } else {
            // When both entries are off, only the highwayToll entry's message is shown, with a
            // newline appended.
            showRetryDialog(HighwayToll.getMessage() + "\n",
                    "باشه", true, new RetryDialog.RetryDialogListener() {
                        @Override
                        public void onMessageDialogConfirm() {

                        }

                        @Override
                        public void onMessageDialogCancel() {

                        }
                    });
        }

    }

    private void closeScreen(View view) {
        finish();
    }

    /**
     * Same scan-and-check as openEtc, but for the key "trafficToll".
     */
    private void openTrafficToll(View view) {
        for (AndroidMenu androidMenu : StaticValue.androidMenu) {
            if (androidMenu.getKey().equals("trafficToll")) {
                if (androidMenu.getEnabled()) {
                    Intent intent2 = new Intent(ActivityCarServices.this, ActivityTrafficToll.class);
                    // ActivityTrafficToll serves both the traffic and the air-pollution cards, so
                    // this extra selects which service it handles.
                    intent2.putExtra("TollType", "trafficToll");
                    startActivity(intent2);
                } else {
                    showRetryDialog(androidMenu.getMessage(), "باشه", true,
                            new RetryDialog.RetryDialogListener() {
                                @Override
                                public void onMessageDialogConfirm() {

                                }

                                @Override
                                public void onMessageDialogCancel() {

                                }
                            });
                }

            }
        }
    }


    /**
     * ButterKnife.bind must have run first, otherwise the card fields are still null.
     */
    void initClickListeners() {
        cv_tarhetraffic.setOnClickListener(view -> openTrafficToll(view));
        cv_etc.setOnClickListener(view -> openEtc(view));
        cv_autobahn.setOnClickListener(view -> openHighwayToll(view));
        // Unlike the other cards, this one goes through DebouncedClickListener, so its handling
        // sits in onDebouncedClick.
        cv_airPollution.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                for (AndroidMenu androidMenu : StaticValue.androidMenu) {
                    if (androidMenu.getKey().equals("AirPollutionData")) {
                        if (androidMenu.getEnabled()) {
                            Intent intent2 = new Intent(ActivityCarServices.this, ActivityTrafficToll.class);
                            // Same target screen as the traffic card, switched to the other
                            // service by the "AirPollutionData" value.
                            intent2.putExtra("TollType", "AirPollutionData");
                            startActivity(intent2);
                        } else {
                            showRetryDialog(androidMenu.getMessage(), "باشه", true,
                                    new RetryDialog.RetryDialogListener() {
                                        @Override
                                        public void onMessageDialogConfirm() {

                                        }

                                        @Override
                                        public void onMessageDialogCancel() {

                                        }
                                    });
                        }
                    }
                }
            }
        });
        backIcon.setOnClickListener(view -> closeScreen(view));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_services);
        // Must come after setContentView so the ids exist in the inflated layout, and before
        // initClickListeners, which uses the bound fields.
        ButterKnife.bind(this);
        initClickListeners();
        setPresenter(new CarServicesPresenter(this));
    }

}
