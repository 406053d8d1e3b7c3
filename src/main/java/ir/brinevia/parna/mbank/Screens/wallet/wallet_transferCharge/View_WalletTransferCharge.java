/*
 * Activity that collects a destination mobile number and an amount to transfer from the wallet,
 * checks both, and then opens View_WalletTransferInquiry with them. onCreate binds the views,
 * wires the listeners and reads two balances from the launching intent; only walletBalance limits
 * the amount during validation. The number can be typed by hand, filled from
 * functionService.getMobileNumberDecrypted through the SIM icon, or picked from contacts. For
 * contacts, the permission request, the picker launch and the result handling are all linked by
 * request code 1, and onActivityResult normalizes the picked number.
 */
package ir.brinevia.parna.mbank.Screens.wallet.wallet_transferCharge;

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

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.basemvp.BaseMvpViewActivity;
import ir.brinevia.parna.mbank.Screens.basemvp.MvpPresenter;
import ir.brinevia.parna.mbank.Screens.wallet.wallet_transferChargeInquiry.View_WalletTransferInquiry;
import ir.brinevia.parna.mbank.Utils.AmountTextWatcher;
import ir.brinevia.parna.mbank.Utils.DebouncedClickListener;
import ir.brinevia.parna.mbank.Utils.AmountFormatter;

public class View_WalletTransferCharge extends BaseMvpViewActivity<MvpPresenter>

{
    /**
     * These fields are filled by ButterKnife.bind in onCreate and nulled by the generated
     * binding's unbind, so they are only usable between those two calls.
     */
    @BindView(R.id.backIcon)
    RelativeLayout backIcon;
    @BindView(R.id.et_phonenumber)
    EditText et_phoneNumber;
    @BindView(R.id.simcardicon)
    TextView tv_simcardIcon;
    @BindView(R.id.contactsicon)
    TextView tv_contactsIcon;
    @BindView(R.id.et_amount)
    AppCompatEditText ed_transferChargeValue;
    @BindView(R.id.btnInquiry)
    Button btnInquiry;

    @BindView(R.id.tv_WalletBalance)
    TextView tv_WalletBalance;
    @BindView(R.id.tv_Balance)
    TextView tv_Balance;

    /**
     * Both balances are read once in onCreate from intent extras and default to 0 when an extra is
     * absent; with a walletBalance of 0, any positive amount fails validation.
     */
    long walletBalance, dechargeableBalance;
    /**
     * Set as a side effect of validateInputs and read by the inquiry click right after validation
     * succeeds, so it holds the amount from the most recent validation.
     */
    long transferAmount;

    private void setupListeners() {


        backIcon.setOnClickListener(this::onBackClick);

        // The field holds text shaped by AmountTextWatcher, which is why validateInputs strips
        // commas and uses AmountFormatter.parseAmount rather than reading the text as a plain
        // number.
        ed_transferChargeValue.addTextChangedListener(new AmountTextWatcher(ed_transferChargeValue));


        tv_contactsIcon.setOnClickListener(this::onContactsIconClick);
        tv_simcardIcon.setOnClickListener(this::onSimIconClick);

        btnInquiry.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {

                if (validateInputs()) {
                    // Both extras are sent as strings, with transferAmount converted from its long
                    // value, so the inquiry screen must read them as string extras; the number is
                    // trimmed before it is sent.
                    Intent i = new Intent(View_WalletTransferCharge.this, View_WalletTransferInquiry.class);
                    i.putExtra("mobileNumber", et_phoneNumber.getText().toString().trim());
                    i.putExtra("transferAmount", String.valueOf(transferAmount));
                    startActivity(i);
                }

            }
        });
    }

    private void onContactsIconClick(View view) {
        pickContact();
    }

    private void onSimIconClick(View view) {
        // Clears any earlier error and text before filling the field, then moves the cursor to the
        // end of the inserted number.
        et_phoneNumber.setError(null);
        et_phoneNumber.setText(null);

        et_phoneNumber.setText(functionService.getMobileNumberDecrypted(View_WalletTransferCharge.this));
        et_phoneNumber.setSelection(et_phoneNumber.length());

    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Returns true only when no check failed. The phone checks form an else-if chain, so only the
     * first failing one sets its error: for example "0912" fails the length check and never
     * reaches the format check. The amount checks run regardless of the phone result, so both
     * fields can show errors at once.
     */
    Boolean validateInputs() {
        // isActivity turns true once any input is invalid
        et_phoneNumber.setError(null);
        ed_transferChargeValue.setError(null);

        Boolean isActivity = false;

        // Phone checks run in this order: empty, length other than 11, rejected by
        // AmountFormatter.isValidMobileNumber, and finally equal to the number from
        // getMobileNumberDecrypted.
        if (TextUtils.isEmpty(et_phoneNumber.getText())) {
            isActivity = true;
            et_phoneNumber.setError("وارد کردن شماره تلفن همراه مقصد الزامی است ");

        } else if (et_phoneNumber.getText().length() != 11) {
            isActivity = true;
            et_phoneNumber.setError(" شماره تلفن همراه وارد شده معتبر نیست ");

        } else if (!AmountFormatter.isValidMobileNumber(et_phoneNumber.getText().toString())) {
            isActivity = true;
            et_phoneNumber.setError("شماره تلفن همراه وارد شده معتبر نیست");
        } else if (et_phoneNumber.getText().toString().trim().equals(functionService.getMobileNumberDecrypted(View_WalletTransferCharge.this))) {
            isActivity = true;
            et_phoneNumber.setError("شماره همراه کیف پول مبدا و مقصد نمی تواند یکی باشد");
        }

        // An amount equal to the balance passes, because only walletBalance < transferAmount
        // fails: with a balance of 50000, an amount of 50000 is accepted and 50001 is rejected.
        transferAmount = AmountFormatter.parseAmount(ed_transferChargeValue.getText().toString());
        if (TextUtils.isEmpty(ed_transferChargeValue.getText().toString().replaceAll(",", ""))) {
            isActivity = true;
            ed_transferChargeValue.setError("وارد کردن مبلغ الزامی است");
        } else if (walletBalance < transferAmount) {
            isActivity = true;
            ed_transferChargeValue.setError("مبلغ وارد شده از موجودی کیف پول نمی تواند بیشتر باشد");

        }


        // isActivity marks a failure, so its negation is the validation result.
        return !isActivity;
    }

    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);

        // Only request code 1, the contact picker launched by pickContact or
        // onRequestPermissionsResult, is handled here.
        switch (reqCode) {
            case (1):
                et_phoneNumber.setError(null);
                // The field is cleared before the result code is checked, so cancelling the picker
                // also empties the number.
                et_phoneNumber.setText("");
                if (resultCode == Activity.RESULT_OK) {
                    // Any exception in this block, such as null data or a missing column in
                    // getColumnIndexOrThrow, replaces the number with a single error on the phone
                    // field.
                    try {
                        Uri contactData = data.getData();
                        Cursor c = managedQuery(contactData, null, null, null, null);

                        if (c.moveToFirst()) {
                            String id = c.getString(c.getColumnIndexOrThrow(ContactsContract.Contacts._ID));

                            String hasPhone = c.getString(c.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));

                            // Contacts whose HAS_PHONE_NUMBER is not "1" leave the field empty
                            // without setting an error.
                            if (hasPhone.equalsIgnoreCase("1")) {
                                Cursor phones = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{id}, null);
                                phones.moveToFirst();
                                // "data1" is the column behind
                                // ContactsContract.CommonDataKinds.Phone.NUMBER; only the first
                                // phone row is read, so for a contact with several numbers the
                                // first row is used.
                                String number = phones.getString(phones.getColumnIndex("data1"));
                                number = number.replaceAll("\\s", "");
                                et_phoneNumber.setText("");


                                // Normalizes the country prefix after whitespace removal: "+98 900
                                // 000 0000" becomes "+989000000000" and then "09000000000", which
                                // has 11 characters and is accepted below.
                                if (number.startsWith("+98")) {
                                    number = number.replace("+98", "0");
                                }

                                if (number.startsWith("0098")) {
                                    number = number.replace("0098", "0");
                                }
                                number = number.trim();
                                // A number of any other length after normalization, such as a
                                // short code "12345", is not filled in, and the field shows an
                                // error instead.
                                if (number.length() == 11) {
                                    et_phoneNumber.setText(number);
                                    et_phoneNumber.setSelection(et_phoneNumber.length());
                                } else {
                                    if (et_phoneNumber.getText().toString().equals("")) {
                                        et_phoneNumber.setError("شماره انتخاب\u200cشده صحیح نیست");
                                    }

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
        // The content view must be set before ButterKnife.bind, and the binding must finish before
        // setupListeners, which dereferences the bound views.
        setContentView(R.layout.activity_wallet_transfercharge);
        ButterKnife.bind(this);
        setupListeners();
        walletBalance = getIntent().getLongExtra("WalletBalance", 0);
        dechargeableBalance = getIntent().getLongExtra("WalletBalanceDechargeable", 0);
        tv_WalletBalance.setText(AmountFormatter.formatAmount(walletBalance) + " ریال");
        tv_Balance.setText(AmountFormatter.formatAmount(dechargeableBalance) + " ریال");

    }
    /**
     * Request code 1 matches pickContact's permission request. On a grant, the picker starts only
     * if some activity resolves ACTION_PICK; otherwise nothing happens. A denial, or an empty
     * result array, shows a toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,String[] permissions, int[] grantResults) {
        switch(requestCode){
            case 1:
                if(grantResults.length>0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                    Intent intent =
                            new Intent(Intent.ACTION_PICK,
                                    ContactsContract.Contacts.CONTENT_URI);
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        startActivityForResult(intent,1);
                    }
                }else{
                    Toast.makeText(this,
                            "برای انتخاب از دفتر تلفن نیاز به دسترسی مخاطبین است",
                            Toast.LENGTH_LONG).show();
                }
        }
    }
    /**
     * On API 23 and later this always calls requestPermissions, whether or not READ_CONTACTS is
     * already held, so the picker opens from onRequestPermissionsResult. Below API 23 it starts
     * the picker directly with request code 1.
     */
    public void pickContact(){

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            if (androidx.core.content.ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{android.Manifest.permission.READ_CONTACTS}, 1);
            } else {
                requestPermissions(new String[]{android.Manifest.permission.READ_CONTACTS}, 1);

            }
        } else {
            Intent intent =
                    new Intent(Intent.ACTION_PICK,
                            ContactsContract.Contacts.CONTENT_URI);
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivityForResult(intent,1);

            }
        }

    }

}
