/*
 * Shows and edits the user's profile on behalf of ProfilePresenter. onCreate builds the views with
 * save disabled and calls loadProfile; the presenter then calls back showProvinces and afterwards
 * showProfile. provinces is the state both spinners and saveProfile rely on. The province
 * spinner's positions index it directly, and the city spinner lists the cities of the province at
 * the selected position. The profile's city can only be selected once its province's city list
 * exists, so showProfile keeps the city name in pendingCityName for showCities to find.
 */
package ir.brinevia.parna.mbank.Screens.profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import ir.brinevia.parna.mbank.Models.profile.Request_setUserProfile;
import ir.brinevia.parna.mbank.Models.profile.Request_setUserProfileAddress;
import ir.brinevia.parna.mbank.Models.profile.Response_City;
import ir.brinevia.parna.mbank.Models.profile.Response_GetUserProfile;
import ir.brinevia.parna.mbank.Models.profile.Response_Province;
import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.basemvp.BaseMvpViewActivity;
import ir.brinevia.parna.mbank.Screens.newUI.newMainActivity;
import ir.brinevia.parna.mbank.Utils.DebouncedClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's profile: name, national code, e-mail, birth date, gender and address. The presenter
 * fills it from the server (or its cache) and sends the edited values back.
 */
public class ActivityProfile extends BaseMvpViewActivity<ProfilePresenter> implements ProfileView {

    /**
     * The profile's gender codes; 0 means none was chosen.
     */
    private static final int GENDER_MALE = 1;
    private static final int GENDER_FEMALE = 2;

    EditText firstNameInput;
    EditText lastNameInput;
    EditText nationalCodeInput;
    EditText emailInput;
    EditText birthDateInput;
    EditText addressInput;
    RadioButton maleRadio;
    RadioButton femaleRadio;
    Spinner provinceList;
    Spinner cityList;
    Button saveButton;

    /**
     * showProvinces replaces this list. It is empty until then, which is why save starts disabled.
     */
    List<Response_Province> provinces = new ArrayList<>();
    /**
     * The profile's city, selected once the city list of its province has been built.
     */
    String pendingCityName;

    @Override
    public void openMainScreen() {
        Intent intent = new Intent(this, newMainActivity.class);
        // CLEAR_TOP brings back a home screen already in the task and removes the screens above
        // it, rather than stacking a second home screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public void showProvinces(List<Response_Province> result) {
        // A null list is kept as an empty one. Save then stays disabled, because saveProfile picks
        // from provinces by the spinner position.
        provinces = result != null ? result : new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (Response_Province province : provinces) {
            names.add(province.getName());
        }
        provinceList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, names));
        saveButton.setEnabled(!provinces.isEmpty());
    }

    @Override
    public void showProfile(Response_GetUserProfile profile) {
        if (profile == null) {
            return;
        }
        firstNameInput.setText(profile.getFirstName());
        lastNameInput.setText(profile.getLastName());
        nationalCodeInput.setText(profile.getNationalCode());
        emailInput.setText(profile.getEmail());
        birthDateInput.setText(profile.getBirthDate());
        // Both radios are set, so a gender of 0, or any other code, leaves both unchecked.
        maleRadio.setChecked(profile.getGender() == GENDER_MALE);
        femaleRadio.setChecked(profile.getGender() == GENDER_FEMALE);
        if (profile.getUserProfileAddress() != null) {
            addressInput.setText(profile.getUserProfileAddress().getAddressText());
            // The city name is stored before the province is selected, because showCities reads
            // it.
            if (profile.getUserProfileAddress().getCity() != null) {
                pendingCityName = profile.getUserProfileAddress().getCity().getName();
            }
            if (profile.getUserProfileAddress().getProvince() != null) {
                String provinceName = profile.getUserProfileAddress().getProvince().getName();
                // The match is by name against the list from showProvinces, so the provinces must
                // have been shown first. With no match, the province spinner keeps its first item.
                for (int i = 0; i < provinces.size(); i++) {
                    if (provinces.get(i).getName().equals(provinceName)) {
                        // The selection listener builds the same list again once the spinner is
                        // laid out.
                        provinceList.setSelection(i);
                        // Called directly so the city list and its selection exist now, not only
                        // after the spinner's listener fires.
                        showCities(i);
                        break;
                    }
                }
            }
        }
    }

    void showCities(int provincePosition) {
        List<String> names = new ArrayList<>();
        // Stays at the first city when no city matches pendingCityName.
        int selected = 0;
        List<Response_City> cities = provinces.get(provincePosition).getCities();
        if (cities != null) {
            for (Response_City city : cities) {
                if (city.getName().equals(pendingCityName)) {
                    // names.size() before the add is the index this city is about to get. For
                    // example, a match on the third city gives 2.
                    selected = names.size();
                }
                names.add(city.getName());
            }
        }
        cityList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, names));
        cityList.setSelection(selected);
    }

    void saveProfile() {
        // provinces and the province spinner share positions, so the selected position picks the
        // province directly.
        Response_Province province = provinces.get(provinceList.getSelectedItemPosition());
        long cityId = 0;
        String cityName = null;
        // With no city list, or no city selected (position -1), the city id is sent as 0 and the
        // city name as null.
        if (province.getCities() != null && cityList.getSelectedItemPosition() >= 0) {
            Response_City city = province.getCities().get(cityList.getSelectedItemPosition());
            // Ids arrive as strings in the responses but go into the request as longs, so they are
            // parsed here.
            cityId = Long.parseLong(city.getId());
            cityName = city.getName();
        }
        // If neither radio is checked, gender 0 is sent.
        int gender = maleRadio.isChecked() ? GENDER_MALE : femaleRadio.isChecked() ? GENDER_FEMALE : 0;
        Request_setUserProfile profile = new Request_setUserProfile(
                firstNameInput.getText().toString().trim(),
                lastNameInput.getText().toString().trim(),
                emailInput.getText().toString().trim(),
                birthDateInput.getText().toString().trim(),
                gender,
                nationalCodeInput.getText().toString().trim(),
                new Request_setUserProfileAddress(Long.parseLong(province.getId()), cityId, addressInput.getText().toString().trim()));
        getPresenter().saveProfile(profile, province.getName(), cityName);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        // The presenter is set before the loadProfile call at the end of onCreate.
        setPresenter(new UserProfilePresenter(this));

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        try {
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayShowHomeEnabled(false);
        } catch (Exception ex) {
        }
        RelativeLayout backIcon = toolbar.findViewById(R.id.backIcon);
        backIcon.setOnClickListener(v -> finish());

        firstNameInput = findViewById(R.id.et_profile_firstName);
        lastNameInput = findViewById(R.id.et_profile_lastName);
        nationalCodeInput = findViewById(R.id.et_profile_nationalCode);
        emailInput = findViewById(R.id.et_profile_email);
        birthDateInput = findViewById(R.id.et_profile_birthDate);
        addressInput = findViewById(R.id.et_profile_address);
        maleRadio = findViewById(R.id.rb_profile_male);
        femaleRadio = findViewById(R.id.rb_profile_female);
        provinceList = findViewById(R.id.sp_profile_province);
        cityList = findViewById(R.id.sp_profile_city);
        saveButton = findViewById(R.id.btn_profile_save);

        // Nothing can be sent before the provinces are there.
        saveButton.setEnabled(false);
        // Every change of province rebuilds the city list. pendingCityName is never cleared, so
        // returning to the profile's province selects its city again.
        provinceList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                showCities(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        saveButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                saveProfile();
            }
        });

        // Comes last, so all views and listeners exist before the presenter's callbacks can
        // arrive.
        getPresenter().loadProfile();
    }
}
