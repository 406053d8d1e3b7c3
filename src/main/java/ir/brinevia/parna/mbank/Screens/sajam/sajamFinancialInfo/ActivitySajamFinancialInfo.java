/*
 * Collects two required radio choices and then opens the bank account info screen. onCreate
 * inflates the layout, binds the views with ButterKnife and only then wires the listeners, because
 * the listeners use the bound fields. Each radio group's change listener raises its own flag. The
 * Next button checks both flags, shows error text under any group still unanswered, and starts the
 * next activity only when both are set. The Previous button finishes this activity.
 */
package ir.brinevia.parna.mbank.Screens.sajam.sajamFinancialInfo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.basemvp.BaseMvpViewActivity;
import ir.brinevia.parna.mbank.Screens.sajam.sajamBankAccountInfo.ActivitySajamBankAccountInfo;
import ir.brinevia.parna.mbank.Utils.DebouncedClickListener;

public class ActivitySajamFinancialInfo extends BaseMvpViewActivity {


    /**
     * These are set to true by the check-change listeners and never set back to false, and
     * validateSelections reads them on every Next click.
     */
    private Boolean infoLevelSelected=false,forecastSelected=false;
    /**
     * The same text is shown under whichever group lacks a choice.
     */
    private String errorMessage=" انتخاب یکی از این فیلدها الزامی است";

    @BindView(R.id.rg_financialInfo_infoLevel)
    RadioGroup rg_financialInfo_infoLevel;
    @BindView(R.id.rb_financialInfo_great)
    RadioButton rb_financialInfo_great;
    @BindView(R.id.rb_financialInfo_good)
    RadioButton rb_financialInfo_good;
    @BindView(R.id.rb_financialInfo_average)
    RadioButton rb_financialInfo_average;
    @BindView(R.id.rb_financialInfo_low)
    RadioButton rb_financialInfo_low;
    @BindView(R.id.rb_financialInfo_veryLow)
    RadioButton rb_financialInfo_veryLow;
    @BindView(R.id.rg_financialInfo_forcastInvestment)
    RadioGroup rg_financialInfo_forcastInvestment;
    @BindView(R.id.rb_financialInfo_lowerThan250)
    RadioButton rb_financialInfo_forcast1;
    @BindView(R.id.rb_financialInfo_between250and500)
    RadioButton rb_financialInfo_forcast2;
    @BindView(R.id.rb_financialInfo_between500and700)
    RadioButton rb_financialInfo_forcast3;
    @BindView(R.id.rb_financialInfo_betwen750and1000)
    RadioButton rb_financialInfo_forcast4;
    @BindView(R.id.rb_financialInfo_moreThan1000)
    RadioButton rb_financialInfo_forcast5;
    @BindView(R.id.btn_financialInfo_next)
    Button btn_financialInfo_next;
    @BindView(R.id.btn_financialInfo_previous)
    Button btn_financialInfo_previous;
    @BindView(R.id.tv_financialInfo_forcastInvestment_error)
    TextView tv_financialInfo_forcastInvestment_error;
    @BindView(R.id.tv_financialInfo_infoLevel_error)
    TextView tv_financialInfo_infoLevel_error;








    /**
     * This must run after ButterKnife.bind, or the view fields are still null and the first setter
     * call throws.
     */
    private void setupRadioAndButtonListeners(){
        rg_financialInfo_infoLevel.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {

                // Any checked change counts as a choice, whichever button id arrives in i.
                infoLevelSelected=true;

                if(i==R.id.rb_financialInfo_great){
                    Toast.makeText(ActivitySajamFinancialInfo.this, "hello", Toast.LENGTH_LONG).show();

                }
            }
        });

        rg_financialInfo_forcastInvestment.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {

                // Any checked change in the forecast group counts as a choice, whichever button
                // was picked.
                forecastSelected=true;
            }
        });

        btn_financialInfo_next.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // This activity is not finished here, so it stays beneath the bank account screen.
                if(validateSelections()){
                    Intent intent = new Intent(ActivitySajamFinancialInfo.this, ActivitySajamBankAccountInfo.class);

                    startActivity(intent);
                }

            }
        });

        btn_financialInfo_previous.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {

                // Closing the screen keeps none of the choices, since they live only in the view
                // state and flags of this instance.
                finish();
            }
        });


    }




    /**
     * Both error views are hidden first so that a group answered since the last attempt drops its
     * old error. The method returns true only when both flags are set; otherwise it shows the
     * message under each unanswered group. For example, if only the info level was chosen, the
     * forecast error becomes visible, the info level error stays hidden, and the result is false.
     */
    private Boolean validateSelections(){
        tv_financialInfo_infoLevel_error.setVisibility(View.GONE);
        tv_financialInfo_forcastInvestment_error.setVisibility(View.GONE);
        if(forecastSelected&infoLevelSelected) return true;
        else {
            if(!forecastSelected){
                tv_financialInfo_forcastInvestment_error.setText(errorMessage);
                tv_financialInfo_forcastInvestment_error.setVisibility(View.VISIBLE);
            }
            if(!infoLevelSelected){
                tv_financialInfo_infoLevel_error.setText(errorMessage);
                tv_financialInfo_infoLevel_error.setVisibility(View.VISIBLE);
            }
            return false;
        }

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sajam_financialinfo);
        // The lookup needs the layout set on the line above, since the views are found in it.
        ButterKnife.bind(this);

        setupRadioAndButtonListeners();

    }
}
