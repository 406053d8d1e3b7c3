/*
 * Withdraws from the wallet to a Sheba number through the hub's withdraw list, its payment screen
 * and the result screen. shebaList opens the list from the hub, and withdraw picks the first kept
 * Sheba and pays a typed amount. The first test adds the Sheba through the add screen, while the
 * second writes it to Realm directly. Both tests set walletCredit so that the checks can show that
 * only walletAmount is paid out.
 */
package ir.brinevia.parna.mbank.wallet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.realm.Realm;
import ir.brinevia.parna.mbank.AppTestSupport;
import ir.brinevia.parna.mbank.Framework.Database.TransactionHistory;
import ir.brinevia.parna.mbank.Framework.Database.WalletCardHistory;
import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.newUI.newMainActivity;
import ir.brinevia.parna.mbank.Screens.wallet.wallet_addShebaNumber.View_walletAddShebaNumber;
import ir.brinevia.parna.mbank.Screens.wallet.wallet_decharge.View_WalletDecharge;
import ir.brinevia.parna.mbank.Screens.wallet.wallet_dechargePayment.View_WalletDechargePayment;
import ir.brinevia.parna.mbank.Screens.wallet.wallet_dechargeShowResults.View_walletDechargeShowResult;
import ir.brinevia.parna.mbank.Utils.RealmHelper;
import ir.brinevia.parna.mbank.standin.Bank;

/** Job 33: withdraw from the wallet to a Sheba account kept in the Sheba list. */
@RunWith(RobolectricTestRunner.class)
public class WalletWithdrawTest {

    /**
     * Held without the IR prefix that the server keys its owners by; the result screen shows it as
     * IR- followed by these digits.
     */
    static final String SHEBA = "050170000000123456789012";

    @Test
    public void aNewShebaIsKeptAndPaidTo() {
        Bank bank = AppTestSupport.startServer();
        newMainActivity home = WalletTestSteps.home();
        Bank.User user = bank.userByMobile(WalletTestSteps.MOBILE);
        user.walletAmount = 1_000_000;
        user.walletCredit = 200_000;
        // The server looks owners up by IR plus the digits, while the form is given the digits
        // alone.
        bank.shebaOwners.put("IR" + SHEBA, "علی رضایی");
        View_WalletDecharge list = shebaList(home);

        WalletTestSteps.click(list, R.id.fbAddCard);
        View_walletAddShebaNumber add = WalletTestSteps.next(list, View_walletAddShebaNumber.class);
        WalletTestSteps.type(add, R.id.ShebaNumber, SHEBA);
        // The first click of btnAddCard inquires the owner and bank; the second click, after the
        // wait, keeps the Sheba in Realm.
        WalletTestSteps.click(add, R.id.btnAddCard);
        AppTestSupport.waitFor(() -> !WalletTestSteps.text(add, R.id.tv_shebaAccountName).isEmpty());
        assertEquals("علی رضایی", WalletTestSteps.text(add, R.id.tv_shebaAccountName));
        assertEquals("بانک ملی ایران", WalletTestSteps.text(add, R.id.tv_shebaBankTitle));
        WalletTestSteps.click(add, R.id.btnAddCard);
        Realm realm = Realm.getDefaultInstance();
        WalletCardHistory kept = realm.where(WalletCardHistory.class).findFirst();
        assertEquals(SHEBA, kept.getWalletCardNumber());
        // The owner's name is kept in the Is_Sheba field.
        assertEquals("علی رضایی", kept.getIs_Sheba());
        // Robolectric does not deliver an activity result by itself, so the add screen's result is
        // handed to the list as if that screen had returned.
        shadowOf(list).receiveResult(new Intent(list, View_walletAddShebaNumber.class), Activity.RESULT_OK, shadowOf(add).getResultIntent());

        View_walletDechargeShowResult result = withdraw(list, "400000");

        assertEquals("پرداخت اعتبار از کیف پول با موفقیت انجام شد", WalletTestSteps.text(result, R.id.transaction_state));
        assertEquals("IR-" + SHEBA, WalletTestSteps.text(result, R.id.ShebaNumber));
        assertEquals("400,000", WalletTestSteps.text(result, R.id.amount));
        // 1,000,000 less 400,000 leaves 600,000 in walletAmount.
        assertEquals(600_000, user.walletAmount);
        TransactionHistory row = realm.where(TransactionHistory.class).equalTo("transaction_type", 12).findFirst();
        assertEquals(Integer.valueOf(1), row.getTransaction_status());
        // destcard joins the Sheba digits and the owner's name with a newline.
        assertEquals(SHEBA + "\nعلی رضایی", row.getDestcard());
        realm.close();
    }

    @Test
    public void noMoreThanTheWithdrawableBalanceLeaves() {
        Bank bank = AppTestSupport.startServer();
        newMainActivity home = WalletTestSteps.home();
        Bank.User user = bank.userByMobile(WalletTestSteps.MOBILE);
        user.walletAmount = 1_000_000;
        user.walletCredit = 200_000;
        WalletCardHistory sheba = new WalletCardHistory();
        sheba.setWalletCardNumber(SHEBA);
        sheba.setIs_Sheba("علی رضایی");
        RealmHelper.saveWalletCard(sheba);
        View_WalletDecharge list = shebaList(home);

        // 1,100,000 is below walletAmount plus walletCredit (1,200,000) but above walletAmount
        // (1,000,000), so this shows the limit is the withdrawable amount alone.
        View_walletDechargeShowResult result = withdraw(list, "1100000");

        assertEquals("پرداخت اعتبار از کیف پول ناموفق بود", WalletTestSteps.text(result, R.id.transaction_state));
        assertEquals("مبلغ از موجودی قابل برداشت بیشتر است", WalletTestSteps.text(result, R.id.transaction_status));
        assertEquals(1_000_000, user.walletAmount);
    }

    static View_WalletDecharge shebaList(newMainActivity home) {
        Activity hub = WalletTestSteps.hub(home).get();
        WalletTestSteps.click(hub, R.id.btnWalletDeCharge);
        return WalletTestSteps.next(hub, View_WalletDecharge.class);
    }

    /** Picks the first kept Sheba, which loads the balance and opens the payment, then pays. */
    static View_walletDechargeShowResult withdraw(View_WalletDecharge list, String amount) {
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // A layout pass is needed before findViewHolderForAdapterPosition gives the first row; the
        // list must hold at least one kept Sheba.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.CardView).performClick();
        View_WalletDechargePayment payment = WalletTestSteps.next(list, View_WalletDechargePayment.class);
        // The payment screen shows walletAmount alone, 1,000,000, without the 200,000 of
        // walletCredit.
        assertEquals("1,000,000 ریال", WalletTestSteps.text(payment, R.id.tv_Balance));
        WalletTestSteps.type(payment, R.id.et_amount, amount);
        WalletTestSteps.click(payment, R.id.btn_Decharge);
        return WalletTestSteps.next(payment, View_walletDechargeShowResult.class);
    }
}
