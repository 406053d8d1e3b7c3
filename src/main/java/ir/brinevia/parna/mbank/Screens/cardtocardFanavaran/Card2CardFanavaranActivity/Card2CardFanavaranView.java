/*
 * Runs the screen where a user picks a source card, enters a destination card number and an
 * amount, and starts a card-to-card inquiry. When the inquiry succeeds, it opens the inquiry
 * screen with the entered values. A source card arrives by one of two paths. The first is the
 * presenter's card list: loadCardList leads to showCards, which opens a list screen, and the
 * result comes back to onActivityResult. The second is a registration link: onNewIntent calls
 * handleIncomingKeyId, which asks the presenter to register, and the presenter answers with
 * showCardRegistered. sourceCardId and panExpiryDate are set by both paths and read when building
 * the request and the next screen's intent. Static fields carry state between screens:
 * StaticValue.card2cardBanks feeds the bank icons and the source-bank check, and AmountFormatter
 * stores keyId and transactionInquiryId across the browser round trip opened by
 * showReactivationUrl.
 */
package ir.brinevia.parna.mbank.Screens.cardtocardFanavaran.Card2CardFanavaranActivity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.sapereaude.maskedEditText.MaskedEditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;

import ir.brinevia.parna.mbank.Framework.Database.CardHistory;
import ir.brinevia.parna.mbank.Framework.WebService.StaticValue;
import ir.brinevia.parna.mbank.Models.card2card.Request_Card2Crad_Enquiry;
import ir.brinevia.parna.mbank.Models.card2card.Response_CardTransferSender;
import ir.brinevia.parna.mbank.Models.card2card.Response_CardTransferSenderAdditionalData;
import ir.brinevia.parna.mbank.Models.card2card.Response_GetCardsList_additionalDataList;
import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.basemvp.BaseMvpViewActivity;
import ir.brinevia.parna.mbank.Screens.basemvp.MessageDialog;
import ir.brinevia.parna.mbank.Screens.basemvp.TodoActionDialog;
import ir.brinevia.parna.mbank.Screens.cardtocard.Card2CardSourceCardList.Card2CardSourceCardListActivity;
import ir.brinevia.parna.mbank.Screens.cardtocard.BankIconAdapter;
import ir.brinevia.parna.mbank.Screens.cardtocardFanavaran.Card2CardFanavaranEnqueryActivity.Card2CardFanavaranEnqueryView;
import ir.brinevia.parna.mbank.Screens.myCards.MyCardsActivity;
import ir.brinevia.parna.mbank.Utils.AmountFormatter;
import ir.brinevia.parna.mbank.Utils.AmountTextWatcher;
import ir.brinevia.parna.mbank.Utils.CardUtils;
import ir.brinevia.parna.mbank.Utils.DebouncedClickListener;
import ir.brinevia.parna.mbank.Utils.FieldValidator;
import ir.brinevia.parna.mbank.Utils.KeyboardUtils;
import ir.brinevia.parna.mbank.Utils.PersianNumberToWords;

import java.util.ArrayList;
import java.util.List;

/**
 * MVP view for the transfer form. onCreate binds the views with ButterKnife and sets the presenter
 * before any listener is wired, and each presenter reply comes back through one of the show
 * methods below.
 */
public class Card2CardFanavaranView extends BaseMvpViewActivity<Card2CardFanavaranPresenter> implements Card2CardFanavaranViewContract {

    @BindView(R.id.EditTxt_card2card_fanavaran_srceCard)
    MaskedEditText EditTxt_card2card_fanavaran_srceCard;
    @BindView(R.id.EditTxt_card2card_fanavaran_desCard)
    MaskedEditText EditTxt_card2card_fanavaran_desCard;
    @BindView(R.id.EditTxt_card2card_fanavaran_amount)
    AppCompatEditText EditTxt_card2card_fanavaran_amount;
    @BindView(R.id.RecyclerView_card2card_fanavaran_sourceCardList)
    RecyclerView RecyclerView_card2card_fanavaran_sourceCardList;
    @BindView(R.id.fltingButton_card2card_fanavaran_desCardList)
    FloatingActionButton fltingButton_card2card_fanavaran_desCardList;
    @BindView(R.id.fltingButton_card2card_fanavaran_srcCardList)
    FloatingActionButton fltingButton_card2card_fanavaran_srcCardList;
    @BindView(R.id.TxtV_card2card_fanavaran_amount_inPersian)
    TextView TxtV_card2card_fanavaran_amount_inPersian;
    @BindView(R.id.btn_card2card_fanavaran_goToEnquiry)
    Button btn_card2card_fanavaran_goToEnquiry;
    @BindView(R.id.backIcon)
    RelativeLayout backIcon;


    /**
     * Last card returned by the source card list screen. It is only read inside onActivityResult,
     * which copies its id, expiry date and masked number into the form.
     */
    private Response_GetCardsList_additionalDataList selectedSourceCard;
    /**
     * Request code passed to startActivityForResult in showCards and matched in onActivityResult.
     * The destination picker uses the literal 2 instead.
     */
    int sourceCardRequestCode = 1;
    /**
     * Reset at the start of each validateForm call and set by any check that fails. validateForm
     * returns its negation.
     */
    Boolean hasErrors=false;


    /**
     * Id of the chosen source card, set by onActivityResult or showCardRegistered. It is sent in
     * the inquiry request and forwarded to the next screen, and stays null until a card has been
     * chosen.
     */
    String sourceCardId;
    /**
     * Expiry date of the chosen source card. Here it is only forwarded as an intent extra in
     * showDestinationName.
     */
    String panExpiryDate;

    /**
     * Reads the keyId query parameter from the intent's data URI. The text "null" is treated as a
     * failed registration. Otherwise the key id is kept in the static AmountFormatter.keyId and
     * registration goes on. If no public key is stored yet, the public key is fetched first. If
     * one is stored, the card is registered at once under the transactionInquiryId that
     * showReactivationUrl saved before opening the browser.
     */
    private void handleIncomingKeyId() {
        Uri uri = getIntent().getData();
        if (!uri.getQueryParameter("keyId").equals("null")) {
            AmountFormatter.keyId = uri.getQueryParameter("keyId");
            if (!BaseMvpViewActivity.functionService.IsCard2CardPublicKeySet(this)) {
                getPresenter().fetchPublicKey();
            } else {
                getPresenter().registerCard(AmountFormatter.transactionInquiryId);
            }
        } else {
            // Failed registration only shows a message dialog, and its confirm callback does
            // nothing.
            showMessageDialog("ثبت کارت با خطا مواجه شد, لطفا دوباره تلاش کنید", "باشه", false, new MessageDialog.MessageDialogListener() {
                @Override
                public void onMessageDialogConfirm() {

                }
            });
        }

    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Opens the saved cards screen on page 1, with StaticValue.CardsTabSelected also set to "1".
     * Request code 2 routes the chosen card to the second branch of onActivityResult, which fills
     * the destination field.
     */
    private void openMyCards(View view) {
        StaticValue.CardsTabSelected = "1";
        Intent intent = new Intent(this, MyCardsActivity.class);
        intent.putExtra("page", 1);
        startActivityForResult(intent, 2);
        overridePendingTransition(R.anim.slide_up_info, R.anim.no_change);
    }

    /**
     * Wires the toolbar and every listener. It must run after ButterKnife.bind, because each bound
     * field is used here, and after the presenter is set, because getPresenter is called.
     */
    private void setupViews() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Get a support ActionBar corresponding to this toolbar
        ActionBar ab = getSupportActionBar();
        // If getSupportActionBar returns null, the resulting exception is swallowed, so the
        // toolbar flags are simply not applied.
        try {
            ab.setDisplayHomeAsUpEnabled(false);
            ab.setDisplayShowTitleEnabled(false);
            ab.setDisplayShowHomeEnabled(false);
        } catch (Exception e) {

        }

        backIcon.setOnClickListener(view -> onBackClick(view));

        // Returning false lets the keyboard's default editor action run as usual.
        EditTxt_card2card_fanavaran_srceCard.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                return false;
            }
        });

        EditTxt_card2card_fanavaran_desCard.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                return false;
            }
        });

        // The destination field gets focus first, because the source field is not focusable and is
        // filled from a list.
        EditTxt_card2card_fanavaran_desCard.requestFocus();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        RecyclerView_card2card_fanavaran_sourceCardList.setLayoutManager(linearLayoutManager);
        // The bank list is cached in a static field, so only the first visit loads it. Later
        // visits draw the icons straight from the cache. A load ends in showBanks.
        if (StaticValue.card2cardBanks==null){
            getPresenter().loadBanks();
        }else {
            showBankIcons(StaticValue.card2cardBanks.getAdditionalData());
        }

        //get and flow selected card from card list
        EditTxt_card2card_fanavaran_srceCard.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                KeyboardUtils.hideKeyboard(v,Card2CardFanavaranView.this);
                getPresenter().loadCardList();
            }

        });
        // Not focusable, so the user cannot type a source number. Its text comes only from the
        // card list result or from showCardRegistered.
        EditTxt_card2card_fanavaran_srceCard.setFocusable(false);
        EditTxt_card2card_fanavaran_srceCard.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    KeyboardUtils.hideKeyboard(v,Card2CardFanavaranView.this);
                }
            }
        });
        EditTxt_card2card_fanavaran_desCard.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                // Removes the mask's dashes, then uses the first six digits to pick the
                // destination bank icon. For example, "1234-5678" becomes "12345678", and "123456"
                // is looked up. A length of 17 leaves the icon unchanged. Fewer than six digits
                // brings back the generic card icon.
                String unmasked = s.toString().replaceAll("-", "");
                if (unmasked.length() >= 6 && unmasked.length() != 17) {
                    setBankIcon(fltingButton_card2card_fanavaran_desCardList, unmasked.substring(0, 6));
                } else {
                    if (unmasked.length() < 6) {
                        fltingButton_card2card_fanavaran_desCardList.setImageResource(R.drawable.credit_card_icon);
                    }
                }
                // A full 16-digit number moves the cursor on to the amount field.
                if (unmasked.length() == 16) {
                    EditTxt_card2card_fanavaran_amount.requestFocus();
                }

            }

        });


        // Same card list request as tapping the source field, but without hiding the keyboard and
        // without debouncing.
        fltingButton_card2card_fanavaran_srcCardList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter().loadCardList();
            }
        });

        fltingButton_card2card_fanavaran_desCardList.setOnClickListener(view -> openMyCards(view));

        // Two watchers are registered, and they run in the order they were added. The second
        // watcher strips commas before parsing, so it reads the text after the first watcher has
        // handled it.
        EditTxt_card2card_fanavaran_amount.addTextChangedListener(new AmountTextWatcher(EditTxt_card2card_fanavaran_amount));
        EditTxt_card2card_fanavaran_amount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(String.valueOf(s))) {
                    EditTxt_card2card_fanavaran_amount.requestFocus();
                    // A single character is shown as it is, with the rial label. Dropping the last
                    // digit to convert it to toman, as the longer branch does, would leave nothing
                    // to parse.
                    if (s.length() < 2) {
                        TxtV_card2card_fanavaran_amount_inPersian.setText(s.toString() + " " + "ریال");
                    }
                    if (s.length() >= 2) {
                        String unmasked = String.valueOf(s).replaceAll(",", "");
                        // Commas are stripped and the last digit dropped to turn rials into
                        // tomans, e.g. "12,340" gives 12340 rials, then 1234, which is shown in
                        // words with "تومان". Input that is not a plain number after the commas go
                        // clears the words.
                        try {
                            TxtV_card2card_fanavaran_amount_inPersian.setText(PersianNumberToWords.toPersianWords(Long.valueOf(unmasked.substring(0, unmasked.length() - 1))) + " "+ "تومان");
                        } catch (NumberFormatException e) {
                            TxtV_card2card_fanavaran_amount_inPersian.setText("");
                        }
                    }
                } else {
                    // Clearing the amount also clears the words shown beneath it.
                    TxtV_card2card_fanavaran_amount_inPersian.setText("");
                }
            }
        });

        // Builds the inquiry request only when validateForm passes. The amount is sent without
        // commas and the destination as the mask's raw text. The source is sent by id, not by
        // number. The presenter answers through showDestinationName.
        btn_card2card_fanavaran_goToEnquiry.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                KeyboardUtils.hideKeyboard(v,Card2CardFanavaranView.this);
                if (validateForm()){
                    Request_Card2Crad_Enquiry request=new Request_Card2Crad_Enquiry();
                    request.setAmount(EditTxt_card2card_fanavaran_amount.getText().toString().replaceAll(",",""));
                    request.setDestinationPan(EditTxt_card2card_fanavaran_desCard.getRawText());
                    request.setSourceCardId(sourceCardId);
                    getPresenter().inquireCardToCard(request);
                }
            }
        });
    }

    /**
     * Clears old errors, then checks the amount, the destination and the source, in that order.
     * Each failing field requests focus, so the last failing one keeps it: a source error takes
     * focus over a destination error, which takes it over an amount error. It returns true only
     * when no check has set hasErrors.
     */
    private Boolean validateForm() {
        Boolean destinationEmpty=false;
        hasErrors=false;
        EditTxt_card2card_fanavaran_amount.setError(null);
        EditTxt_card2card_fanavaran_srceCard.setError(null);
        EditTxt_card2card_fanavaran_desCard.setError(null);
        if (FieldValidator.validateRequired(EditTxt_card2card_fanavaran_amount.getText().toString())==FieldValidator.ValidatorMessage.EMPTY) {
            hasErrors=true;
            EditTxt_card2card_fanavaran_amount.setError(getText(R.string.error_empty));
            EditTxt_card2card_fanavaran_amount.requestFocus();
        }
        // An empty destination is flagged here, and the later validity check is skipped so that
        // the field shows only the empty error.
        if (FieldValidator.validateCardNumberLength(EditTxt_card2card_fanavaran_desCard.getRawText())==FieldValidator.ValidatorMessage.EMPTY){
            destinationEmpty=true;
            hasErrors=true;
            EditTxt_card2card_fanavaran_desCard.requestFocus();
            EditTxt_card2card_fanavaran_desCard.setError(getText(R.string.error_empty));
        }
        // the card number is only checked for validity when it is not empty
        if (!destinationEmpty){
            if (FieldValidator.validateCardNumber(EditTxt_card2card_fanavaran_desCard.getRawText())==FieldValidator.ValidatorMessage.INVALID){
                hasErrors=true;
                EditTxt_card2card_fanavaran_desCard.setError(getText(R.string.error_invalid));
                EditTxt_card2card_fanavaran_desCard.requestFocus();
            }
        }

        if (FieldValidator.validateRequired(EditTxt_card2card_fanavaran_srceCard.getRawText())==FieldValidator.ValidatorMessage.EMPTY){
            hasErrors=true;
            EditTxt_card2card_fanavaran_srceCard.setError(getText(R.string.error_empty));
            EditTxt_card2card_fanavaran_srceCard.requestFocus();
        }
        // If a source is set but the bank list has not loaded yet, validation fails and a load is
        // started. The user has to submit again once showBanks has run.
        if (!TextUtils.isEmpty(EditTxt_card2card_fanavaran_srceCard.getRawText()) && StaticValue.card2cardBanks==null){
            hasErrors=true;
            getPresenter().loadBanks();
        } else if (!TextUtils.isEmpty(EditTxt_card2card_fanavaran_srceCard.getRawText())){
            // The first six characters of the source text are used as the BIN and looked up in the
            // cached bank list.
            Response_CardTransferSender sender=findSenderByBin(EditTxt_card2card_fanavaran_srceCard.getRawText().substring(0,6),StaticValue.card2cardBanks.getAdditionalData());
            // A bank that is missing from the list and a bank marked inactive both block the
            // transfer and show the same message.
            if (sender!=null){
                if (!sender.isActive()){
                    hasErrors=true;
                    showMessageDialog("کارت به کارت از مبدا این بانک امکان پذیر نمی باشد ", "باشه", true, new MessageDialog.MessageDialogListener() {
                        @Override
                        public void onMessageDialogConfirm() {

                        }
                    });
                }
            }else {
                hasErrors=true;
                showMessageDialog("کارت به کارت از مبدا این بانک امکان پذیر نمی باشد ", "باشه", true, new MessageDialog.MessageDialogListener() {
                    @Override
                    public void onMessageDialogConfirm() {

                    }
                });
            }

        }


        return !hasErrors;
    }

    /**
     * Linear scan with no early exit, so when several entries share a BIN, the last match wins. It
     * returns null when none match.
     */
    private Response_CardTransferSender findSenderByBin(String bin, List<Response_CardTransferSender> lstAdditionalData) {
        Response_CardTransferSender sender=null;
        for (Response_CardTransferSender data:lstAdditionalData) {
            if (data.getBin().equals(bin))
                sender=data;
        }
        return sender;
    }

    /**
     * Maps each entry's image name to a drawable, keeping only active entries and keeping list
     * order. Names with no case are skipped, so the strip can hold fewer icons than the list has
     * entries.
     */
    public void showBankIcons(List<Response_CardTransferSender> lstCards) {
            List<Integer> bankIcons = new ArrayList<Integer>();
            for (Response_CardTransferSender data : lstCards) {
                switch (data.getImageName()) {
                    case "ayandeh_bank":
                        if (data.isActive()) {
                            bankIcons.add(R.drawable.ic_img_bank_ayandeh);
                        }
                        break;
                    case "hekmat_bank":
                        if (data.isActive()) {
                            bankIcons.add(R.drawable.ic_img_bank_hekmatiranian);
                        }
                        break;
                    case "saman_bank":
                        if (data.isActive()) {
                            bankIcons.add(R.drawable.ic_img_bank_saman);
                        }
                        break;
                    case "tosee_bank":
                        if (data.isActive()) {
                            bankIcons.add(R.drawable.ic_moasese_etebari_tosee);
                        }
                        break;
                    case "ghavamin_bank":
                        if (data.isActive()) {
                            bankIcons.add(R.drawable.ic_img_bank_ghavamin);
                        }
                        break;
                    case "resalat_bank":
                        if (data.isActive()) {
                            bankIcons.add(R.drawable.ic_img_bank_resalat);
                        }
                        break;
                    case "iranZamin_bank":
                        if (data.isActive()) {
                            bankIcons.add(R.drawable.ic_img_bank_iranzamin);
                        }
                        break;
                    case "mellat_bank":
                        if (data.isActive()) {
                            bankIcons.add(R.drawable.ic_img_bank_mellat);
                        }
                        break;
                    case "eghtesadNovin_bank":
                        if (data.isActive()) {
                            bankIcons.add(R.drawable.ic_img_bank_en);
                        }
                        break;
                    case "toseeTaavon_bank":
                        if (data.isActive()) {
                            bankIcons.add(R.drawable.ic_img_bank_tosee);
                        }
                        break;
                    case "refah_bank":
                        if (data.isActive()) {
                            bankIcons.add(R.drawable.ic_img_bank_refah);
                        }
                        break;
                    case "sepah_bank":
                        if (data.isActive()) {
                            bankIcons.add(R.drawable.ic_img_bank_sapah);
                        }
                        break;
                    case "noor_bank":
                        if (data.isActive()) {
                            bankIcons.add(R.drawable.ic_noorbank);
                        }
                        break;
                    case "karafarin_bank":
                        if (data.isActive()) {
                            bankIcons.add(R.drawable.ic_img_bank_karafarin);
                        }
                        break;
                    case "parsian_bank":
                        if (data.isActive()) {
                            bankIcons.add(R.drawable.ic_img_bank_parsian);
                        }
                        break;
                    case "pasargad_bank":
                        if (data.isActive()) {
                            bankIcons.add(R.drawable.ic_img_bank_pasargad);
                        }
                        break;
                    case "sarmayeh_bank":
                        if (data.isActive()) {
                            bankIcons.add(R.drawable.ic_img_bank_sarmayeh);
                        }
                        break;
                    case "postBank_bank":
                        if (data.isActive()) {
                            bankIcons.add(R.drawable.ic_img_bank_post);
                        }
                        break;
                    case "tejarat_bank":
                        if (data.isActive()) {
                            bankIcons.add(R.drawable.ic_img_bank_tejarat);
                        }
                        break;
                    case "keshavarzi_bank":
                        if (data.isActive()) {
                            bankIcons.add(R.drawable.ic_img_bank_keshavarzi);
                        }
                        break;
                    case "sanatMadan_bank":
                        if (data.isActive()) {
                            bankIcons.add(R.drawable.ic_img_bank_sanaatomadan);
                        }
                        break;
                    case "melal_bank":
                        if (data.isActive()) {
                            bankIcons.add(R.drawable.ic_melal);
                        }
                        break;
                    case "saderat_bank":
                        if (data.isActive()) {
                            bankIcons.add(R.drawable.ic_img_bank_saderat);
                        }
                        break;
                    case "kosar_bank":
                        if (data.isActive()) {
                            bankIcons.add(R.drawable.ic_kosarbank);
                        }
                        break;
                    case "shahr_bank":
                        if (data.isActive()) {
                            bankIcons.add(R.drawable.ic_img_bank_shahr);
                        }
                        break;
                    case "mehrIran_bank":
                        if (data.isActive()) {
                            bankIcons.add(R.drawable.ic_img_bank_mehriran);
                        }
                        break;
                    case "maskan_bank":
                        if (data.isActive()) {
                            bankIcons.add(R.drawable.ic_img_bank_maskan);
                        }
                        break;
                    case "melli_bank":
                        if (data.isActive()) {
                            bankIcons.add(R.drawable.ic_img_bank_melli);
                        }
                        break;
                    case "dey_bank":
                        if (data.isActive()) {
                            bankIcons.add(R.drawable.ic_img_bank_dey);
                        }
                        break;
                    case "sina_bank":
                        if (data.isActive()) {
                            bankIcons.add(R.drawable.ic_img_bank_sina);
                        }
                        break;
                    case "gardeshgari_bank":
                        if (data.isActive()) {
                            bankIcons.add(R.drawable.ic_img_bank_gardeshgari);
                        }
                        break;
                    case "ansar_bank":
                        if (data.isActive()) {
                            bankIcons.add(R.drawable.ic_img_bank_ansaar);
                        }
                        break;
                    case "toseeSaderat_bank":
                        if (data.isActive()) {
                            bankIcons.add(R.drawable.ic_img_bank_toseesaderat);
                        }
                        break;
                    case "mehrEghtesad_bank":
                        if (data.isActive()) {
                            bankIcons.add(R.drawable.ic_img_bank_mehreghtesad);
                        }
                        break;
                    case "khavarMianeh_bank":
                        if (data.isActive()) {
                            bankIcons.add(R.drawable.ic_middleeastbank);
                        }
                        break;
                }
            }

            // A new adapter replaces the previous one on each call, so a reload redraws the whole
            // strip.
            BankIconAdapter adapter = new BankIconAdapter(this, bankIcons);

            RecyclerView_card2card_fanavaran_sourceCardList.setAdapter(adapter);


    }

    /**
     * Presenter callback after a card is registered. It fills the source field and sets the bank
     * icon from the first six characters of the masked number. It also stores the id and expiry
     * date that the request and the next screen use.
     */
    @Override
    public void showCardRegistered(String maskedCart, String id, String date) {
        EditTxt_card2card_fanavaran_srceCard.setText(maskedCart);
        setBankIcon(fltingButton_card2card_fanavaran_srcCardList, maskedCart.substring(0, 6));
        sourceCardId = id;
        panExpiryDate=date;
    }

    /**
     * The icon resource comes from CardUtils.getBankInfo, looked up by the given number prefix.
     */
    public void setBankIcon(ImageView view, String pan) {
        view.setImageResource(CardUtils.getBankInfo(pan, this).getIconResId());
    }

    /**
     * Presenter callback after a successful inquiry. The card numbers and amount are read from the
     * fields again at this point, with commas stripped in the same way as in the request. They go
     * to the inquiry screen together with the returned transaction id.
     */
    @Override
    public void showDestinationName(String destinationName, String transactionId) {
        Intent intent=new Intent(this, Card2CardFanavaranEnqueryView.class);
        intent.putExtra("destinationName",destinationName);
        intent.putExtra("sourcepanCard",EditTxt_card2card_fanavaran_srceCard.getRawText());
        intent.putExtra("destinationCard",EditTxt_card2card_fanavaran_desCard.getRawText());
        intent.putExtra("cardId",sourceCardId);
        intent.putExtra("panExpiryDate",panExpiryDate);
        intent.putExtra("amount",EditTxt_card2card_fanavaran_amount.getText().toString().replaceAll(",",""));
        intent.putExtra("transactionInquiryId",transactionId);
        startActivity(intent);
    }

    /**
     * Ignores its argument and draws from StaticValue.card2cardBanks, so it shows whatever that
     * static field holds when it is called.
     */
    @Override
    public void showBanks(Response_CardTransferSenderAdditionalData bankResult) {
        showBankIcons(StaticValue.card2cardBanks.getAdditionalData());
    }

    /**
     * Builds the dialog with true in the cancelable slot, whatever the cancelable argument is.
     */
    @Override
    public void showDialog(String title, String message, Boolean cancelable, TodoActionDialog.TodoDialogListener listener) {
        TodoActionDialog dialog=new TodoActionDialog(this,title,message,true,listener);
        dialog.show();
    }



    /**
     * Handles two request codes. sourceCardRequestCode returns a serialized card under "result".
     * Code 2 returns a saved card as a JSON string under "card". Results other than RESULT_OK
     * leave the form unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == sourceCardRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                Bundle bundle = data.getExtras();
                // Every source field is set from this one returned object, so the text, id, expiry
                // and icon always describe the same card.
                selectedSourceCard = (Response_GetCardsList_additionalDataList) bundle.getSerializable("result");
                EditTxt_card2card_fanavaran_srceCard.setText(selectedSourceCard.getMaskedPan());
                sourceCardId = selectedSourceCard.getId();
                panExpiryDate=selectedSourceCard.getExpireDate();
                setBankIcon(fltingButton_card2card_fanavaran_srcCardList, selectedSourceCard.getMaskedPan().substring(0, 6));
            }

        }
        if (requestCode == 2) {
            if (resultCode == Activity.RESULT_OK) {
                // The saved card comes back as JSON and is parsed with Gson into CardHistory. Only
                // its card number is used, and setting it triggers the destination watcher, which
                // updates the icon.
                String myCartString = data.getStringExtra("card");
                Gson gson = new Gson();
                CardHistory resultCard = gson.fromJson(myCartString, CardHistory.class);
                EditTxt_card2card_fanavaran_desCard.setText(resultCard.getCardpan());
            }
        }
    }

    /**
     * Steps run in a fixed order: layout, view binding, presenter, then setupViews, because each
     * step needs the one before it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card2card_fanavaran);
        ButterKnife.bind(this);
        setPresenter(new Card2CardFanavaranPresenterImpl(this));
        setupViews();
    }
    /**
     * Receives the registration link. setIntent replaces the stored intent so that
     * handleIncomingKeyId reads the new data URI. The three fields are cleared first, while
     * sourceCardId and panExpiryDate keep their values until a new card is set.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // getting new intent
        setIntent(intent);
        EditTxt_card2card_fanavaran_srceCard.setText("");
        EditTxt_card2card_fanavaran_desCard.setText("");
        EditTxt_card2card_fanavaran_amount.setText("");
        handleIncomingKeyId();

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Saves the transaction id in a static field so it outlives this call. handleIncomingKeyId
     * later passes it to registerCard. The URL is then opened with an ACTION_VIEW intent.
     */
    @Override
    public void showReactivationUrl(String url,String transactionId) {
        AmountFormatter.transactionInquiryId=transactionId;
        Intent browserIntent = new Intent(Intent.ACTION_VIEW);

        browserIntent.setData(Uri.parse(url));

        startActivity(browserIntent);
    }

    /**
     * Opens the source card list with the presenter's cards under "mylist". The chosen card
     * returns to onActivityResult under sourceCardRequestCode.
     */
    @Override
    public void showCards(ArrayList<Response_GetCardsList_additionalDataList> list) {
        Intent intent;
        intent = new Intent(this, Card2CardSourceCardListActivity.class);
        intent.putExtra("mylist", list);
        startActivityForResult(intent, sourceCardRequestCode);
    }
}
