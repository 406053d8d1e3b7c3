/*
 * Lets the user pick a mobile operator, choose one top-up amount from that operator's preset
 * options and enter a phone number, then opens Activity_Charge_Confirm with those three values as
 * intent extras. The number can be typed, filled from funcInterface, or picked from the contacts
 * provider after a READ_CONTACTS permission request, and request code 1 serves both the permission
 * callback and the picker result. Two string fields, operatorCode and chargeAmount, hold the
 * selection state that the click listeners write and that validateInput and the send button read.
 * Views must be bound in onCreate before initViews wires the listeners, and initViews simulates a
 * tap on the first operator so the screen starts with that group shown and no amount chosen.
 */
package ir.brinevia.parna.mbank.Screens.charge;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.brinevia.parna.mbank.Screens.basemvp.BaseActivity;
import ir.brinevia.parna.mbank.R;

/**
 * Screen activity built on BaseActivity. The funcInterface used by the SIM card button is not
 * declared here, so it is inherited from BaseActivity or one of its ancestors.
 */
public class Activity_Charge extends BaseActivity {
    /**
     * Tapping it finishes this activity; see initViews.
     */
    @BindView(R.id.backIcon)
    RelativeLayout backIcon;
    /**
     * Starts the contact picker flow through requestContactPicker.
     */
    @BindView(R.id.tv_contactsIcon)
    TextView tv_contactsIcon;
    /**
     * Fills the number field from funcInterface instead of the contacts provider.
     */
    @BindView(R.id.tv_simcardIcon)
    TextView tv_simcardIcon;

    @BindView(R.id.btnSendData)
    Button btnSendData;

    /**
     * Source of the number sent to the confirm screen; validateInput checks its trimmed text and
     * the contact picker writes into it.
     */
    @BindView(R.id.et_phoneNumber)
    EditText et_phoneNumber;

    /**
     * Operator selectors. Each tap swaps all three backgrounds between the active and deactive
     * drawables and shows that operator's amount holder.
     */
    @BindView(R.id.iv_mci)
    ImageView iv_mci;
    @BindView(R.id.iv_mtn)
    ImageView iv_mtn;
    @BindView(R.id.iv_rightel)
    ImageView iv_rightel;

    /**
     * Containers for each operator's amount options; the operator listeners keep exactly one of
     * the three VISIBLE and the other two GONE.
     */
    @BindView(R.id.mciChildrenHolder)
    LinearLayout mciChildrenHolder;
    @BindView(R.id.mtnChildrenHolder)
    LinearLayout mtnChildrenHolder;
    @BindView(R.id.rightelChildrenHolder)
    LinearLayout rightelChildrenHolder;

    /**
     * Amount options for the mci group, each a LinearLayout with a matching TextView. The number
     * in the id is one tenth of the stored amount: ll_mci1000 stores "10,000" and ll_mci20000
     * stores "200,000".
     */
    @BindView(R.id.ll_mci1000)
    LinearLayout ll_mci1000;
    @BindView(R.id.ll_mci2000)
    LinearLayout ll_mci2000;
    @BindView(R.id.ll_mci5000)
    LinearLayout ll_mci5000;
    @BindView(R.id.ll_mci10000)
    LinearLayout ll_mci10000;
    @BindView(R.id.ll_mci20000)
    LinearLayout ll_mci20000;
    @BindView(R.id.ll_mci1000text)
    TextView ll_mci1000text;
    @BindView(R.id.ll_mci2000text)
    TextView ll_mci2000text;
    @BindView(R.id.ll_mci5000text)
    TextView ll_mci5000text;
    @BindView(R.id.ll_mci10000text)
    TextView ll_mci10000text;
    @BindView(R.id.ll_mci20000text)
    TextView ll_mci20000text;

    /**
     * Amount options for the mtn group, with the same id-to-amount mapping as the mci group, from
     * "10,000" up to "200,000".
     */
    @BindView(R.id.ll_mtn1000)
    LinearLayout ll_mtn1000;
    @BindView(R.id.ll_mtn2000)
    LinearLayout ll_mtn2000;
    @BindView(R.id.ll_mtn5000)
    LinearLayout ll_mtn5000;
    @BindView(R.id.ll_mtn10000)
    LinearLayout ll_mtn10000;
    @BindView(R.id.ll_mtn20000)
    LinearLayout ll_mtn20000;
    @BindView(R.id.ll_mtn1000text)
    TextView ll_mtn1000text;
    @BindView(R.id.ll_mtn2000text)
    TextView ll_mtn2000text;
    @BindView(R.id.ll_mtn5000text)
    TextView ll_mtn5000text;
    @BindView(R.id.ll_mtn10000text)
    TextView ll_mtn10000text;
    @BindView(R.id.ll_mtn20000text)
    TextView ll_mtn20000text;


    /**
     * The rightel group covers a different range: its ids run from 2000 to 50000, so it stores
     * "20,000" through "500,000", and it has no 1000 option.
     */
    @BindView(R.id.ll_rightel2000)
    LinearLayout ll_rightel2000;
    @BindView(R.id.ll_rightel5000)
    LinearLayout ll_rightel5000;
    @BindView(R.id.ll_rightel10000)
    LinearLayout ll_rightel10000;
    @BindView(R.id.ll_rightel20000)
    LinearLayout ll_rightel20000;
    @BindView(R.id.ll_rightel50000)
    LinearLayout ll_rightel50000;
    @BindView(R.id.ll_rightel2000text)
    TextView ll_rightel2000text;
    @BindView(R.id.ll_rightel5000text)
    TextView ll_rightel5000text;
    @BindView(R.id.ll_rightel10000text)
    TextView ll_rightel10000text;
    @BindView(R.id.ll_rightel20000text)
    TextView ll_rightel20000text;
    @BindView(R.id.ll_rightel50000text)
    TextView ll_rightel50000text;


    /**
     * Selected amount as a display string with a thousands comma, passed unchanged to the confirm
     * screen. Empty means nothing is chosen; every operator switch resets it to empty, so
     * validateInput rejects a submit until an option of the new operator is tapped.
     */
    String chargeAmount = "";
    /**
     * One of "MCI", "MTN" or "RTL", set only by the operator image listeners and sent as the
     * mobileCode extra. Starts empty but is set to "MCI" during initViews.
     */
    String operatorCode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before binding, because ButterKnife looks the annotated ids up
        // in the inflated view tree.
        setContentView(R.layout.activity_charge2);
        // Populates every @BindView field; until this runs they are all null, so initViews must
        // come after it.
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Only request code 1 is handled, which is the code requestContactPicker uses for
        // READ_CONTACTS.
        switch (requestCode) {
            case 1:
                // An empty grantResults array happens when the request is interrupted; the length
                // check makes that case a denial instead of an index error. On grant the picker is
                // opened with the same code 1, so the result comes back through onActivityResult.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                    startActivityForResult(intent, 1);
                } else {
                    // Shown when the permission is refused, leaving the number field as it was.
                    Toast.makeText(this, "برای انتخاب از دفتر تلفن نیاز به دسترسی مخاطبین است", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    /**
     * Sets both the enabled and the clickable flag together. Every call in this class passes true,
     * so option views stay tappable after restyling.
     */
    void setViewEnabled(View v, boolean enabled) {
        v.setEnabled(enabled);
        v.setClickable(enabled);
    }

    /**
     * Entry point for choosing a number from contacts; on API 23 and above the picker opens only
     * from onRequestPermissionsResult once the request returns granted.
     */
    public void requestContactPicker() {

        // Runtime permissions exist only from API 23 (M); below that READ_CONTACTS is granted at
        // install time and the picker can be opened directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                // The platform answers through onRequestPermissionsResult with request code 1;
                // when the permission is already held, the callback reports it as granted without
                // a dialog.
                requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, 1);
            } else {
                requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, 1);
            }

        } else {
            // Same pick intent the permission callback builds, aimed at the contacts content URI.
            Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
            // If no installed activity handles ACTION_PICK for contacts, resolveActivity returns
            // null and the tap does nothing, which avoids an ActivityNotFoundException.
            if (intent.resolveActivity(this.getPackageManager()) != null) {
                startActivityForResult(intent, 1);
            }
        }
    }

    /**
     * Gives an option its look by setting background drawables on the container and on its text
     * view. Selected and unselected states differ only in which two drawable ids are passed.
     */
    void setOptionStyle(View background, View text, int backdrawableRes, int textdrawableRes) {

        background.setBackgroundResource(backdrawableRes);
        text.setBackgroundResource(textdrawableRes);
    }

    /**
     * Wires the fifteen amount options. Each listener stores its amount, then restyles all five
     * options of its group: the tapped one gets the operator's charge drawables and the other four
     * get the gray stroke and disabled text drawables. This keeps selection exclusive within a
     * group, so adding an option means updating every listener of that group and the reset in the
     * matching operator listener.
     */
    void setOptionClickListeners() {

        // MCI amount options
        ll_mci1000.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // ll_mci1000 stores "10,000", ten times the number in its id.
                chargeAmount = "10,000";

                // The tapped option gets the mci charge drawables; the four calls after it clear
                // whatever option was selected before.
                setOptionStyle(ll_mci1000, ll_mci1000text, R.drawable.bg_rounded_mci_charge, R.drawable.bg_rounded_mci_charge_text);
                setViewEnabled(ll_mci1000, true);

                setOptionStyle(ll_mci2000, ll_mci2000text, R.drawable.bg_rounded_white_gray_stroke, R.drawable.bg_rounded_disabled_text);
                setViewEnabled(ll_mci2000, true);

                setOptionStyle(ll_mci5000, ll_mci5000text, R.drawable.bg_rounded_white_gray_stroke, R.drawable.bg_rounded_disabled_text);
                setViewEnabled(ll_mci5000, true);

                setOptionStyle(ll_mci10000, ll_mci10000text, R.drawable.bg_rounded_white_gray_stroke, R.drawable.bg_rounded_disabled_text);
                setViewEnabled(ll_mci10000, true);

                setOptionStyle(ll_mci20000, ll_mci20000text, R.drawable.bg_rounded_white_gray_stroke, R.drawable.bg_rounded_disabled_text);
                setViewEnabled(ll_mci20000, true);

            }
        });
        ll_mci2000.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // ll_mci2000 maps to "20,000".
                chargeAmount = "20,000";

                setOptionStyle(ll_mci1000, ll_mci1000text, R.drawable.bg_rounded_white_gray_stroke, R.drawable.bg_rounded_disabled_text);
                setViewEnabled(ll_mci1000, true);

                setOptionStyle(ll_mci2000, ll_mci2000text, R.drawable.bg_rounded_mci_charge, R.drawable.bg_rounded_mci_charge_text);
                setViewEnabled(ll_mci2000, true);

                setOptionStyle(ll_mci5000, ll_mci5000text, R.drawable.bg_rounded_white_gray_stroke, R.drawable.bg_rounded_disabled_text);
                setViewEnabled(ll_mci5000, true);

                setOptionStyle(ll_mci10000, ll_mci10000text, R.drawable.bg_rounded_white_gray_stroke, R.drawable.bg_rounded_disabled_text);
                setViewEnabled(ll_mci10000, true);

                setOptionStyle(ll_mci20000, ll_mci20000text, R.drawable.bg_rounded_white_gray_stroke, R.drawable.bg_rounded_disabled_text);
                setViewEnabled(ll_mci20000, true);

            }
        });
        ll_mci5000.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // ll_mci5000 maps to "50,000".
                chargeAmount = "50,000";

                setOptionStyle(ll_mci1000, ll_mci1000text, R.drawable.bg_rounded_white_gray_stroke, R.drawable.bg_rounded_disabled_text);
                setViewEnabled(ll_mci1000, true);

                setOptionStyle(ll_mci2000, ll_mci2000text, R.drawable.bg_rounded_white_gray_stroke, R.drawable.bg_rounded_disabled_text);
                setViewEnabled(ll_mci2000, true);

                setOptionStyle(ll_mci5000, ll_mci5000text, R.drawable.bg_rounded_mci_charge, R.drawable.bg_rounded_mci_charge_text);
                setViewEnabled(ll_mci5000, true);

                setOptionStyle(ll_mci10000, ll_mci10000text, R.drawable.bg_rounded_white_gray_stroke, R.drawable.bg_rounded_disabled_text);
                setViewEnabled(ll_mci10000, true);

                setOptionStyle(ll_mci20000, ll_mci20000text, R.drawable.bg_rounded_white_gray_stroke, R.drawable.bg_rounded_disabled_text);
                setViewEnabled(ll_mci20000, true);

            }
        });
        ll_mci10000.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // ll_mci10000 maps to "100,000".
                chargeAmount = "100,000";

                setOptionStyle(ll_mci1000, ll_mci1000text, R.drawable.bg_rounded_white_gray_stroke, R.drawable.bg_rounded_disabled_text);
                setViewEnabled(ll_mci1000, true);

                setOptionStyle(ll_mci2000, ll_mci2000text, R.drawable.bg_rounded_white_gray_stroke, R.drawable.bg_rounded_disabled_text);
                setViewEnabled(ll_mci2000, true);

                setOptionStyle(ll_mci5000, ll_mci5000text, R.drawable.bg_rounded_white_gray_stroke, R.drawable.bg_rounded_disabled_text);
                setViewEnabled(ll_mci5000, true);

                setOptionStyle(ll_mci10000, ll_mci10000text, R.drawable.bg_rounded_mci_charge, R.drawable.bg_rounded_mci_charge_text);
                setViewEnabled(ll_mci10000, true);

                setOptionStyle(ll_mci20000, ll_mci20000text, R.drawable.bg_rounded_white_gray_stroke, R.drawable.bg_rounded_disabled_text);
                setViewEnabled(ll_mci20000, true);

            }
        });
        ll_mci20000.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The largest mci amount, "200,000".
                chargeAmount = "200,000";

                setOptionStyle(ll_mci1000, ll_mci1000text, R.drawable.bg_rounded_white_gray_stroke, R.drawable.bg_rounded_disabled_text);
                setViewEnabled(ll_mci1000, true);

                setOptionStyle(ll_mci2000, ll_mci2000text, R.drawable.bg_rounded_white_gray_stroke, R.drawable.bg_rounded_disabled_text);
                setViewEnabled(ll_mci2000, true);

                setOptionStyle(ll_mci5000, ll_mci5000text, R.drawable.bg_rounded_white_gray_stroke, R.drawable.bg_rounded_disabled_text);
                setViewEnabled(ll_mci5000, true);

                setOptionStyle(ll_mci10000, ll_mci10000text, R.drawable.bg_rounded_white_gray_stroke, R.drawable.bg_rounded_disabled_text);
                setViewEnabled(ll_mci10000, true);

                setOptionStyle(ll_mci20000, ll_mci20000text, R.drawable.bg_rounded_mci_charge, R.drawable.bg_rounded_mci_charge_text);
                setViewEnabled(ll_mci20000, true);

            }
        });

        // MTN amount options
        ll_mtn1000.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The mtn listeners mirror the mci ones with the mtn charge drawables; this one
                // stores "10,000".
                chargeAmount = "10,000";

                setOptionStyle(ll_mtn1000, ll_mtn1000text, R.drawable.bg_rounded_mtn_charge, R.drawable.bg_rounded_mtn_charge_text);
                setViewEnabled(ll_mtn1000, true);

                setOptionStyle(ll_mtn2000, ll_mtn2000text, R.drawable.bg_rounded_white_gray_stroke, R.drawable.bg_rounded_disabled_text);
                setViewEnabled(ll_mtn2000, true);

                setOptionStyle(ll_mtn5000, ll_mtn5000text, R.drawable.bg_rounded_white_gray_stroke, R.drawable.bg_rounded_disabled_text);
                setViewEnabled(ll_mtn5000, true);

                setOptionStyle(ll_mtn10000, ll_mtn10000text, R.drawable.bg_rounded_white_gray_stroke, R.drawable.bg_rounded_disabled_text);
                setViewEnabled(ll_mtn10000, true);

                setOptionStyle(ll_mtn20000, ll_mtn20000text, R.drawable.bg_rounded_white_gray_stroke, R.drawable.bg_rounded_disabled_text);
                setViewEnabled(ll_mtn20000, true);

            }
        });
        ll_mtn2000.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // ll_mtn2000 maps to "20,000".
                chargeAmount = "20,000";

                setOptionStyle(ll_mtn1000, ll_mtn1000text, R.drawable.bg_rounded_white_gray_stroke, R.drawable.bg_rounded_disabled_text);
                setViewEnabled(ll_mtn1000, true);

                setOptionStyle(ll_mtn2000, ll_mtn2000text, R.drawable.bg_rounded_mtn_charge, R.drawable.bg_rounded_mtn_charge_text);
                setViewEnabled(ll_mtn2000, true);

                setOptionStyle(ll_mtn5000, ll_mtn5000text, R.drawable.bg_rounded_white_gray_stroke, R.drawable.bg_rounded_disabled_text);
                setViewEnabled(ll_mtn5000, true);

                setOptionStyle(ll_mtn10000, ll_mtn10000text, R.drawable.bg_rounded_white_gray_stroke, R.drawable.bg_rounded_disabled_text);
                setViewEnabled(ll_mtn10000, true);

                setOptionStyle(ll_mtn20000, ll_mtn20000text, R.drawable.bg_rounded_white_gray_stroke, R.drawable.bg_rounded_disabled_text);
                setViewEnabled(ll_mtn20000, true);

            }
        });
        ll_mtn5000.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // ll_mtn5000 maps to "50,000".
                chargeAmount = "50,000";

                setOptionStyle(ll_mtn1000, ll_mtn1000text, R.drawable.bg_rounded_white_gray_stroke, R.drawable.bg_rounded_disabled_text);
                setViewEnabled(ll_mtn1000, true);

                setOptionStyle(ll_mtn2000, ll_mtn2000text, R.drawable.bg_rounded_white_gray_stroke, R.drawable.bg_rounded_disabled_text);
                setViewEnabled(ll_mtn2000, true);

                setOptionStyle(ll_mtn5000, ll_mtn5000text, R.drawable.bg_rounded_mtn_charge, R.drawable.bg_rounded_mtn_charge_text);
                setViewEnabled(ll_mtn5000, true);

                setOptionStyle(ll_mtn10000, ll_mtn10000text, R.drawable.bg_rounded_white_gray_stroke, R.drawable.bg_rounded_disabled_text);
                setViewEnabled(ll_mtn10000, true);

                setOptionStyle(ll_mtn20000, ll_mtn20000text, R.drawable.bg_rounded_white_gray_stroke, R.drawable.bg_rounded_disabled_text);
                setViewEnabled(ll_mtn20000, true);

            }
        });
        ll_mtn10000.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // ll_mtn10000 maps to "100,000".
                chargeAmount = "100,000";

                setOptionStyle(ll_mtn1000, ll_mtn1000text, R.drawable.bg_rounded_white_gray_stroke, R.drawable.bg_rounded_disabled_text);
                setViewEnabled(ll_mtn1000, true);

                setOptionStyle(ll_mtn2000, ll_mtn2000text, R.drawable.bg_rounded_white_gray_stroke, R.drawable.bg_rounded_disabled_text);
                setViewEnabled(ll_mtn2000, true);

                setOptionStyle(ll_mtn5000, ll_mtn5000text, R.drawable.bg_rounded_white_gray_stroke, R.drawable.bg_rounded_disabled_text);
                setViewEnabled(ll_mtn5000, true);

                setOptionStyle(ll_mtn10000, ll_mtn10000text, R.drawable.bg_rounded_mtn_charge, R.drawable.bg_rounded_mtn_charge_text);
                setViewEnabled(ll_mtn10000, true);

                setOptionStyle(ll_mtn20000, ll_mtn20000text, R.drawable.bg_rounded_white_gray_stroke, R.drawable.bg_rounded_disabled_text);
                setViewEnabled(ll_mtn20000, true);

            }
        });
        ll_mtn20000.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The largest mtn amount, "200,000".
                chargeAmount = "200,000";

                setOptionStyle(ll_mtn1000, ll_mtn1000text, R.drawable.bg_rounded_white_gray_stroke, R.drawable.bg_rounded_disabled_text);
                setViewEnabled(ll_mtn1000, true);

                setOptionStyle(ll_mtn2000, ll_mtn2000text, R.drawable.bg_rounded_white_gray_stroke, R.drawable.bg_rounded_disabled_text);
                setViewEnabled(ll_mtn2000, true);

                setOptionStyle(ll_mtn5000, ll_mtn5000text, R.drawable.bg_rounded_white_gray_stroke, R.drawable.bg_rounded_disabled_text);
                setViewEnabled(ll_mtn5000, true);

                setOptionStyle(ll_mtn10000, ll_mtn10000text, R.drawable.bg_rounded_white_gray_stroke, R.drawable.bg_rounded_disabled_text);
                setViewEnabled(ll_mtn10000, true);

                setOptionStyle(ll_mtn20000, ll_mtn20000text, R.drawable.bg_rounded_mtn_charge, R.drawable.bg_rounded_mtn_charge_text);
                setViewEnabled(ll_mtn20000, true);

            }
        });

        // Rightel amount options
        ll_rightel2000.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The smallest rightel amount is "20,000", since this group starts at the 2000 id.
                chargeAmount = "20,000";

                // Selected rightel options use the rightel charge drawables instead of the mci or
                // mtn ones.
                setOptionStyle(ll_rightel2000, ll_rightel2000text, R.drawable.bg_rounded_rightel_charge, R.drawable.bg_rounded_rightel_charge_text);
                setViewEnabled(ll_rightel2000, true);

                setOptionStyle(ll_rightel5000, ll_rightel5000text, R.drawable.bg_rounded_white_gray_stroke, R.drawable.bg_rounded_disabled_text);
                setViewEnabled(ll_rightel5000, true);

                setOptionStyle(ll_rightel10000, ll_rightel10000text, R.drawable.bg_rounded_white_gray_stroke, R.drawable.bg_rounded_disabled_text);
                setViewEnabled(ll_rightel10000, true);

                setOptionStyle(ll_rightel20000, ll_rightel20000text, R.drawable.bg_rounded_white_gray_stroke, R.drawable.bg_rounded_disabled_text);
                setViewEnabled(ll_rightel20000, true);

                setOptionStyle(ll_rightel50000, ll_rightel50000text, R.drawable.bg_rounded_white_gray_stroke, R.drawable.bg_rounded_disabled_text);
                setViewEnabled(ll_rightel50000, true);

            }
        });
        ll_rightel5000.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // ll_rightel5000 maps to "50,000".
                chargeAmount = "50,000";

                setOptionStyle(ll_rightel2000, ll_rightel2000text, R.drawable.bg_rounded_white_gray_stroke, R.drawable.bg_rounded_disabled_text);
                setViewEnabled(ll_rightel2000, true);

                setOptionStyle(ll_rightel5000, ll_rightel5000text, R.drawable.bg_rounded_rightel_charge, R.drawable.bg_rounded_rightel_charge_text);
                setViewEnabled(ll_rightel5000, true);

                setOptionStyle(ll_rightel10000, ll_rightel10000text, R.drawable.bg_rounded_white_gray_stroke, R.drawable.bg_rounded_disabled_text);
                setViewEnabled(ll_rightel10000, true);

                setOptionStyle(ll_rightel20000, ll_rightel20000text, R.drawable.bg_rounded_white_gray_stroke, R.drawable.bg_rounded_disabled_text);
                setViewEnabled(ll_rightel20000, true);

                setOptionStyle(ll_rightel50000, ll_rightel50000text, R.drawable.bg_rounded_white_gray_stroke, R.drawable.bg_rounded_disabled_text);
                setViewEnabled(ll_rightel50000, true);

            }
        });
        ll_rightel10000.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // ll_rightel10000 maps to "100,000".
                chargeAmount = "100,000";

                setOptionStyle(ll_rightel2000, ll_rightel2000text, R.drawable.bg_rounded_white_gray_stroke, R.drawable.bg_rounded_disabled_text);
                setViewEnabled(ll_rightel2000, true);

                setOptionStyle(ll_rightel5000, ll_rightel5000text, R.drawable.bg_rounded_white_gray_stroke, R.drawable.bg_rounded_disabled_text);
                setViewEnabled(ll_rightel5000, true);

                setOptionStyle(ll_rightel10000, ll_rightel10000text, R.drawable.bg_rounded_rightel_charge, R.drawable.bg_rounded_rightel_charge_text);
                setViewEnabled(ll_rightel10000, true);

                setOptionStyle(ll_rightel20000, ll_rightel20000text, R.drawable.bg_rounded_white_gray_stroke, R.drawable.bg_rounded_disabled_text);
                setViewEnabled(ll_rightel20000, true);

                setOptionStyle(ll_rightel50000, ll_rightel50000text, R.drawable.bg_rounded_white_gray_stroke, R.drawable.bg_rounded_disabled_text);
                setViewEnabled(ll_rightel50000, true);

            }
        });
        ll_rightel20000.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // ll_rightel20000 maps to "200,000".
                chargeAmount = "200,000";

                setOptionStyle(ll_rightel2000, ll_rightel2000text, R.drawable.bg_rounded_white_gray_stroke, R.drawable.bg_rounded_disabled_text);
                setViewEnabled(ll_rightel2000, true);

                setOptionStyle(ll_rightel5000, ll_rightel5000text, R.drawable.bg_rounded_white_gray_stroke, R.drawable.bg_rounded_disabled_text);
                setViewEnabled(ll_rightel5000, true);

                setOptionStyle(ll_rightel10000, ll_rightel10000text, R.drawable.bg_rounded_white_gray_stroke, R.drawable.bg_rounded_disabled_text);
                setViewEnabled(ll_rightel10000, true);

                setOptionStyle(ll_rightel20000, ll_rightel20000text, R.drawable.bg_rounded_rightel_charge, R.drawable.bg_rounded_rightel_charge_text);
                setViewEnabled(ll_rightel20000, true);

                setOptionStyle(ll_rightel50000, ll_rightel50000text, R.drawable.bg_rounded_white_gray_stroke, R.drawable.bg_rounded_disabled_text);
                setViewEnabled(ll_rightel50000, true);

            }
        });
        ll_rightel50000.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The largest amount on the screen, "500,000", exists only in the rightel group.
                chargeAmount = "500,000";

                setOptionStyle(ll_rightel2000, ll_rightel2000text, R.drawable.bg_rounded_white_gray_stroke, R.drawable.bg_rounded_disabled_text);
                setViewEnabled(ll_rightel2000, true);

                setOptionStyle(ll_rightel5000, ll_rightel5000text, R.drawable.bg_rounded_white_gray_stroke, R.drawable.bg_rounded_disabled_text);
                setViewEnabled(ll_rightel5000, true);

                setOptionStyle(ll_rightel10000, ll_rightel10000text, R.drawable.bg_rounded_white_gray_stroke, R.drawable.bg_rounded_disabled_text);
                setViewEnabled(ll_rightel10000, true);

                setOptionStyle(ll_rightel20000, ll_rightel20000text, R.drawable.bg_rounded_white_gray_stroke, R.drawable.bg_rounded_disabled_text);
                setViewEnabled(ll_rightel20000, true);

                setOptionStyle(ll_rightel50000, ll_rightel50000text, R.drawable.bg_rounded_rightel_charge, R.drawable.bg_rounded_rightel_charge_text);
                setViewEnabled(ll_rightel50000, true);

            }
        });

    }

    /**
     * Sets up the toolbar and every listener, then fixes the start state. It relies on
     * ButterKnife.bind having run first.
     */
    void initViews() {
        Toolbar myToolbar =  findViewById(R.id.toolbar);
        // Installs the layout's Toolbar as the action bar so getSupportActionBar returns it.
        setSupportActionBar(myToolbar);
        ActionBar ab = getSupportActionBar();
        // getSupportActionBar can return null; the catch swallows the resulting exception, so a
        // missing action bar only means the title, home and up settings are not applied.
        try {
            ab.setDisplayHomeAsUpEnabled(false);
            ab.setDisplayShowTitleEnabled(false);
            ab.setDisplayShowHomeEnabled(false);
        } catch (Exception e) {
        }

        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Finishing returns to the previous screen without passing any result.
                Activity_Charge.this.finish();
            }
        });

        tv_contactsIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                requestContactPicker();
            }
        });
        tv_simcardIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Clearing the error and text first means an old validation message does not stay
                // on the newly filled number.
                et_phoneNumber.setError(null);
                et_phoneNumber.setText(null);
                // The field is filled from funcInterface.getMobileNumberDecrypted, and the
                // caret is then moved to the end.
                et_phoneNumber.setText(funcInterface.getMobileNumberDecrypted(Activity_Charge.this));
                et_phoneNumber.setSelection(et_phoneNumber.length());
            }
        });
        iv_mci.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Switching operators changes both the code sent on submit and which amount group
                // is visible.
                operatorCode = "MCI";
                // Dropping the old amount stops a value chosen under another operator from being
                // submitted with this one.
                chargeAmount = "";

                mciChildrenHolder.setVisibility(View.VISIBLE);
                mtnChildrenHolder.setVisibility(View.GONE);
                rightelChildrenHolder.setVisibility(View.GONE);

                // The three backgrounds are set every time, so the look does not depend on which
                // operator was active before.
                iv_mci.setBackgroundResource(R.drawable.mci_active);
                iv_mtn.setBackgroundResource(R.drawable.mtn_deactive);
                iv_rightel.setBackgroundResource(R.drawable.rightel_deactive);

                // Resets all five mci options to the unselected look, matching the empty
                // chargeAmount set above.
                setOptionStyle(ll_mci1000, ll_mci1000text, R.drawable.bg_rounded_white_gray_stroke, R.drawable.bg_rounded_disabled_text);
                setViewEnabled(ll_mci1000, true);

                setOptionStyle(ll_mci2000, ll_mci2000text, R.drawable.bg_rounded_white_gray_stroke, R.drawable.bg_rounded_disabled_text);
                setViewEnabled(ll_mci2000, true);

                setOptionStyle(ll_mci5000, ll_mci5000text, R.drawable.bg_rounded_white_gray_stroke, R.drawable.bg_rounded_disabled_text);
                setViewEnabled(ll_mci5000, true);

                setOptionStyle(ll_mci10000, ll_mci10000text, R.drawable.bg_rounded_white_gray_stroke, R.drawable.bg_rounded_disabled_text);
                setViewEnabled(ll_mci10000, true);

                setOptionStyle(ll_mci20000, ll_mci20000text, R.drawable.bg_rounded_white_gray_stroke, R.drawable.bg_rounded_disabled_text);
                setViewEnabled(ll_mci20000, true);

            }
        });
        iv_mtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                operatorCode = "MTN";
                chargeAmount = "";

                mciChildrenHolder.setVisibility(View.GONE);
                mtnChildrenHolder.setVisibility(View.VISIBLE);
                rightelChildrenHolder.setVisibility(View.GONE);

                iv_mci.setBackgroundResource(R.drawable.mci_deactive);
                iv_mtn.setBackgroundResource(R.drawable.mtn_active);
                iv_rightel.setBackgroundResource(R.drawable.rightel_deactive);

                setOptionStyle(ll_mtn1000, ll_mtn1000text, R.drawable.bg_rounded_white_gray_stroke, R.drawable.bg_rounded_disabled_text);
                setViewEnabled(ll_mtn1000, true);

                setOptionStyle(ll_mtn2000, ll_mtn2000text, R.drawable.bg_rounded_white_gray_stroke, R.drawable.bg_rounded_disabled_text);
                setViewEnabled(ll_mtn2000, true);

                setOptionStyle(ll_mtn5000, ll_mtn5000text, R.drawable.bg_rounded_white_gray_stroke, R.drawable.bg_rounded_disabled_text);
                setViewEnabled(ll_mtn5000, true);

                setOptionStyle(ll_mtn10000, ll_mtn10000text, R.drawable.bg_rounded_white_gray_stroke, R.drawable.bg_rounded_disabled_text);
                setViewEnabled(ll_mtn10000, true);

                setOptionStyle(ll_mtn20000, ll_mtn20000text, R.drawable.bg_rounded_white_gray_stroke, R.drawable.bg_rounded_disabled_text);
                setViewEnabled(ll_mtn20000, true);
            }
        });
        iv_rightel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Stored as "RTL", matching none of the image or view id names.
                operatorCode = "RTL";
                chargeAmount = "";

                mciChildrenHolder.setVisibility(View.GONE);
                mtnChildrenHolder.setVisibility(View.GONE);
                rightelChildrenHolder.setVisibility(View.VISIBLE);

                // The last background call on iv_rightel sets rightel_active, and that is the one
                // that shows.
                iv_rightel.setBackgroundResource(R.drawable.mci_active);
                iv_mci.setBackgroundResource(R.drawable.mci_deactive);
                iv_mtn.setBackgroundResource(R.drawable.mtn_deactive);
                iv_rightel.setBackgroundResource(R.drawable.rightel_active);

                // Resets the five rightel options so none looks selected after the switch.
                setOptionStyle(ll_rightel2000, ll_rightel2000text, R.drawable.bg_rounded_white_gray_stroke, R.drawable.bg_rounded_disabled_text);
                setViewEnabled(ll_rightel2000, true);

                setOptionStyle(ll_rightel5000, ll_rightel5000text, R.drawable.bg_rounded_white_gray_stroke, R.drawable.bg_rounded_disabled_text);
                setViewEnabled(ll_rightel5000, true);

                setOptionStyle(ll_rightel10000, ll_rightel10000text, R.drawable.bg_rounded_white_gray_stroke, R.drawable.bg_rounded_disabled_text);
                setViewEnabled(ll_rightel10000, true);

                setOptionStyle(ll_rightel20000, ll_rightel20000text, R.drawable.bg_rounded_white_gray_stroke, R.drawable.bg_rounded_disabled_text);
                setViewEnabled(ll_rightel20000, true);

                setOptionStyle(ll_rightel50000, ll_rightel50000text, R.drawable.bg_rounded_white_gray_stroke, R.drawable.bg_rounded_disabled_text);
                setViewEnabled(ll_rightel50000, true);

            }
        });

        // performClick runs the mci listener at once, so the screen opens with operatorCode "MCI",
        // chargeAmount empty, only the mci group visible and its options unselected.
        iv_mci.performClick();
        // The option listeners only react to later taps; the start state set just above does not
        // depend on them.
        setOptionClickListeners();

        btnSendData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is sent unless validateInput passes; on failure it has already shown the
                // error on the field or as a toast.
                if (validateInput()) {
                    // Hands the selection to the confirm screen under the keys mobileCode,
                    // mobileNumber and chargeAmount.
                    Intent intent = new Intent(Activity_Charge.this, Activity_Charge_Confirm.class);
                    intent.putExtra("mobileCode", operatorCode);
                    // The number is trimmed here, matching the trimmed text validateInput checked.
                    intent.putExtra("mobileNumber", et_phoneNumber.getText().toString().trim());
                    // Sent in its display form with a comma, for example "50,000".
                    intent.putExtra("chargeAmount", chargeAmount);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Checks in a fixed order and stops at the first failure: empty text, trimmed length under 11,
     * trimmed text not starting with "09", then no amount chosen. For example "0912345678" fails
     * the length check, "19123456789" passes length but fails the prefix, and "09123456789" passes
     * both.
     */
    boolean validateInput() {
        // Clears any earlier message so only the current failure is shown.
        et_phoneNumber.setError(null);
        // The empty check uses the untrimmed text, so a field holding only spaces passes here and
        // is caught by the length check.
        if (TextUtils.isEmpty(et_phoneNumber.getText().toString())) {
            et_phoneNumber.setError("پر شود");
            return false;
        } else if (et_phoneNumber.getText().toString().trim().length() < 11) {
            // Only a minimum is enforced, so a trimmed number longer than 11 characters that
            // starts with "09" still passes.
            et_phoneNumber.setError("شماره موبایل صحیح نیست");
            return false;
        } else if (!et_phoneNumber.getText().toString().trim().startsWith("09")) {
            et_phoneNumber.setError("شماره موبایل صحیح نیست");
            return false;
        } else if (TextUtils.isEmpty(chargeAmount)) {
            // Amount errors go to a toast because no single view holds the amount.
            Toast.makeText(this, "مبلغ شارژ را انتخاب کنید", Toast.LENGTH_LONG).show();
            return false;
        }

        // Reached only when the number has at least 11 trimmed characters starting with "09" and
        // an amount is selected.
        return true;
    }


    /**
     * Handles the contact picker result for request code 1. It keeps a number only if, after
     * cleanup, it starts with "09" and has exactly 11 characters.
     */
    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);

        switch (reqCode) {
            case (1):
                // The field is cleared before checking resultCode, so even a cancelled pick leaves
                // it empty.
                et_phoneNumber.setError(null);
                et_phoneNumber.setText("");

                // On any result other than RESULT_OK nothing more happens and the field stays
                // empty.
                if (resultCode == Activity.RESULT_OK) {
                    try {
                        // If the intent or its data is null, or the query fails, the exception
                        // lands in the catch below and the field shows the fetch error.
                        Cursor c = managedQuery(data.getData(), null, null, null, null);
                        // An empty result cursor skips everything and leaves the field empty
                        // without an error.
                        if (c.moveToFirst()) {
                            // The contact id is needed to look up its phone rows in the separate
                            // phone data table.
                            String id = c.getString(c.getColumnIndexOrThrow(ContactsContract.Contacts._ID));
                            String hasPhone = c.getString(
                                    c.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
                            // Contacts without a phone number are skipped with no error shown, so
                            // the field just stays empty.
                            if (hasPhone.equalsIgnoreCase("1")) {
                                // Selects every phone row whose CONTACT_ID equals the picked
                                // contact's id.
                                Cursor phones = getContentResolver().query(
                                        ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{id}, null);

                                // Only the first phone row is read, so a contact with several
                                // numbers yields whichever the provider returns first.
                                phones.moveToFirst();
                                String phoneNumber = phones.getString(
                                        phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                                // Removes every whitespace character, so "0912 345 6789" becomes
                                // "09123456789".
                                phoneNumber = phoneNumber.replaceAll("\\s", "");
                                et_phoneNumber.setText("");
                                // Normalize international prefixes to the local leading zero
                                if (phoneNumber.startsWith("+98")) {
                                    // For example "+989123456789" becomes "09123456789", which
                                    // then passes the checks below.
                                    phoneNumber = phoneNumber.replace("+98", "0");
                                }
                                // Handles the other international form: "00989123456789" becomes
                                // "09123456789".
                                if (phoneNumber.startsWith("0098")) {
                                    phoneNumber = phoneNumber.replace("0098", "0");
                                }
                                if (phoneNumber.startsWith("09")) {
                                    String cleanedPhoneNumber = phoneNumber.trim();
                                    // A number that starts with "09" but is not exactly 11
                                    // characters falls through to the error below.
                                    if (cleanedPhoneNumber.length() == 11) {
                                        et_phoneNumber.setText(cleanedPhoneNumber);
                                        et_phoneNumber.setSelection(et_phoneNumber.length());
                                        // Returning here skips the error check, which is how a
                                        // valid number is told apart from a rejected one.
                                        return;
                                    }
                                }
                                // The field was emptied earlier, so reaching this with empty text
                                // means the chosen number was rejected.
                                if (et_phoneNumber.getText().toString().equals("")) {
                                    et_phoneNumber.setError("شماره انتخاب\u200cشده صحیح نیست");
                                }
                            }
                        }
                    } catch (Exception ianfe) {
                        // Covers null data, missing columns, null cursors and provider failures
                        // with one message; the field stays empty.
                        et_phoneNumber.setError("بروز خطا در دریافت شماره تماس");
                    }
                }
                break;
        }
    }
}
