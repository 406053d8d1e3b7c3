/*
 * Offers four settings actions: back up cards, restore cards, back up transaction history and
 * restore transaction history. Each sits behind a non-cancelable confirmation dialog whose confirm
 * button runs the work. A backup reads Realm rows into detached copies and encrypts their
 * sensitive fields with the shared crypto object set to the backup key. It then serializes the
 * model with Gson, encrypts that JSON, passes the crypto key through Security.RSAEncrypt and hands
 * both strings to webService. A restore sends only the mobile number and a fresh request id in the
 * same way. Network availability is checked just before each request.
 */
package ir.brinevia.parna.mbank.Screens.settings;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import ir.brinevia.parna.mbank.Screens.basemvp.BaseActivity;

import io.realm.Realm;
import io.realm.RealmResults;

import ir.brinevia.parna.mbank.Framework.Database.CardHistory;
import ir.brinevia.parna.mbank.Framework.Database.LoanCardHistory;
import ir.brinevia.parna.mbank.Framework.Database.TransactionHistory;
import ir.brinevia.parna.mbank.Framework.Security.Security;
import ir.brinevia.parna.mbank.Framework.WebService.StaticValue;
import ir.brinevia.parna.mbank.Models.BackupModel;
import ir.brinevia.parna.mbank.Models.TransactionBackupModel;
import ir.brinevia.parna.mbank.R;

import java.util.List;
import java.util.UUID;

public class SettingActivity extends BaseActivity {

    TextView backupCardsButton;
    TextView restoreCardsButton;
    TextView backupTransactionsButton;
    TextView restoreTransactionsButton;
    /**
     * Opened and closed inside backupCards and backupTransactions; between those points it is also
     * the instance that nextCardId queries.
     */
    Realm realm;
    RelativeLayout backButton;

    /**
     * First merges loan cards into the card table, then backs up the whole card table. Each loan
     * card gets its own write transaction, which scans CardHistory and returns early when a row
     * already has is_source 3 and the same cardpan; otherwise it inserts a copy tagged 3. So a
     * loan pan copied in an earlier backup is skipped, but a row with that pan and a different
     * is_source does not block the insert.
     */
    private void backupCards(DialogInterface dialogInterface, int m){
        realm = Realm.getDefaultInstance();
        RealmResults<LoanCardHistory> temp = realm.where(LoanCardHistory.class).findAll();
        for (LoanCardHistory loanCard : temp){
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    for (CardHistory existing : realm.where(CardHistory.class).findAll()) {
                        if (Integer.valueOf(3).equals(existing.getIs_source()) && loanCard.getCardpan() != null && loanCard.getCardpan().equals(existing.getCardpan())) {
                            return;
                        }
                    }
                    // nextCardId reads the realm field, which is the instance opened above and
                    // still open here, so the new key is one past the current highest cardid.
                    CardHistory userCard = realm.createObject(CardHistory.class, nextCardId());
                    userCard.setCardpan(loanCard.getCardpan());
                    userCard.setCard_title(loanCard.getCard_title());
                    userCard.setIs_source(3);
                }
            });
        }
        realm.close();

        realm = Realm.getDefaultInstance();
        RealmResults<CardHistory> cardHistories = realm.where(CardHistory.class).findAll();
        // copyFromRealm gives unmanaged copies, which stay usable after the close below. The
        // encryption later in this method therefore changes only these copies, never the stored
        // rows.
        List<CardHistory> backupCards = realm.copyFromRealm(cardHistories);
        realm.close();


        Gson gson = new GsonBuilder().create();
        BackupModel backupModel = new BackupModel();
        String requestId = UUID.randomUUID().toString();
        String json = null;
        String rsaEncrypt = null, aesEncrypt = null;
        // An empty card table shows a message, and nothing is sent.
        if (backupCards != null) {
            if (backupCards.size() == 0) {
                showMessageDialog("پیغام", "کارتی برای پشتیبان‌گیری وجود ندارد");
            } else {
                backupModel.setUserCardItems(backupCards);
                backupModel.setMobileNumber(funcInterface.getMobileNumberDecrypted(this));
                backupModel.setRequestId(requestId);
                try {
                    for (CardHistory cardHistory : backupModel.getUserCardItems()) {
                        // The crypto key is set from StaticValue.BACKUPKEY before each pan is
                        // encrypted. After the loop, the JSON encryption and the RSA-wrapped key
                        // come from that same crypto object.
                        crypto.setGenerateRandomKey(StaticValue.BACKUPKEY);
                        cardHistory.setCardpan(crypto.Encrypt(cardHistory.getCardpan()));
                    }
                    // Serialized only after the loop, so the JSON holds the encrypted pans, not
                    // the plain ones.
                    json = gson.toJson(backupModel);
                    rsaEncrypt = Security.RSAEncrypt(getApplicationContext(), crypto.getGenerateRandomKey());
                    aesEncrypt = crypto.Encrypt(json);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The network is checked only after the payload is built. With no connection
                // nothing is sent and a message dialog is shown.
                if(isNetworkAvailable(getApplicationContext())) {
                    webService.BackupCards(this, aesEncrypt, rsaEncrypt);
                }
                else {
                    showMessageDialog("پیغام", "مشکل در ارتباط با اینترنت");
                }
            }
        }
    }

    /**
     * Sends only the mobile number and a new random request id. Unlike the backups, it does not
     * set the crypto key first, so it encrypts with whatever key the shared crypto object holds at
     * that moment.
     */
    private void restoreTransactions(DialogInterface dialogInterface, int m){
        JsonObject json = new JsonObject();
        String requestId = UUID.randomUUID().toString();
        String rsaEncrypt = null, aesEncrypt = null;
        json.addProperty("mobileNumber", funcInterface.getMobileNumberDecrypted(this));
        json.addProperty("requestId", requestId);
        try {
            rsaEncrypt = Security.RSAEncrypt(getApplicationContext(), crypto.getGenerateRandomKey());
            aesEncrypt = crypto.Encrypt(json.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(isNetworkAvailable(getApplicationContext())) {
            webService.RestoreTransactions(this, aesEncrypt, rsaEncrypt);
        }
        else {
            showMessageDialog("پیغام", "مشکل در ارتباط با اینترنت");
        }
    }

    /**
     * Builds the same request as restoreTransactions but sends it through webService.RestoreCards;
     * this method only sends the request.
     */
    private void restoreCards(DialogInterface dialogInterface, int m){
        JsonObject json = new JsonObject();
        String requestId = UUID.randomUUID().toString();
        String rsaEncrypt = null, aesEncrypt = null;
        json.addProperty("mobileNumber", funcInterface.getMobileNumberDecrypted(this));
        json.addProperty("requestId", requestId);
        try {
            rsaEncrypt = Security.RSAEncrypt(getApplicationContext(), crypto.getGenerateRandomKey());
            aesEncrypt = crypto.Encrypt(json.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(isNetworkAvailable(getApplicationContext())) {
            webService.RestoreCards(this, aesEncrypt, rsaEncrypt);
        }
        else {
            showMessageDialog("پیغام", "مشکل در ارتباط با اینترنت");
        }
    }

    /**
     * Backs up every TransactionHistory row the same way backupCards does, without the loan-card
     * merge. Source card, destination card and voucher password are encrypted only when non-null,
     * so null fields stay null in the model.
     */
    private void backupTransactions(DialogInterface dialogInterface, int m){
        realm = Realm.getDefaultInstance();
        RealmResults<TransactionHistory> transactions = realm.where(TransactionHistory.class).findAll();
        List<TransactionHistory> backupTransactions = realm.copyFromRealm(transactions);
        realm.close();


        Gson gson = new GsonBuilder().create();
        TransactionBackupModel backupModel = new TransactionBackupModel();
        String requestId = UUID.randomUUID().toString();
        String json = null;
        String rsaEncrypt = null, aesEncrypt = null;
        // A null list gets its own error message, separate from the empty case.
        if (backupTransactions != null) {
            if (backupTransactions.size() == 0) {
                showMessageDialog("پیغام", "تراکنشی برای پشتیبان‌گیری وجود ندارد");
            } else {
                backupModel.setItems(backupTransactions);
                backupModel.setMobileNumber(funcInterface.getMobileNumberDecrypted(this));
                backupModel.setRequestId(requestId);
                try {
                    for (TransactionHistory transactionHistory : backupModel.getItems()) {
                        crypto.setGenerateRandomKey(StaticValue.BACKUPKEY);
                        if(transactionHistory.getSourcecard() != null)
                            transactionHistory.setSourcecard(crypto.Encrypt(transactionHistory.getSourcecard()));
                        if(transactionHistory.getDestcard() != null)
                            transactionHistory.setDestcard(crypto.Encrypt(transactionHistory.getDestcard()));
                        if(transactionHistory.getVoucherPassword() != null)
                            transactionHistory.setVoucherPassword(crypto.Encrypt(transactionHistory.getVoucherPassword()));
                    }
                    json = gson.toJson(backupModel);
                    rsaEncrypt = Security.RSAEncrypt(getApplicationContext(), crypto.getGenerateRandomKey());
                    aesEncrypt = crypto.Encrypt(json);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if(isNetworkAvailable(getApplicationContext())) {
                    webService.BackupTransactions(this, aesEncrypt, rsaEncrypt);
                }
                else {
                    showMessageDialog("پیغام", "مشکل در ارتباط با اینترنت");
                }
            }
        }
        else {
            showMessageDialog("پیغام", "بروز خطا در پشتیبان‌گیری");
        }
    }


    ///////////////////////////////onClicks/////////////////////////////////
    private void onBackClicked(View view) {
        finish();
    }

    /**
     * All four confirm methods follow one pattern. setCancelable(false) stops a back press or
     * outside touch from dismissing the dialog. The positive button runs the action on the UI
     * thread, and the negative button's empty lambda only lets the dialog close.
     */
    private void confirmRestoreTransactions(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setMessage("تاریخچه تراکنش‌های بازیابی شده، جایگزین تاریخچه کنونی خواهد شد");
        builder.setCancelable(false);

        builder.setPositiveButton("تایید", (dialogInterface, m) -> {
            restoreTransactions(dialogInterface, m);
        });

        builder.setNegativeButton("بستن", (dialogInterface, m) -> {
        });

        AlertDialog alertDialog = builder.create();

        alertDialog.show();
    }
    private void confirmBackupCards(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setMessage("کارت‌های کنونی، جایگزین آخرین کارت‌های پشتیبان گرفته خواهد شد");
        builder.setCancelable(false);

        builder.setPositiveButton("تایید", (dialogInterface, m) -> {
            backupCards(dialogInterface, m);
        });

        builder.setNegativeButton("بستن", (dialogInterface, m) -> {
        });

        AlertDialog alertDialog = builder.create();

        alertDialog.show();
    }
    private void confirmRestoreCards(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setMessage("کارت‌های بازیابی شده، جایگزین کارت‌های کنونی خواهد شد");
        builder.setCancelable(false);

        builder.setPositiveButton("تایید", (dialogInterface, m) -> {
            restoreCards(dialogInterface, m);
        });

        builder.setNegativeButton("بستن", (dialogInterface, m) -> {
        });

        AlertDialog alertDialog = builder.create();

        alertDialog.show();
    }
    private void confirmBackupTransactions (View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setMessage("تاریخچه تراکنش‌های کنونی، جایگزین آخرین تاریخچه تراکنش‌های پشتیبان گرفته خواهد شد");
        builder.setCancelable(false);

        builder.setPositiveButton("تایید", (dialogInterface, m) -> {
            backupTransactions(dialogInterface, m);
        });

        builder.setNegativeButton("بستن", (dialogInterface, m) -> {
        });

        AlertDialog alertDialog = builder.create();

        alertDialog.show();
    }

    // next free primary key for CardHistory; 0 when the table is empty
    public int nextCardId() {
        int nextId = 0;
        try {
            // max returns null for an empty table, which leaves 0; otherwise a highest cardid of 7
            // gives 8. An ArrayIndexOutOfBoundsException from the query is swallowed and also
            // gives 0. The realm field must be open when this runs.
            Number maxId = realm.where(CardHistory.class).max("cardid");
            if (maxId != null) {
                nextId = maxId.intValue() + 1;
            }
        } catch (ArrayIndexOutOfBoundsException e) {
        }
        return nextId;
    }


    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.settings );
        ActionBar actionBar;
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        // Any exception from these calls, such as getSupportActionBar returning null, is swallowed
        // so the buttons below still get their listeners.
        try {
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayShowHomeEnabled(false);
        } catch (Exception e) {
        }
        backupCardsButton = findViewById(R.id.btn_backup);
        restoreCardsButton = findViewById(R.id.btn_retrive);
        backupTransactionsButton = findViewById(R.id.btn_backup_transaction);
        restoreTransactionsButton = findViewById(R.id.btn_retrive_transaction);
        ImageView changeLanguageIcon = findViewById(R.id.btn_changeLanguage);

        backButton = findViewById(R.id.backIcon);


        // Each click only opens a confirmation dialog; no backup or restore runs until its confirm
        // button is pressed.
        backButton.setOnClickListener(v -> {
            onBackClicked(v);
        });

        backupCardsButton.setOnClickListener(v -> {
            confirmBackupCards(v);
        });

        restoreCardsButton.setOnClickListener(v -> {
            confirmRestoreCards(v);
        });

        backupTransactionsButton.setOnClickListener(v -> {
            confirmBackupTransactions(v);
        });

        restoreTransactionsButton.setOnClickListener(v -> {
            confirmRestoreTransactions(v);
        });

    }
}
