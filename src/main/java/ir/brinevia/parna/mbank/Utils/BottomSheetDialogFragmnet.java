/*
 * Shows a bottom sheet that collects a card's PIN, CVV2 and expiry month and year. onCreate reads
 * the expiry from the fragment arguments; onCreateDialog then binds the views through ButterKnife
 * and calls setupViews. setupViews prefills the expiry, wires focus auto-advance and keyboard
 * hiding, and makes focus on any field expand the sheet to full height. The PIN request button
 * follows a countdown whose remaining time and callback live in static fields of AmountFormatter,
 * so its disabled state carries over between instances of the sheet.
 */
package ir.brinevia.parna.mbank.Utils;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import ir.brinevia.parna.mbank.R;

public class BottomSheetDialogFragmnet extends BottomSheetDialogFragment {

    @BindView(R.id.pin)
    EditText pin;

    @BindView(R.id.cvv2)
    EditText cvv2;

    @BindView(R.id.year)
    EditText expire_year;

    @BindView(R.id.month)
    EditText expire_month;

    @BindView(R.id.btnEstelam)
    Button btnEstelam;

    @BindView(R.id.btnpinrequest)
    Button btnpinrequest;

    @BindView(R.id.root)
    LinearLayout linearLayout;

    /**
     * Set only at the end of onCreateDialog. expandSheet dereferences it, which works because
     * expandSheet is called only from focus listeners after the dialog exists.
     */
    private BottomSheetBehavior behavior;
    private String expireMonth,expireYear;

    /**
     * Height of the whole display in pixels from the system resources, not this window's height.
     */
    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /**
     * Forces the root layout to the full display height before expanding, so the expanded sheet
     * spans the screen instead of its content height.
     */
    private void expandSheet(){
        LinearLayout.LayoutParams layoutParams=(LinearLayout.LayoutParams)linearLayout.getLayoutParams();
        layoutParams.height=getScreenHeight();
        linearLayout.setLayoutParams(layoutParams);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    private void setupViews(View rootView){

        // The expiry is prefilled only when both parts came in the arguments; a single part is
        // discarded.
        if(!TextUtils.isEmpty(expireMonth) && !TextUtils.isEmpty(expireYear)){
            expire_month.setText(expireMonth);
            expire_year.setText(expireYear);
        }else {
            expire_month.setText("");
            expire_year.setText("");
        }

        // With the expiry already filled, CVV2 is the last field to type, so its keyboard action
        // becomes Done.
        if(!TextUtils.isEmpty(expire_month.getText().toString().trim()) && !TextUtils.isEmpty(expire_year.getText().toString().trim())){
            cvv2.setImeOptions(EditorInfo.IME_ACTION_DONE);
        }
        // the dynamic PIN button stays disabled while the shared countdown runs
        AmountFormatter.timerCallback=new CountDownHelper.TimerCallback() {
            @Override
            public void onFinish() {
                // Zeroing the shared remaining time lets the next sheet show the button enabled
                // instead of restarting the countdown.
                AmountFormatter.remainingMillis=0;
                btnpinrequest.setAlpha(1f);
                btnpinrequest.setClickable(true);
                btnpinrequest.setFocusable(true);
                btnpinrequest.setText("درخواست رمز پویا");
                AmountFormatter.resetTimer(getActivity());
            }

            @Override
            public void onStart() {
                btnpinrequest.setAlpha(0.5f);
                btnpinrequest.setClickable(false);
                btnpinrequest.setFocusable(false);
            }

            @Override
            public void onTick(String timeleft, long millisUntilFinished) {
                btnpinrequest.setText(timeleft);
                // The shared remaining time is what a later setupViews checks to decide whether a
                // countdown is still running.
                AmountFormatter.remainingMillis=millisUntilFinished;
                btnpinrequest.setAlpha(0.5f);
                btnpinrequest.setClickable(false);
                btnpinrequest.setFocusable(false);
            }
        };

        // Zero means no countdown is pending. Otherwise the button starts disabled and this
        // sheet's callback is handed to startTimer, so its ticks update this button.
        if(AmountFormatter.remainingMillis==0){
            btnpinrequest.setAlpha(1f);
            btnpinrequest.setClickable(true);
            btnpinrequest.setFocusable(true);
            btnpinrequest.setText("درخواست رمز پویا");
        }else {
            btnpinrequest.setAlpha(0.5f);
            btnpinrequest.setClickable(false);
            btnpinrequest.setFocusable(false);
            AmountFormatter.startTimer(AmountFormatter.timerCallback);
        }

        pin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A 12-character PIN moves focus to CVV2; the watcher acts only at exactly that
                // length.
                if(s.toString().length() == 12){
                    cvv2.requestFocus();
                }
            }
        });
        // Focus on any of the four fields expands the sheet.
        pin.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    expandSheet();
                }
            }
        });
        cvv2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // At four characters the keyboard closes if the expiry is already present;
                // otherwise focus moves to the month.
                if(s.toString().length()==4){
                    if(!TextUtils.isEmpty(expire_month.getText().toString().trim()) && !TextUtils.isEmpty(expire_year.getText().toString().trim())){
                        InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(cvv2.getWindowToken(), 0);
                    }else {
                        expire_month.requestFocus();
                    }
                }
            }
        });

        cvv2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    expandSheet();
                }
            }
        });

        expire_month.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Two month digits advance focus to the year field.
                if (s.toString().length() == 2) {
                    expire_year.requestFocus();
                }
            }
        });

        expire_month.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    expandSheet();
                }
            }
        });

        expire_year.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // A two-digit year is the last field, so the keyboard is hidden.
                if (s.toString().length() == 2) {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(expire_year.getWindowToken(), 0);
                }
            }
        });

        expire_year.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    expandSheet();
                }
            }
        });
        Button buttonok=rootView.findViewById(R.id.btnEstelam);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments must be non-null, so the sheet has to be created with an arguments bundle;
        // missing keys give null, which setupViews treats as empty.
        expireMonth = getArguments().getString("expireMonth");
        expireYear = getArguments().getString("expireYear");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        View contentView = View.inflate(getContext(), R.layout.bottom_sheet_dialog_transaction, null);
        // Binding has to come before setupViews, which reads every bound field.
        ButterKnife.bind(this, contentView);
        setupViews(contentView);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(contentView);
        // The behavior is taken from the content view's parent, which exists only after
        // setContentView.
        behavior = BottomSheetBehavior.from((View) contentView.getParent());
        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears PIN and CVV2 each time the fragment resumes while leaving the expiry fields as
        // they are, so the codes must be typed again.
        cvv2.getText().clear();
        pin.getText().clear();
    }
}
