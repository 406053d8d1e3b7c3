/*
 * Shows the terminal code from the launching intent and an OTP computed locally from today's date
 * and the terminal's serial number, with no network call. OtpMyListActivity supplies both values
 * as the TerminalCode and SerialNumber extras, and the back icon or back key closes the screen.
 */
package ir.brinevia.parna.mbank.Screens.support;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import ir.brinevia.parna.mbank.Screens.basemvp.BaseActivity;
import ir.brinevia.parna.mbank.Models.Exception.UnCaughtException;
import ir.brinevia.parna.mbank.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class OTPShowActivity extends BaseActivity {

    TextView otpTextView;
    TextView terminalCodeView;
    private RelativeLayout backIconLayout;

    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = this.getSupportActionBar();
        backIconLayout = toolbar.findViewById(R.id.backIcon);
        try {
            actionBar.setDisplayShowHomeEnabled(false);
        } catch (Exception e) {
            // intentionally empty
        }
    }

    // Derives the OTP from today's date and the terminal's serial number
    public String computeOtp(String SerialNumber) {
        String OTP;
        // One Date instance feeds both formats, so the yyyyMMdd number and the day number always
        // come from the same moment, even around midnight.
        Date d = new Date();
        String getDateTodayStr = new SimpleDateFormat("yyyyMMdd").format(d);
        String getDayTodayStr = new SimpleDateFormat("dd").format(d);
        Long getDateTodayInt = Long.valueOf(getDateTodayStr);
        Long getSerialNumberInt = Long.valueOf(SerialNumber);
        // Integer average of the yyyyMMdd number and the serial. The result needs at least seven
        // digits for the charAt picks below, and a non-numeric serial makes Long.valueOf throw
        // NumberFormatException.
        Long AvgDateTodayAndSerialNumber = (getDateTodayInt + getSerialNumberInt) / 2;
        // Picks the digits at positions 0, 3, 2, 6, 5 in that order; for an average of 30123456
        // this gives "32154".
        String midTempStr = "" + AvgDateTodayAndSerialNumber.toString().charAt(0) + AvgDateTodayAndSerialNumber.toString().charAt(3) + AvgDateTodayAndSerialNumber.toString().charAt(2) + AvgDateTodayAndSerialNumber.toString().charAt(6) + AvgDateTodayAndSerialNumber.toString().charAt(5);
        // The day (1 to 31) times a value of at most 99999 stays below 3,100,000, so the int
        // cannot overflow; with day 15 and 32154 the product is 482310.
        Integer tempInt = Integer.valueOf(getDayTodayStr) * Integer.valueOf(midTempStr);
        // Keeps the last five digits, which is 82310 in the example; this requires the product to
        // have at least five digits.
        String tempStr = tempInt.toString().substring(tempInt.toString().length() - 5);
        // Reversing gives "01328"; a leading zero survives because the OTP is kept as a String.
        OTP = new StringBuilder(tempStr).reverse().toString();
        return OTP;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Thread.setDefaultUncaughtExceptionHandler(new UnCaughtException(this, true));
        setContentView(R.layout.otpshow);

        setupToolbar();

        otpTextView = (TextView) findViewById(R.id.otptext);
        terminalCodeView = (TextView) findViewById(R.id.terminalcode);

        // getExtras() must be non-null, so this screen has to be started with both extras, as
        // OtpMyListActivity does.
        String terminalCode = getIntent().getExtras().getString("TerminalCode");
        String serialNumber = getIntent().getExtras().getString("SerialNumber");
        terminalCodeView.setText(terminalCode);
        otpTextView.setText(computeOtp(serialNumber));

        backIconLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
