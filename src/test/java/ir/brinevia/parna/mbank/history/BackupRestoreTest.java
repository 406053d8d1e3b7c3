/*
 * Covers backing up cards and transactions from the settings screen to the server and restoring
 * them after the local Realm store is wiped. Each action goes through confirm, which taps a
 * settings button, accepts its dialog and drains the main looper. The server's per-user record,
 * looked up by mobile number, shows what was sent. open reaches the settings screen through the
 * home screen's side menu, while the no-cards test builds SettingActivity directly.
 */
package ir.brinevia.parna.mbank.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import io.realm.Realm;
import ir.brinevia.parna.mbank.AppTestSupport;
import ir.brinevia.parna.mbank.Framework.Database.TransactionHistory;
import ir.brinevia.parna.mbank.Models.cards.BankCard;
import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.mainPage.MainActivityMenu.MainActivityMenu;
import ir.brinevia.parna.mbank.Screens.newUI.newMainActivity;
import ir.brinevia.parna.mbank.Screens.settings.SettingActivity;
import ir.brinevia.parna.mbank.StartSupport;
import ir.brinevia.parna.mbank.Utils.RealmHelper;
import ir.brinevia.parna.mbank.purchase.InfoPagesTest;
import ir.brinevia.parna.mbank.standin.Bank;

/**
 * Job 39: cards and transactions backed up from the settings screen, encrypted, and restored into
 * an empty store.
 */
@RunWith(RobolectricTestRunner.class)
public class BackupRestoreTest {
    static final String MOBILE = "09121234567";
    static final String PAN = "6037991234567893";

    @Test
    public void aBackupComesBackIntoAnEmptyStore() {
        Bank bank = AppTestSupport.startServer();
        newMainActivity home = Robolectric.buildActivity(newMainActivity.class, AppTestSupport.activate(MOBILE)).setup().get();
        // One card and one transaction give each backup exactly one item to send.
        RealmHelper.saveCard(new BankCard(PAN, 1, "حقوق", "05", "06"));
        HistoryRows.save(HistoryRows.row("c2c-1", 1, "کارت به کارت", 1, 350000, PAN, "6219861012345673"));
        SettingActivity settings = open(home);

        confirm(settings, R.id.btn_backup);
        // Backups are sent asynchronously, so the test waits until the server's user record holds
        // them. The transactions backup starts only after the cards backup has arrived.
        AppTestSupport.waitFor(() -> bank.userByMobile(MOBILE).backupCards != null);
        confirm(settings, R.id.btn_backup_transaction);
        AppTestSupport.waitFor(() -> bank.userByMobile(MOBILE).backupTransactions != null);
        // The card numbers travel encrypted.
        String sent = bank.userByMobile(MOBILE).backupCards.get(0).getAsJsonObject().get("cardpan").getAsString();
        assertNotEquals(PAN, sent);
        assertTrue(bank.userByMobile(MOBILE).backupTransactions.toString().contains("c2c-1"));
        // The local copy still holds the plain number, so the encryption applies only to what is
        // sent.
        assertEquals(PAN, MyCardsTest.stored(PAN).getCardpan());

        // clearRealm empties the local store, so anything found afterwards must have come back
        // from the server.
        AppTestSupport.clearRealm();
        confirm(settings, R.id.btn_retrive);
        AppTestSupport.waitFor(() -> MyCardsTest.stored(PAN) != null);
        confirm(settings, R.id.btn_retrive_transaction);
        // The transactions restore counts as done only when the success dialog shows and exactly
        // one history row exists, which would also catch a duplicated row.
        AppTestSupport.waitFor(() -> AppTestSupport.dialogTexts().contains("بازیابی با موفقیت انجام شد") && count(TransactionHistory.class) == 1);
        assertEquals("حقوق", MyCardsTest.stored(PAN).getCard_title());
        assertEquals("6219861012345673", AllTransactionsTest.stored("c2c-1").getDestcard());
    }

    @Test
    public void withNoCardsThereIsNothingToBackUp() {
        Bank bank = AppTestSupport.startServer();
        AppTestSupport.activate(MOBILE);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();

        confirm(settings, R.id.btn_backup);

        assertTrue(AppTestSupport.dialogTexts().toString(), AppTestSupport.dialogTexts().contains("کارتی برای پشتیبان‌گیری وجود ندارد"));
        // With no cards the server never receives a backup, so its field stays null.
        assertNull(bank.userByMobile(MOBILE).backupCards);
    }

    static SettingActivity open(newMainActivity home) {
        home.findViewById(R.id.Rl_newMainActivity_menu).performClick();
        MainActivityMenu menu = Robolectric.buildActivity(MainActivityMenu.class, StartSupport.waitForStart(home, MainActivityMenu.class)).setup().get();
        InfoPagesTest.clickMenu(menu, "تنظیمات");
        return Robolectric.buildActivity(SettingActivity.class, StartSupport.waitForStart(menu, SettingActivity.class)).setup().get();
    }

    /** Taps the button and confirms the question it asks. */
    static void confirm(SettingActivity settings, int button) {
        // confirm assumes that the button opens an AlertDialog. getLatestDialog returns the newest
        // dialog, so a tap that shows none would act on an earlier dialog.
        settings.findViewById(button).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Counts every stored object of the given Realm class, opening and closing its own Realm
     * instance.
     */
    static int count(Class<? extends io.realm.RealmObject> kind) {
        Realm realm = Realm.getDefaultInstance();
        int n = realm.where(kind).findAll().size();
        realm.close();
        return n;
    }
}
