/*
 * Shows the result of a phone or mobile bill inquiry, given two inquiry responses in intent
 * extras: payandpore, which is required, and mianDore, which is optional. The amounts are shown in
 * two rows, each with a radio button. checkInquiries picks the initial selection and disables a
 * row whose debt is zero. The radio listeners keep the single choice in selectedInquiry. On
 * confirm, saveBillIds derives the bill code and amount from the chosen bill and payment ids. It
 * writes them into the shared StaticValue payment request, then opens BillPayPassActivity. The
 * listeners must be attached before checkInquiries runs, because the initial selection is made
 * through setChecked.
 */
package ir.brinevia.parna.mbank.Screens.newUIBill.MobileTelInquiry;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatRadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.brinevia.parna.mbank.Framework.WebService.StaticValue;
import ir.brinevia.parna.mbank.Models.billinquiry.Response_BillInquiry;
import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.basemvp.BaseMvpViewActivity;
import ir.brinevia.parna.mbank.Screens.basemvp.MessageDialog;
import ir.brinevia.parna.mbank.Screens.bill.BillPayPassActivity;
import ir.brinevia.parna.mbank.Utils.DebouncedClickListener;
import ir.brinevia.parna.mbank.Utils.AmountFormatter;

import org.apache.commons.lang3.StringUtils;

public class MobileTelInquiryResult extends BaseMvpViewActivity {
    Response_BillInquiry payandporeInquiry;
    Response_BillInquiry mianDoreInquiry;
    @BindView(R.id.rb_miandore)
    AppCompatRadioButton rb_miandore;
    @BindView(R.id.rb_payandore)
    AppCompatRadioButton rb_payandpore;
    @BindView(R.id.txt_miandorePrice)
    TextView txt_priceMianDore;
    @BindView(R.id.txt_payandorePrice)
    TextView txt_pricePayanDore;
    @BindView(R.id.holderMianDore)
    LinearLayout holderMianDore;
    @BindView(R.id.holderPayanDore)
    LinearLayout holderPayanDore;
    @BindView(R.id.backIcon)
    RelativeLayout backIcon;
    @BindView(R.id.btnConfirm)
    Button btnConfirm;
    @BindView(R.id.tv_telnumber)
    TextView tv_telNumber;
    /**
     * Null until a radio button is checked; the confirm handler reads it without a check.
     */
    Response_BillInquiry selectedInquiry;
    String billCode;
    /**
     * Set by saveBillIds as the amount with thousands separators, then passed on as the
     * "billamount" extra.
     */
    String billAmount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_tel_inquiry_result);
        ButterKnife.bind(this);
        payandporeInquiry = (Response_BillInquiry) getIntent().getSerializableExtra("payandoreResult");
        mianDoreInquiry = (Response_BillInquiry) getIntent().getSerializableExtra("miandoreResult");
        String mobileOrTelNumber = getIntent().getStringExtra("mobileOrTelNumber");
        // Numbers beginning with "09" are labelled as mobile numbers and all others as landline
        // numbers.
        if (mobileOrTelNumber.startsWith("09")) {
            tv_telNumber.setText("شماره موبایل: " + mobileOrTelNumber);
        } else {
            tv_telNumber.setText("شماره تلفن: " + mobileOrTelNumber);
        }
        backIcon.setOnClickListener(this::onBackClicked);
        // Cleared before the listeners are attached, so these resets trigger no selection.
        rb_miandore.setChecked(false);
        rb_payandpore.setChecked(false);
        rb_miandore.setOnCheckedChangeListener(this::onMianDoreChecked);
        rb_payandpore.setOnCheckedChangeListener(this::onPayAndPoreChecked);
        // Tapping a row checks its radio button, which runs the matching listener and updates
        // selectedInquiry.
        holderPayanDore.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                rb_payandpore.setChecked(true);
            }
        });
        holderMianDore.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                rb_miandore.setChecked(true);
            }
        });
        btnConfirm.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                // Both ids are left-padded with zeros to 13 characters, so the fixed positions
                // used in saveBillIds fall on the same digits for shorter ids.
                saveBillIds(StringUtils.leftPad(selectedInquiry.getAdditionalData().getBillId(), 13, '0'), StringUtils.leftPad(selectedInquiry.getAdditionalData().getPayId(), 13, '0'));
                Intent intent = new Intent(MobileTelInquiryResult.this, BillPayPassActivity.class);
                intent.putExtra("billcode", billCode);
                intent.putExtra("billamount", billAmount);
                intent.putExtra("IdentityId", getIntent().getStringExtra("mobileOrTelNumber"));
                intent.putExtra("Title", "بدون عنوان");
                intent.putExtra("mobileOrTelNumber", getIntent().getStringExtra("mobileOrTelNumber"));
                startActivity(intent);
            }
        });

        // The payandpore data is read without a null check, unlike mianDore below.
        txt_pricePayanDore.setText(AmountFormatter.formatAmount(payandporeInquiry.getAdditionalData().getAmount()) + " ریال");
        // The mianDore row is hidden when its extra is missing or carries no additional data;
        // either case leaves payandpore as the only choice.
        if (mianDoreInquiry == null) {
            holderMianDore.setVisibility(View.GONE);
            txt_priceMianDore.setVisibility(View.GONE);
        } else if (mianDoreInquiry.getAdditionalData() != null) {

            txt_priceMianDore.setText(AmountFormatter.formatAmount(mianDoreInquiry.getAdditionalData().getAmount()) + " ریال");
        } else {
            holderMianDore.setVisibility(View.GONE);
            txt_priceMianDore.setVisibility(View.GONE);
        }
        // Any exception while reading the inquiries shows a toast and closes the screen.
        try {
            checkInquiries(payandporeInquiry, mianDoreInquiry);
        } catch (Exception e) {
            Toast.makeText(this, "بروز خطا در استعلام قبض", Toast.LENGTH_LONG).show();
            finish();
        }
    }

    private void onBackClicked(View v) {
        finish();
    }

    private void onMianDoreChecked(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // Unchecking the other button keeps only one choice active; its own listener ignores
            // the unchecked state.
            rb_payandpore.setChecked(false);
            selectedInquiry = mianDoreInquiry;
        }
    }

    private void onPayAndPoreChecked(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            rb_miandore.setChecked(false);
            selectedInquiry = payandporeInquiry;
        }
    }

    /**
     * For payId "0000001234560" the value is "1234560", the leading part is "12", and the amount
     * is "12000", shown as "12,000" in an English locale. billId must have at least 12 characters
     * and the stripped payId at least 5 digits, or substring throws.
     */
    public void saveBillIds(String billId, String payId) {
        // Keeps only the single character at index 11, the second-to-last of a 13-digit id.
        billCode = billId.substring(11, 12);

        // The amount is read from the payment id: all but its last five digits, in thousands
        String value = payId.replaceFirst("^0+(?!$)", "");
        String replace = value.substring(0, value.length() - 5);

        // The grouping separator follows the default locale, and a value above Integer.MAX_VALUE
        // throws NumberFormatException.
        billAmount = String.format("%,d", Integer.valueOf(replace + "000"));
        StaticValue.billPaymentRequestShare.setAmount(replace + "000");
        StaticValue.billPaymentRequestShare.setBillId(billId.replaceFirst("^0+(?!$)", ""));
        // The shared request receives the ids without padding, unlike the values used for billCode
        // and the amount.
        StaticValue.billPaymentRequestShare.setPaymentId(value);
    }

    /**
     * Chooses the initial option from the two amounts: payandpore only when mianDore is missing or
     * zero, mianDore only when payandpore is zero, and both when both are positive. When both are
     * zero, a dialog is shown and nothing is selected.
     */
    void checkInquiries(Response_BillInquiry payandporeInquiry, Response_BillInquiry mianDoreInquiry) {
        long amountPayandpore = payandporeInquiry.getAdditionalData().getAmount();

        // Without mianDore data, payandpore is selected even if its amount is zero.
        if (mianDoreInquiry == null) {
            selectPaymentOption(true, false);
            return;
        } else {
            if (mianDoreInquiry.getAdditionalData() == null) {
                selectPaymentOption(true, false);
                return;
            }

        }
        long amountMiandore = mianDoreInquiry.getAdditionalData().getAmount();

        if (amountPayandpore == 0 && amountMiandore == 0) {
            showMessageDialog("این شماره بدهی پایان‌دوره و میان‌دوره ندارد", "باشه", false,
                    new MessageDialog.MessageDialogListener() {
                        @Override
                        public void onMessageDialogConfirm() {
                            // Closes the screen once the dialog is confirmed, since there is
                            // nothing to pay.
                            MobileTelInquiryResult.this.finish();
                        }
                    });
        }

        if (amountPayandpore > 0 && amountMiandore == 0) {
            selectPaymentOption(true, false);
        }

        if (amountPayandpore == 0 && amountMiandore > 0) {
            selectPaymentOption(false, true);
        }

        if (amountPayandpore > 0 && amountMiandore > 0) {
            selectPaymentOption(true, true);
        }

    }

    /**
     * Three combinations change the screen, and (false, false) leaves it unchanged. A disabled
     * option is also made non-clickable and dimmed to 30% opacity.
     */
    void selectPaymentOption(boolean payandpore, boolean miandore) {
        if (payandpore && !miandore) {
            rb_payandpore.setChecked(true);
            rb_miandore.setChecked(false);

            rb_miandore.setEnabled(false);
            holderMianDore.setClickable(false);
            txt_priceMianDore.setAlpha(0.3f);
            holderMianDore.setAlpha(0.3f);
            holderMianDore.setEnabled(false);
            btnConfirm.setVisibility(View.VISIBLE);
        }
        if (payandpore && miandore) {
            // When both have debt, payandpore is preselected and the mianDore row stays
            // selectable.
            rb_payandpore.setChecked(true);
            rb_miandore.setChecked(false);
            btnConfirm.setVisibility(View.VISIBLE);
        }
        if (!payandpore && miandore) {
            rb_payandpore.setChecked(false);

            rb_payandpore.setEnabled(false);
            holderPayanDore.setClickable(false);
            holderPayanDore.setEnabled(false);
            holderPayanDore.setAlpha(0.3f);
            txt_pricePayanDore.setAlpha(0.3f);
            // The mianDore radio is checked last, after the payandpore row has been disabled.
            rb_miandore.setChecked(true);
            btnConfirm.setVisibility(View.VISIBLE);
        }
    }
}
