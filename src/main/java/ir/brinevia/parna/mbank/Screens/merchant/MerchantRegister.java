/*
 * Runs a merchant registration screen: it fetches provinces with their cities from the server to
 * fill two linked spinners, collects a national code, account number, three radio choices and an
 * optional map location, validates them, then posts an encrypted request. Radio clicks and spinner
 * selections write their choice into shared string fields, which validateAndRegister checks and
 * submitRegistration reads. The province response drives the city list, so loadProvinces must
 * succeed before either spinner has anything to select. The activity itself is the callback for
 * the registration POST and shows the server's message in a dialog.
 */
package ir.brinevia.parna.mbank.Screens.merchant;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.afollestad.materialdialogs.Theme;
import com.afollestad.materialdialogs.MaterialDialog;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;
import com.koushikdutta.ion.builder.LoadBuilder;

import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;

import ir.brinevia.parna.mbank.Screens.basemvp.BaseActivity;

import ir.brinevia.parna.mbank.Framework.Configuration;
import ir.brinevia.parna.mbank.Framework.Security.Security;
import ir.brinevia.parna.mbank.Framework.WebService.StaticValue;
import ir.brinevia.parna.mbank.Models.profile.CityModel;
import ir.brinevia.parna.mbank.Models.profile.ProvinceResultModel;
import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.map.Activity_Set_Update_Location;
import ir.brinevia.parna.mbank.Utils.AmountFormatter;
import ir.brinevia.parna.mbank.Utils.DebouncedClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

/**
 * Implements FutureCallback so submitRegistration can pass this as the POST callback; the province
 * GET uses its own anonymous callback instead.
 */
public class MerchantRegister extends BaseActivity implements FutureCallback<JsonObject> {
    private RelativeLayout backIconLayout;
    private ProgressDialog progressDialog;
    private String registerUrl;
    /**
     * Elapsed-realtime milliseconds of the last accepted submit; starts at 0 and changes only when
     * a request is actually sent.
     */
    private long lastSubmitTime = 0;

    Button sendLocationButton;
    TextInputEditText nationalCodeInput, accountNoInput;
    /**
     * The three type ids hold "0" until a radio button is checked, and "0" is what validation
     * treats as not chosen. provinceId and cityId stay null until the spinners report a selection.
     */
    String merchantTypeId = "0",nationalityId = "0",gatewayTypeId = "0",requestId,provinceId,cityId,provinceName;
    /**
     * Spinners hold names only, so these maps turn a selected name back into the id sent to the
     * server; a duplicated name keeps the last id put.
     */
    HashMap<String, String> provinceIdsByName,cityIdsByName;
    /**
     * Holds the parsed province list so the province listener can find the chosen province's
     * cities.
     */
    ProvinceResultModel provinceResult = new ProvinceResultModel();
    Spinner provinceList,cityList;
    /**
     * Stay 0.0 until the map screen returns a location, and are sent as they are either way.
     */
    double latitude,longitude;
    TextView gatewayTypeErrorView, nationalityErrorView, merchantTypeErrorView, locationLabel;
    RadioButton naturalPersonRadio,legalPersonRadio, iranianRadio, foreignRadio, merchantGatewayRadio, internetRadio, mobileRadio;
    Button registerButton;

    /**
     * Bound as the toolbar back icon's click handler; the View parameter only makes the signature
     * fit View.OnClickListener.
     */
    private void closeScreen(View view) {
        finish();
    }

    /**
     * Runs every check without stopping at the first failure, so all field errors show at once;
     * isNotValid only gates the submit. Only when everything passes does it check the network and
     * the double-submit window before calling submitRegistration.
     */
    private void validateAndRegister(View view) {
        Boolean isNotValid = false;

        // A national code shorter than 10 characters is rejected here, so
        // AmountFormatter.validateNationalCode is only called on input of 10 or more characters.
        if (nationalCodeInput.getText().toString().length() < 1 || nationalCodeInput.getText().toString().length() < 10) {
            nationalCodeInput.setError("وارد کردن شماره ملی الزامی است");
            isNotValid=true;
        } else if (AmountFormatter.validateNationalCode(nationalCodeInput.getText().toString()) == AmountFormatter.NationalIdResult.INVALID){
            nationalCodeInput.setError("شماره ملی نامعتبر است.");
            isNotValid=true;
        }

        if (accountNoInput.getText().toString().length() < 1 || accountNoInput.getText().toString().length() < 10) {
            accountNoInput.setError("وارد کردن شماره حساب الزامی است");
            isNotValid=true;
        }

        // Each radio group is judged by its id field still holding the initial "0";
        // onRadioButtonClicked clears these error texts again once a choice is made.
        if (merchantTypeId == "0") {
            merchantTypeErrorView.setText("انتخاب نوع پذیرنده الزامی است");
            isNotValid=true;
        }

        if (nationalityId == "0") {
            nationalityErrorView.setText("انتخاب ملیت الزامی است");
            isNotValid=true;
        }

        if (gatewayTypeId == "0") {
            gatewayTypeErrorView.setText("انتخاب نوع درگاه درخواستی الزامی است");
            isNotValid=true;
        }

        if(!isNotValid) {
            // check internet connection
            if (isNetworkAvailable(getApplicationContext())) {
                // ignore repeated clicks within two seconds
                long nowTime = SystemClock.elapsedRealtime();
                // Example: a submit at 10,000 ms stores that time; a tap at 11,500 ms is 1,500 ms
                // later and is dropped, while one at 12,100 ms goes through. Dropped taps don't
                // move the window.
                if (nowTime - lastSubmitTime < 2000) {
                    return;
                }
                lastSubmitTime = nowTime;
                submitRegistration();
            }else{
                // No request is made while offline; showMessageDialog is inherited, not defined
                // here.
                showMessageDialog("پیغام","مشکل در ارتباط با اینترنت");
            }
        }
    }

    /**
     * Fetches the province list from registerUrl, which onCreate sets before calling this. On
     * success it builds provinceIdsByName and a name array in response order, fills the province
     * spinner, then selects the user's saved province if the shared profile has an address.
     */
    public void loadProvinces() {
        LoadBuilder<Builders.Any.B> ion = Ion.with(MerchantRegister.this);
        Builders.Any.B b = ion.load("GET", registerUrl);
        b.asJsonObject().setCallback(new FutureCallback<JsonObject>() {
            @Override
            public void onCompleted(Exception e, JsonObject result) {
                // On a network or parse error the spinners stay empty, so no province or city id
                // can be chosen.
                if (e != null) {
                    MaterialDialog.Builder messageDialog = new MaterialDialog.Builder(MerchantRegister.this);
                    messageDialog.title("پیغام");
                    messageDialog.content("خطا در ارتباط با سرور");
                    messageDialog.positiveText("باشه");
                    messageDialog.positiveColorRes(R.color.colorAccent);
                    messageDialog.theme(Theme.LIGHT);
                    messageDialog.show();
                    e.printStackTrace();
                } else {
                    com.google.gson.Gson gson = new com.google.gson.Gson();
                    // provinceResult is replaced wholesale here and read later by the province
                    // listener to find cities.
                    provinceResult = gson.fromJson(result.toString(), ProvinceResultModel.class);
                    String str[] = new String[provinceResult.getResult().size()];
                    provinceIdsByName = new HashMap<String, String>();
                    for (int i = 0; i < provinceResult.getResult().size(); i++) {
                        provinceIdsByName.put(provinceResult.getResult().get(i).getName(), provinceResult.getResult().get(i).getId());
                        str[i] = provinceResult.getResult().get(i).getName();
                    }
                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(MerchantRegister.this, android.R.layout.simple_dropdown_item_1line, str);
                    provinceList.setAdapter(adapter);

                    // for getting users province and set In Spinner
                    if (StaticValue.userprofilemodelDtoShare.getUserprofileaddress() != null) {
                        provinceName = StaticValue.userprofilemodelDtoShare.getUserprofileaddress().getProvince().getName();
                        // ArrayAdapter.getPosition matches by equals and returns -1 when the saved
                        // name is not in the list.
                        int spinnerPosition = adapter.getPosition(provinceName);
                        provinceList.setSelection(spinnerPosition);
                    }
                }
            }
        });
    }

    /**
     * Callback for the registration POST. The progress dialog is dismissed first so it closes on
     * every path. The server's success flag picks the dialog title and its message is shown either
     * way; a null result or a missing success or message field throws inside the try and lands in
     * the catch, which shows the generic data-error string.
     */
    @Override
    public void onCompleted(Exception e, JsonObject result) {
        try {
            progressDialog.dismiss();

            if (result.get("success").getAsBoolean()) {
                MaterialDialog.Builder messageDialog = new MaterialDialog.Builder(this);
                messageDialog.title("شماره پیگیری");
                messageDialog.theme(Theme.LIGHT);
                messageDialog.content(result.get("message").getAsString());
                messageDialog.positiveText("باشه");
                messageDialog.positiveColorRes(R.color.colorAccent);
                messageDialog.theme(Theme.LIGHT);
                messageDialog.show();
            } else {
                MaterialDialog.Builder messageDialog = new MaterialDialog.Builder(this);
                messageDialog.title("پیغام");
                messageDialog.theme(Theme.LIGHT);
                messageDialog.content(result.get("message").getAsString());
                messageDialog.positiveText("باشه");
                messageDialog.positiveColorRes(R.color.colorAccent);
                messageDialog.theme(Theme.LIGHT);
                messageDialog.show();
            }
        } catch (Exception ex) {
            ex.printStackTrace();

            MaterialDialog.Builder messageDialog = new MaterialDialog.Builder(this);
            messageDialog.title("پیغام");
            messageDialog.content(getString(R.string.data_error));
            messageDialog.positiveText("باشه");
            messageDialog.positiveColorRes(R.color.colorAccent);
            messageDialog.theme(Theme.LIGHT);
            messageDialog.show();
        }

    }

    /**
     * Shows a non-cancelable spinner, builds the plain request JSON from the current field values,
     * encrypts it, wraps it with the app id and posts it; the response arrives in onCompleted. A
     * fresh UUID requestId is made on each call, so each accepted tap is a distinct request.
     */
    public void submitRegistration() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.pleasewait));
        progressDialog.setIndeterminate(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        progressDialog.show();
        JsonObject merchantRegisterObj = new JsonObject();

        requestId = UUID.randomUUID().toString();

        merchantRegisterObj.addProperty("nationalCode", nationalCodeInput.getText().toString());
        merchantRegisterObj.addProperty("accountNo", accountNoInput.getText().toString());
        merchantRegisterObj.addProperty("city", cityId);
        merchantRegisterObj.addProperty("merchantTypeId", merchantTypeId);
        merchantRegisterObj.addProperty("gbNationalityId", nationalityId);
        merchantRegisterObj.addProperty("gbGatewayTypeId", gatewayTypeId);
        merchantRegisterObj.addProperty("requestId", requestId);

        // Coordinates are 0.0 when no location was picked on the map screen.
        merchantRegisterObj.addProperty("Latitude", latitude);
        merchantRegisterObj.addProperty("Longitude", longitude);

        // encrypted merchantRegisterObj
        String encryptedmerchantRegisterObj=null,packetKey=null;
        try {
            // The key from crypto.getGenerateRandomKey is passed to Security.RSAEncrypt for the
            // data field, and the JSON string goes through crypto.Encrypt for the message field.
            // If either throws, the error is only logged, the values may stay null, and the
            // request is still built and sent with them.
            packetKey = Security.RSAEncrypt(getApplicationContext(),crypto.getGenerateRandomKey());
            encryptedmerchantRegisterObj = crypto.Encrypt(merchantRegisterObj.toString());
        } catch (Exception exc) {
            exc.printStackTrace();
        }

        // Generate LOGIC MODEL
        JsonObject jsonbodyLogicModel = new JsonObject();
        // The wrapper carries the decrypted app GUID from funcInterface plus the two encrypted
        // strings; only this wrapper is posted, not merchantRegisterObj itself.
        jsonbodyLogicModel.addProperty("userApplicationId", funcInterface.getGUIDDecrypted(this));
        jsonbodyLogicModel.addProperty("message", encryptedmerchantRegisterObj);
        jsonbodyLogicModel.addProperty("data", packetKey);

        // initialize request
        LoadBuilder<Builders.Any.B> ion = Ion.with(this);
        Builders.Any.B b = ion.load("POST", Configuration.MerchantRegister());
        Builders.Any.F l_load_associate_document = b.setJsonObjectBody(jsonbodyLogicModel);
        // Passing this routes the response to this activity's onCompleted.
        l_load_associate_document.asJsonObject().setCallback(this);
    }

    /**
     * Handles only request code 1, the code the location button starts the map screen with.
     * resultCode is not checked; if data is null the exception is swallowed and the previous
     * coordinates stay, and missing extras read as 0.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            try {
                double lat_value = data.getDoubleExtra("lat", 0);
                double long_value = data.getDoubleExtra("long", 0);

                latitude = lat_value;
                longitude = long_value;

                locationLabel.setText("موقعیت ثبت شد");
            } catch (Exception e) {

            }
        }
    }

    /**
     * Binds views, sets registerUrl and starts the province fetch, then wires the location,
     * spinner and register listeners. loadProvinces only starts an asynchronous request, so the
     * province spinner is filled later by its callback.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.merchant_register);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // The try keeps a missing action bar from stopping onCreate.
        try {
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayShowHomeEnabled(false);
        } catch (Exception ex) {
        }

        sendLocationButton = (Button) findViewById(R.id.btn_sendLocationInfo);
        nationalCodeInput = (TextInputEditText) findViewById(R.id.NationalCode);
        accountNoInput = (TextInputEditText) findViewById(R.id.AccountNo);
        locationLabel = (TextView) findViewById(R.id.tv_latlong);
        RadioGroup MerchantTypeId = (RadioGroup)findViewById(R.id.MerchantTypeId);
        RadioGroup NationalityId = (RadioGroup)findViewById(R.id.NationalityId);
        RadioGroup GatewayTypeId = (RadioGroup)findViewById(R.id.GatewayTypeId);
        naturalPersonRadio = (RadioButton)findViewById(R.id.rb_haghighi);
        legalPersonRadio = (RadioButton)findViewById(R.id.rb_hoghughi);
        iranianRadio = (RadioButton)findViewById(R.id.rb_irani);
        foreignRadio = (RadioButton)findViewById(R.id.rb_otherThanIran);
        merchantGatewayRadio = (RadioButton)findViewById(R.id.rb_merchant);
        internetRadio = (RadioButton)findViewById(R.id.rb_Internet);
        mobileRadio = (RadioButton)findViewById(R.id.rb_mobile);
        registerButton = (Button) findViewById(R.id.btnRegister);
        provinceList = (Spinner) findViewById(R.id.ProvinceList);
        cityList = (Spinner) findViewById(R.id.CityList);
        gatewayTypeErrorView = (TextView)findViewById(R.id.GatewayTypeIdError);
        nationalityErrorView = (TextView)findViewById(R.id.NationalityIdError);
        merchantTypeErrorView = (TextView)findViewById(R.id.MerchantTypeIdError);
        TextView txtCitySpinnerHint = (TextView)findViewById(R.id.citySpinnerHint);
        TextView txtProvinceSpinnerHint = (TextView)findViewById(R.id.provinceSpinnerHint);

        backIconLayout = (RelativeLayout) toolbar.findViewById(R.id.backIcon);
        backIconLayout.setOnClickListener(this::closeScreen);

        // Must be set before loadProvinces, which reads it.
        registerUrl = Configuration.GetServerURL() + "/api/Province";
        loadProvinces();

        // begin  => sendLocation_DataBtnClickEvent
        sendLocationButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                Intent mapScreen = new Intent(MerchantRegister.this, Activity_Set_Update_Location.class);
                mapScreen.putExtra("lat", 0.0);
                mapScreen.putExtra("long", 0.0);
                startActivityForResult(mapScreen, 1);
            }
        });
        // end   => sendLocation_DataBtnClickEvent


        // begin  => provinceList - onItemSelected-Listener => get cities when select one province
        provinceList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String provinceName = parent.getItemAtPosition(position).toString();
                provinceId = provinceIdsByName.get(provinceName);

                cityIdsByName = new HashMap<String, String>();

                for (int i = 0; i < provinceResult.getResult().size(); i++) {
                    if (provinceName.equals(provinceResult.getResult().get(i).getName())) {
                        final List<String> list_cities = new ArrayList<String>();

                        for (CityModel cit : provinceResult.getResult().get(i).getCities()) {
                            list_cities.add(cit.getName());
                            cityIdsByName.put(cit.getName(), cit.getId());
                        }
                        ArrayAdapter<String> adapter = new ArrayAdapter<String>(MerchantRegister.this, android.R.layout.simple_dropdown_item_1line, list_cities);
                        cityList.setAdapter(adapter);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // end   => provinceList - onItemSelected-Listener => get cities when select one province


        // begin  => cityList - onItemSelected-Listener => get city id
        cityList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Reads the spinner's current position rather than the callback's position
                // argument, then maps the name back to the id sent as city.
                int index = cityList.getSelectedItemPosition();
                String cityName = parent.getItemAtPosition(index).toString();

                cityId = cityIdsByName.get(cityName);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // end   => cityList - onItemSelected-Listener => get city id



        if (merchantTypeId != "0") {
            merchantTypeErrorView.setText("");
        }
        if (nationalityId != "0") {
            nationalityErrorView.setText("");
        }
        if (gatewayTypeId != "0") {
            gatewayTypeErrorView.setText("");
        }


        // begin  => registerButton.setOnClickListener
        registerButton.setOnClickListener(view -> {
            validateAndRegister(view);
        });
        // end   => registerButton.setOnClickListener
    }


    /**
     * Takes the clicked RadioButton and acts only if it is now checked. Each case writes a fixed
     * id for its group into merchantTypeId, nationalityId or gatewayTypeId, clears that group's
     * error text, and recolors the group so the chosen button gets #FF875F and the others #B7B7B7.
     * Any other view id falls to default and changes nothing.
     */
    public void onRadioButtonClicked(View view) {
        // Is the button now checked?
        boolean checked = ((RadioButton) view).isChecked();



        // Check which radio button was clicked
        switch(view.getId()) {
            case R.id.rb_haghighi:
                if (checked) {
                    merchantTypeId="1";
                    merchantTypeErrorView.setText("");
                    naturalPersonRadio.setTextColor(Color.parseColor("#FF875F"));
                    legalPersonRadio.setTextColor(Color.parseColor("#B7B7B7"));
                }
                break;
            case R.id.rb_hoghughi:
                if (checked) {
                    merchantTypeId="2";
                    merchantTypeErrorView.setText("");
                    legalPersonRadio.setTextColor(Color.parseColor("#FF875F"));
                    naturalPersonRadio.setTextColor(Color.parseColor("#B7B7B7"));
                }
                break;
            case R.id.rb_irani:
                if (checked) {
                    nationalityId="37";
                    nationalityErrorView.setText("");
                    iranianRadio.setTextColor(Color.parseColor("#FF875F"));
                    foreignRadio.setTextColor(Color.parseColor("#B7B7B7"));
                }
                break;
            case R.id.rb_otherThanIran:
                if (checked) {
                    nationalityId="38";
                    nationalityErrorView.setText("");
                    foreignRadio.setTextColor(Color.parseColor("#FF875F"));
                    iranianRadio.setTextColor(Color.parseColor("#B7B7B7"));
                }
                break;
            // The gateway group has three buttons, so each of its cases resets both of the other
            // two.
            case R.id.rb_merchant:
                if (checked) {
                    gatewayTypeId="48";
                    gatewayTypeErrorView.setText("");
                    merchantGatewayRadio.setTextColor(Color.parseColor("#FF875F"));
                    internetRadio.setTextColor(Color.parseColor("#B7B7B7"));
                    mobileRadio.setTextColor(Color.parseColor("#B7B7B7"));
                }
                break;
            case R.id.rb_Internet:
                if (checked) {
                    gatewayTypeId="49";
                    gatewayTypeErrorView.setText("");
                    internetRadio.setTextColor(Color.parseColor("#FF875F"));
                    merchantGatewayRadio.setTextColor(Color.parseColor("#B7B7B7"));
                    mobileRadio.setTextColor(Color.parseColor("#B7B7B7"));
                }
                break;
            case R.id.rb_mobile:
                if (checked) {
                    gatewayTypeId="50";
                    gatewayTypeErrorView.setText("");
                    mobileRadio.setTextColor(Color.parseColor("#FF875F"));
                    internetRadio.setTextColor(Color.parseColor("#B7B7B7"));
                    merchantGatewayRadio.setTextColor(Color.parseColor("#B7B7B7"));
                }
                break;
            default:
                break;
        }
    }
}
