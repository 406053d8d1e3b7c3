/*
 * Pins FieldValidator's three-way result for each kind of input: EMPTY for blank or null, INVALID
 * for a wrong shape or check digit, VALID otherwise. Identity fields (national code, Sheba, card
 * number) are judged by their check digits, number fields by digits and length, and name fields by
 * script.
 */
package ir.brinevia.parna.mbank.Utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import ir.brinevia.parna.mbank.Utils.FieldValidator.ValidatorMessage;

public class FieldValidatorTest {

    @Test
    public void blankFieldsAreEmpty() {
        // Whitespace alone counts as empty, not as content.
        assertEquals(ValidatorMessage.EMPTY, FieldValidator.validateRequired("  "));
        assertEquals(ValidatorMessage.VALID, FieldValidator.validateRequired("x"));
        assertEquals(ValidatorMessage.EMPTY, FieldValidator.validateNationalCode(""));
        assertEquals(ValidatorMessage.EMPTY, FieldValidator.validateSheba(null));
    }

    @Test
    public void identityFieldsFollowTheirCheckDigits() {
        assertEquals(ValidatorMessage.VALID, FieldValidator.validateNationalCode("1234567891"));
        assertEquals(ValidatorMessage.INVALID, FieldValidator.validateNationalCode("1234567890"));
        assertEquals(ValidatorMessage.VALID, FieldValidator.validateSheba("IR270170000000100324200001"));
        // The Sheba is accepted with or without its "IR" prefix; changing the two check digits
        // from 27 to 28 turns it INVALID.
        assertEquals(ValidatorMessage.VALID, FieldValidator.validateSheba("270170000000100324200001"));
        assertEquals(ValidatorMessage.INVALID, FieldValidator.validateSheba("IR280170000000100324200001"));
        assertEquals(ValidatorMessage.VALID, FieldValidator.validateCardNumber("6037991234567893"));
        assertEquals(ValidatorMessage.INVALID, FieldValidator.validateCardNumber("6037991234567894"));
        // An 11-digit card number is refused by the length check alone.
        assertEquals(ValidatorMessage.INVALID, FieldValidator.validateCardNumberLength("60379912345"));
    }

    @Test
    public void numberFieldsHaveTheirLengths() {
        // Persian digits are accepted, and ten digits instead of eleven are refused.
        assertEquals(ValidatorMessage.VALID, FieldValidator.validateMobileNumber("۰۹۱۲۱۲۳۴۵۶۷"));
        assertEquals(ValidatorMessage.INVALID, FieldValidator.validateMobileNumber("0912123456"));
        // With false, eight digits pass and seven fail.
        assertEquals(ValidatorMessage.VALID, FieldValidator.validateLengthByType("22334455", false));
        assertEquals(ValidatorMessage.INVALID, FieldValidator.validateLengthByType("2233445", false));
        // A leading zero is kept, so "021" counts as three digits and is valid, while "21" is too
        // short.
        assertEquals(ValidatorMessage.VALID, FieldValidator.validateCvv2("021"));
        assertEquals(ValidatorMessage.INVALID, FieldValidator.validateCvv2("21"));
        assertEquals(ValidatorMessage.VALID, FieldValidator.validatePostalCode("1234567890"));
        assertEquals(ValidatorMessage.INVALID, FieldValidator.validatePostalCode("123456789"));
    }

    @Test
    public void namesTakePersianLettersOnly() {
        assertEquals(ValidatorMessage.VALID, FieldValidator.validatePersianName("علی رضایی"));
        // A zero-width non-joiner inside a name is allowed, as is the space in the first name,
        // while Latin letters are refused; validatePersianLetter takes exactly one letter.
        assertEquals(ValidatorMessage.VALID, FieldValidator.validatePersianName("می‌نا"));
        assertEquals(ValidatorMessage.INVALID, FieldValidator.validatePersianName("Ali"));
        assertEquals(ValidatorMessage.VALID, FieldValidator.validatePersianLetter("ج"));
        assertEquals(ValidatorMessage.INVALID, FieldValidator.validatePersianLetter("جب"));
    }
}
