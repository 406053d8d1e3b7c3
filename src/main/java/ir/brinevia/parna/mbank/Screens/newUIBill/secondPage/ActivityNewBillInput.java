/*
 * Collects the identifiers for one bill type, taken from the intent extra "selectedBillType". It
 * then either checks a bill id and payment id pair, typed or scanned from a barcode, and opens
 * BillPayPassActivity, or runs an inquiry by a single id or by a phone number. Two top buttons
 * switch between these input modes, and initViews clicks the bill id/payment id button once so
 * that mode and its layout are the starting state. Id inquiries are encrypted and sent here
 * through ApiRequests.inquireBill, while phone inquiries and the saved-bill list go through the
 * presenter, which answers through setPayandoreResult, showInquiryResult and showUserBills.
 * setBillPaymentData serves both the typed and scanned payment paths, and contact picking and
 * barcode scanning both return through onActivityResult.
 */
package ir.brinevia.parna.mbank.Screens.newUIBill.secondPage;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.JsonObject;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import ir.brinevia.parna.mbank.Models.BillModel.BillType;
import ir.brinevia.parna.mbank.Framework.Security.Security;
import ir.brinevia.parna.mbank.Framework.WebService.StaticValue;
import ir.brinevia.parna.mbank.Models.BillModel.userbills.billItem;
import ir.brinevia.parna.mbank.Models.BillModel.userbills.userBills;
import ir.brinevia.parna.mbank.Models.base.Request_Base;
import ir.brinevia.parna.mbank.Models.billinquiry.Response_BillInquiry;
import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.RestApi.ResponseCallback;
import ir.brinevia.parna.mbank.RestApi.ApiRequests;
import ir.brinevia.parna.mbank.Screens.basemvp.BaseMvpViewActivity;
import ir.brinevia.parna.mbank.Screens.basemvp.MessageDialog;
import ir.brinevia.parna.mbank.Screens.bill.BillPayPassActivity;
import ir.brinevia.parna.mbank.Screens.billInquiry.BillInquiryPresenter;
import ir.brinevia.parna.mbank.Screens.billInquiry.BillInquiryPresenterImpl;
import ir.brinevia.parna.mbank.Screens.billInquiry.BillInquiryView;
import ir.brinevia.parna.mbank.Screens.newUIBill.MobileTelInquiry.MobileTelInquiryResult;
import ir.brinevia.parna.mbank.Screens.newUIBill.estelamResultPage.ActivityBillInquiryResult;
import ir.brinevia.parna.mbank.Screens.newUIBill.firstPage.BillListAdapter;
import ir.brinevia.parna.mbank.Screens.newUIBill.firstPage.EditBillTitleDialog;
import ir.brinevia.parna.mbank.Utils.ScanRouter;
import ir.brinevia.parna.mbank.Utils.DebouncedClickListener;
import ir.brinevia.parna.mbank.Utils.AmountFormatter;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Implements BillInquiryView so the presenter created in onCreate can push phone inquiry results
 * and the saved-bill list back into this screen.
 */
public class ActivityNewBillInput extends BaseMvpViewActivity<BillInquiryPresenter> implements BillInquiryView {

    @BindView(R.id.btn_billIdPayId)
    Button btn_billIdPayId;
    @BindView(R.id.btn_estelam)
    Button btn_estelam;
    @BindView(R.id.fab_billIcon)
    FloatingActionButton fab_billIcon;
    @BindView(R.id.et_BillId)
    EditText et_billId;
    @BindView(R.id.et_PayId)
    EditText et_payId;
    @BindView(R.id.et_estelamId)
    EditText et_estelamId;
    @BindView(R.id.backIcon)
    RelativeLayout backIcon;
    @BindView(R.id.btn_confirm)
    Button btn_confirm;
    @BindView(R.id.ll_estelamIdHolder)
    LinearLayout ll_estelamIdHolder;
    @BindView(R.id.ll_billIdPayIdHolder)
    LinearLayout ll_billIdPayIdHolder;
    @BindView(R.id.tv_contactsIcon)
    CardView tv_contactsIcon;
    @BindView(R.id.btn_barcodeReader)
    FloatingActionButton btn_barcodeReader;
    @BindView(R.id.tv_simcardIcon)
    CardView tv_simcardIcon;
    @BindView(R.id.et_phoneNumber)
    EditText et_phoneNumber;
    @BindView(R.id.rl_barcodeHolder)
    RelativeLayout rl_barcodeHolder;
    @BindView(R.id.cv_invoiceId)
    CardView cv_invoiceId;
    @BindView(R.id.ll_mobileNumber)
    LinearLayout ll_mobileNumber;

    /**
     * Gets a fresh adapter and layout manager on every showUserBills call, so each reload of saved
     * bills replaces the whole list.
     */
    @BindView(R.id.rv_savedBills)
    androidx.recyclerview.widget.RecyclerView rv_savedBills;
    @BindView(R.id.tv_noBillFound)
    TextView tv_noBillFound;

    /**
     * Written only by setBillPaymentData: the grouped amount string on success, null after a
     * failed parse. Both payment paths check for null before opening BillPayPassActivity.
     */
    String formattedAmount;
    /**
     * One character taken from the bill id by setBillPaymentData. The typed path sends it as the
     * "billcode" extra; the scanned path computes its own copy.
     */
    String billCode;
    /**
     * Read once from the intent in initViews. Chooses the icon and hints, the validation rules in
     * validateEstelamInput, the inquiry route in onConfirmClick and which saved bills
     * showUserBills keeps.
     */
    BillType billType;
    /**
     * Set only by the two mode button handlers. onConfirmClick and validateAndPayBill branch on
     * it, so it must be set before the first confirm, which the performClick in initViews ensures.
     */
    InputMode inputMode;
    /**
     * Sent as "Type" by inquireByEstelamId. The switch in initViews sets it only for AB (0), BARGH
     * (1) and GAZ (2); every other type keeps the int default 0.
     */
    int billTypeCode;

    /**
     * Stored by setPayandoreResult and read by showInquiryResult. If showInquiryResult runs before
     * any setPayandoreResult call, null is what goes out as the "payandoreResult" extra.
     */
    Response_BillInquiry payResponse;
    /**
     * Holds the latest result passed to showInquiryResult, which forwards it to
     * MobileTelInquiryResult.
     */
    Response_BillInquiry miandoreResponse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_bill_input);
        // Binding has to come before initViews, which dereferences the bound views, and the
        // presenter has to be set before onResume calls getPresenter().
        ButterKnife.bind(this);
        setPresenter(new BillInquiryPresenterImpl(this));

        initViews();
    }

    /**
     * Request code 1 is the code pickContact uses for READ_CONTACTS. On a grant, the picker is
     * started with request code 1 as well, and its result is read by the first case of
     * onActivityResult.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 1: {
                // An empty grantResults, as when the request is interrupted, is treated like a
                // denial and shows the toast.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent contactPickerIntent =
                            new Intent(Intent.ACTION_PICK,
                                    ContactsContract.Contacts.CONTENT_URI);
                    startActivityForResult(contactPickerIntent, 1);
                } else {
                    Toast.makeText(ActivityNewBillInput.this, "برای انتخاب از دفتر تلفن نیاز به دسترسی مخاطبین است", Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads saved bills on every return to the foreground, including the first start, so
        // title edits and deletions made through the presenter appear in rv_savedBills via
        // showUserBills.
        getPresenter().loadUserBills();
    }

    /**
     * The order of steps matters here: the mode listeners are attached and billType is read before
     * performClick fires the bill id/payment id handler, and the remaining listeners are attached
     * afterwards.
     */
    void initViews() {
        backIcon.setOnClickListener(this::onBackClick);
        btn_billIdPayId.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Bill id/payment id mode shows the two id fields and the barcode button, hides
                // the inquiry id field and swaps the button styles so this button looks selected.
                ll_billIdPayIdHolder.setVisibility(View.VISIBLE);
                ll_estelamIdHolder.setVisibility(View.GONE);
                inputMode = InputMode.BILLID_PAYID;
                btn_billIdPayId.setBackgroundResource(R.drawable.new_ui_button_back_selector);
                btn_billIdPayId.setTextColor(getResources().getColor(R.color.white));
                btn_estelam.setBackgroundResource(R.drawable.bg_cancelbtn);
                btn_estelam.setTextColor(getResources().getColor(R.color.black));
                rl_barcodeHolder.setVisibility(View.VISIBLE);
            }
        });
        btn_estelam.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // INVISIBLE rather than GONE keeps the barcode holder's space in the layout, so
                // the screen does not shift when the mode changes.
                rl_barcodeHolder.setVisibility(View.INVISIBLE);
                ll_billIdPayIdHolder.setVisibility(View.GONE);
                ll_estelamIdHolder.setVisibility(View.VISIBLE);
                inputMode = InputMode.ESTELAM;
                btn_estelam.setBackgroundResource(R.drawable.new_ui_button_back_selector);
                btn_estelam.setTextColor(getResources().getColor(R.color.white));
                btn_billIdPayId.setBackgroundResource(R.drawable.bg_cancelbtn);
                btn_billIdPayId.setTextColor(getResources().getColor(R.color.black));

                // TEL and HAMRAHEAVAL inquire by phone number, so the phone field replaces the id
                // card. The other types show the id card, whose hint was set in the switch below.
                if (billType == BillType.TEL || billType == BillType.HAMRAHEAVAL) {
                    cv_invoiceId.setVisibility(View.GONE);
                    ll_mobileNumber.setVisibility(View.VISIBLE);
                } else {
                    cv_invoiceId.setVisibility(View.VISIBLE);
                    ll_mobileNumber.setVisibility(View.GONE);
                }
            }
        });

        // The caller must supply this extra; if it is missing the value is null, and switching on
        // a null enum throws NullPointerException.
        billType = (BillType) getIntent().getSerializableExtra("selectedBillType");
        // Each type gets its icon. AB, GAZ and BARGH also get an id hint and the billTypeCode
        // later sent with inquireByEstelamId, while TEL and HAMRAHEAVAL get a phone number hint.
        switch (billType) {

            case AB: {
                fab_billIcon.setImageDrawable(ContextCompat.getDrawable(getBaseContext(), R.drawable.ic_abo_fazelab));
                et_estelamId.setHint(R.string.billNumberText);
                billTypeCode = 0;
            }
            break;
            case GAZ: {
                fab_billIcon.setImageDrawable(ContextCompat.getDrawable(getBaseContext(), R.drawable.ic_gaz));
                et_estelamId.setHint(R.string.gazEstelamText);
                billTypeCode = 2;
            }
            break;
            case BARGH: {
                fab_billIcon.setImageDrawable(ContextCompat.getDrawable(getBaseContext(), R.drawable.ic_bargh));
                et_estelamId.setHint(R.string.billNumberText);
                billTypeCode = 1;
            }
            break;
            case TEL: {
                fab_billIcon.setImageDrawable(ContextCompat.getDrawable(getBaseContext(), R.drawable.ic_mokhaberat));
                et_phoneNumber.setHint(R.string.telEstelamtext);
            }
            break;
            case HAMRAHEAVAL: {
                fab_billIcon.setImageDrawable(ContextCompat.getDrawable(getBaseContext(), R.drawable.ic_hamrahaval_svg));
                et_phoneNumber.setHint(R.string.mobileEstelamtext);
            }
            break;
            case OTHERBILLS: {
                fab_billIcon.setImageDrawable(ContextCompat.getDrawable(getBaseContext(), R.drawable.ic_other));
                // OTHERBILLS hides the inquiry button, which leaves bill id/payment id mode as the
                // only mode the user can reach.
                btn_estelam.setVisibility(View.INVISIBLE);
            }
            break;
        }

        // Selects bill id/payment id mode at start. Without it inputMode stays null, and
        // onConfirmClick would fall into the inquiry branch.
        btn_billIdPayId.performClick();

        btn_barcodeReader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts the ZXing scanner through IntentIntegrator. The extras set the scan
                // window size, the result display time in milliseconds and the prompt, and the
                // result comes back to onActivityResult, where parseActivityResult picks it out.
                IntentIntegrator integrator = new IntentIntegrator(ActivityNewBillInput.this);
                integrator.addExtra("SCAN_WIDTH", 800);
                integrator.addExtra("SCAN_HEIGHT", 200);
                integrator.addExtra("RESULT_DISPLAY_DURATION_MS", 3000L);
                integrator.addExtra("PROMPT_MESSAGE", "لطفا بارکد قبض را اسکن کنید");
                integrator.initiateScan();
            }
        });
        btn_confirm.setOnClickListener(this::onConfirmClick);
        tv_contactsIcon.setOnClickListener(this::onContactsClick);
        tv_simcardIcon.setOnClickListener(this::onSimCardClick);
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Bill id/payment id mode checks the pair and pays. Inquiry mode validates first, then sends
     * phone numbers to the presenter, which answers through setPayandoreResult and
     * showInquiryResult, and sends AB, GAZ and BARGH ids to inquireByEstelamId.
     */
    private void onConfirmClick(View view) {
        if (inputMode == InputMode.BILLID_PAYID)
            validateAndPayBill();
        else if (validateEstelamInput()) {
            if (billType == BillType.TEL || billType == BillType.HAMRAHEAVAL)
                getPresenter().inquire(et_phoneNumber.getText().toString().trim());
            else
                inquireByEstelamId();
        }
    }

    private void onContactsClick(View view) {
        pickContact();
    }

    /**
     * Fills the phone field with the user's own mobile number from functionService, clearing any
     * earlier error, and moves the cursor to the end of the text.
     */
    private void onSimCardClick(View view) {
        et_phoneNumber.setError(null);
        et_phoneNumber.setText(null);
        et_phoneNumber.setText(functionService.getMobileNumberDecrypted(this));
        et_phoneNumber.setSelection(et_phoneNumber.length());
    }

    /**
     * Does work only in BILLID_PAYID mode; ESTELAM is a no-op. Errors on all three fields are
     * cleared first so messages from an earlier attempt do not stay visible.
     */
    void validateAndPayBill() {
        String billId;
        String payId;

        et_billId.setError(null);
        et_payId.setError(null);
        et_estelamId.setError(null);
        switch (inputMode) {
            case ESTELAM:
                break;
            case BILLID_PAYID:
                // Both fields must be filled, or both get the required-field error. The bill id
                // then needs at least 12 characters and the payment id at least 6, and each
                // failure marks only its own field.
                if (!TextUtils.isEmpty(et_billId.getText()) && !TextUtils.isEmpty(et_payId.getText())) {
                    if (et_billId.getText().length() < 12) {
                        et_billId.setError(getString(R.string.billminimumTxt));
                        return;
                    }
                    if (et_payId.getText().length() < 6) {
                        et_payId.setError(getString(R.string.BillPayNumber));
                        return;
                    }
                } else {
                    et_billId.setError(getString(R.string.field_required));
                    et_payId.setError(getString(R.string.field_required));
                    return;
                }
                if (!TextUtils.isEmpty(et_billId.getText()) && !TextUtils.isEmpty(et_payId.getText())) {

                    // The regex removes leading zeros but keeps a lone zero: "000123" becomes
                    // "123", and "000" becomes "0" because the lookahead stops the match from
                    // reaching the end of the text.
                    billId = et_billId.getText().toString().replaceFirst("^0+(?!$)", "");
                    payId = et_payId.getText().toString().replaceFirst("^0+(?!$)", "");
                    if (!AmountFormatter.isValid(billId)) {
                        et_billId.setError(getString(R.string.not_validate_bill));
                        return;
                    }
                    // Checks the payment id without its last character, then the bill id and
                    // payment id joined. A stripped payment id has at least one character, so the
                    // substring cannot throw; for an all-zero id it is empty.
                    if (!AmountFormatter.isValid(payId.substring(0, payId.length() - 1))) {
                        et_payId.setError(getString(R.string.not_validate_pay));
                        return;
                    }
                    if (!AmountFormatter.isValid(billId + payId)) {
                        et_payId.setError(getString(R.string.not_validate_pay));
                        return;
                    }
                    // For car service the raw bill id's 12th character must be "9". The
                    // 12-character minimum above keeps substring(11, 12) in range.
                    if ("carservice".equals(getIntent().getStringExtra("page"))) {
                        if (!et_billId.getText().toString().substring(11, 12).equals("9")) {
                            et_billId.setError(getString(R.string.not_validate_bill));
                            return;
                        }
                    }
                }
                // Passes the raw text, not the stripped values: setBillPaymentData strips the
                // payment id itself and stores the bill id exactly as typed.
                setBillPaymentData(et_billId.getText().toString(), et_payId.getText().toString());
                // A null amount means setBillPaymentData failed and has already shown its toast,
                // so the screen stays open.
                if (formattedAmount == null)
                    return;
                // Only the bill code and the formatted amount travel as extras. The bill id,
                // payment id and raw amount reach the payment flow through
                // StaticValue.billPaymentRequestShare, which setBillPaymentData has just filled.
                Intent intent = new Intent(this, BillPayPassActivity.class);
                intent.putExtra("billcode", billCode);
                intent.putExtra("billamount", formattedAmount);
                startActivity(intent);
                break;
        }
    }

    /**
     * AB, GAZ and BARGH need an id that is at least 10 characters after trimming. Spaces alone
     * pass the empty check but then fail the length check. TEL needs exactly 11 characters, and
     * HAMRAHEAVAL needs 11 characters starting with "09", so "09123456789" passes. The phone
     * length is checked on untrimmed text, although onConfirmClick trims before sending.
     * OTHERBILLS reaches no case and returns true.
     */
    boolean validateEstelamInput() {
        switch (billType) {
            case AB:
            case GAZ:
            case BARGH:
                if (TextUtils.isEmpty(et_estelamId.getText())) {
                    et_estelamId.setError(getString(R.string.field_required));
                    return false;
                } else if (et_estelamId.getText().toString().trim().length() < 10) {
                    et_estelamId.setError("مقدار وارد شده صحیح نمی\u200cباشد");
                    return false;
                }
                break;
            case TEL:
                et_phoneNumber.setError(null);
                if (TextUtils.isEmpty(et_phoneNumber.getText()) || et_phoneNumber.getText().length() != 11) {
                    et_phoneNumber.setError(getString(R.string.field_required));
                    return false;
                }
                break;
            case HAMRAHEAVAL:
                et_phoneNumber.setError(null);
                if (TextUtils.isEmpty(et_phoneNumber.getText()) || et_phoneNumber.getText().length() != 11) {
                    et_phoneNumber.setError(getString(R.string.field_required));
                    return false;
                }
                if (!et_phoneNumber.getText().toString().startsWith("09")) {
                    et_phoneNumber.setError("شماره موبایل وارد شده صحیح نیست");
                    return false;
                }
                break;
        }
        return true;
    }

    /**
     * On API 23 and later, READ_CONTACTS is requested whether or not it is already held, and the
     * picker opens from onRequestPermissionsResult once the grant is reported. Earlier versions
     * grant the permission at install, so the picker starts directly.
     */
    public void pickContact() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int permissionCheck = ContextCompat
                    .checkSelfPermission(ActivityNewBillInput.this, Manifest.permission.READ_CONTACTS);
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(
                        new String[]{Manifest.permission.READ_CONTACTS},
                        1);
            } else {
                requestPermissions(
                        new String[]{Manifest.permission.READ_CONTACTS},
                        1);
            }
        } else {
            Intent contactPickerIntent =
                    new Intent(Intent.ACTION_PICK,
                            ContactsContract.Contacts.CONTENT_URI);
            // Starts the picker only when some activity can handle ACTION_PICK on contacts, which
            // avoids ActivityNotFoundException on devices without one.
            if (contactPickerIntent.resolveActivity(getPackageManager()) != null) {
                startActivityForResult(contactPickerIntent, 1);
            }
        }
    }

    /**
     * Builds the inquiry body from a fresh random UUID as requestId, the trimmed id field as
     * Parameter, billTypeCode as Type and the user's stored mobile number. The JSON is encrypted
     * with the inherited crypto object, the key from getGenerateRandomKey is RSA-encrypted by
     * Security, and both are sent through ApiRequests.inquireBill.
     */
    void inquireByEstelamId() {

        // The loading indicator is turned on before the request, and each callback below turns it
        // off first.
        showLoading(true);
        JsonObject json = new JsonObject();
        json.addProperty("requestId", UUID.randomUUID().toString());
        json.addProperty("Parameter", et_estelamId.getText().toString().trim());
        json.addProperty("Type", billTypeCode);
        json.addProperty("mobileNumber", functionService.getMobileNumberDecrypted(this));

        String decRandom = null;
        String ePayload = null;
        try {
            getContext();
            decRandom = Security.RSAEncrypt(this, crypto.getGenerateRandomKey());
            ePayload = crypto.Encrypt(json.toString());
        } catch (Exception exc) {
            showMessageDialog("بروز خطای نامشخص", "بازگشت", false, new MessageDialog.MessageDialogListener() {
                @Override
                public void onMessageDialogConfirm() {
                }
            });
        }
        // The request carries the decrypted device GUID, the encrypted payload and the
        // RSA-encrypted key, in the order the Request_Base constructor takes them.
        final Request_Base requestBase = new Request_Base(BaseMvpViewActivity.functionService.getGUIDDecrypted(this), ePayload, decRandom);
        ApiRequests.inquireBill(this, requestBase, new ResponseCallback<Response_BillInquiry>() {
            @Override
            public void onError(String message) {
                showLoading(false);
                showMessageDialog(message, "تلاش دوباره", false, new MessageDialog.MessageDialogListener() {
                    @Override
                    public void onMessageDialogConfirm() {

                    }
                });
            }

            @Override
            public void onSuccess(Response_BillInquiry result) {
                showLoading(false);
                // Outcomes: a failed result or missing additional data shows the server message. A
                // status of true with amount 0 shows a "no debt" dialog and stops. A status of
                // true with a nonzero amount opens ActivityBillInquiryResult. A status of false
                // shows the description from the additional data.
                if (result.isSuccess()) {
                    if (result.getAdditionalData() != null) {
                        if (result.getAdditionalData().getStatusType()) {
                            if (result.getAdditionalData().getAmount() == 0) {
                                showMessageDialog("این شناسه قبض بدهی ندارد ", "باشه", true, new MessageDialog.MessageDialogListener() {
                                    @Override
                                    public void onMessageDialogConfirm() {

                                    }
                                });
                                return;
                            }
                            Intent intent = new Intent(ActivityNewBillInput.this, ActivityBillInquiryResult.class);
                            intent.putExtra("response", result.getAdditionalData());
                            // The id is read from the field when the response arrives, so it
                            // reflects any edit the user made while the request was in flight.
                            intent.putExtra("parameter", et_estelamId.getText().toString().trim());
                            startActivity(intent);
                        }
                        if (!result.getAdditionalData().getStatusType())
                            showMessageDialog(result.getAdditionalData().getDescription(), "باشه", true, new MessageDialog.MessageDialogListener() {
                                @Override
                                public void onMessageDialogConfirm() {

                                }
                            });
                    } else showMessageDialog(result.getMessage(), "باشه", true, new MessageDialog.MessageDialogListener() {
                        @Override
                        public void onMessageDialogConfirm() {

                        }
                    });
                } else
                    showMessageDialog(result.getMessage(), "باشه", true, new MessageDialog.MessageDialogListener() {
                        @Override
                        public void onMessageDialogConfirm() {

                        }
                    });
            }
        });
    }

    /**
     * Works like inquireByEstelamId, but Parameter and Type come from a saved bill instead of the
     * fields, and the same parameter is passed on to the result screen.
     */
    void inquireSavedBill(String parameter, int type) {

        showLoading(true);
        JsonObject json = new JsonObject();
        json.addProperty("requestId", UUID.randomUUID().toString());
        json.addProperty("Parameter", parameter);
        json.addProperty("Type", type);
        json.addProperty("mobileNumber", functionService.getMobileNumberDecrypted(this));

        String decRandom = null;
        String ePayload = null;
        try {
            getContext();
            decRandom = Security.RSAEncrypt(this, crypto.getGenerateRandomKey());
            ePayload = crypto.Encrypt(json.toString());
        } catch (Exception exc) {
            showMessageDialog("بروز خطای نامشخص", "بازگشت", false, new MessageDialog.MessageDialogListener() {
                @Override
                public void onMessageDialogConfirm() {
                }
            });
        }
        final Request_Base requestBase = new Request_Base(BaseMvpViewActivity.functionService.getGUIDDecrypted(this), ePayload, decRandom);
        ApiRequests.inquireBill(this, requestBase, new ResponseCallback<Response_BillInquiry>() {
            @Override
            public void onError(String message) {
                showLoading(false);
                showMessageDialog(message, "تلاش دوباره", false, new MessageDialog.MessageDialogListener() {
                    @Override
                    public void onMessageDialogConfirm() {

                    }
                });
            }

            @Override
            public void onSuccess(Response_BillInquiry result) {
                showLoading(false);
                if (result.isSuccess()) {
                    if (result.getAdditionalData() != null) {
                        if (result.getAdditionalData().getStatusType()) {
                            if (result.getAdditionalData().getAmount() == 0) {
                                showMessageDialog("این شناسه قبض بدهی ندارد ", "باشه", true, new MessageDialog.MessageDialogListener() {
                                    @Override
                                    public void onMessageDialogConfirm() {

                                    }
                                });
                                return;
                            }
                            Intent intent = new Intent(ActivityNewBillInput.this, ActivityBillInquiryResult.class);
                            intent.putExtra("response", result.getAdditionalData());
                            // Unlike inquireByEstelamId, this sends the captured parameter, so the
                            // result screen gets the identifier that was actually inquired.
                            intent.putExtra("parameter", parameter);
                            startActivity(intent);
                        }
                        if (!result.getAdditionalData().getStatusType())
                            showMessageDialog(result.getAdditionalData().getDescription(), "باشه", true, new MessageDialog.MessageDialogListener() {
                                @Override
                                public void onMessageDialogConfirm() {

                                }
                            });
                    } else showMessageDialog(result.getMessage(), "باشه", true, new MessageDialog.MessageDialogListener() {
                        @Override
                        public void onMessageDialogConfirm() {

                        }
                    });
                } else
                    showMessageDialog(result.getMessage(), "باشه", true, new MessageDialog.MessageDialogListener() {
                        @Override
                        public void onMessageDialogConfirm() {

                        }
                    });
            }
        });
    }

    /**
     * The two input modes: bill id with payment id, or a single inquiry id or phone number.
     */
    enum InputMode {BILLID_PAYID, ESTELAM}

    /**
     * Called by the presenter after a phone inquiry. It stores the result, then either closes the
     * screen when both responses report no debt or opens MobileTelInquiryResult with both
     * responses and the trimmed phone number.
     */
    @Override
    public void showInquiryResult(Response_BillInquiry result) {
        miandoreResponse = result;
        // Both responses must be non-null, carry additional data and have amount 0 for the no-debt
        // dialog. For example, a payandore amount of 0 with a miandore amount of 5000 goes to the
        // result screen instead.
        if (result != null && payResponse != null && result.getAdditionalData() != null && payResponse.getAdditionalData() != null && payResponse.getAdditionalData().getAmount() == 0 && miandoreResponse.getAdditionalData().getAmount() == 0) {
            showMessageDialog("این شماره بدهی پایان\u200cدوره و میان\u200cدوره ندارد", "باشه", false, new MessageDialog.MessageDialogListener() {
                @Override
                public void onMessageDialogConfirm() {
                    // Confirming the no-debt dialog finishes this activity and returns to the
                    // previous screen.
                    finish();
                }
            });
        } else {
            Intent intent = new Intent(this, MobileTelInquiryResult.class);
            intent.putExtra("payandoreResult", payResponse);
            intent.putExtra("miandoreResult", miandoreResponse);
            intent.putExtra("mobileOrTelNumber", et_phoneNumber.getText().toString().trim());
            startActivity(intent);
        }
    }

    @Override
    public void setPayandoreResult(Response_BillInquiry result) {
        // Only stores the response; nothing is shown until showInquiryResult runs.
        payResponse = result;
    }

    /**
     * Groups saved items by type code and keeps the group that matches billType: 1 AB, 2 BARGH, 3
     * GAZ, 4 TEL, 5 HAMRAHEAVAL. Items with any other code are dropped.
     */
    @Override
    public void showUserBills(final userBills bills) {
        List<billItem> sharedAbs = new ArrayList<>();
        List<billItem> sharedBargh = new ArrayList<>();
        List<billItem> sharedGaz = new ArrayList<>();
        List<billItem> sharedPhones = new ArrayList<>();
        List<billItem> sharedMob = new ArrayList<>();

        for (billItem item : bills.getList()) {
            if (item.getType() == 1) {
                sharedAbs.add(item);
            }
            if (item.getType() == 2) {
                sharedBargh.add(item);
            }
            if (item.getType() == 3) {
                sharedGaz.add(item);
            }
            if (item.getType() == 4) {
                sharedPhones.add(item);
            }
            if (item.getType() == 5) {
                sharedMob.add(item);
            }
        }

        // Starts as an empty list so that OTHERBILLS, which has no case below, shows no saved
        // bills.
        userBills sharedbills = new userBills(new ArrayList<>());
        switch (billType) {
            case TEL:
                sharedbills = new userBills(sharedPhones);
                break;
            case AB:
                sharedbills = new userBills(sharedAbs);
                break;
            case BARGH:
                sharedbills = new userBills(sharedBargh);
                break;
            case GAZ:
                sharedbills = new userBills(sharedGaz);
                break;
            case HAMRAHEAVAL:
                sharedbills = new userBills(sharedMob);
                break;
        }

        // Final copy for the anonymous listener. Positions from the adapter are looked up in this
        // same object whose list the adapter was given, so an index maps to the row the user
        // tapped.
        final userBills shownBills = sharedbills;
        BillListAdapter adapter = new BillListAdapter(sharedbills.getList(), this, new BillListAdapter.BillItemListener() {
            @Override
            public void onDeleteClick(int position) {
                // Deletes by the item's server id, not its position. The list on screen changes
                // only when the presenter delivers a new one through showUserBills.
                getPresenter().deleteBill(shownBills.getList().get(position).getId());
            }

            @Override
            public void onItemClick(billItem billItem) {
                // Types 4 and 5 are phone numbers and go through the presenter like a typed
                // number. The others call inquireSavedBill with type minus one, so saved types 1,
                // 2 and 3 become 0, 1 and 2, matching the billTypeCode values of AB, BARGH and
                // GAZ.
                if (billItem.getType() == 4 || billItem.getType() == 5) {
                    getPresenter().inquire(billItem.getIdentityId());
                } else {
                    inquireSavedBill(billItem.getIdentityId(), billItem.getType() - 1);
                }
            }

            @Override
            public void onEditClick(int position) {
                // Opens the title editor with the current title. On confirm, the presenter gets
                // the item's id and the new title; position is captured from the click that opened
                // the dialog.
                new EditBillTitleDialog(ActivityNewBillInput.this, shownBills.getList().get(position).getTitle(), new EditBillTitleDialog.OnTitleConfirmListener() {
                    @Override
                    public void onTitleConfirmed(String title) {
                        getPresenter().editBill(shownBills.getList().get(position).getId(), title);
                    }
                }).show();

            }
        });

        androidx.recyclerview.widget.LinearLayoutManager layoutmanager = new androidx.recyclerview.widget.LinearLayoutManager(this);
        rv_savedBills.setLayoutManager(layoutmanager);
        rv_savedBills.setItemAnimator(new DefaultItemAnimator());
        rv_savedBills.setAdapter(adapter);
        // Keeps up to 200 off-screen item views bound, so scrolling back does not rebind them.
        rv_savedBills.setItemViewCacheSize(200);
        rv_savedBills.setDrawingCacheEnabled(true);
        rv_savedBills.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_LOW);
    }

    /**
     * Handles the contact pick under request code 1, then passes every result, whatever its code,
     * to the barcode parser.
     */
    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);

        switch (reqCode) {
            case (1):
                // The phone field and its error are cleared before the result code is checked, so
                // even a cancelled pick empties the field.
                et_phoneNumber.setError(null);
                et_phoneNumber.setText("");
                if (resultCode == Activity.RESULT_OK) {
                    try {
                        Uri contactData = data.getData();
                        Cursor c = managedQuery(contactData, null, null, null, null);
                        if (c.moveToFirst()) {

                            String id = c.getString(c
                                    .getColumnIndexOrThrow(ContactsContract.Contacts._ID));

                            String hasNumber = c
                                    .getString(c
                                            .getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));

                            // Only contacts flagged with a phone number are read, and only the
                            // first phone row found for that contact id is used.
                            if (hasNumber.equalsIgnoreCase("1")) {
                                Cursor phones = getContentResolver()
                                        .query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                                null,
                                                ContactsContract.CommonDataKinds.Phone.CONTACT_ID
                                                        + " = ?", new String[]{id}, null);
                                phones.moveToFirst();
                                String cNumber = phones
                                        .getString(phones
                                                .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
                                        .replaceAll("\\s", "");
                                et_phoneNumber.setText("");
                                // Normalizes the number to the local form: "+98 912 345 6789"
                                // loses its spaces and becomes "09123456789", and "00989123456789"
                                // also becomes "09123456789".
                                if (cNumber.startsWith("+98")) {
                                    cNumber = cNumber.replace("+98", "0");
                                }
                                if (cNumber.startsWith("0098")) {
                                    cNumber = cNumber.replace("0098", "0");
                                }
                                cNumber = cNumber.trim();
                                // Only 11-character numbers fill the field. The field was emptied
                                // above, so any other length shows the invalid-selection error.
                                if (cNumber.length() == 11) {
                                    et_phoneNumber.setText(cNumber);
                                    et_phoneNumber.setSelection(et_phoneNumber.length());
                                } else if (et_phoneNumber.getText().toString().equals("")) {
                                    et_phoneNumber.setError("شماره انتخاب\u200cشده صحیح نیست");
                                }
                            }
                        }
                    } catch (Exception ex) {
                        // Any failure, such as missing intent data or a contact whose phone query
                        // returns no row, ends here with an error on the phone field.
                        et_phoneNumber.setError("بروز خطا در دریافت شماره تماس");
                    }
                }
                break;
        }

        try {
            // parseActivityResult returns null for results that are not from the scanner. That
            // dereference, a cancelled scan or a scanned string shorter than 13 characters ends in
            // the empty catch, which leaves the screen unchanged.
            IntentResult scanResult = IntentIntegrator.parseActivityResult(reqCode, resultCode, data);
            ScanRouter.RouteResult foundRoute = ScanRouter.getInstance().findRoute(this, scanResult.getContents());

            switch (foundRoute.getType()) {
                case BILL: {
                    // the first 13 digits are the bill id, the rest is the payment id
                    String scanned = scanResult.getContents();
                    // Index 11 of the 13-character bill id is its second-to-last character, the
                    // same character setBillPaymentData stores in billCode; for "1234567890123"
                    // both give "2".
                    String scannedBillID = scanned.substring(0, 13);
                    String scannedBillCode = scannedBillID.substring(11, 12);
                    // Everything after the 13th character becomes the payment id.
                    // setBillPaymentData strips its leading zeros and derives the amount from it.
                    setBillPaymentData(scannedBillID, scanned.substring(13));
                    // A null amount means setBillPaymentData rejected the scan and already showed
                    // its toast, so no payment screen opens.
                    if (formattedAmount == null)
                        break;
                    Intent intent = new Intent(this, BillPayPassActivity.class);
                    intent.putExtra("billcode", scannedBillCode);
                    intent.putExtra("billamount", formattedAmount);
                    startActivity(intent);
                    break;
                }
                case MERCHANT:
                case NONE:
                case TAXI:
                case ETC:
                    // Scans that route to a non-bill type only get a toast saying the barcode is
                    // not a bill.
                    Toast.makeText(getApplicationContext(), "بارکد اسکن شده از نوع قبض نیست", Toast.LENGTH_LONG).show();
                    break;
                default:
                    break;
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Used by both the typed and the scanned payment paths. It returns nothing; results go to
     * billCode, formattedAmount and StaticValue.billPaymentRequestShare, which the callers read
     * right after the call.
     */
    public void setBillPaymentData(String bill, String pay) {
        try {
            // billCode is the second-to-last character of the bill id, e.g. "1234567890123" gives
            // "2" (index 11). Any exception in this block leaves billCode and the shared request as
            // they were before the call, and sets formattedAmount to null.
            billCode = bill.substring(bill.length() - 2, bill.length() - 1);
            // Same leading-zero stripping as validateAndPayBill, so "00123456" becomes "123456"
            // while "0" stays "0".
            String payId = pay.replaceFirst("^0+(?!$)", "");
            // the payment id without its last five digits is the amount in thousands
            String pureAmount = payId.substring(0, payId.length() - 5);
            // Example: payment id "12345678" gives pureAmount "123", amount "123000" and
            // formattedAmount "123,000" with comma grouping in the default locale. A five-digit id
            // gives an empty pureAmount and amount 0. Fewer than five digits makes substring
            // throw. A pureAmount too long for a long makes Long.valueOf throw. Both failures end
            // in the catch.
            formattedAmount = String.format("%,d", Long.valueOf(pureAmount + "000"));
            // Callers start BillPayPassActivity after this returns when formattedAmount is set,
            // using the amount, bill id and stripped payment id written here.
            StaticValue.billPaymentRequestShare.setAmount(pureAmount + "000");
            // The bill id is stored as given, without zero stripping, while the payment id is
            // stored stripped.
            StaticValue.billPaymentRequestShare.setBillId(bill);
            StaticValue.billPaymentRequestShare.setPaymentId(payId);
        } catch (Exception ex) {
            // The null value is what stops both callers from opening the payment screen. The same
            // toast text is shown for typed and scanned input.
            formattedAmount = null;
            Toast.makeText(getApplicationContext(), "بارکد اسکن شده برای قبض معتبر نیست", Toast.LENGTH_LONG).show();
        }
    }
}
