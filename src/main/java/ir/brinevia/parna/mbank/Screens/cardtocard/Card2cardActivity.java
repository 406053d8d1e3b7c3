/*
 * Runs a card-to-card transfer form in which the user enters or picks a source card, a destination
 * card and an amount, and then sends an encrypted enquiry. The masked card inputs have text
 * watchers that show the bank icon from the first six digits and move focus along as each field
 * fills. The card pickers return through onActivityResult, and the chosen source card's expiry is
 * carried in selectedCard. On send, the form is checked, the shared
 * StaticValue.cardEnqueryRequestShare is filled, and sendCardEnquiry builds the JSON body,
 * encrypts it and hands it to webService. A deep link delivered through onNewIntent carries a
 * keyId: the public key is fetched when none is stored, then server-side card registration fills
 * the source field and stores cardId and panExpiry.
 */
package ir.brinevia.parna.mbank.Screens.cardtocard;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.sapereaude.maskedEditText.MaskedEditText;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import ir.brinevia.parna.mbank.Screens.basemvp.BaseActivity;
import ir.brinevia.parna.mbank.Framework.Database.CardHistory;
import ir.brinevia.parna.mbank.Framework.Security.Security;
import ir.brinevia.parna.mbank.Framework.WebService.StaticValue;
import ir.brinevia.parna.mbank.Models.card2card.Response_CardRegister_serverSide;
import ir.brinevia.parna.mbank.Models.card2card.Response_CardTransferSender;
import ir.brinevia.parna.mbank.Models.card2card.Response_CardTransferSenderAdditionalData;
import ir.brinevia.parna.mbank.Models.card2card.Response_GetCardsList_additionalDataList;
import ir.brinevia.parna.mbank.Models.card2card.Response_GetPublicKey;
import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.RestApi.ApiRequests;
import ir.brinevia.parna.mbank.RestApi.ResponseCallback;
import ir.brinevia.parna.mbank.Screens.cardtocard.Card2CardSourceCardList.Card2CardSourceCardListActivity;
import ir.brinevia.parna.mbank.Screens.myCards.MyCardsActivity;
import ir.brinevia.parna.mbank.Utils.AmountFormatter;
import ir.brinevia.parna.mbank.Utils.AmountTextWatcher;
import ir.brinevia.parna.mbank.Utils.CardUtils;
import ir.brinevia.parna.mbank.Utils.PersianNumberToWords;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class Card2cardActivity extends BaseActivity {

    /**
     * Source card chosen from a picker. Its month and year become the expiry in onSendClicked, and
     * null there means empty expiry strings. The source watcher sets it back to null once the
     * source text drops below 16 digits.
     */
    CardHistory selectedCard = null;
    /**
     * Value 1 is the same literal that openSourceCards passes, so results from both
     * MyCardsActivity's source page and Card2CardSourceCardListActivity go to the same branch of
     * onActivityResult.
     */
    int sourceCardRequestCode = 1;
    private RelativeLayout backButton;
    LinearLayout sourceDropdown;
    LinearLayout destDropdown;
    EditText amountEdit;
    MaskedEditText sourceCardInput;
    MaskedEditText destCardInput;
    Button sendButton;
    TextView sourceCardError;
    TextView destCardError;
    AppCompatImageView sourceBankIcon, destBankIcon;
    private RecyclerView bankRecycler;
    private TextView amountInWords;
    /**
     * When this is true at the moment a public key arrives, fetchPublicKey opens the source card
     * list instead of registering a card. It resets the flag first, so the list opens once per
     * pending request.
     */
    private Boolean openListPending = false;
    LinearLayout sourceCardsLayout;
    /**
     * List handed to Card2CardSourceCardListActivity under the "mylist" extra when the list is
     * opened after a key fetch.
     */
    ArrayList<Response_GetCardsList_additionalDataList> cardsList = new ArrayList<>();
    /**
     * Filled from the additional data of a successful server-side registration in registerCard.
     */
    String cardId, panExpiry;


    /**
     * Reads keyId from the URI that launched or re-launched the screen. With no stored public key,
     * the key is fetched first and registration continues in its callback. With a stored key,
     * registration runs at once using AmountFormatter.transactionId.
     */
    private void handleDeepLink() {
        // The keyId is kept in the static AmountFormatter.keyId so that fetchPublicKey can send it
        // together with the stored transaction id.
        Uri data = getIntent().getData();
        if (data.getQueryParameter("keyId") != null) {
            AmountFormatter.keyId = data.getQueryParameter("keyId");
            // The stored flag is set to true by fetchPublicKey after a successful fetch, so only
            // the first deep link, or one after the flag is cleared elsewhere, triggers a network
            // key request.
            if (!funcInterface.IsCard2CardPublicKeySet(Card2cardActivity.this)) {
                fetchPublicKey();
            } else {
                registerCard(AmountFormatter.transactionId);
            }
        } else {
            showMessageDialog("خطا", "ثبت کارت با مشکل مواجه گردید لطفا دوباره تلاش کنید");
        }
    }

    private void fetchPublicKey() {
        // Loading is turned off in onError, or on the success paths by registerCard's callbacks or
        // by openSourceCardList.
        showLoading(true);
        ApiRequests.getPublicKey(Card2cardActivity.this, AmountFormatter.transactionId, AmountFormatter.keyId, new ResponseCallback<Response_GetPublicKey>() {
            @Override
            public void onError(String message) {
                showLoading(false);
                showMessageDialog("خطا", message);

            }

            @Override
            public void onSuccess(Response_GetPublicKey response) {
                // Status 1 marks a usable key. Both the key data and the "is set" flag are saved
                // so that later deep links go straight to registration.
                if (response.getStatus() == 1) {
                    funcInterface.setCard2CardPublicKey(Card2cardActivity.this, response.getKeyData());
                    funcInterface.setCard2CradPublicKey(Card2cardActivity.this, true);
                    if (openListPending) {
                        openListPending = false;
                        openSourceCardList(cardsList);
                    } else {
                        // On this path registration uses the transaction id from the key response,
                        // not AmountFormatter.transactionId.
                        registerCard(response.getTransactionId());
                    }
                } else {
                    showMessageDialog("خطا", "ثبت کارت با خطا مواجه شد, لطفا دوباره تلاش کنید");
                }
            }
        });
    }

    /**
     * Static helper that hides the soft keyboard using the view's application window token.
     * onSendClicked calls it before validation so that error popups are not hidden behind the
     * keyboard.
     */
    public static void hideKeyboard(Activity activity, View view) {
        InputMethodManager inputMethodManager =
                (InputMethodManager) activity.getSystemService(
                        Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(
                view.getApplicationWindowToken(), 0);

    }

    private void onBackClicked(View view) {
        finish();
    }

    /**
     * Opens MyCardsActivity on page 0 with tab "2" set in StaticValue. Request code 1 matches
     * sourceCardRequestCode, so the picked card fills the source field and selectedCard.
     */
    private void openSourceCards(View view) {
        StaticValue.CardsTabSelected = "2";
        Intent intent = new Intent(this, MyCardsActivity.class);
        intent.putExtra("page", 0);
        startActivityForResult(intent, 1);
        overridePendingTransition(R.anim.slide_up_info, R.anim.no_change);
    }

    /**
     * Opens MyCardsActivity on page 1 with tab "1". Request code 2 routes the result to the
     * destination branch, which only sets the text and keeps no expiry.
     */
    private void openDestCards(View view) {
        StaticValue.CardsTabSelected = "1";
        Intent intent = new Intent(this, MyCardsActivity.class);
        intent.putExtra("page", 1);
        startActivityForResult(intent, 2);
        overridePendingTransition(R.anim.slide_up_info, R.anim.no_change);
    }

    /**
     * Validates amount, destination and source in that order. Each failing field overwrites
     * focusView, so the last failure checked gets focus. For example, an empty amount plus a bad
     * destination focuses the destination, and a bad source on top of that focuses the source.
     */
    private void onSendClicked(View view) {
        hideKeyboard(Card2cardActivity.this, view);
        boolean cancel = false;
        View focusView = null;

        // Old errors are cleared first so that a field fixed since the last tap no longer shows
        // its error.
        amountEdit.setError(null);
        destCardInput.setError(null);
        sourceCardInput.setError(null);
        sourceCardError.setText("");
        destCardError.setText("");


        if (TextUtils.isEmpty(amountEdit.getText())) {
            amountEdit.setError(getString(R.string.field_required));
            focusView = amountEdit;
            cancel = true;
        }

        // getRawText is the unmasked digits. Any count other than 16 reports "required", so a
        // 15-digit entry never reaches the Luhn check.
        if (TextUtils.isEmpty(destCardInput.getRawText()) || destCardInput.getRawText().length() != 16) {
            destCardInput.setError(getString(R.string.field_required));
            focusView = destCardInput;
            cancel = true;
        } else if (!CardUtils.isValidLuhn(destCardInput.getRawText())) {
            destCardInput.setError("شماره کارت وارد شده معتبر نیست");
            focusView = destCardInput;
            cancel = true;
        }

        // Same rules as the destination: exactly 16 raw digits, then a Luhn check through
        // CardUtils.isValidLuhn.
        if (TextUtils.isEmpty(sourceCardInput.getRawText()) || sourceCardInput.getRawText().length() != 16) {
            sourceCardInput.setError(getString(R.string.field_required));
            focusView = sourceCardInput;
            cancel = true;
        } else if (!CardUtils.isValidLuhn(sourceCardInput.getRawText())) {
            sourceCardInput.setError("شماره کارت وارد شده معتبر نیست");
            focusView = sourceCardInput;
            cancel = true;
        }


        // The same-card check runs only when every earlier check passed, so both numbers are
        // already known to be 16 valid digits.
        if (!cancel && destCardInput.getRawText().equals(sourceCardInput.getRawText())) {
            cancel = true;
            focusView = destCardInput;
            destCardInput.setError(getString(R.string.duplicate_field));
        }

        if (cancel) {
            // There was an error; focus the form field with the error.
            focusView.requestFocus();
        } else {

            // Thousands separators added by the amount watcher are removed, so "1,500,000" is
            // stored as "1500000".
            StaticValue.cardEnqueryRequestShare.setAmount(amountEdit.getText().toString().replaceAll(",", ""));
            StaticValue.cardEnqueryRequestShare.setSource_card_pan(sourceCardInput.getRawText());
            StaticValue.cardEnqueryRequestShare.setDestionation_card_pan(destCardInput.getRawText());
            StaticValue.cardEnqueryRequestShare.setClientAgent(Build.BRAND);
            StaticValue.cardEnqueryRequestShare.setDeviceID(funcInterface.getImeiDecrypted(Card2cardActivity.this));
            // Expiry is reset to null and then set again by the branch below. Any expiry written
            // earlier by onActivityResult is replaced here according to selectedCard.
            StaticValue.cardEnqueryRequestShare.setExpire_month(null);
            StaticValue.cardEnqueryRequestShare.setExpire_year(null);

            // selectedCard survives only while the source text stays at 16 digits, so its expiry
            // is sent only with the card it came from. A typed card gets empty strings.
            if (selectedCard != null) {
                StaticValue.cardEnqueryRequestShare.setExpire_month(selectedCard.getMonth());
                StaticValue.cardEnqueryRequestShare.setExpire_year(selectedCard.getYear());
            } else {
                StaticValue.cardEnqueryRequestShare.setExpire_month("");
                StaticValue.cardEnqueryRequestShare.setExpire_year("");
            }


            // sendCardEnquiry reads back the shared request object filled above, so these setters
            // must run before it.
            sendCardEnquiry();
        }

    }

    /**
     * Registers the card on the server for the given transaction id. It is called with either the
     * stored transaction id or the one from the key response.
     */
    private void registerCard(String transactionID) {
        ApiRequests.getCardRegisterServerSide(Card2cardActivity.this, transactionID, new ResponseCallback<Response_CardRegister_serverSide>() {
            @Override
            public void onError(String message) {
                showLoading(false);
                showMessageDialog("خطا", message);

            }

            @Override
            public void onSuccess(Response_CardRegister_serverSide response) {
                // Loading is cleared on both success and failure replies, which also ends the
                // loading started by fetchPublicKey.
                showLoading(false);
                if (response.isSuccess()) {
                    // Setting the masked PAN runs the source text watcher, which updates the bank
                    // icon from the first six characters after dashes are removed.
                    sourceCardInput.setText(response.getAdditionalData().getMaskedPan());
                    cardId = response.getAdditionalData().getCardId();
                    panExpiry = response.getAdditionalData().getPanExpiryDate();

                } else {
                    showMessageDialog("خطا", response.getMessage());
                }

            }
        });
    }

    /**
     * Hides loading and starts the source card list. Its result arrives under
     * sourceCardRequestCode and is handled like a MyCardsActivity source pick.
     */
    private void openSourceCardList(ArrayList<Response_GetCardsList_additionalDataList> cardsList) {
        showLoading(false);
        Intent intent = new Intent(this, Card2CardSourceCardListActivity.class);
        intent.putExtra("mylist", cardsList);
        startActivityForResult(intent, sourceCardRequestCode);
    }


    /**
     * Builds the enquiry JSON mostly from StaticValue.cardEnqueryRequestShare, plus the decrypted
     * application GUID and mobile number and the local IP address.
     */
    void sendCardEnquiry() {

        JsonObject params = new JsonObject();

        params.addProperty("pan", StaticValue.cardEnqueryRequestShare.getSource_card_pan());
        params.addProperty("userApplicationId", funcInterface.getGUIDDecrypted(Card2cardActivity.this));
        params.addProperty("destinationPan", StaticValue.cardEnqueryRequestShare.getDestionation_card_pan());
        params.addProperty("amount", StaticValue.cardEnqueryRequestShare.getAmount());
        params.addProperty("clientAgent", StaticValue.cardEnqueryRequestShare.getClientAgent());
        params.addProperty("deviceID", StaticValue.cardEnqueryRequestShare.getDeviceID());
        params.addProperty("ipAddress", StaticValue.getLocalIpAddress());
        params.addProperty("mobileNumber", funcInterface.getMobileNumberDecrypted(Card2cardActivity.this));
        // A new random requestId is made on every call, so each send is a distinct request.
        params.addProperty("requestId", UUID.randomUUID().toString());
        params.addProperty("description", StaticValue.cardEnqueryRequestShare.getDescription());
        // pin, cvv2 and the two expiry fields are always sent as empty strings, whatever expiry
        // onSendClicked stored in the shared request.
        params.addProperty("pin", "");
        params.addProperty("cvv2", "");
        params.addProperty("expireYear", "");
        params.addProperty("expireMonth", "");

        // Both values start as null. If either encryption step throws, the stack trace is printed
        // and the values left unset stay null.
        String RSAEncryptKeys = null;
        String AESEncryptData = null;
        try {
            // The request body is encrypted with a random key, which is itself RSA-encrypted.
            RSAEncryptKeys = Security.RSAEncrypt(Card2cardActivity.this, crypto.getGenerateRandomKey());
            AESEncryptData = crypto.Encrypt(params.toString());
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        // Encryption runs before the network check. With no network a message dialog is shown and
        // nothing is sent.
        if (isNetworkAvailable(this)) {

            // The reply is handled inside webService, not by a callback in this class.
            webService.Card2CardEnquery(Card2cardActivity.this, AESEncryptData, RSAEncryptKeys);
        } else {

            showMessageDialog("پیغام", "مشکل در ارتباط با اینترنت");
        }


    }


    /**
     * Fetches the list of banks shown in the icon strip. A successful reply is cached in
     * StaticValue.card2cardBanks, so later onCreate calls skip the request.
     */
    void loadBanks() {
        showLoading(true);

        ApiRequests.getCardTransferSenderData(Card2cardActivity.this, new ResponseCallback<Response_CardTransferSenderAdditionalData>() {
            @Override
            public void onError(String message) {
                showLoading(false);
                // On a network error the cache is cleared so that the next onCreate retries. The
                // strip is made INVISIBLE, which keeps its space in the layout.
                StaticValue.card2cardBanks = null;
                sourceCardsLayout.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onSuccess(Response_CardTransferSenderAdditionalData response) {
                showLoading(false);
                if (response.isSuccess()) {
                    StaticValue.card2cardBanks = response;
                    sourceCardsLayout.setVisibility(View.VISIBLE);
                    showBankIcons(response.getAdditionalData());
                } else {
                    // A reply that is not a success hides the strip but leaves the cache
                    // untouched.
                    sourceCardsLayout.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /**
     * Maps each bank's imageName to a drawable, keeping the server's order. Names with no matching
     * case add nothing, so the icon list can be shorter than additionalData.
     */
    public void showBankIcons(List<Response_CardTransferSender> additionalData) {

        List<Integer> iconList = new ArrayList<>();

        for (Response_CardTransferSender bank : additionalData) {
            switch (bank.getImageName()) {
                case "parsian_bank":
                    iconList.add(R.drawable.ic_img_bank_parsian);
                    break;
                case "shahr_bank":
                    iconList.add(R.drawable.ic_img_bank_shahr);
                    break;
                case "sina_bank":
                    iconList.add(R.drawable.ic_img_bank_sina);
                    break;
                case "tejarat_bank":
                    iconList.add(R.drawable.ic_img_bank_tejarat);
                    break;
                case "khavarMianeh_bank":
                    iconList.add(R.drawable.ic_middleeastbank);
                    break;
                case "ayandeh_bank":
                    iconList.add(R.drawable.ic_img_bank_ayandeh);
                    break;
                case "eghtesadNovin_bank":
                    iconList.add(R.drawable.ic_img_bank_en);
                    break;
                case "resalat_bank":
                    iconList.add(R.drawable.ic_img_bank_resalat);
                    break;
                case "ansar_bank":
                    iconList.add(R.drawable.ic_img_bank_ansaar);
                    break;
                case "maskan_bank":
                    iconList.add(R.drawable.ic_img_bank_maskan);
                    break;
                case "karafarin_bank":
                    iconList.add(R.drawable.ic_img_bank_karafarin);
                    break;
                case "sanatMadan_bank":
                    iconList.add(R.drawable.ic_img_bank_sanaatomadan);
                    break;
                case "toseeSaderat_bank":
                    iconList.add(R.drawable.ic_img_bank_toseesaderat);
                    break;
                case "mehrEghtesad_bank":
                    iconList.add(R.drawable.ic_img_bank_mehreghtesad);
                    break;
                case "kosar_bank":
                    iconList.add(R.drawable.ic_kosarbank);
                    break;
                case "saderat_bank":
                    iconList.add(R.drawable.ic_img_bank_saderat);
                    break;
                case "hekmat_bank":
                    iconList.add(R.drawable.ic_img_bank_hekmatiranian);
                    break;
                case "toseeTaavon_bank":
                    iconList.add(R.drawable.ic_img_bank_tosee);
                    break;
                case "saman_bank":
                    iconList.add(R.drawable.ic_img_bank_saman);
                    break;
                case "ghavamin_bank":
                    iconList.add(R.drawable.ic_img_bank_ghavamin);
                    break;
                case "mellat_bank":
                    iconList.add(R.drawable.ic_img_bank_mellat);
                    break;
                case "gardeshgari_bank":
                    iconList.add(R.drawable.ic_img_bank_gardeshgari);
                    break;
                case "melal_bank":
                    iconList.add(R.drawable.ic_melal);
                    break;
                case "mehrIran_bank":
                    iconList.add(R.drawable.ic_img_bank_mehriran);
                    break;
                case "tosee_bank":
                    iconList.add(R.drawable.ic_moasese_etebari_tosee);
                    break;
                case "sarmayeh_bank":
                    iconList.add(R.drawable.ic_img_bank_sarmayeh);
                    break;
                case "pasargad_bank":
                    iconList.add(R.drawable.ic_img_bank_pasargad);
                    break;
                case "dey_bank":
                    iconList.add(R.drawable.ic_img_bank_dey);
                    break;
                case "postBank_bank":
                    iconList.add(R.drawable.ic_img_bank_post);
                    break;
                case "keshavarzi_bank":
                    iconList.add(R.drawable.ic_img_bank_keshavarzi);
                    break;
                case "melli_bank":
                    iconList.add(R.drawable.ic_img_bank_melli);
                    break;
                case "refah_bank":
                    iconList.add(R.drawable.ic_img_bank_refah);
                    break;
                case "sepah_bank":
                    iconList.add(R.drawable.ic_img_bank_sapah);
                    break;
                case "noor_bank":
                    iconList.add(R.drawable.ic_noorbank);
                    break;
                case "iranZamin_bank":
                    iconList.add(R.drawable.ic_img_bank_iranzamin);
                    break;
            }
        }

        // A new adapter replaces the previous one each time, whether the data comes from the cache
        // or from a fresh load.
        BankIconAdapter adapter = new BankIconAdapter(Card2cardActivity.this, iconList);
        bankRecycler.setAdapter(adapter);
    }

    /**
     * binNumber is the first six digits. CardUtils.getBankInfo returns the bank info whose icon
     * resource is shown.
     */
    public void setBankIcon(ImageView iconView, String binNumber) {

        iconView.setImageResource(CardUtils.getBankInfo(binNumber, Card2cardActivity.this).getIconResId());
    }

    /**
     * Unlike hideKeyboard, this one uses the view's own window token.
     */
    public void hideSoftKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // The two result checks are separate ifs with different codes, so at most one branch runs
        // for a given result.
        if (requestCode == sourceCardRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                String myselectedcard = data.getStringExtra("card");
                Gson gson = new Gson();
                // selectedCard is cleared before parsing, so a failed parse does not leave the
                // previous card in place.
                selectedCard = null;

                selectedCard = gson.fromJson(myselectedcard, CardHistory.class);

                // setText runs the source watcher at once. If the text has fewer than 16
                // characters once dashes are removed, the watcher sets selectedCard back to null.
                sourceCardInput.setText(selectedCard.getCardpan());
                // Expiry is copied to the shared request only when a month exists. onSendClicked
                // writes the expiry again before any send.
                if (selectedCard.getMonth() != null) {
                    StaticValue.cardEnqueryRequestShare.setExpire_month(selectedCard.getMonth());
                    StaticValue.cardEnqueryRequestShare.setExpire_year(selectedCard.getYear());
                }


            }
        }
        // The destination pick keeps only the card number. Its expiry is never used.
        if (requestCode == 2) {
            if (resultCode == Activity.RESULT_OK) {
                String myselectedcard = data.getStringExtra("card");
                Gson gson = new Gson();

                CardHistory destCard = gson.fromJson(myselectedcard, CardHistory.class);

                destCardInput.setText(destCard.getCardpan());
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cart2cart1);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar can return null, and any exception from these calls is ignored, so
        // the screen still opens without its action bar settings.
        try {
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayShowHomeEnabled(false);
        } catch (Exception ex) {
        }

        amountInWords = findViewById(R.id.tv_horoof);
        backButton = toolbar.findViewById(R.id.backIcon);
        TextView errorTextView = findViewById(R.id.error_log);
        sourceCardError = findViewById(R.id.sourcepancard_error);
        destCardError = findViewById(R.id.endpointcart_error);

        sourceCardsLayout = findViewById(R.id.ll_sourcecards);

        sourceBankIcon = findViewById(R.id.bankiconsource);
        destBankIcon = findViewById(R.id.bankicondes);

        // Both card fields start with the generic card icon until six digits are entered.
        sourceBankIcon.setImageResource(R.drawable.credit_card_icon);
        destBankIcon.setImageResource(R.drawable.credit_card_icon);

        sourceDropdown = findViewById(R.id.sourcedropdown);
        destDropdown = findViewById(R.id.desdropdown);

        amountEdit = (EditText) findViewById(R.id.et_amount);


        sourceCardInput = findViewById(R.id.sourcepancard);

        // Source gets focus first. The watchers then move focus to the destination and then to the
        // amount as each card number fills.
        sourceCardInput.requestFocus();
        // Returning false leaves the editor action to the default handling.
        sourceCardInput.setOnEditorActionListener((textView, i, keyEvent) -> false);

        destCardInput = (MaskedEditText) findViewById(R.id.endpointcart);

        destCardInput.setOnEditorActionListener((textView, i, keyEvent) -> false);

        sourceCardInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Dashes from the mask are removed before counting digits. For example, "6037-99"
                // becomes "603799", six characters, and the icon is looked up for "603799".
                String pan = editable.toString().replaceAll("-", "");


                // The icon lookup is skipped for fewer than six characters and for a length of
                // exactly 17. Every other length from six up looks up the first six.
                if (pan.length() < 6 || pan.length() == 17) {


                } else {
                    sourceBankIcon.setVisibility(View.VISIBLE);
                    setBankIcon(sourceBankIcon, pan.substring(0, 6));
                }

                // Going back below six characters restores the generic card icon.
                if (pan.length() < 6) {
                    sourceBankIcon.setImageResource(R.drawable.credit_card_icon);
                }

                // Editing the source below 16 digits drops the picked card, so its expiry is not
                // sent with a different number.
                if (pan.length() < 16) {
                    selectedCard = null;
                }

                // A complete 16-digit source moves focus to the destination field.
                if (pan.length() == 16) {
                    destCardInput.requestFocus();
                }
            }
        });


        destCardInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String pan = editable.toString().replaceAll("-", "");

                // Same icon rules as the source field. The destination has no selected card to
                // clear.
                if (pan.length() < 6 || pan.length() == 17) {


                } else {
                    destBankIcon.setVisibility(View.VISIBLE);
                    setBankIcon(destBankIcon, pan.substring(0, 6));
                }

                if (pan.length() < 6) {
                    destBankIcon.setImageResource(R.drawable.credit_card_icon);
                }

                // A complete destination number moves focus to the amount field.
                if (pan.length() == 16) {
                    amountEdit.requestFocus();
                }
            }
        });

        Uri appLinkData = getIntent().getData();

        // Prefill from launch extras. Each setText runs its watcher, so icons, focus and the
        // amount in words update as if typed.
        if (getIntent().getStringExtra("SourcePan") != null) {
            sourceCardInput.setText(getIntent().getStringExtra("SourcePan"));
            destCardInput.setText(getIntent().getStringExtra("DestCard"));
            amountEdit.setText(getIntent().getStringExtra("Amount"));
        }

        backButton.setOnClickListener(v -> onBackClicked(v));
        sourceDropdown.setOnClickListener(v -> openSourceCards(v));
        destDropdown.setOnClickListener(v -> openDestCards(v));
        bankRecycler = findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        bankRecycler.setLayoutManager(layoutManager);
        sendButton = findViewById(R.id.btnSendData);

        // The formatting watcher is added before the words watcher. Both run on every change, and
        // the words watcher removes the commas the formatter adds.
        amountEdit.addTextChangedListener(new AmountTextWatcher(amountEdit));

        amountEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!TextUtils.isEmpty(String.valueOf(editable))) {
                    // Commas are removed before parsing. For example, "12,500" becomes 12500,
                    // which is written out in Persian words with the rial suffix.
                    long amount = Long.valueOf(String.valueOf(editable).replaceAll(",", ""));
                    String amountStr = PersianNumberToWords.toPersianWords(amount) + " ریال";
                    amountInWords.setText(amountStr);
                } else {
                    amountInWords.setText("");

                }


            }
        });


        sendButton.setOnClickListener(v -> onSendClicked(v));

        // A cached bank list from an earlier load is shown without a network request.
        if (StaticValue.card2cardBanks == null) {
            loadBanks();
        } else {
            showBankIcons(StaticValue.card2cardBanks.getAdditionalData());
        }
    }

    /**
     * Deep-link handling runs only here, for an intent delivered to an existing instance; onCreate
     * does not call handleDeepLink.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come first because handleDeepLink reads getIntent(). Without it, the old
        // intent's URI would be parsed.
        setIntent(intent);
        handleDeepLink();
    }

    @Override
    protected void onResume() {
        super.onResume();


    }
}
