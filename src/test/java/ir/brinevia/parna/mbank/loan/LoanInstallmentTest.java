package ir.brinevia.parna.mbank.loan;

import static ir.brinevia.parna.mbank.payments.PaymentSteps.MOBILE;
import static ir.brinevia.parna.mbank.payments.PaymentSteps.PAN;
import static ir.brinevia.parna.mbank.payments.PaymentSteps.cardSheetWithDynamicPin;
import static ir.brinevia.parna.mbank.payments.PaymentSteps.home;
import static ir.brinevia.parna.mbank.payments.PaymentSteps.next;
import static ir.brinevia.parna.mbank.payments.PaymentSteps.text;
import static ir.brinevia.parna.mbank.payments.PaymentSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import io.realm.Realm;
import ir.brinevia.parna.mbank.AppTestSupport;
import ir.brinevia.parna.mbank.Framework.Database.LoanCardHistory;
import ir.brinevia.parna.mbank.Framework.Database.TransactionHistory;
import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.loanPayment.LoanPaymentActivity;
import ir.brinevia.parna.mbank.Screens.loanPayment.LoanPaymentPassActivity;
import ir.brinevia.parna.mbank.Screens.newUI.newMainActivity;
import ir.brinevia.parna.mbank.Screens.transactionReceipt.View_TransactionReceipt;
import ir.brinevia.parna.mbank.standin.Bank;

/**
 * Job 19: a loan installment inquired by its loan number, paid by card, and the payment tracked.
 */
@RunWith(RobolectricTestRunner.class)
public class LoanInstallmentTest {
    /**
     * The same loan number is typed in and then expected in LoanCardHistory and as the
     * transaction's destination.
     */
    static final String LOAN = "1001234567890123";

    /** Types the loan number and asks for payment (true) or tracking (false). */
    static LoanPaymentPassActivity inquire(LoanPaymentActivity loan, boolean pay) {
        type(loan, R.id.etLoanPayment_number, LOAN);
        // true taps the payment query and false taps the tracking query. Both lead to
        // LoanPaymentPassActivity.
        loan.findViewById(pay ? R.id.btnLoanPaymentQuery : R.id.btnLoanPaygiryQuery).performClick();
        return next(loan, LoanPaymentPassActivity.class);
    }

    @Test
    public void anInstallmentIsPaidByCardAndThenTracked() {
        Bank bank = AppTestSupport.startServer();
        newMainActivity home = home();

        AppTestSupport.click(home.findViewById(R.id.menupager), bank.menus.get("ghest").get("title").getAsString());
        LoanPaymentPassActivity pass = inquire(next(home, LoanPaymentActivity.class), true);
        // On the payment path only btnEstelam is visible, and the loan name and a price in rials
        // have been filled in.
        assertTrue(pass.findViewById(R.id.btnEstelam).isShown());
        assertFalse(pass.findViewById(R.id.btnPeygiri).isShown());
        assertFalse(text(pass, R.id.loanname).isEmpty());
        assertTrue(text(pass, R.id.loanPayPrice).endsWith(" ریال"));
        type(pass, R.id.et_amount, "1500000");
        type(pass, R.id.sourcepancard, PAN);
        pass.findViewById(R.id.btnEstelam).performClick();
        // The card sheet is given the bank, and its own btnEstelam confirms the payment.
        cardSheetWithDynamicPin(pass, bank).findViewById(R.id.btnEstelam).performClick();

        View_TransactionReceipt receipt = next(pass, View_TransactionReceipt.class);
        assertEquals("پرداخت قسط با موفقیت انجام شد", text(receipt, R.id.tv_transactionState));
        Realm realm = Realm.getDefaultInstance();
        assertEquals(LOAN, realm.where(LoanCardHistory.class).findFirst().getCardpan());
        // transaction_type 4 picks this payment's row among the stored transactions.
        TransactionHistory row = realm.where(TransactionHistory.class).equalTo("transaction_type", 4).findFirst();
        assertEquals(LOAN, row.getDestcard());
        assertEquals(Double.valueOf(1500000), row.getTransaction_amount());
        // The row's tracking number is kept to be typed into the tracking screen after the Realm
        // instance is closed.
        String messageNumber = row.getCodepeygiri();
        realm.close();

        // A new LoanPaymentActivity is built directly, and the false path shows only btnPeygiri.
        LoanPaymentPassActivity track = inquire(Robolectric.buildActivity(LoanPaymentActivity.class).setup().get(), false);
        assertTrue(track.findViewById(R.id.btnPeygiri).isShown());
        assertFalse(track.findViewById(R.id.btnEstelam).isShown());
        type(track, R.id.MessageNumberNew, messageNumber);
        track.findViewById(R.id.btnPeygiri).performClick();
        AppTestSupport.waitFor(() -> AppTestSupport.dialogTexts().contains("وضعیت قسط"));
        // The status line is expected with the amount ungrouped, as "1500000".
        assertTrue(AppTestSupport.dialogTexts().toString(), AppTestSupport.dialogTexts().stream().anyMatch(t -> t.startsWith("پرداخت 1500000 ریال")));
    }

    @Test
    public void anUnknownTrackingNumberShowsTheBanksMessage() {
        AppTestSupport.startServer();
        AppTestSupport.activate(MOBILE);

        LoanPaymentPassActivity track = inquire(Robolectric.buildActivity(LoanPaymentActivity.class).setup().get(), false);
        // A tracking number the bank has no payment for must bring the bank's not-found message.
        type(track, R.id.MessageNumberNew, "999999");
        track.findViewById(R.id.btnPeygiri).performClick();

        AppTestSupport.waitFor(() -> AppTestSupport.dialogTexts().contains("پرداختی با این شماره پیگیری پیدا نشد"));
    }
}
