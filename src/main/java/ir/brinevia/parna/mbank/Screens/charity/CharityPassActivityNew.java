/*
 * Shows the payment screen for a charity donation and collects the source card number. Charity
 * name, type and amount come from launch extras when present, otherwise from values already held
 * in StaticValue.CharityRequestShare. The card can be typed, or picked on the card list screen,
 * which returns a JSON card record through onActivityResult. The confirm button validates the
 * number and opens a bottom sheet for PIN, CVV2 and expiry; the sheet calls back
 * onCardDetailsSubmitted, which builds and encrypts the request and hands it to the web service. A
 * second button sends the same amount and institute codes to the wallet payment screen instead.
 */
package ir.brinevia.parna.mbank.Screens.charity;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import br.com.sapereaude.maskedEditText.MaskedEditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import ir.brinevia.parna.mbank.Screens.basemvp.BaseActivity;
import ir.brinevia.parna.mbank.Framework.Database.CardHistory;
import ir.brinevia.parna.mbank.Framework.Security.Security;
import ir.brinevia.parna.mbank.Framework.WebService.StaticValue;
import ir.brinevia.parna.mbank.Models.AndroidMenu;
import ir.brinevia.parna.mbank.Models.harim.HarimTransactionType;
import ir.brinevia.parna.mbank.Models.wallet.WalletTransactionType;
import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.basemvp.MessageDialog;
import ir.brinevia.parna.mbank.Screens.myCards.MyCardsActivity;
import ir.brinevia.parna.mbank.Screens.wallet.wallet_use.View_WalletUse;
import ir.brinevia.parna.mbank.Utils.AmountFormatter;
import ir.brinevia.parna.mbank.Utils.CardUtils;
import ir.brinevia.parna.mbank.Utils.KeyboardUtils;
import ir.brinevia.parna.mbank.Utils.ModalBottomSheetDialogFragment;

import java.text.NumberFormat;
import java.util.Locale;
import java.util.UUID;

/**
 * Implements CardDetailsListener so the bottom sheet opened by the confirm button can return the
 * entered card details to onCardDetailsSubmitted.
 */
public class CharityPassActivityNew extends BaseActivity implements ModalBottomSheetDialogFragment.CardDetailsListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.charity_pass_new);

        // Must follow setContentView; through the generated binding it fills only the annotated
        // kifpool field, while every other view is looked up with findViewById below.
        ButterKnife.bind(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        // Any exception while configuring the action bar is swallowed so setup continues;
        // navigation back is handled by the toolbar's own back icon instead.
        try {
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayShowHomeEnabled(false);
        } catch (Exception ex) {

        }

        toolbarBackIcon = toolbar.findViewById(R.id.backIcon);
        toolbarBackIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        AmountFormatter.init();
        charityAmountView = findViewById(R.id.charityamount);
        charityNameView = findViewById(R.id.charityname);
        charityIconView = findViewById(R.id.charityicon);


        panInput = (MaskedEditText) findViewById(R.id.sourcepancard);
        sourceDropdown = findViewById(R.id.sourcedropdown);
        bankIconView = findViewById(R.id.bankicon);

        panInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The mask inserts dashes, so they are stripped before the length is measured;
                // e.g. typing "1234-56" gives "123456", length 6, and the bank icon is looked up
                // with bin "123456".
                String val = s.toString();
                val = val.replaceAll("-", "");
                // At 6 or more digits the icon follows the first six, except that a length of 17
                // leaves it unchanged; below 6 it falls back to the generic card icon.
                if (val.length() >= 6 && val.length() != 17) {
                    String bin = val.substring(0, 6);
                    setBankIcon(bankIconView, bin);
                } else if (val.length() < 6) {
                    bankIconView.setImageResource(R.drawable.credit_card_icon);
                }
                // a manually edited number no longer matches the card picked from the list
                if (val.length() < 16) {
                    selectedCard = null;
                }
                // Once a full 16-digit number is present the keyboard is hidden; this also fires
                // when a picked card's number is set from onActivityResult.
                if (s.toString().replaceAll("-", "").length() > 15) {
                    KeyboardUtils.hideKeyboard(panInput, CharityPassActivityNew.this);
                }
            }
        });

        // Only a launch carrying charityamount overwrites the shared request; institute codes are
        // not read from the intent and keep whatever values are already stored.
        if (getIntent().getStringExtra("charityamount") != null) {
            StaticValue.CharityRequestShare.setAmount(getIntent().getStringExtra("charityamount"));
            StaticValue.CharityRequestShare.setCharity_name(getIntent().getStringExtra("charityname"));
            StaticValue.CharityRequestShare.setCharity_type(getIntent().getStringExtra("charitytypecode"));
            StaticValue.CharityRequestShare.setSource_card_pan(getIntent().getStringExtra("sourcecardpan"));
            panInput.setText(StaticValue.CharityRequestShare.getSource_card_pan());
        }
        charityNameView.setText(StaticValue.CharityRequestShare.getCharity_name());
        // The amount is held as a string, parsed as a double and shown with US grouping, e.g.
        // "250000" displays as "250,000"; a non-numeric amount throws NumberFormatException here.
        charityAmountView.setText(NumberFormat.getNumberInstance(Locale.US).format(Double.valueOf(StaticValue.CharityRequestShare.getAmount())));
        // Names matching no case leave the icon as the layout defines it; a null name throws
        // NullPointerException, as any switch on a null string does.
        switch (StaticValue.CharityRequestShare.getCharity_name()) {
            case "کهریزک":
                charityIconView.setImageDrawable(getResources().getDrawable(R.drawable.kahrizak));
                break;

            case "همت جوانان":
                charityIconView.setImageDrawable(getResources().getDrawable(R.drawable.young));
                break;

            case "اشرف الانبیاء":
                charityIconView.setImageDrawable(getResources().getDrawable(R.drawable.ashraf));
                break;

            case "بهزیستی":
                charityIconView.setImageDrawable(getResources().getDrawable(R.drawable.behzisti));
                break;

            case "کمیته امداد":
                charityIconView.setImageDrawable(getResources().getDrawable(R.drawable.emdad));
                break;

            case "محک":
                charityIconView.setImageDrawable(getResources().getDrawable(R.drawable.mahhak));
                break;

            case "بنیاد مسکن انقلاب":
                charityIconView.setImageDrawable(getResources().getDrawable(R.drawable.maskaneenghelab));
                break;
        }
        sourceDropdown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sets the shared tab value before opening the card list; request code 1 is the
                // one onActivityResult matches.
                StaticValue.CardsTabSelected = "2";
                Intent myCards = new Intent(CharityPassActivityNew.this, MyCardsActivity.class);
                myCards.putExtra("page", 0);
                startActivityForResult(myCards, 1);
                overridePendingTransition(R.anim.slide_up_info, R.anim.no_change);
            }
        });


        estelamButton = (Button) findViewById(R.id.btnEstelam);
        estelamButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ignore repeated taps within three seconds
                if (SystemClock.elapsedRealtime() - lastClickTime < 3000)
                    return;
                // Updated only when a tap is accepted, so the three-second window counts from the
                // last accepted tap; elapsedRealtime is unaffected by wall-clock changes.
                lastClickTime = SystemClock.elapsedRealtime();

                // Clears an earlier error so a corrected number does not keep the old message.
                panInput.setError(null);

                boolean cancel = false;
                View focusView = null;

                // getRawText holds the unmasked digits; the number must be exactly 16 digits and
                // then pass the Luhn checksum.
                if (TextUtils.isEmpty(panInput.getRawText()) || panInput.getRawText().length() != 16) {
                    panInput.setError(getString(R.string.field_required));
                    focusView = panInput;
                    cancel = true;
                } else if (!CardUtils.isValidLuhn(panInput.getRawText())) {
                    panInput.setError("شماره کارت وارد شده معتبر نیست");
                    focusView = panInput;
                    cancel = true;
                }

                if (cancel) {
                    focusView.requestFocus();
                } else {
                    // Only a validated number is stored; expiry comes from the picked card, or is
                    // set to empty strings for a typed one.
                    StaticValue.CharityRequestShare.setSource_card_pan(panInput.getRawText().toString());
                    if (selectedCard != null) {
                        StaticValue.CharityRequestShare.setExpire_month(selectedCard.getMonth());
                        StaticValue.CharityRequestShare.setExpire_year(selectedCard.getYear());
                    } else {
                        StaticValue.CharityRequestShare.setExpire_month("");
                        StaticValue.CharityRequestShare.setExpire_year("");
                    }
                    // Long.valueOf needs a whole-number amount string, so an amount with a decimal
                    // part that displays fine above throws NumberFormatException here; unused
                    // arguments are passed as null or -1.
                    paymentSheet = ModalBottomSheetDialogFragment.newInstance(
                            CardUtils.getCardMonth(selectedCard),
                            CardUtils.getCardYear(selectedCard),
                            panInput.getRawText(),
                            Long.valueOf(StaticValue.CharityRequestShare.getAmount()),
                            HarimTransactionType.HARIM_CHARITY, null,
                            null, null, null, null, -1, null,
                            null, StaticValue.CharityRequestShare.getInstituteCode(),
                            StaticValue.CharityRequestShare.getInstituteTypeCode(), null, null, null, null, -1, null, null
                    );
                    paymentSheet.show(getSupportFragmentManager(), paymentSheet.getTag());
                }
            }
        });
        kifpool.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The wallet menu entry is looked up by key; when disabled, its own message is
                // shown and no navigation happens.
                AndroidMenu menu = StaticValue.menuDictionary.get("nikooWallet");
                if (menu.getEnabled()) {
                    Intent intent = new Intent(CharityPassActivityNew.this, View_WalletUse.class);
                    intent.putExtra("amount", Long.valueOf(StaticValue.CharityRequestShare.getAmount()));
                    intent.putExtra("instituteCode", StaticValue.CharityRequestShare.getInstituteCode());
                    intent.putExtra("charityTypeCode", StaticValue.CharityRequestShare.getInstituteTypeCode());
                    intent.putExtra("forwhat", "پرداخت نیکوکاری");
                    intent.putExtra("wallettransactiontype", WalletTransactionType.NIKOO);
                    startActivity(intent);
                } else {
                    MessageDialog dialog = new MessageDialog(CharityPassActivityNew.this, menu.getMessage(), "باشه", false
                            , new MessageDialog.MessageDialogListener() {
                        @Override
                        public void onMessageDialogConfirm() {

                        }
                    });
                    dialog.show();
                }
            }
        });
    }

    /**
     * Maps a six-digit prefix to the issuing bank's icon resource through CardUtils.getBankInfo.
     */
    public void setBankIcon(ImageView view, String bin) {
        view.setImageResource(CardUtils.getBankInfo(bin, this).getIconResId());
    }

    /**
     * These views are assigned with findViewById in onCreate, not by ButterKnife.
     */
    TextView charityNameView, charityAmountView;
    ImageView charityIconView;
    AppCompatImageView bankIconView;
    MaskedEditText panInput;
    Button estelamButton;
    LinearLayout sourceDropdown;
    @BindView(R.id.kifpool)
    Button kifpool;

    /**
     * Set from the card list result and cleared by the watcher once the typed number drops below
     * 16 digits; supplies the expiry for the request and the bottom sheet.
     */
    CardHistory selectedCard;
    /**
     * Kept so onCardDetailsSubmitted can dismiss the sheet before sending the request.
     */
    ModalBottomSheetDialogFragment paymentSheet;
    /**
     * Time of the last accepted confirm tap, in elapsedRealtime milliseconds.
     */
    private long lastClickTime = 0;

    @Override
    public void onCardDetailsSubmitted(String cardPin, String cvv2, String expDateMonth, String expDateYear) {
        String hash = null;
        String signeddata = null;
        String requestId = null;
        try {
            // A fresh random id per submission; it goes inside the JSON and is also passed
            // separately to the web service.
            requestId = UUID.randomUUID().toString();
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("MobileNumber", funcInterface.getMobileNumberDecrypted(this));
            jsonObject.addProperty("AppVersion", "11111");
            jsonObject.addProperty("Pan", StaticValue.CharityRequestShare.getSource_card_pan());
            jsonObject.addProperty("charityTypeCode", StaticValue.CharityRequestShare.getInstituteTypeCode());
            jsonObject.addProperty("requestId", requestId);
            jsonObject.addProperty("Pin", cardPin);
            jsonObject.addProperty("Amount", StaticValue.CharityRequestShare.getAmount());
            jsonObject.addProperty("InstituteCode", StaticValue.CharityRequestShare.getInstituteCode());
            jsonObject.addProperty("cvv2", cvv2);
            // Year precedes month; e.g. year "05" and month "09" produce "0509".
            jsonObject.addProperty("expirationDate", expDateYear + expDateMonth);
            // A random key from crypto is RSA-encrypted into hash, and the JSON body is encrypted
            // by the same crypto object; both travel together in the payment call.
            hash = Security.RSAEncrypt(this, crypto.getGenerateRandomKey());
            signeddata = crypto.Encrypt(jsonObject.toString());

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Without a network only a message is shown and the sheet stays open, so the user can
        // retry; otherwise the sheet is dismissed first, ignoring any failure.
        if (isNetworkAvailable(this)) {
            try {
                paymentSheet.dismiss();
            } catch (Exception e) {

            }
            webService.CharityPayment(CharityPassActivityNew.this, signeddata, hash, requestId);
        } else {
            showMessageDialog("مشکل در ارتباط با اینترنت", "باشه", false, new MessageDialog.MessageDialogListener() {
                @Override
                public void onMessageDialogConfirm() {

                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 is the card list opened from the dropdown; a cancelled result leaves the
        // current number and selectedCard untouched.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                String result = data.getStringExtra("card");
                Gson gson = new Gson();
                selectedCard = gson.fromJson(result, CardHistory.class);
                // setText triggers the text watcher, which updates the bank icon and hides the
                // keyboard; with a 16-digit number it does not clear selectedCard.
                panInput.setText(selectedCard.getCardpan());
            }
        }
    }

    /**
     * Tapping this toolbar area finishes the activity.
     */
    private RelativeLayout toolbarBackIcon;
}
