/*
 * Collects a four-part vehicle plate through a text field, a region spinner and two more text
 * fields, then hands the parts to the presenter to save. Focus moves from plest1 to the spinner,
 * then to plest3 and plest4, each step triggered when a part reaches its length. The keyboard is
 * raised shortly after the screen opens and hidden once the last part is full. regionName,
 * regionCode and regionSymbol are shared between the spinner's selection listener, which is the
 * only place that sets them from the spinner, and the save path, which reads them during
 * validation and when calling the presenter.
 */
package ir.brinevia.parna.mbank.Screens.carServices.activity_add_pelak;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.brinevia.parna.mbank.Framework.WebService.StaticValue;
import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.basemvp.BaseMvpViewActivity;

public class ActivityAddPelak extends BaseMvpViewActivity<AddPelakPresenter> implements AddPelakView {


    @BindView(R.id.plest1)
    EditText plest1;
    @BindView(R.id.plest2)
    Spinner plest2;
    @BindView(R.id.plest3)
    EditText plest3;
    @BindView(R.id.plest4)
    EditText plest4;
    @BindView(R.id.btnAddPelak)
    Button btnAddPelak;

    /**
     * Set only in the spinner's selection callback from StaticValue.SpinnerMap; validation reads
     * its length, so it must be non-null before Save is pressed.
     */
    String regionCode;
    /**
     * Starts empty rather than null and is passed to the presenter as the third plate argument.
     */
    String regionSymbol = "";
    String regionName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks the annotated views up in
        // it, and the presenter must exist before setupViews wires the save button to it.
        setContentView(R.layout.activity_add_pelak);
        ButterKnife.bind(this);
        setPresenter(new AddPelakPresenterImpl(this));
        setupViews();
    }

    void setupViews() {


        // Both the initial fill and the refill after plest1 reaches two characters use
        // StaticValue.spinList, and the displayed text of a row is the key later looked up in
        // StaticValue.SpinnerMap.
        ArrayAdapter adapter = new ArrayAdapter<>(this,
                R.layout.simple_spinner_item_custom,
                R.id.text1,
                StaticValue.spinList);
        plest2.setAdapter(adapter);

        // Focuses plest1 and raises the keyboard after a 300 ms delay.
        scheduleKeyboard();

        plest1.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // once the first part is complete, open the region list
                    if (s.toString().length() == 2) {
                        ArrayAdapter adapter = new ArrayAdapter<>(ActivityAddPelak.this,
                                R.layout.simple_spinner_item_custom,
                                R.id.text1,
                                StaticValue.spinList);
                        plest2.setAdapter(adapter);
                        // performClick opens the spinner's drop-down as if it had been tapped.
                        plest2.performClick();
                    }
                } catch (Exception e) {
                }


            }
        });

        plest2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The item's display text is the key into SpinnerMap, and regionCode and
                // regionSymbol both receive the mapped value.
                Integer regionCodeIndex = adapterView.getSelectedItemPosition();
                regionName = adapterView.getItemAtPosition(regionCodeIndex).toString();

                regionCode = StaticValue.SpinnerMap.get(regionName);
                regionSymbol = StaticValue.SpinnerMap.get(regionName);

                // Moving focus to plest3 right after a pick continues the field-to-field flow.
                plest3.requestFocus();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        plest3.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // At three characters focus jumps to plest4, e.g. after typing "345".
                if (s.toString().length() == 3)
                    plest4.requestFocus();


            }
        });

        plest4.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Two characters complete the last part, so the keyboard is hidden using plest4's
                // window token.
                if (s.toString().length() == 2) {

                    InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(plest4.getWindowToken(), 0);

                }


            }
        });

        btnAddPelak.setOnClickListener(view -> {
            onSaveClicked(view);
        });

    }

    /**
     * Sends the parts in the order plest1, region name, region symbol, plest3, plest4, which
     * become the presenter's p1 through p5.
     */
    private void onSaveClicked(View view) {
        if (validateInput()) {
            getPresenter().savePlate(plest1.getText().toString(), regionName, regionSymbol, plest3.getText().toString(), plest4.getText().toString());
        }
    }

    /**
     * Checks minimum lengths only: plest1 at least 2, regionCode at least 1, plest3 at least 3,
     * plest4 at least 2. For example "12", a chosen region, "345", "67" passes, while "12", a
     * region, "34", "67" shows the etc_required string as a toast and returns false.
     */
    private boolean validateInput() {
        if (plest1.getText().length() >= 2 && regionCode.length() >= 1 && plest3.getText().length() >= 3 && plest4.getText().length() >= 2)
            return true;
        else {
            getContext();
            Toast.makeText(this, getResources().getString(R.string.etc_required), Toast.LENGTH_LONG).show();
            return false;
        }
    }

    /**
     * Called by the presenter, its callback and the retry listener when a save ends or is
     * abandoned; finishing the activity ends the screen.
     */
    @Override
    public void close() {
        finish();
    }


    /**
     * Defers showKeyboard by 300 ms on a Handler bound to the calling thread's looper, so it runs
     * after onCreate has returned.
     */
    void scheduleKeyboard() {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showKeyboard();
            }
        }, 300);
    }

    private void showKeyboard() {
        plest1.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard's current state, so this shows it only if it is
        // hidden at that moment.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

}
