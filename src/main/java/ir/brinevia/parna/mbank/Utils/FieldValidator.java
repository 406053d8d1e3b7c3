/*
 * Each public check goes through check, which returns EMPTY for null or blank text and otherwise
 * converts the digits and matches the trimmed text against a whole-string pattern. The
 * national-code and card checks run that format test first and only then the checksums from
 * AmountFormatter and CardUtils. That way a blank or malformed value is reported apart from a bad
 * check digit. validateSheba does its own cleaning, since it accepts a letter prefix.
 */
package ir.brinevia.parna.mbank.Utils;

import java.math.BigInteger;

/**
 * Form field checks. Each gives EMPTY for blank text, INVALID for text breaking the rule and
 * VALID otherwise. Persian and Arabic-Indic digits count as digits.
 */
public class FieldValidator {

    public enum ValidatorMessage {
        EMPTY, INVALID, VALID
    }

    /**
     * A character-class body without brackets, spliced into the name and single-letter patterns.
     */
    private static final String PERSIAN_LETTERS = "\u0621-\u063A\u0641-\u064A\u067E\u0686\u0698\u06A9\u06AF\u06C0\u06CC";

    private static ValidatorMessage check(String text, String regex) {
        if (text == null || text.trim().isEmpty())
            return ValidatorMessage.EMPTY;
        // matches requires the whole text to fit, so "12345678901" fails a ten-digit pattern
        // instead of matching its first ten digits.
        return AmountFormatter.toLatinDigits(text.trim()).matches(regex) ? ValidatorMessage.VALID : ValidatorMessage.INVALID;
    }

    public static ValidatorMessage validateRequired(String text) {
        // (?s) lets '.' cover newlines, so any non-blank text, multi-line text included, is VALID.
        return check(text, "(?s).+");
    }

    /** Persian letters, spaces and the zero-width non-joiner. */
    public static ValidatorMessage validatePersianName(String text) {
        return check(text, "[" + PERSIAN_LETTERS + "\\s\u200c]+");
    }

    /** One Persian letter, as in the series of a birth certificate. */
    public static ValidatorMessage validatePersianLetter(String text) {
        return check(text, "[" + PERSIAN_LETTERS + "]");
    }

    public static ValidatorMessage validateNationalCode(String text) {
        ValidatorMessage result = check(text, "[0-9]{10}");
        // The checksum runs only after the format has passed, and it trims and converts the raw
        // text on its own.
        if (result == ValidatorMessage.VALID && AmountFormatter.validateNationalCode(text) == AmountFormatter.NationalIdResult.INVALID)
            return ValidatorMessage.INVALID;
        return result;
    }

    public static ValidatorMessage validateMobileNumber(String text) {
        return check(text, "09[0-9]{9}");
    }

    /**
     * A mobile number (11 digits from 09) when mobile is true, otherwise a landline number
     * without its area code (8 digits).
     */
    public static ValidatorMessage validateLengthByType(String text, boolean mobile) {
        return mobile ? validateMobileNumber(text) : check(text, "[0-9]{8}");
    }

    /** Three or four digits. */
    public static ValidatorMessage validateCvv2(String text) {
        return check(text, "[0-9]{3,4}");
    }

    /** Ten digits. */
    public static ValidatorMessage validatePostalCode(String text) {
        return check(text, "[0-9]{10}");
    }

    /** Sixteen digits, dashes and spaces aside. */
    public static ValidatorMessage validateCardNumberLength(String text) {
        // Spaces and dashes are removed before check trims, so a card typed in groups is measured
        // by its digits alone.
        return check(text == null ? null : text.replaceAll("[\\s-]", ""), "[0-9]{16}");
    }

    /** Sixteen digits passing the Luhn check. */
    public static ValidatorMessage validateCardNumber(String text) {
        ValidatorMessage result = validateCardNumberLength(text);
        // Persian digits are converted before the Luhn test, which strips spaces and dashes again
        // for its own length test.
        if (result == ValidatorMessage.VALID && !CardUtils.isValidLuhn(AmountFormatter.toLatinDigits(text)))
            return ValidatorMessage.INVALID;
        return result;
    }

    /**
     * An Iranian IBAN: 24 digits, with or without the leading "IR", whose check digits hold
     * (IR plus the digits, the first four moved to the end, is 1 mod 97 with I=18 and R=27).
     */
    public static ValidatorMessage validateSheba(String text) {
        if (text == null || text.trim().isEmpty())
            return ValidatorMessage.EMPTY;
        // Spaces and dashes are removed, and upper-casing lets a lowercase "ir" be taken as the
        // prefix too.
        String digits = AmountFormatter.toLatinDigits(text).replaceAll("[\\s-]", "").toUpperCase();
        if (digits.startsWith("IR"))
            digits = digits.substring(2);
        if (!digits.matches("[0-9]{24}"))
            return ValidatorMessage.INVALID;
        // The first two of the 24 digits are the check digits, and they move behind "1827". The
        // result is a 28-digit number, too big for a long, so BigInteger does the mod 97.
        String rearranged = digits.substring(2) + "1827" + digits.substring(0, 2);
        return new BigInteger(rearranged).mod(BigInteger.valueOf(97)).intValue() == 1 ? ValidatorMessage.VALID : ValidatorMessage.INVALID;
    }
}
