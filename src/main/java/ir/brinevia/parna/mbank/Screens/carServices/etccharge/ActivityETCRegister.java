/*
 * Collects owner and vehicle details for an ETC registration, checks them, and hands them to
 * ActivityETCChargePass. onCreate fills the four plate boxes from intent extras, starts an
 * asynchronous load of car types, and wires up the buttons. When the car types arrive they fill
 * the spinner, and choosing a spinner entry sets carTypeId through the title-to-id map. On
 * register, every field is checked. If all pass, the network is available and the tap is not a
 * repeat, the values are copied into the shared StaticValue.etcPaymentReqShare object and the next
 * screen is started.
 */
package ir.brinevia.parna.mbank.Screens.carServices.etccharge;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;
import com.koushikdutta.ion.builder.LoadBuilder;

import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;

import ir.brinevia.parna.mbank.Framework.Configuration;
import ir.brinevia.parna.mbank.Framework.WebService.StaticValue;
import ir.brinevia.parna.mbank.Models.HighwayServicesModel.CarType;
import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Utils.FieldValidator;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ir.brinevia.parna.mbank.Screens.basemvp.BaseActivity;

public class ActivityETCRegister extends BaseActivity {

    TextView carTypeErrorText,plateErrorText,platePart1,platePart2,platePart3,platePart4;
    Button registerButton;
    Spinner carTypeSpinner;
    ArrayList<CarType> carTypes;
    /**
     * Maps each car type title shown in the spinner to its id. If two types share a title, the
     * later id wins and the title is listed twice.
     */
    HashMap<String, String > titleToIdMap=new HashMap<>();
    List<String> carTypeTitles=new ArrayList<>();
    /**
     * "0" means no car type has been chosen yet; onRegisterClicked checks for this value.
     */
    String carTypeId="0";
    /**
     * Time of the last accepted register tap, in SystemClock.elapsedRealtime milliseconds.
     */
    private long lastClickTime = 0;
    EditText firstNameInput,lastNameInput,nationalCodeInput,mobileInput;
    /**
     * Passed on as the "number" extra; onCreate replaces it with the incoming value and keeps it
     * at 3 or higher.
     */
    int requestNumber=3;
    @BindView(R.id.backIcon)
    RelativeLayout backIcon;
    Boolean hasError=false ;

    /**
     * On a network or parse error this shows a dialog but still installs the spinner adapter,
     * which then holds whatever titles were collected earlier, possibly none.
     */
    private void onCarTypesResponse(Exception err, JsonArray result) {
        if (err!=null){

            MaterialDialog.Builder dialog=new MaterialDialog.Builder(this);
            dialog.title("پیغام");
            dialog.content("خطا در ارتباط با سرور");
            dialog.positiveText("باشه");
            dialog.positiveColorRes(R.color.colorAccent);
            dialog.theme(Theme.LIGHT);
            dialog.show();

        }else {
            // TypeToken keeps the generic List<CarType> type so Gson can build CarType objects and
            // not plain maps.
            Type listType = new TypeToken<List<CarType>>() {}.getType();



            carTypes= new com.google.gson.Gson().fromJson(result.toString(), listType);
            for (int i=0;i<carTypes.size();i++){
                titleToIdMap.put(carTypes.get(i).getTitle(),carTypes.get(i).getId());
                carTypeTitles.add(carTypes.get(i).getTitle());

            }

        }

        // Runs on both the error and success paths, so the spinner always gets an adapter and a
        // selection listener.
        ArrayAdapter carTypeAdapter = new ArrayAdapter(this,
                android.R.layout.simple_spinner_item, carTypeTitles);
        carTypeSpinner.setAdapter(carTypeAdapter);
        carTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {

                // Looks up the id by the displayed title, so the selection only resolves to an id
                // if the title is present in titleToIdMap.
                String selectedItem = parent.getItemAtPosition(parent.getSelectedItemPosition()).toString();
                carTypeId=titleToIdMap.get(selectedItem);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void onBackClicked(View view){
        finish();

    }
    private void onRegisterClicked(View v){

        // Reset first so errors from an earlier tap do not block this one. Every check below runs,
        // with no early exit, so all field errors show at the same time.
        hasError=false;

        switch (FieldValidator.validateNationalCode(nationalCodeInput.getText().toString().trim())) {

            case EMPTY:
                nationalCodeInput.setError("لطفا شماره ملی را وارد نمایید");
                hasError = true;
                break;
            case INVALID:
                nationalCodeInput.setError(" شماره ملی وارد شده صحیح نیست");
                hasError = true;
                break;
        }
        switch (FieldValidator.validatePersianName(firstNameInput.getText().toString().trim())) {

            case EMPTY:
                firstNameInput.setError("لطفا نام را وارد نمایید");
                hasError = true;
                break;
            case INVALID:
                firstNameInput.setError("نام وارد شده صحیح نیست");
                hasError = true;
                break;
        }
        switch (FieldValidator.validatePersianName(lastNameInput.getText().toString().trim())) {

            case EMPTY:
                lastNameInput.setError("لطفا نام خانوادگی را وارد نمایید");
                hasError = true;
                break;
            case INVALID:
                lastNameInput.setError("نام خانوادگی وارد شده صحیح نیست");
                hasError = true;
                break;
        }
        switch (FieldValidator.validateMobileNumber(mobileInput.getText().toString().trim())) {

            case EMPTY:
                mobileInput.setError("لطفا شماره موبایل را وارد نمایید");
                hasError = true;
                break;
            case INVALID:
                mobileInput.setError("شماره موبایل وارد شده صحیح نیست");
                hasError = true;
                break;
        }
        //validate plaque inputs
        if (platePart1.getText().length()<1||platePart2.getText().length()<1||platePart3.getText().length()<1||platePart4.getText().length()<1) {
            plateErrorText.setText("وارد کردن پلاک الزامی است");
            hasError = true;

        }

        if (carTypeId=="0"){
            carTypeErrorText.setText("انتخاب نوع خودرو الزامی است");
            hasError=true;
        }
        // Nothing is saved unless every check passed.
        if (!hasError){
            if (isNetworkAvailable(getApplicationContext())) {

                // ignore repeated taps within two seconds
                if (SystemClock.elapsedRealtime() - lastClickTime < 2000) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();
                saveRequestAndOpenCharge();
            }
            else {
                showMessageDialog("پیغام", "مشکل در ارتباط با اینترنت");

            }
        }
    }
    /**
     * Issues a GET to the car type address from Configuration and hands the parsed JSON array, or
     * the error, to onCarTypesResponse when the request finishes.
     */
    public void loadCarTypes(){

        LoadBuilder builder = Ion.with(this);
        builder.load("GET",Configuration.GetCarType());
        ((Builders.Any.B) builder).asJsonArray().setCallback((exception, result) -> onCarTypesResponse(exception,result));
    }

    /**
     * Writes into a static shared request object that the next screen reads, so it must run before
     * startActivity. The stored mobile number comes from funcInterface, while the number typed on
     * this screen travels separately as the "etcMobileNumber" extra.
     */
    public void saveRequestAndOpenCharge(){
        StaticValue.etcPaymentReqShare.setFirstName(firstNameInput.getText().toString());
        StaticValue.etcPaymentReqShare.setLastName(lastNameInput.getText().toString());
        StaticValue.etcPaymentReqShare.setCarType(carTypeId);
        StaticValue.etcPaymentReqShare.setMobileNumber(funcInterface.getMobileNumberDecrypted(this));
        StaticValue.etcPaymentReqShare.setNationalCode(nationalCodeInput.getText().toString());
        // Joins the plate parts in order with '#'; parts "12", "B", "345" and "67" give
        // "12#B#345#67".
        StaticValue.etcPaymentReqShare.setPlaque( platePart1.getText()+"#"+ platePart2.getText()+"#"+
                platePart3.getText()+"#"+platePart4.getText());
        Intent intent = new Intent(this, ActivityETCChargePass.class);
        intent.putExtra("headerflag",0);
        intent.putExtra("number",requestNumber);
        intent.putExtra("etcMobileNumber",mobileInput.getText().toString());
        startActivity(intent);

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.etcchargerahdari);
        ButterKnife.bind(this);
        androidx.appcompat.app.ActionBar ab = getSupportActionBar();
        // getSupportActionBar can return null when the theme has no action bar, and the empty
        // catch absorbs the resulting exception.
        try{
            ab.setDisplayHomeAsUpEnabled(false);
            ab.setDisplayShowTitleEnabled(false);
            ab.setDisplayShowHomeEnabled(false);

        }catch(Exception ex){}
        TextView errorText=findViewById(R.id.errortext);
        LinearLayout hasEtcLayout=findViewById(R.id.llnot_have_etc);
        TextView tvHas_not_etc_title=findViewById(R.id.tvtitle);
        firstNameInput=findViewById(R.id.FirstName);
        lastNameInput=findViewById(R.id.LastName);
        nationalCodeInput=findViewById(R.id.MelliCode);
        mobileInput=findViewById(R.id.MobileNuumber);
        plateErrorText=findViewById(R.id.pelak_error);
        platePart1=findViewById(R.id.plest1);
        platePart2=findViewById(R.id.plest2);
        platePart3=findViewById(R.id.plest3);
        platePart4=findViewById(R.id.plest4);
        carTypeErrorText=findViewById(R.id.tvcarType_error);
        registerButton=findViewById(R.id.btRegister);
        carTypeSpinner=findViewById(R.id.carType);


        /* fill the plate boxes with the plate parts passed in the intent */
        String plateValue1=getIntent().getStringExtra("p1");
        platePart1.setText(plateValue1);
        String plateValue2=getIntent().getStringExtra("p2");
        platePart2.setText(plateValue2);
        String plateValue3=getIntent().getStringExtra("p3");
        platePart3.setText(plateValue3);
        String plateValue4=getIntent().getStringExtra("p4");
        platePart4.setText(plateValue4);
        // Starts the asynchronous car type load; the spinner stays empty until onCarTypesResponse
        // runs.
        loadCarTypes();
        // Builds the plate in reverse part order separated by spaces, so p1..p4 of "12", "B",
        // "345", "67" become "67 345 B 12". Missing extras appear as "null".
        StaticValue.pelak=getIntent().getStringExtra("p4")+" "+ getIntent().getStringExtra("p3")+" "+
                getIntent().getStringExtra("p2")+" "+ getIntent().getStringExtra("p1");
        // getExtras() must not be null here. A missing "number" key reads as 0, so it becomes 3,
        // while a value of 5 is kept.
        requestNumber=getIntent().getExtras().getInt("number");
        if (requestNumber<3)
            requestNumber=3;

        backIcon.setOnClickListener(v->onBackClicked(v));
        registerButton.setOnClickListener(v->onRegisterClicked(v));
        firstNameInput.requestFocus();
        // Moves focus to the national code field once the mobile number reaches 11 characters.
        mobileInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 11) {
                    nationalCodeInput.requestFocus();

                }
            }
        });
    }
}
