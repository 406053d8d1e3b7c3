package ir.brinevia.parna.mbank.wallet;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.realm.Realm;
import ir.brinevia.parna.mbank.AppTestSupport;
import ir.brinevia.parna.mbank.Framework.Database.TransactionHistory;
import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.newUI.newMainActivity;
import ir.brinevia.parna.mbank.Screens.wallet.wallet_dechargeShowResults.View_walletDechargeShowResult;
import ir.brinevia.parna.mbank.Screens.wallet.wallet_transferCharge.View_WalletTransferCharge;
import ir.brinevia.parna.mbank.Screens.wallet.wallet_transferChargeInquiry.View_WalletTransferInquiry;
import ir.brinevia.parna.mbank.standin.Bank;

/** Job 32: transfer wallet credit to another mobile number. */
@RunWith(RobolectricTestRunner.class)
public class WalletTransferTest {

    @Test
    public void aTransferReachesTheReceiversWallet() {
        Bank bank = AppTestSupport.startServer();
        newMainActivity home = WalletTestSteps.home();
        bank.userByMobile(WalletTestSteps.MOBILE).walletAmount = 1_000_000;
        Bank.User receiver = bank.activatedUser("09122222222", "device-2");
        receiver.profile.addProperty("firstName", "مریم");
        receiver.profile.addProperty("lastName", "کریمی");

        // With 1,000,000 in the wallet, sending 300,000 should leave 700,000 with the sender and
        // give the receiver 300,000.
        View_walletDechargeShowResult result = transfer(home, "09122222222", "300000");

        assertEquals("انتقال اعتبار از کیف پول با موفقیت انجام شد", WalletTestSteps.text(result, R.id.transaction_state));
        // The status message repeats the typed amount without grouping, while the amount field
        // shows it grouped as 300,000.
        assertEquals("انتقال 300000 ریال به کیف پول مریم کریمی انجام شد", WalletTestSteps.text(result, R.id.transaction_status));
        assertEquals("300,000", WalletTestSteps.text(result, R.id.amount));
        assertEquals(700_000, bank.userByMobile(WalletTestSteps.MOBILE).walletTotal());
        assertEquals(300_000, receiver.walletTotal());
        Realm realm = Realm.getDefaultInstance();
        // The app records the transfer in Realm as a type 12 row with status 1 and the receiver's
        // mobile as destcard.
        TransactionHistory row = realm.where(TransactionHistory.class).equalTo("transaction_type", 12).findFirst();
        assertEquals(Integer.valueOf(1), row.getTransaction_status());
        assertEquals("09122222222", row.getDestcard());
        realm.close();
    }

    @Test
    public void aNumberWithNoWalletIsRefused() {
        Bank bank = AppTestSupport.startServer();
        newMainActivity home = WalletTestSteps.home();
        bank.userByMobile(WalletTestSteps.MOBILE).walletAmount = 1_000_000;

        // 09123333333 was never added to the server, so the transfer is refused.
        View_walletDechargeShowResult result = transfer(home, "09123333333", "300000");

        assertEquals("انتقال اعتبار از کیف پول ناموفق بود", WalletTestSteps.text(result, R.id.transaction_state));
        assertEquals("کیف پولی با این شماره موبایل پیدا نشد", WalletTestSteps.text(result, R.id.transaction_status));
        assertEquals(1_000_000, bank.userByMobile(WalletTestSteps.MOBILE).walletTotal());
    }

    /**
     * Every step reaches its next screen through WalletTestSteps.next, so each click is expected
     * to start the screen named right after it.
     */
    static View_walletDechargeShowResult transfer(newMainActivity home, String mobile, String amount) {
        Activity hub = WalletTestSteps.hub(home).get();
        WalletTestSteps.click(hub, R.id.btnWalletTransfer);
        View_WalletTransferCharge form = WalletTestSteps.next(hub, View_WalletTransferCharge.class);
        WalletTestSteps.type(form, R.id.et_phonenumber, mobile);
        WalletTestSteps.type(form, R.id.et_amount, amount);
        WalletTestSteps.click(form, R.id.btnInquiry);

        View_WalletTransferInquiry inquiry = WalletTestSteps.next(form, View_WalletTransferInquiry.class);
        // The inquiry must show the number typed on the form before the transfer is confirmed.
        assertEquals(mobile, WalletTestSteps.text(inquiry, R.id.descMobileNumber));
        WalletTestSteps.click(inquiry, R.id.btnTransfer);
        return WalletTestSteps.next(inquiry, View_walletDechargeShowResult.class);
    }
}
