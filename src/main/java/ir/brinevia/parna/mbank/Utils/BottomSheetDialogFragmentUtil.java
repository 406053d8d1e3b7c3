/*
 * Shows a bottom-sheet form that collects a card's second PIN, CVV2 and expiry date. It can send a
 * dynamic-PIN purchase request or hand the entered values back to the hosting activity.
 * newInstance packs the card and payment details into arguments, and onCreate reads them back.
 * onCreateDialog then inflates the layout, binds the views, wires every field through setupViews
 * and captures the behavior that expandSheet uses. The countdown lives in AmountFormatter's static
 * state, which every instance shares, so a sheet reopened while it runs keeps the request button
 * locked. The host activity must implement PinFormListener or onAttach throws.
 */
package ir.brinevia.parna.mbank.Utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import ir.brinevia.parna.mbank.Framework.Security.Security;
import ir.brinevia.parna.mbank.Models.harim.Request_Harim_Purchase;
import ir.brinevia.parna.mbank.Models.harim.Response_Harim;
import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.RestApi.ApiRequests;
import ir.brinevia.parna.mbank.RestApi.ResponseCallback;
import ir.brinevia.parna.mbank.Screens.basemvp.Dialog_Loading;
import ir.brinevia.parna.mbank.Screens.basemvp.MessageDialog;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Fields annotated with BindView are assigned by the generated binding during onCreateDialog and
 * are null before that.
 */
public class BottomSheetDialogFragmentUtil extends BottomSheetDialogFragment {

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
    /**
     * Created lazily by setLoading on first use and reused for later show and dismiss calls.
     */
    Dialog_Loading loadingDialog;

    @BindView(R.id.root)
    LinearLayout linearLayout;

    @BindView(R.id.moreinfo)
    TextView pin2MoreInfo;


    /**
     * Captured from the content view's parent in onCreateDialog after setContentView, and null
     * before that, so expandSheet only works once the dialog exists.
     */
    private BottomSheetBehavior behavior;
    /**
     * These hold the arguments read in onCreate; the expiry pair prefills the fields, and the rest
     * go into the purchase request.
     */
    private String expireMonth;
    private String expireYear;
    private Long amount;
    private String sourcePan;
    private String merchantCode;
    /**
     * Set in onAttach from the host context; it receives the four entered strings when the submit
     * button passes validation.
     */
    PinFormListener listener;

    /**
     * Reads the system resources, so this is the full display height in pixels, not the height of
     * any particular window.
     */
    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /**
     * Each value goes under a fixed key that onCreate reads back; putLong unboxes amount, so a
     * null amount throws here.
     */
    public static BottomSheetDialogFragmentUtil newInstance(String exp_month, String exp_year, String sourcePan, Long amount, String merchantCode) {
        Bundle bundle = new Bundle();
        bundle.putString("expireMonth", exp_month);
        bundle.putString("expireYear", exp_year);
        bundle.putString("sourcepancard", sourcePan);
        bundle.putLong("amount", amount);
        bundle.putString("merchantCode", merchantCode);
        BottomSheetDialogFragmentUtil fragment = new BottomSheetDialogFragmentUtil();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Checks only CVV2 and expiry, not the PIN, and starts the shared countdown before the request
     * so the button locks at once. The request's expiry is the year text followed by the month
     * text, e.g. year 05 and month 11 give 0511. A success goes to handleResponse, while an error
     * shows the message and, on confirm, zeroes the shared counter and closes the sheet.
     */
    private void submitPurchase() {
        if (validateCardFields()) {
            AmountFormatter.startCountDown(AmountFormatter.timerCallback);
            setLoading(true);
            ApiRequests.purchaseMerchant(getActivity(), new Request_Harim_Purchase(
                    AmountFormatter.token,
                    sourcePan,
                    this.cvv2.getText().toString(),
                    this.expire_year.getText().toString() + this.expire_month.getText().toString(),
                    amount,
                    Security.funcinterface.getMobileNumberDecrypted(getActivity()),
                    merchantCode), new ResponseCallback<Response_Harim>() {
                @Override
                public void onError(String error) {
                    BottomSheetDialogFragmentUtil.this.setLoading(false);
                    BottomSheetDialogFragmentUtil parent = BottomSheetDialogFragmentUtil.this;
                    parent.showMessage(error, "باشه", Boolean.valueOf(false), new MessageDialog.MessageDialogListener() {
                        public void onMessageDialogConfirm() {
                            // Zeroing the shared counter lets the next sheet open with the request
                            // button enabled.
                            AmountFormatter.remainingMillis = 0;
                            dismiss();
                        }
                    });
                }

                @Override
                public void onSuccess(Response_Harim purchaseharim) {
                    BottomSheetDialogFragmentUtil.this.setLoading(false);
                    BottomSheetDialogFragmentUtil.this.handleResponse(purchaseharim);
                }
            });
        }
    }

    /**
     * Stretches the root layout to the full screen height before changing the behavior's state;
     * the cast requires the root's layout params to be LinearLayout params.
     */
    private void expandSheet() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) linearLayout.getLayoutParams();
        layoutParams.height = getScreenHeight();
        linearLayout.setLayoutParams(layoutParams);
        behavior.setState(3);
    }

    private void setupViews(View view) {
        // Prefilling needs both saved expiry parts; if either is missing, both fields start empty.
        if (!TextUtils.isEmpty(expireMonth) && !TextUtils.isEmpty(expireYear)) {
            this.expire_month.setText(expireMonth);
            this.expire_year.setText(expireYear);
        } else {
            this.expire_month.setText("");
            this.expire_year.setText("");
        }
        // When the expiry is already filled, CVV2 is the last field left to type, so its keyboard
        // action becomes Done.
        if (!TextUtils.isEmpty(expire_month.getText().toString().trim()) && !TextUtils.isEmpty(expire_year.getText().toString().trim())) {
            cvv2.setImeOptions(EditorInfo.IME_ACTION_DONE);
        }

        this.btnpinrequest.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                submitPurchase();
            }
        });
        // Shared countdown callback that locks the dynamic PIN request button until the timer ends
        AmountFormatter.timerCallback = new CountDownHelper.TimerCallback() {
            public void onStart() {
                btnpinrequest.setAlpha(0.5f);
                btnpinrequest.setClickable(false);
                btnpinrequest.setFocusable(false);
            }

            // Each tick rewrites the label with the remaining time and stores the tick value in
            // the shared counter, which setupViews checks when the next sheet is created.
            public void onTick(String remainingTime, long seconds) {
                btnpinrequest.setText(remainingTime);
                AmountFormatter.remainingMillis = seconds;
                btnpinrequest.setAlpha(0.5f);
                btnpinrequest.setClickable(false);
                btnpinrequest.setFocusable(false);
            }

            // Restores the button and its label, zeroes the shared counter and lets
            // AmountFormatter notify the activity.
            public void onFinish() {
                AmountFormatter.remainingMillis = 0;
                btnpinrequest.setAlpha(1.0f);
                btnpinrequest.setClickable(true);
                btnpinrequest.setFocusable(true);
                btnpinrequest.setText("درخواست رمز پویا");
                AmountFormatter.notifyCountdownFinished(getActivity());
            }
        };
        // A zero counter means no countdown is running. Any other value means an earlier sheet
        // left one going, so this sheet locks the button and restarts the countdown with its own
        // callback.
        if (AmountFormatter.remainingMillis == 0) {
            btnpinrequest.setAlpha(1.0f);
            btnpinrequest.setClickable(true);
            btnpinrequest.setFocusable(true);
            btnpinrequest.setText("درخواست رمز پویا");
        } else {
            btnpinrequest.setAlpha(0.5f);
            btnpinrequest.setClickable(false);
            btnpinrequest.setFocusable(false);
            AmountFormatter.startCountDown(AmountFormatter.timerCallback);
        }
        // Each field moves focus on when it reaches an exact length: 12 characters for the PIN, 4
        // for CVV2 and 2 for the month. Focusing any of the four fields expands the sheet.
        this.pin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() == 12) {
                    cvv2.requestFocus();
                }
            }
        });
        this.pin.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    expandSheet();
                }
            }
        });
        this.cvv2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A 4-character CVV2 moves focus to the month only if either expiry field is still
                // empty; otherwise the keyboard is hidden.
                if (s.toString().length() == 4) {
                    if (TextUtils.isEmpty(expire_month.getText().toString().trim()) || TextUtils.isEmpty(expire_year.getText().toString().trim())) {
                        expire_month.requestFocus();
                    } else {
                        ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(cvv2.getWindowToken(), 0);
                    }
                }
            }
        });
        this.cvv2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    expandSheet();
                }
            }
        });
        this.expire_month.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() == 2) {
                    expire_year.requestFocus();
                }
            }
        });
        this.expire_month.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    expandSheet();
                }
            }
        });
        this.expire_year.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The year is the last field, so two characters close the keyboard instead of
                // moving focus.
                if (s.toString().length() == 2) {
                    ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(expire_year.getWindowToken(), 0);
                }
            }
        });
        this.expire_year.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    expandSheet();
                }
            }
        });
        // Looks btnEstelam up again from the inflated view by the same id, replacing the bound
        // reference.
        btnEstelam = view.findViewById(R.id.btnEstelam);
        this.btnEstelam.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Runs full validation including the PIN, then passes the raw texts to the host
                // with the month before the year.
                if (validateAllFields()) {
                    listener
                            .submitPinForm(
                                    pin.getText().toString(),
                                    cvv2.getText().toString(),
                                    expire_month.getText().toString(),
                                    expire_year.getText().toString()
                            );
                }
            }
        });



        // Underlines the help text over its whole length; tapping it opens a dialog with a custom
        // layout and one button whose callback is empty.
        SpannableString content = new SpannableString("راهنمای استفاده از رمز پویا");
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        pin2MoreInfo.setText(content);
        pin2MoreInfo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity()).customView(R.layout.dialog_pin_more_info, true);
                builder.positiveText("متوجه شدم");
                builder.onPositive(new MaterialDialog.SingleButtonCallback() {
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                    }
                }).show();
            }

        });

    }

    /**
     * Checks the fields in a fixed order and stops at the first failure with an error on that
     * field. The order is: CVV2 present and at least 3 characters, year exactly 2 characters,
     * month present and valid, then PIN present and at least 5 characters. Old errors are cleared
     * first. The short-CVV2 error does not move focus. Example: month 13 has the right length but
     * fails the at-most-12 test, so it falls through to the invalid-month error.
     */
    private Boolean validateAllFields() {
        this.pin.setError(null);
        this.expire_year.setError(null);
        this.expire_month.setError(null);
        this.cvv2.setError(null);
        if (TextUtils.isEmpty(this.cvv2.getText())) {
            this.cvv2.setError("لطفا CVV2 را وارد کنید");
            this.cvv2.requestFocus();
            return Boolean.valueOf(false);
        }
        if (this.cvv2.getText().length() < 3) {
            this.cvv2.setError(" حداقل سه کاراکتر وارد کنید");
            return Boolean.valueOf(false);
        }
        if (TextUtils.isEmpty(this.expire_year.getText())) {
            this.expire_year.setError("لطفا تاریخ انقضا را کامل کنید");
            this.expire_year.requestFocus();
            return Boolean.valueOf(false);
        }
        if (this.expire_year.getText().length() != 2) {
            this.expire_year.setError("\u200cسال وارد شده نامعتبر است");
            this.expire_year.requestFocus();
            return Boolean.valueOf(false);
        }
        if (TextUtils.isEmpty(this.expire_month.getText())) {
            this.expire_month.setError("لطفا تاریخ انتقضا را کامل کنید");
            this.expire_month.requestFocus();
            return Boolean.valueOf(false);
        }
        // The month must be two characters, parse to at most 12 and not be 00; 00 is excluded
        // separately because it parses to 0, which passes the upper-bound test.
        if (this.expire_month.getText().length() == 2
                && Integer.valueOf(this.expire_month.getText().toString()).intValue() <= 12
                && !this.expire_month.getText().toString().equals("00")) {
            if (TextUtils.isEmpty(this.pin.getText())) {
                this.pin.setError(" لطفا رمز کارت را وارد کنید");
                this.pin.requestFocus();
                return Boolean.valueOf(false);
            }
            if (this.pin.getText().length() < 5) {
                this.pin.setError("طول رمز دوم حداقل 5 کاراکتر می\u200cباشد");
                this.pin.requestFocus();
                return Boolean.valueOf(false);
            }
            return Boolean.valueOf(true);
        }
        this.expire_month.setError("ماه وارد شده نامعتبر است");
        this.expire_month.requestFocus();
        return Boolean.valueOf(false);
    }

    /**
     * Accepts only hosts that implement PinFormListener, so listener is set before any click can
     * reach it.
     */
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof PinFormListener) {
            this.listener = (PinFormListener) context;
            return;
        }
        throw new RuntimeException(context.toString() + " must implement ItemClickListener");
    }

    /**
     * Expects the bundle built by newInstance; a missing amount key reads as 0.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.expireMonth = getArguments().getString("expireMonth");
        this.expireYear = getArguments().getString("expireYear");
        this.amount = Long.valueOf(getArguments().getLong("amount"));
        this.sourcePan = getArguments().getString("sourcepancard");
        this.merchantCode = getArguments().getString("merchantCode");
    }

    /**
     * Binding must come before setupViews, which uses the bound fields. The behavior can only be
     * read after setContentView has given contentView a parent.
     */
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        View contentView = View.inflate(getContext(), R.layout.bottom_sheet_dialog_transaction, null);
        ButterKnife.bind(this, contentView);
        setupViews(contentView);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(contentView);
        this.behavior = BottomSheetBehavior.from((View) contentView.getParent());
        return dialog;
    }

    /**
     * Cancels the shared countdown when the sheet closes, but the counter keeps its last value, so
     * the next sheet restarts the countdown unless a handler zeroed it.
     */
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        AmountFormatter.countDownHelper.cancel();
    }

    /**
     * Clears CVV2 and PIN every time the fragment resumes, so they are not kept across pauses; the
     * expiry fields are left as they are.
     */
    public void onResume() {
        super.onResume();
        this.cvv2.getText().clear();
        this.pin.getText().clear();
    }

    /**
     * On success, action code -1 finishes the whole activity after confirm; any other code only
     * shows the message and leaves the sheet open. On failure, the server message is shown, or a
     * generic one if it is empty. Confirming zeroes the shared counter and dismisses the sheet.
     */
    void handleResponse(Response_Harim response) {
        if (response.isSuccess()) {
            if (response.getAdditionalData().getActionCode() == -1) {
                showMessage(response.getMessage(), "باشه", Boolean.valueOf(false), new MessageDialog.MessageDialogListener() {
                    public void onMessageDialogConfirm() {
                        getActivity().finish();
                    }
                });
            } else {
                (new MessageDialog(getActivity(), response.getMessage(), "باشه", Boolean.valueOf(false), new MessageDialog.MessageDialogListener() {
                    public void onMessageDialogConfirm() {
                    }
                })).show();
            }
        } else if (TextUtils.isEmpty(response.getMessage())) {
            showMessage("بروز خطا، لطفا دوباره تلاش کنید", "باشه", Boolean.valueOf(false), new MessageDialog.MessageDialogListener() {
                public void onMessageDialogConfirm() {
                    AmountFormatter.remainingMillis = 0;
                    dismiss();
                }
            });
        } else {
            showMessage(response.getMessage(), "باشه", Boolean.valueOf(false), new MessageDialog.MessageDialogListener() {
                public void onMessageDialogConfirm() {
                    AmountFormatter.remainingMillis = 0;
                    dismiss();
                }
            });
        }
    }

    /**
     * Same order and rules as validateAllFields but without the PIN checks; the PIN's error is not
     * cleared here.
     */
    boolean validateCardFields() {
        this.expire_year.setError(null);
        this.expire_month.setError(null);
        this.cvv2.setError(null);
        if (TextUtils.isEmpty(this.cvv2.getText())) {
            this.cvv2.setError("لطفا CVV2 را وارد کنید");
            this.cvv2.requestFocus();
            return false;
        }
        if (this.cvv2.getText().length() < 3) {
            this.cvv2.setError(" حداقل سه کاراکتر وارد کنید");
            return false;
        }
        if (TextUtils.isEmpty(this.expire_year.getText())) {
            this.expire_year.setError("لطفا تاریخ انقضا را کامل کنید");
            this.expire_year.requestFocus();
            return false;
        }
        if (this.expire_year.getText().length() != 2) {
            this.expire_year.setError("\u200cسال وارد شده نامعتبر است");
            this.expire_year.requestFocus();
            return false;
        }
        if (TextUtils.isEmpty(this.expire_month.getText())) {
            this.expire_month.setError("لطفا تاریخ انتقضا را کامل کنید");
            this.expire_month.requestFocus();
            return false;
        }
        if (this.expire_month.getText().length() == 2
                && Integer.valueOf(this.expire_month.getText().toString()).intValue() <= 12
                && !this.expire_month.getText().toString().equals("00")) {
            return true;
        }
        this.expire_month.setError("ماه وارد شده نامعتبر است");
        this.expire_month.requestFocus();
        return false;
    }

    /**
     * Both show and dismiss act on one lazily created dialog, so repeated calls toggle a single
     * instance.
     */
    public void setLoading(boolean value) {
        if (this.loadingDialog == null) {
            this.loadingDialog = new Dialog_Loading(getActivity());
        }
        if (value) {
            this.loadingDialog.show();
        } else {
            this.loadingDialog.dismiss();
        }
    }

    /**
     * Each call builds a new MessageDialog on the current activity.
     */
    public void showMessage(String message, String btnText, Boolean isCancelable, MessageDialog.MessageDialogListener listener) {
        new MessageDialog(getActivity(), message, btnText, isCancelable, listener).show();
    }


    /**
     * Arguments arrive in the order PIN, CVV2, month, year, as the submit button passes them.
     */
    public interface PinFormListener {
        void submitPinForm(String str, String str2, String str3, String str4);
    }
}
