/*
 * Screen where the user enters or picks a phone number and starts a bill inquiry through
 * BillInquiryPresenter. The number can be typed, taken from a contact (after READ_CONTACTS is
 * granted, request code 1), or filled from functionService.getMobileNumberDecrypted. The presenter
 * first hands over one response through setPayandoreResult and later a second one, or null,
 * through showInquiryResult. The two fields keep these responses between calls. From both together
 * the screen either shows a closing dialog or opens MobileTelInquiryResult.
 */
package ir.brinevia.parna.mbank.Screens.billInquiry;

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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.brinevia.parna.mbank.Models.BillModel.userbills.userBills;
import ir.brinevia.parna.mbank.Models.billinquiry.Response_BillInquiry;
import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.basemvp.BaseMvpViewActivity;
import ir.brinevia.parna.mbank.Screens.basemvp.MessageDialog.MessageDialogListener;
import ir.brinevia.parna.mbank.Screens.newUIBill.MobileTelInquiry.MobileTelInquiryResult;
import ir.brinevia.parna.mbank.Utils.DebouncedClickListener;

public class Activity_MobileTelBillInquiry extends BaseMvpViewActivity<BillInquiryPresenter> implements BillInquiryView {

    @BindView(R.id.btnEstelam)
    Button btnEstelam;
    @BindView(R.id.backIcon)
    RelativeLayout backIcon;
    @BindView(R.id.et_phonenumber)
    EditText et_phoneNumber;
    @BindView(R.id.contactsicon)
    TextView tv_contactsIcon;
    @BindView(R.id.simcardicon)
    TextView tv_simcardIcon;

    /**
     * Hold the two inquiry responses between view callbacks: payandoreResult comes from
     * setPayandoreResult and miandoreResult from showInquiryResult, and both are forwarded to the
     * result screen.
     */
    Response_BillInquiry payandoreResult, miandoreResult;

    private void onContactsClick(View view) {
        pickContact();
    }

    /**
     * The error is cleared first so a message left from validation or contact picking does not
     * stay on the new text; the cursor then moves to the end.
     */
    private void onSimCardClick(View view) {
        et_phoneNumber.setError(null);
        et_phoneNumber.setText(null);
        et_phoneNumber.setText(functionService.getMobileNumberDecrypted(this));
        et_phoneNumber.setSelection(et_phoneNumber.length());
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Must run after ButterKnife.bind in onCreate, because the view fields are null until binding.
     */
    void bindListeners() {
        backIcon.setOnClickListener((view) -> onBackClick(view));
        tv_contactsIcon.setOnClickListener((view) -> onContactsClick(view));
        tv_simcardIcon.setOnClickListener((view) -> onSimCardClick(view));
        btnEstelam.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {

                // The inquiry starts only when validation passes, and the text is trimmed before
                // it reaches the presenter.
                if (isPhoneNumberValid()) {
                    getPresenter().inquire(et_phoneNumber.getText().toString().trim());
                }
            }
        });
    }

    /**
     * Accepts any text of exactly 11 characters and does not check its content: "09123456789"
     * passes, while a 10-character number gets the required-field error. The error is reset first
     * so that valid input removes an earlier message.
     */
    Boolean isPhoneNumberValid() {
        et_phoneNumber.setError(null);
        if (!TextUtils.isEmpty(et_phoneNumber.getText()) && et_phoneNumber.getText().length() == 11) {
            return true;
        } else {
            et_phoneNumber.setError(getString(R.string.field_required));
            return false;
        }
    }

    @Override
    public void showInquiryResult(Response_BillInquiry result) {
        miandoreResult = result;
        // The closing dialog appears only when both responses and their additional data are
        // non-null and both amounts are 0; confirming it finishes the activity. Every other case
        // opens the result screen, including a null result from a failed second inquiry.
        if (result != null && payandoreResult != null && result.getAdditionalData() != null && payandoreResult.getAdditionalData() != null && payandoreResult.getAdditionalData().getAmount() == 0 && miandoreResult.getAdditionalData().getAmount() == 0) {
            showMessageDialog("این شماره بدهی پایان‌دوره و میان‌دوره ندارد", "باشه", false, new MessageDialogListener() {
                @Override
                public void onMessageDialogConfirm() {
                    finish();
                }
            });
        } else {
            Intent intent = new Intent(this, MobileTelInquiryResult.class);
            // putExtra accepts Response_BillInquiry, so it is Serializable or Parcelable; either
            // extra may be null.
            intent.putExtra("payandoreResult", payandoreResult);
            intent.putExtra("miandoreResult", miandoreResult);
            intent.putExtra("mobileOrTelNumber", et_phoneNumber.getText().toString().trim());
            startActivity(intent);
        }


    }

    @Override
    public void showUserBills(userBills result) {

    }

    @Override
    public void setPayandoreResult(Response_BillInquiry result) {
        payandoreResult = result;
    }

    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);
        // Request code 1 is the contact pick started by pickContact or onRequestPermissionsResult.
        // The field is cleared even when the pick was cancelled.
        if (reqCode == 1) {
            et_phoneNumber.setError(null);
            et_phoneNumber.setText("");
            if (resultCode == Activity.RESULT_OK) {
                try {
                    Uri contactData = data.getData();
                    // The picked contact URI is queried for _ID and HAS_PHONE_NUMBER. Any
                    // exception in this chain, such as a null data intent, goes to the catch,
                    // which sets the fetch error on the field.
                    Cursor c = managedQuery(contactData, null, null, null, null);
                    if (c.moveToFirst()) {
                        String id = c.getString(c.getColumnIndexOrThrow(ContactsContract.Contacts._ID));

                        String hasPhone = c.getString(c.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
                        if (hasPhone.equalsIgnoreCase("1")) {
                            // Only the first phone row of the contact is read, and "data1" is the
                            // number column of the Phone table.
                            Cursor phones = this.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{id}, null);
                            phones.moveToFirst();
                            String cNumber = phones.getString(phones.getColumnIndex("data1"));
                            // Whitespace is removed before prefix handling. For example, "+98 912
                            // 345 6789" becomes "+989123456789", then "09123456789", which has 11
                            // characters and is accepted.
                            cNumber = cNumber.replaceAll("\\s", "");
                            et_phoneNumber.setText("");
                            // Normalize the international prefix to the local leading zero
                            if (cNumber.startsWith("+98")) {
                                cNumber = cNumber.replace("+98", "0");
                            }
                            if (cNumber.startsWith("0098")) {
                                cNumber = cNumber.replace("0098", "0");
                            }
                            cNumber = cNumber.trim();
                            // A number that is not 11 characters after normalization is rejected
                            // with an error, and the field stays empty.
                            if (cNumber.length() == 11) {
                                et_phoneNumber.setText(cNumber);
                                et_phoneNumber.setSelection(et_phoneNumber.length());
                            } else {

                                if (et_phoneNumber.getText().toString().equals(""))
                                    et_phoneNumber.setError("شماره انتخاب‌شده صحیح نیست");
                            }
                        }
                    }
                } catch (Exception e) {
                    et_phoneNumber.setError("بروز خطا در دریافت شماره تماس");
                }
            }

        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_estelambills);
        ButterKnife.bind(this);
        // The presenter is set after binding and before listeners are attached, so any click
        // handler can reach getPresenter().
        setPresenter(new BillInquiryPresenterImpl(this));
        bindListeners();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        // Request code 1 matches pickContact's permission request. When the permission is granted,
        // the picker opens with the same code so that onActivityResult handles its result;
        // otherwise a long toast is shown.
        if (requestCode == 1) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                Intent intent = new Intent(Intent.ACTION_PICK,
                        ContactsContract.Contacts.CONTENT_URI);
                startActivityForResult(intent, 1);
            } else {
                Toast.makeText(this,
                        "برای انتخاب از دفتر تلفن نیاز به دسترسی مخاطبین است",
                        1).show();
            }
        }
    }

    public void pickContact() {
        // On API 23 and above the picker opens only from onRequestPermissionsResult, once the
        // system answers the request. Below 23 permissions are granted at install, so the picker
        // starts directly if some app can handle the intent.
        if (Build.VERSION.SDK_INT >= 23) {
            int readContactPermissionCheck = ContextCompat.checkSelfPermission(this,
                    Manifest.permission.READ_CONTACTS);
            if (readContactPermissionCheck != 0) {
                requestPermissions(
                        new String[]{Manifest.permission.READ_CONTACTS}, 1);
            } else {
                requestPermissions(
                        new String[]{Manifest.permission.READ_CONTACTS}, 1);
            }

        } else {
            Intent intent = new Intent(Intent.ACTION_PICK,
                    ContactsContract.Contacts.CONTENT_URI);
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivityForResult(intent, 1);
            }
        }

    }

}
