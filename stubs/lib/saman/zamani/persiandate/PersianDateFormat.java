/*
 * Stand-in for PersianDate's saman.zamani.persiandate.PersianDateFormat (com.github.samanzamani,
 * not served by the registry): writes a PersianDate by a PHP-style pattern such as "Y/m/d H:i:s".
 */
package saman.zamani.persiandate;

public class PersianDateFormat {

    private final String pattern;

    public PersianDateFormat(String pattern) {
        this.pattern = pattern;
    }

    /** Y year, m month, d day, H hour (0-23), i minute, s second; other characters are copied. */
    public String format(PersianDate date) {
        StringBuilder out = new StringBuilder();
        for (char c : pattern.toCharArray()) {
            switch (c) {
                case 'Y': out.append(date.getShYear()); break;
                case 'm': out.append(twoDigits(date.getShMonth())); break;
                case 'd': out.append(twoDigits(date.getShDay())); break;
                case 'H': out.append(twoDigits(date.getHour())); break;
                case 'i': out.append(twoDigits(date.getMinute())); break;
                case 's': out.append(twoDigits(date.getSecond())); break;
                // Other letters are copied as they are, even ones the library's formatter
                // replaces, such as F for the month name.
                default: out.append(c);
            }
        }
        return out.toString();
    }

    private static String twoDigits(int value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }
}
