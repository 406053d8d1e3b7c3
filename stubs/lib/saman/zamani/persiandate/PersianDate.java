/*
 * Stand-in for PersianDate's saman.zamani.persiandate.PersianDate (com.github.samanzamani, not
 * served by the registry): a moment in the device's time zone, read as a Persian (Jalali) date.
 */
package saman.zamani.persiandate;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;

/**
 * Only the present moment, read once at construction, can be made here; the library's class also
 * builds a date from a timestamp or a Date.
 */
public class PersianDate {

    /** Days from the counting origin of yearStart to 1 Farvardin 1403, which fell on 20 March 2024. */
    private static final long EPOCH_OFFSET = LocalDate.of(2024, 3, 20).toEpochDay() - yearStart(1403);

    private final int shYear;
    private final int shMonth;
    private final int shDay;
    private final int hour;
    private final int minute;
    private final int second;

    /** Now. */
    public PersianDate() {
        LocalDateTime now = LocalDateTime.now(ZoneId.systemDefault());
        long epochDay = now.toLocalDate().toEpochDay();
        int year = now.getYear() - 621;
        if (toEpochDay(year, 1, 1) > epochDay) {
            year--;
        }
        int dayOfYear = (int) (epochDay - toEpochDay(year, 1, 1));
        shYear = year;
        if (dayOfYear < 186) {
            shMonth = dayOfYear / 31 + 1;
            shDay = dayOfYear % 31 + 1;
        } else {
            shMonth = (dayOfYear - 186) / 30 + 7;
            shDay = (dayOfYear - 186) % 30 + 1;
        }
        hour = now.getHour();
        minute = now.getMinute();
        second = now.getSecond();
    }

    public int getShYear() {
        return shYear;
    }

    /** 1 (Farvardin) to 12 (Esfand). */
    public int getShMonth() {
        return shMonth;
    }

    public int getShDay() {
        return shDay;
    }

    public int getHour() {
        return hour;
    }

    public int getMinute() {
        return minute;
    }

    public int getSecond() {
        return second;
    }

    /** Whether the Persian year has 366 days, Esfand then having 30. */
    public boolean isLeap(int year) {
        return toEpochDay(year + 1, 1, 1) - toEpochDay(year, 1, 1) == 366;
    }

    /** The first six months have 31 days, the next five 30, Esfand 29 (30 in a leap year). */
    private static long toEpochDay(int year, int month, int day) {
        int dayOfYear = month <= 6 ? (month - 1) * 31 : 186 + (month - 7) * 30;
        return yearStart(year) + EPOCH_OFFSET + dayOfYear + day - 1;
    }

    /** Days to 1 Farvardin of the year, counting 8 leap years in every 33-year cycle. */
    private static long yearStart(int year) {
        long y = year + 1595L;
        return 365 * y + (y / 33) * 8 + ((y % 33) + 3) / 4;
    }
}
