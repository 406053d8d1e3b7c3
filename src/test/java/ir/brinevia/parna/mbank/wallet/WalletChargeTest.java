/*
 * Tops up the wallet from the wallet hub through WalletChargeView. The view checks the card number
 * first, then collects card details in a sheet filled by CardToCardTest.typeCardDetails. After a
 * success, the result screen, the Realm transaction history and the hub's balance are checked. A
 * server refusal and a card that fails its check digit cover the refused paths. The hub is held as
 * an ActivityController so the test can return to it after the result.
 */
package ir.brinevia.parna.mbank.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import io.realm.Realm;
import ir.brinevia.parna.mbank.AppTestSupport;
import ir.brinevia.parna.mbank.Framework.Database.TransactionHistory;
import ir.brinevia.parna.mbank.Framework.WebService.StaticValue;
import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.cardtocard.CardToCardTest;
import ir.brinevia.parna.mbank.Screens.wallet.wallet_charge.WalletChargeResultActivity;
import ir.brinevia.parna.mbank.Screens.wallet.wallet_charge.WalletChargeView;
import ir.brinevia.parna.mbank.Screens.wallet.wallet_firstPage.View_WalletFirstPage;
import ir.brinevia.parna.mbank.standin.Bank;

/** Job 31: top up the wallet from a bank card with a dynamic PIN. */
@RunWith(RobolectricTestRunner.class)
public class WalletChargeTest {

    /**
     * A card number that passes the check digit; the refused-card test changes only its last
     * digit.
     */
    static final String PAN = "6037991234567893";

    @Test
    public void aCardTopUpRaisesTheBalanceTheHubShows() {
        Bank bank = AppTestSupport.startServer();
        ActivityController<View_WalletFirstPage> hub = WalletTestSteps.hub(WalletTestSteps.home());
        WalletTestSteps.click(hub.get(), R.id.btnWalletCharge);
        WalletChargeView charge = WalletTestSteps.next(hub.get(), WalletChargeView.class);

        WalletTestSteps.type(charge, R.id.walletCharge, "250000");
        WalletTestSteps.type(charge, R.id.sourcepancard, PAN);
        WalletTestSteps.click(charge, R.id.btnWalletCharge);

        // Fills the sheet with the card values and presses btnEstelam to send the top-up.
        CardToCardTest.typeCardDetails(charge, bank, PAN, "09", "05").findViewById(R.id.btnEstelam).performClick();

        WalletChargeResultActivity result = WalletTestSteps.next(charge, WalletChargeResultActivity.class);
        assertEquals("افزایش اعتبار کیف پول با موفقیت انجام شد", WalletTestSteps.text(result, R.id.transaction_state));
        // The amount shows with thousands separators, so 250000 is displayed as 250,000.
        assertEquals("250,000", WalletTestSteps.text(result, R.id.amount));
        Realm realm = Realm.getDefaultInstance();
        // Finds the row by transaction_type 7, the type this top-up writes, and checks status 1
        // along with the amount and the source card.
        TransactionHistory row = realm.where(TransactionHistory.class).equalTo("transaction_type", 7).findFirst();
        assertEquals(Integer.valueOf(1), row.getTransaction_status());
        assertEquals(Double.valueOf(250000), row.getTransaction_amount());
        assertEquals(PAN, row.getSourcecard());
        // The Realm instance opened on this thread is closed after the reads.
        realm.close();

        // Back on the hub, its balance field shows the new amount.
        WalletTestSteps.backTo(hub);
        assertEquals("250,000", WalletTestSteps.text(hub.get(), R.id.walletCharge));
    }

    @Test
    public void theFirstTopUpRefusedWithoutDetailsStillOpensTheResult() {
        Bank bank = AppTestSupport.startServer();
        // With no earlier charge reply kept in StaticValue, the result screen must still open when
        // the server refuses.
        StaticValue.walletChargeResponseShare = null;
        ActivityController<View_WalletFirstPage> hub = WalletTestSteps.hub(WalletTestSteps.home());
        WalletTestSteps.click(hub.get(), R.id.btnWalletCharge);
        WalletChargeView charge = WalletTestSteps.next(hub.get(), WalletChargeView.class);
        WalletTestSteps.type(charge, R.id.walletCharge, "250000");
        WalletTestSteps.type(charge, R.id.sourcepancard, PAN);
        WalletTestSteps.click(charge, R.id.btnWalletCharge);
        Dialog sheet = CardToCardTest.typeCardDetails(charge, bank, PAN, "09", "05");

        // Users are cleared after the sheet is filled, so the send itself is refused as an unknown
        // user.
        bank.users.clear();
        sheet.findViewById(R.id.btnEstelam).performClick();

        WalletChargeResultActivity result = WalletTestSteps.next(charge, WalletChargeResultActivity.class);
        assertEquals("افزایش اعتبار کیف پول ناموفق بود", WalletTestSteps.text(result, R.id.transaction_state));
        // The server's message reaches the result screen's status line.
        assertEquals("کاربر شناخته نشد، لطفا دوباره وارد شوید", WalletTestSteps.text(result, R.id.transaction_status));
    }

    @Test
    public void aCardNumberFailingTheCheckDigitIsRefused() {
        Bank bank = AppTestSupport.startServer();
        ActivityController<View_WalletFirstPage> hub = WalletTestSteps.hub(WalletTestSteps.home());
        WalletTestSteps.click(hub.get(), R.id.btnWalletCharge);
        WalletChargeView charge = WalletTestSteps.next(hub.get(), WalletChargeView.class);

        // Same digits as PAN except the last one, so the check digit fails.
        WalletTestSteps.type(charge, R.id.sourcepancard, "6037991234567890");
        WalletTestSteps.click(charge, R.id.btnWalletCharge);

        assertEquals("شماره کارت وارد شده معتبر نیست", ((EditText) charge.findViewById(R.id.sourcepancard)).getError().toString());
        // No fragment shows the card sheet never opened, and the server balance stays zero.
        assertTrue(charge.getSupportFragmentManager().getFragments().isEmpty());
        assertEquals(0, bank.userByMobile(WalletTestSteps.MOBILE).walletAmount);
    }
}
