/*
 * Maps the first six digits of a card number to a BankInfo through a table filled once in the
 * static block. It also provides the Luhn test, masking and dash grouping. Every entry point first
 * reduces its input with digits, which converts Persian digits and drops everything but 0 to 9, so
 * grouped, spaced or Persian-digit numbers are treated alike. Unknown or too-short numbers map to
 * the shared UNKNOWN_BANK, never to null.
 */
package ir.brinevia.parna.mbank.Utils;

import android.content.Context;
import android.widget.ImageView;

import java.util.HashMap;
import java.util.Map;

import ir.brinevia.parna.mbank.Framework.Database.CardHistory;
import ir.brinevia.parna.mbank.R;

/**
 * Bank card numbers: the Luhn check, masking and grouping for display, and the issuing bank
 * found from the first six digits (the BIN).
 */
public class CardUtils {

    /**
     * All banks share one card background, so only the name and icon differ between them.
     */
    private static final int CARD_BACKGROUND = R.drawable.bg_rounded_white_gray_stroke;
    private static final BankInfo UNKNOWN_BANK = new BankInfo("بانک نامشخص", R.drawable.ic_card, CARD_BACKGROUND);
    /**
     * Keyed by the six-digit BIN, and a bank with several BINs shares one BankInfo instance. The
     * map is written only in the static block and only read afterwards.
     */
    private static final Map<String, BankInfo> BANKS_BY_BIN = new HashMap<>();

    static {
        bank("بانک ملی ایران", R.drawable.ic_img_bank_melli, "603799");
        bank("بانک سپه", R.drawable.ic_img_bank_sapah, "589210");
        bank("بانک توسعه صادرات", R.drawable.ic_img_bank_toseesaderat, "627648", "207177");
        bank("بانک صنعت و معدن", R.drawable.ic_img_bank_sanaatomadan, "627961");
        bank("بانک کشاورزی", R.drawable.ic_img_bank_keshavarzi, "603770", "639217");
        bank("بانک مسکن", R.drawable.ic_img_bank_maskan, "628023");
        bank("پست بانک ایران", R.drawable.ic_img_bank_post, "627760");
        bank("بانک توسعه تعاون", R.drawable.ic_img_bank_tosee, "502908");
        bank("بانک اقتصاد نوین", R.drawable.ic_img_bank_en, "627412");
        bank("بانک پارسیان", R.drawable.ic_img_bank_parsian, "622106", "627884", "639194");
        bank("بانک پاسارگاد", R.drawable.ic_img_bank_pasargad, "502229", "639347");
        bank("بانک کارآفرین", R.drawable.ic_img_bank_karafarin, "627488", "502910");
        bank("بانک سامان", R.drawable.ic_img_bank_saman, "621986");
        bank("بانک سینا", R.drawable.ic_img_bank_sina, "639346");
        bank("بانک سرمایه", R.drawable.ic_img_bank_sarmayeh, "639607");
        bank("بانک آینده", R.drawable.ic_img_bank_ayandeh, "636214");
        bank("بانک شهر", R.drawable.ic_img_bank_shahr, "502806", "504706");
        bank("بانک دی", R.drawable.ic_img_bank_dey, "502938");
        bank("بانک صادرات ایران", R.drawable.ic_img_bank_saderat, "603769");
        bank("بانک ملت", R.drawable.ic_img_bank_mellat, "610433", "991975");
        bank("بانک تجارت", R.drawable.ic_img_bank_tejarat, "627353", "585983");
        bank("بانک رفاه", R.drawable.ic_img_bank_refah, "589463");
        bank("بانک انصار", R.drawable.ic_img_bank_ansaar, "627381");
        bank("بانک مهر اقتصاد", R.drawable.ic_img_bank_mehreghtesad, "639370");
        bank("بانک قوامین", R.drawable.ic_img_bank_ghavamin, "639599");
        bank("بانک قرض‌الحسنه رسالت", R.drawable.ic_img_bank_resalat, "504172");
        bank("بانک قرض‌الحسنه مهر ایران", R.drawable.ic_img_bank_mehriran, "606373");
        bank("بانک ایران زمین", R.drawable.ic_img_bank_iranzamin, "505785");
        bank("بانک حکمت ایرانیان", R.drawable.ic_img_bank_hekmatiranian, "636949");
        bank("بانک گردشگری", R.drawable.ic_img_bank_gardeshgari, "505416");
        bank("بانک خاورمیانه", R.drawable.ic_middleeastbank, "585947");
        bank("موسسه اعتباری توسعه", R.drawable.ic_moasese_etebari_tosee, "628157");
        bank("موسسه اعتباری کوثر", R.drawable.ic_kosarbank, "505801");
        bank("موسسه اعتباری ملل", R.drawable.ic_melal, "606256");
        bank("موسسه اعتباری نور", R.drawable.ic_noorbank, "507677");
        // This entry uses the generic card icon, the same one UNKNOWN_BANK shows.
        bank("بانک مرکزی جمهوری اسلامی ایران", R.drawable.ic_card, "636795");
    }

    private static void bank(String name, int icon, String... bins) {
        BankInfo info = new BankInfo(name, icon, CARD_BACKGROUND);
        for (String bin : bins)
            BANKS_BY_BIN.put(bin, info);
    }

    private static String digits(String text) {
        // Null becomes empty text, so callers test the length instead of checking for null, and
        // '*' and separators are removed.
        return text == null ? "" : AmountFormatter.toLatinDigits(text).replaceAll("[^0-9]", "");
    }

    /**
     * The bank of a card number, masked card number or bare BIN; an unknown bank when the first
     * six digits match none.
     */
    public static BankInfo getBankInfo(String cardNumber, Context context) {
        String d = digits(cardNumber);
        // Text with fewer than six digits is not looked up at all. For example, "6037-99" reduces
        // to 603799 and returns the bank registered under that BIN.
        BankInfo info = d.length() < 6 ? null : BANKS_BY_BIN.get(d.substring(0, 6));
        return info == null ? UNKNOWN_BANK : info;
    }

    public static void setBankLogo(ImageView imageView, String cardNumber, Context context) {
        imageView.setImageResource(getBankInfo(cardNumber, context).getIconResId());
    }

    /**
     * The Luhn check: from the right, every second digit is doubled (less 9 when over 9) and the
     * total must be a multiple of 10. Separators are ignored; text without digits fails.
     */
    public static boolean isValidLuhn(String cardNumber) {
        String d = digits(cardNumber);
        // Besides needing two digits, the digit count must equal the length with spaces and dashes
        // removed, so letters or '*' reject the number. Null stops at the first test, since digits
        // returns empty text for it.
        if (d.length() < 2 || d.length() != cardNumber.replaceAll("[\\s-]", "").length())
            return false;
        int sum = 0;
        boolean doubled = false;
        for (int i = d.length() - 1; i >= 0; i--) {
            int n = d.charAt(i) - '0';
            // For "18", the 8 is kept and the 1 is doubled to 2, totalling 10, so it passes. "59"
            // gives 9 + (10−9) = 10 and passes too.
            if (doubled) {
                n *= 2;
                if (n > 9)
                    n -= 9;
            }
            sum += n;
            doubled = !doubled;
        }
        return sum % 10 == 0;
    }

    /**
     * A 16-digit number passing the Luhn check.
     */
    public static boolean isValidCardNumber(String cardNumber) {
        // Both tests strip separators, so dashed or spaced input is accepted.
        return digits(cardNumber).length() == 16 && isValidLuhn(cardNumber);
    }

    /**
     * "6037991234567890" gives "6037-99**-****-7890": the first six and last four digits stay.
     * An already masked number is grouped as it stands. Numbers under ten digits come back without
     * change.
     */
    public static String maskCardNumber(String cardNumber) {
        // A number already holding '*' keeps its digits and stars exactly as given, and no further
        // digits are hidden.
        if (cardNumber != null && cardNumber.contains("*"))
            return groupByFour(AmountFormatter.toLatinDigits(cardNumber).replaceAll("[^0-9*]", ""));
        String d = digits(cardNumber);
        // With fewer than ten digits nothing lies between the kept six and four, so the original
        // text is returned, null included.
        if (d.length() < 10)
            return cardNumber;
        StringBuilder masked = new StringBuilder(d.substring(0, 6));
        // One '*' goes in for each hidden digit, so a 16-digit number gets six stars, a 19-digit
        // one gets nine, and the length is kept.
        for (int i = 6; i < d.length() - 4; i++)
            masked.append('*');
        masked.append(d.substring(d.length() - 4));
        return groupByFour(masked.toString());
    }

    /**
     * "6037991234567890" gives "6037-9912-3456-7890".
     */
    public static String formatCardNumber(String cardNumber) {
        String d = digits(cardNumber);
        // Text without any digit comes back unchanged, null included.
        return d.isEmpty() ? cardNumber : groupByFour(d);
    }

    private static String groupByFour(String text) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            // A dash goes before every fourth character, so 16 characters give four groups and 19
            // give 4-4-4-4-3.
            if (i > 0 && i % 4 == 0)
                out.append('-');
            out.append(text.charAt(i));
        }
        return out.toString();
    }

    /**
     * The expiry month stored with a saved card; null when no saved card was picked.
     */
    public static String getCardMonth(CardHistory card) {
        return card == null ? null : card.getMonth();
    }

    public static String getCardYear(CardHistory card) {
        return card == null ? null : card.getYear();
    }
}
