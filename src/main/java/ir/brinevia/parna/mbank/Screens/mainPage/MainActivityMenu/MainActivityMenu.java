/*
 * Runs a main menu screen with an expandable list and a two-step merchant login dialog. The dialog
 * first sends the typed mobile number in an encrypted PUT request. onCompleted handles that reply
 * and, on success, turns the same dialog into an activation-code form whose button sends an
 * encrypted POST. A success on that second call stores the merchant data and opens
 * MerchantActivity. The dialog views, mobileNumber and progressDialog are fields because the click
 * handler, the first callback and the nested second callback all share them. So
 * showMerchantMobileDialog must run before onCompleted can act on any dialog view.
 */
package ir.brinevia.parna.mbank.Screens.mainPage.MainActivityMenu;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;
import com.koushikdutta.ion.builder.LoadBuilder;

import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;

import ir.brinevia.parna.mbank.Screens.basemvp.BaseActivity;

import ir.brinevia.parna.mbank.Framework.Configuration;
import ir.brinevia.parna.mbank.Framework.Security.Security;
import ir.brinevia.parna.mbank.Framework.WebService.StaticValue;
import ir.brinevia.parna.mbank.Models.LoginMerchantData;
import ir.brinevia.parna.mbank.Models.MerchantResModel;
import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.merchant.MerchantActivity;
import ir.brinevia.parna.mbank.Screens.profile.ActivityProfile;

import java.util.UUID;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * The activity itself is the callback for the first, mobile-number request; the second request
 * uses its own anonymous callback.
 */
public class MainActivityMenu extends BaseActivity implements FutureCallback<JsonObject> {
    /**
     * Set in onCreate; the state-restore and state-save overrides both call into mainMenuAdapter,
     * so it must exist before they run.
     */
    public MainMenuAdapter mainMenuAdapter; RecyclerView recyclerView;
    private RelativeLayout profileLayout,backIcon;

    private MaterialDialog merchantMobileDialog, errorDialog;
    private View dialogView;
    private CardView activationCodeCard, merchantMobileCard;
    private AppCompatEditText activationCodeInput, merchantMobileInput;
    private TextView mobileTitle, activationCodeTitle;
    private Button loginButton;
    TextView dialogTitle;
    /**
     * Holds the number entered in step one, so the activation-code request can send the same
     * number after the mobile field is hidden.
     */
    String mobileNumber;
    /**
     * A new spinner is created at the start of each request and dismissed by the matching callback
     * or by the offline branch.
     */
    private ProgressDialog progressDialog;


    /**
     * Builds the dialog and wires step one. The dialog ignores back presses and outside touches,
     * so it is closed by code, as in the success branch of the second request.
     */
    public void showMerchantMobileDialog() {
        MaterialDialog.Builder dialog = new MaterialDialog.Builder(this);
        dialog.customView(R.layout.merchant_mobile, false);
        dialog.cancelable(false);
        this.merchantMobileDialog = dialog.show();
        this.merchantMobileDialog.setCanceledOnTouchOutside(false);
        // The lookups below search this inflated custom layout, not the activity layout.
        dialogView = this.merchantMobileDialog.getCustomView();

        this.merchantMobileCard = dialogView.findViewById(R.id.MerchantMobile_cv);
        this.activationCodeCard = dialogView.findViewById(R.id.ActivationCode_cv);
        this.merchantMobileInput = dialogView.findViewById(R.id.MerchantMobile);
        this.activationCodeInput = dialogView.findViewById(R.id.ActivationCode);
        this.loginButton = dialogView.findViewById(R.id.btnMerchantLogin);
        this.dialogTitle = dialogView.findViewById(R.id.title);
        this.mobileTitle = dialogView.findViewById(R.id.title_merchantMobile);
        this.activationCodeTitle = dialogView.findViewById(R.id.title_merchantActivationCode);
        // INVISIBLE rather than GONE keeps the activation-code card's space reserved while step
        // one is shown.
        this.activationCodeCard.setVisibility(View.INVISIBLE);
        this.activationCodeTitle.setVisibility(View.INVISIBLE);

        this.loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mobileNumber = merchantMobileInput.getText().toString();
                // Accepts exactly 11 characters beginning with 09. An 11-character entry starting
                // 09 goes on; a 10-character entry, or one starting 08, gets a field error and no
                // request is sent.
                if (!TextUtils.isEmpty(merchantMobileInput.getText()) && merchantMobileInput.getText().length() == 11) {
                    if (!mobileNumber.startsWith("09")) {
                        merchantMobileInput.setError(" شماره موبایل معتبر نمی باشد.");
                        return;
                    } else {
                        // The spinner cannot be cancelled by the user, so it stays until
                        // onCompleted or the offline branch dismisses it.
                        progressDialog = new ProgressDialog(MainActivityMenu.this);
                        progressDialog.setMessage(getString(R.string.pleasewait));
                        progressDialog.setIndeterminate(false);
                        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                        progressDialog.setCancelable(false);
                        progressDialog.show();

                        // Declared outside the try so the envelope can use them; if encryption
                        // throws, the stack trace is printed and they stay null.
                        String encryptedMessage = null;
                        String encryptedKey = null;
                        try {
                            // The plain payload pairs the typed number with the number from
                            // funcInterface and a fresh random requestId for each tap.
                            JsonObject object = new JsonObject();
                            object.addProperty("mobileNumber", merchantMobileInput.getText().toString());
                            object.addProperty("newMobileNumber", funcInterface.getMobileNumberDecrypted(getApplicationContext()));
                            object.addProperty("requestId", UUID.randomUUID().toString());

                            // The random key is sent RSA-encrypted in data, while crypto.Encrypt
                            // produces message, so the server receives both the ciphertext and the
                            // wrapped key.
                            encryptedKey = Security.RSAEncrypt(MainActivityMenu.this, crypto.getGenerateRandomKey());
                            encryptedMessage = crypto.Encrypt(object.toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // When offline, the spinner is closed here because no callback will arrive
                        // to close it.
                        if (isNetworkAvailable(getApplicationContext())) {
                            JsonObject object1 = new JsonObject();
                            object1.addProperty("userApplicationId", funcInterface.getGUIDDecrypted(MainActivityMenu.this));
                            object1.addProperty("message", encryptedMessage);
                            object1.addProperty("data", encryptedKey);

                            LoadBuilder<Builders.Any.B> builder = Ion.with(MainActivityMenu.this);
                            builder.load("PUT", Configuration.GetMerchantMobileLoginURL());
                            // Casting back to Builders.Any.B exposes setJsonObjectBody, which
                            // attaches the envelope as the JSON body and yields the future stage.
                            Builders.Any.F future = (Builders.Any.F) ((Builders.Any.B) builder).setJsonObjectBody(object1);
                            // The reply is delivered to this activity's onCompleted.
                            future.asJsonObject().setCallback(MainActivityMenu.this);
                        } else {
                            progressDialog.dismiss();
                            showMessage("پیغام", "مشکل در ارتباط با اینترنت");
                        }
                    }
                } else {
                    merchantMobileInput.setError("وارد کردن شماره موبایل  الزامی است.  ");
                    return;
                }
            }
        });
    }

    @Override
    public void onCompleted(Exception e, JsonObject serviceResponse) {
        // The spinner is dismissed first, so it closes even when the reply cannot be read.
        try {
            progressDialog.dismiss();
            // Created once per successful reply and captured by the new click listener. Repeated
            // taps rewrite the same keys in it, with a new requestId each time.
            JsonObject additionalData = new JsonObject();
            // If serviceResponse is null or lacks success, this line throws and the empty catch
            // ends the method, leaving the dialog on step one.
            boolean success = serviceResponse.get("success").getAsBoolean();
            if (success) {
                // Swaps the form to step two: the activation-code views appear and the mobile
                // views leave the layout with GONE.
                this.activationCodeCard.setVisibility(View.VISIBLE);
                this.activationCodeTitle.setVisibility(View.VISIBLE);
                this.merchantMobileCard.setVisibility(View.GONE);
                this.mobileTitle.setVisibility(View.GONE);
                this.loginButton.setText("فعال سازی");
                this.dialogTitle.setText("کد فعالسازی ارسال شده را وارد کنید.");
                // Replacing the listener makes later taps on the same button send the verification
                // request instead of repeating step one. The activation code is not length-checked
                // here.
                this.loginButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        progressDialog = new ProgressDialog(MainActivityMenu.this);
                        progressDialog.setMessage(getString(R.string.pleasewait));
                        progressDialog.setIndeterminate(false);
                        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                        progressDialog.setCancelable(false);
                        progressDialog.show();

                        String encryptedMessage = null;
                        String encryptedKey = null;
                        try {
                            // mobileNumber is the value saved in step one, since the mobile field
                            // is now hidden.
                            additionalData.addProperty("mobileNumber", mobileNumber);
                            additionalData.addProperty("newMobileNumber", funcInterface.getMobileNumberDecrypted(MainActivityMenu.this));
                            additionalData.addProperty("verificationCode", activationCodeInput.getText().toString());
                            additionalData.addProperty("requestId", UUID.randomUUID().toString());
                            encryptedKey = Security.RSAEncrypt(MainActivityMenu.this, crypto.getGenerateRandomKey());
                            encryptedMessage = crypto.Encrypt(additionalData.toString());
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        if (isNetworkAvailable(getApplicationContext())) {
                            JsonObject object1 = new JsonObject();
                            object1.addProperty("userApplicationId", funcInterface.getGUIDDecrypted(MainActivityMenu.this));
                            object1.addProperty("message", encryptedMessage);
                            object1.addProperty("data", encryptedKey);
                            LoadBuilder<Builders.Any.B> builder = Ion.with(MainActivityMenu.this);
                            // Step two goes by POST to a different URL, using the same envelope
                            // shape as step one.
                            builder.load("POST", Configuration.GetMerchantChangeMobileNumberURL());
                            ((Builders.Any.F) ((Builders.Any.B) builder).setJsonObjectBody(object1)).asJsonObject().setCallback(new FutureCallback<JsonObject>() {
                                @Override
                                public void onCompleted(Exception e, JsonObject serviceResponse) {
                                    try {
                                        progressDialog.dismiss();
                                        // Any error in this nested reply, including a null
                                        // response, is swallowed by the outer catch of this
                                        // callback.
                                        boolean success = serviceResponse.get("success").getAsBoolean();
                                        if (success) {
                                            // The login dialog is closed before parsing, so a
                                            // parse error afterwards leaves neither the dialog nor
                                            // a new screen.
                                            merchantMobileDialog.dismiss();
                                            try {
                                                // The message string is stored through funcInterface
                                                // and also parsed into a MerchantResModel kept in
                                                // the static StaticValue.merchantResModelShare.
                                                funcInterface.setMerchant(MainActivityMenu.this, serviceResponse.get("message").getAsString());
                                                com.google.gson.Gson gson = new com.google.gson.Gson();
                                                StaticValue.merchantResModelShare = gson.fromJson(serviceResponse.get("message").getAsString(), MerchantResModel.class);
                                                // additionalData is read as a JSON subtree and
                                                // parsed into LoginMerchantData. Its terminals and
                                                // id travel to MerchantActivity as the EXTRA and ID
                                                // extras.
                                                LoginMerchantData allData = gson.fromJson(serviceResponse.get("additionalData").toString(), LoginMerchantData.class);
                                                Intent intent = new Intent(MainActivityMenu.this, MerchantActivity.class);
                                                intent.putExtra("EXTRA", allData.getTerminals());
                                                intent.putExtra("ID", allData.getId());
                                                startActivity(intent);
                                            } catch (Exception ex) {
                                                ex.printStackTrace();
                                            }
                                        } else {
                                            // A false success shows the server's message in a
                                            // dialog with one dismiss button, kept in errorDialog.
                                            // The login dialog stays open on step two for another
                                            // try.
                                            MaterialDialog.Builder dialog = new MaterialDialog.Builder(MainActivityMenu.this);
                                            dialog.content(serviceResponse.get("message").getAsString());
                                            dialog.positiveText("باشه");
                                            errorDialog = dialog.show();
                                        }
                                    } catch (Exception ex) {
                                    }
                                }
                            });
                        } else {
                            progressDialog.dismiss();
                            showMessage("پیغام", "مشکل در ارتباط با اینترنت");
                        }
                    }
                });
            } else {
                // A step-one rejection shows the server's message; the dialog stays on the mobile
                // form so the number can be corrected.
                MaterialDialog.Builder dialog = new MaterialDialog.Builder(this);
                dialog.content(serviceResponse.get("message").getAsString());
                dialog.positiveText("باشه");
                dialog.show();
            }
        } catch (Exception ex) {
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context with Calligraphy lets its custom fonts apply to the views this
        // activity inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_main_menu);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        androidx.appcompat.app.ActionBar actionbar = getSupportActionBar();
        // The try covers a null action bar, in which case these display settings are skipped.
        try {
            actionbar.setDisplayHomeAsUpEnabled(false);
            actionbar.setDisplayShowTitleEnabled(false);
            actionbar.setDisplayShowHomeEnabled(false);

        } catch (Exception e) {
        }
        // Tapping the profile area opens ActivityProfile on top of this screen.
        profileLayout = findViewById(R.id.profile);
        profileLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent(MainActivityMenu.this, ActivityProfile.class);
                startActivity(intent);
            }
        });

        backIcon = findViewById(R.id.backIcon);
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back icon closes this activity, returning to whatever is beneath it in the
                // back stack.
                finish();
            }
        });
        recyclerView = findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);

        /**
         * Disable change animations of the RecyclerView item animator
         */
        RecyclerView.ItemAnimator animator = recyclerView.getItemAnimator();
        // Only SimpleItemAnimator offers this switch, so other animator types are left untouched.
        if (animator instanceof androidx.recyclerview.widget.SimpleItemAnimator) {
            ((androidx.recyclerview.widget.SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }

        /**
         * Add data to RecyclerView and bind it to adapter
         */

        mainMenuAdapter = new MainMenuAdapter(MainActivityMenuItems.allMenuItems());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mainMenuAdapter);

    }


    @Override protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores which groups were expanded. The platform calls this after onCreate, so
        // mainMenuAdapter already exists.
        mainMenuAdapter.onRestoreInstanceState(savedInstanceState);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Bind the state for expandable RecyclerView items
        mainMenuAdapter.onSaveInstanceState(outState);
    }


}
