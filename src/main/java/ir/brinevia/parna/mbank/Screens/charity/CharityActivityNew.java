/*
 * Lets the user pick a charity institute, an optional charity type and an amount, then opens
 * CharityPassActivityNew to continue. It fetches the institute list as a JSON array, shows the
 * active institutes in one spinner and their active types in a second one. It keeps title-to-id
 * maps because the spinners hold only titles. Every selection and the pay button write into the
 * shared StaticValue.CharityRequestShare object, which carries the choices to the next screen. The
 * institute fields stay null until the request completes, so the selection listeners depend on
 * that callback having filled them.
 */
package ir.brinevia.parna.mbank.Screens.charity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;
import com.koushikdutta.ion.builder.LoadBuilder;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.koushikdutta.async.future.FutureCallback;

import ir.brinevia.parna.mbank.Screens.basemvp.BaseActivity;
import ir.brinevia.parna.mbank.Framework.Configuration;
import ir.brinevia.parna.mbank.Framework.WebService.StaticValue;
import ir.brinevia.parna.mbank.Models.CharityModel.CharityACtivationListModel;
import ir.brinevia.parna.mbank.Models.CharityModel.InstituteCharityType;
import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Utils.AmountTextWatcher;
import ir.brinevia.parna.mbank.Utils.PersianNumberToWords;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CharityActivityNew extends BaseActivity {

    CardView typeLayout;
    Spinner institutionSpinner,typeSpinner;
    TextView amountInWordsView;
    AppCompatEditText amountEditText;
    Button payButton;
    /**
     * Full parsed server list, inactive institutes included; the institute listener searches it by
     * title to find the chosen institute's types.
     */
    private List<CharityACtivationListModel> institutes;
    /**
     * Map spinner titles back to ids; with duplicate titles the later entry's id replaces the
     * earlier one, so both titles resolve to one id.
     */
    HashMap<String,String> instituteIdsByTitle,typeCodesByTitle;
    private RelativeLayout backIcon;

    private void loadCharityInstitutes() {

        // Ion issues a GET to the configured institute URL; the builder is cast so the response
        // can be parsed as a JSON array and handled in the callback.
        LoadBuilder<Builders.Any.B> mRequest = Ion.with(this);
        mRequest.load("GET", Configuration.GetCharityInstituteurl());
        ((Builders.Any.B) mRequest).asJsonArray().setCallback(new FutureCallback<JsonArray>() {
            @Override
            public void onCompleted(Exception e, JsonArray result) {
                // On a network or parse failure only a message dialog is shown; no adapters are
                // set, so both spinners stay empty.
                if (e != null) {
                    MaterialDialog.Builder dialog = new MaterialDialog.Builder(CharityActivityNew.this);
                    dialog.title("پیغام");
                    dialog.content("خطا در ارتباط با سرور");
                    dialog.positiveText ("باشه");
                    dialog.positiveColorRes(R.color.colorAccent);
                    dialog.theme(Theme.LIGHT);
                    dialog.show();
                    e.printStackTrace();
                } else {
                    // The TypeToken captures the generic list type so Gson can build
                    // CharityACtivationListModel objects instead of raw maps.
                    Type CharityActivitiesType = new TypeToken<List<CharityACtivationListModel>>() {
                    }.getType();
                    List<CharityACtivationListModel> charityActivitiesList = new Gson().fromJson(result, CharityActivitiesType);
                    institutes = new ArrayList<>();
                    for (CharityACtivationListModel m : charityActivitiesList)
                    {
                        institutes.add(m);
                    }

                    // only active institutes are offered in the spinner
                    List<String> InstituteList = new ArrayList<>();
                     instituteIdsByTitle = new HashMap<>();
                    for (int i = 0; i < institutes.size(); i++) {
                        // Inactive institutes are kept in the full list but left out of both the
                        // spinner and the id map.
                        if (institutes.get(i).getActive()) {
                            InstituteList.add(institutes.get(i).getTitle());
                            instituteIdsByTitle.put(institutes.get(i).getTitle(),institutes.get(i).getId());

                        }
                    }
                    ArrayAdapter<String> InstituteAdapter = new ArrayAdapter<String>(CharityActivityNew.this, R.layout.charity_spinner_view, InstituteList);
                    institutionSpinner.setAdapter(InstituteAdapter);
                    // Seeds the shared request with the first entry of the server list, so a name
                    // and code are present before any spinner selection reaches the listener.
                    StaticValue.CharityRequestShare.setCharity_name(institutes.get(0).getTitle());
                    StaticValue.CharityRequestShare.setInstituteCode(institutes.get(0).getId());

                    // the type selector is shown only when the institute has more than one charity type
                    if (institutes.get(0).getInstituteCharityTypes().size() > 1) {
                        showCharityType();
                        List<String> TypeList = new ArrayList<>();
                        typeCodesByTitle = new HashMap<>();
                        for (int i = 0; i < institutes.get(0).getInstituteCharityTypes().size(); i++) {
                            if (institutes.get(0).getInstituteCharityTypes().get(i).getActive()) {
                                String TypeTitlle = institutes.get(0).getInstituteCharityTypes().get(i).getTitle();
                                String TypeCode = institutes.get(0).getInstituteCharityTypes().get(i).getId();
                                TypeList.add(TypeTitlle);
                                typeCodesByTitle.put(TypeTitlle,TypeCode);

                            }
                        }
                        // The shared request defaults to the first type in the server list, taken
                        // before any selection in the type spinner.
                        StaticValue.CharityRequestShare.setCharity_type(institutes.get(0).getInstituteCharityTypes().get(0).getTitle());
                        StaticValue.CharityRequestShare.setInstituteTypeCode(institutes.get(0).getInstituteCharityTypes().get(0).getId());

                        ArrayAdapter<String>InstituteTypeAdapter = new ArrayAdapter<String>(CharityActivityNew.this, android.R.layout.simple_dropdown_item_1line, TypeList);
                        typeSpinner.setAdapter(InstituteTypeAdapter);
                    }else { hideCharityType();}
                }
            }
        });
    }

    public void hideCharityType(){
        // INVISIBLE keeps the card's space in the layout, and the type fields are blanked so the
        // previous institute's type is not sent with a single-type institute.
        typeLayout.setVisibility(View.INVISIBLE);
        StaticValue.CharityRequestShare.setCharity_type("");
        StaticValue.CharityRequestShare.setInstituteTypeCode("");
    }

    public void showCharityType(){
        typeLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.charity_new);

        Toolbar toolbar = findViewById(R.id.toolbar) ;
        backIcon=(RelativeLayout) toolbar.findViewById(R.id.backIcon);
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Shows the typed amount spelled out in words beneath the input.
        amountInWordsView = findViewById(R.id.tv_horoof);



        // If no support action bar is attached the call returns null, and the empty catch absorbs
        // the resulting exception so setup continues.
        final androidx.appcompat.app.ActionBar Ba = getSupportActionBar();
        try {
            Ba.setDisplayHomeAsUpEnabled(false);
            Ba.setDisplayShowTitleEnabled(false);
            Ba.setDisplayShowHomeEnabled(false);

        } catch (Exception e)
        {
        }

        CardView institutionLayput = findViewById(R.id.CharityInstitutionLayout);
        typeLayout = findViewById(R.id.CharityInstitutionTypeLayout);
        institutionSpinner = findViewById(R.id.SpinCharityInstitution);
        typeSpinner = findViewById(R.id.SpinCharityInstitutionType);

        amountEditText = findViewById(R.id.et_amount);
        // Two watchers share the field; the one below strips commas before parsing, since the
        // displayed amount may contain separators.
        amountEditText.addTextChangedListener(new AmountTextWatcher(amountEditText));
        amountEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!TextUtils.isEmpty(String.valueOf(editable))) {
                    try {
                        // For example, "12,500" becomes 12500, which is converted to words with
                        // the currency unit appended; text that does not fit a long or is not
                        // numeric throws NumberFormatException and clears the words.
                        amountInWordsView.setText(PersianNumberToWords.toPersianWords(Long.valueOf(String.valueOf(editable).replaceAll(",","")))+" ریال");
                    } catch (NumberFormatException e) {
                        amountInWordsView.setText("");
                    }
                } else {
                    amountInWordsView.setText("");
                }
            }
        });
        payButton = findViewById(R.id.btnpay);


        // The request is asynchronous, so the listeners below are attached before its result
        // arrives and fills the spinners.
        loadCharityInstitutes();


        institutionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String charityName = parent.getItemAtPosition(position).toString();
                int instituePosition = parent.getSelectedItemPosition();
                StaticValue.CharityRequestShare.setCharity_name(charityName);
                // The id comes from the title map built in the load callback; a title missing from
                // the map yields a null institute code.
                StaticValue.CharityRequestShare.setInstituteCode(instituteIdsByTitle.get(charityName));

                // Each match on the title rebuilds the type spinner for that institute, using the
                // same more-than-one rule as the initial load.
                for (int i = 0; i < institutes.size(); i++) {
                    if (charityName.equals(institutes.get(i).getTitle())){
                        if (institutes.get(i).getInstituteCharityTypes().size() > 1) {
                            showCharityType();
                            List<String> TypeList = new ArrayList<>();
                            // A fresh map replaces the previous institute's types, so a stale type
                            // title cannot resolve to another institute's code.
                            typeCodesByTitle = new HashMap<>();
                            for (int j = 0; j < institutes.get(i).getInstituteCharityTypes().size(); j++) {
                                if (institutes.get(i).getInstituteCharityTypes().get(j).getActive()) {
                                    String TypeTitlle = institutes.get(i).getInstituteCharityTypes().get(j).getTitle();
                                    String TypeCode = institutes.get(i).getInstituteCharityTypes().get(j).getId();
                                    TypeList.add(TypeTitlle);

                                    typeCodesByTitle.put(TypeTitlle,TypeCode);
                                }
                            }
                            ArrayAdapter<String>InstituteTypeAdapter = new ArrayAdapter<String>(CharityActivityNew.this, R.layout.charity_spinner_view, TypeList);
                            typeSpinner.setAdapter(InstituteTypeAdapter);
                            // Unlike the initial load, the default type here is the first active
                            // one, read back through the new map.
                            StaticValue.CharityRequestShare.setCharity_type(TypeList.get(0));
                            StaticValue.CharityRequestShare.setInstituteTypeCode(typeCodesByTitle.get(TypeList.get(0)));


                        }else { hideCharityType();}
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The title is read through the spinner's current selection rather than the
                // callback's position argument, and its code is looked up in the map for the
                // current institute.
                String type = parent.getItemAtPosition(parent.getSelectedItemPosition()).toString();

                StaticValue.CharityRequestShare.setCharity_type(type);
                StaticValue.CharityRequestShare.setInstituteTypeCode(typeCodesByTitle.get(type));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The amount is stored without commas before validation, so an empty value is
                // written to the shared request even when the user is kept on this screen.
                StaticValue.CharityRequestShare.setAmount(amountEditText.getText().toString().replaceAll(",",""));
                amountEditText.setError(null);
                // Only emptiness is checked; any non-empty text moves on to the next activity,
                // which reads the shared request.
                if (TextUtils.isEmpty(amountEditText.getText().toString().replaceAll(",", ""))) {
                    amountEditText.setError(getString(R.string.field_required));
                    View focusView = amountEditText;
                }
                else {
                    Intent intent = new Intent(CharityActivityNew.this , CharityPassActivityNew.class);
                    startActivity(intent);
                }
            }
        });
    }


}
