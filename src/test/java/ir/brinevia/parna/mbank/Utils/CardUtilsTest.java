/*
 * Checks CardUtils on one sample card: the Luhn check, masking and grouping into four-digit
 * blocks, and finding the issuing bank's name and icon from the leading digits.
 */
package ir.brinevia.parna.mbank.Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import ir.brinevia.parna.mbank.R;

public class CardUtilsTest {

    @Test
    public void cardNumbersMustPassTheLuhnCheck() {
        // The Luhn sum of 6037991234567893 is 41 from the doubled digits plus 39 from the others,
        // 80 in all, a multiple of 10; ending it in 4 makes 81 and fails, and the 15-digit number
        // is refused too.
        assertTrue(CardUtils.isValidCardNumber("6037991234567893"));
        assertTrue(CardUtils.isValidLuhn("6037-9912-3456-7893"));
        assertFalse(CardUtils.isValidCardNumber("6037991234567894"));
        assertFalse(CardUtils.isValidCardNumber("603799123456789"));
        assertFalse(CardUtils.isValidLuhn("6037-99**-****-7893"));
    }

    @Test
    public void maskingKeepsTheFirstSixAndLastFourDigits() {
        assertEquals("6037-99**-****-7893", CardUtils.maskCardNumber("6037991234567893"));
        assertEquals("6037-99**-****-7893", CardUtils.maskCardNumber("6037-9912-3456-7893"));
        assertEquals("6037-9912-3456-7893", CardUtils.formatCardNumber("6037991234567893"));
    }

    @Test
    public void theBankIsFoundByTheCardPrefix() {
        BankInfo melli = CardUtils.getBankInfo("6037991234567893", null);
        assertEquals("بانک ملی ایران", melli.getName());
        assertEquals(R.drawable.ic_img_bank_melli, melli.getIconResId());
        // A masked number and a bare BIN find the bank too.
        assertEquals("بانک ملت", CardUtils.getBankInfo("6104-33**-****-3210", null).getName());
        assertEquals("بانک سامان", CardUtils.getBankInfo("621986", null).getName());
        assertEquals("بانک نامشخص", CardUtils.getBankInfo("1234561234567890", null).getName());
        // Three digits are too few to match any prefix, so the unknown-bank entry comes back and
        // getName still works.
        assertEquals("بانک نامشخص", CardUtils.getBankInfo("603", null).getName());
    }
}
