/*
 * Shows the receipt of a finished payment and lets the user keep or share it. onCreate reads a
 * TransactionType extra, and showReceiptByType calls one show method. That method reads the type's
 * serialized response extra, sets a success, failure or unknown header from its action code, fills
 * or hides each detail row, and keeps the response in fields. The save-card button, the dial
 * buttons and both share paths later read those fields, along with savedCard and voucherPassword.
 * Sharing runs from a context menu on sendMessage, as text or as a screenshot, and back needs two
 * presses within two seconds.
 */
package ir.brinevia.parna.mbank.Screens.transactionReceipt;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tarek360.instacapture.Instacapture;
import com.tarek360.instacapture.listener.SimpleScreenCapturingListener;

import ir.brinevia.parna.mbank.Framework.WebService.StaticValue;
import ir.brinevia.parna.mbank.Models.cards.BankCard;
import ir.brinevia.parna.mbank.Models.transaction.TransactionType;
import ir.brinevia.parna.mbank.Models.transaction.transactionResponse_BillPayment;
import ir.brinevia.parna.mbank.Models.transaction.transactionResponse_CardToCard;
import ir.brinevia.parna.mbank.Models.transaction.transactionResponse_Charity;
import ir.brinevia.parna.mbank.Models.transaction.transactionResponse_EtcCharge;
import ir.brinevia.parna.mbank.Models.transaction.transactionResponse_HighwayTrafficToll;
import ir.brinevia.parna.mbank.Models.transaction.transactionResponse_LoanPayment;
import ir.brinevia.parna.mbank.Models.transaction.transactionResponse_MobileCharge;
import ir.brinevia.parna.mbank.Models.transaction.transactionResponse_QRCodPayment;
import ir.brinevia.parna.mbank.Models.transaction.transactionResponse_Topup;
import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.basemvp.BaseMvpViewActivity;
import ir.brinevia.parna.mbank.Screens.basemvp.MessageDialog;
import ir.brinevia.parna.mbank.Screens.newUI.newMainActivity;
import ir.brinevia.parna.mbank.Utils.AmountFormatter;
import ir.brinevia.parna.mbank.Utils.CardUtils;
import ir.brinevia.parna.mbank.Utils.DebouncedClickListener;
import ir.brinevia.parna.mbank.Utils.RealmHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Activity that holds all state for one receipt screen: the bound views, the parsed response for
 * the transaction type it was opened with, and small flags for sharing and back navigation.
 * Nothing is reloaded after onCreate, so every click and menu handler works from the values
 * captured when the receipt was first drawn.
 */
public class View_TransactionReceipt extends BaseMvpViewActivity {


    @BindView(R.id.iv_transactionStateIcon)
    ImageView iv_transactionStateIcon;
    @BindView(R.id.tv_messageNumber)
    TextView tv_messageNumber;
    @BindView(R.id.tv_transactionTime)
    TextView tv_transactionTime;
    @BindView(R.id.tv_amount)
    TextView tv_amount;
    /**
     * Caption above the amount. Only the ETC and toll receipts overwrite it, and only when an
     * amount is present; every other type keeps the caption from the layout.
     */
    @BindView(R.id.tv_amountTiltle)
    TextView tv_amountTiltle;
    @BindView(R.id.tv_sourcePan)
    TextView tv_sourcePan;
    /**
     * Card-to-card shows its source card in this separate row with a bank icon instead of
     * tv_sourcePan, and showCardToCardReceipt hides the general source row whenever it fills this
     * one.
     */
    @BindView(R.id.tv_sourcePanCardToCard)
    TextView tv_sourcePanCardToCard;
    @BindView(R.id.tv_marjabank)
    TextView tv_marjabank;
    @BindView(R.id.tv_message)
    TextView tv_message;
    @BindView(R.id.billId)
    TextView billId;
    @BindView(R.id.billPaymentId)
    TextView billPaymentId;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ll_sourcePanHolder)
    LinearLayout ll_sourcePanHolder;
    @BindView(R.id.ll_sourceCardToCardHolder)
    LinearLayout ll_sourceCardToCardHolder;
    /**
     * Row holding btn_saveCard. Unlike the detail rows, the show methods switch it to INVISIBLE
     * rather than GONE, so it keeps its space and the rows around it do not shift. It is also
     * passed to the screen capture, so it is left out of the shared image.
     */
    @BindView(R.id.ll_savecard)
    LinearLayout ll_savecard;
    @BindView(R.id.ll_messageNumber)
    LinearLayout ll_messageNumber;
    @BindView(R.id.ll_marjaHolder)
    LinearLayout ll_marjaHolder;
    @BindView(R.id.ll_dateTimeHolder)
    LinearLayout ll_dateTimeHolder;
    @BindView(R.id.ll_etcSerialHolder)
    LinearLayout ll_etcSerialHolder;
    @BindView(R.id.ll_EtcTagHolder)
    LinearLayout ll_EtcTagHolder;
    @BindView(R.id.ll_EtcBalanceHolder)
    LinearLayout ll_EtcBalanceHolder;
    @BindView(R.id.ll_destinationCardHolder)
    LinearLayout ll_destinationCardHolder;
    @BindView(R.id.ll_destNameHolder)
    LinearLayout ll_destNameHolder;
    @BindView(R.id.ll_billIdHolder)
    LinearLayout ll_billIdHolder;
    @BindView(R.id.ll_billPaymentIdHollder)
    LinearLayout ll_billPaymentIdHollder;
    @BindView(R.id.ll_amountHolder)
    LinearLayout ll_amountHolder;
    @BindView(R.id.ll_transactionStatusHolder)
    LinearLayout ll_transactionStatusHolder;
    @BindView(R.id.ll_callcharge)
    LinearLayout ll_callcharge;
    @BindView(R.id.ll_mChargeMobileNumbeHolder)
    LinearLayout ll_mChargeMobileNumbeHolder;
    @BindView(R.id.ll_mChargeSerialHolder)
    LinearLayout ll_mChargeSerialHolder;
    @BindView(R.id.ll_mChargeGuideHolder)
    LinearLayout ll_mChargeGuideHolder;
    @BindView(R.id.ll_mChargeCodeHoldre)
    LinearLayout ll_mChargeCodeHoldre;
    /**
     * Passed with toolbar and ll_savecard to the screen capture in captureScreenshot; nothing else
     * in this class touches it.
     */
    @BindView(R.id.remove1)
    LinearLayout remove1;
    @BindView(R.id.btn_saveCard)
    Button btn_saveCard;
    @BindView(R.id.btn_callCharge)
    Button btn_callCharge;
    @BindView(R.id.backIcon)
    RelativeLayout backIcon;
    /**
     * Tapping this opens the share context menu; showReceiptByType registers it and
     * onCreateContextMenu fills the menu.
     */
    @BindView(R.id.sendMessage)
    TextView sendMessage;
    @BindView(R.id.ll_merchantNameHolder)
    LinearLayout ll_merchantNameHolder;
    @BindView(R.id.merchantName)
    TextView merchantName;
    @BindView(R.id.ll_charityNameHolder)
    LinearLayout ll_charityNameHolder;
    @BindView(R.id.ll_charityTypeHolder)
    LinearLayout ll_charityTypeHolder;
    @BindView(R.id.ll_loanNumberHolder)
    LinearLayout ll_loanNumberHolder;
    @BindView(R.id.ll_nameLoanHolder)
    LinearLayout ll_nameLoanHolder;
    @BindView(R.id.ll_lastNameLoanHolder)
    LinearLayout ll_lastNameLoanHolder;
    @BindView(R.id.ll_pelakHolder)
    LinearLayout ll_pelakHolder;
    @BindView(R.id.tv_desPanCard)
    TextView tv_desPanCard;
    @BindView(R.id.tv_destname)
    TextView tv_desname;
    @BindView(R.id.tv_mobileNumber)
    TextView tv_mobileNumber;
    @BindView(R.id.transaction_date)
    TextView transaction_date;
    @BindView(R.id.tv_transactionState)
    TextView tv_transactionState;
    @BindView(R.id.tv_etcSerial)
    TextView tv_etcSerial;
    @BindView(R.id.tv_charityName)
    TextView tv_charityName;
    @BindView(R.id.tv_charityType)
    TextView tv_charityType;
    @BindView(R.id.tv_EtcBalance)
    TextView tv_EtcBalance;
    @BindView(R.id.tv_loanNummber)
    TextView tv_loanNummber;
    @BindView(R.id.tv_loanName)
    TextView tv_loanName;
    @BindView(R.id.tv_loanLastName)
    TextView tv_loanLastName;
    @BindView(R.id.tv_pelakNumber)
    TextView tv_pelakNumber;
    @BindView(R.id.tv_voucherPass)
    TextView tv_voucherPass;
    @BindView(R.id.tv_voucherSerial)
    TextView tv_voucherSerial;
    @BindView(R.id.tv_voucherDescription)
    TextView tv_voucherDescription;
    @BindView(R.id.tv_etcTag)
    TextView tv_etcTag;
    @BindView(R.id.iv_sourceBankIcon)
    ImageView iv_sourceBankIcon;
    @BindView(R.id.iv_desBankicon)
    ImageView iv_desBankicon;
    /**
     * Made visible on the success paths of the loan, ETC and toll receipts. The loan path also
     * sets its text, while the ETC and toll paths show whatever text the layout holds.
     */
    @BindView(R.id.tv_extraDiscription)
    TextView tv_extraDiscription;

    /**
     * Card offered by btn_saveCard. A show method assigns it on the same branch where it makes
     * ll_savecard visible, building it from the response's source card with 1 as the second
     * BankCard argument. If no branch assigns it, it stays null.
     */
    BankCard savedCard;


    /**
     * Decrypted voucher code from a mobile charge response, kept so the text share can include it.
     * It is null when the response had no voucher password or when decryption threw.
     */
    String voucherPassword;
    /**
     * True for two seconds after a first back press; onBackPressed checks it to require a second
     * press inside that window.
     */
    boolean backPressedOnce = false;

    /**
     * Read once in onCreate. Both showReceiptByType and the text branch of buildShareText switch
     * on it, so it decides which of the response fields below get filled and which get read. The
     * two switches must list the same types for a share to find its data.
     */
    TransactionType transactionType;

    /**
     * One field per response type, each set by the matching show method from its Intent extra. In
     * a given screen only the field for the current transactionType is assigned, and the share
     * code reads that same field back.
     */
    transactionResponse_QRCodPayment qrCodeResponse;
    /**
     * Each Copy field receives the same object reference as the matching response field at the end
     * of its show method: bill, card-to-card, loan and charity. The text share for those four
     * types reads the Copy field, while the QR, ETC, toll, top-up and mobile charge texts read
     * their response fields directly.
     */
    transactionResponse_BillPayment billPayCopy;
    transactionResponse_CardToCard cardToCardCopy;
    transactionResponse_LoanPayment loanPayCopy;
    transactionResponse_EtcCharge etcChargeResponse;
    transactionResponse_Charity charityCopy;
    transactionResponse_HighwayTrafficToll highwayTollResponse;
    transactionResponse_MobileCharge mobileChargeResponse;
    transactionResponse_Topup topupResponse;
    transactionResponse_CardToCard cardToCardResponse;
    transactionResponse_Charity charityResponse;
    transactionResponse_BillPayment billPayResponse;
    transactionResponse_LoanPayment loanPayResponse;

    /**
     * Renders a loan installment receipt from the LoanPayReceipt extra. An empty or null action
     * code and any code other than 00 both produce the failure header. Only 00 gives success,
     * which shows the extra description about crediting within ten days and offers the save row if
     * RealmHelper.isCardPanAvailable accepts the source card. Each later block either fills a row
     * or hides it, so a row with no value never shows as a blank field.
     */
    private void showLoanPayReceipt() {
        this.loanPayResponse = new transactionResponse_LoanPayment();
        loanPayResponse = (transactionResponse_LoanPayment) getIntent().getSerializableExtra("LoanPayReceipt");
        // TextUtils.isEmpty is true for both null and the empty string, so the equals call in the
        // else branch never runs on a null code.
        if (TextUtils.isEmpty(loanPayResponse.getActionCode())) {
            ll_savecard.setVisibility(View.INVISIBLE);
            this.iv_transactionStateIcon.setImageDrawable(getResources().getDrawable(R.drawable.fail_state));
            this.tv_transactionState.setText("پرداخت قسط ناموفق بود");
            this.tv_transactionState.setTextColor(Color.parseColor("#C52D40"));
        } else {
            if (loanPayResponse.getActionCode().equals("00")) {
                this.iv_transactionStateIcon.setImageDrawable(getResources().getDrawable(R.drawable.success_state));
                this.tv_transactionState.setText("پرداخت قسط با موفقیت انجام شد");
                this.tv_transactionState.setTextColor(Color.parseColor("#43E97B"));

                if (!TextUtils.isEmpty(loanPayResponse.getSourcePan())) {
                    // RealmHelper.isCardPanAvailable decides whether the card is offered. When it
                    // returns false the row becomes INVISIBLE and savedCard keeps whatever it held
                    // before.
                    if (RealmHelper.isCardPanAvailable(loanPayResponse.getSourcePan())) {
                        ll_savecard.setVisibility(View.VISIBLE);
                        savedCard = new BankCard(loanPayResponse.getSourcePan(), 1, "","","");
                    } else {
                        ll_savecard.setVisibility(View.INVISIBLE);

                    }

                }
                tv_extraDiscription.setVisibility(View.VISIBLE);
                tv_extraDiscription.setText("مبلغ پرداخت شده حداکثر ظرف 10 روز آینده به تاریخ امروز به حساب قسط شما واریز می\u200cگردد.");

            } else {
                this.iv_transactionStateIcon.setImageDrawable(getResources().getDrawable(R.drawable.fail_state));
                this.tv_transactionState.setText("پرداخت قسط ناموفق بود");
                this.tv_transactionState.setTextColor(Color.parseColor("#C52D40"));
                ll_savecard.setVisibility(View.INVISIBLE);
            }
        }

        // From here on the steps run whatever the status was, so a failed receipt still shows its
        // tracking number, time, amount, card, reference and message when the response carries
        // them.
        if (!TextUtils.isEmpty(loanPayResponse.getMessageNumber())) {
            this.tv_messageNumber.setText(loanPayResponse.getMessageNumber());
        } else {
            ll_messageNumber.setVisibility(View.GONE);
        }

        // Date and time are shown exactly as the response string gives them, with no parsing or
        // reformatting.
        if (!TextUtils.isEmpty(loanPayResponse.getLocalDateTime())) {
            this.tv_transactionTime.setText(loanPayResponse.getLocalDateTime());
        } else {
            this.ll_dateTimeHolder.setVisibility(View.GONE);
        }

        // The amount string goes through AmountFormatter.formatAmount. An empty amount hides the
        // whole amount row, caption included, rather than showing a formatted empty value.
        if (!TextUtils.isEmpty(loanPayResponse.getAmount())) {
            this.tv_amount.setText(AmountFormatter.formatAmount(loanPayResponse.getAmount()));
        } else {
            this.ll_amountHolder.setVisibility(View.GONE);
        }

        // The source card reaches the view only through CardUtils.maskCardNumber; the raw number
        // from the response is never written to a TextView here.
        if (!TextUtils.isEmpty(loanPayResponse.getSourcePan())) {
            this.tv_sourcePan.setText(CardUtils.maskCardNumber(loanPayResponse.getSourcePan()));
        } else {
            this.ll_sourcePanHolder.setVisibility(View.GONE);
        }

        // The retrieval reference number (RRN) fills the reference row. Without one, the whole row
        // is GONE.
        if (!TextUtils.isEmpty(loanPayResponse.getRRN())) {
            this.tv_marjabank.setText(loanPayResponse.getRRN());
        } else {
            this.ll_marjaHolder.setVisibility(View.GONE);
        }

        // The server's message goes into the status row as given. An empty message removes that
        // row, while the coloured header above still shows the outcome.
        if (!TextUtils.isEmpty(loanPayResponse.getMESSAGE())) {
            this.tv_message.setText(loanPayResponse.getMESSAGE());
        } else {
            this.ll_transactionStatusHolder.setVisibility(View.GONE);
        }
        // The loan rows are only ever made visible here, never hidden, so an empty value leaves
        // them with the visibility the layout declares. The loan number is passed through
        // maskCardNumber just like a card number.
        if (!TextUtils.isEmpty(loanPayResponse.getLaonNumber())) {
            this.ll_loanNumberHolder.setVisibility(View.VISIBLE);
            this.tv_loanNummber.setText(CardUtils.maskCardNumber(loanPayResponse.getLaonNumber()));
        }
        if (!TextUtils.isEmpty(loanPayResponse.getName())) {
            this.ll_nameLoanHolder.setVisibility(View.VISIBLE);
            this.tv_loanName.setText(loanPayResponse.getName());
        }
        if (!TextUtils.isEmpty(loanPayResponse.getLastname())) {
            this.ll_lastNameLoanHolder.setVisibility(View.VISIBLE);
            this.tv_loanLastName.setText(loanPayResponse.getLastname());
        }

        // Publishing the response to loanPayCopy is what lets buildShareText produce the loan text
        // later, so it has to run after the response has been read from the Intent.
        loanPayCopy = loanPayResponse;


    }

    /**
     * Charity receipt from the CharityReciept extra. It follows the loan receipt's status,
     * save-card and detail-row logic and adds the charity name and type rows at the end.
     * getSerializableExtra matches keys exactly, so the sending screen must store the response
     * under this same string.
     */
    private void showCharityReceipt() {
        charityResponse = new transactionResponse_Charity();
        charityResponse = (transactionResponse_Charity) getIntent().getSerializableExtra("CharityReciept");
        if (TextUtils.isEmpty(charityResponse.getActionCode())) {
            ll_savecard.setVisibility(View.INVISIBLE);
            this.iv_transactionStateIcon.setImageDrawable(getResources().getDrawable(R.drawable.fail_state));
            this.tv_transactionState.setText("پرداخت نیکوکاری ناموفق بود");
            this.tv_transactionState.setTextColor(Color.parseColor("#C52D40"));
        } else {
            if (charityResponse.getActionCode().equals("00")) {
                this.iv_transactionStateIcon.setImageDrawable(getResources().getDrawable(R.drawable.success_state));
                this.tv_transactionState.setText("پرداخت نیکوکاری با موفقیت انجام شد");
                this.tv_transactionState.setTextColor(Color.parseColor("#43E97B"));
                if (!TextUtils.isEmpty(charityResponse.getSourcePan())) {
                    if (RealmHelper.isCardPanAvailable(charityResponse.getSourcePan())) {
                        ll_savecard.setVisibility(View.VISIBLE);

                        savedCard = new BankCard(charityResponse.getSourcePan(), 1, "","","");
                    } else {
                        ll_savecard.setVisibility(View.INVISIBLE);

                    }

                }
            } else {
                this.iv_transactionStateIcon.setImageDrawable(getResources().getDrawable(R.drawable.fail_state));
                this.tv_transactionState.setText("پرداخت نیکوکاری ناموفق بود");
                this.tv_transactionState.setTextColor(Color.parseColor("#C52D40"));
                ll_savecard.setVisibility(View.INVISIBLE);
            }
        }

        if (!TextUtils.isEmpty(charityResponse.getMessageNumber())) {
            this.tv_messageNumber.setText(charityResponse.getMessageNumber());
        } else {
            ll_messageNumber.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(charityResponse.getLocalDateTime())) {
            this.tv_transactionTime.setText(charityResponse.getLocalDateTime());
        } else {
            this.ll_dateTimeHolder.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(charityResponse.getAmount())) {
            this.tv_amount.setText(AmountFormatter.formatAmount(charityResponse.getAmount()));
        } else {
            this.ll_amountHolder.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(charityResponse.getSourcePan())) {
            this.tv_sourcePan.setText(CardUtils.maskCardNumber(charityResponse.getSourcePan()));
        } else {
            this.ll_sourcePanHolder.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(charityResponse.getRRN())) {
            this.tv_marjabank.setText(charityResponse.getRRN());
        } else {
            this.ll_marjaHolder.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(charityResponse.getMESSAGE())) {
            this.tv_message.setText(charityResponse.getMESSAGE());
        } else {
            this.ll_transactionStatusHolder.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(charityResponse.getCharityName())) {
            this.ll_charityNameHolder.setVisibility(View.VISIBLE);
            this.tv_charityName.setText(charityResponse.getCharityName());
        }
        // The type row is revealed only when the type is non-empty and differs from the generic
        // charity label. A type equal to that label leaves the row as the layout has it, and any
        // other string is shown as it is. buildShareText repeats the same comparison to choose its
        // headline.
        if (!TextUtils.isEmpty(charityResponse.getCharityType())) {
            if (!charityResponse.getCharityType().equals("نیکوکاری")) {
                this.ll_charityTypeHolder.setVisibility(View.VISIBLE);
                this.tv_charityType.setText(charityResponse.getCharityType());
            }
        }

        charityCopy = charityResponse;


    }

    /**
     * Bill payment receipt from the BillPayReciept extra. Unlike the other types, the first test
     * is a plain null check, so an empty action code falls into the else branch. There it is not
     * 00, so it ends in the same failure header: code "" goes to else, fails the "00" test, and
     * shows failure. The save branch has its condition inverted but keeps the usual rule of
     * showing and preparing the card only when isCardPanAvailable returns true.
     */
    private void showBillPayReceipt() {
        this.billPayResponse = (transactionResponse_BillPayment) getIntent().getSerializableExtra("BillPayReciept");
        if ((this.billPayResponse.getActionCode() == null)) {
            this.iv_transactionStateIcon.setImageDrawable(getResources().getDrawable(R.drawable.fail_state));
            ll_savecard.setVisibility(View.INVISIBLE);

            this.tv_transactionState.setText("پرداخت قبض ناموفق بود");
            this.tv_transactionState.setTextColor(Color.parseColor("#C52D40"));

        } else {
            if (this.billPayResponse.getActionCode().equals("00")) {
                this.iv_transactionStateIcon.setImageDrawable(getResources().getDrawable(R.drawable.success_state));
                this.tv_transactionState.setText("پرداخت قبض با موفقیت انجام شد");
                this.tv_transactionState.setTextColor(Color.parseColor("#43E97B"));
                if (!TextUtils.isEmpty(this.billPayResponse.getSourcePan())) {
                    if (!RealmHelper.isCardPanAvailable(this.billPayResponse.getSourcePan())) {
                        ll_savecard.setVisibility(View.INVISIBLE);
                    } else {
                        ll_savecard.setVisibility(View.VISIBLE);

                        savedCard = new BankCard(this.billPayResponse.getSourcePan(), 1, "","","");
                    }

                }

            } else {
                this.iv_transactionStateIcon.setImageDrawable(getResources().getDrawable(R.drawable.fail_state));
                ll_savecard.setVisibility(View.INVISIBLE);
                this.tv_transactionState.setText("پرداخت قبض ناموفق بود");
                this.tv_transactionState.setTextColor(Color.parseColor("#C52D40"));

            }
        }

        if (!TextUtils.isEmpty(this.billPayResponse.getMessageNumber())) {
            this.tv_messageNumber.setText(this.billPayResponse.getMessageNumber());
        } else {
            ll_messageNumber.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(this.billPayResponse.getLocalDateTime())) {
            this.tv_transactionTime.setText(this.billPayResponse.getLocalDateTime());
        } else {
            this.ll_dateTimeHolder.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(this.billPayResponse.getAmount())) {
            this.tv_amount.setText(AmountFormatter.formatAmount(this.billPayResponse.getAmount()));
        } else {
            this.ll_amountHolder.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(this.billPayResponse.getSourcePan())) {
            this.tv_sourcePan.setText(CardUtils.maskCardNumber(this.billPayResponse.getSourcePan()));
        } else {
            this.ll_sourcePanHolder.setVisibility(View.GONE);

        }

        if (!TextUtils.isEmpty(this.billPayResponse.getRRN())) {
            this.tv_marjabank.setText(this.billPayResponse.getRRN());
        } else {
            this.ll_marjaHolder.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(this.billPayResponse.getMESSAGE())) {
            this.tv_message.setText(this.billPayResponse.getMESSAGE());
        } else {
            this.ll_transactionStatusHolder.setVisibility(View.GONE);
        }

        // The bill id and payment id rows turn visible here only when the response carries them,
        // and both values are shown without masking.
        if (!TextUtils.isEmpty(this.billPayResponse.getBillId())) {
            this.billId.setText(this.billPayResponse.getBillId());
            ll_billIdHolder.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(this.billPayResponse.getBillPaymentId())) {
            this.billPaymentId.setText(this.billPayResponse.getBillPaymentId());
            ll_billPaymentIdHollder.setVisibility(View.VISIBLE);

        }
        billPayCopy = this.billPayResponse;

    }

    /**
     * Card-to-card receipt from the CardToCradReciept extra, with three outcomes: -1 shows the
     * unknown-state icon and text, 00 shows success, and anything else shows failure. It never
     * offers the source card for saving; on success it stores the destination card instead. It
     * also uses ll_sourceCardToCardHolder in place of the general source row and shows bank icons
     * for both cards.
     */
    private void showCardToCardReceipt() {
        this.cardToCardResponse = new transactionResponse_CardToCard();
        this.cardToCardResponse = (transactionResponse_CardToCard) getIntent().getSerializableExtra("CardToCradReciept");
        // -1 is tested first and 00 second, so the two cannot overlap; every other string falls
        // through to the failure header.
        if (this.cardToCardResponse.getActionCode().equals("-1")) {
            this.iv_transactionStateIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_unknown_state));
            ll_savecard.setVisibility(View.INVISIBLE);
            this.tv_transactionState.setText("کارت به کارت نامعلوم است");
            this.tv_transactionState.setTextColor(Color.parseColor("#EEBD1E"));

        } else {
            if (this.cardToCardResponse.getActionCode().equals("00")) {

                this.iv_transactionStateIcon.setImageDrawable(getResources().getDrawable(R.drawable.success_state));
                this.tv_transactionState.setText("کارت به کارت با موفقیت انجام شد");
                this.tv_transactionState.setTextColor(Color.parseColor("#43E97B"));

                if (!TextUtils.isEmpty(this.cardToCardResponse.getSourcePan())) {
                    ll_savecard.setVisibility(View.INVISIBLE);

                }
                // Runs only on the 00 branch. The destination is built with 0 as the second
                // BankCard argument, whereas the source cards offered for saving elsewhere use 1.
                if (!TextUtils.isEmpty(this.cardToCardResponse.getDestinationPanCrad())) {
                    // the destination card is stored automatically after a successful transfer
                    RealmHelper.saveCard(new BankCard(this.cardToCardResponse.getDestinationPanCrad(), 0, "","",""));

                }
            } else {
                this.iv_transactionStateIcon.setImageDrawable(getResources().getDrawable(R.drawable.fail_state));
                ll_savecard.setVisibility(View.INVISIBLE);
                this.tv_transactionState.setText("کارت به کارت ناموفق بود");
                this.tv_transactionState.setTextColor(Color.parseColor("#C52D40"));

            }
        }


        if (!TextUtils.isEmpty(this.cardToCardResponse.getMessageNumber())) {
            this.tv_messageNumber.setText(this.cardToCardResponse.getMessageNumber());
        } else {
            ll_messageNumber.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(this.cardToCardResponse.getLocalDateTime())) {
            this.tv_transactionTime.setText(this.cardToCardResponse.getLocalDateTime());
        } else {
            this.ll_dateTimeHolder.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(this.cardToCardResponse.getAmount())) {
            this.tv_amount.setText(AmountFormatter.formatAmount(this.cardToCardResponse.getAmount()));
        } else {
            this.ll_amountHolder.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(this.cardToCardResponse.getRRN())) {
            this.tv_marjabank.setText(this.cardToCardResponse.getRRN());
        } else {
            this.ll_marjaHolder.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(this.cardToCardResponse.getMESSAGE())) {
            this.tv_message.setText(this.cardToCardResponse.getMESSAGE());
        } else {
            this.ll_transactionStatusHolder.setVisibility(View.GONE);
        }

        // Picks between the two source rows. With a source card, the general row is hidden and the
        // card-to-card row is shown with a masked number and the icon from setBankIcon. Without
        // one, only the general row is hidden, and the card-to-card row keeps its layout
        // visibility.
        if (!TextUtils.isEmpty(cardToCardResponse.getSourcePan())) {
            this.ll_sourcePanHolder.setVisibility(View.GONE);
            this.ll_sourceCardToCardHolder.setVisibility(View.VISIBLE);
            this.tv_sourcePanCardToCard.setText(CardUtils.maskCardNumber(cardToCardResponse.getSourcePan()));
            setBankIcon(iv_sourceBankIcon, cardToCardResponse.getSourcePan());


        } else {
            this.ll_sourcePanHolder.setVisibility(View.GONE);

        }
        // The destination and holder-name rows are revealed only when the response has those
        // values. The destination number is masked and gets its own bank icon through the same
        // lookup as the source.
        if (!TextUtils.isEmpty(cardToCardResponse.getDestinationPanCrad())) {
            this.ll_destinationCardHolder.setVisibility(View.VISIBLE);
            this.tv_desPanCard.setText(CardUtils.maskCardNumber(cardToCardResponse.getDestinationPanCrad()));
            setBankIcon(iv_desBankicon, cardToCardResponse.getDestinationPanCrad());

        }
        if (!TextUtils.isEmpty(cardToCardResponse.getDestinationName())) {
            this.ll_destNameHolder.setVisibility(View.VISIBLE);

            this.tv_desname.setText(cardToCardResponse.getDestinationName());

        }

        cardToCardCopy = this.cardToCardResponse;
    }

    /**
     * ETC tag charge receipt from the EtcChargeReceipt extra. Its success code is the string true
     * rather than 00, and the share text tests the same string, so the two must change together.
     * Besides the common rows, it relabels the amount and fills the plate, tag serial, balance and
     * tag number rows. It sets no Copy field, so buildShareText reads etcChargeResponse directly.
     */
    private void showEtcChargeReceipt() {
        this.etcChargeResponse = (transactionResponse_EtcCharge) getIntent().getSerializableExtra("EtcChargeReceipt");
        if (TextUtils.isEmpty(etcChargeResponse.getActionCode())) {
            ll_savecard.setVisibility(View.INVISIBLE);
            this.iv_transactionStateIcon.setImageDrawable(getResources().getDrawable(R.drawable.fail_state));
            this.tv_transactionState.setText("شارژ ETC ناموفق بود");
            this.tv_transactionState.setTextColor(Color.parseColor("#C52D40"));
        } else {
            // Only the exact string "true" counts as success here. An action code of "00" fails
            // this test and shows the failure header.
            if (etcChargeResponse.getActionCode().equals("true")) {
                this.iv_transactionStateIcon.setImageDrawable(getResources().getDrawable(R.drawable.success_state));
                this.tv_transactionState.setText("شارژ ETC با موفقیت انجام شد");
                this.tv_transactionState.setTextColor(Color.parseColor("#43E97B"));
                tv_extraDiscription.setVisibility(View.VISIBLE);

                if (!TextUtils.isEmpty(etcChargeResponse.getSourcePan())) {
                    if (RealmHelper.isCardPanAvailable(etcChargeResponse.getSourcePan())) {
                        ll_savecard.setVisibility(View.VISIBLE);
                        savedCard = new BankCard(etcChargeResponse.getSourcePan(), 1, "","","");
                    } else {
                        ll_savecard.setVisibility(View.INVISIBLE);

                    }

                }
            } else {
                this.iv_transactionStateIcon.setImageDrawable(getResources().getDrawable(R.drawable.fail_state));
                this.tv_transactionState.setText("شارژ ETC ناموفق بود");
                this.tv_transactionState.setTextColor(Color.parseColor("#C52D40"));
                ll_savecard.setVisibility(View.INVISIBLE);
            }
        }

        if (!TextUtils.isEmpty(etcChargeResponse.getMessageNumber())) {
            this.tv_messageNumber.setText(etcChargeResponse.getMessageNumber());
        } else {
            ll_messageNumber.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(etcChargeResponse.getLocalDateTime())) {
            this.tv_transactionTime.setText(etcChargeResponse.getLocalDateTime());
        } else {
            this.ll_dateTimeHolder.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(etcChargeResponse.getAmount())) {
            this.tv_amount.setText(AmountFormatter.formatAmount(etcChargeResponse.getAmount()));
            // The caption changes only while the amount row stays visible; with an empty amount
            // the row is GONE and the caption is left alone.
            tv_amountTiltle.setText("مبلغ شارژ ETC");

        } else {
            this.ll_amountHolder.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(etcChargeResponse.getSourcePan())) {
            this.tv_sourcePan.setText(CardUtils.maskCardNumber(etcChargeResponse.getSourcePan()));
        } else {
            this.ll_sourcePanHolder.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(etcChargeResponse.getRRN())) {
            this.tv_marjabank.setText(etcChargeResponse.getRRN());
        } else {
            this.ll_marjaHolder.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(etcChargeResponse.getMESSAGE())) {
            this.tv_message.setText(etcChargeResponse.getMESSAGE());
        } else {
            this.ll_transactionStatusHolder.setVisibility(View.GONE);
        }
        // The plate text is prefixed with U+200F, the Unicode right-to-left mark, inside a
        // SpannableStringBuilder. This makes the TextView lay out the mixed plate characters in
        // right-to-left order. The toll receipt builds its plate the same way.
        if (!TextUtils.isEmpty(this.etcChargeResponse.getPelakNumber())) {
            this.ll_pelakHolder.setVisibility(View.VISIBLE);
            SpannableStringBuilder pelak = new SpannableStringBuilder();
            pelak.append('\u200F');
            pelak.append(etcChargeResponse.getPelakNumber());

            this.tv_pelakNumber.setText(pelak);
        }
        if (!TextUtils.isEmpty(this.etcChargeResponse.getTagSerial())) {
            this.ll_etcSerialHolder.setVisibility(View.VISIBLE);
            this.tv_etcSerial.setText(this.etcChargeResponse.getTagSerial());
        }
        // The tag balance goes through the same AmountFormatter as the paid amount, so both
        // figures appear in one format.
        if (!TextUtils.isEmpty(this.etcChargeResponse.getBalance())) {
            this.ll_EtcBalanceHolder.setVisibility(View.VISIBLE);
            this.tv_EtcBalance.setText(AmountFormatter.formatAmount(this.etcChargeResponse.getBalance()));
        }
        if (!TextUtils.isEmpty(this.etcChargeResponse.getTagNumber())) {
            this.ll_EtcTagHolder.setVisibility(View.VISIBLE);
            this.tv_etcTag.setText(this.etcChargeResponse.getTagNumber());
        }

    }

    /**
     * QR payment receipt from the QRCodeReciept extra, following the common pattern: an empty code
     * or anything but 00 fails, and 00 succeeds and may offer the source card. The merchant row
     * appears only when a merchant title is present. No Copy field is set; sharing reads
     * qrCodeResponse.
     */
    private void showQrCodeReceipt() {
        qrCodeResponse = (transactionResponse_QRCodPayment) getIntent().getSerializableExtra("QRCodeReciept");
        if (TextUtils.isEmpty(qrCodeResponse.getActionCode())) {
            ll_savecard.setVisibility(View.INVISIBLE);
            this.iv_transactionStateIcon.setImageDrawable(getResources().getDrawable(R.drawable.fail_state));
            this.tv_transactionState.setText("پرداخت بارکد ناموفق بود");
            this.tv_transactionState.setTextColor(Color.parseColor("#C52D40"));
        } else {
            if (qrCodeResponse.getActionCode().equals("00")) {
                this.iv_transactionStateIcon.setImageDrawable(getResources().getDrawable(R.drawable.success_state));
                this.tv_transactionState.setText("پرداخت بارکد با موفقیت انجام شد");
                this.tv_transactionState.setTextColor(Color.parseColor("#43E97B"));
                if (!TextUtils.isEmpty(qrCodeResponse.getSourcePan())) {
                    if (RealmHelper.isCardPanAvailable(qrCodeResponse.getSourcePan())) {
                        ll_savecard.setVisibility(View.VISIBLE);

                        savedCard = new BankCard(qrCodeResponse.getSourcePan(), 1, "","","");
                    } else {
                        ll_savecard.setVisibility(View.INVISIBLE);

                    }

                }

            } else {
                this.iv_transactionStateIcon.setImageDrawable(getResources().getDrawable(R.drawable.fail_state));
                this.tv_transactionState.setText("پرداخت بارکد ناموفق بود");
                this.tv_transactionState.setTextColor(Color.parseColor("#C52D40"));
                ll_savecard.setVisibility(View.INVISIBLE);
            }
        }

        if (!TextUtils.isEmpty(qrCodeResponse.getMessageNumber())) {
            tv_messageNumber.setText(qrCodeResponse.getMessageNumber());
        } else {
            ll_messageNumber.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(qrCodeResponse.getLocalDateTime())) {
            tv_transactionTime.setText(qrCodeResponse.getLocalDateTime());
        } else {
            this.ll_dateTimeHolder.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(qrCodeResponse.getAmount())) {
            this.tv_amount.setText(AmountFormatter.formatAmount(qrCodeResponse.getAmount()));
        } else {
            this.ll_amountHolder.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(qrCodeResponse.getSourcePan())) {
            this.tv_sourcePan.setText(CardUtils.maskCardNumber(qrCodeResponse.getSourcePan()));
        } else {
            this.ll_sourcePanHolder.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(qrCodeResponse.getRRN())) {
            this.tv_marjabank.setText(qrCodeResponse.getRRN());
        } else {
            this.ll_marjaHolder.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(qrCodeResponse.getMESSAGE())) {
            this.tv_message.setText(qrCodeResponse.getMESSAGE());
        } else {
            this.ll_transactionStatusHolder.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(qrCodeResponse.getMerchantTitle())) {
            this.ll_merchantNameHolder.setVisibility(View.VISIBLE);
            this.merchantName.setText(qrCodeResponse.getMerchantTitle());
        }

    }

    /**
     * Hands off on transactionType to one show method, then wires the back, save and share
     * controls. The three toll types share one receipt method and, later, one share text. The
     * listeners are attached after the switch for every type, so they exist even when no case
     * matched and no response field was filled.
     */
    private void showReceiptByType() {
        // Switching on an enum dereferences it, so an Intent without the TransactionType extra
        // makes this switch throw NullPointerException before any listener is attached.
        switch (transactionType) {
            case QRCodPay: {
                showQrCodeReceipt();
                break;
            }
            case BillPay: {
                showBillPayReceipt();
                break;
            }
            case CardToCard: {
                showCardToCardReceipt();
                break;
            }
            case LoanPay: {
                showLoanPayReceipt();
                break;
            }
            case EtcCharg: {
                showEtcChargeReceipt();
                break;
            }
            case MobileCharge: {
                showMobileChargeReceipt();
                break;
            }
            case TopupCharge: {
                showTopupChargeReceipt();
                break;
            }
            case HighwayToll:
            case ShomalHighwayToll:
            case TrafficToll:{
                showHighwayTollReceipt();
                break;
            }
            case Charity: {
                showCharityReceipt();
                break;
            }
        }
        backIcon.setOnClickListener(this::onBackClicked);
        btn_saveCard.setOnClickListener(this::onSaveCardClicked);
        // registerForContextMenu has to run before openContextMenu, because the activity only
        // builds a menu for views registered with it. Registering on every tap just sets the
        // activity as the view's menu listener again.
        sendMessage.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                registerForContextMenu(sendMessage);
                openContextMenu(sendMessage);
            }
        });
    }

    /**
     * Receipt for all three toll types, read from the HighwayTrafficTollReceipt extra. Like
     * card-to-card it has an unknown state, but here 00 is tested first and -1 second, while an
     * empty code or any other code means failure. For example, code "-1" skips the success branch
     * and matches the second test, so the save row goes INVISIBLE and the unknown-state header
     * appears.
     */
    private void showHighwayTollReceipt() {
        this.highwayTollResponse = (transactionResponse_HighwayTrafficToll) getIntent().getSerializableExtra("HighwayTrafficTollReceipt");
        if (TextUtils.isEmpty(highwayTollResponse.getActionCode())) {
            ll_savecard.setVisibility(View.INVISIBLE);
            this.iv_transactionStateIcon.setImageDrawable(getResources().getDrawable(R.drawable.fail_state));
            this.tv_transactionState.setText("پرداخت بدهی خودرو ناموفق بود");
            this.tv_transactionState.setTextColor(Color.parseColor("#C52D40"));
        } else {
            if (highwayTollResponse.getActionCode().equals("00")) {
                this.iv_transactionStateIcon.setImageDrawable(getResources().getDrawable(R.drawable.success_state));
                this.tv_transactionState.setText("پرداخت بدهی خودرو با موفقیت انجام شد");
                this.tv_transactionState.setTextColor(Color.parseColor("#43E97B"));
                tv_extraDiscription.setVisibility(View.VISIBLE);


                if (!TextUtils.isEmpty(highwayTollResponse.getSourcePan())) {
                    if (RealmHelper.isCardPanAvailable(highwayTollResponse.getSourcePan())) {
                        ll_savecard.setVisibility(View.VISIBLE);
                        savedCard = new BankCard(highwayTollResponse.getSourcePan(), 1, "","","");
                    } else {
                        ll_savecard.setVisibility(View.INVISIBLE);

                    }

                }
            } else if (highwayTollResponse.getActionCode().equals("-1")) {
                this.iv_transactionStateIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_unknown_state));
                ll_savecard.setVisibility(View.INVISIBLE);
                this.tv_transactionState.setText("پرداخت بدهی خودرو نامعلوم است");
                this.tv_transactionState.setTextColor(Color.parseColor("#EEBD1E"));

            } else {
                this.iv_transactionStateIcon.setImageDrawable(getResources().getDrawable(R.drawable.fail_state));
                this.tv_transactionState.setText("پرداخت بدهی خودرو ناموفق بود");
                this.tv_transactionState.setTextColor(Color.parseColor("#C52D40"));
                ll_savecard.setVisibility(View.INVISIBLE);
            }
        }

        if (!TextUtils.isEmpty(highwayTollResponse.getMessageNumber())) {
            this.tv_messageNumber.setText(highwayTollResponse.getMessageNumber());
        } else {
            ll_messageNumber.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(highwayTollResponse.getLocalDateTime())) {
            this.tv_transactionTime.setText(highwayTollResponse.getLocalDateTime());
        } else {
            this.ll_dateTimeHolder.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(highwayTollResponse.getAmount())) {
            this.tv_amount.setText(AmountFormatter.formatAmount(highwayTollResponse.getAmount()));
            // Resets the amount caption to a plain amount label, and only when an amount is
            // present.
            tv_amountTiltle.setText("مبلغ");

        } else {
            this.ll_amountHolder.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(highwayTollResponse.getSourcePan())) {
            this.tv_sourcePan.setText(CardUtils.maskCardNumber(highwayTollResponse.getSourcePan()));
        } else {
            this.ll_sourcePanHolder.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(highwayTollResponse.getRRN())) {
            this.tv_marjabank.setText(highwayTollResponse.getRRN());
        } else {
            this.ll_marjaHolder.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(highwayTollResponse.getMESSAGE())) {
            this.tv_message.setText(highwayTollResponse.getMESSAGE());
        } else {
            this.ll_transactionStatusHolder.setVisibility(View.GONE);
        }
        // Same right-to-left prefixing as the ETC plate. The plate row is only ever revealed here,
        // never hidden.
        if (!TextUtils.isEmpty(this.highwayTollResponse.getPelakNumber())) {
            this.ll_pelakHolder.setVisibility(View.VISIBLE);
            SpannableStringBuilder pelak = new SpannableStringBuilder();
            pelak.append('\u200F');
            pelak.append(highwayTollResponse.getPelakNumber());

            this.tv_pelakNumber.setText(pelak);
        }


    }

    /**
     * Direct top-up receipt from the TopUpChargeReceipt extra. It uses the common status,
     * save-card and detail-row pattern and adds the mobile number row when the response has a
     * number. None of the voucher rows are touched, so they keep their layout visibility.
     */
    private void showTopupChargeReceipt() {
        this.topupResponse = (transactionResponse_Topup) getIntent().getSerializableExtra("TopUpChargeReceipt");
        if (TextUtils.isEmpty(topupResponse.getActionCode())) {
            ll_savecard.setVisibility(View.INVISIBLE);
            this.iv_transactionStateIcon.setImageDrawable(getResources().getDrawable(R.drawable.fail_state));
            this.tv_transactionState.setText("خرید شارژ مستقیم ناموفق بود");
            this.tv_transactionState.setTextColor(Color.parseColor("#C52D40"));
        } else {
            if (topupResponse.getActionCode().equals("00")) {
                this.iv_transactionStateIcon.setImageDrawable(getResources().getDrawable(R.drawable.success_state));
                this.tv_transactionState.setText("خرید شارژ مستقیم با موفقیت انجام شد");
                this.tv_transactionState.setTextColor(Color.parseColor("#43E97B"));
                if (!TextUtils.isEmpty(topupResponse.getSourcePan())) {
                    if (RealmHelper.isCardPanAvailable(topupResponse.getSourcePan())) {
                        ll_savecard.setVisibility(View.VISIBLE);

                        savedCard = new BankCard(topupResponse.getSourcePan(), 1, "","","");
                    } else {
                        ll_savecard.setVisibility(View.INVISIBLE);

                    }

                }
            } else {
                this.iv_transactionStateIcon.setImageDrawable(getResources().getDrawable(R.drawable.fail_state));
                this.tv_transactionState.setText("خرید شارژ مستقیم ناموفق بود");
                this.tv_transactionState.setTextColor(Color.parseColor("#C52D40"));
                ll_savecard.setVisibility(View.INVISIBLE);
            }
        }

        if (!TextUtils.isEmpty(topupResponse.getMessageNumber())) {
            this.tv_messageNumber.setText(topupResponse.getMessageNumber());
        } else {
            this.ll_messageNumber.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(topupResponse.getLocalDateTime())) {
            this.tv_transactionTime.setText(topupResponse.getLocalDateTime());
        } else {
            this.ll_dateTimeHolder.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(topupResponse.getAmount())) {
            this.tv_amount.setText(AmountFormatter.formatAmount(topupResponse.getAmount()));
        } else {
            this.ll_amountHolder.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(topupResponse.getSourcePan())) {
            this.tv_sourcePan.setText(CardUtils.maskCardNumber(topupResponse.getSourcePan()));
        } else {
            this.ll_sourcePanHolder.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(topupResponse.getRRN())) {
            this.tv_marjabank.setText(topupResponse.getRRN());
        } else {
            this.ll_marjaHolder.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(topupResponse.getMESSAGE())) {
            this.tv_message.setText(topupResponse.getMESSAGE());
        } else {
            this.ll_transactionStatusHolder.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(topupResponse.getMobileNumber())) {
            this.tv_mobileNumber.setText(topupResponse.getMobileNumber());
            ll_mChargeMobileNumbeHolder.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Voucher-based mobile charge receipt from the MobileChargeReceipt extra. After the common
     * status and rows, it decrypts the voucher password. Only when both an operator code and a
     * decrypted code exist does it show the code, serial and guide rows and bind the two dial
     * handlers. The guide text and serial row are then adjusted by operator code and serial
     * presence, and the decrypted code is kept in voucherPassword for sharing.
     */
    private void showMobileChargeReceipt() {
        mobileChargeResponse = (transactionResponse_MobileCharge) getIntent().getSerializableExtra("MobileChargeReceipt");
        if (TextUtils.isEmpty(mobileChargeResponse.getActionCode())) {
            ll_savecard.setVisibility(View.INVISIBLE);

            this.iv_transactionStateIcon.setImageDrawable(getResources().getDrawable(R.drawable.fail_state));
            this.tv_transactionState.setText("خرید شارژ ناموفق بود");
            this.tv_transactionState.setTextColor(Color.parseColor("#C52D40"));
        } else {
            if (mobileChargeResponse.getActionCode().equals("00")) {
                this.iv_transactionStateIcon.setImageDrawable(getResources().getDrawable(R.drawable.success_state));
                this.tv_transactionState.setText("خرید شارژ با موفقیت انجام شد");
                this.tv_transactionState.setTextColor(Color.parseColor("#43E97B"));
                if (!TextUtils.isEmpty(mobileChargeResponse.getSourcePan())) {
                    if (RealmHelper.isCardPanAvailable(mobileChargeResponse.getSourcePan())) {
                        ll_savecard.setVisibility(View.VISIBLE);

                        savedCard = new BankCard(mobileChargeResponse.getSourcePan(), 1, "","","");
                    } else {
                        ll_savecard.setVisibility(View.INVISIBLE);
                    }

                }
            } else {
                this.iv_transactionStateIcon.setImageDrawable(getResources().getDrawable(R.drawable.fail_state));
                this.tv_transactionState.setText("خرید شارژ ناموفق بود");
                this.tv_transactionState.setTextColor(Color.parseColor("#C52D40"));
                ll_savecard.setVisibility(View.INVISIBLE);
            }
        }

        if (!TextUtils.isEmpty(mobileChargeResponse.getMessageNumber())) {
            this.tv_messageNumber.setText(mobileChargeResponse.getMessageNumber());
        } else {
            this.ll_messageNumber.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(mobileChargeResponse.getLocalDateTime())) {
            this.tv_transactionTime.setText(mobileChargeResponse.getLocalDateTime());
        } else {
            this.ll_dateTimeHolder.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(mobileChargeResponse.getAmount())) {
            this.tv_amount.setText(AmountFormatter.formatAmount(mobileChargeResponse.getAmount()));
        } else {
            this.ll_amountHolder.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(mobileChargeResponse.getSourcePan())) {
            this.tv_sourcePan.setText(CardUtils.maskCardNumber(mobileChargeResponse.getSourcePan()));
        } else {
            this.ll_sourcePanHolder.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(mobileChargeResponse.getRRN())) {
            this.tv_marjabank.setText(mobileChargeResponse.getRRN());
        } else {
            this.ll_marjaHolder.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(mobileChargeResponse.getMESSAGE())) {
            this.tv_message.setText(mobileChargeResponse.getMESSAGE());
        } else {
            this.ll_transactionStatusHolder.setVisibility(View.GONE);
        }
        // voucherCode stays null unless decryption succeeds. That null is what later keeps the
        // voucher rows and dial handlers from being set up, and it is also what ends up in
        // voucherPassword.
        String voucherCode = null;
        if (!TextUtils.isEmpty(mobileChargeResponse.getVoucherPassword())) {

            try {
                // The key is set on crypto immediately before Decrypt is called on the same
                // object. Any exception from either call is printed and swallowed, leaving
                // voucherCode null rather than closing the screen.
                crypto.setGenerateRandomKey(StaticValue.MOBILEKEY);
                voucherCode = crypto.Decrypt(mobileChargeResponse.getVoucherPassword());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The code, serial and guide rows and both dial handlers are enabled together only
            // when both values are present. Otherwise the rows keep their layout visibility and
            // neither handler is set by this class.
            if (!TextUtils.isEmpty(mobileChargeResponse.getOperatorCode()) && !TextUtils.isEmpty(voucherCode)) {

                ll_mChargeCodeHoldre.setVisibility(View.VISIBLE);
                ll_mChargeSerialHolder.setVisibility(View.VISIBLE);
                ll_mChargeGuideHolder.setVisibility(View.VISIBLE);

                tv_voucherPass.setText(voucherCode);
                // A lambda may capture only an effectively final local, and voucherCode is
                // reassigned above, so it is copied into finalMobileChargeCode first.
                // ll_callcharge always dials the *141* form, while btn_callCharge picks a form by
                // operator code.
                String finalMobileChargeCode = voucherCode;
                ll_callcharge.setOnClickListener(v -> dialVoucherCode(finalMobileChargeCode, v));
                btn_callCharge.setOnClickListener(v -> dialOperatorCode(finalMobileChargeCode, v));
            }
        }
        // Guide text by operator code: 936 and 921 show the description from the response, and 919
        // shows a fixed pattern for entering the code. Any other code leaves the text untouched.
        // If either the operator code or the description is empty, the guide row is hidden even
        // when the voucher block above made it visible, which is why this block runs after it.
        if (!TextUtils.isEmpty(mobileChargeResponse.getOperatorCode()) && !TextUtils.isEmpty((mobileChargeResponse.getVoucherDescription()))) {
            if (mobileChargeResponse.getOperatorCode().equals("936")) {
                this.tv_voucherDescription.setText(mobileChargeResponse.getVoucherDescription());
            }
            if (mobileChargeResponse.getOperatorCode().equals("919")) {
                this.tv_voucherDescription.setText("#شماره رمز شارژ#*140*");
            }
            if (mobileChargeResponse.getOperatorCode().equals("921")) {
                this.tv_voucherDescription.setText(mobileChargeResponse.getVoucherDescription());
            }
        } else {
            ll_mChargeGuideHolder.setVisibility(View.GONE);
        }
        // Runs after the voucher block, so an empty serial hides the row even when that block made
        // it visible. With a serial, the text is set and the row keeps whatever visibility it
        // already had.
        if (!TextUtils.isEmpty(mobileChargeResponse.getVoucherSerial())) {
            this.tv_voucherSerial.setText(mobileChargeResponse.getVoucherSerial());
        } else {
            ll_mChargeSerialHolder.setVisibility(View.GONE);

        }
        // Stored last so the text share uses the same value that was displayed on screen.
        this.voucherPassword = voucherCode;
    }

    /**
     * Opens the dialer pre-filled with *141*, the code and a trailing #; for code 1234 the number
     * is *141*1234#. ACTION_DIAL only fills in the number and waits for the user, so no call
     * permission is involved. Uri.fromParts encodes the scheme-specific part, which keeps the #
     * characters inside the number instead of turning them into a URI fragment. The View argument
     * is not read.
     */
    private void dialVoucherCode(String finalMobileChargeCode, View v) {
        try {

            Intent intent = new Intent("android.intent.action.DIAL", Uri.fromParts("tel", "*141*" + finalMobileChargeCode + "#", null));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks the dial string by operator code, with the same encoding and dialer behaviour as
     * dialVoucherCode. Codes 936 and 921 give *141*code#, and 919 gives *140*#code#; for code 1234
     * with operator 919 that is *140*#1234#. The three tests are independent ifs on distinct
     * strings, so at most one assigns the intent. Exceptions from reading the operator code or
     * starting the activity are printed and swallowed.
     */
    private void dialOperatorCode(String finalMobileChargeCode, View v) {
        try {
            Intent intent = null;
            if (mobileChargeResponse.getOperatorCode().equals("936")) {
                intent = new Intent("android.intent.action.DIAL", Uri.fromParts("tel", "*141*" + finalMobileChargeCode + "#", null));
            }
            if (mobileChargeResponse.getOperatorCode().equals("919")) {
                intent = new Intent("android.intent.action.DIAL", Uri.fromParts("tel", "*140*#" + finalMobileChargeCode + "#", null));
            }
            if (mobileChargeResponse.getOperatorCode().equals("921")) {
                intent = new Intent("android.intent.action.DIAL", Uri.fromParts("tel", "*141*" + finalMobileChargeCode + "#", null));
            }
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores savedCard through RealmHelper.saveCard and reports the boolean result: true shows the
     * saved confirmation, and false shows the already-saved message. Both dialogs get a listener
     * whose confirm callback does nothing, so closing either returns to the unchanged receipt with
     * the save row still in place.
     */
    private void onSaveCardClicked(View view) {
        if (RealmHelper.saveCard(this.savedCard)) {
            showMessageDialog("ذخیره کارت با موفقیت انجام شد", "باشه", false, new MessageDialog.MessageDialogListener() {
                @Override
                public void onMessageDialogConfirm() {

                }
            });
        } else {
            showMessageDialog("این کارت قبلا ذخیره شده است", "باشه", false, new MessageDialog.MessageDialogListener() {
                @Override
                public void onMessageDialogConfirm() {

                }
            });
        }

    }

    /**
     * Routes the on-screen back icon through onBackPressed, so it needs the same double press as
     * the system back button.
     */
    private void onBackClicked(View view) {
        onBackPressed();
    }

    /**
     * Sends the finished text as text/plain through ACTION_SEND, wrapped in a chooser with a
     * share-transaction title so the user picks the target app each time. The builder is converted
     * to a String only when it is placed in the extra.
     */
    private void shareText(StringBuilder text) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);

        sendIntent.putExtra(Intent.EXTRA_TEXT, text.toString());
        sendIntent.setType("text/plain");

        Intent shareIntent = Intent.createChooser(sendIntent, "اشتراک\u200cگذاری تراکنش");
        startActivity(shareIntent);
    }

    /**
     * Handles the two context menu items created in onCreateContextMenu: id 1 builds a text
     * receipt for the current transactionType and shares it, id 2 shares a screenshot, and any
     * other id does nothing. Each text is assembled line by line in roughly the same order:
     * headline, type-specific details, masked card, amount with a currency suffix, optional
     * reference and tracking numbers, time, status, and a fixed closing line.
     */
    private void buildShareText(MenuItem menuItem) {
        StringBuilder receipt = new StringBuilder();
        int id = menuItem.getItemId();

        switch (id) {
            case 1: {
                switch (transactionType) {
                    case QRCodPay: {
                        // Headline rule shared by most types: an empty code and any code other
                        // than the type's success code both give the failure headline. Every
                        // headline is followed by a newline, a line of spaces and another newline
                        // as a spacer.
                        if (!TextUtils.isEmpty(qrCodeResponse.getActionCode())) {
                            if (qrCodeResponse.getActionCode().equals("00")) {
                                receipt.append(" تراکنش پرداخت با بارکد با موفقیت انجام شد.");
                                receipt.append('\n');
                                receipt.append("                              ");
                                receipt.append('\n');
                            } else {
                                receipt.append(" تراکنش پرداخت با بارکد ناموفق");
                                receipt.append('\n');
                                receipt.append("                              ");
                                receipt.append('\n');
                            }
                        } else {
                            receipt.append(" تراکنش پرداخت با بارکد ناموفق");
                            receipt.append('\n');
                            receipt.append("                              ");
                            receipt.append('\n');
                        }
                        receipt.append("نوع پذیرنده: ");
                        receipt.append(" ");
                        receipt.append(qrCodeResponse.getMerchantTitle());
                        receipt.append('\n');
                        receipt.append("شماره کارت: ");
                        receipt.append(" ");
                        receipt.append('\n');
                        // Card labels end with a newline before the masked number, so the number
                        // starts its own line. Amount lines always add a space and the currency
                        // word after AmountFormatter's output.
                        receipt.append(CardUtils.maskCardNumber(qrCodeResponse.getSourcePan()));
                        receipt.append('\n');
                        receipt.append("مبلغ: ");
                        receipt.append(" ");
                        receipt.append(AmountFormatter.formatAmount(qrCodeResponse.getAmount()) + " " + "ریال");
                        receipt.append('\n');
                        // Reference and tracking lines are skipped when empty, the same rule the
                        // screen uses to hide those rows. Most other values are appended as they
                        // are.
                        if (!TextUtils.isEmpty(qrCodeResponse.getRRN())) {
                            receipt.append("کد مرجع: ");
                            receipt.append(" ");
                            receipt.append(qrCodeResponse.getRRN());
                            receipt.append('\n');
                        }

                        if (!TextUtils.isEmpty(qrCodeResponse.getMessageNumber())) {
                            receipt.append("کد پیگیری: ");
                            receipt.append(" ");
                            receipt.append(qrCodeResponse.getMessageNumber());
                            receipt.append('\n');
                        }
                        receipt.append("تاریخ و زمان: ");
                        receipt.append(" ");
                        receipt.append(qrCodeResponse.getLocalDateTime());
                        receipt.append('\n');
                        receipt.append("وضعیت تراکنش: ");
                        receipt.append(" ");
                        receipt.append(qrCodeResponse.getMESSAGE());
                        receipt.append('\n');
                        // Every text receipt ends with this same fixed closing line and no
                        // trailing newline before it is handed to shareText.
                        receipt.append("پرنا همراه پرداخت ناواکو");
                        shareText(receipt);

                        break;
                    }
                    case BillPay: {
                        // Bill pay puts its status line inside the headline block. Success writes
                        // a fixed successful-status text, failure writes the server's message, and
                        // no separate status line follows at the end.
                        if (!TextUtils.isEmpty(billPayCopy.getActionCode())) {
                            if (billPayCopy.getActionCode().equals("00")) {
                                receipt.append(" تراکنش پرداخت قبض با موفقیت انجام شد.");
                                receipt.append('\n');
                                receipt.append("                              ");
                                receipt.append('\n');
                                receipt.append("وضعیت تراکنش: ");
                                receipt.append(" ");
                                receipt.append("تراکنش موفق");
                                receipt.append('\n');
                            } else {
                                receipt.append(" تراکنش پرداخت قبض ناموفق");
                                receipt.append('\n');
                                receipt.append("                              ");
                                receipt.append('\n');
                                receipt.append("وضعیت تراکنش: ");
                                receipt.append(" ");
                                receipt.append(billPayCopy.getMESSAGE());
                                receipt.append('\n');
                            }
                        } else {
                            receipt.append(" تراکنش پرداخت قبض ناموفق");
                            receipt.append('\n');
                            receipt.append("                              ");
                            receipt.append('\n');
                            receipt.append("وضعیت تراکنش: ");
                            receipt.append(" ");
                            receipt.append(billPayCopy.getMESSAGE());
                            receipt.append('\n');
                        }
                        // The bill id and payment id lines are always written here, whereas on
                        // screen their rows appear only when the values are present.
                        receipt.append("شناسه قبض: ");
                        receipt.append(" ");
                        receipt.append(billPayCopy.getBillId());
                        receipt.append('\n');
                        receipt.append("شناسه پرداخت: ");
                        receipt.append(" ");
                        receipt.append(billPayCopy.getBillPaymentId());
                        receipt.append('\n');
                        receipt.append("شماره کارت: ");
                        receipt.append(" ");
                        receipt.append('\n');
                        receipt.append(CardUtils.maskCardNumber(billPayCopy.getSourcePan()));
                        receipt.append('\n');
                        receipt.append("مبلغ قبض: ");
                        receipt.append(" ");
                        receipt.append(AmountFormatter.formatAmount(billPayCopy.getAmount()) + " " + "ریال");
                        receipt.append('\n');
                        if (!TextUtils.isEmpty(billPayCopy.getRRN())) {
                            receipt.append("کد مرجع: ");
                            receipt.append(" ");
                            receipt.append(billPayCopy.getRRN());
                            receipt.append('\n');
                        }
                        if (!TextUtils.isEmpty(billPayCopy.getMessageNumber())) {
                            receipt.append("کد پیگیری: ");
                            receipt.append(" ");
                            receipt.append(billPayCopy.getMessageNumber());
                            receipt.append('\n');
                        }
                        receipt.append("تاریخ و زمان: ");
                        receipt.append(" ");
                        receipt.append(billPayCopy.getLocalDateTime());
                        receipt.append('\n');
                        receipt.append("پرنا همراه پرداخت ناواکو");
                        shareText(receipt);
                        break;
                    }
                    // The card-to-card text has no success or failure headline; the outcome is
                    // carried only by the status message near the end. It reads cardToCardCopy,
                    // adds the destination card and holder name, and leaves an empty line before
                    // the closing line.
                    case CardToCard: {
                        receipt.append("شماره کارت مبدأ: ");
                        receipt.append(" ");
                        receipt.append('\n');
                        receipt.append(CardUtils.maskCardNumber(cardToCardCopy.getSourcePan()));
                        receipt.append('\n');
                        receipt.append("شماره کارت مقصد: ");
                        receipt.append(" ");
                        receipt.append('\n');
                        receipt.append(CardUtils.maskCardNumber(cardToCardCopy.getDestinationPanCrad()));
                        receipt.append('\n');
                        receipt.append("مبلغ: ");
                        receipt.append(" ");
                        receipt.append(AmountFormatter.formatAmount(cardToCardCopy.getAmount()) + " " + "ریال");
                        receipt.append('\n');
                        receipt.append("صاحب کارت مقصد: ");
                        receipt.append(" ");
                        receipt.append(cardToCardCopy.getDestinationName());
                        receipt.append('\n');
                        if (!TextUtils.isEmpty(cardToCardCopy.getMessageNumber())) {
                            receipt.append("کد پیگیری: ");
                            receipt.append(" ");
                            receipt.append(cardToCardCopy.getMessageNumber());
                            receipt.append('\n');
                        }
                        receipt.append("تاریخ و زمان: ");
                        receipt.append(" ");
                        receipt.append(cardToCardCopy.getLocalDateTime());
                        receipt.append('\n');
                        receipt.append("وضعیت تراکنش: ");
                        receipt.append(" ");
                        receipt.append(cardToCardCopy.getMESSAGE());
                        receipt.append('\n');
                        receipt.append('\n');
                        receipt.append("پرنا همراه پرداخت ناواکو");
                        shareText(receipt);
                        break;

                    }
                    case LoanPay: {
                        // Only the loan text is built inside try/catch. Any exception while
                        // building or sharing shows a long toast with a sharing error instead of
                        // leaving the delayed callback. Name and last name are optional lines, and
                        // the loan number is masked like a card.
                        try {
                            if (!TextUtils.isEmpty(loanPayCopy.getActionCode())) {
                                if (loanPayCopy.getActionCode().equals("00")) {
                                    receipt.append("تراکنش پرداخت قسط با موفقیت انجام شد");
                                    receipt.append('\n');
                                    receipt.append("                              ");
                                    receipt.append('\n');
                                } else {
                                    receipt.append("تراکنش پرداخت قسط ناموفق");
                                    receipt.append('\n');
                                    receipt.append("                              ");
                                    receipt.append('\n');
                                }
                            } else {
                                receipt.append("تراکنش پرداخت قسط ناموفق");
                                receipt.append('\n');
                                receipt.append("                              ");
                                receipt.append('\n');
                            }
                            if (!TextUtils.isEmpty(loanPayCopy.getName())) {
                                receipt.append("نام: ");
                                receipt.append(" ");
                                receipt.append(loanPayCopy.getName());
                                receipt.append('\n');
                            }
                            if (!TextUtils.isEmpty(loanPayCopy.getLastname())) {
                                receipt.append("نام خانوادگی: ");
                                receipt.append(" ");
                                receipt.append(loanPayCopy.getLastname());
                                receipt.append('\n');
                            }

                            receipt.append("شماره کارت: ");
                            receipt.append(" ");
                            receipt.append('\n');
                            receipt.append(CardUtils.maskCardNumber(loanPayCopy.getSourcePan()));
                            receipt.append('\n');
                            receipt.append("شماره تسهیلات: ");
                            receipt.append(" ");
                            receipt.append('\n');
                            receipt.append(CardUtils.maskCardNumber(loanPayCopy.getLaonNumber()));
                            receipt.append('\n');
                            receipt.append("مبلغ قسط: ");
                            receipt.append(" ");
                            receipt.append(AmountFormatter.formatAmount(loanPayCopy.getAmount()) + " " + "ریال");
                            receipt.append('\n');
                            if (!TextUtils.isEmpty(loanPayCopy.getRRN())) {
                                receipt.append("کد مرجع: ");
                                receipt.append(" ");
                                receipt.append(loanPayCopy.getRRN());
                                receipt.append('\n');
                            }
                            if (!TextUtils.isEmpty(loanPayCopy.getMessageNumber())) {
                                receipt.append("کد پیگیری: ");
                                receipt.append(" ");
                                receipt.append(loanPayCopy.getMessageNumber());
                                receipt.append('\n');
                            }
                            receipt.append("تاریخ و زمان: ");
                            receipt.append(" ");
                            receipt.append(loanPayCopy.getLocalDateTime());
                            receipt.append('\n');
                            receipt.append("وضعیت تراکنش: ");
                            receipt.append(" ");
                            receipt.append(loanPayCopy.getMESSAGE());
                            receipt.append('\n');
                            receipt.append("پرنا همراه پرداخت ناواکو");
                            shareText(receipt);

                        } catch (Exception e) {
                            Toast.makeText(this, "بروز خطا در اشتراک گذاری", Toast.LENGTH_LONG).show();
                        }

                        break;
                    }
                    case Charity: {
                        // The charity headline depends on both the code and the charity type. When
                        // the type equals the generic charity label the headline leaves it out;
                        // otherwise the type is inserted, so a type X that succeeds gives a
                        // headline naming X. Success requires 00, and an empty code is treated
                        // like any failure.
                        if (!TextUtils.isEmpty(charityCopy.getActionCode())) {
                            if (charityCopy.getActionCode().equals("00")) {
                                if (charityCopy.getCharityType().equals("نیکوکاری")) {
                                    receipt.append("تراکنش با موفقیت انجام شد");
                                    receipt.append('\n');
                                    receipt.append("                              ");
                                    receipt.append('\n');
                                } else {
                                    receipt.append("تراکنش " + charityCopy.getCharityType() + " با موفقیت انجام شد");
                                    receipt.append('\n');
                                    receipt.append("                              ");
                                    receipt.append('\n');
                                }
                            } else {
                                if (charityCopy.getCharityType().equals("نیکوکاری")) {
                                    receipt.append("تراکنش ناموفق است");
                                    receipt.append('\n');
                                    receipt.append("                              ");
                                    receipt.append('\n');
                                } else {
                                    receipt.append("تراکنش " + charityCopy.getCharityType() + " ناموفق است");
                                    receipt.append('\n');
                                    receipt.append("                              ");
                                    receipt.append('\n');
                                }
                            }
                        } else {
                            if (charityCopy.getCharityType().equals("نیکوکاری")) {
                                receipt.append("تراکنش ناموفق است");
                                receipt.append('\n');
                                receipt.append("                              ");
                                receipt.append('\n');
                            } else {
                                receipt.append("تراکنش " + charityCopy.getCharityType() + " ناموفق است");
                                receipt.append('\n');
                                receipt.append("                              ");
                                receipt.append('\n');
                            }
                        }
                        receipt.append("شماره کارت: ");
                        receipt.append(" ");
                        receipt.append('\n');
                        receipt.append(CardUtils.maskCardNumber(charityCopy.getSourcePan()));
                        receipt.append('\n');
                        receipt.append("مبلغ نیکوکاری: ");
                        receipt.append(" ");
                        receipt.append(AmountFormatter.formatAmount(charityCopy.getAmount()) + " " + "ریال");
                        receipt.append('\n');
                        if (!TextUtils.isEmpty(charityCopy.getRRN())) {
                            receipt.append("کد مرجع: ");
                            receipt.append(" ");
                            receipt.append(charityCopy.getRRN());
                            receipt.append('\n');
                        }
                        if (!TextUtils.isEmpty(charityCopy.getMessageNumber())) {
                            receipt.append("کد پیگیری: ");
                            receipt.append(" ");
                            receipt.append(charityCopy.getMessageNumber());
                            receipt.append('\n');
                        }
                        receipt.append("تاریخ و زمان: ");
                        receipt.append(" ");
                        receipt.append(charityCopy.getLocalDateTime());
                        receipt.append('\n');
                        // Here the status label is followed by a newline, so the message sits on
                        // its own line, unlike the other types where it follows the label
                        // directly.
                        receipt.append("وضعیت تراکنش: ");
                        receipt.append(" ");
                        receipt.append('\n');
                        receipt.append(charityCopy.getMESSAGE());
                        receipt.append('\n');
                        receipt.append("پرنا همراه پرداخت ناواکو");
                        shareText(receipt);
                        break;
                    }

                    // The ETC text uses the same true success string as the screen and has no
                    // amount line. It lists the masked card, optional reference and tracking
                    // numbers, time and status.
                    case EtcCharg: {
                        if (!TextUtils.isEmpty(etcChargeResponse.getActionCode())) {
                            if (etcChargeResponse.getActionCode().equals("true")) {
                                receipt.append("تراکنش خرید شارژ ETC با موفقیت انجام شد.");
                                receipt.append('\n');
                                receipt.append("                              ");
                                receipt.append('\n');
                            } else {
                                receipt.append(" تراکنش خرید شارژ ETC ناموفق");
                                receipt.append('\n');
                                receipt.append("                              ");
                                receipt.append('\n');
                            }
                        } else {
                            receipt.append(" تراکنش خرید شارژ ETC ناموفق");
                            receipt.append('\n');
                            receipt.append("                              ");
                            receipt.append('\n');
                        }
                        receipt.append("شماره کارت: ");
                        receipt.append(" ");
                        receipt.append('\n');
                        receipt.append(CardUtils.maskCardNumber(etcChargeResponse.getSourcePan()));
                        receipt.append('\n');
                        if (!TextUtils.isEmpty(etcChargeResponse.getRRN())) {
                            receipt.append("کد مرجع: ");
                            receipt.append(" ");
                            receipt.append(etcChargeResponse.getRRN());
                            receipt.append('\n');
                        }
                        if (!TextUtils.isEmpty(etcChargeResponse.getMessageNumber())) {
                            receipt.append("کد پیگیری: ");
                            receipt.append(" ");
                            receipt.append(etcChargeResponse.getMessageNumber());
                            receipt.append('\n');
                        }
                        receipt.append("تاریخ و زمان: ");
                        receipt.append(" ");
                        receipt.append(etcChargeResponse.getLocalDateTime());
                        receipt.append('\n');
                        receipt.append("وضعیت تراکنش: ");
                        receipt.append(" ");
                        receipt.append(etcChargeResponse.getMESSAGE());
                        receipt.append('\n');
                        receipt.append("پرنا همراه پرداخت ناواکو");
                        shareText(receipt);
                        break;
                    }

                    // One text covers all three toll types, with the plate line after the
                    // headline. This headline treats only 00 as success, so a -1 response that
                    // showed the unknown state on screen is shared with the failure headline.
                    case HighwayToll:
                    case ShomalHighwayToll:
                    case TrafficToll:
                    { if (!TextUtils.isEmpty(highwayTollResponse.getActionCode())) {
                        if (highwayTollResponse.getActionCode().equals("00")) {
                            receipt.append(" تراکنش پرداخت بدهی خودرو با موفقیت انجام شد.");
                            receipt.append('\n');
                            receipt.append("                              ");
                            receipt.append('\n');
                        } else {
                            receipt.append(" تراکنش پرداخت بدهی خودرو ناموفق");
                            receipt.append('\n');
                            receipt.append("                              ");
                            receipt.append('\n');
                        }
                    } else {
                        receipt.append(" تراکنش پرداخت بدهی خودرو ناموفق");
                        receipt.append('\n');
                        receipt.append("                              ");
                        receipt.append('\n');
                    }
                        receipt.append("شماره پلاک: ");
                        receipt.append(" ");
                        receipt.append(highwayTollResponse.getPelakNumber());
                        receipt.append('\n');

                        receipt.append("شماره کارت: ");
                        receipt.append(" ");
                        receipt.append('\n');
                        receipt.append(CardUtils.maskCardNumber(highwayTollResponse.getSourcePan()));
                        receipt.append('\n');
                        receipt.append("مبلغ: ");
                        receipt.append(" ");
                        receipt.append(AmountFormatter.formatAmount(highwayTollResponse.getAmount()) + " " + "ریال");
                        receipt.append('\n');
                        if (!TextUtils.isEmpty(highwayTollResponse.getRRN())) {
                            receipt.append("کد مرجع: ");
                            receipt.append(" ");
                            receipt.append(highwayTollResponse.getRRN());
                            receipt.append('\n');
                        }

                        if (!TextUtils.isEmpty(highwayTollResponse.getMessageNumber())) {
                            receipt.append("کد پیگیری: ");
                            receipt.append(" ");
                            receipt.append(highwayTollResponse.getMessageNumber());
                            receipt.append('\n');
                        }
                        receipt.append("تاریخ و زمان: ");
                        receipt.append(" ");
                        receipt.append(highwayTollResponse.getLocalDateTime());
                        receipt.append('\n');
                        receipt.append("وضعیت تراکنش: ");
                        receipt.append(" ");
                        receipt.append(highwayTollResponse.getMESSAGE());
                        receipt.append('\n');
                        receipt.append("پرنا همراه پرداخت ناواکو");
                        shareText(receipt);

                        break;
                    }

                    // The top-up text follows the common layout with a charge-amount label and
                    // reads topupResponse directly.
                    case TopupCharge: {
                        if (!TextUtils.isEmpty(topupResponse.getActionCode())) {
                            if (topupResponse.getActionCode().equals("00")) {
                                receipt.append("تراکنش خرید شارژ با موفقیت انجام شد");
                                receipt.append('\n');
                                receipt.append("                              ");
                                receipt.append('\n');
                            } else {
                                receipt.append("تراکنش خرید شارژ ناموفق");
                                receipt.append('\n');
                                receipt.append("                              ");
                                receipt.append('\n');
                            }
                        } else {
                            receipt.append("تراکنش خرید شارژ ناموفق");
                            receipt.append('\n');
                            receipt.append("                              ");
                            receipt.append('\n');
                        }

                        receipt.append("شماره کارت: ");
                        receipt.append(" ");
                        receipt.append('\n');
                        receipt.append(CardUtils.maskCardNumber(topupResponse.getSourcePan()));
                        receipt.append('\n');
                        receipt.append("مبلغ شارژ: ");
                        receipt.append(" ");
                        receipt.append(AmountFormatter.formatAmount(topupResponse.getAmount()) + " " + "ریال");
                        receipt.append('\n');
                        if (!TextUtils.isEmpty(topupResponse.getRRN())) {
                            receipt.append("کد مرجع: ");
                            receipt.append(" ");
                            receipt.append(topupResponse.getRRN());
                            receipt.append('\n');
                        }
                        if (!TextUtils.isEmpty(topupResponse.getMessageNumber())) {
                            receipt.append("کد پیگیری: ");
                            receipt.append(" ");
                            receipt.append(topupResponse.getMessageNumber());
                            receipt.append('\n');
                        }
                        receipt.append("تاریخ و زمان: ");
                        receipt.append(" ");
                        receipt.append(topupResponse.getLocalDateTime());
                        receipt.append('\n');
                        receipt.append("وضعیت تراکنش: ");
                        receipt.append(" ");
                        receipt.append(topupResponse.getMESSAGE());
                        receipt.append('\n');
                        receipt.append("پرنا همراه پرداخت ناواکو");
                        shareText(receipt);
                        break;
                    }

                    // On success the mobile charge text adds the usage guide chosen by operator
                    // code in the same way as the screen: 936 and 921 use the response
                    // description, 919 a fixed pattern. It then adds the decrypted voucherPassword
                    // and the serial. Failure texts leave out all voucher lines.
                    case MobileCharge: {
                        if (!TextUtils.isEmpty(mobileChargeResponse.getActionCode())) {
                            if (mobileChargeResponse.getActionCode().equals("00")) {
                                receipt.append("تراکنش خرید شارژ با موفقیت انجام شد");
                                receipt.append('\n');
                                receipt.append("                              ");
                                receipt.append('\n');
                                if (mobileChargeResponse.getOperatorCode().equals("936")) {
                                    receipt.append("نحوه استفاده شارژ: ");
                                    receipt.append(" ");
                                    receipt.append(mobileChargeResponse.getVoucherDescription());
                                    receipt.append('\n');
                                }
                                if (mobileChargeResponse.getOperatorCode().equals("919")) {
                                    receipt.append("نحوه استفاده شارژ: ");
                                    receipt.append(" ");
                                    receipt.append("\"#شماره رمز شارژ#*140*\"");
                                    receipt.append('\n');
                                }
                                if (mobileChargeResponse.getOperatorCode().equals("921")) {
                                    receipt.append("نحوه استفاده شارژ: ");
                                    receipt.append(" ");
                                    receipt.append(mobileChargeResponse.getVoucherDescription());
                                    receipt.append('\n');
                                }
                                receipt.append("رمز شارژ: ");
                                receipt.append(" ");
                                receipt.append(voucherPassword);
                                receipt.append('\n');
                                receipt.append("سریال شارژ: ");
                                receipt.append(" ");
                                receipt.append(mobileChargeResponse.getVoucherSerial());
                                receipt.append('\n');
                            } else {
                                receipt.append("تراکنش خرید شارژ ناموفق");
                                receipt.append('\n');
                                receipt.append("                              ");
                                receipt.append('\n');
                            }
                        } else {
                            receipt.append("تراکنش خرید شارژ ناموفق");
                            receipt.append('\n');
                            receipt.append("                              ");
                            receipt.append('\n');
                        }
                        receipt.append("شماره کارت: ");
                        receipt.append(" ");
                        receipt.append('\n');
                        receipt.append(CardUtils.maskCardNumber(mobileChargeResponse.getSourcePan()));
                        receipt.append('\n');
                        receipt.append("مبلغ شارژ: ");
                        receipt.append(" ");
                        receipt.append(AmountFormatter.formatAmount(mobileChargeResponse.getAmount()) + " " + "ریال");
                        receipt.append('\n');
                        if (!TextUtils.isEmpty(mobileChargeResponse.getRRN())) {
                            receipt.append("کد مرجع: ");
                            receipt.append(" ");
                            receipt.append(mobileChargeResponse.getRRN());
                            receipt.append('\n');
                        }
                        if (!TextUtils.isEmpty(mobileChargeResponse.getMessageNumber())) {
                            receipt.append("کد پیگیری: ");
                            receipt.append(" ");
                            receipt.append(mobileChargeResponse.getMessageNumber());
                            receipt.append('\n');
                        }
                        receipt.append("تاریخ و زمان: ");
                        receipt.append(" ");
                        receipt.append(mobileChargeResponse.getLocalDateTime());
                        receipt.append('\n');
                        receipt.append("وضعیت تراکنش: ");
                        receipt.append(" ");
                        receipt.append(mobileChargeResponse.getMESSAGE());
                        receipt.append('\n');
                        receipt.append("پرنا همراه پرداخت ناواکو");
                        shareText(receipt);
                        break;
                    }

                }
                // Ends item 1 after the inner switch; a transactionType with no inner case builds
                // nothing and shares nothing.
                break;
            }
            // Item 2 skips text building entirely and shares an image of the receipt instead.
            case 2: {
                captureScreenshot();
                break;
            }
        }
    }

    /**
     * Captures the activity's screen with Instacapture, passing toolbar, remove1 and ll_savecard
     * after the listener as views to leave out of the image. The callback writes the bitmap as a
     * PNG into an images folder under the cache directory, turns that file into a content URI
     * through FileProvider, and shares it with ACTION_SEND through a chooser.
     */
    void captureScreenshot() {

        Instacapture.INSTANCE.capture(this, new SimpleScreenCapturingListener() {
            @Override
            public void onCaptureComplete(Bitmap bitmap) {

                try {
                    File cachePath = new File(getCacheDir(), "images");
                    // mkdirs creates the images folder on first use; on later captures it already
                    // exists and the call changes nothing.
                    cachePath.mkdirs();
                    FileOutputStream stream = new FileOutputStream(cachePath + "/image.png"); // overwrites this image every time
                    // PNG is lossless, so Bitmap.compress ignores the quality value 100. The
                    // stream is closed before the file is looked up and shared.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // Rebuilds the same images/image.png path from the cache directory that the write
                // above used, so the shared URI points at the file just written.
                File imagePath = new File(getCacheDir(), "images");
                File newFile = new File(imagePath, "image.png");
                // FileProvider.getUriForFile requires this authority to match a provider declared
                // in the manifest and the file to sit under one of its configured paths; otherwise
                // it throws IllegalArgumentException. The content URI, rather than a file path, is
                // what lets the receiving app open the cached image.
                Uri contentUri = FileProvider.getUriForFile(View_TransactionReceipt.this, "ir.brinevia.parna.mbank.fileprovider", newFile);

                if (contentUri != null) {
                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); // temp permission for receiving app to read this file
                    // The content resolver asks the FileProvider for the type, and FileProvider
                    // derives it from the .png extension.
                    shareIntent.setDataAndType(contentUri, getContentResolver().getType(contentUri));
                    shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);

                    View_TransactionReceipt.this.startActivity(Intent.createChooser(shareIntent, "Choose an app"));
                }
            }
        }, toolbar, remove1, ll_savecard);
    }

    /**
     * Closes the menu, then posts buildShareText on a Handler with a 1000 ms delay, so the text
     * chooser or screen capture starts a second after closeContextMenu rather than while it runs.
     * The Handler is created on the main thread, so the delayed work also runs there.
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        closeContextMenu();
        new Handler().postDelayed(() -> {
            buildShareText(item);
        }, 1000);
        // Returns the superclass result at once; the share work is already queued, so the return
        // value does not depend on how sharing turns out.
        return super.onContextItemSelected(item);
    }

    /**
     * Builds the share menu for any view registered with the activity, which here is only
     * sendMessage. Item id 1 is text and id 2 is the receipt image, the same ids buildShareText
     * switches on. Group and order are both 0, so the items appear in the order they are added.
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        menu.setHeaderTitle("شیوه\u200cی اشتراک\u200cگذاری");
        menu.add(0, 1, 0, "متن");
        menu.add(0, 2, 0, "عکس رسید");
    }

    /**
     * Order matters here: setContentView must inflate transaction_receipt before ButterKnife.bind
     * can find the views, and bind must finish before showReceiptByType touches any of them. The
     * TransactionType extra is read before the dispatch because the dispatch switch depends on it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.transaction_receipt);
        ButterKnife.bind(this);
        this.transactionType = (TransactionType) getIntent().getSerializableExtra("TransactionType");
        showReceiptByType();
    }

    /**
     * Looks up bank info for the card number through CardUtils.getBankInfo, with this activity as
     * context, and sets its icon resource. The card-to-card receipt uses it for both the source
     * and destination icons.
     */
    public void setBankIcon(ImageView image, String cardNumber) {
        image.setImageResource(CardUtils.getBankInfo(cardNumber, this).getIconResId());
    }

    /**
     * Double-press exit. The first press sets backPressedOnce, shows a press-again toast and
     * schedules a reset after 2000 ms. A second press inside that window runs the default back
     * handling, then opens newMainActivity with FLAG_ACTIVITY_CLEAR_TOP and finishes this screen.
     * For example, presses at 0 s and 1.5 s go back to the main screen, while presses at 0 s and
     * 2.5 s just show the toast twice.
     */
    @Override
    public void onBackPressed() {
        if (backPressedOnce) {
            super.onBackPressed();
            Intent intent = new Intent(this, newMainActivity.class);

            // With FLAG_ACTIVITY_CLEAR_TOP, if a newMainActivity is already in the task, every
            // activity above it is closed so it ends up on top, instead of a new copy being
            // stacked over the receipt flow.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            startActivity(intent);
            finish();
            return;
        }

        this.backPressedOnce = true;
        Toast.makeText(this, "لطفا دوباره بزنید", Toast.LENGTH_SHORT).show();

        // The reset runs on the main thread two seconds later whether or not a second press came.
        // After a successful second press the activity is already finishing, so the late reset has
        // no visible effect.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                backPressedOnce = false;
            }
        }, 2000);
    }
}
