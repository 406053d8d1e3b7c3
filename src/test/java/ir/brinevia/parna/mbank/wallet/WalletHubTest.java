package ir.brinevia.parna.mbank.wallet;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ir.brinevia.parna.mbank.AppTestSupport;
import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.newUI.newMainActivity;
import ir.brinevia.parna.mbank.Screens.wallet.wallet_firstPage.View_WalletFirstPage;
import ir.brinevia.parna.mbank.standin.Bank;

/** Job 31–34's hub: the wallet card on the home screen opens the total and withdrawable balance. */
@RunWith(RobolectricTestRunner.class)
public class WalletHubTest {

    @Test
    public void theHubShowsTheServersBalances() {
        Bank bank = AppTestSupport.startServer();
        newMainActivity home = WalletTestSteps.home();
        Bank.User user = bank.userByMobile(WalletTestSteps.MOBILE);
        user.walletAmount = 1_000_000;
        user.walletCredit = 500_000;

        Activity hub = WalletTestSteps.hub(home).get();

        assertEquals("1,500,000", WalletTestSteps.text(hub, R.id.walletCharge));
        assertEquals("1,000,000 ریال", WalletTestSteps.text(hub, R.id.tv_BalanceDechargeable));
    }

    @Test
    public void aBalanceAboveSixteenMillionIsShownToTheRial() {
        Bank bank = AppTestSupport.startServer();
        newMainActivity home = WalletTestSteps.home();
        // 16,777,217 is 2^24 + 1, the first integer a float cannot hold exactly (it rounds to
        // 16,777,216), so a balance passed through float would fail here.
        bank.userByMobile(WalletTestSteps.MOBILE).walletAmount = 16_777_217;

        Activity hub = WalletTestSteps.hub(home).get();

        assertEquals("16,777,217", WalletTestSteps.text(hub, R.id.walletCharge));
        assertEquals("16,777,217 ریال", WalletTestSteps.text(hub, R.id.tv_BalanceDechargeable));
    }

    @Test
    public void aRefusedBalanceOffersARetry() {
        Bank bank = AppTestSupport.startServer();
        newMainActivity home = WalletTestSteps.home();
        bank.users.clear();

        // The hub is opened by hand here because WalletTestSteps.hub waits for a balance that
        // never arrives in this case.
        home.findViewById(R.id.CrdV_newMainActivity_wallet).performClick();
        Activity hub = WalletTestSteps.next(home, View_WalletFirstPage.class);
        AppTestSupport.waitFor(() -> WalletTestSteps.dialogMessage() != null);

        assertEquals("کاربر شناخته نشد، لطفا دوباره وارد شوید", WalletTestSteps.dialogMessage());
        assertEquals("", WalletTestSteps.text(hub, R.id.walletCharge));
    }
}
