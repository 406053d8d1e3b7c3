/*
 * Shows the stored merchant's name, type and mobile in a dimmed, fixed-size activity window with a
 * custom action bar. onCreate sizes the window by screen density and then parses the merchant
 * JSON. It publishes the result through StaticValue.merchantResModelShare and fills the text
 * views.
 */
package ir.brinevia.parna.mbank.Screens.merchant;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.gson.Gson;

import ir.brinevia.parna.mbank.Screens.basemvp.BaseActivity;
import ir.brinevia.parna.mbank.Framework.WebService.StaticValue;
import ir.brinevia.parna.mbank.Models.MerchantResModel;
import ir.brinevia.parna.mbank.R;

public class MerchantProfile extends BaseActivity {

    TextView usernameView;
    TextView lastNameView;
    TextView mailView;
    TextView userTypeView;
    TextView mobileView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before super.onCreate and setContentView, or the
        // framework rejects them.
        this.requestWindowFeature(Window.FEATURE_ACTION_BAR);
        super.onCreate(savedInstanceState);
        // Dims whatever lies behind this window to half strength while keeping the window itself
        // fully opaque.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND,
                WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        params.alpha = 1.0f;
        params.dimAmount = 0.5f;
        this.getWindow().setAttributes(
                (android.view.WindowManager.LayoutParams) params);
        // These sizes are raw pixels. The switch enlarges them for four density buckets, so xxhdpi
        // gets 800 by 1200 and any unlisted density keeps 400 by 600.
        this.getWindow().setLayout(400, 600);


        switch (getResources().getDisplayMetrics().densityDpi) {
            case DisplayMetrics.DENSITY_XHIGH:
                getWindow().setLayout(600, 800);
                break;
            case DisplayMetrics.DENSITY_XXHIGH:
                getWindow().setLayout(800, 1200);
                break;
            case DisplayMetrics.DENSITY_560:
                getWindow().setLayout(1200, 1700);
                break;
            case DisplayMetrics.DENSITY_XXXHIGH:
                getWindow().setLayout(1400, 2400);
        }


        this.setContentView(R.layout.merchant_profile);


        // funcInterface is a static member of BaseActivity, and the JSON it returns is parsed into
        // a local model here.
        String json = BaseActivity.funcInterface.getMerchant(this);
        Gson gson = new Gson();
        MerchantResModel merchantResModel = gson.fromJson(json, MerchantResModel.class);

        StaticValue.merchantResModelShare=merchantResModel;
        usernameView = (TextView) findViewById(R.id.username);
        lastNameView = (TextView) findViewById(R.id.lastname);
        mailView = (TextView) findViewById(R.id.mailtext);
        userTypeView = (TextView) findViewById(R.id.karbaritext);
        mobileView = (TextView) findViewById(R.id.mobile);

        usernameView.setText(merchantResModel.getFirstname());

        lastNameView.setText(merchantResModel.getLastname());

        // The mail field always shows "--" no matter what the model holds.
        mailView.setText("--");

        userTypeView.setText(merchantResModel.getMerchantType());

        mobileView.setText(merchantResModel.getMobile());

        // Clears the title and replaces the action bar content with an inflated custom layout. The
        // layout is inflated with no parent, so its root layout parameters are not applied from a
        // container.
        getSupportActionBar().setTitle(null);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        LayoutInflater mInflater = LayoutInflater.from(this);
        View mCustomView = mInflater.inflate(R.layout.custom_actionbar_profile, null);
        getSupportActionBar().setCustomView(mCustomView);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(0xff666666));
    }

}
