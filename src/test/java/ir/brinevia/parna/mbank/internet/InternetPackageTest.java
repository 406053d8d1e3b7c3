package ir.brinevia.parna.mbank.internet;

import static ir.brinevia.parna.mbank.payments.PaymentSteps.MOBILE;
import static ir.brinevia.parna.mbank.payments.PaymentSteps.home;
import static ir.brinevia.parna.mbank.payments.PaymentSteps.next;
import static ir.brinevia.parna.mbank.payments.PaymentSteps.text;
import static ir.brinevia.parna.mbank.payments.PaymentSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import io.realm.Realm;
import ir.brinevia.parna.mbank.AppTestSupport;
import ir.brinevia.parna.mbank.Framework.Database.TransactionHistory;
import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.internetHamrah.internetHamrah_selectItem.views.ViewInternetHamrah;
import ir.brinevia.parna.mbank.Screens.internetHamrah.view_internetHamrah;
import ir.brinevia.parna.mbank.Screens.internetHamrah.view_internetHamrah_payment;
import ir.brinevia.parna.mbank.Screens.newUI.newMainActivity;
import ir.brinevia.parna.mbank.Screens.wallet.wallet_receipt.View_WalletReceipt;
import ir.brinevia.parna.mbank.Screens.wallet.wallet_use.View_WalletUse;
import ir.brinevia.parna.mbank.standin.Bank;

/**
 * Job 17: a mobile internet package picked from the server's list and bought with the wallet.
 */
@RunWith(RobolectricTestRunner.class)
public class InternetPackageTest {

    @Test
    public void aPackageForTheUsersOwnNumberIsBoughtWithTheWallet() {
        Bank bank = AppTestSupport.startServer();
        // The wallet holds 1,000,000 before home opens, so the final balance can be checked
        // against it.
        bank.activatedUser(MOBILE, "").walletAmount = 1_000_000;
        newMainActivity home = home();

        AppTestSupport.click(home.findViewById(R.id.menupager), bank.menus.get("Internet").get("title").getAsString());
        view_internetHamrah number = next(home, view_internetHamrah.class);
        // The SIM-card icon selects the user's own number; the payment screen later shows MOBILE
        // as the target.
        number.findViewById(R.id.cv_simcardicon).performClick();
        number.findViewById(R.id.btnInquiry).performClick();
        // The inquiry shows a dialog fragment, and the test waits for it before tapping tv_Daemi.
        AppTestSupport.waitFor(() -> !number.getSupportFragmentManager().getFragments().isEmpty());
        DialogFragment simType = (DialogFragment) number.getSupportFragmentManager().getFragments().get(0);
        simType.getDialog().findViewById(R.id.tv_Daemi).performClick();

        ViewInternetHamrah packages = next(number, ViewInternetHamrah.class);
        RecyclerView list = packages.findViewById(R.id.recyclerView);
        AppTestSupport.waitFor(() -> list.getChildCount() > 0);
        // The first package's cost text is kept so it can be compared with the payment screen's
        // amount.
        String cost = ((TextView) list.getChildAt(0).findViewById(R.id.tv_packageCost)).getText().toString();
        list.getChildAt(0).performClick();

        view_internetHamrah_payment payment = next(packages, view_internetHamrah_payment.class);
        assertEquals(MOBILE, text(payment, R.id.tv_TargetMobileNumber));
        // The amount is read by stripping the currency suffix, for example "50000 ریال" gives
        // 50000.
        long amount = Long.parseLong(text(payment, R.id.tv_Amount).replace(" ریال", ""));
        // The list shows the cost with grouping, so 50000 is expected to start as "50,000".
        assertTrue(cost.startsWith(String.format("%,d", amount)));
        payment.findViewById(R.id.kifpool).performClick();
        View_WalletUse wallet = next(payment, View_WalletUse.class);
        // Confirming before the wallet charge has loaded could act on an empty screen, so the test
        // waits for it first.
        AppTestSupport.waitFor(() -> !text(wallet, R.id.walletCharge).isEmpty());
        wallet.findViewById(R.id.btnConfirm).performClick();

        View_WalletReceipt receipt = next(wallet, View_WalletReceipt.class);
        assertEquals("خرید بسته اینترنتی با کیف پول با موفقیت انجام شد", text(receipt, R.id.transaction_state_label));
        // The Bank's balance must drop by exactly the paid amount.
        assertEquals(1_000_000 - amount, bank.userByMobile(MOBILE).walletAmount);
        Realm realm = Realm.getDefaultInstance();
        TransactionHistory row = realm.where(TransactionHistory.class).findFirst();
        assertEquals(Double.valueOf(amount), row.getTransaction_amount());
        realm.close();
    }

    @Test
    public void aNumberOfNoKnownOperatorIsRefused() {
        AppTestSupport.startServer();
        AppTestSupport.activate(MOBILE);
        view_internetHamrah number = Robolectric.buildActivity(view_internetHamrah.class).setup().get();

        // 0999 matches no operator, so the inquiry is refused with a toast and no dialog fragment
        // is added.
        type(number, R.id.et_phonenumber, "09991234567");
        number.findViewById(R.id.btnInquiry).performClick();

        assertEquals(" انتخاب اپراتور الزامی است", ShadowToast.getTextOfLatestToast());
        assertTrue(number.getSupportFragmentManager().getFragments().isEmpty());
    }
}
