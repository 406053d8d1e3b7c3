/*
 * Static helpers that the payment screens call directly. Amount text is parsed by toNumber into a
 * truncated BigDecimal and written back by group with commas. The check-digit, mobile-number and
 * national-code tests all pass input through toLatinDigits, so Persian digits are accepted. The
 * public static fields carry values from one screen to the next. The PIN request lock lives in the
 * single shared countDownHelper together with remainingMillis: startCountDown starts or resumes
 * it, and resetTimer, init and reset end it, so a screen that calls init starts unlocked. reset
 * also drops the per-flow values but keeps the server settings.
 */
package ir.brinevia.parna.mbank.Utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import saman.zamani.persiandate.PersianDate;
import saman.zamani.persiandate.PersianDateFormat;

/**
 * Static helpers shared by the payment screens: rial amounts written with thousands separators
 * and read back, the local date-time stamped on receipts, bill-id, mobile-number and
 * national-code checks, and the state the payment flows hand from one screen to the next,
 * including the countdown that locks the dynamic PIN request button.
 */
public class AmountFormatter {

    /** Length of the lock after a dynamic PIN request. */
    public static final long PIN_REQUEST_LOCK_MILLIS = 120000;

    // Internet package operator types, as sent with the package request and stored in history.
    public static final String OPERATOR_IRANCELL = "1";
    public static final String OPERATOR_HAMRAH_AVAL = "2";
    public static final String OPERATOR_RIGHTEL = "3";
    /**
     * These are aliases of the three operator codes above and compare equal to them, so either
     * name can be used.
     */
    public static final String OPERATOR_TYPE_A = OPERATOR_IRANCELL;
    public static final String OPERATOR_TYPE_B = OPERATOR_HAMRAH_AVAL;
    public static final String OPERATOR_TYPE_C = OPERATOR_RIGHTEL;
    public static final String IRANCELL_CODE = OPERATOR_IRANCELL;
    public static final String HAMRAH_AVAL_CODE = OPERATOR_HAMRAH_AVAL;
    public static final String RIGHTEL_CODE = OPERATOR_RIGHTEL;

    // Mobile prefixes of each operator (the first four digits of an 11-digit number).
    static final List<String> IRANCELL_PREFIXES = Arrays.asList("0901", "0902", "0903", "0904", "0905", "0930", "0933", "0935", "0936", "0937", "0938", "0939", "0941");
    /**
     * indexOfOperator matches these lists against exactly four ASCII digits, and no prefix appears
     * in more than one list.
     */
    static final List<String> MCI_PREFIXES = Arrays.asList("0910", "0911", "0912", "0913", "0914", "0915", "0916", "0917", "0918", "0919", "0990", "0991", "0992");
    static final List<String> RIGHTEL_PREFIXES = Arrays.asList("0920", "0921", "0922");

    // Values handed between the card-registration screens and their requests.
    public static String keyId;
    public static String transactionId;
    public static String transactionInquiryId;
    public static String serviceId;
    public static String token;
    public static String rawAmount;

    // Settings sent by the server at start-up.
    public static Boolean needExpireDate;
    public static boolean isHarim;
    public static List<String> refahiBins;

    // Dynamic PIN request lock: the time left survives the sheet, so a reopened sheet resumes it.
    public static long remainingMillis;
    public static CountDownHelper.TimerCallback timerCallback;
    /**
     * Every screen shares this one helper, so starting the lock on one screen replaces a countdown
     * that another screen started.
     */
    public static CountDownHelper countDownHelper = new CountDownHelper();

    public enum NationalIdResult {
        VALID, INVALID
    }

    /**
     * "1234567" gives "1,234,567". Persian or Arabic digits and existing separators are accepted;
     * a fraction is dropped. Text holding no number comes back unchanged.
     */
    public static String formatAmount(String amount) {
        // For example, "۱۲,۵۰۰.۷" becomes "12500.7" inside toNumber, is truncated to 12500 and is
        // grouped as "12,500"; a null result means the caller's text is returned as given.
        BigDecimal value = toNumber(amount);
        return value == null ? amount : group(value.toBigInteger().toString());
    }

    public static String formatAmount(long amount) {
        return group(String.valueOf(amount));
    }

    public static String formatAmount(double amount) {
        // The cast truncates toward zero, so 1999.99 shows as "1,999", and doubles beyond the long
        // range saturate at its limits.
        return formatAmount((long) amount);
    }

    public static String format(String amount) {
        return formatAmount(amount);
    }

    /**
     * Reads back an amount in any form formatAmount writes, e.g. "12,500" gives 12500. Empty or
     * unreadable text gives 0.
     */
    public static long parseAmount(String amount) {
        BigDecimal value = toNumber(amount);
        // A null from toNumber becomes 0, so a blank field and a zero amount give the same result.
        return value == null ? 0 : value.longValue();
    }

    /**
     * Persian and Arabic-Indic digits become ASCII digits; other characters are kept.
     */
    public static String toLatinDigits(String text) {
        if (text == null)
            return null;
        StringBuilder out = new StringBuilder(text.length());
        for (char c : text.toCharArray()) {
            // Each of these two blocks holds the digits zero to nine in order, so subtracting the
            // block's first code point gives the digit's value.
            if (c >= '\u06F0' && c <= '\u06F9')
                out.append((char) ('0' + (c - '\u06F0')));
            else if (c >= '\u0660' && c <= '\u0669')
                out.append((char) ('0' + (c - '\u0660')));
            else
                out.append(c);
        }
        return out.toString();
    }

    private static BigDecimal toNumber(String amount) {
        if (amount == null)
            return null;
        String text = toLatinDigits(amount).replaceAll("[,\u066C\u060C\\s]", "").replace('\u066B', '.');
        try {
            // RoundingMode.DOWN truncates toward zero, so "12.9" becomes 12 and "-12.9" becomes
            // -12.
            return new BigDecimal(text).setScale(0, RoundingMode.DOWN);
        } catch (NumberFormatException e) {
            // Empty text, letters or two dots end here with null, which the callers turn into the
            // input unchanged or into 0.
            return null;
        }
    }

    private static String group(String digits) {
        // The sign is set apart so that it is not counted among the digits when commas are placed.
        boolean negative = digits.startsWith("-");
        if (negative)
            digits = digits.substring(1);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            // A comma goes before each digit that has a multiple of three digits after it. For
            // "1234567", which has length 7, that is before indexes 1 and 4, giving "1,234,567".
            if (i > 0 && (digits.length() - i) % 3 == 0)
                out.append(',');
            out.append(digits.charAt(i));
        }
        return negative ? "-" + out : out.toString();
    }

    /**
     * Now, as Solar Hijri "Y/m/d H:i:s", e.g. "1402/05/12 14:30:00".
     */
    public static String getCurrentDateTime() {
        // Both the date and the formatter are created on each call, so no formatter state is
        // shared between callers.
        return new PersianDateFormat("Y/m/d H:i:s").format(new PersianDate());
    }

    public static String currentDateTime() {
        return getCurrentDateTime();
    }

    /**
     * Bill and payment ids end in a check digit: the other digits, weighted 2 to 7 from the right
     * and repeating, are summed; a remainder mod 11 below 2 gives 0, otherwise 11 minus it.
     */
    public static boolean isValidCheckDigit(String id) {
        // At least two digits are needed, one weighted digit and the check digit. Persian digits
        // or separators fail here, since this check does not call toLatinDigits.
        if (id == null || !id.matches("[0-9]{2,}"))
            return false;
        int sum = 0;
        int weight = 2;
        // The walk starts at the digit before the check digit and moves left, with weights cycling
        // 2 to 7. For "124", 2×2 + 1×3 = 7, the remainder is 7 and the check is 11−7 = 4, so "124"
        // passes and "123" fails.
        for (int i = id.length() - 2; i >= 0; i--) {
            sum += (id.charAt(i) - '0') * weight;
            weight = weight == 7 ? 2 : weight + 1;
        }
        int remainder = sum % 11;
        // Remainders 0 and 1 both give 0, so the check is always a single digit from 0 to 9.
        int check = remainder < 2 ? 0 : 11 - remainder;
        return check == id.charAt(id.length() - 1) - '0';
    }

    public static boolean isValid(String id) {
        return isValidCheckDigit(id);
    }

    public static boolean isValidBillId(String id) {
        return isValidCheckDigit(id);
    }

    /**
     * Eleven digits starting with 09, Persian digits allowed.
     */
    public static boolean isValidMobileNumber(String mobile) {
        // trim runs before the digits are converted, so surrounding spaces are allowed, but inner
        // spaces or an international prefix fail.
        return mobile != null && toLatinDigits(mobile.trim()).matches("09[0-9]{9}");
    }

    /**
     * Ten digits, not all the same, whose last digit is the check of the other nine weighted 10
     * down to 2: a remainder mod 11 below 2 must equal it, otherwise 11 minus the remainder.
     */
    public static NationalIdResult validateNationalCode(String code) {
        if (code == null)
            return NationalIdResult.INVALID;
        String digits = toLatinDigits(code.trim());
        // The second pattern rejects ten repeats of one digit, which can pass the sum. For
        // "1111111111" the sum is 54, the remainder 10, and the check 11−10 = 1 equals the last
        // digit.
        if (!digits.matches("[0-9]{10}") || digits.matches("(\\d)\\1{9}"))
            return NationalIdResult.INVALID;
        int sum = 0;
        for (int i = 0; i < 9; i++)
            sum += (digits.charAt(i) - '0') * (10 - i);
        int remainder = sum % 11;
        int check = digits.charAt(9) - '0';
        // Unlike the bill check, remainders 0 and 1 are compared as they are, so the check digit
        // itself must then be 0 or 1.
        boolean valid = remainder < 2 ? check == remainder : check == 11 - remainder;
        return valid ? NationalIdResult.VALID : NationalIdResult.INVALID;
    }

    /**
     * A stored user id is checked with the server only when it is a well-formed id; anything
     * else means the stored data is unusable.
     */
    public static boolean needsUserCheck(String guid) {
        if (guid == null)
            return false;
        try {
            // UUID.fromString also accepts short groups such as "1-1-1-1-1". Printing the UUID
            // back and comparing case-insensitively admits only the full 8-4-4-4-12 hex form.
            return UUID.fromString(guid.trim()).toString().equalsIgnoreCase(guid.trim());
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    /**
     * Message text from the server may carry escaped line breaks.
     */
    public static String formatText(String text) {
        // Each two-character backslash-n becomes a real newline before trimming, so an escaped
        // trailing break is trimmed away too.
        return text == null ? "" : text.replace("\\n", "\n").trim();
    }

    public static String formatVersion(String version) {
        // Only the digits are converted; the text is not otherwise checked.
        return version == null ? "" : toLatinDigits(version.trim());
    }

    /**
     * Card, wallet and account numbers all go through the same grouping into fours.
     */
    public static String formatCardNumber(String number) {
        return CardUtils.formatCardNumber(number);
    }

    public static String formatWalletNumber(String number) {
        return CardUtils.formatCardNumber(number);
    }

    public static String formatAccountNumber(String number) {
        return CardUtils.formatCardNumber(number);
    }

    /**
     * Picks one of three values by the operator of a mobile prefix (its first four digits): the
     * first for Irancell, the second for Hamrah-e Aval, the third for Rightel; -1 otherwise.
     */
    public static int indexOfOperator(String prefix, int irancell, int hamrahAval, int rightel) {
        String p = prefix == null ? "" : toLatinDigits(prefix);
        // A full number such as "09121234567" is cut to "0912", while text shorter than four
        // characters matches no list and gives -1.
        if (p.length() > 4)
            p = p.substring(0, 4);
        if (IRANCELL_PREFIXES.contains(p))
            return irancell;
        if (MCI_PREFIXES.contains(p))
            return hamrahAval;
        if (RIGHTEL_PREFIXES.contains(p))
            return rightel;
        return -1;
    }

    /**
     * Starts the PIN request lock, resuming from remainingMillis when a lock is still running.
     */
    public static void startCountDown(CountDownHelper.TimerCallback callback) {
        // remainingMillis is used when it is positive, and the full 120000 ms otherwise; the
        // helper cancels any countdown that is already running before it starts.
        countDownHelper.start(remainingMillis > 0 ? remainingMillis : PIN_REQUEST_LOCK_MILLIS, callback);
    }

    public static void startTimer(CountDownHelper.TimerCallback callback) {
        startCountDown(callback);
    }

    /**
     * Ends the lock: the next sheet opens with the request button enabled.
     */
    public static void resetTimer(android.app.Activity activity) {
        // Cancelling first keeps a pending tick from running after the lock ends, and no onFinish
        // is delivered.
        countDownHelper.cancel();
        remainingMillis = 0;
    }

    public static void notifyCountdownFinished(android.app.Activity activity) {
        resetTimer(activity);
    }

    /**
     * A payment screen starts without a lock left over from another screen.
     */
    public static void init() {
        resetTimer(null);
    }

    public static void initialize() {
        init();
    }

    public static void onScreenCreated() {
        init();
    }

    /**
     * After the stored user data is cleared: forgets the values held for the last flows too.
     */
    public static void reset() {
        // init clears the lock first, while needExpireDate, isHarim, refahiBins and timerCallback
        // keep their values.
        init();
        keyId = null;
        transactionId = null;
        transactionInquiryId = null;
        serviceId = null;
        token = null;
        rawAmount = null;
    }
}
