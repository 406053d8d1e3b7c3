/*
 * Builds a plain-text receipt from either a stored history map or a TransactionItem and hands it
 * to the Android share chooser. Both builders pass each field through line, which drops missing or
 * blank values; amounts are formatted and card numbers masked before that. share then appends the
 * closing app name and starts the chooser from the held context.
 */
package ir.brinevia.parna.mbank.Utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.util.Map;

import ir.brinevia.parna.mbank.Screens.wallet.model.TransactionItem;

/**
 * Shares one row of the transaction history as text, laid out like the receipts: the type, then
 * one labelled line per detail the row has, then the app's name.
 */
public class TransactionShareHelper {

    private final Context context;

    private TransactionShareHelper(Context context) {
        this.context = context;
    }

    /**
     * Each call builds a new helper around the given context; nothing is cached.
     */
    public static TransactionShareHelper getInstance(Context context) {
        return new TransactionShareHelper(context);
    }

    /**
     * row is one history row as the transaction lists keep it (keys such as "transaction_amount").
     */
    public void buildShareTextFromMap(Map<String, String> row) {
        StringBuilder text = new StringBuilder();
        line(text, "", row.get("transaction_type_title"));
        line(text, "وضعیت تراکنش: ", row.get("transaction_status_title"));
        line(text, "مبلغ: ", amount(row.get("transaction_amount")));
        line(text, "شماره کارت: ", card(row.get("sourcecard")));
        line(text, "شماره کارت مقصد: ", card(row.get("destcard")));
        line(text, "شناسه قبض: ", row.get("billid"));
        line(text, "شناسه پرداخت: ", row.get("billpaymentid"));
        line(text, "شماره پلاک: ", row.get("pelaknumber"));
        line(text, "سریال شارژ: ", row.get("chargeserial"));
        line(text, "رمز شارژ: ", row.get("chargeramz"));
        line(text, "کد پیگیری: ", row.get("codepeygiri"));
        line(text, "کد مرجع: ", row.get("marjabank"));
        line(text, "تاریخ و زمان: ", row.get("transactiondatetime"));
        // The description goes last, with no label.
        line(text, "", row.get("description"));
        share(text);
    }

    public void buildShareTextFromResponse(TransactionItem item) {
        if (item == null)
            return;
        StringBuilder text = new StringBuilder();
        line(text, "", item.getTypeTitle());
        line(text, "وضعیت تراکنش: ", item.getStatusTitle());
        // Only a null amount is dropped here; the map builder also drops an empty one, through
        // amount.
        line(text, "مبلغ: ", item.getAmount() == null ? null : AmountFormatter.formatAmount(item.getAmount()) + " ریال");
        line(text, "شماره کارت: ", card(item.getSourceCard()));
        line(text, "شماره کارت مقصد: ", card(item.getDestCard()));
        line(text, "شناسه قبض: ", item.getShenaseGhabz());
        line(text, "شناسه پرداخت: ", item.getShenasePardakht());
        line(text, "شماره پلاک: ", item.getPelakNumber());
        // This builder has no charge-password line, unlike buildShareTextFromMap.
        line(text, "سریال شارژ: ", item.getVoucherSerial());
        line(text, "کد پیگیری: ", item.getCodePeygiri());
        line(text, "کد مرجع: ", item.getBankRefNumber());
        line(text, "تاریخ و زمان: ", item.getDateTime());
        line(text, "", item.getDescription());
        share(text);
    }

    private static String amount(String value) {
        // Null or empty gives null, so line skips it; otherwise the value is formatted and " ریال"
        // is appended.
        return TextUtils.isEmpty(value) ? null : AmountFormatter.formatAmount(value) + " ریال";
    }

    private static String card(String value) {
        // Card numbers are shared only in the form CardUtils.maskCardNumber returns.
        return TextUtils.isEmpty(value) ? null : CardUtils.maskCardNumber(value);
    }

    private static void line(StringBuilder text, String label, String value) {
        // Whitespace-only values are skipped too, and kept values are trimmed, so "  12  " prints
        // as "12".
        if (!TextUtils.isEmpty(value) && !TextUtils.isEmpty(value.trim()))
            text.append(label).append(value.trim()).append('\n');
    }

    private void share(StringBuilder text) {
        // The app name closes the text, with no newline after it.
        text.append("پرنا همراه پرداخت ناواکو");
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, text.toString());
        sendIntent.setType("text/plain");
        Intent chooser = Intent.createChooser(sendIntent, "اشتراک\u200cگذاری تراکنش");
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
        // is not an Activity, such as the application context.
        if (!(context instanceof android.app.Activity))
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }
}
