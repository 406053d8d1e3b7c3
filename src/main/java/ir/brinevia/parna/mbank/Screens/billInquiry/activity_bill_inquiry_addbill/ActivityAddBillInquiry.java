/*
 * Lets the user add a new saved bill or edit an existing one. onCreate reads the intent's
 * referenceType. setupView then adapts the icon, labels and hint to the bill type and wires the
 * submit button. validateBillInput checks the entered number before the presenter is called. The
 * presenter stores the record and calls back close or finishWithResult to end the screen. The
 * intent must carry referenceType, plus selectedTab when adding, or billType, billInquiryNumber
 * and title when editing.
 */
package ir.brinevia.parna.mbank.Screens.billInquiry.activity_bill_inquiry_addbill;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.basemvp.BaseMvpViewActivity;
import ir.brinevia.parna.mbank.Utils.AmountFormatter;

public class ActivityAddBillInquiry extends BaseMvpViewActivity<AddBillInquiryPresenter> implements AddBillInquiryView {

    @BindView(R.id.imgIcon)
    ImageView imgIcon;
    @BindView(R.id.txtTitle)
    EditText txtTitle;
    @BindView(R.id.txtBillPayNumber)
    EditText txtBillPayNumber;
    @BindView(R.id.billNumberTitle)
    TextView billNumberTitle;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_billinquiry_addcard);
        ButterKnife.bind(this);

        // The presenter gets this activity as its view so that, after saving, it can call close or
        // finishWithResult.
        setPresenter(new AddBillInquiryPresenterImpl(this));

        // In add mode the bill type comes from selectedTab, the tab the caller was showing.
        // Otherwise it comes from the stored record's billType, and the referenceType string is
        // passed on unchanged.
        if (getIntent().getStringExtra("referenceType").equals("add")) {
            setupView(getIntent().getExtras().getInt("selectedTab"), "add");
        } else {
            setupView(getIntent().getExtras().getInt("billType"),getIntent().getStringExtra("referenceType") );
        }

        txtTitle.requestFocus();
    }

    /**
     * billType is final because the anonymous click listeners capture it. It picks the icon and
     * labels here and is passed to validation on each submit.
     */
    private void setupView(final Integer billType, String referenceType) {
        // bill type: 0 water, 1 electricity, 2 gas
        switch (billType) {
            case 0:
                imgIcon.setImageResource(R.drawable.ab);
                billNumberTitle.setText("شناسه قبض");
                txtBillPayNumber.setHint("شناسه قبض را وارد نمایید");
                break;
            case 1:
                imgIcon.setImageResource(R.drawable.bargh);
                billNumberTitle.setText("شناسه قبض");
                txtBillPayNumber.setHint("شناسه قبض را وارد نمایید");
                break;
            case 2:
                imgIcon.setImageResource(R.drawable.gaz);
                billNumberTitle.setText("شماره اشتراک");
                txtBillPayNumber.setHint("شماره اشتراک را وارد نمایید");
                break;
        }


        // In edit mode the fields are prefilled, and submit sends the original number from the
        // intent alongside the edited one. That lets the presenter find the stored record and
        // notice a changed number. In add mode only the entered values and the tab index are sent.
        switch (referenceType) {

            case "edite":
                txtBillPayNumber.setText(getIntent().getStringExtra("billInquiryNumber"));
                txtTitle.setText(getIntent().getStringExtra("title"));

                btnSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (validateBillInput(billType))
                            getPresenter().updateBillInquiry(txtTitle.getText().toString(),
                                    getIntent().getStringExtra("billInquiryNumber"),
                                    txtBillPayNumber.getText().toString(),
                                    getIntent().getExtras().getInt("billType"));
                    }
                });

                break;


            case "add":
                btnSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (validateBillInput(billType))
                            getPresenter().addBillInquiry(txtTitle.getText().toString(), txtBillPayNumber.getText().toString(), getIntent().getExtras().getInt("selectedTab"));
                    }
                });
                break;
        }
    }

    /**
     * Returns false at the first failed check and sets an error on the number field. For gas (type
     * 2) only presence and a trimmed length of at least 10 are checked. Water and electricity
     * numbers must also pass AmountFormatter.isValidBillId and the service-digit match.
     */
    private boolean validateBillInput(Integer billType) {

        if (TextUtils.isEmpty(txtBillPayNumber.getText())) {
            txtBillPayNumber.setError("پر شود");
            return false;
        }

        if (txtBillPayNumber.getText().toString().trim().length() < 10) {
            txtBillPayNumber.setError("مقدار وارد شده صحیح نمی‌باشد");
            return false;
        }

        if (billType != 2) {
            // The regex strips leading zeros but keeps one final zero, so "000123" becomes "123"
            // and "000" becomes "0".
            if (!AmountFormatter.isValidBillId(txtBillPayNumber.getText().toString().replaceFirst("^0+(?!$)", ""))) {
                txtBillPayNumber.setError("مقدار وارد شده صحیح نمی‌باشد");
                return false;
            } else {
                // the digit before the last one identifies the service of the bill
                switch (txtBillPayNumber.getText().toString()
                        .substring(txtBillPayNumber.getText().toString().trim().length() - 2,
                                txtBillPayNumber.getText().toString().trim().length() - 1)) {
                    // A service digit of 1 is refused on the electricity screen. Digits not listed
                    // here pass.
                    case "1":
                        if (billType == 1) {
                            txtBillPayNumber.setError("شناسه وارد شده مربوط به شرکت  توزیع نیروی برق نمی‌باشد.");
                            return false;
                        }
                        break;
                    // For a 13-character number such as 1234567890123, the substring from index 11
                    // to 12 is "2", so it is refused when the screen is for water (type 0).
                    case "2":
                        if (billType == 0) {
                            txtBillPayNumber.setError("شناسه وارد شده مربوط به شرکت آب و فاضلاب نمی‌باشد.");
                            return false;
                        }
                        break;
                    case "3":
                        // This block runs only for types 0 and 1, so a service digit of 3 is
                        // refused on both screens.
                        if (billType != 2) {
                            txtBillPayNumber.setError("شناسه وارد شده مربوط به شرکت گاز است لطفا شناسه مرتبط را وارد کنید.");
                            return false;
                        }
                        break;
                }
            }
        }
        return true;
    }

    @Override
    public void close() {
        this.finish();
    }

    /**
     * Ends the screen only when it was started for a result, and the viewPagerNumber extra tells
     * the caller which tab the new bill belongs to. With no calling activity the screen stays
     * open.
     */
    @Override
    public void finishWithResult(Integer viewPagerNumber) {
        if (this.getCallingActivity() != null) {
            Intent intent = new Intent();
            intent.putExtra("viewPagerNumber", viewPagerNumber);
            setResult(RESULT_OK, intent);

            ActivityAddBillInquiry.this.finish();
        }
    }
}
