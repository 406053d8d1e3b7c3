/*
 * Shows a summary screen of personal, address, work and bank fields, each in its own TextView,
 * with next and previous buttons. ActivitySajamBankAccountInfo starts it with an empty intent, so
 * it receives no data from that screen. Next opens ActivitySajamFinalPage, and previous finishes
 * back to the caller. ButterKnife binds the views in onCreate, and that must happen before
 * listeners are attached.
 */
package ir.brinevia.parna.mbank.Screens.sajam.sajamDisplayAllInfo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.basemvp.BaseMvpViewActivity;
import ir.brinevia.parna.mbank.Screens.sajam.sajamFinalPage.ActivitySajamFinalPage;
import ir.brinevia.parna.mbank.Utils.DebouncedClickListener;

/**
 * Holds twenty-seven text views grouped by the section markers below, plus two buttons;
 * ButterKnife.bind in onCreate fills all of them.
 */
public class ActivitySajamDisplayAllInfo extends BaseMvpViewActivity {


    /****Personal Page *********/


    @BindView(R.id.tv_AllInfo_personal_name)
    TextView tv_AllInfo_personal_name;

    @BindView(R.id.tv_AllInfo_personal_fatherName)
    TextView tv_AllInfo_personal_fatherName;

    @BindView(R.id.tv_AllInfo_personal_birthData)
    TextView tv_AllInfo_personal_birthData;

    @BindView(R.id.tv_AllInfo_personal_birthPlace)
    TextView tv_AllInfo_personal_birthPlace;

    @BindView(R.id.tv_AllInfo_personal_gender)
    TextView tv_AllInfo_personal_gender;

    @BindView(R.id.tv_AllInfo_personal_issuePlace)
    TextView tv_AllInfo_personal_issuePlace;

    @BindView(R.id.tv_AllInfo_personal_nationalCod)
    TextView tv_AllInfo_personal_nationalCod;

    @BindView(R.id.tv_AllInfo_personal_shenasnamehNO)
    TextView tv_AllInfo_personal_shenasnamehNO;

    @BindView(R.id.tv_AllInfo_personal_shenasnamehSerial)
    TextView tv_AllInfo_personal_shenasnamehSerial;


    /****Adreess Page *********/

    @BindView(R.id.tv_AllInfo_home_province)
    TextView tv_AllInfo_home_province;

    @BindView(R.id.tv_AllInfo_home_city)
    TextView tv_AllInfo_home_city;

    @BindView(R.id.tv_AllInfo_home_street)
    TextView tv_AllInfo_home_street;

    @BindView(R.id.tv_AllInfo_home_alley)
    TextView tv_AllInfo_home_alley;

    @BindView(R.id.tv_AllInfo_home_No)
    TextView tv_AllInfo_home_No;

    @BindView(R.id.tv_AllInfo_home_phoneNumber)
    TextView tv_AllInfo_home_phoneNumber;

    @BindView(R.id.tv_AllInfo_home_postalCode)
    TextView tv_AllInfo_home_postalCode;


    /****Work Page *********/

    @BindView(R.id.tv_AllInfo_jobTitle)
    TextView tv_AllInfo_jobTitle;

    @BindView(R.id.tv_AllInfo_jobAddress)
    TextView tv_AllInfo_jobAddress;

    @BindView(R.id.tv_AllInfo_jobPostalCode)
    TextView tv_AllInfo_jobPostalCode;

    @BindView(R.id.tv_AllInfo_JobPhone)
    TextView tv_AllInfo_JobPhone;



    /****Bank Page *********/

    @BindView(R.id.tv_AllInfo_bankCity)
    TextView tv_AllInfo_bankCity;


    @BindView(R.id.tv_AllInfo_bankName)
    TextView tv_AllInfo_bankName;


    @BindView(R.id.tv_AllInfo_bankProvince)
    TextView tv_AllInfo_bankProvince;


    @BindView(R.id.tv_AllInfo_accountNo)
    TextView tv_AllInfo_accountNo;


    @BindView(R.id.tv_AllInfo_accountType)
    TextView tv_AllInfo_accountType;


    @BindView(R.id.tv_AllInfo_branchNameCode)
    TextView tv_AllInfo_branchNameCode;


    @BindView(R.id.tv_AllInfo_Sheba)
    TextView tv_AllInfo_Sheba;





    /**
     * The two buttons are the only views given listeners, both in initClickListeners.
     */
    @BindView(R.id.btn_AllInfo_next)
    Button btn_AllInfo_next;


    @BindView(R.id.btn_AllInfo_previous)
    Button btn_AllInfo_previous;



    /**
     * Attaches the two navigation listeners; unlike ActivitySajamBankAccountInfo, it changes no
     * view visibility.
     */
    private void initClickListeners() {


        btn_AllInfo_next.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                Intent intent = new Intent(ActivitySajamDisplayAllInfo.this, ActivitySajamFinalPage.class);
                // Started without extras or a request code, so ActivitySajamFinalPage gets no data
                // and onActivityResult is not called here.
                startActivity(intent);
            }
        });

        btn_AllInfo_previous.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                // Finishing returns to the activity below this one, which in this flow is
                // ActivitySajamBankAccountInfo.
                finish();
            }
        });


    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind, because bind looks the ids up in that
        // layout; bind must come before initClickListeners, which reads the button fields.
        setContentView(R.layout.activity_sajam_display_allinfo);
        ButterKnife.bind(this);
        initClickListeners();

    }
}
