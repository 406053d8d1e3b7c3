/*
 * Runs a screen where the user registers a vehicle either by its four-part plate or by an ETC tag
 * serial, and hands the entered values to the presenter. onCreate binds the views, attaches an
 * EtcAddPelakPresenterImpl and wires the listeners. Two toggle buttons flip the shared isPelakMode
 * flag and decide which input frame is visible. In plate mode, focus moves from field to field as
 * each part reaches its length, and the spinner choice is mapped to a code through
 * StaticValue.SpinnerMap. On submit, validateInputs checks the active mode's fields before
 * submitPelak or submitEtcSerial is called, and a barcode scan can fill the serial field instead
 * of typing.
 */
package ir.brinevia.parna.mbank.Screens.carServices.activity_etc_add_pelak;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import ir.brinevia.parna.mbank.Framework.WebService.StaticValue;
import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.basemvp.BaseMvpViewActivity;
import ir.brinevia.parna.mbank.Utils.ScanRouter;

public class ActivityEtcAddPelak extends BaseMvpViewActivity<EtcAddPelakPresenter> implements EtcAddPelakView {


    @BindView(R.id.plest1)
    EditText plest1;
    @BindView(R.id.plest2)
    Spinner plest2;
    /**
     * Display text of the chosen spinner row, sent to submitPelak as the letter.
     */
    String selectedItem;
    /**
     * Code looked up for selectedItem; validateInputs requires it to have at least one character.
     */
    String selectedCode;
    @BindView(R.id.plest3)
    EditText plest3;
    @BindView(R.id.plest4)
    EditText plest4;
    @BindView(R.id.btnAddPelak)
    Button btnAddPelak;
    @BindView(R.id.btn_sabtpelak)
    Button btn_sabtpelak;
    @BindView(R.id.btn_sabtbarchasb)
    Button btn_sabtbarchasb;
    @BindView(R.id.txt)
    TextView txt;
    @BindView(R.id.pelakframe)
    LinearLayout pelakframe;
    @BindView(R.id.tagframe)
    LinearLayout tagframe;
    @BindView(R.id.billbarcode_layoutll)
    RelativeLayout billbarcode_layoutll;

    @BindView(R.id.et_etcserial)
    EditText et_etcserial;
    /**
     * Holds the same lookup as selectedCode after each selection; this copy is what submitPelak
     * receives.
     */
    String selectedItemCode = "";
    /**
     * True while the plate inputs are shown; it picks both the checks in validateInputs and the
     * presenter call in onSubmitClicked.
     */
    boolean isPelakMode = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_etc_add_pelak);
        ButterKnife.bind(this);
        setPresenter(new EtcAddPelakPresenterImpl(this));

        // Runs last because it clicks the plate button and schedules focus, both of which use the
        // bound views.
        setupListeners();
    }

    void setupListeners() {

        billbarcode_layoutll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts an external scan through ZXing's IntentIntegrator; the scanned text comes
                // back through onActivityResult.
                final IntentIntegrator integrator = new IntentIntegrator(ActivityEtcAddPelak.this);
                // Requests an 800 by 200 pixel scan window; RESULT_DISPLAY_DURATION_MS is passed
                // as a long, so 3000L means the result shows for 3 seconds.
                integrator.addExtra("SCAN_WIDTH", 800);
                integrator.addExtra("SCAN_HEIGHT", 200);
                integrator.addExtra("RESULT_DISPLAY_DURATION_MS", 3000L);
                integrator.addExtra("PROMPT_MESSAGE", "لطفا بارکد مورد نظر را اسکن کنید");
                integrator.initiateScan();

            }
        });

        btn_sabtpelak.setOnClickListener((View view) -> showPelakMode(view));


        btn_sabtbarchasb.setOnClickListener((View view) -> showEtcMode(view));

        // Placed after the listener is attached, so showPelakMode applies the plate-mode
        // visibility and button styles that match the initial isPelakMode of true.
        btn_sabtpelak.performClick();
        // Raw ArrayAdapter over StaticValue.spinList that uses a custom row layout, with each item
        // shown in its text1 view.
        ArrayAdapter adapter = new ArrayAdapter<>(this,
                R.layout.simple_spinner_item_custom, R.id.text1, StaticValue.spinList);
        plest2.setAdapter(adapter);
        // Focus and keyboard arrive 300 ms later through a posted callback, not here.
        schedulePlateFocus();
        plest1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                try {
                    // Fires only at exactly two characters. Typing the second digit opens the
                    // dropdown, a third does not, and deleting back to two opens it again; any
                    // exception is swallowed so typing is never interrupted.
                    if (editable.toString().length() == 2) {
                        // A fresh adapter over the same list is set before performClick opens the
                        // dropdown.
                        ArrayAdapter adapter = new ArrayAdapter<>(ActivityEtcAddPelak.this, R.layout.simple_spinner_item_custom, R.id.text1, StaticValue.spinList);
                        plest2.setAdapter(adapter);
                        plest2.performClick();

                    }
                } catch (Exception ex) {
                }
            }
        });
        plest2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapter, View view, int position, long id) {
                // The position is read back from the adapter view rather than taken from the
                // position argument.
                Integer pos = adapter.getSelectedItemPosition();
                selectedItem = adapter.getItemAtPosition(pos).toString();
                // Both code fields get the same map value: selectedCode is the one validated,
                // selectedItemCode the one submitted.
                selectedCode = StaticValue.SpinnerMap.get(selectedItem);
                selectedItemCode = StaticValue.SpinnerMap.get(selectedItem);

                // Continues the chain: after a letter is chosen, input moves to the
                // three-character part.
                plest3.requestFocus();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapter) {
            }
        });
        plest3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // At exactly 3 characters focus jumps to plest4; a shorter value leaves focus in
                // place.
                if (editable.toString().length() == 3) {
                    plest4.requestFocus();
                }
            }
        });

        plest4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void afterTextChanged(Editable editable) {
                // The last part is two characters, so reaching 2 hides the keyboard instead of
                // moving focus.
                if (editable.toString().length() == 2) {
                    InputMethodManager m = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    m.hideSoftInputFromWindow(plest4.getWindowToken(), 0);
                }
            }
        });
        btnAddPelak.setOnClickListener((View view2) -> onSubmitClicked(view2));

    }

    /**
     * The scan trigger becomes INVISIBLE, so it keeps its space in the layout, while the serial
     * field and tag frame are GONE.
     */
    private void showPelakMode(View view) {
        billbarcode_layoutll.setVisibility(View.INVISIBLE);

        isPelakMode = true;
        btn_sabtpelak.setBackgroundResource(R.drawable.bg_etc_selected);
        btn_sabtbarchasb.setBackgroundResource(R.drawable.bg_topup_unselect);
        btn_sabtpelak.setTextColor(Color.parseColor("#FF875F"));
        btn_sabtbarchasb.setTextColor(Color.parseColor("#B1A8B9"));
        pelakframe.setVisibility(View.VISIBLE);
        tagframe.setVisibility(View.GONE);
        et_etcserial.setVisibility(View.GONE);
        txt.setText("لطفا شماره پلاک را وارد کنید");

    }

    /**
     * Mirror of showPelakMode: it shows the serial field, the tag frame and the scan trigger, and
     * swaps the two buttons' backgrounds and text colours.
     */
    private void showEtcMode(View view) {
        pelakframe.setVisibility(View.GONE);
        et_etcserial.setVisibility(View.VISIBLE);
        tagframe.setVisibility(View.VISIBLE);
        isPelakMode = false;
        billbarcode_layoutll.setVisibility(View.VISIBLE);
        btn_sabtbarchasb.setBackgroundResource(R.drawable.bg_topup_selected);
        btn_sabtpelak.setBackgroundResource(R.drawable.bg_background_etc);
        btn_sabtbarchasb.setTextColor(Color.parseColor("#FF875F"));
        btn_sabtpelak.setTextColor(Color.parseColor("#B1A8B9"));
        txt.setText("لطفا شماره برچسب ETC را وارد کنید");



    }

    /**
     * Does nothing when validation fails, because validateInputs has already shown the toast. The
     * keyboard is hidden with et_etcserial's window token, which serves either mode since all the
     * fields share one window, and an error there does not stop the submit. Plate parts are sent
     * untrimmed and the serial trimmed.
     */
    private void onSubmitClicked(View view) {
        if (validateInputs()) {
            try {
                InputMethodManager inputManager  = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(et_etcserial.getWindowToken(), 0);
            } catch (Exception ex) { }
        if (isPelakMode) {
            getPresenter().submitPelak(plest1.getText().toString(), selectedItem, selectedItemCode, plest3.getText().toString(), plest4.getText().toString());
        }
        else
        {
            getPresenter().submitEtcSerial(et_etcserial.getText().toString().trim());
        }}
    }

    /**
     * Plate mode needs at least 2, 3 and 2 characters in the three text parts and a non-empty
     * selectedCode. ETC mode needs a trimmed serial of at least 13 characters: " 123456789012 "
     * trims to 12 and fails. Every failure shows the etc_required string as a long toast and
     * returns false.
     */
    private boolean validateInputs() {
        if (isPelakMode) {
            if (plest1.getText().length() < 2 || selectedCode.length() < 1 || plest3.getText().length() < 3
                    || plest4.getText().length() < 2) {
                getContext();
                Toast.makeText(ActivityEtcAddPelak.this, getResources().getString(R.string.etc_required), Toast.LENGTH_LONG).show();
                return false;
            }
        } else if (!isPelakMode) {
            // Empty and short serials take separate branches but give the same message.
            if (TextUtils.isEmpty(et_etcserial.getText().toString().trim())) {
                getContext();
                Toast.makeText(ActivityEtcAddPelak.this, getResources().getString(R.string.etc_required), Toast.LENGTH_LONG).show();
                return false;
            }
            else if (et_etcserial.getText().toString().trim().length() < 13)
            {
                getContext();
                Toast.makeText(ActivityEtcAddPelak.this, getResources().getString(R.string.etc_required), Toast.LENGTH_LONG).show();
                return false;
            }
        }

        return true;
    }

    @Override
    public void closeScreen() {
        // The only EtcAddPelakView method implemented here; it ends this activity.
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        try {
            // parseActivityResult returns null when the request code is not the scanner's, so
            // result.getContents() then throws and the catch below clears the field.
            IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
            // ScanRouter classifies the scanned text, and only the ETC type keeps it in the field.
            ScanRouter.RouteResult routeResult = ScanRouter.getInstance().findRoute(this, result.getContents());

            // Only ETC tag barcodes are accepted here
            switch (routeResult.getType()) {
                case BILL:
                case MERCHANT:
                    et_etcserial.setText("");
                    Toast.makeText(getApplicationContext(), "بارکد اسکن شده از نوع etc نیست", Toast.LENGTH_LONG).show();

                    break;
                case ETC:
                    // Copied verbatim; its length is checked only at submit.
                    et_etcserial.setText(result.getContents().toString());
                    break;
                case TAXI:
                    et_etcserial.setText("");
                    Toast.makeText(getApplicationContext(), "بارکد اسکن شده از نوع etc نیست", Toast.LENGTH_LONG).show();

                    break;
                case NONE:
                    et_etcserial.setText("");
                    Toast.makeText(getApplicationContext(), "بارکد اسکن شده از نوع etc نیست", Toast.LENGTH_LONG).show();

                    break;
            }

        } catch (Exception ex) {
            // Any failure, including a null result, leaves the serial field empty.
            et_etcserial.setText("");
        }
    }

    private void focusPlateInput() {
        plest1.requestFocus();
        InputMethodManager showKeyboard  = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard state, so it opens here only if it was hidden.
        showKeyboard.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    void schedulePlateFocus() {
        // new Handler() binds to the calling thread's looper, the main thread when reached from
        // onCreate, so focusPlateInput runs on the UI thread after 300 ms.
        new Handler().postDelayed(() -> focusPlateInput(), 300);
    }
}
