/*
 * Shows the entry screen of this flow with four bound buttons, of which only the register button
 * gets a listener, opening ActivitySajamRegister.
 */
package ir.brinevia.parna.mbank.Screens.sajam.sajamFirstPage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.basemvp.BaseMvpViewActivity;
import ir.brinevia.parna.mbank.Screens.sajam.sajamRegister.ActivitySajamRegister;
import ir.brinevia.parna.mbank.Utils.DebouncedClickListener;

public class ActivitySajamFirstPage extends BaseMvpViewActivity {


    @BindView(R.id.btn_sajamFrtPage_inquiry)
    Button btn_sajamFrtPage_inquiry;
    @BindView(R.id.btn_sajamFrtPage_mobileEdite)
    Button btn_sajamFrtPage_mobileEdite;
    @BindView(R.id.btn_sajamFrtPage_previousEdite)
    Button btn_sajamFrtPage_previousEdite;
    @BindView(R.id.btn_sajamFrtPage_register)
    Button btn_sajamFrtPage_register;




    /**
     * The other three buttons are bound but get no listener in this class.
     */
    private void setupRegisterListener(){
        btn_sajamFrtPage_register.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                Intent intent = new Intent(ActivitySajamFirstPage.this, ActivitySajamRegister.class);
                // This activity is not finished, so it stays beneath the register screen.
                startActivity(intent);
            }
        });
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sajam_firstpage);
        // Binding must follow setContentView, since the buttons are looked up in that layout, and
        // it must come before setupRegisterListener uses them.
        ButterKnife.bind(this);

        setupRegisterListener();

    }
}
