/*
 * Splits the number into three-digit groups from the low end and writes each non-zero group with
 * belowThousand plus its scale word. Each group is prepended, so the highest group ends up first,
 * and the groups are joined by " و ".
 */
package ir.brinevia.parna.mbank.Utils;

/**
 * Writes a whole number in Persian words, e.g. 1250 gives "یک هزار و دویست و پنجاه".
 */
public class PersianNumberToWords {

    private static final String ZERO = "صفر";
    private static final String MINUS = "منفی ";
    private static final String AND = " و ";
    private static final String[] ONES = {"", "یک", "دو", "سه", "چهار", "پنج", "شش", "هفت", "هشت", "نه"};
    private static final String[] TEENS = {"ده", "یازده", "دوازده", "سیزده", "چهارده", "پانزده", "شانزده", "هفده", "هجده", "نوزده"};
    private static final String[] TENS = {"", "", "بیست", "سی", "چهل", "پنجاه", "شصت", "هفتاد", "هشتاد", "نود"};
    private static final String[] HUNDREDS = {"", "صد", "دویست", "سیصد", "چهارصد", "پانصد", "ششصد", "هفتصد", "هشتصد", "نهصد"};
    /**
     * Seven entries cover every long: Long.MAX_VALUE has seven three-digit groups, which take
     * indices 0 to 6.
     */
    private static final String[] SCALES = {"", " هزار", " میلیون", " میلیارد", " تریلیون", " کوادریلیون", " کوینتیلیون"};

    public static String toPersianWords(long number) {
        if (number == 0)
            return ZERO;
        StringBuilder words = new StringBuilder();
        int scale = 0;
        // Groups are taken with the sign kept, so Long.MIN_VALUE needs no negation.
        for (long rest = number; rest != 0; rest /= 1000, scale++) {
            // Java's remainder keeps the dividend's sign, so for -1250 this gives -250, abs turns
            // it into 250, and the next pass sees -1.
            int group = (int) Math.abs(rest % 1000);
            // Zero groups are skipped whole, so 1000005 becomes the million group and the five,
            // with a single " و " between them.
            if (group != 0) {
                String part = belowThousand(group) + SCALES[scale];
                words.insert(0, words.length() == 0 ? part : part + AND);
            }
        }
        if (number < 0)
            words.insert(0, MINUS);
        return words.toString();
    }

    private static String belowThousand(int n) {
        StringBuilder out = new StringBuilder(HUNDREDS[n / 100]);
        int rest = n % 100;
        if (rest == 0)
            return out.toString();
        // The joiner only follows a hundreds word, so 5 stays "پنج" while 105 becomes "صد و پنج".
        if (out.length() > 0)
            out.append(AND);
        if (rest < 10)
            out.append(ONES[rest]);
        else if (rest < 20)
            out.append(TEENS[rest - 10]);
        else {
            // Only 20 to 99 reach here, and TENS starts at index 2; 250 gives "دویست و پنجاه".
            out.append(TENS[rest / 10]);
            if (rest % 10 != 0)
                out.append(AND).append(ONES[rest % 10]);
        }
        return out.toString();
    }
}
