/*
 * Lets the user pick or type a source card and pay highway tolls with it, along one of two flows
 * chosen by whether the launching intent carries a "HighwayTollType" extra. onCreate reads the
 * amounts and items from the intent and wires the views. submitPayment validates the card number
 * and opens a ModalBottomSheetDialogFragment, which calls back onCardDetailsSubmitted with PIN,
 * CVV2 and expiry. The extra-present flow saves a pending Realm TransactionHistory row, calls
 * ApiRequests.payToll, updates that row from the reply and opens View_TransactionReceipt. The
 * other flow encrypts a JSON model and hands it to webService, reading the card number that
 * submitPayment stored in StaticValue, so submitPayment must run before the callback.
 */
package ir.brinevia.parna.mbank.Screens.carServices.activity_highway_toll_payment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import br.com.sapereaude.maskedEditText.MaskedEditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import ir.brinevia.parna.mbank.Framework.Database.CardHistory;
import ir.brinevia.parna.mbank.Framework.Database.TransactionHistory;
import ir.brinevia.parna.mbank.Framework.Security.Security;
import ir.brinevia.parna.mbank.Framework.WebService.StaticValue;
import ir.brinevia.parna.mbank.Models.AndroidMenu;
import ir.brinevia.parna.mbank.Models.HighwayServicesModel.DirectPayResponce;
import ir.brinevia.parna.mbank.Models.HighwayServicesModel.jsonModel;
import ir.brinevia.parna.mbank.Models.ShomalHighwayModel.Request_shomalHighway_TollPayment;
import ir.brinevia.parna.mbank.Models.ShomalHighwayModel.Request_shomalHighway_TollPayment_ListItem;
import ir.brinevia.parna.mbank.Models.base.Response_Base_StringAddtionalData;
import ir.brinevia.parna.mbank.Models.carservices.Response_HighwayTollInquiryItem;
import ir.brinevia.parna.mbank.Models.harim.HarimTransactionType;
import ir.brinevia.parna.mbank.Models.transaction.TransactionType;
import ir.brinevia.parna.mbank.Models.transaction.transactionResponse_HighwayTrafficToll;
import ir.brinevia.parna.mbank.Models.wallet.WalletTransactionType;
import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.RestApi.ApiRequests;
import ir.brinevia.parna.mbank.RestApi.ResponseCallback;
import ir.brinevia.parna.mbank.Screens.basemvp.BaseMvpViewActivity;
import ir.brinevia.parna.mbank.Screens.basemvp.MessageDialog;
import ir.brinevia.parna.mbank.Screens.myCards.MyCardsActivity;
import ir.brinevia.parna.mbank.Screens.transactionReceipt.View_TransactionReceipt;
import ir.brinevia.parna.mbank.Screens.wallet.wallet_use.View_WalletUse;
import ir.brinevia.parna.mbank.Utils.AmountFormatter;
import ir.brinevia.parna.mbank.Utils.CardUtils;
import ir.brinevia.parna.mbank.Utils.DebouncedClickListener;
import ir.brinevia.parna.mbank.Utils.KeyboardUtils;
import ir.brinevia.parna.mbank.Utils.ModalBottomSheetDialogFragment;

import ir.brinevia.parna.mbank.Screens.basemvp.BaseActivity;

import androidx.appcompat.app.ActionBar;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Implements CardDetailsListener so that the bottom sheet shown in submitPayment can deliver the
 * card PIN, CVV2 and expiry back to onCardDetailsSubmitted.
 */
public class HighwayTollDirectPaymentActivity extends BaseMvpViewActivity implements ModalBottomSheetDialogFragment.CardDetailsListener {

  /**
   * Wallet payment button; its holder is hidden in the extra-present flow, so it is only reachable
   * in the other flow.
   */
  @BindView(R.id.kifpool) Button kifpool;
  Button directPayButton;
  TextView debtAmountText;
  MaskedEditText sourceCardInput;
  LinearLayout sourceDropdown;
  ImageView bankIcon;
  /**
   * Set to GONE when "HighwayTollType" is present and VISIBLE otherwise.
   */
  @BindView(R.id.kifpool_holder) FrameLayout kifpool_holder;


  /**
   * Assigned only from the MyCardsActivity result; its month and year prefill the bottom sheet
   * through CardUtils.getCardMonth and getCardYear.
   */
  CardHistory selectedCard;
  /**
   * Kept as a field so the non-extra branch of onCardDetailsSubmitted can dismiss the sheet once
   * the card details arrive.
   */
  ModalBottomSheetDialogFragment bottomSheet;
  /**
   * Filled from the "highwayList" extra in the non-extra flow and handed to the bottom sheet as
   * its last argument.
   */
  List<Response_HighwayTollInquiryItem> highwayList = new ArrayList<>();


  @BindView(R.id.backIcon) RelativeLayout backIcon;
  /**
   * Receives the same serialized "shomalHighwayItemsForPayment" extra that selectedItems is read
   * from.
   */
  List<Request_shomalHighway_TollPayment_ListItem> shomalItemsForPayment;
  /**
   * Sent as the item list of the payToll request; totalAmount is the sum of these items' amounts.
   */
  private List<Request_shomalHighway_TollPayment_ListItem> selectedItems = new ArrayList<>();
  /**
   * Accumulated in onCreate as a long, for example items of 20000 and 35000 give 55000; it is then
   * used as the request amount, the Realm row amount and the receipt amount on error.
   */
  private long totalAmount = 0;


  /**
   * Request code 1 is what onActivityResult matches to read the chosen card back; the "page" extra
   * and the static tab value are read by MyCardsActivity.
   */
  private void openMyCards(View v) {
    StaticValue.CardsTabSelected = "2";
    Intent showCards = new Intent(HighwayTollDirectPaymentActivity.this, MyCardsActivity.class);
    showCards.putExtra("page", 0);
    startActivityForResult(showCards, 1);
    overridePendingTransition(R.anim.slide_up_info, R.anim.no_change);
  }

  /**
   * Validates the card number first, then opens the bottom sheet with the amount and transaction
   * type of the active flow; the sheet's callback does the actual payment.
   */
  private void submitPayment(View v) {
    boolean stopSubmission = false;
    View focusView = null;
    sourceCardInput.setError(null);
    // getRawText gives the digits without the mask, so both empty input and any length other than
    // 16 get the required-field error, for example 15 digits typed.
    if (TextUtils.isEmpty(sourceCardInput.getRawText()) || sourceCardInput.getRawText().length() != 16) {
      sourceCardInput.setError(getString(R.string.field_required));
      focusView = sourceCardInput;
      stopSubmission = true;
    } else if (!CardUtils.isValidLuhn(sourceCardInput.getRawText())) {
      sourceCardInput.setError("شماره کارت وارد شده معتبر نیست");
      focusView = sourceCardInput;
      stopSubmission = true;
    }
    // focusView is always set whenever stopSubmission is true, so requestFocus cannot run on null
    // here.
    if (stopSubmission) {
      focusView.requestFocus();
    } else {
      if (getIntent().getStringExtra("HighwayTollType") != null) {
        // The amount shown in this sheet comes from the "shomalHighwayTolPrice" extra, while the
        // request later sends totalAmount computed from the items.
        bottomSheet = ModalBottomSheetDialogFragment.newInstance(CardUtils.getCardMonth(selectedCard), CardUtils.getCardYear(selectedCard), sourceCardInput.getRawText(), getIntent().getExtras().getLong("shomalHighwayTolPrice"), HarimTransactionType.HARIM_HIGHWAY_SHOMAL_TOLL, null, null, null, null, null, -1, getIntent().getStringExtra("plaque"), null, null, null, null, null, null, null, -1, null, null);
        bottomSheet.show(getSupportFragmentManager(), bottomSheet.getTag());
      } else {
        // Stored statically because the non-extra branch of onCardDetailsSubmitted reads the PAN
        // from StaticValue rather than from the input field.
        StaticValue.TollDirectPaySourceCard = sourceCardInput.getRawText();
        // The amount comes from the "debtAmount" extra, and highwayList is passed along with the
        // highway toll transaction type.
        bottomSheet = ModalBottomSheetDialogFragment.newInstance(CardUtils.getCardMonth(selectedCard), CardUtils.getCardYear(selectedCard), sourceCardInput.getRawText(), getIntent().getExtras().getLong("debtAmount"), HarimTransactionType.HARIM_HIGHWAY_TOLL, null, null, null, null, null, -1, getIntent().getStringExtra("plaque"), null, null, null, null, null, null, null, -1, null, highwayList);
        bottomSheet.show(getSupportFragmentManager(), bottomSheet.getTag());
      }
    }
  }


  private void onBackClick(View v) {
    finish();

  }


  /**
   * Maps the first six digits (BIN) to a bank through CardUtils.getBankInfo and shows that bank's
   * icon resource.
   */
  public void loadBankIcon(final ImageView bankicon, String bin) {
    bankicon.setImageResource(CardUtils.getBankInfo(bin, this).getIconResId());
  }

  /**
   * Opened in onCardDetailsSubmitted and then queried from the payToll callbacks to find and
   * update the pending history row.
   */
  Realm realm;


  @Override
  public void onCardDetailsSubmitted(String cardPin, String cardCvv2, String cardMonth, String cardYear) {

    if (getIntent().getStringExtra("HighwayTollType") != null) {
      showLoading(true);

      Request_shomalHighway_TollPayment tollPayment = new Request_shomalHighway_TollPayment();
      tollPayment.setCvv2(cardCvv2);
      // The expiry is built as year followed by month, for example year "03" and month "12" give
      // "0312".
      tollPayment.setExpirationDate(cardYear + cardMonth);
      tollPayment.setPan(sourceCardInput.getRawText());
      tollPayment.setPin(cardPin);
      tollPayment.setInquiryId(getIntent().getStringExtra("inquiryId"));
      tollPayment.setPlaque(getIntent().getStringExtra("plaque"));
      // selectedItems and totalAmount were both set in onCreate, so the items and the amount sent
      // here agree with each other.
      tollPayment.setItems(selectedItems);
      tollPayment.setMobileNumber(functionService.getMobileNumberDecrypted(this));
      tollPayment.setAppVersion("11111");
      // id and requestId each get their own random UUID.
      tollPayment.setId(UUID.randomUUID().toString());
      tollPayment.setRequestId(UUID.randomUUID().toString());
      tollPayment.setAmount(String.valueOf(totalAmount));

      // Held in the field rather than a local so the asynchronous success and failure handlers can
      // query the same instance.
      realm = Realm.getDefaultInstance();

      // Local key used by the response handlers to find the row saved just below.
      final String transactionId = UUID.randomUUID().toString();

      // Store the transaction as "unknown" until the server answers
      realm.executeTransaction(new Realm.Transaction() {
        @Override
        public void execute(Realm realm) {
          new TransactionHistory();
          // The primary key comes from StaticValue.getNextKeyTransaction, so each attempt gets a
          // new row even if the same toll is paid twice.
          final TransactionHistory transactionHistory = realm.createObject(TransactionHistory.class, StaticValue.getNextKeyTransaction());
          transactionHistory.setTransaction_id(transactionId);
          transactionHistory.setTransaction_type_title("پرداخت عوارض آزادراه تهران-شمال");
          transactionHistory.setTransaction_type(19);
          transactionHistory.setTransaction_status_title("نامعلوم");
          // Status -1 marks the row as unknown; the response handlers later set 1 for success or 0
          // for failure, and a transport error leaves it at -1.
          transactionHistory.setTransaction_status(-1);
          transactionHistory.setDescription("تراکنش شما نامعلوم می باشد, لطفا جهت اطلاع از وضعیت تراکنش خود با شماره پشتیبانی 12345 تماس بگیرید.");
          transactionHistory.setTransactiondatetime(AmountFormatter.getCurrentDateTime());
          transactionHistory.setTransaction_amount((double) totalAmount);
          transactionHistory.setSourcecard(sourceCardInput.getRawText());
          transactionHistory.setPelakNumber(getIntent().getStringExtra("plaqueWithChar"));
        }
      });

      // The history row is committed before the request goes out, so if the app dies mid-request
      // the attempt still shows in history as unknown.
      ApiRequests.payToll(this, tollPayment, new ResponseCallback<Response_Base_StringAddtionalData>() {
        @Override
        public void onError(String message) {
          showLoading(false);
          transactionResponse_HighwayTrafficToll transactionResponse_highwayTrafficToll = new transactionResponse_HighwayTrafficToll();
          transactionResponse_highwayTrafficToll.setPelakNumber(getIntent().getStringExtra("plaqueWithChar"));
          transactionResponse_highwayTrafficToll.setActionCode("-1");
          transactionResponse_highwayTrafficToll.setAmount(String.valueOf(totalAmount));
          transactionResponse_highwayTrafficToll.setLocalDateTime(AmountFormatter.getCurrentDateTime());

          transactionResponse_highwayTrafficToll.setMESSAGE("تراکنش شما نامعلوم می باشد, لطفا جهت اطلاع از وضعیت تراکنش خود با شماره پشتیبانی 12345 تماس بگیرید.");
          transactionResponse_highwayTrafficToll.setMessageNumber("");
          transactionResponse_highwayTrafficToll.setRRN("");

          transactionResponse_highwayTrafficToll.setSourcePan(sourceCardInput.getRawText());

          Intent showMessageIntent = new Intent(HighwayTollDirectPaymentActivity.this, View_TransactionReceipt.class);
          showMessageIntent.putExtra("TransactionType", TransactionType.ShomalHighwayToll);
          showMessageIntent.putExtra("HighwayTrafficTollReceipt", transactionResponse_highwayTrafficToll);
          startActivity(showMessageIntent);
        }

        @Override
        public void onSuccess(Response_Base_StringAddtionalData data) {
          showLoading(false);

          // A reply without additionalData falls through to the else branch, which shows the same
          // unknown receipt as onError.
          if (data.getAdditionalData() != null) {
            //Save Response in transaction response

            Gson responseAdditionalDataJson = new Gson();
            // The parsed DirectPayResponce is kept in StaticValue so both the Realm transaction
            // and the receipt below read the same values.
            StaticValue.directPayResponse = responseAdditionalDataJson
                    .fromJson(data.getAdditionalData(),
                            DirectPayResponce.class);

            // The top-level message of the reply replaces the message from additionalData, so the
            // receipt shows the server's outer message.
            StaticValue.directPayResponse.setMESSAGE(data.getMessage());

            if (data.isSuccess()) {
              // Finds the pending row by the transactionId saved before the request.
              RealmQuery<TransactionHistory> findOldBasket = realm.where(TransactionHistory.class);
              findOldBasket.equalTo("transaction_id", transactionId);
              final RealmResults<TransactionHistory> results = findOldBasket.findAll();
              realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                  for (TransactionHistory transactionHistory : results) {
                    // The row's transaction_id is replaced with a new random UUID, so after this
                    // update the row no longer matches transactionId.
                    transactionHistory.setTransaction_id(UUID.randomUUID().toString());
                    transactionHistory.setTransaction_type_title("پرداخت عوارض آزادراه تهران-شمال");
                    transactionHistory.setTransaction_type(19);
                    transactionHistory.setTransaction_status_title("موفق");
                    transactionHistory.setTransaction_status(1);
                    transactionHistory.setDescription("پرداخت عوارض آزادراه تهران-شمال با موفقیت انجام شد");
                    transactionHistory.setTransactiondatetime(StaticValue.directPayResponse.getLocalDateTime());
                    // The server's amount string is parsed here, so a non-numeric value throws
                    // NumberFormatException inside the write transaction.
                    transactionHistory.setTransaction_amount(Double.valueOf(StaticValue.directPayResponse.getAmount()));
                    transactionHistory.setCodepeygiri(StaticValue.directPayResponse.getMessageNumber());
                    transactionHistory.setBank_ref_number(StaticValue.directPayResponse.getRRN());
                    transactionHistory.setSourcecard(sourceCardInput.getRawText());
                    transactionHistory.setPelakNumber(getIntent().getStringExtra("plaqueWithChar"));
                  }
                }
              });

              // The receipt copies action code, amount, time, message, tracking number and RRN
              // from the server reply, and the source card from the input field.
              transactionResponse_HighwayTrafficToll transactionResponse_highwayTrafficToll = new transactionResponse_HighwayTrafficToll();
              transactionResponse_highwayTrafficToll.setPelakNumber(getIntent().getStringExtra("plaqueWithChar"));
              transactionResponse_highwayTrafficToll.setActionCode(StaticValue.directPayResponse.getActionCode());
              transactionResponse_highwayTrafficToll.setAmount(StaticValue.directPayResponse.getAmount());
              transactionResponse_highwayTrafficToll.setLocalDateTime(StaticValue.directPayResponse.getLocalDateTime());

              transactionResponse_highwayTrafficToll.setMESSAGE(StaticValue.directPayResponse.getMESSAGE());
              transactionResponse_highwayTrafficToll.setMessageNumber(StaticValue.directPayResponse.getMessageNumber());
              transactionResponse_highwayTrafficToll.setRRN(StaticValue.directPayResponse.getRRN());

              transactionResponse_highwayTrafficToll.setSourcePan(sourceCardInput.getRawText());

              Intent showMessageIntent = new Intent(HighwayTollDirectPaymentActivity.this, View_TransactionReceipt.class);
              showMessageIntent.putExtra("TransactionType", TransactionType.ShomalHighwayToll);
              showMessageIntent.putExtra("HighwayTrafficTollReceipt", transactionResponse_highwayTrafficToll);
              startActivity(showMessageIntent);
            } else {
              // Response type 3 only shows the complete-profile dialog: no history update and no
              // receipt, so the row stays unknown.
              if (data.getResponseMessageType() == 3) {
                showCompleteProfileDialog(HighwayTollDirectPaymentActivity.this, data.getMessage());
              } else {
                // Same update as the success branch, but with status 0 and a failure title and
                // description.
                RealmQuery<TransactionHistory> findOldBasket = realm.where(TransactionHistory.class);
                findOldBasket.equalTo("transaction_id", transactionId);
                final RealmResults<TransactionHistory> results = findOldBasket.findAll();
                realm.executeTransaction(new Realm.Transaction() {
                  @Override
                  public void execute(Realm realm) {
                    for (TransactionHistory transactionHistory : results) {
                      transactionHistory.setTransaction_id(UUID.randomUUID().toString());
                      transactionHistory.setTransaction_type_title("پرداخت عوارض آزادراه تهران-شمال");
                      transactionHistory.setTransaction_type(19);
                      transactionHistory.setTransaction_status_title("ناموفق");
                      transactionHistory.setTransaction_status(0);
                      transactionHistory.setDescription("پرداخت عوارض آزادراه تهران-شمال ناموفق بود");
                      transactionHistory.setTransactiondatetime(StaticValue.directPayResponse.getLocalDateTime());
                      transactionHistory.setTransaction_amount(Double.valueOf(StaticValue.directPayResponse.getAmount()));
                      transactionHistory.setCodepeygiri(StaticValue.directPayResponse.getMessageNumber());
                      transactionHistory.setBank_ref_number(StaticValue.directPayResponse.getRRN());
                      transactionHistory.setSourcecard(sourceCardInput.getRawText());
                      transactionHistory.setPelakNumber(getIntent().getStringExtra("plaqueWithChar"));
                    }
                  }
                });

                transactionResponse_HighwayTrafficToll transactionResponse_highwayTrafficToll = new transactionResponse_HighwayTrafficToll();
                transactionResponse_highwayTrafficToll.setPelakNumber(getIntent().getStringExtra("plaqueWithChar"));
                transactionResponse_highwayTrafficToll.setActionCode(StaticValue.directPayResponse.getActionCode());
                transactionResponse_highwayTrafficToll.setAmount(StaticValue.directPayResponse.getAmount());
                transactionResponse_highwayTrafficToll.setLocalDateTime(StaticValue.directPayResponse.getLocalDateTime());

                transactionResponse_highwayTrafficToll.setMESSAGE(StaticValue.directPayResponse.getMESSAGE());
                transactionResponse_highwayTrafficToll.setMessageNumber(StaticValue.directPayResponse.getMessageNumber());
                transactionResponse_highwayTrafficToll.setRRN(StaticValue.directPayResponse.getRRN());

                transactionResponse_highwayTrafficToll.setSourcePan(sourceCardInput.getRawText());

                Intent showMessageIntent = new Intent(HighwayTollDirectPaymentActivity.this, View_TransactionReceipt.class);
                showMessageIntent.putExtra("TransactionType", TransactionType.ShomalHighwayToll);
                showMessageIntent.putExtra("HighwayTrafficTollReceipt", transactionResponse_highwayTrafficToll);
                startActivity(showMessageIntent);
              }
            }
          } else {
            // Without additionalData there is nothing to parse, so a locally built unknown receipt
            // is shown and the Realm row keeps its -1 status.
            transactionResponse_HighwayTrafficToll transactionResponse_highwayTrafficToll = new transactionResponse_HighwayTrafficToll();
            transactionResponse_highwayTrafficToll.setPelakNumber(getIntent().getStringExtra("plaqueWithChar"));
            transactionResponse_highwayTrafficToll.setActionCode("-1");
            transactionResponse_highwayTrafficToll.setAmount(String.valueOf(totalAmount));
            transactionResponse_highwayTrafficToll.setLocalDateTime(AmountFormatter.getCurrentDateTime());

            transactionResponse_highwayTrafficToll.setMESSAGE("تراکنش شما نامعلوم می باشد, لطفا جهت اطلاع از وضعیت تراکنش خود با شماره پشتیبانی 12345 تماس بگیرید.");
            transactionResponse_highwayTrafficToll.setMessageNumber("");
            transactionResponse_highwayTrafficToll.setRRN("");

            transactionResponse_highwayTrafficToll.setSourcePan(sourceCardInput.getRawText());

            Intent showMessageIntent = new Intent(HighwayTollDirectPaymentActivity.this, View_TransactionReceipt.class);
            showMessageIntent.putExtra("TransactionType", TransactionType.ShomalHighwayToll);
            showMessageIntent.putExtra("HighwayTrafficTollReceipt", transactionResponse_highwayTrafficToll);
            startActivity(showMessageIntent);
          }
        }
      });
    }
    else {
      // Runs only when the plaque extra does not contain the text "null"; otherwise the callback
      // does nothing and the sheet stays open.
      if (!getIntent().getStringExtra("plaque").contains("null")) {
        String requestId = UUID.randomUUID().toString();
        Gson gson = new GsonBuilder().create();
        jsonModel model = new jsonModel();
        model.setId(UUID.randomUUID().toString());
        // This flow takes its amount from the "debtAmount" extra, not from totalAmount, which
        // stays zero here.
        model.setAmount(String.valueOf(getIntent().getExtras().getLong("debtAmount")));
        model.setAppVersion("11111");
        model.setMobileNumber(functionService.getMobileNumberDecrypted(this));
        // Reads the PAN that submitPayment stored, so this callback relies on submitPayment having
        // run first.
        model.setPan(StaticValue.TollDirectPaySourceCard);
        model.setPin(cardPin);
        model.setPlaque(getIntent().getStringExtra("plaque"));
        model.setRequestId(requestId);
        model.setUserApplicationId(functionService.getGUIDDecrypted(this));
        model.setCvv2(cardCvv2);
        model.setExpirationDate(cardYear + cardMonth);

        // The whole model, including PIN and CVV2, is serialized to JSON before encryption.
        String jsonStr = gson.toJson(model);

        try {
          // A random key is generated and RSA-encrypted with Security.RSAEncrypt, and the JSON
          // body is produced by crypto.Encrypt; body and encrypted key are sent together.
          String key = crypto.getGenerateRandomKey();
          String RSAKEY = Security.RSAEncrypt(this, key);
          String body = crypto.Encrypt(jsonStr);

          // Any failure while dismissing the sheet is ignored so it cannot stop the payment from
          // being sent.
          try {
            bottomSheet.dismiss();
          } catch (Exception ex) {
          }
          if (BaseActivity.isNetworkAvailable(this)) {

            // The amount also goes along as a separate plain argument next to the encrypted body.
            webService.HighwayTollPaymentDirectly(this, body, RSAKEY, String.valueOf(getIntent().getExtras().getLong("debtAmount")));
          } else {
            // With no network the request is not sent; the dialog only informs the user and its
            // confirm handler does nothing.
            showMessageDialog("مشکل در ارتباط با اینترنت", "باشه", Boolean.valueOf(false), new MessageDialog.MessageDialogListener() {
              @Override
              public void onMessageDialogConfirm() {

              }
            });
          }
        } catch (Exception ex) {
          // An exception from key generation, encryption or sending is only printed; the user gets
          // no message and the sheet may already be dismissed.
          ex.printStackTrace();
        }
      }
    }
  }


  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (requestCode == 1) {
      if (resultCode == Activity.RESULT_OK) {
        String card = data.getStringExtra("card");
        selectedCard = new Gson().fromJson(card, CardHistory.class);
        // Setting the text fires the TextWatcher from onCreate, which updates the bank icon and
        // hides the keyboard for a full number.
        sourceCardInput.setText(selectedCard.getCardpan());
        selectedCard.getMonth();
        selectedCard.getYear();
      }
    }
  }


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.pelak_pay_debt_directly);
    ButterKnife.bind(this); // initiation Buttonknife
    ActionBar actionBar = getSupportActionBar();

    // getSupportActionBar can return null, and the empty catch lets the screen go on without an
    // action bar.
    try {
      actionBar.setDisplayHomeAsUpEnabled(false);
      actionBar.setDisplayShowTitleEnabled(false);
      actionBar.setDisplayShowHomeEnabled(false);
    } catch (Exception ex) {
    }

    debtAmountText = findViewById(R.id.debtAmount);
    directPayButton = findViewById(R.id.btnDirectPay);
    bankIcon = findViewById(R.id.bankicon);
    sourceCardInput = findViewById(R.id.sourcepancard);
    // These lookups must come before any listener or text call on these views, because they have
    // no ButterKnife binding.
    sourceDropdown = findViewById(R.id.sourcedropdown);

    sourceCardInput.requestFocus();
    backIcon.setOnClickListener(this::onBackClick);

    // Called before the formatAmount calls below, which use the formatter.
    AmountFormatter.initialize();

    // The extra-present flow hides the wallet and sums the serialized items; the other flow shows
    // the wallet and displays the "debtAmount" extra.
    if (getIntent().getStringExtra("HighwayTollType") != null) {
      kifpool_holder.setVisibility(View.GONE);
      shomalItemsForPayment = (List<Request_shomalHighway_TollPayment_ListItem>) getIntent().getSerializableExtra("shomalHighwayItemsForPayment");
      selectedItems = (List<Request_shomalHighway_TollPayment_ListItem>) getIntent().getSerializableExtra("shomalHighwayItemsForPayment");
      // Adds up each item's amount into totalAmount, which starts at 0, so this sum is the payable
      // total of this flow.
      for (Request_shomalHighway_TollPayment_ListItem item : selectedItems) {
        totalAmount += item.getAmount();
      }
      // Shows the formatted total followed by the currency label, for example 55000 formatted.
      debtAmountText.setText(AmountFormatter.formatAmount(totalAmount) + " ریال");
    } else {
      kifpool_holder.setVisibility(View.VISIBLE);
      // highwayList keeps its empty default only if the extra is absent from the intent; here it
      // is replaced by whatever the extra holds.
      highwayList = (List<Response_HighwayTollInquiryItem>) getIntent().getSerializableExtra("highwayList");
      debtAmountText.setText(AmountFormatter.formatAmount(getIntent().getExtras().getLong("debtAmount")) + " ریال");
    }


    // The wallet menu entry is looked up once from StaticValue.menuDictionary; its enabled flag
    // and message decide what the wallet button does.
    final AndroidMenu walletMenu = StaticValue.menuDictionary.get("highwayTollWallet");


    kifpool.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        // When enabled, the wallet screen gets the "debtAmount" extra, the plaque and the
        // HighwayToll wallet type; when disabled, the menu's own message is shown in a dialog.
        if (walletMenu.getEnabled()) {

          Intent intent = new Intent(HighwayTollDirectPaymentActivity.this, View_WalletUse.class);
          intent.putExtra("amount", getIntent().getExtras().getLong("debtAmount"));
          intent.putExtra("forwhat", "پرداخت عوارض بزرگراهی");
          intent.putExtra("plaque", getIntent().getStringExtra("plaque"));
          intent.putExtra("wallettransactiontype", WalletTransactionType.HighwayToll);
          startActivity(intent);
        } else {
          MessageDialog messageDialog = new MessageDialog(HighwayTollDirectPaymentActivity.this, walletMenu.getMessage(), "باشه", Boolean.valueOf(false), new MessageDialog.MessageDialogListener() {
            @Override
            public void onMessageDialogConfirm() {
            }
          });
          messageDialog.show();
        }
      }
    });


    // Keeps the bank icon in step with the typed card number and closes the keyboard once the
    // number is complete.
    sourceCardInput.addTextChangedListener(new TextWatcher() {
      public void afterTextChanged(Editable s) {
        String curPin = s.toString();
        // Dashes from the mask are removed before measuring, for example "1234-56" becomes
        // "123456", whose six digits are looked up as the BIN.
        curPin = curPin.replaceAll("-", "");
        String bin;

        if (curPin.length() >= 6) {
          bin = curPin.substring(0, 6);
          loadBankIcon(bankIcon, bin);
        } else {
          // With fewer than six digits no bank can be told, so the generic card icon is restored,
          // for example after deleting digits.
          bankIcon.setImageResource(R.drawable.credit_card_icon);
        }

        String sourcePanWithoutdash = s.toString().replaceAll("-", "");
        // More than 15 digits means the full 16-digit number has been entered, so the keyboard is
        // hidden.
        if (sourcePanWithoutdash.length() > 15) {
          KeyboardUtils.hideKeyboard(sourceCardInput, HighwayTollDirectPaymentActivity.this);
        }
      }

      public void beforeTextChanged(CharSequence s, int start,
                                    int count, int after) {
      }

      public void onTextChanged(CharSequence s, int start,
                                int before, int count) {
      }
    });


    // The dropdown opens the saved-cards screen, and the pay button runs validation then the
    // bottom sheet.
    sourceDropdown.setOnClickListener(this::openMyCards);
    directPayButton.setOnClickListener(this::submitPayment);

  }

}
