package ir.brinevia.parna.mbank.wallet;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ir.brinevia.parna.mbank.AppTestSupport;
import ir.brinevia.parna.mbank.Models.wallet.WalletTransactionType;
import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.wallet.wallet_receipt.View_WalletReceipt;
import ir.brinevia.parna.mbank.Screens.wallet.wallet_use.View_WalletUse;
import ir.brinevia.parna.mbank.standin.Bank;

@RunWith(RobolectricTestRunner.class)
public class ScratchWalletUseTest {
    @Test
    public void qr() {
        Bank bank = AppTestSupport.startServer();
        AppTestSupport.activate(WalletTestSteps.MOBILE);
        bank.userByMobile(WalletTestSteps.MOBILE).walletAmount = 500_000;
        Intent i = new Intent();
        i.putExtra("wallettransactiontype", WalletTransactionType.Qr);
        i.putExtra("amount", 120_000L);
        i.putExtra("code", "10001");
        i.putExtra("merchantTitle", "فروشگاه پرنا");
        i.putExtra("forwhat", "خرید");
        View_WalletUse use = Robolectric.buildActivity(View_WalletUse.class, i).setup().get();
        AppTestSupport.waitFor(() -> !WalletTestSteps.text(use, R.id.walletCharge).isEmpty());
        System.out.println("BALANCE " + WalletTestSteps.text(use, R.id.walletCharge) + " DESC " + WalletTestSteps.text(use, R.id.tv_desc));
        WalletTestSteps.click(use, R.id.btnConfirm);
        View_WalletReceipt r = WalletTestSteps.next(use, View_WalletReceipt.class);
        System.out.println("RECEIPT " + r.getWindow().getDecorView());
        assertEquals(380_000, bank.userByMobile(WalletTestSteps.MOBILE).walletAmount);
    }
}
