package ir.brinevia.parna.mbank.Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class AmountFormatterTest {

    @Test
    public void amountsAreGroupedByThousandsAndReadBack() {
        assertEquals("1,234,567", AmountFormatter.formatAmount(1234567L));
        // Persian digits are read as their Western values before grouping, and a decimal string
        // such as "12500.0" loses its fraction rather than failing.
        assertEquals("1,234,567", AmountFormatter.formatAmount("۱۲۳۴۵۶۷"));
        assertEquals("12,500", AmountFormatter.formatAmount("12500.0"));
        assertEquals("500", AmountFormatter.formatAmount(500));
        assertEquals(12500L, AmountFormatter.parseAmount("12,500"));
        // An empty string reads as 0 instead of throwing.
        assertEquals(0L, AmountFormatter.parseAmount(""));
        assertEquals(1234567L, AmountFormatter.parseAmount(AmountFormatter.formatAmount(1234567L)));
    }

    @Test
    public void amountsAreWrittenInPersianWords() {
        assertEquals("صفر", PersianNumberToWords.toPersianWords(0));
        assertEquals("یک هزار و دویست و پنجاه", PersianNumberToWords.toPersianWords(1250));
        assertEquals("دو میلیون و پانصد هزار", PersianNumberToWords.toPersianWords(2500000));
        // The empty thousands group of 11,000,031 is skipped, so no "هزار" word appears between
        // the millions and the units.
        assertEquals("یازده میلیون و سی و یک", PersianNumberToWords.toPersianWords(11000031));
    }

    @Test
    public void billAndPaymentIdsCarryCheckDigits() {
        String billId = "1234567890125";
        String paymentId = "123456741";
        // The three checks BillActivity makes before paying a bill.
        assertTrue(AmountFormatter.isValidCheckDigit(billId));
        assertTrue(AmountFormatter.isValidCheckDigit(paymentId.substring(0, paymentId.length() - 1)));
        assertTrue(AmountFormatter.isValidCheckDigit(billId + paymentId));
        assertFalse(AmountFormatter.isValidCheckDigit("1234567890124"));
        assertFalse(AmountFormatter.isValidCheckDigit(billId + "123456742"));
    }

    @Test
    public void mobileNumbersAndNationalCodesAreChecked() {
        assertTrue(AmountFormatter.isValidMobileNumber("09121234567"));
        assertFalse(AmountFormatter.isValidMobileNumber("08121234567"));
        assertEquals(AmountFormatter.NationalIdResult.VALID, AmountFormatter.validateNationalCode("0012345679"));
        assertEquals(AmountFormatter.NationalIdResult.INVALID, AmountFormatter.validateNationalCode("0012345678"));
        assertEquals(AmountFormatter.NationalIdResult.INVALID, AmountFormatter.validateNationalCode("1111111111"));
        // With the arguments 0, 1 and 2, the prefixes 0935, 0912 and 0921 give 0, 1 and 2, so each
        // prefix selects a different one of the three passed values.
        assertEquals(0, AmountFormatter.indexOfOperator("0935", 0, 1, 2));
        assertEquals(1, AmountFormatter.indexOfOperator("0912", 0, 1, 2));
        assertEquals(2, AmountFormatter.indexOfOperator("0921", 0, 1, 2));
    }
}
