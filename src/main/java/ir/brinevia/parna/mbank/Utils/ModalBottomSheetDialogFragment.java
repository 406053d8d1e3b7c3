/*
 * Collects card security details (CVV2, expiry month and year, dynamic PIN) in a modal bottom
 * sheet. It then either requests a dynamic PIN for one of several payment kinds or passes the
 * entered details back to the host activity. A static factory packs every payment value into the
 * argument bundle, onCreate unpacks it into fields, and onCreateDialog inflates and binds the
 * layout before initFields wires the listeners. The PIN request button validates the card fields,
 * shows loading, starts the shared PIN timer and sends one ApiRequests call chosen by
 * transactionType, with each reply ending in handleResponse or an error message. Token, timer
 * state and dismiss listener live in static HarimUtils fields shared by every sheet instance.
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
import ir.brinevia.parna.mbank.Models.carservices.Response_HighwayTollInquiryItem;
import ir.brinevia.parna.mbank.Models.carservices.Response_TrafficTollInquiryItem;
import ir.brinevia.parna.mbank.Models.harim.HarimTransactionType;
import ir.brinevia.parna.mbank.Models.harim.Request_Harim_Bill;
import ir.brinevia.parna.mbank.Models.harim.Request_Harim_Card2Card;
import ir.brinevia.parna.mbank.Models.harim.Request_Harim_Charge;
import ir.brinevia.parna.mbank.Models.harim.Request_Harim_Charity;
import ir.brinevia.parna.mbank.Models.harim.Request_Harim_Etc_Charge;
import ir.brinevia.parna.mbank.Models.harim.Request_Harim_Etc_Register;
import ir.brinevia.parna.mbank.Models.harim.Request_Harim_HighwayToll;
import ir.brinevia.parna.mbank.Models.harim.Request_Harim_Loan;
import ir.brinevia.parna.mbank.Models.harim.Request_Harim_Purchase;
import ir.brinevia.parna.mbank.Models.harim.Request_Harim_TrafficToll;
import ir.brinevia.parna.mbank.Models.harim.Request_Harim_Version2;
import ir.brinevia.parna.mbank.Models.harim.Response_Harim;
import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.RestApi.ApiRequests;
import ir.brinevia.parna.mbank.RestApi.ResponseCallback;
import ir.brinevia.parna.mbank.Screens.basemvp.Dialog_Loading;
import ir.brinevia.parna.mbank.Screens.basemvp.MessageDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * The host activity must implement CardDetailsListener (enforced in onAttach), and its argument
 * bundle must come from one of the two factories, because onCreate reads every value back under
 * the same keys.
 */
public class ModalBottomSheetDialogFragment extends BottomSheetDialogFragment {

    @BindView(R.id.btnpinrequest)
    Button btnpinrequest;
    @BindView(R.id.expire_month)
    EditText expire_month;
    @BindView(R.id.expire_year)
    EditText expire_year;
    @BindView(R.id.cvv2)
    EditText cvv2;
    @BindView(R.id.pin)
    EditText pin;
    @BindView(R.id.pin2MoreInfo)
    TextView pin2MoreInfo;
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;
    /**
     * Selects which ApiRequests call the PIN request button makes; read from the bundle in
     * onCreate and compared in initFields to lock the expiry fields for HARIM_CARD2CARD_FANAVARAN.
     */
    HarimTransactionType transactionType;
    /**
     * Optional prefill for the expiry inputs; initFields uses both only when both are non-empty,
     * otherwise it clears the two fields together.
     */
    private String expireMonth;
    private String expireYear;
    /**
     * The fields from here to operatorCode are payload values copied from the arguments; each
     * switch branch in initFields sends only the subset its request type takes, so most of them
     * stay null or zero for a given transaction.
     */
    String sourcePan;
    /**
     * Boxed, but stored with putLong in the factories, so callers must pass a non-null amount;
     * unboxing null would throw before the bundle is built.
     */
    Long amount;
    String tagSerial;
    String destinationPan;
    String billId;
    String paymentId;
    String loanPan;
    String merchantCode;
    String instituteCode;
    String charityTypeCode;
    String nationalCode;
    String firstName;
    String lastName;
    String etcMobileNumber;
    int carType;
    int operatorCode;
    /**
     * Created lazily by showLoading on first use and reused afterwards, so show and hide calls
     * always act on the same dialog.
     */
    Dialog_Loading loadingDialog;
    /**
     * These initial empty lists are replaced in onCreate by whatever the bundle holds, which can
     * be null when the caller passed null.
     */
    List<Response_TrafficTollInquiryItem> dateList = new ArrayList<>();
    List<Response_HighwayTollInquiryItem> highwayDateList = new ArrayList<>();
    String plaque;
    /**
     * Set in onAttach from the host context; the inquiry button reports the four entered values
     * through it.
     */
    CardDetailsListener cardDetailsListener;
    String secondaryTag;
    /**
     * Taken from the sheet container in onCreateDialog after setContentView; expandSheet depends
     * on it being set.
     */
    private BottomSheetBehavior sheetBehavior;
    @BindView(R.id.btnEstelam)
    Button btnEstelam;
    /**
     * Only present when the sheet was built with newInstanceWithTransactionId; otherwise onCreate
     * reads null. It is the sole value the HARIM_CARD2CARD_FANAVARAN branch sends.
     */
    String transactionInquiryId;

    /**
     * Packs every payment value into a Bundle so the fragment can be rebuilt by the framework with
     * the same data. The lists are cast to Serializable, so callers must pass a serializable
     * implementation such as ArrayList (or null), or the cast throws ClassCastException.
     */
    public static ModalBottomSheetDialogFragment newInstance(String expireMonth, String expireYear, String sourcePan,
                                                             Long amount, HarimTransactionType transactionType,
                                                             String tagSerial, String destinationPan, String billId, String paymentId,
                                                             String loanPan, int operatorCode, String plaque, String merchantCode,
                                                             String instituteCode, String charityTypeCode, String nationalCode,
                                                             String firstName, String lastName, String etcMobileNumber,
                                                             int carType, List<Response_TrafficTollInquiryItem> dateList, List<Response_HighwayTollInquiryItem> highwayDateList) {
        Bundle args = new Bundle();
        args.putString("expireMonth", expireMonth);
        args.putString("expireYear", expireYear);
        // Key names here are not uniform ("sourcepancard", "InstituteCode", "CarType"); onCreate
        // must use exactly these strings, and a mismatch silently yields null or zero.
        args.putString("sourcepancard", sourcePan);
        args.putSerializable("HarimTransactionType", transactionType);
        args.putLong("amount", amount);
        args.putString("tagSerial", tagSerial);
        args.putString("destinationPan", destinationPan);
        args.putString("billId", billId);
        args.putString("paymentId", paymentId);
        args.putString("loanPan", loanPan);
        args.putInt("operatorCode", operatorCode);
        args.putString("plaque", plaque);
        args.putString("merchantCode", merchantCode);
        args.putString("InstituteCode", instituteCode);
        args.putString("CharityTypeCode", charityTypeCode);
        args.putString("NationalCode", nationalCode);
        args.putString("FirstName", firstName);
        args.putString("LastName", lastName);
        args.putString("EtcMobileNumber", etcMobileNumber);

        args.putInt("CarType", carType);
        args.putSerializable("DateList", (Serializable) dateList);
        args.putSerializable("HighwayDateList", (Serializable) highwayDateList);


        ModalBottomSheetDialogFragment fragment = new ModalBottomSheetDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same bundle as newInstance plus transactionInquiryId; use this factory for
     * HARIM_CARD2CARD_FANAVARAN, whose request sends only that id.
     */
    public static ModalBottomSheetDialogFragment newInstanceWithTransactionId(String expireMonth, String expireYear, String sourcePan,
                                                                              Long amount, HarimTransactionType transactionType,
                                                                              String tagSerial, String destinationPan, String billId, String paymentId,
                                                                              String loanPan, int operatorCode, String plaque, String merchantCode,
                                                                              String instituteCode, String charityTypeCode, String nationalCode,
                                                                              String firstName, String lastName, String etcMobileNumber,
                                                                              int carType, List<Response_TrafficTollInquiryItem> dateList,
                                                                              List<Response_HighwayTollInquiryItem> highwayDateList,
                                                                              String transactionInquiryId) {

        Bundle args = new Bundle();
        args.putString("expireMonth", expireMonth);
        args.putString("expireYear", expireYear);
        args.putString("sourcepancard", sourcePan);
        args.putSerializable("HarimTransactionType", transactionType);
        args.putLong("amount", amount);
        args.putString("tagSerial", tagSerial);
        args.putString("destinationPan", destinationPan);
        args.putString("billId", billId);
        args.putString("paymentId", paymentId);
        args.putString("loanPan", loanPan);
        args.putInt("operatorCode", operatorCode);
        args.putString("plaque", plaque);
        args.putString("merchantCode", merchantCode);
        args.putString("InstituteCode", instituteCode);
        args.putString("CharityTypeCode", charityTypeCode);
        args.putString("NationalCode", nationalCode);
        args.putString("FirstName", firstName);
        args.putString("LastName", lastName);
        args.putString("EtcMobileNumber", etcMobileNumber);

        args.putInt("CarType", carType);
        args.putSerializable("DateList", (Serializable) dateList);
        args.putSerializable("HighwayDateList", (Serializable) highwayDateList);
        // The one key newInstance never writes, which is why onCreate can read null for it.
        args.putString("transactionInquiryId", transactionInquiryId);


        ModalBottomSheetDialogFragment fragment = new ModalBottomSheetDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Uses system resources, so the value is the full display height in pixels regardless of this
     * fragment's window or insets.
     */
    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /**
     * Forces the content layout to the full display height and then expands the sheet, so the
     * focused input and the buttons below it are not hidden behind the keyboard. Each input calls
     * this when it gains focus.
     */
    private void expandSheet() {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) linearLayout.getLayoutParams();

        // The cast assumes linearLayout's parent is a LinearLayout; with another parent type
        // getLayoutParams returns a different class and the cast fails.
        params.height = getScreenHeight();
        linearLayout.setLayoutParams(params);
        sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    /**
     * Prefills the card inputs, sets up the PIN request flow with its timer callback, and attaches
     * the text and focus listeners that move focus and hide the keyboard as fields fill up. Called
     * once from onCreateDialog after binding.
     */
    private void initFields(View v) {

        // Both prefill values must be present; for example month "05" with an empty year clears
        // both fields rather than showing a half-filled date.
        if (TextUtils.isEmpty(expireMonth) || TextUtils.isEmpty(expireYear)) {
            expire_month.setText("");
            expire_year.setText("");
        } else {
            expire_month.setText(expireMonth);
            expire_year.setText(expireYear);
        }

        // With the expiry already filled, CVV2 becomes the last field to type, so its keyboard
        // action is set to DONE instead of moving to the next input.
        if (!TextUtils.isEmpty(expire_month.getText().toString().trim())
                && !TextUtils.isEmpty(expire_year.getText().toString().trim())) {
            cvv2.setImeOptions(EditorInfo.IME_ACTION_DONE);
        }

        // For this transaction type the expiry fields are read-only unless
        // HarimUtils.expireDateEditable is true, so a prefilled date cannot be changed there.
        if (transactionType == HarimTransactionType.HARIM_CARD2CARD_FANAVARAN && (!HarimUtils.expireDateEditable)) {
            expire_year.setEnabled(false);
            expire_month.setEnabled(false);
        }

        // Requests a dynamic PIN. Only the CVV2 and expiry fields are checked here
        // (validateCardInputs); the PIN field is not needed to ask for a PIN.
        btnpinrequest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (validateCardInputs()) {
                    // Loading is shown and the timer started before the request is sent, so the
                    // button is disabled by the timer callback while the call is in flight and for
                    // the countdown after it.
                    showLoading(true);
                    // Reads HarimUtils.pinTimerCallback at click time, which is the callback
                    // assigned further down in this method, so the ticks update this sheet's
                    // button.
                    HarimUtils.startPinTimer(HarimUtils.pinTimerCallback);

                    // Every branch sends the shared token, source card, CVV2, the expiry as year
                    // followed by month (year "27" and month "05" give "2705"), the amount and the
                    // decrypted mobile number, plus the fields its request type adds. Types
                    // without a case send nothing, although loading stays shown and the timer
                    // still runs.
                    switch (transactionType) {
                        // Adds operatorCode to the common fields.
                        case HARIM_CHARGE:
                            ApiRequests.payHarimCharge(getActivity(),
                                    new Request_Harim_Charge(
                                            HarimUtils.harimToken,
                                            sourcePan,
                                            cvv2.getText().toString(),
                                            expire_year.getText().toString() + expire_month.getText().toString(),
                                            amount,
                                            Security.funcinterface.getMobileNumberDecrypted(getActivity()),
                                            operatorCode),
                                    new ResponseCallback<Response_Harim>() {
                                        // The same error handler appears in every branch: hide
                                        // loading, show the error, and on confirm reset the shared
                                        // timer to zero and dismiss, so the next sheet opens with
                                        // the PIN button enabled.
                                        @Override
                                        public void onError(String error) {
                                            showLoading(false);
                                            showMessage(error, "باشه", Boolean.FALSE, new MessageDialog.MessageDialogListener() {
                                                @Override
                                                public void onMessageDialogConfirm() {
                                                    HarimUtils.pinTimerRemaining = 0;
                                                    dismiss();
                                                }
                                            });
                                        }

                                        // Every success path hides loading first and leaves the
                                        // outcome, including a server-reported failure, to
                                        // handleResponse.
                                        @Override
                                        public void onSuccess(Response_Harim response_data) {
                                            showLoading(false);
                                            handleResponse(response_data);
                                        }
                                    });
                            break;
                        // Adds destinationPan to the common fields.
                        case HARIM_CARD2CARD:
                            ApiRequests.transferCardToCard(getActivity(),
                                    new Request_Harim_Card2Card(
                                            HarimUtils.harimToken,
                                            sourcePan,
                                            cvv2.getText().toString(),
                                            expire_year.getText().toString() + expire_month.getText().toString(),
                                            amount,
                                            Security.funcinterface.getMobileNumberDecrypted(getActivity()),
                                            destinationPan),
                                    new ResponseCallback<Response_Harim>() {
                                        @Override
                                        public void onError(String error) {
                                            showLoading(false);
                                            showMessage(error, "باشه", Boolean.FALSE, new MessageDialog.MessageDialogListener() {
                                                @Override
                                                public void onMessageDialogConfirm() {
                                                    HarimUtils.pinTimerRemaining = 0;
                                                    dismiss();
                                                }
                                            });
                                        }

                                        @Override
                                        public void onSuccess(Response_Harim response_data) {
                                            showLoading(false);
                                            handleResponse(response_data);
                                        }
                                    });
                            break;
                        // Adds billId and paymentId to the common fields.
                        case HARIM_BILL:
                            ApiRequests.payBill(getActivity(),
                                    new Request_Harim_Bill(
                                            HarimUtils.harimToken,
                                            sourcePan,
                                            cvv2.getText().toString(),
                                            expire_year.getText().toString() + expire_month.getText().toString(),
                                            amount,
                                            Security.funcinterface.getMobileNumberDecrypted(getActivity()),
                                            billId,
                                            paymentId),
                                    new ResponseCallback<Response_Harim>() {
                                        @Override
                                        public void onError(String error) {
                                            showLoading(false);
                                            showMessage(error, "باشه", Boolean.FALSE, new MessageDialog.MessageDialogListener() {
                                                @Override
                                                public void onMessageDialogConfirm() {
                                                    HarimUtils.pinTimerRemaining = 0;
                                                    dismiss();
                                                }
                                            });
                                        }

                                        @Override
                                        public void onSuccess(Response_Harim response_data) {
                                            showLoading(false);
                                            handleResponse(response_data);
                                        }
                                    });
                            break;
                        // Adds loanPan to the common fields.
                        case HARIM_LOAN:
                            ApiRequests.payLoan(getActivity(),
                                    new Request_Harim_Loan(
                                            HarimUtils.harimToken,
                                            sourcePan,
                                            cvv2.getText().toString(),
                                            expire_year.getText().toString() + expire_month.getText().toString(),
                                            amount,
                                            Security.funcinterface.getMobileNumberDecrypted(getActivity()),
                                            loanPan),
                                    new ResponseCallback<Response_Harim>() {
                                        @Override
                                        public void onError(String error) {
                                            showLoading(false);
                                            showMessage(error, "باشه", Boolean.FALSE, new MessageDialog.MessageDialogListener() {
                                                @Override
                                                public void onMessageDialogConfirm() {
                                                    HarimUtils.pinTimerRemaining = 0;
                                                    dismiss();
                                                }
                                            });
                                        }

                                        @Override
                                        public void onSuccess(Response_Harim response_data) {
                                            showLoading(false);
                                            handleResponse(response_data);
                                        }
                                    });
                            break;
                        // Adds merchantCode to the common fields.
                        case HARIM_QRCODE:
                            ApiRequests.purchaseMerchant(getActivity(),
                                    new Request_Harim_Purchase(
                                            HarimUtils.harimToken,
                                            sourcePan,
                                            cvv2.getText().toString(),
                                            expire_year.getText().toString() + expire_month.getText().toString(),
                                            amount,
                                            Security.funcinterface.getMobileNumberDecrypted(getActivity()),
                                            merchantCode),
                                    new ResponseCallback<Response_Harim>() {
                                        @Override
                                        public void onError(String error) {
                                            showLoading(false);
                                            showMessage(error, "باشه", Boolean.FALSE, new MessageDialog.MessageDialogListener() {
                                                @Override
                                                public void onMessageDialogConfirm() {
                                                    HarimUtils.pinTimerRemaining = 0;
                                                    dismiss();
                                                }
                                            });
                                        }

                                        @Override
                                        public void onSuccess(Response_Harim response_data) {
                                            showLoading(false);
                                            handleResponse(response_data);
                                        }
                                    });
                            break;
                        // Adds instituteCode and charityTypeCode to the common fields.
                        case HARIM_CHARITY:
                            ApiRequests.payCharity(getActivity(),
                                    new Request_Harim_Charity(
                                            HarimUtils.harimToken,
                                            sourcePan,
                                            cvv2.getText().toString(),
                                            expire_year.getText().toString() + expire_month.getText().toString(),
                                            amount,
                                            Security.funcinterface.getMobileNumberDecrypted(getActivity()),
                                            instituteCode,
                                            charityTypeCode),
                                    new ResponseCallback<Response_Harim>() {
                                        @Override
                                        public void onError(String error) {
                                            showLoading(false);
                                            showMessage(error, "باشه", Boolean.FALSE, new MessageDialog.MessageDialogListener() {
                                                @Override
                                                public void onMessageDialogConfirm() {
                                                    HarimUtils.pinTimerRemaining = 0;
                                                    dismiss();
                                                }
                                            });
                                        }

                                        @Override
                                        public void onSuccess(Response_Harim response_data) {
                                            showLoading(false);
                                            handleResponse(response_data);
                                        }
                                    });
                            break;
                        // Sends only the common fields, with no type-specific value.
                        case HARIM_WALLET_CHARGE:
                            ApiRequests.payHarimVersion2(getActivity(),
                                    new Request_Harim_Version2(
                                            HarimUtils.harimToken,
                                            sourcePan,
                                            cvv2.getText().toString(),
                                            expire_year.getText().toString() + expire_month.getText().toString(),
                                            amount,
                                            Security.funcinterface.getMobileNumberDecrypted(getActivity())),
                                    new ResponseCallback<Response_Harim>() {
                                        @Override
                                        public void onError(String error) {
                                            showLoading(false);
                                            showMessage(error, "باشه", Boolean.FALSE, new MessageDialog.MessageDialogListener() {
                                                @Override
                                                public void onMessageDialogConfirm() {
                                                    HarimUtils.pinTimerRemaining = 0;
                                                    dismiss();
                                                }
                                            });
                                        }

                                        @Override
                                        public void onSuccess(Response_Harim response_data) {
                                            showLoading(false);
                                            handleResponse(response_data);
                                        }
                                    });
                            break;
                        // The register request also carries the owner's national code, names,
                        // mobile number, car type and plaque, all taken from the arguments.
                        case HARIM_ETC_REGISTER:
                            Request_Harim_Etc_Register requestHarimEtcRegister = new Request_Harim_Etc_Register(
                                    HarimUtils.harimToken,
                                    sourcePan,
                                    cvv2.getText().toString(),
                                    expire_year.getText().toString() + expire_month.getText().toString(),
                                    amount,
                                    Security.funcinterface.getMobileNumberDecrypted(getActivity()),
                                    nationalCode,
                                    firstName,
                                    lastName,
                                    etcMobileNumber,
                                    carType,
                                    plaque);

                            ApiRequests.registerEtcTag(getActivity(),
                                    requestHarimEtcRegister,
                                    new ResponseCallback<Response_Harim>() {
                                        @Override
                                        public void onError(String error) {
                                            showLoading(false);
                                            showMessage(error, "باشه", Boolean.FALSE, new MessageDialog.MessageDialogListener() {
                                                @Override
                                                public void onMessageDialogConfirm() {
                                                    HarimUtils.pinTimerRemaining = 0;
                                                    dismiss();
                                                }
                                            });
                                        }

                                        @Override
                                        public void onSuccess(Response_Harim response_data) {
                                            showLoading(false);
                                            handleResponse(response_data);
                                        }
                                    });
                            break;
                        // Adds tagSerial and secondaryTag; secondaryTag is never read from the
                        // bundle in onCreate, so it is whatever the field holds.
                        case HARIM_ETC_CHARGE:

                            ApiRequests.chargeEtcTag(getActivity(),
                                    new Request_Harim_Etc_Charge(
                                            HarimUtils.harimToken,
                                            sourcePan,
                                            cvv2.getText().toString(),
                                            expire_year.getText().toString() + expire_month.getText().toString(),
                                            amount,
                                            Security.funcinterface.getMobileNumberDecrypted(getActivity()),
                                            tagSerial,
                                            secondaryTag),
                                    new ResponseCallback<Response_Harim>() {
                                        @Override
                                        public void onError(String error) {
                                            showLoading(false);
                                            showMessage(error, "باشه", Boolean.FALSE, new MessageDialog.MessageDialogListener() {
                                                @Override
                                                public void onMessageDialogConfirm() {
                                                    HarimUtils.pinTimerRemaining = 0;
                                                    dismiss();
                                                }
                                            });
                                        }

                                        @Override
                                        public void onSuccess(Response_Harim response_data) {
                                            showLoading(false);
                                            handleResponse(response_data);
                                        }
                                    });
                            break;
                        // Adds the plaque and the traffic toll list from the arguments.
                        case HARIM_TRAFFIC_TOLL:
                            ApiRequests.payTrafficToll(getActivity(),
                                    new Request_Harim_TrafficToll(
                                            HarimUtils.harimToken,
                                            sourcePan,
                                            cvv2.getText().toString(),
                                            expire_year.getText().toString() + expire_month.getText().toString(),
                                            amount,
                                            Security.funcinterface.getMobileNumberDecrypted(getActivity()),
                                            plaque,
                                            dateList),
                                    new ResponseCallback<Response_Harim>() {
                                        @Override
                                        public void onError(String error) {
                                            showLoading(false);
                                            showMessage(error, "باشه", Boolean.FALSE, new MessageDialog.MessageDialogListener() {
                                                @Override
                                                public void onMessageDialogConfirm() {
                                                    HarimUtils.pinTimerRemaining = 0;
                                                    dismiss();
                                                }
                                            });
                                        }

                                        @Override
                                        public void onSuccess(Response_Harim response_data) {
                                            showLoading(false);
                                            handleResponse(response_data);
                                        }
                                    });
                            break;
                        // This case and HARIM_HIGHWAY_TOLL build the same request from plaque and
                        // highwayDateList but send it through two different ApiRequests methods.
                        case HARIM_HIGHWAY_SHOMAL_TOLL:
                            ApiRequests.payHighwayToll(getActivity(),
                                    new Request_Harim_HighwayToll(
                                            HarimUtils.harimToken,
                                            sourcePan,
                                            cvv2.getText().toString(),
                                            expire_year.getText().toString() + expire_month.getText().toString(),
                                            amount,
                                            Security.funcinterface.getMobileNumberDecrypted(getActivity()),
                                            plaque, highwayDateList),
                                    new ResponseCallback<Response_Harim>() {
                                        @Override
                                        public void onError(String error) {
                                            showLoading(false);
                                            showMessage(error, "باشه", Boolean.FALSE, new MessageDialog.MessageDialogListener() {
                                                @Override
                                                public void onMessageDialogConfirm() {
                                                    HarimUtils.pinTimerRemaining = 0;
                                                    dismiss();
                                                }
                                            });
                                        }

                                        @Override
                                        public void onSuccess(Response_Harim response_data) {
                                            showLoading(false);
                                            handleResponse(response_data);
                                        }
                                    });
                            break;
                        case HARIM_HIGHWAY_TOLL:
                            ApiRequests.payHighwayToll2(getActivity(),
                                    new Request_Harim_HighwayToll(
                                            HarimUtils.harimToken,
                                            sourcePan,
                                            cvv2.getText().toString(),
                                            expire_year.getText().toString() + expire_month.getText().toString(),
                                            amount,
                                            Security.funcinterface.getMobileNumberDecrypted(getActivity()),
                                            plaque, highwayDateList),
                                    new ResponseCallback<Response_Harim>() {
                                        @Override
                                        public void onError(String error) {
                                            showLoading(false);
                                            showMessage(error, "باشه", Boolean.FALSE, new MessageDialog.MessageDialogListener() {
                                                @Override
                                                public void onMessageDialogConfirm() {
                                                    HarimUtils.pinTimerRemaining = 0;
                                                    dismiss();
                                                }
                                            });
                                        }

                                        @Override
                                        public void onSuccess(Response_Harim response_data) {
                                            showLoading(false);
                                            handleResponse(response_data);
                                        }
                                    });
                            break;
                        // Unlike the other branches, no card data is sent here: only
                        // transactionInquiryId goes to sendBillInquiry. The card fields were still
                        // validated above.
                        case HARIM_CARD2CARD_FANAVARAN:

                            ApiRequests.sendBillInquiry(
                                    getActivity(),
                                    transactionInquiryId,
                                    new ResponseCallback<Response_Harim>() {
                                        @Override
                                        public void onError(String error) {
                                            showLoading(false);
                                            showMessage(error, "باشه", Boolean.FALSE, new MessageDialog.MessageDialogListener() {
                                                @Override
                                                public void onMessageDialogConfirm() {
                                                    HarimUtils.pinTimerRemaining = 0;
                                                    dismiss();
                                                }
                                            });
                                        }

                                        @Override
                                        public void onSuccess(Response_Harim response_data) {
                                            showLoading(false);
                                            handleResponse(response_data);
                                        }
                                    });

                            break;
                    }
                }
            }
        });

        // Stored in shared HarimUtils state so a running countdown drives whichever sheet instance
        // assigned it last. This must come before the check below, which restarts the timer with
        // this callback.
        HarimUtils.pinTimerCallback = new PinTimer.TimerCallback() {
            // Greys out the button and blocks clicks and focus for the duration of the countdown.
            @Override
            public void onStart() {
                btnpinrequest.setAlpha(0.5f);
                btnpinrequest.setClickable(false);
                btnpinrequest.setFocusable(false);
            }

            // Resets the shared remaining time to zero, restores the button and its default label,
            // and lets HarimUtils handle the end of the countdown with the current activity.
            @Override
            public void onFinish2() {
                HarimUtils.pinTimerRemaining = 0;
                btnpinrequest.setAlpha(1);
                btnpinrequest.setClickable(true);
                btnpinrequest.setFocusable(true);
                btnpinrequest.setText("درخواست رمز پویا");
                HarimUtils.onPinTimerFinished(getActivity());
            }

            // Shows the formatted remaining time on the button and stores the milliseconds left,
            // which the next sheet instance checks to decide whether to resume the countdown.
            // Re-disabling on each tick keeps the button locked even if another path enabled it.
            @Override
            public void onTick2(String hms, long milisec) {
                btnpinrequest.setText(hms);
                HarimUtils.pinTimerRemaining = milisec;
                btnpinrequest.setAlpha(0.5f);
                btnpinrequest.setClickable(false);
                btnpinrequest.setFocusable(false);
            }
        };

        // Zero means no countdown is active, so the button is enabled with its default label. Any
        // other value means a previous sheet left a countdown running; the button starts disabled
        // and the timer is restarted through this instance's callback.
        if (HarimUtils.pinTimerRemaining == 0) {
            btnpinrequest.setAlpha(1);
            btnpinrequest.setClickable(true);
            btnpinrequest.setFocusable(true);
            btnpinrequest.setText("درخواست رمز پویا");
        } else {
            btnpinrequest.setAlpha(0.5f);
            btnpinrequest.setClickable(false);
            btnpinrequest.setFocusable(false);
            HarimUtils.startPinTimer(HarimUtils.pinTimerCallback);
        }

        // Only afterTextChanged does anything; the other two methods are required by TextWatcher.
        pin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                //hide the keyboard when the input is completed
                if (s.toString().length() == 12) {
                    InputMethodManager inputManager = (InputMethodManager) getActivity().
                            getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(pin.getWindowToken(), 0);
                }
            }
        });
        // Each of the four inputs expands the sheet when it gains focus, so the sheet grows to
        // full height as soon as the user starts typing.
        pin.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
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
                // A fourth CVV2 character ends entry: the keyboard is hidden if the expiry is
                // already filled, otherwise focus moves to the month field. A three-digit CVV2
                // triggers neither step, though the validators accept it.
                if (s.toString().length() == 4) {
                    if (!TextUtils.isEmpty(expire_month.getText().toString().trim())
                            && !TextUtils.isEmpty(expire_year.getText().toString().trim())) {
                        InputMethodManager inputManager = (InputMethodManager) getActivity().
                                getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.hideSoftInputFromWindow(cvv2.getWindowToken(), 0);
                    } else {
                        expire_month.requestFocus();
                    }
                }
            }
        });
        cvv2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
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
                // A two-digit month moves focus straight to the year field; deleting back to one
                // digit does not move it back.
                if (s.toString().length() == 2) {
                    expire_year.requestFocus();
                }
            }
        });
        expire_month.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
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

                // The year is the last expiry input, so two digits hide the keyboard instead of
                // moving focus.
                if (s.toString().length() == 2) {
                    InputMethodManager inputManager = (InputMethodManager) getActivity().
                            getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(expire_year.getWindowToken(), 0);
                }
            }
        });
        expire_year.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    expandSheet();
                }
            }
        });

        // Looked up directly from the inflated view, so this button works even if the @BindView
        // binding is not relied on.
        btnEstelam = (Button) v.findViewById(R.id.btnEstelam);

        btnEstelam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (validateWithPin() == false) {
                    //amalyat e inquiry ra enjam nadah
                } else {
                    // Argument order is pin, cvv2, month, year, matching CardDetailsListener; the
                    // host receives raw text without trimming.
                    cardDetailsListener.onCardDetailsSubmitted(pin.getText().toString(), cvv2.getText().toString(), expire_month.getText().toString(),
                            expire_year.getText().toString());
                }
            }
        });

        // The underline span covers the whole label so it reads as a link; the click opens a
        // custom-layout help dialog.
        SpannableString content = new SpannableString("راهنمای استفاده از رمز پویا");
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        pin2MoreInfo.setText(content);
        pin2MoreInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity());
                builder.customView(R.layout.dialog_pin_more_info, true);

                builder.positiveText("متوجه شدم");
                // The empty callback adds no action; the dialog closes through its own
                // positive-button handling.
                builder.onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction action) {

                    }
                });
                builder.show();
            }
        });
    }

    /**
     * Checks every input in a fixed order and stops at the first failure, so only one error is
     * shown and focus moves to that field. Order: CVV2 present and at least 3 characters, year
     * present and exactly 2, month present, exactly 2 and between 01 and 12, then PIN present and
     * at least 5 characters.
     */
    private Boolean validateWithPin() {
        // Previous errors are cleared first so a field that is now valid no longer shows an old
        // message.
        pin.setError(null);
        expire_year.setError(null);
        expire_month.setError(null);
        cvv2.setError(null);
        if (TextUtils.isEmpty(cvv2.getText())) {
            cvv2.setError("لطفا CVV2 را وارد کنید");
            cvv2.requestFocus();
            return false;
        } else if (cvv2.getText().length() < 3) {
            // Unlike the other checks, the short-CVV2 case sets the error without moving focus.
            cvv2.setError(" حداقل سه کاراکتر وارد کنید");
            return false;
        } else if (TextUtils.isEmpty(expire_year.getText())) {
            expire_year.setError("لطفا تاریخ انقضا را کامل کنید");
            expire_year.requestFocus();
            return false;
        } else if (!(expire_year.getText().length() == 2)) {
            expire_year.setError("\u200cسال وارد شده نامعتبر است");
            expire_year.requestFocus();
            return false;
        } else if (TextUtils.isEmpty(expire_month.getText())) {
            expire_month.setError("لطفا تاریخ انتقضا را کامل کنید");
            expire_month.requestFocus();
            return false;
        } else if (!(expire_month.getText().length() == 2) || Integer.valueOf(expire_month.getText().toString()) > 12 || expire_month.getText().toString().equals("00")) {
            expire_month.setError("ماه وارد شده نامعتبر است");
            expire_month.requestFocus();
            return false;
        } else if (TextUtils.isEmpty(pin.getText())) {
            pin.setError(" لطفا رمز کارت را وارد کنید");
            pin.requestFocus();
            return false;
        } else if (pin.getText().length() < 5) {
            pin.setError("طول رمز دوم حداقل 5 کاراکتر می\u200cباشد");
            pin.requestFocus();
            return false;
        }


        return true;
    }

    /**
     * Fails fast when the host cannot receive card details, so cardDetailsListener is always set
     * by the time the inquiry button can be clicked.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof CardDetailsListener) {
            cardDetailsListener = (CardDetailsListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement ItemClickListener");
        }
    }

    /**
     * Copies every argument into fields before onCreateDialog runs, since initFields and the
     * request builders read these fields and never the bundle.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        expireMonth = getArguments().getString("expireMonth");
        expireYear = getArguments().getString("expireYear");
        sourcePan = getArguments().getString("sourcepancard");
        // getLong returns 0 when the key is missing, so a fragment built without a factory would
        // send a zero amount.
        amount = getArguments().getLong("amount");
        transactionType = (HarimTransactionType) getArguments().getSerializable("HarimTransactionType");
        tagSerial = getArguments().getString("tagSerial");
        destinationPan = getArguments().getString("destinationPan");
        billId = getArguments().getString("billId");
        paymentId = getArguments().getString("paymentId");
        loanPan = getArguments().getString("loanPan");
        operatorCode = getArguments().getInt("operatorCode");
        merchantCode = getArguments().getString("merchantCode");
        charityTypeCode = getArguments().getString("CharityTypeCode");
        instituteCode = getArguments().getString("InstituteCode");
        nationalCode = getArguments().getString("NationalCode");
        firstName = getArguments().getString("FirstName");
        lastName = getArguments().getString("LastName");
        etcMobileNumber = getArguments().getString("EtcMobileNumber");
        carType = getArguments().getInt("CarType");
        plaque = getArguments().getString("plaque");
        // Unchecked casts back to the list types; the list passed to the factory comes back here,
        // or null if null was passed.
        dateList = (List<Response_TrafficTollInquiryItem>) getArguments().getSerializable("DateList");
        highwayDateList = (List<Response_HighwayTollInquiryItem>) getArguments().getSerializable("HighwayDateList");
        transactionInquiryId = getArguments().getString("transactionInquiryId");
    }

    /**
     * Inflates the layout, binds the views, sets the visibility of the holder section from shared
     * state, initialises HarimUtils and wires the inputs before the view becomes the dialog
     * content.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);

        View view = View.inflate(getContext(), R.layout.bottom_sheet_dialog_transaction, null);
        // Binding must come before initFields and setHarimVisibility, both of which touch the
        // bound views.
        ButterKnife.bind(this, view);
        setHarimVisibility(HarimUtils.showHarimHolder, view);
        HarimUtils.initHarim();

        initFields(view);

        // The sheet can be closed by tapping outside it, which goes through onDismiss like any
        // other close.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        // view.getParent() is the sheet container only after setContentView, which is why the
        // behavior is taken here and not before.
        sheetBehavior = BottomSheetBehavior.from((View) view.getParent());

        return dialog;
    }

    /**
     * Every close path, including the dismiss calls in the error handlers and an outside tap,
     * reaches this notification.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        HarimUtils.dismissListener.onBottomSheetDismissed();
    }

    /**
     * CVV2 and PIN are cleared each time the fragment resumes, so they are not shown again after
     * the app returns from the background; the expiry fields keep their values.
     */
    @Override
    public void onResume() {
        super.onResume();
        cvv2.getText().clear();
        pin.getText().clear();
    }

    /**
     * Turns a server reply into a message. On success, an action code other than -1 shows a plain
     * message and leaves the sheet open, while -1 shows a message whose confirm finishes the host
     * activity. On failure it shows the server message, or a default text when that is empty, and
     * its confirm resets the shared timer and dismisses the sheet.
     */
    void handleResponse(Response_Harim responseData) {
        if (responseData.isSuccess()) {
            if (responseData.getAdditionalData().getActionCode() != -1)
                new MessageDialog(getActivity(), responseData.getMessage(),
                        "باشه", Boolean.FALSE, new MessageDialog.MessageDialogListener() {
                    @Override
                    public void onMessageDialogConfirm() {
                    }
                }
                ).show();

            else
                showMessage(responseData.getMessage(), "باشه", Boolean.FALSE, new MessageDialog.MessageDialogListener() {
                    @Override
                    public void onMessageDialogConfirm() {
                        getActivity().finish();
                    }
                });


        } else {
            // An empty or null server message falls back to the fixed default text.
            showMessage(!TextUtils.isEmpty(responseData.getMessage()) ? responseData.getMessage()
                            : "بروز خطا، لطفا دوباره تلاش کنید",
                    "باشه",
                    Boolean.FALSE,
                    new MessageDialog.MessageDialogListener() {
                        @Override
                        public void onMessageDialogConfirm() {
                            HarimUtils.pinTimerRemaining = 0;
                            dismiss();
                        }
                    });
        }
    }

    /**
     * Same checks and order as validateWithPin minus the PIN rules, because a PIN is being
     * requested and so cannot be typed yet. It also leaves any PIN error untouched.
     */
    boolean validateCardInputs() {
        expire_year.setError(null);
        expire_month.setError(null);
        cvv2.setError(null);
        if (TextUtils.isEmpty(cvv2.getText())) {
            cvv2.setError("لطفا CVV2 را وارد کنید");
            cvv2.requestFocus();
            return false;
        } else if (cvv2.getText().length() < 3) {
            cvv2.setError(" حداقل سه کاراکتر وارد کنید");
            return false;
        } else if (TextUtils.isEmpty(expire_year.getText())) {
            expire_year.setError("لطفا تاریخ انقضا را کامل کنید");
            expire_year.requestFocus();
            return false;
        } else if (!(expire_year.getText().length() == 2)) {
            expire_year.setError("\u200cسال وارد شده نامعتبر است");
            expire_year.requestFocus();
            return false;
        } else if (TextUtils.isEmpty(expire_month.getText())) {
            expire_month.setError("لطفا تاریخ انتقضا را کامل کنید");
            expire_month.requestFocus();
            return false;
        } else if (!(expire_month.getText().length() == 2) || Integer.valueOf(expire_month.getText().toString()) > 12 || expire_month.getText().toString().equals("00")) {
            expire_month.setError("ماه وارد شده نامعتبر است");
            expire_month.requestFocus();
            return false;
        } else {
            return true;
        }
    }

    /**
     * Shows or fully removes the holder section; GONE rather than INVISIBLE, so the section takes
     * no space when hidden.
     */
    void setHarimVisibility(boolean status, View view) {
        LinearLayout panBoxLinearLayout = (LinearLayout) view.findViewById(R.id.harimholder);
        if (status) {
            panBoxLinearLayout.setVisibility(View.VISIBLE);
        } else {
            panBoxLinearLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Creates the loading dialog on first use with the current activity and then only toggles it,
     * so repeated calls never stack dialogs.
     */
    public void showLoading(boolean show) {
        if (loadingDialog == null) {
            loadingDialog = new Dialog_Loading(getActivity());
        }

        if (show) {
            loadingDialog.show();
        } else {
            loadingDialog.dismiss();
        }
    }

    /**
     * Each call builds a new MessageDialog, so two messages in a row appear as two dialogs; the
     * listener runs when the user confirms.
     */
    public void showMessage(String message, String buttonTitle, Boolean isCancelable, MessageDialog.MessageDialogListener listener) {
        MessageDialog dialog = new MessageDialog(getActivity(), message, buttonTitle, isCancelable, listener);
        dialog.show();
    }

    /**
     * Implemented by the host activity (checked in onAttach) and called only from the inquiry
     * button after validateWithPin passes.
     */
    public interface CardDetailsListener {
        void onCardDetailsSubmitted(String pin, String cvv2, String expireMonth, String expireYear);
    }
}
