/*
 * Collects a target mobile number and an operator choice, then opens a plan picker sheet and
 * forwards the chosen plan to the next screen. The number can be typed, filled from the stored own
 * number via the SIM card icon, or taken from the contacts picker, whose result is normalised in
 * onActivityResult. Every text change re-derives the operator from the first four characters. The
 * choice lives in operatorType and is shown by dimming the two unselected logos. The inquiry
 * button validates both and shows the sheet, and onPlanSelected starts ViewInternetHamrah with the
 * number, the operator code and the sheet's type.
 */
package ir.brinevia.parna.mbank.Screens.internetHamrah;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.basemvp.BaseMvpViewActivity;
import ir.brinevia.parna.mbank.Screens.internetHamrah.internetHamrah_selectItem.views.ViewInternetHamrah;
import ir.brinevia.parna.mbank.Utils.BottomSheetDialogFragmentPicker;
import ir.brinevia.parna.mbank.Utils.DebouncedClickListener;

import java.util.HashMap;
import java.util.Map;

public class view_internetHamrah extends BaseMvpViewActivity implements BottomSheetDialogFragmentPicker.OnPlanSelectedListener {

    /**
     * Selected operator code: "" for none, or "1", "2" or "3" as set by the iv_mtn, iv_mci and
     * iv_rightel click handlers; validateInputs rejects the empty value.
     */
    private String operatorType = "";
    /**
     * Held so onPlanSelected can dismiss the sheet; replaced each time the inquiry button passes
     * validation.
     */
    private BottomSheetDialogFragment bottomSheetDialog;
    @BindView(R.id.iv_mtn)
    ImageView iv_mtn;
    @BindView(R.id.iv_rightel)
    ImageView iv_rightel;
    @BindView(R.id.iv_mci)
    ImageView iv_mci;
    @BindView(R.id.et_phonenumber)
    EditText et_phoneNumber;
    @BindView(R.id.cv_simcardicon)
    CardView cv_simcardicon;
    @BindView(R.id.cv_contactsicon)
    CardView cv_contactsicon;
    @BindView(R.id.btnInquiry)
    Button btnInquiry;

    private Map<String, String> prefixOperatorMap = new HashMap<String, String>();


    /**
     * Maps the code to the name passed to the picker sheet; anything other than "1" or "3",
     * including "2" and "", gives "mci".
     */
    private String toOperatorName(String operatorType) {
        switch (operatorType) {
            case "1":
                return "mtn";
            case "3":
                return "rightel";
            default:
                return "mci";

        }
    }

    /**
     * Selects an operator by clicking its image in code, so operatorType and the logo alphas
     * change just as for a tap on that logo. For example "0912" runs iv_mci's handler and sets
     * operatorType to "2"; a prefix in none of the lists leaves the current selection as it is.
     */
    private void selectOperatorByPrefix(String prefix) {
        switch (prefix) {
            case "0901":
            case "0902":
            case "0903":
            case "0904":
            case "0905":
            case "0930":
            case "0933":
            case "0935":
            case "0936":
            case "0937":
            case "0938":
            case "0939":
            case "0941":
                iv_mtn.performClick();
                break;
            case "0910":
            case "0911":
            case "0912":
            case "0913":
            case "0914":
            case "0915":
            case "0916":
            case "0917":
            case "0918":
            case "0919":
            case "0990":
            case "0991":
            case "0992":
                iv_mci.performClick();
                break;
            case "0920":
            case "0921":
            case "0922":
                iv_rightel.performClick();
                break;
            default:
                // Unknown prefix: keep the current selection
                break;
        }
    }

    /**
     * Wires every view and is called once from onCreate after binding. It starts with no operator
     * selected, so the inquiry cannot pass until a logo is tapped or a known prefix is typed.
     */
    private void setupListeners() {
        resetOperatorSelection();

        cv_simcardicon.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                et_phoneNumber.setError(null);
                // Clearing first makes the text watcher reset the operator, so a stored number
                // with an unknown prefix does not keep a stale selection.
                et_phoneNumber.setText(null);
                et_phoneNumber.setText(functionService.getMobileNumberDecrypted(view_internetHamrah.this));
                // Puts the cursor after the inserted number.
                et_phoneNumber.setSelection(et_phoneNumber.length());
            }
        });

        cv_contactsicon.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                pickContact();
            }
        });

        // Each logo handler sets its own code, makes its logo opaque and sets the other two to 30%
        // alpha, so exactly one logo stands out.
        iv_mci.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                operatorType = "2";
                iv_mci.setAlpha(1f);
                iv_mtn.setAlpha(.3f);
                iv_rightel.setAlpha(.3f);
            }
        });

        iv_mtn.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                operatorType = "1";
                iv_mci.setAlpha(.3f);
                iv_mtn.setAlpha(1f);
                iv_rightel.setAlpha(.3f);
            }
        });

        iv_rightel.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                operatorType = "3";
                iv_mci.setAlpha(.3f);
                iv_mtn.setAlpha(.3f);
                iv_rightel.setAlpha(1f);
            }
        });

        et_phoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Not needed
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Not needed
            }

            @Override
            public void afterTextChanged(Editable s) {
                String input = s.toString();
                // Four characters are needed for a prefix: "0935" selects iv_mtn, and deleting
                // back to "093" clears the selection. Once four or more characters are present,
                // every edit re-checks the same first four, and a known prefix replaces a logo the
                // user tapped.
                if (input.length() >= 4) {
                    String prefix = input.substring(0, 4);
                    selectOperatorByPrefix(prefix);
                } else {
                    resetOperatorSelection();
                }
            }
        });

        btnInquiry.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
              // The sheet is created only after validateInputs passes, so operatorType is "1", "2"
              // or "3" here and toOperatorName gets a real code.
              if(validateInputs()){
                  bottomSheetDialog = BottomSheetDialogFragmentPicker.newInstance(toOperatorName(operatorType), "نوع سیم کارت خود را انتخاب کنید ");
                  bottomSheetDialog.show(getSupportFragmentManager(), bottomSheetDialog.getTag());
              }
            }
        });

    }
    /**
     * Clears the code and dims all three logos to 30%, the state that validateInputs reports with
     * a toast.
     */
    private void resetOperatorSelection() {
        operatorType = "";
        iv_mtn.setAlpha(.3f);
        iv_rightel.setAlpha(.3f);
        iv_mci.setAlpha(.3f);
    }
    /**
     * Checks in order and stops at the first failure: empty field, fewer than 11 characters after
     * trimming, no leading "09", then no operator. The first three set an error on the field and
     * the last shows a toast. For example "09123" fails the length check, while text longer than
     * 11 characters is not rejected here.
     */
    private Boolean validateInputs(){
        // Clears any earlier error so only the current check's message shows.
        et_phoneNumber.setError(null);
        et_phoneNumber.setSelected(true);
        if (TextUtils.isEmpty(et_phoneNumber.getText().toString())) {
            et_phoneNumber.setError("پر شود");
            return false;
        }
        if (et_phoneNumber.getText().toString().trim().length() < 11) {
            et_phoneNumber.setError("شماره موبایل صحیح نیست");
            return false;
        }
        if (!et_phoneNumber.getText().toString().trim().startsWith("09")) {
            et_phoneNumber.setError("شماره موبایل صحیح نیست");
            return false;
        }
        if(TextUtils.isEmpty(operatorType)){
            android.widget.Toast.makeText(this, " انتخاب اپراتور الزامی است", android.widget.Toast.LENGTH_LONG).show();
            return false;
        }

        return true;
    }
    /**
     * Opens the contacts picker with request code 1, which onActivityResult handles. Below API 23
     * it launches the picker directly if some activity can handle the pick; from 23 on it goes
     * through a READ_CONTACTS permission request, and onRequestPermissionsResult launches the
     * picker once access is granted.
     */
    public void pickContact() {
        if (Build.VERSION.SDK_INT < 23) {
            Intent contactPickerIntent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
            if (contactPickerIntent.resolveActivity(getPackageManager()) != null) {
                startActivityForResult(contactPickerIntent, 1);
            }
        } else {
            if (androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, 1);
            } else {
                requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, 1);
            }
        }
    }


    @Override
    public void onPlanSelected(String type) {
        Intent intent = new Intent(this, ViewInternetHamrah.class);
        intent.putExtra("operatorType", operatorType);
        intent.putExtra("simType", type);
        intent.putExtra("TargetMobileNumber", et_phoneNumber.getText().toString());
        startActivity(intent);
        bottomSheetDialog.dismiss();
    }

    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);
        switch (reqCode) {
            case 1:
                et_phoneNumber.setError(null);
                // The field is emptied before anything is read, so a cancelled pick, or any path
                // that does not set a valid number, leaves it empty.
                et_phoneNumber.setText("");
                if (resultCode == RESULT_OK) {
                    String number = "";
                    try {
                        Uri contactData = data.getData();
                        Cursor c = managedQuery(contactData, null, null, null, null);
                        if (c.moveToFirst()) {
                            String id = c.getString(c.getColumnIndexOrThrow(ContactsContract.Contacts._ID));
                            // A contact whose HAS_PHONE_NUMBER is not "1" leaves the field empty
                            // with no error.
                            String hasPhone = c.getString(c.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
                            if (hasPhone.equalsIgnoreCase("1")) {
                                Cursor phones = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{id}, null);
                                // Only the contact's first phone row is used.
                                phones.moveToFirst();
                                number = phones.getString(phones.getColumnIndex("data1"));
                                // Whitespace is removed and a "+98" or "0098" prefix becomes a
                                // leading 0. For example "+98 912 345 6789" becomes
                                // "+989123456789" and then "09123456789", which has 11 characters
                                // and is accepted.
                                number = number.replaceAll("\\s", "");
                                et_phoneNumber.setText("");
                                if (number.startsWith("+98")) {
                                    number = number.replace("+98", "0");
                                }
                                if (number.startsWith("0098")) {
                                    number = number.replace("0098", "0");
                                }
                                if (number.startsWith("09")) {
                                    String phone = number.trim();
                                    if (phone.length() == 11) {
                                        // Setting the text also runs the text watcher, which picks
                                        // the operator from the prefix; the early return skips the
                                        // error below.
                                        et_phoneNumber.setText(phone);
                                        et_phoneNumber.setSelection(et_phoneNumber.length());
                                        return;
                                    }
                                }
                                // Reached when the number does not start with "09" or does not
                                // have exactly 11 characters.
                                if (et_phoneNumber.getText().toString().equals("")) {
                                    et_phoneNumber.setError("شماره انتخاب‌شده صحیح نیست");
                                }
                            }
                        }
                    } catch (Exception ex) {
                        // Any failure while reading the contact, such as a cursor with no phone
                        // row, sets an error on the field instead of crashing the screen.
                        et_phoneNumber.setError("بروز خطا در دریافت شماره تماس");
                    }
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_internethamrah_firstpage);
        // Binding must come before setupListeners, which uses the bound views at once.
        ButterKnife.bind(this);
        setupListeners();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1:
                // An empty grantResults, as when the request is interrupted, counts as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent contactPickerIntent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                    startActivityForResult(contactPickerIntent, 1);
                } else {
                    Toast.makeText(this, "برای انتخاب از دفتر تلفن نیاز به دسترسی مخاطبین است", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }
}
