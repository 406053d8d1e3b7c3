/*
 * Lets the user pay an amount onto an ETC tag, either charging an existing tag (intent extra
 * headerflag 1) or registering a new one (headerflag 0). onCreate reads the extras and wires the
 * views, then fetches a server price config that sets the unit bounds and draws tappable price
 * tiles; for a charge it also asks the server for the tag's debt and records the tag serial in
 * Realm. validateAndPay checks the card number and amount, fills the shared
 * StaticValue.etcPaymentReqShare and opens a bottom sheet whose callback, onCardDetailsSubmitted,
 * encrypts the payload and calls the charge or register web service. Amounts are counts of
 * unitPrice, tracked by two field pairs: amountEdit with unitCount, and newAmountEdit with
 * selectedUnits.
 */
package ir.brinevia.parna.mbank.Screens.carServices.etccharge;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.cardview.widget.CardView;

import br.com.sapereaude.maskedEditText.MaskedEditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.realm.Realm;
import io.realm.RealmQuery;

import ir.brinevia.parna.mbank.Framework.Database.CardHistory;
import ir.brinevia.parna.mbank.Framework.Database.PelakHistory;
import ir.brinevia.parna.mbank.Framework.Security.Security;
import ir.brinevia.parna.mbank.Framework.WebService.StaticValue;
import ir.brinevia.parna.mbank.Models.ETCModel.EtcChargePricesConfig;
import ir.brinevia.parna.mbank.Models.ETCModel.EtcPrice;
import ir.brinevia.parna.mbank.Models.base.Request_Base;
import ir.brinevia.parna.mbank.Models.base.Response_Base;
import ir.brinevia.parna.mbank.Models.harim.HarimTransactionType;
import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.RestApi.ApiRequests;
import ir.brinevia.parna.mbank.RestApi.ResponseCallback;
import ir.brinevia.parna.mbank.Screens.basemvp.BaseMvpViewActivity;
import ir.brinevia.parna.mbank.Screens.basemvp.MessageDialog;
import ir.brinevia.parna.mbank.Screens.myCards.MyCardsActivity;
import ir.brinevia.parna.mbank.Utils.AmountFormatter;
import ir.brinevia.parna.mbank.Utils.AmountTextWatcher;
import ir.brinevia.parna.mbank.Utils.CardUtils;
import ir.brinevia.parna.mbank.Utils.DebouncedClickListener;
import ir.brinevia.parna.mbank.Utils.KeyboardUtils;
import ir.brinevia.parna.mbank.Utils.ModalBottomSheetDialogFragment;
import ir.brinevia.parna.mbank.Screens.basemvp.BaseActivity;

import java.util.ArrayList;
import java.util.UUID;

public class ActivityETCChargePass extends BaseMvpViewActivity implements ModalBottomSheetDialogFragment.CardDetailsListener {
    @BindView(R.id.etc_charge_toolbarbackicon)
    RelativeLayout backIcon;
    /**
     * Card picked in MyCardsActivity, set in onActivityResult. The PAN watcher sets it back to
     * null once the typed number drops below 16 digits. When present it supplies the expiry month
     * and year.
     */
    CardHistory selectedCard;
    @BindView(R.id.new_ui_unitButton50)
    Button btn_50;
    @BindView(R.id.new_ui_unitButton100)
    Button btn_100;
    @BindView(R.id.new_ui_unitButton200)
    Button btn_200;
    @BindView(R.id.new_ui_unitButton300)
    Button btn_300;
    @BindView(R.id.new_ui_unitButton400)
    Button btn_400;
    /**
     * Bound to the 499-unit button, and its click handler selects 499 units.
     */
    @BindView(R.id.new_ui_unitButton499)
    Button btn_500;
    LinearLayout topPageLayout;
    TextView tagText;
    TextView debtText;
    EditText newAmountEdit;
    EditText amountEdit;
    /**
     * Read from the "headerflag" extra. 0 selects registration in onCreate and
     * onCardDetailsSubmitted, and 1 selects a charge in validateAndPay.
     */
    int headerFlag;
    Button minusButton;
    Button plusButton;
    Button newMinusButton;
    Button newPlusButton;
    Button estelamButton;
    /**
     * Built only when a config response arrives and shown as the error for an out-of-range amount,
     * so it is null before then.
     */
    String priceRangeMessage;
    MaskedEditText panEdit;
    LinearLayout sourceDropdown;
    ImageView bankIcon;
    /**
     * Every amount on this screen is a unit count times this price; for example 3 units give
     * 30000.
     */
    int unitPrice = 10000;
    /**
     * Units behind amountEdit. It starts from the "number" extra, presets set it, and the old +/-
     * buttons keep it between 3 and 499.
     */
    int unitCount = 3;
    /**
     * Compared as unit counts by the +/- handlers and validation. The config callbacks overwrite
     * both bounds with payment limits divided by unitPrice; until then these literal values apply.
     */
    Long minUnits = 30000L;
    Long maxUnits = 4990000L;
    /**
     * Units behind newAmountEdit, stepped by decreaseAmount/increaseAmount and recomputed from the
     * text by onNewAmountChanged.
     */
    Long selectedUnits = 3L;
    ModalBottomSheetDialogFragment bottomSheet;
    /**
     * Opened when the activity is constructed and closed in onDestroy. It is used for the
     * PelakHistory lookup and insert.
     */
    Realm realm = Realm.getDefaultInstance();
    /**
     * From the "fromBarcode" extra; when true, a failed tag lookup shows a dialog whose confirm
     * button closes the screen.
     */
    boolean fromBarcode = false;
    String etcMobileNumber = "";
    @BindView(R.id.new_ui_unit_dynamicOptionsHolder)
    CardView dynamic_CardView_optionsHolder;
    @BindView(R.id.new_ui_container_dynamicButtons)
    LinearLayout dynamic_linearLayout_optionsHolder;

    @BindView(R.id.am)
    TextView toolbartitle;

    /**
     * Charge-mode config. It draws the price tiles, then turns the payment limits into units by
     * integer division; for example min 30000 and max 4990000 give 3 and 499. It then clamps the
     * amount that came from the "number" extra.
     */
    private void loadPriceConfig() {
        showLoading(true);
        ApiRequests.getEtcChargePricesConfig(this, new ResponseCallback<EtcChargePricesConfig>() {
            @Override
            public void onSuccess(final EtcChargePricesConfig response) {
                showLoading(false);
                setPriceList(response.getPrices());
                // The selection starts at the minimum unit count.
                selectedUnits = response.getMinimumPayment() / unitPrice;
                maxUnits = response.getMaximumPayment() / unitPrice;
                minUnits = response.getMinimumPayment() / unitPrice;
                priceRangeMessage = "مبلغ شارژ باید حداقل " + String.valueOf(minUnits * unitPrice) + "ریال و تا سقف" + String.valueOf(maxUnits * unitPrice) + " ریال باشد";

                // unitCount still holds the extra's value here. For example unitCount 600 with
                // maxUnits 499 shows 4990000 and also writes it to the shared request.
                if (unitCount > maxUnits) {
                    newAmountEdit.setText(String.valueOf(unitPrice * maxUnits));
                    StaticValue.etcPaymentReqShare.setAmount(String.valueOf(unitPrice * maxUnits));
                }

                if (unitCount < minUnits) {
                    newAmountEdit.setText(String.valueOf(unitPrice * minUnits));
                    StaticValue.etcPaymentReqShare.setAmount(String.valueOf(unitPrice * minUnits));
                }
            }

            @Override
            public void onError(String error) {
                // Any config failure is fatal to this screen: the dialog's confirm button closes
                // the activity.
                showLoading(false);
                showMessageDialog(error, "بازگشت", false, new MessageDialog.MessageDialogListener() {
                    @Override
                    public void onMessageDialogConfirm() {
                        finishScreen();
                    }
                });
            }

            private void finishScreen() {
                finish();
            }
        });
    }

    /**
     * Registration-mode variant of loadPriceConfig. It uses a different endpoint and a fixed error
     * message, and the clamping branches also move selectedUnits.
     */
    private void loadPriceConfigWithRange() {
        showLoading(true);
        ApiRequests.getEtcChargeConfig(this, new ResponseCallback<EtcChargePricesConfig>() {
            @Override
            public void onSuccess(final EtcChargePricesConfig response) {
                showLoading(false);
                setPriceList(response.getPrices());
                selectedUnits = response.getMinimumPayment() / unitPrice;
                maxUnits = response.getMaximumPayment() / unitPrice;
                minUnits = response.getMinimumPayment() / unitPrice;
                priceRangeMessage = "مبلغ شارژ باید حداقل " + String.valueOf(minUnits * unitPrice) + "ریال و تا سقف" + String.valueOf(maxUnits * unitPrice) + " ریال باشد";
                if (unitCount > maxUnits) {
                    newAmountEdit.setText(String.valueOf(unitPrice * maxUnits));
                    StaticValue.etcPaymentReqShare.setAmount(String.valueOf(unitPrice * maxUnits));
                    selectedUnits = maxUnits;
                }

                if (unitCount < minUnits) {
                    newAmountEdit.setText(String.valueOf(unitPrice * minUnits));
                    StaticValue.etcPaymentReqShare.setAmount(String.valueOf(unitPrice * minUnits));
                    selectedUnits = minUnits;
                }

                // Whatever the clamping chose, selectedUnits ends equal to unitCount.
                selectedUnits = (long) unitCount;
            }

            @Override
            public void onError(String error) {
                showLoading(false);
                showMessageDialog("بروز خطا در دریافت اطلاعات ", "بازگشت", false, new MessageDialog.MessageDialogListener() {
                    @Override
                    public void onMessageDialogConfirm() {
                        finishScreen();
                    }
                });
            }

            private void finishScreen() {
                finish();
            }
        });
    }

    private void goBack(View v) {
        finish();
    }

    /**
     * Opens the card list with request code 1; onActivityResult picks up the chosen card.
     */
    private void openCardPicker(View v) {
        StaticValue.CardsTabSelected = "2";
        Intent intent = new Intent(this, MyCardsActivity.class);
        intent.putExtra("page", 0);
        startActivityForResult(intent, 1);
        overridePendingTransition(R.anim.slide_up_info, R.anim.no_change);
    }

    /**
     * Steps newAmountEdit down one unit, never below minUnits; for example 5 units become 4 and
     * show 40000. The shared amount is read from amountEdit with commas stripped.
     */
    private void decreaseAmount(View v) {
        if (selectedUnits > minUnits) {
            selectedUnits -= 1;
            Long amount = unitPrice * selectedUnits;
            newAmountEdit.setText(String.valueOf(amount));
            StaticValue.etcPaymentReqShare.setAmount(amountEdit.getText().toString().replaceAll(",", ""));
        }
    }

    /**
     * Mirror of decreaseAmount, capped at maxUnits; for example 4 units become 5 and show 50000.
     */
    private void increaseAmount(View v) {
        if (selectedUnits < maxUnits) {
            selectedUnits += 1;
            Long amount = unitPrice * selectedUnits;
            newAmountEdit.setText(String.valueOf(amount));
            StaticValue.etcPaymentReqShare.setAmount(amountEdit.getText().toString().replaceAll(",", ""));
        }
    }

    /**
     * Runs every check on card and amount before paying. Each failure sets an error, and focus
     * goes to the field of the last failing check. On success it copies card, tag and amount into
     * the shared request and opens the bottom sheet whose submit reaches onCardDetailsSubmitted.
     */
    private void validateAndPay(View v) {
        panEdit.setError(null);
        View focusView = null;
        boolean cancel = false;
        Editable editableAmount = newAmountEdit.getText();
        String astrNewAmount = editableAmount.toString();

        // getRawText gives the digits without the mask, so exactly 16 digits are required before
        // the Luhn check runs.
        if (TextUtils.isEmpty(panEdit.getRawText()) || panEdit.getRawText().length() != 16) {
            panEdit.setError(getString(R.string.field_required));
            focusView = panEdit;
            cancel = true;
        } else if (!CardUtils.isValidLuhn(panEdit.getRawText())) {
            panEdit.setError("شماره کارت وارد شده معتبر نیست");
            focusView = panEdit;
            cancel = true;
        }

        if ((TextUtils.isEmpty(newAmountEdit.getText().toString()))) {
            newAmountEdit.setError(getString(R.string.field_required));
            focusView = newAmountEdit;
            cancel = true;
        } else if (Integer.parseInt(newAmountEdit.getText().toString().replaceAll(",", "")) < minUnits * unitPrice || Integer.parseInt(newAmountEdit.getText().toString().replaceAll(",", "")) > maxUnits * unitPrice) {
            newAmountEdit.setError(priceRangeMessage);
            focusView = amountEdit;
            cancel = true;
        } else if (Integer.parseInt(newAmountEdit.getText().toString().replaceAll(",", "")) % 10000 != 0) {
            newAmountEdit.setError(getString(R.string.ETchargerror1));
            focusView = newAmountEdit;
            cancel = true;
        }

        if (cancel) {
            focusView.requestFocus();
        } else {
            StaticValue.etcPaymentReqShare.setPan(panEdit.getRawText());
            StaticValue.etcPaymentReqShare.setTagSerial(StaticValue.etctag);
            StaticValue.etcPaymentReqShare.setAmount(newAmountEdit.getText().toString().replaceAll(",", ""));
            // A PAN typed by hand has no selected card, so the expiry goes out blank.
            if (selectedCard != null) {
                StaticValue.etcPaymentReqShare.setExpire_month(selectedCard.getMonth());
                StaticValue.etcPaymentReqShare.setExpire_year(selectedCard.getYear());
            } else {
                StaticValue.etcPaymentReqShare.setExpire_month("");
                StaticValue.etcPaymentReqShare.setExpire_year("");
            }
            // A charge passes the tag and plaque. Any other flag is treated as registration and
            // also passes national code, names, mobile and the car type parsed to an int.
            if (headerFlag == 1)
                bottomSheet = ModalBottomSheetDialogFragment.newInstance(CardUtils.getCardMonth(selectedCard), CardUtils.getCardYear(selectedCard), panEdit.getRawText(), AmountFormatter.parseAmount(newAmountEdit.getText().toString()), HarimTransactionType.HARIM_ETC_CHARGE, StaticValue.etctag, null, null, null, null, -1, StaticValue.etcPaymentReqShare.getPlaque(), null, null, null, null, null, null, null, -1, null, null);
            else
                bottomSheet = ModalBottomSheetDialogFragment.newInstance(CardUtils.getCardMonth(selectedCard), CardUtils.getCardYear(selectedCard), panEdit.getRawText(), AmountFormatter.parseAmount(newAmountEdit.getText().toString()), HarimTransactionType.HARIM_ETC_REGISTER, StaticValue.etctag, null, null, null, null, -1, StaticValue.etcPaymentReqShare.getPlaque(), null, null, null, StaticValue.etcPaymentReqShare.getNationalCode(), StaticValue.etcPaymentReqShare.getFirstName(), StaticValue.etcPaymentReqShare.getLastName(), etcMobileNumber, Integer.parseInt(StaticValue.etcPaymentReqShare.getCarType()), null, null);
            bottomSheet.show(getSupportFragmentManager(), bottomSheet.getTag());
        }
    }

    /**
     * The amountEdit watcher first sets unitCount from the new text; the assignment after it then
     * pins the count to the preset.
     */
    private void selectPreset50(View v) {
        amountEdit.setText("500,000");
        unitCount = 50;
    }

    private void selectPreset100(View v) {
        amountEdit.setText("100,000,0");
        unitCount = 100;
    }

    private void selectPreset200(View v) {
        amountEdit.setText("200,000,0");
        unitCount = 200;
    }

    private void selectPreset300(View v) {
        amountEdit.setText("3,000,000");
        unitCount = 300;
    }

    private void selectPreset400(View v) {
        amountEdit.setText("4,000,000");
        unitCount = 400;
    }

    private void selectPreset499(View v) {
        amountEdit.setText("4,990,000");
        unitCount = 499;
    }


    /**
     * Unlike decreaseAmount, the floor of 3 and ceiling of 499 here are fixed and not taken from
     * the config. At 3 units a press does nothing.
     */
    private void decrementUnits(View v) {
        if (unitCount > 3) {
            unitCount -= 1;
            int amount = unitPrice * unitCount;
            amountEdit.setText(String.valueOf(amount));
            StaticValue.etcPaymentReqShare.setAmount(amountEdit.getText().toString().replaceAll(",", ""));
        }
    }

    private void incrementUnits(View v) {
        if (unitCount < 499) {
            unitCount += 1;
            int amount = unitPrice * unitCount;
            amountEdit.setText(String.valueOf(amount));
            StaticValue.etcPaymentReqShare.setAmount(amountEdit.getText().toString().replaceAll(",", ""));
        }
    }

    // Prices are shown two per row; an odd last price gets a row of its own.
    private void renderPriceOptions(final ArrayList<EtcPrice> prices) {
        // i stops two short of the end so that i + 1 always exists. For example, 5 prices give the
        // rows (0,1) and (2,3), and price 4 goes to the odd-row branch below. An empty list draws
        // nothing.
        for (int i = 0; i < prices.size() - 1; i += 2) {
            LayoutInflater inflater = (LayoutInflater)
                    getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View newSection2ItemView = inflater.inflate(R.layout.new_ui_2item_holder, null);
            final FrameLayout cardView2 = newSection2ItemView.findViewById(R.id.cv_option2);
            final FrameLayout cardView1 = newSection2ItemView.findViewById(R.id.cv_option1);
            TextView title1 = newSection2ItemView.findViewById(R.id.tv_option1);
            TextView title2 = newSection2ItemView.findViewById(R.id.tv_option2);

            title1.setText(AmountFormatter.formatAmount(prices.get(i).getPrice()) + "ریال ");
            title2.setText(AmountFormatter.formatAmount(prices.get(i + 1).getPrice()) + "ریال ");
            cardView1.setVisibility(View.VISIBLE);
            cardView2.setVisibility(View.VISIBLE);

            // Unselected tiles are drawn at half alpha; only the selected one is drawn fully
            // opaque.
            cardView1.setAlpha(0.5F);
            cardView2.setAlpha(0.5F);

            if (prices.get(i).getSelected()) {
                cardView1.setAlpha(1.0F);
            }

            if (prices.get(i + 1).getSelected()) {
                cardView2.setAlpha(1.0F);
            }

            // Copies i into a final local so the click listeners can capture it.
            final int index = i;

            // Marks this price selected and all others unselected, then shows it in newAmountEdit.
            // The setText fires onNewAmountChanged, and the line after it sets selectedUnits from
            // the price; for example "200000" gives 20. The container is then emptied and redrawn
            // from the same list so the alphas reflect the new selection.
            cardView1.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    prices.get(index).setSelected(true);
                    newAmountEdit.setText(prices.get(index).getPrice());

                    selectedUnits = Long.valueOf(prices.get(index).getPrice()) / unitPrice;

                    for (int j = 0; j < prices.size(); j++) {
                        if (j != index) {
                            prices.get(j).setSelected(false);
                        }
                    }

                    dynamic_linearLayout_optionsHolder.removeAllViews();
                    renderPriceOptions(prices);
                }
            });

            cardView2.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    prices.get(index + 1).setSelected(true);
                    newAmountEdit.setText(prices.get(index + 1).getPrice());

                    selectedUnits = Long.valueOf(prices.get(index + 1).getPrice()) / unitPrice;

                    for (int j = 0; j < prices.size(); j++) {
                        if (j != index + 1) {
                            prices.get(j).setSelected(false);
                        }
                    }

                    dynamic_linearLayout_optionsHolder.removeAllViews();
                    renderPriceOptions(prices);
                }
            });
            dynamic_linearLayout_optionsHolder.addView(newSection2ItemView);
        }

        // An odd count puts the last price alone in the left tile. The right tile is INVISIBLE
        // rather than GONE, so the row keeps its two-column width.
        if (prices.size() % 2 != 0) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View convertView = inflater.inflate(R.layout.new_ui_2item_holder, null);
            final FrameLayout cardView2 = convertView.findViewById(R.id.cv_option2);
            final FrameLayout cardView1 = convertView.findViewById(R.id.cv_option1);
            TextView title1 = convertView.findViewById(R.id.tv_option1);
            TextView title2 = convertView.findViewById(R.id.tv_option2);

            title1.setText(AmountFormatter.formatAmount(prices.get(prices.size() - 1).getPrice()) + "ریال");
            cardView1.setVisibility(View.VISIBLE);
            cardView2.setVisibility(View.INVISIBLE);

            cardView1.setAlpha(0.5F);
            if (prices.get(prices.size() - 1).getSelected()) {
                cardView1.setAlpha(1.0F);
            }

            // For the lone tile, the click handler is attached to the title text, not to the card
            // frame.
            title1.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    prices.get(prices.size() - 1).setSelected(true);
                    newAmountEdit.setText(prices.get(prices.size() - 1).getPrice());

                    selectedUnits = Long.valueOf(prices.get(prices.size() - 1).getPrice()) / unitPrice;

                    // Every entry except the last one is cleared, since the last one is the one
                    // being selected.
                    for (int j = 0; j < prices.size() - 1; j++) {
                        prices.get(j).setSelected(false);
                    }

                    dynamic_linearLayout_optionsHolder.removeAllViews();
                    renderPriceOptions(prices);
                }
            });

            dynamic_linearLayout_optionsHolder.addView(convertView);
        }

    }

    /**
     * Wraps each server price as an unselected EtcPrice holding its string form, then draws the
     * tiles.
     */
    private void setPriceList(ArrayList<Long> priceList) {
        ArrayList<EtcPrice> etcPrices = new ArrayList<>();
        for (int i = 0; i < priceList.size(); i++) {
            EtcPrice ep = new EtcPrice();
            ep.setPrice(String.valueOf(priceList.get(i)));
            ep.setSelected(false);
            etcPrices.add(ep);
        }
        renderPriceOptions(etcPrices);
    }

    /**
     * Runs after every edit of newAmountEdit; empty text leaves selectedUnits unchanged. Below the
     * minimum it stores minUnits - 1, so one press of plus lands exactly on the minimum: with min
     * 3, "20,000" gives 2, and plus gives 3, showing 30000. Otherwise it stores the amount divided
     * by 10000; for example "120,000" gives 12.
     */
    public void onNewAmountChanged(String newAmount) {
        if (!TextUtils.isEmpty(newAmount)) {
            if (Integer.parseInt(newAmount.replaceAll(",", "")) < minUnits * unitPrice)
                selectedUnits = minUnits - 1;
            else
                selectedUnits = Long.parseLong(newAmount.replaceAll(",", "")) / 10000;
        }
    }

    /**
     * Same scheme for amountEdit, with the fixed 30000 floor. Anything below it stores 2, so one
     * plus press reaches 3 units.
     */
    public void onAmountChanged(String newAmount) {
        if (!TextUtils.isEmpty(newAmount)) {
            if (Integer.parseInt(newAmount.replaceAll(",", "")) < 30000)
                unitCount = 2;
            else
                unitCount = Integer.parseInt(newAmount.replaceAll(",", "")) / 10000;
        }
    }

    /**
     * Fetches the tag's debt. The JSON carries the mobile number, the tag code and a fresh
     * requestId. It is encrypted with a random key, whose RSA-encrypted form is sent as keySign,
     * and posted together with the decrypted GUID. On success the response message is the debt
     * amount, and the serial is stored once in PelakHistory.
     */
    void queryEtcInfo(String etc) {
        showLoading(true);
        JsonObject InfoJS = new JsonObject();
        InfoJS.addProperty("mobileNumber", functionService.getMobileNumberDecrypted(this));
        InfoJS.addProperty("EtcCode", etc);
        String data = null, keySign = null;

        InfoJS.addProperty("requestId", UUID.randomUUID().toString());

        // If encryption throws, the debt shows as unknown and the request below still runs.
        try {
            keySign = Security.RSAEncrypt(this, crypto.getGenerateRandomKey());
            data = crypto.Encrypt(InfoJS.toString());
        } catch (Exception exx) {
            debtText.setText("نامشخص");
        }

        ApiRequests.submitBase(this, new Request_Base(functionService.getGUIDDecrypted(ActivityETCChargePass.this), data, keySign), new ResponseCallback<Response_Base>() {

            @Override
            public void onSuccess(Response_Base response) {
                showLoading(false);
                if (response.isSuccess()) {
                    debtText.setText(AmountFormatter.formatAmount(response.getMessage()));
                    RealmQuery<PelakHistory> query = realm.where(PelakHistory.class);
                    query.equalTo("ETCserial", etc);
                    // Remember the tag serial once in the local history.
                    if (query.findAll().size() == 0) {
                        // The id is taken from the current maximum before the transaction opens.
                        final Integer id = nextPelakId();
                        realm.executeTransaction(transactionRealm -> {
                            PelakHistory plk = transactionRealm.createObject(PelakHistory.class, id);
                            // Only the serial is known here, so the four plate parts are stored
                            // blank.
                            plk.setP1("");
                            plk.setP2("");
                            plk.setP3("");
                            plk.setP4("");
                            plk.setETCserial(etc);
                        });
                    }
                } else {
                    // Without the barcode flag a failed lookup is silent apart from the debt text;
                    // with it, the dialog closes the screen.
                    debtText.setText("نامشخص");
                    if (fromBarcode) {
                        showMessageDialog("بروز خطا در دریافت اطلاعات برچسب", "بازگشت", false, new MessageDialog.MessageDialogListener() {
                            @Override
                            public void onMessageDialogConfirm() {
                                finishAfterFailure();
                            }
                        });
                    }
                }
            }

            @Override
            public void onError(String error) {
                showLoading(false);
                debtText.setText("نامشخص");
                if (fromBarcode) {
                    showMessageDialog("بروز خطا در دریافت اطلاعات برچسب", "بازگشت", false, new MessageDialog.MessageDialogListener() {
                        @Override
                        public void onMessageDialogConfirm() {
                            finishScreen();
                        }
                    });
                }
            }

            private void finishAfterFailure() {
                 finish();
            }

            private void finishScreen() {
                finish();
            }
        });
    }


    /**
     * Returns one more than the highest stored pelakid, or 0 when the table is empty because max
     * returns null. For example, a max of 7 gives 8.
     */
    public int nextPelakId() {
        int nextId = 0;
        try {
            Number currentIdNum = realm.where(PelakHistory.class).max("pelakid");
            if (currentIdNum != null) {
                nextId = currentIdNum.intValue() + 1;
            } else {
                nextId = 0;
            }
        } catch (ArrayIndexOutOfBoundsException aiooe) {

        }
        return nextId;
    }

    /**
     * Bottom-sheet callback carrying PIN, CVV2 and expiry. It builds the payment JSON from the
     * shared request: the tag serial for a charge, or the personal details and plaque for a
     * registration. It encrypts the JSON, then with network available dismisses the sheet and
     * calls EtcRegister or EtcCharge. Without network only a dialog is shown and the sheet stays
     * open.
     */
    @Override
    public void onCardDetailsSubmitted(String pin2, String cvv2, String expYear, String expMonth) {
        String data = null, keySign = null;


        try {
            JsonObject InfoJS = new JsonObject();
            InfoJS.addProperty("mobileNumber", functionService.getMobileNumberDecrypted(this));
            InfoJS.addProperty("amount", StaticValue.etcPaymentReqShare.getAmount().replaceAll(",", ""));
            InfoJS.addProperty("requestId", UUID.randomUUID().toString());
            InfoJS.addProperty("pan", StaticValue.etcPaymentReqShare.getPan());
            InfoJS.addProperty("pin", pin2);
            InfoJS.addProperty("cvv2", cvv2);
            // The expiry is the month followed by the year, concatenated with no separator.
            InfoJS.addProperty("expirationDate", expMonth + expYear);
            if (headerFlag == 1) {
                InfoJS.addProperty("tagSerial", StaticValue.etcPaymentReqShare.getTagSerial());
            } else {
                InfoJS.addProperty("nationalCode", StaticValue.etcPaymentReqShare.getNationalCode());
                InfoJS.addProperty("FirstName", StaticValue.etcPaymentReqShare.getFirstName());

                InfoJS.addProperty("etcMobileNumber", etcMobileNumber);
                InfoJS.addProperty("lastName", StaticValue.etcPaymentReqShare.getLastName());
                InfoJS.addProperty("carType", StaticValue.etcPaymentReqShare.getCarType());
                InfoJS.addProperty("plaque", StaticValue.etcPaymentReqShare.getPlaque());
            }

            keySign = Security.RSAEncrypt(this, crypto.getGenerateRandomKey());
            data = crypto.Encrypt(InfoJS.toString());
        } catch (Exception exx) {
            exx.printStackTrace();
        }
        if (BaseActivity.isNetworkAvailable(this)) {
            if (headerFlag == 0) {
                try {
                    // Dismiss errors are swallowed so the register call still goes out.
                    bottomSheet.dismiss();
                } catch (Exception ee) {
                }
                // The plaque is stored as four parts separated by '#'.
                String mashat[] = new String[4];
                try {
                    mashat = StaticValue.etcPaymentReqShare.getPlaque().split("#");
                } catch (Exception ee) {
                    mashat[0] = "";
                    mashat[1] = "";
                    mashat[2] = "";
                    mashat[3] = "";
                }


                webService.EtcRegister(ActivityETCChargePass.this, data, keySign, mashat[0].trim(), mashat[1].trim(), mashat[2].trim(), mashat[3].trim());
            } else {
                try {
                    bottomSheet.dismiss();
                } catch (Exception ee) {
                }
                webService.EtcCharge(ActivityETCChargePass.this, data, keySign);
            }
        } else {
            showMessageDialog("مشکل در ارتباط با اینترنت", "باشه", false, new MessageDialog.MessageDialogListener() {
                @Override
                public void onMessageDialogConfirm() {

                }
            });
        }
    }

    /**
     * Picks the bank logo from the first six card digits.
     */
    public void setBankIcon(ImageView iv, String prefix) {
        int imageResourceId = CardUtils.getBankInfo(prefix, this).getIconResId();
        iv.setImageResource(imageResourceId);
    }

    /**
     * Handles the card picker opened with request code 1. The card JSON is parsed into
     * CardHistory, and its PAN is written to panEdit, whose watcher then updates the bank icon.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                String cardjson = data.getStringExtra("card");
                selectedCard = new Gson().fromJson(cardjson, CardHistory.class);
                panEdit.setText(selectedCard.getCardpan());
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.etccharge_pass);
        ButterKnife.bind(this);
        fromBarcode = getIntent().getBooleanExtra("fromBarcode", false);
        etcMobileNumber = getIntent().getStringExtra("etcMobileNumber");

        ActionBar supportActionbaer = getSupportActionBar();
        try {
            supportActionbaer.setDisplayHomeAsUpEnabled(false);
            supportActionbaer.setDisplayShowTitleEnabled(false);
            supportActionbaer.setDisplayShowHomeEnabled(false);
        } catch (Exception ee) {
        }

        backIcon.setOnClickListener(v -> {
            goBack(v);
        });

        AmountFormatter.init();
        TextView errorLog = (TextView) findViewById(R.id.error_log);
        tagText = (TextView) findViewById(R.id.etccharge_tag);
        minusButton = (Button) findViewById(R.id.btnMinus);
        plusButton = (Button) findViewById(R.id.btnPlus);
        debtText = (TextView) findViewById(R.id.etc_debt);
        tagText.setText(StaticValue.etctag);
        topPageLayout = (LinearLayout) findViewById(R.id.lltoppage);
        newMinusButton = (Button) findViewById(R.id.new_btnMinus);
        newPlusButton = (Button) findViewById(R.id.new_btnPlus);
        // getExtras() is read without a null check, so the launching intent must carry extras;
        // "headerflag" and "number" are read from them.
        headerFlag = getIntent().getExtras().getInt("headerflag");
        unitCount = getIntent().getExtras().getInt("number");
        // Registration hides the top block with the tag and debt, and loads the range config. A
        // charge queries the tag debt and loads the plain price config.
        if (headerFlag == 0) {
            topPageLayout.setVisibility(View.GONE);
            toolbartitle.setText("ثبت نام ETC");
            loadPriceConfigWithRange();
        } else {
            queryEtcInfo(StaticValue.etctag);
            loadPriceConfig();
        }
        newAmountEdit = (EditText) findViewById(R.id.new_etcchargeamount);
        // The formatting watcher is attached before the initial setText and the unit watcher after
        // it, so the initial value is formatted but does not pass through onNewAmountChanged.
        newAmountEdit.addTextChangedListener(new AmountTextWatcher(newAmountEdit));
        newAmountEdit.setText(String.valueOf(unitCount * unitPrice));
        newAmountEdit.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
                String showText = s.toString();
                onNewAmountChanged(showText);
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }

        });
        amountEdit = (EditText) findViewById(R.id.etcchargeamount);
        amountEdit.addTextChangedListener(new AmountTextWatcher(amountEdit));
        amountEdit.setText(String.valueOf(unitCount * unitPrice));
        amountEdit.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
                String showText = s.toString();
                onAmountChanged(showText);
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }

        });

        panEdit = (MaskedEditText) findViewById(R.id.sourcepancard);
        sourceDropdown = (LinearLayout) findViewById(R.id.sourcedropdown);
        panEdit.requestFocus();
        panEdit.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
                String showText = s.toString();

                showText = showText.replaceAll("-", "");
                // With dashes removed, six or more digits pick the bank icon from the prefix, and
                // fewer than six restore the generic card icon.
                if (showText.length() >= 6 && showText.length() != 17) {
                    setBankIcon(bankIcon, showText.substring(0, 6));
                } else if (showText.length() < 6) {
                    bankIcon.setImageResource(R.drawable.credit_card_icon);
                }
                // Once the number is shorter than 16 digits, the picked card's expiry is dropped.
                if (showText.length() < 16)
                    selectedCard = null;
                // The keyboard closes as soon as 16 digits are present.
                if (s.toString().replaceAll("-", "").length() > 15) {
                    KeyboardUtils.hideKeyboard(panEdit, ActivityETCChargePass.this);
                }
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }

        });
        sourceDropdown.setOnClickListener(v -> {
            openCardPicker(v);
        });
        // Caps the starting amountEdit value at 499 units; for example a "number" extra of 600
        // shows 4990000 and stores it in the shared request.
        if (unitCount > 499) {
            amountEdit.setText(String.valueOf(unitPrice * 499));
            StaticValue.etcPaymentReqShare.setAmount(String.valueOf(unitPrice * 499));
        } else {
            amountEdit.setText(String.valueOf(unitPrice * unitCount));
            StaticValue.etcPaymentReqShare.setAmount(String.valueOf(unitPrice * unitCount));
        }
        btn_50.setOnClickListener(v -> {
            selectPreset50(v);
        });
        btn_100.setOnClickListener(v -> {
            selectPreset100(v);
        });
        btn_200.setOnClickListener(v -> {
            selectPreset200(v);
        });
        btn_300.setOnClickListener(v -> {
            selectPreset300(v);
        });
        btn_400.setOnClickListener(v -> {
            selectPreset400(v);
        });
        btn_500.setOnClickListener(v -> {
            selectPreset499(v);
        });
        minusButton.setOnClickListener(v -> {
            decrementUnits(v);
        });
        plusButton.setOnClickListener(v -> {
            incrementUnits(v);
        });

        newMinusButton.setOnClickListener(v -> {
            decreaseAmount(v);
        });

        newPlusButton.setOnClickListener(v -> {
            increaseAmount(v);
        });


        // bankIcon is assigned only here, after the PAN watcher was attached; the watcher reads it
        // only when the PAN text changes.
        bankIcon = (ImageView) findViewById(R.id.bankicon);
        sourceDropdown = (LinearLayout) findViewById(R.id.sourcedropdown);
        estelamButton = (Button) findViewById(R.id.btnEstelam);
        // The confirm button runs validateAndPay, which leads to the bottom sheet and payment.
        estelamButton.setOnClickListener(v -> {
            validateAndPay(v);
        });
    }

    /**
     * Closes the Realm instance this activity opened at construction.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        realm.close();
    }

}
