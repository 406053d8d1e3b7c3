/*
 * Shows a masked summary of a card-to-card transfer, built from the launching Intent's extras, and
 * walks the user through paying it. onCreate binds the views and a presenter, then initViews fills
 * the source and destination panels, styles each one by its card's six-character prefix and
 * formats the amount. Tapping pay opens a bottom sheet for card details. Its callback,
 * onCardDetailsSubmitted, opens a confirmation dialog. Confirming hands everything to the
 * presenter's submitTransfer, while cancelling closes the screen. showReceipt, openProfile and
 * openMainScreen are the view callbacks the presenter interface can reach.
 */
package ir.brinevia.parna.mbank.Screens.cardtocardFanavaran.Card2CardFanavaranEnqueryActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ir.brinevia.parna.mbank.Models.harim.HarimTransactionType;
import ir.brinevia.parna.mbank.Models.transaction.TransactionType;
import ir.brinevia.parna.mbank.Models.transaction.transactionResponse_CardToCard;
import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.basemvp.BaseMvpViewActivity;
import ir.brinevia.parna.mbank.Screens.basemvp.Card2CardConfirmDialog;
import ir.brinevia.parna.mbank.Screens.newUI.newMainActivity;
import ir.brinevia.parna.mbank.Screens.profile.ActivityProfile;
import ir.brinevia.parna.mbank.Screens.transactionReceipt.View_TransactionReceipt;
import ir.brinevia.parna.mbank.Utils.AmountFormatter;
import ir.brinevia.parna.mbank.Utils.BankInfo;
import ir.brinevia.parna.mbank.Utils.CardUtils;
import ir.brinevia.parna.mbank.Utils.DebouncedClickListener;
import ir.brinevia.parna.mbank.Utils.ModalBottomSheetDialogFragment;

import java.text.NumberFormat;
import java.util.Locale;

/**
 * Implements CardDetailsListener, which is how onCardDetailsSubmitted receives the card details
 * entered in the bottom sheet opened by the pay button.
 */
public class Card2CardFanavaranEnqueryView extends BaseMvpViewActivity<Card2CardFanavaranEnqueryPresenter> implements Card2CardFanavaranEnqueryMvpView, ModalBottomSheetDialogFragment.CardDetailsListener {


    /**
     * These fields are null until ButterKnife.bind runs in onCreate, so any code that touches
     * them, initViews included, must run after binding.
     */
    @BindView(R.id.fltingButton_card2card_fanavaran_enquery_srcCard_bnkIcon)
    FloatingActionButton fltingButton_card2card_fanavaran_enquery_srcCard_bnkIcon;
    @BindView(R.id.fltingButton_card2card_fanavaran_enquery_desCard_bnkIcon)
    FloatingActionButton fltingButton_card2card_fanavaran_enquery_desCard_bnkIcon;
    @BindView(R.id.tv_card2card_fanavaran_enquery_srcBankTitle)
    TextView tv_card2card_fanavaran_enquery_srcBankTitle;
    @BindView(R.id.tv_card2card_fanavaran_enquery_srcCardNo)
    TextView tv_card2card_fanavaran_enquery_srcCardNo;
    @BindView(R.id.tv_card2card_fanavaran_enquery_srcCardName)
    TextView tv_card2card_fanavaran_enquery_srcCardName;
    @BindView(R.id.tv_card2card_fanavaran_enquery_srcExpDate)
    TextView tv_card2card_fanavaran_enquery_srcExpDate;
    @BindView(R.id.tv_card2card_fanavaran_enquery_desBankTitle)
    TextView tv_card2card_fanavaran_enquery_desBankTitle;
    @BindView(R.id.tv_card2card_fanavaran_enquery_desCardNo)
    TextView tv_card2card_fanavaran_enquery_desCardNo;
    @BindView(R.id.tv_card2card_fanavaran_enquery_desCardName)
    TextView tv_card2card_fanavaran_enquery_desCardName;
    @BindView(R.id.tv_card2card_fanavaran_enquery_desExpDate)
    TextView tv_card2card_fanavaran_enquery_desExpDate;
    @BindView(R.id.tv_card2card_fanavaran_enquery_amount)
    TextView tv_card2card_fanavaran_enquery_amount;
    @BindView(R.id.btn_card2card_fanavaran_enquery_payment)
    Button btn_card2card_fanavaran_enquery_payment;
    @BindView(R.id.backIcon)
    RelativeLayout backIcon;
    @BindView(R.id.ll_card2card_fanavaran_enquery_desBankBack)
    LinearLayout ll_card2card_fanavaran_enquery_desBankBack;
    @BindView(R.id.ll_card2card_fanavaran_enquery_srcBankBack)
    LinearLayout ll_card2card_fanavaran_enquery_srcBankBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be inflated before ButterKnife.bind, because bind looks these views up
        // in it, and initViews in turn relies on the bound fields.
        setContentView(R.layout.activity_card2card_fanavaran_enquery);
        ButterKnife.bind(this);
        // The presenter is given this activity as its view.
        setPresenter(new Card2CardFanavaranEnqueryPresenterImpl(this));
        initViews();
    }






    private void initViews() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();//call actionBar object
        // Title, home and up are all turned off on the action bar, and any exception here,
        // including one from a missing action bar, is swallowed so the screen still loads.
        try {
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayShowHomeEnabled(false);

        } catch (Exception e) {
        }

        backIcon.setOnClickListener(this::onBackClicked);

        Intent getIntentData = getIntent();

        // The source card is masked with no fallback, and its first six characters choose the bank
        // style, so a value shorter than 16 characters, or a missing one, throws here.
        String sourcepanCard = getIntentData.getStringExtra("sourcepanCard");
        tv_card2card_fanavaran_enquery_srcCardNo.setText(maskCardNumber(sourcepanCard));
        setBankStyle(ll_card2card_fanavaran_enquery_srcBankBack, fltingButton_card2card_fanavaran_enquery_srcCard_bnkIcon, tv_card2card_fanavaran_enquery_srcBankTitle, sourcepanCard.substring(0, 6));
        tv_card2card_fanavaran_enquery_srcCardName.setVisibility(View.GONE);

        // The expiry must have two parts separated by '/', because the pay button reads both
        // indices; the label shows the raw string unchanged.
        String panExpiryDate = getIntent().getStringExtra("panExpiryDate");
        String[] expiryParts = panExpiryDate.split("/");
        tv_card2card_fanavaran_enquery_srcExpDate.setText(getIntent().getStringExtra("panExpiryDate"));

        String destinationCard = getIntentData.getStringExtra("destinationCard");
        // If masking the destination throws, for example on a value shorter than 16 characters,
        // the unmasked number is shown instead, but the bank lookup below still needs at least six
        // characters.
        try {
            tv_card2card_fanavaran_enquery_desCardNo.setText(maskCardNumber(destinationCard));
        } catch (Exception e) {
            tv_card2card_fanavaran_enquery_desCardNo.setText(destinationCard);
        }
        setBankStyle(ll_card2card_fanavaran_enquery_desBankBack, fltingButton_card2card_fanavaran_enquery_desCard_bnkIcon, tv_card2card_fanavaran_enquery_desBankTitle, destinationCard.substring(0, 6));
        tv_card2card_fanavaran_enquery_desCardName.setText(getIntent().getStringExtra("destinationName"));
        // The amount is parsed as an int, grouped with US separators and followed directly by the
        // unit, so "1500000" shows as 1,500,000 plus the unit. A non-numeric amount, or one
        // outside int range, throws during onCreate.
        tv_card2card_fanavaran_enquery_amount.setText(NumberFormat.getNumberInstance(Locale.US).format(Integer.valueOf(getIntent().getStringExtra("amount"))) + "ریال");
        tv_card2card_fanavaran_enquery_desExpDate.setVisibility(View.GONE);
        btn_card2card_fanavaran_enquery_payment.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                // The expiry parts are passed in reverse order, with the first part losing its
                // first two characters, so "1234/56" passes "56" and then "34". The amount is
                // parsed again as a long, the other positions get null or -1, and the inquiry id
                // goes last.
                ModalBottomSheetDialogFragment bottomSheet = ModalBottomSheetDialogFragment.newInstanceWithTransactionId(expiryParts[1], expiryParts[0].substring(2), getIntent().getStringExtra("sourcepanCard"), Long.valueOf(getIntent().getStringExtra("amount")), HarimTransactionType.HARIM_CARD2CARD_FANAVARAN, null, getIntent().getStringExtra("destinationCard"), null, null, null, -1, null, null, null, null, null, null, null, null, -1, null, null, getIntent().getStringExtra("transactionInquiryId"));
                // Card details entered in the sheet come back through onCardDetailsSubmitted.
                bottomSheet.show(getSupportFragmentManager(), bottomSheet.getTag());
            }
        });
    }

    private void onBackClicked(View view) {
        finish();
    }

    /**
     * Keeps the first six and last four characters and masks the rest in a 4-2-4 grouping, so
     * "1111222233334444" becomes "1111 22** **** 4444". The input needs at least 16 characters,
     * and anything after the sixteenth is ignored.
     */
    public String maskCardNumber(String cardNumber) {
        String bin = cardNumber.substring(0, 4);
        String first2 = cardNumber.substring(4, 6);
        String last4 = cardNumber.substring(12, 16);
        return bin + " " + first2 + "** **** " + last4;
    }

    /**
     * Looks up bank details from a card prefix (callers pass the first six characters), then
     * paints the panel background, sets the icon and writes the bank name. It returns true in
     * every case.
     */
    public boolean setBankStyle(View itemView, ImageView iv_bnkIcon, TextView tv_iinCode, String cardNo) {
        BankInfo bankInfo = CardUtils.getBankInfo(cardNo, this);

        itemView.setBackgroundResource(bankInfo.getBackgroundRes());
        iv_bnkIcon.setImageResource(bankInfo.getIconResId());
        tv_iinCode.setText(bankInfo.getName());

        return true;
    }

    /**
     * The entered card details are held here and reach the presenter only if the user confirms.
     * Cancel closes the whole screen, not just the dialog. The amount here goes through
     * AmountFormatter with a space before the unit, which differs from the summary label.
     */
    public void showConfirmDialog(String cardPan, String expireMonth, String expireYear, String cvv2) {
        Card2CardConfirmDialog message_dialog = new Card2CardConfirmDialog(this, "کارت به کارت", getIntent().getStringExtra("sourcepanCard"), getIntent().getStringExtra("destinationCard"), getIntent().getStringExtra("destinationName"), AmountFormatter.formatAmount(getIntent().getStringExtra("amount")) + " ریال", false, new Card2CardConfirmDialog.Card2CardDialogListener() {
            @Override
            public void onCancel() {

                finish();
            }

            @Override
            public void onMessageDialogConfirm() {
                // Card details come from the sheet, and the other arguments are read again from
                // the Intent, in the order that submitTransfer declares.
                getPresenter().submitTransfer(cardPan, expireMonth, expireYear, cvv2, getIntent().getStringExtra("amount"), getIntent().getStringExtra("destinationCard"), getIntent().getStringExtra("transactionInquiryId"), getIntent().getStringExtra("destinationName"), getIntent().getStringExtra("sourcepanCard"));
            }
        });
        message_dialog.show();
        // Makes the dialog window full width, with its height sized to its content.
        message_dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void openProfile() {
        startActivity(new Intent(this, ActivityProfile.class));
    }

    @Override
    public void openMainScreen() {
        Intent mainIntent = new Intent(this, newMainActivity.class);
        // With CLEAR_TOP, if a main-screen instance already exists in the task, the activities
        // above it, this one included, are removed instead of a new instance being stacked on top.
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(mainIntent);
    }

    @Override
    public void showReceipt(transactionResponse_CardToCard card) {
        // The presenter's response gets the Intent's name, destination, amount and source written
        // over it before it is passed on, so the receipt shows the same values this screen
        // displayed.
        card.setDestinationName(getIntent().getStringExtra("destinationName"));
        card.setDestinationPanCrad(getIntent().getStringExtra("destinationCard"));
        card.setAmount(getIntent().getStringExtra("amount"));
        card.setSourcePan(getIntent().getStringExtra("sourcepanCard"));
        Intent mainIntent = new Intent(this, View_TransactionReceipt.class);
        mainIntent.putExtra("TransactionType", TransactionType.CardToCard);
        // The response object is sent as an extra under the key CardToCradReciept, spelled exactly
        // as shown.
        mainIntent.putExtra("CardToCradReciept", card);
        startActivity(mainIntent);
    }

    @Override
    public void onCardDetailsSubmitted(String cardPan, String expireMonth, String expireYear, String cvv2) {
        showConfirmDialog(cardPan, expireMonth, expireYear, cvv2);

    }
}
