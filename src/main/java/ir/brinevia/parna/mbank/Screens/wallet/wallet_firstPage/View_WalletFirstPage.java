/*
 * Shows the wallet's total and withdrawable balances and sends the user to the charge, withdraw,
 * transfer and history screens. Each action is gated by an entry from StaticValue.menuDictionary.
 * While the activity is resumed it is registered on EventBus. Each push event's title carries a
 * JSON wallet deduction request, which the user is asked to confirm. On confirmation a pending
 * TransactionHistory row is written to Realm and an encrypted acceptance is posted. The response
 * then sets that row's final status and reloads the balance. The presenter's loadBalance runs on
 * every resume and calls back showBalance, which rewires the withdraw and transfer buttons
 * depending on whether the withdrawable amount is "0".
 */
package ir.brinevia.parna.mbank.Screens.wallet.wallet_firstPage;

import com.koushikdutta.ion.builder.Builders;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.LoadBuilder;

import com.google.gson.JsonObject;

import io.realm.RealmQuery;
import io.realm.RealmResults;

import ir.brinevia.parna.mbank.FirebaseNotification.FcmResponse;
import ir.brinevia.parna.mbank.Framework.Configuration;
import ir.brinevia.parna.mbank.Framework.Database.TransactionHistory;
import ir.brinevia.parna.mbank.Framework.Security.Crypto;
import ir.brinevia.parna.mbank.Framework.Security.Security;
import ir.brinevia.parna.mbank.Framework.WebService.StaticValue;
import ir.brinevia.parna.mbank.Models.AndroidMenu;
import ir.brinevia.parna.mbank.Models.WalletModel.WalletInboxModel;
import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.basemvp.BaseMvpViewActivity;
import ir.brinevia.parna.mbank.Screens.basemvp.MessageDialog;
import ir.brinevia.parna.mbank.Screens.wallet.wallet_allTransactions.views.View_WalletAllTransactions;
import ir.brinevia.parna.mbank.Screens.wallet.wallet_charge.WalletChargeView;
import ir.brinevia.parna.mbank.Screens.wallet.wallet_decharge.View_WalletDecharge;
import ir.brinevia.parna.mbank.Screens.wallet.wallet_transferCharge.View_WalletTransferCharge;
import ir.brinevia.parna.mbank.Utils.AmountFormatter;
import ir.brinevia.parna.mbank.Utils.DebouncedClickListener;

import java.text.NumberFormat;
import java.util.Locale;
import java.util.UUID;

import org.greenrobot.eventbus.ThreadMode;
import com.afollestad.materialdialogs.Theme;

public class View_WalletFirstPage extends BaseMvpViewActivity<WalletFirstPagePresenter> implements WalletFirstPageView {

    /**
     * Filled by ButterKnife.bind in onCreate, so none of these views may be touched before that
     * call.
     */
    @BindView(R.id.tv_history)
    TextView tv_history;
    @BindView(R.id.btnWalletCharge)
    Button btnWalletCharge;
    /**
     * Holds the formatted total, and the transfer click reads it back through
     * AmountFormatter.parseAmount, so whatever showBalance writes here must stay parseable.
     */
    @BindView(R.id.walletCharge)
    TextView walletCharge;
    /**
     * showBalance writes the amount followed by a space and a currency suffix. The transfer click
     * splits on spaces and parses only the first token, so for text like "12000 ریال" it parses
     * "12000".
     */
    @BindView(R.id.tv_BalanceDechargeable)
    TextView wallettv_BalanceDechargeableCharge;
    @BindView(R.id.btnWalletDeCharge)
    LinearLayout btnWalletDeCharge;
    @BindView(R.id.btnWalletTransfer)
    LinearLayout btnWalletTransfer;
    @BindView(R.id.backIcon)
    RelativeLayout backIcon;

    /**
     * Opened in acceptWalletRequest and used again by onAcceptResponse to find and update the same
     * history rows.
     */
    io.realm.Realm realm;
    /**
     * The last push-request dialog, kept so that a newer event can dismiss it first. It is null
     * until the first event arrives, and the try/catch in onMessageEvent covers that case.
     */
    private MaterialDialog messageDialog;

    /**
     * Runs from onCreate and again from showBalance whenever the withdrawable amount is not "0",
     * where it restores the normal listeners that the zero-balance branch replaced. The menu
     * entries are read once per call and captured by the listeners, so later dictionary changes
     * only apply on the next call.
     */
    void setupListeners() {
        backIcon.setOnClickListener(this::onBackClick);

        AndroidMenu cahargeMenuModel = StaticValue.menuDictionary.get("walletCredit");
        AndroidMenu dechargeMenuModel = StaticValue.menuDictionary.get("walletDeCharge");
        AndroidMenu transferMenuModel = StaticValue.menuDictionary.get("walletTransfer");


        tv_history.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                Intent intent2 = new Intent(View_WalletFirstPage.this, View_WalletAllTransactions.class);
                startActivity(intent2);
            }
        });


        // Charging depends on both the charge entry and the withdraw entry; see onChargeClick.
        btnWalletCharge.setOnClickListener(view -> onChargeClick(cahargeMenuModel, dechargeMenuModel, view));
        btnWalletDeCharge.setOnClickListener(view -> onDeChargeClick(dechargeMenuModel, view));
        btnWalletTransfer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Disabled entries only show the entry's own message. The empty confirm handler
                // just lets the dialog close.
                if (transferMenuModel.getEnabled()) {
                    Intent intent = new Intent(View_WalletFirstPage.this, View_WalletTransferCharge.class);
                    // Both balances are passed as parsed amounts, so the transfer screen does not
                    // have to re-read this screen's text.
                    intent.putExtra("WalletBalance", AmountFormatter.parseAmount(walletCharge.getText().toString()));
                    intent.putExtra("WalletBalanceDechargeable",
                            AmountFormatter.parseAmount(wallettv_BalanceDechargeableCharge.getText().toString().split(" ")[0]));
                    startActivity(intent);
                } else {
                    showMessageDialog(transferMenuModel.getMessage()," باشه", false, new MessageDialog.MessageDialogListener()

                    {
                        @Override
                        public void onMessageDialogConfirm () {

                        }

                    });
                }
            }
        });

    }

    /**
     * There are three outcomes. If charging is disabled, the entry's message is shown. If charging
     * and withdrawing are both enabled, the charge screen opens directly. If charging is enabled
     * but withdrawing is disabled, a fixed notice is shown first and the charge screen opens only
     * from its confirm button.
     */
    private void onChargeClick(AndroidMenu cahargeMenuModel, AndroidMenu dechargeMenuModel, View view) {

        if (cahargeMenuModel.getEnabled()) {
            if (dechargeMenuModel.getEnabled()) {


                Intent intent1 = new Intent(View_WalletFirstPage.this, WalletChargeView.class);
                startActivity(intent1);
            } else {
                showMessageDialog(" در صورت افزایش اعتبار کیف پول امکان برداشت اعتبار به حساب و یا کارت وجود ندارد ","باشه", false, new MessageDialog.MessageDialogListener()

        {
            @Override
            public void onMessageDialogConfirm () {

                Intent intent1 = new Intent(View_WalletFirstPage.this, WalletChargeView.class);
                startActivity(intent1);

            }

        });

    }


    } else {
        showMessageDialog(cahargeMenuModel.getMessage()," باشه", false, new MessageDialog.MessageDialogListener()

    {
        @Override
        public void onMessageDialogConfirm () {

        }

    });
    }
}


    private void onBackClick(View view) {
        finish();
    }

    /**
     * This is only the initial listener. showBalance replaces it with a zero-balance handler while
     * the withdrawable amount is "0".
     */
    private void onDeChargeClick(AndroidMenu dechargeMenuModel, View view) {
        if (dechargeMenuModel.getEnabled()) {
            Intent intent2 = new Intent(View_WalletFirstPage.this, View_WalletDecharge.class);
            startActivity(intent2);


        } else {
            showMessageDialog(dechargeMenuModel.getMessage()," باشه", false, new MessageDialog.MessageDialogListener()
    {
        @Override
        public void onMessageDialogConfirm () {
        }
    });
    }

}


    /**
     * bind must follow setContentView because it looks the views up in that layout. setupListeners
     * must follow bind because it dereferences the bound fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_redesign);
        ButterKnife.bind(this);
        setPresenter(new WalletFirstPagePresenterImpl(this));
        setupListeners();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }


    /**
     * Delivered on the main thread and only between onResume and onPause, while the activity is
     * registered. Gson parses the event title into a WalletInboxModel. The amount is formatted
     * with US grouping, so 250000 appears as "250,000". The positive button accepts the request;
     * the negative button opens WalletInboxActivity and sends nothing.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FcmResponse code) {
        com.google.gson.Gson gson = new com.google.gson.Gson();
        WalletInboxModel model = gson.fromJson(code.getTitle(), WalletInboxModel.class);
        String description = " آیا درخواست کسر از حساب کیف پول بابت " + model.getMerchantServiceTitle() + " از " +
                model.getMerchantName() + " به مبلغ " + NumberFormat.getNumberInstance(Locale.US).format(model.getAmount()) +
                " ریال را تایید می\u200cنمایید؟";
        // Dismissing any earlier prompt means only the newest request is on screen.
        try {
            if (messageDialog.isShowing())
                messageDialog.dismiss();
        } catch (Exception e) {
        }
        MaterialDialog.Builder dialog = new MaterialDialog.Builder(View_WalletFirstPage.this);
        dialog.title("پیغام");
        dialog.content(description);
        dialog.positiveText("بله");
        dialog.negativeText("خیر");
        dialog.positiveColorRes(R.color.colorAccent);
        dialog.theme(Theme.LIGHT);
        dialog.onPositive((dialog1, which) -> acceptWalletRequest(model, dialog1, which));
        dialog.onNegative((dialog1, which) -> startActivity(new Intent(View_WalletFirstPage.this, ir.brinevia.parna.mbank.Screens.wallet.WalletInboxActivity.class)));


        messageDialog = dialog.show();


    }

    /**
     * Builds a fresh requestId GUID and a Persian-calendar timestamp in "Y/m/d H:i:s" form. It
     * then records the request locally before posting it, so a row exists even if the network call
     * fails.
     */
    private void acceptWalletRequest(WalletInboxModel model, MaterialDialog dialog1, DialogAction which) {
        String guid = UUID.randomUUID().toString();
        saman.zamani.persiandate.PersianDate date = new saman.zamani.persiandate.PersianDate();
        saman.zamani.persiandate.PersianDateFormat sdf = new saman.zamani.persiandate.PersianDateFormat("Y/m/d H:i:s");
        String datetime = sdf.format(date);

        realm = io.realm.Realm.getDefaultInstance();
        RealmQuery query = realm.where(TransactionHistory.class);
        query.equalTo("transaction_id", model.getId());
        RealmResults<TransactionHistory> responses = query.findAll();
        // The row is inserted only when none has this transaction_id. Accepting the same request
        // twice therefore reuses the first row instead of duplicating it.
        if (responses.size() == 0) {
            // save History
            realm.executeTransaction(realm -> {
                // The primary key comes from StaticValue.getNextKeyTransaction rather than from
                // the request id. The request id is stored separately in transaction_id.
                TransactionHistory history = realm.createObject(TransactionHistory.class, StaticValue.getNextKeyTransaction());
                history.setTransaction_id(model.getId());
                history.setTransactiondatetime(datetime);
                history.setDestcard(model.getMerchantServiceTitle() + " " + model.getMerchantName());
                history.setTransaction_amount((double) model.getAmount().intValue());
                history.setTransaction_status_title("نامعلوم");
                history.setBank_ref_number(model.getTransactionCode().getWalletMessageNumber());
                history.setCodepeygiri(model.getTransactionCode().getMessageNumber());
                // Status -1, with its matching title, marks the row as pending. onAcceptResponse
                // later sets it to 1 or 0. A network error leaves it at -1.
                history.setTransaction_status(-1);
                history.setTransaction_type(7);
                history.setTransaction_type_title("کسر از کیف پول");
            });
        }

        // The inner payload carries the request id, this attempt's GUID and the user's mobile
        // number. It is encrypted as a whole below.
        JsonObject data = new JsonObject();
        data.addProperty("id", model.getId());
        data.addProperty("requestId", guid);
        data.addProperty("mobileNumber", functionService.getMobileNumberDecrypted(View_WalletFirstPage.this));
        JsonObject jsonObject = new JsonObject();
        // crypto data
        Crypto crypto = new Crypto();
        String message = null, key = null;

        // If key generation or encryption throws, the trace is printed and both fields stay null.
        // Gson then sends them as JSON null.
        try {
            // Both calls use the same Crypto instance. The random key, passed through
            // Security.RSAEncrypt, travels in the outer object's "data" field, beside the
            // encrypted "message".
            key = Security.RSAEncrypt(View_WalletFirstPage.this, crypto.getGenerateRandomKey());
            message = crypto.Encrypt(data.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        jsonObject.addProperty("userApplicationId", functionService.getGUIDDecrypted(View_WalletFirstPage.this));
        jsonObject.addProperty("message", message);
        jsonObject.addProperty("data", key);

        // POST the encrypted body and handle the JSON response
        LoadBuilder requestBuilder = Ion.with(View_WalletFirstPage.this);
        // The envelope is POSTed as a JSON body to Configuration.GetWalletAccept(), and the parsed
        // JSON reply goes to onAcceptResponse.
        requestBuilder.load("POST", Configuration.GetWalletAccept());
        ((Builders.Any.F) ((Builders.Any.B) requestBuilder).setJsonObjectBody(jsonObject)).asJsonObject()
                .setCallback((e, result) -> {
                    onAcceptResponse(model, e, result);
                });
    }

    /**
     * Every row with this transaction_id is updated, each in its own Realm transaction. On success
     * a row gets status 1 and the balance is reloaded. On failure the server's "message" is shown
     * as a toast and stored as the row's description with status 0. A transport error is only
     * printed.
     */
    private void onAcceptResponse(WalletInboxModel model, Exception e, JsonObject result) {
        if (e != null)
            e.printStackTrace();
        else {
            // Expects the reply to contain a boolean "success" and, on failure, a string
            // "message".
            if (result.get("success").getAsBoolean()) {

                RealmQuery query = realm.where(TransactionHistory.class);
                query.equalTo("transaction_id", model.getId());
                RealmResults<TransactionHistory> responses = query.findAll();
                for (TransactionHistory h : responses) {


                    realm.executeTransaction(realm -> {
                        h.setTransaction_status_title("موفق");
                        h.setTransaction_status(1);
                        h.setDescription("تراکنش با موفقیت انجام شد");
                    });
                }
                getPresenter().loadBalance();
            } else {
                Toast.makeText(View_WalletFirstPage.this, result.get("message").getAsString(), Toast.LENGTH_LONG).show();
                RealmQuery query = realm.where(TransactionHistory.class);
                query.equalTo("transaction_id", model.getId());
                RealmResults<TransactionHistory> responses = query.findAll();
                for (TransactionHistory h : responses) {

                    realm.executeTransaction(realm -> {
                        h.setTransaction_status_title("ناموفق");
                        h.setTransaction_status(0);
                        h.setDescription(result.get("message").getAsString());

                    });
                }
            }

        }
    }


    /**
     * Unregistering here stops push prompts while the screen is not in the foreground. onResume
     * registers again.
     */
    @Override
    protected void onPause() {
        super.onPause();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);

    }

    /**
     * Each return to this screen, for example back from the charge or transfer screens,
     * re-registers for events and fetches a fresh balance.
     */
    @Override
    public void onResume() {
        super.onResume();
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        getPresenter().loadBalance();


    }

    /**
     * The zero check is an exact string compare against the formatted amount. For "0" the withdraw
     * and transfer buttons are dimmed to half opacity, and their listeners are replaced. Each
     * replacement shows a fixed zero-balance notice when its entry is enabled, or the entry's
     * message when it is disabled. Any other amount restores full opacity and reinstalls every
     * listener through setupListeners.
     */
    @Override
    public void showBalance(String sumAmount, String amount) {
        walletCharge.setText("" + sumAmount);
        wallettv_BalanceDechargeableCharge.setText(amount + " ریال");
        if (amount.equals("0")) {
            btnWalletDeCharge.setAlpha(0.5f);
            btnWalletTransfer.setAlpha(0.5f);
            final AndroidMenu disChargeMenuModel = StaticValue.menuDictionary.get("walletDeCharge");
            final AndroidMenu transferMenuModel = StaticValue.menuDictionary.get("walletTransfer");
            btnWalletDeCharge.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (disChargeMenuModel.getEnabled()) {
                        showMessageDialog("موجودی قابل برداشت شما صفر می\u200cباشد ","باشه", false, new MessageDialog.MessageDialogListener()
                                {
                                    @Override
                                    public void onMessageDialogConfirm () {
                                    }
                            });
                        } else {
                            showMessageDialog(disChargeMenuModel.getMessage()," باشه", false, new MessageDialog.MessageDialogListener()

                    {
                        @Override
                        public void onMessageDialogConfirm () {

                        }

                    });

                    }
                }
            });
            // Only the transfer button uses the debounced listener in this branch; the withdraw
            // button above uses a plain one.
            btnWalletTransfer.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View view) {
                    if (transferMenuModel.getEnabled()) {
                        showMessageDialog("موجودی قابل انتقال شما صفر می\u200cباشد ","باشه", false, new MessageDialog.MessageDialogListener()
                                {
                                    @Override
                                    public void onMessageDialogConfirm () {
                                    }
                                });
                            } else {
                                showMessageDialog(transferMenuModel.getMessage()," باشه", false, new MessageDialog.MessageDialogListener()
                                        {
                                            @Override
                                            public void onMessageDialogConfirm () {

                                            }

                    });

                    }
                }
            });


        } else {
            btnWalletDeCharge.setAlpha(1f);
            btnWalletTransfer.setAlpha(1f);
            setupListeners();
        }
    }

    /**
     * The presenter calls this when the user cancels its retry dialog.
     */
    @Override
    public void close() {
        finish();
    }
}
